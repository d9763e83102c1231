package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.internal.ResourceTypeData;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Locale;

/**
 * Default ResourceTypeData implementation class.
 */
public class ResourceTypeDataImpl implements ResourceTypeData {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " +
            "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private String resourceTypeName = null;
    private ObjectID OID = null;
    /**
     * titles and descriptions map Locale to String. Both constructors make sure they are never
     * null; the collections below may stay null.
     */
    private Hashtable titles = null;
    private Hashtable descriptions = null;
    private Collection privateOwnerActions = null;
    private Collection sharedOwnerActions = null;
    private Collection inheritsFromResourceTypes = null;
    private Collection validVirtualParents = null;
    private boolean supportsTraversal;
    private int permissionAggregationStrategyType;
    private String defaultParentName = null;
    private Collection applicableActionSets = null;
    private ResourceType resType = null;
    private int uniqueID;
    private Collection locales;

    /**
     * Create a new instance.
     */
    public ResourceTypeDataImpl() {
        // All other fields keep their defaults: null, false and 0.
        titles = new Hashtable(16);
        descriptions = new Hashtable(16);
    }

    /**
     * Create a new instance.
     */
    public ResourceTypeDataImpl(
            String resourceTypeName,
            String defaultParentName,
            ObjectID OID,
            Hashtable titles,
            Hashtable descriptions,
            Collection privateOwnerActions,
            Collection sharedOwnerActions,
            Collection inheritsFromResourceTypes,
            Collection validVirtualParents,
            boolean supportsTraversal,
            int permissionAggregationStrategyType,
            Collection applicableActionSets) {
        this.resourceTypeName = resourceTypeName;
        this.OID = OID;
        // The tables are kept by reference, not copied. Later setTitle and setDescription calls
        // write into the caller's Hashtable, and the collection getters return the stored objects
        // themselves.
        this.titles = titles;
        this.descriptions = descriptions;
        // A null argument is replaced by an empty table. getLocalizedTitle,
        // getLocalizedDescription and toString can then dereference the tables without checks.
        if (this.titles == null) this.titles = new Hashtable(16);
        if (this.descriptions == null) this.descriptions = new Hashtable(16);
        this.privateOwnerActions = privateOwnerActions;
        this.sharedOwnerActions = sharedOwnerActions;
        this.inheritsFromResourceTypes = inheritsFromResourceTypes;
        this.validVirtualParents = validVirtualParents;
        this.supportsTraversal = supportsTraversal;
        this.permissionAggregationStrategyType = permissionAggregationStrategyType;
        this.defaultParentName = defaultParentName;
        this.applicableActionSets = applicableActionSets;
    }

    /**
     * Accessor to ObjectID.
     *
     * @return   an ObjectID
     */
    public ObjectID getOID() {
        return OID;
    }

    /**
     * Accessor to resource type name.
     *
     * @return   resource type name
     */
    public String getResourceTypeName() {
        return resourceTypeName;
    }

    /**
     * Get a localized String representation of the description of this resource type.
     *
     * @param  locale  a Locale to localize the description
     * @return a String describing the resource type
     */
    public String getLocalizedDescription(Locale locale) {
        // Exact key lookup with no fallback from a country locale to its language. It returns null
        // when that locale has no entry, and a null locale throws NullPointerException from
        // Hashtable.
        return (String) descriptions.get(locale);
    }

    /**
     * Get the Collection of resource types that this ResourceTypeDataImpl inherits from.
     * @return  a Collection of resource types
     */
    public Collection getInheritsFromResourceTypes() {
        return inheritsFromResourceTypes;
    }

    /**
     * Get the permission aggregation strategy type.
     * @return the permission aggregation strategy type
     */
    public int getPermissionAggregationMode() {
        return permissionAggregationStrategyType;
    }

    /**
     * Get the Collection of private owner actions this ResourceTypeDataImpl supports.
     *
     * @return   a Collection of private owner actions
     */
    public Collection getPrivateOwnerActions() {
        return privateOwnerActions;
    }

    /**
     * Get the Collection of shared owner actions this ResourceTypeDataImpl supports.
     *
     * @return   a Collection of shared owner actions
     */
    public Collection getSharedOwnerActions() {
        return sharedOwnerActions;
    }

    /**
     * Traversal support
     * @return true if this resource type supports traversal, false otherwise
     */
    public boolean isSupportsTraversal() {
        return supportsTraversal;
    }

    /**
     * Get a localized String representation of the title of this resource type.
     *
     * @param  locale  a Locale to localize the title
     * @return a String representing the resource type
     */
    public String getLocalizedTitle(Locale locale) {
        // Same lookup rules as getLocalizedDescription: exact Locale match, null when absent.
        return (String) titles.get(locale);
    }

    /**
     * Get the valid virtual parents for this resource type.
     *
     * @return   a Collection of valid virtual parents
     */
    public Collection getValidVirtualParents() {
        return validVirtualParents;
    }

    public String toString() {
        StringBuffer buf = new StringBuffer(128);

        buf.append("ResourceTypeName: ");
        buf.append(resourceTypeName);
        buf.append(", ");
        buf.append("ObjectID: ");
        buf.append(OID);
        buf.append(", ");
        buf.append("Title: ");
        buf.append(titles.toString());
        buf.append(", ");
        buf.append("Description: ");
        buf.append(descriptions.toString());
        buf.append(", ");
        // Appends Object.toString, i.e. class name and identity hash code.
        buf.append(super.toString());
        return buf.toString();
    }

