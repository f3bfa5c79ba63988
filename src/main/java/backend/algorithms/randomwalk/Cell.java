/*
 * A moving agent with a grid position, a heading in degrees and a release amount; its identity
 * rests on a serial id, not on its position or heading.
 */
package backend.algorithms.randomwalk;

/**
 *	Defines a cell with basic movement and orientation.  Headings are
 *	in degrees; setHeading wraps them into 0-360, while addHeading
 *	may leave a heading outside that range.
 */
 
public class Cell {

	/**
	 * Shared counter that every constructor pre-increments, so each new Cell gets the next id,
	 * starting at 1.
	 */
	private static int ID = 0;
	private int id;
	private int row, col;
	private double heading;
	private double release;
	

	public Cell(int row, int col) {
		this.row = row;
		this.col = col;
		this.heading = 0;
		this.release = 2.0;
		this.id = ++ID;
	}
	
	public Cell(int row, int col, double heading) {
		this.row = row;
		this.col = col;
		this.heading = heading;
		this.release = 2.0;
		this.id = ++ID;
	}
	
	public Cell(int row, int col, double heading, double release) {
		this.row = row;
		this.col = col;
		this.heading = heading;
		this.release = release;
		this.id = ++ID;
	}
	
	//accessors
	public int row() { return row; }
	public int col() { return col; }
	public double getHeading() { return heading; }
	public double release() { return release; }
	
	//mutators
	public void setLocation(int row, int col) {
		this.row = row;
		this.col = col;
	}
	
	/**
	 * Only one 360 is added or removed, so -30 becomes 330 and 370 becomes 10, but -400 stays
	 * negative.
	 */
	public void setHeading(double new_heading) {
		if ( new_heading < 0 )
			new_heading += 360;
		else if ( new_heading >= 360 )
			new_heading -= 360;
		
		this.heading = new_heading;
	}
	
	public void addHeading(double heading) {
		this.heading += heading;
	}

	/**
	 * Built from id alone, as equals is, so moving or turning a cell keeps the same hash.
	 */
	public int hashCode() { return id*17; }
	
	public boolean equals(Object o) {
		if ( o != null ) {
			Cell c = (Cell)o;
			if ( c.id == this.id )
				return true;
			else
				return false;
		}
		else
			return false;
	}
	
	public String toString() {
		return new StringBuffer("[Cell: Row: ").append(row).append(" Col: ").append(col)
			.append(" Heading: ").append(heading).append("]").toString();
	}
}
