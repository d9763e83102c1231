/*
 * Turns a delimited configuration string into a chain of objects, one per class name, in
 * configuration order. Each class is created through the injected Instantiator, first by a
 * constructor that takes the processing phase context. If that attempt raises
 * InstantiationFailedException, the class is created again by its no-argument constructor.
 * Subclasses choose the collection and any checks by implementing getChainElements on top of
 * getChainElementsFromConfig.
 */
package com.ibm.wps.state.config;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.ProcessingPhaseContext;
import com.ibm.wps.state.config.exceptions.ConfiguratorException;
import com.ibm.wps.state.config.exceptions.ConfiguredClassNotFoundException;
import com.ibm.wps.state.config.exceptions.InstantiationFailedException;
import com.ibm.wps.state.nls.config.exceptions.NlsConfiguredClassNotFoundException;
import com.ibm.wps.state.nls.config.exceptions.NlsInstantiationFailedException;

import java.util.Collection;
import java.util.StringTokenizer;

public abstract class ChainConfiguratorImpl implements ChainConfigurator {

public static final String COPYRIGHT = 
"Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
"(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " +
"US Government Users Restricted Rights - Use, duplication or disclosure " +
"restricted by GSA ADP Schedule Contract with Example Vendor.";

	protected static final Logger LOGGER =
		LogManager.getLogManager().getLogger(ChainConfiguratorImpl.class);
	protected static final int LOG_LEVEL = 111;

	protected final ProcessingPhaseContext ctx;
	protected final Instantiator iInstantiator;
	/**
	 * A single-element array holding the context, built once in the constructor. It is passed to
	 * every constructor attempt, so classes with a one-argument context constructor receive it.
	 */
	protected final Object[] initParams;

	public ChainConfiguratorImpl(final ProcessingPhaseContext ctx, final Instantiator iInstantiator) {
		this.iInstantiator = iInstantiator;
		this.ctx = ctx;
		initParams = new Object[] { this.ctx };
	}

	public abstract Collection getChainElements(String configValue, String delimiter) throws ConfiguratorException;

	/**
	 * Adds to the caller's collection and returns that same collection.
	 */
	protected final Collection getChainElementsFromConfig(final Collection collection, final String configValue, final String delimiter)
	 throws ConfiguratorException
	{

		Object ret;
		String tok;

		// StringTokenizer treats each character of delimiter as a separator and skips empty
		// tokens, so "A,,B" with "," yields A then B, and an empty configValue yields no elements.
		// Tokens are not trimmed, so "A, B" yields " B" with its leading space as a class name.
		final StringTokenizer toks = new StringTokenizer(configValue, delimiter);
		final boolean logFine = LOGGER.isLogging(110);

		while (toks.hasMoreTokens()) {

			tok = toks.nextToken();
			// Any instantiation error aborts the loop, and the elements already added stay in the
			// caller's collection.
			ret = newInstance(tok, initParams);

			if (logFine)
				LOGGER.text(110, "getChainElementsFromConfig", "Instantiating class: {0} result: {1}", new Object[] { tok, ret });

			collection.add(ret);
		}
		return collection;
	}

	/**
	 * Maps the instantiator's reflective failures: access and instantiation problems become
	 * NlsInstantiationFailedException, and a missing class becomes
	 * NlsConfiguredClassNotFoundException.
	 */
	private Object getInstance(final String clsName)
	 throws InstantiationFailedException, ConfiguredClassNotFoundException
	{

		try {

			return iInstantiator.newInstance(clsName);

		} catch (final IllegalAccessException e) {
			throw new NlsInstantiationFailedException(e);
		} catch (final InstantiationException e) {
			throw new NlsInstantiationFailedException(e);
		} catch (final ClassNotFoundException e) {
			throw new NlsConfiguredClassNotFoundException(e);
		}
	}

	private Object getInstance(final String clsName, final Object[] params)
	 throws InstantiationFailedException, ConfiguredClassNotFoundException
	{

		try {

			return iInstantiator.newInstance(clsName, params);

		} catch (final IllegalAccessException e) {
			throw new NlsInstantiationFailedException(e);
		} catch (final InstantiationException e) {
			throw new NlsInstantiationFailedException(e);
		} catch (final ClassNotFoundException e) {
			throw new NlsConfiguredClassNotFoundException(e);
		}
	}

	private Object newInstance(final String clsName, final Object[] params)
	 throws InstantiationFailedException, ConfiguredClassNotFoundException
	{

		final boolean logFiner = LOGGER.isLogging(LOG_LEVEL);

		if (logFiner)
			LOGGER.entry(LOG_LEVEL, "newInstance\n", new Object[] { clsName, params });

		try {

			// Only an InstantiationFailedException triggers the no-argument retry. A
			// ConfiguredClassNotFoundException propagates at once, and a failure in the retry
			// itself propagates to the caller.
			return getInstance(clsName, params);

		} catch (final InstantiationFailedException e) {

			if (logFiner)
				LOGGER.text(LOG_LEVEL, "newInstance\n", "Instantiation using the preferred constructor failed, trying to instantiate the preprocessor using the default constructor.", e);

			// Instantiation with params failed, successively try instantiation without params
			return getInstance(clsName);

		} finally {

			if (logFiner)
				LOGGER.exit(LOG_LEVEL, "newInstance\n");
		}
	}
}
