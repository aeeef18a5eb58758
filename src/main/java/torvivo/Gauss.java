/*
 * Converts between geographic coordinates and plane coordinates with transverse Mercator power
 * series. init copies the origin from the Proj given to the constructor and precomputes the
 * eccentricity terms. forward and inverse then read only those fields, the axes from Proj and
 * their own point. If the Proj changes afterwards, init must run again.
 */
package torvivo;

/**
 * Transverse Mercator series with scale 1 on the central meridian. Angles are in radians, and
 * forward and inverse modify the given point and return it. An unset lat0, long0, x0 or y0 reads
 * as 0.
 */
public class Gauss implements Projection {

	Proj proj = null;

	/**
	 * init runs inside the constructor, so the Proj must already hold its axes and origin when the
	 * constructor is called.
	 */
	public Gauss(Proj proj) {
		this.proj = proj;
		this.init();
	}

	double sphi;
	double cphi;
	double rc;
	double C;
	double phic0;
	double ratexp;
	double K;

	double e2;
	double e1;

	double e3;
	double lat0;
	double long0;
	double x0;
	double y0;
	double m_GeographicToProjectionConst;
	double m_ProjectionToGeographicConst;

	@Override
	public void init() {
		lat0 = proj.getLat0() == null ? 0 : proj.getLat0();
		long0 = proj.getLong0() == null ? 0 : proj.getLong0();
		x0 = proj.getX0() == null ? 0 : proj.getX0();
		y0 = proj.getY0() == null ? 0 : proj.getY0();
		sphi = Math.sin(lat0);
		cphi = Math.cos(lat0);
		cphi *= cphi;
		rc = Math.sqrt(1 - proj.getEs()) / (1 - proj.getEs() * sphi * sphi);
		C = Math.sqrt(1 + proj.getEs() * cphi * cphi / (1 - proj.getEs()));
		phic0 = Math.asin(sphi / C);
		ratexp = 0.5 * C * proj.getE();
		K = Math.tan(0.5 * phic0 + Math.PI / 4)
				/ (Math.pow(Math.tan(0.5 * lat0 + Math.PI / 4), C) * Common
						.srat(proj.getE() * sphi, ratexp));

		// These are the second eccentricity e' = sqrt(a²/b² - 1) and the first eccentricity e =
		// sqrt(1 - b²/a²). For WGS84 they come to about 0.082094 and 0.081819.
		e2 = Math.sqrt(Math.pow(proj.getA() / proj.getB(), 2) - 1);
		e1 = Math.sqrt(1 - Math.pow(proj.getB() / proj.getA(), 2));
		// Equal to (a - b) / (a + b), which is about 0.0016792 for WGS84; inverse uses it as the
		// coefficient of its footpoint-latitude series.
		e3 = (1 - proj.getB() / proj.getA()) / (1 + proj.getB() / proj.getA());
		m_GeographicToProjectionConst = Math.PI / 180;
		m_ProjectionToGeographicConst = 180 / Math.PI;

	}

	@Override
	public CoordPoint forward(CoordPoint p) {
		double X = p.getX();
		double Y = p.getY();
		// The input point carries longitude in x and latitude in y.
		double L = p.getX();
		double B = p.getY();
		double K0 = 1;

		double T = Math.pow(Math.tan(B), 2);
		double C = Math.pow(e2, 2) * Math.pow(Math.cos(B), 2);
		// A is the longitude offset scaled by cos B. On the central meridian A is 0, so X becomes
		// x0 and Y becomes y0 + M.
		double A = (L - long0) * Math.cos(B);
		double m1 = (1 - Math.pow(e1, 2) / 4 - 3 * Math.pow(e1, 4) / 64 - 5
				* Math.pow(e1, 6) / 256)
				* B;
		double m2 = Math.sin(2 * B)
				* (3 * Math.pow(e1, 2) / 8 + 3 * Math.pow(e1, 4) / 32 + 45
						* Math.pow(e1, 6) / 1024);
		double m3 = (15 * Math.pow(e1, 4) / 256 + 45 * Math.pow(e1, 6) / 1024)
				* Math.sin(4 * B);
		double m4 = 35 * Math.pow(e1, 6) / 3072 * Math.sin(6 * B);

		// M is the meridian arc length from the equator to latitude B, so it is 0 at B = 0.
		double M = proj.getA() * (m1 - m2 + m3 - m4);
		// N is the radius of curvature in the prime vertical at latitude B.
		double N = proj.getA()
				/ Math.sqrt(1 - Math.pow(e1, 2) * Math.pow(Math.sin(B), 2));

		Y = y0
				+ K0
				* (M + N
						* Math.tan(B)
						* (Math.pow(A, 2)
								/ 2
								+ (5 - T + 9 * C + 4 * Math.pow(C, 2))
										* Math.pow(A, 4) / 24 + (61 - 58 * T
								+ Math.pow(T, 2) + 270 * C - 330 * T * C)
								* Math.pow(A, 6) / 720));
		X = x0
				+ K0
				* N
				* (A + (1 - T + C) * (Math.pow(A, 3) / 6) + (5 - 18 * T
						+ Math.pow(T, 2) + 14 * C - 58 * T * C)
						* (Math.pow(A, 5) / 120));
		p.setX(X);
		p.setY(Y);
		return p;
	}

