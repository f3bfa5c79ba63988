/*
 * Runs a walk of cells on a wrap-around square grid. Cells start on distinct random squares. Each
 * update turns every cell toward the highest concentration among its three forward squares,
 * jitters its heading and moves it one square. Each square then gains the release of every cell on
 * it, sends a share to its eight neighbours and decays. Concentrations are staged, so each
 * diffusion pass reads only the previous values.
 */
package backend.algorithms.randomwalk;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 *	Represents a grid of a particular size, with cells guided by 
 *	diffusion.
 */
 
public class GridNetwork {
	
	public static int NUM_SQUARES = 128;
	public static int NUM_CELLS = 400;
	public static double DIFFUSION = 0.90;  //how much of agent diffuses across square boundaries (each turn)
	public static double DEGRADE = 0.10;
	public static double CELL_RELEASE = 2.0;
	
	private GridSquare[][] network;
	private Set cell_set;
	private double maxConcentration;
		
	public GridNetwork() {
		buildNetwork();
	}
	
	private void buildNetwork() {
		network = new GridSquare[NUM_SQUARES][NUM_SQUARES];
		cell_set = new HashSet();
		
		for ( int row = 0; row < NUM_SQUARES; row++ ) {
			for ( int col = 0; col < NUM_SQUARES; col++ ) {
				network[row][col] = new GridSquare(row, col);
			}
		}
		
		// An occupied square is retried by undoing the count, so every cell starts alone; this
		// ends only while NUM_CELLS is at most NUM_SQUARES squared.
		for ( int num = 0; num < NUM_CELLS; num++ ) {
			int row = (int)(Math.random() * NUM_SQUARES);
			int col = (int)(Math.random() * NUM_SQUARES);
			
			GridSquare gs = network[row][col];
			if ( gs.isEmpty() ) {
				double heading = Math.random() * 360;
				Cell cell = new Cell(row, col, heading, CELL_RELEASE);
				gs.addCell(cell);
				cell_set.add(cell);
				gs.addConcentration(cell.release());
			} else
				--num;
		}
		
		//initialize the max chemoattractant to 0
		maxConcentration = 0.0;
	}
	
	public void update() {
		//move the cells along their orientation scale randomly
		Iterator cell_iter = cell_set.iterator();
		while ( cell_iter.hasNext() ) {
			Cell cell = (Cell)cell_iter.next();
			
			int row = cell.row();
			int col = cell.col();
			double heading = cell.getHeading();
			
			GridSquare current = network[row][col];
			GridSquare newSquare = current;
			double newHeading = heading;
			
			// Checks the square on the heading and the squares 45 degrees to each side. Only a
			// strictly higher concentration than the best so far, starting from the current
			// square, changes the pick. So ties keep the earlier square, and the heading stays
			// when nothing is higher.
			for ( int degree = -45; degree <= 45; degree+= 45 ) {
				GridSquare gs = getSquare(current, heading + degree);
				if ( gs.getConcentration() > newSquare.getConcentration() ) {
					newSquare = gs;
					newHeading = heading + degree;
				}
			}
			
			//move the cell into the new square, with a bit of randomness
			cell.setHeading(newHeading);
			double rt = Math.random() * 40;
			double lt = Math.random() * 40;
			cell.addHeading(rt - lt);
			// The target is recomputed from the jittered heading, so the comparison above only
			// steers direction. The cell always steps to an adjacent square, and several cells may
			// end up on one square.
			newSquare = getSquare(current, cell.getHeading());
			cell.setLocation(newSquare.row(), newSquare.col());
			
			// Clears the old square while the cells are still moving; the second loop refills the
			// squares from the final positions.
			network[row][col].removeCells();
		}
		
		//once we are done, add the cells back into each of the squares
		cell_iter = cell_set.iterator();
		while ( cell_iter.hasNext() ) {
			Cell cell = (Cell)cell_iter.next();
			int row = cell.row();
			int col = cell.col();
			
			GridSquare gridSquare = network[row][col];
			gridSquare.addCell(cell);
			gridSquare.addConcentration(cell.release());
		}
		
		//now that movement has been handled, handle diffusion
		for ( int row = 0; row < NUM_SQUARES; row++ ) {
			for ( int col = 0; col < NUM_SQUARES; col++ ) {
				GridSquare current = network[row][col];
				double diffusion_in = 0;
				
				//determine the concentration from the neighbors
				Set neighbors = getNeighbors(current);
				Iterator neighbors_iter = neighbors.iterator();
				while ( neighbors_iter.hasNext() ) {
					GridSquare neighbor = (GridSquare)neighbors_iter.next();
					// Example: a neighbour holding 8 sends 8*0.9/8 = 0.9 here. Each square sends
					// out 0.9 of its value and receives eighths from eight neighbours, so the grid
					// total is unchanged before degradation.
					diffusion_in += (neighbor.getDiffusionOut(DIFFUSION) / 8.0);
				}
				
				//subtract off the concentration moving out of the current cell
				double diffusion_out = current.getDiffusionOut(DIFFUSION);
				
				//determine the new concentration
				current.updateConcentration(current.getConcentration() + diffusion_in - diffusion_out);
			}
		}
		
		//now apply the new concentration and degrade it
		for ( int row = 0; row < NUM_SQUARES; row++ ) {
			for ( int col = 0; col < NUM_SQUARES; col++ ) {
				GridSquare current = network[row][col];
				current.update();
				current.degrade(DEGRADE);
			}
		}
	}
	
