/*
 * Creates, names, serializes and inspects portal object IDs. New IDs receive the virtual portal ID
 * of the current context for types scoped by a virtual portal, or the default one when no mapping
 * service is registered. Unique names live in the database through a descriptor home and are
 * mirrored in a virtual-portal-scoped cache keyed both by ID and by name, so every name change
 * must update or invalidate both keys. Deserialized ID strings are cached in a second such cache.
 * Both caches are used only while the cache manager service is registered, and clearCaches empties
 * them and drops the stored default virtual portal ID.
 */
package com.ibm.wps.services.identification;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.TmpOIDHandleIF;
import com.ibm.wps.datastore.UniqueNameDescriptor;
import com.ibm.wps.datastore.UniqueNameDescriptorHome;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.datastore.domains.DatabaseDomainFactory;
import com.ibm.wps.datastore.domains.DatabaseDomainProvider;
import com.ibm.wps.datastore.domains.DomainUnavailableException;
import com.ibm.wps.datastore.id.ExtIDImpl;
import com.ibm.wps.datastore.id.ObjectIDBaseImpl;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.id.PortalIdDescriptor;
import com.ibm.wps.datastore.id.RecreatableTransientObjectID;
import com.ibm.wps.datastore.id.TransientObjectID;
import com.ibm.wps.datastore.util.ResourceTypeUtil;
import com.ibm.wps.jndi.portal.RootPortalJNDIContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ServicesMessages;
import com.ibm.wps.services.cache.CacheManagerService;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectTypeRegistry;
import com.ibm.wps.util.Properties;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.naming.NamingException;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService;

/**
 * This is the default implementation of {@link Identification}.
 */
public class IdentificationService extends Identification implements IdentificationInternal
{
    private static final String COPYRIGHT = "Licensed Materials - " + "Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US "
    + "Government Users Restricted Rights - Use, duplication or " + "disclosure restricted by GSA ADP Schedule Contract with "
    + "Example Corp.";

    private static final Logger logger = LogManager.getLogManager()
        .getLogger(IdentificationService.class);

    /**
     * Holds unique name descriptors under two kinds of key in one cache: the ObjectID and the name
     * string, both mapping to the same descriptor, kept apart per virtual portal by the wrapper.
     */
    private static VirtualPortalAwareCache oidUniqueNameCache = new VirtualPortalAwareCache(
        "com.ibm.wps.datastore.services.Identification.OidAndUniqueName.cache");

    /**
     * Maps an ID string token, as cut out in deserialize, to the ObjectID read from it.
     */
    private static VirtualPortalAwareCache serializedOidStringCache = new VirtualPortalAwareCache(
        "com.ibm.wps.datastore.services.Identification.SerializedOidString.cache");

    /**
     * Null until getUniqueNameDescriptorHome first runs; static, so one home serves every
     * instance.
     */
    private static UniqueNameDescriptorHome iUniqueNameDescriptorHome = null;

    /**
     * Filled lazily by getDefaultVPOID and reset to null by clearCaches, so the next use reads it
     * from the backend again.
     */
    private static ObjectIDImpl defaultVPOID = null;

    private UniqueNameDescriptorHome getUniqueNameDescriptorHome()
    {
        if (iUniqueNameDescriptorHome == null)
        {
            iUniqueNameDescriptorHome = (UniqueNameDescriptorHome)
                ResourceHomeFactory.getResourceHome(
                    UniqueNameDescriptorHome.class,
                    null);
        }
        return iUniqueNameDescriptorHome;
    }

    /**
     * The caches are created only where the cache manager service runs.
     */
    private static boolean useCaching()
    {
        return ServiceManager.getService(CacheManagerService.class, false) != null;
    }

    /**
     * Binds this service into the portal JNDI context under JNDI_NAME. A NamingException is only
     * logged at level 100, so initialization completes without the binding.
     */
    protected void init(Properties aProperties) throws Exception
    {
        try
        {
            RootPortalJNDIContext.bindObject(JNDI_NAME, this);
        }
        catch (NamingException ne)
        {
            if (logger.isLogging(100))
            {
                logger.message(100, "init", DataStoreMessages.JNDI_NAME_NOT_BOUND_1,
                    new Object[]{ne.getRemainingName()}, ne);
            }
        }
    }

