package com.ibm.wps.scripting.script;

import java.util.StringTokenizer;

/**
 * An index path
 */
public final class IndexPath
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005" +
    " - All Rights reserved. US Government Users Restricted Rights" +
    " - Use, duplication or disclosure restricted by GSA ADP Schedule" +
    " Contract with Example Corp."; //$NON-NLS-1$ 

    /**
     * Absolute with no indices. It prints as "/" and its parent is itself.
     */
    public static final IndexPath ROOT = new IndexPath( true, new int[] {} );

    // fields
    private boolean is_absolute;
    /**
     * The array is stored as given, not copied, and absolute() shares it with the new path.
     * Callers must not change it afterwards.
     */
    private int[] path_indices;

    /** Creates a new index path with the given parameters */
    public IndexPath( boolean abs, int[] idc )
    {
        is_absolute = abs;
        path_indices = idc;
    }

    /** Checks whether this index path is an absolute path or not */
    public final boolean isAbsolute()
    {
        return is_absolute;
    }

    /** Retrieves the length of this index path */
    public final int getLength()
    {
        // Only getLength and getIndex accept a null array; the other operations read its length
        // directly.
        return (path_indices != null) ? path_indices.length : 0;
    }

    /** Retrieves the index path item at a given position */
    public final int getIndex( int pos )
    {
        // Out-of-range positions give -1, which cannot be told apart from a stored index of -1.
        if( path_indices == null || pos < 0 || pos >= path_indices.length )
            return -1;

        return path_indices[ pos ];
    }

    // static handlers

    /** Parses an index path out of a string representation */
    public final static IndexPath parse( String s )
        throws Exception
    {
        s = s.trim();
        // A leading slash makes the path absolute. StringTokenizer skips empty tokens, so "/1//2/"
        // parses as absolute [1, 2], and "" or "/" parses as an empty path. A non-numeric part
        // throws NumberFormatException.
        boolean abs = s.startsWith( "/" ); //$NON-NLS-1$
        StringTokenizer st = new StringTokenizer( s, "/" ); //$NON-NLS-1$
        int length = st.countTokens();
        int[] idc = new int[ length ];
        for( int i = 0; i < length; i++ )
            idc[ i ] = Integer.parseInt( st.nextToken().trim() );

        return new IndexPath( abs, idc );
    }

    // operations

    /** Returns a copy of this index path with the given absolute setting */
    public final IndexPath absolute( boolean abs )
    {
        return new IndexPath( abs, path_indices );
    }

    /** Appends an index path to this index path */
    public final IndexPath append( IndexPath path )
    {
        // The result keeps this path's absolute flag and ignores the appended one: /1/2 plus 3
        // gives /1/2/3.
        int[] idc = new int[ path_indices.length + path.path_indices.length ];
        if( path_indices.length > 0 )
            System.arraycopy( path_indices, 0, idc, 0, path_indices.length );

        if( path.path_indices.length > 0 )
            System.arraycopy( path.path_indices, 0, idc, path_indices.length,
                              path.path_indices.length );

        return new IndexPath( is_absolute, idc );
    }

    /** Retrieves the parent index path with this (i.e. the path shortened by the last index). */
    public final IndexPath parent()
    {
        // An empty path, such as ROOT, is returned unchanged.
        if( path_indices.length == 0 )
            return this;
        // no "parent" for an empty path

        int[] idc = new int[ path_indices.length - 1 ];
        if( idc.length > 0 )
            System.arraycopy( path_indices, 0, idc, 0, idc.length );

        return new IndexPath( is_absolute, idc );
    }

    /** Converts this index path into a string. */
    public String toString()
    {
        // Sized for about three characters per index; the buffer grows if the indices are longer.
        StringBuffer sb = new StringBuffer( 3 * path_indices.length + 1 );
        if( is_absolute )
            sb.append( '/' ); //$NON-NLS-1$

        for( int i = 0; i < path_indices.length; i++ )
        {
            // Slashes go only between indices, so a relative path has no leading slash: [2, 1]
            // prints as 2/1.
            if( i > 0 )
                sb.append( '/' ); //$NON-NLS-1$
            sb.append( path_indices[ i ] );
        }

        return sb.toString();
    }
}
