/*
 * Stores an open elliptical arc as a frame rectangle plus start angle and extent, and rebuilds a
 * java.awt.geom.Arc2D from these six values for each query, edit and draw. Editing goes through
 * four bound points, two frame corners followed by the arc's start and end points, and
 * setBoundPoints reads them back in that order. Bounds and rectangle tests flatten the arc into a
 * polyline, and arrowheads come from the inherited rotated-line helper.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;
import java.awt.geom.Line2D;
import java.awt.geom.PathIterator;
import java.util.LinkedList;
import java.util.List;

public class DrawableArc extends AbstractGlyph
{
	/**
	 * Frame origin and size; start and extent are angles in degrees, as Arc2D uses them.
	 */
	private double x;
	private double y;
	private double width;
	private double height;
	private double start;
	private double extent;

	public DrawableArc(double x1, double y1, double newWidth, double newHeight, 
			double startAngle, double extentAngle) 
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

		extent = extentAngle;
		height = newHeight;
		start = startAngle;
		width = newWidth;
		x = x1;
		y = y1;

		// Marks the arc as open, so setProperty ignores a null Color.
		openShape = true;
	}

	/**
	 * Needs at least four points in getBoundPoints order; a shorter list makes get throw
	 * IndexOutOfBoundsException.
	 */
	public void setBoundPoints(List points) 
	{
		Point firstPoint, lastPoint, startPoint, endPoint;

		firstPoint = (Point)(points.get(0));
		lastPoint = (Point)(points.get(1));
		startPoint = (Point)(points.get(2));
		endPoint = (Point)(points.get(3));

		Arc2D tempArc = new Arc2D.Double(x,y,width,height,start,extent,Arc2D.OPEN);
		//0 = first pt = upperLeftCorner, 1 = last pt = lowerRightCorner.
		tempArc.setFrameFromDiagonal(firstPoint, lastPoint);

		//The angles are only taken from the start and end points if the frame is unchanged.
		if (firstPoint.x == x && firstPoint.y == y)
		{
			// Example: a frame at 10,10 of size 100 by 50 counts as unchanged only for corners
			// (10,10) and (110,60); then the angles follow points 2 and 3, otherwise the stored
			// angles are kept and only the frame changes. The test is exact, so a frame with
			// fractional coordinates never takes new angles.
			if (lastPoint.x == x + width && lastPoint.y == y + height)
				tempArc.setAngles(startPoint, endPoint);
		}

		// setFrameFromDiagonal orders the corners, so width and height stay non-negative whichever
		// corner was dragged.
		x = tempArc.getX();
		y = tempArc.getY();
		width = tempArc.getWidth();
		height = tempArc.getHeight();
		start = tempArc.getAngleStart();
		extent = tempArc.getAngleExtent();
	}

	/**
	* Returns the upper-left and lower-right corners of the arc's frame,
	* followed by the arc's start point and end point.
	*/
	public List getBoundPoints() 
	{
		Arc2D tempArc = new Arc2D.Double(x,y,width,height,start,extent,Arc2D.OPEN); 
		Rectangle maxRect = tempArc.getBounds();	
		List bounds = new LinkedList();

		// Index 0 is the location of the arc's integer bounds from Arc2D.getBounds, index 1 is the
		// frame's far corner truncated to int, and indices 2 and 3 are the current start and end
		// points.
		bounds.add(maxRect.getLocation());
		bounds.add(new Point((int)(x+ width), (int)(y+height)));
		bounds.add(new Point((int)tempArc.getStartPoint().getX(),(int)tempArc.getStartPoint().getY()));
		bounds.add(new Point((int)tempArc.getEndPoint().getX(),(int)tempArc.getEndPoint().getY()));

		return bounds;
	}

	public boolean isNear(Point pt) 
	{
		// The test square is centred on pt by moving its corner back half a side, and
		// Arc2D.intersects decides the hit.
		Arc2D tempArc = new Arc2D.Double(x,y,width,height,start,extent,Arc2D.OPEN);
		// The test square spans five pixels on each side of pt.
		return tempArc.intersects(pt.getX() - NEAR_OFFSET / 2, pt.getY() - NEAR_OFFSET / 2, NEAR_OFFSET, NEAR_OFFSET);
	}

	public Rectangle getBounds() 
	{
		Point minCorner = new Point((int)(x+width), (int)(y+height));
		Point maxCorner = new Point((int)x, (int)y);
		Arc2D tempArc = new Arc2D.Double(x,y,width,height,start,extent,Arc2D.OPEN);
		// Flatness 10 turns the arc into a coarse polyline. Each seed is the opposite corner of
		// the frame, so the result spans just the flattened points.
		PathIterator arcIterator = tempArc.getPathIterator(null, 10);
		double coords[] = new double[6];

		// After flattening, each segment's end point sits in coords[0] and coords[1]; the casts
		// truncate, so the box can fall up to a pixel short of the curve.
		while (!arcIterator.isDone()) 
		{
			arcIterator.currentSegment(coords);
			arcIterator.next();
			minCorner.x = (int)Math.min(minCorner.x, coords[0]);
			minCorner.y = (int)Math.min(minCorner.y, coords[1]);
			maxCorner.x = (int)Math.max(maxCorner.x, coords[0]);
			maxCorner.y = (int)Math.max(maxCorner.y, coords[1]);
		}

		Rectangle retVal = new Rectangle();
		retVal.setFrameFromDiagonal(minCorner, maxCorner);
		return retVal; 
	}

	/**
	 * Needs Color as a Color, Thickness as an Integer and both arrow flags as Boolean, as the
	 * constructor sets them; other types fail these casts.
	 */
	public void draw(Graphics2D g) 
	{
		g.setColor((Color)properties.get("Color"));
		g.setStroke(new BasicStroke(
			((Integer)properties.get("Thickness")).floatValue()));

		Arc2D tempArc = new Arc2D.Double(x,y,width,height,start,extent,Arc2D.OPEN);
		g.draw(tempArc);
		Point p1 = new Point();
		Point p2 = new Point();

		if (((Boolean)properties.get("Arrow Start")).booleanValue()) 
		{
			// p2 is the start point with the start angle moved 10 degrees, a nearby point on the
			// arc's ellipse; the angle is put back so the end arrow below reads the true end
			// point.
			p1.setLocation(tempArc.getStartPoint());
			tempArc.setAngleStart(tempArc.getAngleStart() + 10);
			p2.setLocation(tempArc.getStartPoint());
			tempArc.setAngleStart(tempArc.getAngleStart() - 10);
			drawRotatedLines(p1,p2,g);
		}

		if (((Boolean)properties.get("Arrow End")).booleanValue()) 
		{
			// With the extent unchanged, moving the start angle back 10 degrees moves the end
			// point back 10 degrees too, which gives p2; tempArc is local, so it is not restored.
			p1.setLocation(tempArc.getEndPoint());
			tempArc.setAngleStart(tempArc.getAngleStart() - 10);
			p2.setLocation(tempArc.getEndPoint());
			drawRotatedLines(p1,p2,g);
		}
	}

	/**
	 * Only the frame origin moves; the angles are measured within the frame, so the whole arc
	 * shifts unchanged.
	 */
	public void relativeMove(int dx, int dy) 
	{
		x += dx;
		y += dy;
	}
		
	public boolean intersects(Rectangle rect)
	{
		Arc2D arc = new Arc2D.Double(x,y,width,height,start,extent,Arc2D.OPEN);
		PathIterator arcIterator = arc.getPathIterator(null, 10);
		double coords[] = new double[6];
		// Reads the first flattened point before the loop, so the first pass pairs the start point
		// with itself and only checks whether that point lies in rect.
		arcIterator.currentSegment(coords);
		Point startPoint = new Point((int)coords[0], (int)coords[1]);
		Point prevPoint = new Point();
		Line2D segment = new Line2D.Double();
		boolean found = false;

		// Each pass tests the piece from the previous vertex to the current one and stops at the
		// first hit.
		while(!arcIterator.isDone() && !found) 
		{
			arcIterator.currentSegment(coords);
			arcIterator.next();
			prevPoint.x = startPoint.x;
			prevPoint.y = startPoint.y;
			startPoint.x = (int)coords[0];
			startPoint.y = (int)coords[1];
			segment.setLine(startPoint, prevPoint);
			found = segment.intersects(rect);
		}
		return found;
	}

	public Glyph copy() 
	{
		// The constructor fills in defaults, then putAll overwrites them, so the copy has its own
		// map holding the same values.
		DrawableArc temp = new DrawableArc(x, y, width, height, start, extent);
		temp.properties.putAll(properties);
		return temp;
	}
}
