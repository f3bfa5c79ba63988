/*
 * Provides the base frame for an algorithm's parameter window. The constructor attaches a File,
 * View and Help menu bar wired to the given ECMatrix, and a subclass supplies the parameter panel
 * and the help and about texts. A subclass must call display after construction to wrap its
 * createParameters panel in a scroll pane and show the frame. View toggles write the matrix's
 * display flags and repaint it, and File can save the matrix's colour grid as a PNG.
 */
package render.components;

import backend.algorithms.components.ECMatrix;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * This is the abstract class controlling the parameters for an algorithm.
 */
public abstract class ControlFrame
  extends ExtJFrame
{
  // *** Constructor *** //
  protected ControlFrame(String title, ECMatrix matrix){
    super(title);
    this.getContentPane().setBackground(Parameter.JPANEL_BACKGROUND);
    // addMenuBar runs inside this constructor, so an override of it executes before the subclass's
    // own fields are initialised.
    setJMenuBar(addMenuBar(matrix));
    setSize(350, 450);
    setResizable(true);
    // The window's close button is ignored; only File > Quit disposes the frame.
    setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
  }
  
  /**
   * Kept out of the constructor so createParameters can use subclass fields that are set by then;
   * final so every subclass shows its panel the same way.
   */
  protected final void display(){
    JPanel pPanel = createParameters();
    JScrollPane scrollPane = new JScrollPane(pPanel);
    getContentPane().add(scrollPane);
    setVisible(true);
  }
  
  protected JMenuBar addMenuBar(final ECMatrix matrix){
    
    JMenuBar menuBar = new JMenuBar();
    
    JMenuItem miFile = new JMenuItem("Export Picture", KeyEvent.VK_X);
    JMenuItem miExit = new JMenuItem("Quit", KeyEvent.VK_Q);
    JMenu fileMenu = new JMenu("File");
    fileMenu.add(miFile);
    fileMenu.addSeparator();
    fileMenu.add(miExit);
    
    // Export Picture writes the display as a PNG, one pixel per grid square; Cancel writes nothing.
    miFile.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
        String filename = JOptionPane.showInputDialog(ControlFrame.this, "Enter PNG Filename: ");
        if (filename == null){
          return;
        }
        Color[][] display = matrix.getDisplay();
        // Image width is the length of row 0 and height the row count, so a 100-row grid of 150
        // colours gives a 150 by 100 image; every row is taken to be as long as the first.
        BufferedImage image = new BufferedImage(display[0].length, display.length,
                                                BufferedImage.TYPE_INT_RGB);
        for (int row = 0; row < display.length; row++){
          for (int col = 0; col < display[row].length; col++){
            // setRGB takes x then y, hence col before row; TYPE_INT_RGB drops any alpha in the
            // colour.
            image.setRGB(col, row, display[row][col].getRGB());
          }
        }
        try{
          // .png is always appended and a relative name resolves against the working directory, so
          // entering out writes out.png there.
          ImageIO.write(image, "png", new File(filename + ".png"));
        }
        catch (IOException ex){
          JOptionPane.showMessageDialog(ControlFrame.this, "Could not write " + filename + ".png: " + ex.getMessage(), "ERROR", JOptionPane.ERROR_MESSAGE);
        }
      }
    });
    
    miExit.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
        ControlFrame.this.dispose();
      }
    });
    
    JMenu viewMenu = new JMenu("View");
    
    // The check box starts from the matrix's current flag so the menu and the display agree.
    JCheckBoxMenuItem concentration =
      new JCheckBoxMenuItem("Display Concentration",
                            matrix.getDisplayConcentration());
    
    concentration.addItemListener(new ItemListener(){
      public void itemStateChanged(ItemEvent event){
        if (event.getStateChange() == ItemEvent.SELECTED){
          matrix.setDisplayConcentration(true);
        }
        else{
          matrix.setDisplayConcentration(false);
        }
        // Repaint so the changed flag is drawn straight away.
        matrix.repaint();
      }
    });
    concentration.setMnemonic(KeyEvent.VK_C);
    viewMenu.add(concentration);
    
    JCheckBoxMenuItem cellDensity =
      new JCheckBoxMenuItem("Display Cell Density",
                            matrix.getDisplayCellDensity());
    
    cellDensity.addItemListener(new ItemListener(){
      public void itemStateChanged(ItemEvent event){
        if (event.getStateChange() == ItemEvent.SELECTED){
          matrix.setDisplayCellDensity(true);
        }
        else{
          matrix.setDisplayCellDensity(false);
        }
        matrix.repaint();
      }
    });
    cellDensity.setMnemonic(KeyEvent.VK_D);
    viewMenu.add(cellDensity);
    
    JMenuItem miAbout = new JMenuItem("About", KeyEvent.VK_A);
    JMenuItem miHelp = new JMenuItem("Help", KeyEvent.VK_H);
    JMenu helpMenu = new JMenu("Help");
    // Help comes first, then a separator, then About.
    helpMenu.add(miHelp);
    
    miHelp.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
        JFrame frame = new JFrame();
        JOptionPane.showMessageDialog(frame, helpMessage(),
                                      "Help",
                                      JOptionPane.INFORMATION_MESSAGE);
      }
    });
    helpMenu.addSeparator();
    helpMenu.add(miAbout);
    miAbout.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
        JFrame frame = new JFrame();
        JOptionPane.showMessageDialog(frame, aboutMessage(),
                                      "About",
                                      JOptionPane.INFORMATION_MESSAGE);
      }
    });
    fileMenu.setMnemonic(KeyEvent.VK_F);
    helpMenu.setMnemonic(KeyEvent.VK_H);
    viewMenu.setMnemonic(KeyEvent.VK_V);
    menuBar.add(fileMenu);
    menuBar.add(viewMenu);
    menuBar.add(helpMenu);
    
    return menuBar;
  }
  
  protected abstract JPanel createParameters();
  
  protected abstract String helpMessage();
  
  protected abstract String aboutMessage();
}
