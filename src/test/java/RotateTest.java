import static org.junit.Assert.assertEquals;

import java.awt.Point;
import java.util.Arrays;

import org.junit.Test;

/** Rotate Left and Rotate Right turn each selected shape a quarter turn. */
public class RotateTest extends WallTestCase {

  @Test
  public void rotateLeftTurnsALineCounterClockwise() throws Exception {
    draw(LINE, 100, 100, 200, 100);
    selectAll();
    click("Rotate Left");
    assertEquals(Arrays.asList(new Point(150, 150), new Point(150, 50)), selected()[0].getBoundPoints());
  }

  @Test
  public void rotateRightTurnsAGroupAboutItsCentre() throws Exception {
    groupRectangleAndLine();
    selectAll();
    click("Rotate Right");
    // the rectangle's lower right and upper left corners, then the line's ends
    assertEquals(Arrays.asList(new Point(200, 200), new Point(150, 100), new Point(100, 100),
        new Point(100, 200)), selected()[0].getBoundPoints());
  }
}
