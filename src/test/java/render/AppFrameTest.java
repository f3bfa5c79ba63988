/*
 * Builds the application frame and checks that its first content component is a display panel
 * whose background image is loaded at 600 by 600 pixels.
 */
package render;

import static org.junit.Assert.assertEquals;
import static render.SwingHelper.onEdt;

import org.junit.After;
import org.junit.Test;

public class AppFrameTest
{
    @After
    public void tearDown() throws Exception
    {
        SwingHelper.disposeAll();
    }

    @Test
    public void frameHoldsThePanelWithItsBackgroundImage() throws Exception
    {
        AppFrame frame = onEdt(() -> new AppFrame());
        DisplayPanel panel = (DisplayPanel) frame.getContentPane().getComponent(0);
        assertEquals(600, panel.bkgImage.getWidth(null));
        assertEquals(600, panel.bkgImage.getHeight(null));
    }
}
