/*
 * Checks Proj.init given a definition code rather than WKT. Tests add their own entries to the
 * static map DefsParams.defs under TEST: keys, and those entries stay in the map for later tests.
 * Expected values come from ellipsoid and projection formulas, with UTM constants from the zone
 * number.
 */
package torvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Proj built from definition codes in DefsParams.defs, as a caller uses it. Expected values are
 * worked out from the ellipsoid and projection formulas, and UTM values from the zone rules.
 */
public class DefsTest {

	@Test
	public void epsg4326() {
		Proj proj = ProjTest.proj("EPSG:4326");
		// The authority is expected in lower case for EPSG, while CRS and IGNF below keep the case
		// they were given.
		assertEquals("epsg", proj.getSrsAuth());
		assertEquals("4326", proj.getSrsProjNumber());
		assertEquals("longlat", proj.getProjName());
		assertEquals(6378137.0, proj.getA(), 0);
		// b = a (1 - 1 / 298.257223563).
		assertEquals(6356752.31424518, proj.getB(), 0);
		assertEquals("WGS84", proj.getDatumCode());
		assertEquals(Common.PJD_WGS84, proj.getDatum().getDatum_type());
		assertEquals("degrees", proj.getUnits());
		assertTrue(proj.getProj() instanceof LongLat);
		assertTrue(proj.isReadyToUse());
	}

	@Test
	public void epsg4269() {
		Proj proj = ProjTest.proj("EPSG:4269");
		assertEquals("North_American_Datum_1983", proj.getDatumName());
		assertEquals("GRS80", proj.getEllps());
	}

	@Test
	public void sphericalMercatorCodesHaveNoDatum() {
		// Lower-case codes such as "epsg:3785" are expected to resolve like their upper-case
		// forms.
		for (String code : new String[] { "GOOGLE", "epsg:3785", "EPSG:900913", "EPSG:102113" }) {
			Proj proj = ProjTest.proj(code);
			assertTrue(code, proj.isSphere());
			assertEquals(code, "none", proj.getDatumCode());
			assertEquals(code, Common.PJD_NODATUM, proj.getDatum().getDatum_type());
			assertTrue(code, proj.getProj() instanceof Tmerc);
			// Spherical Transverse Mercator, R = 6378137: x = R atanh(B), y = R atan(tan(lat) / cos(lon)).
			ProjTest.assertRoundTrip(proj, 10, 50, 714899.4705, 5613988.0882);
		}
	}

	@Test
	public void wgs84FromEllipsoidTable() {
		Proj proj = ProjTest.proj("WGS84");
		assertEquals(6378137.0, proj.getA(), 0);
		assertEquals(298.257223563, proj.getRf(), 0);
		assertEquals("WGS 84", proj.getEllipseName());
		// A definition naming only a datum or only an ellipsoid must still get a and b from the
		// ellipsoid tables.
		DefsParams.defs.put("TEST:CARTHAGE", "+proj=longlat +datum=carthage");
		assertEquals(6378249.145, ProjTest.proj("TEST:CARTHAGE").getA(), 0);
		DefsParams.defs.put("TEST:PLESSIS", "+proj=longlat +ellps=plessis");
		assertEquals(6355863.0, ProjTest.proj("TEST:PLESSIS").getB(), 0);
	}

	@Test
	public void callerDefinitionsWithUtmZones() {
		DefsParams.defs.put("TEST:UTM33", "+proj=utm +zone=33 +ellps=WGS84 +datum=WGS84 +units=m +no_defs");
		// Stored under "TEST:UTM33" but looked up as "test:utm33", so the lookup is expected to
		// ignore case.
		Proj north = ProjTest.proj("test:utm33");
		assertTrue(north.getProj() instanceof Utm);
		// Zone 33 gives (6 · 33 - 183)° = 15°, the point's own meridian, hence easting 500000.
		assertEquals(Math.toRadians(15), north.getLong0(), 1e-15);
		assertEquals(0.9996, north.getK0(), 0);
		ProjTest.assertRoundTrip(north, 15, 50, 500000, 5538630.70);
		DefsParams.defs.put("TEST:UTM33S", "+proj=utm +zone=33 +south +ellps=intl");
		Proj south = ProjTest.proj("TEST:UTM33S");
		assertEquals(10000000.0, south.getY0(), 0);
		// In the south the northing is 10000000 less the distance to the equator, here 10000000 -
		// 3318833.64.
		ProjTest.assertRoundTrip(south, 15, -30, 500000, 6681166.36);
	}

