/*
 * Drives an ECMatrix simulation from a small frame: Step advances one update, Jump a typed number
 * of updates, and Play runs updates from a Swing timer until Stop. Every advance is update
 * followed by repaint, and the Controls setup is disabled while the matrix changes and re-enabled
 * afterwards. The frame shows itself from its constructor.
 */
package render.components;

import backend.algorithms.components.Controls;
import backend.algorithms.components.ECMatrix;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.Timer;

/**
 * This class is responsible for extra control of the simulation.
 * 
 */
public class Remote
    extends ExtJFrame
{
  /** The simulation matrix **/
  private ECMatrix     matrix;
  /** The simulation controls **/
  private Controls     controls;
  /** The timer that is used to produce animation**/
  private Timer        timer;
  
  /** Constructor **/
  public Remote(String title, final ECMatrix matrix, Controls controls){
    super(title);
    this.matrix = matrix;
    this.controls = controls;

    // Create the timer
    this.timer = new Timer(35, new ActionListener(){
      public void actionPerformed(ActionEvent event){
        matrix.update();
        matrix.repaint();
      }
    });
    // Set up frame
    getContentPane().setLayout(new FlowLayout());
    getContentPane().add(createComponents());
    setSize(400, 150);
    setVisible(true);
    // The close button does nothing; the frame stays open.
    setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
  }
  
  private JPanel createComponents(){
    JPanel remotePanel = new JPanel();
    final JButton step = new JButton("Step");
    step.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent event){
        controls.disableSetup();
        matrix.update();
        matrix.repaint();
        controls.enableSetup();
      }
    });
    
    final JTextArea jumpSteps = new JTextArea("1");
    jumpSteps.setColumns(10);
    final JButton jump = new JButton("Jump");
    jump.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent event){
        String input = jumpSteps.getText();
        int steps = 0;
        try{
          steps = Integer.parseInt(input);
          // Negative counts go to the error branch; an input like abc leaves steps at 0 and -3
          // leaves it at -3, so in both cases the loop below runs no updates but still repaints.
          if (steps < 0){
            throw new NumberFormatException();
          }
        }
        catch (NumberFormatException e){
          JFrame frame = new JFrame();
          JOptionPane.showMessageDialog(frame, "Number of steps must be a positive integer!", "ERROR", JOptionPane.ERROR_MESSAGE);
          frame.dispose();
        }
        controls.disableSetup();
        // All steps run before a single repaint, so for an input of 5 only the state after five
        // updates is drawn, and the window does not respond until the loop ends.
        for (int i = 0; i < steps; i++){
          matrix.update();
        }
        matrix.repaint();
        controls.enableSetup();
      }
    });
    JButton play = new JButton("Play");
    play.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent event){
        controls.disableSetup();
        // Prevent simultaneous jump/play/step operations
        jump.setEnabled(false);
        step.setEnabled(false);
        timer.start();
      }
    });
    JButton stop = new JButton("Stop");
    stop.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent event){
        controls.enableSetup();
        // Allow jump/play/step operations again
        jump.setEnabled(true);
        step.setEnabled(true);
        timer.stop();
      }
    });
    remotePanel.add(play);
    remotePanel.add(stop);
    remotePanel.add(step);
    remotePanel.add(jump);
    remotePanel.add(jumpSteps);
    return remotePanel;
  }
  
}
