package render.components;

/**
 * This is the abstract class that all Algorithm Frames must implement
 *
 */
public abstract class AlgoDisplay extends ExtJFrame {
  
  /**
   * Shared by all subclasses, so at most one display is tracked at a time.
   */
  protected static AlgoDisplay instance = null;
  
  protected AlgoDisplay(String title) {
    super(title);
  }
  
  /**
   * Unless redefined by a subclass this method will raise an exception.
   * @return An instance of the algorithm Frame
   */
  public static AlgoDisplay createGUI(){
    // Static, so subclasses hide it rather than override it; callers must name the subclass, as in
    // RandomWalk.createGUI().
    throw new UnsupportedOperationException ("This method must be overridden");
  }
  
  /** Removes this display*/
  public static void remove(){
    // A second call does nothing, since instance is cleared after dispose.
    if (instance != null){
      instance.dispose();
      instance = null;
    }
  }
  
}
