/*
 * Adds lookup by object ID and by unique name on top of the cached tree model, storing each answer
 * from the delegate's locator in one of two lazily created maps. reset must run first: it clears
 * all state, passes the model to the superclass, captures the delegate's locator and root, and
 * keeps the delegate for forwarding invalidations when it is Invalidatable. A map lookup here
 * treats null as absent, so a miss is stored as the root node and turned back into null on
 * retrieval by comparing the requested key with the root's ID or unique name. Invalidation empties
 * these maps alongside the superclass caches and then invalidates the delegate.
 */
package com.ibm.wps.cache;

import com.ibm.portal.Identifiable;
import com.ibm.portal.Invalidatable;
import com.ibm.portal.InvalidatableTreeModel;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.SearchableTreeModel;
import com.ibm.portal.TreeModel;
import com.ibm.utilities.collections.Collections;
import com.ibm.wps.util.ContextWrapper;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class CachedSearchableTreeModel<E extends Identifiable> extends CachedTreeModel<ObjectID, E> implements InvalidatableTreeModel<E>,SearchableTreeModel<E>
{

    /**
     * getLocator hands an instance of this class to ContextWrapper.newWrapper together with the
     * delegate locator, so locator calls reach the caching lookups below.
     */
    protected class CachedLocator implements Locator<E>
    {
        public E findByID(ObjectID anOID)
        {
            return CachedSearchableTreeModel.this.findByID(anOID);
        }

        public E findByUniqueName(String aName)
        {
            return CachedSearchableTreeModel.this.findByUniqueName(aName);
        }
    }




    // The root stands in for a null lookup result so that misses are cached as well
    private final E box(E aNode)
    {
        // E.g. an unknown ID is stored mapped to the root, so the next lookup for it is a hit that
        // unbox turns back into null.
        return aNode == null ? this.root : aNode;
    }

    /**
     * The maps stay allocated and are only emptied; the delegate, invalidatable and root
     * references are dropped and both counters go back to zero.
     */
    private final void clear()
    {
        this.clearCachedData();
        this.delegate = null;
        this.invalidatable = null;
        this.root = null;
        this.cacheMisses = 0L;
        this.cacheHits = 0L;
    }

    private final void clearCachedData()
    {
        clear(this.findByID);
        clear(this.findByUniqueName);
    }

    protected Locator<E> createLocator()
    {
        if(bIsLogging) LOGGER.entering(LOG_CLASS, "createLocator()");

        Locator<E> aResult = new CachedLocator();

        if(bIsLogging) LOGGER.exiting(LOG_CLASS, "createLocator()", aResult);

        return aResult;
    }

    public void dispose()
    {
        if(bIsLogging) LOGGER.entering(LOG_CLASS, "dispose()");

        // This level is cleared first; super.dispose then resets the tree caches and band storage.
        this.clear();

        super.dispose();

        if(bIsLogging) LOGGER.exiting(LOG_CLASS, "dispose()");
    }

    protected CachedSearchableTreeModel()
    {
        this(DEFAULT_BAND_SIZE);
    }

    protected CachedSearchableTreeModel(int aBandSize)
    {
        super(aBandSize);
    }

    private final E findByID(ObjectID anID)
    {
        assert anID != null;

        if(bIsLogging) LOGGER.entering(LOG_CLASS, "findByID(anObjectID)", new Object[] {this.keyToString(anID)});

        // Created on first use and kept afterwards; clearing only empties it.
        if(this.findByID == null) this.findByID = Collections.newHashMap();

        Identifiable anIdentifiable = this.findByID.get(anID);

        // Null means never looked up or since invalidated, because stored misses hold the root
        // rather than null.
        if(anIdentifiable == null)
        {
            // Needs a prior reset, since delegate is the locator captured there.
            anIdentifiable = this.delegate.findByID(anID);
            this.findByID.put(anID, this.box((E) anIdentifiable));
            this.onCacheMiss(anID);
        }
        else
        {
            this.onCacheHit(anID);
            // A stored root is either the real root under its own ID or a stored miss; unbox tells
            // them apart.
            anIdentifiable = this.unbox(anID, (E) anIdentifiable);
        }

        if(bIsLogging) LOGGER.exiting(LOG_CLASS, "findByID(anObjectID)", this.nodeToString((E) anIdentifiable));

        return (E) anIdentifiable;
    }

    private final E findByUniqueName(String aName)
    {
        assert aName != null;

        if(bIsLogging) LOGGER.entering(LOG_CLASS, "findByUniqueName(aName)", new Object[] {aName});

        if(this.findByUniqueName == null) this.findByUniqueName = Collections.newHashMap();

        Identifiable anIdentifiable = this.findByUniqueName.get(aName);

        if(anIdentifiable == null)
        {
            // Same caching rule as findByID, keyed by the name string.
            anIdentifiable = this.delegate.findByUniqueName(aName);
            this.findByUniqueName.put(aName, this.box((E) anIdentifiable));
            this.onCacheMiss(aName);
        }
        else
        {
            this.onCacheHit(aName);
            anIdentifiable = this.unbox(aName, (E) anIdentifiable);
        }

        if(bIsLogging) LOGGER.exiting(LOG_CLASS, "findByUniqueName(aName)", this.nodeToString((E) anIdentifiable));

        return (E) anIdentifiable;
    }

    protected final ObjectID getKey(E aNode)
    {
        return aNode.getObjectID();
    }

    public final Locator<E> getLocator()
    {
        if(bIsLogging) LOGGER.entering(LOG_CLASS, "getLocator()");

        if(this.locator == null)
        {
            if(bIsLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getLocator()", "Constructing a new locator wrapper ...");

            // Built on the first call and kept in the field, so later calls return the same
            // wrapper.
            this.locator = Locator.class.cast(ContextWrapper.newWrapper(
                    this.createLocator(), this.delegate));
        }

        if(bIsLogging) LOGGER.exiting(LOG_CLASS, "getLocator()", this.locator);

        return this.locator;
    }

    public E getRoot()
    {
        // Returns the root captured in reset instead of the superclass's lazy lookup; null before
        // any reset.
        return this.root;
    }

    public void invalidate()
    {
        if(bIsLogging) LOGGER.entering(LOG_CLASS, "invalidate()");

        // Local maps are emptied, then the superclass drops its child and parent caches, then the
        // delegate is invalidated.
        this.clearCachedData();

        super.invalidate();

        if(this.invalidatable != null) this.invalidatable.invalidate();

        if(bIsLogging) LOGGER.exiting(LOG_CLASS, "invalidate()");
    }

    public void invalidate(ObjectID anID, InvalidationType aType)
    {
        if(bIsLogging) LOGGER.entering(LOG_CLASS, "invalidate(anObjectID, aType)", new Object[] {this.keyToString(anID), aType});

        // The superclass updates its parent and child caches according to the invalidation type.
        super.internalInvalidate(anID, aType);

        // For attribute changes and creations the ID-to-node entry is kept; any other type drops
        // it.
        if(InvalidationType.MODIFIED_ATTRIBUTES == aType || InvalidationType.CREATED == aType)
        {
            // do nothing ...
        }
        else
        {
            this.remove(anID, this.findByID);
        }

        this.remove(anID, this.findByUniqueName);

        // Each single-node invalidation is also forwarded as a full invalidation of the delegate.
        if(this.invalidatable != null) this.invalidatable.invalidate();

        if(bIsLogging) LOGGER.exiting(LOG_CLASS, "invalidate(anObjectID, aType)");
    }

    protected String keyToString(ObjectID aKey)
    {
        return aKey.toString();
    }

    protected String nodeToString(E aNode)
    {
        return aNode != null ? this.keyToString(this.getKey(aNode)) : NULL_STRING;
    }

    /**
     * These overloads keep hit and miss counts of their own, separate from the superclass's
     * private counters; clear zeroes them.
     */
    protected void onCacheHit(ObjectID aKey)
    {
        this.cacheHits += 1L;

        if(bIsLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "onCacheHit(anObjectID)", "Cache hit on [{0}], hits [{1}], misses [{2}].",
                new Object[] {this.keyToString(aKey), new Long(this.cacheHits), new Long(this.cacheMisses)});
    }

    protected void onCacheHit(String aKey)
    {
        this.cacheHits += 1L;

        if(bIsLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "onCacheHit(aName)", "Cache hit on [{0}], hits [{1}], misses [{2}].",
                new Object[] {aKey, new Long(this.cacheHits), new Long(this.cacheMisses)});
    }

    protected void onCacheMiss(ObjectID aKey)
    {
        this.cacheMisses += 1L;

        if(bIsLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "onCacheMiss(anObjectID)", "Cache miss on [{0}], hits [{1}], misses [{2}].",
                new Object[] {this.keyToString(aKey), new Long(this.cacheHits), new Long(this.cacheMisses)});
    }

    protected void onCacheMiss(String aKey)
    {
        this.cacheMisses += 1L;

        if(bIsLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "onCacheMiss(aName)", "Cache miss on [{0}], hits [{1}], misses [{2}].",
                new Object[] {aKey, new Long(this.cacheHits), new Long(this.cacheMisses)});
    }

    public void reset(SearchableTreeModel<E> delegate) throws ModelException
    {
        // Refreshed on each reset so a changed log level takes effect.
        this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if(bIsLogging) LOGGER.entering(LOG_CLASS, "reset(aDelegate)", new Object[] {delegate});

        // Local state is cleared before super.reset, which clears the superclass state and stores
        // the delegate as its tree model.
        this.clear();

        super.reset(delegate);

        this.delegate = delegate.getLocator();
        this.root = delegate.getRoot();

        // Otherwise invalidatable stays null and invalidations are not forwarded.
        if(delegate instanceof Invalidatable) this.invalidatable = (Invalidatable) delegate;

        if(bIsLogging) LOGGER.exiting(LOG_CLASS, "reset(aDelegate)");
    }

    public final void reset(TreeModel<E> delegate)
    {
        // Every reset has to go through the SearchableTreeModel overload, which is where the
        // locator and root are captured.
        throw new UnsupportedOperationException();
    }

    // A cached root only stands for itself if its ID matches, otherwise it marks a null result
    private final E unbox(ObjectID anID, E aRoot)
    {
        return (aRoot == this.root && !anID.equals(aRoot.getObjectID())) ? null : aRoot;
    }

    private final E unbox(String aName, E aRoot)
    {
        // If the root's unique name is null, equals returns false, so any root entry found under a
        // name reads as a miss.
        return (aRoot == this.root && !aName.equals(aRoot.getObjectID().getUniqueName())) ? null : aRoot;
    }

    /**
     * Set only when the delegate implements Invalidatable.
     */
    private Invalidatable invalidatable;
    /**
     * The delegate's locator, used for cache misses in both lookups.
     */
    private Locator<E> delegate;
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    private static final String LOG_CLASS = CachedSearchableTreeModel.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    private Locator<E> locator;
    private E root;
    /**
     * Values are either real nodes or the root standing for a miss.
     */
    private Map<ObjectID, E> findByID;
    private Map<String, E> findByUniqueName;

    /**
     * A snapshot of the logger level, checked before each log call.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    private long cacheHits;
    private long cacheMisses;



}
