/*
 * Drives the select tool with clicks, shift-clicks, fence drags and handle drags, and checks which
 * glyphs end up selected and how their geometry changes. Hits depend on the fill: an unfilled
 * shape is picked only near its outline, and a filled one anywhere inside.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import org.junit.Test;

/** Select, move and reshape with the select tool. */
public class SelectTest extends WallTestCase {

  @Test
  public void clickShiftClickAndFenceSelect() throws Exception {
    draw(RECT, 100, 100, 300, 200);
    draw(LINE, 50, 150, 150, 150);
    Glyph[] both = selectAll();
    Glyph rectangle = both[0], line = both[1];

    // (60,150) lies on the line only, so the line is picked alone and Line Color is enabled.
    click(60, 150);
    assertArrayEquals(new Glyph[] {line}, selected());
    assertTrue(button(wall, "Line Color").isEnabled());
    // the shift-click where the two cross adds the rectangle below
    click(100, 150, 1, MouseEvent.BUTTON1, InputEvent.SHIFT_DOWN_MASK);
    assertArrayEquals(new Glyph[] {line, rectangle}, selected());
    assertFalse(button(wall, "Line Color").isEnabled());

    // A fence drag replaces the selection. The box 40,140 to 70,160 reaches the line's left part
    // but none of the rectangle. A fence over empty space leaves selected() null, not an empty
    // array.
    drag(40, 140, 70, 160);
    assertArrayEquals(new Glyph[] {line}, selected());
    drag(400, 300, 500, 400);
    assertNull(selected());
  }

  @Test
  public void unfilledShapesAreHitNearTheirOutlineFilledOnesAlsoInside() throws Exception {
    draw(RECT, 100, 100, 200, 200);
    draw(OVAL, 300, 100, 400, 200);
    Glyph[] glyphs = selectAll();
    click(400, 400);
    click(150, 150);
    assertNull(selected());
    click(350, 150);
    assertNull(selected());
    // Points 5 inside the left edges hit, while the centres missed above.
    click(105, 150);
    assertArrayEquals(new Glyph[] {glyphs[0]}, selected());
    click(305, 150);
    assertArrayEquals(new Glyph[] {glyphs[1]}, selected());

    glyphs[0].setProperty("Fill", Color.RED);
    glyphs[1].setProperty("Fill", Color.RED);
    click(150, 150);
    assertArrayEquals(new Glyph[] {glyphs[0]}, selected());
    click(350, 150);
    assertArrayEquals(new Glyph[] {glyphs[1]}, selected());
  }

  @Test
  public void pressingOnASelectedShapeAndDraggingMovesIt() throws Exception {
    draw(RECT, 100, 100, 200, 150);
    tool(SELECT);
    click(100, 120);
    // The rectangle is selected first, so pressing on it moves it: 30 right and 20 down gives
    // (130,120).
    drag(100, 120, 130, 140);
    assertEquals(new Rectangle(130, 120, 100, 50), selected()[0].getBounds());
  }

  @Test
  public void draggingAHandleMovesThatBoundPoint() throws Exception {
    draw(LINE, 100, 100, 200, 100);
    tool(SELECT);
    click(150, 100);
    // A press one pixel off the end (200,100) still takes its handle, so that end follows to
    // (250,180) while the start stays put.
    drag(201, 99, 250, 180);
    assertEquals(Arrays.asList(new Point(100, 100), new Point(250, 180)), selected()[0].getBoundPoints());
  }

  @Test
  public void polygonBoundsAndRoundRectangleArcsFollowTheirHandles() throws Exception {
    draw(POLYGON, 100, 100, 200, 100);
    moveTo(200, 200);
    click(200, 200, 2, MouseEvent.BUTTON1, 0);
    Glyph polygon = selectAll()[0];
    drag(200, 200, 300, 300);
    assertEquals(new Rectangle(100, 100, 200, 200), polygon.getBounds());

    // drawn up-left, its arc handles sit at the top right and bottom left corners
    draw(ROUND_RECT, 200, 450, 100, 400);
    tool(SELECT);
    click(100, 425);
    // Dragging the top-right arc handle left to x 175 moves bound point 2. The body then moves by
    // 10, 10, so the lower-right corner handle, now at (210,460), stretches the width by 50 to
    // 150.
    drag(200, 400, 175, 400);
    assertEquals(new Point(175, 400), selected()[0].getBoundPoints().get(2));
    drag(100, 425, 110, 435);
    press(210, 460);
    dragTo(260, 460);
    release(260, 460);
    assertEquals(new Rectangle(110, 410, 150, 50), selected()[0].getBounds());
  }
}
