package torvivo;

import java.util.List;

/**
 * Holds the ellipsoid and shift parameters taken from a Proj, and converts points between
 * geodetic, geocentric and WGS84 geocentric form in place.
 */
public class Datum{
	private int datum_type;		/*  PJD_3PARAM, PJD_7PARAM, PJD_GRIDSHIFT, PJD_WGS84, PJD_NODATUM */
	private Double a = null;		/* datum object also uses these values */
	private Double b = null;
	private Double es = null;
	private Double ep2 = null;
	private List<String> datum_params = null;
	public int getDatum_type() {
		return datum_type;
	}
	public void setDatum_type(final int datumType) {
		datum_type = datumType;
	}
	public Double getA() {
		return a;
	}
	public void setA(final Double a) {
		this.a = a;
	}
	public Double getB() {
		return b;
	}
	public void setB(final Double b) {
		this.b = b;
	}
	public Double getEs() {
		return es;
	}
	public void setEs(final Double es) {
		this.es = es;
	}
	public Double getEp2() {
		return ep2;
	}
	public void setEp2(final Double ep2) {
		this.ep2 = ep2;
	}
	public List<String> getDatum_params() {
		return datum_params;
	}
	public void setDatum_params(final List<String> datumParams) {
		datum_params = datumParams;
	}
	public Datum(final Proj proj){
		datum_type=Common.PJD_WGS84; /* default setting */
		// A "none" code gives NODATUM, but nonzero shift parameters below still override it.
		if (proj.getDatumCode()!=null && proj.getDatumCode().equals("none") ) {
			datum_type=Common.PJD_NODATUM;
		}
		if (proj!=null && proj.getDatum_params()!=null && proj.getDatum_params().size()>0){
			// Entries 0-2 are translations, and a non-empty list must hold at least three. If any
			// of them is nonzero, the datum becomes 3PARAM.
			if (Double.parseDouble(proj.getDatum_params().get(0))!=0.0 || 
					Double.parseDouble(proj.getDatum_params().get(1))!=0.0 || 
					Double.parseDouble(proj.getDatum_params().get(2))!=0.0) {
				datum_type=Common.PJD_3PARAM;
			}
			/* if there is a datum_params[3], and it is not all zeros */
			if (proj.getDatum_params().size()>3 &&
					(Double.parseDouble(proj.getDatum_params().get(3))!=0.0 || 
					Double.parseDouble(proj.getDatum_params().get(4))!=0.0 || 
					Double.parseDouble(proj.getDatum_params().get(5))!=0.0 || 
					Double.parseDouble(proj.getDatum_params().get(6))!=0.0 )) {
				datum_type=Common.PJD_7PARAM;
				// These writes go into the list owned by proj, which this Datum keeps as well.
				// Rotations go from arc-seconds to radians, and the scale goes from parts per
				// million to a factor: 3.5 becomes 1.0000035.
				proj.getDatum_params().set(3, (Double.parseDouble(proj.getDatum_params().get(3))*Common.SEC_TO_RAD)+"");
				proj.getDatum_params().set(4, (Double.parseDouble(proj.getDatum_params().get(4))*Common.SEC_TO_RAD)+"");
				proj.getDatum_params().set(5, (Double.parseDouble(proj.getDatum_params().get(5))*Common.SEC_TO_RAD)+"");
				proj.getDatum_params().set(6, (Double.parseDouble(proj.getDatum_params().get(6))/1000000.0+1)+"");
			}
		}
		if (proj!=null) {
			a=proj.getA(); /* datum object also uses these values */
			b=proj.getB();
			es=proj.getEs();
			ep2=proj.getEp2();
			datum_params=proj.getDatum_params();
		}
	}
	/** Whether or not two datums are equivalent
	 */
	public boolean compare_datums(final Datum dest){
		if( datum_type != dest.datum_type )	{
			return false; /* false, datums are not equal */
		} else if( a.doubleValue() != dest.a.doubleValue() || Math.abs(es -dest.es) > 0.000000000050 ) {
			/* es is compared with a small tolerance */
			return false;
		} else if( datum_type == Common.PJD_3PARAM ) {
			// Parameters are compared as strings, so "0" and "0.0" differ.
			if(datum_params.get(0).equals(dest.getDatum_params().get(0)) && 
					datum_params.get(1).equals(dest.getDatum_params().get(1)) &&
					datum_params.get(2).equals(dest.getDatum_params().get(2))){
				return true;
			} else {
				return false;
			}
		} else if( datum_type == Common.PJD_7PARAM ) {
			if(datum_params.get(0).equals(dest.getDatum_params().get(0)) && 
					datum_params.get(1).equals(dest.getDatum_params().get(1)) &&
					datum_params.get(2).equals(dest.getDatum_params().get(2)) &&
					datum_params.get(3).equals(dest.getDatum_params().get(3)) &&
					datum_params.get(4).equals(dest.getDatum_params().get(4)) &&
					datum_params.get(5).equals(dest.getDatum_params().get(5)) &&
					datum_params.get(6).equals(dest.getDatum_params().get(6))){
				return true;
			} else {
				return false;
			}
		} else if( datum_type == Common.PJD_GRIDSHIFT ) {
			// Grid-shift datums never compare equal.
			return false;
		} else {
			return true; /* WGS84 or NODATUM */
		}
	}

