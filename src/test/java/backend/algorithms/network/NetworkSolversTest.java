/*
 * Exercises the gel solvers as static calls on a Matrigel the test builds itself: concentration
 * release, transport, density and velocity updates, their CFL time steps, and the difference
 * stencils. Small 4-by-4 gels from rows() give upwind cases that can be checked by hand, and
 * Matrigel.update is checked for how it sizes its steps.
 */
package backend.algorithms.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;

import org.junit.Test;

public class NetworkSolversTest {

	@Test
	public void solversComputeOnAGelTheCallerBuilds() {
		Matrigel gel = new Matrigel(1, 10, 4);
		Iterator squares = gel.getSquares();
		int count = 0;
		while (squares.hasNext()) {
			// Squares must come out row by row: square number count sits at row count / 10 and
			// column count % 10, so a 10-by-10 gel yields 100.
			assertSame(gel.getSquare(count / 10, count % 10), squares.next());
			count++;
		}
		assertEquals(100, count);

		// cells release into their own squares: density 1 for 0.005 s each
		Concentration.updateConcentration(gel, 0.005);
		assertEquals(0.005, Concentration.maxConc, 1e-12);
		Transport.updateTransport(gel, 0.005);
		Transport.updateTransport(gel, Transport.timeStep(gel, Matrigel.CFL_COEFFICENT));
		Density.updateDensities(gel, 0.001);
		Velocity.updateVelocities(gel, 0.001);

		// the gradient sets the cells moving, and the fluxes keep their total
		assertEquals(4, Transport.totalDensity(gel), 1e-9);
		assertEquals(4, Density.totalDensity(gel), 1e-9);
		double vStep = Velocity.timeStep(gel, Matrigel.CFL_COEFFICENT);
		assertTrue(vStep > 0 && vStep < Double.POSITIVE_INFINITY);
	}

	@Test
	public void matrigelCapsOnlyItsFirstStepByTheSliceAsked() {
		Matrigel gel = new Matrigel(2, 16, 3);
		double diffusionLimit = Concentration.timeStep(gel, Matrigel.CFL_COEFFICENT);
		// The first update returns exactly the slice asked for, so the diffusion limit measured
		// above is at least 0.005.
		assertEquals(0.005, gel.update(0.005), 0);

		double limit = Math.min(Concentration.timeStep(gel, Matrigel.CFL_COEFFICENT),
				Transport.timeStep(gel, Matrigel.CFL_COEFFICENT));
		// The second update returns the smaller of the concentration and transport limits,
		// measured on the gel as it stands after the first step.
		assertEquals(limit, gel.update(0.005), 0);

		gel.reset();
		// After reset the gel matches its starting state again, so a huge slice leaves the first
		// step at the diffusion limit measured before any update.
		assertEquals(diffusionLimit, gel.update(1e9), 0);
		// the overload that warns applies the coefficient too
		assertEquals(Concentration.timeStep(gel, 0.5), Concentration.timeStep(gel, 0.5, 0), 0);
	}

	@Test
	public void calculusStencils() {
		// The expected values match (3 - 1) / (2 * 0.5) = 2 for the first derivative and (1 - 2 *
		// 2 + 5) / 1 = 2 for the second.
		assertEquals(2, Calculus.firstDerivative(1, 3, 0.5), 1e-12);
		assertEquals(2, Calculus.secondDerivative(2, 1, 5, 1), 1e-12);
		assertEquals(0.4, Calculus.firstDerivative(1, 3, 0.5, 0.1), 1e-12);
	}

	/** A gel of 4 by 4 squares of side 1, with every row set to the same values. */
	private static Matrigel rows(double[] density, double[] velocityX) {
		Matrigel gel = new Matrigel(4, 4, 0);
		for (int row = 0; row < 4; row++)
			for (int col = 0; col < 4; col++) {
				gel.getSquare(row, col).setDensity(density[col]);
				gel.getSquare(row, col).setVelocity(new Vector(velocityX[col], 0));
			}
		return gel;
	}

	@Test
	public void densityIsTakenFromTheUpwindSide() {
		Matrigel right = rows(new double[] {0, 1, 0, 0}, new double[] {1, 1, 1, 1});
		Density.updateDensities(right, 0.25);
		// Square 1 passes speed * dt / side = 1 * 0.25 / 1 of its density to square 2 and keeps
		// 0.75; square 0 has nothing upwind of it and stays empty.
		assertEquals(0.75, right.getSquare(2, 1).getDensity(), 1e-12);
		assertEquals(0.25, right.getSquare(2, 2).getDensity(), 1e-12);
		assertEquals(0, right.getSquare(2, 0).getDensity(), 1e-12);

		Matrigel left = rows(new double[] {0, 1, 0, 0}, new double[] {-1, -1, -1, -1});
		Density.updateDensities(left, 0.25);
		assertEquals(0.25, left.getSquare(2, 0).getDensity(), 1e-12);
		assertEquals(0, left.getSquare(2, 2).getDensity(), 1e-12);

		Matrigel down = rows(new double[4], new double[4]);
		for (int col = 0; col < 4; col++) {
			down.getSquare(1, col).setDensity(1);
			for (int row = 0; row < 4; row++)
				down.getSquare(row, col).setVelocity(new Vector(0, 1));
		}
		// A y velocity of 1 carries density from row 1 into row 2, so y grows with the row index.
		Density.updateDensities(down, 0.25);
		assertEquals(0.75, down.getSquare(1, 3).getDensity(), 1e-12);
		assertEquals(0.25, down.getSquare(2, 3).getDensity(), 1e-12);
	}

	@Test
	public void velocityTakesTheUpwindFaceValueAndThePushOfTheGradient() {
		Matrigel gel = rows(new double[4], new double[] {-1, 1, 1, -1});
		double[] concentration = {0, 0, 2, 0};
		for (int row = 0; row < 4; row++)
			for (int col = 0; col < 4; col++)
				gel.getSquare(row, col).setConcentration(concentration[col]);

		Velocity.updateVelocities(gel, 0.1);

		// faces: -1|1 spreads apart and carries 0, 1|-1 meets at speed 0 and carries 1
		double[] expected = {-0.95, 1.05, 1, -1.1};
		for (int col = 0; col < 4; col++) {
			assertEquals(expected[col], gel.getSquare(1, col).getVelocity().getX(), 1e-12);
			assertEquals(0, gel.getSquare(1, col).getVelocity().getY(), 0);
		}
	}
}
