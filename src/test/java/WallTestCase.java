import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

/**
 * Test helper: starts the program as TheWall.main does and drives it as a user does, through its
 * own buttons, menus, dialogs and mouse events on its Picture.
 */
public abstract class WallTestCase {

  /** The glyph tool bar's buttons, from the top. */
  static final int SELECT = 0, LINE = 1, RECT = 2, ROUND_RECT = 3, POLYGON = 4, OVAL = 5,
      ARC = 6, QUAD = 7, CUBIC = 8;

  interface EdtTask { void run() throws Exception; }

  protected TheWall wall;

  @Before
  public void startProgram() throws Exception {
    List<Frame> before = Arrays.asList(Frame.getFrames());
    TheWall.main(new String[0]);
    for (Frame f : Frame.getFrames())
      if (f instanceof TheWall && !before.contains(f)) wall = (TheWall) f;
    assertNotNull(wall);
    onEdt(() -> { });
  }

  @After
  public void closeProgram() throws Exception {
    onEdt(() -> { for (Window w : Window.getWindows()) w.dispose(); });
  }

  static void onEdt(EdtTask task) throws Exception {
    Exception[] thrown = new Exception[1];
    SwingUtilities.invokeAndWait(() -> {
      try { task.run(); } catch (Exception e) { thrown[0] = e; }
    });
    if (thrown[0] != null) throw thrown[0];
  }

  /** Every component of that type under root, menu items included. */
  static <T> List<T> all(Component root, Class<T> type) {
    List<T> found = new ArrayList<>();
    if (type.isInstance(root)) found.add(type.cast(root));
    Component[] children = root instanceof JMenu ? ((JMenu) root).getMenuComponents()
        : root instanceof Container ? ((Container) root).getComponents() : new Component[0];
    for (Component child : children) found.addAll(all(child, type));
    return found;
  }

  static AbstractButton button(Component root, String text) {
    for (AbstractButton b : all(root, AbstractButton.class))
      if (text.equals(b.getText())) return b;
    throw new AssertionError("no button " + text);
  }

  Picture picture() { return all(wall, Picture.class).get(0); }

  /** Clicks the tool bar button with that text. */
  void click(String text) throws Exception { onEdt(button(wall.getContentPane(), text)::doClick); }

  void menu(String text) throws Exception { onEdt(button(wall.getJMenuBar(), text)::doClick); }

  void tool(int index) throws Exception {
    onEdt(all(all(wall, TheWallGlyphToolBar.class).get(0), JToggleButton.class).get(index)::doClick);
  }

  void mouse(int id, int x, int y, int modifiers, int clicks, int button) throws Exception {
    onEdt(() -> picture().dispatchEvent(new MouseEvent(picture(), id, System.currentTimeMillis(),
        modifiers, x, y, clicks, false, button)));
  }

  void press(int x, int y) throws Exception {
    mouse(MouseEvent.MOUSE_PRESSED, x, y, InputEvent.BUTTON1_DOWN_MASK, 1, MouseEvent.BUTTON1);
  }

  void dragTo(int x, int y) throws Exception {
    mouse(MouseEvent.MOUSE_DRAGGED, x, y, InputEvent.BUTTON1_DOWN_MASK, 0, MouseEvent.NOBUTTON);
  }

  void release(int x, int y) throws Exception {
    mouse(MouseEvent.MOUSE_RELEASED, x, y, 0, 1, MouseEvent.BUTTON1);
  }

  void moveTo(int x, int y) throws Exception {
    mouse(MouseEvent.MOUSE_MOVED, x, y, 0, 0, MouseEvent.NOBUTTON);
  }

  /** Press, release and click at one spot, as many times as clicks, with that button and keys. */
  void click(int x, int y, int clicks, int button, int keys) throws Exception {
    int down = button == MouseEvent.BUTTON1 ? InputEvent.BUTTON1_DOWN_MASK : InputEvent.BUTTON3_DOWN_MASK;
    for (int i = 1; i <= clicks; i++) {
      mouse(MouseEvent.MOUSE_PRESSED, x, y, keys | down, i, button);
      mouse(MouseEvent.MOUSE_RELEASED, x, y, keys, i, button);
      mouse(MouseEvent.MOUSE_CLICKED, x, y, keys, i, button);
    }
  }

  void click(int x, int y) throws Exception { click(x, y, 1, MouseEvent.BUTTON1, 0); }

  void drag(int x1, int y1, int x2, int y2) throws Exception {
    press(x1, y1);
    dragTo((x1 + x2) / 2, (y1 + y2) / 2);
    dragTo(x2, y2);
    release(x2, y2);
  }

  void draw(int tool, int x1, int y1, int x2, int y2) throws Exception {
    tool(tool);
    drag(x1, y1, x2, y2);
  }

  Glyph[] selected() { return picture().getSelectedGlyphs(); }

  /** Draws a rectangle from (100,100) to (200,150) and a line from (100,200) to (200,200), and groups them. */
  void groupRectangleAndLine() throws Exception {
    draw(RECT, 100, 100, 200, 150);
    draw(LINE, 100, 200, 200, 200);
    selectAll();
    click("Group");
  }

  /** Moves the mouse away (a finished shape stays), then fences the whole pane with the select tool. */
  Glyph[] selectAll() throws Exception {
    moveTo(600, 500);
    tool(SELECT);
    drag(1, 1, picture().getWidth() - 2, picture().getHeight() - 2);
    return selected() == null ? new Glyph[0] : selected();
  }

  /** The colour the Picture paints at (x, y). */
  int pixel(int x, int y) throws Exception {
    BufferedImage image = new BufferedImage(picture().getWidth(), picture().getHeight(),
        BufferedImage.TYPE_INT_RGB);
    onEdt(() -> picture().paint(image.createGraphics()));
    return image.getRGB(x, y) & 0xffffff;
  }

  /** Starts the action on the event thread, answers each dialog it shows in turn, and waits for it. */
  @SafeVarargs
  final void answer(EdtTask action, Consumer<JDialog>... answers) throws Exception {
    CountDownLatch done = new CountDownLatch(1);
    SwingUtilities.invokeLater(() -> {
      try { action.run(); } catch (Exception e) { throw new RuntimeException(e); }
      finally { done.countDown(); }
    });
    for (Consumer<JDialog> answer : answers) {
      JDialog dialog = null;
      for (int i = 0; i < 200 && dialog == null; i++) {
        Thread.sleep(50);
        for (Window w : Window.getWindows())
          if (w instanceof JDialog && w.isShowing()) dialog = (JDialog) w;
      }
      assertNotNull("no dialog shown", dialog);
      JDialog shown = dialog;
      onEdt(() -> answer.accept(shown));
    }
    assertTrue("the action did not end", done.await(10, TimeUnit.SECONDS));
  }
}
