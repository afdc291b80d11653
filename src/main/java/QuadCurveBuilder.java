import java.awt.Point;
import java.util.List;

/**
 * A state machine for building quad curves.
*/
public class QuadCurveBuilder implements GlyphBuilder {

   /**
    * Singleton instance
    */
   private static QuadCurveBuilder theBuilder;

   /**
    * How many points have we
    */
   private int nPoints;

   /**
    * What we're drawing
    */
   private DrawableQuadCurve qCurve=null;

   /**
    * Current starting point
    */
   private Point startPoint;

   /**
    * Null constructor for singleton instance
    */
   private QuadCurveBuilder() {
      nPoints=0;
   }

   /**
    * Return the shared instance
    */
   public static QuadCurveBuilder instance() {
      // One instance serves every curve; creation is lazy and unsynchronized.
      if (theBuilder == null) {
         theBuilder=new QuadCurveBuilder();
      }
      return theBuilder;
   }

   public boolean isFinished() {
      // Finished after three points: the start, then two more.
      return nPoints>2;
   }

   /**
    * Before the first point, will return null
    */
   public Glyph getGlyph() {
      return qCurve;
   }

   /**
    * Add a new Quad Curve point to this shape.
    * The first point is at the starting point.
    * The second is the final point.
    * @param p Point to add to curve
    */
   public void addPoint(Point p) {
      if (isFinished() || qCurve == null) {
         this.startPoint=p;
         // All three points start at p.
         qCurve = new DrawableQuadCurve(p.x,p.y,p.x,p.y,p.x,p.y);
         nPoints=1;
      } else if (nPoints==1 && p.equals(startPoint) ) {
        // nothing
      } else {
         // A repeat of the start as the second point is ignored above, so press and release at one
         // spot count once. nextPoint runs before the count is bumped, so it sees the old count.
         this.nextPoint(p);
         nPoints++;
      }
   }

   /**
    * Curves finish by their point count; nothing to do here.
    */
   public void addFinishPoint(Point p) {
   }

   public void nextPoint(Point p) {
      // Requires a curve; Picture calls this only once getGlyph is non-null.
      if (!isFinished()) {
         List boundPoints=qCurve.getBoundPoints();
         switch (nPoints) {
            // No break: with only the start placed, indices 2 and 1 both follow the mouse. So the
            // second point fixes index 2 and the third fixes index 1.
            case 1:
               // in the middle ("hand");
               boundPoints.set(2,p);
            case 2:
               // move ending point
               boundPoints.set(1,p);
               break;
         }
         qCurve.setBoundPoints(boundPoints);
      }
   }
}
