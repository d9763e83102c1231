package com.ibm.wps.cache;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.TreeModel;
import com.ibm.portal.model.CountableIterableListModel;
import com.ibm.utilities.collections.AbstractUnmodifiableCollection;
import com.ibm.utilities.collections.Collections;
import com.ibm.utilities.collections.iterators.AbstractUnmodifiableIterator;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Caches parent, hasChildren and child-list answers of a delegate tree per key. Child lists are
 * not stored as separate collections but as slices of shared band arrays, appended one after
 * another.
 */
public abstract class CachedTreeModel<KEY, E> implements TreeModel<E> {
	/**
	 * A fixed slice of the bands: start band, start slot and element count, set once when built.
	 */
	private final class CachedCollection extends AbstractUnmodifiableCollection<E>
			implements CountableIterableListModel<E> {

		private final int size;
		private final int srcBand;
		private final int srcNode;

		/**
		 * Copies the whole iterator into the bands at the current write position and moves that
		 * position past it. Example with 256 slots per band: starting at band 0 slot 250, ten
		 * children fill slots 250-255 of band 0 and 0-3 of band 1, and the write position becomes
		 * band 1 slot 4.
		 */
		private CachedCollection(Iterator<? extends E> iterator) {
			if (bIsLogging)
				LOGGER.entering(LOG_CLASS, "CachedCollection(it)");

			// srcBand = pointer to 1st band in data array
			// srcNode = pointer to the first element in 1st band in data array
			srcBand = idxBand;
			srcNode = idxNode;

			// data points to the current band of the bands data structure
			E[] data = getData();

			// Fill data array with the nodes from iterator
			int size = 0;
			int nextBand = srcBand, nextNode = srcNode;
			while (iterator.hasNext()) {
				data[nextNode++] = iterator.next();
				// Filling the last slot allocates the next band at once, even if no element
				// follows. The iterator relies on this when it steps past a band end.
				if (nextNode >= data.length) {
					nextBand++;
					nextNode = 0;
					// getData() works on idxBand, so move it to the next band first
					idxBand = nextBand;
					data = getData();
				}
				++size;
			}
			this.size = size;
			idxBand = nextBand;
			idxNode = nextNode;

			if (bIsLogging)
				LOGGER.exiting(LOG_CLASS, "CachedCollection(it)", Integer.valueOf(size));
		}

		@Override
		public boolean isEmpty() {
			return size == 0;
		}

		@Override
		public Iterator<E> iterator() {
			return new CachedIterator(srcBand, srcNode, size);
		}

		@Override
		public int size() {
			return size;
		}

		@Override
		public String toString() {
			if (isEmpty()) {
				return "[]";
			} else {
				StringBuilder aBuffer = new StringBuilder();

				String s = "[";

				for (E e : this) {
					aBuffer.append(s).append(nodeToString(e));
					s = ", ";
				}

				aBuffer.append("]");

				return aBuffer.toString();
			}
		}
	}

	/**
	 * Reads the band arrays live. After clear() an existing iterator sees null or newly written
	 * nodes.
	 */
	private final class CachedIterator extends AbstractUnmodifiableIterator<E> {

		private int idxBand, idxNode, remaining;
		private E[] data;

		// idxBand = idx into bands data structure
		// idxNode = idx into bands[idxBand] data structure pointing to
		// first element
		// remaining = the 'size', ie. the number of elements in iterator
		private CachedIterator(int idxBand, int idxNode, int remaining) {
			// idxBand ends up one past the band held in data, ready for the next step.
			this.idxBand = idxBand;
			this.idxNode = idxNode;
			this.remaining = remaining;

			// data points to bands[idxBand]
			this.data = bands[this.idxBand++];
		}

		@Override
		public boolean hasNext() {
			return remaining > 0;
		}

		@Override
		public E next() {
			// hasNext depends only on remaining. Stepping to bands[idxBand] right after a band's
			// last slot needs that band to exist, which the collection constructor guarantees.
			@SuppressWarnings("unchecked")
			Object value = data[idxNode++];

			// IF reached end of current band
			if (idxNode >= data.length) {
				// data points to next band
				data = bands[idxBand++];
				// set pointer to first element in data
				idxNode = 0;
			}
			--remaining;

			@SuppressWarnings("unchecked")
			E cast = (E) value;

			return cast;
		}

	}

	private static final String LOG_CLASS = CachedTreeModel.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Slots per band array. It must be at least 1 before any non-empty child list is cached.
	 */
	protected static final int DEFAULT_BAND_SIZE = 256;
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	private Map<KEY, E> getParent;
	private Map<KEY, Boolean> hasChildren;
	private Map<KEY, CachedCollection> getChildren;

