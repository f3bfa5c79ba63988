package render;

import static org.junit.Assert.assertEquals;

import backend.algorithms.components.ECMatrix;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import render.components.AlgoDisplay;
import render.components.Parameter;

/**
 * Drives the program's own windows from the tests, on the Swing event thread.
 */
public final class SwingHelper
{
  private SwingHelper(){}

  public static <T> T onEdt(Callable<T> call) throws Exception{
    AtomicReference<T> result = new AtomicReference<T>();
    AtomicReference<Exception> failure = new AtomicReference<Exception>();
    SwingUtilities.invokeAndWait(() -> {
      try{
        result.set(call.call());
      }
      catch (Exception e){
        failure.set(e);
      }
    });
    if (failure.get() != null){
      throw failure.get();
    }
    return result.get();
  }

  public static void onEdt(Runnable run) throws Exception{
    SwingUtilities.invokeAndWait(run);
  }

  /** The showing frame with this title. */
  public static JFrame frame(String title){
    for (Frame f : Frame.getFrames()){
      if (f.isShowing() && title.equals(f.getTitle())){
        return (JFrame)f;
      }
    }
    throw new AssertionError("No window titled " + title);
  }

  /** The showing algorithm display. */
  public static AlgoDisplay display(){
    for (Frame f : Frame.getFrames()){
      if (f.isShowing() && f instanceof AlgoDisplay){
        return (AlgoDisplay)f;
      }
    }
    throw new AssertionError("No algorithm display is showing");
  }

  /** The first component of this type, with this text when it is a button, in c or its menus. */
  public static <T extends Component> T find(Container c, Class<T> type, String text){
    Component[] children = c instanceof JMenu ? ((JMenu)c).getMenuComponents() : c.getComponents();
    for (Component child : children){
      if (type.isInstance(child) && (text == null || text.equals(((AbstractButton)child).getText()))){
        return type.cast(child);
      }
      if (child instanceof Container){
        T found = find((Container)child, type, text);
        if (found != null){
          return found;
        }
      }
    }
    return null;
  }

  public static void click(Container c, String text) throws Exception{
    AbstractButton button = find(c, AbstractButton.class, text);
    if (button == null){
      throw new AssertionError("No button " + text);
    }
    onEdt(() -> button.doClick());
  }

  /** Moves the scrollbar of the Parameter with this title. */
  public static void setParameter(Container c, String title, int value) throws Exception{
    for (Parameter p : all(c)){
      if (title.equals(((TitledBorder)p.getBorder()).getTitle())){
        onEdt(() -> find(p, JScrollBar.class, null).setValue(value));
        return;
      }
    }
    throw new AssertionError("No parameter " + title);
  }

  private static java.util.List<Parameter> all(Container c){
    java.util.List<Parameter> found = new java.util.ArrayList<Parameter>();
    for (Component child : c.getComponents()){
      if (child instanceof Parameter){
        found.add((Parameter)child);
      }
      else if (child instanceof Container){
        found.addAll(all((Container)child));
      }
    }
    return found;
  }

  /** Paints the component into an image of its size, as a repaint would. */
  public static BufferedImage paint(JComponent c) throws Exception{
    return onEdt(() -> {
      BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
      Graphics2D g = image.createGraphics();
      c.paint(g);
      g.dispose();
      return image;
    });
  }

  /** How many squares of an n by n grid drawn over the image have this colour at their centre. */
  public static int squares(BufferedImage image, int n, Color color){
    double xSpace = (double)image.getWidth() / n;
    double ySpace = (double)image.getHeight() / n;
    int count = 0;
    for (int row = 0; row < n; row++){
      for (int col = 0; col < n; col++){
        if (image.getRGB((int)((col + 0.5) * xSpace), (int)((row + 0.5) * ySpace)) == color.getRGB()){
          count++;
        }
      }
    }
    return count;
  }

  /** Sets the mesh size, presses Setup and checks that the display holds and paints the new grid. */
  public static <M extends JComponent & ECMatrix> void assertSetupPaintsMesh(JFrame control, M panel, int mesh, int cells) throws Exception{
    setParameter(control, "Underlying Mesh Size", mesh);
    click(control, "Setup");
    assertEquals(cells, squares(paint(panel), mesh, Color.WHITE));
    assertEquals(mesh, panel.getDisplay().length);
    assertEquals(mesh, panel.getDisplay()[mesh - 1].length);
  }

  /** Waits for the display's first paint, which leaves the cells' squares white. */
  public static void waitForCells(ECMatrix matrix) throws Exception{
    waitFor(() -> Arrays.stream(matrix.getDisplay()).flatMap(Arrays::stream).anyMatch(Color.WHITE::equals));
  }

  /** Presses the button and waits until the display has been painted with something new. */
  public static void assertRepaintedAfter(ECMatrix matrix, Container remote, String button) throws Exception{
    Color[][] before = onEdt(() -> Arrays.stream(matrix.getDisplay()).map(Color[]::clone).toArray(Color[][]::new));
    click(remote, button);
    waitFor(() -> !Arrays.deepEquals(before, matrix.getDisplay()));
  }

  /** Waits for a dialog to show and returns its option pane. */
  public static JOptionPane optionPane() throws Exception{
    AtomicReference<JOptionPane> pane = new AtomicReference<JOptionPane>();
    waitFor(() -> {
      for (Window w : Window.getWindows()){
        if (w instanceof JDialog && w.isShowing()){
          pane.set(find((JDialog)w, JOptionPane.class, null));
        }
      }
      return pane.get() != null;
    });
    return pane.get();
  }

  /** Waits, for ten seconds at the most, until the condition holds on the event thread. */
  public static void waitFor(BooleanSupplier condition) throws Exception{
    long end = System.currentTimeMillis() + 10000;
    while (!onEdt(() -> condition.getAsBoolean())){
      if (System.currentTimeMillis() > end){
        throw new AssertionError("Timed out");
      }
      Thread.sleep(20);
    }
  }

  public static void disposeAll() throws Exception{
    onEdt(() -> {
      AlgoDisplay.remove();
      for (Frame f : Frame.getFrames()){
        f.dispose();
      }
    });
  }
}
