package com.ibm.wps.model.skin;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.SkinType;
import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.model.admin.SkinDescriptorProvider;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.Date;
import java.util.Locale;

/**
 * This class is used to describe the properties and methods of a Skin.
 */
public class SkinElement implements com.ibm.portal.admin.Skin,
		com.ibm.portal.admin.SkinType, SkinDescriptorProvider {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	// the wrapped skin descriptor
	private final SkinDescriptor descriptor;

	/**
	 * Wraps the given skin descriptor.
	 */
	public SkinElement(SkinDescriptor descriptor) {
		// The descriptor is not checked for null. Every getter, equals, hashCode and toString
		// delegate to it, so a null descriptor fails with a NullPointerException on first use.
		this.descriptor = descriptor;
	}

	/**
	 * The Skin's context root
	 * 
	 * @return context root
	 */
	public String getContextRoot() throws ModelException {
		return descriptor.getContextRoot();
	}

	/**
	 * Return the skin's default locale
	 * 
	 * @return Locale
	 */
	public Locale getDefaultLocale() throws ModelException {
		return descriptor.getDefaultLocale();
	}

	/** 
	 * Return the Skin's resource root
	 * @return String resource root
	 */
	public String getResourceRoot() throws ModelException {
		return descriptor.getResourceRoot();
	}

	/**
	 * Get whether Skin is active
	 */
	public boolean isActive() throws ModelException {
		return descriptor.isActive();
	}

	/**
	 * Get whether skin is the default skin
	 */
	public boolean isDefault() throws ModelException {
		return descriptor.isDefault();
	}

	/**
	 * Get whether Skin is a system skin 
	 *
	 * @return always false
	 */
	public boolean isSystem() throws ModelException {
		// Always false, whatever the descriptor holds.
		return false;
	}

	/**
	 * Description for the passed locale.
	 *
	 * @return the description of the skin
	 */
	public String getDescription(Locale locale) {
		return descriptor.getDescription(locale);
	}

	/** 
	 * get the locales the description is supplied in.
	 *
	 * @return list of Locale
	 */
	public ListModel<Locale> getLocales() {
		return  ListModelHelper.from(descriptor.getLocales());
	}

	/**
	 * get the name of the skin for the specified locale
	 *
	 * @return the name of the skin
	 */
	public String getTitle(Locale locale) {
		return descriptor.getTitle(locale);
	}

	/**
	 * The date the object was created
	 *
	 * @return the date the object was created
	 */
	public Date getCreated() {
		return descriptor.getCreated();
	}

	/**
	 * The date the object was last modified
	 *
	 * @return the date the object was last modified
	 */
	public Date getLastModified() {
		return descriptor.getLastModified();
	}

	public ObjectID getObjectID() {
		return descriptor.getObjectID();
	}

	public SkinType getSkinType() throws ModelException {
		// This element also implements SkinType, so getMarkups, supportsMarkup and getType are
		// answered from the same descriptor.
		return this;
	}

	public ListModel<String> getMarkups() throws ModelException, DataException {
		return ListModelHelper.from(descriptor.getMarkups());
	}

	public boolean supportsMarkup(Markup markup) throws ModelException {
		// Delegates by markup name so both overloads give the same answer. A null markup throws a
		// NullPointerException here.
		return descriptor.supportsMarkup(markup.getName());
	}
	
    public boolean supportsMarkup(String markupName) throws ModelException {
		return descriptor.supportsMarkup(markupName);
	}
    
	public int getType() throws ModelException {
		return descriptor.getType();
	}

	public SkinDescriptor getSkinDescriptor() {
		return descriptor;
	}
	public com.ibm.wps.datastore.Resource getResource() {
		// Returns the same descriptor object as getSkinDescriptor.
		return getSkinDescriptor();
	}

	/**
	 * SkinElements are equal if their objectIDs are the same.
	 */
	public boolean equals(final Object o) {
		if (o instanceof Skin) {
			// Matches any Skin implementation with an equal object ID, not only SkinElement
			// instances.
			return ((Skin) o).getObjectID().equals(getObjectID());
		}
		return false;
	}

	public int hashCode() {
		// Uses the same object ID as equals, so equal skins share a hash code.
		return getObjectID().hashCode();
	}
    
    public String toString(){
        // Reads the descriptor directly instead of going through the getters.
        String out="Skin, id=" + ObjectIDUtils.dump(descriptor.getObjectID());
        out +=",ResourceRoot="+descriptor.getResourceRoot();
        return out;
    }

}
