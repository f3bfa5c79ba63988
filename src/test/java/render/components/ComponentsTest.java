/*
 * Checks two components: a Parameter reports its scrollbar value divided by its scale, and
 * ExtJFrame.screenLocation sizes a frame and places it on the screen by a named position.
 */
package render.components;

import static org.junit.Assert.assertEquals;
import static render.SwingHelper.find;
import static render.SwingHelper.onEdt;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JScrollBar;

import org.junit.After;
import org.junit.Test;

import render.SwingHelper;

public class ComponentsTest
{
  @After
  public void tearDown() throws Exception{
    SwingHelper.disposeAll();
  }

  @Test
  public void parameterDividesTheScrollbarValueByItsScale() throws Exception{
    Parameter release = onEdt(() -> new Parameter("Cell Release", 25, 1, 10, 50, 10));
    // 25 / 10 = 2.5 at the start; after the bar moves to 37, 37 / 10 = 3.7.
    assertEquals(2.5, release.getParameterValue(), 0);
    onEdt(() -> find(release, JScrollBar.class, null).setValue(37));
    assertEquals(3.7, release.getParameterValue(), 0);
  }

  @Test
  public void screenLocationPlacesTheFrameInsideTheInset() throws Exception{
    ExtJFrame frame = onEdt(() -> new ExtJFrame());
    Dimension screen = frame.getToolkit().getScreenSize();
    onEdt(() -> frame.screenLocation(ExtJFrame.SCREEN_CENTER, 250, 200, 50));
    assertEquals(new Point((screen.width - 250) / 2, (screen.height - 200) / 2), frame.getLocation());
    onEdt(() -> frame.screenLocation(ExtJFrame.SCREEN_SE, 250, 200, 50));
    // The south-east position keeps the inset from both edges, x = screen width - 250 - 50; the
    // centre position above ignores the inset.
    assertEquals(new Point(screen.width - 300, screen.height - 250), frame.getLocation());
    onEdt(() -> frame.screenLocation(ExtJFrame.SCREEN_NW, 300, 100, 10));
    // North-west is just the inset, 10 pixels from the left and top.
    assertEquals(new Point(10, 10), frame.getLocation());
    // an unknown name still sizes the frame but leaves it where it was
    onEdt(() -> frame.screenLocation("NOWHERE", 120, 80, 10));
    assertEquals(new Point(10, 10), frame.getLocation());
    assertEquals(new Dimension(120, 80), frame.getSize());
  }
}
