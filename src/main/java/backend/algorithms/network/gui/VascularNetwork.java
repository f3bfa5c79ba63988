/*
 * Creates the single simulation window: a gel, the display panel drawing it, and a control window
 * and a remote that both act on that same panel. The two helper windows are placed at the screen's
 * north-west and south-east corners. Closing the main window disposes of both helper windows, and
 * createGUI builds all of this only on its first call.
 */
package backend.algorithms.network.gui;

import backend.algorithms.network.Matrigel;

import java.awt.Dimension;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.WindowConstants;

import render.components.AlgoDisplay;
import render.components.ExtJFrame;
import render.components.Remote;

public class VascularNetwork extends AlgoDisplay{

	private VascularNetwork(String title){
		super(title);

		Matrigel matrigel = new Matrigel(2, 128, 200);
		DisplayPanel gelPanel = new DisplayPanel(matrigel);
		getContentPane().add(gelPanel);

		final ControlPanel controlFrame = new ControlPanel(matrigel, gelPanel);
		Dimension dim = controlFrame.getSize();
		controlFrame.screenLocation(ExtJFrame.SCREEN_NW, dim.width, dim.height, 10);

		final Remote remote = new Remote("Vascular Network - Remote", gelPanel, controlFrame);
		dim = remote.getSize();
		remote.screenLocation(ExtJFrame.SCREEN_SE, dim.width, dim.height, 10);

		addWindowListener(new WindowListener(){
			public void windowOpened(WindowEvent event){}
			public void windowClosing(WindowEvent event){
				controlFrame.dispose();
				remote.dispose();
			}
			public void windowClosed(WindowEvent event){}
			public void windowIconified(WindowEvent event){}
			public void windowDeiconified(WindowEvent event){}
			public void windowActivated(WindowEvent event){}
			public void windowDeactivated(WindowEvent event){}
		});
	}

	public static AlgoDisplay createGUI(){

		// The inherited instance field makes later calls return the existing window instead of
		// building a second gel.
		if(instance == null){
			AlgoDisplay network = new  VascularNetwork("Vascular Network - Display Simulation");
			network.setSize(500, 500);
			network.screenLocation(ExtJFrame.SCREEN_CENTER, 500, 500, 0);
			network.setVisible(true);
			instance = network;
		}

		return instance;
	}

	public static void main(String[] args){

		AlgoDisplay network = createGUI();
		// When the program is started from here, closing the window exits the program.
		network.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

	}

}
