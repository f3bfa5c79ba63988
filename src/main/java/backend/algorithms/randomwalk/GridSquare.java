package backend.algorithms.randomwalk;

import java.util.HashSet;
import java.util.Set;

/**
 *	Defines a square of the grid, keeps track of the concentration of 
 *	a chemoattractant and if there are any cells in the square or not
 */
 
public class GridSquare {
	
	private int row, col;
	private double concentration;	//how much of the chemoattractant is in this particular square
	/**
	 * Holds the next value until update() copies it into concentration.
	 */
	private double update_conc;		//updated concentration
	private Set cell_list;			//the list of cells currently in this square
	
	public GridSquare(int row, int col) {
		this.row = row;
		this.col = col;
		this.concentration = 0.0;
		this.update_conc = 0.0;
		this.cell_list = new HashSet();
	}
	
	public GridSquare(int row, int col, double concentration) {
		this.row = row;
		this.col = col;
		this.concentration = concentration;
		this.update_conc = 0.0;
		this.cell_list = new HashSet();
	}
	
	//accessors
	public int row() { return row; }
	public int col() { return col; }
	public double getConcentration() { return concentration; }
	public int numCells() { return cell_list.size(); }
	public boolean isEmpty() { return cell_list.isEmpty(); }
	
	/**
	 * Reports the outgoing amount without changing concentration. Callers subtract it themselves.
	 */
	public double getDiffusionOut(double percentage) {
		return this.concentration * percentage; 
	}
	
	//mutators
	public void setConcentration(double new_concentration) {
		this.concentration = new_concentration;
	}
	
	public void addConcentration(double concentration) {
		this.concentration += concentration;
	}
	
	/**
	 * Example: 0.1 keeps 90%. 1 empties the square, and 0 leaves it unchanged.
	 */
	public void degrade(double percentage) {
		if ( percentage < 0 || percentage > 1 )
			throw new RuntimeException(new StringBuffer("Percentage is not between 0 and 1 inclusive: ").append(percentage).toString());
		
		this.concentration *= (1.0 - percentage);
	}
	
	public void addCell(Cell cell) {
		if ( cell == null )
			throw new RuntimeException("Cannot add a cell with value null");
			
		// Cells compare by id, so adding the same cell twice keeps one entry.
		cell_list.add(cell);
	}
	
	/**
	 * getConcentration keeps returning the old value until update() is called.
	 */
	public void updateConcentration(double concentration) {
		this.update_conc = concentration;
	}
	
	public void removeCells() {
		cell_list.clear();
	}
	
	public void update() {
		this.concentration = update_conc;
	}

	/**
	 * Matches equals by row and col, ignoring concentration and cells. This is what lets
	 * getNeighbors remove current from its set.
	 */
	public int hashCode() { return this.row*11 + this.col*13; }
	
	public boolean equals(Object o) {
		if ( o != null ) {
			// Throws ClassCastException for any non-GridSquare argument.
			GridSquare gs = (GridSquare)o;
			if ( ((gs.row == this.row) && (gs.col == this.col)) )
				return true;
			else
				return false;
		}
		else
			return false;
	}
	
	public String toString() {
		return new StringBuffer("[GridSquare: Row: ").append(row).append(" Col: ").append(col)
			.append(" Concentration: ").append(concentration).append("]").toString();
	}
	
}
