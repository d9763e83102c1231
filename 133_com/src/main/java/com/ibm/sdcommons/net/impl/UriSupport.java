package com.ibm.sdcommons.net.impl;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Static character tests and string helpers for URI text. The class holds no state and cannot be
 * instantiated.
 */
public final class UriSupport
{
    //-------------------------------------------------------------------------
    // Constants
    //------------------------------------------------------------------------- 

    private static final int[] MARK_CHARS = new int[128];
    /**
     * Each table is indexed by character code and holds 1 for members. Only codes 0 to 127 fit, so
     * every lookup checks the range first.
     */
    private static final int[] RESERVED_CHARS = new int[128];
    private static final int[] UNWISE_CHARS = new int[128];
    
    static {
        MARK_CHARS['-'] = 1;
        MARK_CHARS['_'] = 1;
        MARK_CHARS['.'] = 1;
        MARK_CHARS['!'] = 1;
        MARK_CHARS['~'] = 1;
        MARK_CHARS['*'] = 1;
        MARK_CHARS['\''] = 1;
        MARK_CHARS['('] = 1;
        MARK_CHARS[')'] = 1;
        
        RESERVED_CHARS[';'] = 1;
        RESERVED_CHARS['/'] = 1;
        RESERVED_CHARS['?'] = 1;
        RESERVED_CHARS[':'] = 1;
        RESERVED_CHARS['@'] = 1;
        RESERVED_CHARS['&'] = 1;
        RESERVED_CHARS['='] = 1;
        RESERVED_CHARS['+'] = 1;
        RESERVED_CHARS['$'] = 1;
        RESERVED_CHARS[','] = 1;
        
        UNWISE_CHARS['{'] = 1;
        UNWISE_CHARS['}'] = 1;
        UNWISE_CHARS['|'] = 1;
        UNWISE_CHARS['\\'] = 1;
        UNWISE_CHARS['^'] = 1;
        UNWISE_CHARS['['] = 1;
        UNWISE_CHARS[']'] = 1;
        UNWISE_CHARS['`'] = 1;
    }
    
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
        "(C) Copyright Example Corp. 2001, 2014 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Corp.";
  
    /** logger for this class */
    private static final Log Debug = LogFactory.getLog( UriSupport.class );

    //-------------------------------------------------------------------------
    // Constructors
    //-------------------------------------------------------------------------
    
    private UriSupport()
    {

    }

    /**
     * Return a string with unwise and control characters (and space, <, >, and
     * ") percent escaped.
     * 
     * @param s the String to be escaped
     */
    public static String escapeExcluded( String s )
    {
        // A null s throws NullPointerException, and an empty s returns an empty string.
        StringBuffer sb = new StringBuffer( s.length() );
        char[] c = s.toCharArray();
        for( int x = 0; x < s.length(); x++ ) {
            if( isControl( c[x] ) || 
                isUnwise( c[x] ) ||
                c[x] == ' '  ||
                c[x] == '<'  ||
                c[x] == '>'  ||
                c[x] == '\"' ) {
                sb.append( '%' );
                // Hex digits come out lowercase and are padded to two places: tab (9) becomes
                // "%09" and '{' becomes "%7b". '%' itself and characters above 127 are copied
                // unchanged, so text that is already escaped is not escaped again.
                String hex = Integer.toHexString( c[x] );
                if( hex.length() == 1 ) {
                    sb.append( '0' );
                }
                sb.append( hex );
            } else {
                sb.append( c[x] );
            }
        }
        return sb.toString();                    
    }
    
    /**
     * Removes "." segments from the path and collapses ".." segments
     * together with the segment text found before them.
     * 
     * @param path the path to resolve
     * @return the resolved path
     */
    public static String resolvePath( String path )
    {
        // Edits a copy in place. x only moves when nothing was deleted at x, so the character that
        // slides into x is examined next; after "<segment>/../" goes, x moves back to its start.
        StringBuffer newPath = new StringBuffer( path );

        int  x = 0;
        int  dotdot=0;
        
        while( x < newPath.length() ) {
            // A '.' only starts a segment at index 0 or right after '/'. Dots inside names such as
            // "a.b" are passed over.
            if( newPath.charAt( x ) == '.' &&
                ( x == 0 || newPath.charAt( x-1 ) == '/' )) {    
                if( x+1 < newPath.length() ) {
                    if(newPath.charAt( x+1 ) == '/') {                    
                        // x stays put, so a run of "./" collapses fully: "a/././b" becomes "a/b",
                        // and a leading "./b" becomes "b".
                        newPath.delete( x, x+2 );
                    }
                    else if( newPath.charAt( x+1 ) == '.' && x != 0 ) {
                        // We have a .. segment

                        String parentSegment = null;    // segment text before the .. segment
                        dotdot = x-2;                   // scan back for the previous /
                        while( dotdot >= 0 && newPath.charAt( dotdot ) != '/' )
                            dotdot--;
                        dotdot++;                       // start of the parent segment
                        if( dotdot <= x-2 ) {
                            parentSegment = newPath.substring( dotdot, x-2+1 );
                        }
                    
                        if( parentSegment != null && parentSegment.length() > 0 && 
                            ! parentSegment.equals( ".." ) ) {
                            // path might be .../segment/../
                            if( x+2 < newPath.length() ) {
                                if( newPath.charAt( x+2 ) == '/' ) {
                                    newPath.delete( dotdot, x+3 );
                                    x = dotdot;
                                } 
                                else {
                                    // need to bypass this ..
                                    x += 1;
                                }
                            }
                            else {
                                // .. ends the path, delete up to its end
                                newPath.delete( dotdot, x+2 );
                            }
                        } 
                        else {
                            // segment is .. or empty, let's bypass this segment
                            // move forward.
                            x += 1;
                        }
                    } 
                    else {
                        // Names that begin with a dot, like ".x", and a ".." at index 0 are left
                        // as they are.
                        x += 1;
                    }
                }    
                else {
                    // strip trailing . and exit
                    newPath.delete( x, x+1 );
                }
            }
            else
                x +=1;
        }
        return newPath.toString();
    }

