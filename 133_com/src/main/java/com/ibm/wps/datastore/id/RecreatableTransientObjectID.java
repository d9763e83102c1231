package com.ibm.wps.datastore.id;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.identification.SerializationExceptionImpl;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.StringTokenizer;

/**
 * This class represents an ObjectID of a transient object that is identified
 * by a reference within the context of its resource type.
 */
public class RecreatableTransientObjectID implements ObjectID, Serializable {

    /**
     * The class field is declared later without an initializer, so the value stored here is not
     * reset when that declaration is reached; an explicit initializer there would clear it again.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(RecreatableTransientObjectID.recreatableTransientObjectIDClass == null
        ? (recreatableTransientObjectIDClass = classForName("com.ibm.wps.datastore.id.RecreatableTransientObjectID"))
        : RecreatableTransientObjectID.recreatableTransientObjectIDClass);
        
    /**
     * The delimiter between the fields of the serialized form of this class.
     */
    private static final String DELIM_STRING = "u";
    /**
     * Must match DELIM_STRING. Lowercase 'u' is not in the base 32 alphabet, so it never occurs
     * inside the encoded reference.
     */
    private static final char DELIM_CHAR = 'u';

    /**
     * The resource reference.  References resources within the context
     * of its resource type.
     */
    private final String reference;
    /**
     * Base 32 form of reference, filled lazily by encodeReference or passed in by a constructor;
     * not final for that reason.
     */
    private String encodedReference;

    /**
     * The resource type of the resource identified by this object ID.
     */
    private final ResourceType resourceType;

    /**
     * The logical partition identifier.  Identifies the logical partition
     * within the context of which this ObjectID was created.
     */
    private int lpid;

    /**
     * The hash code.
     */
    private final int hashCode;

    /**
     * The toString value.
     */
    private String toString;

    /**
     * The writeLocal value.
     */
    private String writeLocal;

    /**
     * Create a new transient ObjectID using the given reference in the given
     * resource type.  The ref is the identifying value for a resource of the
     * given type.
     */
    public RecreatableTransientObjectID(ResourceType aResourceType, String aReference) {
        this.reference = aReference;
        this.resourceType = aResourceType;
        // Only reference and resourceType feed the hash, matching equals. A null argument throws
        // NullPointerException here.
        this.hashCode = reference.hashCode() + resourceType.hashCode();
    }

    /**
     * Creates a new RecreatableTransientObjectID of the given
     * resourceType that has the specified LPID.
     *
     * @param aResourceType the resource type
     * @param aReference the resource reference
     * @param lpid the logical partition id
     */
    public RecreatableTransientObjectID(ResourceType aResourceType, String aReference, int lpid) {
        this(aResourceType, aReference);
        this.lpid = lpid;
    }

    /**
     * Creates a new RecreatableTransientObjectID with an already encoded reference.
     */
    public RecreatableTransientObjectID(ResourceType resType, String ref, String encodedRef) {
        this.reference = ref;
        this.resourceType = resType;
        // encodedRef is stored as given and is what writeLocal emits, so it must be the encoding
        // of ref.
        this.encodedReference = encodedRef;
        this.hashCode = ref.hashCode() + resType.hashCode();
    }

    /**
     * Creates a new RecreatableTransientObjectID of the given
     * resourceType that has the specified LPID and an already encoded reference.
     */
    public RecreatableTransientObjectID(ResourceType resType, int lpid, String ref, String encodedRef) {
        this(resType,ref,encodedRef);
        this.lpid = lpid;
    }


    /* ********* Implementation of com.ibm.portal.ObjectID interface. ********** */

    /**
     * Returns the ObjectType associated with this ObjectID.
     */
    public ObjectType getObjectType() {
        return getResourceType();
    }

    /**
     * Returns the ResourceType associated with this ObjectID.
     */
    public ResourceType getResourceType() {
        return resourceType;
    }

    /**
     * Returns the unique name associated with this ObjectID; always null.
     */
    public String getUniqueName() {
        return null;
    }

    /**
     * Returns itself.
     */
    public ObjectID getObjectID() {
        return this;
    }

    /**
     * Returns the logical partition identifier for this ObjectID.
     */
    public int getLPID() {
        return lpid;
    }

    /**
     * Returns the reference itself.
     * @return a String representation of this object's reference
     */
    public String getReference() {
        return reference;
    }

    /**
     * Returns true if the given object is an ObjectID that is equal to this ObjectID.
     *
     * @param other an Object to compare
     * @return true if this and the given object are equal, false otherwise
     */
    public boolean equals(Object other) {
        if (other instanceof RecreatableTransientObjectID) {
            RecreatableTransientObjectID o = (RecreatableTransientObjectID)other;
            // The LPID and the cached encoding are not compared, so IDs that differ only in LPID
            // are equal.
            if (this.reference.equals(o.reference) && this.resourceType.equals(o.resourceType))
                return true;
        }
        return false;
    }

    /**
     * Returns a hashcode for this ObjectID.
     * @return an int - code
     */
    public int hashCode() {
        return hashCode;
    }

