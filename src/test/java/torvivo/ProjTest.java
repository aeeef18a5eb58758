/*
 * Checks Proj built from WKT and holds the helpers DatumTest and DefsTest also call. proj()
 * creates a Proj and passes the text to init, degrees() builds a point in radians, and
 * assertRoundTrip runs forward then inverse on the same point, so inverse receives the projected
 * metres.
 */
package torvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * Proj built from WKT, as a caller uses it. Expected projected values are Snyder's and EPSG's
 * worked examples.
 */
public class ProjTest {

	/**
	 * A WKT named for UTM whose parameters describe a 3-degree Gauss-Kruger zone: central meridian
	 * 75°, scale 1, false easting 500000.
	 */
	static final String SAMPLE = "PROJCS[\"Beijing 1954 / 3-degree Gauss-Kruger zone 25\",GEOGCS[\"Beijing 1954\",DATUM[\"Beijing 1954\",SPHEROID[\"Krassowsky 1940\", 6378245.0, 298.3,AUTHORITY[\"EPSG\",\"7024\"]],TOWGS84[15.8, -154.4, -82.3, 0.0, 0.0, 0.0, 0.0],AUTHORITY[\"EPSG\",\"6214\"]],PRIMEM[\"Greenwich\", 0.0,AUTHORITY[\"EPSG\",\"8901\"]],UNIT[\"degree\", 0.017453292519943295],AXIS[\"Geodetic longitude\", EAST],AXIS[\"Geodetic latitude\", NORTH],AUTHORITY[\"EPSG\",\"4214\"]],PROJECTION[\"Universal Transverse Mercator System\",AUTHORITY[\"EPSG\",\"9807\"]],PARAMETER[\"central_meridian\", 75.0],PARAMETER[\"latitude_of_origin\", 0.0],PARAMETER[\"scale_factor\", 1.0],PARAMETER[\"false_easting\", 500000.0],PARAMETER[\"false_northing\", 0.0],UNIT[\"m\", 1.0],AXIS[\"Easting\", EAST],AXIS[\"Northing\", NORTH],AUTHORITY[\"EPSG\",\"2401\"]]";

	/**
	 * Geographic WKT on Clarke 1866, reused as the GEOGCS inside several PROJCS strings below.
	 */
	static final String CLARKE66 = "GEOGCS[\"NAD27\",DATUM[\"NAD27\",SPHEROID[\"Clarke 1866\",6378206.4,294.9786982]],PRIMEM[\"Greenwich\",0],UNIT[\"degree\",0.0174532925199433]]";

	static Proj proj(String wkt) {
		Proj proj = new Proj("test");
		// The same init takes a WKT string or a definition code, as DefsTest shows.
		proj.init(wkt);
		return proj;
	}

	static CoordPoint degrees(double lon, double lat) {
		CoordPoint p = new CoordPoint();
		p.setX(Math.toRadians(lon));
		p.setY(Math.toRadians(lat));
		return p;
	}

	/** Forward gives x and y within a centimetre; inverse gives the point back. */
	static void assertRoundTrip(Proj proj, double lon, double lat, double x, double y) {
		CoordPoint p = degrees(lon, lat);
		proj.forward(p);
		assertEquals(x, p.getX(), 0.01);
		assertEquals(y, p.getY(), 0.01);
		proj.inverse(p);
		// 1e-8 degree of latitude is about 1.1 mm on the ground.
		assertEquals(lon, Math.toDegrees(p.getX()), 1e-8);
		assertEquals(lat, Math.toDegrees(p.getY()), 1e-8);
	}

	@Test
	public void mainPrintsKeywordAndContent() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// main writes to System.out, so output goes to a buffer; the finally block restores the
		// console even if main throws.
		System.setOut(new PrintStream(buffer));
		try {
			Proj.main(new String[0]);
			Datum_sub.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// \R splits on any line break, so the check does not depend on the platform's line
		// separator.
		String[] lines = buffer.toString().split("\\R");
		// Proj.main is expected to print the outer WKT keyword, then the text inside its brackets;
		// Datum_sub.main prints "null".
		assertEquals("PROJCS", lines[0]);
		assertTrue(lines[1].startsWith("\"Beijing 1954 / 3-degree Gauss-Kruger zone 25\",GEOGCS["));
		assertEquals("null", lines[2]);
	}

