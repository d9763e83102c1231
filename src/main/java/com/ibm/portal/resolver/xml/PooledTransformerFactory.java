package com.ibm.portal.resolver.xml;

import com.ibm.portal.pool.ObjectPoolFactory;

import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.TransformerConfigurationException;

/**
 * Makes pooled templates from a style sheet, or pools compiled templates.
 */
public interface PooledTransformerFactory {

	PooledTemplates newPooledTemplates(Source aStyleSource) throws TransformerConfigurationException;

	PooledTemplates newPooledTemplates(Templates aTemplates);

	/**
	 * @param aPoolFactory the factory of the transformer pool, or <code>null</code> for the default one
	 */
	PooledTemplates newPooledTemplates(Templates aTemplates, ObjectPoolFactory aPoolFactory);
}
