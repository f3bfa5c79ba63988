/*
 * Assembles the random-walk application from one GridNetwork. That network is shared by a
 * DisplayPanel in this frame, a ControlPanel window placed toward the north-west and a Remote
 * window placed toward the south-east. Closing the display frame disposes the other two windows.
 * createGUI stores the frame in the shared AlgoDisplay.instance so repeated calls return the same
 * window, and main also makes closing that window end the JVM.
 */
package backend.algorithms.randomwalk.gui;

import backend.algorithms.randomwalk.GridNetwork;

import java.awt.Dimension;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;

import render.components.AlgoDisplay;
import render.components.ExtJFrame;
import render.components.Remote;

public class RandomWalk extends AlgoDisplay {
   private RandomWalk(String title) {
      super(title);

      final GridNetwork gridNetwork = new GridNetwork();
      DisplayPanel dPanel = new DisplayPanel(gridNetwork);
      getContentPane().add(dPanel);

      // The control panel is created after the display panel because it needs that panel to
      // repaint after Setup.
      final ControlPanel controlFrame = new ControlPanel(gridNetwork, dPanel);

      Dimension dim = controlFrame.getSize();
      controlFrame.screenLocation(ExtJFrame.SCREEN_NW, dim.width, dim.height, 10);

      final Remote remote = new Remote("Random Walk - Remote", dPanel, controlFrame);

      dim = remote.getSize();
      remote.screenLocation(ExtJFrame.SCREEN_SE, dim.width, dim.height, 10);

      addWindowListener(new WindowListener() {
         public void windowOpened(WindowEvent event) {}
         // Only the closing event is handled; the other six methods stay empty because
         // WindowListener requires all seven.
         public void windowClosing(WindowEvent event) {
            controlFrame.dispose();
            remote.dispose();
         }
         public void windowClosed(WindowEvent event) {}
         public void windowIconified(WindowEvent event) {}
         public void windowDeiconified(WindowEvent event) {}
         public void windowActivated(WindowEvent event) {}
         public void windowDeactivated(WindowEvent event) {}
      });
   }

   public static AlgoDisplay createGUI() {
      // The check is on the static field shared by all AlgoDisplay types, so if any display
      // already occupies it, that one is returned and no RandomWalk is built.
      if (AlgoDisplay.instance == null) {
         AlgoDisplay network = new RandomWalk("Random Walk - Display Simulation");
         network.setSize(500, 500);
         network.screenLocation(ExtJFrame.SCREEN_CENTER, 500, 500, 0);
         network.setVisible(true);
         AlgoDisplay.instance = network;
      }
      return AlgoDisplay.instance;
   }

   public static void main(String[] args) {
      AlgoDisplay network = RandomWalk.createGUI();
      // Exit-on-close is set only when launched through main; a window obtained from createGUI
      // elsewhere keeps its default close behaviour.
      network.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
   }
}
