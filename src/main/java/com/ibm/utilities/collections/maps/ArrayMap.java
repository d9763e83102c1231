/*
 * Keeps a sorted map in one Object array. Pair i holds its key at slot 2i and its value at slot
 * 2i+1, the pairs are ordered by the subclass's keyCompare, and keys are found by binary search
 * over pair indexes. Insertions and removals shift the tail of the array, and growth replaces the
 * array with a larger copy. The key set, value collection and entry set are live views over the
 * same array and count, and their iterators walk the pairs from the last to the first. Two shared
 * counters track change: structural changes bump both, a changed value bumps only the value
 * counter, and each iterator checks the counter or counters it depends on.
 */
package com.ibm.utilities.collections.maps;

import com.ibm.utilities.collections.Arrays;
import com.ibm.utilities.collections.Modifiable;
import com.ibm.utilities.collections.iterators.EmptyIterator;
import com.ibm.utilities.collections.stl.Algorithm;
import com.ibm.utilities.collections.stl.Algorithm.ForEach;
import com.ibm.utilities.collections.stl.Algorithm.Sortable;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.utilities.collections.stl.Functional.UnaryCompare;
import com.ibm.utilities.collections.stl.Functional.UnaryOperator;
import com.ibm.utilities.collections.stl.Functional.UnaryOperatorFlyweight;
import com.ibm.utilities.collections.stl.StlException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * this map keeps its key-value pairs in a single one-dimensional array of objects
 * which is sorted by key. Each key is stored at an even index and its value follows it.
 *
 * @param <K> records' key type
 * @param <V> records' value type
 * 
 */
