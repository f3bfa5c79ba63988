/*
 * Drives the vascular network program through its own windows: Jump and Step on the remote must
 * each repaint the display, and Setup on the control panel must rebuild the gel from the panel's
 * parameters and paint the new cells white on the mesh.
 */
package backend.algorithms.network.gui;

import static org.junit.Assert.assertEquals;
import static render.SwingHelper.assertRepaintedAfter;
import static render.SwingHelper.assertSetupPaintsMesh;
import static render.SwingHelper.click;
import static render.SwingHelper.find;
import static render.SwingHelper.frame;
import static render.SwingHelper.onEdt;
import static render.SwingHelper.paint;
import static render.SwingHelper.setParameter;
import static render.SwingHelper.squares;
import static render.SwingHelper.waitForCells;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.JTextArea;

import org.junit.After;
import org.junit.Test;

import render.SwingHelper;

public class VascularNetworkTest{

	@After
	public void tearDown() throws Exception{
		SwingHelper.disposeAll();
	}

	@Test
	public void remoteStepsTheGelAndSetupRebuildsItFromThePanel() throws Exception{
		DisplayPanel panel = (DisplayPanel)onEdt(VascularNetwork::createGUI).getContentPane().getComponent(0);
		// Waits for the first paint, so the repaint checks compare against a drawn display.
		waitForCells(panel);
		JFrame remote = frame("Vascular Network - Remote");
		// the first step only releases concentration under the cells, so jump two
		onEdt(() -> find(remote, JTextArea.class, null).setText("2"));
		assertRepaintedAfter(panel, remote, "Jump");
		assertRepaintedAfter(panel, remote, "Step");

		JFrame control = frame("Vascular Network - Control Panel");
		setParameter(control, "Number of cells", 5);
		click(control, "Setup");
		// Five cells on the unchanged 128-square mesh give five white squares.
		assertEquals(5, squares(paint(panel), 128, Color.WHITE));
	}

	@Test
	public void setupWithALargerMeshPaintsTheWholeNewGel() throws Exception{
		DisplayPanel panel = (DisplayPanel)onEdt(VascularNetwork::createGUI).getContentPane().getComponent(0);
		assertSetupPaintsMesh(frame("Vascular Network - Control Panel"), panel, 136, 200);
	}
}
