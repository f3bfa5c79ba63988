/*
 * Wraps a matrigel grid of GelSquare objects in a window for the vascular-network prototype.
 * createGel builds a GelPanel and adds it to the content pane, and updateGel hands a new grid to
 * that panel and repaints it. The frame ignores its close button. The panel keeps the grid and
 * side length in static fields, so every GelPanel sees the most recently supplied values.
 */
package backend.prototype.vnetwork;

import java.awt.Graphics;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class GelFrame extends JFrame {
   private GelPanel gelPanel;

   public GelFrame(GelSquare[][] matrigel, int sideLength) {
      super("Vascular Network Formation");
      createGel(matrigel, sideLength);
      setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
   }

   public void updateGel(GelSquare[][] matrigel) {
      // Depends on createGel having set gelPanel, which the constructor does before returning.
      gelPanel.updateGel(matrigel);
   }

   public void createGel(GelSquare[][] matrigel, int sideLength) {
      gelPanel = new GelPanel(matrigel, sideLength);
      getContentPane().add(gelPanel);
   }

   private static class GelPanel extends JPanel {
      private static GelSquare[][] matrigel;
      private static int sideLength;

      GelPanel(GelSquare[][] matrigel, int sideLength) {
         GelPanel.matrigel = matrigel;
         GelPanel.sideLength = sideLength;
      }

      private void updateGel(GelSquare[][] matrigel) {
         GelPanel.matrigel = matrigel;
         repaint();
      }

      public void paintComponent(Graphics g) {
         super.paintComponent(g);
         // Painting clears the background and prints the current panel size to standard output;
         // the stored grid is not read here.
         System.out.println(getSize());
      }
   }
}
