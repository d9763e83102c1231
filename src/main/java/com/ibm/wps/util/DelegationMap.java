package com.ibm.wps.util;

import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A <code>Map</code> that wraps two other <code>Map</code>s and provides a merged view of the combined entries on both.
 * <p>
 * Subclasses should extend this class's {@link #getMergedValue(Object)} method to expose whether entry for the key in
 * the first <code>Map</code> should be preferred over the value in the second, or vice versa. Because
 * <code>DelegationMap</code> does not update either of the two underlying <code>Map</code>s, any calls that would do
 * so (i.e. {@link #put(Object, Object)}, {@link #putAll(Map)} etc.) will throw an {@link UnsupportedOperationException}
 */
public abstract class DelegationMap extends AbstractMap
{

    /**
     * Neither map is copied or modified here. The views read both maps live, so later changes to
     * either map show through.
     */
    private final Map map1;
    private final Map map2;

    /**
     * Construct a new <code>DelegationMap</code> that will delegate access to the two <code>Map</code>s given.
     * 
     * @param map1
     * @param map2
     */
    public DelegationMap(Map map1, Map map2)
    {
        this.map1 = map1;
        this.map2 = map2;
    }

    /**
     * Returns the first <code>Map</code>.
     * 
     * @return the first <code>Map</code>.
     */
    protected Map getMap1()
    {
        return this.map1;
    }

    /**
     * Returns the second <code>Map</code>.
     * 
     * @return the second <code>Map</code>.
     */
    protected Map getMap2()
    {
        return this.map2;
    }

    /*
     * Implementation of Map methods.
     */

    /**
     * Calculates the merged entry for the given key and returns its value.
     * 
     * @param key the key of the entry whose value should be retrieved.
     * @return the value of the merged entry.
     */
    protected abstract Object getMergedValue(final Object key);

    /*
     * (non-Javadoc)
     * 
     * @see java.util.Map#clear()
     */
    public void clear()
    {
        throw new UnsupportedOperationException();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.util.Map#containsKey(java.lang.Object)
     */
    public boolean containsKey(Object key)
    {
        // A key counts as present if either map holds it. get() then resolves it through
        // getMergedValue().
        return this.map1.containsKey(key) || this.map2.containsKey(key);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.util.Map#containsValue(java.lang.Object)
     */
    public boolean containsValue(Object value)
    {
        // Scans the merged entries, so a key held by both maps is judged by its merged value, not
        // by either raw value.
        for (Iterator iterator = entrySet().iterator(); iterator.hasNext();)
        {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (value == null ? entry.getValue() == null : value.equals(entry.getValue()))
            {
                return true;
            }
        }

        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.util.Map#entrySet()
     */
    public Set<Map.Entry> entrySet()
    {
        return new MergingEntrySet();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.util.Map#get(java.lang.Object)
     */
    public Object get(Object key)
    {
        // Every key goes to getMergedValue(), including keys held by only one map or by neither,
        // so subclasses must handle those cases.
        return getMergedValue(key);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.util.Map#isEmpty()
     */
    public boolean isEmpty()
    {
        return this.map1.isEmpty() && this.map2.isEmpty();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.util.Map#keySet()
     */
    public Set keySet()
    {
        return new MergingKeysSet();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.util.Map#put(java.lang.Object, java.lang.Object)
     */
    public Object put(Object key, Object value)
    {
        throw new UnsupportedOperationException();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.util.Map#putAll(java.util.Map)
     */
    public void putAll(Map t)
    {
        throw new UnsupportedOperationException();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.util.Map#remove(java.lang.Object)
     */
    public Object remove(Object key)
    {
        throw new UnsupportedOperationException();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.util.Map#size()
     */
    public int size()
    {
        // The set of keys gives the union of keys from map1 and map2
        // So just return the size of that.
        return keySet().size();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.util.Map#values()
     */
    public Collection values()
    {
        return new MergingValuesCollection();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
        return super.hashCode();
    }

    /*
     * Classes that implement the merging behavior between the map
     */

    /**
     * This set represents the union of all the entries in map1 and map2. Its size is calculated once when the set is
     * created.
     * 
     * @see MergingKeysSet#size()
     */
    class MergingEntrySet extends AbstractSet
    {

        /**
         * Counted once at construction, so later changes to either map are not reflected in this
         * set's size.
         */
        private final int size;

        public MergingEntrySet()
        {
            // Count the keys of map1 that are not also in map2.
            int count = 0;
            Set set1 = map1.keySet();
            Set set2 = map2.keySet();

            // Example: map1 keys {a, b} and map2 keys {b, c} give a count of 1 for a, so the size
            // is 2 + 1 = 3.
            for (Iterator iterator = set1.iterator(); iterator.hasNext();)
            {
                if (!set2.contains(iterator.next()))
                {
                    ++count;
                }
            }

            // The union is all of set2 plus the keys only found in set1.
            this.size = set2.size() + count;
        }

        /*
         * (non-Javadoc)
         * 
         * @see java.util.Set#iterator()
         */
        public Iterator iterator()
        {
            return new MergingEntrySetIterator(map1.entrySet().iterator(), map2.entrySet().iterator());
        }

        public int size()
        {
            return this.size;
        }
    }

    /**
     * Yields map1's entries first, then map2's entries whose keys map1 lacks. A key held by both
     * maps comes out once, as a MergingEntry.
     */
    class MergingEntrySetIterator extends AbstractLazyIterator
    {

        protected final Iterator iterator1;
        protected final Iterator iterator2;

        public MergingEntrySetIterator(Iterator iterator1, Iterator iterator2)
        {
            this.iterator1 = iterator1;
            this.iterator2 = iterator2;
        }

        public Object calculateNext()
        {
            // Entries from map1 are returned plus entries from map2 that are
            // not also in map1.
            if (this.iterator1.hasNext())
            {
                // Return the next entry. If the key also exists in map2 then return
                // the merged value from the entries that have the same keys.
                Map.Entry entry = (Map.Entry) this.iterator1.next();
                if (map2.containsKey(entry.getKey()))
                {
                    // The raw map1 entry would show only map1's value, so a lazily merged entry
                    // stands in for it.
                    return new MergingEntry(entry.getKey());
                }
                return entry;
            }

            while (this.iterator2.hasNext())
            {
                // To iterate over entries in map2 and not map1. Get the next
                // entry
                // and make sure its not in map1. If it is then just skip it (as
                // it will have been returned when iterating through the map1).
                Map.Entry entry = (Map.Entry) this.iterator2.next();
                if (map1.containsKey(entry.getKey()))
                {
                    // Skips keys already returned from map1 and moves on to the next entry.
                    continue;
                }
                return entry;
            }

            // No more entris.
            return null;
        }
    }

    // This set represents the union of all the keys in map1 and map2. Its
    // size is taken from the entry set, which calculates the union size once.
    private class MergingKeysSet extends AbstractSet
    {

        /*
         * (non-Javadoc)
         * 
         * @see java.util.Set#iterator()
         */
        public Iterator iterator()
        {
            return new MergingKeysIterator(map1.keySet().iterator(), map2.keySet().iterator());
        }

        /*
         * (non-Javadoc)
         */
        public int size()
        {
            // Builds a new MergingEntrySet, so each call recounts the union by scanning map1's
            // keys.
            return entrySet().size();
        }
    }

    // A simple iterator to union the keysets of both maps.
    // Simpler than basing it off the Entry set iterator.
    private class MergingKeysIterator extends AbstractLazyIterator
    {

        private final Iterator iterator1;
        private final Iterator iterator2;

        public MergingKeysIterator(Iterator iterator1, Iterator iterator2)
        {
            this.iterator1 = iterator1;
            this.iterator2 = iterator2;
        }

        public Object calculateNext()
        {
            // map1's keys are returned as they are. Overlap is filtered only on the map2 side, so
            // no key is returned twice.
            if (this.iterator1.hasNext())
                return this.iterator1.next();

            while (this.iterator2.hasNext())
            {
                Object obj = this.iterator2.next();
                if (map1.containsKey(obj))
                {
                    continue;
                }
                return obj;
            }
            return null;
        }
    }

    /**
     * Holds one value per distinct key in the union, so a value stored under two keys appears
     * twice.
     */
    private class MergingValuesCollection extends AbstractCollection
    {

        /*
         * (non-Javadoc)
         * 
         * @see java.util.Set#iterator()
         */
        public Iterator iterator()
        {
            return new MergingValuesIterator(map1.entrySet().iterator(), map2.entrySet().iterator());
        }

        /*
         * (non-Javadoc)
         * 
         * @see java.util.Set#size()
         */
        public int size()
        {
            return entrySet().size();
        }
    }

    private class MergingValuesIterator extends AbstractLazyIterator
    {

        private final Iterator iterator1;
        private final Iterator iterator2;

        public MergingValuesIterator(Iterator iterator1, Iterator iterator2)
        {
            this.iterator1 = iterator1;
            this.iterator2 = iterator2;
        }

        public Object calculateNext()
        {
            // Entries from map1 are returned plus entries from map2 that are
            // not also in map1.
            if (this.iterator1.hasNext())
            {
                // Return the next entry. If the key also exists in map2 then return
                // the merged value from the entries that have the same keys.
                Map.Entry entry = (Map.Entry) this.iterator1.next();
                if (map2.containsKey(entry.getKey()))
                {
                    // Shared keys yield the merged value, matching what get() returns for that
                    // key.
                    return new MergingEntry(entry.getKey()).getValue();
                }
                return entry.getValue();
            }

            while (this.iterator2.hasNext())
            {
                // To iterate over entries in map2 and not map1. Get the next
                // entry
                // and make sure its not in map1. If it is then just skip it (as
                // it will have been returned when iterating through the map1).
                Map.Entry entry = (Map.Entry) this.iterator2.next();
                if (map1.containsKey(entry.getKey()))
                {
                    continue;
                }
                return entry.getValue();
            }
            return null;
        }
    }

    /**
     * A mapping entry whose value is merged lazily:
     * <ul>
     * <li>value is not set on init</li>
     * <li>value is only calculated when it has actually been asked for</li>
     * <li>the entry is immutable, the setValue method will throw an
     * {@link UnsupportedOperationException}</li>
     * </ul>
     */
    class MergingEntry implements Map.Entry
    {

        /**
         * value stays null until it is first read. A null merged value is recomputed on every
         * getValue() call, since null means not yet calculated.
         */
        private final Object key;
        private Object value;

        public MergingEntry(Object key)
        {
            this.key = key;
        }

        public Object getKey()
        {
            return this.key;
        }

        public Object getValue()
        {
            if (this.value == null)
            {
                this.value = getMergedValue(this.key);
            }
            return this.value;
        }

        public Object setValue(final Object value)
        {
            throw new UnsupportedOperationException();
        }

        // Compares key and value, using the getters so the value is realized.
        public boolean equals(final Object o)
        {
            if (o instanceof Map.Entry)
            {
                final Map.Entry x = (Map.Entry) o;
                // calling getKey and getValue will realize the object even if the value was
                // not set deliberately.
                return (this.key.equals(x.getKey()) && getValue().equals(x.getValue()));
            }
            return false;
        }

        // Entry.hashCode is defined (e1.getKey()==null ? 0 : e1.getKey().hashCode()) ^
        // (e1.getValue()==null ? 0 : e1.getValue().hashCode());
        public int hashCode()
        {
            // Matches the Map.Entry hash rule for a non-null key, and forces the merged value to be
            // calculated.
            return this.key.hashCode() ^ (getValue() == null ? 0 : getValue().hashCode());
        }
    }
}
