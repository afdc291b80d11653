/*
 * Checks the state right after start-up. It expects the titled frame with its three menus, one
 * Picture, nine glyph tools with Select chosen and no glyph builder, and eight operation buttons.
 * It also expects properties-bar buttons and combo boxes that start disabled, and nineteen
 * 24-pixel icons in the content pane.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JToggleButton;

import org.junit.Test;

/** The program starts with its frame, menus, pane and tool bars. */
public class StartTest extends WallTestCase {

  @Test
  public void startsTheWholeProgram() throws Exception {
    assertTrue(wall.isShowing());
    assertEquals("The Wall", wall.getTitle());
    List<JMenu> menus = all(wall.getJMenuBar(), JMenu.class);
    assertEquals("File", menus.get(0).getText());
    assertEquals("Edit", menus.get(1).getText());
    assertEquals("View", menus.get(2).getText());
    assertEquals(1, all(wall, Picture.class).size());

    List<JToggleButton> tools = all(all(wall, TheWallGlyphToolBar.class).get(0), JToggleButton.class);
    // Tool order matches WallTestCase's SELECT to CUBIC constants, so index 0 is the select tool.
    assertEquals(9, tools.size());
    assertTrue(tools.get(SELECT).isSelected());
    assertNull(picture().getGlyphBuilder());

    assertEquals(8, all(all(wall, TheWallOperationsToolBar.class).get(0), AbstractButton.class).size());
    for (Component c : all(all(wall, TheWallPropertiesToolBar.class).get(0), JComponent.class))
      if (c instanceof AbstractButton || c instanceof JComboBox) assertFalse(c.isEnabled());

    // Menu items are not counted, because the menu bar lies outside the content pane.
    int icons = 0;
    for (AbstractButton b : all(wall.getContentPane(), AbstractButton.class))
      if (b.getIcon() != null && b.getIcon().getIconWidth() == 24) icons++;
    assertEquals(19, icons);
  }
}
