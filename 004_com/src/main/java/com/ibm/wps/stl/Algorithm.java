/*
 * Static helpers that walk an array, Iterator or Enumeration and filter, copy or map its elements
 * into a caller-supplied Collection, run a callback on each, or return the first match. Predicates
 * and operators come from the Functional interfaces. Array overloads treat a null array as empty,
 * while the Iterator and Enumeration overloads call the source directly and consume it. Each
 * copying method returns the same dst it was given, so results can be passed straight on.
 */
package com.ibm.wps.stl;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;

//
// this class provides generic algorithms
//
public class Algorithm {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "+
        "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "+
        "US Government Users Restricted Rights - Use, duplication or "+
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * A zero-length typed array that is shared and never filled, so toArray returns a String[];
     * for a collection of 3 strings the library allocates a new String[3].
     */
    private static final String[] stringArray = new String[0];

    //~ Method ===============================================================

    public static Collection copy_if(final Iterator src, final Collection dst,
        final Functional.UnaryCompare pred)
    {
        while (src.hasNext())
        {
            final Object obj = src.next();

            // Matching elements are added in iteration order, and duplicates are kept unless dst
            // itself rejects them, as a Set would.
            if (pred.unCmp(obj))
            {
                dst.add(obj);
            }
        }

        return dst;
    }

    public static Object find_if( final Object[] src, final Functional.UnaryCompare pred )
    {
        // A null array gives the same null as no match, and so does a matching null element.
        if (src == null) return null;

        for (int i = 0; i < src.length; i++)
        {
            if ( pred.unCmp( src[i] ) ) return src[i];
        }

        return null;
    }

    public static Object find_if( final Iterator src, final Functional.UnaryCompare pred )
    {
        while (src.hasNext())
        {
            final Object obj = src.next();

            // The scan stops at the first match, so any later elements stay unread in the
            // iterator.
            if ( pred.unCmp( obj ) ) return obj;
        }

        return null;
    }

    public static Collection copy(final Object[] src, final Collection dst)
    {
        if (src != null)
        {
            for (int i = 0; i < src.length; i++)
            {
                dst.add(src[i]);
            }
        }

        return dst;
    }

    public static Collection copy(final Enumeration src, final Collection dst)
    {
        while (src.hasMoreElements())
        {
            dst.add(src.nextElement());
        }

        return dst;
    }

    public static Collection copy(final Iterator src, final Collection dst)
    {
        while (src.hasNext())
        {
            dst.add(src.next());
        }

        return dst;
    }

    public static Collection transform(final Object[] src,
        final Collection dst, final Functional.UnaryOperator op)
    {
        if (src != null)
        {
            for (int i = 0; i < src.length; i++)
            {
                // Whatever op returns, including null, is added, so dst grows by exactly
                // src.length entries when its add always accepts.
                dst.add(op.unFct(src[i]));
            }
        }

        return dst;
    }

    public static Collection transform(final Iterator src,
        final Collection dst, final Functional.UnaryOperator op)
    {
        while (src.hasNext())
        {
            dst.add(op.unFct(src.next()));
        }

        return dst;
    }

    public static Collection transform(final Enumeration src,
        final Collection dst, final Functional.UnaryOperator op)
    {
        while (src.hasMoreElements())
        {
            dst.add(op.unFct(src.nextElement()));
        }

        return dst;
    }

    public static void for_each(final Object[] src, final Functional.UnaryOperator op)
    {
        if (src != null)
        {
            for (int i = 0; i < src.length; i++)
            {
                // The operator's return value is discarded; only its side effects matter here.
                op.unFct(src[i]);
            }
        }
    }

    public static void for_each(final Iterator src, final Functional.UnaryOperator op)
    {
        while (src.hasNext())
        {
            op.unFct(src.next());
        }
    }

    public static void for_each(final Enumeration src, final Functional.UnaryOperator op)
    {
        while (src.hasMoreElements())
        {
            op.unFct(src.nextElement());
        }
    }

    public static Object[] toObjectArray(final Collection src)
    {
        return src.toArray();
    }

    public static String[] toStringArray(final Collection src)
    {
        // The cast holds because toArray(T[]) returns an array of the runtime type of stringArray;
        // a non-String element throws ArrayStoreException.
        return (String[]) src.toArray(stringArray);
    }
}
