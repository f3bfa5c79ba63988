package backend.algorithms.network;

/**
 * <p>Title: Concentration.java </p>
 */

public class Concentration {

	/**
	 * The value of the VEGF and extracellular diffusion coefficient.
	 */
	public static final double DIFFUSION_COEFFICIENT = .00001;

	public static final double RATE_OF_CA_RELEASE = 1.0;

	public static final double RATE_OF_CA_DEGRADATION = 0.0;

	public static double minConc = 0;
	public static double maxConc = 1.0;
	
	/**
	 * Private constructor to prevent instantiation of a utility class
	 */
	private Concentration() {
	}

	/**
	 * Updates the extracelluar concentration of VEGF
	 * @param gel Matrigel to update
	 * @param timeSlice amount of time to move the simulation
	 */
	public static void updateConcentration(Matrigel gel, double timeSlice) {

		int square_size = gel.getNumSquares();
		// New values go into a separate array so every square reads its neighbours' values from
		// before this step.
		double[][] conc = new double[square_size][square_size];

		double deltaX = gel.getDeltaX();

		//new concentration for each square
		for (int row = 0; row < square_size; row++) {
			for (int col = 0; col < square_size; col++) {
				GelSquare current = gel.getSquare(row, col);

				// The modulo wraps the grid, so column 0's previous neighbour is the last column.
				// Adding square_size first keeps the operand non-negative, because Java's % keeps
				// the sign of the dividend.
				GelSquare prevX = gel.getSquare(row, (col - 1 + square_size) % square_size);
				GelSquare nextX = gel.getSquare(row, (col + 1) % square_size);
				GelSquare prevY = gel.getSquare((row - 1 + square_size) % square_size, col);
				GelSquare nextY = gel.getSquare((row + 1) % square_size, col);

				double lapX = Calculus.secondDerivative(current.getConcentration(),
						prevX.getConcentration(), nextX.getConcentration(),
						deltaX);

				// The Y direction also uses deltaX, since the grid has the same spacing along both
				// axes.
				double lapY = Calculus.secondDerivative(current.getConcentration(),
						prevY.getConcentration(), nextY.getConcentration(),
						deltaX);

				double diffTerm = DIFFUSION_COEFFICIENT * (lapX + lapY);

				// concentration time step
				double deltaC = diffTerm * timeSlice;

				//store temp concentration for 2nd part of pde
				conc[row][col] = current.getConcentration() + deltaC;
			}
		}

		//additional concentration terms as part of pde for each square
		for (int row = 0; row < square_size; row++) {
			for (int col = 0; col < square_size; col++) {
				GelSquare current = gel.getSquare(row, col);

				// This second pass works on the diffused value. Release scales with cell density.
				// With RATE_OF_CA_DEGRADATION at 0.0 the degrade term is always zero.
				double degradeTerm = RATE_OF_CA_DEGRADATION * conc[row][col];
				double releaseTerm = RATE_OF_CA_RELEASE * current.getDensity();

				//store final concentration
				conc[row][col] += (releaseTerm - degradeTerm) * timeSlice;
			}
		}

		//store values in each square of the gel
		maxConc = Double.NEGATIVE_INFINITY;
		// Min and max are reset so they cover only this step's values. With zero squares they stay
		// at the infinities.
		minConc = Double.POSITIVE_INFINITY;

		for (int row = 0; row < square_size; row++) {
			for (int col = 0; col < square_size; col++) {
				gel.getSquare(row, col).setConcentration(conc[row][col]);
				maxConc = Math.max(maxConc, conc[row][col]);
				minConc = Math.min(minConc, conc[row][col]);
			}
		}

	}

	/**
	 * Computes the new timestep for Concentration and warns if the given
	 * time slice exceeds it
	 * @param gel matrigel
	 * @param cflcoe cfl condition
	 * @param timeSlice amount of time to move the simulation
	 */
	public static double timeStep(Matrigel gel, double cflcoe, double timeSlice) {
		double deltaX = gel.getDeltaX();
		
		// This is the explicit 2D diffusion limit dx^2 / (4D), scaled by cflcoe. For example,
		// deltaX 0.1 gives 0.01 / 0.00004 = 250, and cflcoe 0.9 makes it 225.
		double cfl = (deltaX * deltaX) / (4 * Concentration.DIFFUSION_COEFFICIENT);
		cfl *= cflcoe;
		
		System.out.println("Concentration Timestep: " + cfl);
		
		if (timeSlice > cfl) {
			System.out.println("----------------------------------------------------");
			System.out.println("WARNING: Concentration update forming instabilities");
			System.out.println("CFL Condition violated: " + cfl + " seconds");
			System.out.println("Updated concentration by: " + timeSlice +"seconds");
			System.out.println("----------------------------------------------------");
		}
		return cfl;
	}

	/**
	 * Computes the new timestep for Concentration
	 * @param gel matrigel
	 * @param cflcoe cfl condition
	 */
	public static double timeStep(Matrigel gel, double cflcoe) {
		double deltaX = gel.getDeltaX();
		double cfl = deltaX * deltaX / (4 * Concentration.DIFFUSION_COEFFICIENT);
		// For example, with cflcoe 0.9 and deltaX 0.1 the 250 limit becomes 225.
		cfl *= cflcoe;
		return cfl;
	}
}
