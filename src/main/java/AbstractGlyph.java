import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base for single shapes. Each subclass fills propNames and puts default values into properties in
 * its constructor.
 */
public abstract class AbstractGlyph implements Glyph
{
	protected Map properties;
	protected static final int ARROW_HEAD_LENGTH = 20;
	protected static final int ARROW_HEAD_ANGLE = 75;

	protected String[] propNames;
	protected boolean openShape;

	public AbstractGlyph()
	{	
		properties = new HashMap();
		openShape = false;
	}

	public void setProperty(String propName, Object value) 
	{
		// Lines, arcs and curves ignore a null Color, so they always keep a stroke colour. Other
		// shapes may have Color cleared; the oval then skips its outline.
		if (openShape && propName.equals("Color") && value == null)
			return;
		else
			properties.put(propName, value);	
	}

	public Object getProperty(String propName) 
	{return properties.get(propName);}

	public String[] getPropertyNames() {return propNames;}

	/**
	* Replaces the editable points of a shape that is placed on the whiteboard. Each 
	* shape has a pre-defined number of editable points. For example, a line has two 
	* end points. These are editable. 
	* @param newPoints - a List of Point objects holding the new editable points.
	*/
	public abstract void setBoundPoints(List newPoints);

	/**
	* Gets a List of Point objects that represent those points that can be edited on 
	* a shape. 
	* @return List - a List object containing Point objects.
	*/
	public abstract List getBoundPoints();

	/**
	* Determines if a point of input is near enough to a glyph that it can be considered
	* for whichever operation the user is currently attempting. 
	* @param pt - the point the user has clicked.
	* @return boolean - true if the point is correct distance to object, false otherwise.
	*/
	public abstract boolean isNear(Point pt);


	/**
	* Returns the bounding rectangle for this glyph. 
	* @return Rectangle - the enclosing Rectangle. 
	*/
	public abstract Rectangle getBounds();

	/**
	* Moves a glyph by the requested x and y offset. 
	* @param xOffset - x offset to move by. 
	* @param yOffset - y offset to move by. 
	*/
	public abstract void relativeMove(int xOffset, int yOffset);

	/**
	* Draws a glyph into the given drawingContext.
	* @param drawingContext - the drawing context to use while drawing. 
	*/
	public abstract void draw(Graphics2D drawingContext);

	/**
	 * Degroups any Composites. A simple glyph has nothing to degroup,
	 * so it just returns a list containing itself.
	 */
	public List degroup(boolean shouldFlatten) 
	{
		// Always returns a new one-element list, whatever shouldFlatten is.
		List theList = new ArrayList();
		theList.add(this);
		return theList;
	}

	/**
	* Makes a copy of this glyph.
	*/
	public abstract Glyph copy();

	/**
	* Determines whether a glyph intersects the specified rectangle.
	*/
	public abstract boolean intersects(Rectangle rect);

	/**
	* Draws two lines to create an arrowhead whose tip is at from,
	* pointing away from the direction of to.
	*/
	protected void drawArrowHead(Point from, Point to, Graphics2D g) 
	{
		double arrowHeadAngle, cosx, siny;
		int offset;

		// atan gives the line's angle in (-pi/2, pi/2). For a vertical line the quotient is
		// infinite and atan gives plus or minus pi/2.
		arrowHeadAngle = Math.atan(
			(double)(from.y - to.y) / (from.x - to.x));

		// atan loses the quadrant, so the sign puts newPt on the side of to. For example, from
		// (0,0) and to (30,40) give offset 1, cos 0.6 and sin 0.8, so newPt is (12,16).
		if(from.x >= to.x)
			offset = -1;
		else
			offset = 1;

		cosx = offset * Math.cos(arrowHeadAngle);
		siny = offset * Math.sin(arrowHeadAngle);

		Point newPt = new Point(from.x + (int)(cosx * ARROW_HEAD_LENGTH), 
			from.y + (int)(siny * ARROW_HEAD_LENGTH));

		drawRotatedLines(from, newPt, g);
	}

	/**
	* Draws the line from-to twice, rotated each way about from,
	* and restores the original transform afterwards.
	*/
	protected void drawRotatedLines(Point from, Point to, Graphics2D g) 
	{
		// The rotations are +A, -2A and +A about from, which sum to zero. Keep all three, in this
		// order, or later drawing on g is left rotated.
		g.rotate(ARROW_HEAD_ANGLE, from.x, from.y);
		g.drawLine(from.x, from.y, to.x, to.y);
		g.rotate(-(2 * ARROW_HEAD_ANGLE), from.x, from.y);
		g.drawLine(from.x, from.y, to.x, to.y);
		g.rotate(ARROW_HEAD_ANGLE, from.x, from.y);
	}
}
