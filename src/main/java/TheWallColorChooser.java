import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class creates a color chooser, that allows the user to
 * select a color or transparancy
 *
 */
public class TheWallColorChooser extends JDialog implements ActionListener {

  /** This variable stores the color chooser to select the color */
  private JColorChooser colorChooser;

  /** This variable stores the currently selected color */
  private Color currentColor;

  /** This variable stores the initial color of the color chooser */
  private Color initialColor;

  /** This variable stores a check box to toggle transparancy */
  private JCheckBox transCheckBox;
  
  /**
   * This constructor creates a new color chooser with its parent 
   * pointed to by frame, and initial color color.
   *
   */
  public TheWallColorChooser(Frame frame, Color color) {

    // initialize the parent frame
    super(frame, "The Wall Color Chooser", true);

    // initialize the window
    setSize(450, 350);

    // initialize the colors
    currentColor = color;
    initialColor = color;

    // add a window listener to reset the colors onClose
    addWindowListener(new TheWallColorChooserWindowListener(this));

    Container contentPane = getContentPane();

    // intialize the color chooser
    if(color != null){
      colorChooser = new JColorChooser(color);
    } else {
      colorChooser = new JColorChooser();
    }

    // add a change listener to modify the currently selected color
    colorChooser.getSelectionModel().addChangeListener(new ChangeListener(){
      public void stateChanged(ChangeEvent c){
        updateColorChosen();
      }
    });

    contentPane.add(colorChooser, BorderLayout.CENTER);

    // create a preview panel
    JPanel previewPanel = new JPanel(new BorderLayout());
    
    // create a panel for the transparancy check box
    JPanel upperPanel = new JPanel(new FlowLayout());

    // check box that enables transparancy
    transCheckBox = new JCheckBox("Transparancy");
    transCheckBox.addActionListener(this);

    if(color == null){
      transCheckBox.setSelected(true);
    }

    // add the check box to the panel
    upperPanel.add(transCheckBox);

    // add the transparancy panel to the preview panel
    previewPanel.add(upperPanel, BorderLayout.NORTH);

    JPanel lowerPanel = new JPanel(new FlowLayout());

    // button to accept the color
    JButton okButton = new JButton("OK");
    okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e){
        closeWindow(true);
      }
    });

    // button to restore the initial color
    JButton cancelButton = new JButton("Cancel");
    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e){
        closeWindow(false);
      }
    });

    // add the buttons to the panel
    lowerPanel.add(okButton);
    lowerPanel.add(cancelButton);

    // add the button panel to the preview panel
    previewPanel.add(lowerPanel, BorderLayout.SOUTH);

    // set the preview panel to be the preview panel for the color chooser
    colorChooser.setPreviewPanel(previewPanel);
  }


  /**
   * This method closes the window after updating if necessary
   *
   * @param okay true if the button pressed was "ok"; false otherwise.
   *
   */
  final void closeWindow(boolean okay){
    if(!okay){
      currentColor = initialColor;
    }
    setVisible(false);
  }


  /**
   * this method updates the color that is currently selected
   *
   */
  private void updateColorChosen(){
    if(currentColor != null){
      currentColor = colorChooser.getColor();
    }
  }
  
  /**
   * This method displays the color chooser, and returns the selected
   * color
   *
   * @return the selected color, returns null if the color is transparent
   *
   */
  public Color getColor(){
    show();
    return currentColor;
  }


  /**
   * This method gets called when the transparency check box is pressed.
   *
   */
  public void actionPerformed(ActionEvent e){
    if(transCheckBox.isSelected()) {
      currentColor = null;
    } else {
      currentColor = colorChooser.getColor();
    }
  }
}
