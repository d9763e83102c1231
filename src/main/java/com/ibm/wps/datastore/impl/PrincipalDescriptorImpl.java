/*
 * Holds a principal, either a user or a group, with a lower-cased name, logout flag, last login
 * time and a lazily loaded map of navigational states keyed by lower-cased markup name. setName
 * marks the name dirty until clean resets the flag, which isName_dirty reports. Navigational state
 * reads and writes first ask the persister to load any placeholder entry. delete notifies
 * deregistration listeners before the parent delete runs.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.PrincipalDescriptor;
import com.ibm.wps.datastore.ac.SilentPrincipalDeregisteredListener;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;

/**
 * Descriptor of a principal (user or group).
 */
public class PrincipalDescriptorImpl extends ResourceImpl implements PrincipalDescriptor, Serializable {

    private static final long serialVersionUID = 2510836698394764462L;

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " + "5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Corp.";

    private String name;
    /**
     * Set by setName and reset only by clean.
     */
    private boolean name_dirty = false;
    /**
     * Defaults to USER; the constructors that take a type accept only USER or USER_GROUP.
     */
    private ResourceType resourceType = ResourceType.USER;
    private boolean hasLoggedOut = true;
    /**
     * Milliseconds since the epoch; it is 0 until set, so getLastLoginTime then returns the epoch.
     */
    private long lastLoginTime = 0;
    /**
     * Keys are markup names in lower case; values may be placeholders until they are read through
     * the persister.
     */
    private DependantMap markupData = new LazyMarkupDataMap();


    public void clean() {
        name_dirty = false;
    }

    /**
     * @see java.lang.Object#equals(Object)
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof PrincipalDescriptorImpl)) {
            return false;
        }

        // Beyond the parent's fields, the name, type, logout flag, login time and navigational
        // state map must all match.
        PrincipalDescriptorImpl other = (PrincipalDescriptorImpl) obj;

        // Call super class equals method...
        return super.equals(obj)

        /* local data... */&& equal(name, other.getName()) && resourceType == other.getResourceType() && hasLoggedOut == other.hasLoggedOut() && lastLoginTime == other.getLastLoginTimeAsLong() && equal(markupData, other.markupData);
    }

    /**
     * Overrides the super class behaviour to send an event to interested listeners.
     * @see com.ibm.wps.datastore.impl.ResourceImpl#delete()
     */
    public void delete() throws DataBackendException, ConcurrentModificationException {
        // Listeners are told only for a descriptor that already has an ObjectID, and they are told
        // before the parent delete runs.
        if (this.getObjectID() != null) {
            SilentPrincipalDeregisteredListener lsnr = getSilentPrincipalDeregisteredListener();
            lsnr.principalDeregistered(this.getObjectID());
        }
        super.delete();
    }

    private SilentPrincipalDeregisteredListener getSilentPrincipalDeregisteredListener() {
        return (SilentPrincipalDeregisteredListener) EventBroker.getTrigger(SilentPrincipalDeregisteredListener.class);
    }

    /**
     * Leaves the type at USER and the name null.
     */
    PrincipalDescriptorImpl(PrincipalDescriptorPersister persister) {
        super(persister);
    }


    public PrincipalDescriptorImpl(PrincipalDescriptorPersister persister, ResourceType resourceType) {
        this(persister);

        // Any type other than USER or USER_GROUP, null included, is rejected before the type is
        // stored.
        if (resourceType != ResourceType.USER && resourceType != ResourceType.USER_GROUP) {
            throw new IllegalArgumentException("'" + resourceType + "' is not a valid type for a principal!");
        }
        this.resourceType = resourceType;
    }


    public PrincipalDescriptorImpl(final PrincipalDescriptorPersister persister, final String name, final ResourceType resourceType) {
        this(persister, resourceType);
        // The type is checked before the name, so an invalid type fails first even when the name
        // is valid.
        setName(name);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        if (name == null || name.length() == 0) {
            throw new java.lang.IllegalArgumentException("Name must not be null or empty String!");
        }
        else {
            // convert name to lower case
            this.name = name.toLowerCase();

            // Names are stored in lower case, for example "Alice" becomes "alice", and every
            // successful call marks the name dirty even if the value did not change.
            this.name_dirty = true;
        }
    }

    public ResourceType getResourceType() {
        return resourceType;
    }

    /** 
     * 
     * @see com.ibm.wps.datastore.Resource#setObjectID(ObjectID)
     */
    @Override
    public void setObjectID(ObjectID objectID) {
        // Make sure the Principal ObjectID has the right ResourceType
        checkMultipleResourceTypes(objectID, new ResourceType[] {
                ResourceType.USER,
                ResourceType.USER_GROUP });

        // Store it
        this.objectID = objectID;

    }

    public void setResourceType(ResourceType resourceType) {
        // Unlike the constructors, this setter stores any type without checking it.
        this.resourceType = resourceType;
    }

    public boolean hasLoggedOut() {
        return hasLoggedOut;
    }

    public void setLoggedOut(boolean hasLoggedOut) {
        this.hasLoggedOut = hasLoggedOut;
    }

    public Date getLastLoginTime() {
        // A new Date is built on each call, so changing the returned object does not affect this
        // descriptor.
        return new Date(lastLoginTime);
    }

    public long getLastLoginTimeAsLong() {
        return lastLoginTime;
    }

    public void setLastLoginTime(long loginTime) {
        lastLoginTime = loginTime;
    }

    public boolean isName_dirty() {
        return name_dirty;
    }

    public Collection getNavigationalStates() {

        return markupData.getCleanedSelectors();

    }

    public void removeNavigationalState(String aMarkup) {

        // Keys are lower-cased as in setNavigationalState, so "HTML" removes the entry stored
        // under "html"; a null markup throws NullPointerException.
        markupData.remove(aMarkup.toLowerCase());

    }

    public void removeNavigationalStates() {

        markupData.clear();

    }

    public String getNavigationalState(String aMarkup) {

        // A placeholder entry is first loaded through the persister, which receives the markup as
        // passed; if that load returns null, this method returns null.
        if (LazyMarkupDataMapping.isPlaceholder(markupData.get(aMarkup.toLowerCase())))
            if (((PrincipalDescriptorPersister) persister).readLazyDependant(0, this, aMarkup) == null) {
                return null;
            }

        return (String) markupData.get(aMarkup.toLowerCase());
    }

    public void setNavigationalState(String aMarkup, String aNavState) {

        if (aNavState == null)
            throw new IllegalArgumentException("The parameter \"aNavState\" must not be null.");

        // If the entry is a placeholder that cannot be loaded, the new state is dropped without an
        // error.
        if (LazyMarkupDataMapping.isPlaceholder(markupData.get(aMarkup.toLowerCase()))) 
            if (((PrincipalDescriptorPersister) persister).readLazyDependant(0, this, aMarkup) == null)
                return;

        markupData.put(aMarkup.toLowerCase(), aNavState);
    }


    public DependantMap getMarkupData() {
        return markupData;
    }

}