	public void reset() {
		buildNetwork();
	}
	
	private Set getNeighbors(GridSquare current) {
		Set neighbors = new HashSet();
		int row = current.row();
		int col = current.col();
		
		for ( int i = -1; i <= 1; i++ ) {
			for ( int j = -1; j <= 1; j++ ) {
				// Modulo wrapping joins opposite edges; with a 128-square side the nine positions
				// are distinct by row and column, so removing the centre leaves eight.
				neighbors.add(network[(row+i+NUM_SQUARES)%NUM_SQUARES][(col+j+NUM_SQUARES)%NUM_SQUARES]);
			}
		}
		
		neighbors.remove(current);
		return neighbors;
	}

	public GridSquare getSquare(int row, int col) {
		return network[row][col];
	}

	private GridSquare getSquare(GridSquare current, double heading) {
		double oldHeading = heading;
		if ( heading < 0 )
			heading += 360;
		else if ( heading >= 360 )
			heading -= 360;
		
		int row = current.row();
		int col = current.col();
		int i, j;
				
		// Heading 0 points to the row above and 90 to the column to the right; eight sectors map
		// to the eight neighbours, and the input is wrapped by one 360 only.
		if ( heading >= 330 && heading < 360 || heading >= 0 && heading < 30 )
			{ i = -1; j = 0; }
		else if ( heading >= 30 && heading < 60 )
			{ i = -1; j = 1; }
		else if ( heading >= 60 && heading < 120 )
			{ i = 0; j = 1; }
		else if ( heading >= 120 && heading < 150 )
			{ i = 1; j = 1; }
		else if ( heading >= 150 && heading < 210 )
			{ i = 1; j = 0; }
		else if ( heading >= 210 && heading < 240 )
			{ i = 1; j = -1; }
		else if ( heading >= 240 && heading < 300 )
			{ i = 0; j = -1; }
		else if ( heading >= 300 && heading < 330 )
			{ i = -1; j = -1; }
		else
			throw new RuntimeException(new StringBuffer("Heading is not a proper heading: ").append(heading).append(" with old heading: ").append(oldHeading).toString());
		
		return this.network[(row+i+NUM_SQUARES)%NUM_SQUARES][(col+j+NUM_SQUARES)%NUM_SQUARES];
	}


}