	/**
	 * Returns 0 on success and null when latitude is out of range; on success the point is
	 * overwritten with X, Y, Z in metres.
	 */
	public Integer geodetic_to_geocentric(final CoordPoint point){
		/*--------------------------------------------------------------
        Convert geodetic coordinates (latitude, longitude, and height) to
        geocentric coordinates (X, Y, Z),
        according to the current ellipsoid parameters.

            Latitude  : Geodetic latitude in radians
            Longitude : Geodetic longitude in radians
            Height    : Geodetic height, in meters
        --------------------------------------------------------------*/

		Double X; // output
		Double Y; // output
		Double Z; // output
		final Integer Error_Code=0; /*  GEOCENT_NO_ERROR */

		Double Longitude=point.getX();
		Double Latitude=point.getY();
		final Double Height=point.getZ()!=0.0?point.getZ():0.0;

		// Latitudes up to 0.1% past a pole are clamped to the pole; anything further out is
		// rejected.
		if( (Latitude < -Common.HALF_PI) && (Latitude > -1.001 * Common.HALF_PI) ){ /* Latitude out of range */
			Latitude = -Common.HALF_PI;
		} else if( (Latitude > Common.HALF_PI) && (Latitude < 1.001 * Common.HALF_PI) ) {
			Latitude = Common.HALF_PI;
		} else if( (Latitude < -Common.HALF_PI) || (Latitude > Common.HALF_PI) ) {
			/* Latitude out of range */
			System.out.println("geocent:lat out of range:"+Latitude);
			return null;
		}
		// Only longitudes above PI are shifted, and by one turn.
		if(Longitude > Common.PI) {
			Longitude = Longitude-(2*Common.PI);
		}

		final Double Sin_Lat = Math.sin(Latitude);
		final Double Cos_Lat = Math.cos(Latitude);
		final Double Sin2_Lat = Sin_Lat * Sin_Lat;
		// Rn is the prime-vertical radius, and es is the squared eccentricity. With es = 0, Rn = a
		// and the point lies on a sphere.
		final Double Rn = a / (Math.sqrt(1.0e0 - es * Sin2_Lat));
		X = (Rn + Height) * Cos_Lat * Math.cos(Longitude);
		Y = (Rn + Height) * Cos_Lat * Math.sin(Longitude);
		Z = ((Rn * (1 - es)) + Height) * Sin_Lat;
		point.setX(X);
		point.setY(Y);
		point.setZ(Z);

		return Error_Code;
	}

