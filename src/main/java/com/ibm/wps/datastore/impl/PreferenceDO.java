/*
 * Holds one preference value in one of two forms and converts between them on demand: the database
 * form, which is a single String or a serialized byte array, and the collection form used for JSR
 * portlets. When a form is asked for and is missing, it is derived from the other form and cached,
 * so after getValue or getDbValue both fields may be set. Setting a collection clears the database
 * form so that it is encoded again on the next read. Once a collection is held, the Object-typed
 * accessors throw. Equality and hashing go through the database form.
 */
package com.ibm.wps.datastore.impl;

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
 * A single preference value, held either in its database form or as a JSR value collection.
 */
public class PreferenceDO implements Cloneable
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, "
            + "5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The logger is registered under the PreferencesMapping class.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(PreferencesMapping.class);


    /**
     * Overload resolution picks this constructor for arguments that are not Collections; the
     * collection form stays null until getValue decodes it.
     */
    public PreferenceDO(boolean isModifiable, Object dbValue)
    {
        this.isModifiable = isModifiable;
        this.dbValue = dbValue;
    }

    public PreferenceDO(boolean isModifiable, Collection jsrValue)
    {
        this.isModifiable = isModifiable;
        this.jsrValue = jsrValue;
    }

    public boolean hasPlaceHolder()
    {
        return LargeParameterMapping.isPlaceholder(dbValue);
    }

    /**
     * Throws as soon as a collection is held, including one produced by an earlier getValue call
     * on this same instance.
     */
    public Object getValueAsObject()
    {
        if (jsrValue != null)
        {
            throw new IllegalStateException("getValueAsObject called for JSR portlet");
        }
        return dbValue;
    }
    
    public void setValue(Object value)
    {
        if (jsrValue != null)
        {
            throw new IllegalStateException("setValueAsObject called for JSR portlet");
        }
        // The collection form is null here, so the next getValue call decodes this new value.
        dbValue = value;
    }

    public Collection getValue() throws DataBackendException
    {
        if (jsrValue == null)
        {
            // Decoding happens once and is cached; a later setValue(Collection) replaces the
            // cached collection.
            jsrValue = decode(dbValue);
        }
        return jsrValue;
    }

    public void setValue(Collection value)
    {
        jsrValue = value;
        // Cleared so that getDbValue encodes the new collection instead of returning the old
        // stored form.
        dbValue = null;
    }

    Object getDbValue()
    {
        if (dbValue == null)
        {
            // Encoded lazily and cached; if both forms are null, the result stays null and the
            // check repeats on each call.
            dbValue = encode(jsrValue);
        }
        return dbValue;
    }


    private Collection decode(Object dbValue) throws DataBackendException
    {
        if (dbValue == null)
        {
            return null;
        }
        else if (dbValue instanceof String)
        {
            // A plain string becomes a one-element list, for example "red" yields ["red"].
            return Collections.singletonList(dbValue);
        }
        else if (dbValue instanceof byte[])  
        {
            try 
            {
                ByteArrayInputStream bis = new ByteArrayInputStream((byte[]) dbValue);
                ObjectInputStream inStream = new ObjectInputStream(bis);
                // Any failure to deserialize, including an object that is not a Collection, is
                // reported as a DataBackendException.
                return (Collection) inStream.readObject();
            }
            catch (IOException ex)
            {
                throw new DataBackendException(DataStoreMessages.ERROR_IGNORED_1, new Object[] { "Invalid data" }, ex);
            }
            catch (ClassNotFoundException ex)
            {
                throw new DataBackendException(DataStoreMessages.ERROR_IGNORED_1, new Object[] { "Invalid data" }, ex);
            }
            catch (RuntimeException ex)
            {
                throw new DataBackendException(DataStoreMessages.ERROR_IGNORED_1, new Object[] { "Invalid data" }, ex);
            }
        }
        else
        {
            throw new DataBackendException(DataStoreMessages.ERROR_IGNORED_1, new Object[] { "Invalid data" });
        }
    }
    
    private Object encode(Collection jsrValue)
    {
        if (jsrValue == null)
        {
            return null;
        }

        // A single string is stored as the string itself, so ["red"] encodes to "red" and decodes
        // back to ["red"]; a single null element falls through to serialization.
        if (jsrValue.size() == 1)
        {
            Object firstValue = jsrValue.iterator().next();
            if (firstValue instanceof String)
            {
                return firstValue;
            }
            else if (firstValue != null)
            {
                throw new IllegalStateException("JSR preferences must be strings or null");
            }
        }
        
        try 
        {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream outStream = new ObjectOutputStream(bos);
            // Collections of zero, two or more elements are serialized whole, for example
            // ["a","b"] becomes a byte array.
            outStream.writeObject(jsrValue);
            outStream.close();
            return bos.toByteArray();
        }
        catch (IOException ex)
        {
            throw new IllegalStateException("Not serializable object in preferences: " + jsrValue);
        }
    }

    /** 
     * 
     * @see java.lang.Object#clone()
     */
    public Object clone()
    {
        try
        {
            // Shallow copy: the clone shares the same stored value object and collection object.
            return super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            return null;
        }
    }

    /**
     * @see java.lang.Object#equals(Object)
     */
    public boolean equals(Object obj)
    {
        if (!(obj instanceof PreferenceDO))
        {
            return false;
        }

        PreferenceDO other = (PreferenceDO) obj;
        // The modifiable flags must match before any value is compared.
        if (!isModifiable == other.isModifiable)
        {
            return false;
        }
        
        // If both sides hold a collection, the collections are compared. Otherwise the stored
        // forms, encoded if needed, are compared, with byte arrays compared by content because
        // array equals compares identity.
        if (jsrValue != null && other.jsrValue != null)
        {
            return jsrValue.equals(other.jsrValue);
        }
        
        // getDbValue may encode and cache a value on either object, and throws
        // IllegalStateException when a collection cannot be encoded.
        if (getDbValue() instanceof byte[] && other.getDbValue() instanceof byte[])
        {
            return Arrays.equals((byte[]) getDbValue(), (byte[]) other.getDbValue());
        }
        
        return ResourceImpl.equal(getDbValue(), other.getDbValue());
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
        // Hashes the database form, and byte arrays by content, in the same way equals compares
        // them; this call may encode and cache that form.
        Object value = getDbValue();
        if (value instanceof byte[])
        {
            return Arrays.hashCode((byte[]) value);
        }
        return value == null ? 0 : value.hashCode();
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // Prints both fields as currently held, without triggering any encoding or decoding.
        return "[modifiable: " + isModifiable + ", dbvalue: " + dbValue + ", jsrvalue: " + jsrValue + "]";
    }

    public boolean isModifiable;
    private Object dbValue;
    private Collection jsrValue;

}
