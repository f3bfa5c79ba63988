package backend.algorithms.components;

/**
 * <p>Title: Model</p>
 * <p>Description: Interface for Control panel</p>
 */

public interface Controls {

	/**
	 * Enables controls that are valid during a setup phase.  Any controls
	 * that are active while the calculation is occurring <b>should not</b>
	 * be enabled by this method.
	 */
	public void enableSetup();

	/**
	 * Disables controls that are valid during a setup phase and <b>only</b>
	 * during a setup phase.  Any controls that are available during the
	 * calculation phase <b>should not</b> be disabled by this method.
	 */
	public void disableSetup();
}
