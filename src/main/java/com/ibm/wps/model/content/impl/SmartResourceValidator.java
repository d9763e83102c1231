package com.ibm.wps.model.content.impl;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.impl.AbstractTreeModel;
import com.ibm.wps.state.utils.synchronization.Mutex;
import com.ibm.wps.util.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Validator for the resources in a smart tree model.
 *
 */
public class SmartResourceValidator extends AbstractTreeModel.Validator
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software Ltd., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software Ltd. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.";

    /**
     * The logger.
     */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(SmartResourceValidator.class);
    
    private final ContentModelImpl iModel;

    /**
     * Set of ObjectIDs of resources which are invalid.
     * Not private but still protected by the read/writeLock - must be handled with care on code changes.
     */
    protected Set<ObjectID> iInvalidResources;

    /**
     * Writers hold iWriteLock while recording invalid IDs, and makeValid holds iReadLock while
     * consuming them. Both methods here also hold the monitor of this while using the locks.
     */
    private final Mutex iReadLock = new Mutex();
    private final Mutex iWriteLock = new Mutex();

    /**
     * Creates a new resource validator.
     *
     * @param aModel
     *            The model to validate.
     */
    public SmartResourceValidator(ContentModelImpl aModel)
    {
        super();
        iModel = aModel;
    }

    /**
     * Called when a resource invalidation occurs.
     *
     * @param objectID
     *            The ObjectID of the resource which is invalid.
     * @param type
     *            The type of the invalidation.
     *
     * @see com.ibm.wps.model.impl.AbstractTreeModel.Validator#invalidate(com.ibm.portal.ObjectID,
     *      com.ibm.portal.InvalidationType)
     */
    public void invalidate(ObjectID objectID, InvalidationType type)
    {
        // Only these three invalidation types mark resources; any other type is ignored.
        if (InvalidationType.MODIFIED_TOPOLOGY.equals(type) || InvalidationType.MODIFIED_ATTRIBUTES.equals(type) || type.equals(InvalidationType.DELETED))
        {
            synchronized(this)
            {
                // we lock the write lock. in case there is a thread which has the readlock
                // we have to wait until it is released.
                iWriteLock.lock();
                // wait at most 15 seconds for the read locks to be released
                if (!iReadLock.waitForMaxCount(0, 15 * 1000))
                {
                    // 15 * 1000 is 15000 ms. The write lock is released before throwing, so a
                    // timed-out invalidation holds no lock and records nothing.
                    iWriteLock.releaseLock();
                    throw new IllegalStateException("Timeout while waiting for read locks to be released. Write lock was not acquired."); // $NON-NLS-1$
                }
                // 2: all resources invalid, 1: some resources invalid
                if (fValid != 2)
                {
                    fValid = 1;
                }
                // The set is created lazily and dropped again after a partial reload.
                if (iInvalidResources == null)
                {
                    iInvalidResources = new HashSet<ObjectID>();
                }
                iInvalidResources.add(objectID);

                // also invalidate the object mapped to an implicitly derived object
                if (iModel.iImplicitDerivationMappings != null && iModel.iImplicitDerivationMappings.containsKey(objectID))
                {
                    // The object mapped to an implicitly derived ID is reloaded along with it.
                    iInvalidResources.add((ObjectID) iModel.iImplicitDerivationMappings.getValue(objectID));
                }
                // really important remove the lock because threads can go to the read method now.
                iWriteLock.releaseLock();
            }
        }
    }

    /**
     * Resolves the invalid state of the model.
     *
     * @param context
     *            The context in which the resources has to validate.
     * @return 0 if the model was already valid, 1 if the model was reloaded.
     * @throws ModelException
     *             If something fails on validation or invalidate.
     *
     * @see com.ibm.wps.model.impl.AbstractTreeModel.Validator#makeValid(com.ibm.portal.runtime.RuntimeContext)
     */
    public int makeValid(RuntimeContext context) throws ModelException
    {
        boolean isLogging = cLogger.isLogging(112);

        if (isLogging)
        {
            cLogger.entry(112, "makeValid");
        }

        // Fast path without the monitor. An invalidation arriving right after this check is
        // handled on the next call.
        if (fValid == 0)
        {
            return 0;
        }

        // this blocks the thread while another thread is executing "invalidate"
        synchronized (this)
        {

            // wait until no write lock is held.
            iWriteLock.waitForCount(0);

            // this is not impossible.. some other thread could have done it concurrently
            if (fValid == 0)
            {
                return 0;
            }
            iReadLock.lock();
            try
            {

                if (isLogging)
                {
                    if (fValid == 2)
                    {
                        cLogger.text(112, "makeValid()", "full reload");
                    }
                    else
                    {
                        cLogger.text(112, "makeValid()", "partial reload");
                    }
                }

                // A full reload runs when everything is invalid, or when the state is partial but
                // no IDs were recorded.
                if (fValid == 1 && iInvalidResources != null)
                {
                    if (isLogging)
                    {
                        cLogger.text(112, "makeValid()", "found objectIDs with invalid Attributes: "+ iInvalidResources);
                    }
                    Iterator<ObjectID> lIterator = iInvalidResources.iterator();
                    while (lIterator.hasNext())
                    {
                        ObjectID lObjectID = lIterator.next();

                        iModel.invalidateResource(context, lObjectID);
                    }
                    iInvalidResources = null;
                }
                else
                {
                    iModel.invalidateResources(context);
                }
                if (isLogging)
                {
                    cLogger.text(112, "makeValid()", "models resources are valid now");
                }
                // Cleared only after every reload call succeeded. If one throws, the state and the
                // recorded IDs stay, so the next call retries.
                fValid = 0;
            }
            finally
            {
                iReadLock.releaseLock();
            }
            if (isLogging)
            {
                cLogger.exit(112, "makeValid");
            }
            return 1;
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public String toString()
    {
        StringBuffer lString = new StringBuffer();
        lString.append(super.toString());
        if (fValid == 0)
        {
            lString.append(", model resources are valid\n");
        }
        else
        {
            if (fValid == 2)
            {
                lString.append(", all model resources are invalid\n");
            }
            else
            {
                lString.append(", "+"IDs of invalid resources: ");
                lString.append(StringUtils.printCollection(new ArrayList<ObjectID>(iInvalidResources)));
            }
        }
        return lString.toString();
    }
    
    
    
}
