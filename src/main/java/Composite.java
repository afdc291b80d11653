import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The list is copied, so later changes to the caller's list do not affect the group.
 */
public class Composite implements Glyph
{
	private List theGlyphs;

	public Composite(List newGlyphs) 
	{
		theGlyphs = new ArrayList(newGlyphs);
	}

	public void setBoundPoints(List points)
	{
		int j = 0, k;
		Glyph glyph;
		
		// points must be in getBoundPoints order. Each child takes as many points as it currently
		// reports. If the list is shorter than the total, subList throws
		// IndexOutOfBoundsException.
		for (Iterator i = theGlyphs.iterator(); i.hasNext();) 
		{
			glyph = (Glyph)i.next();
			k = glyph.getBoundPoints().size();
			glyph.setBoundPoints(points.subList(j, j + k));
			j = j + k;
		} 
	}
		
	/**
	 * Groups hold no properties of their own, so setting one does nothing.
	 */
	public void setProperty(String propName, Object value) { }

	/**
	* Determines if a point of input is near enough to a glyph that it can be considered
	* for whichever operation the user is currently attempting. 
	* @param point - the point the user has clicked.
	* @return boolean - true if the point is correct distance to object, false otherwise.
	*/
	public boolean isNear(Point point)
	{
		boolean found = false;
		Iterator iterator = theGlyphs.iterator();
		// Stops at the first child that reports a hit.
		while (iterator.hasNext() && !found) 
			found = ((Glyph)iterator.next()).isNear(point);
		return found;
	}

	/**
	* Gets a List of editable points of a glyph. 
	* @return List - A List object containing the glyph's editable points.
	*/
	public List getBoundPoints() 
	{
		List pointsList = new ArrayList();
		for (Iterator iterator = theGlyphs.iterator(); iterator.hasNext();) 
			pointsList.addAll(((Glyph)(iterator.next())).getBoundPoints());
		return pointsList;
	}

	public Object getProperty(String propName)
	{return null;}
	public String[] getPropertyNames()
	{return new String[0];}

	public Rectangle getBounds() 
	{
		// Needs at least one glyph, because an empty group throws at get(0). The copy keeps
		// children's own rectangles, such as the oval's, from being enlarged.
		Rectangle maxRect = new Rectangle(((Glyph)(theGlyphs.get(0))).getBounds());
		for (Iterator iterator = theGlyphs.iterator(); iterator.hasNext();) 
			maxRect.add(((Glyph)iterator.next()).getBounds());
		return maxRect;
	}

	public void draw(Graphics2D g) 
	{
		for (Iterator i = theGlyphs.iterator(); i.hasNext();) 
			((Glyph)i.next()).draw(g);
	}

	public void relativeMove(int x, int y) 
	{
		for (Iterator i = theGlyphs.iterator(); i.hasNext();) 
			((Glyph)i.next()).relativeMove(x,y);
	}
		
	public boolean intersects(Rectangle rect)
	{
		boolean found = false;
		Iterator iterator = theGlyphs.iterator();
		while (iterator.hasNext() && !found) 
			found = ((Glyph)iterator.next()).intersects(rect);
		return found;
	}

	public List degroup(boolean shouldFlatten) 
	{
		List retList = new ArrayList();

		// Flattening recurses, so nested groups dissolve completely. Otherwise only one level is
		// opened and nested Composites are returned as they are.
		if (shouldFlatten) 
		{
			for (Iterator iterator = theGlyphs.iterator(); iterator.hasNext();) 
			{
				Glyph nextGlyph = (Glyph)iterator.next();
				retList.addAll(nextGlyph.degroup(shouldFlatten));
			}
			return retList;
		}
		else 
		{
			//Here we just convert theGlyphs into a normal List, and return.
			for (Iterator iterator = theGlyphs.iterator(); iterator.hasNext(); ) 
			{
				retList.add(iterator.next());
			}
			return retList;
		}
	}

	/**
	 * Deep copy, so each child glyph is copied as well.
	 */
	public Glyph copy() 
	{
		List list = new ArrayList();
		for (Iterator iterator = theGlyphs.iterator(); iterator.hasNext();) 
			list.add(((Glyph)iterator.next()).copy());
		return new Composite(list);
	}
}
