/*
 * Checks Datum through the object Proj.getDatum() returns after a WKT is parsed, so each test
 * builds a Proj first. The helpers splice a TOWGS84 clause into the WGS 84 text, build a point
 * from degrees plus a height in metres, and compare all three coordinates. Conversions change the
 * point they are given, so a second conversion of the same input needs a fresh point.
 */
package torvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Datum as a caller reaches it, through Proj.getDatum(). Geocentric values are worked out from
 * X = (N + h) cos(lat) cos(lon), Y = (N + h) cos(lat) sin(lon), Z = (N (1 - e^2) + h) sin(lat).
 */
public class DatumTest {

	static final String WGS84 = "GEOGCS[\"WGS 84\",DATUM[\"WGS_1984\",SPHEROID[\"WGS 84\",6378137,298.257223563]],PRIMEM[\"Greenwich\",0],UNIT[\"degree\",0.0174532925199433]]";

	static Datum datum(String towgs84) {
		// The first of the two closing brackets ends SPHEROID, so "]],PRIMEM" becomes
		// "],TOWGS84[1,2,3]],PRIMEM" and the shift lands inside DATUM.
		return ProjTest.proj(WGS84.replace("]],PRIMEM", "],TOWGS84[" + towgs84 + "]],PRIMEM")).getDatum();
	}

	static CoordPoint point(double x, double y, double z) {
		CoordPoint p = ProjTest.degrees(x, y);
		p.setZ(z);
		return p;
	}

	static void assertPoint(double x, double y, double z, CoordPoint p, double delta) {
		assertEquals(x, p.getX(), delta);
		assertEquals(y, p.getY(), delta);
		assertEquals(z, p.getZ(), delta);
	}

	@Test
	public void geodeticGeocentricRoundTrip() {
		Datum datum = ProjTest.proj(WGS84).getDatum();
		CoordPoint p = point(10, 45, 100);
		assertEquals(Integer.valueOf(0), datum.geodetic_to_geocentric(p));
		// At 45° N the prime vertical radius N is about 6388838.29 m, and (N + 100) cos 45° cos
		// 10° gives about 4449028.16.
		assertPoint(4449028.1589, 784483.7023, 4487419.1195, p, 1e-3);
		// q gets its own geocentric copy because the iterative inverse below rewrites p.
		CoordPoint q = point(10, 45, 100);
		datum.geodetic_to_geocentric(q);
		datum.geocentric_to_geodetic(p);
		assertPoint(Math.toRadians(10), Math.toRadians(45), 100, p, 1e-9);
		// One Bowring step: good to a centimetre.
		datum.geocentric_to_geodetic_noniter(q);
		assertEquals(Math.toRadians(10), q.getX(), 1e-12);
		// 1e-8 rad of latitude is about 6 cm on the ground.
		assertEquals(Math.toRadians(45), q.getY(), 1e-8);
		assertEquals(100, q.getZ(), 0.01);
	}

	@Test
	public void poleAndRangeCases() {
		Datum datum = ProjTest.proj(WGS84).getDatum();
		// Polar semi-axis b = a (1 - f), about 6356752.31 m.
		double b = 6378137 * (1 - 1 / 298.257223563);
		// Just past the pole is clamped to it; further out is rejected.
		CoordPoint p = point(0, 90.05, 10);
		datum.geodetic_to_geocentric(p);
		assertPoint(0, 0, b + 10, p, 1e-6);
		assertNull(datum.geodetic_to_geocentric(point(0, 91, 0)));
		// A point on the polar axis 10 m above b must come back as the pole at height 10.
		p = point(0, 0, 0);
		p.setZ(b + 10);
		datum.geocentric_to_geodetic_noniter(p);
		assertPoint(0, Common.HALF_PI, 10, p, 1e-6);
		// The earth's centre has no latitude or height, and both inverses are expected to return
		// null for it.
		assertNull(datum.geocentric_to_geodetic(point(0, 0, 0)));
		assertNull(datum.geocentric_to_geodetic_noniter(point(0, 0, 0)));
	}

	@Test
	public void datumTypeFollowsShiftParameters() {
		assertEquals(Common.PJD_WGS84, ProjTest.proj(WGS84).getDatum().getDatum_type());
		// An all-zero seven-value shift still counts as WGS 84; a nonzero translation gives
		// 3PARAM, and a nonzero scale alone gives 7PARAM.
		assertEquals(Common.PJD_WGS84, datum("0,0,0,0,0,0,0").getDatum_type());
		assertEquals(Common.PJD_3PARAM, datum("0,0,5,0,0,0,0").getDatum_type());
		assertEquals(Common.PJD_7PARAM, datum("0,0,0,0,0,0,1").getDatum_type());
	}

	@Test
	public void threeParameterShift() {
		Datum datum = datum("15.8, -154.4, -82.3");
		CoordPoint p = point(0, 0, 0);
		p.setX(4449028.1589);
		p.setY(784483.7023);
		p.setZ(4487419.1195);
		datum.geocentric_to_wgs84(p);
		// Each value is the input plus its translation, e.g. 784483.7023 - 154.4 = 784329.3023;
		// the inverse subtracts it again.
		assertPoint(4449043.9589, 784329.3023, 4487336.8195, p, 1e-6);
		datum.geocentric_from_wgs84(p);
		assertPoint(4449028.1589, 784483.7023, 4487419.1195, p, 1e-6);
	}

	@Test
	public void sevenParameterShiftConvertsSecondsAndPpm() {
		Datum datum = datum("446.448,-125.157,542.060,0.1502,0.2470,0.8421,-20.4894");
		// Stored parameters are strings: seconds of arc become radians by π / 648000 (648000
		// seconds in π radians), and parts per million become the factor 1 + s 1e-6.
		assertEquals(0.1502 * Math.PI / 648000, Double.parseDouble(datum.getDatum_params().get(3)), 1e-20);
		assertEquals(1 - 20.4894e-6, Double.parseDouble(datum.getDatum_params().get(6)), 1e-15);
		CoordPoint p = point(0, 0, 0);
		p.setX(3909833.018);
		p.setY(-147717.474);
		p.setZ(5020103.778);
		datum.geocentric_to_wgs84(p);
		assertPoint(3910205.9703, -147827.2979, 5020538.1896, p, 1e-3);
		datum.geocentric_from_wgs84(p);
		assertPoint(3909833.018, -147717.474, 5020103.778, p, 1e-3);
	}

	@Test
	public void compareDatums() {
		Datum seven = datum("446.448,-125.157,542.060,0.1502,0.2470,0.8421,-20.4894");
		assertTrue(seven.compare_datums(datum("446.448,-125.157,542.060,0.1502,0.2470,0.8421,-20.4894")));
		assertFalse(seven.compare_datums(datum("446.448,-125.157,542.060,0.1502,0.2470,0.8421,-20.0")));
		assertTrue(datum("1,2,3").compare_datums(datum("1,2,3")));
		assertFalse(datum("1,2,3").compare_datums(datum("1,2,4")));
		// A 3-parameter datum differs from plain WGS 84, and two datums without shifts still
		// differ when their ellipsoids do, as the Clarke 1866 case expects.
		assertFalse(datum("1,2,3").compare_datums(ProjTest.proj(WGS84).getDatum()));
		assertTrue(ProjTest.proj(WGS84).getDatum().compare_datums(ProjTest.proj(WGS84).getDatum()));
		assertFalse(ProjTest.proj(WGS84).getDatum().compare_datums(ProjTest.proj(ProjTest.CLARKE66).getDatum()));
	}
}
