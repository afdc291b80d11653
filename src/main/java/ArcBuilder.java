/*
 * Builds a DrawableArc from clicks through one shared instance: the first click starts a
 * zero-sized arc at that point, a second, different click sets the opposite corner of its frame
 * and finishes it, and the next click starts over.
 */
import java.awt.Point;
import java.awt.geom.Point2D;
import java.util.List;

public class ArcBuilder implements GlyphBuilder
{
	private static ArcBuilder theBuilder;
	private Point2D startPoint;
	private int nPoints;
	private DrawableArc arc = null;

	private ArcBuilder()
	{
		nPoints = 0;
	}

	public static ArcBuilder instance() 
	{
		if (theBuilder == null)
			theBuilder = new ArcBuilder();
		return theBuilder;
	}

	public void addPoint(Point pt) 
	{
		if (isFinished() || arc == null)
		{
			arc = new DrawableArc(pt.x, pt.y, 0, 0, 0, 270);	
			startPoint = pt;
			nPoints = 1;
		}
		else if (!pt.equals(startPoint))
		{
			nextPoint(pt);
			nPoints++;
		}
	}

	public boolean isFinished() 
	{
		return nPoints > 1;
	}

	public void addFinishPoint(Point pt) { }

	public void nextPoint(Point pt) 
	{
		//The first corner of the frame is the start point; the new point 
		//replaces the bound point at index nPoints.
		List arcPoints = arc.getBoundPoints();
		// On the second click, indices 0 and 1 become the frame diagonal; the angles stay at 0 and
		// 270 because the frame has changed.
		if (nPoints == 1)
			arcPoints.set(0, startPoint);
		arcPoints.set(nPoints, pt);
		arc.setBoundPoints(arcPoints);
	}

	public Glyph getGlyph() 
	{return arc;}
}
