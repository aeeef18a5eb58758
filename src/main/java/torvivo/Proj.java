/*
 * Holds the parameters of one coordinate reference system and turns a definition into a ready
 * projection. init takes either a WKT string, which parseWKT walks recursively, or an authority
 * code, which parseDefs looks up in DefsParams.defs and reads as +name=value pairs. The WKT path
 * always, and the code path when a definition is found, then call deriveConstants, which fills in
 * ellipsoid and datum values and builds the Datum, and then loadProjCode, which picks the
 * Projection implementation. forward and inverse only delegate to that projection, so they need a
 * successful init first; readyToUse records whether one happened.
 */
package torvivo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Proj  implements Cloneable{
	/**
	 * Set to true by init once the constants are derived, from WKT or from a found definition.
	 */
	private boolean readyToUse = false;
	
	private String title=null;
	private String projName=null;
	private String units=null;
	private Datum datum=null;
	private Double x0=null;
	private Double y0=null;
	
	 public boolean isReadyToUse() {
		return readyToUse;
	}

	public void setReadyToUse(boolean readyToUse) {
		this.readyToUse = readyToUse;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getProjName() {
		return projName;
	}

	public void setProjName(String projName) {
		this.projName = projName;
	}

	public String getUnits() {
		return units;
	}

	public void setUnits(String units) {
		this.units = units;
	}

	public Datum getDatum() {
		return datum;
	}

	public void setDatum(Datum datum) {
		this.datum = datum;
	}

	public Double getX0() {
		return x0;
	}

	public void setX0(Double x0) {
		this.x0 = x0;
	}

	public Double getY0() {
		return y0;
	}

	public void setY0(Double y0) {
		this.y0 = y0;
	}

	public boolean isLocalCS() {
		return localCS;
	}

	public void setLocalCS(boolean localCS) {
		this.localCS = localCS;
	}

	public String getQueue() {
		return queue;
	}

	public void setQueue(String queue) {
		this.queue = queue;
	}

	public String getDatumCode() {
		return datumCode;
	}

	public void setDatumCode(String datumCode) {
		this.datumCode = datumCode;
	}

	public String getSrsCode() {
		return srsCode;
	}

	public void setSrsCode(String srsCode) {
		this.srsCode = srsCode;
	}

	public String getGeocsCode() {
		return geocsCode;
	}

	public void setGeocsCode(String geocsCode) {
		this.geocsCode = geocsCode;
	}

	public String getDatumName() {
		return datumName;
	}

	public void setDatumName(String datumName) {
		this.datumName = datumName;
	}

	public String getWktRE() {
		return wktRE;
	}

	public void setWktRE(String wktRE) {
		this.wktRE = wktRE;
	}

	public String getEllps() {
		return ellps;
	}

	public void setEllps(String ellps) {
		this.ellps = ellps;
	}

	public Double getA() {
		return a;
	}

	public void setA(Double a) {
		this.a = a;
	}

	public Double getB() {
		return b;
	}

	public void setB(Double b) {
		this.b = b;
	}

	public Double getRf() {
		return rf;
	}

	public void setRf(Double rf) {
		this.rf = rf;
	}

	public Double getFrom_greenwich() {
		return from_greenwich;
	}

	public void setFrom_greenwich(Double fromGreenwich) {
		from_greenwich = fromGreenwich;
	}

	public Double getUnitsPerMeter() {
		return unitsPerMeter;
	}

	public void setUnitsPerMeter(Double unitsPerMeter) {
		this.unitsPerMeter = unitsPerMeter;
	}

	public Double getLong0() {
		return long0;
	}

	public void setLong0(Double long0) {
		this.long0 = long0;
	}

	public Double getLat0() {
		return lat0;
	}

	public void setLat0(Double lat0) {
		this.lat0 = lat0;
	}

	public Double getLat1() {
		return lat1;
	}

	public void setLat1(Double lat1) {
		this.lat1 = lat1;
	}

	public Double getLat2() {
		return lat2;
	}

	public void setLat2(Double lat2) {
		this.lat2 = lat2;
	}

	public Double getK0() {
		return k0;
	}

	public void setK0(Double k0) {
		this.k0 = k0;
	}

	public List<String> getDatum_params() {
		return datum_params;
	}

	public void setDatum_params(List<String> datumParams) {
		datum_params = datumParams;
	}

	public String getAxis() {
		return axis;
	}

	public void setAxis(String axis) {
		this.axis = axis;
	}

	public String getNagrids() {
		return nadgrids;
	}

	public void setNagrids(String nadgrids) {
		this.nadgrids = nadgrids;
	}

	public String getEllipseName() {
		return ellipseName;
	}

	public void setEllipseName(String ellipseName) {
		this.ellipseName = ellipseName;
	}

	public boolean isSphere() {
		return sphere;
	}

	public void setSphere(boolean sphere) {
		this.sphere = sphere;
	}

	public Double getA2() {
		return a2;
	}

	public void setA2(Double a2) {
		this.a2 = a2;
	}

	public Double getB2() {
		return b2;
	}

	public void setB2(Double b2) {
		this.b2 = b2;
	}

	public Double getEs() {
		return es;
	}

	public void setEs(Double es) {
		this.es = es;
	}

	public Double getE() {
		return e;
	}

	public void setE(Double e) {
		this.e = e;
	}

	public Double getEp2() {
		return ep2;
	}

	public void setEp2(Double ep2) {
		this.ep2 = ep2;
	}

	public boolean isR_A() {
		return R_A;
	}

	public void setR_A(boolean rA) {
		R_A = rA;
	}

	
		boolean localCS=false;
		String queue=null;
		/**
		 * Starts empty, which deriveConstants treats like "none": no datum table lookup. Only
		 * parseDefs sets a real code; WKT can only set "none", through LOCAL_DATUM.
		 */
		private String datumCode="";
		private String srsCode=null;
		private String geocsCode=null;
		private String datumName=null;
		/**
		 * Group 1 is the leading keyword; because .* is greedy and the string must end in ], group
		 * 2 is everything between the first [ and the last ], so nested nodes stay inside it. For
		 * the sample in main this gives PROJCS and its full content.
		 */
		private String wktRE="^(\\w+)\\[(.*)\\]$";
		private String ellps=null;
		private Double a=null;
		private Double b=null;
		private Double rf=null;
		private Double from_greenwich=null;
		/**
		 * Filled only from a WKT UNIT node, while to_meter comes only from a +to_meter definition
		 * entry; the last UNIT read wins.
		 */
		private Double unitsPerMeter=null;
		/**
		 * Angles here and in lat_ts, alpha, longc and from_greenwich are stored already multiplied
		 * by Common.D2R by both parsers; false easting, false northing and scale factor are stored
		 * as read.
		 */
		private Double long0=null;
		private Double lat0=null;
		private Double lat1=null;
		private Double lat2=null;
		private Double k0=null;
	/**
	 * Kept as strings exactly as split on commas, so entries may carry leading spaces, e.g. "
	 * -154.4" from the TOWGS84 in main; deriveConstants replaces the list when a datum table entry
	 * is found.
	 */
	private List<String> datum_params ;
		private String axis=null;
		private String srsCodeInput=null;
		private String srsProjNumber=null;
		private String srsAuth=null;
		public String getSrsAuth() {
			return srsAuth;
		}

		public void setSrsAuth(String srsAuth) {
			this.srsAuth = srsAuth;
		}

		public String getSrsProjNumber() {
			return srsProjNumber;
		}

		public void setSrsProjNumber(String srsProjNumber) {
			this.srsProjNumber = srsProjNumber;
		}

		public String getSrsCodeInput() {
			return srsCodeInput;
		}

		public void setSrsCodeInput(String srsCodeInput) {
			this.srsCodeInput = srsCodeInput;
		}

		@Override
		public Object clone()
		{
			// Object.clone gives a shallow copy, so the clone shares datum, proj and datum_params
			// with this object. Since the class implements Cloneable the exception cannot occur
			// and o is never null.
			Object o=null;
			try
			{
				o=super.clone();
			}
			catch(CloneNotSupportedException e){}
			return o;
		}
		/**
		 * The argument is stored as srsProjNumber; init overwrites it.
		 */
		public Proj(String srsProjNumber)
		{
			// Construction alone leaves readyToUse false and proj null; init must run before
			// forward or inverse.
			this.srsProjNumber=srsProjNumber;
		}

		private Projection proj = null;
		
		/**
		 * Any name not listed, including null and "identity" from LOCAL_CS, gets Tmerc.
		 */
		public void loadProjCode(String projName){
			if("utm".equals(projName)){
				proj = new Utm(this);
			}else if("longlat".equals(projName)){
				proj = new LongLat(this);
			}else if("lcc".equals(projName)){
				proj = new Lcc(this);
			}else if("gauss".equals(projName)){
				proj = new Gauss(this);
			}else{
				proj = new Tmerc(this);
			}
		}
		public void init(String srsCode)
		{
			srsCodeInput=srsCode;
			// Any of the four WKT keywords anywhere in the string selects the WKT path; srsCode
			// must not be null. If the WKT pattern does not match, parseWKT sets nothing and
			// deriveConstants runs on whatever is already set.
			if (srsCode.indexOf("GEOGCS") >= 0 || srsCode.indexOf("GEOCCS") >= 0||srsCode.indexOf("PROJCS") >= 0|| srsCode.indexOf("LOCAL_CS") >= 0)
			{
				parseWKT(srsCode);
				// deriveConstants must follow parsing and precede loadProjCode, so the projection
				// is created from a Proj whose ellipsoid and datum values are final.
				this.deriveConstants();
				readyToUse=true;
				loadProjCode(projName);
			}else{
			    
			// The skipped prefix includes a separator: "EPSG:4326" gives srsProjNumber "4326" and
			// "CRS:84" gives "84". parseDefs still looks up the whole uppercased srsCode.
			this.srsCode = srsCode.toUpperCase();
			if (this.srsCode.indexOf("EPSG") == 0)
				{
					this.srsAuth = "epsg";
					this.srsProjNumber = this.srsCode.substring(5);
				}
				else if (this.srsCode.indexOf("IGNF") == 0)
				{
					this.srsAuth = "IGNF";
					this.srsProjNumber = this.srsCode.substring(5);
				}
				else if (this.srsCode.indexOf("CRS") == 0)
				{
					this.srsAuth = "CRS";
					this.srsProjNumber = this.srsCode.substring(4);
				}
				else
				{
					this.srsAuth = "";
					this.srsProjNumber = this.srsCode;					
				}
				// A found definition derives the constants, sets readyToUse and loads the projection.
				this.parseDefs();
			}
		}
		/**
		 * Reads one WKT node, then recurses into its children in document order, a node before its
		 * children. So in a PROJCS the nested GEOGCS first sets projName to longlat and the later
		 * PROJECTION node replaces it, and the projected UNIT replaces the angular one.
		 */
		public void  parseWKT(String wkt) {
			Pattern pat= Pattern.compile(wktRE);
			Matcher mat = pat.matcher(wkt);
			boolean wktMatch = mat.find();
			if (!wktMatch) {
				return;
			}
			String wktObject =mat.group(1);
			String wktContent =mat.group(2);
			// Splitting on every comma breaks nested nodes apart; they are rejoined below. The
			// first piece is the node's name, except for TOWGS84, whose pieces are all values, so
			// none is dropped.
			String[] wktTemp = wktContent.split(",");
			String wktName;
			if (!wktObject.toUpperCase().equals("TOWGS84"))
			{
				wktName = wktTemp[0];
				String temp[] = new String[wktTemp.length - 1];
				for (int x = 0; x < wktTemp.length - 1; x++) {
					temp[x] = wktTemp[x + 1];
				}
				wktTemp = temp;
			} else {
				wktName = wktObject;
			}
			// Only one quote at each end is removed, so "\"Beijing 1954\"" becomes Beijing 1954.
			wktName = wktName.replaceAll("^\"", "");
			wktName = wktName.replaceAll("\"$", "");
			List<String> wktArray  = new ArrayList<String>();
			// bkCount tracks bracket depth across pieces; a piece is appended, with its comma
			// restored, until depth returns to zero. SPHEROID["Krassowsky 1940", 6378245.0,
			// 298.3,AUTHORITY["EPSG","7024"]] gives " 6378245.0", " 298.3" and the whole AUTHORITY
			// node as one element.
			int bkCount = 0;
			String obj ="";
			for (int i = 0; i < wktTemp.length; i++) {
				String token = wktTemp[i];
				for (int j = 0; j < token.length(); j++) {
					if (token.charAt(j) == '[') {
						bkCount++;
					}
					if (token.charAt(j) == ']') {
						bkCount--;
					}
				}
				obj += token;
				if (bkCount == 0) {
					wktArray.add(obj);
					obj = "";
				} else {
					obj += ",";
				}
			}
			if(wktObject!=null){
			if (wktObject.equals("LOCAL_CS")) {
				projName = "identity";
				localCS = true;
				srsCode = wktName;
			} else if (wktObject.equals("GEOGCS")) {
				projName="longlat";
				geocsCode = wktName;
				// A GEOGCS nested in a PROJCS keeps the PROJCS name as srsCode, since the PROJCS
				// node is handled first.
				if (srsCode == null) {
					srsCode = wktName;
				}
			} else if (wktObject.equals("PROJCS")) {
				srsCode = wktName;
			} else if (wktObject.equals("GEOCCS")) {
				projName = "geocent";
				srsCode = wktName;
			} else if (wktObject.equals("PROJECTION"))
			{
				// projName is whatever DefsParams.wktProjections holds for the WKT projection
				// name.
				this.projName = DefsParams.wktProjections.get(wktName);
			}      else if (wktObject.equals("DATUM")) {
				this.datumName = wktName;
			} else if (wktObject.equals("LOCAL_DATUM")) {
				this.datumCode = "none";
			} else if (wktObject.equals("SPHEROID")) {
				ellps = wktName;
				// Values are taken off the front of wktArray, so only the remaining elements, such
				// as AUTHORITY, reach the recursion below; Double.parseDouble ignores the leading
				// spaces left by the split.
				a = Double.parseDouble( wktArray.remove(0));
				rf = Double.parseDouble(wktArray.remove(0));
			} else if (wktObject.equals("PRIMEM")) {
				from_greenwich =  Double.parseDouble(wktArray.remove(0)) * Common.D2R;
			} else if (wktObject.equals("UNIT")) {
				units = wktName;
				unitsPerMeter =  Double.parseDouble(wktArray.remove(0));
			} else if (wktObject.equals("PARAMETER")) {
				String name = wktName.toLowerCase();
				// Unknown parameter names are parsed and then ignored; angle parameters are
				// scaled, e.g. central_meridian 75.0 becomes 75.0 * Common.D2R.
				Double value =  Double.parseDouble(wktArray.remove(0));
				if (name != null) {
					if (name.equals("false_easting")) {
						x0 = value;
					} else if (name.equals("false_northing")) {
						y0 = value;
					} else if (name.equals("scale_factor")) {
						k0 = value;
					} else if (name.equals("central_meridian")) {
						long0 = (value * Common.D2R);
					} else if (name.equals("latitude_of_origin")) {
						lat0 = (value * Common.D2R);
					} else if (name.equals("standard_parallel_1")) {
						lat1 = (value * Common.D2R);
					} else if (name.equals("standard_parallel_2")) {
						lat2 = (value * Common.D2R);
					}
				}
			} else if (wktObject.equals("TOWGS84")) {
				// No name was taken from TOWGS84, so all seven values of the sample remain; they
				// also reach the recursion below, where plain numbers do not match the pattern and
				// return at once.
				datum_params = wktArray;
			} else if (wktObject.equals("AXIS")) {
				String name = wktName.toUpperCase();
				// EAST becomes e, WEST w, and so on; a direction outside the list, other than
				// OTHER, becomes a space.
				String value = wktArray.remove(0).trim();
				if (value != null) {
					if (value.equals("EAST")) {
						value = "e";
					} else if (value.equals("WEST")) {
						value = "w";
					} else if (value.equals("NORTH")) {
						value = "n";
					} else if (value.equals("SOUTH")) {
						value = "s";
					} else if (value.equals("UP")) {
						value = "u";
					} else if (value.equals("DOWN")) {
						value = "d";
					} else if (!value.equals("OTHER")) {
						value = " ";
					}
				}
				// Axis starts as "enu" and only nodes named X, Y or Z replace one position, e.g.
				// AXIS["Y", SOUTH] turns "enu" into "esu"; names such as Easting leave it
				// unchanged apart from that default.
				if (axis == null) {
					axis = "enu";
				}
				if (name != null) {
					if (name.equals("X")) {
						axis = value + axis.substring(1);
					} else if (name.equals("Y")) {
						axis = axis.substring(0, 1) + value + axis.substring(2);
					} else if (name.equals("Z")) {
						axis = axis.substring(0, 2) + value;
					}
				}
			}
			}
			// Each child is parsed on its own; an element that is a bare number, or has a space
			// before its keyword, does not match the pattern and is skipped.
			for (int i = 0; i < wktArray.size(); i++) {
				parseWKT(wktArray.get(i));
			}
		}
		
		private String nadgrids=null;
		private String ellipseName=null;
		private boolean sphere=false;
		private Double a2=null;
		private Double b2=null;
		private Double es=null;
		private Double e=null;
		private Double ep2=null;
		
		private boolean R_A=false;
		public void deriveConstants()
		{
			// A +nadgrids=@null entry switches off the datum lookup below, as LOCAL_DATUM does.
			if ("@null".equals(nadgrids))
			{
				datumCode = "none";
			}
			if (datumCode != null && !datumCode.equals("none") && !datumCode.equals(""))
			{
				// A found datum entry overrides any towgs84 and ellps read earlier, and sets
				// datum_params to null when the entry has no shifts.
				Datum_sub datumDef = DefsParams.Datum.get(datumCode);
				if (datumDef != null)
				{
					if (datumDef.getTowgs84() != null)
					{
						datum_params=stringToList(datumDef.getTowgs84().split(","));
					}
					else
					{
						datum_params = null;
					}
					ellps = datumDef.getEllipse();
					datumName = datumDef.getDatumName() != null ? datumDef.getDatumName() : datumCode;
				}
			}
			// Ellipsoid values are looked up only while a is unset, so a WKT SPHEROID or +a entry
			// keeps its own values; an ellps with no table entry falls back to the WGS84 entry.
			if (a == null)
			{
				Ellipsoid_sub ellipse = null;
				if (DefsParams.Ellipsoid.get(ellps) != null)
				{
					ellipse = DefsParams.Ellipsoid.get(ellps);
				}
				else
				{
					ellipse = DefsParams.Ellipsoid.get("WGS84");
				}
				if (ellipse.getA() != null)
				{
					a = ellipse.getA();
				}
				if (ellipse.getB() != null)
				{
					b = ellipse.getB();
				}
				if (ellipse.getEllipseName() != null)
				{
					ellipseName = ellipse.getEllipseName();
				}
				if (ellipse.getRf() != null)
				{
					rf = ellipse.getRf();
				}
			}
			// b from flattening: a = 6378245.0 and rf = 298.3 give b ≈ 6356863.02. After this step
			// a and b must both be set, as the next line unboxes them.
			if (rf != null && b == null)
			{
				b = (1.0 - 1.0 / rf) * a;
			}
			// Axes closer than Common.EPSLN make the body a sphere, with b forced to equal a so es
			// and e become 0.
			if (Math.abs(a - b) < Common.EPSLN)
			{
				sphere = true;
				b = a;
			}
			a2 = a * a;
			b2 = b * b;
			es = (a2 - b2) / a2;
			e =  Math.sqrt(es);
			// With +R_A, a is replaced by a series in es and es is set to 0; ep2 below is then
			// computed from the replaced a and the original b.
			if (R_A)
			{
				a = a * (1.0 - es * (Common.SIXTH + es * (Common.RA4 + es * Common.RA6)));
				a2 = a * a;
				b2 = b * b;
				es = 0.0;
			}
			ep2 = (a2 - b2) / b2;
			// Defaults: scale factor 1.0 and axis order enu when neither parser set them.
			if (k0 == null)
			{
				k0 = 1.0; 
			}
			if (axis == null)
				axis = "enu";
			// Datum is built last, from this object, after every field above holds its final
			// value.
			datum = new Datum(this);
		}		
		private String defData = null;
		private Double lat_ts = null; 
		private Double alpha = null; 
		private Double longc = null;
		private Integer zone = null;
		private boolean utmSouth = false;
		private Double to_meter = null;
		private Double ns = null;
		private Double f0 = null;
		private Double rh = null;
		
		public Double getF0() {
			return f0;
		}

		public void setF0(Double f0) {
			this.f0 = f0;
		}

		public Double getRh() {
			return rh;
		}

		public void setRh(Double rh) {
			this.rh = rh;
		}

		
		public Projection getProj() {
			return proj;
		}

		public void setProj(Projection proj) {
			this.proj = proj;
		}

		public Double getNs() {
			return ns;
		}

		public void setNs(Double ns) {
			this.ns = ns;
		}

		public String getDefData() {
			return defData;
		}

		public void setDefData(String defData) {
			this.defData = defData;
		}

		public Double getLat_ts() {
			return lat_ts;
		}

		public void setLat_ts(Double latTs) {
			lat_ts = latTs;
		}

		public Double getAlpha() {
			return alpha;
		}

		public void setAlpha(Double alpha) {
			this.alpha = alpha;
		}

		public Double getLongc() {
			return longc;
		}

		public void setLongc(Double longc) {
			this.longc = longc;
		}

		public Integer getZone() {
			// An unset zone reads as 0, never null.
			return zone == null ? 0 : zone;
		}

		public void setZone(Integer zone) {
			this.zone = zone;
		}

		public boolean isUtmSouth() {
			return utmSouth;
		}

		public void setUtmSouth(boolean utmSouth) {
			this.utmSouth = utmSouth;
		}

		public Double getTo_meter() {
			return to_meter;
		}

		public void setTo_meter(Double toMeter) {
			to_meter = toMeter;
		}

		public void parseDefs()
		{
			// The key is the full uppercased code given to init, e.g. "EPSG:4326"; without an
			// entry nothing is set, readyToUse stays false and proj stays null.
			this.defData =  DefsParams.defs.get(srsCode);
			if (this.defData == null)
			{
				return;
			}
			// Split on + and then on =, so a value ends at the next = or +. "+proj=utm +zone=50
			// +no_defs" gives "", "proj=utm ", "zone=50 " and "no_defs"; the empty piece is
			// skipped and no_defs matches no branch.
			String[] paramArray = defData.split("\\+");
			for (int prop = 0; prop < paramArray.length; prop++)
			{
				String[] property = paramArray[prop].split("=");
				String paramName = property[0].toLowerCase();
				String paramVal = property.length > 1 ? property[1] : "";
				String t=paramName.replaceAll("\\s","");
				if(t.equals("")){
					continue;
				}
				// String values lose all whitespace except title; numeric values rely on
				// Double.parseDouble ignoring surrounding spaces. r_a and south are set by
				// presence alone. When a name repeats, or both k and k_0 appear, the last one
				// wins.
				if (t.equals("title"))
					title = paramVal;
				else if (t.equals("proj"))
					projName = paramVal.replaceAll("\\s", "");
				else if (t.equals("units"))
					units = paramVal.replaceAll("\\s", "");
				else if (t.equals("datum"))
					datumCode = paramVal.replaceAll("\\s", "");
				else if (t.equals("nadgrids"))
					nadgrids = paramVal.replaceAll("\\s", "");
				else if (t.equals("ellps"))
					ellps = paramVal.replaceAll("\\s", "");
				else if (t.equals("a"))
					a = Double.parseDouble(paramVal);
				else if (t.equals("b"))
					b =  Double.parseDouble(paramVal);
				else if (t.equals("rf"))
					rf = Double.parseDouble(paramVal);
				else if (t.equals("lat_0"))
					lat0 = Double.parseDouble(paramVal) * Common.D2R;
				else if (t.equals("lat_1"))
					lat1 = Double.parseDouble(paramVal) * Common.D2R;
				else if (t.equals("lat_2"))
					lat2 = Double.parseDouble(paramVal) * Common.D2R;
				else if (t.equals("lat_ts"))
					lat_ts = Double.parseDouble(paramVal) * Common.D2R;
				else if (t.equals("lon_0"))
					long0 = Double.parseDouble(paramVal) * Common.D2R;
				else if (t.equals("alpha"))
					alpha = Double.parseDouble(paramVal) * Common.D2R;
				else if (t.equals("lonc"))
					longc = Double.parseDouble(paramVal) * Common.D2R;
				else if (t.equals("x_0"))
					x0 = Double.parseDouble(paramVal);
				else if (t.equals("y_0"))
					y0 = Double.parseDouble(paramVal);
				else if (t.equals("k_0"))
					k0 = Double.parseDouble(paramVal);
				else if (t.equals("k"))
					k0 = Double.parseDouble(paramVal);
				else if (t.equals("r_a"))
					R_A = true;
				else if (t.equals("zone"))
					zone = Integer.parseInt(paramVal.trim());
				else if (t.equals("south"))
					utmSouth = true;
				else if (t.equals("towgs84"))
					datum_params = stringToList(paramVal.split(","));
				else if (t.equals("to_meter"))
					to_meter = Double.parseDouble(paramVal);
				else if (t.equals("from_greenwich"))
					from_greenwich = Double.parseDouble(paramVal) * Common.D2R;
				else if (t.equals("pm"))
				{
					paramVal = paramVal.replaceAll("\\s", "");
					// pm takes a name from DefsParams.PrimeMeridian or a plain number; either
					// result is then multiplied by Common.D2R.
					from_greenwich = DefsParams.PrimeMeridian.get(paramVal) != null ? DefsParams.PrimeMeridian.get(paramVal) :  Double.parseDouble(paramVal);
					from_greenwich = from_greenwich * Common.D2R;
				}
				else if (t.equals("axis"))
				{
					paramVal = paramVal.replaceAll("\\s", "");
					String legalAxis = "ewnsud";
					// Only a three-letter order drawn from e, w, n, s, u, d is accepted, e.g.
					// "wnu"; anything else leaves axis as it was, so deriveConstants may still
					// default it to enu.
					if (paramVal.length() == 3 && legalAxis.indexOf(paramVal.substring(0, 1)) != -1 && legalAxis.indexOf(paramVal.substring(1, 2)) != -1 && legalAxis.indexOf(paramVal.substring(2, 3)) != -1)
					{
						axis = paramVal;
					}
				}
			}
			// Same order as the WKT path in init: constants, then readiness, then the projection.
			deriveConstants();
			readyToUse = true;
			loadProjCode(projName);
		}
		
		
		public void forward(CoordPoint p)
		{
			// proj is null until init has loaded a projection, so this fails before then; the
			// CoordPoint the projection returns is dropped, so callers rely on p itself.
			proj.forward(p);
		}
		public void inverse(CoordPoint p)
		{
			proj.inverse(p);
		}
		/**
		 * Prints the two groups the WKT pattern captures for a sample projected definition: the
		 * keyword PROJCS, then everything inside its outer brackets.
		 */
		public static void main(String[] args) {
		  String    regEx="^(\\w+)\\[(.*)\\]$";
		 String s= "PROJCS[\"Beijing 1954 / 3-degree Gauss-Kruger zone 25\",GEOGCS[\"Beijing 1954\",DATUM[\"Beijing 1954\",SPHEROID[\"Krassowsky 1940\", 6378245.0, 298.3,AUTHORITY[\"EPSG\",\"7024\"]],TOWGS84[15.8, -154.4, -82.3, 0.0, 0.0, 0.0, 0.0],AUTHORITY[\"EPSG\",\"6214\"]],PRIMEM[\"Greenwich\", 0.0,AUTHORITY[\"EPSG\",\"8901\"]],UNIT[\"degree\", 0.017453292519943295],AXIS[\"Geodetic longitude\", EAST],AXIS[\"Geodetic latitude\", NORTH],AUTHORITY[\"EPSG\",\"4214\"]],PROJECTION[\"Universal Transverse Mercator System\",AUTHORITY[\"EPSG\",\"9807\"]],PARAMETER[\"central_meridian\", 75.0],PARAMETER[\"latitude_of_origin\", 0.0],PARAMETER[\"scale_factor\", 1.0],PARAMETER[\"false_easting\", 500000.0],PARAMETER[\"false_northing\", 0.0],UNIT[\"m\", 1.0],AXIS[\"Easting\", EAST],AXIS[\"Northing\", NORTH],AUTHORITY[\"EPSG\",\"2401\"]]";
		 Pattern pat = Pattern.compile(regEx);
		 Matcher mat = pat.matcher(s);
		 mat.find();
		 for (int i = 1; i <= mat.groupCount(); i++) {
			 System.out.println(mat.group(i));
		 }
}

		/**
		 * Copies the array in order without trimming; a null array gives null rather than an empty
		 * list.
		 */
		public List<String> stringToList(String[] s)
		{
			if (s == null)
			{
				return null;
			}
			List<String> list = new ArrayList<String>();
			for (int x = 0; x < s.length; x++)
			{
				list.add(s[x]);
			}
			return list;
		
		}
}
