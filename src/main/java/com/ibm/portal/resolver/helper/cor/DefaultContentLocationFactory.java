package com.ibm.portal.resolver.helper.cor;

import com.ibm.content.operations.registry.spi.ContentLocation;
import com.ibm.content.operations.registry.spi.ContentLocationFactory;

import java.net.URI;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;

/**
 * Content location factory of one location type, made from its contentLocationType element of the
 * extension registry: its ID is the element's id, its scheme the element's match.uri.scheme. It
 * claims the URIs of that scheme.
 */
public class DefaultContentLocationFactory implements ContentLocationFactory, IExecutableExtension {

	private String locationTypeID;

	private String scheme;

	public void setInitializationData(final IConfigurationElement aConfig, final String aPropertyName,
			final Object aData) throws CoreException {
		locationTypeID = aConfig.getAttribute("id");
		scheme = aConfig.getAttribute("match.uri.scheme");
	}

	public String getScheme() {
		return scheme;
	}

	public URI findByURI(final URI uri) throws CoreException {
		return (scheme != null) && scheme.equalsIgnoreCase(uri.getScheme()) ? uri : null;
	}

	public ContentLocation getContentLocation(final URI uri) throws CoreException {
		return (findByURI(uri) != null) ? getContentLocation(locationTypeID) : null;
	}

	public ContentLocation getContentLocation(final String aLocationTypeID) throws CoreException {
		return new DefaultContentLocation(aLocationTypeID, scheme);
	}
}
