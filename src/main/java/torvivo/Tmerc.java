package torvivo;

/**
 * Transverse Mercator (Snyder, Map Projections: A Working Manual, ch. 8) on the ellipsoid, or with
 * the spherical formulas when the Proj is a sphere. An unset lat0, long0, x0 or y0 reads as 0.
 * Angles are in radians, and forward and inverse modify the given point and return it.
 */
public class Tmerc implements Projection {

	Proj proj = null;

	public Tmerc(Proj proj) {
		this.proj = proj;
		this.init();
	}

	double a;
	double es;
	double ep2;
	double k0;
	double lat0;
	double long0;
	double x0;
	double y0;

	double e0;
	double e1;
	double e2;
	double e3;
	// Meridian distance from the equator to lat0.
	double ml0;

	@Override
	public void init() {
		a = proj.getA();
		es = proj.getEs();
		ep2 = proj.getEp2();
		k0 = proj.getK0();
		lat0 = proj.getLat0() == null ? 0 : proj.getLat0();
		long0 = proj.getLong0() == null ? 0 : proj.getLong0();
		x0 = proj.getX0() == null ? 0 : proj.getX0();
		y0 = proj.getY0() == null ? 0 : proj.getY0();
		e0 = Common.e0fn(es);
		e1 = Common.e1fn(es);
		e2 = Common.e2fn(es);
		e3 = Common.e3fn(es);
		ml0 = a * Common.mlfn(e0, e1, e2, e3, lat0);
	}

	@Override
	public CoordPoint forward(CoordPoint p) {
		double lat = p.getY();
		double dlon = Common.adjust_lon(p.getX() - long0);
		double sinphi = Math.sin(lat);
		double cosphi = Math.cos(lat);
		if (proj.isSphere()) {
			// Snyder (8-1) and (8-3).
			double b = cosphi * Math.sin(dlon);
			p.setX(x0 + 0.5 * a * k0 * Math.log((1 + b) / (1 - b)));
			p.setY(y0 + a * k0 * (Math.atan2(Math.tan(lat), Math.cos(dlon)) - lat0));
			return p;
		}
		// Snyder (8-9) and (8-10), with A = al, T = t, C = c and N = n.
		double al = cosphi * dlon;
		double als = al * al;
		double c = ep2 * cosphi * cosphi;
		double tq = Math.tan(lat);
		double t = tq * tq;
		double n = a / Math.sqrt(1 - es * sinphi * sinphi);
		double ml = a * Common.mlfn(e0, e1, e2, e3, lat);
		p.setX(x0 + k0 * n * al * (1 + als / 6 * (1 - t + c + als / 20
				* (5 - 18 * t + t * t + 72 * c - 58 * ep2))));
		p.setY(y0 + k0 * (ml - ml0 + n * tq * als * (0.5 + als / 24 * (5 - t + 9 * c + 4 * c * c
				+ als / 30 * (61 - 58 * t + t * t + 600 * c - 330 * ep2)))));
		return p;
	}

	@Override
	public CoordPoint inverse(CoordPoint p) {
		double x = p.getX() - x0;
		double y = p.getY() - y0;
		if (proj.isSphere()) {
			// Snyder (8-6) and (8-7).
			double d = lat0 + y / (a * k0);
			double xs = x / (a * k0);
			p.setX(Common.adjust_lon(long0 + Math.atan2(Common.sinh(xs), Math.cos(d))));
			p.setY(Common.asinz(Math.sin(d) / Math.cosh(xs)));
			return p;
		}
		// Footpoint latitude phi: mlfn(phi) = (ml0 + y / k0) / a, solved by iteration.
		double con = (ml0 + y / k0) / a;
		double phi = con;
		for (int i = 0; i < Common.MAX_ITER; i++) {
			double dphi = (con + e1 * Math.sin(2 * phi) - e2 * Math.sin(4 * phi) + e3 * Math.sin(6 * phi)) / e0 - phi;
			phi += dphi;
			if (Math.abs(dphi) <= Common.EPSLN) {
				break;
			}
		}
		// Snyder (8-17) and (8-18), with C1 = c, T1 = t, N1 = n, R1 = r and D = d.
		double sinphi = Math.sin(phi);
		double cosphi = Math.cos(phi);
		double tq = Math.tan(phi);
		double c = ep2 * cosphi * cosphi;
		double t = tq * tq;
		double sin2 = 1 - es * sinphi * sinphi;
		double n = a / Math.sqrt(sin2);
		double r = n * (1 - es) / sin2;
		double d = x / (n * k0);
		double ds = d * d;
		p.setY(phi - n * tq / r * ds * (0.5 - ds / 24 * (5 + 3 * t + 10 * c - 4 * c * c - 9 * ep2
				- ds / 30 * (61 + 90 * t + 298 * c + 45 * t * t - 252 * ep2 - 3 * c * c))));
		p.setX(Common.adjust_lon(long0 + d * (1 - ds / 6 * (1 + 2 * t + c - ds / 20
				* (5 - 2 * c + 28 * t - 3 * c * c + 8 * ep2 + 24 * t * t))) / cosphi));
		return p;
	}

}
