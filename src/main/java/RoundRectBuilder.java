import java.awt.Point;
import java.awt.Rectangle;
import java.util.List;

/**
 * State machine for drawing a round rectangle.
*
*/
public class RoundRectBuilder implements GlyphBuilder {

   /**
    * Singleton instance
    */
   private static RoundRectBuilder theBuilder;

   /**
    * Whether or not we're finished.
    */
   private boolean isFinished=false;

   /**
    * Final result
    */
   private DrawableRoundRect glyph=null;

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
   private RoundRectBuilder() {
   }

   /**
    * Return the shared instance
    */
   public static RoundRectBuilder instance() {
      // One instance serves every round rectangle; creation is lazy and unsynchronized.
      if (theBuilder == null) {
         theBuilder = new RoundRectBuilder();
      }
      return theBuilder;
   }

   /**
    * Add a point to the round rectangle.
    * Starts a new one, or finishes the current one
    * if the point differs from the start point.
    * @param p point to add
    */
   public void addPoint(Point p) {
      // A point equal to the start is ignored, so press and release at one spot leave the shape
      // open. The first different point finishes it.
      if (isFinished() || glyph == null) {

         // place at current starting location
         glyph = new DrawableRoundRect((int)p.getX(),(int)p.getY(),0,0,10,10);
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
    * Place the end point and mark the round rectangle finished.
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
      // remaining corners from the current bounds
      Rectangle r=glyph.getBounds();
      l.set(2,new Point((int)r.getMaxX(),(int)r.getMinY()));
      l.set(3,new Point((int)r.getMinX(),(int)r.getMaxY()));
      glyph.setBoundPoints(l);
   }

   /**
    * Before the first point, will return null
    */
   public Glyph getGlyph() {
      return glyph;
   }

}
