/*
 * Wraps a LegacyPreferencesSupport data object as a preference set where each name holds at most
 * one stored value, such as a String or a byte array. All reads go through getValueInternal:
 * String values are returned as they are, and byte arrays are returned as Base64 text. The set
 * method stores only the first value of the list it is given. Preference objects are built on
 * demand as LegacyPreferenceImpl views that read their value from this set on every call.
 */
package com.ibm.wps.pe.om.common.impl;

import com.ibm.wps.datastore.LegacyPreferencesSupport;
import com.ibm.wps.state.streams.base64.Base64OutputStream;
import com.ibm.wps.state.utils.LeafWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.portlet.PreferencesValidator;

import org.apache.pluto.om.common.Preference;

/**
 * This wraps up a LegacyPreferenceSupport collection data object and has a more convenient accessors for manipulating the preferences.
 * This is used for legacy portlets.
 * 
 */
public class LegacyPreferenceSetImpl extends BasePreferenceSetImpl {
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** cached hash for the preferences. */
    private String preferencesHash;

    /**
     * Must be called before any other method, since both the inherited methods and the casts here
     * dereference dataObject.
     */
    public void init(LegacyPreferencesSupport dataObject) {
        this.dataObject = dataObject;
    }

    /*
     * @see org.apache.pluto.om.common.PreferenceSet#getPreferencesValidator() Legacy portlets have no preferences validator
     */
    public PreferencesValidator getPreferencesValidator() {
        throw new UnsupportedOperationException("No preference validator available for legacy portlets");
    }

    /**
     * An empty list makes next() throw NoSuchElementException, and values after the first are
     * dropped. The result is read back through get, so it reflects what the store now holds.
     */
    public Preference set(String prefName, List values) {
        // Legacy preferences hold a single value; only the first one is stored
        Object value = values.iterator().next();
        ((LegacyPreferencesSupport) dataObject).setPreferenceAsObject(prefName, value);
        return get(prefName);
    }

    /**
     * A String comes back as it is and a byte array as Base64 text. Any other type, or a missing
     * value, gives null.
     */
    public String getStringValue(String prefName) {
        Object val = getValueInternal(prefName);
        if (val instanceof String) {
            return (String) val;
        } else if (val instanceof byte[]) {
            return getEncodedBase64((byte[]) val);
        } else {
            return null;
        }
    }

    /**
     * Uses the same conversion as getStringValue but wrapped in a one-element array, and gives
     * null rather than an empty array when there is nothing to convert.
     */
    public String[] getStringValues(String prefName) {
        Object val = getValueInternal(prefName);
        if (val instanceof String) {
            return new String[] { (String) val };
        } else if (val instanceof byte[]) {
            return new String[] { getEncodedBase64((byte[]) val) };
        } else {
            return null;
        }
    }
    
    public String getValue(String prefName) {
        Object val = getValueInternal(prefName);
        if (val instanceof String) {
            return (String) val;
        } else if (val instanceof byte[]) {
            return getEncodedBase64((byte[]) val);
        } else {
            return null;
        }

    }

    /**
     * If encoding throws an IOException, the result stays null, the same as for a missing value.
     */
    private String getEncodedBase64(byte[] value) {
        String encodedBytes = null;
        try {
            encodedBytes = encodeBase64(value);
        } catch (IOException e) {
        }
        return encodedBytes;
    }

    private String encodeBase64(byte[] binaryValue) throws IOException {
        // Create Base64 string from the byte array.
        StringWriter outString = new StringWriter();
        LeafWriter applicator = new LeafWriter();
        Base64OutputStream encodedOutStream = new com.ibm.wps.state.streams.base64.Base64OutputStream(applicator);
        // The LeafWriter is pointed at outString before anything is written, so the encoded
        // characters end up in that buffer.
        applicator.reset(outString);

        // Encode the value and write it to the Base64 output stream.
        encodedOutStream.write(binaryValue);
        // outString is read only after close, so the result includes anything the stream writes on
        // close.
        encodedOutStream.close();

        // Return the Base64 string.
        return outString.toString();
    }

    /**
     * Legacy preferences are never read-only.
     */
    public boolean isReadOnly(String prefName) {
        return false;
    }

    Object getValueInternal(String prefName) {
        return ((LegacyPreferencesSupport) dataObject).getPreferenceValueAsObject(prefName);
    }

    void setValueInternal(String prefName, Object value) {
        ((LegacyPreferencesSupport) dataObject).setPreferenceAsObject(prefName, value);
    }

    protected com.ibm.wps.pe.om.common.Preference getPreference(String prefName) {
        return new LegacyPreferenceImpl(prefName, this);
    }

    /**
     * Uses only the object ID, which agrees with equals because equal sets must share that ID.
     */
    public int hashCode() {
        return dataObject.getObjectID().hashCode();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof LegacyPreferenceSetImpl)) {
            return false;
        }
        LegacyPreferenceSetImpl lps = (LegacyPreferenceSetImpl) obj;
        // Besides an equal ID and last-modified time, each name of this set must have a non-null
        // value equal to the other set's value for that name.
        if (dataObject.getObjectID().equals(lps.dataObject.getObjectID()) && dataObject.getLastModified().equals(lps.dataObject.getLastModified())) {

            for (String name : dataObject.getPreferenceNames()) {

                Object thisValue = ((LegacyPreferencesSupport) dataObject).getPreferenceValueAsObject(name);
                Object thatValue = ((LegacyPreferencesSupport) lps.dataObject).getPreferenceValueAsObject(name);
                if (thisValue == null || !thisValue.equals(thatValue)) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;

    }

    /**
     * The first computed hash is kept for the life of the object, and calling set does not clear
     * it.
     */
    public String getPreferencesHash() {
        if (this.preferencesHash == null) {
            preferencesHash = PreferenceUtils.getPreferencesHash(this);
        }
        return preferencesHash;
    }

    /**
     * Holds no value of its own: each getValues call asks the owning set, using the name and
     * prefSet kept by PreferenceImpl.
     */
    private static class LegacyPreferenceImpl extends PreferenceImpl {

        public LegacyPreferenceImpl(String prefName, LegacyPreferenceSetImpl pSet) {
            super(prefName, pSet);
        }

        public List getValues() {
            Object obj = ((LegacyPreferenceSetImpl) prefSet).getValueInternal(name);
            // A missing value yields null rather than an empty list. A present value becomes a
            // one-element list, for example "blue" gives ["blue"].
            if (obj == null) {
                return null;
            } else {
                return Collections.singletonList(obj);
            }
        }
    }

}
