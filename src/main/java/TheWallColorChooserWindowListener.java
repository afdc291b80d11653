import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * WindowListener that is called to reset color if closing
 * of the color chooser is done.
 *
 */
class TheWallColorChooserWindowListener extends WindowAdapter{

  private final TheWallColorChooser chooser;

  TheWallColorChooserWindowListener(TheWallColorChooser chooser){
    this.chooser = chooser;
  }

  /**
   * This method gets and handles the window closing operation. In this
   * case, this method resets the color to color at time of creation of
   * the color choooser.
   *
   */
  public void windowClosing(WindowEvent e){
    chooser.closeWindow(false);
  }
}
