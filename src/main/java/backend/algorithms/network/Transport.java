package backend.algorithms.network;

/**
 * <p>Title: Transport.java </p>
 * <p>Description: The Transport class is repsonsible for updating the
 * cellular velocity and density within the gel.
 *
 * </p>
 */

public class Transport {

	// coefficient of the concentration gradient term in the velocity update
	private static final double CELL_STRENGTH = 1.0;

	private static int debug = 0;

	 /**
	  * These arrays are static and shared by every caller. Each updateTransport call replaces
	  * them.
	  */
	 public static Vector[][] momentumX, momentumY, density;

	private static boolean DEBUG = false; // set to true to enable detailed output

	/**
	 * Calculates the flux through the faces for various quantities and
	 * updates the velocity and density of each square.
	 * @param matrigel the Extracellular Matrix
	 * @param timeSlice the amount of time to move the simulation
	 */
	public static void updateTransport(Matrigel matrigel, double timeSlice) {

		int square_size = matrigel.getNumSquares();
		double flux = 0;
		momentumX = new Vector[square_size][square_size];
		momentumY = new Vector[square_size][square_size];
		density = new Vector[square_size][square_size];

		double deltaX = matrigel.getDeltaX();

		//new fluxes for each square
		for (int row=0; row < square_size; row++) {
			for (int col=0; col < square_size; col++) {
				GelSquare current = matrigel.getSquare(row,col);

				if (debug > 0) debug = 1;

				// The variable indices are 1 for x velocity, 2 for y velocity and 0 for density,
				// as read by GelSquare.getConservedVariable.
				momentumX[row][col] = computeFlux(current, deltaX, timeSlice, 1);
				momentumY[row][col] = computeFlux(current, deltaX, timeSlice, 2);
				// All fluxes are computed from unchanged squares before the second loop writes new
				// velocity and density back.
				density[row][col] = computeFlux(current, deltaX, timeSlice, 0);
			}
		}

		//calculates all new values for velocity and density in square
		for (int row=0; row < square_size; row++) {
			for (int col=0; col < square_size; col++) {

				GelSquare current = matrigel.getSquare(row,col);

				double fluxRx = momentumX[row][col].getX();
				// Each square's flux vector holds its right (X) and lower (Y) face. The left and
				// upper faces are read from the previous column and row, with wraparound, so the
				// difference is net outflow.
				double fluxLx = momentumX[row][(col-1+square_size)%square_size].getX();
				double fluxRy = momentumX[row][col].getY();
				double fluxLy = momentumX[(row-1+square_size)%square_size][col].getY();
				double fluxX = fluxRx - fluxLx;
				double fluxY = fluxRy - fluxLy;
				flux = (fluxX + fluxY);

				// For example, a flux difference of 0.2 with timeSlice 0.5 and deltaX 0.1
				// subtracts 1.0.
				flux *= (timeSlice / deltaX);

				double momX = current.getVelocity().getX() - flux;

				/* 
				 * Add the concentration dependence of the velocity
				 * S is a coefficient, dV/dX is the spatial first derivative of the concentration
				 */

				double S = CELL_STRENGTH;
				// The concentration gradient uses the neighbour links set in Matrigel.buildGel.
				double concX = S * Calculus.firstDerivative(current.prevX.getConcentration(), current.nextX.getConcentration(), deltaX);

				// The ratio is only reported, and only when DEBUG is true. A zero momX gives an
				// infinite or NaN ratio.
				double stableX = concX / momX;
				double timeX = stableX * timeSlice;

				if (stableX > 0 && DEBUG) { // stability test for concentration
					System.out.println("Warning: Transport Stabilty has been violated in the X direction:");
					System.out.println("Stability criterion: " + stableX + " is not less than 0");
				}

				if (timeX < -2 && DEBUG) { // stability test for concentration
					System.out.println("Warning: Transport Stabilty has been violated in the X direction:");
					System.out.println("Stability criterion: " + timeX + " is not greater than -2");
				}

				// The gradient term is added after the checks, so the checks see the value before
				// the gradient.
				momX += (concX * timeSlice);

				fluxRx = momentumY[row][col].getX();
				fluxLx = momentumY[row][(col-1+square_size)%square_size].getX();
				fluxRy = momentumY[row][col].getY();
				fluxLy = momentumY[(row-1+square_size)%square_size][col].getY();
				fluxX = fluxRx - fluxLx;
				fluxY = fluxRy - fluxLy;
				flux = (fluxX + fluxY);

				flux *= (timeSlice / deltaX);

				double momY = current.getVelocity().getY() - flux;

				double concY = S * Calculus.firstDerivative(current.prevY.getConcentration(), current.nextY.getConcentration(), deltaX);

				double stableY = concY / momY;
				double timeY = stableY * timeSlice;

				if (stableY > 0 && DEBUG) { // stability test for concentration
					System.out.println("Warning: Transport Stabilty has been violated in the Y direction:");
					System.out.println("Stability criterion: " + stableY + " is not less than 0");
				}

				if (timeY < -2 && DEBUG) { // stability test for concentration
					System.out.println("Warning: Transport Stabilty has been violated in the Y direction:");
					System.out.println("Stability criterion: " + timeY + " is not greater than -2");
				}

				momY += (concY * timeSlice);


				fluxRx = density[row][col].getX();
				fluxLx = density[row][(col-1+square_size)%square_size].getX();
				fluxRy = density[row][col].getY();
				fluxLy = density[(row-1+square_size)%square_size][col].getY();
				fluxX = fluxRx - fluxLx;
				fluxY = fluxRy - fluxLy;
				flux = (fluxX + fluxY);

				flux *= (timeSlice / deltaX);

				double newDensity = current.getDensity() - flux;

				Vector newMomentum = new Vector(momX, momY);

				// The new pair is stored as velocity. The square's momentum field is not updated
				// here.
				current.setVelocity(newMomentum);
				// Writing into the squares inside this loop does not affect other squares, because
				// every flux was read from the arrays filled earlier.
				current.setDensity( newDensity );
			}
		}

		debug++;
	}


