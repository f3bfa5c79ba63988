package backend.algorithms.network;

import java.util.Iterator;

/**
 * <p>Title: Matrigel.java </p>
 * <p>Description: The Matrigel represents the extracellular gel and the cells
 * that migrate on it.  The Matrigel is a square that is further sub-divided
 * into a grid, the elements of which are represented by the GelSquare class.
 * The GelSquare class stores the values that pertain to the simulation at
 * that specific location.
 *
 * </p>
 */

public class Matrigel {

	/**
	 * This is static and non-final, so it is shared by every Matrigel. update uses it for both
	 * step limits.
	 */
	public static double CFL_COEFFICENT = 0.9;

	/**
	 * 2D (Square) array of cells that represent discrete squares (i.e. finite
	 * volumes) where the simulation takes place
	 */
	private GelSquare[][] matrigel;

	/**
	 * The length of the Matrigel
	 */
	private double length;

	/**
	 * The number of sub-divisions along the length of the Matrigel (note:
	 * the simulation requires that the number of sub-divisions along the
	 * length and width of the Matrigel be the same)
	 */
	private int num_squares;

	/**
	 * The initial number of cells located in the Matrigel
	 */
	private int initial_cells;

	/**
	 * True until the first timestep has been taken
	 */
	private boolean time_zero;

/*******************************************************************************
   CONSTRUCTORS
*******************************************************************************/

public Matrigel(int length, int num_squares, int initial_cells) {

	// Storing the int as a double makes getDeltaX divide in floating point.
	this.length = length;
	this.num_squares = num_squares;
	this.initial_cells = initial_cells;

	buildGel();
}

/*******************************************************************************
   INITIALIZATION METHODS
*******************************************************************************/

private void buildGel() {

	// This is set on every rebuild, so after reset the next update again takes the first-step
	// path.
	time_zero = true;

	matrigel = new GelSquare[num_squares][num_squares];

	// initialize the entire array to 0
	for (int row=0; row < num_squares; row++) {
		for (int col=0; col < num_squares; col++) {
			matrigel[row][col] = new
							 GelSquare(0, new Vector(0, 0), 10*((num_squares/2) - Math.abs(col - (num_squares/2))) +
							 					        10*((num_squares/2) - Math.abs(row - (num_squares/2))));
			matrigel[row][col].setConcentration(0);
		}
	}

	// randomly place cells throughout the matrigel, away from the border
	int row;
	int col;
	// Each cell sets one free interior square to density 1. A draw that hits an occupied square is
	// repeated by decrementing i. This only terminates if initial_cells is at most (num_squares -
	// 2)^2, for example 64 for num_squares 10.
	for (int i=0; i < initial_cells; i++) {
			row = 0;
			col = 0;
			System.out.println("How many cells left to add? " + (initial_cells - i));
			// Rejection sampling keeps cells off the first and last row and column. With
			// num_squares 2 or less no index qualifies and the loop never ends.
			while (row == 0 || row == num_squares-1) {
				row = (int)(Math.random() * num_squares);
			}
			while (col == 0 || col == num_squares-1) {
				col = (int)(Math.random() * num_squares);
			}

			if (matrigel[row][col].getDensity() != 0) {
				i--;
			}
			else {
				GelSquare square = matrigel[row][col];
				// The square is replaced rather than updated, keeping its concentration. Neighbour
				// links must therefore be set after placement, or they would point at discarded
				// objects.
				matrigel[row][col] = new GelSquare(1, new Vector(0, 0), square.getConcentration());
			}
	}

	// set the neighbors of the gel squares used in the neighbour calculations
	for (int row_i=0; row_i < num_squares; row_i++) {
		for (int col_i=0; col_i < num_squares; col_i++) {
			GelSquare current = matrigel[row_i][col_i];

			// The links wrap at the edges, so the gel is periodic. Transport.computeFlux relies on
			// them being mutual, so that nextX.prevX is the square itself.
			current.prevX = matrigel[row_i][(col_i-1+num_squares)%num_squares];
			current.nextX = matrigel[row_i][(col_i+1)%num_squares];
			current.prevY = matrigel[(row_i-1+num_squares)%num_squares][col_i];
			current.nextY = matrigel[(row_i+1)%num_squares][col_i];
		}
	}
}

/*******************************************************************************
   ACCESSOR METHODS
*******************************************************************************/

/**
 * Returns the GelSquare located at the given row and col.
 * @param row the row of the desired GelSquare
 * @param col the col of the desired GelSquare
 * @return the GelSquare at the specified location
 */
public GelSquare getSquare(int row, int col) {

  return matrigel[row][col];
}

public double getLength() { return length; }

/**
 * The size comes from the array, so setNumSquares has no effect until reset rebuilds the gel.
 */
public int getNumSquares() { return matrigel.length; }

/**
 * For example, length 10 with 20 squares gives 0.5.
 */
public double getDeltaX() { return length / matrigel.length; }

public int getInitialCells() {return initial_cells; }

public double getTolerance() { return 0.009; }

public Iterator getSquares() {
  return new GelIterator(this);
}

/**
 * An iterator that returns the GelSquares row by row.  This is
 * responsible for hiding the underlying array implementation from the GUI,
 * which only needs the cell information.
 */
private static class GelIterator implements Iterator
{
  /** The matrigel that is being iterated */
  private Matrigel matrigel;

