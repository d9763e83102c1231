package com.ibm.wps.command.composition;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.datastore.PageInstance;

import java.io.Serializable;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;

/**
 * This class is a limited representation of a PageInstance.
 * It exposes read-only, bean-like accessors to the underlying
 * PageInstance.<br>
 * <br>
 */
public class LimitedCompositionStub implements Serializable {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
                                            "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted " +
                                            "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with " +
                                            "Example Vendor.";

    // PageInstance used as the source of information for this stub
    private PageInstance iPageInstance = null;

    /**
     * This constructor is package protected.
     *
     * @param underlyingPageInstance com.ibm.wps.datastore.PageInstance
     */
    LimitedCompositionStub(PageInstance underlyingPageInstance) throws CommandException {

        // Null is rejected so the accessors never need to check the wrapped page.
        if (underlyingPageInstance == null) {
            throw new CommandException(null, "LimitedCompositionStub: Parameter contains null reference.");
        }
        iPageInstance = underlyingPageInstance;
    }

    /**
     * This method returns the PageInstance upon which this stub is based.
     *
     * @return com.ibm.wps.datastore.PageInstance
     */
    PageInstance getPageInstance() {
        return iPageInstance;
    }

    /**
     * Equality delegates to the wrapped PageInstance. Null or other types give false.
     */
    public boolean equals(Object aObject) {

        boolean result = false;

        if (aObject instanceof LimitedCompositionStub) {

            result = iPageInstance.equals(((LimitedCompositionStub)aObject).getPageInstance());
        }
        return result;
    }

    /**
     * Hash code delegates to the wrapped PageInstance, consistent with equals.
     */
    public int hashCode() {
        return iPageInstance.hashCode();
    }

    /**
     * Not supported; always returns null.
     */

    public String getName() {

        // Name and owner are not exposed and always come back null.
        return null;
    }

    /**
     * Return ObjectKey of this LimitedCompositionStub.
     *
     * @see     ObjectKey
     * @return  com.ibm.wps.command.ObjectKey
     */
    public ObjectKey getObjectKey() {
        return ObjectKey.getObjectKey(iPageInstance.getObjectID());
    }

    /**
     * Return ObjectKey of the parent of this PageInstance.
     *
     * @see     ObjectKey
     * @return  com.ibm.wps.command.ObjectKey
     */
    public ObjectKey getParentObjectID() {
        // The key is derived from the parent's object ID, despite the method name.
        return ObjectKey.getObjectKey(iPageInstance.getParentObjectID());
    }

    /**
     * Return ObjectKey of the skin of this PageInstance.
     *
     * @see ObjectKey
     */
    public ObjectKey getSkinKey() {
        return ObjectKey.getObjectKey(iPageInstance.getSkinObjectID());
    }

    /**
     * Returns the title of this PageInstance for the given locale.
     */
    public String getTitle(Locale aLocale) {
        // Unlike the component stub, titles and descriptions are passed through for the given
        // locale.
        return iPageInstance.getTitle(aLocale);
    }

    /**
     * Returns the markups of this PageInstance.
     */
    public Enumeration getMarkups() {
        return iPageInstance.getMarkups();
    }

    /**
     * Returns the locales of this PageInstance.
     */
    public Enumeration getLocales() {
        return iPageInstance.getLocales();
    }

    /**
     * Returns the parameter names of this PageInstance.
     */
    public Enumeration getAttributesNames() {
        return iPageInstance.getParameterNames();
    }

    /**
     * Return the the value of the specific attribute named by name.
     *
     * @param   name    key of the value to find.
     * @return  java.lang.String
     */
    public String getAttributesValue(String name) {
        return iPageInstance.getParameterValue(name);
    }

    /**
     * Returns the description of this PageInstance for the given locale.
     */
    public String getDescription(Locale aLocale) {
        return iPageInstance.getDescription(aLocale);
    }

    /**
     * Not supported; always returns null.
     *
     * @return String representation of the owner/user ID.
     */
    public String getOwnerID() {
        return null;
    }

    /**
     * This getter returns the date of the last modification of this PageInstance.
     *
     * @return java.util.Date
     */
    public Date getLastModified() {
        // Cloned so the caller cannot mutate the page's stored date. A null date would throw.
        return (Date)iPageInstance.getLastModified().clone();
    }

    /**
     * This getter returns the creation date of this PageInstance.
     *
     * @return java.util.Date
     */
    public Date getCreated() {
        return (Date)iPageInstance.getCreated().clone();
    }

    /**
     * Return the activity state of this PageInstance to determine if it is activated.
     *
     * @return  boolean     true = activated
     */
    public boolean isActive() {
        return iPageInstance.isActive();
    }

    /**
     * Return whether this PageInstance is a system page.
     *
     * @return  boolean     true = system page
     */
    public boolean isSystem() {
        return iPageInstance.isSystem();
    }

    /**
     * Return whether this PageInstance is implicit.
     *
     * @return  boolean     true = implicit collection page
     */
    public boolean isImplicit() {
        return iPageInstance.isImplicit();
    }

    /**
     * Return whether this PageInstance is explicit.
     *
     * @return  boolean     true = explicit collection page
     */
    public boolean isExplicit() {
        return iPageInstance.isExplicit();
    }

    /**
     * Returns true if this PageInstance supports the given markup otherwise returns false.
     *
     * @param aMarkup markup
     * @return true if this Instance supports the given markup otherwise returns false
     */
    public boolean supportsMarkup(String aMarkup) {
        return iPageInstance.supportsMarkup(aMarkup);
    }
}
