/*
 * Opens a window that shows a concentration grid, plus a separate control window; both get the
 * same Concentration object, so stepping it in one shows in the other.
 */
package backend.algorithms.processes.gui;

import backend.algorithms.processes.Concentration;

import javax.swing.JFrame;

public class ConcNetwork extends JFrame {
	
	public ConcNetwork(){
		super("Concentration Network");
		Concentration matrigrid = new Concentration();
		ConcPanel concPanel = new ConcPanel(matrigrid);
		getContentPane().add(concPanel);
		new ControlPanel(matrigrid,concPanel);
	}
	
	public static void main(String[] args){
		ConcNetwork network = new ConcNetwork();
		network.setSize(500,500);
		network.setVisible(true);
		network.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

}
