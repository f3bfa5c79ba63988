package backend.algorithms.processes;

/**
 * Holds a square grid of GridSquare objects whose edges wrap around. Each call to
 * updateConcentrations advances the grid by one explicit diffusion step.
 */
public class Concentration {
	
	// simulation parameters
	public static final int NUM_STEPS = 10;
	public static final double TIME_SLICE = 0.1;

	// grid parameters
	public static final int NUM_SQUARES_SIDE = 100;

	/**
	 * With DIFFUSIVITY and TIME_SLICE this gives 0.01*0.1/(0.1*0.1) = 0.1 per axis. The explicit
	 * 2D step stays stable only while that ratio is at most 0.25.
	 */
	public static final double DELTA_X = 0.1;
	public static final double DELTA_Y = 0.1;

	public static final int NUM_INIT_CONC_SQUARES = 1;

	// system parameters
	public static final double DIFFUSIVITY = .01;
	public static final double DEGRADATION = .5;
	public static final double INIT_CONCENTRATION = 10;   //initial concentration of the seeded squares
	
	public GridSquare[][] matrigrid; 	//diffusion network
	public GridSquare[][] updated_matrigrid; 

	public Concentration() {
		matrigrid = new GridSquare[NUM_SQUARES_SIDE][NUM_SQUARES_SIDE];
		updated_matrigrid = new GridSquare[NUM_SQUARES_SIDE][NUM_SQUARES_SIDE];

		//construct the grid
		for (int i = 0; i < NUM_SQUARES_SIDE; i++) {
			for (int j = 0; j < NUM_SQUARES_SIDE; j++) {
				matrigrid[i][j] = new GridSquare(i, j, 0.0); //set initial concentration to 0
				updated_matrigrid[i][j] = new GridSquare(i, j, 0.0); 
			}
		}

		//set the initial concentration
		int randomRow;
		int randomCol;

		// change for loop to initialize a set number of squares with concentration
		for (int i = 0; i < NUM_INIT_CONC_SQUARES; i++) {
			// Math.random() is in [0,1), so the index is always 0 to NUM_SQUARES_SIDE-1.
			randomRow = (int) (NUM_SQUARES_SIDE * Math.random());	//this could yield the same # twice
			randomCol = (int) (NUM_SQUARES_SIDE * Math.random());		

			// Retrying on an occupied square only ends if NUM_INIT_CONC_SQUARES is at most
			// NUM_SQUARES_SIDE squared.
			if (matrigrid[randomRow][randomCol].getConcentration() == 0.0)  //don't double-count initial conc squares, guarantees NUM_INIT_CONC_SQUARES of them
				matrigrid[randomRow][randomCol].setConcentration(INIT_CONCENTRATION);
			else
				i--; //decrement index so another square is picked
		}
	}
	
	public GridSquare getSquare(int row, int col){
		return matrigrid[row][col];
	}

	/**
	 * Reads only matrigrid and writes into a fresh grid, so every square is computed from the
	 * previous step's values.
	 */
	public void updateConcentrations() {

		//create a new matrigrid, manage periphery by considering as if other side of grid though no such cost function for boundary crossing
		updated_matrigrid = new GridSquare[NUM_SQUARES_SIDE][NUM_SQUARES_SIDE];

		//construct the grid
		for (int i = 0; i < NUM_SQUARES_SIDE; i++) {
			for (int j = 0; j < NUM_SQUARES_SIDE; j++) {
				updated_matrigrid[i][j] = new GridSquare(i, j, 0.0); //set initial concentration to 0
			}
		}
		
		//compute the new concentration of every square
		for (int i = 0; i < NUM_SQUARES_SIDE; i++) {
			for (int j = 0; j < NUM_SQUARES_SIDE; j++) {

				// because we want toroidal neighbours, going off one edge would load the other edge

				//update neighbors
				matrigrid[i][j].setNorth(matrigrid[(i - 1 + NUM_SQUARES_SIDE)%NUM_SQUARES_SIDE][j]);
				matrigrid[i][j].setSouth(matrigrid[(i + 1 + NUM_SQUARES_SIDE)%NUM_SQUARES_SIDE][j]);
				matrigrid[i][j].setWest(matrigrid[i][(j - 1 + NUM_SQUARES_SIDE)%NUM_SQUARES_SIDE]);
				matrigrid[i][j].setEast(matrigrid[i][(j + 1 + NUM_SQUARES_SIDE)%NUM_SQUARES_SIDE]);

				// Neighbours must be linked before updateGridConc reads them. Adding
				// NUM_SQUARES_SIDE before % stops i-1 from becoming -1, because Java's % keeps the
				// sign. Row 0's north is therefore row 99.
				updated_matrigrid[i][j].setConcentration(matrigrid[i][j].updateGridConc());

			}
		} //close neighbor update double loop
		
		// From here until the next call, both fields point at the same array.
		matrigrid = updated_matrigrid; //replace the original matrigrid
		
	}

	public static void main(String[] args) {  
		// testing grid
		Concentration testGrid = new Concentration();
		
		//test grid updates
		for (int i = 0; i < 20; i++){
			System.out.println(new StringBuffer("------Run ").append(i).append("---------").toString());
			testGrid.updateConcentrations();
		}
	
		System.out.println("Program Completed");
	}
	
}
