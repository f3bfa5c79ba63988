package backend.algorithms.randomwalk.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static render.SwingHelper.assertRepaintedAfter;
import static render.SwingHelper.assertSetupPaintsMesh;
import static render.SwingHelper.click;
import static render.SwingHelper.find;
import static render.SwingHelper.frame;
import static render.SwingHelper.onEdt;
import static render.SwingHelper.optionPane;
import static render.SwingHelper.paint;
import static render.SwingHelper.setParameter;
import static render.SwingHelper.squares;
import static render.SwingHelper.waitFor;
import static render.SwingHelper.waitForCells;

import backend.algorithms.randomwalk.GridNetwork;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import render.SwingHelper;

/**
 * Drives the random walk program's windows. Step and Jump on the remote must repaint the display,
 * Setup must rebuild the grid from the control panel's parameters, File > Export Picture must
 * write the display as a PNG or report an error, and the View and Quit menu items must toggle the
 * panel's views and close the control frame. Setup writes the static GridNetwork settings, so
 * tearDown restores them.
 */
public class RandomWalkTest {
   private DisplayPanel panel;

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   @Before
   public void setUp() throws Exception {
      // A fresh program for each test; the display panel is the first component of its content
      // pane.
      panel = (DisplayPanel)onEdt(RandomWalk::createGUI).getContentPane().getComponent(0);
   }

   @After
   public void tearDown() throws Exception {
      SwingHelper.disposeAll();
      GridNetwork.NUM_CELLS = 400;
      GridNetwork.NUM_SQUARES = 128;
   }

   @Test
   public void remoteStepsTheWalkAndSetupRebuildsItFromThePanel() throws Exception {
      waitForCells(panel);
      JFrame remote = frame("Random Walk - Remote");
      assertRepaintedAfter(panel, remote, "Step");
      onEdt(() -> find(remote, JTextArea.class, null).setText("3"));
      assertRepaintedAfter(panel, remote, "Jump");

      JFrame control = frame("Random Walk - Control Panel");
      setParameter(control, "Number of cells", 10);
      click(control, "Setup");
      // Setup copies the Number of cells parameter into the static GridNetwork.NUM_CELLS, which
      // tearDown sets back to 400.
      assertEquals(10, GridNetwork.NUM_CELLS);
      assertEquals(10, squares(paint(panel), GridNetwork.NUM_SQUARES, Color.WHITE));
   }

   @Test
   public void setupWithALargerMeshPaintsTheWholeNewGrid() throws Exception {
      assertSetupPaintsMesh(frame("Random Walk - Control Panel"), panel, 200, 400);
   }

   /** Chooses File, Export Picture and answers the name dialog with the pane's value. */
   private static void export(Object name) throws Exception {
      JMenuItem item = find(frame("Random Walk - Control Panel").getJMenuBar(), JMenuItem.class, "Export Picture");
      // The click opens a modal dialog, so it is queued with invokeLater rather than run through
      // onEdt, which would wait until the dialog closed; optionPane then polls for that dialog.
      SwingUtilities.invokeLater(item::doClick);
      JOptionPane pane = optionPane();
      onEdt(() -> {
         if (name != null)
            pane.setInputValue(name);
         // A null name is answered with Cancel; any other name is set as the input and answered
         // with OK.
         pane.setValue(name != null ? JOptionPane.OK_OPTION : JOptionPane.CANCEL_OPTION);
      });
   }

   @Test
   public void exportPictureWritesTheDisplayAsAPngOfTheGrid() throws Exception {
      click(frame("Random Walk - Remote"), "Step");
      click(frame("Random Walk - Remote"), "Step");
      paint(panel);

      export(null);
      // Cancelling writes no file at all.
      assertEquals(0, folder.getRoot().list().length);

      // a folder that does not exist gets the error dialog
      export(new File(folder.getRoot(), "none/walk").getPath());
      JOptionPane error = optionPane();
      assertEquals(JOptionPane.ERROR_MESSAGE, error.getMessageType());
      onEdt(() -> error.setValue(JOptionPane.OK_OPTION));

      String name = new File(folder.getRoot(), "walk").getPath();
      export(name);
      // The export appends .png to the typed name.
      File png = new File(name + ".png");
      // The file may appear only after the dialog has closed, so the test polls for it for up to
      // ten seconds.
      waitFor(png::exists);
      BufferedImage image = ImageIO.read(png);
      Color[][] display = panel.getDisplay();
      assertEquals(128, image.getWidth());
      assertEquals(128, image.getHeight());
      for (int row = 0; row < 128; row++)
         for (int col = 0; col < 128; col++)
            assertEquals(display[row][col].getRGB(), image.getRGB(col, row));
   }

   @Test
   public void viewTogglesTheDisplayAndQuitClosesTheControlFrame() throws Exception {
      JFrame control = frame("Random Walk - Control Panel");
      click(control.getJMenuBar(), "Display Concentration");
      // The first click turns the concentration view off and the second turns it back on.
      assertFalse(panel.getDisplayConcentration());
      click(control.getJMenuBar(), "Display Concentration");
      assertTrue(panel.getDisplayConcentration());
      click(control.getJMenuBar(), "Display Cell Density");
      assertFalse(panel.getDisplayCellDensity());

      click(control.getJMenuBar(), "Quit");
      assertFalse(control.isDisplayable());
   }
}
