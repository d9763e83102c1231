package com.ibm.wps.util;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.Cookie;

/** 
* Provides static hash functions that do not require instances.
*/
public class Hash
{
    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
                                            "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users " + 
                                            "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " + 
                                            "Schedule Contract with IBM Corp.";

    private static final int HASH_SEED = 1968045306;
    private static final int SEED = 0xE78C91A7;
    private static final int LCG_A = 1664525;
    private static final int LCG_C = 1013904223;
    
    /**
     * 256 entries, so any byte masked with 0xFF is a valid index.
     */
    private static final int HASHTABLE[] = new int[256];

    /**
     * Filled once from a fixed seed, so the table, and with it every hash value, is the same in
     * every JVM. Each entry follows 31 shift rounds after the previous one. The >> is a
     * sign-extending shift; changing it, the seed or the round count changes all hashes.
     */
    static
    {
        // Fill the hash table with values from a xorshift generator
        for (int i = 0, seed = SEED; i < HASHTABLE.length; i++)
        {
            for (int j = 0; j < 31; j++)
            {
                seed ^= (seed << 6);
                seed ^= (seed >> 21);
                seed ^= (seed << 7);
            }
            HASHTABLE[i] = seed;
        }
    }

    /**
     * Mixes the running hash with one byte. Integer overflow wraps silently. The mask maps
     * negative bytes to 128-255; for example (byte) 0x80 = -128 selects entry 128.
     */
    private static final int combine(int hashCode, byte b)
    {
        return (hashCode * LCG_A + LCG_C) ^ HASHTABLE[b & 0xFF];
    }

    /**
     * Provides the recursive hash of a <var>list</var>.
     *
     * @param hashCode the initial hash code
     * @param list the list to hash
     * @return the hash code
     */
    public static final int deepHash(int hashCode, List<?> list)
    {
        int result = hashCode;
        // A null or empty list leaves hashCode unchanged. Elements are folded in iteration order,
        // so order matters.
        if (list != null && !list.isEmpty())
        {
            Iterator<?> i = list.iterator();
            do
                result = deepHash(result, i.next());
            while(i.hasNext());
        }
        return result;
    }

    /**
     * Provides the recursive hash of the <var>entry</var>.
     *
     * @param hashCode the initial hash value
     * @param entry the map entry to hash
     * @return the hash code
     */
    public static final int deepHash(int hashCode, Map.Entry<?,?> entry)
    {
        // The key is folded first, then the value.
        return deepHash(deepHash(hashCode, entry.getKey()), entry.getValue());
    }

    /**
     * Provides the hash code for a <var>map</var>. This code uses the recursive hash codes of
     * the contained key-value pairs. This method is necessary to resolve the contract between
     * the <code>equals</code> and <code>hashCode</code> methods.
     *
     * @param hashCode the initial hash code
     * @param map the map to hash
     * @return the recursive hash code for the <var>map</var>
     */
    public static final int deepHash(int hashCode, Map<?,?> map)
    {
        // Each entry is hashed from a fresh seed and the results are summed. This makes the result
        // independent of iteration order, which equal maps need.
        int result = hashCode;
        if (map != null && !map.isEmpty())
        {
            for (Map.Entry<?,?> entry : map.entrySet())
                result += deepHash(Hash.hash(), entry);
        }
        return result;
    }

    /**
     * Provides the recursive hash code for an <var>object</var>.
     *
     * @param hashCode the initial hash value
     * @param object the object to hash
     * @return the hash code
     */
    public static final int deepHash(int hashCode, Object object)
    {
        // Order of the checks matters. String[] goes before Object[], and String before
        // CharSequence, so strings use String.hashCode. Other CharSequences are hashed char by
        // char, so equal text held in a String and in a StringBuilder gives different values. A
        // class that is both a Set and a List is hashed as a Set. Null falls through and leaves
        // result unchanged.
        int result = hashCode;
        if (object instanceof byte[])
            result = hash(result, (byte[]) object);
        else if (object instanceof char[])
            result = hash(result, (char[]) object);
        else if (object instanceof int[])
            result = hash(result, (int[]) object);
        else if (object instanceof short[])
            result = hash(result, (short[]) object);
        else if (object instanceof long[])
            result = hash(result, (long[]) object);
        else if (object instanceof String[])
            result = hash(result, (String[]) object);
        else if (object instanceof Object[])
            result = deepHash(result, (Object[]) object);
        else if (object instanceof String)
            result = hash(result, (String) object);
        else if (object instanceof CharSequence)
            result = hash(result, (CharSequence) object);
        else if (object instanceof Map)
            result = deepHash(result, (Map) object);
        else if (object instanceof Set)
            result = deepHash(result, (Set) object);
        else if (object instanceof List)
            result = deepHash(result, (List) object);
        else 
            result = hash(result, object);
        return result;
    }

