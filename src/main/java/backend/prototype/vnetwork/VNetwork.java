/*
 * Runs one fixed-length simulation of cells in a square matrigel grid and writes the outcome as a
 * PGM image. The constructor fills a NUM_SQUARES_SIDE square grid with empty GelSquares and seeds
 * NUM_INITIAL_CELLS distinct interior squares with INITIAL_DENSITY. For each of NUM_TIME_SLICES
 * steps it then updates concentration, then velocity, then density, each pass writing in place
 * into the same grid. Afterwards it asks for a filename, writes a thresholded concentration map
 * and exits the JVM, so all work happens inside the constructor.
 */
package backend.prototype.vnetwork;

import backend.algorithms.network.Vector;

import java.io.FileOutputStream;
import java.io.PrintStream;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class VNetwork {

   // big changes to the simulation should all go here
   public static final int NUM_INITIAL_CELLS = 5;
   /**
    * 100 steps of 0.005 cover a simulated time of 0.5.
    */
   public static final int NUM_TIME_SLICES = 100;
   public static final double TIME_SLICE = .005;
   public static final double INITIAL_DENSITY = 1000.0;
   /**
    * 10 squares across a side of 2.0 give a spacing deltaL of 0.2 in every update pass.
    */
   public static final int NUM_SQUARES_SIDE = 10;
   public static final double GEL_LENGTH_SIDE = 2.0;
   public static final double DIFFUSION_COEFFICIENT = .0000001;
   public static final double RATE_OF_CA_RELEASE = 1.0;
   public static final double RATE_OF_CA_DEGRADATION = 0.0;
   public static final double CELL_RESPONSE_STRENGTH = 1.0;

   private static final double PRINT_THRESHOLD = .00001;

   /**
    * The output path is this prefix, then the entered name, then .pgm, relative to the working
    * directory.
    */
   private static final String DIRECTORY = "data\\";

   public VNetwork() {

      GelSquare[][] matrigel = new GelSquare[NUM_SQUARES_SIDE][NUM_SQUARES_SIDE];
      System.out.println("Length: " + matrigel.length);
      for (int row = 0; row < NUM_SQUARES_SIDE; row++)
         for (int col = 0; col < NUM_SQUARES_SIDE; col++)
            matrigel[row][col] = new GelSquare(0, new Vector(0, 0), 0);

      GelFrame gelFrame = new GelFrame(matrigel, NUM_SQUARES_SIDE);

      // place the initial cells
      for (int i = 0; i < NUM_INITIAL_CELLS; i++) {
         System.out.println("How many cells left? " + (NUM_INITIAL_CELLS - i));
         int row = 0;
         int col = 0;
         // row starts at 0 so the loop always draws at least once, and it redraws until it lands
         // off the border; with a side of 10 only 1 to 8 are accepted.
         while (row == 0 || row == (NUM_SQUARES_SIDE - 1)) {
            row = (int)(Math.random()*NUM_SQUARES_SIDE);
         }
         while (col == 0 || col == (NUM_SQUARES_SIDE - 1)) {
            col = (int)(Math.random()*NUM_SQUARES_SIDE);
         }
         // An occupied square repeats this iteration by undoing the increment, so
         // NUM_INITIAL_CELLS must not exceed (NUM_SQUARES_SIDE - 2) squared, 64 here, or placement
         // never ends.
         if (matrigel[row][col].getDensity() != 0)
            i--;
         else
            matrigel[row][col].setDensity(INITIAL_DENSITY);
      }

      for (int i = 0; i < NUM_TIME_SLICES; i++) {
         System.out.println("Running simulation: " + i);
         // Concentration is updated from the previous densities, velocity then reads the new
         // concentration, and density reads the new velocities. Because each pass writes in place,
         // squares visited later in row-major order already see updated neighbours from the same
         // pass.
         updateConcentration(matrigel, TIME_SLICE);
         updateVelocities(matrigel, TIME_SLICE);
         updateDensities(matrigel, TIME_SLICE);
      }

      JFrame frame = new JFrame();
      // If the dialog is cancelled it returns null, and nothing is written.
      String filename = JOptionPane.showInputDialog(frame, "Enter PGM Filename: ");
      if (filename != null) {
         filename = DIRECTORY + filename + ".pgm";
         printGelToFile(matrigel, filename);
      }

      System.exit(0);
   }

   /**
    * If the file cannot be opened, the image is printed to System.out instead; output then stays
    * null, so the closing block below does not close System.out.
    */
   private void printGelToFile(GelSquare[][] matrigel, String filename) {
      FileOutputStream output = null;
      PrintStream p = null;
      try {
         output = new FileOutputStream(filename);
         p = new PrintStream(output);
      } catch (Exception e) {
         System.out.println("Exception in creating file: " + e.getMessage());
         p = System.out;
      }
      // Plain-text PGM header: magic P2, a comment, width and height, then a maximum value of 1,
      // so every pixel is 0 or 1.
      p.println("P2");
      p.println("# density profile");
      p.println("" + NUM_SQUARES_SIDE + " " + NUM_SQUARES_SIDE);
      p.println("1");

      int showColor = 0;
      // The outer loop runs over columns, so each printed text line holds one grid column; tab
      // separators count as PGM whitespace.
      for (int col = 0; col < NUM_SQUARES_SIDE; col++) {
         for (int row = 0; row < NUM_SQUARES_SIDE; row++) {
            // A pixel is 1 where concentration exceeds 0.00001 and 0 otherwise.
            if (matrigel[row][col].getConcentration() > PRINT_THRESHOLD)
               showColor = 1;
            else
               showColor = 0;
            p.print(showColor + "\t");
         }
         p.println();
      }

      System.out.println("Done creating file");
      try {
         if (output != null) {
            p.close();
            output.close();
         }
      } catch (Exception e) {
      }
   }

   /**
    * Changes each density by minus the time step times the summed firstDerivative terms built from
    * velocity and density along both axes, writing the new value back before the next square is
    * visited.
    */
   private void updateDensities(GelSquare[][] matrigel, double timeSlice) {
      for (int row = 0; row < NUM_SQUARES_SIDE; row++) {
         for (int col = 0; col < NUM_SQUARES_SIDE; col++) {
            GelSquare current = matrigel[row][col];
            // Indices wrap around, so the grid is periodic: for a side of 10, row 0 has previous
            // row 9 and row 9 has next row 0. Adding NUM_SQUARES_SIDE before the modulo keeps the
            // operand non-negative, since Java's % keeps the sign of a negative operand.
            GelSquare prevX = matrigel[(row - 1 + NUM_SQUARES_SIDE)%NUM_SQUARES_SIDE][col];
            GelSquare nextX = matrigel[(row + 1)%NUM_SQUARES_SIDE][col];
            GelSquare prevY = matrigel[row][(col - 1 + NUM_SQUARES_SIDE)%NUM_SQUARES_SIDE];
            GelSquare nextY = matrigel[row][(col + 1)%NUM_SQUARES_SIDE];

            double deltaL = (GEL_LENGTH_SIDE/NUM_SQUARES_SIDE);

            // Neighbours along the first index are labelled X and neighbours along the second
            // index are labelled Y.
            double deltaVxX = firstDerivative(current.getVelocity().getX(), prevX.getVelocity().getX(), nextX.getVelocity().getX(), deltaL, current.getDensity());
            double deltaVyY = firstDerivative(current.getVelocity().getY(), prevY.getVelocity().getY(), nextY.getVelocity().getY(), deltaL, current.getDensity());
            double deltaPx = firstDerivative(current.getDensity(), prevX.getDensity(), nextX.getDensity(), deltaL, current.getVelocity().getX());
            double deltaPy = firstDerivative(current.getDensity(), prevY.getDensity(), nextY.getDensity(), deltaL, current.getVelocity().getY());
            double xChange = deltaVxX + deltaPx;
            double yChange = deltaVyY + deltaPy;
            double deltaD = -1.0*timeSlice*(xChange + yChange);
            current.setDensity(current.getDensity() + deltaD);
         }
      }
   }

   private void updateVelocities(GelSquare[][] matrigel, double timeSlice) {
      for (int row = 0; row < NUM_SQUARES_SIDE; row++) {
         for (int col = 0; col < NUM_SQUARES_SIDE; col++) {
            GelSquare current = matrigel[row][col];
            GelSquare prevX = matrigel[(row - 1 + NUM_SQUARES_SIDE)%NUM_SQUARES_SIDE][col];
            GelSquare nextX = matrigel[(row + 1)%NUM_SQUARES_SIDE][col];
            GelSquare prevY = matrigel[row][(col - 1 + NUM_SQUARES_SIDE)%NUM_SQUARES_SIDE];
            GelSquare nextY = matrigel[row][(col + 1)%NUM_SQUARES_SIDE];

            double deltaL = (GEL_LENGTH_SIDE/NUM_SQUARES_SIDE);

            // first calculate Vx
            double caForceX = firstDerivative(current.getConcentration(), prevX.getConcentration(), nextX.getConcentration(), deltaL, CELL_RESPONSE_STRENGTH);
            double deltaVxX = firstDerivative(current.getVelocity().getX(), prevX.getVelocity().getX(), nextX.getVelocity().getX(), deltaL, current.getVelocity().getX());
            double deltaVxY = firstDerivative(current.getVelocity().getX(), prevY.getVelocity().getX(), nextY.getVelocity().getX(), deltaL, current.getVelocity().getY());
            double convectionX = deltaVxX + deltaVxY;

            double deltaVxT = timeSlice*(caForceX - convectionX);

            // now Vy
            double caForceY = firstDerivative(current.getConcentration(), prevY.getConcentration(), nextY.getConcentration(), deltaL, CELL_RESPONSE_STRENGTH);
            double deltaVyX = firstDerivative(current.getVelocity().getY(), prevX.getVelocity().getY(), nextX.getVelocity().getY(), deltaL, current.getVelocity().getX());
            double deltaVyY = firstDerivative(current.getVelocity().getY(), prevY.getVelocity().getY(), nextY.getVelocity().getY(), deltaL, current.getVelocity().getY());
            double convectionY = deltaVyX + deltaVyY;

            double deltaVyT = timeSlice*(caForceY - convectionY);

            // put together the new velocity
            Vector newVelocity = new Vector(current.getVelocity().getX() + deltaVxT, current.getVelocity().getY() + deltaVyT);
            current.setVelocity(newVelocity);
         }
      }
   }

   /**
    * Returns the sum of the two neighbours times 0.5 plus factor times the TIME_SLICE constant
    * over twice delta. With factor 1 and delta 0.2 the multiplier is 0.5 + 0.005/0.4 = 0.5125, so
    * neighbours of 2 and 4 give 6 × 0.5125 = 3.075.
    */
   private double firstDerivative(double current, double prev, double next, double delta, double factor) {
      return ((prev + next))*(.5 + factor*TIME_SLICE/(2.0*delta));
   }

   private void updateConcentration(GelSquare[][] matrigel, double timeSlice) {
      for (int row = 0; row < NUM_SQUARES_SIDE; row++) {
         for (int col = 0; col < NUM_SQUARES_SIDE; col++) {
            GelSquare current = matrigel[row][col];
            GelSquare prevX = matrigel[(row - 1 + NUM_SQUARES_SIDE)%NUM_SQUARES_SIDE][col];
            GelSquare nextX = matrigel[(row + 1)%NUM_SQUARES_SIDE][col];
            GelSquare prevY = matrigel[row][(col - 1 + NUM_SQUARES_SIDE)%NUM_SQUARES_SIDE];
            GelSquare nextY = matrigel[row][(col + 1)%NUM_SQUARES_SIDE];

            double deltaL = (GEL_LENGTH_SIDE/NUM_SQUARES_SIDE);
            // Discrete second difference along each axis divided by deltaL squared (0.04); for a
            // concentration of 5 with both neighbours at 0 this gives (0 + 0 - 10) / 0.04 = -250.
            double lapX = (nextX.getConcentration() + prevX.getConcentration() - 2*current.getConcentration())/(deltaL*deltaL);
            double lapY = (nextY.getConcentration() + prevY.getConcentration() - 2*current.getConcentration())/(deltaL*deltaL);

            // The extra factor of 100 makes the effective diffusion coefficient 0.00001, so the
            // example above contributes 0.00001 × -500 = -0.005.
            double diffTerm = DIFFUSION_COEFFICIENT*(lapX + lapY)*100;
            double releaseTerm = RATE_OF_CA_RELEASE*current.getDensity();
            double degradeTerm = RATE_OF_CA_DEGRADATION*current.getConcentration();

            // Forward Euler step: a square of density 1000 starting at zero concentration gains
            // 1000 × 0.005 = 5 in the first step, because release is density times 1.0 and
            // degradation is 0.
            double deltaC = (diffTerm + releaseTerm - degradeTerm)*timeSlice;
            current.setConcentration(current.getConcentration() + deltaC);
         }
      }
   }

   public static void main(String[] args) {
      // Constructing the object runs the whole simulation and exits, so nothing follows it.
      VNetwork vnet = new VNetwork();
   }
}
