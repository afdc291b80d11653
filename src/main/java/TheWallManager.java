import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Arrays;
import java.util.List;

/**
 * This class acts as the manager of the whole application - the drawing
 * pane, toolbars etc.
 *
 */
public class TheWallManager {

  /** This variable stores the drawing pane for the application */
  private Picture thePicture;

  /** This variable stores the toolbar that contains the glyph buttons */
  private TheWallGlyphToolBar glyphBar;

  /** This variable stores the toolbar that contains a few operations */
  private TheWallOperationsToolBar opBar;

  /** This variable stores the toolbar that modifies the properties of the 
   *  glyphs
   */
  private TheWallPropertiesToolBar propBar;

  /** The variable stores the main frame of the application */
  private TheWall theWall;

  /** This variable keeps the type of glyph builder that is currently active */
  private GlyphBuilder currentBuilder = null;     
  
  /**
   * This constructor initializes all the private variables and creates the
   * application frame.
   *
   */
  public TheWallManager() {

    // initialize all components of the application
    thePicture = new Picture(this);
    glyphBar = new TheWallGlyphToolBar(this);
    opBar = new TheWallOperationsToolBar(this);
    propBar = new TheWallPropertiesToolBar(this);
    theWall = new TheWall(this, thePicture, glyphBar, opBar, propBar);

    updateSelectedGlyphs();
  }


  /**
   * This method modifies the line color of the currently selected objects
   *
   * @parm color the new line color
   *
   */
  public void setLineColor(Color color) {

    // obtain the currently selected glyphs
    Glyph selectedGlyphs[] = thePicture.getSelectedGlyphs();

    // if nothing is selected, do nothing
    if(selectedGlyphs != null){
      for(int i=0; i < selectedGlyphs.length; i++){
        
        // this works for any shape, because color is a general property
        selectedGlyphs[i].setProperty("Color", color);
      }
    }
    refresh();
  }

  
  /**
   * This method modifies the fill color of the currently selected objects
   *
   * @parm color the new fill color
   *
   */
  public void setFillColor(Color color) {

    // obtain the currently selected glyphs
    Glyph selectedGlyphs[] = thePicture.getSelectedGlyphs();
    
    // if nothing is selected, do nothing
      if(selectedGlyphs != null){
        for(int i=0; i < selectedGlyphs.length; i++){
          
          // this works for any shape, because fill is a general property
          selectedGlyphs[i].setProperty("Fill", color);
        } 
      }
      refresh();
  }


  /**
   * This method modifies the line width of the currently selected objects
   *
   * @parm width the new line width
   *
   */
  public void setLineWidth(Integer width) {
    Glyph selectedGlyphs[] = thePicture.getSelectedGlyphs();
    if(selectedGlyphs != null){
      for(int i=0; i < selectedGlyphs.length; i++) {
        selectedGlyphs[i].setProperty("Thickness", width);  
      }
    }
    refresh();
  }
  
  
  /**
   * This method modifies the leading arrow (for a line) property of the 
   * currently selected objects.
   *
   * @parm arrow the new arrow value
   *
   */
  public void setLeadingArrow(Boolean arrow) {
    Glyph selectedGlyphs[] = thePicture.getSelectedGlyphs();
    if(selectedGlyphs != null){
      for(int i=0; i < selectedGlyphs.length; i++) {
        selectedGlyphs[i].setProperty("Arrow Start", arrow);
      }
    }
    refresh();
  }

  
  /**
   * This method modifies the trailing arrow (for a line) property of the 
   * currently selected objects.
   *
   * @parm arrow the new arrow value
   *
   */
  public void setTrailingArrow(Boolean arrow) {
    
    Glyph selectedGlyphs[] = thePicture.getSelectedGlyphs();
    if(selectedGlyphs != null){
      for(int i=0; i < selectedGlyphs.length; i++){
        selectedGlyphs[i].setProperty("Arrow End", arrow);
      }
    }
    refresh();
  }
  
  
  /**
   * This method changes the current drawing pane. It changes the appearance
   * of the main frame, and also changes various references in the application
   * to the new drawing pane.
   *
   */
  public void setPicture(Picture picture) {

    // change the reference to the current drawing pane
    thePicture = picture;

    // set this variable to be the new manager of the drawing pane
    thePicture.setManager(this);

    // set the glyph builder to be the current selected shape
    thePicture.setGlyphBuilder(currentBuilder);

    // change the reference of the drawing pane in the main frame
    theWall.setPicture(thePicture);

    // nothing is selected in the new drawing pane
    updateSelectedGlyphs();

    refresh();
  }

  
  /**
   * This method is called when a toggle glyph button is pressed in the 
   * toolbar. This method handles the change in the glyph builder. The
   * drawing pane gets this new builder.
   *
   * @parm glyphBuilder the new glyph builder - if null, then the selection
   *       button of the glyph toolbar is selected.
   *
   */
  public void updateGlyphBuilder(GlyphBuilder glyphBuilder){
    currentBuilder = glyphBuilder;
    thePicture.setGlyphBuilder(currentBuilder);
  }  

  
  /**
   * This method removes the selected objects from their original positions
   * and adds the objects at the end of the list of objects in the drawing
   * pane.
   *
   */
  public void toFront() {
    thePicture.toFront();
    refresh();
  }