	/**
	 * Computes the new timestep for Transport and warns if the given time
	 * slice exceeds it
	 * @param gel matrigel information
	 * @param cflcoe cfl condition
	 * @param timeSlice amount of time to move the simulation
	 */
	public static double timeStep(Matrigel gel, double cflcoe, double timeSlice) {
		int square_size = gel.getNumSquares();
		// used because we are looking for the fastest velocity in any direction,
		// so starting with negative infinity
		double vMax = Double.NEGATIVE_INFINITY;

		for (int i=0; i < square_size; i++) {
			for (int j=0; j < square_size; j++) {
				GelSquare current = gel.getSquare(i, j);
				Vector vel = current.getVelocity();
				double velX = Math.abs(vel.getX());
				double velY = Math.abs(vel.getY());

				if (velX > vMax) {
					vMax = velX;
				}
				if (velY > vMax) {
					vMax = velY;
				}
			}
		}

		// A zero vMax gives an infinite step. For example, deltaX 0.5, vMax 2 and cflcoe 0.9 give
		// 0.225.
		double cfl = (cflcoe) * (gel.getDeltaX() / vMax);
		
		System.out.println("Maximum velocity: " + vMax);
		System.out.println("Transport Timestep: " + cfl);
		
		if (timeSlice > cfl) {
			System.out.println("----------------------------------------------------");
			System.out.println("WARNING: Transport update forming instabilities");
			System.out.println("CFL Condition violated: " + cfl + " seconds");
			System.out.println("Updated concentration by: " + timeSlice +"seconds");
			System.out.println("----------------------------------------------------");
		}
		
		return cfl;
	}

