package com.ibm.portal.resolver.xml;

import javax.xml.transform.Templates;
import javax.xml.transform.TransformerConfigurationException;

/**
 * Templates that keep their transformers in a pool.
 */
public interface PooledTemplates extends Templates {

	/**
	 * Drops the transformers that the pool keeps unused.
	 *
	 * @return the number of transformers dropped
	 */
	int compact();

	/**
	 * @return a transformer from the pool, to be handed back with {@link DisposableTransformer#dispose()}
	 */
	DisposableTransformer newDisposableTransformer() throws TransformerConfigurationException;

	@Override
	DisposableTransformer newTransformer() throws TransformerConfigurationException;
}
