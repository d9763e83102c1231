package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.TransformationDescriptor;
import com.ibm.wps.datastore.TransformationInstance;
import com.ibm.wps.datastore.internal.TransformationInstanceInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
  * TransformationInstance family HomeImpl class.<br>
  */
public class TransformationInstanceHomeImpl extends ResourceHomeImpl<TransformationInstance> implements TransformationInstanceInternalHome
{

    /** The logger for this class. */
    private static final Logger logger = LogManager.getLogManager().
        getLogger( TransformationInstanceHomeImpl.class ); //$NON-NLS-1$


    /**
     * Constructor for TransformationInstanceHomeImpl.
     */
    public TransformationInstanceHomeImpl(DomainDataStore dataStore) {
        // All homes share the single persister returned by getPersister.
        persister = TransformationInstancePersister.getPersister();
    }

    /**
     * Returns the TransformationInstance for the given page instance.
     */
    public TransformationInstance findByPageInstance(PageInstance aPageInstance) throws DataBackendException
    {
        // A page without a transformation instance yields null rather than an exception.
        ObjectID transformationOID = aPageInstance.getTransformationInstanceObjectID();
        if (transformationOID == null)
            return null;

        return find(transformationOID);
    }

    /**
     * Returns the TransformationInstances referenced by the given page instances.
     * Page instances without a transformation instance are skipped.
     */
    public List findByPageInstances(Collection pageInstances) throws DataBackendException
    {
        // Null is rejected, but an empty collection returns a fresh empty list without touching
        // the persister.
        if (pageInstances == null)
            throw new IllegalArgumentException("PageInstances must not be null!");

        if (pageInstances.size() == 0)
            return new ArrayList(0);

        List oIDs = new ArrayList(pageInstances.size());
        Iterator iter = pageInstances.iterator();
        // The iterator is advanced once per pass, bounded by size(), so the collection must not
        // change during the loop. Every element must be a PageInstance, or a ClassCastException is
        // thrown.
        for(int i=0; i< pageInstances.size(); ++i)
        {
            ObjectID transformationOID = ((PageInstance)iter.next()).getTransformationInstanceObjectID();
            if( transformationOID != null )
              oIDs.add(transformationOID);
        }

        // The result can be shorter than the input because pages without a transformation are
        // skipped. Two pages sharing one transformation add its OID twice.
        return ((TransformationInstancePersister)persister).find(oIDs);
    }

    /**
     * @param aTransformationDescriptor
     * @return List of transformationInstance
     */
    public List findByTransformationDescriptor(TransformationDescriptor aTransformationDescriptor)
            throws DataBackendException
    {
        // The descriptor must be stored so that its ObjectID exists for the lookup.
        checkIsStored(aTransformationDescriptor);
        return ((TransformationInstancePersister)persister).findByTransformationDescriptorOID(aTransformationDescriptor.getObjectID());
    }

    /**
     * Creates an unstored transformation instance for the given transformation descriptor.
     * The transformation descriptor must be stored already.
     */
    public TransformationInstance create(TransformationDescriptor aTransformationDescriptor)
    {
        checkIsStored(aTransformationDescriptor);       
        // The returned instance is not stored yet.
        return new TransformationInstanceImpl((TransformationInstancePersister)persister,aTransformationDescriptor);
    }

}
