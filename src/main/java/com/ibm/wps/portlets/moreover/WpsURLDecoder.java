package com.ibm.wps.portlets.moreover;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * URLDecoder class for the Moreover portlet: reverses WpsURLEncoder.
 */
public class WpsURLDecoder {

	private WpsURLDecoder() {}

	/**
	 * Decodes with the platform default charset when enc is null, as the encoder does.
	 */
	public static String decode(String s, String enc) throws UnsupportedEncodingException{
		return URLDecoder.decode(s, enc!=null?enc:System.getProperty("file.encoding"));
	}
}
