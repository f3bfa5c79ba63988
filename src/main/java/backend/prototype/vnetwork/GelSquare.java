/*
 * Holds one grid square's state for the VNetwork prototype: a cell density, a velocity Vector and
 * a chemoattractant concentration, each replaced as a whole through its setter.
 */
package backend.prototype.vnetwork;

import backend.algorithms.network.Vector;

public class GelSquare {
   private double density;
   private Vector velocity;
   private double concentration;

   public GelSquare(double density, Vector velocity, double concentration) {
      this.density = density;
      this.velocity = velocity;
      this.concentration = concentration;
   }

   public void setDensity(double density) {
      this.density = density;
   }

   public void setVelocity(Vector velocity) {
      this.velocity = velocity;
   }

   public void setConcentration(double conc) {
      concentration = conc;
   }

   public double getDensity() {
      return density;
   }

   public Vector getVelocity() {
      // A new Vector is built from the stored one on each call, so VNetwork changes velocity by
      // passing a fresh Vector to setVelocity rather than by changing the returned one.
      return new Vector(velocity);
   }

   public double getConcentration() {
      return concentration;
   }
}
