import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

/**
 * This class creates a toolbar which contains buttons for various
 * glyphs that can be drawn in the drawing pane. This class also
 * handles the selection of any of these buttons.
 *
 */
public class TheWallGlyphToolBar extends JToolBar {
  
  /** This variable stores a toggle button to select a drawn shape */
  private final JToggleButton select = new JToggleButton();

  /** This variable stores a toggle button to draw a line */
  private final JToggleButton line = new JToggleButton();

  /** This variable stores a toggle button to draw a rectangle */
  private final JToggleButton rectangle = new JToggleButton();
  
  /** This variable stores a toggle button to draw a round rectangle */
  private final JToggleButton roundRect = new JToggleButton();
  
  /** This variable stores a toggle button to draw a polygon */
  private final JToggleButton poly = new JToggleButton();
  
  /** This variable stores a toggle button to draw an oval */
  private final JToggleButton oval = new JToggleButton();

  /** This variable stores a toggle button to draw an arc */
  private final JToggleButton arc = new JToggleButton();

  /** This variable stores a toggle button to draw a quadratic curve */
  private final JToggleButton qCurve = new JToggleButton();

  /** This variable stores a toggle button to draw a cubic curve */
  private final JToggleButton cCurve = new JToggleButton();

  /** This variable store the manager of the whole application */
  private final TheWallManager theManager;

  /** 
   * This constructor creates the tool bar, along with all the necessary
   * objects, like the buttons, and lays out the buttons in the
   * tool bar.
   *
   */
  public TheWallGlyphToolBar(TheWallManager theManager) {

    // we want the bar to be vertical
    setOrientation(SwingConstants.VERTICAL);

    // we do not want to allow the bar to come off the screen
    setFloatable(false);
    
    this.theManager = theManager;

    // add the buttons to the bar
    select.setIcon(new ImageIcon("select.gif"));
    select.setToolTipText("Select a shape or drag for multiple shapes.");
      
    line.setIcon(new ImageIcon("line.gif"));
    line.setToolTipText("Draw a line.");
       
    rectangle.setIcon(new ImageIcon("rect.gif"));
    rectangle.setToolTipText("Draw a rectangle.");

    roundRect.setIcon(new ImageIcon("roundRect.gif"));
    roundRect.setToolTipText("Draw a round rectangle.");
      
    poly.setIcon(new ImageIcon("poly.gif"));
    poly.setToolTipText("Draw a polygon.");
      
    oval.setIcon(new ImageIcon("oval.gif"));
    oval.setToolTipText("Draw an oval.");
      
    arc.setIcon(new ImageIcon("arc.gif"));
    arc.setToolTipText("Draw an arc.");
      
    qCurve.setIcon(new ImageIcon("qCurve.gif"));
    qCurve.setToolTipText("Draw a quadratic curve.");
      
    cCurve.setIcon(new ImageIcon("cCurve.gif"));
    cCurve.setToolTipText("Draw a cubic curve.");
      
    // we don't allow more than one button to be pushed on at a time
    ButtonGroup shapes = new ButtonGroup();
    shapes.add(select);
    shapes.add(line);
    shapes.add(rectangle);
    shapes.add(roundRect);
    shapes.add(poly);
    shapes.add(oval);
    shapes.add(arc);
    shapes.add(qCurve);
    shapes.add(cCurve);      
      
    // add listeners for all the buttons
    select.setVerticalTextPosition(AbstractButton.BOTTOM);
    select.setHorizontalTextPosition(AbstractButton.CENTER);
    select.addActionListener(new ActionListener() {

      // when the button is pressed, update the theManager
      public void actionPerformed(ActionEvent e) {
        TheWallGlyphToolBar.this.theManager.updateGlyphBuilder(null);
      } 
    });
    
    line.setVerticalTextPosition(AbstractButton.BOTTOM);
    line.setHorizontalTextPosition(AbstractButton.CENTER);
    line.addActionListener(new ActionListener() {

      // when the button is pressed, update the theManager
      public void actionPerformed(ActionEvent e) {
        TheWallGlyphToolBar.this.theManager.updateGlyphBuilder
          (LineBuilder.instance());
      } 
    });

    rectangle.setVerticalTextPosition(AbstractButton.BOTTOM);
    rectangle.setHorizontalTextPosition(AbstractButton.CENTER);
    rectangle.addActionListener(new ActionListener() {
      
      // when the button is pressed, update the theManager
      public void actionPerformed(ActionEvent e) {
        TheWallGlyphToolBar.this.theManager.updateGlyphBuilder
          (RectangleBuilder.instance());
      } 
    });
    roundRect.setVerticalTextPosition(AbstractButton.BOTTOM);
    roundRect.setHorizontalTextPosition(AbstractButton.CENTER);
    roundRect.addActionListener(new ActionListener() {

      // when the button is pressed, update the theManager
      public void actionPerformed(ActionEvent e) {
        TheWallGlyphToolBar.this.theManager.updateGlyphBuilder
          (RoundRectBuilder.instance());
      } 
    });
    
    poly.setVerticalTextPosition(AbstractButton.BOTTOM);
    poly.setHorizontalTextPosition(AbstractButton.CENTER);
    poly.addActionListener(new ActionListener() {

      // when the button is pressed, update the theManager
      public void actionPerformed(ActionEvent e) {
        TheWallGlyphToolBar.this.theManager.updateGlyphBuilder
          (PolygonBuilder.instance());
      } 
    });
    
    oval.setVerticalTextPosition(AbstractButton.BOTTOM);
    oval.setHorizontalTextPosition(AbstractButton.CENTER);
    oval.addActionListener(new ActionListener() {

      // when the button is pressed, update the theManager
      public void actionPerformed(ActionEvent e) {
        TheWallGlyphToolBar.this.theManager.updateGlyphBuilder
          (OvalBuilder.instance());
      } 
    });
    
    arc.setVerticalTextPosition(AbstractButton.BOTTOM);
    arc.setHorizontalTextPosition(AbstractButton.CENTER);
    arc.addActionListener(new ActionListener() {

      // when the button is pressed, update the theManager
      public void actionPerformed(ActionEvent e) {
        TheWallGlyphToolBar.this.theManager.updateGlyphBuilder
          (ArcBuilder.instance());
      } 
    });
    
    qCurve.setVerticalTextPosition(AbstractButton.BOTTOM);
    qCurve.setHorizontalTextPosition(AbstractButton.CENTER);
    qCurve.addActionListener(new ActionListener() {

      // when the button is pressed, update the theManager
      public void actionPerformed(ActionEvent e) {
        TheWallGlyphToolBar.this.theManager.updateGlyphBuilder
          (QuadCurveBuilder.instance());
      } 
    });
    
    cCurve.setVerticalTextPosition(AbstractButton.BOTTOM);
    cCurve.setHorizontalTextPosition(AbstractButton.CENTER);
    cCurve.addActionListener(new ActionListener() {

      // when the button is pressed, update the theManager
      public void actionPerformed(ActionEvent e) {
        TheWallGlyphToolBar.this.theManager.updateGlyphBuilder
          (CubicCurveBuilder.instance());
      } 
    });
      
    // add the buttons now
    add(select);
    addSeparator();
    add(line);
    add(rectangle);
    add(roundRect);
    add(poly);
    add(oval);
    add(arc);
    add(qCurve);
    add(cCurve); 

    // the select button is pressed by default
    select.doClick();
  }  
}
