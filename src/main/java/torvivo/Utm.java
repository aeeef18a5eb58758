package torvivo;

/**
 * Universal Transverse Mercator: Transverse Mercator whose constants come from the UTM zone when
 * one is set (getZone() is not 0). With no zone the values parsed from WKT stand.
 */
public class Utm extends Tmerc {

	public Utm(Proj proj) {
		super(proj);
	}

	@Override
	public void init() {
		if (proj.getZone() != 0) {
			// Zone 1 is centred on -177 degrees, and each zone is 6 degrees wide.
			proj.setLong0((6 * proj.getZone() - 183) * Common.D2R);
			proj.setLat0(0.0);
			proj.setX0(500000.0);
			proj.setY0(proj.isUtmSouth() ? 10000000.0 : 0.0);
			proj.setK0(0.9996);
		}
		super.init();
	}

}
