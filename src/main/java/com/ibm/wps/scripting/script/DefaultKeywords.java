/*
 * Holds keyword tables shared by all scripts and copies them into each script's own maps. The
 * private default attribute and search tables are reachable only through the add methods, which
 * put their entries into the map a caller passes. The package-visible selects, index actions, move
 * styles and Boolean tables are read directly instead. All tables are filled once in the static
 * initializer with lowercase keys, matching KeywordMapper.mapKeyword, which lowercases input
 * before lookup; checkKeyword compares one word against a single expected keyword and uses no
 * table.
 */
package com.ibm.wps.scripting.script;

import com.ibm.wps.scripting.shell.ClientMessagesRepl;
import com.ibm.wps.scripting.shell.UsageException;

import java.util.HashMap;
import java.util.Map;

/**
 * This object represents default keywords for all scripts.
 */
class DefaultKeywords
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005" +
    " - All Rights reserved. US Government Users Restricted Rights" +
    " - Use, duplication or disclosure restricted by GSA ADP Schedule" +
    " Contract with Example Corp."; //$NON-NLS-1$ 

    // set/list/search attribute mnemonics (default attribute mnemonics)
    private final static int COMMONNAME                     = 1;
    private final static int ID                             = 2;
    private final static int UNIQUENAME                     = 3;
    private final static int TYPE                           = 4;
    /**
     * POSITION is not in DEFAULT_ATTRIBUTES; a script gets it only by calling addAttrPosition, so
     * each script chooses whether position is an attribute.
     */
    private final static int POSITION                       = 5;

    /**
     * Private and copied out by addDefaultAttribs, so each script's map holds its own entries and
     * changes to a script map leave this one untouched.
     */
    private final static Map DEFAULT_ATTRIBUTES             = new HashMap();

    // list mnemonics
    private final static int LOCALE                         = 21;
    private final static int MARKUP                         = 22;
    /**
     * Codes 21 to 23 share a list map with script-specific list codes, such as 24 in
     * ContentKeywords, so new codes must not collide with them.
     */
    private final static int PARAMETER                      = 23;

    // search mnemonics
    private final static int COMMONNAMEHAS                  = 63;
    /**
     * commonname and its short forms map to COMMONNAMEHAS, 63; only the "is" forms and "cn=" map
     * to COMMONNAMEIS, 64.
     */
    private final static int COMMONNAMEIS                   = 64;

    private final static Map DEFAULT_SEARCHES               = new HashMap();

    private final static int ROOT                           = 1;
    private final static int PARENT                         = 2;

    /**
     * Package-visible and handed by reference to KeywordMapper, as ContentKeywords.Mapper does, so
     * a failed select lookup stores the key list in this one map and every mapper using it sees
     * that entry.
     */
    final static Map DEFAULT_SELECTS                        = new HashMap();

    // indices actions mnemonics
    private final static int ACTION_FIND                    = 261;
    private final static int ACTION_SELECT                  = 262;

    /**
     * find and resolve both give 261; select gives 262.
     */
    final static Map INDEX_ACTION                           = new HashMap();

    // movement styles
    private final static int MOVETO                         = 3;
    private final static int MOVEBY                         = 4;
    
    final static Map MOVE_STYLES                            = new HashMap();

    // Boolean values
    final static Map BOOLEAN                                = new HashMap();
    
    /**
     * Runs once, when the class is first initialized; ContentKeywords' first reference to
     * DefaultKeywords triggers it, so the tables are full before they are copied.
     */
    static
    {
        DEFAULT_ATTRIBUTES.put( "id", new Integer( ID ) ); //$NON-NLS-1$
        DEFAULT_ATTRIBUTES.put( "guid", new Integer( ID ) ); //$NON-NLS-1$
        DEFAULT_ATTRIBUTES.put( "oid", new Integer( ID ) ); //$NON-NLS-1$
        DEFAULT_ATTRIBUTES.put( "uniquename", new Integer( UNIQUENAME ) ); //$NON-NLS-1$
        DEFAULT_ATTRIBUTES.put( "uname", new Integer( UNIQUENAME ) ); //$NON-NLS-1$
        DEFAULT_ATTRIBUTES.put( "un", new Integer( UNIQUENAME ) ); //$NON-NLS-1$
        DEFAULT_ATTRIBUTES.put( "commonname", new Integer( COMMONNAME ) ); //$NON-NLS-1$
        DEFAULT_ATTRIBUTES.put( "cname", new Integer( COMMONNAME ) ); //$NON-NLS-1$
        DEFAULT_ATTRIBUTES.put( "cn", new Integer( COMMONNAME ) ); //$NON-NLS-1$
        DEFAULT_ATTRIBUTES.put( "type", new Integer( TYPE ) ); //$NON-NLS-1$

        // The id aliases share the literal 61 and the uniquename aliases the literal 62, with no
        // named constant, so changing a code means editing every alias line.
        DEFAULT_SEARCHES.put( "id", new Integer( 61 ) ); //$NON-NLS-1$
        DEFAULT_SEARCHES.put( "guid", new Integer( 61 ) ); //$NON-NLS-1$
        DEFAULT_SEARCHES.put( "oid", new Integer( 61 ) ); //$NON-NLS-1$
        DEFAULT_SEARCHES.put( "uniquename", new Integer( 62 ) ); //$NON-NLS-1$
        DEFAULT_SEARCHES.put( "uname", new Integer( 62 ) ); //$NON-NLS-1$
        DEFAULT_SEARCHES.put( "un", new Integer( 62 ) ); //$NON-NLS-1$
        DEFAULT_SEARCHES.put( "commonname", new Integer( COMMONNAMEHAS ) ); //$NON-NLS-1$
        DEFAULT_SEARCHES.put( "cname", new Integer( COMMONNAMEHAS ) ); //$NON-NLS-1$
        DEFAULT_SEARCHES.put( "cn", new Integer( COMMONNAMEHAS ) ); //$NON-NLS-1$
        DEFAULT_SEARCHES.put( "commonnamehas", new Integer( COMMONNAMEHAS ) ); //$NON-NLS-1$
        DEFAULT_SEARCHES.put( "cnamehas", new Integer( COMMONNAMEHAS ) ); //$NON-NLS-1$
        DEFAULT_SEARCHES.put( "cnhas", new Integer( COMMONNAMEHAS ) ); //$NON-NLS-1$
        DEFAULT_SEARCHES.put( "commonnameis", new Integer( COMMONNAMEIS ) ); //$NON-NLS-1$
        DEFAULT_SEARCHES.put( "cnameis", new Integer( COMMONNAMEIS ) ); //$NON-NLS-1$
        DEFAULT_SEARCHES.put( "cnis", new Integer( COMMONNAMEIS ) ); //$NON-NLS-1$
        // "cn=" is a literal key that includes the equals sign, so the input must contain it to
        // reach COMMONNAMEIS.
        DEFAULT_SEARCHES.put( "cn=", new Integer( COMMONNAMEIS ) ); //$NON-NLS-1$

        DEFAULT_SELECTS.put( "root", new Integer( ROOT ) ); //$NON-NLS-1$
        DEFAULT_SELECTS.put( "top", new Integer( ROOT ) ); //$NON-NLS-1$
        DEFAULT_SELECTS.put( "r", new Integer( ROOT ) ); //$NON-NLS-1$
        DEFAULT_SELECTS.put( "t", new Integer( ROOT ) ); //$NON-NLS-1$
        DEFAULT_SELECTS.put( "parent", new Integer( PARENT ) ); //$NON-NLS-1$
        DEFAULT_SELECTS.put( "up", new Integer( PARENT ) ); //$NON-NLS-1$
        // Here "p" means parent, while the content attribute maps use "p" for allportlets; each
        // map is searched on its own, so both meanings hold.
        DEFAULT_SELECTS.put( "p", new Integer( PARENT ) ); //$NON-NLS-1$
        DEFAULT_SELECTS.put( "u", new Integer( PARENT ) ); //$NON-NLS-1$

        INDEX_ACTION.put( "find", new Integer( ACTION_FIND ) ); //$NON-NLS-1$
        INDEX_ACTION.put( "resolve", new Integer( ACTION_FIND ) ); //$NON-NLS-1$
        INDEX_ACTION.put( "select", new Integer( ACTION_SELECT ) ); //$NON-NLS-1$

        MOVE_STYLES.put( "to", new Integer( MOVETO ) ); //$NON-NLS-1$
        MOVE_STYLES.put( "by", new Integer( MOVEBY ) ); //$NON-NLS-1$

        // One Integer per truth value, 1 for true and 0 for false, is shared by every alias.
        Integer t = new Integer( 1 );
        Integer f = new Integer( 0 );
        BOOLEAN.put( "true", t ); //$NON-NLS-1$
        BOOLEAN.put( "1", t ); //$NON-NLS-1$
        BOOLEAN.put( "on", t ); //$NON-NLS-1$
        // "t" also means root in DEFAULT_SELECTS; the tables are separate, so there is no clash.
        BOOLEAN.put( "t", t ); //$NON-NLS-1$

        BOOLEAN.put( "false", f ); //$NON-NLS-1$
        BOOLEAN.put( "0", f ); //$NON-NLS-1$
        BOOLEAN.put( "off", f ); //$NON-NLS-1$
        BOOLEAN.put( "f", f ); //$NON-NLS-1$
    }
    
    /** Don't allow instances */
    protected DefaultKeywords() {}

    // setup

    public final static void addDefaultAttribs( Map kwmap )
    {
        // putAll overwrites any key the target already holds, so calling this after adding script
        // entries would replace same-named ones.
        kwmap.putAll( DEFAULT_ATTRIBUTES );
    }

    public final static void addAttrPosition( Map kwmap )
    {
        // Adds only to the given map; DEFAULT_ATTRIBUTES itself never holds position.
        kwmap.put( "position", new Integer( POSITION ) ); //$NON-NLS-1$
        kwmap.put( "pos", new Integer( POSITION ) ); //$NON-NLS-1$
    }

    public final static void addListLocale( Map kwmap )
    {
        kwmap.put( "locale", new Integer( LOCALE ) ); //$NON-NLS-1$
        kwmap.put( "locales", new Integer( LOCALE ) ); //$NON-NLS-1$
        kwmap.put( "loc", new Integer( LOCALE ) ); //$NON-NLS-1$
        kwmap.put( "locs", new Integer( LOCALE ) ); //$NON-NLS-1$
    }

    public final static void addListMarkup( Map kwmap )
    {
        kwmap.put( "markup", new Integer( MARKUP ) ); //$NON-NLS-1$
        kwmap.put( "markups", new Integer( MARKUP ) ); //$NON-NLS-1$
        kwmap.put( "mup", new Integer( MARKUP ) ); //$NON-NLS-1$
        kwmap.put( "mups", new Integer( MARKUP ) ); //$NON-NLS-1$
    }

    public final static void addListParameter( Map kwmap )
    {
        kwmap.put( "parameter", new Integer( PARAMETER ) ); //$NON-NLS-1$
        kwmap.put( "parm", new Integer( PARAMETER ) ); //$NON-NLS-1$
        kwmap.put( "pname", new Integer( PARAMETER ) ); //$NON-NLS-1$
        kwmap.put( "parameters", new Integer( PARAMETER ) ); //$NON-NLS-1$
    }

    public final static void addDefaultSearches( Map kwmap )
    {
        // The same overwrite rule applies as for addDefaultAttribs, which is why ContentKeywords
        // calls this before adding its own criteria.
        kwmap.putAll( DEFAULT_SEARCHES );
    }

    public final static void addDefaultSelects( Map kwmap )
    {
        // Copies the entries, unlike passing DEFAULT_SELECTS by reference, so later changes to the
        // target map stay separate from the shared table.
        kwmap.putAll( DEFAULT_SELECTS );
    }

    /**
     * Returns true when keyword equals expected ignoring case, so ("TO", "to") gives true. On a
     * mismatch it returns false, or, when force is set, raises the unknown-keyword message with
     * both words. expected must not be null; a null keyword counts as a mismatch because
     * equalsIgnoreCase(null) is false.
     */
    public final static boolean checkKeyword( String keyword, String expected, boolean force )
        throws UsageException
    {
        boolean rc = true;
        if( !expected.equalsIgnoreCase( keyword ) )
        {
            if( force )
            {
                Object oa[] = { keyword, expected };
                UsageException.throwNew( ClientMessagesRepl.MSG_ID_UNKNOWN_KEYWORD_2, oa,
                                         "EJPXD0053E" ); //$NON-NLS-1$
            }
            else
                rc = false;
        }
        
        return rc;
    }
}
