/*
 * Shows a fixed 750 by 700 window whose grey content pane holds one DisplayPanel at 25,25; closing
 * it exits the program.
 */
package render;

import java.awt.Color;
import java.awt.Container;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

public class AppFrame extends JFrame
{
    private DisplayPanel displayPanel;
    private JMenuBar menuBar;
    private JMenu fileMenu;
    private Container contentPane;

    public AppFrame( )
    {
        super("HST527: Reticular Pathway Simulation");

        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setSize(750, 700);
        setLocation( 100, 100 );
        setResizable( false );

        contentPane = getContentPane();
        contentPane.setBackground(new Color(200, 200, 200));
        // With no layout manager the panel keeps the 600 by 600 size its own constructor sets, so
        // only its location is set here.
        contentPane.setLayout(null);

        displayPanel = new DisplayPanel();
        displayPanel.setLocation(25, 25);
        contentPane.add(displayPanel);
        displayPanel.repaint();
    }

    public static void main( String[] args )
    {
        new AppFrame().setVisible(true);
    }
}
