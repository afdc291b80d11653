/*
 * Single shared builder that makes a DrawableLine from two clicks. The first addPoint creates a
 * zero-length line at that point, nextPoint moves the pending end while the pointer moves, and a
 * later different point finishes the line. Once it is finished, the next addPoint starts a new
 * line.
 */
import java.awt.Point;
import java.util.List;

public class LineBuilder implements GlyphBuilder{
    private static LineBuilder theBuilder;
    private boolean isFinished;
    private DrawableLine glyph;
    private int numPoints;

    private LineBuilder(){
        isFinished = false;
        glyph = null;
        numPoints = 0;
    }

    public static LineBuilder instance(){
        if(theBuilder == null){
            theBuilder = new LineBuilder();
        }
        return theBuilder;
    }

    public void addPoint( Point point ){
        //if there is no glyph being built create new
        //else then this is the finish point.
        if(isFinished() || glyph == null){
            glyph = new DrawableLine((int)point.getX(), (int) point.getY(), (int) point.getX(), (int) point.getY());
            numPoints = 1;
            isFinished = false;
        }
        else{
        	// A click on the start point itself is ignored, so the line does not finish with zero
        	// length.
        	if (!point.equals(glyph.getBoundPoints().get(0))) {
        		this.addFinishPoint(point);
        	}
        }
    }

    public boolean isFinished(){
        return isFinished;
    }

    public void addFinishPoint( Point point ){
        List boundPoints = glyph.getBoundPoints();
        // The second bound point is replaced with the finish point.
        boundPoints.set(1,point);

        glyph.setBoundPoints( boundPoints );
        isFinished = true;
        numPoints++;
    }

    public void nextPoint( Point point ){
        if( glyph != null ){
            List boundPoints = glyph.getBoundPoints();
            // numPoints is 1 while a line is under construction, so the second bound point follows
            // the pointer.
            boundPoints.set(numPoints,point);

            glyph.setBoundPoints( boundPoints );
        }
    }

    public Glyph getGlyph(){
        return glyph;
    }
}
