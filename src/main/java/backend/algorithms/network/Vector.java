package backend.algorithms.network;

/**
 * <p>Title: Vector.java </p>
 * <p>Description: A two dimensional vector, used for the velocity, momentum
 * and fluxes of the gel squares.  Its operations return new vectors and
 * leave this one unchanged.
 *
 * </p>
 */

public class Vector {

	private double x;

	private double y;

	public Vector(double x, double y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Creates a copy of the given vector
	 * @param v the vector to copy
	 */
	public Vector(Vector v) {
		this(v.x, v.y);
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	/**
	 * @param factor the factor to multiply both components by
	 * @return a new vector, this one scaled by the factor
	 */
	public Vector scale(double factor) {
		return new Vector(x * factor, y * factor);
	}

	/**
	 * @param v the vector to add
	 * @return a new vector, the sum of this one and v
	 */
	public Vector add(Vector v) {
		return new Vector(x + v.x, y + v.y);
	}
}