    /**
     * Uses the virtual portal mapping service when it is registered. Otherwise falls back to the
     * default virtual portal. Only asked for types scoped by a virtual portal.
     */
    private static ObjectIDImpl getVPOID(ObjectType type)
    {
        // Types outside virtual portal scope get a null VPOID, which the ID constructors below
        // receive as is.
        if (!ResourceTypeUtil.isScopedByVirtualPortal(type))
        {
            return null;
        }
        // First we ask the VPM to give us the VPOID
        ObjectIDImpl returnVPOID;
        if (ServiceManager.getService(VirtualPortalIdentificationService.class, false) != null)
        {
            // Uses the same call the cache wrapper uses to scope its keys, so IDs made in
            // different virtual portals carry different VPOIDs.
            returnVPOID = (ObjectIDImpl) VirtualPortalIdentification.getVirtualPortalID(null);
        }
        else
        {
            returnVPOID = getDefaultVPOID();
        }
        return returnVPOID;
    }

    /**
     * Fetched once and kept in a static. A backend failure becomes an Error, not a checked
     * exception.
     */
    private static ObjectIDImpl getDefaultVPOID()
    {
        if (defaultVPOID == null)
        {
            try
            {
                // Reached only while the static is null, that is on first use or after
                // clearCaches.
                defaultVPOID = PortalIdDescriptor.getDefaultVPOID();
            }
            catch (DataBackendException ex)
            {
                throw new Error("Could not retrieve default VP", ex); //$NON-NLS-1$
            }
        }
        return defaultVPOID;
    }

    public ObjectID createObjectID(ObjectType type, DatabaseDomain domain) throws DataBackendException
    {
        // The VPOID may be null for types not scoped by a virtual portal; the domain is taken as
        // given.
        return new ObjectIDImpl(type, domain, getVPOID(type));
    }

    /**
     * The new ID is linked to the unique name when one is given; a name that is linked already gives its ID,
     * so the same name always gives the same ID.
     */
    public ObjectID createObjectID(ObjectType type, DatabaseDomain domain, String uniqueName)
    {
        // A null name skips the lookup. resolveUniqueName also yields null after a logged backend
        // failure, in which case a new ID is made and setUniqueName below may then fail.
        ObjectID known = (uniqueName == null) ? null : resolveUniqueName(uniqueName);
        if (known != null)
        {
            return known;
        }
        ObjectID oid = new ObjectIDImpl(type, domain, getVPOID(type));
        if (uniqueName != null)
        {
            try
            {
                setUniqueName(oid, uniqueName);
            }
            catch (DataBackendException | DuplicateNameException e)
            {
                // The checked exceptions are wrapped because this overload declares none; a name
                // taken by another object between the lookup and the store surfaces here.
                throw new IllegalStateException(e);
            }
        }
        return oid;
    }

    /**
     * An ID whose database domain is set once the object is stored.
     */
    public ObjectID createUnboundObjectID(ObjectType objectType) throws DataBackendException
    {
        // The VPOID is attached now even though the domain stays null.
        return new ObjectIDImpl(objectType, null, getVPOID(objectType));
    }

    public ObjectID createTransientObjectID(ObjectType type)
            throws DataBackendException
    {
        // Transient IDs carry only type and VPOID; setUniqueNameInternal rejects them and
        // serialize gives them only a local form.
        return new TransientObjectID(type, getVPOID(type));
    }

    public ObjectID createTransientObjectID(ObjectType type, String reference)
            throws DataBackendException
    {
        // The reference string is kept in the ID and read back by getReferenceString.
        return RecreatableTransientObjectID.createRecreatableTransientObjectID(type, reference, getVPOID(type));
    }

    public void setUniqueName(ObjectID oid, String uniqueName) throws DuplicateNameException,
            DataBackendException
    {
        // Each call re-checks whether the cache manager service is registered; without it, cache
        // steps run only if the wrapper was already created.
        setUniqueNameInternal(oid, uniqueName, useCaching());
    }