	@Test
	public void sevenParameterDatumPrimeMeridianAndAxis() {
		DefsParams.defs.put("TEST:PARIS", "+proj=longlat +datum=OSGB36 +pm=paris +axis=neu");
		Proj proj = ProjTest.proj("TEST:PARIS");
		assertEquals(Common.PJD_7PARAM, proj.getDatum().getDatum_type());
		// +pm=paris is stored in radians as from_greenwich.
		assertEquals(Math.toRadians(2.337229166667), proj.getFrom_greenwich(), 1e-15);
		assertEquals("neu", proj.getAxis());
	}

	@Test
	public void lambertWithUnsetOriginAndFalseOffsets() {
		DefsParams.defs.put("TEST:LCC", "+proj=lcc +lat_1=33 +lat_2=45 +lat_0=23 +lon_0=-96 +a=6378206.4 +b=6356583.8 +towgs84=-8,160,176");
		Proj secant = ProjTest.proj("TEST:LCC");
		assertTrue(secant.getProj() instanceof Lcc);
		// Three +towgs84 values give a 3PARAM datum.
		assertEquals(Common.PJD_3PARAM, secant.getDatum().getDatum_type());
		ProjTest.assertRoundTrip(secant, -75, 35, 1894410.90, 1564649.48);
		// Tangent at 40 degrees with lat0 = 0: Snyder (15-1) to (15-10).
		DefsParams.defs.put("TEST:LCC1", "+proj=lcc +lat_1=40 +lon_0=-96 +a=6378206.4 +b=6356583.8");
		// lat_2 falls back to lat_1 and lat0 to 0, so northings run from the equator and come out
		// near 4453222.60.
		ProjTest.assertRoundTrip(ProjTest.proj("TEST:LCC1"), -75, 35, 1906466.24, 4453222.60);
	}

	@Test
	public void gaussWithUnsetOriginAndFalseOffsets() {
		DefsParams.defs.put("TEST:GAUSS", "+proj=gauss +lon_0=75 +ellps=krass");
		Proj proj = ProjTest.proj("TEST:GAUSS");
		assertTrue(proj.getProj() instanceof Gauss);
		// No false easting is set, so the easting is the 542697.74 of the Beijing sample in
		// ProjTest less its 500000.
		ProjTest.assertRoundTrip(proj, 75.5, 40, 42697.74, 4429727.12);
	}

	@Test
	public void equalAreaSphereFromValuelessKey() {
		DefsParams.defs.put("TEST:RA", "+proj=longlat +ellps=WGS84 +R_A +no_defs");
		// +R_A carries no value yet must still switch the ellipsoid to a sphere, leaving es at 0.
		Proj proj = ProjTest.proj("TEST:RA");
		// Authalic radius of WGS84: a sqrt(q_p / 2).
		assertEquals(6371007.1809, proj.getA(), 0.01);
		assertEquals(0.0, proj.getEs(), 0);
	}

	@Test
	public void unknownCodesDeriveNothing() {
		String[][] cases = { { "EPSG:9999", "epsg", "9999" }, { "CRS:84", "CRS", "84" }, { "IGNF:LAMB93", "IGNF", "LAMB93" } };
		for (String[] c : cases) {
			Proj proj = ProjTest.proj(c[0]);
			assertEquals(c[1], proj.getSrsAuth());
			assertEquals(c[2], proj.getSrsProjNumber());
			assertNull(proj.getA());
			// Authority and number are split at the colon, but with no definition neither a nor a
			// projection is derived.
			assertNull(proj.getProj());
		}
	}

	@Test
	public void atanhIsInverseOfTanh() {
		// atanh(0.5) = ln(3) / 2 ≈ 0.5493061443.
		assertEquals(0.5493061443, new Common().atanh(0.5), 1e-10);
	}
}
