/*
 * Mutable holder for one ellipsoid: a name plus a, rf and b as nullable Doubles that stay null
 * until their setters are called.
 */
package torvivo;

public class Ellipsoid_sub {
	private Double a = null;
	private Double rf = null;
	private Double b = null;

	public Double getB() {
		return b;
	}

	public void setB(Double b) {
		this.b = b;
	}

	private String ellipseName = null;

	public Double getA() {
		return a;
	}

	public void setA(Double a) {
		this.a = a;
	}

	public Double getRf() {
		return rf;
	}

	public void setRf(Double rf) {
		this.rf = rf;
	}

	public String getEllipseName() {
		return ellipseName;
	}

	public void setEllipseName(String ellipseName) {
		this.ellipseName = ellipseName;
	}
}
