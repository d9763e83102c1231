package com.ibm.wps.logging;

import java.io.DataOutput;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Objects of this class are intended to be used for detecting hotspots in a hash-based collection, such as a
 * {@link java.util.HashMap} or {@link ConcurrentHashMap}.
 * <p>
 * An instance of this class can be populated with a set of {@link Object} instances using the {@link #add(Object)}
 * method. If the same {@link Object} instance, or one that is {@linkplain Object#equals(Object) equal} to another, is
 * supplied to the {@link #add(Object)} method more than once, then only a single instance of this {@link Object} will
 * be maintained for distribution purposes.
 * <p>
 * Once the population process is complete, the distribution information can be obtained using the {@link #write(DataOutput)},
 * {@link #write(PrintStream)} or {@link #write(PrintWriter)} methods. The {@link #write(DataOutput)} method writes the
 * values in binary form; the {@link #write(PrintStream)} and {@link #write(PrintWriter)} methods write them as text.
 */
public class HashCodeDistribution
{

    ///////////////////////////////////////////////////////////////////////////
    //                                CONSTANTS                              //
    ///////////////////////////////////////////////////////////////////////////

    /** This is a copyright statement */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    ///////////////////////////////////////////////////////////////////////////
    //                               METHODS                                 //
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Writes the <var>hashCode</var> and <var>count</var>, as a binary {@link DataOutput#writeInt(int) int}, to the
     * <var>output</var>.
     * 
     * @param output The {@link DataOutput} instance that is to receive the <var>hashCode</var> and <var>count</var> values.
     * @param hashCode The <code>int</code> hashCode value of the object instances.
     * @param count The <code>int</code> number of instances of objects that have the <var>hashCode</var> value.
     * 
     * @throws IOException If any type of I/O error occurs when writing.
     */
    private static final void print(DataOutput output, int hashCode, int count) throws IOException
    {
        // Each record is two big-endian 4-byte ints, 8 bytes per distinct hashCode, with the
        // hashCode first and then the count.
        output.writeInt(hashCode);
        output.writeInt(count);
    }

    /**
     * Writes the <var>hashCode</var> and <var>count</var>, as a base 10 <code>int</code> separated by "<code>, </code>"
     * and terminated with a new line, to the <var>output</var>.
     * 
     * @param output The {@link PrintStream} instance that is to receive the values.
     * @param hashCode The <code>int</code> hashCode value of the object instances.
     * @param count The <code>int</code> number of instances of objects that have the <var>hashCode</var> value.
     */
    private static final void print(PrintStream output, int hashCode, int count)
    {
        // A record such as hashCode -42 with count 3 prints as "-42, 3" followed by a line break.
        // PrintStream does not throw on I/O errors; callers must use checkError().
        output.print(hashCode);
        output.print(", ");
        output.println(count);
    }

    /**
     * Writes the <var>hashCode</var> and <var>count</var>, as a base 10 <code>int</code> separated by "<code>, </code>"
     * and terminated with a new line, to the <var>output</var>.
     * 
     * @param output The {@link PrintWriter} instance that is to receive the values.
     * @param hashCode The <code>int</code> hashCode value of the object instances.
     * @param count The <code>int</code> number of instances of objects that have the <var>hashCode</var> value.
     */
    private static final void print(PrintWriter output, int hashCode, int count)
    {
        // Same text layout as the PrintStream variant; PrintWriter also reports I/O errors only
        // through checkError().
        output.print(hashCode);
        output.print(", ");
        output.println(count);
    }

    /**
     * The distinct objects added to this distribution, each mapped to itself.
     */
    private final Map<Object, Object> objects = new ConcurrentHashMap<Object, Object>(17);
    /**
     * add and clear share the read lock because the ConcurrentHashMap already allows them to run
     * together. Only createHashCodes takes the write lock, which waits for them to finish.
     */
    private final Lock readLock;
    private final Lock writeLock;

    /**
     * Creates a new <code>HashCodeDistribution</code> object.
     */
    public HashCodeDistribution()
    {
        final ReadWriteLock rwlock = new ReentrantReadWriteLock();
        readLock = rwlock.readLock();
        writeLock = rwlock.writeLock();
    }

    /**
     * Adds an <var>object</var> to this distribution.
     * <p>
     * The specified <var>object</var> is added to the distribution as a unique object instance, which is determined
     * using the {@link Object#equals(Object) equals} method of the <var>object</var>.
     * 
     * @param object The {@link Object} instance to be added to the distribution.
     */
    public void add(Object object)
    {
        readLock.lock();
        try
        {
            // Key and value are the same object, so equal objects collapse to one entry and count
            // once. ConcurrentHashMap rejects a null key with NullPointerException.
            objects.put(object, object);
        }
        finally
        {
            readLock.unlock();
        }
    }

    /** Provide the ability to clear all objects added. */
    public void clear()
    {
        // Under the read lock, a clear cannot run while a snapshot is being taken.
        readLock.lock();
        try
        {
            objects.clear();
        }
        finally
        {
            readLock.unlock();
        }
    }

    /**
     * Creates an array of <code>int</code> values from the all the {@linkplain Object#hashCode() hashCodes} of the
     * {@linkplain #add(Object) added} {@link Object} instances. If no {@link Object} instances were added to this
     * distribution, then the {@linkplain Object#hashCode() hashCodes} array will be a zero length array.
     * <p>
     * The {@linkplain Object#hashCode() hashCodes} array will be ordered from smallest to largest.
     * 
     * @return The array of {@linkplain Object#hashCode() hashCodes}.
     */
    private final int[] createHashCodes()
    {
        // The write lock excludes concurrent add and clear calls, which only
        // take the read lock, while the snapshot of hashCodes is taken.
        int hashCodes[];

        writeLock.lock();
        try
        {
            // Because add and clear are excluded, the size matches the number of keys iterated, so
            // index stays inside the array.
            hashCodes = new int[objects.size()];

            int index = 0;

            for (Object object : objects.keySet())
            {
                // The hashCode is read now, not at add time, so an object whose hashCode has
                // changed is counted at its current value.
                hashCodes[index++] = object.hashCode();
            }
        }
        finally
        {
            writeLock.unlock();
        }

        // Sorting places equal hashCodes next to each other so they can be counted.
        Arrays.sort(hashCodes);

        return hashCodes;
    }

    /**
     * Writes the distribution information to the <var>output</var>.
     * <p>
     * For each distinct {@link Object#hashCode() hashCode} from the {@linkplain #add(Object) added} {@link Object}
     * instances, this method writes the following characteristics to the <var>output</var>:
     * <ul>
     * <li>The {@linkplain Object#hashCode() hashCode} for the set of {@link Object} instances as an <code>int</code></li>
     * <li>The count of {@link Object} instances using this
     * {@linkplain Object#hashCode() hashCode} as an <code>int</code></li>
     * </ul>
     * <p>
     * The {@linkplain Object#hashCode() hashcode} and count values are obtained from a sorted array of
     * {@linkplain Object#hashCode() hashCode} values, computed from the {@linkplain #add(Object) added}
     * {@link Object} instances.
     * 
     * @param output The {@link DataOutput} instance that is to receive the distribution information.
     * 
     * @throws IOException If any type of I/O error occurs.
     */
    public void write(DataOutput output) throws IOException
    {
        int hashCodes[] = createHashCodes();

        // An empty distribution writes nothing at all.
        if (hashCodes.length > 0)
        {
            // Example: sorted [3, 3, 7] writes (3, 2) and then (7, 1). The first element starts
            // the first run, with a count of 1.
            int count = 1, index = 1, lastHashCode = hashCodes[0];

            // Now consume the entire list of items, printing consecutive
            // hashCode values from lowest to highest.
            while (index < hashCodes.length)
            {
                final int hashCode = hashCodes[index++];

                if (hashCode != lastHashCode)
                {
                    // A new value ends the previous run, which is written before counting starts
                    // again.
                    print(output, lastHashCode, count);
                    count = 1;
                    lastHashCode = hashCode;
                }
                else
                {
                    count++;
                }
            }

            // The last run never meets a differing value inside the loop, so it is written here.
            print(output, lastHashCode, count);
        }
    }

    /**
     * Computes the distribution information and writes it to the <var>output</var>.
     * <p>
     * For each distinct {@link Object#hashCode() hashCode} from the {@linkplain #add(Object) added} {@link Object}
     * instances, this method writes the following characteristics to the <var>output</var> separated by "<code>, </code>"
     * and terminated with a new line:
     * <ul>
     * <li>The {@linkplain Object#hashCode() hashCode} for the set of {@link Object} instances as a base 10
     * <code>int</code></li>
     * <li>The count of {@link Object} instances using this
     * {@linkplain Object#hashCode() hashCode} as a base 10 <code>int</code></li>
     * </ul>
     * <p>
     * The {@linkplain Object#hashCode() hashcode} and count values are obtained from a sorted array of
     * {@linkplain Object#hashCode() hashCode} values, computed from the {@linkplain #add(Object) added}
     * {@link Object} instances.
     * 
     * @param output The {@link PrintStream} instance that is to receive the distribution information.
     */
    public void write(PrintStream output)
    {
        // Same run-counting as write(DataOutput). Keep the three loops in step when changing one.
        int hashCodes[] = createHashCodes();

        if (hashCodes.length > 0)
        {
            int count = 1, index = 1, lastHashCode = hashCodes[0];

            // Now consume the entire list of items, printing consecutive
            // hashCode values from lowest to highest.
            while (index < hashCodes.length)
            {
                final int hashCode = hashCodes[index++];

                if (hashCode != lastHashCode)
                {
                    print(output, lastHashCode, count);
                    count = 1;
                    lastHashCode = hashCode;
                }
                else
                {
                    count++;
                }
            }

            print(output, lastHashCode, count);
        }
    }

    /**
     * Computes the distribution information and writes it to the <var>output</var>.
     * <p>
     * For each distinct {@link Object#hashCode() hashCode} from the {@linkplain #add(Object) added} {@link Object}
     * instances, this method writes the following characteristics to the <var>output</var> separated by "<code>, </code>"
     * and terminated with a new line:
     * <ul>
     * <li>The {@linkplain Object#hashCode() hashCode} for the set of {@link Object} instances as a base 10
     * <code>int</code></li>
     * <li>The count of {@link Object} instances using this
     * {@linkplain Object#hashCode() hashCode} as a base 10 <code>int</code></li>
     * </ul>
     * <p>
     * The {@linkplain Object#hashCode() hashcode} and count values are obtained from a sorted array of
     * {@linkplain Object#hashCode() hashCode} values, computed from the {@linkplain #add(Object) added}
     * {@link Object} instances.
     * 
     * @param output The {@link PrintWriter} instance that is to receive the distribution information.
     */
    public void write(PrintWriter output)
    {
        // Same run-counting as write(DataOutput), only with text output.
        int hashCodes[] = createHashCodes();

        if (hashCodes.length > 0)
        {
            int count = 1, index = 1, lastHashCode = hashCodes[0];

            // Now consume the entire list of items, printing consecutive
            // hashCode values from lowest to highest.
            while (index < hashCodes.length)
            {
                final int hashCode = hashCodes[index++];

                if (hashCode != lastHashCode)
                {
                    print(output, lastHashCode, count);
                    count = 1;
                    lastHashCode = hashCode;
                }
                else
                {
                    count++;
                }
            }

            print(output, lastHashCode, count);
        }
    }
}
