package backend.algorithms.network;

/**
 * <p>Title: GelSquare.java </p>
 * <p>Description: A single square (i.e. finite volume) in the Matrigel where
 * the simulation is taking place.  Each square contains density, velocity,
 * momentum and concentration. 
 *
 * </p>
 */

public class GelSquare {

  /* The density of the cells*/
  private double density;

  /* The averaged velocity of the cells */
  private Vector velocity;

  /* The averaged momentum of the cells */
  private Vector momentum;

  /* The VEGF concentration at this location */
  private double concentration;

  /* references to surrounding GelSquares used by the neighbour calculations
   * 
   *            PreY
   *             |
   *             |
   *         PreX..NextX
   *             |
   *             |
   *           NextY
   */
  GelSquare prevX;
  /**
   * These fields are package-private so Matrigel can link them and Transport can read them
   * directly. They stay null until Matrigel.buildGel runs.
   */
  GelSquare nextX;
  GelSquare prevY;
  GelSquare nextY;


/**
 * Creates a new GelSquare
 * @param density the density in this square
 * @param velocity the velocity based on previous time
 * @param concentration the concentration in this square
 */
public GelSquare(double density, Vector velocity, double concentration)
{
	this.density = density;
	this.velocity = velocity;
	// Momentum is derived from the initial density and velocity. setDensity and setVelocity do not
	// change it; only setMomementum does.
	this.momentum = this.velocity.scale(density);
	this.concentration = concentration;

	// the references to the surrounding squares are set later by the Matrigel
	prevX = null;
	prevY = null;
	nextX = null;
	nextY = null;
	
}

public void setDensity(double density) {
	this.density = density;
}

public void setVelocity(Vector velocity) {
	this.velocity = velocity;
}

public void setMomementum(Vector momentum) {
	this.momentum = momentum;
}

public void setConcentration(double conc) {
	concentration = conc;
}

public double getDensity() {
	return density;
}

public Vector getVelocity() {
	return velocity;
}

public Vector getMomentum() {
	// This returns a new Vector built from momentum, while getVelocity returns the stored
	// reference.
	return new Vector(momentum);
}

public double getConcentration() {
	return concentration;
}

/**
 * Only strictly positive density counts; zero and negative both return false.
 */
public boolean containsDensity() {
	if (density > 0)
		return true;
	else
		return false;
}

/**
 * Index 0 is density, 1 is x velocity and 2 is y velocity, matching the variable argument of
 * Transport.computeFlux. Any other value throws.
 */
public double getConservedVariable(int reference) {
	
	if (reference == 0)
		return density;
	
	else if (reference == 1) return velocity.getX();
		else if (reference == 2) return velocity.getY();
	
	throw new IllegalArgumentException("Reference number is illegal (must be between 0-2 inclusive: " + reference);

}

public String toString(){
   return "[Gel Square: \nDensity: " + density + "\nMomentum X: " +
      momentum.getX() + "\nMomentum Y: " + momentum.getY() + "\nConcentration: " +
      concentration + "\n]";
}
}
