package backend.prototype.vnetwork;

/**
 * A vessel segment from (x1, y1) to (x2, y2), scaled by VTModel.
 */
public class Vessel {
   public double x1, y1, x2, y2;
}
