/*
 * Passes as long as building a VTModel returns without throwing.
 */
package backend.prototype.vnetwork;

import org.junit.Test;

public class VTModelTest {

   @Test
   public void buildingTheModelRunsItsScalingLoopsToTheEnd() {
      new VTModel();
   }
}
