package render.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/** This class represents a parameter to be inputted, and the name of the text box */
public class Parameter
    extends JPanel
{
  /** Constants for colors used in GUI **/
  private static final int FONT_SIZE                         = 16;
  private static final Color FONT_COLOR                      = new Color(16, 19,
                                                                         152);
  private static final Color TEXT_BOX_BACKGROUND_COLOR       = Color.WHITE;
  private static final Color SCROLL_BOX_BACKGROUND_COLOR     = new Color(153,
                                                                         153,
                                                                         220);
  public static final Color JPANEL_BACKGROUND                = new Color(153,
                                                                         153,
                                                                         220);
  /** The current value in the text field **/
  private JTextArea pValue;
  /** The scroll bar to make the changes **/
  private JScrollBar pScrollbar;
  /** The initial value **/
  private int initValue;
  /** The scale of the scroller bar (e.g. for value .001 => scale = 1000) **/
  private int scale;
  /** The current value **/
  private double currentValue;
  
  /**
   * The scrollbar works in integers and the shown value is that integer divided by scale, e.g. 25
   * with scale 1000 shows 0.025.
   */
  public Parameter(String name, int initialValue, int extent, int minValue,
                   int maxValue, final int scale){
    // Set the border (including name)
    Border loweredetched = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
    TitledBorder title = BorderFactory.createTitledBorder(loweredetched, name);
    title.setTitleJustification(TitledBorder.LEFT);
    title.setTitleFont(new Font("Dialog", Font.BOLD, FONT_SIZE));
    title.setTitleColor(FONT_COLOR);
    this.setBorder(title);
    
    // Set up the initial values
    this.initValue = initialValue;
    // Casting before dividing keeps the fraction; integer division would turn 25 / 1000 into 0. A
    // scale of 0 gives Infinity or NaN rather than an error.
    this.currentValue = (double)initialValue / scale;
    this.scale = scale;
    
    // Set up initial content and style
    pValue = new JTextArea(new Double(currentValue).toString());
    pValue.setFont(new Font("Dialog", Font.BOLD, FONT_SIZE));
    pValue.setBackground(TEXT_BOX_BACKGROUND_COLOR);
    pValue.setRows(1);
    pValue.setColumns(5);
    // Read-only so the text only ever comes from the scrollbar, which keeps it parseable by
    // getParameterValue.
    pValue.setEditable(false);
    
    // Set up the scrollbar
    pScrollbar = new JScrollBar(JScrollBar.HORIZONTAL, initialValue, extent,
                                minValue, maxValue);
    pScrollbar.setBackground(SCROLL_BOX_BACKGROUND_COLOR);
    Dimension size = pScrollbar.getPreferredSize();
    // Three times the default width makes fine adjustment easier; FlowLayout honours the preferred
    // size.
    Dimension newSize = new Dimension(((int)size.getWidth()) * 3,
                                      ((int)size.getHeight()));
    pScrollbar.setPreferredSize(newSize);
    pScrollbar.addAdjustmentListener(new AdjustmentListener(){
      public void adjustmentValueChanged(AdjustmentEvent event){
        // The scrollbar value can reach only maxValue minus extent, so with extent 10 and maximum
        // 100 the largest shown value is 90 / scale.
        double newValue = event.getValue();
        currentValue = newValue / scale;
        pValue.setText(new Double(currentValue).toString());
      }
    });
    
    // Set layout and add components
    this.setLayout(new FlowLayout());
    this.setBackground(JPANEL_BACKGROUND);
    add(pValue);
    add(pScrollbar);
  }
  
  /** Get the inputted value of this parameter **/
  public double getParameterValue(){
    // Double.toString round-trips, so this parse returns the same number as currentValue.
    String input = pValue.getText();
    return Double.parseDouble(input);
  }
}
