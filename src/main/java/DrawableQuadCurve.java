/*
 * Quadratic curve glyph stored as six doubles for start, control and end point; draw, getBounds,
 * intersects and isNear each build a fresh QuadCurve2D from them. Bound points are those three
 * points in that order, cast to int. Optional arrowheads at either end are drawn after the curve.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.QuadCurve2D;
import java.util.LinkedList;
import java.util.List;

public class DrawableQuadCurve extends AbstractGlyph {
	private double x1;
	private double y1;
	private double ctrlx;
	private double ctrly;
	private double x2;
	private double y2;
	
	public DrawableQuadCurve(double x, double y, double ctrlX, double ctrlY, double x2, double y2) {
		super();
		propNames = new String[4];
		propNames[0] = COLOR_PROPERTY;
		propNames[1] = THICKNESS_PROPERTY;
		propNames[2] = ARROW_START;
		propNames[3] = ARROW_END;
		properties.put(COLOR_PROPERTY, Color.BLACK);
		properties.put(THICKNESS_PROPERTY, new Integer(1));
		// Arrowheads are off by default; the values are Boolean because draw casts them to
		// Boolean.
		properties.put(ARROW_START, false);
		properties.put(ARROW_END, false);
		this.x1 = x;
		this.y1 = y;
		this.ctrlx = ctrlX;
		this.ctrly = ctrlY;
		this.x2 = x2;
		this.y2 = y2;
		openShape = true;
	}
	
	@Override
	public void setBoundPoints(java.util.List list) {
		//list contains 3 points: 0 is the start point, 1 the control point, 2 the end point.
		x1 = ((Point)list.get(0)).getX();
		y1 = ((Point)list.get(0)).getY();
		ctrlx = ((Point)list.get(1)).getX();
		ctrly = ((Point)list.get(1)).getY();
		x2 = ((Point)list.get(2)).getX();
		y2 = ((Point)list.get(2)).getY();
	}

	@Override
	public java.util.List getBoundPoints() {
		List list = new LinkedList();
		// The int casts truncate, so a coordinate of 10.7 is returned as 10.
		list.add(new Point((int) x1,(int)y1));
		list.add(new Point((int) ctrlx,(int)ctrly));
		list.add(new Point((int) x2,(int)y2));
		return list;
	}

	@Override
	public void draw(Graphics2D graphics) {
    	graphics.setColor((Color)properties.get(COLOR_PROPERTY));
    	graphics.setStroke(new BasicStroke( ((Integer)properties.get(THICKNESS_PROPERTY)).floatValue()));
    	graphics.draw(new QuadCurve2D.Double(x1, y1, ctrlx, ctrly, x2, y2));
    	// The control point is passed as the second point because a quadratic curve leaves each
    	// end heading straight toward its control point, so the arrowhead follows the curve's
    	// direction there.
    	if (((Boolean)properties.get(ARROW_START)).booleanValue()) {
    		drawArrowHead(new Point((int)x1,(int)y1), new Point((int)ctrlx,(int)ctrly), graphics);
    	}
    	if (((Boolean)properties.get(ARROW_END)).booleanValue()) {
    		drawArrowHead(new Point((int)x2,(int)y2), new Point((int)ctrlx,(int)ctrly), graphics);
    	}
	}

	@Override
	public Rectangle getBounds() {
		// QuadCurve2D bounds enclose the control point too, so this box can be larger than the
		// drawn curve.
		return new QuadCurve2D.Double(x1, y1, ctrlx, ctrly, x2, y2).getBounds();
	}

	@Override
	public void relativeMove(int xOffset, int yOffset) {
		x1 += xOffset;
		y1 += yOffset;
		ctrlx += xOffset;
		ctrly += yOffset;
		x2  	 += xOffset;
		y2 	 += yOffset;
	}

	@Override
	public boolean intersects(Rectangle bounds) {
		// A QuadCurve2D is tested as the area between the curve and the chord joining its ends,
		// not as a thin stroke.
		QuadCurve2D.Double curve = new QuadCurve2D.Double(x1,y1,ctrlx,ctrly,x2,y2);
		return curve.intersects(bounds);
	}

	@Override
	public boolean isNear(Point clickPoint) {
		// Because the test is against that enclosed area, a click anywhere inside the curve's
		// bulge also counts as near, not only one on the line itself.
		QuadCurve2D.Double curve = new QuadCurve2D.Double(x1,y1,ctrlx,ctrly,x2,y2);
		// The box is 10×10 with the click at its centre, e.g. a click at (100,100) tests
		// (95,95) to (105,105).
		return curve.intersects(clickPoint.getX() - NEAR_OFFSET / 2, clickPoint.getY() - NEAR_OFFSET / 2, NEAR_OFFSET, NEAR_OFFSET);
	}
	
	@Override
	public Glyph copy() {
		// The constructor sets default properties, and putAll then overwrites them with this
		// glyph's values.
		DrawableQuadCurve copy = new DrawableQuadCurve(x1,y1,ctrlx,ctrly,x2,y2);
		copy.properties.putAll(properties);
		return copy;
	}

}
