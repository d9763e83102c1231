package com.ibm.wps.services.identification;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.TmpOIDHandleIF;
import com.ibm.wps.datastore.UniqueNameDescriptor;
import com.ibm.wps.datastore.UniqueNameDescriptorHome;
import com.ibm.wps.datastore.id.IDFactory;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.id.PortalIdDescriptor;
import com.ibm.wps.datastore.id.RecreatableTransientObjectID;
import com.ibm.wps.datastore.id.TransientObjectID;
import com.ibm.wps.jndi.portal.RootPortalJNDIContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ServicesMessages;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.Properties;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.naming.NamingException;

/**
 * This is the default implementation of {@link Identification}.
 */
public class IdentificationService extends Identification implements IdentificationInternal
{
    private static final String COPYRIGHT = "Licensed Materials - " + "Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US "
    + "Government Users Restricted Rights - Use, duplication or " + "disclosure restricted by GSA ADP Schedule Contract with "
    + "Example Corp.";

    static Class identificationServiceClass;
    static Class uniqueNameDescriptorHomeClass;
    static Class virtualPortalIdentificationServiceClass;

    private static final Logger logger = LogManager.getLogManager()
        .getLogger((identificationServiceClass == null)
            ? (identificationServiceClass = loadClass("com.ibm.wps.services.identification.IdentificationService"))
            : identificationServiceClass);

    /**
     * These caches are static, shared by every instance, and each keys its entries per virtual
     * portal.
     */
    private static VirtualPortalAwareCache oidUniqueNameCache = new VirtualPortalAwareCache(
        "com.ibm.wps.datastore.services.Identification.OidAndUniqueName.cache");

    private static VirtualPortalAwareCache serializedOidStringCache = new VirtualPortalAwareCache(
        "com.ibm.wps.datastore.services.Identification.SerializedOidString.cache");

    private static VirtualPortalAwareCache resultSetCache = new VirtualPortalAwareCache(
        "com.ibm.wps.datastore.services.Identification.ResultSet.cache");

    private static UniqueNameDescriptorHome iUniqueNameDescriptorHome = null;

    private static ObjectIDImpl defaultVPOID = null;

    private UniqueNameDescriptorHome getUniqueNameDescriptorHome()
    {
        if (iUniqueNameDescriptorHome == null)
        {
            iUniqueNameDescriptorHome = (UniqueNameDescriptorHome)
                ResourceHomeFactory.getResourceHome(
                    (uniqueNameDescriptorHomeClass == null)
                        ? (uniqueNameDescriptorHomeClass = loadClass("com.ibm.wps.datastore.UniqueNameDescriptorHome"))
                        : uniqueNameDescriptorHomeClass,
                    null);
        }
        return iUniqueNameDescriptorHome;
    }

