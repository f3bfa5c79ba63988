package render;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static render.SwingHelper.click;
import static render.SwingHelper.display;
import static render.SwingHelper.frame;
import static render.SwingHelper.onEdt;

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

  @Test
  public void eachButtonOpensItsDisplayAndClosingItBringsTheSwitchboardBack() throws Exception{
    SwitchBoard board = onEdt(() -> {
      SwitchBoard b = new SwitchBoard();
      b.setVisible(true);
      return b;
    });
    String[][] programs = {{"Random Walk", "Random Walk - Control Panel", "Random Walk - Remote"},
                           {"Vascular Network", "Vascular Network - Control Panel", "Vascular Network - Remote"}};
    for (String[] program : programs){
      click(board, program[0]);
      AlgoDisplay shown = display();
      JFrame control = frame(program[1]);
      JFrame remote = frame(program[2]);
      assertFalse(board.isVisible());

      onEdt(() -> shown.dispatchEvent(new WindowEvent(shown, WindowEvent.WINDOW_CLOSING)));

      assertFalse(shown.isDisplayable());
      assertFalse(control.isDisplayable());
      assertFalse(remote.isDisplayable());
      assertTrue(board.isVisible());
    }
  }
}
