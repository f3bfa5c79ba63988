/*
 * A second window with a step-count field and a button; pressing the button advances the shared
 * grid that many steps, then repaints the display panel.
 */
package backend.algorithms.processes.gui;

import backend.algorithms.processes.Concentration;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class ControlPanel extends JFrame {
	private Concentration matrigrid;
	private JPanel concPanel;

	public ControlPanel(Concentration mg, ConcPanel conc) {
		super("Control Panel");
		matrigrid = mg;
		concPanel = conc;
		initialize();
		this.setSize(200, 150);
		this.setVisible(true);
		// Closing this window exits the whole program, as closing the main window does.
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

	private void initialize() {
		JPanel controlPanel = new JPanel();
		controlPanel.setLayout(new FlowLayout());
		final JTextArea stepInput = new JTextArea("1");
		stepInput.setColumns(10);
		controlPanel.add(stepInput);
		JButton stepForward = new JButton("Step Forward");
		stepForward.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// Text that is not an integer makes parseInt throw NumberFormatException, so no
				// step runs; zero or a negative count skips the loop and only repaints.
				int numSteps = Integer.parseInt(stepInput.getText());

				for (int i = 0; i < numSteps; i++) {
					matrigrid.updateConcentrations();
				}

				concPanel.repaint();
			}
		});
		controlPanel.add(stepForward);
		this.getContentPane().add(controlPanel);
	}
}
