package render;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class DisplayPanel extends JPanel
{
    private Point[] cells; // [x, y] coordinates of a point - one cell

	public static final String bkgAbstract 		= "render/abstract.jpg";

	// background image
	public Image bkgImage 						= (new ImageIcon(ClassLoader.getSystemResource(bkgAbstract)).getImage());


    public DisplayPanel( )
    {
        setFocusable(true);
        setDoubleBuffered(true);                // dimension 600 * 600
        setSize(600,600);

   		// Each of the 1000 cells gets a random position when the panel is built; the same
   		// positions are redrawn on every repaint.
   		cells = new Point[1000]; // generate 1000 cells
   		generateCells(cells);

    }

    public void paintComponent( Graphics g )
    {
        super.paintComponent(g);

        Graphics2D g2D = (Graphics2D) g;
        g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		// set a transparent paint
        g2D.setPaint(new Color(200, 200, 200, 0));

        // draw the background image
        if (bkgImage!=null)
        	g2D.drawImage(bkgImage,0,0,this);

        // Cells are painted after the background image so they stay on top of it.
        paintCells(g2D);           // visualize the cells

    }

    // generate points
    public void generateCells(Point[] points ) {
        for (int i = 0; i < points.length; i++)	{
   			// Math.random() is below 1, so after truncation each coordinate lies in 0 to 599,
   			// inside the panel.
   			points[i] = new Point((int) (Math.random()*600), (int) (Math.random()*600));
        }
    }

    // paint those cells on the screen
    private void paintCells( Graphics2D g2D )
    {
        for (int i = 0; i < cells.length; i++)	{
        	g2D.setPaint(new Color(200, 200, 255, 200));    // color the cell light blue

        	Point curPoint = cells[i];  // get next point out
   			// A 4 pixel circle centred on the point; cells at the panel edge are partly clipped.
   			g2D.draw(new Ellipse2D.Double(curPoint.getX() - 2, curPoint.getY() - 2, 4, 4));
        }
    }

    
}
