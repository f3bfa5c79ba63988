/*
 * Shows a small launcher window of four stacked buttons, each tagged with an action command that
 * actionPerformed matches to open one simulation. The Random Walk and Vascular Network displays
 * come from static createGUI factories. The switchboard registers itself as their window listener
 * and hides. When such a display's close button is pressed, windowClosing disposes the display
 * held by AlgoDisplay and shows the switchboard again. Diffusion opens a separate ConcNetwork
 * frame on each click, without hiding the switchboard.
 */
package render;

import backend.algorithms.network.gui.VascularNetwork;
import backend.algorithms.processes.gui.ConcNetwork;
import backend.algorithms.randomwalk.gui.RandomWalk;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;

import render.components.AlgoDisplay;
import render.components.ExtJFrame;

public class SwitchBoard extends ExtJFrame implements ActionListener, WindowListener
{
	/**
	 * Buttons use these constants as action commands and actionPerformed compares with equals.
	 */
	private static final String RANDOMWALK = "Random Walk";
	private static final String DIFFUSION = "Diffusion";
	private static final String ADVECTION = "Advection";
	private static final String NETWORK = "Network";
	
	/**
	 * GridLayout fixes the row count from this value and adds columns as needed, so a fifth button
	 * with 4 rows would give ceil(5/4) = 2 columns; raise it when adding a button.
	 */
	private static int numberOfButtons = 4;
	
	private Color CONTENTPANE_BACKCOLOR = new Color(100, 100, 100);
	private Color BUTTONCOLOR = new Color(235, 235, 235);
	
	
	public SwitchBoard() 
	{
		Container contentpane = getContentPane();
		contentpane.setBackground(CONTENTPANE_BACKCOLOR);
		contentpane.setLayout(new GridLayout(numberOfButtons, 1, 10, 10));
		
		JButton randomWalk = new JButton("Random Walk");
		randomWalk.setVerticalTextPosition(AbstractButton.CENTER);
		randomWalk.setHorizontalTextPosition(AbstractButton.LEADING);
		randomWalk.setMnemonic(KeyEvent.VK_R);
		randomWalk.setToolTipText("Click here to start the Random Walk Program");
		randomWalk.setActionCommand(RANDOMWALK);
		randomWalk.setBackground(BUTTONCOLOR);
		randomWalk.addActionListener(this);
	    
	    JButton diffusion = new JButton("Diffusion / Reaction");
	    diffusion.setVerticalTextPosition(AbstractButton.CENTER);
	    diffusion.setHorizontalTextPosition(AbstractButton.LEADING);
	    diffusion.setMnemonic(KeyEvent.VK_D);
	    diffusion.setToolTipText("Click here to start the Diffusion / Reaction Program");
	    // Commands, not labels, are matched: this button reads Diffusion / Reaction but its
	    // command is Diffusion.
	    diffusion.setActionCommand(DIFFUSION);
	    diffusion.setBackground(BUTTONCOLOR);
	    diffusion.addActionListener(this);
	    
	    JButton advection = new JButton("Advection");
	    advection.setVerticalTextPosition(AbstractButton.CENTER);
	    advection.setHorizontalTextPosition(AbstractButton.LEADING);
	    advection.setMnemonic(KeyEvent.VK_A);
	    advection.setToolTipText("Click here to start the Advection Program");
	    advection.setActionCommand(ADVECTION);
	    advection.setBackground(BUTTONCOLOR);
	    advection.addActionListener(this);
	    
	    JButton network = new JButton("Vascular Network");
	    network.setVerticalTextPosition(AbstractButton.CENTER);
	    network.setHorizontalTextPosition(AbstractButton.LEADING);
	    network.setMnemonic(KeyEvent.VK_N);
	    network.setToolTipText("Click here to start the Vascular Network Program");
	    network.setActionCommand(NETWORK);
	    network.setBackground(BUTTONCOLOR);
	    network.addActionListener(this);
	    
	    contentpane.add(randomWalk);
	    contentpane.add(diffusion);
	    contentpane.add(advection);
	    contentpane.add(network);
	    
	    setContentPane(contentpane);
	    
	}
	
	public void actionPerformed(ActionEvent e) {
		// Random Walk and Network open a display and hide the switchboard until windowClosing
		// shows it again; Diffusion opens its own window beside the switchboard.
		if (RANDOMWALK.equals(e.getActionCommand())){
			AlgoDisplay rw = RandomWalk.createGUI();
			// Registering here is what lets windowClosing bring the switchboard back after it is
			// hidden on the next line.
			rw.addWindowListener(this);
			setVisible(false);
		}
		else if (DIFFUSION.equals(e.getActionCommand())){
			// Each click builds a new window and adds no listener, so the switchboard stays
			// visible.
			ConcNetwork cn = new ConcNetwork();
			cn.setSize(500, 500);
			cn.setVisible(true);
		}
		else if (ADVECTION.equals(e.getActionCommand())){
			// no display for advection
		}
		else if (NETWORK.equals(e.getActionCommand())){
			AlgoDisplay vn = VascularNetwork.createGUI();
			vn.addWindowListener(this);
			setVisible(false);
		}
	}
	
	public static void main(String[] args) {
		SwitchBoard sBoard = new SwitchBoard();
		sBoard.setTitle("Vasculogenesis Switchboard");
		
	    Dimension dim = new Dimension(250, 200);
	    
	    sBoard.setSize(dim);
	    // CENTER ignores the 50 pixel inset: on a 1920 by 1080 screen the 250 by 200 frame lands
	    // at ((1920-250)/2, (1080-200)/2) = (835, 440).
	    sBoard.screenLocation(ExtJFrame.SCREEN_CENTER, dim.width, dim.height, 50);
	    sBoard.setVisible(true);
	    // Closing the switchboard itself ends the program, whereas closing a display only reaches
	    // windowClosing below.
	    sBoard.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	    sBoard.setResizable(false);
	}
  
  
  

  public void windowOpened(WindowEvent event) {}
  public void windowClosing(WindowEvent event) {
	  // Disposes the display before showing the switchboard; the static instance is cleared too,
	  // so a second call does nothing.
	  AlgoDisplay.remove();
	  setVisible(true); 
  }
  public void windowClosed(WindowEvent event) {}
  public void windowIconified(WindowEvent event) {}
  public void windowDeiconified(WindowEvent event) {}
  public void windowActivated(WindowEvent event) {}
  public void windowDeactivated(WindowEvent event) {}
}