	/**
	 * Overwrites the point with longitude, latitude and height; returns null at the earth's
	 * centre.
	 */
	public CoordPoint geocentric_to_geodetic(final CoordPoint point) {
		/* local defintions and variables */
		/* end-criterium of loop, accuracy of sin(Latitude) */
		final Double genau = 1.E-12;
		final Double genau2 = (genau*genau);
		final int maxiter = 30;

		final Double X = point.getX();
		final Double Y = point.getY();
		final Double Z = point.getZ()!=0.0?point.getZ():0.0;
		Double Longitude; // output
		Double Latitude; // output
		Double Height; // output

		Double P;        /* distance between semi-minor axis and location */
		Double RR;       /* distance between center and location */
		Double CT;       /* sin of geocentric latitude */
		Double ST;       /* cos of geocentric latitude */
		Double RX;
		Double RK;
		Double RN;       /* Earth radius at location */
		Double CPHI0;    /* cos of start or old geodetic latitude in iterations */
		Double SPHI0;    /* sin of start or old geodetic latitude in iterations */
		Double CPHI;     /* cos of searched geodetic latitude */
		Double SPHI;     /* sin of searched geodetic latitude */
		Double SDPHI;    /* end-criterium: addition-theorem of sin(Latitude(iter)-Latitude(iter-1)) */
		int iter;      /* # of continous iteration, max. 30 */

		P = Math.sqrt(X * X + Y * Y);
		RR = Math.sqrt(X * X + Y * Y + Z * Z);

		/*      special cases for latitude and longitude */
		boolean At_Pole=false;
		// On the polar axis longitude is undefined, so it is set to 0.
		if (P / a < genau) {
			/*  special case, if P=0. (X=0., Y=0.) */
			At_Pole = true;
			Longitude = 0.0;

			/*  if (X,Y,Z)=(0.,0.,0.) then Height becomes semi-minor axis
			 *  of ellipsoid (=center of mass), Latitude becomes PI/2 */
			if(RR / a < genau){
				Latitude = Common.HALF_PI;
				Height = -b;
				return null;
			}
		} else	{
			/*  ellipsoidal (geodetic) longitude
			 *  interval: -PI < Longitude <= +PI */
			Longitude = Math.atan2(Y, X);
		}

		CT = Z / RR;
		ST = P / RR;
		// The starting latitude estimate is taken from the geocentric direction.
		RX = 1.0 / Math.sqrt(1.0 - es * (2.0 - es) * ST * ST);
		CPHI0 = ST * (1.0 - es) * RX;
		SPHI0 = CT * RX;
		iter = 0;

		/* loop to find sin(Latitude) resp. Latitude
	     until |sin(Latitude(iter)-Latitude(iter-1))| < genau */
		do	{
			// The loop stops when the sine of the latitude change falls to 1e-12 or after 30
			// passes.
			iter++;
			RN = a / Math.sqrt(1.0 - es * SPHI0 * SPHI0);

			/*  ellipsoidal (geodetic) height */
			Height = P * CPHI0 + Z * SPHI0 - RN * (1.0 - es * SPHI0 * SPHI0);

			RK = es * RN / (RN + Height);
			RX = 1.0 / Math.sqrt(1.0 - RK * (2.0 - RK) * ST * ST);
			CPHI = ST * (1.0 - RK) * RX;
			SPHI = CT * RX;
			SDPHI = SPHI * CPHI0 - CPHI * SPHI0;
			CPHI0 = CPHI;
			SPHI0 = SPHI;
		} while (SDPHI * SDPHI > genau2 && iter < maxiter);

		/*      ellipsoidal (geodetic) latitude */
		Latitude = Math.atan(SPHI / Math.abs(CPHI));
		point.setX(Longitude);
		point.setY(Latitude);
		point.setZ(Height);
		return point;
	}

	/** Non-iterative conversion from geocentric to geodetic coordinates.
	 */	
	public CoordPoint geocentric_to_geodetic_noniter(final CoordPoint point) {
		/* Variables */
		final double X=point.getX();
		final double Y=point.getY();
		final double Z=point.getZ()!=0.0?point.getZ():0.0;
		double Longitude; // output
		double Latitude = 0.0; // output
		double Height; // output
		double W;        /* distance from Z axis */
		double W2;       /* square of distance from Z axis */
		double T0;       /* initial estimate of vertical component */
		double T1;       /* corrected estimate of vertical component */
		double S0;       /* initial estimate of horizontal component */
		double S1;       /* corrected estimate of horizontal component */
		double Sin_B0;   /* sin(B0), B0 is estimate of Bowring aux variable */
		double Sin3_B0;  /* cube of sin(B0) */
		double Cos_B0;   /* cos(B0) */
		double Sin_p1;   /* sin(phi1), phi1 is estimated latitude */
		double Cos_p1;   /* cos(phi1) */
		double Rn;       /* Earth radius at location */
		double Sum;      /* numerator of cos(phi1) */

		boolean At_Pole;     /* indicates location is in polar region */


		At_Pole = false;
		if (X != 0.0){
			Longitude = Math.atan2(Y,X);
		} else {
			if (Y > 0) {
				Longitude = Common.HALF_PI;
			} else if (Y < 0) {
				Longitude = -Common.HALF_PI;
			} else {
				At_Pole = true;
				Longitude = 0.0;
				if (Z > 0.0){  /* north pole */
					Latitude = Common.HALF_PI;
				} else if (Z < 0.0) {  /* south pole */
					Latitude = -Common.HALF_PI;
				} else {  /* center of earth */
					Latitude = Common.HALF_PI;
					Height = -b;
					return null;
				}
			}
		}
		W2 = X*X + Y*Y;
		W = Math.sqrt(W2);
		// The scaled Z gives Bowring's initial auxiliary estimate.
		T0 = Z * Common.AD_C;
		S0 = Math.sqrt(T0 * T0 + W2);
		Sin_B0 = T0 / S0;
		Cos_B0 = W / S0;
		Sin3_B0 = Sin_B0 * Sin_B0 * Sin_B0;
		T1 = Z + b * ep2 * Sin3_B0;
		Sum = W - a * es * Cos_B0 * Cos_B0 * Cos_B0;
		S1 = Math.sqrt(T1*T1 + Sum * Sum);
		Sin_p1 = T1 / S1;
		Cos_p1 = Sum / S1;
		Rn = a / Math.sqrt(1.0 - es * Sin_p1 * Sin_p1);
		// cos(phi1) >= cos(67.5 deg) means |latitude| <= 67.5 deg, where dividing by cos is well
		// conditioned; nearer the poles, height is taken from Z and sin(phi1).
		if (Cos_p1 >= Common.COS_67P5){
			Height = W / Cos_p1 - Rn;
		} else if (Cos_p1 <= -Common.COS_67P5){
			Height = W / -Cos_p1 - Rn;
		} else {
			Height = Z / Sin_p1 + Rn * (es - 1.0);
		}
		// On the axis, latitude keeps the pole value set above.
		if (At_Pole ==false){
			Latitude = Math.atan(Sin_p1 / Cos_p1);
		}
		
		point.setX(Longitude);
		point.setY(Latitude);
		point.setZ(Height);
		return point;
	}

