/*
 * Collects the angle and tolerance constants and the ellipsoid and hyperbolic helper functions
 * that projection code calls; every field is a static final constant, so calls share no state.
 * e0fn through e3fn each turn one argument into a coefficient that mlfn then combines with a
 * latitude. tsfnz and phi2z form a forward and iterative inverse pair, as do latiso and invlatiso.
 * Most helpers are static, but qsfnz, cosh, tanh, asinh, acosh, atanh and gN are instance methods
 * and need an object to be called.
 */
package torvivo;

public class Common {
	public static final double PI = Math.PI;

	public static final double HALF_PI = Math.PI * 0.5;

	public static final double TWO_PI = 2 * Math.PI;

	public static final double FORTPI = Math.PI / 4.;

	public static final double R2D = 180. / Math.PI;

	public static final double D2R = Math.PI / 180.;

	/**
	 * Multiplying by this converts arcseconds to radians; Datum applies it to the three rotation
	 * terms of a 7-parameter shift.
	 */
	public static final double SEC_TO_RAD = 4.84813681109535993589914102357e-6;

	public static final double EPSLN = 1.0e-10;

	public static final double MAX_ITER = 20;

	public static final double COS_67P5 = 0.38268343236508977; /*
																 * cosine of 67.5
																 * degrees
																 */

	public static final double AD_C = 1.0026;

	/**
	 * Datum type codes kept in Datum's datum_type; compare_datums and the WGS84 shift methods
	 * branch on them.
	 */
	public static final int PJD_UNKNOWN = 0;

	public static final int PJD_3PARAM = 1;

	public static final int PJD_7PARAM = 2;

	public static final int PJD_GRIDSHIFT = 3;

	public static final int PJD_WGS84 = 4;   /* WGS84 or equivalent */

	public static final int PJD_NODATUM = 5;

	public static final double SRS_WGS84_SEMIMAJOR = 6378137.0;

	public static final double SIXTH = 0.16666666666666666;

	public static final double RA4 = 0.04722222222222222;

	public static final double RA6 = 0.022156084656084655;

	public static final double RV4 = 0.06944444444444445;

	public static final double RV6 = 0.04243827160493827;

	static public double msfnz(final double eccent, final double sinphi,final double cosphi){
		double con;
		
		if((con = eccent * sinphi) < 0){
			con = -con;
		}

		return cosphi / Math.sqrt(1 - con * con);
	}

	/*
	 * determine small t
	 */
	static public double tsfnz(final double eccent, final double phi,final double sinphi){
		double con;
		con =  eccent * sinphi;
		// con becomes ((1 - e sinφ)/(1 + e sinφ))^(e/2); with eccent 0 it is 1 and the result
		// reduces to tan((π/2 - φ)/2).
		con = Math.pow((1.0 - con) / (1.0 + con), 0.5 * eccent);
		
		return Math.tan(0.5 * (HALF_PI - phi)) / con;
	}

	
	/*
	 * Iteratively computes phi from ts; returns -9999.0 if it does not converge.
	 */
	static public double phi2z(final double eccent,final double ts)
	{
		final double eccnth = 0.5 * eccent;
		double con,dphi;
		// The starting guess is the spherical answer, the one eccent 0 would give; each pass
		// refines phi and stops once the step is within EPSLN, after at most 16 passes.
		double phi = HALF_PI - 2 * Math.atan(ts);
		for(int i = 0;i <= 15;i++){
			con = eccent * Math.sin(phi);
			dphi = HALF_PI - 2 * Math.atan(ts * (Math.pow(((1.0 - con) / (1.0 + con)), eccnth))) - phi;
			phi += dphi;
			
			if(Math.abs(dphi) <= EPSLN){
				return phi;
			}
		}
		
		return -9999.0;
	}
	
	public double qsfnz(final double eccent,final double sinphi){
		final double con;
		// At eccent 0 the general formula would give infinity times zero, which is NaN, so the
		// spherical limit 2·sinphi is used instead.
		if(eccent > 1.0e-7) {
			con = eccent * sinphi;
			return((1. - eccent * eccent) * (sinphi /(1. - con * con) -
					(.5 / eccent) * Math.log((1. - con) / (1. + con))));
		} else {
			return(2. * sinphi);
		}
	}

	/* Function to compute the constant e0 of the mlfn power series. */
	public static double e0fn(final double x) {
		return 1 - 0.25 * x * (1 + x / 16 * (3 + 1.25 * x));
	}

	/* Function to compute the constant e1 of the mlfn power series. */
	public static double e1fn(final double x) {
		return 0.375 * x * (1 +  0.25 * x * (1 +
				0.46875 * x));
	}

