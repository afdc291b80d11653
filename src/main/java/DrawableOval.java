/*
 * Stores an ellipse as its bounding Rectangle and draws an optional fill beneath an optional
 * outline. A null or absent Fill or Color skips that layer, and because the oval is not marked
 * open, setProperty does store a null Color. Hit testing treats an unfilled oval as a ring around
 * its outline and a filled one as its whole area.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Ellipse2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DrawableOval extends AbstractGlyph
{
	private Rectangle boundRect;

	public DrawableOval(int x, int y, int newXLength, int newYLength) 
	{
		propNames = new String[3];
		propNames[0] = "Color";
		propNames[1] = "Thickness";
		propNames[2] = "Fill";

		properties.put("Color", Color.black);
		// Fill is named in propNames but not set, so a new oval starts unfilled.
		properties.put("Thickness", new Integer(1));

		boundRect = new Rectangle(x, y, newXLength, newYLength);
	}

	public void setBoundPoints(List points) 
	{
		// Lists of any size other than two are ignored, and the two corners may come in either
		// order.
		if (points.size() == 2) 
		{
			boundRect.setFrameFromDiagonal((Point)(points.get(0)), (Point)(points.get(1)));
		}
	}

	public List getBoundPoints()
	{
		List pointsList = new ArrayList();
		// The lower-right corner comes first, then the upper-left.
		pointsList.add(new Point((int)(boundRect.getMaxX()), (int)(boundRect.getMaxY())));
		pointsList.add(new Point((int)(boundRect.getMinX()), (int)(boundRect.getMinY())));
		return pointsList;
	}

	public boolean isNear(Point pt) 
	{
		//Our selection area for an oval is the area between a smaller version of
		//the oval up to the larger oval.
		Ellipse2D outerEllipse = new Ellipse2D.Double(boundRect.x - NEAR_OFFSET, 
			boundRect.y - NEAR_OFFSET, boundRect.width + 2 * NEAR_OFFSET, boundRect.height + 2 * NEAR_OFFSET);
		
		// If the oval is less than 2 * NEAR_OFFSET across, the inner ellipse has negative size and
		// contains nothing, so the whole outer area counts as near.
		Ellipse2D innerEllipse = new Ellipse2D.Double(boundRect.x + NEAR_OFFSET, 
			boundRect.y + NEAR_OFFSET, boundRect.width - 2 * NEAR_OFFSET, boundRect.height - 2 * NEAR_OFFSET);

		//We know if the requested point is within the outer ellipse. If the oval 
		//is unfilled, we also need to know if it is outside the center, too. 
		return (outerEllipse.contains(pt) && 
			((properties.get("Fill") != null) || !innerEllipse.contains(pt)));
	}

	public void draw(Graphics2D g) 
	{
		// The fill is painted first so the outline is drawn over its edge.
		if (properties.get("Fill") != null) 
		{
			g.setColor((Color)properties.get("Fill"));
			g.fillOval(boundRect.x, boundRect.y, boundRect.width, boundRect.height);
		}
		// Thickness is only read when there is an outline to draw.
		if (properties.get("Color") != null) 
		{
			g.setColor((Color)properties.get("Color"));
			g.setStroke(new BasicStroke(((Integer)properties.get("Thickness")).floatValue()));
			g.drawOval(boundRect.x, boundRect.y, boundRect.width, boundRect.height);
		}
	}

	public void relativeMove(int dx, int dy) 
	{
		boundRect.x += dx;
		boundRect.y += dy;
	}

	/**
	 * Returns the stored rectangle itself, so changing it moves or resizes the oval.
	 */
	public Rectangle getBounds() 
	{return boundRect;}

	/**
	 * Gives the same result as the inherited degroup: a one-element list holding this oval.
	 */
	public List degroup(boolean shouldFlatten) 
	{
		List x = new ArrayList();
		x.add(this);
		return x;
	}

	public boolean intersects(Rectangle rect)
	{
		// Ellipse2D.intersects tests the whole ellipse area, so a rectangle lying inside an
		// unfilled oval still counts.
		return(new Ellipse2D.Double(boundRect.x, boundRect.y, boundRect.width, 
			boundRect.height).intersects(rect));
	}

	public Glyph copy() 
	{
		DrawableOval newOval = new DrawableOval(boundRect.x, boundRect.y, 
			boundRect.width, boundRect.height);
		// Gives the copy its own map, so property edits on either oval stay separate.
		newOval.properties = new HashMap(properties);
		return newOval;
	}
}
