/*
 * Holds one video's four values and writes them to a Parcel, so the object can travel inside an
 * Intent. writeToParcel and the private Parcel constructor must keep the same order (titolo,
 * urlImage, idVideo, puntata), because a Parcel is read back positionally. A field added to one
 * must be added to the other at the same place, or later fields read garbage.
 */
package it.teldenor.madeinsud.adapter.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video: a performance of an episode (puntata is that episode's index in "puntate") or a
 * most-viewed entry. Parcelable, so it travels to DettaglioActivity as the "episodio" extra.
 */
public class EpisodiModel implements Parcelable {

	private String titolo;
	private String urlImage;
	private String idVideo;
	/**
	 * Stays 0 unless set. DettaglioActivity uses it as an index into "puntate" only when
	 * "piuvisto" is false.
	 */
	private int puntata;

	public EpisodiModel() {

	}

	private EpisodiModel(Parcel in) {
		titolo = in.readString();
		urlImage = in.readString();
		idVideo = in.readString();
		puntata = in.readInt();
	}

	public String getTitolo() {
		return titolo;
	}
	public void setTitolo(String titolo) {
		this.titolo = titolo;
	}
	public String getUrlImage() {
		return urlImage;
	}
	public void setUrlImage(String urlImage) {
		this.urlImage = urlImage;
	}
	public String getIdVideo() {
		return idVideo;
	}
	public void setIdVideo(String idVideo) {
		this.idVideo = idVideo;
	}
	public int getPuntata() {
		return puntata;
	}
	public void setPuntata(int puntata) {
		this.puntata = puntata;
	}

	/**
	 * 0 means the parcel carries no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(titolo);
		dest.writeString(urlImage);
		dest.writeString(idVideo);
		dest.writeInt(puntata);
	}

	/**
	 * Android finds this public static field named CREATOR by reflection when it rebuilds the
	 * object from a Parcel.
	 */
	public static final Parcelable.Creator<EpisodiModel> CREATOR = new Parcelable.Creator<EpisodiModel>() {

		@Override
		public EpisodiModel createFromParcel(Parcel in) {
			return new EpisodiModel(in);
		}

		@Override
		public EpisodiModel[] newArray(int size) {
			return new EpisodiModel[size];
		}
	};
}