    /**
     * A failed JNDI bind is logged at level 100 and does not stop init.
     */
    protected void init(Properties aProperties) throws Exception
    {
        try
        {
            RootPortalJNDIContext.bindObject("portal:service/Identification", this);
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
     * default virtual portal.
     */
    private static ObjectIDImpl getVPOID()
    {
        // First we ask the VPM to give us the VPOID
        ObjectIDImpl returnVPOID;
        if (ServiceManager.getService((virtualPortalIdentificationServiceClass == null)
                ? (virtualPortalIdentificationServiceClass = loadClass("com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService"))
                : virtualPortalIdentificationServiceClass) != null)
        {
            returnVPOID = (ObjectIDImpl) VirtualPortalIdentification.getVirtualPortalID(null);
        }
        else
        {
            returnVPOID = getDefaultVPOID();
        }
        return returnVPOID;
    }

    /**
     * Fetched once and kept in a static. The descriptor returned by getPortalIdDescriptor is not
     * used; the call only precedes the static getDefaultVPOID lookup. A backend failure becomes an
     * Error, not a checked exception.
     */
    private static ObjectIDImpl getDefaultVPOID()
    {
        if (defaultVPOID == null)
        {
            try
            {
                IDFactory.getInstance().getPortalIdDescriptor();
                defaultVPOID = PortalIdDescriptor.getDefaultVPOID();
            }
            catch (DataBackendException ex)
            {
                throw new Error("Could not retrieve default VP", ex); //$NON-NLS-1$
            }
        }
        return defaultVPOID;
    }

    public ObjectID createObjectID(ResourceType resourceType) throws DataBackendException
    {
        return createObjectIDInternal(resourceType, true);
    }

    public ObjectID createObjectIDUncached(ResourceType resourceType) throws DataBackendException
    {
        return createObjectIDInternal(resourceType, false);
    }

    /**
     * Each new persistent OID belongs to the current virtual portal and is registered in the
     * result-set cache under its cache key.
     */
    private ObjectID createObjectIDInternal(ResourceType resourceType, boolean useCaching)
            throws DataBackendException
    {
        ObjectIDImpl vpOID = getVPOID();
        ObjectIDImpl oid = new ObjectIDImpl(resourceType, vpOID);

        // With useCaching false the OID is still stored if the cache already exists; false only
        // avoids creating the cache. The same holds for every *Uncached variant.
        if (resultSetCache.getCache(useCaching) != null)
        {
            resultSetCache.put(oid.getCacheKey(), oid);
        }
        return oid;
    }

    public ObjectID createTransientObjectID(ResourceType resourceType)
            throws DataBackendException
    {
        return new TransientObjectID(resourceType);
    }

    /**
     * The reference is kept so the OID can be rebuilt; getReferenceString returns it.
     */
    public ObjectID createTransientObjectID(ResourceType resourceType, String reference)
            throws DataBackendException
    {
        return new RecreatableTransientObjectID(resourceType, reference);
    }

    public void setUniqueName(ObjectID oid, String uniqueName) throws DuplicateNameException,
            DataBackendException
    {
        setUniqueNameInternal(oid, uniqueName, true);
    }

    public void setUniqueNameUncached(ObjectID oid, String uniqueName)
            throws DuplicateNameException, DataBackendException
    {
        setUniqueNameInternal(oid, uniqueName, false);
    }

    /**
     * Null oids and transient oids are rejected. A non-empty name replaces any existing mapping,
     * and the same name is a no-op. A null or empty name removes the mapping.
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
            // hit is non-null whenever the cache holds anything for the oid, including the
            // NO_UNIQUE_NAME marker. In that case the database is not consulted and uniqueNameDesc
            // stays null.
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
                uniqueNameDesc = getUniqueNameDescriptorHome().findByObjectID(oid);
            }

            // if a unique name descriptor is already attached to the provided oid
            // and this unique name descriptor does not point already on the given name,
            // then the mapping must be changed from name to oid.
            if (uniqueNameDesc != null)
            {
                // The oid already carries this exact name, so nothing is stored.
                if (uniqueName.equals(uniqueNameDesc.getUniqueName()))
                {
                    return;
                }
                // delete the fitting name descriptor.
                getUniqueNameDescriptorHome().delete(oid);

                // The descriptor is cached under both the oid and its name, so both entries are
                // dropped to keep a stale name from resolving.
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
            uniqueNameDesc = getUniqueNameDescriptorHome().create(uniqueName, oid);

            // may be the unique name is already used - then the exception is thrown
            uniqueNameDesc.storeUniqueName();

            // Cached under both keys, so resolving by name and looking up by oid both hit without
            // a database read.
            if (oidUniqueNameCache.getCache(useCaching) != null)
            {
                oidUniqueNameCache.getCache(useCaching).put(oid, uniqueNameDesc);
                oidUniqueNameCache.getCache(useCaching).put(uniqueName, uniqueNameDesc);
            }
            return;

        }
        else
        {
            // check whether there is a mapping between oid and unique name
            // if this is the case delete it and set the NO_UNIQUE_NAME marker
            if (oidUniqueNameCache.getCache(useCaching) != null)
            {
                // The delete is skipped when the cache already holds the NO_UNIQUE_NAME marker.
                // The check compares references, so the cached value must be that same marker
                // instance. Afterwards the marker is stored, so the next clear for this oid skips
                // the database.
                if(oidUniqueNameCache.getCache(useCaching).get(oid) != Identification.NO_UNIQUE_NAME){
                // delete the fitting name descriptor.
                getUniqueNameDescriptorHome().delete(oid);

                if (oidUniqueNameCache.getCache(useCaching) != null)
                {
                    UniqueNameDescriptor tmp = (UniqueNameDescriptor) oidUniqueNameCache
                        .getCache(useCaching).get(oid);
                    if (tmp != null)
                    {
                        oidUniqueNameCache.getCache(useCaching).invalidate(tmp.getUniqueName());
                    }
                    oidUniqueNameCache.getCache(useCaching).put(oid,
                        Identification.NO_UNIQUE_NAME);
                }
                }
            }
            return;
        }
    }

    public ObjectID resolveUniqueName(String uniqueName)
    {
        return resolveUniqueNameInternal(uniqueName, true);
    }

    public ObjectID resolveUniqueNameUncached(String uniqueName)
    {
        return resolveUniqueNameInternal(uniqueName, false);
    }

    /**
     * Looks in the cache by name first, then in the database. A backend failure is logged and
     * yields null, the same result as an unknown name.
     */
    private ObjectID resolveUniqueNameInternal(String uniqueName, boolean useCaching)
    {
        try
        {

            UniqueNameDescriptor uniqueNameDesc = null;

            if (oidUniqueNameCache.getCache(useCaching) != null)
            {
                uniqueNameDesc = (UniqueNameDescriptor) oidUniqueNameCache
                    .getCache(useCaching).get(uniqueName);
            }

            if (uniqueNameDesc == null)
            {
                uniqueNameDesc = getUniqueNameDescriptorHome().findByUniqueName(uniqueName);

                // A database hit is cached under both name and oid, matching what setUniqueName
                // stores.
                if (uniqueNameDesc != null && oidUniqueNameCache.getCache(useCaching) != null)
                {
                    oidUniqueNameCache.getCache(useCaching).put(
                        uniqueNameDesc.getUniqueName(), uniqueNameDesc);
                    oidUniqueNameCache.getCache(useCaching).put(uniqueNameDesc.getObjectID(),
                        uniqueNameDesc);
                }
            }

            if (uniqueNameDesc == null)
            {
                return null;
            }
            else
            {
                return uniqueNameDesc.getObjectID();
            }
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
     * Both TransientObjectID and RecreatableTransientObjectID count as transient.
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

    /**
     * Input order is kept. A null element raises IllegalArgumentException through isTransient, and
     * elements must be Identifiable.
     */
    public List getNonTransient(Collection identifiables)
    {
        if (identifiables == null)
        {
            throw new IllegalArgumentException("Collection must not be null!");
        }

        List resultList = new ArrayList();

        Iterator iter = identifiables.iterator();
        while (iter.hasNext())
        {
            Identifiable id = (Identifiable) iter.next();
            if (!isTransient(id))
            {
                resultList.add(id);
            }
        }

        return resultList;
    }

    /**
     * Same rules as getNonTransient, with the opposite selection.
     */
    public List getTransient(Collection identifiables)
    {
        if (identifiables == null)
        {
            throw new IllegalArgumentException("Collection must not be null!");
        }

        List resultList = new ArrayList();

        Iterator iter = identifiables.iterator();
        while (iter.hasNext())
        {
            Identifiable id = (Identifiable) iter.next();
            if (isTransient(id))
            {
                resultList.add(id);
            }
        }

        return resultList;
    }

    /**
     * The local form covers all supported OID types, and a TmpOIDHandleIF is unwrapped to its
     * implementation first. The cross-portal form exists only for ObjectIDImpl. A null oid on the
     * local path ends in INVALID_OBJECTID_SUPPIED.
     */
    public String serialize(ObjectID oid, boolean crossPortals) throws SerializationException
    {
        String serializedOID = null;
        if (!crossPortals)
        {// write locally
            if (oid instanceof TransientObjectID)
            {
                TransientObjectID impl = (TransientObjectID) oid;
                serializedOID = impl.writeLocal();
            }
            else if (oid instanceof RecreatableTransientObjectID)
            {
                RecreatableTransientObjectID impl = (RecreatableTransientObjectID) oid;
                serializedOID = impl.writeLocal();
            }
            else if (oid instanceof ObjectIDImpl)
            {
                ObjectIDImpl impl = (ObjectIDImpl) oid;
                serializedOID = impl.writeLocal();
            }
            else if (oid instanceof TmpOIDHandleIF)
            {
                ObjectIDImpl impl = (ObjectIDImpl) ((TmpOIDHandleIF) oid).getImplementation();
                serializedOID = impl.writeLocal();
            }
            else
            {
                throw new SerializationExceptionImpl(ServicesMessages.INVALID_OBJECTID_SUPPIED_1,
                    new Object[]{oid}, null);
            }
        }
        else
        {// get global representation
            try
            {
                // The cast selects the type. A TmpOIDHandleIF that is not itself an ObjectIDImpl
                // is not unwrapped here and ends in INVALID_OBJECTID_SUPPIED.
                ObjectIDImpl impl = (ObjectIDImpl) oid;
                serializedOID = impl.write();
            }
            catch (ClassCastException ccx)
            {
                if (oid instanceof TransientObjectID)
                {
                    // no possible global representation here oid is invalid
                    throw new SerializationExceptionImpl(
                        ServicesMessages.NO_GLOBAL_SERIALIZATION_OF_TRANSIENT_OID_0, null, null);
                }
                else if (oid instanceof RecreatableTransientObjectID)
                {
                    // no possible global representation here oid is invalid
                    throw new SerializationExceptionImpl(
                        ServicesMessages.NO_GLOBAL_SERIALIZATION_OF_TRANSIENT_OID_0, null, null);
                }
                else
                {
                    // any other type of ObjectID is currently not supported
                    throw new SerializationExceptionImpl(
                        ServicesMessages.INVALID_OBJECTID_SUPPIED_1, new Object[]{oid}, null);
                }
            }
        }
        return serializedOID;
    }

    /**
     * Nothing is appended when serialization throws.
     */
    public void serialize(ObjectID oid, StringBuffer sb, boolean crossPortals)
            throws SerializationException
    {
        sb.append(serialize(oid, crossPortals));
    }

    public void serialize(ObjectID oid, PrintWriter pw, boolean crossPortals)
            throws SerializationException
    {
        pw.write(serialize(oid, crossPortals));
    }

    public ObjectID deserialize(String inputString, int offset) throws SerializationException
    {
        // A negative offset, a null string or an empty string all end in
        // DESERIALIZATION_END_OF_INPUT, with the whole input as the message argument.
        if (offset < 0 || inputString == null || inputString.length() == 0)
            throw new SerializationExceptionImpl(ServicesMessages.DESERIALIZATION_END_OF_INPUT_1,
                new Object[]{inputString}, null);
        Object o = null;

        // The next token ends at the first '#' after offset, so a '#' at offset itself stays part
        // of it. For "a#b#c" with offset 2, indexOf('#', 3) is 3 and the token is "b"; with no
        // later '#' the token runs to the end.
        int k = inputString.indexOf('#', offset + 1);
        String str = (k < 0) ? inputString.substring(offset) : inputString.substring(offset, k);
        // try cache
        if (serializedOidStringCache.getCache(true) != null)
        {
            ObjectID oid = (ObjectID) serializedOidStringCache.getCache(true).get(str);
            if (oid != null)
                return oid;
        }

        // Formats are tried in a fixed order: persistent, then transient, then recreatable
        // transient. Only a failure of the last parser is reported, as COULD_NOT_READ_ENCODED_OID
        // with the token.
        try
        {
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
        if (o != null && serializedOidStringCache.getCache(true) != null)
        {
            serializedOidStringCache.getCache(true).put(str, o);
        }

        return (ObjectID) o;
    }

    /**
     * The local portal id is read according to the OID type and mapped to its virtual portal OID.
     * Any other type, including null, raises IllegalArgumentException.
     */
    public ObjectID getVirtualPortalObjectID(ObjectID oid) throws DataBackendException
    {
        int lpid;
        ObjectID vpOID = null;

        if (oid instanceof ObjectIDImpl)
        {
            lpid = ((ObjectIDImpl) oid).getLPID();
        }
        else if (oid instanceof TransientObjectID)
        {
            lpid = ((TransientObjectID) oid).getLPID();
        }
        else if (oid instanceof RecreatableTransientObjectID)
        {
            lpid = ((RecreatableTransientObjectID) oid).getLPID();
        }
        else if (oid instanceof TmpOIDHandleIF)
        {
            ObjectIDImpl impl = (ObjectIDImpl) ((TmpOIDHandleIF) oid).getImplementation();

            lpid = impl.getLPID();
        }
        else
        {
            throw new IllegalArgumentException("An invalid object was given: " + oid);
        }

        IDFactory.getInstance().getPortalIdDescriptor();
        vpOID = PortalIdDescriptor.getVPOID(null, lpid);
        return vpOID;
    }

    /**
     * This method returns a cache where the cacheKey before ObjectID is stored in.
     * 
     * @param createCache
     *            boolean value indicating, if the cache, if not existing should be newly created.
     * @return the cache where the cacheKey before ObjectID is stored in or null, if not existing.
     */
    public Cache getOidByRssCache(boolean createCache)
    {
        return resultSetCache.getCache(createCache);
    }

    public Cache getOidByStringCache(boolean createCache)
    {
        return serializedOidStringCache.getCache(createCache);
    }

    public Cache getOIDUniqueNameCache(boolean createCache)
    {
        return oidUniqueNameCache.getCache(createCache);
    }

    /**
     * Only recreatable transient OIDs carry a reference; every other type, including null, gives
     * null.
     */
    public String getReferenceString(ObjectID oid)
    {
        String result = null;
        if (oid instanceof RecreatableTransientObjectID)
            result = ((RecreatableTransientObjectID) oid).getReference();

        return result;
    }

    /**
     * Turns the checked ClassNotFoundException into an Error, so it can be used inside static
     * field initializers.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }    
}
