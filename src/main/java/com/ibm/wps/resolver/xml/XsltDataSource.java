/*
 * Carries a set of pooled templates alongside the input source kept by TransformationDataSource
 * and exposes them to the base class through the protected getPooledTemplates.
 */
package com.ibm.wps.resolver.xml;

import com.ibm.portal.resolver.data.XmlDataSource;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.wps.resolver.helper.xml.TransformationDataSource;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>
 * Applies XSLT to an input XmlDataSource.
 * </p>
 *
 */
public class XsltDataSource extends TransformationDataSource {

	protected static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final String LOG_CLASS = XsltDataSource.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Rechecked on every reset, so a change of log level takes effect when the instance is reused.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	private PooledTemplates templates;

	/**
	 * Default constructor.
	 */
	public XsltDataSource() {
		super();
	}

	public void dispose() {
		templates = null;
		super.dispose();
	}

	protected PooledTemplates getPooledTemplates() {
		return templates;
	}

	/**
	 * Prepares the instance for a new input: the base reset runs first, then the templates are
	 * replaced. dispose clears the templates before the base dispose, so a disposed instance
	 * returns null from getPooledTemplates.
	 */
	public void reset(final XmlDataSource aDataSource, final PooledTemplates aTemplates) {
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "reset(aDataSource, aTemplates)", new Object[] {aDataSource.getClass(), aTemplates});
		}
		super.reset(aDataSource);
		templates = aTemplates;
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "reset(aDataSource, aTemplates)");
		}
	}

}