    /**
     * Equality uses only OID and resource type name, each null-tolerant. Titles, actions and the
     * other fields are ignored. Any ResourceTypeData implementation can be equal through its
     * getters; other types return false via the ClassCastException.
     */
    public boolean equals(Object obj) {
        ResourceTypeData rtdObj;

        try	 {
            rtdObj = (ResourceTypeData) obj;
        } catch(ClassCastException e) {
            return false;
        }

        if (OID == null) {
            if (rtdObj.getOID() != null) {
                return false;
            }
        } else if (!OID.equals(rtdObj.getOID())) {
            return false;
        }

        if (getResourceTypeName() == null) {
            if (rtdObj.getResourceTypeName() != null) {
                return false;
            }
        } else if (!getResourceTypeName().equals(rtdObj.getResourceTypeName())) {
            return false;
        }

        return true;
    }

    /**
     * OR-combines the two hashes, e.g. 0b0101 | 0b0011 = 0b0111. Objects equal by OID and name
     * therefore get equal hashes.
     */
    public int hashCode() {
        int hash = 0;

        if (OID != null) {
            hash |= OID.hashCode();
        }

        if (resourceTypeName != null) {
            hash |= resourceTypeName.hashCode();
        }

        return hash;
    }

    /**
     * Set the resource type name.
     * @param resourceType name of type
     */
    public void setResourceTypeName(String resourceType) {
        // Changing the name or OID changes equals and hashCode. An instance already held in a
        // hash-based collection is then not found under its new value.
        resourceTypeName = resourceType;
    }

    /**
     * Set the localized (for the specified locale) description of this resource type.
     * @param locale   the Locale containing the language and string format
     * @param description the String describing the resource type
     */
    protected void setDescription(Locale locale, String description) {
        // Hashtable rejects null keys and values, so a null locale or description throws
        // NullPointerException.
        descriptions.put(locale, description);
    }

    /**
     * Set the Collection of resource types that this ResourceTypeDataImpl inherits from.
     * @param resourceTypes  the Collection to set
     */
    protected void setInheritsFromResourceTypes(Collection resourceTypes) {
        inheritsFromResourceTypes = resourceTypes;
    }

    /**
     * Set the resource type ObjectID.
     *
     * @param oid the ObjectID to set
     */
    protected void setOID(ObjectID oid) {
        this.OID = oid;
    }

    /**
     * Set the permission aggregation strategy type.
     * @param strategyType the permission aggregation strategy type
     */
    protected void setPermissionAggregationMode(int strategyType) {
        permissionAggregationStrategyType = strategyType;
    }

    /**
     * Set the Collection of private owner actions this ResourceTypeDataImpl supports.
     *
     * @param actions the Collection of private owner actions
     */
    protected void setPrivateOwnerActions(Collection actions) {
        privateOwnerActions = actions;
    }

    /**
     * Set the Collection of shared owner actions this ResourceTypeDataImpl supports.
     *
     * @param actions the Collection of shared owner actions
     */
    protected void setSharedOwnerActions(Collection actions) {
        sharedOwnerActions = actions;
    }

    /**
     * Set whether this resource type supports traversal.
     *
     * @param traversalPoint the flag indicating traversal support
     */
    protected void setSupportsTraversal(boolean traversalPoint) {
        supportsTraversal = traversalPoint;
    }

    /**
     * Set the localized (for the specified locale) title of this resource type.
     * @param locale   the Locale containing the language and string format
     * @param title the String representing the resource type
     */
    protected void setTitle(Locale locale, String title) {
        // Same null rules as setDescription: neither locale nor title may be null.
        titles.put(locale, title);
    }

    /**
     * Set the valid virtual parents of this resource type
     *
     * @param validVirtualParents a Collection of valid virtual parents
     */
    protected void setValidVirtualParents(Collection validVirtualParents) {
        this.validVirtualParents = validVirtualParents;
    }

    /**
     * Get the default parent for this resource type.
     * @return   the parent
     */
      public String getDefaultParentName() {
          return defaultParentName;
      }

      /** Set the default parent.
       * @param parent the default parent
       */
      protected void setDefaultParentName(String parent) {
          this.defaultParentName = parent;
      }

    /**
     * Get the Collection of action sets applicable to this ResourceTypeDataImpl.
     *
     * @return   a Collection of applicable action sets
     */
      public Collection getApplicableActionSets() {
          return applicableActionSets;
      }

    /**
     * Set the Collection of action sets applicable to this ResourceTypeDataImpl.
     *
     * @param as the Collection to set
     */
        protected void setApplicableActionSets(Collection as){
            applicableActionSets = as;

        }

    /**  Returns the resource type for a given resourcetypedata object
     */
        public ResourceType getResourceType() {
          return resType;
        }

    public ObjectType getObjectType() {
        return getResourceType();
    }

    /**
     * The resource type, unique ID and locales are never set by either constructor. They stay
     * null, 0 and null until their setters run.
     */
    protected void setResourceType(ResourceType type) {
        this.resType = type;
    }

    public int getUniqueID() {
        return uniqueID;
    }

    protected void setUniqueID(int newUniqueID) {
        uniqueID = newUniqueID;
    }

    /**
     * Stored by reference; getLocales returns null until this is called.
     */
    protected void setLocales(Collection availableLocales) {
     locales = availableLocales;
    }

    public Collection getLocales() {
     return locales;
    }

}