	/* Function to compute the constant e2 of the mlfn power series. */
	public static double e2fn(final double x) {
		return 0.05859375 * x * x * (1 +  0.75 * x);
	}

	/* Function to compute the constant e3 of the mlfn power series. */
	public static double e3fn(final double x) {
		return x * x * x * (35 / 3072.0);
	}
	public static double asinz(double x) {
		// Clamps to [-1, 1] so that inputs just past ±1 from rounding give ±π/2 instead of NaN
		// from Math.asin.
		if (Math.abs(x)>1) {
			x=(x>1)?1:-1;
		}
		return Math.asin(x);
	}

	/* Function to compute the constant ML of the mlfn power series. */
	public static double mlfn(final double e0,final double e1,final double e2,final double e3,final double phi)
	{
		// With the coefficients e0fn..e3fn give for x = 0, which are 1, 0, 0 and 0, this returns
		// phi unchanged.
		return e0 * phi - e1 * Math.sin(2.0 * phi) + e2 * Math.sin(4.0 * phi) - e3 * Math.sin(6.0 * phi);
	}
	
	static public double srat(final double esinp, final double exp) {
		return Math.pow((1.0 - esinp) / (1.0 + esinp), exp);
	}
	
	static public double adjust_lon(double x) {
		// Only one full turn is removed: 4 rad becomes 4 - 2π ≈ -2.283, and exactly π becomes -π.
		if(Math.abs(x)<Math.PI) {
		}
		else {
			x=x-(sign(x)*Math.PI*2);
		}
		return x;
	}
	
	static public double sign(final double x) {
		// Zero and NaN both take the else branch and return 1.
		if (x<0)
			return -1;
		else
			return 1;
	}
	
	static public double adjust_lat(double x) {
		// Subtracts π once with the sign of x: 2 becomes 2 - π ≈ -1.142.
		if(Math.abs(x)<Math.PI/2) {
		}
		else {
			x=x-(sign(x)*Math.PI*1);
		}
		return x;
	}

	static public double latiso(final double eccent,final double phi, final double sinphi)
	{
		double con;

		// At the poles the log-tan term would reach infinity, so ±Double.MAX_VALUE is returned;
		// latitudes beyond ±π/2 give NaN.
		if(Math.abs(phi) > HALF_PI) return Double.NaN;
		if(phi == HALF_PI) return Double.MAX_VALUE;
		if(phi == -1.0 * HALF_PI) return -Double.MAX_VALUE;

		con = eccent * sinphi;
		return((Math.log(Math.tan((HALF_PI + phi) / 2))) +  eccent * Math.log((1 - con) / (1 + con)) / 2);
	}

	static public double fL(final double x,final double L) {
		return 2 * Math.atan(x * Math.exp(L)) - HALF_PI;
	}

	static public double invlatiso(final double eccent, double ts){
		// Starts from the spherical inverse and repeats until successive estimates differ by at
		// most 1e-12; the loop has no iteration limit.
		double phi = fL(1, ts);
		double Iphi = 0.0;
		double con = 0.0;
		do {
			Iphi = phi;
			con = eccent * Math.sin(Iphi);
			phi = fL(Math.exp(eccent * Math.log((1 + con) / (1 - con)) / 2), ts);
		} while (Math.abs(phi - Iphi) > 1.0e-12);
		return phi;
	}

	public static double sinh(final double x) {
		double r;
		r = Math.exp(x);
		r = (r - 1.0 / r) / 2.0;
		return r;
	}

	public double cosh(final double x){
		double r;
		r = Math.exp(x);
		r = (r + 1.0 / r)/2.0;
		return r;
	}

	public double tanh(final double x){
		double r;
		r = Math.exp(x);
		r = (r - 1 / r) / (r + 1 / r);
		return r;
	}
	public double asinh(final double x){
		// The sign is split off and the log is taken of |x|, so a negative x yields -asinh(|x|).
		double s = (x>= 0? 1.0:-1.0);
		return s * (Math.log(Math.abs(x) + Math.sqrt(x * x + 1)));
	}

	public double acosh(final double x){
		return 2 * Math.log(Math.sqrt((x + 1) / 2.0) + Math.sqrt((x - 1) / 2.0));
	}

	public double atanh(final double x){
		return Math.log((1 + x) / (1 - x)) / 2;
	}

	/* Function to compute, returns radius of curv. in prime vertical, given es and sin(L) */
	public double gN(final double a,final double e,final double sinphi)
	{
		// The prime-vertical radius is a / sqrt(1 - (e·sinφ)²), so e here is the eccentricity
		// itself, not its square.
		final double temp = e * sinphi;
		return a / Math.sqrt(1.0 - temp * temp);
	}
}
