/*
 * Draws a Concentration grid as a mosaic: each square is filled red when its concentration exceeds
 * a small tolerance and black otherwise.
 */
package backend.algorithms.processes.gui;

import backend.algorithms.processes.Concentration;
import backend.algorithms.processes.GridSquare;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

public class ConcPanel extends JPanel {

	private Concentration matrigrid;
	private static final double TOLERANCE = .00001;
	private int NUM_SQUARES = Concentration.NUM_SQUARES_SIDE;
	
	public ConcPanel(Concentration mg){
		matrigrid = mg;
		setBackground(Color.BLACK);
	}
	
	public void paintComponent(Graphics g){
		super.paintComponent(g);
		boolean drawGridLines = false;
		
		Dimension dim = getSize();
		int width = dim.width;
		int height = dim.height;
		// Square size in pixels is the panel size divided by the side count. A 500-pixel width
		// gives 5 per square, while 480 gives 4.8, drawn 4 wide with origins at col*4.8 truncated.
		double xSpace = dim.getWidth()/NUM_SQUARES;
		double ySpace = dim.getHeight()/NUM_SQUARES;
		GridSquare square;
		double value;
		
		for ( int row = 0; row < NUM_SQUARES; row++ ) {
		      for ( int col = 0; col < NUM_SQUARES; col++ ) {
		        // getSquare reads whatever grid array the Concentration holds now, so each repaint
		        // shows the latest step even though every update replaces that array.
		        square = matrigrid.getSquare(row, col);
		        value = square.getConcentration();
		        if ( value > TOLERANCE ) {
		        	int xCoordinate = (int)(col * xSpace);
		        	int yCoordinate = (int)(row * ySpace);
		        	g.setColor(Color.RED);
		        	g.fillRect(xCoordinate, yCoordinate,(int)xSpace , (int)ySpace);
		        }
		        else if (value <= TOLERANCE) {
		        	int xCoordinate = (int)(col * xSpace);
		        	int yCoordinate = (int)(row * ySpace);
		        	g.setColor(Color.BLACK);
		        	g.fillRect(xCoordinate, yCoordinate,(int)xSpace , (int)ySpace);
		        }
		        
		      }
		}
		
	}
	
	
}
