package torvivo;

/**
 * Plain holder for one point: x, y and z, z starting at 0. On the geographic side x is the
 * longitude and y the latitude, in radians; on the projected side both are in metres.
 */
public class CoordPoint {
	private double x;
	private double y;
	private double z = 0;

	public double getX() {
		return x;
	}

	public void setX(final double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(final double y) {
		this.y = y;
	}

	public double getZ() {
		return z;
	}

	public void setZ(final double z) {
		this.z = z;
	}
}
