package com.ibm.wps.services.identification;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.datastore.id.RecreatableTransientObjectID;
import com.ibm.wps.datastore.id.TransientObjectID;
import com.ibm.wps.services.Service;
import com.ibm.wps.util.DataBackendException;

import java.io.PrintWriter;
import java.util.Collection;
import java.util.List;

/**
 * Implementations are reached through IdentificationMgr, which looks one up from ServiceManager.
 * Only serialize(ObjectID) and deserialize(String) are concrete here. Both delegate to the
 * abstract overloads, so subclasses control the actual string format.
 */
public abstract class Identification extends Service implements com.ibm.portal.identification.Identification {
    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, "
                    + "(C) Copyright IBM Corp. 2001, 2005" + " - All Rights reserved."
                    + " US Government Users Restricted Rights - " + "Use, duplication or disclosure "
                    + "restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * A plain Object, so it equals nothing but itself and can only be recognised by reference
     * comparison, never by an equals match on a name.
     */
    public static final Object NO_UNIQUE_NAME = new Object();

    /**
     * Create an object ID for an object.
     * 
     * @param rt
     *            the resource type of the object for which an id is created.
     * 
     * @return The created ID. No unique name is assigned.
     */
    public abstract ObjectID createObjectID (ResourceType rt) throws DataBackendException;

    /**
     * Creates a transient object ID for an object.
     *  
     * @param resourceType The resource type of the object to which the created ID refers.
     * 
     * @see TransientObjectID
     */
    public abstract ObjectID createTransientObjectID (ResourceType resourceType) throws DataBackendException;

    /**
     * Assign a unique name to an object ID.
     * 
     * @param oo
     *            the object ID
     * @param uniqueName
     *            the unique name of the object; must not be <code>null</code>
     * 
     * @throws DuplicateNameException
     *             if this scope already contains a different object with the same name.
     * @throws DataBackendException
     *             if the name cannot be stored with the associated object, likely due to a problem in the data store.
     */
    public abstract void setUniqueName (ObjectID oo, String uniqueName) throws DuplicateNameException,
            DataBackendException;

    /**
     * Resolves a unique name into an ObjectID of the associated object. The unique name must be specific enough to
     * identify an object uniquely.
     * 
     * @param name
     *            the unique name of the requested object
     * 
     * @return The object ID for the object identified by the given unique name. <code>null</code> if this scope does
     *         not contain an object with that unique name.
     */
    public abstract ObjectID resolveUniqueName (String name);

    /**
     * Transient ids must be serialized with crossPortals false; see serialize(ObjectID).
     */
    public abstract boolean isTransient (Identifiable object);

    /**
     * Raw Collection and List types; elements are expected to be Identifiable, as isTransient
     * takes that type.
     */
    public abstract List getNonTransient (Collection objects);

    public abstract List getTransient (Collection objects);

    /**
     * Converts an ObjectID into a String representation. Transient and recreatable transient oids are serialized
     * without cross-portal support; all others with it.
     * 
     * @param oid
     *            the ObjectID to be converted.
     * 
     * @return The String representation of the object.
     * 
     * @throws SerializationException
     *             if the object cannot be serialized.
     */
    public String serialize (ObjectID oid) throws SerializationException {
    	
    	// Assigned on both branches below; the null start value is never returned.
    	String result = null;
    	
        // A TransientObjectID or RecreatableTransientObjectID gives serialize(oid, false); any
        // other id gives serialize(oid, true). A null oid fails both instanceof tests and is
        // passed on with crossPortals true, so its handling is left to the subclass.
        if ((oid instanceof TransientObjectID) ||
                (oid instanceof RecreatableTransientObjectID)) {
        	// transient oids should never be cross-portal
            result = serialize(oid, false);
        } else {
            // Adding a new transient id type needs another instanceof test above; otherwise it
            // would be serialized as cross-portal.
            result = serialize(oid, true);
        }
        
        // Whatever the two-argument overload returns is passed through unchanged.
        return result;
    }

    /**
     * Converts an ObjectID into a String representation. If <code>crossPortals</code> is set to <code>true</code>, the
     * result can be used to reference the object on another portal.
     * 
     * @param oid
     *            the ObjectID to be converted.
     * @param crossPortals
     *            indicates whether or not the resulting representation must be able to reference the object on a
     *            different portal.
     * 
     * @return The String representation of the object.
     * 
     * @throws SerializationException
     *             if the object cannot be serialized.
     */
    public abstract String serialize (ObjectID oid, boolean crossPortals) throws SerializationException;

    /**
     * Converts an ObjectID into a String representation, which is appended to the specified StringBuffer. If
     * <code>crossPortals</code> is set to <code>true</code>, the result can be used to reference the object on another
     * portal.
     * <p>
     * If nothing may be stored (transient <code>ObjectID</code>), then
     * <code>serialize(ObjectID, StringBuffer, boolean)</code> must be called with <code>crossPortals</code> set to
     * <code>false</code> so that no portal dependent string is constructed.
     * </p>
     * @param oid
     *            the <code>ObjectID</code> to be converted.
     * @param sb
     *            The string buffer string representation should be appended to.
     * @param crossPortals
     *            indicates whether or not the resulting representation must be able to reference the object on a
     *            different portal.
     * 
     * @throws SerializationException
     *             if the object cannot be serialized.
     */
    public abstract void serialize (ObjectID oid, StringBuffer sb, boolean crossPortals) throws SerializationException;

    /**
     * Converts an <code>ObjectID</code> into a String representation, which is written into the specified
     * <code>PrintWriter</code>. If <code>crossPortals</code> is set to <code>true</code>, the result can be used to
     * reference the object on another portal.
     * 
     * @param oid
     *            the <code>ObjectID</code> to be converted.
     * @param pw
     *            The writer into which the string representation should be written.
     * @param crossPortals
     *            indicates whether or not the resulting representation must be able to reference the object on a
     *            different portal.
     * 
     * @throws SerializationException
     *             if the object cannot be serialized.
     */
    public abstract void serialize (ObjectID oid, PrintWriter pw, boolean crossPortals)
            throws SerializationException;

    /**
     * Converts a String representation into an object ID, starting at index 0.
     * 
     * @param s
     *            the String representation of the object.
     * 
     * @return the object that is referenced by the oid.
     * 
     * @throws SerializationException
     *             if the object cannot be deserialized.
     * 
     * @see #serialize(ObjectID)
     */
    public ObjectID deserialize (String s) throws SerializationException {
        // Equivalent to deserialize(s, 0). Input produced by serialize(ObjectID) can be read back
        // from its first character.
        return deserialize(s, 0);
    }

    /**
     * Converts a part of a String representation into an object ID starting with specified index.
     * 
     * @param s
     *            is the string which contains the oid as substring.
     * 
     * @param index
     *            indicates where the representation of the oid inside the input string begins.
     * 
     * @return the object that is referenced by the oid.
     * 
     * @throws SerializationException
     *             if the object cannot be deserialized.
     * 
     * @see #serialize(ObjectID)
     */
    public abstract ObjectID deserialize (String s, int index) throws SerializationException;

    /**
     * Returns the ObjectID of the Virtual Portal that created the given ObjectID.
     * 
     * @param oid
     *            The ObjectID of an object created by a Virtual Portal.
     * 
     * @return The ObjectID of the Virtual Portal that created <code>oid</code>.
     */
    public abstract ObjectID getVirtualPortalObjectID (ObjectID oid) throws DataBackendException;

}
