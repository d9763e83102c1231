package com.ibm.wps.datastore;

import com.ibm.portal.CountableIterableLocalized;

import java.util.Locale;

/**
 * Interface for the DeviceClassDescriptor.
 * 
 * The locale dependent fields give the title and description of the device class descriptor.
 * Additionally this descriptor contains a name field. It is intended for easy
 * and unique identification, for example as an attribute in a mark up document.
 *  
 */
public abstract interface DeviceClassDescriptor extends Resource, Cloneable, CountableIterableLocalized {
	
	final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16," + //$NON-NLS-1$
	" (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights -" + //$NON-NLS-1$
	" Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * Name is the identifier meant for markup attributes. DeviceClassDescriptorHome.findByName
	 * returns exactly one descriptor for it.
	 */
	public	String getName();

	public	 void setName(java.lang.String value);

	public  void setTitle(Locale locale, String title);
	public  void setDescription(Locale locale, String description);
	/**
	 * Adds a locale with title and description only. There is no short title or keywords, matching
	 * LOD_N_ENTRIES of 2 in the home.
	 */
	public  void addLocale(final Locale locale, final String title, final String description);
	public 	void removeLocale(final Locale locale);
	public void removeLocales();
	
}