	@Override
	public CoordPoint inverse(CoordPoint p) {
		double b1;
		double b2;
		double b3;

		double X = p.getX();
		double Y = p.getY();
		double K0 = 1;

		// S is the rectifying angle: the northing offset divided by a times the same series factor
		// that forward uses in m1.
		double Mf = (Y - y0) / K0;

		double S = Mf
				/ (proj.getA() * (1 - Math.pow(e1, 2) / 4 - 3
						* Math.pow(e1, 4) / 64 - 5 * Math.pow(e1, 6) / 256));

		b1 = (3 * e3 / 2 - 27 * Math.pow(e3, 3) / 32) * Math.sin(2 * S);
		b2 = (21 * Math.pow(e3, 2) / 16 - 55 * Math.pow(e3, 4) / 32)
				* Math.sin(4 * S);
		b3 = 151 * Math.pow(e3, 3) / 96 * Math.sin(6 * S);
		// Bf is the footpoint latitude, the latitude at which the meridian arc equals Y - y0.
		double Bf = S + b1 + b2 + b3;

		// Nf is the prime-vertical radius at Bf, written as a²/b / sqrt(1 + e'² cos² Bf). Rf is
		// the meridian radius a(1 - e²) / (1 - e² sin² Bf)^1.5.
		double Nf = Math.pow(proj.getA(), 2) / proj.getB()
				/ Math.sqrt(1 + Math.pow(e2, 2) * Math.pow(Math.cos(Bf), 2));
		double r1 = proj.getA() * (1 - Math.pow(e1, 2));
		double r2 = Math.pow(1 - Math.pow(e1, 2) * Math.pow(Math.sin(Bf), 2),
				1.5);
		double Rf = r1 / r2;

		double Tf = Math.pow(Math.tan(Bf), 2);
		double Cf = Math.pow(e2, 2) * Math.pow(Math.cos(Bf), 2);

		// D is the easting offset divided by Nf. At X = x0, D is 0, so B equals Bf and L equals
		// long0.
		double D = (X - x0) / (K0 * Nf);
		b1 = Math.pow(D, 2) / 2;
		b2 = (5 + 3 * Tf + Cf - 9 * Tf * Cf) * Math.pow(D, 4) / 24;
		b3 = (61 + 90 * Tf + 45 * Math.pow(Tf, 2)) * Math.pow(D, 6) / 720;
		double B = Bf - Nf * Math.tan(Bf) / Rf * (b1 - b2 + b3);
		double L = long0
				+ 1
				/ Math.cos(Bf)
				* (D - (1 + 2 * Tf + Cf) * Math.pow(D, 3) / 6 + (5 + 28 * Tf
						+ 6 * Cf + 8 * Tf * Cf + 24 * Math.pow(Tf, 2))
						* Math.pow(D, 5) / 120);
		// Results go back as longitude in x and latitude in y, the same order forward takes as
		// input.
		X = L;
		Y = B;

		p.setX(X);
		p.setY(Y);
		return p;
	}

}
