import java.awt.Point;
import java.util.List;

/**
 * State machine for drawing a rectangle.
 *
 */
public class RectangleBuilder implements GlyphBuilder {

   /**
    * Singleton instance
    */
   private static RectangleBuilder theBuilder;

   /**
    * Whether or not we're finished.
    */
   private boolean isFinished=false;

   /**
    * Final result
    */
   private DrawableRectangle glyph=null;

   /**
    * How many points we have
    * indicates the type of state: 1=start point placed, 2=finished
    *
    */
   private int numPoints=0;

   /**
    * Starting point of the drawing.
    */
   private Point startPoint=null;

   /**
    * Null constructor for singleton instance
    */
   private RectangleBuilder() {
   }

   /**
    * Return the shared instance
    */
   public static RectangleBuilder instance() {
      // One instance serves every rectangle; creation is lazy and unsynchronized.
      if (theBuilder == null) {
         theBuilder = new RectangleBuilder();
      }
      return theBuilder;
   }

   /**
    * Depending on mid-phase or not, either start a new rectangle,
    * or finish the rectangle
    * @param p point to add
    */
   public void addPoint(Point p) {
      // A point equal to the start is ignored, so press and release at one spot leave the
      // rectangle open. The first different point finishes it.
      if (isFinished() || glyph == null) {

         // place at current starting location
         glyph = new DrawableRectangle((int)p.getX(),(int)p.getY(),0,0);
         numPoints=1;
         isFinished = false;
         startPoint=p;
      } else if (!p.equals(startPoint)){
         addFinishPoint(p);
      }
   }

   public boolean isFinished() {
      return isFinished;
   }

   /**
    * Place the end point and mark the rectangle finished.
    */
   public void addFinishPoint(Point p) {
      this.nextPoint(p);
      this.isFinished=true;
      numPoints++;
   }

   /**
    * Move last point
    */
   public void nextPoint(Point p) {
      List l = glyph.getBoundPoints();
      // place at start and end points
      l.set(0,startPoint);
      l.set(1,p);
      glyph.setBoundPoints(l);
   }

   /**
    * Before the first point, will return null
    */
   public Glyph getGlyph() {
      return glyph;
   }

}
