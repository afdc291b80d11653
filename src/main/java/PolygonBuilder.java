import java.awt.Point;
import java.util.List;

/**
 * Building state machine for drawing a polygon.
 *
 */
public class PolygonBuilder implements GlyphBuilder {

   /**
    * Singleton instance
    */
   private static PolygonBuilder theBuilder;

   /**
    * Whether or not we're finished.
    */
   private boolean finished=false;

   /**
    * Final result
    */
   private DrawablePolygon glyph=null;

   /**
    * Last point added.
    */
   private Point lastPoint;

   /**
    * How many points we have
    */
   private int numPoints=0;

   /**
    * Null constructor for singleton instance
    */
   private PolygonBuilder() {
   }

   /**
    * Return the shared instance
    */
   public static PolygonBuilder instance() {
      // One instance serves every polygon, so its fields carry over from one build to the next.
      // Creation is lazy and unsynchronized.
      if (theBuilder == null) {
         theBuilder=new PolygonBuilder();
      }
      return theBuilder;
   }

   public boolean isFinished() {
      return finished;
   }

   /**
    * Before the first point, will return null
    */
   public Glyph getGlyph() {
      return glyph;
   }

   /**
    * Add a polygon point.  If same as the first point,
    * polygon is finished; a repeat of the last point is ignored.
    * @param p point to add to polygon
    */
   public void addPoint(Point p) {
      // Bound points are the placed vertices plus one trailing point, at index numPoints, that
      // follows the mouse.
      if (isFinished() || glyph == null) {
         // Both entries start at p: index 0 is fixed and index 1 is the trailing point.
         int x[]={p.x,p.x};
         int y[]={p.y,p.y};
         // create 2 element array
         glyph=new DrawablePolygon(x,y,2);
         numPoints=1;
         lastPoint=p;
         finished = false;
      } else if (p.equals(glyph.getBoundPoints().get(0))){
         // Clicking exactly on the first vertex closes the polygon.
         addFinishPoint(p);
      } else if (!p.equals(lastPoint)) {
         List l= glyph.getBoundPoints();
         // The trailing slot takes p and a new trailing copy is appended: [A, A] with numPoints 1
         // becomes [A, B, B] with numPoints 2 after a click at B.
         l.set(numPoints,p);
         // create another one
         l.add(p);
         numPoints++;
         glyph.setBoundPoints(l);
         lastPoint=p;
      }
   }

   /**
    * After adding the last point, delete the trailing bound point
    * that follows the mouse.
    */
   public void addFinishPoint(Point p) {
      List l = glyph.getBoundPoints();
      // Drops the trailing point: [A, B, C, C] with numPoints 3 becomes [A, B, C].
      l.remove(numPoints);
      glyph.setBoundPoints(l);
      finished=true;
   }

   public void nextPoint(Point p) {
      // Ignored before the first point.
      if (glyph!=null) {
         List boundPoints=glyph.getBoundPoints();
         boundPoints.set(this.numPoints,p);
         glyph.setBoundPoints(boundPoints);
      }
   }
}
