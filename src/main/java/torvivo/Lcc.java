package torvivo;

/**
 * Lambert Conformal Conic on the ellipsoid (Snyder, Map Projections: A Working Manual, ch. 15)
 * with the standard parallels lat1 and lat2. With lat2 unset the cone is tangent at lat1, and
 * with lat1 unset lat0 serves. Angles are in radians, and forward and inverse modify the given
 * point and return it. An unset lat0, long0, x0 or y0 reads as 0.
 */
public class Lcc implements Projection {

	Proj proj = null;

	double lat0;
	double long0;
	double x0;
	double y0;

	public Lcc(Proj proj) {
		this.proj = proj;
		this.init();
	}

	@Override
	public void init() {
		double e = proj.getE();
		lat0 = proj.getLat0() == null ? 0 : proj.getLat0();
		long0 = proj.getLong0() == null ? 0 : proj.getLong0();
		x0 = proj.getX0() == null ? 0 : proj.getX0();
		y0 = proj.getY0() == null ? 0 : proj.getY0();
		double lat1 = proj.getLat1() != null ? proj.getLat1() : lat0;
		double lat2 = proj.getLat2() != null ? proj.getLat2() : lat1;
		double sin1 = Math.sin(lat1);
		double ms1 = Common.msfnz(e, sin1, Math.cos(lat1));
		double ts1 = Common.tsfnz(e, lat1, sin1);
		double sin2 = Math.sin(lat2);
		double ms2 = Common.msfnz(e, sin2, Math.cos(lat2));
		double ts2 = Common.tsfnz(e, lat2, sin2);
		double ts0 = Common.tsfnz(e, lat0, Math.sin(lat0));
		// Snyder (15-8), (15-10) and (15-7a); a tangent cone has n = sin(lat1).
		if (Math.abs(lat1 - lat2) > Common.EPSLN) {
			proj.setNs(Math.log(ms1 / ms2) / Math.log(ts1 / ts2));
		} else {
			proj.setNs(sin1);
		}
		proj.setF0(ms1 / (proj.getNs() * Math.pow(ts1, proj.getNs())));
		proj.setRh(proj.getA() * proj.getK0() * proj.getF0() * Math.pow(ts0, proj.getNs()));
	}

	@Override
	public CoordPoint forward(CoordPoint p) {
		double lat = p.getY();
		// Snyder (15-7), (15-1) and (15-2).
		double rh1 = proj.getA() * proj.getK0() * proj.getF0()
				* Math.pow(Common.tsfnz(proj.getE(), lat, Math.sin(lat)), proj.getNs());
		double theta = proj.getNs() * Common.adjust_lon(p.getX() - long0);
		p.setX(x0 + rh1 * Math.sin(theta));
		p.setY(y0 + proj.getRh() - rh1 * Math.cos(theta));
		return p;
	}

	@Override
	public CoordPoint inverse(CoordPoint p) {
		double x = p.getX() - x0;
		double y = proj.getRh() - (p.getY() - y0);
		// Snyder (15-10) to (15-11): when n is negative, x, y and rho change sign.
		double sign = Common.sign(proj.getNs());
		double rh1 = sign * Math.sqrt(x * x + y * y);
		double theta = Math.atan2(sign * x, sign * y);
		double ts = Math.pow(rh1 / (proj.getA() * proj.getK0() * proj.getF0()), 1 / proj.getNs());
		p.setX(Common.adjust_lon(theta / proj.getNs() + long0));
		p.setY(Common.phi2z(proj.getE(), ts));
		return p;
	}

}
