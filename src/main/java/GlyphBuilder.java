/*
 * Steps for building a glyph from clicks: start and finish with addPoint, preview with nextPoint,
 * then read it with getGlyph.
 */
import java.awt.Point;

public interface GlyphBuilder{
  public void addPoint( Point point );
  public boolean isFinished();
  public void addFinishPoint( Point point );
  public void nextPoint( Point point );
  public Glyph getGlyph();
}
