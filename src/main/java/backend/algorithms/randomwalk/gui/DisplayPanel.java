/*
 * Draws the random-walk grid on each paint by dividing the panel into NUM_SQUARES by NUM_SQUARES
 * squares. A square with positive chemoattractant concentration is filled with a hue derived from
 * that value, and a square holding a cell is then painted white over it. Each painted colour is
 * also recorded in the array that getDisplay returns. update advances the shared GridNetwork,
 * while reset only repaints because Setup resets the network itself. The colour array is sized
 * from the static NUM_SQUARES at paint time, so a mesh-size change is picked up on the next
 * repaint.
 */
package backend.algorithms.randomwalk.gui;

import backend.algorithms.components.ECMatrix;
import backend.algorithms.randomwalk.GridNetwork;
import backend.algorithms.randomwalk.GridSquare;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

public class DisplayPanel extends JPanel implements ECMatrix {

   private GridNetwork gridNetwork;

   private static final double TOLERANCE = .000000001;

   /**
    * Static and package-visible, so it switches grid lines for every DisplayPanel at once; when
    * true, black lines are drawn at each row and column start before the squares.
    */
   static boolean GRID_LINES = false;

   private boolean displayConc = true;
   private boolean displayCells = true;

   private Color[][] display;

   public DisplayPanel(GridNetwork gridNetwork) {
      this.gridNetwork = gridNetwork;
      setBackground(Color.BLACK);
      sizeDisplay();
   }

   /**
    * Sizes display to the grid, all squares black, whenever Setup has changed NUM_SQUARES.
    */
   private void sizeDisplay() {
      int size = GridNetwork.NUM_SQUARES;
      // Only the outer length is compared; this is enough because the array is only ever allocated
      // square, here.
      if (display != null && display.length == size)
         return;
      display = new Color[size][size];
      for (int row = 0; row < size; row++)
         for (int col = 0; col < size; col++)
            display[row][col] = Color.BLACK;
   }

   public boolean getDisplayConcentration() {
      return displayConc;
   }

   public boolean getDisplayCellDensity() {
      return displayCells;
   }

   public Color[][] getDisplay() {
      return display;
   }

   public void update() {
      gridNetwork.update();
   }

   public void reset() {
      repaint();
   }

   public void setDisplayConcentration(boolean status) {
      displayConc = status;
   }
   public void setDisplayCellDensity(boolean status) {
      displayCells = status;
   }

   public void paintComponent(Graphics g) {
      super.paintComponent(g);
      sizeDisplay();

      Dimension dim = getSize();
      int width = dim.width;
      int height = dim.height;

      // Spacing is kept as a double so squares spread over the whole panel; for example a
      // 500-pixel width gives 5.0 for 100 squares but about 1.95 for 256, where the int casts
      // below make each square 1 pixel wide.
      double xSpace = dim.getWidth()/GridNetwork.NUM_SQUARES;
      double ySpace = dim.getHeight()/GridNetwork.NUM_SQUARES;

      int xAxis, yAxis;
      Color color;

      if (GRID_LINES) {
         for (int row = 0; row < GridNetwork.NUM_SQUARES; row++) {
            yAxis = (int)(row*ySpace);
            g.setColor(Color.BLACK);
            g.drawLine(0, yAxis, width, yAxis);
         }

         for (int col = 0; col < GridNetwork.NUM_SQUARES; col++) {
            xAxis = (int)(col*xSpace);
            g.setColor(Color.BLACK);
            g.drawLine(xAxis, 0, xAxis, height);
         }
      }

      for (int row = 0; row < GridNetwork.NUM_SQUARES; row++) {
         for (int col = 0; col < GridNetwork.NUM_SQUARES; col++) {
            GridSquare square = gridNetwork.getSquare(row, col);
            // The concentration layer is drawn before the cell layer so occupied squares end up
            // white. A zero concentration draws nothing and leaves that square's earlier display
            // entry untouched; a negative one is reported on standard error and skipped.
            if (displayConc) {
               double value = square.getConcentration();
               if (value > 0.0) {
                  xAxis = (int)(col*xSpace);
                  yAxis = (int)(row*ySpace);
                  // Concentrations are mapped over the range 0.1 to 3.0; values outside it are
                  // clamped by gradient.
                  color = gradient(value, .1, 3.0);
                  g.setColor(color);
                  g.drawRect(xAxis, yAxis, (int)xSpace, (int)ySpace);
                  g.fillRect(xAxis, yAxis, (int)xSpace, (int)ySpace);
                  display[row][col] = color;
               }
               else if (value < 0.0)
                  System.err.println("Negative Concentration Found: " + value + " at row: " + row + " and col: " + col);
            }
            if (displayCells && !square.isEmpty()) {
               xAxis = (int)(col*xSpace);
               yAxis = (int)(row*ySpace);
               color = Color.WHITE;
               g.setColor(color);
               g.drawRect(xAxis, yAxis, (int)xSpace, (int)ySpace);
               g.fillRect(xAxis, yAxis, (int)xSpace, (int)ySpace);
               display[row][col] = color;
            }
         }
      }
   }

   /**
    * Clamps value into min..max, maps it linearly to a fraction in 0..1, and inverts it so higher
    * values get lower hues; inverted fractions above 0.9 give black. With min 0.1 and max 3.0, a
    * value of 0.2 gives 0.034, inverted to 0.966, so black; 1.55 gives hue 0.5; 3.0 or more gives
    * hue 0 at full saturation and brightness. Anything below about 0.39 therefore shows black.
    */
   private static Color gradient(double value, double min, double max) {
      float percent = 0.0f;
      if (value <= min)
         percent = 0.0f;
      else if (value >= max)
         percent = 1.0f;
      else
         percent = (float)((value - min)/(max - min));
      percent = 1.0f - percent;
      if (percent > .9f)
         return Color.BLACK;
      else
         return Color.getHSBColor(percent, 1.0f, 1.0f);
   }
}
