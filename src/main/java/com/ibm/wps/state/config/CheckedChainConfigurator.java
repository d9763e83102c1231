/*
 * Adds a type check to chain building. All configured classes are first instantiated into a
 * temporary list; then each object goes through getTypedObject, which subclasses implement to
 * accept or reject it, and is added in order to the result.
 */
package com.ibm.wps.state.config;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.ProcessingPhaseContext;
import com.ibm.wps.state.config.exceptions.ConfiguratorException;
import com.ibm.wps.state.config.exceptions.InvalidTypeException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public abstract class CheckedChainConfigurator extends ChainConfiguratorImpl {

private static final String COPYRIGHT = 
"Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
"(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " +
"US Government Users Restricted Rights - Use, duplication or disclosure " +
"restricted by GSA ADP Schedule Contract with Example Vendor.";

	private static final Logger LOGGER =
		LogManager.getLogManager().getLogger(CheckedChainConfigurator.class);

	public CheckedChainConfigurator(final ProcessingPhaseContext ctx, final Instantiator iInstantiator) {
		super(ctx, iInstantiator);
	}

	public Collection getChainElements(final String configValue, final String delimiter)
	 throws ConfiguratorException
	{
		return internalGetChainElements(new ArrayList(), configValue, delimiter);
	}

	/**
	 * Must return obj as the expected chain element type or throw InvalidTypeException.
	 */
	protected abstract Object getTypedObject(Object obj)
	 throws InvalidTypeException;

	protected Collection internalGetChainElements(final Collection collection, final String configValue, final String delimiter)
	 throws ConfiguratorException
	{

		Object ret;
		// Every element is instantiated before any is checked, so a type error is reported only
		// after all configured classes were created. On that error the caller's collection keeps
		// the elements checked before it.
		final Collection tmpColl = getChainElementsFromConfig(new ArrayList(), configValue, delimiter);
		final Iterator iter = tmpColl.iterator();

		while (iter.hasNext()) {

			ret = getTypedObject(iter.next());
			collection.add(ret);
		}
		return collection;
	}
}
