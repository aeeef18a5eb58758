/*
 * Holds four optional string properties of a datum definition, each null until its setter is
 * called; the class has only getters, setters and a main method.
 */
package torvivo;

public class Datum_sub {
	private String towgs84=null;
	private String ellipse=null;
	private String datumName=null;
	private String nadgrids=null;
	

	public String getNadgrids() {
		return nadgrids;
	}

	public void setNadgrids(final String nadgrids) {
		this.nadgrids = nadgrids;
	}

	public String getTowgs84() {
		return towgs84;
	}

	public void setTowgs84(final String towgs84) {
		this.towgs84 = towgs84;
	}

	public String getEllipse() {
		return ellipse;
	}

	public void setEllipse(final String ellipse) {
		this.ellipse = ellipse;
	}

	public String getDatumName() {
		return datumName;
	}

	public void setDatumName(final String datumName) {
		this.datumName = datumName;
	}
	public static void main(final String[] args) {
		// Printing a null reference prints the text "null".
		final Float a=null;
		System.out.println(a);
	}
}
