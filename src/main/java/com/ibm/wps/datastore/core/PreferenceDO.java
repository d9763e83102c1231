/*
 * Holds one preference in two forms: the database form (a String, or a byte array of a serialized
 * Collection) and the collection form. getValue decodes the database form once and caches the
 * collection. getDbValue encodes the collection once and caches the result. setValue(Collection)
 * clears the database form so that it is encoded again. The Object getter and setter throw once a
 * collection is present, including after getValue has decoded one. equals and hashCode work mostly
 * on the database form, which they may compute and cache.
 */
package com.ibm.wps.datastore.core;

import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

/**
 * This class is used for the data object for preferences
 * <br>
 */

public class PreferenceDO implements Cloneable {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(PreferencesMapping.class);
    /**
     * Compared first in equals; a difference makes the objects unequal whatever their values.
     */
    public boolean isModifiable;
    /**
     * A String, a byte array, null, or a placeholder that hasPlaceHolder detects; decode rejects a
     * placeholder as invalid data.
     */
    private Object dbValue;
    private Collection jsrValue;
    
    /**
     * A single string value is stored as a string in the database,
     * any other collection is serialized to a byte array.
     */
    
    public PreferenceDO(boolean isModifiable, Object dbValue) {
        this.isModifiable = isModifiable;
        this.dbValue = dbValue; 
    }
    
    public PreferenceDO(boolean isModifiable, Collection jsrValue) {
        this.isModifiable = isModifiable;
        this.jsrValue = jsrValue;

    }

    /**
     * 
     * @return true if the actual value is not loaded yet 
     */
    public boolean hasPlaceHolder() {
        return LargeParameterMapping.isPlaceholder(dbValue);
    }
    
    /**
     * @return The dbvalue as Object. it is either a string or a byte array 
     * (containing a serialized collection)
     */
    
    public Object getValueAsObject() {
        // Throws once jsrValue is set, which also happens after getValue has decoded the database
        // form.
        if (jsrValue != null) {
            throw new IllegalStateException("getValueAsObject called for JSR portlet");
        }
        return dbValue;        
    }

    /**
     * set the dbvalue without converting 
     * @param obj
     */
    public void setValue(Object obj) {
        if (jsrValue != null) {
            throw new IllegalStateException("setValueAsObject called for JSR portlet");
        }
        dbValue = obj;
    }

    public Collection getValue() throws DataBackendException {
        // Decoded only once; a null database form yields null and is decoded again on the next
        // call.
        if (jsrValue == null) {
            jsrValue = decode(dbValue);
        }
        return jsrValue;
    }

    public void setValue(Collection strings) {
        this.jsrValue = strings;
        // Clearing the database form makes the next getDbValue encode the new collection.
        this.dbValue = null;
    }
    
    Object getDbValue() {
        if (dbValue == null) {
            // Stays null when both forms are null.
            dbValue = encode(jsrValue);
        }
        return dbValue;
    }


    private Collection decode(Object dbValue2) throws DataBackendException {
        if (dbValue2  == null) {
            return null;
        } else if (dbValue2 instanceof String) {
            // A plain string becomes an immutable one-element list.
            return Collections.singletonList(dbValue2);          
        } else if (dbValue2 instanceof byte[]) {
            try {
                ByteArrayInputStream bis = new ByteArrayInputStream((byte[])dbValue2);
                ObjectInputStream inStream = new ObjectInputStream(bis);
                return (Collection)inStream.readObject();
            } catch (IOException ex) { 
                // IO, class-loading and runtime failures during deserialization are all wrapped as
                // DataBackendException with "Invalid data".
                throw new DataBackendException(DataStoreMessages.ERROR_IGNORED_1, new Object[] { "Invalid data" }, ex);
            } catch (ClassNotFoundException ex) {
                throw new DataBackendException(DataStoreMessages.ERROR_IGNORED_1, new Object[] { "Invalid data" }, ex);
            } catch (RuntimeException ex) {
                throw new DataBackendException(DataStoreMessages.ERROR_IGNORED_1, new Object[] { "Invalid data" }, ex);
            }
            
        } else  { 
            // Any other type, such as a placeholder, is also reported as invalid data.
            throw new DataBackendException(DataStoreMessages.ERROR_IGNORED_1, new Object[] { "Invalid data" });
        }
    }

    private Object encode(Collection jsrValue2) {
        if (jsrValue2 == null) {
            return null;
        } else if (jsrValue2.size() == 1) {
            Object firstValue = jsrValue2.iterator().next();
            if (firstValue instanceof String) {
                return firstValue;
            } else if (firstValue != null) {
                throw new IllegalStateException("JSR preferences must be strings or null");   
            }
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream outStream = new ObjectOutputStream(bos);
            outStream.writeObject(jsrValue2);
            outStream.close();
            return bos.toByteArray();
        } catch (IOException ex) {
            // For example, a NotSerializableException for an element ends here as an
            // IllegalStateException.
            throw new IllegalStateException("Not serializable object in preferences: " + jsrValue2);
        }
    }

    /* Implementation of Cloneable.*/

    public Object clone() {
        Object newDO = null;
        try {
            // Object.clone makes a shallow copy, so the clone shares the same collection and byte
            // array.
            newDO = super.clone();
            return newDO;
        } catch (CloneNotSupportedException e) {
            // should not happen
            return null;
        }
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof PreferenceDO)) {
            return false;
        }
        PreferenceDO other = (PreferenceDO)obj;
        // (!a) == b holds exactly when the two flags differ.
        if (!this.isModifiable == other.isModifiable) {
            return false;
        }
        // Collections are compared when both are present. Otherwise the database forms, encoded
        // if needed, are compared: byte arrays by content, and any other values through
        // DataObject.equal.
        if (this.jsrValue != null && other.jsrValue != null) {
            return this.jsrValue.equals(other.jsrValue);
        } else if (this.getDbValue() instanceof byte[] && other.getDbValue() instanceof byte[]) {
            return Arrays.equals((byte[])this.getDbValue(), (byte[])other.getDbValue());
        } else {
            return DataObject.equal(this.getDbValue(), other.getDbValue());
        }
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        Object value = getDbValue();
        if (value instanceof byte[]) {
            // Byte arrays are hashed by content, matching the content comparison in equals.
            return Arrays.hashCode((byte[])value);
        }
        return value == null ? 0 : value.hashCode();
    }



    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Shows the raw fields without decoding or encoding either form.
        return "[modifiable: "+ isModifiable + ", dbvalue: " + dbValue + ", jsrvalue: " + jsrValue + "]";
    }

}
