package backend.algorithms.network;

/**
 * Advances only the x velocity of each gel square on a periodic grid, using an upwind flux plus a
 * push from the concentration gradient.
 */
public class Velocity{

	// Controls the strength that a cell concentration exerts on the gel
	public static final double CELL_RESPONSE_STRENGTH = 1.0;

	private Velocity(){}

	public static void updateVelocities(Matrigel matrigel, double timeSlice){

		// Finds and updates the momentum of each point on the matrix

		int square_size = matrigel.getNumSquares();
		// Increments are stored first and applied in a second pass, so every square reads its
		// neighbours' velocities from the same time level.
		Vector[][] velocity = new Vector[square_size][square_size];
		double deltaX = matrigel.getDeltaX();
		double maxVelocity = Double.NEGATIVE_INFINITY;

		for(int row = 0; row < square_size; row++){
			for(int col = 0; col < square_size; col++){

				GelSquare current = matrigel.getSquare(row, col);
				// Indices wrap, so the grid is periodic: with 128 squares, column 0's west
				// neighbour is column 127.
				GelSquare prevX = matrigel.getSquare(row, (col - 1 + square_size) % square_size); // going west
				GelSquare nextX = matrigel.getSquare(row, (col + 1) % square_size); // going east
				GelSquare prevY = matrigel.getSquare((row - 1 + square_size) % square_size, col); // going north
				GelSquare nextY = matrigel.getSquare((row + 1) % square_size, col); // going south

				// Upwind flux of the velocity field (Burgers-type advection)
				double uL = rpVelocity(prevX.getVelocity().getX(), current.getVelocity().getX());
				double uR = rpVelocity(current.getVelocity().getX(), nextX.getVelocity().getX());
				double fluxL = 0.5*uL*uL;
				double fluxR = 0.5*uR*uR;
				// Face-flux difference of f(u)=u²/2. Example: uL=1, uR=2, deltaX=0.5 gives
				// (2-0.5)/0.5=3.
				double flux = (fluxR - fluxL)/deltaX;

				double concX = CELL_RESPONSE_STRENGTH*Calculus.firstDerivative(prevX.getConcentration(), nextX.getConcentration(), deltaX);
				double deltaVx = (concX-flux)*timeSlice;
				// The y increment is always zero.
				velocity[row][col] = new Vector(deltaVx, 0.0);
			}
		}

		for(int row = 0; row < square_size; row++){
			for(int col = 0; col < square_size; col++){
				Vector deltaV = velocity[row][col];
				matrigel.getSquare(row,col).setVelocity(matrigel.getSquare(row, col).getVelocity().add(deltaV));
			}
		}
	}

	/**
	 * Returns cflcoe*deltaX/max|vx|, counting x speeds only, and prints a warning when timeSlice
	 * exceeds it. If every x velocity is zero the division yields positive infinity; an empty grid
	 * leaves Smax at negative infinity and gives zero.
	 */
	public static double timeStep(Matrigel matrigel, double cflcoe, double timeSlice){
		// Finds the maximum time step to advance the matrix by for the system to be stable

		int square_size = matrigel.getNumSquares();
		double deltaX = matrigel.getDeltaX();

		double Smax = Double.NEGATIVE_INFINITY;
		for(int row = 0; row < square_size; row++){
			for(int col = 0; col < square_size; col++){
				Vector vel = matrigel.getSquare(row, col).getVelocity();
				double xVel = Math.abs(vel.getX());
				if(xVel > Smax){
					Smax = xVel;
				}
			}
		}


		double cfl = cflcoe*(deltaX/Smax);

		System.out.println("Maximum velocity: " + Smax);
		System.out.println("Velocity Timestep: " + cfl);
		if(timeSlice > cfl){
			System.out.println("----------------------------------------------------");
			System.out.println("WARNING: Velocity update forming instabilities");
			System.out.println("CFL Condition violated: " + cfl + " seconds");
			System.out.println("Updated concentration by: " + timeSlice + "seconds");
			System.out.println("----------------------------------------------------");
		}
		return cfl;
	}


	/**
	 * Same bound as above, without printing.
	 */
	public static double timeStep(Matrigel matrigel, double cflcoe){
		// Finds the maximum time step to advance the matrix by for the system to be stable

		int square_size = matrigel.getNumSquares();
		double deltaX = matrigel.getDeltaX();

		double Smax = Double.NEGATIVE_INFINITY;
		for(int row = 0; row < square_size; row++){
			for(int col = 0; col < square_size; col++){
				Vector vel = matrigel.getSquare(row, col).getVelocity();
				double xVel = Math.abs(vel.getX());
				if(xVel > Smax){
					Smax = xVel;
				}
			}
		}

		return cflcoe*(deltaX/Smax);
	}

	/**
	 * Godunov choice for Burgers' equation. When left>right a shock moves at their average, so the
	 * upwind side wins: 2 and -1 give 2. Otherwise it is a rarefaction, and a fan straddling zero
	 * gives 0: -1 and 2 give 0.
	 */
	private static double rpVelocity(double left, double right){

		// Picks the correct value to return. If left is the critical shock then all of the traffic from left will
		// flow into this node and the velocity into the node will be the left. The same applies if right is the 
		// critical shock.

		double S = 0.5*(left + right); // Speed of shock
		double velocity = 0;
		if(left>right){
			if(S >= 0){
				velocity = left;
			} else{
				velocity = right;
			}
		} else { 
			if(left >= 0){
				velocity = left;
			} else if(right <= 0){
				velocity = right;
			} else{
				velocity = 0;
			}
		}

		return velocity;

	}
}