	@Test
	public void sampleWktGivesUtm() {
		Proj proj = proj(SAMPLE);
		assertEquals("Beijing 1954 / 3-degree Gauss-Kruger zone 25", proj.getSrsCode());
		assertEquals("utm", proj.getProjName());
		assertEquals(6378245.0, proj.getA(), 0);
		assertEquals(298.3, proj.getRf(), 0);
		assertEquals(6378245.0 * (1 - 1 / 298.3), proj.getB(), 1e-6);
		// es = 2f - f² with f = 1 / 298.3: 0.0067047 - 0.0000112 ≈ 0.0066934.
		assertEquals(0.0066934216, proj.getEs(), 1e-10);
		// The central meridian of 75° stands, as Utm.init only replaces the constants when a zone
		// is set.
		assertEquals(Math.toRadians(75), proj.getLong0(), 1e-15);
		assertEquals(500000.0, proj.getX0(), 0);
		assertEquals("m", proj.getUnits());
		assertEquals(Common.PJD_3PARAM, proj.getDatum().getDatum_type());
		assertEquals(-154.4, Double.parseDouble(proj.getDatum().getDatum_params().get(1)), 0);
		assertTrue(proj.isReadyToUse());
		assertTrue(proj.getProj() instanceof Utm);
		// Half a degree east of the central meridian with scale 1 gives easting 500000 + 42697.74.
		assertRoundTrip(proj, 75.5, 40, 542697.74, 4429727.12);
	}

	@Test
	public void transverseMercatorSnyderExample() {
		Proj proj = proj("PROJCS[\"TM\"," + CLARKE66 + ",PROJECTION[\"Transverse_Mercator\"],PARAMETER[\"central_meridian\",-75],PARAMETER[\"latitude_of_origin\",0],PARAMETER[\"scale_factor\",0.9996],PARAMETER[\"false_easting\",0],PARAMETER[\"false_northing\",0],UNIT[\"m\",1]]");
		assertTrue(proj.getProj() instanceof Tmerc);
		// Snyder's Transverse Mercator example on Clarke 1866 with k0 = 0.9996.
		assertRoundTrip(proj, -73.5, 40.5, 127106.47, 4484124.43);
	}

	@Test
	public void lambertConicSecantAndTangent() {
		Proj secant = proj("PROJCS[\"LCC\"," + CLARKE66 + ",PROJECTION[\"Lambert Tangential Conformal Conic Projection\"],PARAMETER[\"standard_parallel_1\",33],PARAMETER[\"standard_parallel_2\",45],PARAMETER[\"latitude_of_origin\",23],PARAMETER[\"central_meridian\",-96],PARAMETER[\"false_easting\",0],PARAMETER[\"false_northing\",0],UNIT[\"m\",1]]");
		assertTrue(secant.getProj() instanceof Lcc);
		// n = ln(m1 / m2) / ln(t1 / t2) for parallels 33° and 45°, Snyder's value 0.6304965.
		assertEquals(0.6304965, secant.getNs(), 1e-7);
		assertRoundTrip(secant, -75, 35, 1894410.90, 1564649.48);
		// EPSG's Lambert 1SP example: no standard parallel, so the cone is tangent at lat0.
		Proj tangent = proj("PROJCS[\"JAD69\"," + CLARKE66 + ",PROJECTION[\"Lambert Tangential Conformal Conic Projection\"],PARAMETER[\"latitude_of_origin\",18],PARAMETER[\"central_meridian\",-77],PARAMETER[\"scale_factor\",1],PARAMETER[\"false_easting\",250000],PARAMETER[\"false_northing\",150000],UNIT[\"m\",1]]");
		assertEquals(Math.sin(Math.toRadians(18)), tangent.getNs(), 1e-15);
		// The point is 76°56'37.26" W, 17°55'55.80" N, converted to decimal degrees.
		assertRoundTrip(tangent, -(76 + 56 / 60.0 + 37.26 / 3600), 17 + 55 / 60.0 + 55.80 / 3600, 255966.58, 142493.51);
	}

