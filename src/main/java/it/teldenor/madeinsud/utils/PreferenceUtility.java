/*
 * Keeps a favorites list as one comma-separated string under the key "favorites" in a private
 * SharedPreferences file. Each public method reads that string, edits it as text, and writes it
 * back through the private get and put helpers; a missing key reads as null and counts as an empty
 * list. Items must not contain commas, or they split into several entries.
 */
package it.teldenor.madeinsud.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public abstract class PreferenceUtility {
	
	/**
	 * Read on every call, so changing it redirects all later reads and writes to another file.
	 */
	public static String nomeFile = "mydata";

	/**
	 * Appends without checking for duplicates: "a,b" plus "c" gives "a,b,c", and adding "a" again
	 * gives "a,b,a"; an empty stored string gives ",c", trimmed to "c".
	 */
	public static boolean addFavoriteItem(Context activity, String favoriteItem) {
		
		String listaValuePref = getStringFromPreferences(activity, null, "favorites");
		String daSalvare = "";
		
		if (listaValuePref != null) {
			daSalvare = listaValuePref + "," + favoriteItem;
			if (daSalvare.startsWith(","))
				daSalvare = daSalvare.substring(1, daSalvare.length());
		} else
			daSalvare = favoriteItem;

		Log.d("test", "lista pref: " + daSalvare);
		
		return putStringInPreferences(activity, daSalvare, "favorites");		
	}

	public static boolean removeFavoriteItem(Context activity, String favoriteItem) {
		
		String listaValuePref = getStringFromPreferences(activity, null, "favorites");
		String daSalvare;
		if (listaValuePref != null) {
			// Commas around the list and the item match whole items only, so removing "a" keeps
			// "ab"; the trims below drop the added commas.
			daSalvare = ("," + listaValuePref + ",").replace("," + favoriteItem + ",", ",");
			// Covers an empty stored list: "" becomes ",," and then ",", which the trims reduce to
			// "".
			daSalvare = daSalvare.replace(",,", ",");
		}
		else {
			// With no stored list the key is still written, as an empty string.
			daSalvare = "";
		}
		
		if (daSalvare.endsWith(","))
			daSalvare = daSalvare.substring(0, daSalvare.length()-1);
		if (daSalvare.startsWith(","))
			daSalvare = daSalvare.substring(1, daSalvare.length());

		Log.d("test", "lista pref: " + daSalvare);
		
		return  putStringInPreferences(activity, daSalvare
				, "favorites");
	}

	public static String[] getFavoriteList(Context activity) {
		
		String listaValuePref = getStringFromPreferences(activity, null, "favorites");
		
		Log.d("test", "lista pref: " + listaValuePref);
		
		return convertStringToArray(listaValuePref);
	}

	public static boolean isInFavorite(Context activity, String item) {
		
		String listaValuePref = getStringFromPreferences(activity, null, "favorites");
		
		if (listaValuePref != null)
		{
			Log.d("test", "lista pref: " + listaValuePref);
			
			String[] elementi = convertStringToArray (listaValuePref);
			
			// Matches whole entries by exact, case-sensitive equality.
			for (String elemento : elementi) {
				if (elemento.equals(item))
					return true;
			}			
		}
		
		return false;
	}

	public static void resetFavorite(Context activity) {
		resetPreferences(activity, "favorites");
		
	}

	
	
	private static void resetPreferences(Context activity, String key) {
		
		SharedPreferences settings = activity.getSharedPreferences(nomeFile,Context.MODE_PRIVATE);
		settings.edit().remove(key).commit();
		
	}
	
	/**
	 * Returns true once commit has run, whatever commit reports.
	 */
	private static boolean putStringInPreferences(Context activity
			, String value, String key) {
		
		SharedPreferences sharedPreferences = activity.getSharedPreferences(nomeFile, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		editor.commit();
		
		return true;
	}

	private static String getStringFromPreferences(Context activity
			, String defaultValue, String key) {
		
		SharedPreferences sharedPreferences = activity.getSharedPreferences(nomeFile, Context.MODE_PRIVATE);
		return sharedPreferences.getString(key, defaultValue);
	}
	
	private static String[] convertStringToArray(String list) {
		
		String[] res;
		
		// A missing key gives an empty array, but an empty stored string splits into one empty
		// element.
		if (list == null)
			res = new String[0];
		else res = list.split(",");
		
		return res;
	}
	
}