    /**
     * A name held by another object is taken from it first.
     */
    public void reassignUniqueName(ObjectID oid, String uniqueName) throws DuplicateNameException,
            DataBackendException
    {
        // Example: name N held by A and requested for B first removes N from A, since
        // setUniqueName with null deletes A's mapping, and then links N to B. If B already holds
        // N, the holder is skipped and the second call returns early without writes.
        ObjectID holder = resolveUniqueName(uniqueName);
        if (holder != null && !holder.equals(oid))
        {
            setUniqueName(holder, null);
        }
        setUniqueName(oid, uniqueName);
    }

    /**
     * Order of work: find the oid's current descriptor in the cache, then the database; delete it
     * if it names something else; store the new descriptor; only then update the cache. A null or
     * empty name instead deletes the oid's mapping.
     */
    private void setUniqueNameInternal(ObjectID oid, String uniqueName, boolean useCaching)
            throws DuplicateNameException, DataBackendException
    {
        if (oid == null)
        {
            throw new IllegalArgumentException("ObjectID must not be null!");
        }

        if (oid instanceof TransientObjectID || oid instanceof RecreatableTransientObjectID)
        {
            throw new IllegalArgumentException("Transient object IDs must not be linked to unique names.");
        }

        if (uniqueName != null && uniqueName.length() != 0)
        {
            UniqueNameDescriptor uniqueNameDesc = null;
            // Stays null on a cache miss; any non-null cached value counts as a hit and skips the
            // database read.
            Object hit = null;

            // first try to get the unique name descriptor from the cache
            if (oidUniqueNameCache.getCache(useCaching) != null)
            {
                hit = oidUniqueNameCache.getCache(useCaching).get(oid);
                if (hit instanceof UniqueNameDescriptor)
                {
                    uniqueNameDesc = (UniqueNameDescriptor) hit;
                }
            }

            // if nothing was found get the unique name desc from the database.
            if (hit == null)
            {
                // The database result is not cached here; the cache is written only after a
                // successful store.
                uniqueNameDesc = getUniqueNameDescriptorHome().findByObjectID(oid);
            }

            // if a unique name descriptor is already attached to the provided oid
            // and this unique name descriptor does not point already on the given name,
            // then the mapping must be changed from name to oid.
            if (uniqueNameDesc != null)
            {
                // Setting the name the oid already has does nothing: no delete, no store, no cache
                // write.
                if (uniqueName.equals(uniqueNameDesc.getUniqueName()))
                {
                    return;
                }
                // delete the fitting name descriptor.
                getUniqueNameDescriptorHome().delete(oid);

                // Both the oid key and the old name key are dropped, so neither a lookup by the
                // old name nor by the oid returns the removed descriptor.
                if (oidUniqueNameCache.getCache(useCaching) != null)
                {
                    UniqueNameDescriptor tmp = (UniqueNameDescriptor) oidUniqueNameCache
                        .getCache(useCaching).get(oid);
                    if (tmp != null)
                    {
                        oidUniqueNameCache.getCache(useCaching).invalidate(oid);
                        oidUniqueNameCache.getCache(useCaching).invalidate(tmp.getUniqueName());
                    }
                }
            }

            // now create a unique name descriptor.
            UniqueNameDescriptor oldDesc = uniqueNameDesc;
            uniqueNameDesc = getUniqueNameDescriptorHome().create(uniqueName, oid);

            // may be the unique name is already used - then the exception is thrown
            try
            {
                // A name already held elsewhere is detected here. The old mapping was deleted
                // before, so a failure leaves the oid unnamed until the restore below.
                uniqueNameDesc.storeUniqueName();
            }
            catch (DuplicateNameException | DataBackendException e)
            {
                // A taken name may come as either exception. Put the previous name back so the oid
                // keeps it.
                if (oldDesc != null)
                {
                    // If the restore itself throws, that exception propagates instead of the
                    // original one.
                    getUniqueNameDescriptorHome().create(oldDesc.getUniqueName(), oid).storeUniqueName();
                }
                throw e;
            }

            if (oidUniqueNameCache.getCache(useCaching) != null)
            {
                // Both keys point to the new descriptor so later lookups by oid or by name hit the
                // cache.
                oidUniqueNameCache.getCache(useCaching).put(oid, uniqueNameDesc);
                oidUniqueNameCache.getCache(useCaching).put(uniqueName, uniqueNameDesc);
            }
            return;

        }
        else
        {
            // delete the mapping between oid and unique name, if there is one
            getUniqueNameDescriptorHome().delete(oid);

            // The old name key is known only from a descriptor cached under the oid; without one,
            // only the oid key is invalidated.
            if (oidUniqueNameCache.getCache(useCaching) != null)
            {
                Object tmp = oidUniqueNameCache.getCache(useCaching).get(oid);
                if (tmp instanceof UniqueNameDescriptor)
                {
                    oidUniqueNameCache.getCache(useCaching).invalidate(((UniqueNameDescriptor) tmp).getUniqueName());
                }
                oidUniqueNameCache.getCache(useCaching).invalidate(oid);
            }
            return;
        }
    }

