package backend.algorithms.network;

/**
 * <p>Title:Calculus.java </p>
 * <p>Description: Calculus.java </p>
 */

public class Calculus {

	private Calculus() {
		// empty private constructor to prevent instantiation of a utility
		// class
	}

	/**
	 * Computes the spatial first derivative of a variable
	 *
	 * @param prev the value of the variable before this location
	 * @param next the value of the variable in the next position
	 * @param delta the step size
	 * @return the first derivative of the variable
	 */
	public static double firstDerivative(double prev, double next, double delta) {
		// A central difference spans two steps, from prev to next, hence the 2.0. For example,
		// prev 1, next 3 and delta 0.5 give 2 / 1 = 2.
		return (next - prev) / (2.0 * delta);
	}

	/**
	 * Computes the spatial second derivative of a variable (Used In Concentration)
	 *
	 * @param curr the value of the variable in this location
	 * @param prev the value of the variable before this location
	 * @param next the value of the variable in the next position
	 * @param delta the step size
	 * @return the second derivative of the variable
	 */
	public static double secondDerivative(double curr, double prev,
			double next, double delta) {
		// This is the three-point stencil. For example, prev 1, curr 2, next 5 and delta 1 give 1
		// + 5 - 4 = 2.
		double sd = prev + next - (2 * curr);
		sd = sd / (delta * delta);
		return sd;
	}

	/**
	 * Computes the first derivative of a variable from the fluxes on either
	 * side, scaled by deltaT / deltaX
	 *
	 * @param fluxP flux of the previous face
	 * @param fluxN flux of the next face
	 * @param deltaX the spatial step size
	 * @param deltaT the time step size
	 * @return the first derivative of the variable
	 */
	public static double firstDerivative(double fluxP, double fluxN, double deltaX, double deltaT) {
		// There is no factor of 2 here, and the result is already multiplied by the time step.
		return (deltaT / deltaX) * (fluxN - fluxP);
	}
}
