package backend.algorithms.randomwalk.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static render.SwingHelper.click;
import static render.SwingHelper.find;
import static render.SwingHelper.frame;
import static render.SwingHelper.onEdt;
import static render.SwingHelper.paint;
import static render.SwingHelper.setParameter;
import static render.SwingHelper.squares;
import static render.SwingHelper.waitFor;

import backend.algorithms.randomwalk.GridNetwork;

import java.awt.Color;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JTextArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import render.SwingHelper;

public class RandomWalkTest {
   private DisplayPanel panel;

   @Before
   public void setUp() throws Exception {
      panel = (DisplayPanel)onEdt(RandomWalk::createGUI).getContentPane().getComponent(0);
   }

   @After
   public void tearDown() throws Exception {
      SwingHelper.disposeAll();
      GridNetwork.NUM_CELLS = 400;
      GridNetwork.NUM_SQUARES = 128;
   }

   private void assertRepaintedAfter(String button) throws Exception {
      Color[][] before = onEdt(() -> Arrays.stream(panel.getDisplay()).map(Color[]::clone).toArray(Color[][]::new));
      click(frame("Random Walk - Remote"), button);
      waitFor(() -> !Arrays.deepEquals(before, panel.getDisplay()));
   }

   @Test
   public void remoteStepsTheWalkAndSetupRebuildsItFromThePanel() throws Exception {
      waitFor(() -> Arrays.stream(panel.getDisplay()).flatMap(Arrays::stream).anyMatch(Color.WHITE::equals));
      assertRepaintedAfter("Step");
      JFrame remote = frame("Random Walk - Remote");
      onEdt(() -> find(remote, JTextArea.class, null).setText("3"));
      assertRepaintedAfter("Jump");

      JFrame control = frame("Random Walk - Control Panel");
      setParameter(control, "Number of cells", 10);
      click(control, "Setup");
      assertEquals(10, GridNetwork.NUM_CELLS);
      assertEquals(10, squares(paint(panel), GridNetwork.NUM_SQUARES, Color.WHITE));
   }

   @Test
   public void setupWithALargerMeshPaintsTheWholeNewGrid() throws Exception {
      JFrame control = frame("Random Walk - Control Panel");
      setParameter(control, "Underlying Mesh Size", 200);
      click(control, "Setup");
      assertEquals(400, squares(paint(panel), 200, Color.WHITE));
      assertEquals(200, panel.getDisplay().length);
      assertEquals(200, panel.getDisplay()[199].length);
   }

   @Test
   public void viewTogglesTheDisplayAndQuitClosesTheControlFrame() throws Exception {
      JFrame control = frame("Random Walk - Control Panel");
      click(control.getJMenuBar(), "Display Concentration");
      assertFalse(panel.getDisplayConcentration());
      click(control.getJMenuBar(), "Display Concentration");
      assertTrue(panel.getDisplayConcentration());
      click(control.getJMenuBar(), "Display Cell Density");
      assertFalse(panel.getDisplayCellDensity());

      click(control.getJMenuBar(), "Quit");
      assertFalse(control.isDisplayable());
   }
}
