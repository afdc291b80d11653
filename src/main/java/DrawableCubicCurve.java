/*
 * Stores a cubic Bézier curve as start point, two control points and end point, building a
 * java.awt.geom.CubicCurve2D from them for bounds, hit tests and drawing. Bound points are listed
 * start, first control, second control, end, and setBoundPoints reads them in that same order.
 * Arrowheads point along the line from each end point to its neighbouring control point.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.CubicCurve2D;
import java.util.ArrayList;
import java.util.List;

public class DrawableCubicCurve extends AbstractGlyph
{
	private double x1;
	private double y1;
	private double ctrlx1;
	private double ctrly1;
	private double ctrlx2;
	private double ctrly2;
	private double x2;
	private double y2;

	public DrawableCubicCurve(double newX1, double newY1, double newCtrlX1, double newCtrlY1, 
			double newCtrlX2, double newCtrlY2, double newX2, double newY2) 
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

		x1 = newX1;
		y1 = newY1;
		ctrlx1 = newCtrlX1;
		ctrly1 = newCtrlY1;
		ctrlx2 = newCtrlX2;
		ctrly2 = newCtrlY2;
		x2 = newX2;
		y2 = newY2;
		openShape = true;
	}

	/**
	 * Needs four points in getBoundPoints order; a shorter list makes get throw
	 * IndexOutOfBoundsException.
	 */
	public void setBoundPoints(List points) 
	{
		x1 = ((Point)points.get(0)).getX();
		y1 = ((Point)points.get(0)).getY();
		ctrlx1 = ((Point)points.get(1)).getX();
		ctrly1 = ((Point)points.get(1)).getY();
		ctrlx2 = ((Point)points.get(2)).getX();
		ctrly2 = ((Point)points.get(2)).getY();
		x2 = ((Point)points.get(3)).getX();
		y2 = ((Point)points.get(3)).getY();
	}

	/**
	 * CubicCurve2D's bounds take in all four points, control points included, so the box can be
	 * larger than the drawn curve.
	 */
	public Rectangle getBounds() 
	{return new CubicCurve2D.Double(x1, y1, ctrlx1, ctrly1, ctrlx2, ctrly2, x2, y2).getBounds();}

	/**
	 * CubicCurve2D.intersects tests the area the curve encloses with the straight line joining its
	 * ends, so a click inside a bulging curve also counts.
	 */
	public boolean isNear(Point pt) 
	{
		// Same square as DrawableArc, five pixels on each side of pt.
		return (new CubicCurve2D.Double(x1, y1, ctrlx1, ctrly1, ctrlx2, ctrly2, x2, y2).intersects(
			pt.getX() - NEAR_OFFSET / 2, pt.getY() - NEAR_OFFSET / 2, NEAR_OFFSET, NEAR_OFFSET));
	}

	/**
	 * Returns new Point objects, so changing them does not alter the curve until they are passed
	 * back to setBoundPoints.
	 */
	public List getBoundPoints() 
	{
		List pointsList = new ArrayList();
		pointsList.add(new Point((int)x1, (int)y1));
		pointsList.add(new Point((int)ctrlx1, (int)ctrly1));
		pointsList.add(new Point((int)ctrlx2, (int)ctrly2));
		pointsList.add(new Point((int)x2, (int)y2));
		return pointsList;
	}

	public void draw(Graphics2D g) 
	{
		g.setColor((Color)properties.get("Color"));
		g.setStroke(new BasicStroke(
			((Integer)properties.get("Thickness")).floatValue()));

		g.draw(new CubicCurve2D.Double(x1, y1, ctrlx1, ctrly1, ctrlx2, ctrly2, x2, y2));

		// Each arrowhead's tip is an end point, and its direction comes from the adjacent control
		// point, which sets the curve's tangent at that end.
		if (((Boolean)properties.get("Arrow Start")).booleanValue())
			drawArrowHead(new Point((int)x1, (int)y1), new Point((int)ctrlx1, (int)ctrly1), g);
		if (((Boolean)properties.get("Arrow End")).booleanValue()) 
			drawArrowHead(new Point((int)x2, (int)y2), new Point((int)ctrlx2, (int)ctrly2), g);
	}

	/**
	 * All eight coordinates shift together, so the curve keeps its shape.
	 */
	public void relativeMove(int dx, int dy) 
	{
		x1 += dx;
		y1 += dy;
		ctrlx1 += dx;
		ctrly1 += dy;
		ctrlx2 += dx;
		ctrly2 += dy;
		x2 += dx;
		y2 += dy;
	}

	/**
	 * Gives the same result as the inherited degroup: a one-element list holding this curve.
	 */
	public List degroup(boolean shouldFlatten) 
	{
		List theList = new ArrayList();
		theList.add(this);
		return theList;
	}

	public boolean intersects(Rectangle rect) 
	{
		return new CubicCurve2D.Double(x1, y1, ctrlx1, ctrly1, ctrlx2, 
			ctrly2, x2, y2).intersects(rect);
	}

	public Glyph copy() 
	{
		DrawableCubicCurve temp = new DrawableCubicCurve(x1, y1, ctrlx1, 
			ctrly1, ctrlx2, ctrly2, x2, y2);
		// putAll overwrites the constructor's default properties in the copy's own map with this
		// curve's values.
		temp.properties.putAll(properties);
		return temp;
	}
}