	/** Shifts geocentric coordinates from this datum to WGS84
	 * using the 3- or 7-parameter transformation.
	 */	
	public void geocentric_to_wgs84(final CoordPoint point) {
		// Types other than 3PARAM and 7PARAM leave the point unchanged.
		if( datum_type == Common.PJD_3PARAM ) {
			point.setX(point.getX()+Double.parseDouble(datum_params.get(0)));
			point.setY(point.getY()+Double.parseDouble(datum_params.get(1)));
			point.setZ(point.getZ()+Double.parseDouble(datum_params.get(2)));
		} else if( datum_type == Common.PJD_7PARAM ) {
			final double Dx_BF = Double.parseDouble(datum_params.get(0));
			final double Dy_BF = Double.parseDouble(datum_params.get(1)); 
			final double Dz_BF = Double.parseDouble(datum_params.get(2)); 
			final double Rx_BF = Double.parseDouble(datum_params.get(3));
			final double Ry_BF = Double.parseDouble(datum_params.get(4));
			final double Rz_BF = Double.parseDouble(datum_params.get(5));
			final double M_BF = Double.parseDouble(datum_params.get(6));
			// Small-angle rotation with scale, then translation; this expects rotations in radians
			// and M as a factor, as the constructor prepares them.
			final double x_out = M_BF * ( point.getX() - Rz_BF * point.getY() + Ry_BF * point.getZ()) + Dx_BF ; 
			final double y_out = M_BF * ( Rz_BF * point.getX() + point.getY() - Rx_BF * point.getZ()) + Dy_BF ; 
			final double z_out = M_BF * ( -Ry_BF * point.getX() + Rx_BF * point.getY() + point.getZ()) + Dz_BF ;
			point.setX(x_out);
			point.setY(y_out);
			point.setZ(z_out);
		}
	}


	/** Shifts geocentric coordinates from WGS84 back to this datum
	 * using the inverse 3- or 7-parameter transformation.
	 */
	public void geocentric_from_wgs84(final CoordPoint point){
		if( datum_type == Common.PJD_3PARAM ) {
			point.setX(point.getX()-Double.parseDouble(datum_params.get(0)));
			point.setY(point.getY()-Double.parseDouble(datum_params.get(1)));
			point.setZ(point.getZ()-Double.parseDouble(datum_params.get(2)));
		} else if(datum_type == Common.PJD_7PARAM) {
			final double Dx_BF = Double.parseDouble(datum_params.get(0));
			final double Dy_BF = Double.parseDouble(datum_params.get(1)); 
			final double Dz_BF = Double.parseDouble(datum_params.get(2)); 
			final double Rx_BF = Double.parseDouble(datum_params.get(3));
			final double Ry_BF = Double.parseDouble(datum_params.get(4));
			final double Rz_BF = Double.parseDouble(datum_params.get(5));
			final double M_BF = Double.parseDouble(datum_params.get(6));
			// The reverse step removes the translation, divides out the scale, then rotates with
			// the opposite signs.
			final double x_tmp = (point.getX()-Dx_BF) / M_BF;
			final double y_tmp = (point.getY()-Dy_BF) / M_BF;
			final double z_tmp = (point.getZ()-Dz_BF) / M_BF;
			point.setX( x_tmp + Rz_BF * y_tmp - Ry_BF * z_tmp);
			point.setY(- Rz_BF * x_tmp + y_tmp + Rx_BF * z_tmp);
			point.setZ(Ry_BF * x_tmp - Rx_BF * y_tmp + z_tmp);
		}
	}
}
