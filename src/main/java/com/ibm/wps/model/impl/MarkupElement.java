/*
 * Presents a stored MarkupDescriptor as a Markup node of an administrable model, answering most
 * getters by delegating to the descriptor. The Language overloads convert to a Locale, and on any
 * exception they log a message and return null. getLocales filters the model's language list down
 * to the descriptor's locales. The Reloadable methods let MapReloader.reload match this element to
 * a fresh descriptor by ObjectID, swap it in, or clear it so the element is dropped from the list.
 * Equality and hash code both follow the ObjectID.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Language;
import com.ibm.portal.admin.Markup;
import com.ibm.wps.datastore.MarkupDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.factory.ModelType;

import java.util.Date;
import java.util.Locale;

/**
 * Implementation of Markup
 * 
 */
public class MarkupElement extends AbstractNode implements Markup, Reloadable {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, "
        + "5724-E76, 5655-R17, and 5655-M44, "
        + "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The MarkupDescriptor implementation
     */
    private MarkupDescriptor iInstance;

    /**
     * Standard constructor
     * 
     * @param model
     *            related model
     * @param mupd
     *            markup descriptor
     */
    public MarkupElement(AdministrableModel model, MarkupDescriptor mupd) {
        super(model);
        // Every getter reads this descriptor, so after removeObject they throw
        // NullPointerException until setObject or reload supplies a new one.
        iInstance = mupd;
    }

    /**
     * Sets the MarkupDescriptor
     * 
     * @param mupDescriptor
     *            the new MarkupDescriptor
     */
    public void reload(MarkupDescriptor mupDescriptor) {
        // Same effect as setObject but typed; the element keeps its identity while its data is
        // replaced.
        iInstance = mupDescriptor;
    }

    /**
     * @see com.ibm.portal.Model#getName()
     */
    public String getName() {
        return iInstance.getName();
    }

    /**
     * @see com.ibm.portal.Model#isActive()
     */
    public boolean isActive() {
        return iInstance.isActive();
    }

    /**
     * @see com.ibm.portal.admin.Markup#getCharset(Locale)
     */
    public String getCharset(Locale locale) {
        return iInstance.getCharset(locale);
    }

    /**
     * @see com.ibm.portal.admin.Markup#getCharset(Language)
     */
    public String getCharset(Language language) {
        try {
            // Any exception, including one from a null language, is caught; it is logged at level
            // 110 only when the logger has that level enabled, and null is returned.
            return getCharset(language.getLocale());
        } catch (Exception e) {
            final Logger logger = LogManager.getLogManager().getLogger(MarkupElement.class);
            if (logger.isLogging(110))
                logger.message(110, "MarkupElement.getCharset", ModelMessages.LOGEXCP_0, e);
        }
        return null;
    }

    /**
     * @see com.ibm.portal.admin.Markup#getTitle(Language)
     */
    public String getTitle(Language language) {
        try {
            // Handled like getCharset(Language): a failure becomes a logged message and a null
            // title.
            return getTitle(language.getLocale());
        } catch (Exception e) {
            final Logger logger = LogManager.getLogManager().getLogger(MarkupElement.class);
            if (logger.isLogging(110))
                logger.message(110, "MarkupElement.getTitle", ModelMessages.LOGEXCP_0, e);
        }
        return null;
    }

    /**
     * @see com.ibm.portal.admin.Markup#getMimeType()
     */
    public String getMimeType() {
        return iInstance.getMimeType();
    }

    /**
     * @see com.ibm.portal.admin.Markup#getDefaultCharset()
     */
    public String getDefaultCharset() {
        return iInstance.getDefaultCharset();
    }

    /**
     * @see com.ibm.portal.admin.Markup#getTitle(Locale)
     */
    public String getTitle(Locale locale) {
        return iInstance.getTitle(locale);
    }

    /**
     * @see com.ibm.portal.Resource#getCreated()
     */
    public Date getCreated() {
        return iInstance.getCreated();
    }

    /**
     * @see com.ibm.portal.Resource#getLastModified()
     */
    public Date getLastModified() {
        return iInstance.getLastModified();
    }

    /**
     * @see com.ibm.portal.Resource#getObjectID()
     */
    public ObjectID getObjectID() {
        return iInstance.getObjectID();
    }

    /**
     * @see com.ibm.portal.Model#getDescription(Locale)
     */
    public String getDescription(Locale locale) {
        // Descriptions are not provided; null for every locale.
        return null;
    }

    /**
     * @see com.ibm.portal.Model#getDescription(Language)
     */
    public String getDescription(Language language) {
        return null;
    }

    /**
     * @see com.ibm.portal.admin.Markup#getLocales()
     */
    public ListModel<Locale> getLocales() {
        try {
            // Filters the language model down to the descriptor's locales. A ModelException is
            // logged and the method returns null.
            LanguageCollector collector = new LanguageCollector( iInstance.getLocales() );
            ((AdministrableModel) getListModel(ModelType.LANGUAGE)).apply(collector);
            // The collector, filled by apply over the language model, is itself the returned list.
            return collector;
        } catch (ModelException e) {
            final Logger logger = LogManager.getLogManager().getLogger(MarkupElement.class);
            if (logger.isLogging(110))
                logger.message(110, "MarkupElement.getLocales", ModelMessages.LOGEXCP_0, e);
        }
        return null;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return iInstance.getName();
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        if (obj instanceof Markup) {
            // Any Markup implementation with the same ObjectID is equal, matching hashCode below;
            // objects of other types are never equal.
            return ((Markup) obj).getObjectID().equals( getObjectID() );
        }
        return false;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        return getObjectID().hashCode();
    }

    /**
     * @see com.ibm.wps.model.impl.Reloadable#setObject(Object)
     */
    public void setObject(Object obj) {
        // Called by MapReloader.reload with the matching descriptor; a non-descriptor argument
        // throws ClassCastException.
        iInstance = (MarkupDescriptor) obj;
    }

    /**
     * @see com.ibm.wps.model.impl.Reloadable#hasRemoved()
     */
    public boolean hasRemoved() {
        // True once removeObject has run or setObject was given null; MapReloader.reload then
        // removes the element from its list.
        return iInstance == null;
    }

    /**
     * @see com.ibm.wps.model.impl.Reloadable#removeObject()
     */
    public void removeObject() {
        iInstance = null;
    }

    /**
     * @see com.ibm.wps.model.impl.Reloadable#compare(java.lang.Object)
     */
    public boolean compare(Object obj) {
        // Matches by ObjectID, so a reloaded descriptor with changed data still pairs with this
        // element; MapReloader only passes entries that are not null.
        return iInstance.getObjectID().equals( ((MarkupDescriptor) obj).getObjectID() );
    }
}
