package com.ibm.wps.model.impl;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.ListModel;
import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * <p>
 * Utility class for operations on meta data.
 * 
 * <p>
 * Use getInstance() to get an instance of this class.
 */
public class MetaDataHelper
{
   /** Copyright notice */
   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
         + "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted "
         + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with "
         + "IBM Corp.";

   /**
    * Instance.
    */
   private static final MetaDataHelper INSTANCE = new MetaDataHelper();

   /**
    * Unmodifiable metadata backed by a <code>Map</code>.
    * 
    * <p>
    * This class encapsulates the <code>java.util.Map</code>
    * implementation and adapts it to the metadata API.
    */
   private static class MapMetaDataImpl<V> 
       implements MetaData<V, Entry<String, V>>
   {
      /**
       * Constructor.
       * 
       * @param map  instance to be wrapped
       */
      public MapMetaDataImpl(final Map<String, V> map)
      {
         // The map is wrapped, not copied: later changes to it show through this view, while the
         // view itself rejects writes.
         iMap = Collections.unmodifiableMap(map);
      }

      /**
       * Keys starting with NAME_PREFIX are left out, so they are neither listed nor iterated,
       * though getValue() still returns them.
       */
      public ListModel<String> getNames()
      {
         return MetaDataHelper.getInstance().getNonPrefixedNames(iMap.keySet());
      }

      public V getValue(final String key)
      {
         return iMap.get(key);
      }

      /**
       * Entries follow getNames(), so prefixed keys never appear; each call yields a fresh
       * iterator.
       */
      public Iterator<Entry<String, V>> iterator() throws ModelException
      {
         return MetaDataHelper.getInstance().getMetaDataIterator(this);
      }

      final Map<String, V> iMap;
   }

   /**
    * Iterator over the entries of a metadata object.
    */
   private static class MetaDataIteratorImpl
       implements Iterator, Entry
   {
      /**
       * Constructor.
       * 
       * @param metaData  the meta data to iterate
       */
      public MetaDataIteratorImpl(final MetaData metaData) 
          throws ModelException
      {
         // The names are collected once here. Values are looked up only when getValue() is called,
         // so they reflect the metadata at that moment.
         iMetaData = metaData;
         iIterator = iMetaData.getNames().iterator();
      }

      // for Iterator

      public boolean hasNext()
      {
         return iIterator.hasNext();
      }

      public Object next()
      {
         // The same object is handed out as every entry, so its key and value must be read before
         // the next call to next().
         currentKey = iIterator.next();
         return this;
      }
      
      public void remove()
      {
         throw new UnsupportedOperationException("removal not supported");
      }
         
      // for Entry

      public Object getKey()
      {
         return currentKey;
      }
      
      public Object getValue()
      {
         // Before the first next() there is no current key and this call throws.
         return iMetaData.getValue(currentKey.toString());
      }
      
      public Object setValue(Object value)
      {
         throw new UnsupportedOperationException("modification not allowed");
      }

      private Object currentKey;
      private final MetaData iMetaData;
      private final Iterator iIterator;
   }
   
   /**
    * Empty metadata object.
    * <p>
    * Supported operations:
    * <ul>
    * <li><code>getNames()</code>: always returns a read-only, empty list model.
    * <li><code>getValue()</code>: always returns null.
    * <li><code>iterator()</code>: always returns a read-only, empty iterator.
    * </ul>
    */
   private static class EmptyMetaData
       implements MetaData
   {
      /**
       * Constructor.
       */
      public EmptyMetaData()
      {
         // nothing to be done
      }

      // for MetaData
      
      public ListModel getNames()
      {
         return ListModelHelper.EMPTY_LIST;
      }

      public Object getValue(final String key)
      {
         return null;
      }

      public Iterator iterator() throws ModelException
      {
         return Collections.EMPTY_LIST.iterator();
      }
      
      /** Shared instance. */
      public static final EmptyMetaData EMPTY = new EmptyMetaData();
   }
   
   /**
    * Getter for instance.
    * 
    * @return singleton instance
    */
   public static MetaDataHelper getInstance()
   {
      // The helper holds no state, so one shared instance serves all callers.
      return INSTANCE;
   }

