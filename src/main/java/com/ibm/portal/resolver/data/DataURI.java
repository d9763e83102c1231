package com.ibm.portal.resolver.data;

import java.net.URI;
import java.net.URISyntaxException;

import javax.mail.internet.ContentType;
import javax.mail.internet.ParseException;

/**
 * A data URI (RFC 2397), {@code data:[<media type>][;base64],<data>}, split into its media type,
 * encoding and data.
 */
public class DataURI {

	private static final String BASE64 = ";base64";

	private final ContentType contentType;

	private final boolean base64;

	private final String data;

	/**
	 * @throws URISyntaxException
	 *             if the URI is not of the data scheme
	 * @throws ParseException
	 *             if it has no data part or its media type does not parse
	 */
	public DataURI(final URI aURI) throws URISyntaxException, ParseException {
		if (!"data".equalsIgnoreCase(aURI.getScheme())) {
			throw new URISyntaxException(aURI.toString(), "Not a data URI");
		}
		final String ssp = aURI.getSchemeSpecificPart();
		final int comma = ssp.indexOf(',');
		if (comma < 0) {
			throw new ParseException("Data URI without data: " + aURI);
		}
		String type = ssp.substring(0, comma);
		base64 = type.regionMatches(true, type.length() - BASE64.length(), BASE64, 0, BASE64.length());
		if (base64) {
			type = type.substring(0, type.length() - BASE64.length());
		}
		contentType = type.isEmpty() ? null : new ContentType(type.startsWith(";") ? "text/plain" + type : type);
		data = ssp.substring(comma + 1);
	}

	/**
	 * @return the media type, or null if the URI names none
	 */
	public ContentType getContentType() {
		return contentType;
	}

	public boolean isBase64() {
		return base64;
	}

	public String getData() {
		return data;
	}
}