	private TreeModel<E> delegate;

	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
	private long cacheHits;

	private long cacheMisses;

	// cached root
	private E root;

	// Data structure containing the cached objects ...
	private E[][] bands;

	private final int bandSize;

	// Indexes the band pointer in the above 2D array
	private int idxBand;

	// Indexes the node pointer in the above 2D array row
	// points to the next element to be assigned in bands[idxBand]
	private int idxNode;

	/**
	 * Zero means not yet computed; reset by clear().
	 */
	private int hashCode;

	/** Message to report null */
	protected static final String NULL_STRING = "(null)";

	/**
	 * Constructor
	 */
	protected CachedTreeModel() {
		this(DEFAULT_BAND_SIZE);
	}

	/**
	 * Constructor with the given band size.
	 * 
	 * <p>
	 * 
	 * @param aBandSize
	 */
	protected CachedTreeModel(int aBandSize) {
		super();

		this.bandSize = aBandSize;
	}

	// Clear all cached data
	private void clear() {
		// clear the HashMaps
		clearCachedData();

		// Clear other stuff ...
		delegate = null;
		root = null;
		idxNode = idxBand = 0;
		cacheMisses = cacheHits = 0L;
		hashCode = 0;

		// Clear the data structure
		E[][] allData = bands;
		// Band arrays are kept and emptied for reuse. With the write position back at 0, later
		// child lists overwrite them from the start.
		if (allData != null) {
			for (E[] singleBand : allData) {
				if (singleBand != null) {
					Arrays.fill(singleBand, null);
				}
			}
		}
	}

	/**
	 * Clear the map.
	 * 
	 * <p>
	 * 
	 * @param aMap
	 */
	protected final void clear(Map<?, ?> aMap) {
		// Null-safe because every map is created only on first use.
		if (aMap != null)
			aMap.clear();
	}

	/**
	 * Clear the cache.
	 */
	private void clearCachedData() {
		clear(getChildren);
		clear(hasChildren);
		clear(getParent);
	}

	/**
	 * Create a new list model from the provided iterator.
	 * 
	 * <p>
	 * Subclasses can use this method to create sub set lists.
	 * 
	 * <p>
	 * 
	 * @param it
	 *            may be empty
	 * 
	 * @return a new list model, can't be <code>null</code>.
	 */
	protected final CountableIterableListModel<E> createListModel(Iterator<? extends E> it) {
		return new CachedCollection(it);
	}

	/**
	 * Dispose this model
	 */
	public void dispose() {
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "dispose()");

