/*
 * Builds the control window for the gel simulation: three numeric parameters for initial cells,
 * gel length and mesh size, plus a Setup button. Pressing Setup writes all three values into the
 * shared Matrigel, resets it and repaints the display panel, so new settings take effect only on
 * Setup, not while a parameter is being changed.
 */
package backend.algorithms.network.gui;

import backend.algorithms.components.Controls;
import backend.algorithms.components.ECMatrix;
import backend.algorithms.network.Matrigel;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

import render.components.ControlFrame;
import render.components.Parameter;

public class ControlPanel extends ControlFrame implements Controls{

	private Matrigel matrigel;
	private JPanel display;
	private JButton setup;


	public ControlPanel(Matrigel matrigel, ECMatrix display){
		super("Vascular Network - Control Panel", display);

		this.matrigel = matrigel;
		// The display must be a JPanel as well as an ECMatrix, or this cast throws
		// ClassCastException; the JPanel view is kept for the Setup handler's repaint call.
		this.display = (JPanel)display;
		display();
	}

	protected JPanel createParameters(){
		JPanel cPanel = new JPanel();
		cPanel.setLayout(new BoxLayout(cPanel, BoxLayout.Y_AXIS));
		cPanel.setBackground(Parameter.JPANEL_BACKGROUND);

		final Parameter numCells = new Parameter("Number of cells", matrigel.getInitialCells(),
								1, 1, 1601, 1);
		numCells.setToolTipText("Initial number of cells to plate");

		// Final means can't be reassigned
		final Parameter gelSize = new Parameter("Gel Length (mm)", (int)(matrigel.getLength()*10), 1, 10, 81, 10);
		gelSize.setToolTipText("Side length of the gel in mm");

		// The size of the grid mesh
		final Parameter meshSize = new Parameter("Underlying Mesh Size", matrigel.getNumSquares(), 1, 50, 513, 1);
		meshSize.setToolTipText("Fineness of the grid - larger numbers takes more computing power");
		
	
		JPanel setupPanel = new JPanel();
		setupPanel.setBackground(cPanel.getBackground());
		setup = new JButton("Setup");
		setup.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event){
				matrigel.setInitialCells((int)numCells.getParameterValue());
				matrigel.setNumSquares((int)meshSize.getParameterValue());
				matrigel.setLength(gelSize.getParameterValue());
				// All three setters run before reset, and the repaint comes after it, so the panel
				// draws the gel only once it has the new settings.
				matrigel.reset();
				display.repaint();
			}
		});
		setup.setBackground(Color.LIGHT_GRAY);

		setupPanel.add(setup);
		
		cPanel.add(numCells);
		cPanel.add(gelSize);
		cPanel.add(meshSize);
		cPanel.add(setupPanel);

		return cPanel;
	}

	/**
	 * Both act on the button made in createParameters; before that has run, setup is still null.
	 */
	public void enableSetup(){ setup.setEnabled(true);}
	public void disableSetup(){ setup.setEnabled(false);}

	protected String helpMessage(){
		return "Created by Alex Sample";
	}

	protected String aboutMessage(){
		return "Created by Alex Sample";
	}

}
