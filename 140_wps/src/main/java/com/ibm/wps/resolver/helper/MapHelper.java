package com.ibm.wps.resolver.helper;

import com.ibm.portal.resolver.helper.Parameters;
import com.ibm.utilities.collections.maps.EmptyMap;
import com.ibm.utilities.collections.maps.MapAccessor;
import com.ibm.utilities.collections.maps.UnmodifiableMap;
import com.ibm.utilities.collections.maps.UnmodifiableMapOnArray;
import com.ibm.utilities.collections.stl.Algorithm;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.util.Hash;
import com.ibm.wps.util.StringUtils;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Provides methods for working with parameter (<code>Map&lt;String,String[]&gt;</code>) maps.
 * <p>
 * Providing methods for adding, getting and setting <code>String[]</code> parameters.
 * <p>
 * The methods can be used as follows:
 * 
 * <pre>
 *     public class X
 *     {
 *        private   final Map&lt;String,String[]&gt;   params=Collections.newHashMap();
 *     
 *        ...
 *     
 *        public void addParameter(String name,String value)
 *        {
 *           MapHelper.addParameter(name,value,params);
 *        }
 *     
 *        public void addParameters(String name,String[] values)
 *        {
 *           MapHelper.addParameters(name,values,params);
 *        }
 *     
 *        public String getParameter(String name)
 *        {
 *           return MapHelper.getParameter(name,params);
 *        }
 *     
 *        public String getParameter(String name,String defaultValue)
 *        {
 *           return MapHelper.getParameter(name,params,defaultValue);
 *        }
 *     
 *        public String[] getParameters(String name)
 *        {
 *           return MapHelper.getParameters(name,params);
 *        }
 *     
 *        public String[] getParameters(String name,String[] defaultValues)
 *        {
 *           return MapHelper.getParameters(name,params,defaultValues);
 *        }
 *     
 *        public void setParameter(String name,String value)
 *        {
 *           MapHelper.setParameter(name,value,params);
 *        }
 *     
 *        public void setParameters(String name,String[] values)
 *        {
 *           MapHelper.setParameters(name,values,params);
 *        }
 *     }
 * </pre>
 * </p>
 * 
 */
