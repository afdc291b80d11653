/*
 * Axis-aligned rectangle glyph kept in an AWT Rectangle. Its bound points are two opposite
 * corners, and setBoundPoints rebuilds the frame from them. Drawing fills and then outlines, and
 * the hit test treats a filled rectangle as solid but an unfilled one as just a band around its
 * edges.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DrawableRectangle extends AbstractGlyph {
	private Rectangle shape;
	
	public DrawableRectangle(int x, int y, int width, int height) {
		super();
		propNames = new String[3];
		propNames[0] = COLOR_PROPERTY;
		propNames[1] = THICKNESS_PROPERTY;
		propNames[2] = FILL_PROPERTY;
		this.properties.put(COLOR_PROPERTY, Color.BLACK);
		this.properties.put(THICKNESS_PROPERTY, new Integer(1));
		shape = new Rectangle(x,y,width,height );
	}
	
	@Override
	public void setBoundPoints(java.util.List list) {
		// Lists of any other size are ignored. The two corners may come in either order: (50,40)
		// and (10,20) give x=10, y=20, width 40, height 20.
		if (list.size() == 2) {
			shape.setFrameFromDiagonal((Point2D)list.get(0),(Point2D)list.get(1));
		}
	}

	@Override
	public java.util.List getBoundPoints() {
		List list = new ArrayList();
		// Bottom-right comes first and top-left second, and that order can be handed straight back
		// to setBoundPoints.
		list.add(new Point((int) shape.getMaxX(),(int)shape.getMaxY()));
		list.add(new Point((int) shape.getMinX(),(int)shape.getMinY()));
		return list;
	}

	@Override
	public boolean isNear(Point p) {
		// Builds a box NEAR_OFFSET outside each edge and one NEAR_OFFSET inside. For (0,0,100,50)
		// the outer box is (-10,-10,120,70) and the inner one (10,10,80,30), so (3,25) is near
		// while (50,25) is near only when filled.
		Rectangle2D outer = new Rectangle2D.Double(shape.x - NEAR_OFFSET,shape.y - NEAR_OFFSET,shape.width + 2 * NEAR_OFFSET,shape.height + 2 * NEAR_OFFSET);
		Rectangle2D inner = new Rectangle2D.Double(shape.x + NEAR_OFFSET,shape.y + NEAR_OFFSET,shape.width - 2 * NEAR_OFFSET,shape.height - 2 * NEAR_OFFSET);
			
		// When a fill is set, any point inside the outer box counts as near; otherwise the point
		// must lie in the band between the two boxes.
		return outer.contains(p) && (properties.get(FILL_PROPERTY) != null || !inner.contains(p));
	}
	
	@Override
	public Rectangle getBounds() {
		// Returns the field itself rather than a copy, so a caller that changes it moves or
		// resizes this glyph.
		return shape;
	}

	@Override
	public void draw(Graphics2D graphics) {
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
		shape.x += xOffset;
		shape.y += yOffset;
	}

	@Override
	public boolean intersects(Rectangle bounds) {
		return shape.intersects(bounds);
	}

	@Override
	public Glyph copy() {
		DrawableRectangle rect =  new DrawableRectangle(shape.x, shape.y, shape.width, shape.height);
		rect.properties = new HashMap(this.properties);
		return rect;
	}

}