	/**
	 * Computes the flux at the faces of a square
	 * @param current the middle square
	 * @param deltaX  length of a square
	 * @param timeSlice the amount of time to move the simulation
	 * @param variable the conserved variable to use (0 density, 1 x velocity, 2 y velocity)
	 * @return the flux at the faces
	 */
	private static Vector computeFlux(GelSquare current, double deltaX, double timeSlice, int variable) {

		// Each face flux is a first-order upwind term plus a transverse term from the diagonal
		// neighbours, scaled by timeSlice / (2 deltaX). current is moved between squares to reach
		// each face.
		double fluxXp, fluxYp, fluxXn, fluxYn, fluxX, fluxY;

		///////////////////////
		// Positive X flux  //
		fluxXp = current.prevY.getConservedVariable(variable) * Math.max(current.prevY.getVelocity().getX(),0) * Math.max(current.prevY.getVelocity().getY(),0);
		fluxXp -= current.nextY.getConservedVariable(variable) * Math.max(current.nextY.getVelocity().getX(),0) * Math.min(current.nextY.getVelocity().getY(),0);
		fluxXp -= current.getConservedVariable(variable) * Math.max(current.getVelocity().getX(),0) * Math.abs(current.getVelocity().getY());
		fluxXp /= 2 * deltaX;
		fluxXp *= timeSlice;
		// A positive x velocity in this square carries its own quantity out through the right
		// face.
		fluxXp += current.getConservedVariable(variable) * Math.max(current.getVelocity().getX(),0);

		// Negative X flux //
		current = current.nextX;
		// current is now the square to the right. Only its negative x velocity carries quantity
		// back through the shared face.
		fluxXn = current.prevY.getConservedVariable(variable) * Math.min(current.prevY.getVelocity().getX(),0) * Math.max(current.prevY.getVelocity().getY(),0);
		fluxXn -= current.nextY.getConservedVariable(variable) * Math.min(current.nextY.getVelocity().getX(),0) * Math.min(current.nextY.getVelocity().getY(),0);
		fluxXn -= current.getConservedVariable(variable) * Math.min(current.getVelocity().getX(),0) * Math.abs(current.getVelocity().getY());
		fluxXn /= 2 * deltaX;
		fluxXn *= timeSlice;
		fluxXn += current.getConservedVariable(variable) * Math.min(current.getVelocity().getX(),0);

		///////////////////////
		// Positive Y flux  //
		current = current.prevX;
		// prevX of the right-hand square is the original square again, which relies on the links
		// being mutual.
		fluxYp = current.prevX.getConservedVariable(variable) * Math.max(current.prevX.getVelocity().getY(),0) * Math.max(current.prevX.getVelocity().getX(),0);
		fluxYp -= current.nextX.getConservedVariable(variable) * Math.max(current.nextX.getVelocity().getY(),0) * Math.min(current.nextX.getVelocity().getX(),0);
		fluxYp -= current.getConservedVariable(variable) * Math.max(current.getVelocity().getY(),0) * Math.abs(current.getVelocity().getX());
		fluxYp /= 2 * deltaX;
		fluxYp *= timeSlice;
		fluxYp += current.getConservedVariable(variable) * Math.max(current.getVelocity().getY(),0);

		// Negative Y flux //
		current = current.nextY;
		// current is now the square below. Only its negative y velocity crosses the lower face.
		fluxYn = current.prevX.getConservedVariable(variable) * Math.min(current.prevX.getVelocity().getY(),0) * Math.max(current.prevX.getVelocity().getX(),0);
		fluxYn -= current.nextX.getConservedVariable(variable) * Math.min(current.nextX.getVelocity().getY(),0) * Math.min(current.nextX.getVelocity().getX(),0);
		fluxYn -= current.getConservedVariable(variable) * Math.min(current.getVelocity().getY(),0) * Math.abs(current.getVelocity().getX());
		fluxYn /= 2 * deltaX;
		fluxYn *= timeSlice;
		fluxYn += current.getConservedVariable(variable) * Math.min(current.getVelocity().getY(),0);

		fluxX = fluxXp + fluxXn;
		fluxY = fluxYp + fluxYn;

		// X is the flux through the right face and Y the flux through the lower face.
		return new Vector(fluxX, fluxY);
	}

	/**
	 * Calculates the total density of the Matrigel.
	 * @param matrigel the extracellular matrix
	 * @return the total cellular density
	 */
	public static double totalDensity(Matrigel matrigel) {
		double density = 0;
		int size = matrigel.getNumSquares();
		for (int row=0; row < size; row++) {
			for (int col=0; col < size; col++) {
				double s_den = matrigel.getSquare(row,col).getDensity();
				density += s_den;
				if (s_den < 0) {
					System.out.println("Density is less than 0: " + s_den);
				}
			}
		}
		return density;
	}

	/**
	 * Computes the new timestep for Transport
	 * @param gel matrigel information
	 * @param cflcoe cfl condition
	 */
	public static double timeStep(Matrigel gel, double cflcoe) {
		int square_size = gel.getNumSquares();
		double vMax = Double.NEGATIVE_INFINITY;

		for (int i=0; i < square_size; i++) {
			for (int j=0; j < square_size; j++) {
				GelSquare current = gel.getSquare(i, j);
				Vector vel = current.getVelocity();
				double velX = Math.abs(vel.getX());
				double velY = Math.abs(vel.getY());

				if (velX > vMax) {
					vMax = velX;
				}
				if (velY > vMax) {
					vMax = velY;
				}
			}
		}

		// This is the same limit as the overload above, without the printed output. A zero vMax
		// gives positive infinity.
		double cfl = gel.getDeltaX() / vMax;
		cfl *= cflcoe;
		return cfl;
	}
}
