/*
 * Draws the gel as a square grid on a black panel and advances it by a fixed time step on each
 * update call. Every paint scales the mesh to the panel size and colours squares with positive
 * concentration along a hue gradient. It then paints squares whose cell density exceeds the gel's
 * tolerance white on top, and records each drawn colour in a grid the same size as the mesh.
 */
package backend.algorithms.network.gui;

import backend.algorithms.components.ECMatrix;
import backend.algorithms.network.GelSquare;
import backend.algorithms.network.Matrigel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

public class DisplayPanel extends JPanel implements ECMatrix{

	private Matrigel matrigel;
	/**
	 * Each update advances the gel by this fixed amount, whatever real time passes between calls.
	 */
	private static final double TIME_SLICE = 0.005;
	private static final double TOLERANCE = 1.0e-9;
	static boolean GRID_LINES = false;
	private boolean displayConc = true;
	private boolean displayCells = true;
	private Color[][] display;

	public DisplayPanel(Matrigel matrigel){

		this.matrigel = matrigel;
		setBackground(Color.BLACK);
		sizeDisplay();

	}

	/**
	 * Sizes display to the gel's mesh, all squares black, whenever Setup has changed it.
	 */
	private void sizeDisplay(){
		int size = this.matrigel.getNumSquares();
		if(display != null && display.length == size){
			return;
		}
		display = new Color[size][size];
		for(int row = 0; row < size; row++){
			for(int col = 0; col < size; col++){
				display[row][col] = Color.BLACK;
			}
		}
	}

	public boolean getDisplayConcentration(){ return displayConc;}
	public boolean getDisplayCellDensity(){ return displayCells;}

	public Color[][] getDisplay(){ return display;}

	public void setDisplayConcentration(boolean status){ displayConc = status;}
	public void setDisplayCellDensity(boolean status){ displayCells = status;}

	public void update(){
		matrigel.update(TIME_SLICE);
	}

	public void reset(){ matrigel.reset();}

	public void paintComponent(Graphics g){

		super.paintComponent(g);
		// Rebuilds the colour grid if Setup changed the mesh size since the last paint, so the
		// indexing below stays in range.
		sizeDisplay();
	
		int num_squares = matrigel.getNumSquares();	
		Dimension dim = getSize();
		int width = dim.width;
		int height = dim.height;
		
		// Cell sizes are fractional: at 500 pixels and 128 squares each is 3.906 wide, so column
		// 10 starts at pixel 39 and is drawn 3 pixels wide.
		double ySpace = dim.getHeight()/num_squares;
		double xSpace = dim.getWidth()/num_squares;

		if(GRID_LINES){
			for(int row = 0; row < num_squares; row++){
				int yAxis = (int)(row*ySpace);
				g.setColor(Color.MAGENTA);
				g.drawLine(0, yAxis, width, yAxis);
			}

			for(int col = 0; col < num_squares; col++){
				int xAxis = (int)(col*xSpace);
				g.setColor(Color.MAGENTA);
				g.drawLine(xAxis, 0, xAxis, height);
			}
		}

		for(int row = 0; row < num_squares; row++){
			for(int col = 0; col < num_squares; col++){

				GelSquare square = matrigel.getSquare(row, col);

				if(displayConc){
					double value = square.getConcentration();
					if(value > 0){

						int xAxis = (int)(col*xSpace);
						int yAxis = (int)(row*ySpace);

						// The top of the scale grows with the mesh: 128 squares gives a maximum of
						// 1280, and any value at or above it is drawn red.
						Color color = gradient(value, 0.0, 10*matrigel.getNumSquares());
				
						g.setColor(color);
						g.fillRect(xAxis, yAxis, (int)xSpace, (int)ySpace);
						g.drawRect(xAxis, yAxis, (int)xSpace, (int)ySpace);

						display[row][col] = color;
				
					} else if(value < 0){
						System.err.println("Negative value for concentration reached: " + value);
					}
				}

				// Checked after concentration, so a square holding cells ends up white both on
				// screen and in the colour grid.
				if(displayCells){
					double value = square.getDensity();
					double tolerance = matrigel.getTolerance();
					if(value > tolerance){

						int xAxis = (int)(col*xSpace);
						int yAxis = (int)(row*ySpace);

						Color color = Color.WHITE;
				
						g.setColor(color);
						g.fillRect(xAxis, yAxis, (int)xSpace, (int)ySpace);
						g.drawRect(xAxis, yAxis, (int)xSpace, (int)ySpace);

						display[row][col] = color;
					
					} else if(value < 0){
						System.err.println("Negative value for density reached: " + value);
					}
				}

				
			}
		}
	}

	private Color gradient(double value, double min, double max){

		float percent = 0.0f;
				
		if(value <= min){
			percent = 0.0f;
		} else if(value >= max){
			percent = 1.0f;
		} else{
			percent = (float)((value - min)/(max - min));
		}
		// With max 1280, a value of 640 gives 0.5, which stays 0.5 after inverting (a cyan hue),
		// while 1280 or more gives hue 0, which is red.
		percent = 1 - percent; // invert so high values map toward red (hue 0)

		// Caps the hue at 0.9 so the faintest concentrations do not wrap round toward red, which
		// sits at hue 1.0 as well as 0.
		if(percent > 0.90f){
			percent = 0.90f;
		}

		return Color.getHSBColor(percent, 1.0f, 1.0f);
	}
}
