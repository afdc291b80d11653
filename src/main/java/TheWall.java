import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * This class represents the main frame of the application. This class
 * handles the menu for the application, and adds the drawing pane and
 * tool bars to the frame.
 *
 */
public class TheWall extends JFrame{

  /** This variable stores the drawing pane for the application */
  private Picture aPicture;

  /** This variable stores the manager of the whole application */
  private TheWallManager theManager;

  /** This variable creates a file chooser to open and save files */
  private final JFileChooser fChooser = new JFileChooser();

  /** This variable keeps track of the current file which is opened or saved */
  private File currentFile;

  private TheWallPropertiesToolBar propertiesToolBar;

  private TheWallOperationsToolBar operationsToolBar;

  private TheWallGlyphToolBar glyphToolBar;


  /** This variable stores the copied objects from the copy and cut operation */
  private Glyph copy[] = null;


  /**
   * This constructor creates the main frame of the application, along with
   * the menu and toolbars required.
   */
  public TheWall(TheWallManager theManager, Picture aPicture,
                 TheWallGlyphToolBar glyphToolBar,
                 TheWallOperationsToolBar operationsToolBar,
                 TheWallPropertiesToolBar propertiesToolBar) {

    super("The Wall");

    // initialize the private variables
    this.theManager = theManager;
    this.aPicture = aPicture;
    this.propertiesToolBar = propertiesToolBar;
    this.operationsToolBar = operationsToolBar;
    this.glyphToolBar = glyphToolBar;

    // no file is selected yet
    currentFile = null;

    // initialize the frame
    setSize(750, 700);
    getContentPane().setLayout(new BorderLayout());
    setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

    // add a WindowListener to save the contents of the drawing pane
    addWindowListener(new TheWallWindowListener(this));

    // add the drawing pane and toolbars to the frame
    getContentPane().add(aPicture, BorderLayout.CENTER);
    getContentPane().add(operationsToolBar, BorderLayout.NORTH);
    getContentPane().add(propertiesToolBar, BorderLayout.SOUTH);
    getContentPane().add(glyphToolBar, BorderLayout.WEST);

    // add a menu to the frame
    setJMenuBar(initMenuBar());

    show();
  }

  /** Creates a TheWallManager. */
  public static void main(String args[]) {
    new TheWallManager();
  }
  
  /**
   * This method changes the current drawing pane with a new one. 
   *
   */
  public void setPicture(Picture aPicture) {
    
    // remove the old pane
    getContentPane().remove(this.aPicture);

    // reset the pane
    this.aPicture = aPicture;

    // add the new pane
    getContentPane().add(this.aPicture);

    // recompute the layout
    validate();

    // repaint the contents
    this.aPicture.repaint();
  }
  
  /**
   * This method should be called before quitting the application. It
   * checks whether any changes have been done since the last save, and
   * if there are any, then it allows the user to save the contents
   * before quitting.
   *
   */
  final void processExit() {

    if (aPicture.hasChanged()) {

      int choice =
        JOptionPane.showConfirmDialog
        (this, "The file has changed, do you want to save?");
      
      if (choice != JOptionPane.CANCEL_OPTION && choice != JOptionPane.CLOSED_OPTION) {
        
        // user wants to save; if nothing was saved, stay
        if (choice == JOptionPane.YES_OPTION && !save())
          return;
        
        // quit the application
        System.exit(0);
      }
    } else {
      System.exit(0);
    }
  }


  /**
   * This method saves the contents of the drawing pane into a file. If a
   * file has not been specified, then "Save As..." is called.
   *
   * @return true, if the operation is successful; 
   *         false, otherwise.
   *
   */
  private boolean save() {
    boolean saved = false;
    if(currentFile == null) {
      // if no file is currently opened then save as
      saved = saveAs();
    } else {
      try (ObjectOutputStream output = 
          new ObjectOutputStream(new FileOutputStream(currentFile))) {
        output.writeObject(aPicture);
        aPicture.resetChanged();
        saved = true;
      } catch(FileNotFoundException e){
        JOptionPane.showMessageDialog(this, "File not found.");
      } catch(IOException e){
        e.printStackTrace();
        JOptionPane.showMessageDialog(this, "Error reading file.");
      }
    }
    return saved;
  }

  
  /**
   * This method saves the contents of the drawing pane into a file.
   * It allows the user to choose the file.
   *
   * @return true, if the operation is successful; 
   *         false, otherwise.
   *
   */ 
  private boolean saveAs() {
    int result = fChooser.showSaveDialog(this);
    boolean saved = false;
    if(result == JFileChooser.APPROVE_OPTION){
      currentFile = fChooser.getSelectedFile();
      setTitle("The Wall - <" + currentFile + ">");
      saved = save();
    }
    return saved;
  }


