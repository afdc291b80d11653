/*
 * Exercises the File and Edit menus end to end: copy, cut and paste, New, Save As, Save and Open
 * through a real file chooser, a file that is no picture, and the save question on Exit. Modal
 * dialogs are answered from the test thread. answer starts the menu click on the event thread,
 * then passes each dialog that appears, in order, to a Consumer built by chooser or reply. isOpen
 * checks that no file descriptor of this process still points at the saved file after saving or
 * opening.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.Consumer;
import java.util.stream.Stream;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The Edit and File menus. */
public class MenuTest extends WallTestCase {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /** Answers a file chooser with the file. */
  private static Consumer<JDialog> chooser(File file) {
    // Selecting the file and approving it closes the chooser as its approve button would, so the
    // blocked menu action can go on.
    return dialog -> {
      JFileChooser chooser = all(dialog, JFileChooser.class).get(0);
      chooser.setSelectedFile(file);
      chooser.approveSelection();
    };
  }

  /** Answers a message or question with the value, keeping its message. */
  private static Consumer<JDialog> reply(Object[] message, int value) {
    // message is a one-slot array, so the lambda can hand the shown text back to the test; setting
    // the pane's value picks that option.
    return dialog -> {
      JOptionPane pane = all(dialog, JOptionPane.class).get(0);
      message[0] = pane.getMessage();
      pane.setValue(value);
    };
  }

  private void choose(String item, File file) throws Exception {
    answer(button(wall.getJMenuBar(), item)::doClick, chooser(file));
  }

  /** Whether this process still holds the file open. */
  private static boolean isOpen(File file) throws Exception {
    // Lists the links under /proc/self/fd, so it works only where that Linux directory exists. A
    // link that cannot be read counts as no match, and try-with-resources closes the directory
    // stream.
    try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
      return fds.anyMatch(fd -> {
        try { return Files.readSymbolicLink(fd).equals(file.toPath()); }
        catch (Exception e) { return false; }
      });
    }
  }

  @Test
  public void pasteAddsSelectedCopiesMovedByTwenty() throws Exception {
    draw(RECT, 100, 100, 200, 150);
    selectAll();
    menu("Copy");
    // Resetting the change flag after Copy shows that Paste alone marks the picture changed. The
    // first paste lands 20 to the right and down at (120,120). After Cut takes that copy away, the
    // second paste lands at (140,140).
    picture().resetChanged();
    menu("Paste");
    assertTrue(picture().hasChanged());
    assertEquals(new Rectangle(120, 120, 100, 50), selected()[0].getBounds());
    menu("Cut");
    assertEquals(1, selectAll().length);
    menu("Paste");
    assertEquals(new Rectangle(140, 140, 100, 50), selected()[0].getBounds());
    assertEquals(2, selectAll().length);
  }

  @Test
  public void newGivesAnEmptyPaneThatDraws() throws Exception {
    draw(RECT, 100, 100, 200, 150);
    selectAll();
    Picture old = picture();
    menu("New");
    assertNotSame(old, picture());
    assertEquals("The Wall", wall.getTitle());
    assertFalse(button(wall, "Line Color").isEnabled());
    assertEquals(0, selectAll().length);
    draw(LINE, 100, 100, 200, 100);
    assertEquals(1, selectAll().length);
  }

  @Test
  public void savedPictureOpensAgainAndCanBeEdited() throws Exception {
    File file = new File(folder.getRoot(), "picture.wall");
    draw(RECT, 100, 100, 200, 150);
    choose("Save As...", file);
    // Save As names the file in the title between angle brackets. The Save that follows answers no
    // dialog, so it writes to that same file.
    assertEquals("The Wall - <" + file + ">", wall.getTitle());
    draw(LINE, 100, 200, 200, 200);
    menu("Save");
    assertFalse(isOpen(file));
    menu("New");
    choose("Open", file);
    assertFalse(isOpen(file));
    assertEquals("The Wall - <" + file + ">", wall.getTitle());
    Glyph[] glyphs = selectAll();
    assertEquals(2, glyphs.length);
    assertEquals(new Rectangle(100, 100, 100, 50), glyphs[0].getBounds());

    // A click on empty space clears the selection, and a click on the rectangle's left edge
    // selects it alone. The drag then moves it by 10, 10, and Delete removes it, which shows that
    // the loaded glyphs can be edited.
    click(400, 400);
    click(100, 120);
    drag(100, 120, 110, 130);
    assertEquals(new Rectangle(110, 110, 100, 50), glyphs[0].getBounds());
    click("Delete");
    assertEquals(1, selectAll().length);
  }

  @Test
  public void openingAFileThatIsNoPictureSaysSo() throws Exception {
    File file = folder.newFile("notes.txt");
    Files.write(file.toPath(), "not a picture".getBytes());
    Object[] message = new Object[1];
    // The chooser is answered first, then the error message, whose text reply keeps for the
    // assertion.
    answer(button(wall.getJMenuBar(), "Open")::doClick, chooser(file),
        reply(message, JOptionPane.OK_OPTION));
    assertEquals("Invalid file format.", message[0]);
  }

  @Test
  public void exitAsksToSaveOnlyAChangedPictureAndCancelStays() throws Exception {
    // unchanged, Exit quits at once: System.exit cannot run here
    assertFalse(picture().hasChanged());
    draw(LINE, 100, 100, 200, 100);
    Object[] message = new Object[1];
    answer(button(wall.getJMenuBar(), "Exit")::doClick, reply(message, JOptionPane.CANCEL_OPTION));
    assertEquals("The file has changed, do you want to save?", message[0]);
    assertTrue(wall.isShowing());
    // Yes, then cancelling the file chooser, saves nothing and stays too
    answer(button(wall.getJMenuBar(), "Exit")::doClick, reply(message, JOptionPane.YES_OPTION),
        dialog -> all(dialog, JFileChooser.class).get(0).cancelSelection());
    assertTrue(wall.isShowing());
  }
}
