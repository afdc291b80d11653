import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This class listens for window closing event and
 * saves data if data has changed and only quits
 * the application if we have permission from the
 * user
 */
class TheWallWindowListener extends WindowAdapter{

  private final TheWall wall;

  TheWallWindowListener(TheWall wall){
    this.wall = wall;
  }

  /**
   * This method handles window closing event
   */
  public void windowClosing(WindowEvent e){
    wall.processExit();
  }
}
