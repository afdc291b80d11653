/*
 * Stores a straight segment as two Point objects and hands them to java.awt.geom.Line2D and
 * Graphics2D calls for hit tests and drawing, with an optional arrowhead at either end.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DrawableLine extends AbstractGlyph
{
	private Point p1;
	private Point p2;

	public DrawableLine(int x1, int y1, int x2, int y2) 
	{
		propNames = new String[4];
		propNames[0] = "Color";
		propNames[1] = "Thickness";
		propNames[2] = "Arrow Start";
		propNames[3] = "Arrow End";

		properties.put("Color", Color.black);
		properties.put("Thickness", new Integer(1));
		properties.put("Arrow Start", Boolean.FALSE);
		properties.put("Arrow End", Boolean.FALSE);

		p1 = new Point(x1, y1);
		p2 = new Point(x2, y2);
		openShape = true;
	}

	/**
	 * Keeps the given Point objects themselves, so relativeMove later changes those same objects;
	 * needs at least two points.
	 */
	public void setBoundPoints(List points) 
	{
		p1 = (Point)(points.get(0));
		p2 = (Point)(points.get(1));
	}

	public boolean isNear(Point pt) 
	{
		// Example: for a line from (0,0) to (10,0), both (5,3) and (13,0) are 3 away, since the
		// distance is to the segment, not the infinite line.
		return Line2D.ptSegDist(p1.x, p1.y, p2.x, p2.y, pt.x, pt.y) < NEAR_OFFSET;
	}

	/**
	 * Returns the stored points, not copies, so changing them moves the line.
	 */
	public List getBoundPoints() 
	{
		List pointsList = new ArrayList();
		pointsList.add(p1);
		pointsList.add(p2);
		return pointsList;
	}

	public Rectangle getBounds() 
	{
		Rectangle bounds = new Rectangle();
		// Example: p1 (30,10) and p2 (10,20) give x 10, y 10, width 20, height 10; a horizontal
		// line gives height 0.
		bounds.setFrameFromDiagonal(p1, p2);
		return bounds;
	}

	public void draw(Graphics2D g)
	{
		g.setColor((Color)properties.get("Color"));
		g.setStroke(new BasicStroke(((Integer)properties.get("Thickness")).floatValue()));
		g.drawLine(p1.x, p1.y, p2.x, p2.y);
		// The start arrow tips at p1 pointing away from p2, and the end arrow does the reverse.
		if (((Boolean)properties.get("Arrow Start")).booleanValue()) 
			drawArrowHead(p1,p2,g);
		if (((Boolean)properties.get("Arrow End")).booleanValue()) 
			drawArrowHead(p2,p1,g);
	}

	public void relativeMove(int dx, int dy) 
	{
		p1.x += dx;
		p2.x += dx;		
		p1.y += dy;
		p2.y += dy;
	}

	public boolean intersects(Rectangle rect)
	{
		return(new Line2D.Double(p1, p2).intersects(rect));
	}

	public Glyph copy() 
	{
		DrawableLine newLine = new DrawableLine(p1.x, p1.y, p2.x, p2.y);
		// Gives the copy its own map, so property edits on either line stay separate.
		newLine.properties = new HashMap(properties);
		return newLine;
	}
}
