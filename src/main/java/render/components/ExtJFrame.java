package render.components;

import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;

import javax.swing.JFrame;

/**
 * JFrame with a helper that sizes the frame and places it at one of the named screen positions.
 */
public class ExtJFrame
  extends JFrame
{
  /**
   * Names accepted by screenLocation; a name matching none of its branches leaves the position
   * unchanged, though the size is still applied.
   */
  public static final String SCREEN_EAST = "EAST";
  public static final String SCREEN_WEST = "WEST";
  public static final String SCREEN_NORTH = "NORTH";
  public static final String SCREEN_SOUTH = "SOUTH";
  public static final String SCREEN_CENTER = "CENTER";
  public static final String SCREEN_NW = "NW";
  public static final String SCREEN_NE = "NE";
  public static final String SCREEN_SW = "SW";
  public static final String SCREEN_SE = "SE";
  
  /**
   * Constructor of the JFrame.
   * 
   * @exception java.awt.HeadlessException
   */
  public ExtJFrame() throws HeadlessException{
    super();
  }
  
  /**
   * Constructs a JFrame with the specified GraphicsConfiguration of a screen
   * device.
   * 
   * @param gc - the GraphicsConfiguration that is used to construct the JFrame
   *          it contains all the details about the screen configuration.
   */
  public ExtJFrame(GraphicsConfiguration gc){
    super(gc);
  }
  
  /**
   * Same as the super method - call super(String) instead
   * 
   * @param title - the title of this JFrame
   * @exception java.awt.HeadlessException
   */
  public ExtJFrame(String title) throws HeadlessException{
    super(title);
  }
  
  /**
   * Creates a new, initially invisible Frame with the specified title and a
   * GraphicsConfiguration. The GraphicsConfiguration object should be chosen
   * from the screen device that this Frame will be displayed on.
   * 
   * @param title - the title of this JFrame
   * @param gc - the GraphicsConfiguration that is used to construct the JFrame
   *          it contains all the details about the screen configuration.
   */
  public ExtJFrame(String title, GraphicsConfiguration gc){
    super(title, gc);
  }
  
  // ************************************************************************
  // *** ScreenLocation Method and helpers *** //
  public final void screenLocation(String location, int fWidth, int fHeight,
                                   int sInset){
    // We do different things based on the location requested.
    // All must respond to the size of the screen and the size of frame.
    // For the positions on the screen we must allow for a space
    // between the window and the actual edge of the physical screen
    // it mightn't be desirable to just plonk the window coordinates on
    // the very top of the screen, they might overlap with the menu bars
    // or title bars of other windows. So the sInset is inserted to ensure
    // a few pixels gap.
    setSize(fWidth, fHeight);
    // get the screen size
    Dimension screen = getToolkit().getScreenSize();
    // location must be non-null, since equals is called on it; the inset is kept from the screen
    // edges but ignored for SCREEN_CENTER and for the centred axis of NORTH, SOUTH, EAST and WEST.
    int sWidth = screen.width;
    // For a 1920 by 1080 screen and a 250 by 200 frame, SCREEN_CENTER gives (835, 440) and
    // SCREEN_SE with inset 50 gives (1620, 830).
    int sHeight = screen.height;
    // assign the coordinates according to the location string value
    if (location.equals(SCREEN_NW)){
      // top-left
      setLocation(0 + sInset, 0 + sInset);
    }
    else if (location.equals(SCREEN_NE)){
      // top-right
      setLocation((sWidth - fWidth) -sInset,
                  0 + sInset);
    }
    else if (location.equals(SCREEN_SW)){
      // bottom left
      setLocation(0 + sInset,
                  (sHeight - fHeight) -sInset);
    }
    else if (location.equals(SCREEN_SE)){
      // bottom right
      setLocation((sWidth - fWidth) -sInset,
                  (sHeight - fHeight) -sInset);
    }
    else if (location.equals(SCREEN_CENTER)){
      // centre of screen
      setLocation((sWidth - fWidth) / 2,
                  (sHeight - fHeight) / 2);
    }
    else if (location.equals(SCREEN_NORTH)){
      // top of screen, centralised
      setLocation((sWidth - fWidth) / 2,
                  0 + sInset);
    }
    else if (location.equals(SCREEN_SOUTH)){
      // bottom of screen, centralised
      setLocation((sWidth - fWidth) / 2,
                  (sHeight - fHeight) -sInset);
    }
    else if (location.equals(SCREEN_EAST)){
      // right of screen, centralised
      setLocation((sWidth - fWidth) -sInset,
                  (sHeight - fHeight) / 2);
    }
    else if (location.equals(SCREEN_WEST)){
      // left of screen, centralised
      setLocation(0 + sInset,
                  (sHeight - fHeight) / 2);
    }
  }
}
// *** END ScreenLocation ability ***
