/*
 * One node of a square diffusion grid: it holds a concentration and links to four neighbours that
 * are set from outside. It computes its next concentration from those neighbours with an explicit
 * finite-difference step, without changing its own stored value.
 */
package backend.algorithms.processes;

public class GridSquare {

    private int row;
    private int col;
    private GridSquare North;
    private GridSquare South;
    private GridSquare East;
    private GridSquare West;
    /**
     * Value read by neighbours and by updateGridConc; the constructor and setConcentration write
     * it, and updateGridConc never does.
     */
    private double old_concentration;
    private double new_concentration;
    private double x_second_deriv;
    private double y_second_deriv;
    private double conc_change;


    public GridSquare(int row, int col, double concentration) {
        this.row = row;
        this.col = col;
        this.old_concentration = concentration; 
    }

    public int getRow() {
        return row;
    }

    public int getCol() {
        return col;
    }

    public double getConcentration() {
        return old_concentration;
    }
    
    public double getUpdatedConcentration(){
    	return new_concentration;
    }
    
    public double getXsecondDeriv(){
    	return x_second_deriv;
    }
    
    public double getYsecondDeriv(){
    	return y_second_deriv;
    }
    
    public GridSquare getEast(){
    	return East;
    }
    
    public GridSquare getWest(){
    	return West;
    }
    
    public GridSquare getNorth(){
    	return North;
    }
    
    public GridSquare getSouth(){
    	return South;
    }
    
    /**
     * All four neighbours must be set first, or the getter calls throw NullPointerException. With
     * the constants, a square at 10 whose neighbours are all 0 gets x and y terms of (0+0-20)/0.01
     * = -2000 each. That is a change of 0.01*-4000*0.1 = -4, so it returns 6. A neighbour of that
     * square at 0 gets (10+0-0)/0.01 = 1000 and rises to 1.
     */
    public double updateGridConc(){
    	// calculate x and y second derivatives with wrap around
    	x_second_deriv = ((getEast().getConcentration()+ getWest().getConcentration()-2*getConcentration())/(Concentration.DELTA_X*Concentration.DELTA_X));
    	y_second_deriv = ((getNorth().getConcentration()+ getSouth().getConcentration()-2*getConcentration())/(Concentration.DELTA_Y*Concentration.DELTA_Y));
    	
    	conc_change = Concentration.DIFFUSIVITY*(x_second_deriv+y_second_deriv)*Concentration.TIME_SLICE;
    	
    	new_concentration = old_concentration+conc_change;
    	
    	return new_concentration;
    }

    public void setConcentration(double conc) {
        this.old_concentration = conc;
    }

    public void setEast(GridSquare x) {
        this.East = x;
    }

    public void setWest(GridSquare x) {
        this.West = x;
    }

    public void setNorth(GridSquare x) {
        this.North = x;
    }

    public void setSouth(GridSquare x) {
        this.South = x;
    }

}
