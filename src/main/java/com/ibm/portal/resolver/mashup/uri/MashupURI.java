package com.ibm.portal.resolver.mashup.uri;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * A URI of the mashup scheme, <code>mashup:DATA</code>. DATA is either a sitemap written into the
 * URI (<code>cxml/...</code>, <code>huffman/...</code>) or the point of contact URI of a sitemap.
 */
public class MashupURI implements Constants {

	/**
	 * @return the mashup URI with the given scheme specific part
	 */
	public static URI newInstance(final String aSchemeSpecificPart) throws URISyntaxException {
		return new URI(SCHEME_MASHUP + ':' + aSchemeSpecificPart);
	}

	private final URI uri;

	/**
	 * Reads the point of contact URI that a mashup URI carries.
	 */
	public MashupURI(final URI aMashupURI) throws URISyntaxException {
		if (!SCHEME_MASHUP.equals(aMashupURI.getScheme())) {
			throw new URISyntaxException(aMashupURI.toString(), "Not a " + SCHEME_MASHUP + " URI");
		}
		final String fragment = aMashupURI.getRawFragment();
		final URI embedded = new URI(aMashupURI.getRawSchemeSpecificPart() + (fragment != null ? '#' + fragment : ""));
		uri = embedded.isAbsolute() ? embedded : null;
	}

	/**
	 * @return the point of contact URI, or null if the mashup URI carries none
	 */
	public URI getURI() {
		return uri;
	}
}
