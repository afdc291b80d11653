/*
 * Single shared builder that makes a DrawableOval from two opposite corners. addPoint first
 * creates a zero-size oval and remembers its start point, nextPoint reshapes it between that start
 * and the current point, and a later addPoint at a different point finishes it.
 */
import java.awt.Point;
import java.util.List;

public class OvalBuilder implements GlyphBuilder{
	private static OvalBuilder theBuilder;
	private boolean isFinished;
	private DrawableOval glyph;
	private int numPoints;
	private Point startPoint;

	private OvalBuilder(){
		isFinished = false;
		glyph = null;
		numPoints = 0;
		startPoint = null;
	}

	public static OvalBuilder instance(){
		if(theBuilder == null){
			theBuilder = new OvalBuilder();
		}
		return theBuilder;
	}

	public void addPoint( Point point ){
		//if there is no glyph being built create new
		//else then this is the finish point.
		if(this.isFinished() || glyph == null){
			this.glyph = new DrawableOval(point.x, point.y, 0, 0);
			this.numPoints = 1;
			this.isFinished = false;
			this.startPoint = point;
		}
		else{
			if (!point.equals(this.startPoint)) {
				this.addFinishPoint(point);
			}
		}
	}

	public boolean isFinished(){
		return isFinished;
	}

	public void addFinishPoint( Point point ){
		this.nextPoint(point);
		this.isFinished = true;
		this.numPoints++;
	}

	public void nextPoint( Point point ){
		List boundPoints = this.glyph.getBoundPoints();
		// The start point is written back on every update, so the current point may lie on any
		// side of it and setBoundPoints still gets both corners.
		boundPoints.set(0, this.startPoint);
		boundPoints.set(1, point);
		this.glyph.setBoundPoints( boundPoints );
	}

	public Glyph getGlyph(){
		return glyph;
	}
}
