/*
 * Checks the standalone concentration grid: main must print one line per run and then a closing
 * line, and one diffusion step must move part of the seeded amount to each of the four neighbours,
 * wrapping at the edges, while the grid total stays the same.
 */
package backend.algorithms.processes;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ConcentrationTest {

	@Test
	public void mainRunsTwentyStepsThenCompletes() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			Concentration.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String[] lines = printed.toString().trim().split("\\R");
		// Twenty run headers, line i naming run i, then the completion line.
		assertEquals(21, lines.length);
		assertEquals("------Run 19---------", lines[19]);
		assertEquals("Program Completed", lines[20]);
	}

	@Test
	public void oneStepSpreadsATenthOfTheSeedToEachNeighbourAndKeepsTheTotal() {
		Concentration grid = new Concentration();
		int seedRow = -1, seedCol = -1;
		for (int row = 0; row < Concentration.NUM_SQUARES_SIDE; row++)
			for (int col = 0; col < Concentration.NUM_SQUARES_SIDE; col++)
				if (grid.getSquare(row, col).getConcentration() > 0) {
					seedRow = row;
					seedCol = col;
				}

		grid.updateConcentrations();

		int n = Concentration.NUM_SQUARES_SIDE;
		// Each neighbour receives 1.0 and the seed keeps 6.0, so the step moved 4.0 out of the
		// seeded square.
		assertEquals(6.0, grid.getSquare(seedRow, seedCol).getConcentration(), 1e-9);
		// neighbours wrap around the edges
		assertEquals(1.0, grid.getSquare((seedRow + 1) % n, seedCol).getConcentration(), 1e-9);
		assertEquals(1.0, grid.getSquare((seedRow - 1 + n) % n, seedCol).getConcentration(), 1e-9);
		assertEquals(1.0, grid.getSquare(seedRow, (seedCol + 1) % n).getConcentration(), 1e-9);
		assertEquals(1.0, grid.getSquare(seedRow, (seedCol - 1 + n) % n).getConcentration(), 1e-9);
		double total = 0;
		for (int row = 0; row < n; row++)
			for (int col = 0; col < n; col++)
				total += grid.getSquare(row, col).getConcentration();
		assertEquals(Concentration.INIT_CONCENTRATION, total, 1e-9);
	}
}
