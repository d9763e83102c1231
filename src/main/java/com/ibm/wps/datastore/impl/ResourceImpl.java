package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.Resource;
import com.ibm.wps.util.ObjectIDUtils;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.StringUtils;

import java.util.Date;

/**
 * This is the common base class for the implementation of all resources. It
 * handles storing and deleting.
 */
public abstract class ResourceImpl implements Resource, Cloneable
{
    /**
     * Base for stored resources: keeps object ID, stored flag and timestamps, and passes store and
     * delete to the persister. The persister must be set before store, delete or setObjectID with
     * a non-null ID.
     */
    private static final String     COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Constructor with object ID
     */
    public ResourceImpl(final ObjectID aOID)
    {
        // The persister stays unset here, and the ID is not checked against any resource type.
        objectID = aOID;
    }

    /**
     * Constructor with persister
     */
    public ResourceImpl(final ResourcePersister persister)
    {
        // The object ID stays null until it is set or assigned on store.
        setPersister(persister);
    }
    
    /**
     * Constructor without persister
     */
    public ResourceImpl()
    {
        //deliberately empty
    }

    public void setPersister(final ResourcePersister persister)
    {
        this.persister = persister;
    }
    
    /**
    *
    * Test if the Resource already exists in the Database.
    *
    * @return boolean true if it already exists in the Database.
    *
    */
    public boolean existsInDB() 
    {
        return existsInDB;
    }
    
    /**
    *
    * Set whether the Resource already exists in the Database or not.
    * Note: Care must be taken when using this method.
    * 
    *
    */
    public void setExistsInDB(boolean existsInDB)
    {
        // checkIsStored rejects resources whose flag is false, and equals compares this flag.
        this.existsInDB = existsInDB;
    }

    public ObjectID getObjectID()
    {
        return objectID;
    }

    public Date getLastModified()
    {
        // A new Date is built on each call, so changing the returned Date never alters the stored
        // millisecond value.
        return new Date(lastModified);
    }

    public long getLastModifiedAsLong()
    {
        return lastModified;
    }

    public Date getCreated()
    {
        return new Date(created);
    }

    public long getCreatedAsLong()
    {
        return created;
    }

    /**
     * Set the objectID for this object.
     */
    public void setObjectID(ObjectID oid)
    {
        if (oid != null)
        {
            // A null ID is taken without a check and clears the ID. A non-null ID must match the
            // resource type of the persister's mapping, or IllegalArgumentException is thrown.
            checkResourceType(oid, persister.theMapping.getResourceType());
        }
        objectID = oid;
    }

    public void setCreated(final Date created)
    {
        // Only the milliseconds are kept; a null Date throws NullPointerException.
        this.created = created.getTime();
    }

    public void setCreatedAsLong(final long created)
    {
        this.created = created;
    }

    public void setLastModified(final Date lastModified)
    {
        this.lastModified = lastModified.getTime();
    }

    public void setLastModifiedAsLong(final long lastModified)
    {
        this.lastModified = lastModified;
    }

    public void store() throws DataBackendException, ConcurrentModificationException
    {
        persister.store(this);
    }

    /**
     * Stores this resource again, which writes a new modification timestamp.
     */
    public void touch() throws DataBackendException, ConcurrentModificationException
    {
        store();
    }

    public void delete() throws DataBackendException, ConcurrentModificationException
    {
        persister.delete(this);
    }

    protected void checkIsStored(Resource aResource)
    {
        if (aResource == null)
        {
            // Both checks throw IllegalArgumentException: first for null, then for a resource
            // whose existsInDB flag is false.
            throw new IllegalArgumentException("BackendObject must not be null!");
        }
        if (!(aResource.existsInDB()))
        {
            throw new IllegalArgumentException("The BackendObject has to be stored first!");
        }
    }

    public void clean()
    {
        //do nothing
    }

    /**
     * reset the identifier of the object so that it could be persisted as a new
     * Persistent object in the database.
     */

    public void resetIdentifier()
    {
        // Created and lastModified are kept; only identity and the stored flag are cleared.
        objectID = null;
        existsInDB = false;
    }

    /**
     * plain old data objects implement this interface.
     */
    public static interface PreferenceDO
    {
        /**
         * return the collection of preferences associated with this object.
         * 
         * @return See abstract
         */
        public DependantMap getPreferenceData();
    }

    /**
     * plain old data objects implement this interface.
     */
    public static interface MarkupDO
    {
        /**
         * return the markup data associated with this object.
         * 
         * @return See abstract
         */
        public DependantMap getMarkupData();
    }

    /**
     * plain old data objects implement this interface.
     */
    public static interface LocaleDO
    {
        /**
         * return localeData
         * 
         * @return See abstract
         */
        public DependantMap getLocaleData();
    }

