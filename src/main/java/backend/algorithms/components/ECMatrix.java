package backend.algorithms.components;

import java.awt.Color;

/**
 * <p> Title: Model </p>
 *
 * <p> Description: Interface for the ECMatrix object </p>
 */

public interface ECMatrix {

	/**
	 * Updates the ECMatrix square and circle colors.
	 */
	public void update();

	/**
	 * Paints the ECMatrix.
	 */
	public void repaint();

	/**
	 * Resets the ECMatrix to the original start position.  Does nothing if
	 * a run is not in progress.
	 */
	public void reset();

	/**
	 * Return if concentration colors are displayed in the ECMatrix
	 * @return true if concentration colors are displayed
	 */
	public boolean getDisplayConcentration();

	/**
	 * @return boolean for displaying cell density
	 */
	public boolean getDisplayCellDensity();

	/**
	 * Sets whether or not concentration colors are displayed in the ECMatrix
	 * @param displayConcentration
	 */
	public void setDisplayConcentration(boolean displayConcentration);

	/**
	 * @param displayCellDensity boolean to set cell density
	 */
	public void setDisplayCellDensity(boolean displayCellDensity);

	/**
	 * @return Color[][] display
	 */
	public Color[][] getDisplay();
}
