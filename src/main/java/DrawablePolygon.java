/*
 * Wraps an AWT Polygon as a glyph whose vertices are exchanged as an ordered list of Points, so an
 * editor can read them with getBoundPoints, change entries and write them back with
 * setBoundPoints. Drawing fills first when a fill color is set, then strokes the outline, and
 * isNear tests the click against every edge, including the closing one.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DrawablePolygon extends AbstractGlyph {
	private Polygon shape;

	public DrawablePolygon(int[] xPoints, int[] yPoints, int numPoints) {
		super();
		// Fill is exposed as a property but gets no value here, so draw leaves the polygon
		// unfilled until a fill color is stored.
		propNames = new String[3];
		propNames[0] = COLOR_PROPERTY;
		propNames[1] = THICKNESS_PROPERTY;
		propNames[2] = FILL_PROPERTY;
		this.properties.put(COLOR_PROPERTY, Color.BLACK);
		this.properties.put(THICKNESS_PROPERTY, new Integer(1));
		shape = new Polygon(xPoints, yPoints, numPoints);
	}
	@Override
	public void setBoundPoints(List list) {
		// The coordinate arrays are replaced only when the vertex count changes. For example, a
		// 3-point list given to a 4-vertex polygon gets fresh arrays of length 3; an equal count
		// overwrites the arrays in place.
		if (list.size() != shape.npoints) {
			shape.npoints = list.size();
			shape.xpoints = new int[shape.npoints];
			shape.ypoints = new int[shape.npoints];
		}
		for (int i= 0; i < shape.npoints; i ++) {
			// Each list element must be a Point; any other type throws ClassCastException here.
			Point p = (Point)list.get(i);
			shape.xpoints[i] = p.x;
			shape.ypoints[i] = p.y;
		}
		// The points were written directly, so the Polygon's cached bounds must be dropped.
		shape.invalidate();
	}
	@Override
	public Rectangle getBounds() {
		return shape.getBounds();
	}
	
	@Override
	public boolean isNear(Point clickPoint) {
		boolean near = false;
		// Measures the distance from the click to each edge between consecutive vertices; any edge
		// closer than NEAR_OFFSET makes the result true.
		for (int i = 0; i < shape.npoints - 1; i++) {
			double dist = Line2D.ptSegDist(shape.xpoints[i], shape.ypoints[i], shape.xpoints[i+1], shape.ypoints[i+1], clickPoint.x, clickPoint.y);
			if (dist < NEAR_OFFSET) {
				near = true;
			}
		}
		// The loop stops before the edge from the last vertex back to the first, so that closing
		// edge is tested here. For the square (0,0),(100,0),(100,100),(0,100), a click at (5,50)
		// is 5 from this edge, so it is near.
		double dist = Line2D.ptSegDist(shape.xpoints[0], shape.ypoints[0], shape.xpoints[shape.npoints - 1], shape.ypoints[shape.npoints - 1], clickPoint.x, clickPoint.y);
		if (dist < NEAR_OFFSET) {
			near = true;
		}
		return near;
	}

	@Override
	public List getBoundPoints() {
		List list = new ArrayList();
		for (int i=0; i< shape.npoints; i++) {
			list.add(new Point(shape.xpoints[i], shape.ypoints[i]));
		}
		return list;
	}
	
	@Override
	public void draw(Graphics2D graphics) {
		// Fill is painted before the outline so the stroke lies on top of it.
		if(properties.get(FILL_PROPERTY) != null){
			graphics.setColor((Color)properties.get(FILL_PROPERTY));
			graphics.fill(shape);
		}
    	if(properties.get(COLOR_PROPERTY) != null){
    		graphics.setColor((Color)properties.get(COLOR_PROPERTY));
    		graphics.setStroke(new BasicStroke( ((Integer)properties.get(THICKNESS_PROPERTY)).floatValue()));
    		graphics.draw(shape);	
    	}
	}
	@Override
	public void relativeMove(int xOffset, int yOffset) {
		shape.translate(xOffset, yOffset);
	}
	@Override
	public boolean intersects(Rectangle bounds) {
		return shape.intersects(bounds);
	}
	@Override
	public Glyph copy() {
		// The copy gets its own coordinate arrays, so moving or reshaping it leaves this polygon's
		// vertices unchanged.
		int [] xpoints = shape.xpoints.clone();
		int [] ypoints = shape.ypoints.clone();
		DrawablePolygon copy = new DrawablePolygon(xpoints, ypoints, shape.npoints);
		// A new map lets the copy's properties be changed without touching this glyph's, though
		// both start out sharing the same value objects.
		copy.properties = new HashMap(this.properties);
		return copy;
	}

}
