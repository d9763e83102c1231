package com.ibm.wps.state.utils;

/**
 * This class provides shared <code>Integer</code> objects for a range of small values.
 */
public class StaticIntProvider implements IntFactory
{
    /** The default size of the list of values. */
    public static final int DEFAULT_SIZE = 1024;

    /**
     * The singleton instance of this class as an <code>IntFactory</code>.
     */
    public static final IntFactory SINGLETON = new StaticIntProvider();

    /**
     * The static array used to store the created <code>Integer</code> objects.
     */
    protected final Integer[] intArray;

    /**
     * Creates a Integer provider with the default number of persistent values.
     */
    public StaticIntProvider()
    {
        this( DEFAULT_SIZE);
    }

    /**
     * Creates integer provider with different initial size.
     */
    public StaticIntProvider( final int aInitialSize)
    {
        intArray = new Integer[ aInitialSize];

        // Precomputes the values 0 to aInitialSize - 1. A negative size throws when the array is
        // allocated.
        for( int i = 0; i < aInitialSize; i++)
        {
            intArray[ i] = new Integer( i);
        }
    }

    /**
     * This returns an <code>Integer</code> representing this integer.
     *
     * @param idx The value to be represented.
     */
    public Integer get( final int idx)
    {
        // With the default 1024, get(1023) returns a shared instance, while get(1024) or get(-1)
        // allocate a new Integer on every call. Identity comparison therefore holds only inside
        // the range.
        if( (idx >= 0) && (idx < intArray.length))
        {
            return intArray[ idx];
        }
        else
        {
            return new Integer( idx);
        }
    }
}
