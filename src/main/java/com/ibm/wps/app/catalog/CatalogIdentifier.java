package com.ibm.wps.app.catalog;

import java.io.Serializable;
import java.net.URL;
import java.util.Calendar;

/**
 * Identifies a catalog by its URL and a unique id.
 */
public class CatalogIdentifier implements Serializable {

	private final URL myURL;

	private final String myUID;

	public CatalogIdentifier(URL url, String uid) {
		this.myURL = url;
		this.myUID = uid;
	}

	/**
	 * Derives the uid from the URL's external form. A null url throws NullPointerException.
	 */
	public CatalogIdentifier(URL url) {
		this.myURL = url;
		this.myUID = CatalogIdentifier.newUidFromUrl(url.toExternalForm());
	}

	/**
	 * @return Returns the uRL.
	 */
	public URL url() {
		return this.myURL;
	}

	/**
	 * @return Returns the uID.
	 */
	public String uid() {
		return this.myUID;
	}

	/**
	 * Generates a new Unique identifier from given URL.
	 * 
	 * <em>Note: UIDs generated from this method do not have the format of RFC 4122 UUIDs.</em>
	 */
	public static String newUidFromUrl(final String url) {
		// Example: a hash of 255 and a time of 4096 ms give "ff" + "1000" = "ff1000". There is no
		// padding or separator, so lengths vary, and the same URL in the same millisecond gives
		// the same uid.
		final String urlHex = Integer.toHexString(url.hashCode());
		final Calendar now = Calendar.getInstance();
		final String dateHex = Long.toHexString(now.getTimeInMillis());
		return urlHex + dateHex;
	}

}
