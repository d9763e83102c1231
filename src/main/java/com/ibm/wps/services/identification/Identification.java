package com.ibm.wps.services.identification;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.datastore.id.RecreatableTransientObjectID;
import com.ibm.wps.datastore.id.TransientObjectID;
import com.ibm.wps.services.Service;
import com.ibm.wps.util.DataBackendException;

import java.io.PrintWriter;
import java.util.Collection;

/**
 * Service in charge of all aspects related to unification, serialization, and unique names of portal objects.
 */
public abstract class Identification extends Service implements com.ibm.portal.identification.Identification {

    /**
     * Unlike the overload without a name, this declares no checked exception.
     */
    public abstract ObjectID createObjectID(ObjectType type, DatabaseDomain domain, String uniqueName);

    public abstract ObjectID createObjectID(ObjectType type, DatabaseDomain domain) throws DataBackendException;

    /**
     * Creates an object ID of the given type in the default domain.
     */
    public ObjectID createObjectID(ObjectType type) throws DataBackendException {
        return createObjectID(type, DatabaseDomain.DOMAIN_DEFAULT);
    }

    /**
     * serialize(ObjectID) passes false for IDs of this kind.
     */
    public abstract ObjectID createTransientObjectID(ObjectType type) throws DataBackendException;

    /**
     * Declares DuplicateNameException, so callers also receive its subtypes, such as
     * DuplicateNameInDifferentVPException.
     */
    public abstract void setUniqueName(ObjectID oid, String name) throws DuplicateNameException, DataBackendException;

    /**
     * Sets a unique name for the object, overwriting the old unique name if necessary.
     * 
     * @param oid the object to set the name
     * @param name the new name
     * @throws DuplicateNameException thrown when a same unique name already exists
     * @throws DataBackendException thrown when an database error occurred
     */
    public abstract void reassignUniqueName(ObjectID oid, String name) throws DuplicateNameException, DataBackendException;

    /**
     * Declares no checked exception, so a backend failure cannot surface here as
     * DataBackendException.
     */
    public abstract ObjectID resolveUniqueName(String name);

    public abstract String getUniqueName(ObjectID oid);

    /**
     * Returns true if the passed Identifiable is transient.
     * 
     * @param identifiable the Identifiable
     * @return true if transient
     */
    public abstract boolean isTransient(Identifiable identifiable);

    /**
     * Filters out transient Identifiables from input collection.
     *
     * @param identifiables a collection of Identifiables
     * @return all non-transient Identifiables
     */
    public abstract <T extends Identifiable> Collection<T> getNonTransient(Collection<T> identifiables);

    /**
     * Filters out transient Identifiables from input collection.
     *
     * @param identifiables a collection of Identifiables
     * @param preserveOrder whether the order of the input collection is retained
     * @return non-transient Identifiables
     */
    public abstract <T extends Identifiable> Collection<T> getNonTransient(Collection<T> identifiables, boolean preserveOrder);

    /**
     * Filters out non-transient Identifiables from input collection.
     *
     * @param identifiables a collection of Identifiables
     * @return all the transient Identifiables
     */
    public abstract <T extends Identifiable> Collection<T> getTransient(Collection<T> identifiables);

    /**
     * Filters out non-transient Identifiables from input collection.
     *
     * @param identifiables a collection of Identifiables
     * @param preserveOrder whether the order of the input collection is retained
     * @return transient Identifiables
     */
    public abstract <T extends Identifiable> Collection<T> getTransient(Collection<T> identifiables, boolean preserveOrder);

    /**
     * Serialize the ObjectID. Transient and recreatable transient ObjectIDs are
     * serialized with <code>false</code>, all others with <code>true</code>.
     *
     * @param objectID the ObjectID to save
     * @throws SerializationException if an error occurs during serialization
     * @return String containing the serialization
     */
    public String serialize(ObjectID objectID) throws SerializationException {
        // The flag is true for every ID that is neither TransientObjectID nor
        // RecreatableTransientObjectID. That includes null, because instanceof is false for null.
        boolean twoSerializations = (objectID instanceof TransientObjectID || objectID instanceof RecreatableTransientObjectID) ? false : true;
        // Only the flag is chosen here; the actual output comes from the abstract overload.
        return serialize(objectID, twoSerializations);
    }

    /**
     * The String, StringBuffer and PrintWriter overloads take the same flag, so callers pick the
     * output target without changing the flag's meaning.
     */
    public abstract String serialize(ObjectID objectID, boolean twoSerializations) throws SerializationException;

    public abstract void serialize(ObjectID objectID, StringBuffer buffer, boolean twoSerializations) throws SerializationException;

    public abstract void serialize(ObjectID objectID, PrintWriter writer, boolean twoSerializations) throws SerializationException;

    public abstract String serializeInLegacyFormat(ObjectID objectID);

    public abstract String serializeInUUIDFormat(ObjectID objectID);

    @Override
    public ObjectID deserialize(String str) throws SerializationException {
        // Always uses serialization target 0; callers that need a different target must call the
        // two-argument overload directly.
        return deserialize(str, 0);
    }

    public abstract ObjectID deserialize(String str, int serializationTarget) throws SerializationException;

    public abstract ObjectID getVirtualPortalObjectID(ObjectID objectID) throws DataBackendException;

    public abstract DatabaseDomain getDatabaseDomain(ObjectID objectID) throws DataBackendException;

    /**
     * Declared separately from getDatabaseDomain, so callers choose explicitly whether the
     * unavailability check runs.
     */
    public abstract DatabaseDomain getDatabaseDomainWithUnavailabilityCheck(ObjectID objectID) throws DataBackendException;

    public abstract String getReferenceString(ObjectID objectID);

    /**
     * Throws ClashingObjectTypeDefinitionException when the definition clashes; as a
     * DuplicateNameException subtype, generic duplicate handlers catch it as well.
     */
    public abstract ObjectType registerObjectType(int intValue, String symbolicName) throws ClashingObjectTypeDefinitionException;

    /**
     * Returns whether a draft is possible for the ObjectID.
     * @param objectID the ObjectID to check
     * @return true if a draft is possible
     */
    public abstract boolean isDraftPossible(ObjectID objectID) throws DataBackendException;


}