    /**
     * Provides the recursive hash of the <var>array</var>.
     *
     * @param hashCode the initial hash code
     * @param array the array to hash
     * @return the hash value
     */
    public static final int deepHash(int hashCode, Object[] array)
    {
        // A null array throws NullPointerException.
        return deepHash(hashCode, array, 0, array.length);
    }

    /**
     * Provides the recursive hash of the <var>array</var> from the first element
     * to the element specified by <var>length</var>.
     *
     * @param hashCode the initial hash code
     * @param array the array to hash
     * @param offset the index to the first array element
     * @param length the number of array elements
     * @return the hash code
     */    
    public static final int deepHash(int hashCode, Object[] array, int offset, int length)
    {
        int result = hashCode;
        // Elements are taken from last to first. offset + length must not exceed array.length, and
        // a length of 0 returns hashCode unchanged.
        for (int i = offset + length - 1; i >= offset; i--)
        {
            Object o = array[i];
            result = deepHash(result, o);
        }
        return result;
    }

    /**
     * Provides the recursive hash of the <var>set</var>.
     *
     * @param hashCode the initial hash code
     * @param set the set to hash
     * @return the hash code
     */
    public static final int deepHash(int hashCode, Set<?> set)
    {
        int result = hashCode;
        if (set != null && !set.isEmpty())
        {
            for (Object o : set)
            {
                // Null elements are skipped, so a set with null hashes like the same set without
                // it.
                if (o != null)
                    result += deepHash(Hash.hash(), o);
            }
        }
        return result;
    }

    /**
     * Provides the initial hash code value.
     * 
     * @return the initial hash code value.
     */
    public static final int hash()
    {
        return HASH_SEED;
    }

    /**
     * Provides the hash code for a <code>byte</code> value.
     *
     * @param hashCode the current hash code
     * @param b the <code>byte<code> value to hash
     * @return the hash code for the byte
     */
    public static final int hash(int hashCode, byte b)
    {
        return combine(hashCode, b);
    }
    
    /**
     * Provides the hash code for a <code>byte</code> <var>array</var>.
     *
     * @param hashCode the current hash code
     * @param array the byte array to hash.
     * @return the hash code for the array.
     */
    public static final int hash(int hashCode, byte[] array)
    {
        return hash(hashCode, array, 0, array.length);
    }

    /**
     * Provides the hash code for a <code>byte</code> <var>array</var>.
     *
     * @param hashCode the current hash code
     * @param array the byte array to hash.
     * @param offset the index of the first array element to hash
     * @param length the length of the subset array to hash
     * @return the hash code for the array.
     */
    public static final int hash(int hashCode, byte[] array, int offset, int length)
    {
        int result = hashCode;
        // Bytes are taken last to first; {1, 2} combines 2, then 1.
        for (int i = offset + length - 1; i >= offset; i--)
        {
            byte b = array[i];
            result = combine(result, b);
        }
        return result;
    }

    /**
     * Provides the hash code for a <code>character</code>.
     * 
     * @param hashCode the hash code to update
     * @param c the <code>character</code> value to hash
     * @return the hash code of the <code>character</code>
     */
    public static final int hash(int hashCode, char c)
    {
        // The short cast keeps all 16 bits of the char.
        return hash(hashCode, (short) c);
    }

    /**
     * Provides the hash code for a <code>character<code> array.
     * 
     * @param hashCode the hash code to update
     * @param array the character array to hash
     * @return the hash code for this array
     */
    public static final int hash(int hashCode, char[] array)
    {
        return hash(hashCode, array, 0, array.length);
    }

    /**
     * Provides the hash code for a subset of a <code>character</code> <var>array</var>.
     * 
     * @param hashCode the hash code to update
     * @param array the character array to hash
     * @param offset the index of the first array element to hash
     * @param length the length of the subset array to hash
     * @return the hash code for this array
     */
    public static final int hash(int hashCode, char[] array, int offset, int length)
    {
        int result = hashCode;
        for (int i = offset + length - 1; i >= offset; i--)
        {
            char c = array[i];
            result = hash(result, c);
        }
        return result;
    }
    
   /**
     * Provides the hash code for a <code>CharSequence</code>.
     * 
     * @param hashCode the current hash code
     * @param sequence the sequence to hash
     * @return the hash code for this sequence
     */
    public static final int hash(int hashCode, CharSequence sequence)
    {
        // A null sequence throws NullPointerException.
        return hash(hashCode, sequence, 0, sequence.length());
    }