public class MapHelper extends Parameters
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * Copy the given <code>Map</code>.
    * 
    * @param map
    *                the map to copy. may not be <code>null</code>.
    * @return a new <code>HashMap</code> with the entries of <code>map</code>. The arrays are shared with the given
    *         map.
    */
   public static final Map<String,String[]> copy(Map<String,String[]> map)
   {
      // This is a shallow copy. The String[] values are shared, so changing an element through the
      // copy also changes the original. A null map makes the HashMap constructor throw
      // NullPointerException.
      return new HashMap<String,String[]>(map);
   }

   /**
    * Copys the given <code>other</code> map to the given <code>map</code>, overwriting the entries in the given
    * <code>map</code>.
    * 
    * @param map
    *                the destination map. may not be <code>null</code>.
    * @param other
    *                the source map. may be <code>null</code> or empty.
    * @return <code>map</code>.
    */
   public static final Map<String,String[]> copy(Map<String,String[]> map,Map<String,String[]> other)
   {
      // This assert is checked only when assertions are enabled. Without them, a null map fails at
      // putAll whenever other has entries.
      assert map!=null;

      // A null or empty other leaves map untouched. Keys present in both maps take other's array
      // instance, which is not copied.
      if (isNonEmpty(other))
      {
         map.putAll(other);
      }

      return map;
   }

   /**
    * Provides a copy of the given array of <code>String</code>s.
    * <p>
    * The objects in the result are identical to those in the given array. However the array itself is different --
    * i.e., <code>param != copy(param) &amp;&amp; param[i] == copy(param)[i]</code> for each <code>i</code>.
    * </p>
    * 
    * @param values
    *                the values from which the copy will be made. may be <code>null</code>.
    * @return the array copy. If the <code>values</code> array is <code>null</code> or empty then the result is the
    *         given array.
    */
   public static final String[] copy(String[] values)
   {
      // Null and empty arrays come back as the same instance. An empty array has no elements that
      // could be changed through it.
      if (values==null||values.length==0)
      {
         return values;
      }

      String[] copy=new String[values.length];
      
      // The element references are copied. Only the array object is new.
      System.arraycopy(values,0,copy,0,copy.length);
      
      return copy;
   }
   
   /**
    * Create a new map from the given <code>String</code> objects.
    * <code>keysAndValues[i]</code> is a key and <code>keysAndValues[i+1]</code> is a value added to that key, for
    * each even <code>i</code>.
    * 
    * @param keysAndValues
    *                alternating keys and values.
    * @return a map.
    */
   public static final Map<String,String[]> create(String... keysAndValues)
   {
      // Zero arguments yield an empty map. With an odd count, the last key has no value, and
      // reading keysAndValues[i+1] throws ArrayIndexOutOfBoundsException. A repeated key goes
      // through addParameter once per pair.
      Map<String,String[]> map=Collections.newHashMap();
      
      for(int i=0; i<keysAndValues.length; i+=2)
      {
         addParameter(keysAndValues[i],keysAndValues[i+1],map);
      }
      
      return map;
   }
   
   /**
    * Provides a copy of the given <code>Map</code> where the map and all arrays are new.
    * 
    * @param map
    *                   the source data. May be <code>null</code>.
    * @return the new map or <code>null</code> if <code>map</code> is <code>null</code>.
    */
   public static final Map<String,String[]> deepCopy(Map<String,String[]> map)
   {
      if (map==null)
      {
         return map;
      }
      
      if (map.isEmpty())
      {
         // Unlike the non-empty case, the result here is the shared empty map from Collections,
         // not a new map.
         return (Map<String,String[]>)Collections.getEmptyMap();
      }
      
      Map<String,String[]> result=Collections.newHashMap();
      
      for(Map.Entry<String,String[]> entry : map.entrySet())
      {
         // copy returns null and empty arrays unchanged, so those values are not new instances in
         // the result.
         result.put(entry.getKey(),copy(entry.getValue()));
      }
      
      return result;
   }
   
   /**
    * Tests for equality of two <code>Map&lt;String,String[]&gt;</code> instances.
    * 
    * @param map
    *                one argument to test. may be <code>null</code>.
    * @param other
    *                the other argument to test.
    * @return true if the two instances are equal.
    */
   public static final boolean equals(Map<String,String[]> map,Map<String,String[]> other)
   {
      if (map==other)
      {
         return true;
      }

      if (map==null||other==null)
      {
         return false;
      }

      // After equal sizes are confirmed, finding every key of map in other is enough to prove the
      // key sets match. The loop therefore checks one direction only.
      if (map.size()!=other.size())
      {
         return false;
      }

      for (Map.Entry<String,String[]> entry : map.entrySet())
      {
         String key=entry.getKey();
         String[] value=entry.getValue();
         String[] otherValue=other.get(key);

         // get returns null both for a missing key and for a key mapped to null. containsKey tells
         // the two apart, so a null value matches only a null value under the same key.
         if (otherValue==null)
         {
            if (value!=null||!other.containsKey(key))
            {
               return false;
            }
         }
         else if (!equals(value,otherValue))
         {
            return false;
         }
      }

      return true;
   }
    
   /**
    * Tests for equality of two <code>String[]</code> arrays.
    * 
    * @param values
    *                one argument to test. may be <code>null</code>.
    * @param otherValues
    *                the other argument to test.
    * @return true if the two instances are equal.
    */
   public static final boolean equals(String[] values,String[] otherValues)
   {
      // deepEquals treats null as equal only to null, so null and an empty array differ. It
      // compares elements in order, so {"a","b"} and {"b","a"} differ.
      return Arrays.deepEquals(values,otherValues);
   }

   /**
    * Adds all of the keys and values in the given <code>Map</code> to the given <code>int</code> seed.
    * 
    * @param seed
    *                the starting value.
    * @param map
    *                the <code>Map</code> whose keys and values will be hashed. may not be <code>null</code>.
    * @return the hash code value.
    */
   public static final int hashCode(int seed,Map<String,String[]> map)
   {
      // The per-entry hashes are summed, so the result does not depend on iteration order. This
      // matches equals, which ignores order. The seed is added once, and each entry starts from
      // Hash.hash() instead.
      int result=seed;

      for (Map.Entry<String,String[]> entry : map.entrySet())
      {
         int hash=Hash.hash();

         String key=entry.getKey();
         
         // A null key adds nothing beyond the start value, and neither does a null value.
         if (key!=null)
         {
            hash=Hash.hash(hash,key);
         }

         result+=hashCode(hash,entry.getValue());
      }

      return result;
   }
   
   /**
    * Computes the {@link Hash} hash code for the given <code>String[]</code> sequentially from the given
    * <code>int</code> seed.
    * 
    * @param seed
    *                the starting value.
    * @param values
    *                the values to have a hash code. may be <code>null</code>.
    * @return the hash code. If <code>values</code> is <code>null</code> then the return the start value is
    *         returned.
    */
   public static final int hashCode(int seed,String[] values)
   {
      int result=seed;

      if (values!=null)
      {
         // Hashing chains through result, so element order matters. Null elements are skipped, so
         // {"a",null} and {"a"} hash alike. That is allowed, because equal arrays still always
         // hash equally.
         for (String value : values)
         {
            if (value!=null)
            {
               result=Hash.hash(result,value);
            }
         }
      }

      return result;
   }

   /**
    * Provides an <i>identity</i> {@link MapAccessor}.
    * @param <T>
    *                type of the value the accessor returns..
    */
   @SuppressWarnings("unchecked")
   public static <T> MapAccessor<T> identityAccessor()
   {
      // One stateless instance serves every T. The cast is unchecked, and the accessor returns its
      // argument as is, so callers must only use it where the values already are T.
      return (MapAccessor<T>)IDENTITY_COPY;
   }
   
   /**
    * Tests whether or not the given map is <code>null</code> or empty.
    * 
    * @param map
    *                the map to be tested.
    * @return <code>true</code> if <code>map</code> is <code>null</code> or has zero entries.
    */
   public static final boolean isEmpty(Map<? extends String,? extends String[]> map)
   {
      return map==null||map.isEmpty();
   }

   /**
    * Tests whether or not the given map is neither <code>null</code> nor empty. This method is included for symmetry
    * of API with {@link #isEmpty(Map)}.
    * 
    * @param map
    *                the map to be tested.
    * @return <code>true</code> if <code>map</code> is not <code>null</code> and is not empty.
    */
   public static final boolean isNonEmpty(Map<? extends String,? extends String[]> map)
   {
      return map!=null&&!map.isEmpty();
   }

   /**
    * Reads all of the entries from the given {@link DataInput} object into the given <code>Map&lt;String,String[]&gt;</code>.
    * <p>
    * For each entry, the {@link DataInput#readUTF()} method is used to read the key and then a <code>String[]</code> array
    * is read as follows.
    * <ul>
    * <li>The {@link DataInput#readInt()} method is invoked to read the array size, <code>arraySize</code>.</li>
    * <li>If <code>arraySize</code> is less then <code>0</code> then the value is <code>null</code>.</li>
    * <li>If <code>arraySize</code> is <code>0</code> then the value is <code>new String[0]</code> (there is a single
    * instance for repeated instances in the map).</li>
    * <li>Otherwise an array is allocated with the the given length and the {@link DataInput#readUTF()} method
    * is invoked to read each entry into the array.</li>
    * </ul>
    * </p>
    * 
    * @param result
    *                   In entries are appended to this map.
    * @param source
    *                source. may not be <code>null</code>.
    * @return <code>result</code>.
    * @throws IOException 
    */
   public static final Map<String,String[]> read(Map<String,String[]> result,DataInput source) throws IOException
   {
      // Any count of zero or less reads no entries, including the Integer.MIN_VALUE that write
      // uses for a null map. So a null map comes back as an unchanged, non-null result.
      int size=source.readInt();

      if (size>0)
      {
         for (int i=0; i<size; ++i)
         {
            // Keys and elements are interned so that equal strings read into many maps share one
            // instance.
            String key=source.readUTF().intern();
            int valueLength=source.readInt();
            String[] value;

            // A negative length is the marker write uses for a null array. The value reads back as
            // null.
            if (valueLength<0)
            {
               value=null;
            }
            else if (valueLength==0)
            {
               // Every zero-length value is the same shared array. Nothing can be stored in it, so
               // the sharing cannot be observed through writes.
               value=EMPTY_STRINGS;
            }
            else 
            {
               value=new String[valueLength];
   
               for(int j=0; j<valueLength; ++j)
               {
                  value[j]=source.readUTF().intern();
               }
            }
            
            // If the stream repeats a key, the later value replaces the earlier one.
            result.put(key,value);
         }
      }

      return result;
   }
   
   /**
    * Reads all of the entries from the given {@link ObjectInput} object into the given <code>Map&lt;String,String[]&gt;</code>.
    * <p>
    * For each entry, the {@link ObjectInput#readObject()} method is invoked to read the key and then a
    * <code>String[]</code> array is read as follows.
    * <ul>
    * <li>The {@link ObjectInput#readInt()} method is invoked to read the array size, <code>arraySize</code>.</li>
    * <li>If <code>arraySize</code> is less then <code>0</code> then the value is <code>null</code>.</li>
    * <li>If <code>arraySize</code> is <code>0</code> then the value is <code>new String[0]</code> (there is a single
    * instance for repeated instances in the map).</li>
    * <li>Otherwise an array is allocated with the the given length and the {@link ObjectInput#readObject()} method is
    * invoked to read each entry into the array.</li>
    * </ul>
    * </p>
    * 
    * @param result
    *                   In entries are appended to this map.
    * @param source
    *                source. may not be <code>null</code>.
    * @return <code>result</code>.
    * @throws IOException 
    * @throws ClassNotFoundException 
    */
   public static final Map<String,String[]> read(Map<String,String[]> result,ObjectInput source) throws IOException, ClassNotFoundException
   {
      // The read order, count first and then key, length and elements for each entry, must stay in
      // step with write(ObjectOutput,Map).
      int size=source.readInt();

      if (size>0)
      {
         for (int i=0; i<size; ++i)
         {
            // An object that is not a String makes this cast throw ClassCastException.
            String key=StringUtils.intern((String)source.readObject());
            int valueLength=source.readInt();
            String[] value;

            if (valueLength<0)
            {
               value=null;
            }
            else if (valueLength==0)
            {
               value=EMPTY_STRINGS;
            }
            else 
            {
               value=new String[valueLength];
   
               for(int j=0; j<valueLength; ++j)
               {
                  value[j]=StringUtils.intern((String)source.readObject());
               }
            }
            
            result.put(key,value);
         }
      }

      return result;
   }
   
   
   /**
    * Reads all of the entries from the given {@link DataInput} object into a <code>Map&lt;String,String[]&gt;</code>.
    * <p>
    * A {@linkplain Collections#newHashMap() new map} is created to hold the result.
    * </p>
    * 
    * @param source
    *                source. may not be <code>null</code>.
    * @return new map with the entries read from <code>source</code>.
    * @throws IOException if an I/O error occurs.
    * @see #read(Map,DataInput)
    */
   public static final Map<String,String[]> readMap(DataInput source) throws IOException
   {
      return read(Collections.<String,String[]>newHashMap(),source);
   }
   
   /**
    * Reads all of the entries from the given {@link ObjectInput} object into a <code>Map&lt;String,String[]&gt;</code>.
    * <p>
    * A {@linkplain Collections#newHashMap() new map} is created to hold the result.
    * </p>
    * 
    * @param source
    *                source. may not be <code>null</code>.
    * @return new map with the entries read from <code>source</code>.
    * @throws IOException if an I/O error occurs.
    * @throws ClassNotFoundException 
    * @see #read(Map,ObjectInput)
    */
   public static final Map<String,String[]> readMap(ObjectInput source) throws IOException, ClassNotFoundException
   {
      return read(Collections.<String,String[]>newHashMap(),source);
   }
   
   /**
    * Reads all of the entries from the given {@link DataInput} object to create a {@link UnmodifiableMap} containing
    * the entries.
    * 
    * @param source
    *                source.
    * @return new map with the entries read from <code>source</code>.
    * @throws NullPointerException
    *                if <code>source</code> is <code>null</code>.
    * @throws IOException
    *                 this exception is thrown by <code>DataInput</code> methods.
    * @see #readMap(DataInput)
    */
   public static final UnmodifiableMap<String,String[]> readUnmodifiableMap(DataInput source) throws IOException
   {
      assert source!=null;

      Map<String,String[]> map=readMap(source);
      
      // No entries, whether from a null or an empty written map, yields the shared empty map
      // rather than null.
      return isEmpty(map) ? EmptyMap.singleton() : new UnmodifiableMapOnArray<String[]>(map,Algorithm.stringComparator());
   }

   /**
    * Reads all of the entries from the given {@link ObjectInput} object to create a {@link UnmodifiableMap}
    * containing the entries.
    * 
    * @param source
    *                source.
    * @return new map with the entries read from <code>source</code>.
    * @throws NullPointerException
    *                if <code>source</code> is <code>null</code>.
    * @throws IOException
    *                 this exception is thrown by <code>ObjectInput</code> methods.
    * @throws ClassNotFoundException 
    * @see #readMap(ObjectInput)
    */
   public static final UnmodifiableMap<String,String[]> readUnmodifiableMap(ObjectInput source) throws IOException, ClassNotFoundException
   {
      assert source!=null;

      Map<String,String[]> map=readMap(source);
      
      return isEmpty(map) ? EmptyMap.singleton() : new UnmodifiableMapOnArray<String[]>(map,Algorithm.stringComparator());
   }
   
   /**
    * Provides a {@link MapAccessor} that returns a {@linkplain #copy(String[]) copy} of the given array.
    */
   public static MapAccessor<String[]> stringArrayCopy()
   {
      return STRING_ARRAY_COPY;
   }
   
   /**
    * Converts the given map to a string representation suitable for logging or debugging.
    * 
    * @param buffer
    *                   the result is the same as <code>buffer</code> with a string representation of the map
    *                   appended.
    * @param map
    *                the source value.
    * @return <code>buffer</code>
    * @throws IOException
    * @see #toString(Appendable,String[])
    */
   public static final Appendable toString(Appendable buffer,Map<String,String[]> map) throws IOException
   {
      if (map==null)
      {
         buffer.append(NULL);
      }
      else
      {
         String sep="[";

         for (Map.Entry<String,String[]> entry : map.entrySet())
         {
            // For a map with "a" mapped to {"x",null}, this appends ['a'=['x', (null)]]. Entries
            // appear in the map's iteration order.
            toString(toString(buffer.append(sep),entry.getKey()).append("="),entry.getValue());

            sep=", ";
         }

         buffer.append("]");
      }

      return buffer;
   }
   
   /**
    * If the given <code>string</code> is <code>null</code> the string ({@value #NULL}) is appended
    * otherwise <code>single quote</code> + <code>string</code> + <code>single quote</code> is appended.
    * 
    * @param buffer
    *                   the result is the same as <code>buffer</code> with a string representation of the array
    *                   appended.
    * @param string
    *                the source value.
    * @return <code>buffer</code>
    */
   public static final Appendable toString(Appendable buffer,String string) throws IOException
   {
      if (string!=null)
      {
         buffer.append("'").append(string).append("'");
      }
      else
      {
         buffer.append(NULL);
      }

      return buffer;
   }
   
   /**
    * Converts the given array to a string representation suitable for logging or debugging.
    * 
    * @param buffer
    *                   the result is the same as <code>buffer</code> with a string representation of the array
    *                   appended.
    * @param array
    *                the source value.
    * @return <code>buffer</code>
    * @throws IOException
    * @see #toString(Appendable,String)
    */
   public static final Appendable toString(Appendable buffer,String[] array) throws IOException
   {
      if (array!=null)
      {
         String sep="[";

         for (String value : array)
         {
            toString(buffer.append(sep),value);

            sep=", ";
         }

         buffer.append("]");
      }
      else
      {
         buffer.append(NULL);
      }

      return buffer;
   }
   
   /**
    * Converts the given map to a string representation suitable for logging or debugging.
    * 
    * @param map
    *                the source value.
    * @return the string representation.
    * @throws IOException
    * @see #toString(Appendable,Map)
    */
   public static final String toString(Map<String,String[]> map) throws IOException
   {
      // This call resolves to the StringBuilder overload, which itself throws no IOException.
      return toString(new StringBuilder(),map).toString();
   }
   
   /**
    * Converts the given array to a string representation suitable for logging or debugging.
    * 
    * @param array
    *                the source value.
    * @return the string representation.
    * @throws IOException
    * @see #toString(Appendable,String[])
    */
   public static final String toString(String[] array) throws IOException
   {
      return toString(new StringBuilder(),array).toString();
   }
   
   /**
    * Converts the given map to a string representation suitable for logging or debugging.
    * 
    * @param buffer
    *                   the result is the same as <code>buffer</code> with a string representation of the map
    *                   appended.
    * @param map
    *                the source value.
    * @return <code>buffer</code>.
    * @see #toString(Appendable,Map)
    */
   public static final StringBuilder toString(StringBuilder buffer,Map<String,String[]> map)
   {
      if (map==null)
      {
         buffer.append(NULL);
      }
      else
      {
         String sep="[";

         for (Map.Entry<String,String[]> entry : map.entrySet())
         {
            toString(toString(buffer.append(sep),entry.getKey()).append("="),entry.getValue());

            sep=", ";
         }

         buffer.append("]");
      }

      return buffer;
   }
   
   /**
    * If the given <code>string</code> is <code>null</code> the string ({@value #NULL}) is appended
    * otherwise <code>single quote</code> + <code>string</code> + <code>single quote</code> is appended.
    * 
    * @param buffer
    *                   the result is the same as <code>buffer</code> with a string representation of the array
    *                   appended.
    * @param string
    *                the source value.
    * @return <code>buffer</code>.
    */
   public static final StringBuilder toString(StringBuilder buffer,String string)
   {
      if (string!=null)
      {
         buffer.append("'").append(string).append("'");
      }
      else
      {
         buffer.append(NULL);
      }

      return buffer;
   }
   
   /**
    * Converts the given array to a string representation suitable for logging or debugging.
    * 
    * @param buffer
    *                   the result is the same as <code>buffer</code> with a string representation of the array
    *                   appended.
    * @param array
    *                the source value.
    * @return <code>buffer</code>.
    * @see #toString(Appendable,String[])
    */
   public static final StringBuilder toString(StringBuilder buffer,String[] array)
   {
      if (array!=null)
      {
         String sep="[";

         for (String value : array)
         {
            toString(buffer.append(sep),value);

            sep=", ";
         }

         buffer.append("]");
      }
      else
      {
         buffer.append(NULL);
      }

      return buffer;
   }
   
   /**
    * Provides an {@linkplain UnmodifiableMap} with the entries of the given map. An <code>UnmodifiableMap</code>
    * instance is returned as is; otherwise the arrays are {@linkplain #copy(String[]) copied}.
    * 
    * @param map
    *                map to copy.
    * @return the map
    */
   public static final UnmodifiableMap<String,String[]> unmodifiableCopy(Map<String,String[]> map)
   {
      // An UnmodifiableMap is returned without copying its arrays. For any other map, keys are
      // taken as they are and each array is copied. A null map fails the instanceof test and
      // yields the empty singleton through isEmpty.
      return map instanceof UnmodifiableMap ? 
            (UnmodifiableMap<String,String[]>)map : 
                 isEmpty(map) ? 
                       EmptyMap.<String,String[]>singleton() : 
                       new UnmodifiableMapOnArray<String[]>(map,identityAccessor(),stringArrayCopy(),Algorithm.stringComparator());
   }

   /**
    * Provides an {@linkplain UnmodifiableMap} equal to the given map.
    * <p>
    * If <code>map</code> is <code>null</code> or empty then the empty map is returned. Otherwise <code>map</code> is
    * returned.
    * </p>
    * 
    * @param map
    *                map to copy.
    * @return the map
    */
   public static final UnmodifiableMap<String,String[]> unmodifiableCopy(UnmodifiableMap<String,String[]> map)
   {
      // A null map also yields the empty singleton.
      return isEmpty(map) ? EmptyMap.<String,String[]>singleton() : map;
   }
   
   /**
    * Invokes {@link DataOutput#writeInt(int)} with <code>Integer.MIN_VALUE</code> if the given map is
    * <code>null</code> otherwise invokes {@link DataOutput#writeInt(int)} with the map's size.
    * <p>
    * For each entry, the {@link DataOutput#writeUTF(String)} method is invoked to write the key. The array is
    * written as follows.
    * <ul>
    * <li>If the array is <code>null</code>, <code>Integer.MIN_VALUE</code> is written.</li>
    * <li>Otherwise the {@link DataOutput#writeInt(int)} method is invoked to write the array size.</li>
    * <li>The {@link DataOutput#writeUTF(String)} method is invoked to write each entry in the array.</li>
    * </ul>
    * </p>
    * 
    * @param dest
    *                the destination. may not be <code>null</code>.
    * @param src
    *                the source of the entries to be written. may be <code>null</code>.
    * @throws IOException this exception is thrown by <code>DataOutput</code> methods.
    */
   public static final void write(DataOutput dest,Map<String,String[]> src) throws IOException
   {
      assert dest!=null;
      
      if (src==null)
      {
         // Integer.MIN_VALUE marks a null map. read treats every count of zero or less as no
         // entries, so this reads back as an empty map, not null.
         dest.writeInt(Integer.MIN_VALUE);         
      }
      else
      {
         int size=src.size();
         
         // The count is written even when it is zero, and nothing follows it in that case.
         dest.writeInt(size);
   
         if (size>0)
         {
            for (Map.Entry<String,String[]> entry : src.entrySet())
            {
               // writeUTF throws NullPointerException for a null key or element. It also rejects
               // strings whose encoded form exceeds 65535 bytes by throwing
               // UTFDataFormatException. The key, length and element order must match
               // read(Map,DataInput).
               dest.writeUTF(entry.getKey());
               
               String[] value=entry.getValue();
               
               if (value==null)
               {
                  // The marker is negative, so read turns it back into a null array.
                  dest.writeInt(Integer.MIN_VALUE);
               }
               else
               {
                  int len=value.length;
                  
                  dest.writeInt(len);
   
                  if (len>0)
                  {
                     for(String v : value)
                     {
                        dest.writeUTF(v);
                     }
                  }
               }
            }
         }
      }
   }
   
   /**
    * Invokes {@link ObjectOutput#writeInt(int)} with <code>Integer.MIN_VALUE</code> if the given map is
    * <code>null</code> otherwise invokes {@link ObjectOutput#writeInt(int)} with the map's size.
    * <p>
    * For each entry, the {@link ObjectOutput#writeObject(Object)} method is invoked to write the key. The array is
    * written as follows.
    * <ul>
    * <li>If the array is <code>null</code>, <code>Integer.MIN_VALUE</code> is written.</li>
    * <li>Otherwise the {@link ObjectOutput#writeInt(int)} method is invoked to write the array size.</li>
    * <li>The {@link ObjectOutput#writeObject(Object)} method is invoked to write each entry in the array.</li>
    * </ul>
    * </p>
    * 
    * @param dest
    *                the destination. may not be <code>null</code>.
    * @param src
    *                the source of the entries to be written. may be <code>null</code>.
    * @throws IOException this exception is thrown by <code>ObjectOutput</code> methods.
    */
   public static final void write(ObjectOutput dest,Map<String,String[]> src) throws IOException
   {
      assert dest!=null;
      
      if (src==null)
      {
         dest.writeInt(Integer.MIN_VALUE);         
      }
      else
      {
         int size=src.size();
         
         dest.writeInt(size);
   
         if (size>0)
         {
            for (Map.Entry<String,String[]> entry : src.entrySet())
            {
               // writeObject has no 65535-byte limit, unlike writeUTF. This order must match
               // read(Map,ObjectInput).
               dest.writeObject(entry.getKey());
               
               String[] value=entry.getValue();
               
               if (value==null)
               {
                  dest.writeInt(Integer.MIN_VALUE);
               }
               else
               {
                  int len=value.length;
                  
                  dest.writeInt(len);
   
                  if (len>0)
                  {
                     for(String v : value)
                     {
                        dest.writeObject(v);
                     }
                  }
               }
            }
         }
      }
   }
   
   /**
    * Same value as the marker written in place of a <code>null</code> map or array.
    */
   private static final int INVALID_ENTRIES=Integer.MIN_VALUE;
   
   /**
    * Returns its argument as is. unmodifiableCopy uses it for keys.
    */
   private static final class IdentityCopy implements MapAccessor<Object>
   {
      @Override
      public Object get(Object value)
      {
         return value;
      }      
   }
   
   private static final class StringArrayCopy implements MapAccessor<String[]>
   {
      @Override
      public String[] get(Object value)
      {
         // The value must be a String[] or null. copy returns null and empty arrays as they are.
         return copy((String[])value);
      }      
   }
   
   /**
    * These accessors are stateless, so one instance of each is shared by all callers.
    */
   private static final MapAccessor<?> IDENTITY_COPY=new IdentityCopy();
   private static final MapAccessor<String[]> STRING_ARRAY_COPY=new StringArrayCopy();
   /**
    * This is the shared instance that both read methods store for every zero-length value.
    */
   private static final String[] EMPTY_STRINGS=new String[0];
   
   /**
    * Used to represent a <code>null</code> object in a textual format. 
    */
   public static final String NULL="(null)";
}