  /**
   * This method removes the selected objects from their original positions
   * and adds the objects at the beginning of the list of objects in the 
   * drawing pane.
   *
   */
  public void toBack() {
    thePicture.toBack();
    refresh();
  }


  /**
   * This method turns each selected object a quarter turn to the left
   * (counter-clockwise on the screen) about the centre of its bounds.
   *
   */
  public void rotateLeft() {
    rotate(1);
  }


  /**
   * This method turns each selected object a quarter turn to the right
   * (clockwise on the screen) about the centre of its bounds.
   *
   */
  public void rotateRight() {
    rotate(-1);
  }


  /**
   * This method moves every bound point of each selected object a quarter
   * turn about the centre of that object's bounds: a point at offset
   * (dx, dy) goes to (dy, -dx) for left (turn 1), to (-dy, dx) for right
   * (turn -1).
   *
   */
  private void rotate(int turn) {
    Glyph selectedGlyphs[] = thePicture.getSelectedGlyphs();
    if(selectedGlyphs != null){
      for(int i=0; i < selectedGlyphs.length; i++){
        Rectangle bounds = selectedGlyphs[i].getBounds();
        double centerX = bounds.getCenterX();
        double centerY = bounds.getCenterY();
        List points = selectedGlyphs[i].getBoundPoints();
        for(int j=0; j < points.size(); j++){
          Point p = (Point) points.get(j);
          points.set(j, new Point(
            (int) Math.round(centerX + turn * (p.y - centerY)),
            (int) Math.round(centerY - turn * (p.x - centerX))));
        }
        selectedGlyphs[i].setBoundPoints(points);
      }
    }
    refresh();
  }
  
  
  /***
   * This method groups all the selected objects into a Composite.
   *
   */
  public void group(){
    Glyph[] selectedGlyphs = thePicture.getSelectedGlyphs();
    if(selectedGlyphs != null){
      Composite composite = new Composite(Arrays.asList(selectedGlyphs));
      thePicture.removeSelectedGlyphs();
      thePicture.addGlyph(composite);
    }
    refresh();
  }
  
  
  /***
   * This method ungroups all the selected objects into their respective
   * composites - one level is taken out now. This operation does not go
   * into contained Composites, to ungroup the contained Composites, one 
   * must perform the ungroup operation multiple times.
   *
   */
  public void ungroup(){
    thePicture.degroup(false);
    refresh();
  }
  
  
  /***
   * This method completely ungroups all the selected objects into their
   * respective composites. This operation goes into contained Composites
   * and ungroups all the levels.
   *
   */
  public void ungroupAll(){
    thePicture.degroup(true);
    refresh();
  }
  
  
  /***
   * This method refreshes the colors, objects etc on the drawing pane.
   *
   */
  public void refresh(){
    thePicture.repaint();
  }
  
  
  /***
   * This method deletes all the selected objects from the drawing pane,
   * and refreshes the contents of the drawing pane.
   *
   */
  public void delete(){
    thePicture.removeSelectedGlyphs();
    refresh();
  }


  /**
   * This method changes the settings in the properties toolbar according
   * to the objects that are currently selected.
   *
   */
  public void updateSelectedGlyphs(){
    Glyph selectedGlyphs[] = thePicture.getSelectedGlyphs();
    if(selectedGlyphs == null){
      propBar.setOperations(null);
    } else if(selectedGlyphs.length == 1){
      propBar.setOperations(selectedGlyphs[0]);
    } else {
      propBar.setOperations(null);
    }
  }
}
