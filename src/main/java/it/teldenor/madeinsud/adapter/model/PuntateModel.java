/*
 * Plain holder pairing a puntata string with an image URL string, both read and changed through
 * accessors.
 */
package it.teldenor.madeinsud.adapter.model;

public class PuntateModel {

	private String puntata;
	private String urlImage;
	
	public String getPuntata() {
		return puntata;
	}
	public void setPuntata(String puntata) {
		this.puntata = puntata;
	}
	public String getUrlImage() {
		return urlImage;
	}
	public void setUrlImage(String urlImage) {
		this.urlImage = urlImage;
	}
}