   /**
    * Constructor.
    * 
    * <p>
    * Private to prevent others to create self-designed instances.
    */
   private MetaDataHelper()
   {
      // nothing to do
   }

   /**
    * Getter for meta data implementation based on a regular map.
    * 
    * <p>
    * The meta data is a read-only view of the given map.
    * 
    * @param map  the map to use
    * @return the resulting <code>MetaData</code> object
    */
   public <V> MetaData<V, Entry<String, V>> getMetaData(final Map<String, V> map)
   {
      return new MapMetaDataImpl<V>(map);
   }

   /**
    * Getter for a merged metadata object. The merged metadata object includes entries from all the
    * given metadata objects. If two objects from the same key appear more than once, the latest
    * key-object pair overwrites previous pairs. If none of the given metadata objects is usable,
    * {@link #EMPTY} will be returned as the resulting metadata object.
    * 
    * @return merged metadata object from the given objects or the unmodifiable empty metadata
    */
   public <V> MetaData<V, Entry<String, V>> getMergedMetaData(final MetaData<V, Entry<String, V>> firstMetadata,
                                                              final MetaData<V, Entry<String, V>> secondMetadata,
                                                              final List<String> exceptionFilterAttributes)
       throws ModelException
   {
      // Returned as is when both inputs are null.
      MetaData<V, Entry<String, V>> metaData = EMPTY;

      if (firstMetadata != null || secondMetadata != null)
      {
         // With only one input present, that object is returned unchanged and not copied, and the
         // exception attributes are not applied.
         if (firstMetadata == null)
         {
            // only the second meta data object is available,
            // no need to create a new, merged one
            metaData = secondMetadata;
         }
         else
         {
            if (secondMetadata == null)
            {
               // only the first meta data object is available,
               // no need to create a new, merged one
               metaData = firstMetadata;
            }
            else
            {
               // Only non-prefixed names take part in this merge, since iteration follows
               // getNames(). The second object is merged last, so its values win on equal keys.
               // Example: first {a=1, b=2} and second {b=3} give {a=1, b=3}.
               final Map<String, V> metaMap = new HashMap<String, V>();
               
               mergeHelper(firstMetadata, metaMap);
               mergeHelper(secondMetadata, metaMap);
               
               if (exceptionFilterAttributes != null)
               {
                   // The listed keys are copied even when prefixed, which getNames() would hide. A
                   // non-null value from the second object wins, then one from the first. When
                   // both are null, the map keeps whatever the merge already put there.
                   for (final String key : exceptionFilterAttributes)
                   {
                       V value1 = firstMetadata.getValue(key);
                       V value2 = secondMetadata.getValue(key);
                       
                       if (value2 != null)
                       {
                           // in case there is a value in the second object, set it
                           metaMap.put(key, value2);
                       }
                       else if (value1 != null)
                       {
                           // in case there is a value in the first object (but not in the second),
                           // set it
                           metaMap.put(key, value1);
                       }
                       // in case there is no valid value at all, just leave it out
                   }
               }

               metaData = new MapMetaDataImpl<V>(metaMap);
            }
         }
      }
      
      return metaData;
   }
   
   /**
    * Internal helper for the merge of two metadata objects.
    * 
    * @param metaData  the metadata object to merge into the current result map
    * @param resultMap  the current result map to merge the metadata into
    * @throws ModelException  in case of errors
    */
   private <V> void mergeHelper(final MetaData<V, Entry<String, V>> metaData, 
                                final Map<String, V> resultMap)
       throws ModelException
   {
      // A null input adds nothing.
      if (metaData != null)
      {
         Entry<String, V> current;
         Iterator<Entry<String, V>> metaDataIter;
         
         metaDataIter = metaData.iterator();
         
         while (metaDataIter.hasNext())
         {
            current = metaDataIter.next();
            // Key and value are read at once, because the iterator may reuse one entry object. A
            // null value is stored as a null mapping.
            resultMap.put(current.getKey(), current.getValue());
         }
      }
   }
   
