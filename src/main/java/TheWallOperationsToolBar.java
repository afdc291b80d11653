import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

/**
 * This class creates a toolbar with buttons for refreshing the drawing pane,
 * deleting objects, grouping objects etc. This class also lays out the buttons
 * in the toolbar.
 *
 */
public class TheWallOperationsToolBar extends JToolBar {
  
  /** This variable stores a JButton which is used to refresh the drawing pane */
  private final JButton refresh = new JButton();

  /** This variable stores a JButton which is used to delete objects */
  private final JButton delete = new JButton();

  /** This variable stores a JButton which is used to group objects */
  private final JButton group = new JButton();

  /** This variable stores a JButton which is used to ungroup objects */
  private final JButton ungroup = new JButton();

  /** 
   * This variable stores a JButton which is used to bring the drawn objects
   * forward
   */
  private final JButton forward = new JButton();

  /** 
   * This variable stores a JButton which is used to send the drawn objects
   * backward
   */
  private final JButton backward = new JButton();

  /**
   * This variable stores a JButton which is used to rotate all selected objects
   * to the left
   */
  private final JButton rotateLeft = new JButton();

  /**
   * This variable stores a JButton which is used to rotate all selected objects
   * to the right
   */
  private final JButton rotateRight = new JButton();  

  /** This variable stores the manager of the whole application */
  private TheWallManager theManager;
      
  /**
   * This constructor creates the toolbar and all the required buttons,
   * and lays out the buttons in the toolbar.
   *
   */
  public TheWallOperationsToolBar(TheWallManager theManager) {
       
    // we want the bar to be horizontal
    setOrientation(SwingConstants.HORIZONTAL);
    
    // we don't want to allow the bar to come off the frame
    setFloatable(false);
          
    this.theManager = theManager;
    
    // add the buttons to the toolbar
    refresh.setText("Refresh");
    refresh.setIcon(new ImageIcon("refresh.gif"));
    refresh.setVerticalTextPosition(AbstractButton.BOTTOM);
    refresh.setHorizontalTextPosition(AbstractButton.CENTER);
    refresh.addActionListener(new ActionListener() {

      // when the button is pressed, tell the theManager
      public void actionPerformed(ActionEvent e) {
        TheWallOperationsToolBar.this.theManager.refresh();
      } 
    });
      
    delete.setText("Delete");
    delete.setIcon(new ImageIcon("delete.gif"));
    delete.setVerticalTextPosition(AbstractButton.BOTTOM);
    delete.setHorizontalTextPosition(AbstractButton.CENTER);
    delete.addActionListener(new ActionListener() {

      // when the button is pressed, tell the theManager
      public void actionPerformed(ActionEvent e) {
        TheWallOperationsToolBar.this.theManager.delete();
      } 
    });
      
    group.setText("Group");
    group.setIcon(new ImageIcon("group.gif"));     
    group.setVerticalTextPosition(AbstractButton.BOTTOM);
    group.setHorizontalTextPosition(AbstractButton.CENTER);
    group.addActionListener(new ActionListener() {

      // when the button is pressed, tell the theManager
      public void actionPerformed(ActionEvent e) {
        TheWallOperationsToolBar.this.theManager.group();
      } 
    });
    
    ungroup.setText("Ungroup");
    ungroup.setIcon(new ImageIcon("ungroup.gif"));
    ungroup.setVerticalTextPosition(AbstractButton.BOTTOM);
    ungroup.setHorizontalTextPosition(AbstractButton.CENTER);
    ungroup.addActionListener(new ActionListener() {

      // when the button is pressed, tell the theManager
      public void actionPerformed(ActionEvent e) {
        TheWallOperationsToolBar.this.theManager.ungroup();
      } 
    });
      
    forward.setText("Bring Forward");
    forward.setIcon(new ImageIcon("forward.gif"));
    forward.setVerticalTextPosition(AbstractButton.BOTTOM);
    forward.setHorizontalTextPosition(AbstractButton.CENTER);
    forward.addActionListener(new ActionListener() {

      // when the button is pressed, tell the theManager
      public void actionPerformed(ActionEvent e) {
        TheWallOperationsToolBar.this.theManager.toFront();
      } 
    });
      
    backward.setText("Send Backward");
    backward.setIcon(new ImageIcon("backward.gif"));
    backward.setVerticalTextPosition(AbstractButton.BOTTOM);
    backward.setHorizontalTextPosition(AbstractButton.CENTER);
    backward.addActionListener(new ActionListener() {

      // when the button is pressed, tell the theManager
      public void actionPerformed(ActionEvent e) {
        TheWallOperationsToolBar.this.theManager.toBack();
      } 
    });
      
    rotateLeft.setText("Rotate Left");
    rotateLeft.setIcon(new ImageIcon("rotate_left.gif"));
    rotateLeft.setVerticalTextPosition(AbstractButton.BOTTOM);
    rotateLeft.setHorizontalTextPosition(AbstractButton.CENTER);
    rotateLeft.addActionListener(new ActionListener() {

      // when the button is pressed, tell the theManager
      public void actionPerformed(ActionEvent e) {
        TheWallOperationsToolBar.this.theManager.rotateLeft();
      } 
    });
    
    rotateRight.setText("Rotate Right");
    rotateRight.setIcon(new ImageIcon("rotate_right.gif"));     
    rotateRight.setVerticalTextPosition(AbstractButton.BOTTOM);
    rotateRight.setHorizontalTextPosition(AbstractButton.CENTER);
    rotateRight.addActionListener(new ActionListener() {

      // when the button is pressed, tell the theManager
      public void actionPerformed(ActionEvent e) {
        TheWallOperationsToolBar.this.theManager.rotateRight();
      } 
    });
      
    // add the buttons, along with the separators
    add(refresh);
    add(delete);
      
    addSeparator();
      
    add(group);
    add(ungroup);
      
    addSeparator();
      
    add(forward);
    add(backward);
      
    addSeparator();
      
    add(rotateLeft);
    add(rotateRight);
  }
}
