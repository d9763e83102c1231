package com.ibm.portal.resolver.xml;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerConfigurationException;

/**
 * Makes pooled templates from a style sheet.
 */
public interface PooledTransformerFactory {

	PooledTemplates newPooledTemplates(Source aStyleSource) throws TransformerConfigurationException;
}