    /**
     * Provides the hash code for a subset of a <code>CharSequence</code>.
     * 
     * @param hashCode the current hash code
     * @param sequence the sequence to hash
     * @return the hash code for this sequence
     */
    public static final int hash(int hashCode, CharSequence sequence, int offset, int length)
    {
        int result = hashCode;
        for (int i = offset + length - 1; i >= offset; i--)
        {
            char c = sequence.charAt(i);
            result = hash(result, c);
        }
        return result;
    }
    
   /**
     * Provides the hash code for an <code>integer</code> value.
     * 
     * @param hashCode the current hash code
     * @param i the integer to hash
     * @return the hash code for this <code>integer</code>
     */
    public static final int hash(int hashCode, int i)
    {
        // Low 16 bits first, then high 16, each split low byte first. For example, 0x12345678
        // combines 0x78, 0x56, 0x34 and then 0x12.
        return hash(hash(hashCode, (short) i), (short) (i >> 16));
    }

    /**
     * Provides the hash code for an <code>integer</code> array.
     *
     * @param hashCode the current hash code
     * @param array the integer array to hash
     * @return the hash code for the <code>integer</code> array
     */
    public static final int hash(int hashCode, int[] array)
    {
        return hash(hashCode, array, 0, array.length);
    }

    /**
     * Provides the hash code for an <code>integer</code> array.
     *
     * @param hashCode the current hash code
     * @return the hash code for the <code>integer</code> array
     */
    public static final int hash(int hashCode, int[] array, int offset, int length)
    {
        int result = hashCode;
        for (int i = offset + length - 1; i >= offset; i--)
        {
            int value = array[i];
            result = hash(result, value);
        }
        return result;
    }

    /**
     * Provides the hash code for a list.
     *
     * @param hashCode the current hash code
     * @param list the list to hash
     * @return the hash code of this list
     */
    public static final int hash(int hashCode, List<?> list)
    {
        int result = hashCode;
        if (list != null && !list.isEmpty())
        {
            // Unlike deepHash, each element goes through hash(int, Object), using its own
            // hashCode. Nulls leave the value unchanged.
            for (Object o : list)
                result = hash(result, o);
        }
        return result;
    }

    /**
     * Provides the hash code for a <code>long</code> value.
     *
     * @param hashCode the current hash code
     * @param l the <code>long<code> value to hash
     * @return the hash code for the <code>long</code> value
     */
    public static final int hash(int hashCode, long l)
    {
        // Low 32 bits first, then high 32. The int cast drops any sign extension from >>.
        return hash(hash(hashCode, (int) l), (int) (l >> 32));
    }
    
    /**
     * Provides the hash code for a <code>long</code> array.
     *
     * @param hashCode the current hash code
     * @param array the <code>long</code> array to hash
     * @return the hash code for the long array
     */
    public static final int hash(int hashCode, long[] array)
    {
        return hash(hashCode, array, 0, array.length);
    }
    
    /**
     * Provides the hash code for a <code>long</code> array.
     *
     * @param hashCode the current hash code
     * @param array the <code>long</code> array to hash
     * @param offset the index to the first element to hash
     * @param length the length of the array subset to hash
     * @return the hash code for the long array
     */
    public static final int hash(int hashCode, long[] array, int offset, int length)
    {
        int result = hashCode;
        for (int i = offset + length - 1; i >= offset; i--)
        {
            long value = array[i];
            result = hash(result, value);
        }
        return result;
    }

    /**
     * Provides the hash code for the <var>entry</var>.
     *
     * @param hashCode the initial hash code
     * @param entry the map entry to hash
     * @return the hash code
     */
    public static final int hash(int hashCode, Map.Entry<?,?> entry)
    {
        return hash(hash(hashCode, entry.getKey()), entry.getValue());
    }
    
    /**
     * Provides the hash code for a map.
     * 
     * <p> This code uses the hash codes of the contained key-value pairs. This method is necessary
     * to resolve the contract between the <code>equals</code> and <code>hashCode</code> methods.</p>
     *
     * @param hashCode the initial hash code
     * @param map the map to hash
     * @return the hash code for the <var>map</var>
     */
    public static final int hash(int hashCode, Map<?,?> map)
    {
        int result = hashCode;
        if (map != null && !map.isEmpty())
        {
            for (Map.Entry<?,?> entry : map.entrySet())
                result += hash(Hash.hash(), entry);
        }
        return result;

    }

    /**
     * Provides the hash code for an <var>object</var>.
     *
     * @param hashCode the initial hash code
     * @param object the object to hash
     * @return the hash code
     */
    public static final int hash(int hashCode, Object object)
    {
        int result = hashCode;
        // The result is only as stable across runs as object.hashCode.
        if (object != null)
            result = hash(hashCode, object.hashCode());
        return result;
    }

