/*
 * Holds one static developer key string for other code to read.
 */
package it.teldenor.madeinsud.utils;

public class DeveloperKey {

	public static final String DEVELOPER_KEY = "YOUR_DEVELOPER_KEY";
}
