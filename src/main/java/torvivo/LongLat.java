package torvivo;

/**
 * Geographic coordinates: forward and inverse leave the point as it is and return it.
 */
public class LongLat implements Projection {

	Proj proj = null;

	public LongLat(Proj proj) {
		this.proj = proj;
		this.init();
	}

	@Override
	public void init() {
	}

	@Override
	public CoordPoint forward(CoordPoint p) {
		return p;
	}

	@Override
	public CoordPoint inverse(CoordPoint p) {
		return p;
	}

}
