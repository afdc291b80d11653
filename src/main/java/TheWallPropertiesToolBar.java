/*
 * A Swing toolbar for editing drawing properties: line colour, fill colour, line width, and
 * leading and trailing arrows. Each button, combo box or toggle calls a setter that updates the
 * widget and, for width and arrows, the matching TheWallManager setter. Colour changes reach the
 * manager only through the choose methods. setOperations works the other way: it loads a glyph's
 * properties into the widgets and enables only the ones that glyph lists. A colour button stores
 * its state in its own background and label, where a "Transparant" label stands for a null colour.
 */
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

public class TheWallPropertiesToolBar extends JToolBar {
  
  //Het knopje om de lijnkleur te selecteren
  private final JButton lineColor = new JButton();
  
  //Het knopje om de vullijnkleur te selecteren
  private final JButton fillColor = new JButton();
  
  //Het combobox om de lijndikte te aan te passen
  private final JComboBox lineWidth = new JComboBox();
  
  //Het knopje om een arrow aan de voorkant aan resp. uit te zetten
  private final JToggleButton leadArrow = new JToggleButton();
  
  //Het knopje om een arrow aan de achterkant aan resp. uit te zetten
  private final JToggleButton trailArrow = new JToggleButton();
  
  //De kleur waaruit gekozen kan worden
  private TheWallColorChooser colorChooser;
  
  //De gekozen kleur si standaard zwart
  public static final Color DEFAULT_LINE_COLOR = Color.black;
  
  /**
   * Null means no fill colour, which setFillColor shows as a white button labelled "Transparant
   * Fill".
   */
  public static final Color DEFAULT_FILL_COLOR = null;
  
  //De gekozen lijndikte is standaard 1
  public static final Integer DEFAULT_LINE_WIDTH = new Integer(1);
  
  public static final boolean DEFAULT_LEAD_ARROW = false;
  
  public static final boolean DEFAULT_TRAIL_ARROW = false;
  
  /**
   * The combo box loop runs while i < MAX_LINE_WIDTH, so it offers widths 0 through 9.
   */
  public static final int MAX_LINE_WIDTH = 10;
  private TheWallManager theManager;
  