		this.clear();

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "dispose()");
	}

	/**
	 * Compares this model to the specified object.
	 * 
	 * @return <code>true</code> if the delegate models of the two objects,
	 *         <code>this</code> object and <code>which</code>, are equal, or
	 *         <code>false</code> if they are not.
	 */
	@Override
	public boolean equals(Object which) {
		if (which == this)
			return true;
		else if (which instanceof CachedTreeModel<?, ?>)
			return delegate.equals(((CachedTreeModel<?, ?>) which).delegate);
		else
			return false;
	}

	/**
	 * Returns an iterator over the children from the provided node.
	 * 
	 * @param aNode
	 *            is never <code>null</code>.
	 * 
	 * @throws ModelException
	 * 
	 * @throws ObjectNotFoundException
	 */
	@Override
	public Iterator<E> getChildren(E aNode) throws ModelException, ObjectNotFoundException {
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "getChildren(aNode)", new Object[] { nodeToString(aNode) });

		if (getChildren == null)
			getChildren = Collections.newHashMap();

		KEY aKey = this.getKey(aNode);
		CachedCollection aChildren = getChildren.get(aKey);
		// A miss drains the delegate's iterator completely into the bands. Each call then returns
		// a fresh iterator over the same slice.
		if (aChildren == null) {
			aChildren = new CachedCollection(delegate.getChildren(aNode));
			getChildren.put(aKey, aChildren);
			this.onCacheMiss(aKey, aNode);
		} else
			this.onCacheHit(aKey, aNode);

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "getChildren(aNode)", aChildren);

		return aChildren.iterator();
	}

	// Data structure which holds all of the objects for this class
	// Next element to be assigned in bands[idxBand] is at bands[idxBand][idxNode]
	@SuppressWarnings("unchecked")
	private E[] getData() {
		// Growth is 16 bands at first, then length*2+1, so 16, 33, 67. Existing band arrays are
		// copied by reference, so slices already recorded stay valid.
		if (bands == null)
			// No bands defined,
			bands = (E[][]) new Object[16][];
		else if (bands.length == idxBand) {
			@SuppressWarnings("rawtypes")
			E[][] aData = (E[][]) new Object[(bands.length * 2) + 1][];

			System.arraycopy(bands, 0, aData, 0, bands.length);

			bands = aData;
		}

		// bands[idxBand] points to next whole unused band in bands
		E[] aSingleBand = bands[idxBand];
		if (aSingleBand == null)
			// Empty band so assign it ...
			aSingleBand = bands[idxBand] = (E[]) new Object[bandSize];

		return aSingleBand;
	}

	// aKey = aNode.getObjectID() for .CachedSearchableTreeModel
	protected abstract KEY getKey(E aNode);

	/**
	 * Getter method to retrieve parent of given node.
	 * 
	 * <p>
	 * The method uses caching as follows:
	 * <UL>
	 * <LI>The 'getParent' map is first checked to see if the parent of this
	 * node has already been retrieved. If a parent if found, it is returned.
	 * <LI>If the 'getParent' map does not have the parent stored, the parent
	 * is retrieved from the delegate model. The parent is then stored into the
	 * 'getParent' map and returned.
	 * </UL>
	 * 
	 * <p>
	 * 
	 * @param aNode
	 *            the node to find the parent of. The argument must not be
	 *            <code>null</code>.
	 * 
	 * @return the parent node or <code>null</code> if there is no parent.
	 * 
	 * @throws ModelException
	 * 
	 * @throws ObjectNotFoundException
	 */
	@Override
	public E getParent(E aNode) throws ModelException, ObjectNotFoundException {
		assert aNode != null;

		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "getParent(aNode)", new Object[] { nodeToString(aNode) });

		if (getParent == null)
			getParent = Collections.newHashMap();

		KEY aKey = this.getKey(aNode);
		E aParent = getParent.get(aKey);
		// A null parent is stored but reads back as a miss, so for a node without a parent the
		// delegate is asked on every call.
		if (aParent == null) {
			aParent = delegate.getParent(aNode);

			// insert getParent(childNode) into getParent
			getParent.put(aKey, aParent);
			this.onCacheMiss(aKey, aNode);
		} else
			this.onCacheHit(aKey, aNode);

		if (bIsLogging) {
			// Convert the parent node to a string
			// For root, aParent is null
			String aString = this.nodeToString(aParent);
			LOGGER.exiting(LOG_CLASS, "getParent(aNode)", aString);
		}

		return aParent;
	}

	/**
	 * Getter method to retrieve root node
	 */
	@Override
	public E getRoot() throws ModelException, ObjectNotFoundException {
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "getRoot()");

		// Fetched once and kept until clear(); invalidation never drops it.
		if (root == null)
			// If root not already stored, get the root
			root = delegate.getRoot();

		assert root != null;

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "getRoot()", nodeToString(root));

		return root;
	}

	/**
	 * Returns true or false depending upon whether or not the provided node has
	 * child nodes.
	 * 
	 * <p>
	 * The method uses caching as follows:
	 * <UL>
	 * <LI>The 'hasChildren' map is first checked to see if this info already
	 * exists
	 * <LI>
	 * If the 'hasChildren' map does not have the children info stored, the
	 * delegate model is asked. The result is then stored into the
	 * 'hasChildren' map and returned.
	 * </UL>
	 * 
	 * <p>
	 * 
	 * @param aNode
	 *            is never <code>null</code>
	 * 
	 * @throws ModelException
	 * 
	 * @throws ObjectNotFoundException
	 */
	@Override
	public boolean hasChildren(E aNode) throws ModelException, ObjectNotFoundException {
		assert aNode != null;

		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "hasChildren(aNode)", new Object[] { nodeToString(aNode) });

		if (hasChildren == null)
			hasChildren = Collections.newHashMap();

		KEY aKey = this.getKey(aNode);
		Boolean aResult = hasChildren.get(aKey);
		if (aResult == null) {
			// Autoboxed, so a stored false differs from an absent entry.
			aResult = delegate.hasChildren(aNode);
			hasChildren.put(aKey, aResult);
			this.onCacheMiss(aKey, aNode);
		} else
			this.onCacheHit(aKey, aNode);

		assert aResult != null;

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "hasChildren(aNode)", aResult);

		return aResult.booleanValue();
	}

	/**
	 * Overrides the method in Object.
	 * 
	 * <p>
	 * 
	 * @return the hash code of the delegate model.
	 */
	@Override
	public int hashCode() {
		// A delegate hash of 0 is recomputed on every call.
		if (hashCode == 0)
			hashCode = delegate.hashCode();

		return hashCode;
	}

	private E internalGetParent(Object aKey) {
		return getParent != null ? getParent.get(aKey) : null;
	}

	/**
	 * Internal invalidation method called to invalidate a specific element of
	 * cached data.
	 * 
	 * <p>
	 * 
	 * @param aKey
	 *            the key of the tree node being invalidated. The argument must
	 *            not be <code>null</code>.
	 * 
	 * @param aType
	 */
	protected void internalInvalidate(KEY aKey, InvalidationType aType) {
		assert aKey != null;
		assert aType != null;

		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "internalInvalidate(aKey, aType)", new Object[] { this.keyToString(aKey), aType });

		if (aType == InvalidationType.MODIFIED_ATTRIBUTES) {
			// The attributes of the node aKey have been modified.
			// Do Nothing
			if (bIsLogging)
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "internalInvalidate(aKey, aType)", "No invalidation required ...");
		} else if (aType == InvalidationType.CREATED) {

			// A new node aKey has been created

			// Check if a parent for the node aKey exists
			Object aParent = this.internalGetParent(aKey);
			// With a cached parent, only the new node's own hasChildren and child-list entries go.
			// Otherwise every child list and hasChildren flag is dropped, while parent entries
			// stay.
			if (aParent != null)
			{
				// Remove the hasChildren entry for aKey
				remove(aKey, hasChildren);

				// Remove the cached children of aKey
				remove(aKey, getChildren);
			}
			else
			{
				// Clear the children caches
				clear(getChildren);
				clear(hasChildren);
			}
		} else if (aType == InvalidationType.DELETED) {
			// A node aKey has been deleted so remove the aKey out of all
			// the caches.

			// Remove the hasChildren entry for aKey
			remove(aKey, hasChildren);

			// Remove the cached children of aKey
			remove(aKey, getChildren);

			// Remove the cached parent of aKey
			remove(aKey, getParent);
		} else {
			// Invalidate every node in the cache ...
			this.clearCachedData();
		}

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "internalInvalidate(aKey, aType)");
	}

	/**
	 * Invalidates all cached data.
	 */
	public void invalidate() {
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "invalidate()");

		// Drops the three maps only. Root, hash code and band slots are kept, and used slots are
		// not reclaimed until clear().
		this.clearCachedData();

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "invalidate()");
	}

	/**
	 * Method which returns the key as a string.
	 * 
	 * <p>
	 * 
	 * @param aKey
	 * 
	 * @return the string or {@link #NULL_STRING} if aKey is <code>null</code>.
	 */
	protected String keyToString(KEY aKey) {
		return aKey != null ? aKey.toString() : NULL_STRING;
	}

	/**
	 * Method which returns the node as a string.
	 * 
	 * <p>
	 * 
	 * @param aNode
	 * 
	 * @return the string or {@link #NULL_STRING} if aNode is <code>null</code>.
	 */
	protected String nodeToString(E aNode) {
		return aNode != null ? this.getKey(aNode).toString() : NULL_STRING;
	}

	/**
	 * Method called when the method is able to retrieve results for aNode from
	 * the cache.
	 */
	protected void onCacheHit(Object aKey, E aNode) {
		this.cacheHits += 1L;

		if (bIsLogging)
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "onCacheHit(aKey, aNode)", "Cache hit on [{0}], hits [{1}], misses [{2}].",
					new Object[] {this.nodeToString(aNode), Long.valueOf(this.cacheHits), Long.valueOf(this.cacheMisses) });
	}

	/**
	 * Method called when the method was unable to retrieve results for aNode
	 * from the cache.
	 * 
	 * <p>
	 * 
	 * @param aKey
	 * 
	 * @param aNode
	 */
	protected void onCacheMiss(Object aKey, E aNode) {
		this.cacheMisses += 1L;

		if (bIsLogging)
			// There is no object with key aKey in the cache.
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "onCacheMiss(aKey, aNode)", "Cache miss on [{0}], hits [{1}], misses [{2}].",
					new Object[] {this.nodeToString(aNode), Long.valueOf(this.cacheHits), Long.valueOf(this.cacheMisses) });
	}

	/**
	 * Remove the (aKey,value) pair from aMap. The value isn't used.
	 * 
	 * <p>
	 * 
	 * @param aKey
	 * 
	 * @param aMap
	 */
	protected final void remove(KEY aKey, Map<?, ?> aMap) {
		if (aMap != null)
			// Remove (aKey, value) pair from cache
			aMap.remove(aKey);
	}

	/**
	 * Resets the cached data and sets a new delegate model.
	 * 
	 * <p>
	 * 
	 * @param aDelegate
	 */
	public void reset(TreeModel<E> aDelegate) {
		// Re-read on each reset so a changed log level takes effect.
		this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "reset(aDelegate)", new Object[] { aDelegate });

		// Clearing first rewinds the band write position and empties all maps and the root, so
		// nothing cached from the old delegate survives.
		this.clear();

		delegate = aDelegate;

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "reset(aDelegate)");
	}
}