    public ObjectID resolveUniqueName(String uniqueName)
    {
        UniqueNameDescriptor uniqueNameDesc = findUniqueName(uniqueName, useCaching());
        // Null means no holder, or that the lookup failed and was logged in findUniqueName.
        return (uniqueNameDesc == null) ? null : uniqueNameDesc.getObjectID();
    }

    /**
     * A backend failure is logged and yields null, the same result as an object without a name.
     */
    public String getUniqueName(ObjectID oid)
    {
        // Read once so every cache access in this call follows the same decision.
        boolean useCaching = useCaching();
        try
        {
            Object hit = null;
            if (oidUniqueNameCache.getCache(useCaching) != null)
            {
                hit = oidUniqueNameCache.getCache(useCaching).get(oid);
            }
            if (hit == null)
            {
                hit = getUniqueNameDescriptorHome().findByObjectID(oid);
                if (hit != null && oidUniqueNameCache.getCache(useCaching) != null)
                {
                    // Only the oid key is filled here; the name key is filled by findUniqueName.
                    oidUniqueNameCache.getCache(useCaching).put(oid, hit);
                }
            }
            // A cached value that is not a descriptor gives null, like a missing name.
            return (hit instanceof UniqueNameDescriptor) ? ((UniqueNameDescriptor) hit).getUniqueName() : null;
        }
        catch (DataBackendException dbe)
        {
            if (logger.isLogging(101))
                logger.message(101, "getUniqueName", DataStoreMessages.UNABLE_TO_RETRIEVE_UNIQUE_NAME_0, dbe);
            return null;
        }
    }

    /**
     * A name is still available while no object holds it.
     */
    public boolean isUniqueNameStillAvailable(String name, ObjectType objectType) throws DataBackendException
    {
        // Reads the database directly, not the cache; objectType does not enter the query.
        return getUniqueNameDescriptorHome().findByUniqueName(name) == null;
    }

    /**
     * Looks in the cache by name string first; on a miss the database result is cached under both
     * its name and its ObjectID. A backend failure is logged and returns null.
     */
    private UniqueNameDescriptor findUniqueName(String uniqueName, boolean useCaching)
    {
        try
        {

            UniqueNameDescriptor uniqueNameDesc = null;

            if (oidUniqueNameCache.getCache(useCaching) != null)
            {
                // The cast relies on name keys holding descriptors, which is what every put in
                // this class stores.
                uniqueNameDesc = (UniqueNameDescriptor) oidUniqueNameCache
                    .getCache(useCaching).get(uniqueName);
            }

            if (uniqueNameDesc == null)
            {
                uniqueNameDesc = getUniqueNameDescriptorHome().findByUniqueName(uniqueName);

                if (uniqueNameDesc != null && oidUniqueNameCache.getCache(useCaching) != null)
                {
                    oidUniqueNameCache.getCache(useCaching).put(
                        uniqueNameDesc.getUniqueName(), uniqueNameDesc);
                    oidUniqueNameCache.getCache(useCaching).put(uniqueNameDesc.getObjectID(),
                        uniqueNameDesc);
                }
            }
            return uniqueNameDesc;
        }
        catch (DataBackendException dbe)
        {
            if (logger.isLogging(101))
                logger.message(101, "resolveUniqueNameDescriptor",
                    DataStoreMessages.COULD_NOT_RESOLVE_UNIQUE_NAME_1, new Object[]{uniqueName}, dbe);

            return null;
        }
    }

