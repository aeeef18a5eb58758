/*
 * Holds static lookup tables of coordinate-reference parameters, filled once by the static
 * initializer when the class is first loaded. The tables map projection names to short codes and
 * hold datum records, prime-meridian offsets, ellipsoid records, and full definition strings keyed
 * by a name or an EPSG-style code. Each datum record names its ellipsoid by a string that is also
 * a key of the Ellipsoid table. The definition strings are sequences of +key=value tokens. All
 * five maps are public, static and mutable, so any later put by other code changes what every
 * reader sees and can replace these defaults.
 */
package torvivo;

import java.util.HashMap;
import java.util.Map;

public class DefsParams {
	/**
	 * Maps a projection name to a short code. Lookups match the exact, case-sensitive key, so
	 * spelling variants such as underscore versus space each need their own entry, and several
	 * names can share one code.
	 */
	public static Map<String, String> wktProjections = new HashMap<String, String>();
	/**
	 * Datum records keyed by short name. Each entry here sets an ellipse value that matches a key
	 * in Ellipsoid, plus either a towgs84 string or a nadgrids string.
	 */
	public static Map<String, Datum_sub> Datum = new HashMap<String, Datum_sub>();
	/**
	 * Ellipsoid records keyed by short name. Every entry sets a semi-major axis a in metres and
	 * exactly one of rf (inverse flattening) or b (semi-minor axis), so a reader needing the other
	 * must derive it.
	 */
	public static Map<String, Ellipsoid_sub> Ellipsoid = new HashMap<String, Ellipsoid_sub>();
	/**
	 * Prime-meridian longitudes in decimal degrees relative to greenwich, negative to the west.
	 */
	public static Map<String, Double> PrimeMeridian = new HashMap<String, Double>();
	/**
	 * Full definitions as strings of +key=value tokens, keyed by a name or an EPSG-style code.
	 */
	public static Map<String, String> defs = new HashMap<String, String>();

