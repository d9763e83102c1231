/*
 * Post-processor variant of the checked chain configurator. getTypedObject casts each configured
 * object to PostProcessor, so a successful result holds only PostProcessor instances, in
 * configuration order.
 */
package com.ibm.wps.state.config;

import com.ibm.portal.state.PostProcessor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.ProcessingPhaseContext;
import com.ibm.wps.state.config.exceptions.InvalidTypeException;
import com.ibm.wps.state.nls.config.exceptions.NlsInvalidTypeException;

public class PostProcessorChainConfiguratorImpl extends CheckedChainConfigurator {

	private static final String COPYRIGHT = 
	"Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
	"(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with Example Vendor.";

	private static final Logger LOGGER =
		LogManager.getLogManager().getLogger(PostProcessorChainConfiguratorImpl.class);

	public PostProcessorChainConfiguratorImpl(final ProcessingPhaseContext ctx, final Instantiator iInstantiator) {
		super(ctx, iInstantiator);
	}

	protected Object getTypedObject(final Object obj)
	 throws InvalidTypeException
	{

		PostProcessor postPreProcessor;

		try {

			// A null obj passes the cast and is returned. Any other object that is not a
			// PostProcessor raises ClassCastException, which is reported as
			// NlsInvalidTypeException naming the object and the expected type.
			postPreProcessor = (PostProcessor) obj;
			return postPreProcessor;

		} catch (final ClassCastException e) {

			throw new NlsInvalidTypeException(obj, PostProcessor.class, e);
		}
	}
}
