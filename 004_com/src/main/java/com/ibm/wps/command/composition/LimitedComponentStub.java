package com.ibm.wps.command.composition;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.util.ObjectID;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;

/**
 * This class is a limited representation of a ComponentInstance.
 * It exposes read-only, bean-like accessors to the underlying
 * ComponentInstance.<br>
 * <br>
 */
public class LimitedComponentStub implements Serializable {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
                                            "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted " +
                                            "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with " +
                                            "Example Vendor.";

    // ComponentInstance used as the source of information for this stub
    private ComponentInstance iComponentInstance = null;

    /**
     * This constructor is package protected.
     *
     * @param   underlyingComponentInstance the ComponentInstance to wrap
     * @exception   CommandException    if the parameter is null
     */
    LimitedComponentStub(ComponentInstance underlyingComponentInstance) throws CommandException {

        // Null is rejected here, so every accessor can use the wrapped instance without a null
        // check.
        if (underlyingComponentInstance == null) {
            throw new CommandException(null, "LimitedComponentStub: Parameter contains null reference.");
        }
        iComponentInstance = underlyingComponentInstance;
    }

    /**
     * This method returns the ComponentInstance upon which this stub is based.
     *
     * @return   com.ibm.wps.datastore.ComponentInstance    the wrapped instance
     */
    ComponentInstance getComponentInstance() {

        return iComponentInstance;
    }

    /**
     * Two stubs are equal when their wrapped instances are equal. Null or any other type gives
     * false.
     */
    public boolean equals(Object aObject) {

        boolean result = false;

        if (aObject instanceof LimitedComponentStub) {

            result = iComponentInstance.equals(((LimitedComponentStub)aObject).getComponentInstance());
        }

        return result;
    }

    /**
     * The hash code is that of the wrapped instance, matching equals.
     */
    public int hashCode() {

        return iComponentInstance.hashCode();
    }

    /**
     * Not supported; always returns null.
     */

    public String getName() {

        // The stub deliberately withholds names, titles, descriptions, keywords and locales.
        // Callers must expect null from these.
        return null;
    }

    /**
     * Return ObjectKey of this LimitedComponentStub.
     *
     * @see     ObjectKey
     * @return  com.ibm.wps.command.ObjectKey
     */
    public ObjectKey getObjectKey() {

        // Each call builds the key from the instance's object ID.
        return ObjectKey.getObjectKey(iComponentInstance.getObjectID());
    }

    /**
     * Return ObjectKey of the parent of this ComponentInstance.
     *
     * @see     ObjectKey
     * @return  com.ibm.wps.command.ObjectKey
     */
    public ObjectKey getParentObjectID() {

        // The key is derived from the parent's object ID, despite the method name.
        return ObjectKey.getObjectKey(iComponentInstance.getParentObjectID());
    }

    /**
     * Return ObjectKey of the skin of this ComponentInstance.
     *
     * @see ObjectKey
     */
    public ObjectKey getSkinKey() {

        return ObjectKey.getObjectKey(iComponentInstance.getSkinObjectID());
    }

    /**
     * Not supported; always returns null.
     */
    public String getTitle(Locale aLocale) {

        return null;
    }

    /**
     * Not supported; always returns null.
     */
    public String determineTitle(Locale aLocale) {

        return null;
    }

    /**
     * Not supported; always returns null.
     */
    public String getShortTitle(Locale aLocale) {

        return null;

    }

    /**
     * Not supported; always returns null.
     */
    public String determineShortTitle(Locale aLocale) {

        return null;
    }

    /**
     * Not supported; always returns null.
     */
    public String getDescription(Locale aLocale) {

        return null;
    }

    /**
     * Not supported; always returns null.
     */
    public String determineDescription(Locale aLocale) {

        return null;
    }

    /**
     * Not supported; always returns null.
     */
    public String getKeywords(Locale aLocale) {

        return null;
    }

    /**
     * Not supported; always returns null.
     */
    public String determineKeywords(Locale aLocale) {

        return null;
    }

    /**
     * Returns the markups of this ComponentInstance.
     */
    public Collection getMarkups() {

        // Returns what the instance returns, without copying.
        return iComponentInstance.getMarkups();
    }

    /**
     * Not supported; always returns null.
     */
    public Enumeration getLocales() {

        return null;
    }

    /**
     * Returns the parameter names of this ComponentInstance.
     */
    public Enumeration getAttributesNames() {

        // Attributes are the instance's parameters under another name.
        return iComponentInstance.getParameterNames();
    }

    /**
     * Return the the value of the specific attribute named by name.
     *
     * @param   name    key of the value to find.
     * @return  java.lang.String
     */
    public String getAttributesValue(String name) {

        return iComponentInstance.getParameterValue(name);
    }

    /**
     * This getter returns the date of the last modification of this ComponentInstance.
     *
     * @see Date
     * @see ComponentInstance#getLastModified()
     * @return java.util.Date
     */
    public Date getLastModified() {
        // A clone is returned so callers cannot change the instance's date. A null date would
        // throw here.
        return (Date)iComponentInstance.getLastModified().clone();
    }

    /**
     * This getter returns the creation date of this ComponentInstance.
     *
     * @see Date
     * @see ComponentInstance#getCreated()
     * @return java.util.Date
     */
    public Date getCreated() {
        return (Date)iComponentInstance.getCreated().clone();
    }

    /**
     * Return the activity state of this ComponentInstance to determine if it is activated.
     *
     * @return  boolean     true = activated
     */
    public boolean isActive() {

        return iComponentInstance.isActive();
    }

    /**
     * Returns true if this ComponentInstance supports the given markup otherwise returns false.
     *
     * @see ComponentInstance#supportsMarkup(String)
     * @param aMarkup markup
     * @return true if this Instance supports the given markup otherwise returns false
     */
    public boolean supportsMarkup(String aMarkup) {

        return iComponentInstance.supportsMarkup(aMarkup);
    }

    /**
     * Returns an ObjectKey representing the Composition in which this ComponentInstance is
     * presently a member.
     *
     * @see ObjectKey
     * @return ObjectKey key of the parent Composition.
     */
    public ObjectKey getCompositionReference() throws CommandException {

        // The key refers to the composition the instance currently belongs to.
        return ObjectKey.getObjectKey(iComponentInstance.getCompositionReference());
    }


    /**
     * This method returns the ObjectID of this ComponentInstance.
     *
     * @see ComponentInstance#getObjectID()
     * @see     ObjectKey
     * @return com.ibm.wps.util.ObjectID
     */
    public ObjectID getObjectID() {

        return (ObjectID)iComponentInstance.getObjectID();
    }
}
