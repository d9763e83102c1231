package com.ibm.wps.datastore.core;

import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.ObjectIDUtils;
import com.ibm.wps.util.StringUtils;

import java.io.Serializable;

/**
 * Base class for DataStore DAOs.
 */
public class DataObject implements Serializable, Cloneable {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";

    /**
     * Interface for DataObject classes that carry markup data.
     */
    public interface MarkupDO {
        /**
         * Returns a DependantMap with the markup data set for this object.
         */
        public DependantMap getMarkupData();
    }

    /**
     * Interface for DataObject classes that carry preference data.
     */
    public interface PreferenceDO {
        /**
         * Returns a DependantMap with the preferences data set for this object.
         */
        public DependantMap getPreferenceData();
    }

    /**
     * Interface for DataObject classes that carry parameter data.
     */
    public interface ParameterDO {
        /**
         * Returns a DependantMap with the parameter data set for this object.
         */
        public DependantMap getParameterData();
    }

    /**
     * Interface for DataObject classes that carry localized data.
     */
    public interface LocaleDO {
        /**
         * Returns a DependantMap with the locale data set for this object.
         */
        public DependantMap getLocaleData();
    }

    /**
     * The identifier of the object.
     */
    public ObjectID objectID;

    /**
     * Boolean flag indicating whether this DataObject is already stored in the Data Store
     */
    public boolean existsInDB = false;

    /**
     * Time this object was created.
     */
    public long created;

    /**
     * Time this object was last saved.
     */
    public long lastModified;

    /**
     * Constructs a new DataObject with an existing identifier
     */
    public DataObject(ObjectID aOID) {
        objectID = aOID;
    }

    public DataObject() {
    }

    public void clean() {
    }

    /**
     * This clears the identity and marks the object as not stored, so it no longer matches the row
     * it was read from.
     */
    public void resetIdentifier() {
        objectID = null;
        existsInDB = false;
    }

    public Object clone() {
        try {
            // The copy is shallow: it shares the objectID reference and copies existsInDB and both
            // timestamps.
            DataObject newDO = (DataObject) super.clone();
            // ObjectID are never cloned!
            return newDO;
        } catch (CloneNotSupportedException e) {
            // This cannot happen while the class implements Cloneable. Null is returned rather
            // than an exception.
            return null;
        }
    }

    public boolean equals(Object obj) {
        DataObject other;

        if (!(obj instanceof DataObject))
            return false;
        other = (DataObject) obj;
        // Equality covers only the identifier, the stored flag and the two timestamps. Fields
        // added by subclasses are not compared.
        return equal(objectID, other.objectID) && existsInDB == other.existsInDB && created == other.created && lastModified == other.lastModified;
    }

    public int hashCode() {
        // Leaving out existsInDB keeps the hash consistent with equals, since equal objects still
        // agree on every field that is hashed.
        return hashValue(objectID) ^ hashValue(created) ^ hashValue(lastModified); // can't do hashValue(boolean)
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer(super.toString());
        newLine(buffer);
        toStringBuffer(buffer);
        return buffer.toString();
    }

    public void toStringBuffer(StringBuffer buffer) {
        buffer.append("\tobjectID: ");
        printOID(objectID, buffer);
        newLine(buffer);
        buffer.append("\tcreated: ").append(created);
        newLine(buffer);
        buffer.append("\tlastModified: ").append(lastModified);
        newLine(buffer);
    }

    /**
     * This comparison tolerates nulls: two nulls are equal, and null never equals a non-null
     * value.
     */
    public static final boolean equal(Object o1, Object o2) {
        if (o1 == null) {
            return o2 == null;
        } else {
            return o1.equals(o2);
        }
    }

    protected static final int hashValue(Object o) {
        return (o == null) ? 0 : o.hashCode();
    }

    protected static final int hashValue(long l) {
        // This folds the high and low 32 bits together. For example, 4294967298 (2^32 + 2) gives 2
        // ^ 1 = 3.
        return (int) l ^ (int) (l >> 32);
    }

    protected static void newLine(StringBuffer buffer) {
        buffer.append(StringUtils.lineSeparator);
    }

    protected static void printOID(com.ibm.portal.ObjectID oid, StringBuffer buffer) {
        ObjectIDUtils.dump(oid, buffer);
    }
}