    /**
     * plain old data objects implement this interface.
     */
    public static interface ParameterDO
    {
        /**
         * return parameterData
         * 
         * @return See abstract
         */
        public DependantMap getParameterData();
    }

    /**
     * plain old data objects implement this interface.
     */
    public static interface MetaDataDO
    {
        /**
         * return metaData
         * 
         * @return See abstract
         */
        public DependantMap getMetaData();
    }

    /**
     * Null-safe equality test between two objects.
     * 
     * @param obj1
     *                   first object, may be null.
     * @param obj2
     *                   second object, may be null.
     * @return boolean result of the test. true if both are null or equal.
     */
    public static final boolean equal(Object obj1, Object obj2)
    {
        if (obj1 == null)
        {
            return obj2 == null;
        }
        // Relies on obj1.equals handling a null argument by returning false.
        return obj1.equals(obj2);
    }

    public boolean equals(Object obj)
    {
        if (!(obj instanceof ResourceImpl))
        {
            return false;
        }

        ResourceImpl other = (ResourceImpl) obj;
        // The persister is not compared. existsInDB is compared but not hashed, which keeps equal
        // objects at equal hash codes.
        return (equal(objectID, other.getObjectID()) && (existsInDB == other.existsInDB()) && ((created == other.getCreatedAsLong())
                && (lastModified == other.lastModified)));

    }

    protected static final int hashValue(Object a)
    {
        return a == null ? 0 : a.hashCode();
    }

    protected static final int hashValue(long a)
    {
        // Folds 64 bits into 32 by XOR of low and high halves, e.g. 0x100000002 gives 2 ^ 1 = 3,
        // the same value as Long.hashCode.
        return ((int) (a)) ^ ((int) (a >> 32));
    }

    protected static void newLine(StringBuffer buffer)
    {
        buffer.append(StringUtils.lineSeparator);
    }

    protected static void printOID(ObjectID oid, StringBuffer buf)
    {
        ObjectIDUtils.dump(oid, buf);
    }

    public int hashCode()
    {
        return hashValue(objectID) ^ hashValue(created) ^ hashValue(lastModified);
    }

    public String toString()
    {
        StringBuffer buf = new StringBuffer(super.toString());
        newLine(buf);
        toStringBuffer(buf);
        return buf.toString();
    }

    public void toStringBuffer(StringBuffer buf)
    {
        buf.append("\tobjectID: ");
        printOID(objectID, buf);
        newLine(buf);
        buf.append("\tcreated: ").append(created);
        newLine(buf);
        buf.append("\tlastModified: ").append(lastModified);
        newLine(buf);
    }

    public Object clone()
    {
        try
        {
            // Shallow copy: persister and object ID are shared with the copy, and subclasses
            // replace their own mutable fields.
            ResourceImpl newResourceImpl = (ResourceImpl) super.clone();
            //persister does not have to be cloned
            return newResourceImpl;
        }
        catch (CloneNotSupportedException e)
        {
            //this shouldn't happen, since we are Cloneable
            return null;
        }
    }

    protected static void checkResourceType(ObjectID aObjectID, ResourceType aResourceType)
    {
        if (aObjectID == null)
        {
            throw new IllegalArgumentException("ObjectID must not be null!");
        }
        // aResourceType must not be null; the comparison is called on it.
        if (!aResourceType.equals(aObjectID.getResourceType()))
        {
            throw new IllegalArgumentException("ObjectID is of wrong ResourceType! (was '" + aObjectID.getResourceType() + "' but expected '" + aResourceType + "')");
        }
    }

    protected static void checkMultipleResourceTypes(ObjectID aObjectID, ResourceType[] resourceTypeArray)
    {
        if (aObjectID == null)
        {
            throw new IllegalArgumentException("ObjectID must not be null!");
        }
        boolean found = false;

        // An empty array never matches, so the method always throws.
        for (int x = 0; x < resourceTypeArray.length; x++)
        {
            ResourceType resType = resourceTypeArray[x];
            if (resType.equals(aObjectID.getResourceType()))
            {
                found = true;
                break;
            }
        }

        if (found == false)
        {
            // Lists the expected types for the message, e.g. "[ A B ]".
            StringBuffer resourceTypes = new StringBuffer("[ ");
            for (int x = 0; x < resourceTypeArray.length; x++)
            {
                resourceTypes.append(resourceTypeArray[x] + " ");
            }
            resourceTypes.append("]");
            throw new IllegalArgumentException("ObjectID is of wrong ResourceType! (was '" + aObjectID.getResourceType() + "' but expected '" + resourceTypes + "')");
        }

    }

    protected ResourcePersister persister;

    protected ObjectID objectID;

    private boolean existsInDB = false;
    private long created;
    private long lastModified;

}
