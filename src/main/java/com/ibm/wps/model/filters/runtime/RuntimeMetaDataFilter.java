package com.ibm.wps.model.filters.runtime;

import com.ibm.portal.MetaDataProvider;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocatorFilter;

/**
 * The MetaDataFilter accepts only objects whose meta data contains a parameter matching the given value.
 * Objects without meta data are accepted or rejected according to the default strategy.
 */
public class RuntimeMetaDataFilter<E> implements RuntimeLocatorFilter<E> {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private final String	key;
	private final String	value;
	private final boolean	defaultStrategy;

	public RuntimeMetaDataFilter( String key, String value, boolean defaultStrategy ) {
		this.key	   = key;
		this.value = value;
		this.defaultStrategy = defaultStrategy;
	}

	@Override
	public boolean accept( RuntimeContext context, E e ) {
		// The default strategy applies only to objects that are not MetaDataProviders. A provider
		// lacking the key yields null, and the equals test then rejects it.
		if( e instanceof MetaDataProvider ) {
			// The stored value is cast to String; a non-String value throws ClassCastException.
			String iMdValue = (String)( (MetaDataProvider)e).getMetaData().getValue( key );
			// value must not be null, since equals is called on it.
			return value.equals( iMdValue );
		}

		return defaultStrategy;
	}
}