  /** The current row count to use for iteration */
  private int row;

  /** The current column count to use for iteration */
  private int col;

  /** How many rows to iterate over */
  private int maxRows;

  /** How many columns to iterate over */
  private int maxCols;

/*******************************************************************************
   CONSTRUCTORS
*******************************************************************************/

  /**
   * Creates a new GelIterator that iterates over the given Matrigel.
   *
   * @param matrigel the Matrigel that is being iterated over
   */
     GelIterator(Matrigel matrigel)
  {
    this.matrigel = matrigel;
    row = 0;
    col = 0;
    maxRows = matrigel.getNumSquares();
    maxCols = matrigel.getNumSquares();
  }

/*******************************************************************************
   Iterator Interface
*******************************************************************************/

  /**
   * Returns true if not all cells have been iterated over
   * @return true if not all cells have been iterated over
   */
  public boolean hasNext()
  {
    if (row < maxRows) {
      return true;
    }
    return false;
  }

  /**
   * Returns the next GelSquare
   * @return the next GelSquare
   */
  public Object next()
  {
    Object square = matrigel.getSquare(row, col);
    // Squares are visited row by row, moving to the next row after the last column.
    col++;
    if (col == maxCols) {
      col = 0;
      row++;
    }
    return square;
  }

  /**
   * Throws an exception saying that an iterator of this type should not be
   * used to remove GelSquares.
   * @exception UnsupportedOperationException throws the exception always
   */
  public void remove()
  {
    throw new UnsupportedOperationException("Cannot modify the underlying "
                                            + "collection");
  }
}

/** setter methods */

public void setLength(double length) { this.length = length; }

public void setNumSquares(int num_squares) { this.num_squares = num_squares; }

public void setInitialCells(int initialCells) { initial_cells = initialCells; }

/*******************************************************************************
   USER INTERACTION METHODS
*******************************************************************************/

public double update(double timeSlice) {
	//accounts for intitial timestep with no distribution of cells
	if (time_zero) {
		// On the first step the caller's slice is capped by the diffusion limit. Later steps
		// ignore the requested slice and take the smaller of the two CFL limits. With all
		// velocities zero the transport limit is positive infinity, so the concentration limit
		// wins.
		timeSlice = Math.min(Concentration.timeStep(this, CFL_COEFFICENT), timeSlice);
	}
	else {
		timeSlice = Math.min(Concentration.timeStep(this, CFL_COEFFICENT), Transport.timeStep(this, CFL_COEFFICENT));
	}
	// Concentration is updated before transport, so the gradient term in Transport reads this
	// step's concentration.
	Concentration.updateConcentration(this, timeSlice);
	Transport.updateTransport(this, timeSlice);
	time_zero = false;
	// The returned value is the step actually taken, which can differ from the argument.
	return timeSlice;
}

/**
 * Reinitializes the Matrigel.
 */
public void reset() {

  buildGel();
}
}
