package com.ibm.wps.services.registry;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.common.ResourceDeletedException;
import com.ibm.wps.util.GeneralMessages;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.pluto.om.Model;

/**
 * Abstract base class for the implemented RegistryHandler.
 *
 * It mainly maps Resources, ObjectIDs and Models. 
 */
public abstract class RegistryHandler implements Observer {
    private static final Logger logger = LogManager
          .getLogManager()
          .getLogger(
             RegistryHandler.registryHandlerClass == null ? (registryHandlerClass = classForName("com.ibm.wps.services.registry.RegistryHandler"))
                   : RegistryHandler.registryHandlerClass);

    private final String name;

    /**
     * The Bucket containing the Resources.
     */
    protected final Bucket iResourceBucket;

    /**
     * Mapping from the ObjectID of a Portlet or an Application to its Model Object. This cache is
     * updated whenever a resource has been updated (which may imply a refresh).
     */
    private volatile Map iObjectModelCache = new HashMap();

    /**
     * The cache is filled from the bucket before this handler registers as observer. createModel
     * runs here from the base constructor, before subclass fields are set, so an override must not
     * rely on its own instance fields.
     */
    RegistryHandler(Bucket aResourceBucket, String typeId) {
        name = "[Registry for " + typeId + "]";
        iResourceBucket = aResourceBucket;
        updateModelCache(iResourceBucket.getEntries());
        iResourceBucket.addObserver(this);
    }

    /**
     * Creates a Model from a given Resource.
     */
    protected abstract Model createModel(Resource desc) throws ResourceDeletedException;

    /**
     * ResourceDeletedException becomes null. Callers treat null as "no model" and keep it out of
     * the cache.
     */
    private Model createModelInternal(Resource desc) {
        try {
            return createModel(desc);
        } catch (ResourceDeletedException ex) {
            if (logger.isLogging(110))
                logger.text(110, "createModelInternal", "Could not create model for " + desc, ex);
            return null;
        }
    }

    /**
     * Called while this handler's monitor is held. It runs only when an entry already had a model
     * and a new one was built.
     */
    protected void modelChanged(Model oldModel, Model newModel) {
        // this is called within a synchronized environment
        // an overwriting method must not substantially
        // slow down this
    }

    /**
     * Returns the Model for the Resource specified by the given ObjectID, or null if there is none.
     */
    Model getModel(ObjectID aID) {
        Model result = null;

        // see if the model is cached
        result = (Model) iObjectModelCache.get(aID);
        // A map in iObjectModelCache is never changed once published. Each update builds a new map
        // and swaps the reference, so this unlocked read always sees a complete map.
        if (result != null) {
            if (logger.isLogging(112))
                logger.text(112, "getModel", this + ": resource found in cache");

            return result;
        }

        // Not in cache, we need to access the database
        // cache access is now unsynchronized, so we
        // need to make sure that no other request has alreay read
        // the resource

        synchronized (this) {
            // check the cache again
            result = (Model) iObjectModelCache.get(aID);
            if (result != null) {
                if (logger.isLogging(112))
                    logger.text(112, "getModel", this + ": resource found in cache");

                return result;
            }

            boolean isLogging = logger.isLogging(111);

            if (isLogging)
                logger.text(111, "getModel", this + ": Cache missed, checking DB for " + aID);

            // A null resource or model is not cached, so later calls for the same ID read the
            // bucket again.
            Resource desc = getResource(aID);
            if (desc == null) {
                if (isLogging)
                    logger.text(111, "getModel", this + ": No resource found in DB. returning null");

                return null;
            } else {
                result = createModelInternal(desc);
                if (result != null) {
                    if (isLogging)
                        logger.text(111, "getModel", this
                                + ": new resource found in DB. Updating cache");

                    // update cache
                    Map newCache = new HashMap(iObjectModelCache);
                    // Copy, add, then swap, so readers outside the lock never see a partly updated
                    // map.
                    newCache.put(desc.getObjectID(), result);
                    iObjectModelCache = newCache;
                }
                return result;
            }
        }
    }

    /**
     * Reloads <em>all</em> Portlets and Applications from the Database.
     */
    void refreshAll() {
        iResourceBucket.reload();
    }

    /**
     * Reloads the Portlets or Applications for a given ObjectID.
     * 
     * @param aID
     */
    void refresh(ObjectID aID) {
        iResourceBucket.reload(aID);
    }

