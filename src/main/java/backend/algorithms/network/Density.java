package backend.algorithms.network;

/**
 * <p>Title: Density.java </p>
 * <p>Description: The Density class is repsonsible for updating the density in the
 * gel.  This is achieved by solveing the continuity (mass
 * conservation) equation.
 *
 * </p>
 */

public class Density {

	/**
	 * Private constructor to prevent instantiation of this utility class
	 */
	private Density() {
		// empty private construct to prevent instantiation of a utility class
	}


	/**
	 * This method is responsible for updating the density of cells from one
	 * time step to another.
	 * @param matrigel the extracellular matrix that contains the cellular
	 * density.
	 * @param timeSlice the size of the time step
	 */
	public static void updateDensities(Matrigel matrigel, double timeSlice) {

		int square_size = matrigel.getNumSquares();
		// Results are buffered so the flux for each square is computed from densities before this
		// step.
		double[][] dens = new double[square_size][square_size];

		double deltaX = matrigel.getDeltaX();

		//loop through density for each square
		for (int row=0; row < square_size; row++) {
			for (int col=0; col < square_size; col++) {
				GelSquare current = matrigel.getSquare(row,col);

				GelSquare prevX = matrigel.getSquare(row,(col-1+square_size)%square_size);
				GelSquare nextX = matrigel.getSquare(row,(col+1)%square_size);
				GelSquare prevY = matrigel.getSquare((row-1+square_size)%square_size, col);
				GelSquare nextY = matrigel.getSquare((row+1)%square_size, col);

				/*
				 *  Velocity, density and flux contribution for x and y directions
				 */

				double uL = rpVelocity(prevX.getVelocity().getX(),current.getVelocity().getX());
				// At each face the density is taken from the upwind side, chosen by the sign of
				// the face velocity.
				double rhoL = rpDensity(prevX.getDensity(),current.getDensity(),uL);
				double uR = rpVelocity(current.getVelocity().getX(),nextX.getVelocity().getX());
				double rhoR = rpDensity(current.getDensity(),nextX.getDensity(),uR);
				double vL = rpVelocity(prevY.getVelocity().getY(),current.getVelocity().getY());
				double rhoLy = rpDensity(prevY.getDensity(),current.getDensity(),vL);
				double vR = rpVelocity(current.getVelocity().getY(),nextY.getVelocity().getY());
				double rhoRy = rpDensity(current.getDensity(),nextY.getDensity(),vR);

				double fluxL = uL * rhoL;
				double fluxR = uR * rhoR;
				double fluxX = fluxR - fluxL;
				double fluxY = vR * rhoRy - vL * rhoLy;

				double deltaDx = (fluxX + fluxY)/deltaX;

				// The result can go negative if timeSlice is too large for the velocities. That
				// case is only reported, not clamped.
				dens[row][col] = current.getDensity() - (deltaDx) * timeSlice;

				//check for negative density, prob due to poor timestep
				if (dens[row][col] < 0) {
					System.out.println("WARNING: Negative density at row: "
							+ row + " col: " + col);
				}
			}
		}

		// seperate loop used to update the density once calculations complete
		for (int row=0; row < square_size; row++) {
			for (int col=0; col < square_size; col++) {
				matrigel.getSquare(row,col).setDensity(dens[row][col]);
			}
		}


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
	 * This method solves the RiemannProblem for velocity
	 * @param lhs left hand value
	 * @param rhs right hand value
	 * @return the solved velocity
	 */
	private static double rpVelocity(double lhs, double rhs) {
		// Two cases are handled. When lhs > rhs, the sign of the average picks the side. Otherwise
		// lhs is used if it is non-negative, rhs if rhs is non-positive, and 0 when the values
		// straddle zero. For example, lhs -1 and rhs 2 give 0; lhs 2 and rhs -1 give S = 0.5, so
		// 2.
		double S = 0.5 * (lhs + rhs);
		double velocity = 0;
		if (lhs > rhs) {
			if (S >= 0) {
				velocity = lhs;
			} else {
				velocity = rhs;
			}
		} else {
			if (lhs >= 0) {
				velocity = lhs;
			} else if (rhs <= 0) {
				velocity = rhs;
			} else {
				velocity = 0;
			}
		}
		return velocity;
	}

	/**
	 * This method solves the RiemannProblem for density
	 * @param left left hand value
	 * @param right right hand value
	 * @param velocity velocity obatined using the velocity RiemmanProblem
	 * @return the solved density
	 */
	private static double rpDensity(double left, double right, double velocity) {
		// At exactly zero velocity the right value is returned, but the flux it feeds is zero
		// anyway.
		if (velocity > 0) {
			return left;
		}
		else {
			return right;
		}
	}
}