    /**
     * Throws for null; otherwise true only for the two transient ID classes.
     */
    public boolean isTransient(Identifiable id)
    {
        if (id == null)
        {
            throw new IllegalArgumentException("Identifiable must not be null!");
        }

        return id.getObjectID() instanceof TransientObjectID
                || id.getObjectID() instanceof RecreatableTransientObjectID;
    }

    public <T extends Identifiable> Collection<T> getNonTransient(Collection<T> identifiables)
    {
        return select(identifiables, false);
    }

    /**
     * The result is a list in input order, whether or not the order is asked for.
     */
    public <T extends Identifiable> Collection<T> getNonTransient(Collection<T> identifiables, boolean preserveOrder)
    {
        return select(identifiables, false);
    }

    public <T extends Identifiable> Collection<T> getTransient(Collection<T> identifiables)
    {
        return select(identifiables, true);
    }

    /**
     * As with the other overload, preserveOrder does not change the result.
     */
    public <T extends Identifiable> Collection<T> getTransient(Collection<T> identifiables, boolean preserveOrder)
    {
        return select(identifiables, true);
    }

    /**
     * Input order is kept. A null element raises IllegalArgumentException through isTransient.
     */
    private <T extends Identifiable> List<T> select(Collection<T> identifiables, boolean transientOnes)
    {
        if (identifiables == null)
        {
            throw new IllegalArgumentException("Collection must not be null!");
        }

        List<T> resultList = new ArrayList<T>();

        Iterator<T> iter = identifiables.iterator();
        while (iter.hasNext())
        {
            T id = iter.next();
            // Example: with transientOnes false and input [persistent A, transient B, persistent
            // C], the result is [A, C].
            if (isTransient(id) == transientOnes)
            {
                resultList.add(id);
            }
        }

        return resultList;
    }

    /**
     * The local form covers all supported OID types, and a TmpOIDHandleIF is unwrapped to its
     * implementation first. The global form (twoSerializations) exists only for persistent IDs.
     */
    public String serialize(ObjectID oid, boolean twoSerializations) throws SerializationException
    {
        // Unwrapping first lets a handle serialize like the ID it wraps.
        if (oid instanceof TmpOIDHandleIF)
        {
            oid = (ObjectID) ((TmpOIDHandleIF) oid).getImplementation();
        }
        String serializedOID = null;
        // Tested before the transient classes, so every ObjectIDBaseImpl subtype uses write().
        if (oid instanceof ObjectIDBaseImpl)
        {
            serializedOID = ((ObjectIDBaseImpl) oid).write();
        }
        else if (oid instanceof TransientObjectID || oid instanceof RecreatableTransientObjectID)
        {
            if (twoSerializations)
            {
                // no possible global representation here oid is invalid
                throw new SerializationExceptionImpl(
                    ServicesMessages.NO_GLOBAL_SERIALIZATION_OF_TRANSIENT_OID_0, null, null);
            }
            // Each transient class has its own writeLocal, so the cast follows the actual type.
            serializedOID = (oid instanceof TransientObjectID) ? ((TransientObjectID) oid).writeLocal()
                : ((RecreatableTransientObjectID) oid).writeLocal();
        }
        else
        {
            // any other type of ObjectID is currently not supported
            throw new SerializationExceptionImpl(ServicesMessages.INVALID_OBJECTID_SUPPIED_1,
                new Object[]{oid}, null);
        }
        return serializedOID;
    }

    public void serialize(ObjectID oid, StringBuffer sb, boolean twoSerializations)
            throws SerializationException
    {
        // Appends the string the String-returning overload produces; a SerializationException is
        // thrown before anything is appended.
        sb.append(serialize(oid, twoSerializations));
    }

    public void serialize(ObjectID oid, PrintWriter pw, boolean twoSerializations)
            throws SerializationException
    {
        pw.write(serialize(oid, twoSerializations));
    }

    public String serializeWithDatabaseDomain(ObjectID oid) throws SerializationException
    {
        // Only an ObjectIDImpl is written with its database domain; other IDs fall back to the
        // one-argument serialize.
        return (oid instanceof ObjectIDImpl) ? ((ObjectIDImpl) oid).writeWithDatabaseDomain() : serialize(oid);
    }

