/*
 * Common contract for the projection classes that Proj.loadProjCode chooses between.
 */
package torvivo;

public interface Projection{

	public void init();
	public CoordPoint inverse(CoordPoint p);
	
	public CoordPoint forward(CoordPoint p);

}
