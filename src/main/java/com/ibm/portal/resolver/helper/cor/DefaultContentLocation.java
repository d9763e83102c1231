package com.ibm.portal.resolver.helper.cor;

import com.ibm.content.operations.registry.spi.ContentLocation;
import com.ibm.content.operations.registry.spi.Introspector;

import java.net.URI;
import java.util.Properties;

import org.eclipse.core.runtime.CoreException;

/**
 * A content location of a location type and its content type, with no introspector of its own.
 */
public class DefaultContentLocation implements ContentLocation {

	private final Properties attributes = new Properties();

	public DefaultContentLocation(final String aLocationTypeID, final String aContentType) {
		if (aLocationTypeID != null) {
			attributes.setProperty("id", aLocationTypeID);
		}
		if (aContentType != null) {
			attributes.setProperty("contentType", aContentType);
		}
	}

	public Properties getAttributes() {
		return attributes;
	}

	public Introspector getIntrospector(final URI uri) throws CoreException {
		return null;
	}
}
