/*
 * Builds StreamCopy instances for a source, using a transformer borrowed from the configured
 * pooled templates for each copy. The shared SINGLETON and the no-argument constructor both
 * produce compressed copies through PooledIdentityTemplates.SINGLETON.
 */
package com.ibm.wps.resolver.xml;

import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;

/**
 * Factory that generates StreamCopy instances.
 */
public class StreamCopyFactory implements XmlCopyFactory {
	public static final String COPYRIGHT = //
	"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " + //
	"(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users " + //
	"Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " + //
	"Schedule Contract with IBM Corp.";

	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(StreamCopyFactory.class);
	protected static final int LOG_LEVEL = 111;

	private final PooledTemplates templates;
	private final boolean bGzip;

	public static final XmlCopyFactory SINGLETON = new StreamCopyFactory();

	/**
	 * Default constructor
	 */
	public StreamCopyFactory() {
		this(true, PooledIdentityTemplates.SINGLETON);
	}

	/**
	 * @param aGzip
	 * @param aTemplates
	 */
	public StreamCopyFactory(boolean aGzip, PooledTemplates aTemplates) {
		super();
		this.templates = aTemplates;
		this.bGzip = aGzip;
	}

	/**
	 * @see com.ibm.wps.resolver.xml.XmlCopyFactory#createXmlCopy(javax.xml.transform.Source)
	 */
	public XmlCopy createXmlCopy(Source aSource) throws TransformerException, IOException {
		// A fresh transformer is taken per copy; StreamCopy finishes all its work in its
		// constructor, so the finally block can dispose the transformer right away, whether the
		// copy succeeds or throws.
		final DisposableTransformer trfrm = templates.newDisposableTransformer();
		try {
			return new StreamCopy(trfrm, aSource, bGzip);
		} finally {
			trfrm.dispose();
		}
	}
}