public abstract class ArrayMap<K, V> 
				implements Map<K, V>
					, Sortable<K>
					, MapAccessor<V>
					, Functional.UnaryOperator<K, V>
					, Functional.UnaryCompare<K>
					, Functional.BinaryCompare<K, V>
					, Comparator<K>
					, Iterable<Map.Entry<K, V>>
					, ForEach<Map.Entry<K, V>>
					, Modifiable
					, Cloneable
					, Serializable
{

    /**
     * Shifting a pair index left by this amount gives the slot of its key, so with a value of one
     * each pair occupies two slots.
     */
    private static final int LOG2_RECORD_SIZE = 1;
    
    /**
     * Number of array slots per pair, 1 << 1 = 2; iterators and traversals step down by this
     * amount.
     */
    private static final int RECORD_SIZE = 1 << LOG2_RECORD_SIZE;
    
	/**
	 * Lower bound for the pair capacity, so a zero or negative request still allocates a two-slot
	 * array.
	 */
	private static final int MIN_CAPACITY = 1;
    
    /**
     * Pair capacity used by the no-argument constructor, which gives an array of 26 slots.
     */
    protected static final int DEFAULT_COUNT = 13;
    
    private static final String STRING_EMPTY_COLLECTION		= "[]";
    private static final String STRING_EMPTY_MAP				= "{}";
    private static final String STRING_FIRST_SEPARATOR			= "";
    private static final String STRING_SEPARATOR				= ", ";
    /**
     * Printed in place of an element, key or value that is the collection or map itself, so
     * toString does not recurse into its own output.
     */
    private static final String STRING_THIS					= "{$this}";
    
    /**
     * An entry iterator that is itself the Entry it returns. Each next() reloads the same object,
     * so an entry the caller holds changes on the following next(). It checks both counters
     * because an entry exposes both the key and the value.
     */
    private final class ArrayMapEntrySetIterator extends AbstractArrayMapIterator<Entry<K, V>> implements Entry<K, V> {
        
    	private K key;
        
    	private V value;
        
        /**
         * Snapshot of keyModCount taken when the iterator is created; a mismatch later means the
         * map changed structurally through something other than this iterator.
         */
        private int keyModIdentifier = keyModCount;
        
        /**
         * Snapshot of valueModCount, which also moves when other code replaces a value, because a
         * cached value would then be stale.
         */
        private int valueModIdentifier = valueModCount;
        
        /**
         * Slot of the value of the pair that getItem loaded last; setValue uses it to write
         * through to the array.
         */
        private int valueIndex;
        
        private ArrayMapEntrySetIterator() {
        }
        
        @Override
        protected final void assertModCount() {
            // Any structural change or changed value made since the last sync invalidates this
            // iterator.
            if (keyModIdentifier != keyModCount || valueModIdentifier != valueModCount) {
                throw new ConcurrentModificationException();
            }
        }

        @Override
        public final boolean equals(Object aOther) {
            return entryEquals(this, aOther);
        }

        @Override
        public final K getKey() {
            return key;
        }

        @Override
        public final V getValue() {
            return value;
        }

        @Override
        public final int hashCode() {
            return entryHashCode(this);
        }

        /**
         * Writes the cloned value both into the array and into the cached field. Only a value that
         * differs by valueEquals bumps valueModCount. The iterator then resyncs its own snapshot
         * so its next call to next() does not throw, while other live value or entry iterators
         * will.
         */
        public final V setValue(V aValue) {
            final V oldValue = castValue(data[valueIndex]);
            data[valueIndex] = value = valueClone(aValue);
            if (!valueEquals(oldValue, aValue)) {
                ++valueModCount;
                valueModIdentifier = valueModCount;
            }
            return oldValue;
        }

        @Override
        public final String toString() {
            return entryToString(this);
        }

        @Override
        protected Entry<K, V> getItem(final int aKeyIndex) {
            // aKeyIndex is the even slot of the key, and the value sits in the slot after it.
            valueIndex = aKeyIndex + 1;
            key = castKey(data[aKeyIndex]);
            value = castValue(data[valueIndex]);
            return this;
        }

        @Override
        protected void updateModCountIndentifier() {
            keyModIdentifier = keyModCount;
            valueModIdentifier = valueModCount;
        }
        
    }
    
    /**
     * generic iterator implementation for map's keys, values and entrys.
     *
     * @param <T> Entry&lt;K, V&gt; or K or V
     * 
     */
    private abstract class AbstractArrayMapIterator<T> implements Iterator<T> {

        /**
         * Starts one pair past the end. The constructor's toNext() moves it to the last pair, so
         * with three pairs nextIndex becomes 4 and the iterator visits slots 4, 2 and 0.
         */
        protected int nextIndex = itemCount << LOG2_RECORD_SIZE;
        
        /**
         * Key slot of the pair that next() returned most recently, or Integer.MIN_VALUE when
         * remove() is not allowed.
         */
        protected int previousIndex;
        
        private AbstractArrayMapIterator() {
            // toNext both places nextIndex on the last pair and overwrites previousIndex, which
            // must then be reset.
            toNext();
            // nothing has been returned yet, so remove() is not allowed
            previousIndex = Integer.MIN_VALUE;
        }
        
        protected abstract void assertModCount();
        
        @Override
        public final boolean hasNext() {
            // nextIndex drops below zero once the pair at slot 0 has been returned. For an empty
            // map it is -2 from the start.
            return nextIndex >= 0;
        }

        @Override
        public final T next() {
            // The counter check runs before getItem, so a stale iterator throws instead of reading
            // slots that have shifted.
            if (nextIndex >= 0) {
                assertModCount();
                T result = getItem(nextIndex);
                toNext();
                return result;
            }
            throw new NoSuchElementException();
        }

        @Override
        public final void remove() {
            // Needs a next() since the last remove(). An empty map is rejected with
            // IllegalStateException before the counter check runs.
            if (previousIndex >= 0 && itemCount > 0) {
                assertModCount();
                --itemCount;
                // Because iteration runs downward, only pairs above previousIndex move down, and
                // those have already been returned, so nextIndex still points at the next
                // unvisited pair. Example: with pairs at 0, 2 and 4, removing the one at 2 leaves
                // itemCount 2 and upperIndex 4, and copies slots 4..5 to 2..3.
                final int upperIndex = itemCount << LOG2_RECORD_SIZE;
                // When the removed pair was the top one, upperIndex equals previousIndex and
                // nothing needs to shift.
                if (upperIndex > previousIndex) {
                    arrayCopy(
                        data
                        , previousIndex + RECORD_SIZE
                        , data
                        , previousIndex
                        , upperIndex - previousIndex
                    );
                }
                ++keyModCount;
                ++valueModCount;
                // Both counters move for a structural change. Resyncing this iterator's snapshot
                // lets it continue, while any other live iterator throws on its next call.
                updateModCountIndentifier();
                previousIndex = Integer.MIN_VALUE;
            } else {
                throw new IllegalStateException("Removing item for map of size " + itemCount);
            }
        }
        
        /**
         * Records the slot being left as previousIndex, then steps down one pair.
         */
        private final void toNext() {
            previousIndex = nextIndex;
            nextIndex -= RECORD_SIZE;
        }
        
        /**
         * Builds the returned element from the pair whose key sits at the even slot aKeyIndex.
         */
        protected abstract T getItem(final int aKeyIndex);
        
        /**
         * Called after this iterator changes the map, so that its own counter snapshot matches
         * again.
         */
        protected abstract void updateModCountIndentifier();

    }

    /**
     * Base of the value view. Every query and mutation goes straight to the enclosing map's array
     * and count, so the view holds no state of its own.
     */
    private abstract class AbstractArrayMapCollection<T> extends AbstractCollection<T> implements Modifiable, UnaryCompare<T> {

        @Override
        public final void clear() {
            internalClear();
        }

        @Override
        public final boolean contains(Object aObject) {
            // The shared flyweight operator receives the enclosing map as its parameter, and a
            // null Boolean from it counts as false.
            return valueOf(getContainsOperator().unFct(aObject, ArrayMap.this));
        }

        @Override
        public final boolean containsAll(Collection<?> aCollection) {
            assert aCollection != null;
            final boolean bResult;
            // An empty argument is contained in anything, and a non-empty argument cannot be
            // contained in an empty map.
            if (aCollection.isEmpty()) {
                bResult = true;
            } else if (isEmpty()) {
                bResult = false;
            } else {
                // Runs the contains operator over the argument's elements and reads the Boolean
                // that Algorithm.for_each returns, treating null as false.
                bResult = valueOf(Algorithm.for_each(aCollection, getContainsOperator(), ArrayMap.this));
            }
            return bResult;
        }

        protected abstract UnaryOperatorFlyweight<Object, Boolean, ArrayMap<?, ?>> getContainsOperator();

        protected abstract UnaryOperatorFlyweight<Object, Boolean, ArrayMap<?, ?>> getRemoveOperator();

        /**
         * Falls back to AbstractCollection.retainAll, which iterates this view and removes
         * elements through its iterator.
         */
        protected boolean internalRetainAll(Collection<?> aCollection) {
            return super.retainAll(aCollection);
        }

        @Override
        public final boolean isEmpty() {
            return itemCount == 0;
        }

        @Override
        public final boolean remove(Object aObject) {
            final boolean bResult;
            if (isEmpty()) {
                bResult = false;
            } else {
                // The remove operators report TRUE whether or not anything was removed, so success
                // is detected by comparing itemCount before and after.
                final int prevCount = itemCount;
                getRemoveOperator().unFct(aObject, ArrayMap.this);
                bResult = prevCount != itemCount;
            }
            return bResult;
        }

        @Override
        public final boolean removeAll(Collection<?> aCollection) {
            assert aCollection != null;
            final boolean bResult;
            if (aCollection.isEmpty() || isEmpty()) {
                bResult = false;
            } else {
                // As in remove, a change in itemCount is the only sign that at least one element
                // went away.
                final int prevCount = itemCount;
                Algorithm.for_each(aCollection, getRemoveOperator(), ArrayMap.this);
                bResult = prevCount != itemCount;
            }
            return bResult;
        }

        @Override
        public final boolean retainAll(Collection<?> aCollection) {
            assert aCollection != null;
            final boolean bResult;
            if (isEmpty()) {
                bResult = false;
            } else if (aCollection.isEmpty()) {
                clear();
                bResult = true;
            } else {
                bResult = internalRetainAll(aCollection);
            }
            return bResult;
        }

        @Override
        public final int size() {
            return itemCount;
        }

        @Override
        public final String toString() {
            if (isEmpty()) {
                return STRING_EMPTY_COLLECTION;
            }
            // The 16 characters allowed per element only set the starting size of the buffer.
            final StringBuilder buffer = new StringBuilder(size() << 4);
            buffer.append('[');
            String separator = STRING_FIRST_SEPARATOR;
            for (T item : this) {
                buffer.append(separator);
                // The identity comparison with the view prints a placeholder when the view is
                // stored inside its own map.
                if (item != this) {
                    buffer.append(toString(item));
                } else {
                    buffer.append(STRING_THIS);
                }
                separator = STRING_SEPARATOR;
            }
            buffer.append(']');
            return buffer.toString();
        }

        protected abstract String toString(T aItem); 
        
        /**
         * Satisfies UnaryCompare by delegating to contains, so the view can act as a membership
         * predicate.
         */
        public final boolean unCmp(T aObject) {
            return contains(aObject);
        }

    }
    
    /**
     * Base of the key set and entry set. It delegates to the enclosing map in the same way as the
     * value view, and adds addAll with an empty-argument shortcut.
     */
    private abstract class AbstractArrayMapSet<T> extends AbstractSet<T> implements UnaryCompare<T>, ForEach<T>, Modifiable {

        @Override
        public final boolean addAll(Collection<? extends T> aCollection) {
            assert aCollection != null;
            final boolean bResult;
            // An empty argument returns false without touching the map or its counters.
            if (aCollection.isEmpty()) {
                bResult = false;
            } else {
                bResult = internalAddAll(aCollection);
            }
            return bResult;
        }

        @Override
        public final void clear() {
            internalClear();
        }

        @Override
        public final boolean contains(Object aObject) {
            return valueOf(getContainsOperator().unFct(aObject, ArrayMap.this));
        }

        @Override
        public final boolean containsAll(Collection<?> aCollection) {
            assert aCollection != null;
            final boolean bResult;
            if (aCollection.isEmpty()) {
                bResult = true;
            } else if (isEmpty()) {
                bResult = false;
            } else {
                bResult = valueOf(Algorithm.for_each(aCollection, getContainsOperator(), ArrayMap.this));
            }
            return bResult;
        }

        protected abstract UnaryOperatorFlyweight<Object, Boolean, ArrayMap<?, ?>> getContainsOperator();

        protected abstract UnaryOperatorFlyweight<Object, Boolean, ArrayMap<?, ?>> getRemoveOperator();

        /**
         * AbstractCollection.addAll calls add for each element and reports whether any of those
         * calls returned true.
         */
        protected boolean internalAddAll(Collection<? extends T> aCollection) {
            return super.addAll(aCollection);
        }

        protected boolean internalRetainAll(Collection<?> aCollection) {
            return super.retainAll(aCollection);
        }

        @Override
        public final boolean isEmpty() {
            return itemCount == 0;
        }

        @Override
        public final boolean remove(Object aObject) {
            final boolean bResult;
            if (isEmpty()) {
                bResult = false;
            } else {
                final int prevCount = itemCount;
                getRemoveOperator().unFct(aObject, ArrayMap.this);
                bResult = prevCount != itemCount;
            }
            return bResult;
        }

        @Override
        public final boolean removeAll(Collection<?> aCollection) {
            assert aCollection != null;
            final boolean bResult;
            if (aCollection.isEmpty() || isEmpty()) {
                bResult = false;
            } else {
                final int prevCount = itemCount;
                Algorithm.for_each(aCollection, getRemoveOperator(), ArrayMap.this);
                bResult = prevCount != itemCount;
            }
            return bResult;
        }

        @Override
        public final boolean retainAll(Collection<?> aCollection) {
            assert aCollection != null;
            final boolean bResult;
            if (isEmpty()) {
                bResult = false;
            } else if (aCollection.isEmpty()) {
                // Clearing bumps both counters, so live iterators over any view throw afterwards.
                clear();
                bResult = true;
            } else {
                bResult = internalRetainAll(aCollection);
            }
            return bResult;
        }

        @Override
        public final int size() {
            return itemCount;
        }

        @Override
        public final String toString() {
            if (isEmpty()) {
                return STRING_EMPTY_COLLECTION;
            }
            final StringBuilder buffer = new StringBuilder(size() << 4);
            buffer.append('[');
            String separator = STRING_FIRST_SEPARATOR;
            for (T item : this) {
                buffer.append(separator);
                if (item != this) {
                    buffer.append(toString(item));
                } else {
                    buffer.append(STRING_THIS);
                }
                separator = STRING_SEPARATOR;
            }
            buffer.append(']');
            return buffer.toString();
        }

        protected abstract String toString(T aItem); 
        
        public final boolean unCmp(T aObject) {
            return contains(aObject);
        }

    }

    /**
     * implementation of callback which inserts pairs into map being created
     * 
     *
     * @param <K>
     * @param <V>
     */
    private static final class AddCallback<K, V> implements UnaryOperatorFlyweight<Entry<? extends K, ? extends V>, Boolean, ArrayMap<K, V>> {
        
        /**
         * Appends the pair without searching or shifting, cloning both key and value, so the map
         * stays unsorted until the caller sorts it. It returns TRUE in every case.
         */
        public Boolean unFct(Entry<? extends K, ? extends V> aEntry, ArrayMap<K, V> aMap) 
        throws StlException {
            aMap.internalAdd(aMap.keyClone(aEntry.getKey()), aMap.valueClone(aEntry.getValue()));
            return Boolean.TRUE;
        }
        
    }

    
    private final class ArrayMapEntrySet extends AbstractArrayMapSet<Entry<K,V>> {

        @Override
        public final boolean add(Entry<K, V> aEntry) {
            assert aEntry != null;
            // Reports a change when the key was new or the stored value differs from the old one.
            // The value is stored as given, without valueClone.
            final int oldCount = itemCount;
            final V newValue = aEntry.getValue();
            final Object oldValue = internalPut(aEntry.getKey(), newValue);
            return oldCount != itemCount || !valueEquals(oldValue, newValue);
        }

        @Override
        public final Boolean forEach(UnaryOperator<? super Entry<K, V>, Boolean> aCallback) throws StlException {
            // Traverses from the last pair down, passing one reused entry object to the callback.
            return internalForEachEntry(aCallback);
        }

        @Override
        public final <P> Boolean forEach(
            UnaryOperatorFlyweight<? super Entry<K, V>, Boolean, ? super P> aCallback, P aParam) 
                throws StlException {
            return internalForEachEntry(aCallback, aParam);
        }

        @Override
        protected final ContainsEntryCallback getContainsOperator() {
            // Returns the shared static flyweight. No per-view state is needed, because the
            // operator receives the map as its parameter.
            return CONTAINS_ENTRY;
        }

        @Override
        protected final RemoveEntryCallback getRemoveOperator() {
            return REMOVE_ENTRY;
        }

        @Override
        public final Iterator<Entry<K, V>> iterator() {
            return entryIterator();
        }

        @Override
        protected final String toString(Entry<K, V> aObject) {
            return entryToString(aObject);
        }

    }

    private final class ArrayMapKeySet extends AbstractArrayMapSet<K> {
        
        /**
         * A key iterator that checks only keyModCount, so values may be replaced while the keys
         * are being iterated.
         */
        private final class KeySetIterator extends AbstractArrayMapIterator<K> {
            
            private int keyModIdentifier = keyModCount;
            
            private KeySetIterator() {
            }
            
            @Override
            protected final void assertModCount() {
                if (keyModIdentifier != keyModCount) {
                    throw new ConcurrentModificationException();
                }
            }
            
            protected K getItem(final int aKeyIndex) {
                return castKey(data[aKeyIndex]);
            }
            
            @Override
            protected void updateModCountIndentifier() {
                keyModIdentifier = keyModCount;
            }
            
        }
        
        public final boolean add(K aKey) {
            assert aKey != null;
            // A key that is already present leaves the map and its value untouched, and a new key
            // is inserted with a null value. The explicit check keeps an existing value from being
            // overwritten with null.
            final int oldCount = itemCount;
            /* element is added to ArrayMapSet if key (not value) doesn't exist in
             * map being decorated
             */
            if (!internalContainsKey(aKey)) {
                internalPut(aKey, null);
            }
            return oldCount != itemCount;
        }
        
        public final Boolean forEach(UnaryOperator<? super K, Boolean> aCallback)
        throws StlException {
            return internalForEachKey(aCallback);
        }
        
        public <P> Boolean forEach(UnaryOperatorFlyweight<? super K, Boolean, ? super P> aCallback, P aParam)
        throws StlException {
            return internalForEachKey(aCallback, aParam);
        }

        @Override
        protected final ContainsKeyCallback getContainsOperator() {
            return CONTAINS_KEY;
        }

        @Override
        protected final RemoveKeyCallback getRemoveOperator() {
            return REMOVE_KEY;
        }

        public final Iterator<K> iterator() {
            // An empty map gets the shared empty iterator instead of a new object.
            return itemCount > 0 ? new KeySetIterator() : EmptyIterator.<K>singleton();
        }
        
        @Override
        protected final String toString(K aKey) {
            return keyToString(aKey);
        }

    }

    private final class ArrayMapValueCollection extends AbstractArrayMapCollection<V> {
        
        /**
         * Checks only valueModCount, which moves on every structural change and every changed
         * value, so either kind of change made elsewhere makes next() throw.
         */
        private final class ValueCollectionIterator extends AbstractArrayMapIterator<V> {

            private int valueModIdentifier = valueModCount;
            
            @Override
            protected final void assertModCount() {
                if (valueModIdentifier != valueModCount) {
                    throw new ConcurrentModificationException();
                }
            }
            
            @Override
            protected V getItem(final int aKeyIndex) {
                // The value of a pair lives one slot after its key.
                return castValue(data[aKeyIndex + 1]);
            }
            
            @Override
            protected void updateModCountIndentifier() {
                valueModIdentifier = valueModCount;
            }
            
        }
        
        @Override
        protected ContainsValueCallback getContainsOperator() {
            return CONTAINS_VALUE;
        }
        
        @Override
        protected RemoveValueCallback getRemoveOperator() {
            return REMOVE_VALUE;
        }
        
        @Override
        public final Iterator<V> iterator() {
            return itemCount > 0 ? new ValueCollectionIterator() : EmptyIterator.<V>singleton();
        }
        
        @Override
        protected final String toString(V aValue) {
            return valueToString(aValue);
        }
        
    }

    private static final class ContainsEntryCallback implements UnaryOperatorFlyweight<Object, Boolean, ArrayMap<?, ?>> {
        
        public Boolean unFct(Object aEntry, ArrayMap<?, ?> aMap)
        throws StlException {
            final Boolean bResult;
            // Anything that is not a Map.Entry cannot be in the entry set.
            if (aEntry instanceof Entry<?, ?>) {
                Entry<?, ?> entry = (Entry<?, ?>) aEntry;
                bResult = aMap.internalContainsEntry(entry.getKey(), entry.getValue());
            } else {
                bResult = Boolean.FALSE;
            }
            return bResult;
        }
        
    }
    
    /**
     * function object used in methods of keySet
     * 
     *
     */
    private static final class ContainsKeyCallback implements UnaryOperatorFlyweight<Object, Boolean, ArrayMap<?, ?>> {
        
        public Boolean unFct(Object aKey, ArrayMap<?, ?> aMap)
        throws StlException {
            return aMap.internalContainsKey(aKey);
        }

    }
    
    /**
     * function object used in methods of valueCollection
     *
     */
    private static final class ContainsValueCallback implements UnaryOperatorFlyweight<Object, Boolean, ArrayMap<?, ?>> {

        public Boolean unFct(Object aValue, ArrayMap<?, ?> aMap)
        throws StlException {
            // A linear scan, unlike key lookups, which use binary search.
            return aMap.internalContainsValue(aValue);
        }

    }

    /**
     * simple entry which is passed to the callbacks of functional methods in order
     * not to create new entries each time.
     * 
     *
     */
    private final class PairImpl extends AbstractMapEntry<K, V> {
        
		/**
		 * Cached entry hash, where zero means not computed yet, so an entry whose real hash is
		 * zero is recomputed on every call.
		 */
		private int hashCode;

		@Override
        public boolean equals(Object aOther) {
        	return entryEquals(this, aOther);
        }
        
        @Override
        public int hashCode() {
            if (hashCode == 0) {
                hashCode = entryHashCode(this);
            }
            return hashCode;
        }
        
        @Override
        public void setKey(K aKey) {
            // Any change to the key or the value invalidates the cached hash.
            hashCode = 0;
            super.setKey(aKey);
        }

        
        @Override
        public V setValue(V aValue) {
            hashCode = 0;
            return super.setValue(aValue);
        }
        
        @Override
        public String toString() {
            return entryToString(this);
        }
        
    }
    
    /**
     * this is function object which is called in putAll() methods
     *
     * 
     */
    private static final class PutCallback<K, V> implements UnaryOperatorFlyweight<Entry<? extends K, ? extends V>, Boolean, ArrayMap<K, V>> {
        
        public Boolean unFct(Entry<? extends K, ? extends V> aEntry, ArrayMap<K, V> aMap)
        throws StlException {
            // Goes through internalPut, which clones the key only when inserting it and overwrites
            // the value of a key already present. The value is cloned here.
            aMap.internalPut(aEntry.getKey(), aMap.valueClone(aEntry.getValue()));
            return Boolean.TRUE;
        }
        
    }

    private static final class RemoveEntryCallback implements UnaryOperatorFlyweight<Object, Boolean, ArrayMap<?, ?>> {
        
        public Boolean unFct(Object aEntry, ArrayMap<?, ?> aMap)
        throws StlException {
            // Non-entries are ignored. The callback returns TRUE whether or not a pair was
            // removed, and callers detect removal through itemCount.
            if (aEntry instanceof Entry<?, ?>) {
                Entry<?, ?> entry = (Entry<?, ?>) aEntry;
                aMap.internalRemoveEntry(entry.getKey(), entry.getValue());
            }
            return Boolean.TRUE;
        }
        
    }

    /**
     * function object used in methods of keySet()
     * 
     *
     */
    private static final class RemoveKeyCallback implements UnaryOperatorFlyweight<Object, Boolean, ArrayMap<?, ?>> {
        
        public Boolean unFct(Object aKey, ArrayMap<?, ?> aMap)
        throws StlException {
            aMap.internalRemove(aKey);
            return Boolean.TRUE;
        }

    }
    
    private static final class RemoveValueCallback implements UnaryOperatorFlyweight<Object, Boolean, ArrayMap<?, ?>> {

        public Boolean unFct(Object aValue, ArrayMap<?, ?> aMap)
        throws StlException {
            // internalRemoveValue drops every pair holding an equal value, so values().remove(x)
            // can remove more than one pair.
            aMap.internalRemoveValue(aValue);
            return Boolean.TRUE;
        }
        
    }
    
    
    /**
     * Stateless flyweights shared by all maps and views; each one receives the map it operates on
     * as a parameter.
     */
    private static final ContainsEntryCallback CONTAINS_ENTRY	= new ContainsEntryCallback();
    private static final ContainsKeyCallback CONTAINS_KEY			= new ContainsKeyCallback();
    private static final ContainsValueCallback CONTAINS_VALUE	    = new ContainsValueCallback();
    private static final PutCallback PUT_CALLBACK					= new PutCallback();
    private static final AddCallback ADD_CALLBACK					= new AddCallback();
    private static final RemoveEntryCallback REMOVE_ENTRY		    = new RemoveEntryCallback();
    private static final RemoveKeyCallback REMOVE_KEY				= new RemoveKeyCallback();
    private static final RemoveValueCallback REMOVE_VALUE			= new RemoveValueCallback();
    
    private static final long serialVersionUID = 85L;

    @SuppressWarnings("unchecked")
    private static final <K> K castKey(Object aKey) {
        return (K) aKey;
    }
    
    @SuppressWarnings("unchecked")
    private static final <V> V castValue(Object aValue) {
        return (V) aValue;
    }
    
    private static final int getObjectHash(Object aObject) {
        return aObject != null ? aObject.hashCode() : 0;
    }

    private static final String objectToString(Object aObject) {
        return String.valueOf(aObject);
    }
    
    /**
     * Traversal continues while the last callback result is null or TRUE, and stops at FALSE.
     */
    private static final boolean status(Boolean aState) {
        return aState == null || aState;
    }
    
    /**
     * Null is read as false.
     */
    private static final boolean valueOf(Boolean aValue) {
        return aValue != null ? aValue.booleanValue() : false;
    }
    
    /**
     * Number of pairs the array can hold. initCapacity sets this field and data together, so
     * data.length equals capacity * 2.
     */
    private int capacity;
    
    /**
     * Holds the pairs in ascending key order in the slots below itemCount * 2; slots at or above
     * that are never read as pairs.
     */
    private Object[] data;
    
    /**
     * Number of pairs stored. It is transient because writeObject writes it explicitly.
     */
    private transient int itemCount = 0;
    
    /**
     * Bumped by each insertion, removal or clear that changes the map; key and entry iterators
     * compare against it.
     */
    private transient int keyModCount;
    
    private transient ArrayMapEntrySet entrySet;
    
    private transient ArrayMapKeySet keySet;
    
    private transient ArrayMapValueCollection valueCollection;
    
    /**
     * Bumped by every structural change, and also by a put or setValue that changes a value by
     * valueEquals.
     */
    private transient int valueModCount;

    public ArrayMap() {
        this(DEFAULT_COUNT);
    }

    /**
     * A capacity below one is raised to MIN_CAPACITY.
     */
    public ArrayMap(int aCapacity) {
        initCapacity(aCapacity);
    }

    /**
     * Sizes the array to the source map exactly, so filling it never resizes; the pairs are
     * appended and then sorted.
     */
    public ArrayMap(Map<? extends K, ? extends V> aMap) {
        initCapacity(aMap.size());
        internalPutAll(aMap);
    }

    /**
     * Every shift and copy of slots goes through this hook, so a subclass can replace how slots
     * are copied.
     */
    protected void arrayCopy(Object[] src, int srcPos, Object[] dest, int destPos, int length) {
        System.arraycopy(src, srcPos, dest, destPos, length);
    }

    public final boolean binCmp(K aKey, V aValue) {
        // get returns null for an absent key, so an absent key is treated the same as a key mapped
        // to null.
        return Algorithm.equal(get(aKey), aValue);
    }

    public final void clear() {
        internalClear();
    }

    public abstract ArrayMap<K, V> clone();
    
    /**
     * this method is used in all functional methods and it is used in lists
     */
    public final int compare(K aLeft, K aRight) {
        // Also serves as the Comparator this map passes to its own binary search and stable sort.
        return keyCompare(aLeft, aRight);
    }

    public final boolean containsKey(Object aKey) {
        return internalContainsKey(aKey);
    }

    public final boolean containsValue(Object aValue) {
        return internalContainsValue(aValue);
    }

    private final boolean entryEquals(final Entry<?, ?> aEntry, final Object aOther) {
		// Keys are matched with keyCompare rather than equals, and values with valueEquals. A null
		// key or value on this side matches only null.
		if (aOther == aEntry) {
		    return true;
		}
		if (!(aOther instanceof Entry)) {
		    return false;
		}
		Entry<?, ?> e1 = aEntry;
		Entry<?, ?> e2 = (Entry<?,?>) aOther;
		final Object key1 = e1.getKey();
		final Object key2 = e2.getKey();
		final Object value1 = e1.getValue();
		final Object value2 = e2.getValue();
		return (key1==null ? key2==null : keyEquals(key1, key2))
		        &&  (value1==null ? value2==null : valueEquals(value1, value2));
    }

    /**
     * Follows the Map.Entry hash rule of key hash XOR value hash, using the overridable hash
     * hooks.
     */
    private final int entryHashCode(final Entry<?, ?> aEntry) {
        final Object key = aEntry.getKey();
        final Object value = aEntry.getValue();
        return (key==null   ? 0 : keyHashCode(key)) ^
               (value==null ? 0 : valueHashCode(value));
    }
    
    private final Iterator<Entry<K, V>> entryIterator() {
        return itemCount > 0 ? new ArrayMapEntrySetIterator() : EmptyIterator.<Entry<K, V>>singleton();
    }

    public final Set<Entry<K, V>> entrySet() {
        // Created on the first request and reused afterwards; it is a live view, not a copy.
        if (entrySet == null) {
            entrySet = new ArrayMapEntrySet(); 
        }
        return entrySet;
    }

    private final String entryToString(final Entry<?, ?> aEntry) {
        // Formats an entry as [key, value] through the overridable string hooks.
        return '[' + keyToString(aEntry.getKey()) + STRING_SEPARATOR + valueToString(aEntry.getValue()) + ']';
    }
    
    /**
     * Compares the specified object with this map for equality.  Returns
     * <tt>true</tt> if the given object is also a map and the two Maps
     * represent the same mappings.  More formally, two maps <tt>m1</tt> and
     * <tt>m2</tt> represent the same mappings if
     * <tt>m1.keySet().equals(m2.keySet())</tt> and for every key
     * <tt>k</tt> in <tt>m1.keySet()</tt>, 
     * <tt>(m1.get(k)==null ? m2.get(k)==null : m1.get(k).equals(m2.get(k)))</tt>.
     * This ensures that the
     * <tt>equals</tt> method works properly across different implementations
     * of the <tt>Map</tt> interface.<p>
     *
     * This implementation first checks if the specified object is this map;
     * if so it returns <tt>true</tt>.  Then, it checks if the specified
     * object is a map whose size is identical to the size of this map; if
     * not, it returns <tt>false</tt>.  If so, it iterates over this map's
     * pairs and checks that the specified map
     * contains each mapping that this map contains.  If the specified map
     * fails to contain such a mapping, <tt>false</tt> is returned.  If the
     * iteration completes, <tt>true</tt> is returned.<p>
     *
     * @param aOther object to be compared for equality with this map.
     * @return <tt>true</tt> if the specified object is equal to this map.
     */
    public final boolean equals(Object aOther) {
        if (aOther == this) {
            return true;
        }
        if (!(aOther instanceof Map<?, ?>)) {
            return false;
        }
        final Map<?, ?> other = (Map<?,?>) aOther;
	    // Two empty maps are equal. Otherwise the sizes must match before the pairwise check runs.
	    if (isEmpty() && other.isEmpty()) {
	        return true;
	    } else if (itemCount == other.size()) {
	        return internalEquals(other);
	    } else {
	        return false;
	    }
    }

    /**
     * traverses the entries in descending order of the array and stops
     * as soon as the callback returns false.
     */
    public final Boolean forEach(UnaryOperator<? super Entry<K, V>, Boolean> aCallback)
    throws StlException {
        assert aCallback != null;
        return internalForEachEntry(aCallback);
    }

    public final <P> Boolean forEach(
        UnaryOperatorFlyweight<? super Entry<K, V>, Boolean, ? super P> aCallback, P aParam) 
            throws StlException {
        assert aCallback != null;
        return internalForEachEntry(aCallback, aParam);
    }

    public final K get(final int i) {
        // i is a pair index, so get(2) reads the key at slot 4, which is the third smallest key.
        return castKey(data[i << LOG2_RECORD_SIZE]);
    }

    public final V get(Object aKey) {
        // An absent key and a key mapped to null both give null.
        return castValue(internalGet(aKey));
    }
    
    private final AddCallback<K, V> getAddCallback() {
        return ADD_CALLBACK;
    }
    
    /**
     * new capacity is being calculated when existing data is to be expanded.
     * 
     * @param aCurrentCapacity current list's capacity
     * @param aCurrentItemCount current item count in list
     * @param aMinNewCapacity minimal capacity of new resulting buffer
     *  
     * @return new capacity which should be greater than aCurrentCapacity and
     * not less than aMinNewCapacity in order not to violate invariant 'data.length is more than size'
     */
    protected int getNextCapacity(int aCurrentCapacity, int aCurrentItemCount, int aMinNewCapacity) {
        // Doubles the pair capacity unless the required minimum is larger. Example: capacity 13
        // holding 13 pairs with a minimum of 14 grows to 26.
        return Math.max(aMinNewCapacity, aCurrentCapacity << 1);
    }
    
    private final PutCallback<K, V> getPutCallback() {
        return PUT_CALLBACK;
    }
    
    /**
     * the hash code of map is calculated as defined in AbstractMap.
     */
    public final int hashCode() {
        // Sums key hash XOR value hash over all pairs, walking down from the last value slot. With
        // two pairs it reads value 3, key 2, value 1 and key 0, and stops once i reaches -1.
        int hashCode = 0;
        if (itemCount > 0) {
            int i = (itemCount << LOG2_RECORD_SIZE) - 1;
            while (i > 0) {
                final Object value = data[i--];
                final Object key = data[i--];
                hashCode += keyHashCode(key) ^ valueHashCode(value);
            }
        }
        return hashCode;
    }
    
    private final int indexOf(Object aKey) {
        // Searches pair indexes 0 to itemCount with this map as both the sequence and the
        // comparator. A found key gives its pair index; otherwise the result is negative, and
        // internalPut decodes the insertion point as -result - 1.
        return Algorithm.binarySearch(this, 0, itemCount, castKey(aKey), this);
    }   

    /**
     * allocates uninitialized memory enough for the specified number of elements
     *  
     * @param aCapacity number of key-value pairs which must be contained in buffer(s)
     * 
     */
    private final void initCapacity(int aCapacity) {
        // The old array is dropped, not copied, and resize keeps a reference so it can copy the
        // pairs afterwards. A request of 0 gives capacity 1 and a two-slot array.
        capacity = Math.max(MIN_CAPACITY, aCapacity);
        data = new Object[capacity << LOG2_RECORD_SIZE];
    }

    /**
     * appends key-value pair to list and increases itemCount.
     * 
     * @param aKey key to be inserted into list.
     * @param aValue value to be inserted into list.
     */
    private final void internalAdd(K aKey, Object aValue) {
        // Appends after the last pair without keeping key order, so callers must sort once all
        // pairs are in. Key and value are stored as passed.
        if (itemCount >= capacity) {
            resize(1);
        }
        int insertPoint = itemCount << LOG2_RECORD_SIZE;
        data[insertPoint++] = aKey;
        data[insertPoint] = aValue;
        ++itemCount;
        ++keyModCount;
        ++valueModCount;       
    }

    /**
     * fills the empty map with elements from a collection; a repeated key keeps
     * its last value. The map is then sorted.
     * 
     * @param aMap collection of elements to be added
     */
    private final void internalAddAll(Iterable<? extends Entry<? extends K, ? extends V>> aMap) {
        assert itemCount == 0;
        // No size is known in advance, so internalPut grows the array by doubling as needed.
        Algorithm.for_each(aMap, getPutCallback(), this);
        // internalPut already places each pair in key order, so this stable sort leaves the pairs
        // where they are.
        sort();
    }

    private final void internalAddAll(Map<? extends K, ? extends V> aMap) {
        assert itemCount == 0;
        final int newSize = aMap.size();
        // Grows only when the source exceeds the current capacity. The map is empty, so dropping
        // the old array loses nothing.
        if (newSize > capacity) {
            initCapacity(newSize);
        }
        // Appends every source pair without lookups, then a single stable sort puts them in key
        // order.
        Algorithm.for_each(aMap, getAddCallback(), this);
        sort();
    }
    
    private final void internalClear() {
        // The counters move only if something was removed, so clearing an empty map does not
        // disturb live iterators.
        if (itemCount > 0) {
            Arrays.clear(data, 0, itemCount << LOG2_RECORD_SIZE);
            itemCount = 0;
            ++keyModCount;
            ++valueModCount;
        }
    }

    private final boolean internalContainsEntry(final Object aKey, final Object aValue) {
        final int idx = indexOf(aKey);
        // The value stored at the found key is compared with the given one by valueEquals.
        return idx >= 0 && valueEquals(data[(idx << LOG2_RECORD_SIZE) + 1], aValue);
    }

    private final boolean internalContainsKey(Object aKey) {
        return indexOf(aKey) >= 0;
    }

    private final boolean internalContainsValue(final Object aValue) {
        if (itemCount > 0) {
            // Walks the value slots 2n-1, 2n-3 down to 1; the test i > 0 stops after slot 1.
            for (int i = (itemCount << LOG2_RECORD_SIZE) - 1; i > 0; i -= RECORD_SIZE) {
                if (valueEquals(data[i], aValue)) {
                    return true;
                }
            }
        }
        return false;
    }

    private final boolean internalEquals(final Map<?, ?> other) {
        // The sizes are already equal, so checking that each pair of this map appears in the other
        // is enough.
        int i = (itemCount << LOG2_RECORD_SIZE) - 1;
        while (i > 0) {
            final Object value = data[i--];
            final Object key = data[i--];
            final Object otherValue = other.get(key);
            if (value != null) {
                if (!valueEquals(value, otherValue)) {
                    return false;
                }
            } else {
                // A null value needs containsKey to tell a key mapped to null apart from a missing
                // key.
                if (otherValue != null || !other.containsKey(key)) {
                    return false;
                }
            }
        }
        return true;
    }

    private final Boolean internalForEachEntry(UnaryOperator<? super Entry<K, V>, Boolean> aCallback)
    throws StlException {
        assert aCallback != null;
        Boolean result = null;
        if (itemCount > 0) {
            // One entry object is reused for every callback, so a callback must copy the key and
            // value rather than keep the entry.
            final PairImpl pair = new PairImpl();
            int i = itemCount << LOG2_RECORD_SIZE;
            // Runs from the last pair down and stops after the first FALSE. The result is the last
            // callback's Boolean, or null for an empty map.
            while (i > 0 && status(result)) {
                final Object value = data[--i];
                final Object key = data[--i];
                pair.setKey(castKey(key));
                pair.setValue(castValue(value));
                result = aCallback.unFct(pair);
            }
        }
        return result;
    }

    private final <P> Boolean internalForEachEntry(
        UnaryOperatorFlyweight<? super Entry<K, V>, Boolean, ? super P> aCallback, P aParam)
        throws StlException {
        assert aCallback != null;
        Boolean result = null;
        if (itemCount > 0) {
            final PairImpl pair = new PairImpl();
            int i = itemCount << LOG2_RECORD_SIZE;
            while (i > 0 && status(result)) {
                final Object value = data[--i];
                final Object key = data[--i];
                pair.setKey(castKey(key));
                pair.setValue(castValue(value));
                // Same traversal as the one-argument form, with aParam passed through to each
                // call.
                result = aCallback.unFct(pair, aParam);
            }
        }
        return result;
    }

    private final Boolean internalForEachKey(UnaryOperator<? super K, Boolean> aCallback)
    throws StlException {
        assert aCallback != null;
        Boolean result = null;
        if (itemCount > 0) {
            // Starts at the key slot of the last pair, 2 * (itemCount - 1), and steps down to slot
            // 0.
            int i = (itemCount - 1) << LOG2_RECORD_SIZE;
            while (i >= 0 && status(result)) {
                result = aCallback.unFct(castKey(data[i]));
                i -= RECORD_SIZE;
            }
        }
        return result;
    }

    private final <P> Boolean internalForEachKey(
        UnaryOperatorFlyweight<? super K, Boolean, ? super P> aCallback, P aParam)
        throws StlException {
        assert aCallback != null;
        Boolean result = null;
        if (itemCount > 0) {
            int i = (itemCount - 1) << LOG2_RECORD_SIZE;
            while (i >= 0 && status(result)) {
                result = aCallback.unFct(castKey(data[i]), aParam);
                i -= RECORD_SIZE;
            }
        }
        return result;
    }

    private final Object internalGet(Object aKey) {
        final int idx = indexOf(aKey);
        Object value;
        if (idx >= 0) {
            // The value slot is one past the key slot of the found pair.
            value = data[(idx << LOG2_RECORD_SIZE) + 1];
        } else {
            value = null;
        }
        return value;        
    }

    private final Object internalPut(K aKey, Object aValue) {
        Object oldValue;
        final int idx = indexOf(aKey);
        if (idx >= 0) { // the element is already in the map
            final int idxValue = (idx << LOG2_RECORD_SIZE) + 1;
            oldValue = data[idxValue];
            data[idxValue] = aValue;
            // Only a changed value moves valueModCount. The key counter stays, so key iterators
            // remain valid.
            if (!valueEquals(oldValue, aValue)) {
                ++valueModCount;
            }
        } else { // the element doesn't exist
            // Grows before shifting, so there is room for one more pair after the tail moves up.
            if (itemCount >= capacity) {
                resize(1);
            }
            // Example: with keys 10, 20, 30 and new key 15, indexOf gives -2, so insertPoint is 1
            // and idxPoint 2. Slots 2..5 move up to 4..7 before 15 goes into slot 2.
            final int insertPoint = -idx - 1;
            int idxPoint = insertPoint << LOG2_RECORD_SIZE;
            if (itemCount > insertPoint) {
                arrayCopy(
                    data
                    , idxPoint
                    , data
                    , idxPoint + RECORD_SIZE
                    , (itemCount - insertPoint) << LOG2_RECORD_SIZE
                );
            }
            // The key is cloned only when a new pair is created; an existing key object stays in
            // place.
            data[idxPoint++] = keyClone(aKey);
            data[idxPoint] = aValue;
            ++itemCount;
            oldValue = null;
            ++keyModCount;
            ++valueModCount;
        }
        return oldValue;
    }

    private final boolean internalPutAll(Iterable<? extends Entry<? extends K, ? extends V>> aMap) {
        assert aMap != null;
        boolean bResult;
        // An empty map is filled through internalAddAll, which puts each pair in turn. On a
        // non-empty map the result is true only if a new key was added; a changed value does not
        // count.
        if (itemCount == 0) {
            internalAddAll(aMap);
            bResult = itemCount > 0;
        } else {
            final int oldCount = itemCount;
            Algorithm.for_each(aMap, getPutCallback(), this);
            bResult = oldCount != itemCount;
        }
        return bResult;
    }

    private final boolean internalPutAll(Map<? extends K, ? extends V> aMap) {
        assert aMap != null;
        boolean bResult;
        // An empty source changes nothing and returns false before any lookup.
        if (aMap.isEmpty()) {
            bResult = false;
        } else if (itemCount == 0) {
            internalAddAll(aMap);
            bResult = itemCount > 0;
        } else {
            final int oldCount = itemCount;
            // Each pair is inserted at its searched position. The result is true only if a new key
            // appeared, not when only values changed.
            Algorithm.for_each(aMap, getPutCallback(), this);
            bResult = oldCount != itemCount;
        }
        return bResult;
    }
    
    /**
     * this method removes key from list if its key equals to aKey
     * 
     * @param aKey key which identifies pair which should be deleted.
     */
    private final Object internalRemove(Object aKey) {
        Object oldValue;
        final int idx = indexOf(aKey);
        if (idx >= 0) {
            final int idxPoint = idx << LOG2_RECORD_SIZE;
            // itemCount is decremented first, so itemCount > idx means pairs follow the removed
            // one. Example: with keys 10, 20, 30, removing 20 gives idx 1 and itemCount 2, and
            // slots 4..5 are copied to 2..3.
            --itemCount;
            oldValue = data[idxPoint + 1];
            if (itemCount > idx) {
                /* the pairs following the removed one are shifted down,
                 * then the freed last pair is set to NULL.
                 */
                arrayCopy(
                    data
                    , idxPoint + RECORD_SIZE
                    , data
                    , idxPoint
                    , (itemCount - idx) << LOG2_RECORD_SIZE
                );
            }
            // Nulls the vacated last pair so the array holds no references to removed objects.
            int lastIdx = itemCount << LOG2_RECORD_SIZE;
            data[lastIdx++] = null;
            data[lastIdx] = null;
            ++keyModCount;
            ++valueModCount;
        } else {
            oldValue = null;
        }
        return oldValue;
    }
    
    /**
     * removes the pair with the given key if its value equals to aValue
     * 
     * @param aKey key of the pair to be removed
     * @param aValue value the pair must have to be removed
     */
    private final boolean internalRemoveEntry(final Object aKey, final Object aValue) {
        boolean bResult;
        final int idx = indexOf(aKey);
        if (idx >= 0) {
            final int idxPoint = idx << LOG2_RECORD_SIZE;
            // The pair goes only if its stored value matches aValue by valueEquals; a key present
            // with a different value is kept.
            if (valueEquals(aValue, data[idxPoint + 1])) {
                --itemCount;
                if (itemCount > idx) {
                    arrayCopy(
                        data
                        , idxPoint + RECORD_SIZE
                        , data
                        , idxPoint
                        , (itemCount - idx) << LOG2_RECORD_SIZE
                    );
                }
                int lastIdx = itemCount << LOG2_RECORD_SIZE;
                data[lastIdx++] = null;
                data[lastIdx] = null;
                ++keyModCount;
                ++valueModCount;
                bResult = true;
            } else {
                bResult = false;
            }
        } else {
            bResult = false;
        }
        return bResult;
    }

    /**
     * removes all data equal to specified object
     * 
     * @param aValue value to be compared to data elements
     */
    private final boolean internalRemoveValue(final Object aValue) {
        if (itemCount > 0) {
            boolean bResult = false;
            // Walks the value slots downward. Pairs shifted down by a removal were already
            // checked, so the scan can continue at i - 2 without skipping any, and every matching
            // pair is removed, not only the first.
            for (int i = (itemCount << LOG2_RECORD_SIZE) - 1; i > 0; i -= RECORD_SIZE) {
                if (valueEquals(data[i], aValue)) {
                    --itemCount;
                    // i is a value slot, so i >> 1 is its pair index and i - 1 its key slot. The
                    // copy moves the pairs starting at key slot i + 1 down to i - 1.
                    final int idx = i >> LOG2_RECORD_SIZE;
                    if (itemCount > idx) {
                        arrayCopy(
                            data
                            , i + 1
                            , data
                            , i - 1
                            , (itemCount - idx) << LOG2_RECORD_SIZE
                        );
                    }
                    int lastIdx = itemCount << LOG2_RECORD_SIZE;
                    data[lastIdx++] = null;
                    data[lastIdx] = null;
                    ++keyModCount;
                    ++valueModCount;
                    bResult = true;
                }
            }
            return bResult;
        } else {
            return false;
        }
    }

    public final boolean isEmpty() {
        return itemCount == 0;
    }

    public final Iterator<Entry<K, V>> iterator() {
        return entryIterator();
    }

    /**
     * this simple dumb method for not to forget about clone of keys
     * if they should clone too.
     */
    protected K keyClone(K aKey) {
        // Called when a new key is stored; it returns the key itself unless a subclass overrides
        // it.
        return aKey;
    }

    /**
     * this method must behave exactly like binary search.
     */
    protected abstract int keyCompare(Object aLeft, Object aRight);

    private final boolean keyEquals(final Object aLeft, final Object aRigth) {
        // Key equality in this map means keyCompare returns zero, not equals.
        return keyCompare(aLeft, aRigth) == 0;
    }

    protected int keyHashCode(Object aKey) {
        // Null keys hash to zero.
        return getObjectHash(aKey);
    }

    public final Set<K> keySet() {
        if (keySet == null) {
            keySet = new ArrayMapKeySet(); 
        }
        return keySet;
    }

    protected String keyToString(Object aKey) {
        return objectToString(aKey);
    }

    public final V put(K aKey, V aValue) {
        // The value is cloned here and the key inside internalPut when the key is new. Returns the
        // previous value, or null.
        return castValue(internalPut(aKey, valueClone(aValue)));
    }

    public final void putAll(Iterable<? extends Entry<? extends K, ? extends V>> aMap) {
        // An Iterable source has no known size, so on an empty map its pairs are put one at a time
        // instead of appended.
        internalPutAll(aMap);
    }

    public final void putAll(Map<? extends K, ? extends V> aMap) {
        internalPutAll(aMap);
    }

    /**
     * reads the item count followed by the key-value pairs and sorts them.
     * 
     * @param aIn input stream to be read from
     * @throws IOException in case if stream can't read from itself for being valid
     * @throws ClassNotFoundException in case if data can't be read.
     */
    private final void readObject(ObjectInputStream aIn) 
    throws IOException, ClassNotFoundException {
        // defaultReadObject restores capacity and data; initCapacity then replaces the array with
        // one sized to exactly the stored count.
        aIn.defaultReadObject();
        itemCount = aIn.readInt();
        initCapacity(itemCount);
        int dstIdx = 0;
        // writeObject emits the pairs from the largest key down, so they land here in descending
        // order and sort() puts them back in ascending key order. The modification counters
        // restart at zero, and the views are created again on demand.
        for (int i = itemCount - 1; i >= 0; --i) {
            final Object key = aIn.readObject();
            final Object value = aIn.readObject();
            data[dstIdx++] = key;
            data[dstIdx++] = value; 
        }
        sort();
    }
    
    public final V remove(Object aKey) {
        return castValue(internalRemove(aKey));
    }

    /**
     * when list's size has grown greater than its capacity,
     * the size of its memory should be expanded in order 
     * to allow users to add elements without any problems
     * 
     * @param aNewItemCount new item count to be added to existing collection
     */
    private final void resize(int aNewItemCount) {
        // Example: capacity 13 holding 13 pairs with one more needed gives max(14, 26) = 26 pairs,
        // or 52 slots. Only the used slots are copied.
        final int newCapacity = getNextCapacity(capacity, itemCount, itemCount + aNewItemCount);
        final Object[] oldData = data;
        initCapacity(newCapacity);
        arrayCopy(
            oldData
            , 0
            , data
            , 0
            , itemCount << LOG2_RECORD_SIZE
        );
    }

    public final int size() {
        return itemCount;
    }

    private final void sort() {
        // A stable sort over pair indexes with this map as both the sequence and the comparator;
        // swap moves key and value together.
        Algorithm.stableSort(0, itemCount, this, this);
    }

    /**
     * swaps two key-value pairs given by their pair indexes
     */
    public final void swap(final int i1, final int i2) {
        final int idx1 = i1 << LOG2_RECORD_SIZE;
        final int idx2 = i2 << LOG2_RECORD_SIZE;
        // Swapping the keys and the values separately keeps each value next to its key.
        Algorithm.swap(data, idx1, idx2);
        Algorithm.swap(data, idx1 + 1, idx2 + 1);
    }

    public final String toString() {
        if (isEmpty()) {
            return STRING_EMPTY_MAP;
        }
        // The 28 characters allowed per pair only set the starting size of the buffer.
        StringBuilder buffer = new StringBuilder(size() * 28);
        buffer.append('{');
        String separator = STRING_FIRST_SEPARATOR;
        // Pairs print from the largest key down, because the entry iterator walks the array
        // backwards.
        for (Entry<K, V> entry : entrySet()) {
            buffer.append(separator);
            final Object key = entry.getKey();
            if (key != this) {
                buffer.append(keyToString(key));
            } else {
                buffer.append(STRING_THIS);
            }
            buffer.append('=');
            final Object value = entry.getValue();
            if (value != this) {
                buffer.append(valueToString(value));
            } else {
                buffer.append(STRING_THIS);
            }
            separator = STRING_SEPARATOR;
        }
        buffer.append('}');
        return buffer.toString();
    }

    /**
     * required by UnaryCompare
     */
    public final boolean unCmp(K aKey) {
        // Membership test by key, through binary search.
        return internalContainsKey(aKey);
    }

    /**
     * required by UnaryOperator
     */
    public final V unFct(K aKey) {
        // Lookup by key, which gives null when the key is absent.
        return castValue(internalGet(aKey));
    }
    
    /**
     * this simple dumb method for not to forget about clone of values
     * if they should clone too.
     */
    protected V valueClone(V aValue) {
        // Applied by put, by the entry iterator's setValue and by the putAll and fill callbacks;
        // it returns the value itself unless overridden.
        return aValue;
    }

    protected boolean valueEquals(Object aLeft, Object aRight) {
        // Value equality used by contains, remove, equals and the value counter; by default it
        // defers to Algorithm.equal.
        return Algorithm.equal(aLeft, aRight);
    }
    
    protected int valueHashCode(Object aValue) {
        return getObjectHash(aValue);
    }
    
    public final Collection<V> values() {
        if (valueCollection == null) {
            // Created on the first request and reused afterwards as a live view.
            valueCollection = new ArrayMapValueCollection(); 
        }
        return valueCollection;
    }
    
    protected String valueToString(Object aValue) {
        return objectToString(aValue);
    }

    /**
     * writes the item count followed by the key-value pairs.
     * 
     * @param aOut output stream to be written to
     * @throws IOException in case if stream can't write to itself in some way
     */
    private final void writeObject(ObjectOutputStream aOut) 
    throws IOException {
        aOut.defaultWriteObject();
        // The count goes first so readObject knows how many key and value reads follow. The pairs
        // are then written in entry iterator order, largest key first.
        aOut.writeInt(itemCount);
        for (Entry<K, V> entry : this) {
            aOut.writeObject(entry.getKey());
            aOut.writeObject(entry.getValue());
        }
    }

}
