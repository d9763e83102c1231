package com.ibm.wps.transformation.pagelaunching.model;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.SkinType;
import com.ibm.wps.model.impl.ListModelHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/** 
 * 
 * This is a transient skin. It is not transactional.
 * 
 */
public class TransientSkin implements Skin, Serializable {

    //
    // ************************************************************************
    // CONSTANTS
    // ************************************************************************
    //
    /** 
     * copyright string 
     */
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Holdings, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Holdings 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Holdings.";


    //
    // ************************************************************************
    // MEMBER VARIABLES
    // ************************************************************************
    //
    /** 
     * The object identifier 
     */
    private ObjectID objectID = null;

    /** 
     * Date when this skin was originaly created.
     */
    private Date created;

    /** 
     * Date when this skin definition was last modified.
     */
    private Date lastModified;

    /** 
     * default locale for this skin
     */
    private Locale defaultLocale;

    /** 
     * Object that controls the Skins title and description in various locales.
     */
    private Localized localeInformation;

    /** 
     * List of Strings representing all the markups supported by this skin.
     */
    private List markups = new ArrayList();

    /** 
     * The root resource location for this skin.
     */
    private String resourceRoot = null;

    /** 
     * The context root of the web module that holds this skin.
     */
    private String contextRoot = null;

    /** 
     * Flag indicating whether this skin can be used for layouting portal pages. 
     */
    private boolean isActive = false;

    /** 
     * Flag indicating whether this skin is a built-in system skin. 
     */
    private boolean isSystem = false;

    /** 
     * Flag indicating whether this skin is the default skin for the associated 
     * skin type. 
     */
    private boolean isDefault = false;


    //
    // ************************************************************************
    // CONSTRUCTORS
    // ************************************************************************
    //

    /**
     * Constructor.
     */
    public TransientSkin(ObjectID theObjectID, Localized theLocaleInformation) {
        super();
        this.objectID = theObjectID;
        // Either argument may be null. Without locale information, getTitle, getDescription and
        // getLocales return null instead of throwing.
        this.localeInformation = theLocaleInformation;
    }

    //
    // ************************************************************************
    // PUBLIC INTERFACE METHODS
    // ************************************************************************
    //

    /**
     * Get the type (template) of this skin
     */
    public SkinType getSkinType() throws ModelException {
        return (SkinType) (Object) this;
    }

    /**
     * Get the resource root of this skin
     */
    public String getResourceRoot() throws ModelException {
        return resourceRoot;
    }

    /**
     * Set the resource root of this skin
     */
    public void setResourceRoot(String theResourceRoot)
        throws ModelException {
        resourceRoot = theResourceRoot;
    }

    /**
     * Get the context root of this skin
     */
    public String getContextRoot() throws ModelException {
        return contextRoot;
    }

    /**
     * Set the context root of this skin
     */
    public void setContextRoot(String theContextRoot) {
        contextRoot = theContextRoot;
    }

    /**
     * Determine whether this skin can be used for layouting portal pages
     */
    public boolean isActive() throws ModelException {
        return isActive;
    }

    /**
     * Set whether this skin can be used for layouting portal pages
     */
    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    /**
     * Determine whether this skin is one of the internal supplied skins.
     */
    public boolean isSystem() throws ModelException {
        return isSystem;
    }

    /**
     * Set whether this skin is one of the internal supplied skins.
     */
    public void setSystem(boolean isSystem) {
        this.isSystem = isSystem;
    }

    /**
     * Determine whether this skin is the default for this skintype.
     * If true, this is the skin that should be used if another skin can not be 
     * determined by the portal container.
     */
    public boolean isDefault() throws ModelException {
        return isDefault;
    }

    /**
     * Set whether this skin is the default for this skintype.
     */
    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * Returns the default locale of this skin.
     */
    public Locale getDefaultLocale() throws ModelException {
        return defaultLocale;
    }

    /**
     * Sets the default locale of this skin.
     */
    public void setDefaultLocale(Locale locale) {
        defaultLocale = locale;
    }

    /**
     * @see com.ibm.portal.Localized#getTitle(java.util.Locale)
     */
    public String getTitle(Locale theLocale) {
        // With no locale information, there is no title for any locale.
        if (localeInformation != null) {
            return localeInformation.getTitle(theLocale);
        }

        return null;
    }

    /**
     * @see com.ibm.portal.Localized#getDescription(java.util.Locale)
     */
    public String getDescription(Locale theLocale) {
        // Same null rule as getTitle.
        if (localeInformation != null) {
            return localeInformation.getDescription(theLocale);
        }

        return null;
    }

    /**
     * @see com.ibm.portal.Localized#getLocales()
     */
    public ListModel getLocales() {
        // Returns null rather than an empty model when no locale information was given.
        if (localeInformation != null) {
            return localeInformation.getLocales();
        }

        return null;
    }

    /**
     * Get the creation date of this skin.
     */
    public Date getCreated() {
        return created;
    }

    /**
     * Set the creation date of this skin.
     */
    public void setCreated(Date created) {
        this.created = created;
    }

    /**
     * Get the modification date of this skin.
     */
    public Date getLastModified() {
        return this.lastModified;
    }

    /**
     * Set the modification date of this skin.
     */
    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * @see com.ibm.portal.Identifiable#getObjectID()
     */
    public ObjectID getObjectID() {
        return this.objectID;
    }

    /**
     * Returns ListModel of Strings representing the markup types supported by 
     * this skin.
     */
    public ListModel getMarkups() throws ModelException, DataException {
        // The list starts empty, so a skin reports no markups until setMarkups has been called.
        return ListModelHelper.from(markups);
    }

    /**
     * Adds the markup types of the given ListModel to the markup types 
     * supported by this skin.
     */
    public void setMarkups(ListModel markups)
        throws ModelException {

        // This appends rather than replaces. Calling it twice keeps the markups of both calls, and
        // a markup given again is stored twice. A null iterator counts as no markups, while a null
        // model throws a NullPointerException.
        Iterator markupIterator = markups.iterator();
        if (markupIterator != null) {
            while (markupIterator.hasNext()) {
                this.markups.add(markupIterator.next());
            }
        }
    }

    /**
     * @see com.ibm.portal.admin.Skin#supportsMarkup(java.lang.String)
     */
    public boolean supportsMarkup(String theMarkup) throws ModelException {
        // The match uses equals on the stored elements, so only the exact string matches,
        // including its case.
        return markups.contains(theMarkup);
    }

    /**
     * Determine whether this skin supports a particular markup type.
     */
    public boolean supportsMarkup(Markup theMarkup) throws ModelException {
        // The comparison goes through the markup's string form, so a Markup matches only if its
        // toString equals a stored string. A null markup throws a NullPointerException.
        return this.supportsMarkup(theMarkup.toString());
    }
}
