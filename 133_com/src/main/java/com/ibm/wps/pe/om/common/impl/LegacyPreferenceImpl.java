package com.ibm.wps.pe.om.common.impl;

import com.ibm.wps.datastore.LegacyPreferencesSupport;
import com.ibm.wps.pe.om.common.Preference;
import com.ibm.wps.pe.om.common.PreferenceCtrl;

import java.util.Collections;
import java.util.List;

/**
 * A preference is a single name/value pair which represents a configurable preference for
 * a given Portlet.  A preference associoated with a Portlet can be added, changed, deleted,
 * and modified. This instance of a preference is for legacy portlets.
 */
public class LegacyPreferenceImpl implements Preference, PreferenceCtrl
{
	/**
	 * The datastore for legacy preferences.  This implementation is a wrapper for
	 * the legacy data store.
	 */
	private LegacyPreferencesSupport legacyDataObject = null;
	
	/**
	 * The name of this preference.
	 */
	private String name = null;
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76 and 5655-R17, (C) Copyright Examplesoft Inc. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
	
	/* (non-Javadoc)
	 * @see com.ibm.wps.pe.om.common.PreferenceCtrl#init(java.lang.String, com.ibm.wps.datastore.LegacyPreferencesSupport)
	 */
	public void init( String name, LegacyPreferencesSupport legacyDataObject )
	{
		this.name = name;
		this.legacyDataObject = legacyDataObject;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.wps.pe.om.common.Preference#getName()
	 */
	public String getName()
	{
		return name;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.pe.om.common.Preference#setName(java.lang.String)
	 */
	public void setName( String name )
	{
		// The name is fixed by init. Passing the same name is a no-op; any other value, including
		// null, throws IllegalStateException.
		if( !this.name.equals( name ) )
			throw new IllegalStateException( "This operation is not allowed!" );
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.pe.om.common.Preference#getDescription()
	 */
	public String getDescription()
	{
		// The legacy store has no descriptions, so this always returns "" and setDescription
		// ignores its input.
		return "";
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.pe.om.common.Preference#setDescription(java.lang.String)
	 */
	public void setDescription( String description )
	{
		return;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.pe.om.common.Preference#getValues()
	 */
	public List getValues()
	{
		// The legacy preference data stores are using an SPI interface that can only
		// return one preference at a time. In this case, the interface will return
		// Object. In order to conform to the OM interface, the single object is 
		// wrapped in a list. If the value of the preference was null, that means the
		// value does not exist, so there will not be a list.
		Object preference = legacyDataObject.getPreferenceValueAsObject( name );
		
		// A stored value "blue" comes back as the immutable list ["blue"]. A missing value gives
		// null rather than an empty list.
		return preference == null ? null : Collections.singletonList( preference );
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.pe.om.common.Preference#setValues(java.util.List)
	 */
	public void setValues( List values )
	{
		// Only the first element is stored and the rest are dropped. An empty list throws
		// NoSuchElementException.
		Object preference = values.iterator().next();
		
		legacyDataObject.setPreference( name, preference );
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.pe.om.common.Preference#isReadOnly()
	 */
	public boolean isReadOnly()
	{
		// Legacy preferences are always writable. setReadOnly ignores its input, so isModifiable
		// always returns true.
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.pe.om.common.PreferenceCtrl#setReadOnly(java.lang.String)
	 */
	public void setReadOnly( String readonly )
	{
		return;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.pe.om.common.Preference#isModifiable()
	 */
	public boolean isModifiable()
	{
		return !isReadOnly();
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.pe.om.common.Preference#isValueSet()
	 */
	public boolean isValueSet()
	{
		// Always reports a value, even when getValues returns null.
		return true;
	}
}
