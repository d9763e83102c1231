package com.ibm.portal.resolver.mashup.uri;

import java.net.URI;

/**
 * Constants of the mashup scheme.
 */
public interface Constants {

	/**
	 * The scheme of mashup URIs.
	 */
	String SCHEME_MASHUP = "mashup";

	/**
	 * The URI of the mashup sitemap's schema (version 1).
	 */
	URI MASHUP_SITEMAP_XSD_URI_V1 = URI.create(SCHEME_MASHUP + ":sitemap.xsd");
}