    public String serializeInLegacyFormat(ObjectID oid)
    {
        // ObjectIDImpl is tested before ExtIDImpl; anything else, including null, is rejected.
        if (oid instanceof ObjectIDImpl)
            return ((ObjectIDImpl) oid).writeInLegacyFormat();
        if (oid instanceof ExtIDImpl)
            return ((ExtIDImpl) oid).writeInLegacyFormat();
        throw new IllegalArgumentException("An invalid object was given: " + oid);
    }

    public String serializeInUUIDFormat(ObjectID oid)
    {
        // Only ObjectIDImpl has a UUID form; other IDs and null are rejected.
        if (oid instanceof ObjectIDImpl)
            return ((ObjectIDImpl) oid).writeUUID();
        throw new IllegalArgumentException("An invalid object was given: " + oid);
    }

    public ObjectID deserialize(String inputString, int offset) throws SerializationException
    {
        // Rejects a negative offset and a null or empty string before any parsing.
        if (offset < 0 || inputString == null || inputString.length() == 0)
            throw new SerializationExceptionImpl(ServicesMessages.DESERIALIZATION_END_OF_INPUT_1,
                new Object[]{inputString}, null);
        Object o = null;

        // The token runs from offset to the next '#' after it, or to the end; searching from
        // offset + 1 keeps a '#' at offset in the token. Example: "ab#cd" with offset 0 gives k =
        // 2 and token "ab"; with offset 2 no later '#' exists and the token is "#cd".
        int k = inputString.indexOf('#', offset + 1);
        String str = (k < 0) ? inputString.substring(offset) : inputString.substring(offset, k);
        // try cache
        boolean useCaching = useCaching();
        // A cached token returns the stored ID without parsing.
        if (serializedOidStringCache.getCache(useCaching) != null)
        {
            ObjectID oid = (ObjectID) serializedOidStringCache.getCache(useCaching).get(str);
            if (oid != null)
                return oid;
        }

        try
        {
            // Each reader signals a mismatch by IllegalArgumentException and the next format is
            // tried; only the last reader's failure becomes a SerializationException.
            o = ObjectIDImpl.read(str);
        }
        catch (IllegalArgumentException iae)
        {
            // handled further down
        }
        if (o == null)
        {
            try
            {
                o = TransientObjectID.read(str);
            }
            catch (IllegalArgumentException iae)
            {
                // handled further down
            }
        }
        if (o == null)
        {
            try
            {
                o = RecreatableTransientObjectID.read(str);
            }
            catch (IllegalArgumentException iax)
            {
                throw new SerializationExceptionImpl(
                    DataStoreMessages.COULD_NOT_READ_ENCODED_OID_1, new Object[]{str}, iax);
            }
        }
        // add to cache for subsequent dereference
        if (o != null && serializedOidStringCache.getCache(useCaching) != null)
        {
            // Only parsed results are cached; a null result is returned uncached.
            serializedOidStringCache.getCache(useCaching).put(str, o);
        }

        return (ObjectID) o;
    }

