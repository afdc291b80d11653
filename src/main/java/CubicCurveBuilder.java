/*
 * Builds a DrawableCubicCurve from four clicks through one shared instance, creating it with all
 * four points at the first click and finishing after the fourth, when the next click starts a new
 * curve.
 */
import java.awt.Point;
import java.util.List;

public class CubicCurveBuilder implements GlyphBuilder
{
	private static CubicCurveBuilder theBuilder;
	private int nPoints;
	private DrawableCubicCurve cCurve = null;
	private Point startPoint;

	private CubicCurveBuilder() 
	{
		nPoints = 0;
	}

	public static CubicCurveBuilder instance() 
	{
		if (theBuilder == null)
			theBuilder = new CubicCurveBuilder();
		return theBuilder;
	}

	public boolean isFinished() 
	{
		return nPoints > 3;
	}

	public Glyph getGlyph() 
	{return cCurve;}

	public void addPoint(Point pt)
	{
		if (isFinished() || cCurve == null)
		{
			startPoint = pt;
			cCurve = new DrawableCubicCurve(pt.x, pt.y, pt.x, pt.y, 
				pt.x, pt.y, pt.x, pt.y);
			nPoints = 1;
		}
		else if (!(nPoints == 1 && pt.equals(startPoint)))
		{
			nextPoint(pt);
			nPoints++;
		}
	}

	public void addFinishPoint(Point pt) { }

	public void nextPoint(Point pt) 
	{
		if (!isFinished())
		{
			List cCurvePoints = cCurve.getBoundPoints();

			// The fall-through fills every still-unset point, so clicks A, B, C, D give A,B,B,B,
			// then A,C,C,B, then A,C,D,B: start, end, first control, second control.
			switch (nPoints) 
			{
				case 1:
					cCurvePoints.set(3, pt);
					//Falls through.
				case 2:
					cCurvePoints.set(1, pt);
					//Falls through.
				case 3:
					cCurvePoints.set(2, pt);
			}
			cCurve.setBoundPoints(cCurvePoints);
		}
	}
}
