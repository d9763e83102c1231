package com.ibm.portal.resolver.helper;

import java.util.Properties;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;

/**
 * Templates of the identity transformation, made by a JAXP transformer factory: each transformer
 * copies its source to its result unchanged.
 */
public class IdentityTemplates implements Templates {

	private final TransformerFactory factory;

	private ErrorListener errorListener;

	/**
	 * @param aFactory
	 *            the factory that makes the transformers
	 */
	public IdentityTemplates(final TransformerFactory aFactory) {
		this.factory = aFactory;
	}

	/**
	 * @param aListener
	 *            the error listener of the transformers created from now on
	 */
	public void setErrorListener(final ErrorListener aListener) {
		this.errorListener = aListener;
	}

	public Transformer newTransformer() throws TransformerConfigurationException {
		final Transformer result = factory.newTransformer();
		if (errorListener != null) {
			result.setErrorListener(errorListener);
		}
		return result;
	}

	public Properties getOutputProperties() {
		try {
			return factory.newTransformer().getOutputProperties();
		} catch (final TransformerConfigurationException e) {
			throw new IllegalStateException(e);
		}
	}
}