   /**
    * Getter for a metadata iterator.
    * 
    * @param metaData  the metadata to iterate
    * @return <code>Iterator</code> over (key,value) pairs of the given meta data object
    * @throws ModelException
    */
   public Iterator getMetaDataIterator(final MetaData metaData)
       throws ModelException
   {
      // The returned iterator hands out itself as each entry and does not support remove().
      return new MetaDataIteratorImpl(metaData);
   }

   /**
    * Getter for all non-prefixed names (with respect to the set prefix string) from the given 
    * <code>Enumeration</code> as a <code>ListModel</code>.
    * 
    * @param enumeration  the enumeration to extract the names from
    * @return <code>IterableListModel</code> containing all non-prefixed names from the given model
    */
   public IterableListModel<String> getNonPrefixedNames(final Enumeration<String> enumeration)
   {
      IterableListModel<String> prefixFreeList;
      
      // An empty input returns the shared empty list without allocating.
      if (enumeration.hasMoreElements())
      {
         final List<String> nonPrefixedNames = new ArrayList<String>();
         
         while (enumeration.hasMoreElements())
         {
            // A null element throws here. Example: "com.ibm.portal.title" is dropped and "title"
            // is kept. The match is case-sensitive.
            final String name = enumeration.nextElement().toString();
            
            if (!name.startsWith(NAME_PREFIX))
            {
               nonPrefixedNames.add(name);
            }
         }
         
         prefixFreeList = ListModelHelper.from(nonPrefixedNames);
      }
      else
      {
         prefixFreeList = ListModelHelper.emptyList();
      }
      
      return prefixFreeList;
   }
   
   /**
    * Getter for all non-prefixed names (with respect to the set prefix string) from the given 
    * <code>ListModel</code>.
    * 
    * @param list  the list model to extract the names from
    * @return <code>IterableListModel</code> containing all non-prefixed names from the given model
    * @throws ModelException  in case of any errors
    */
   public IterableListModel<String> getNonPrefixedNames(final ListModel<String> list)
       throws ModelException
   {
      IterableListModel<String> nonPrefixedList;
      final Iterator<String> iter;
      
      // Same filtering as the Enumeration variant, but ListModel.iterator() may throw
      // ModelException.
      iter = list.iterator();
      
      if (iter.hasNext())
      {
         final List<String> nonPrefixedNames = new ArrayList<String>();
         
         while (iter.hasNext())
         {
            final String name = iter.next().toString();
            
            if (!name.startsWith(NAME_PREFIX))
            {
               nonPrefixedNames.add(name);
            }
         }
         
         nonPrefixedList = ListModelHelper.from(nonPrefixedNames);
      }
      else
      {
         nonPrefixedList = ListModelHelper.emptyList();
      }
      
      return nonPrefixedList;
   }

   /**
    * Getter for all non-prefixed names (with respect to the set prefix string) from the given 
    * <code>Collection</code>.
    * 
    * @param collection   the collection to extract the non-prefixed names from
    * @return <code>IterableListModel</code> containing all non-prefixed names from the given model
    */
   public IterableListModel<String> getNonPrefixedNames(final Collection<String> collection)
   {
      IterableListModel<String> nonPrefixedList;
      final Iterator<String> iter;
      
      // Same filtering again; names keep the iteration order of the collection.
      iter = collection.iterator();
      
      if (iter.hasNext())
      {
         final List<String> nonPrefixedNames = new ArrayList<String>();
         
         while (iter.hasNext())
         {
            final String name = iter.next().toString();
            
            if (!name.startsWith(NAME_PREFIX))
            {
               nonPrefixedNames.add(name);
            }
         }
         
         nonPrefixedList = ListModelHelper.from(nonPrefixedNames);
      }
      else
      {
         nonPrefixedList = ListModelHelper.emptyList();
      }
      
      return nonPrefixedList;
   }

   /**
    * The meta-data prefix this helper object uses.
    */
   public static final String NAME_PREFIX = "com.ibm.portal.";
   
   /**
    * Empty metadata object.
    */
   public static final MetaData EMPTY = new EmptyMetaData();
}