    /**
     * Provides the hash code for an <var>array</var> of objects.
     *
     * @param hashCode the initial hash code
     * @param array the object array to hash
     * @return the array hash code
     */
    public static final int hash(int hashCode, Object[] array)
    {
        return hash(hashCode, array, 0, array.length);
    }

    /**
     * Provides the hash code for a subset of an <var>array</var> of objects.
     *
     * @param hashCode the initial hash code
     * @param array the object array to hash
     * @param offset the index to the first array element
     * @param length the length of the subset array
     * @return the array hash code
     */
    public static final int hash(int hashCode, Object[] array, int offset, int length)
    {
        int result = hashCode;
        for (int i = offset + length - 1; i >= offset; i--)
        {
            Object o = array[i];
            result = hash(result, o);
        }
        return result;
    }

    /**
     * Provides the hash code for a <var>set</var>.
     *
     * <p> This code uses the hash codes of the contained objects. </p>
     *
     * @param hashCode the initial hash code
     * @param set the set to hash
     * @return the hash code for the <var>set</var> 
     */
    public static final int hash(int hashCode, Set<?> set)
    {
        int result = hashCode;
        if (set != null && !set.isEmpty())
        {
            for (Object o : set)
            {
                // Element hash codes are added without mixing, so the result depends only on which
                // elements are present.
                if (o != null)
                    result += o.hashCode();
            }
        }
        return result;

    }

    /**
     * Provides the hash code for a <code>short</code> value.
     * 
     * <p> The short value ( 16 bits ) is split into its composite bytes. The hash code is then
     * calculated as:<br />
     * <code>hash(hash(hash(hashCode,lowByte),highByte)</code>.
     * 
     * @param hashCode the hash code to update
     * @param s the <code>short</code> value to hash
     * @return the hash code for this <code>short</code>
     */
    public static final int hash(int hashCode, short s)
    {
        // (byte) s is the low byte and s >> 8 supplies the high byte.
        return combine(combine(hashCode, (byte) s), (byte) (s >> 8));
    }

    /**
     * Provides the hash code for a <code>short<code> array.
     * 
     * @param hashCode the hash code to update
     * @param array the short array to hash
     * @return the hash code for this array
     */
    public static final int hash(int hashCode, short[] array)
    {
        return hash(hashCode, array, 0, array.length);
    }

    /**
     * Provides the hash code for a <code>short<code> array.
     * 
     * @param hashCode the hash code to update
     * @param array the short array to hash
     * @param offset the first index to hash
     * @param length the length of the subset array
     * @return the hash code for this array
     */
    public static final int hash(int hashCode, short[] array, int offset, int length)
    {
        int result = hashCode;
        for (int i = offset + length - 1; i >= offset; i--)
        {
            short s = array[i];
            result = hash(result, s);
        }
        return result;
    }

    /**
     * Provides the hash code for a string.
     * 
     * <p> The <code>hashCode()</code> method is used by the string. </p>
     *
     * @param hashCode the hash code to update
     * @param s the <code>String</code> to hash
     * @return the hash code for this <code>String</code>
     */
    public static final int hash(int hashCode, String s)
    {
        int result = hashCode;
        // Uses the 32-bit String.hashCode, not the characters, so it differs from the CharSequence
        // overload for the same text.
        if (s != null)
            result = hash(hashCode, s.hashCode());
        return result;
    }

    /**
     * Provides the hash code for a <code>String<code> array.
     *
     * <p> This method uses the hash value of the string ( not the string itself ). </p>
     * 
     * @param hashCode the hash code to update
     * @param array the string array to hash
     * @return the hash code for this array
     */
    public static final int hash(int hashCode, String[] array)
    {
        return hash(hashCode, array, 0, array.length);
    }

    /**
     * Provides the hash code for a sub array of a <code>String</code> array.
     *
     * <p> This method uses the hash value of the string ( not the string itself ). </p>
     * 
     * @param hashCode the hash code to update
     * @param array the string array to hash
     * @param offset the offset to the first element to hash
     * @param length the length of the sub array to hash
     * @return the hash code for this array
     */
    public static final int hash(int hashCode, String[] array, int offset, int length)
    {
        int result = hashCode;
        for (int i = offset + length - 1; i >= offset; i--)
        {
            String s = array[i];
            result = hash(result, s);
        }
        return result;
    }

    protected static int hash(int hashCode, Cookie cookie)
    {
        // The assert only runs with assertions enabled. A null name or value is skipped by
        // hash(int, String).
        assert cookie != null;
        return hash(hash(hashCode, cookie.getName()), cookie.getValue());
    }
}
