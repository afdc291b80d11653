import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

/**
 * A graphic picture composed of Drawable figures (Glyphs).
 *
 */
public class Picture extends javax.swing.JComponent
        implements java.io.Serializable, javax.swing.event.MouseInputListener {

    // for drawing handles
    private static final Rectangle boundPoint = new Rectangle(0, 0, 7, 7);

    // for drawing a rectangle to select a group of objects
    private static final float dash1[] = {10.0f};
    /**
     * Dash pattern of 10 pixels drawn, then 10 skipped; used only for the group-selection fence.
     */
    private static final BasicStroke dashed =
            new BasicStroke(1.0f,
                    BasicStroke.CAP_BUTT,
                    BasicStroke.JOIN_MITER,
                    10.0f,
                    dash1,
                    0.0f);
    /**
     * Plain 1-pixel solid stroke, used for handle outlines and restored after the fence is drawn.
     */
    private static final BasicStroke normal = new BasicStroke();

    // the parent TheWallManager
    private transient TheWallManager manager;
    // the drawable elements stored as a list
    private java.util.List glyphs = new java.util.ArrayList();
    // a DrawableBuilder
    private transient GlyphBuilder gBuild;
    // the current selected elements.
    private transient java.util.List selectedGlyphs = new java.util.ArrayList();
    // previous mouse location
    private transient java.awt.Point prevLoc;
    // the current points with first one selected,
    // for selected figures
    private transient java.util.List boundPoints = null;
    // selected point
    private transient int selectedBoundPoint = -1;
    // has picture changed?
    private boolean hasChanged = false;
    // As glyph is being selected.
    private transient Rectangle groupSelect = null;

    public Picture(TheWallManager m) {
        // Press, drag, click and cut all notify the manager, so it must be non-null before mouse
        // events arrive.
        manager = m;
        this.addMouseMotionListener(this);
        this.addMouseListener(this);

        // double buffering
        this.setDoubleBuffered(true);
    }

    public void setGlyphBuilder(GlyphBuilder gb) {
        gBuild = gb;
    }

    public void setManager(TheWallManager m) {
        manager = m;
    }

    /**
     * @return currently selected Glyphs(s)
     */
    public Glyph[] getSelectedGlyphs() {
        // Returns null rather than an empty array when nothing is selected, so callers must check
        // for null.
        Glyph g[] = null;
        if (selectedGlyphs.size() > 0) {
            g = new Glyph[selectedGlyphs.size()];
            selectedGlyphs.toArray(g);
        }
        return g;
    }

    public GlyphBuilder getGlyphBuilder() {
        return gBuild;
    }

    /**
     * Overridden to draw the Drawable elements referenced by the
     * picture.
     *
     * @param g for graphics
     */
    public void paint(java.awt.Graphics g) {
        java.awt.Graphics2D g2d = (java.awt.Graphics2D) g;

        // clear the entire area
        g2d.setColor(Color.white);
        // Clears the whole component because every glyph is drawn again on each paint. List order
        // is paint order, so later glyphs cover earlier ones.
        g2d.fillRect(0, 0, getWidth(), getHeight());
        g2d.setColor(Color.black);
        java.util.ListIterator li = glyphs.listIterator();
        while (li.hasNext()) {
            Glyph d = (Glyph) li.next();
            d.draw(g2d);

            // show selected entities with bound boxes as black-framed white boxes
            if (selectedGlyphs.contains(d) && gBuild == null) {
                // Handles appear only in selection mode; while a builder is set, selected glyphs
                // are drawn without them.
                java.util.ListIterator bli = d.getBoundPoints().listIterator();
                g2d.setColor(Color.black);

                while (bli.hasNext()) {
                    java.awt.Point p = (java.awt.Point) bli.next();
                    // Centres the shared 7x7 square on the point: width/2 is 3, so a point at
                    // (50,50) gives a square starting at (47,47). The same static rectangle is
                    // repositioned for every handle and is also used for hit-testing.
                    boundPoint.x = p.x - boundPoint.width / 2;
                    boundPoint.y = p.y - boundPoint.height / 2;
                    g2d.setColor(Color.white);
                    g2d.fill(boundPoint);
                    // Set for each handle so outlines always use the plain stroke, whatever stroke
                    // was current.
                    g2d.setStroke(normal);
                    g2d.setColor(Color.black);
                    g2d.draw(boundPoint);
                }
            }
        }

        // add selection rectangle, if necessary
        if (groupSelect != null) {
            g2d.setColor(Color.black);
            g2d.setStroke(dashed);
            g2d.draw(groupSelect);
            // Restored so the dashed stroke is not left on the graphics context.
            g2d.setStroke(normal);
        }
    }

    // The mouse is pressed but has not yet been released and moved.
    // The location is still the same as when pressed.
    // Select and save button-press location.
    public void mousePressed(java.awt.event.MouseEvent e) {
        // Drawing mode: a press starts a new glyph only when the builder is idle or finished.
        // Later points of a build come through release, move and click.
        if (gBuild != null) {

            // Handle drawing state machine

            if ((gBuild.isFinished() || gBuild.getGlyph() == null)) {
                // In this state addPoint creates a fresh glyph, so getGlyph returns the new one,
                // which is appended on top.
                gBuild.addPoint(e.getPoint());
                glyphs.add(gBuild.getGlyph());
            }

        } else {
            // prevLoc stays null when a handle is hit, because dragging then reshapes a glyph
            // instead of moving the selection.
            prevLoc = null;

            // note any clicked bound point (handle)
            selectedBoundPoint = getSelectedBoundPoint(e.getPoint());
            // Drops the cached flat point list so the next drag rebuilds it from the current
            // selection.
            boundPoints = null;

            // if none, note prevLoc and if neither selections or
            // shift down for multiple, and not mouse is not near any
            // selected item then grab them all (unselect any others).
            if (selectedBoundPoint == -1) {
                prevLoc = e.getPoint();
                // Shift, or pressing on an already selected glyph, keeps the selection so the drag
                // moves it. Otherwise a zero-size fence starts at the press point, and later drags
                // go to group selection.
                if (!e.isShiftDown() && !isNearSelectedGlyph(e.getPoint())) {
                    unselectAll();
                    groupSelect = new Rectangle(prevLoc);
                }
            }
        }
        repaint();
        // manager is null after deserialization until setManager is called.
        manager.updateSelectedGlyphs();
    }

    public void mouseEntered(java.awt.event.MouseEvent e) {
    }

    // The mouse has moved but no buttons have been pressed.
    // If in the midst of building something, handle it.
    public void mouseMoved(java.awt.event.MouseEvent e) {
        // Does nothing unless a builder has an unfinished glyph; otherwise the glyph's last point
        // follows the mouse.
        updateGlyphInProgress(e.getPoint());
    }

    // Handle dragging.
    public void mouseDragged(java.awt.event.MouseEvent e) {
        if (gBuild != null) {

            // handle drawing

            updateGlyphInProgress(e.getPoint());
        } else if (groupSelect == null && selectedGlyphs.size() > 0) {

            // we're moving somehow

            updateBoundPoints(e.getPoint());
            // Order matters: handle points are updated first, and moveSelectedGlyphs does nothing
            // while a handle is dragged. The offset is current minus previous location, so prevLoc
            // (10,10) and mouse (15,12) move each glyph by (5,2).
            moveSelectedGlyphs(prevLoc, e.getPoint());
            // Advanced on every drag event so each move applies only the step since the last
            // event.
            prevLoc = e.getPoint();
            hasChanged = true;
        } else {

            // else we're making a fence to select figures

            selectGlyphGroup(prevLoc, e.getPoint());
            // The fence has just been rebuilt from the press point to the mouse, so the manager is
            // refreshed on every drag event.
            manager.updateSelectedGlyphs();
        }
        repaint();
    }

    /**
     * Whether we're in drawing mode or not,
     * reset the selectedBoundPoint point.
     */
    public void mouseReleased(java.awt.event.MouseEvent e) {
        if (gBuild != null) {
            // We've moved
            hasChanged = true;
            // In drawing mode a release clears the selection and counts as a point. The rectangle
            // and curve builders ignore a release at their start point, so a plain click leaves
            // the build open.
            unselectAll();
            if (!gBuild.isFinished()) {
                gBuild.addPoint(e.getPoint());
            }
        }
        // Handle drags and the fence end with the release; the fence vanishes on the next repaint.
        selectedBoundPoint = -1;
        groupSelect = null;
    }

    public void mouseClicked(java.awt.event.MouseEvent e) {
        // A double-click, or any button other than the left one, ends the current build.
        if (gBuild != null
                && (e.getClickCount() > 1 ||
                e.getButton() != java.awt.event.MouseEvent.BUTTON1)) {
            gBuild.addFinishPoint(e.getPoint());

            // Simple select
        } else {
            // Shift adds to the selection; a plain click replaces it.
            selectGlyphAt(e.getPoint(), !e.isShiftDown());
            manager.updateSelectedGlyphs();
        }
        // redraw most things.
        repaint();
    }

    public void mouseExited(java.awt.event.MouseEvent e) {
    }

    /**
     * Paste in glyph, moved by a fixed offset, and select it.
     */
    public void pasteGlyph(Glyph d) {
        glyphs.add(d);
        hasChanged = true;
        // The selection becomes just the pasted glyph. The 20-pixel shift right and down keeps it
        // from exactly covering its source.
        unselectAll();
        selectedGlyphs.add(d);
        d.relativeMove(20, 20);
        repaint();
    }

    public boolean removeGlyph(Glyph d) {
        return glyphs.remove(d);
    }

    /**
     * Selected glyphs have been cut.
     * Flag that we have changed
     *
     * @return true if at least one glyph was cut.
     */
    public boolean removeSelectedGlyphs() {
        boolean b = false;
        // With nothing selected it returns false and leaves the picture alone, but the manager is
        // still notified.
        if (selectedGlyphs.size() > 0) {
            b = true;
            Iterator i = selectedGlyphs.iterator();
            while (i.hasNext()) {
                glyphs.remove(i.next());
            }
            hasChanged = true;
            unselectAll();
        }
        manager.updateSelectedGlyphs();
        return b;
    }

    public void resetChanged() {
        hasChanged = false;
    }

    public boolean hasChanged() {
        return hasChanged;
    }

    public void degroup(boolean allBelow) {
        // Acts only when exactly one glyph is selected.
        if (selectedGlyphs.size() == 1) {
            Glyph g = (Glyph) selectedGlyphs.get(0);
            // The index is taken before removal so the parts go into the same slot and the
            // stacking order is kept.
            int pos = glyphs.indexOf(g);
            glyphs.remove(g);
            selectedGlyphs.remove(g);
            glyphs.addAll(pos, g.degroup(allBelow));
            hasChanged = true;
        }
    }

    public void toFront() {
        // Appending paints the selection over everything. Selected glyphs end up in selection
        // order, not their former relative order.
        glyphs.removeAll(selectedGlyphs);
        glyphs.addAll(selectedGlyphs);
        hasChanged = true;
    }

    public void toBack() {
        // Inserting at index 0 paints the selection first, beneath all other glyphs.
        glyphs.removeAll(selectedGlyphs);
        glyphs.addAll(0, selectedGlyphs);
        hasChanged = true;
    }

    //////////////////////////////////////////////////////
    // HELPER FUNCTIONS
    //////////////////////////////////////////////////////
    public void addGlyph(Glyph d) {
        glyphs.add(d);
    }

    /**
     * Return the position of the index of the selected bound point.
     */
    private int getSelectedBoundPoint(java.awt.Point p) {
        // Index into all selected glyphs' bound points joined in selection order, or -1. The first
        // handle containing p wins, and updateBoundPoints relies on this indexing.
        int index = -1;
        java.util.ListIterator bli =
                getBoundPointsOfSelectedGlyphs().listIterator();
        while (bli.hasNext() && index == -1) {
            java.awt.Point p1 = (java.awt.Point) bli.next();
            boundPoint.x = p1.x - boundPoint.width / 2;
            boundPoint.y = p1.y - boundPoint.height / 2;
            if (boundPoint.contains(p)) {
                // previousIndex after next() is the index of the point just read.
                index = bli.previousIndex();
            }
        }
        return index;
    }

    /**
     * Find a glyph with p nearby, searching after the first selected glyph.
     * If none is found and wrap is true, search again from the start.
     */
    private Glyph getNextGlyphAt(java.awt.Point p, boolean wrap) {
        Glyph g = null;
        int startPos = 0;
        // The search starts just after the first selected glyph, so repeated clicks at one spot
        // step through overlapping glyphs in list order. With nothing selected, or with a glyph
        // not in the list (indexOf -1), it starts at 0.
        if (selectedGlyphs.size() != 0)
            startPos = glyphs.indexOf(selectedGlyphs.get(0)) + 1;

        ListIterator li = glyphs.listIterator(startPos);
        boolean found = false;
        while (li.hasNext() && !found) {
            Glyph d1 = (Glyph) li.next();
            if (d1.isNear(p)) {
                g = d1;
                found = true;
            }
        }
        if (!found && wrap) {
            li = glyphs.listIterator(); // start at first
            while (li.hasNext() && g == null) {
                Glyph d1 = (Glyph) li.next();
                if (d1.isNear(p))
                    g = d1;
            }
        }
        return g;
    }

    private boolean isNearSelectedGlyph(java.awt.Point p) {
        boolean isNear = false;
        Iterator i = selectedGlyphs.iterator();
        while (i.hasNext() && !isNear)
            isNear = ((Glyph) i.next()).isNear(p);
        return isNear;
    }

    /**
     * Get all the bound points of all the selected elements.
     */
    private java.util.List getBoundPointsOfSelectedGlyphs() {
        // Builds a fresh list on each call. Its order follows selectedGlyphs, which handle indices
        // depend on.
        java.util.List points = new java.util.ArrayList();
        Iterator i = selectedGlyphs.iterator();
        while (i.hasNext()) {
            Glyph g = (Glyph) i.next();
            points.addAll(g.getBoundPoints());
        }
        return points;
    }

    /**
     * Select the element near p. If replace is true, the current selection
     * is cleared first; otherwise the search wraps around to the start.
     */
    private void selectGlyphAt(java.awt.Point p, boolean replace) {
        // The search runs before the selection is cleared, since it starts after the current first
        // selected glyph. It wraps only with shift, so a plain click past the last match at that
        // spot selects nothing.
        Glyph g = getNextGlyphAt(p, !replace);
        if (replace) unselectAll();
        // A glyph already in the selection is not added twice.
        if (g != null && !selectedGlyphs.contains(g)) {
            selectedGlyphs.add(g);
            this.prevLoc = p;
        }
    }

    /**
     * While drawing the glyph on mouse move, update the location.
     */
    private void updateGlyphInProgress(java.awt.Point p) {
        if (gBuild != null && gBuild.getGlyph() != null && !gBuild.isFinished()) {
            // The index is found before nextPoint, and that slot is rewritten with the builder's
            // current glyph. The glyph must already be in the list, as mousePressed ensures.
            int pos = glyphs.indexOf(gBuild.getGlyph());
            gBuild.nextPoint(p);
            glyphs.set(pos, gBuild.getGlyph());
            repaint();
        }
    }

    /**
     * Update all boundary points.
     */
    private void updateBoundPoints(java.awt.Point p) {
        if (selectedBoundPoint != -1) {
            // Built once per press and reused for the whole drag.
            if (boundPoints == null) {
                boundPoints = this.getBoundPointsOfSelectedGlyphs();
            }
            boundPoints.set(selectedBoundPoint, p);
            // now update the points with a sublist located via position of
            // previous items
            Iterator i = selectedGlyphs.iterator();
            boolean finished = false;
            int numReadSoFar = 0;
            while (i.hasNext() && !finished) {
                Glyph g = (Glyph) i.next();
                // Finds the selected glyph that owns the handle index. With glyphs of 4 and 2
                // points and selectedBoundPoint 5, the first is skipped (5 >= 4) and the second
                // gets subList(4, 6).
                if (selectedBoundPoint - numReadSoFar < g.getBoundPoints().size()) {
                    g.setBoundPoints(
                            boundPoints.subList(
                                    numReadSoFar,
                                    numReadSoFar + g.getBoundPoints().size()));
                    finished = true;
                } else {
                    numReadSoFar += g.getBoundPoints().size();
                }
            }
        }
    }

    private void moveSelectedGlyphs(java.awt.Point from, java.awt.Point to) {
        // Whole glyphs move only when no handle is dragged. The offset is the second point minus
        // the first.
        if (selectedBoundPoint == -1) {
            Iterator i = selectedGlyphs.iterator();
            while (i.hasNext()) {
                Glyph g = (Glyph) i.next();
                if (g != null)
                    g.relativeMove(to.x - from.x, to.y - from.y);
            }
        }
    }

    /**
     * Draw a rectangle on the screen for our group selection.
     */
    private void selectGlyphGroup(java.awt.Point from, java.awt.Point to) {
        // no multiple selected elements
        unselectAll();
        // The selection is rebuilt from scratch on every call, so glyphs that leave the fence drop
        // out.
        Iterator i = glyphs.iterator();
        if (groupSelect == null) {
            groupSelect = new Rectangle();
        }

        // Corner order doesn't matter, so dragging up or left still gives a positive size.
        groupSelect.setFrameFromDiagonal(from, to);

        while (i.hasNext()) {
            Glyph g = (Glyph) i.next();
            // A glyph counts if it touches the fence or lies wholly inside it.
            if (g.intersects(groupSelect) || groupSelect.contains(g.getBounds())) {
                selectedGlyphs.add(g);
            }
        }
    }

    private void unselectAll() {
        selectedGlyphs.clear();
        // The cached point list indexes the old selection, so it is dropped with it.
        boundPoints = null;
    }

    /**
     * Reset the transient state after deserialization.
     */
    private void readObject(java.io.ObjectInputStream stream)
            throws java.io.IOException, ClassNotFoundException {
        stream.defaultReadObject();

        // all selections are gone!
        boundPoints = null;
        // Transient fields skip their initializers on deserialization, so without this the
        // selection list would be null and paint would fail.
        selectedGlyphs = new ArrayList();
        // hasChanged is serialized, but a loaded picture starts unchanged. selectedBoundPoint must
        // return to -1 because its default of 0 is a valid handle index.
        hasChanged = false;

        // All non serialized data can be considered to be FALSE
        selectedBoundPoint = -1;
        // setGlyphBuilder and setManager must be called before the picture receives mouse events.
        gBuild = null;
        manager = null;
    }
}