    /**
     * Throws IllegalArgumentException where the string is no serialized ID.
     */
    public ObjectType getObjectType(String idString) throws IllegalArgumentException
    {
        try
        {
            // Both a null result and a SerializationException from the one-argument deserialize
            // become IllegalArgumentException.
            ObjectID oid = deserialize(idString);
            if (oid == null)
                throw new IllegalArgumentException("Not a serialized object ID: " + idString);
            return oid.getObjectType();
        }
        catch (SerializationException e)
        {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * The short VPID is read according to the OID type and mapped to its virtual portal OID.
     * Any other type, including null, raises IllegalArgumentException.
     */
    public ObjectID getVirtualPortalObjectID(ObjectID oid) throws DataBackendException
    {
        int vpid;

        // Handles are unwrapped as in serialize so they resolve like the ID they wrap.
        if (oid instanceof TmpOIDHandleIF)
        {
            oid = (ObjectID) ((TmpOIDHandleIF) oid).getImplementation();
        }
        if (oid instanceof ObjectIDBaseImpl)
        {
            vpid = ((ObjectIDBaseImpl) oid).getShortVPID();
        }
        else if (oid instanceof TransientObjectID)
        {
            vpid = ((TransientObjectID) oid).getShortVPID();
        }
        else if (oid instanceof RecreatableTransientObjectID)
        {
            vpid = ((RecreatableTransientObjectID) oid).getShortVPID();
        }
        else
        {
            throw new IllegalArgumentException("An invalid object was given: " + oid);
        }

        return PortalIdDescriptor.getVPOID(null, vpid);
    }

    /**
     * Transient IDs live in no database domain; they give null.
     */
    public DatabaseDomain getDatabaseDomain(ObjectID oid) throws DataBackendException
    {
        if (oid instanceof TmpOIDHandleIF)
        {
            oid = (ObjectID) ((TmpOIDHandleIF) oid).getImplementation();
        }
        // Only IDs that provide a database domain answer; a handle is unwrapped first.
        return (oid instanceof DatabaseDomainProvider) ? ((DatabaseDomainProvider) oid).getDatabaseDomain() : null;
    }

    public DatabaseDomain getDatabaseDomainWithUnavailabilityCheck(ObjectID oid) throws DataBackendException
    {
        DatabaseDomain domain = getDatabaseDomain(oid);
        // A null domain, as for transient IDs, passes without the availability check.
        if (domain != null && !DatabaseDomainFactory.isDatabaseDomainFunctional(domain))
        {
            throw new DomainUnavailableException(DataStoreMessages.DOMAIN_NOT_AVAILABLE_1, new Object[] { domain }, domain);
        }
        return domain;
    }

    /**
     * No database domain of the build keeps drafts, so no draft is possible.
     */
    public boolean isDraftPossible(ObjectID oid) throws DataBackendException
    {
        return false;
    }

    /**
     * Registers the type, or returns the one registered with the same value and name.
     */
    public ObjectType registerObjectType(final int intValue, final String symbolicName)
            throws ClashingObjectTypeDefinitionException
    {
        // Anonymous type built from the arguments; it defines ordinal, name and toString only.
        ObjectType type = new ObjectType() {
            public int getOrdinalValue() { return intValue; }
            public String getName() { return symbolicName; }
            public String toString() { return symbolicName; }
        };
        try
        {
            // The registry signals a clash by IllegalArgumentException, turned into the checked
            // exception with name, value and the cause's message.
            ObjectTypeRegistry.register(type);
        }
        catch (IllegalArgumentException e)
        {
            throw new ClashingObjectTypeDefinitionException(ServicesMessages.CLASHING_OBJECT_TYPE_DEFINITION_3,
                new Object[] { symbolicName, Integer.valueOf(intValue), e.getMessage() });
        }
        // The result is the registry's entry for the ordinal, which need not be the instance built
        // above.
        return ObjectTypeRegistry.fromInt(intValue);
    }

    /**
     * The built data store keeps no table of legacy portal IDs, so no GUPID is known for one.
     */
    public byte[] lookupGUPID(int guidHashCode)
    {
        return null;
    }

    public Cache getOIDUniqueNameCache(boolean isKeyAnAlias)
    {
        // Returns the virtual-portal-aware wrapper, or null when caching is off and the wrapper
        // was never created.
        return oidUniqueNameCache.getCache(useCaching());
    }

    public void clearCaches()
    {
        // getCache(false) never creates a cache, so only caches that exist are cleared. clear
        // empties the underlying cache for every virtual portal.
        if (oidUniqueNameCache.getCache(false) != null)
            oidUniqueNameCache.clear();
        if (serializedOidStringCache.getCache(false) != null)
            serializedOidStringCache.clear();
        PortalIdDescriptor.getInstance().clearCaches();
        // Makes getDefaultVPOID fetch the value again on next use.
        defaultVPOID = null;
    }

    public String getReferenceString(ObjectID oid)
    {
        String result = null;
        // Only recreatable transient IDs carry a reference; all others, and null, give null.
        if (oid instanceof RecreatableTransientObjectID)
            result = ((RecreatableTransientObjectID) oid).getReference();

        return result;
    }

}
