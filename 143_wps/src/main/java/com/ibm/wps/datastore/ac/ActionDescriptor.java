package com.ibm.wps.datastore.ac;

import com.ibm.portal.CountableIterableLocalized;
import com.ibm.portal.model.CountableIterableListModel;
import com.ibm.wps.datastore.Resource;

import java.util.Locale;

/**
 * This class is used to describe a single access control action.
 * Each action is associated with a certain type of {@link com.ibm.wps.datastore.ac.ProtectedResource}.
 * 
 */
public interface ActionDescriptor  extends Resource, CountableIterableLocalized {
	/**
	 * Interface fields are implicitly public static final, so every implementing class exposes
	 * this constant too.
	 */
	String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The abstract modifier adds nothing here. Interface methods are implicitly public and
	 * abstract, so setID and getID are public even without the keyword.
	 */
	abstract void setID(long id) ;

	/**
	 * The ID is a long here, while ProtectedResourceTypeDescriptor uses an int ID.
	 */
	abstract long getID() ;

	abstract void setFlags(int f) ;

	abstract int getFlags();

	abstract public CountableIterableListModel<Locale> getLocales();
	
	/**
	 * Titles and descriptions are kept per Locale, and the same locale key is used for reading and
	 * writing.
	 */
	abstract public String getTitle(final Locale ldKey) ;	

	abstract public void setTitle(final Locale ldKey, final String title);

	abstract public String getDescription(final Locale ldKey);

	abstract public void setDescription(final Locale ldKey, final String description);

	
	/**
	 * Set the name of the action
	 * @category setter
	 * @param name the name of the action
	 */
	public void setName(String name) ;

	/**
	 * Get the name of the action
	 * @category getter
	 * @return the name of the action
	 */
	public String getName() ;
}
