/*
 * Checks the operations tool bar and the View menu's Ungroup All against selections made with the
 * select tool. Grouping is judged by what a select-all fence returns, and stacking order by the
 * colour painted where two filled rectangles overlap. Refresh is judged by a RepaintManager that
 * records the components marked for repaint.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.RepaintManager;

import org.junit.Test;

/** The operations tool bar's buttons and the View menu. */
public class OperationsTest extends WallTestCase {

  @Test
  public void groupMakesTheSelectionOneComposite() throws Exception {
    groupRectangleAndLine();
    Glyph[] glyphs = selectAll();
    assertEquals(1, glyphs.length);
    assertTrue(glyphs[0] instanceof Composite);
    // The group joins the rectangle 100,100 to 200,150 with the line at y 200, giving bounds 100
    // wide and 100 high.
    assertEquals(new Rectangle(100, 100, 100, 100), glyphs[0].getBounds());
  }

  @Test
  public void ungroupOpensOneLevelAndUngroupAllEveryLevel() throws Exception {
    groupRectangleAndLine();
    draw(OVAL, 300, 100, 400, 150);
    selectAll();
    click("Group");
    selectAll();
    // Ungroup opens only the outer group, leaving the first Composite beside the oval. Ungroup All
    // then flattens every level to the three drawn shapes.
    click("Ungroup");
    Glyph[] glyphs = selectAll();
    assertEquals(2, glyphs.length);
    assertTrue(glyphs[0] instanceof Composite);
    assertTrue(glyphs[1] instanceof DrawableOval);

    click("Group");
    selectAll();
    menu("Ungroup All");
    glyphs = selectAll();
    assertEquals(3, glyphs.length);
    for (Glyph g : glyphs) assertTrue(g instanceof AbstractGlyph);
  }

  @Test
  public void deleteRemovesTheSelection() throws Exception {
    draw(LINE, 100, 100, 200, 100);
    draw(OVAL, 300, 100, 400, 150);
    tool(SELECT);
    click(150, 100);
    click("Delete");
    Glyph[] glyphs = selectAll();
    assertEquals(1, glyphs.length);
    assertTrue(glyphs[0] instanceof DrawableOval);
  }

  @Test
  public void bringForwardAndSendBackwardChangeWhichShapeIsOnTop() throws Exception {
    draw(RECT, 100, 100, 200, 200);
    draw(RECT, 150, 150, 250, 250);
    Glyph[] glyphs = selectAll();
    glyphs[0].setProperty("Fill", Color.RED);
    glyphs[1].setProperty("Fill", Color.BLUE);
    // The later rectangle paints on top, so the overlap is blue. Selecting the first one by its
    // left edge and bringing it forward turns the overlap red.
    assertEquals(0x0000ff, pixel(175, 175));
    click(400, 400);
    click(100, 120);
    click("Bring Forward");
    assertEquals(0xff0000, pixel(175, 175));
    click("Send Backward");
    assertEquals(0x0000ff, pixel(175, 175));
  }

  @Test
  public void withNothingSelectedOnlyRefreshDoesAnything() throws Exception {
    draw(RECT, 100, 100, 200, 150);
    tool(SELECT);
    click(400, 400);
    List<JComponent> repainted = new ArrayList<>();
    // The finally passes null to restore a default manager, so later tests do not keep recording.
    RepaintManager.setCurrentManager(new RepaintManager() {
      public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
        repainted.add(c);
        super.addDirtyRegion(c, x, y, w, h);
      }
    });
    try {
      click("Refresh");
      assertTrue(repainted.contains(picture()));
    } finally {
      RepaintManager.setCurrentManager(null);
    }
    // With nothing selected, none of these buttons may change the one rectangle's count or bounds.
    for (String b : new String[] {"Delete", "Group", "Ungroup", "Bring Forward", "Send Backward",
        "Rotate Left", "Rotate Right"})
      click(b);
    Glyph[] glyphs = selectAll();
    assertEquals(1, glyphs.length);
    assertEquals(new Rectangle(100, 100, 100, 50), glyphs[0].getBounds());
  }
}