	@Test
	public void unlistedProjectionGetsTmerc() {
		// A projection name with no class of its own falls back to Tmerc, and so does a definition
		// with no +proj.
		Proj proj = proj("PROJCS[\"Albers\"," + CLARKE66 + ",PROJECTION[\"Albers_Conic_Equal_Area\"],UNIT[\"m\",1]]");
		assertTrue(proj.getProj() instanceof Tmerc);
		DefsParams.defs.put("TEST:NOPROJ", "+ellps=WGS84 +units=m");
		assertTrue(proj("TEST:NOPROJ").getProj() instanceof Tmerc);
	}

	@Test
	public void gaussFromWkt() {
		Proj proj = proj(SAMPLE.replace("Universal Transverse Mercator System", "gauss"));
		assertTrue(proj.getProj() instanceof Gauss);
		CoordPoint p = degrees(75.5, 40);
		proj.forward(p);
		assertEquals(542697.74, p.getX(), 0.01);
		assertEquals(4429727.12, p.getY(), 0.01);
		proj.inverse(p);
		// The inverse here is held to 1e-7 degree, looser than the 1e-8 of assertRoundTrip.
		assertEquals(75.5, Math.toDegrees(p.getX()), 1e-7);
		assertEquals(40, Math.toDegrees(p.getY()), 1e-7);
		// 10 degrees off the central meridian the A^6 northing term is near a metre; Krueger's
		// series gives 4477818.789.
		p = degrees(85, 40);
		proj.forward(p);
		assertEquals(4477818.79, p.getY(), 0.05);
	}

	@Test
	public void geographicAndLocalSystems() {
		Proj geographic = proj(CLARKE66);
		assertTrue(geographic.getProj() instanceof LongLat);
		CoordPoint p = degrees(-73.5, 40.5);
		// LongLat.forward returns the point as given, so the longitude stays in radians.
		geographic.forward(p);
		assertEquals(-73.5, Math.toDegrees(p.getX()), 1e-12);
		Proj paris = proj(CLARKE66.replace("PRIMEM[\"Greenwich\",0]", "PRIMEM[\"Paris\",2.33722917]"));
		// The Paris meridian given in degrees in PRIMEM is kept in radians.
		assertEquals(Math.toRadians(2.33722917), paris.getFrom_greenwich(), 1e-15);
		Proj local = proj("LOCAL_CS[\"Site grid\",LOCAL_DATUM[\"Site\",0],UNIT[\"m\",1.0],AXIS[\"X\",EAST],AXIS[\"Y\",NORTH]]");
		assertTrue(local.isLocalCS());
		assertEquals("Site grid", local.getSrsCode());
		assertEquals(Common.PJD_NODATUM, local.getDatum().getDatum_type());
		// A LOCAL_CS takes its srsCode from its name, gets no datum, and still receives Tmerc as
		// its projection.
		assertTrue(local.getProj() instanceof Tmerc);
	}

	@Test
	public void geocentricWkt() {
		Proj proj = proj("GEOCCS[\"WGS 84\",DATUM[\"WGS_1984\",SPHEROID[\"WGS 84\",6378137,298.257223563]],PRIMEM[\"Greenwich\",0],UNIT[\"metre\",1],AXIS[\"Geocentric X\",OTHER],AXIS[\"Geocentric Y\",OTHER],AXIS[\"Geocentric Z\",NORTH]]");
		assertEquals("WGS 84", proj.getSrsCode());
		assertEquals(6378137.0, proj.getA(), 0);
		assertTrue(proj.isReadyToUse());
		CoordPoint p = degrees(10, 45);
		p.setZ(100);
		proj.getDatum().geodetic_to_geocentric(p);
		// The GEOCCS datum converts a geodetic point to the same geocentric values as DatumTest,
		// within a millimetre.
		DatumTest.assertPoint(4449028.159, 784483.702, 4487419.120, p, 1e-3);
	}
}
