/*
 * Rounded-rectangle glyph whose frame is a Rectangle and whose corner arcs are kept as fractions
 * of its width and height, so resizing the frame scales the arcs with it. Its four bound points
 * are the bottom-right and top-left corners plus two arc handles, one on the top edge and one on
 * the left edge. setBoundPoints tells the two kinds of edit apart by checking whether the corners
 * moved. getBoundPoints places the handles with the inverse of the formula setBoundPoints uses to
 * read them, so a list read and written back unchanged keeps the same arcs, apart from int
 * truncation. Hit testing and intersection use the ellipse inscribed in the frame.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Ellipse2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DrawableRoundRect extends AbstractGlyph {
	private Rectangle boundRect;
	/**
	 * Stays null until the first setBoundPoints call, which then takes the branch that sets both
	 * the frame and the arcs from the list.
	 */
	private Rectangle prevBoundRect;
	private double arcWP;
	private double arcHP;

	public DrawableRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		super();
		propNames = new String[3];
		propNames[0] = COLOR_PROPERTY;
		propNames[1] = THICKNESS_PROPERTY;
		propNames[2] = FILL_PROPERTY;
		this.properties.put(COLOR_PROPERTY, Color.BLACK);
		this.properties.put(THICKNESS_PROPERTY, new Integer(1));
		this.boundRect = new Rectangle(x,y,width,height);
		// The arc sizes are given in pixels and kept as fractions of the width and height.
		arcWP = (double)arcWidth/width;
		arcHP = (double)arcHeight/height;
	}
	
	@Override
	public void setBoundPoints(List list) {
		//List contains 4 points, 0 == bottomRight of rect, 1 == topLeft of rect, 2 == point on current arc, 3 == point on current arc
		Point bottomRight = (Point)list.get(0);
		Point topLeft = (Point)list.get(1);
		Point widthPoint = (Point)list.get(2);
		Point heightPoint = (Point)list.get(3);
		
		// Compares the incoming corners with the rectangle. If all four edges are the same, an arc
		// handle was moved, so only the arcs are recomputed; otherwise the corners set the frame.
		if (prevBoundRect != null) {
			boolean maxXSame = bottomRight.getX() == boundRect.getMaxX();
			boolean maxYSame = bottomRight.getY() == boundRect.getMaxY();
			boolean minXSame = topLeft.getX() == boundRect.getMinX();
			boolean minYSame = topLeft.getY() == boundRect.getMinY();
			if (maxXSame && maxYSame && minXSame && minYSame) {
				System.out.println("Changed ARC");
				// The arc is read from how far the handle sits left of the right edge. With the
				// frame spanning x 0 to 200 and the handle at x 160, this gives (200-160)/200 =
				// 0.2.
				arcWP = (boundRect.getMaxX() - widthPoint.getX())/boundRect.getWidth();
				arcHP = (boundRect.getMaxY() - heightPoint.getY())/boundRect.getHeight();
			} else {
				System.out.println("Changed RECT");
				// The arc fractions are kept, so the arcs scale to the new frame size.
				boundRect.setFrameFromDiagonal(bottomRight, topLeft);
			}
		} else {
			// On the first call both the frame and the arcs are set from the list.
			boundRect.setFrameFromDiagonal(bottomRight, topLeft);
			arcWP = (boundRect.getMaxX() - widthPoint.getX())/boundRect.getWidth();
			arcHP = (boundRect.getMaxY() - heightPoint.getY())/boundRect.getHeight();
		}
		// Marks that the first call has been made.
		prevBoundRect = (Rectangle)boundRect.clone();
	}

	@Override
	public List getBoundPoints() {
		List list = new ArrayList();
		list.add(new Point((int) boundRect.getMaxX(),(int)boundRect.getMaxY()));
		list.add(new Point((int) boundRect.getMinX(),(int)boundRect.getMinY()));
		// Puts the top-edge handle arcWP of the width in from the right edge, e.g. 0.2 of 200
		// gives x 160. The left-edge handle below sits arcHP of the height up from the bottom
		// edge.
		list.add(new Point((int) (boundRect.getMaxX() - arcWP * boundRect.getWidth()),(int)boundRect.getMinY()));
		list.add(new Point((int) boundRect.getMinX(),(int) (boundRect.getMaxY() - arcHP * boundRect.getHeight())));
		return list;
	}

	@Override
	public boolean isNear(Point p) {
		// Both ellipses are inscribed in frames grown and shrunk by NEAR_OFFSET on each side. A
		// point between them is near, and a point inside the inner one is near only when a fill is
		// set.
		Ellipse2D outer = new Ellipse2D.Double(boundRect.x - NEAR_OFFSET,boundRect.y - NEAR_OFFSET,boundRect.width + 2 * NEAR_OFFSET,boundRect.height + 2 * NEAR_OFFSET);
		Ellipse2D inner = new Ellipse2D.Double(boundRect.x + NEAR_OFFSET,boundRect.y + NEAR_OFFSET,boundRect.width - 2 * NEAR_OFFSET,boundRect.height - 2 * NEAR_OFFSET);
			
		return outer.contains(p) && (properties.get(FILL_PROPERTY) != null || !inner.contains(p));
	}
	
	@Override
	public void draw(Graphics2D graphics) {
		// Pixel arc sizes are recomputed from the fractions on each draw and truncated, e.g. 0.2
		// of 201 gives 40.
		int arcWidth = (int)(boundRect.getWidth()*arcWP);
		int arcHeight = (int)(boundRect.getHeight()*arcHP);
		if(properties.get(FILL_PROPERTY) != null){
			graphics.setColor((Color)properties.get(FILL_PROPERTY));
			graphics.fillRoundRect(boundRect.x, boundRect.y, boundRect.width, boundRect.height, arcWidth, arcHeight);
		}
		if(properties.get(COLOR_PROPERTY) != null){	
			graphics.setColor((Color)properties.get(COLOR_PROPERTY));
			graphics.setStroke(new BasicStroke( ((Integer)properties.get(THICKNESS_PROPERTY)).floatValue()));
			graphics.drawRoundRect(boundRect.x, boundRect.y, boundRect.width, boundRect.height, arcWidth, arcHeight);
		}
	}
	
	@Override
	public void relativeMove(int xOffset, int yOffset) {
		boundRect.x += xOffset;
		boundRect.y += yOffset;
	}

	@Override
	public Rectangle getBounds() {
		return boundRect;
	}
	
	@Override
	public List degroup(boolean allBelow) {
		List list = new ArrayList();
		list.add(this);
		return list;
	}

	@Override
	public boolean intersects(Rectangle bounds) {
		Ellipse2D shape = new Ellipse2D.Double(boundRect.x, boundRect.y, boundRect.width, boundRect.height); 
		return shape.intersects(bounds);
	}

	@Override
	public Glyph copy() {
		// The arc arguments are 0 because the fractions are copied directly just below.
		// prevBoundRect is not copied, so the copy's first setBoundPoints takes the first-call
		// branch.
		DrawableRoundRect rect =  new DrawableRoundRect(boundRect.x, boundRect.y, boundRect.width, boundRect.height, 0, 0);
		rect.arcWP = arcWP;
		rect.arcHP = arcHP;
		rect.properties = new HashMap(this.properties);
		return rect;
	}

}
