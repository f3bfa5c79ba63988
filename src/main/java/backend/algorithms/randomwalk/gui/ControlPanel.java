/*
 * Builds the Swing control window for the random-walk simulation: five Parameter inputs show
 * GridNetwork's static settings, and their values are copied into those statics only when Setup is
 * pressed. After the copy the shared GridNetwork is reset and the display panel is repainted. The
 * GridNetwork and display panel come from the caller and are the same objects the display draws
 * from, so a Setup takes effect there directly. enableSetup and disableSetup lock or unlock the
 * Setup button and rely on createParameters having already created it.
 */
package backend.algorithms.randomwalk.gui;

import backend.algorithms.components.Controls;
import backend.algorithms.components.ECMatrix;
import backend.algorithms.randomwalk.GridNetwork;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

import render.components.ControlFrame;
import render.components.Parameter;

public class ControlPanel extends ControlFrame implements Controls {
   private GridNetwork gridNetwork;

   private JPanel display;

   private JButton setup;



   public ControlPanel(GridNetwork gridNetwork, ECMatrix dPanel) {
      super("Random Walk - Control Panel", dPanel);
      this.gridNetwork = gridNetwork;
      // The ECMatrix is cast to JPanel so Setup can repaint it, so callers must pass a JPanel
      // implementation such as DisplayPanel or this cast throws ClassCastException.
      display = (JPanel)dPanel;
      display();
   }

   protected JPanel createParameters() {
      JPanel cPanel = new JPanel();
      cPanel.setLayout(new BoxLayout(cPanel, BoxLayout.Y_AXIS));
      cPanel.setBackground(Parameter.JPANEL_BACKGROUND);

      final Parameter numCells = new Parameter("Number of cells", GridNetwork.NUM_CELLS, 1, 1, 1000, 1);
      numCells.setToolTipText("Initial number of cells to plate");
      // Fractional settings start from their static value multiplied by 10 or 100 and truncated to
      // int, with that same factor as the last argument; for example a DEGRADE of 0.05 starts at 5
      // with factor 100.
      final Parameter release = new Parameter("Cell Release", (int)(GridNetwork.CELL_RELEASE*10), 1, 10, 50, 10);
      release.setToolTipText("Amount of chemoattractant each cell releases");
      final Parameter degrade = new Parameter("Chemoattractant Degradation Rate", (int)(GridNetwork.DEGRADE*100), 1, 1, 100, 100);
      degrade.setToolTipText("Percentage of chemoattractant that degrades");
      final Parameter diffusion = new Parameter("Chemoattractant Diffusion Rate", (int)(GridNetwork.DIFFUSION*100), 1, 1, 100, 100);
      diffusion.setToolTipText("Percentage of chemoattractant that diffuses to neighboring cells");
      final Parameter meshSize = new Parameter("Underlying Mesh Size", GridNetwork.NUM_SQUARES, 1, 50, 256, 1);
      meshSize.setToolTipText("Fineness of the grid - larger numbers takes more computing power");

      JPanel setupPanel = new JPanel();
      setupPanel.setBackground(cPanel.getBackground());
      setup = new JButton("Setup");
      setup.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent event) {
            // Values go into GridNetwork's static fields rather than this instance, so they also
            // govern any later reset; the two counts are truncated to int.
            GridNetwork.NUM_CELLS = (int)numCells.getParameterValue();
            GridNetwork.NUM_SQUARES = (int)meshSize.getParameterValue();
            GridNetwork.CELL_RELEASE = release.getParameterValue();
            GridNetwork.DEGRADE = degrade.getParameterValue();
            GridNetwork.DIFFUSION = diffusion.getParameterValue();
            // reset runs only after all five statics are written, so it builds the new grid from
            // the complete new set.
            gridNetwork.reset();
            // Repainting after the reset draws the new grid; DisplayPanel resizes its colour array
            // during paint when NUM_SQUARES has changed.
            display.repaint();
         }
      });
      setup.setBackground(Color.LIGHT_GRAY);

      setupPanel.add(setup);

      cPanel.add(numCells);
      cPanel.add(release);
      cPanel.add(degrade);
      cPanel.add(diffusion);
      cPanel.add(meshSize);

      cPanel.add(setupPanel);

      return cPanel;
   }

   public void enableSetup() {
      setup.setEnabled(true);
   }

   public void disableSetup() {
      setup.setEnabled(false);
   }

   protected String helpMessage() {
      return "Created by Alex Morgan";
   }

   protected String aboutMessage() {
      return "Created by Alex Morgan";
   }

}
