package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;

import java.util.Collection;
import java.util.Locale;

/**
 * Describes one type of protected resource. Name and numeric ID each identify the type uniquely.
 * The two action masks are longs built by OR-ing action constants, while the type flags are a
 * plain int.
 */
public interface ProtectedResourceTypeDescriptor extends ACResource {

    /**
     * The application unique name of the type.
     * 
     * @param name
     *            The name
     */
    public void setName(String name);

    /**
     * The application unique name of the type.
     * 
     * @return The Unique name.
     */
    public String getName();

    /**
     * The unique Numeric ID of the type
     * 
     * @param id
     *            Numeric ID of the type
     */
    public void setID(int id);

    /**
     * The unique Numeric ID of the type
     * 
     * @return The ID
     */
    public int getID();

    /**
     * What the owner of a private page of this type is allowed to do by default.
     * 
     * @param privateOwnerActions
     *            Set of allowed actions as an OR of the ActionOf' constants
     */
    public void setPrivateOwnerActions(long privateOwnerActions);

    /**
     * What the owner of a private page of this type is allowed to do by default.
     * 
     * @return The mask of allowed actions as an OR of the ActionOf' constants
     */
    public long getPrivateOwnerActions();

    /**
     * The default virtual resource assigned to instances of this type. Assigning a value here will cause instances of
     * this type to <b>not</b> be controlled by the access control engine but instead be delegated to the defined
     * protected resource instance.
     * 
     * @param defaultVirtualResource
     *            External OID of the least common denominator of the set of protected resources. Setting to null
     *            will cause protection to be normal.
     */
    public void setDefaultVirtualResource(ObjectID defaultVirtualResource);

    /**
     * The default virtual resource assigned to instances of this type. Assigning a value here will cause instances of
     * this type to <b>not</b> be controlled by the access control engine but instead be delegated to the defined
     * protected resource instance.
     * 
     * @return External OID of the least common denominator of the set of protected resources.
     */
    public ObjectID getDefaultVirtualResource();

    /**
     * What all users (including the owner) are allowed to do by default when a protected resource of this type is
     * shared.
     * 
     * @param sharedOwnerActions
     *            Set of allowed actions as an OR of the ActionOf' constants
     */
    public void setSharedOwnerActions(long sharedOwnerActions);

    /**
     * What all users (including the owner) are allowed to do by default when a protected resource of this type is
     * shared.
     * 
     * @return The mask of allowed actions as an OR of the ActionOf' constants.
     */
    public long getSharedOwnerActions();

    public void setAggregationType(int aggregationType);

    public int getAggregationType();

    /**
     * This method sets whether the "traverse" action should be included in the default actions
     * 
     * @param supportsTraverse
     *            boolean value indicating whether the default set of actions should include "traverse"
     */
    public void setSupportsTraverse(boolean supportsTraverse);

    /**
     * This method gets whether the default actions will include "traverse"
     * 
     * @return boolean value indicating whether default set of actions includes "traverse"
     */
    public boolean getSupportsTraverse();
    
    /**
     * 
     * Sets the flags for the type.
     * 
     * @param flags
     *                  The flags.
     */
    public void setFlags(int flags);

    /**
     * 
     * Gets the flags for this type.
     * 
     * @return The flags for this type.
     */
    public int getFlags();

    /**
     * Titles and descriptions are keyed by Locale and set separately, so a Locale can have one
     * without the other.
     */
    public Collection<Locale> getLocales();

    public String getTitle(Locale key);

    /**
     * Setting a value for a Locale replaces the value held for that same Locale.
     */
    public void setTitle(Locale key, String value);

    public String getDescription(Locale key);

    public void setDescription(Locale key, String value);

}