    /**
     * Returns a String representation for this ObjectID.
     * @return a String representation of this ObjectID, never null
     */
    public String toString() {
        // Computed once. If writeLocal fails, the failure is only logged and the cached text lacks
        // the serialized prefix.
        if (toString == null) {
            StringBuffer sb = new StringBuffer(30);
            try {
                sb.append(writeLocal());
            } catch (SerializationException sx) {
                if (logger.isLogging(111)) {
                    logger.text(111, "toString", sx.getMessage(), sx);
                }
            }
            sb.append(" [").append(resourceType.toString()).append(":").append(reference).append("]");
            toString = sb.toString();
        }
        return toString;
    }

    /**
     * Get RecreatableTransientObjectID based upon a String that was returned
     * by a previous call to writeLocal().
     *
     * @param aSerializedVersion the serialized version from this object
     * @return a newly created ObjectID, never null
     * @throws SerializationException if there is an error reading from
     *         the serialized version
     */
    public static RecreatableTransientObjectID read(String aSerializedVersion) throws SerializationException {
        StringTokenizer tok = null;
        String tmpEncodedReference;
        ResourceType type;
        int len;

        // StringTokenizer skips empty tokens, so repeated, leading or trailing 'u' characters do
        // not add fields.
        tok = new StringTokenizer(aSerializedVersion,DELIM_STRING);
        len = tok.countTokens();

        // resource type, LPID and encoded reference are expected
        try {
            if (len == 3) {
                // An illegal character makes decodeInt throw IllegalArgumentException, which is
                // turned into a SerializationException below.
                type = ResourceType.fromInt(ObjectIDUtils.decodeInt(tok.nextToken()));
                // The recreated ID keeps the LPID that was written. writeLocal writes it with
                // append(int), so it is read as a decimal number.
                int tmpLpid = Integer.parseInt(tok.nextToken());
                tmpEncodedReference = tok.nextToken();
                // Passing the token lets writeLocal reuse it instead of encoding the reference
                // again.
                return new RecreatableTransientObjectID(type, tmpLpid,
                    decodeReference(tmpEncodedReference),
                    tmpEncodedReference);
            } else {
                // couldn't be read
                throw new SerializationExceptionImpl(DataStoreMessages.COULD_NOT_READ_ENCODED_OID_1, new Object[] { aSerializedVersion }, null);
            }
        } catch (UnsupportedEncodingException uex) {
            throw new SerializationExceptionImpl(DataStoreMessages.COULD_NOT_READ_ENCODED_OID_1, new Object[] { aSerializedVersion }, uex);
        } catch (IllegalArgumentException iex) {
            throw new SerializationExceptionImpl(DataStoreMessages.COULD_NOT_READ_ENCODED_OID_1, new Object[] { aSerializedVersion }, iex);
        }
    }

    /**
     * Returns a String representation - encoded to save space - for this ObjectID.  The String
     * returned can be used to recreate an ObjectID by passing it to the <code>read</code> method.
     *
     * @return a String, never null
     * @exception SerializationException - thrown if this ObjectID cannot be converted to its local representation
     */
    public String writeLocal() throws SerializationException {
        if (writeLocal == null) {
            StringBuffer sb = new StringBuffer(reference.length() + 6);

            try {
                // Form is type, 'u', LPID, 'u', encoded reference; type and LPID are written with
                // append(int).
                sb.append(resourceType.intValue()).append(DELIM_CHAR)
                        .append(lpid).append(DELIM_CHAR)
                        .append(encodeReference(reference));
                // Cached only on success; after a failed encoding writeLocal stays null and the
                // next call tries again.
                writeLocal = sb.toString();
            } catch (UnsupportedEncodingException uex) {
                throw new SerializationExceptionImpl(DataStoreMessages.INTERNAL_ERROR_0, null, uex);
            }
        }
        return writeLocal;
    }

    /* ********** Private helper methods. ********* */

    private String encodeReference(String ref) throws UnsupportedEncodingException {
        if (encodedReference == null) {
            // Each UTF-8 byte needs 8/5 = 1.6 digits, and the 1.7 factor covers ASCII references:
            // 10 characters need 16 digits and get capacity 17. Multi-byte characters exceed it
            // and the buffer grows.
            StringBuffer sb = new StringBuffer((int)((double)ref.length()*1.7000000000000002));
            ObjectIDUtils.encode(sb, ref.getBytes("UTF-8"));
            encodedReference = sb.toString();
        }
        return encodedReference;
    }

    private static String decodeReference(String encodedRef) throws UnsupportedEncodingException {
        // Passing null lets decode size the array and drop the padding byte, so the byte count
        // matches the original UTF-8 data.
        return new String(ObjectIDUtils.decode(encodedRef, null), "UTF-8");
    }

    /**
     * Loads the class of the given name; used to obtain the logger.
     */
    static Class classForName(String className) {

        try {

            return Class.forName(className);

        } catch (ClassNotFoundException e) {
            // Rethrown as an Error because this runs from a static initializer, which cannot throw
            // checked exceptions.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


    /**
     * Class variable for caching.
     */
    static Class recreatableTransientObjectIDClass;    

}