  public TheWallPropertiesToolBar(TheWallManager theManager) {
    setOrientation(JToolBar.HORIZONTAL);
    setFloatable(false);
    setLayout(new FlowLayout());
    // Must be assigned before the default-width and arrow setters below, because those forward to
    // the manager.
    this.theManager = theManager;
    
    lineColor.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
        chooseLineColor();
      }
    });
    setLineColor(DEFAULT_LINE_COLOR);
    setFillColor(DEFAULT_FILL_COLOR);
    fillColor.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
        chooseFillColor();
      }
    });
    for (int i = 0; i < MAX_LINE_WIDTH; i++) {
      lineWidth.addItem(new Integer(i));
    }
    lineWidth.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e) {
        setLineWidth((Integer)lineWidth.getSelectedItem());
      }
    });
    
    JPanel panel = new JPanel(new FlowLayout());
    panel.add(new JLabel("Line Width: "));
    setLineWidth(DEFAULT_LINE_WIDTH);
    panel.add(lineWidth);
    
    leadArrow.setText("Leading Arrow");
    leadArrow.setIcon(new ImageIcon("lead_arrow.gif"));
    leadArrow.setVerticalTextPosition(SwingConstants.CENTER);
    leadArrow.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e) {
        setLeadArrow(leadArrow.isSelected());
      }
    });
    // Each default arrow setting is pushed to the manager here as well as shown on the toggle.
    setLeadArrow(DEFAULT_LEAD_ARROW);
    
    
    trailArrow.setText("Trailing Arrow");
    trailArrow.setIcon(new ImageIcon("trail_arrow.gif"));
    trailArrow.setVerticalTextPosition(SwingConstants.CENTER);
    trailArrow.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
        setTrailArrow(trailArrow.isSelected());
      }
    });
    
    setTrailArrow(DEFAULT_TRAIL_ARROW);
    
    add(lineColor);
    add(fillColor);
    addSeparator();
    add(panel);
    addSeparator();
    add(leadArrow);
    add(trailArrow);
  }
  
  /**
   * The label's text colour is chosen for contrast: white on colours isDark accepts, black
   * otherwise.
   */
  public void setLineColor(Color color){
    if (color == null)
    {
       lineColor.setBackground(Color.white);
       lineColor.setForeground(Color.black);
       lineColor.setText("Transparant Line");
    }
    else if (isDark(color)) {
      lineColor.setBackground(color);
      lineColor.setForeground(Color.white);
      lineColor.setText("Line Color");
    }
    else {
      lineColor.setBackground(color);
      lineColor.setForeground(Color.black);
      lineColor.setText("Line Color");   
    }
  }
  
  public void setFillColor(Color color) {
    if (color == null)
    {
       fillColor.setBackground(Color.white);
       fillColor.setForeground(Color.black);
       fillColor.setText("Transparant Fill");
    }
    else if (isDark(color)){
      fillColor.setBackground(color);
      fillColor.setForeground(Color.white);
      fillColor.setText("Fill Color");
    }
    else {
      fillColor.setBackground(color);
      fillColor.setForeground(Color.black);
      fillColor.setText("Fill Color");
    }
  }
  
  /**
   * The chooser opens with the current colour, or null when the label shows transparency, and
   * getColor's result is shown on the button and sent to the manager.
   */
  public void chooseLineColor() {
    Color defaultColor = lineColor.getBackground();
    if (lineColor.getText().equals("Transparant Line"))
      defaultColor = null;
    colorChooser = new TheWallColorChooser(null, defaultColor);
    Color chosenColor = colorChooser.getColor();
    setLineColor(chosenColor);
    theManager.setLineColor(chosenColor);
  }
  
  public void chooseFillColor() {
    Color defaultColor = fillColor.getBackground();
    if (fillColor.getText().equals("Transparant Fill"))
      defaultColor = null;
    colorChooser = new TheWallColorChooser(null, defaultColor);
    Color chosenColor = colorChooser.getColor();
    setFillColor(chosenColor);
    theManager.setFillColor(chosenColor);
  }
  
  /**
   * Called by the combo box listener, by the constructor and by updateWidth, so loading a glyph
   * also sends its width to the manager.
   */
  public void setLineWidth(Integer width) {
    lineWidth.setSelectedItem(width);
    theManager.setLineWidth(width);
  }
  
  /**
   * Unlike updateStartArrow, this also forwards the state to the manager, so use it for
   * user-driven changes.
   */
  public void setLeadArrow(boolean selected) {
    leadArrow.setSelected(selected);
    theManager.setLeadingArrow(new Boolean(selected));
  }
  
  public void setTrailArrow(boolean selected) {
    trailArrow.setSelected(selected);
    theManager.setTrailingArrow(new Boolean(selected));
  }
  
  /**
   * Uses the HSB brightness, which is the largest RGB component divided by 255. Gray (128,128,128)
   * gives about 0.50, so it is dark. Pure red gives 1.0 and light gray 230 gives about 0.902, so
   * neither is dark.
   */
  public boolean isDark(Color color) {
    boolean dark = false;
    float brightness = Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), null)[2];
    if (brightness <= 0.9) {
      dark = true;
    }
    return dark;
  }
  
  /**
   * With a null glyph the name list is empty, so every control is disabled. The placeholder
   * DrawableLine only gives the getProperty calls a receiver, and its values are never applied.
   */
  public void setOperations(Glyph glyph) {
    List names;
    Glyph actual;
    if (glyph == null) {
      names = Collections.EMPTY_LIST;
      actual = new DrawableLine(0,0,0,0);
    }
    else {
    names = Arrays.asList(glyph.getPropertyNames());
    actual = glyph;
    }
    
    // A control is enabled only when the glyph names that exact property string, and its value is
    // applied only in that case.
    updateLineColor(names.contains("Color"), actual.getProperty("Color"));
    updateFillColor(names.contains("Fill"), actual.getProperty("Fill"));
    updateWidth(names.contains("Thickness"), actual.getProperty("Thickness"));
    updateStartArrow(names.contains("Arrow Start"), actual.getProperty("Arrow Start"));
    updateEndArrow(names.contains("Arrow End"), actual.getProperty("Arrow End"));    
  }
  
  private void updateLineColor(boolean actie, Object prop){
    lineColor.setEnabled(actie);
    if (actie) {
      // Only the button is updated here; the manager gets no call, in contrast to chooseLineColor.
      setLineColor((Color) prop);
    }
  }
  
  private void updateFillColor(boolean actie, Object prop) {
    fillColor.setEnabled(actie);
    if (actie) {
      setFillColor((Color) prop);
    }
  }
  
  private void updateWidth(boolean actie, Object prop) {
    lineWidth.setEnabled(actie);
    if (actie){
      setLineWidth((Integer) prop);
    }
  }
  
  private void updateStartArrow(boolean actie, Object prop) {
    leadArrow.setEnabled(actie);
    if (actie) {
      // Sets the toggle directly instead of calling setLeadArrow, so the manager is not told about
      // the loaded value.
      leadArrow.setSelected(((Boolean)prop).booleanValue());
    }
  }
  
  private void updateEndArrow(boolean actie, Object prop) {
    trailArrow.setEnabled(actie);
    if (actie){
      // Like updateStartArrow, this updates only the toggle and not the manager.
      trailArrow.setSelected(((Boolean)prop).booleanValue());
    }
  }
    
}
