/*
 * Clicks the switchboard's buttons. Each program button must hide the board and open that
 * program's display, control panel and remote, and closing the display must dispose all three and
 * show the board again. The diffusion button must open a ConcNetwork window.
 */
package render;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static render.SwingHelper.click;
import static render.SwingHelper.display;
import static render.SwingHelper.frame;
import static render.SwingHelper.onEdt;

import backend.algorithms.processes.gui.ConcNetwork;

import java.awt.Frame;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Test;

import render.components.AlgoDisplay;

public class SwitchBoardTest
{
  @After
  public void tearDown() throws Exception{
    SwingHelper.disposeAll();
  }

  private static SwitchBoard showBoard() throws Exception{
    return onEdt(() -> {
      SwitchBoard b = new SwitchBoard();
      b.setVisible(true);
      return b;
    });
  }

  @Test
  public void eachButtonOpensItsDisplayAndClosingItBringsTheSwitchboardBack() throws Exception{
    SwitchBoard board = showBoard();
    // Each row holds a button's text and the titles of the control and remote frames it opens.
    String[][] programs = {{"Random Walk", "Random Walk - Control Panel", "Random Walk - Remote"},
                           {"Vascular Network", "Vascular Network - Control Panel", "Vascular Network - Remote"}};
    for (String[] program : programs){
      click(board, program[0]);
      AlgoDisplay shown = display();
      JFrame control = frame(program[1]);
      JFrame remote = frame(program[2]);
      assertFalse(board.isVisible());

      // A WINDOW_CLOSING event goes through the display's own close handling, as a click on its
      // close box would.
      onEdt(() -> shown.dispatchEvent(new WindowEvent(shown, WindowEvent.WINDOW_CLOSING)));

      assertFalse(shown.isDisplayable());
      assertFalse(control.isDisplayable());
      assertFalse(remote.isDisplayable());
      assertTrue(board.isVisible());
    }
  }

  @Test
  public void diffusionOpensTheDiffusionProgram() throws Exception{
    click(showBoard(), "Diffusion / Reaction");
    boolean shown = false;
    for (Frame f : Frame.getFrames()){
      shown |= f instanceof ConcNetwork && f.isShowing();
    }
    assertTrue(shown);
  }
}
