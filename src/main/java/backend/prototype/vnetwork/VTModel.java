/*
 * Creates NUM_VESSELS Vessel objects, then for ITERATION rounds multiplies the endpoint
 * coordinates x1, y1, x2 and y2 of the vessel at index n by 1/(n+1), for each n below ITERATION.
 * Vessel 0 therefore never changes, while vessel 3 is quartered in every round. All work happens
 * in the constructor, and main only constructs it.
 */
package backend.prototype.vnetwork;

public class VTModel {
   private static final int NUM_VESSELS = 100;
   private static final int ITERATION = 100;

   private static double SCALE = 1.1;
   private static double SCALE_CUM = 0.0;

   public VTModel() {

      Vessel[] vessels = new Vessel[NUM_VESSELS];
      for (int n = 0; n < NUM_VESSELS; n++)
         vessels[n] = new Vessel();
      
      for (int i = 0; i < ITERATION; i++) {
         for (int n = 0; n < ITERATION; n++) {
            // Over 100 rounds the factor compounds, so vessel 1's coordinates end up multiplied by
            // 2 to the power -100.
            vessels[n].x1 *= (1.0/(n + 1));
            vessels[n].y1 *= (1.0/(n + 1));
            vessels[n].x2 *= (1.0/(n + 1));
            vessels[n].y2 *= (1.0/(n + 1));
            
            SCALE_CUM *= (1.0/(n + 1));
         }
      }
   }

   public static void main(String[] args) {
      VTModel vtmodel = new VTModel();
   }
}