    /**
     * @param c char to check
     * @return true if c is an unreserved uri char
     */
    public static boolean isUnreserved( final char c )
    {
        return (( c >= 'A' && c <= 'Z' ) || 
                ( c >= 'a' && c <= 'z' ) || 
                ( c >= '0' && c <= '9' ) || isMark( c ));
    }

    /**
     * @param c char to check
     * @return true if c is an alphanumeric uri char
     */
    public static boolean isAlphanum( final char c )
    {
        return (( c >= 'A' && c <= 'Z' ) || 
                ( c >= 'a' && c <= 'z' ) || 
                ( c >= '0' && c <= '9' ));
    }

    /**
     * @param c char to check
     * @return true if c is an alpha uri char
     */
    public static boolean isAlpha( final char c )
    {
        return (( c >= 'A' && c <= 'Z' ) || 
                ( c >= 'a' && c <= 'z' ));
    }

    /**
     * @param c char to check
     * @return true if c is a digit uri char
     */
    public static boolean isDigit( final char c  )
    {
        return ( c >= '0' && c <= '9' );
    }

    /**
     * @param c char to check
     * @return true if c is a mark uri char
     */
    public static boolean isMark( final char c )
    {
        // char is unsigned, so c >= 0 always holds. The upper bound keeps non-ASCII characters
        // from indexing past the table and makes them non-members.
        return ( c >= 0 && c <= 127 && MARK_CHARS[c] == 1 );
    }

    /**
     * @param c char to check
     * @return true if c is a reserved uri char
     */
    public static boolean isReserved( final char c )
    {
        return ( c >= 0 && c <= 127 && RESERVED_CHARS[c] == 1 );
    }

    /**
     * @param c char to check
     * @return true id c is a hex char
     */
    public static boolean isHex( final char c  )
    {
        return ( isDigit( c ) || ( c >= 'A' && c <= 'F' ) || 
                 ( c >= 'a' && c <= 'f' ));
    }

    /**
     * @param c char to check
     * @return true if char c is a control char
     */
    public static boolean isControl( final char c )
    {
        // Covers codes 0 to 31 and 127 only. Codes 128 to 159 do not count as control here.
        return (( c >= 0 && c <= 31 ) || c == 127 );
    }
    

    /**
     * isUnwise
     * @param c character to check
     * @return true if c is an unwise char
     */
    public static boolean isUnwise( final char c )
    {
        return ( c >= 0 && c <= 127 && UNWISE_CHARS[c] == 1 );
    }

    /**
     * Appends data to the query part of a URI, keeping any fragment at the end.
     * @param uri is the URI string
     * @param postData data to go at the end
     */
    public static String appendPostData(  String uri, String postData )
    {
        String anchor = null;
        String query = null;

        // The fragment is split off first so that a '?' inside it is never taken for the start of
        // the query.
        int qIndex = uri.lastIndexOf( '#' );
        if( qIndex != -1 ) {
            // An empty fragment leaves anchor null, so a trailing '#' is not put back.
            if( qIndex + 1 < uri.length() ) {
                anchor = uri.substring( qIndex+1 );
            }
            if( qIndex > 0 ) {
                uri = uri.substring( 0, qIndex );
            }
        }

        qIndex = uri.lastIndexOf( '?' );
        if( qIndex != -1 ) {
            if( qIndex + 1 < uri.length() ) {
                query =uri.substring( qIndex+1 );
            }
            if( qIndex >= 0 ) {
                uri = uri.substring( 0, qIndex );
            }
        }
        // postData is appended verbatim. "p?a=1#top" plus "b=2" gives "p?a=1&b=2#top", and plain
        // "p" gives "p?b=2". An empty query, as in "p?", also gives "p?b=2", with no stray '&'.
        if( query != null ) {
            uri = uri + '?' + query + '&' + postData;
        } 
        else {
            uri = uri + '?' + postData;
        }
        if( anchor != null ) {
            uri = uri + '#' + anchor;
        }
        return uri;
    }
}
