/*
 * Checks that each glyph tool turns simulated mouse input on the Picture into one glyph of the
 * matching class with the expected geometry. Each test picks a tool and drags, moving and clicking
 * more for shapes that need more points. theOnlyGlyph then fences the whole pane and returns the
 * single glyph for a bound-point or bounds check.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Each glyph tool draws its shape as a user draws it. */
public class DrawTest extends WallTestCase {

  private Glyph theOnlyGlyph(Class<?> type) throws Exception {
    Glyph[] glyphs = selectAll();
    assertEquals(1, glyphs.length);
    assertTrue(type.isInstance(glyphs[0]));
    return glyphs[0];
  }

  /**
   * Pairs the values as x, y coordinates, so points(100, 100, 200, 150) gives [(100,100),
   * (200,150)], ready to compare by equals with getBoundPoints.
   */
  private static List<Point> points(int... xy) {
    Point[] points = new Point[xy.length / 2];
    for (int i = 0; i < points.length; i++) points[i] = new Point(xy[2 * i], xy[2 * i + 1]);
    return Arrays.asList(points);
  }

  @Test
  public void drawsALine() throws Exception {
    draw(LINE, 100, 100, 200, 150);
    assertEquals(points(100, 100, 200, 150), theOnlyGlyph(DrawableLine.class).getBoundPoints());
  }

  @Test
  public void drawsARectangleSpanningBothPoints() throws Exception {
    // Drawn from lower right to upper left, the bounds still start at the smaller corner: x and y
    // 100, width 200-100 = 100, height 150-100 = 50.
    draw(RECT, 200, 150, 100, 100);
    assertEquals(new Rectangle(100, 100, 100, 50), theOnlyGlyph(DrawableRectangle.class).getBounds());
  }

  @Test
  public void drawsARoundRectangle() throws Exception {
    draw(ROUND_RECT, 100, 100, 200, 150);
    assertEquals(new Rectangle(100, 100, 100, 50), theOnlyGlyph(DrawableRoundRect.class).getBounds());
  }

  @Test
  public void drawsAPolygonEndedByADoubleClick() throws Exception {
    // The drag sets the first edge, and each later vertex is a move then a click. The click at
    // (100,200) carries a count of 2, which ends the polygon with that point kept as its fourth
    // vertex.
    draw(POLYGON, 100, 100, 200, 100);
    moveTo(200, 200);
    click(200, 200);
    moveTo(100, 200);
    click(100, 200, 2, MouseEvent.BUTTON1, 0);
    assertEquals(points(100, 100, 200, 100, 200, 200, 100, 200),
        theOnlyGlyph(DrawablePolygon.class).getBoundPoints());
  }

  @Test
  public void drawsAnOval() throws Exception {
    draw(OVAL, 100, 100, 200, 150);
    assertEquals(new Rectangle(100, 100, 100, 50), theOnlyGlyph(DrawableOval.class).getBounds());
  }

  @Test
  public void drawsAThreeQuarterArc() throws Exception {
    draw(ARC, 100, 100, 200, 150);
    // the frame's corners, then the arc's start (0 degrees) and end (270 degrees)
    assertEquals(points(100, 100, 200, 150, 200, 125, 150, 150),
        theOnlyGlyph(DrawableArc.class).getBoundPoints());
  }

  @Test
  public void drawsAQuadraticCurveEndsFirstThenControlPoint() throws Exception {
    // The drag fixes both ends, and the next click sets the control point, listed between them.
    // Halfway along, y = 0.25*100 + 0.5*50 + 0.25*100 = 75, so the bounds must cover y 75 to 100.
    draw(QUAD, 100, 100, 200, 100);
    moveTo(150, 50);
    click(150, 50);
    Glyph curve = theOnlyGlyph(DrawableQuadCurve.class);
    assertEquals(points(100, 100, 150, 50, 200, 100), curve.getBoundPoints());
    assertTrue(curve.getBounds().contains(new Rectangle(100, 75, 100, 25)));
  }

  @Test
  public void drawsACubicCurveEndsFirstThenBothControlPoints() throws Exception {
    draw(CUBIC, 100, 100, 200, 100);
    moveTo(130, 50);
    click(130, 50);
    moveTo(170, 150);
    click(170, 150);
    Glyph curve = theOnlyGlyph(DrawableCubicCurve.class);
    assertEquals(points(100, 100, 130, 50, 170, 150, 200, 100), curve.getBoundPoints());
    assertTrue(curve.getBounds().contains(new Rectangle(100, 90, 100, 20)));
  }

  @Test
  public void aClickAtTheStartLeavesARectangleOpenUntilTheNextPoint() throws Exception {
    tool(RECT);
    click(100, 100);
    moveTo(150, 120);
    click(200, 150);
    assertEquals(new Rectangle(100, 100, 100, 50), theOnlyGlyph(DrawableRectangle.class).getBounds());
  }

  @Test
  public void aPolygonEndsOnItsFirstVertexOrARightClick() throws Exception {
    // The first polygon closes on a click back at its first vertex, which is not added twice. The
    // second ends on a BUTTON3 click, and the clicked point (400,200) is kept as its last vertex.
    draw(POLYGON, 100, 100, 200, 100);
    click(200, 200);
    moveTo(100, 100);
    click(100, 100);
    draw(POLYGON, 300, 100, 400, 100);
    click(400, 200, 1, MouseEvent.BUTTON3, 0);
    Glyph[] glyphs = selectAll();
    assertEquals(points(100, 100, 200, 100, 200, 200), glyphs[0].getBoundPoints());
    assertEquals(points(300, 100, 400, 100, 400, 200), glyphs[1].getBoundPoints());
  }
}