  /**
   * This method opens a file containing the saved contents of the drawing pane.
   *
   * @return the Picture read from the file, otherwise null, if operation fails.
   *
   */
  private Picture openPicture() {
    int result = fChooser.showOpenDialog(this);
    Picture picture = null;
    try {
      if(result == JFileChooser.APPROVE_OPTION){
        currentFile = fChooser.getSelectedFile();
        setTitle("The Wall - <" + currentFile + ">");
        try (ObjectInputStream objectIn = 
            new ObjectInputStream(new FileInputStream(currentFile))) {
          picture = (Picture)objectIn.readObject();
        }
      }
    } catch(ClassNotFoundException e) {
      JOptionPane.showMessageDialog(this, "Invalid file format.");
    } catch(IOException e) {
      JOptionPane.showMessageDialog(this, "Invalid file format.");
    }
    return picture;
  }


  /**
   * This method creates and initializes the menu for the application. 
   *
   * @return the newly created menu bar
   *
   */
  private JMenuBar initMenuBar() {
  
    JMenuBar jMenuBar = new JMenuBar();

    // Create the three Menus
    JMenu menuFile = new JMenu("File");
    JMenu menuEdit = new JMenu("Edit");
    JMenu menuView = new JMenu("View");

    // Create the File menu
    JMenuItem itemNew = new JMenuItem("New");
    itemNew.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // let the manager swap in the new pane so it works on the same one
        theManager.setPicture(new Picture(theManager));
        currentFile = null;
        setTitle("The Wall");
      }
    });

    JMenuItem itemOpen = new JMenuItem("Open");
    itemOpen.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Picture picture = openPicture();
        if (picture != null){
          picture.resetChanged();
          theManager.setPicture(picture);
        }
      }
    });

    JMenuItem itemSave = new JMenuItem("Save");
    itemSave.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        save();
      }
    });

    JMenuItem itemSaveAs = new JMenuItem("Save As...");
    itemSaveAs.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        saveAs();
      }
    });

    JMenuItem itemExit = new JMenuItem("Exit");
    itemExit.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        processExit();
      }
    });
    
    JMenuItem itemGroup = new JMenuItem("Group");
    itemGroup.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        theManager.group();
      }
    });
    
    JMenuItem itemUngroup = new JMenuItem("Ungroup");
    itemUngroup.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        theManager.ungroup();
      }
    });

    JMenuItem itemUngroupAll = new JMenuItem("Ungroup All");
    itemUngroupAll.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        theManager.ungroupAll();
      }
    });

    JMenuItem itemRefresh = new JMenuItem("Refresh");
    itemRefresh.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        theManager.refresh();
      }
    });

    menuView.add(itemGroup);
    menuView.add(itemUngroup);   
    menuView.add(itemUngroupAll);
    menuView.addSeparator();
    menuView.add(itemRefresh);

    JMenuItem itemCopy = new JMenuItem("Copy");
    itemCopy.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Glyph copySelected[] = aPicture.getSelectedGlyphs();
        if (copySelected != null) {
          copy = new Glyph[copySelected.length];
          for (int i = 0; i < copySelected.length; i++) {
            copy[i] = copySelected[i].copy();
          }
        }
      }
    });
    JMenuItem itemCut = new JMenuItem("Cut");
    itemCut.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Glyph copySelected[] = aPicture.getSelectedGlyphs();
        if (copySelected != null) {
          copy = new Glyph[copySelected.length];
          for (int i = 0; i < copySelected.length; i++) {
            copy[i] = copySelected[i].copy();
          }
        }
        aPicture.removeSelectedGlyphs();
        theManager.refresh();
      }
    });
    JMenuItem itemPaste = new JMenuItem("Paste");
    itemPaste.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if(copy != null){
          for (int i = 0; i < copy.length; i++) {
            aPicture.pasteGlyph(copy[i].copy());
          }
        }
        theManager.refresh();
      }
    });
    JMenuItem itemDelete = new JMenuItem("Delete");
    itemDelete.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        theManager.delete();
      }
    });

    menuEdit.add(itemCopy);
    menuEdit.add(itemCut);
    menuEdit.add(itemPaste);
    menuEdit.add(itemDelete);

    menuFile.add(itemNew);
    menuFile.add(itemOpen);
    menuFile.add(itemSave);
    menuFile.add(itemSaveAs);
    menuFile.add(itemExit);

    jMenuBar.add(menuFile);
    jMenuBar.add(menuEdit);
    jMenuBar.add(menuView);

    return jMenuBar;
  }
}
