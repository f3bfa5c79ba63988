/*
 * Opens the diffusion window and checks on its painted panel that Step Forward spreads the colour:
 * one red square on the 100-square grid at first, more after the typed number of steps.
 */
package backend.algorithms.processes.gui;

import static org.junit.Assert.assertEquals;
import static render.SwingHelper.click;
import static render.SwingHelper.find;
import static render.SwingHelper.frame;
import static render.SwingHelper.onEdt;
import static render.SwingHelper.paint;
import static render.SwingHelper.squares;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.JTextArea;

import org.junit.After;
import org.junit.Test;

import render.SwingHelper;

public class ConcNetworkTest {

	@After
	public void tearDown() throws Exception {
		SwingHelper.disposeAll();
	}

	@Test
	public void stepForwardSpreadsTheConcentrationByTheStepsTyped() throws Exception {
		ConcNetwork network = onEdt(() -> {
			ConcNetwork n = new ConcNetwork();
			n.setSize(500, 500);
			n.setVisible(true);
			return n;
		});
		ConcPanel panel = (ConcPanel)network.getContentPane().getComponent(0);
		assertEquals(1, squares(paint(panel), 100, Color.RED));

		JFrame control = frame("Control Panel");
		onEdt(() -> find(control, JTextArea.class, null).setText("5"));
		click(control, "Step Forward");

		// five steps reach every square within five moves of the seeded one
		assertEquals(61, squares(paint(panel), 100, Color.RED));
	}
}
