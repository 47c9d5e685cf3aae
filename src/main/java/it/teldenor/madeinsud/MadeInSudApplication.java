/*
 * Application subclass whose constructor publishes the instance statically, so code without a
 * Context can reach it, and which holds the parsed data file the fragments read.
 */
package it.teldenor.madeinsud;

import android.app.Application;

import org.json.JSONObject;

public class MadeInSudApplication extends Application {

	private static MadeInSudApplication instance;
	private JSONObject jsonFile;

	public MadeInSudApplication() {
		instance = this;

	}

	public static MadeInSudApplication getContext() {
		return instance;
	}

	public JSONObject getJSONFile() {
		return jsonFile;
	}

	public void setJSONFile(JSONObject jsonFile) {
		this.jsonFile = jsonFile;
	}

}
