/*
 * Checks that the properties bar reads and writes the selected glyph's properties. It covers line
 * and fill colour through a JColorChooser dialog, the transparency toggles, line width from a
 * combo box, and the two arrow toggles. Dialogs are answered from the test thread through answer.
 * Painted results are read with pixel from an off-screen image.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import javax.swing.JColorChooser;
import javax.swing.JComboBox;

import org.junit.Test;

/** The properties bar changes the selected shape. */
public class PropertiesTest extends WallTestCase {

  private Glyph drawAndSelect(int tool) throws Exception {
    draw(tool, 100, 100, 200, 150);
    return selectAll()[0];
  }

  /** Clicks the properties bar's button, picks the colour in the dialog and presses answer. */
  private void chooseColor(String button, Color color, String answer) throws Exception {
    // Runs on the event thread as the dialog's answer. The colour is set before the named button
    // closes the dialog, so Cancel has a changed colour to discard.
    answer(button(wall, button)::doClick, dialog -> {
      all(dialog, JColorChooser.class).get(0).setColor(color);
      button(dialog, answer).doClick();
    });
  }

  @Test
  public void lineColorIsChosenWithOkAndKeptOnCancel() throws Exception {
    Glyph line = drawAndSelect(LINE);
    chooseColor("Line Color", Color.RED, "OK");
    assertEquals(Color.RED, line.getProperty("Color"));
    // The button's background follows the glyph's current line colour.
    assertEquals(Color.RED, button(wall, "Line Color").getBackground());
    chooseColor("Line Color", Color.BLUE, "Cancel");
    assertEquals(Color.RED, line.getProperty("Color"));
  }

  /** Clicks the properties bar's button, turns Transparency on or off in the dialog, then OK. */
  private void toggleTransparency(String button) throws Exception {
    answer(button(wall, button)::doClick, dialog -> {
      button(dialog, "Transparancy").doClick();
      button(dialog, "OK").doClick();
    });
  }

  @Test
  public void fillColorIsChosenOnceTransparencyIsOffAndClearedWithIt() throws Exception {
    Glyph rectangle = drawAndSelect(RECT);
    // An unfilled rectangle offers Transparant Fill. Its dialog's Transparancy toggle is pressed
    // before GREEN is set, and the fill then paints inside at (150,125). The button is found as
    // Fill Color afterwards, and toggling again sets Fill to null, which leaves white.
    answer(button(wall, "Transparant Fill")::doClick, dialog -> {
      button(dialog, "Transparancy").doClick();
      all(dialog, JColorChooser.class).get(0).setColor(Color.GREEN);
      button(dialog, "OK").doClick();
    });
    assertEquals(Color.GREEN, rectangle.getProperty("Fill"));
    assertEquals(0x00ff00, pixel(150, 125));
    toggleTransparency("Fill Color");
    assertNull(rectangle.getProperty("Fill"));
    assertEquals(0xffffff, pixel(150, 125));
  }

  @Test
  public void aTransparentLineColorClearsARectangleOutlineButNotALine() throws Exception {
    draw(LINE, 100, 200, 200, 200);
    draw(RECT, 100, 100, 200, 150);
    tool(SELECT);
    click(100, 125);
    Glyph rectangle = selected()[0];
    // The rectangle's outline colour becomes null and its left edge paints white. The same toggle
    // on the line keeps BLACK.
    toggleTransparency("Line Color");
    assertNull(rectangle.getProperty("Color"));
    assertEquals(0xffffff, pixel(100, 125));
    click(150, 200);
    Glyph line = selected()[0];
    toggleTransparency("Line Color");
    assertEquals(Color.BLACK, line.getProperty("Color"));
  }

  @Test
  public void theBarShowsTheSelectedShapesValuesAndDisablesWhatItLacks() throws Exception {
    draw(RECT, 100, 100, 200, 150);
    draw(LINE, 100, 200, 300, 200);
    Glyph[] glyphs = selectAll();
    // With both shapes selected, Line Color is disabled. Selecting the line alone shows its
    // Thickness of 3 in the first combo box and enables the arrows but not the fill. Selecting the
    // rectangle reverses that.
    assertFalse(button(wall, "Line Color").isEnabled());
    glyphs[1].setProperty("Thickness", 3);
    click(400, 400);
    click(250, 200);
    JComboBox<?> width = all(wall, JComboBox.class).get(0);
    assertEquals(3, width.getSelectedItem());
    assertTrue(width.isEnabled());
    assertTrue(button(wall, "Leading Arrow").isEnabled());
    assertFalse(button(wall, "Transparant Fill").isEnabled());
    click(100, 120);
    assertFalse(button(wall, "Leading Arrow").isEnabled());
    assertTrue(button(wall, "Transparant Fill").isEnabled());
  }

  @Test
  public void lineWidthSetsThickness() throws Exception {
    Glyph line = drawAndSelect(LINE);
    // Setting the item on the event thread acts as a user's choice in the width box.
    onEdt(() -> all(wall, JComboBox.class).get(0).setSelectedItem(5));
    assertEquals(5, line.getProperty("Thickness"));
  }

  @Test
  public void arrowTogglesSetArrowStartAndEnd() throws Exception {
    Glyph arc = drawAndSelect(ARC);
    click("Leading Arrow");
    assertEquals(Boolean.TRUE, arc.getProperty("Arrow Start"));
    assertEquals(Boolean.FALSE, arc.getProperty("Arrow End"));
    // The arrows toggle: pressing Trailing and then Leading again leaves only the end arrow on.
    click("Trailing Arrow");
    click("Leading Arrow");
    assertEquals(Boolean.FALSE, arc.getProperty("Arrow Start"));
    assertEquals(Boolean.TRUE, arc.getProperty("Arrow End"));
  }
}
