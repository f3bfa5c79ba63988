/*
 * Tests the random-walk grid on a 5-by-5 wrapped grid with a single cell. One update must move the
 * cell to a neighbouring square and leave two releases' worth of concentration less degradation,
 * and over many runs straight left must come up about as often as straight right. Heading wrapping
 * and the bounds of degrade are checked too.
 */
package backend.algorithms.randomwalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Test;

public class GridNetworkTest {

	@After
	public void restoreSettings() {
		GridNetwork.NUM_SQUARES = 128;
		GridNetwork.NUM_CELLS = 400;
	}

	@Test
	public void updateMovesTheCellOneSquareAndDiffusionKeepsWhatDegradationLeaves() {
		GridNetwork.NUM_SQUARES = 5;
		GridNetwork.NUM_CELLS = 1;
		GridNetwork network = new GridNetwork();
		int[] start = cellAt(network);

		network.update();

		int[] moved = cellAt(network);
		int dRow = Math.abs(moved[0] - start[0]), dCol = Math.abs(moved[1] - start[1]);
		// min(d, 5 - d) measures distance around the wrapped edges, so a move from column 4 to
		// column 0 counts as 1; the larger of the two distances must be exactly 1, which allows
		// diagonal moves.
		assertEquals(1, Math.max(Math.min(dRow, 5 - dRow), Math.min(dCol, 5 - dCol)));
		double total = 0;
		for (int row = 0; row < 5; row++)
			for (int col = 0; col < 5; col++)
				total += network.getSquare(row, col).getConcentration();
		// two releases, diffused without loss, then 10% degraded
		assertEquals((2 * GridNetwork.CELL_RELEASE) * (1 - GridNetwork.DEGRADE), total, 1e-9);
	}

	@Test
	public void aLoneCellMovesStraightLeftAsOftenAsStraightRight() {
		GridNetwork.NUM_SQUARES = 5;
		GridNetwork.NUM_CELLS = 1;
		int left = 0, right = 0;
		// a random heading turns by a random jitter; left and right each span 60 degrees
		for (int run = 0; run < 4000; run++) {
			GridNetwork network = new GridNetwork();
			int[] start = cellAt(network);
			network.update();
			int[] moved = cellAt(network);
			if (moved[0] == start[0]) {
				// Adding 5 before the modulo keeps the difference positive: a move from column 0
				// to column 4 gives 4, a step left.
				int dCol = (moved[1] - start[1] + 5) % 5;
				left += dCol == 4 ? 1 : 0;
				right += dCol == 1 ? 1 : 0;
			}
		}
		assertTrue(left + " left, " + right + " right", Math.abs(left - right) < 170);
	}

	private static int[] cellAt(GridNetwork network) {
		for (int row = 0; row < GridNetwork.NUM_SQUARES; row++)
			for (int col = 0; col < GridNetwork.NUM_SQUARES; col++)
				if (!network.getSquare(row, col).isEmpty())
					return new int[] { row, col };
		throw new AssertionError("no cell");
	}

	@Test
	public void headingWrapsByOneTurn() {
		Cell cell = new Cell(0, 0);
		cell.setHeading(-30);
		assertEquals(330, cell.getHeading(), 0);
		cell.setHeading(370);
		assertEquals(10, cell.getHeading(), 0);
	}

	@Test
	public void degradeTakesItsShareAndRejectsRatesOutsideZeroToOne() {
		GridSquare square = new GridSquare(0, 0, 10);
		square.degrade(0.1);
		assertEquals(9, square.getConcentration(), 1e-12);
		square.degrade(0);
		assertEquals(9, square.getConcentration(), 1e-12);
		square.degrade(1);
		assertEquals(0, square.getConcentration(), 0);
		for (double rate : new double[] { -0.01, 1.01 }) {
			try {
				square.degrade(rate);
				fail("accepted " + rate);
			} catch (RuntimeException expected) {
			}
		}
	}
}