	static {
		// Several names map to the same code; for example, both Mercator names give merc.
		wktProjections.put("Lambert Tangential Conformal Conic Projection",
				"lcc");
		wktProjections.put("Mercator", "merc");
		wktProjections.put("Popular Visualisation Pseudo Mercator", "merc");
		wktProjections.put("Transverse_Mercator", "tmerc");
		wktProjections.put("Transverse Mercator", "tmerc");
		wktProjections.put("Lambert Azimuthal Equal Area", "laea");
		wktProjections.put("Universal Transverse Mercator System", "utm");
		wktProjections.put("gauss", "gauss");

		// The variable is reused, but a fresh Datum_sub is created for each entry so that no two
		// keys share one object.
		Datum_sub datum = new Datum_sub();
		datum.setDatumName("WGS84");
		datum.setEllipse("WGS84");
		// towgs84 is a comma-separated string: three values are shifts only, while seven add three
		// rotations and a scale term.
		datum.setTowgs84("0,0,0");
		Datum.put("WGS84", datum);

		datum = new Datum_sub();
		datum.setDatumName("Greek_Geodetic_Reference_System_1987");
		datum.setEllipse("GRS80");
		datum.setTowgs84("-199.87,74.79,246.62");
		// The map key GGRS87 differs from the stored datum name; lookups go by the key only.
		Datum.put("GGRS87", datum);

		datum = new Datum_sub();
		datum.setDatumName("North_American_Datum_1983");
		datum.setEllipse("GRS80");
		datum.setTowgs84("0,0,0");
		Datum.put("NAD83", datum);

		datum = new Datum_sub();
		datum.setDatumName("North_American_Datum_1927");
		datum.setEllipse("clrk66");
		// NAD27 is the only datum here given grid names instead of a towgs84 string.
		datum.setNadgrids("@conus,@alaska,@ntv2_0.gsb,@ntv1_can.dat");
		Datum.put("NAD27", datum);

		datum = new Datum_sub();
		datum.setDatumName("Potsdam Rauenberg 1950 DHDN");
		datum.setEllipse("bessel");
		datum.setTowgs84("606.0,23.0,413.0");
		Datum.put("potsdam", datum);

		datum = new Datum_sub();
		datum.setDatumName("Carthage 1934 Tunisia");
		datum.setEllipse("clrk80");
		datum.setTowgs84("-263.0,6.0,431.0");
		Datum.put("carthage", datum);

		datum = new Datum_sub();
		datum.setDatumName("Hermannskogel");
		datum.setEllipse("bessel");
		datum.setTowgs84("653.0,-212.0,449.0");
		Datum.put("hermannskogel", datum);

		datum = new Datum_sub();
		datum.setDatumName("Ireland 1965");
		datum.setEllipse("mod_airy");
		datum
				.setTowgs84("482.530,-130.596,564.557,-1.042,-0.214,-0.631,8.15");
		Datum.put("ire65", datum);

		datum = new Datum_sub();
		datum.setDatumName("New Zealand Geodetic Datum 1949");
		datum.setEllipse("intl");
		datum.setTowgs84("59.47,-5.04,187.44,0.47,-0.1,1.024,-4.5993");
		Datum.put("nzgd49", datum);

		datum = new Datum_sub();
		datum.setDatumName("Airy 1830");
		datum.setEllipse("airy");
		datum
				.setTowgs84("446.448,-125.157,542.060,0.1502,0.2470,0.8421,-20.4894");
		Datum.put("OSGB36", datum);

		datum = new Datum_sub();
		datum.setDatumName("xian80");
		datum.setEllipse("xian80");
		datum.setTowgs84("0,0,0");
		Datum.put("xian80", datum);

		datum = new Datum_sub();
		datum.setDatumName("beijing54");
		datum.setEllipse("beijing54");
		datum.setTowgs84("0,0,0");
		Datum.put("beijing54", datum);

		// greenwich is the 0.0 reference. For example, paris at 2.337229166667 degrees is 2
		// degrees, 20.23375 minutes, which is 2 degrees 20 minutes 14.025 seconds east.
		PrimeMeridian.put("greenwich", 0.0);
		PrimeMeridian.put("lisbon", -9.131906111111);
		PrimeMeridian.put("paris", 2.337229166667);
		PrimeMeridian.put("bogota", -74.080916666667);
		PrimeMeridian.put("madrid", -3.687938888889);
		PrimeMeridian.put("rome", 12.452333333333);
		PrimeMeridian.put("bern", 7.439583333333);
		PrimeMeridian.put("jakarta", 106.807719444444);
		PrimeMeridian.put("ferro", -17.666666666667);
		PrimeMeridian.put("brussels", 4.367975);
		PrimeMeridian.put("stockholm", 18.058277777778);
		PrimeMeridian.put("athens", 23.7163375);
		PrimeMeridian.put("oslo", 10.722916666667);

		// es is rebound to a new Ellipsoid_sub for each entry, so each key keeps its own record.
		Ellipsoid_sub es = new Ellipsoid_sub();
		es.setA(6378137.0);
		es.setEllipseName("MERIT 1983");
		es.setRf(298.257);
		Ellipsoid.put("MERIT", es);

		es = new Ellipsoid_sub();
		es.setA(6378136.0);
		es.setEllipseName("Soviet Geodetic System 85");
		es.setRf(298.257);
		Ellipsoid.put("SGS85", es);

		es = new Ellipsoid_sub();
		es.setA(6378137.0);
		es.setEllipseName("GRS 1980(IUGG, 1980)");
		es.setRf(298.257222101);
		Ellipsoid.put("GRS80", es);

		es = new Ellipsoid_sub();
		es.setA(6378140.0);
		es.setEllipseName("IAU 1976");
		es.setRf(298.257);
		Ellipsoid.put("IAU76", es);

		es = new Ellipsoid_sub();
		es.setA(6377563.396);
		es.setEllipseName("Airy 1830");
		// Airy is given by b rather than rf; its flattening follows as (a - b) / a.
		es.setB(6356256.910);
		Ellipsoid.put("airy", es);

		es = new Ellipsoid_sub();
		es.setA(6378137.0);
		es.setEllipseName("Appl. Physics. 1965");
		es.setRf(298.25);
		Ellipsoid.put("APL4.", es);

		es = new Ellipsoid_sub();
		es.setA(6378145.0);
		es.setEllipseName("Naval Weapons Lab., 1965");
		es.setRf(298.25);
		Ellipsoid.put("NWL9D", es);

		es = new Ellipsoid_sub();
		es.setA(6377340.189);
		es.setEllipseName("Modified Airy");
		es.setB(6356034.446);
		// Keyed mod_airy, the ellipse value the ire65 datum above refers to.
		Ellipsoid.put("mod_airy", es);

		es = new Ellipsoid_sub();
		es.setA(6377104.43);
		es.setEllipseName("Andrae 1876 (Den., Iclnd.)");
		es.setRf(300.0);
		Ellipsoid.put("andrae", es);

		es = new Ellipsoid_sub();
		es.setA(6378160.0);
		es.setEllipseName("Australian Natl & S. Amer. 1969");
		es.setRf(298.25);
		Ellipsoid.put("aust_SA", es);

		es = new Ellipsoid_sub();
		es.setA(6378160.0);
		es.setEllipseName("GRS 67(IUGG 1967)");
		es.setRf(298.247167427);
		Ellipsoid.put("GRS67", es);

		es = new Ellipsoid_sub();
		es.setA(6377397.155);
		es.setEllipseName("Bessel 1841");
		es.setRf(299.1528128);
		Ellipsoid.put("bessel", es);

		es = new Ellipsoid_sub();
		es.setA(6377483.865);
		es.setEllipseName("Bessel 1841 (Namibia)");
		es.setRf(299.1528128);
		Ellipsoid.put("bess_nam", es);

		es = new Ellipsoid_sub();
		es.setA(6378206.4);
		es.setEllipseName("Clarke 1866");
		es.setB(6356583.8);
		// Clarke 1866 is given by a and b; the NAD27 datum above names it as clrk66.
		Ellipsoid.put("clrk66", es);

		es = new Ellipsoid_sub();
		es.setA(6378249.145);
		es.setEllipseName("Clarke 1880 mod.");
		es.setRf(293.4663);
		Ellipsoid.put("clrk80", es);

		es = new Ellipsoid_sub();
		es.setA(6375738.7);
		es.setEllipseName("Comm. des Poids et Mesures 1799");
		es.setRf(334.29);
		Ellipsoid.put("CPM", es);

		es = new Ellipsoid_sub();
		es.setA(6376428.0);
		es.setEllipseName("Delambre 1810 (Belgium)");
		es.setRf(311.5);
		Ellipsoid.put("delmbr", es);

		es = new Ellipsoid_sub();
		es.setA(6378136.05);
		es.setEllipseName("Engelis 1985");
		es.setRf(298.2566);
		Ellipsoid.put("engelis", es);

		es = new Ellipsoid_sub();
		es.setA(6377276.345);
		es.setEllipseName("Everest 1830");
		es.setRf(300.8017);
		Ellipsoid.put("evrst30", es);

		es = new Ellipsoid_sub();
		es.setA(6377304.063);
		es.setEllipseName("Everest 1948");
		es.setRf(300.8017);
		Ellipsoid.put("evrst48", es);

		es = new Ellipsoid_sub();
		es.setA(6377301.243);
		es.setEllipseName("Everest 1956");
		es.setRf(300.8017);
		Ellipsoid.put("evrst56", es);

		es = new Ellipsoid_sub();
		es.setA(6377295.664);
		es.setEllipseName("Everest 1969");
		es.setRf(300.8017);
		Ellipsoid.put("evrst69", es);

		es = new Ellipsoid_sub();
		es.setA(6377298.556);
		es.setEllipseName("Everest (Sabah & Sarawak)");
		es.setRf(300.8017);
		Ellipsoid.put("evrstSS", es);

		es = new Ellipsoid_sub();
		es.setA(6378166.0);
		es.setEllipseName("Fischer (Mercury Datum) 1960");
		es.setRf(298.3);
		Ellipsoid.put("fschr60", es);

		es = new Ellipsoid_sub();
		es.setA(6378155.0);
		es.setEllipseName("Fischer 1960");
		es.setRf(298.3);
		Ellipsoid.put("fschr60m", es);

		es = new Ellipsoid_sub();
		es.setA(6378150.0);
		es.setEllipseName("Fischer 1968");
		es.setRf(298.3);
		Ellipsoid.put("fschr68", es);

		es = new Ellipsoid_sub();
		es.setA(6378200.0);
		es.setEllipseName("Helmert 1906");
		es.setRf(298.3);
		Ellipsoid.put("helmert", es);

		es = new Ellipsoid_sub();
		es.setA(6378270.0);
		es.setEllipseName("Hough");
		es.setRf(297.0);
		Ellipsoid.put("hough", es);

		es = new Ellipsoid_sub();
		es.setA(6378388.0);
		es.setEllipseName("International 1909 (Hayford)");
		es.setRf(297.0);
		Ellipsoid.put("intl", es);

		es = new Ellipsoid_sub();
		es.setA(6378163.0);
		es.setEllipseName("Kaula 1961");
		es.setRf(298.24);
		Ellipsoid.put("kaula", es);

		es = new Ellipsoid_sub();
		es.setA(6378139.0);
		es.setEllipseName("Lerch 1979");
		es.setRf(298.257);
		Ellipsoid.put("lerch", es);

		es = new Ellipsoid_sub();
		es.setA(6397300.0);
		es.setEllipseName("Maupertius 1738");
		es.setRf(191.0);
		Ellipsoid.put("mprts", es);

		es = new Ellipsoid_sub();
		es.setA(6378157.5);
		es.setEllipseName("New International 1967");
		es.setB(6356772.2);
		// From here on, several entries give b instead of rf, so a reader must handle both forms.
		Ellipsoid.put("new_intl", es);

		es = new Ellipsoid_sub();
		es.setA(6376523.0);
		es.setEllipseName("Plessis 1817 (France)");
		es.setB(6355863.0);
		Ellipsoid.put("plessis", es);

		es = new Ellipsoid_sub();
		es.setA(6378245.0);
		es.setEllipseName("Krassovsky, 1942");
		es.setRf(298.3);
		Ellipsoid.put("krass", es);

		es = new Ellipsoid_sub();
		es.setA(6378155.0);
		es.setEllipseName("Southeast Asia");
		es.setB(6356773.3205);
		Ellipsoid.put("SEasia", es);

		es = new Ellipsoid_sub();
		es.setA(6376896.0);
		es.setEllipseName("Walbeck");
		es.setB(6355834.8467);
		Ellipsoid.put("walbeck", es);

		es = new Ellipsoid_sub();
		es.setA(6378165.0);
		es.setEllipseName("WGS 60");
		es.setRf(298.3);
		Ellipsoid.put("WGS60", es);

		es = new Ellipsoid_sub();
		es.setA(6378145.0);
		es.setEllipseName("WGS 66");
		es.setRf(298.25);
		Ellipsoid.put("WGS66", es);

		es = new Ellipsoid_sub();
		es.setA(6378135.0);
		es.setEllipseName("WGS 72");
		es.setRf(298.26);
		Ellipsoid.put("WGS72", es);

		es = new Ellipsoid_sub();
		es.setA(6378137.0);
		es.setEllipseName("WGS 84");
		es.setRf(298.257223563);
		// Worked example: b = a * (1 - 1 / rf) = 6378137 * (1 - 1 / 298.257223563), which is about
		// 6356752.314. That is the b the EPSG:4326 definition below states explicitly.
		Ellipsoid.put("WGS84", es);

		es = new Ellipsoid_sub();
		es.setA(6370997.0);
		es.setEllipseName("Normal Sphere (r=6370997)");
		// b equal to a makes this a sphere with zero flattening.
		es.setB(6370997.0);
		Ellipsoid.put("sphere", es);

		es = new Ellipsoid_sub();
		es.setA(6378140.0);
		es.setEllipseName("China XiAn 1980");
		es.setB(6356755.2882);
		// The xian80 and beijing54 entries match the ellipse names of the two datums of the same
		// names above.
		Ellipsoid.put("xian80", es);

		es = new Ellipsoid_sub();
		es.setA(6378245.0);
		es.setEllipseName("China BeiJing 1954");
		es.setB(6356863.0188);
		Ellipsoid.put("beijing54", es);

		defs
				.put(
						"WGS84",
						"+title=long/lat:WGS84 +proj=longlat +ellps=WGS84 +datum=WGS84 +units=degrees");
		// This entry spells out the ellipsoid as explicit +a and +b values alongside +ellps and
		// +datum.
		defs
				.put(
						"EPSG:4326",
						"+title=long/lat:WGS84 +proj=longlat +a=6378137.0 +b=6356752.31424518 +ellps=WGS84 +datum=WGS84 +units=degrees");
		// The NAD83 b follows from GRS80: 6378137 * (1 - 1 / 298.257222101) is about 6356752.3141.
		defs
				.put(
						"EPSG:4269",
						"+title=long/lat:NAD83 +proj=longlat +a=6378137.0 +b=6356752.31414036 +ellps=GRS80 +datum=NAD83 +units=degrees");
		// Four keys receive this same spherical Mercator string, in which +a equals +b.
		defs
				.put(
						"EPSG:3785",
						"+title= Google Mercator +proj=merc +a=6378137 +b=6378137 +lat_ts=0.0 +lon_0=0.0 +x_0=0.0 +y_0=0 +k=1.0 +units=m +nadgrids=@null +no_defs");
		defs
				.put(
						"GOOGLE",
						"+title= Google Mercator +proj=merc +a=6378137 +b=6378137 +lat_ts=0.0 +lon_0=0.0 +x_0=0.0 +y_0=0 +k=1.0 +units=m +nadgrids=@null +no_defs");
		defs
				.put(
						"EPSG:900913",
						"+title= Google Mercator +proj=merc +a=6378137 +b=6378137 +lat_ts=0.0 +lon_0=0.0 +x_0=0.0 +y_0=0 +k=1.0 +units=m +nadgrids=@null +no_defs");
		defs
				.put(
						"EPSG:102113",
						"+title= Google Mercator +proj=merc +a=6378137 +b=6378137 +lat_ts=0.0 +lon_0=0.0 +x_0=0.0 +y_0=0 +k=1.0 +units=m +nadgrids=@null +no_defs");
		// HashMap.put replaces the earlier value for the same key. As a result, GOOGLE and
		// EPSG:900913 end up holding these strings without the +title token, while EPSG:3785 and
		// EPSG:102113 keep theirs.
		defs
				.put(
						"GOOGLE",
						"+proj=merc +a=6378137 +b=6378137 +lat_ts=0.0 +lon_0=0.0 +x_0=0.0 +y_0=0 +k=1.0 +units=m +nadgrids=@null +no_defs");
		defs
				.put(
						"EPSG:900913",
						"+proj=merc +a=6378137 +b=6378137 +lat_ts=0.0 +lon_0=0.0 +x_0=0.0 +y_0=0 +k=1.0 +units=m +nadgrids=@null +no_defs");

	}
}
