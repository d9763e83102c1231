package com.ibm.portal.resolver.helper.xml;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.stream.StreamSource;

/**
 * Helper methods to load XSL-T stylesheets from resource files.
 */
public class Loader {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " + "5724-E76, 5655-R17, and " + "5655-M44, " + "(C) Copyright Example Vendor 2001, 2009 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Construct a <code>Templates</code> object from a named resource.
	 * 
	 * @param clazz
	 *            Class to derive the resource from.
	 * @param resourceName
	 *            Name of the resource.
	 * @return Templates created from the resource.
	 * @throws TransformerConfigurationException
	 * @throws TransformerFactoryConfigurationError
	 */
	public static Templates newTemplates(Class clazz, String resourceName) throws TransformerConfigurationException, TransformerFactoryConfigurationError {
		// Each call creates a fresh factory through the JAXP lookup. Use the three-argument
		// overload to reuse one factory or to pick a specific implementation.
		return newTemplates(clazz, TransformerFactory.newInstance(), resourceName);
	}

	/**
	 * Construct a <code>Templates</code> object from a named resource.
	 * 
	 * @param clazz
	 *            Class to derive the resource from.
	 * @param factory
	 *            Factory instance to create the stylesheet.
	 * @param resourceName
	 *            Name of the resource.
	 * @return Templates created from the resource.
	 * @throws TransformerConfigurationException
	 */
	public static Templates newTemplates(Class clazz, TransformerFactory factory, String resourceName) throws TransformerConfigurationException {
		Source source = newTemplatesSource(clazz, resourceName);
		try {
			return factory.newTemplates(source);
		} finally {
			InputStream in = ((StreamSource) source).getInputStream();
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// nothing more to do once the stylesheet is read
				}
			}
		}
	}

	/**
	 * Construct a <code>Source</code> from a named resource.
	 * 
	 * @param clazz
	 *            Class to derive the resource from.
	 * @param resourceName
	 *            Name of the resource.
	 * @return Source created from the resource.
	 */
	public static Source newTemplatesSource(Class clazz, String resourceName) {
		URL resource = clazz.getResource(resourceName);
		// The system ID is the base against which relative xsl:include and xsl:import hrefs in the
		// stylesheet are resolved. If the resource is not found, the bare name is used instead.
		String systemId = resource != null ? resource.toExternalForm() : resourceName;
		// Both lookups resolve the name the same way: relative to the class's package unless it
		// starts with "/". A missing resource gives a null stream, and this method throws no
		// exception for it.
		return new StreamSource(clazz.getResourceAsStream(resourceName), systemId);
	}
}
