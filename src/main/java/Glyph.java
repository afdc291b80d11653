/*
 * Contract for drawable shapes: painting, hit testing against a click or a rectangle, reading and
 * replacing control points as a list of Points, moving by an offset, string-keyed properties,
 * bounds, degrouping and copying. It extends Serializable, so glyphs can be written with Java
 * serialization.
 */
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.List;

public interface Glyph extends Serializable{
	
	/**
	 * Pixel tolerance the shown isNear implementations use as the largest click distance, or band
	 * width, that still counts as near.
	 */
	public static final int NEAR_OFFSET = 10;
	public static final String FILL_PROPERTY = "Fill";
	public static final String ARROW_START = "Arrow Start";
	public static final String ARROW_END = "Arrow End";	
	public static final String THICKNESS_PROPERTY = "Thickness";
	public static final String COLOR_PROPERTY = "Color";
	
    public void draw(Graphics2D graphics);
   	public boolean isNear(Point clickPoint);
 	public java.util.List getBoundPoints();
 	public void setBoundPoints(java.util.List boundPoints);
 	public void relativeMove(int xOffset, int yOffset);
 	public Object getProperty(String propertyName);
    public String [] getPropertyNames();
   	public void setProperty(String name, Object property);
   	public Rectangle getBounds();
   	public java.util.List degroup(boolean allBelow);
   	/**
   	 * Returns true if the bounds intersect this glyph.
   	 */
   	public boolean intersects(Rectangle bounds);
 	/**
 	 * Get a complete copy of this glyph.
 	 */
 	public Glyph copy();
 	
}//Glyph