    /**
     * values() views the map that is current at the call. That map is never modified afterwards,
     * so the collection stays fixed while the cache moves on.
     */
    Collection getAllModels() {
        if (logger.isLogging(112))
            logger.entry(112, "getAllModels");

        Collection col = null;

        synchronized (iObjectModelCache) {
            col = iObjectModelCache.values();
        }

        if (logger.isLogging(112))
            logger.exit(112, "getAllModels", col);

        return col;
    }

    Resource getResource(ObjectID pID) {
        return (Resource) iResourceBucket.getEntry(pID);
    }

    /**
     * Updates the model cache when the observed bucket has changed.
     * 
     * Implements <code>Observer</code>.
     */
    public void getNotify(Bucket aBucket, ObjectID changedEntry) {
        // Notifications from other buckets are ignored. A null entry ID means the whole bucket
        // changed, so the cache is rebuilt from all entries.
        if (aBucket == iResourceBucket) {
            if (changedEntry == null)
                updateModelCache(iResourceBucket.getEntries());
            else
                updateModelCache(changedEntry);
        }

    }

    /**
     * Full rebuild. IDs missing from the iterator, or whose model fails to build, are dropped.
     * modelChanged fires only for IDs that had a model before.
     */
    private void updateModelCache(Iterator aIterator) {
        if (logger.isLogging(112))
            logger.entry(112, "updateModelCache", aIterator);

        Model oldModel;
        Model newModel;
        Resource newResource;

        HashMap newObjectModelCache = new HashMap();

        synchronized (this) {
            while (aIterator.hasNext()) {
                try {
                    newResource = (Resource) aIterator.next();
                    oldModel = (Model) iObjectModelCache.get(newResource.getObjectID());

                    newModel = createModelInternal(newResource);

                    if (newModel != null) {
                        if (oldModel != null)
                            modelChanged(oldModel, newModel);
                        newObjectModelCache.put(newResource.getObjectID(), newModel);
                    }
                } catch (Throwable t) {
                    // A failure on one entry is logged and skipped so the rest of the rebuild goes
                    // on.
                    logger.message(100, "updateModelCache", GeneralMessages.ERROR_UNEXPECTED_EXCEPTION_0, t);
                }
            }
            // reference copy is atomic
            this.iObjectModelCache = newObjectModelCache;

        }
        if (logger.isLogging(112))
            logger.exit(112, "updateModelCache");
    }

    /**
     * Single-entry update. The bucket is read before the lock is taken, so the lock is not held
     * during bucket access.
     */
    private void updateModelCache(ObjectID aID) {
        if (logger.isLogging(112))
            logger.entry(112, "updateModelCache", aID);

        Model oldModel, newModel;
        Resource desc;

        // get new model/resource from db, outside synchronized block
        desc = getResource(aID);

        synchronized (this) {
            HashMap newObjectModelCache = new HashMap(iObjectModelCache);

            Object deleted;
            oldModel = (Model) iObjectModelCache.get(aID);

            if (desc != null)
                newModel = createModelInternal(desc);
            else
                newModel = null;

            // A missing resource, or one whose model cannot be built, removes the cached model. No
            // modelChanged is fired for a removal.
            if (newModel == null) {
                deleted = newObjectModelCache.remove(aID);
                if (logger.isLogging(112))
                    logger.text(111, "updateModelCache", this + ": Deleting model for " + aID + ": "
                            + deleted);
            } else {
                if (logger.isLogging(112))
                    logger.text(111, "getModel", this + ": Updating model for " + aID + ": " + newModel);

                if (oldModel != null)
                    modelChanged(oldModel, newModel);
                newObjectModelCache.put(aID, newModel);
            }
            this.iObjectModelCache = newObjectModelCache;

        }
        if (logger.isLogging(112))
            logger.exit(112, "updateModelCache");
    }

    public String toString() {
        return name;
    }

    static Class registryHandlerClass;

    /**
     * Wraps ClassNotFoundException in a NoClassDefFoundError and keeps it as the cause. The result
     * is thrown unchecked.
     */
    static Class classForName(String className) {
        try {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException e) {
                throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
            }
        } catch (Throwable failure) {
            throw rethrowUnchecked(failure);
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
