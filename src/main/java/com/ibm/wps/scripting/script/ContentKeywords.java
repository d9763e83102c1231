/*
 * Builds the content script's keyword tables, each mapping lowercase keywords and their aliases to
 * Integer codes, and the single Mapper instance MAPPER that resolves user input through them.
 * MAPPER is built with references to the map objects before the static initializer fills them, so
 * the mapper sees the filled contents. Lookups go through KeywordMapper.mapKeyword, which
 * lowercases the input and, on the first unknown keyword, stores the list of known keys back into
 * the map it searched. mapShareable compares strings directly and uses no table.
 */
package com.ibm.wps.scripting.script;

import com.ibm.wps.scripting.shell.ClientMessagesRepl;
import com.ibm.wps.scripting.shell.UsageException;

import java.util.HashMap;
import java.util.Map;

/**
 * This object contains mappings for the CONTENT script.
 */
final class ContentKeywords
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005" +
    " - All Rights reserved. US Government Users Restricted Rights" +
    " - Use, duplication or disclosure restricted by GSA ADP Schedule" +
    " Contract with Example Corp."; //$NON-NLS-1$ 

    // cache attribute mnemonics
    private final static int CACHESCOPE                     = 600;
    /**
     * The cache codes 600 and 601 share the get and set maps with codes 101 to 112 and
     * DefaultKeywords' 1 to 5, so any new attribute code must differ from all of them.
     */
    private final static int CACHEEXPIRATION                = 601;

    // get/set attribute mnemonics
    private final static int THEME                          = 101;
    private final static int THEMENAME                      = 102;
    private final static int SHAREABLE                      = 103;
    private final static int SCOPE                          = 104;
    /**
     * CACHESCOPE1 and CACHEEXPIRATION1 hold the same values as CACHESCOPE and CACHEEXPIRATION; the
     * get map is filled with these and the set map with the others, so both maps return 600 and
     * 601 for the cache keywords.
     */
    private final static int CACHESCOPE1                    = 600;
    private final static int CACHEEXPIRATION1               = 601;
    private final static int ALLPORTLETS                    = 112;

    /**
     * GET_ATTR_MAP accepts every SET_ATTR_MAP key and more: it starts as a copy of the set map and
     * then gains the default attributes, position, themename and scope, which can be read but not
     * set.
     */
    private final static Map GET_ATTR_MAP                   = new HashMap();
    private final static Map SET_ATTR_MAP                   = new HashMap();

    // list mnemonics
    private final static int ALLOWEDPORTLET                 = 24;

    /**
     * Holds DefaultKeywords' locale, markup and parameter codes 21 to 23 next to ALLOWEDPORTLET
     * 24, so a new content list code must avoid that range.
     */
    private final static Map LIST_MAP                       = new HashMap();

    // search type mnemonics
    private final static int ANY_ALL                        = 0;
    /**
     * LABEL, PAGE and EXTERNALURL are used both as search source types and as create types, so one
     * code names the same object kind in either map.
     */
    private final static int LABEL                          = 14;
    private final static int PAGE                           = 11;
    private final static int EXTERNALURL                    = 12;
    private final static int INTERNALURL                    = 13;
    private final static int URL                            = 15;

    private final static Map SEARCH_TYPE_MAP                = new HashMap();

    // search criteria mnemonics
    private final static int THEMEID                        = 161;

    /**
     * Starts with DefaultKeywords' search criteria; theme and themeid map to 161 here, not to the
     * 101 they give in the attribute maps, because each map's codes are read on their own.
     */
    private final static Map CRITERIA_MAP                   = new HashMap();

    // create mnemonics

    private final static Map CREATE_TYPE_MAP                = new HashMap();

    // primary keys for command default keywords
    private final static int SHARED                         = 1;
    /**
     * These flag codes are read only through CREATE_FLAGS_MAP in mapCreateFlag; the values 1 to 4
     * repeat codes from other maps without conflict, since each map is consulted separately.
     */
    private final static int NONSHARED                      = 2;
    private final static int PRIVATE                        = 3;
    private final static int PUBLIC                         = 4;

    /**
     * Not passed to the KeywordMapper constructor; mapCreateFlag hands it to mapKeyword directly.
     */
    private final static Map CREATE_FLAGS_MAP               = new HashMap();

    /**
     * Mapping implementation.
     */
    public static class Mapper extends KeywordMapper
    {
        /**
         * Private so MAPPER stays the only instance; the enclosing class can still call it.
         */
        private Mapper()
        {
            // Passes the map objects themselves, not copies: KeywordMapper keeps the references,
            // so the later puts in the static block are visible to it, and DEFAULT_SELECTS is
            // shared with DefaultKeywords, so an unknown select keyword caches its key list inside
            // that shared map.
            super( GET_ATTR_MAP, SET_ATTR_MAP, LIST_MAP, SEARCH_TYPE_MAP, 
                   CRITERIA_MAP, DefaultKeywords.DEFAULT_SELECTS, CREATE_TYPE_MAP );
        }
        
        /** Retrieves a value of shareability. */
        public final String mapShareable( String attr, String flag ) throws UsageException
        {
            // Comparison ignores case, so "S" or "NonShared" match; flag must not be null, since
            // calling equalsIgnoreCase on null throws NullPointerException. The returned spelling
            // "non-shared" differs from the accepted input "nonshared".
            if(flag.equalsIgnoreCase( "shared" ) || flag.equalsIgnoreCase( "s" ) )//$NON-NLS-1$ //$NON-NLS-2$
                return "shared"; //$NON-NLS-1$
            else if(flag.equalsIgnoreCase( "nonshared" ) || flag.equalsIgnoreCase( "ns" ) )//$NON-NLS-1$ //$NON-NLS-2$
                return "non-shared"; //$NON-NLS-1$
            else
            {
                // The accepted spellings are fixed text here rather than read from a table, so
                // adding a spelling above means editing this list too.
                String namelist = "shared s nonshared ns"; //$NON-NLS-1$
                Object oa[] = { attr, namelist };
                UsageException.throwNew( ClientMessagesRepl.MSG_ID_UNKNOWN_KEYWORD_2, oa,
                                         "EJPXD0053E" ); //$NON-NLS-1$
                // Needed because the compiler treats throwNew as an ordinary call; a caller gets
                // null only if throwNew returns normally.
                return null;
            }
        }

        /** Maps a create object flag to the corresponding keyword key. */
        public final int mapCreateFlag( String flag ) throws UsageException
        {
            // A null or empty flag raises the missing-flag message; otherwise the flag is
            // lowercased and looked up, so "PRIV" becomes "priv" and returns 3 (PRIVATE). An
            // unknown flag raises the unknown-flag message with the list of known flags.
            return mapKeyword( flag, CREATE_FLAGS_MAP,
                               ClientMessagesRepl.MSG_ID_MISSING_FLAG_0, "EJPXD0041E", //$NON-NLS-1$
                               ClientMessagesRepl.MSG_ID_UNKNOWN_FLAG_2, "EJPXD0042E" ); //$NON-NLS-1$
        }
    }

    /**
     * Must stay after the map field declarations: placed before them, it would pass null maps to
     * the constructor.
     */
    public final static Mapper MAPPER = new Mapper();

    static
    {
        // Keys must be lowercase because mapKeyword lowercases the input before calling get; a
        // mixed-case key here could never match.
        SET_ATTR_MAP.put( "theme", new Integer( THEME ) ); //$NON-NLS-1$
        SET_ATTR_MAP.put( "themeid", new Integer( THEME ) ); //$NON-NLS-1$
        SET_ATTR_MAP.put( "cachescope", new Integer( CACHESCOPE ) ); //$NON-NLS-1$
        SET_ATTR_MAP.put( "cs", new Integer( CACHESCOPE ) ); //$NON-NLS-1$
        SET_ATTR_MAP.put( "cacheexpiration", new Integer( CACHEEXPIRATION ) ); //$NON-NLS-1$
        SET_ATTR_MAP.put( "cacheexp", new Integer( CACHEEXPIRATION ) ); //$NON-NLS-1$
        SET_ATTR_MAP.put( "cexp", new Integer( CACHEEXPIRATION ) ); //$NON-NLS-1$
        SET_ATTR_MAP.put( "shareable", new Integer( SHAREABLE ) ); //$NON-NLS-1$
        SET_ATTR_MAP.put( "allportlets", new Integer( ALLPORTLETS ) ); //$NON-NLS-1$
        SET_ATTR_MAP.put( "p", new Integer( ALLPORTLETS ) ); //$NON-NLS-1$

        // Copied before any get-only entries are added, so the later puts override the copied
        // values for keys both maps share.
        GET_ATTR_MAP.putAll( SET_ATTR_MAP );
        DefaultKeywords.addDefaultAttribs( GET_ATTR_MAP );
        DefaultKeywords.addAttrPosition( GET_ATTR_MAP );
        GET_ATTR_MAP.put( "themename", new Integer( THEMENAME ) ); //$NON-NLS-1$
        // Replaces the copied cache entries with CACHESCOPE1 and CACHEEXPIRATION1, whose equal
        // values keep the results at 600 and 601.
        GET_ATTR_MAP.put( "cachescope", new Integer( CACHESCOPE1 ) ); //$NON-NLS-1$
        GET_ATTR_MAP.put( "cs", new Integer( CACHESCOPE1 ) ); //$NON-NLS-1$
        GET_ATTR_MAP.put( "cacheexpiration", new Integer( CACHEEXPIRATION1 ) ); //$NON-NLS-1$
        GET_ATTR_MAP.put( "cacheexp", new Integer( CACHEEXPIRATION1 ) ); //$NON-NLS-1$
        GET_ATTR_MAP.put( "scope", new Integer( SCOPE ) ); //$NON-NLS-1$

        // The default list keywords go in first; none of them collides with the allowedportlets
        // aliases, so the order does not change any result.
        DefaultKeywords.addListLocale( LIST_MAP );
        DefaultKeywords.addListMarkup( LIST_MAP );
        DefaultKeywords.addListParameter( LIST_MAP );
        LIST_MAP.put( "allowedportlets", new Integer( ALLOWEDPORTLET ) ); //$NON-NLS-1$
        LIST_MAP.put( "ap", new Integer( ALLOWEDPORTLET ) ); //$NON-NLS-1$
        LIST_MAP.put( "allowed", new Integer( ALLOWEDPORTLET ) ); //$NON-NLS-1$

        SEARCH_TYPE_MAP.put( "any", new Integer( ANY_ALL ) ); //$NON-NLS-1$
        SEARCH_TYPE_MAP.put( "all", new Integer( ANY_ALL ) ); //$NON-NLS-1$
        SEARCH_TYPE_MAP.put( "label", new Integer( LABEL ) ); //$NON-NLS-1$
        SEARCH_TYPE_MAP.put( "labels", new Integer( LABEL ) ); //$NON-NLS-1$
        SEARCH_TYPE_MAP.put( "page", new Integer( PAGE ) ); //$NON-NLS-1$
        SEARCH_TYPE_MAP.put( "pages", new Integer( PAGE ) ); //$NON-NLS-1$
        SEARCH_TYPE_MAP.put( "composition", new Integer( PAGE ) ); //$NON-NLS-1$
        SEARCH_TYPE_MAP.put( "compositions", new Integer( PAGE ) ); //$NON-NLS-1$
        SEARCH_TYPE_MAP.put( "comp", new Integer( PAGE ) ); //$NON-NLS-1$
        SEARCH_TYPE_MAP.put( "internalurl", new Integer( INTERNALURL ) ); //$NON-NLS-1$
        SEARCH_TYPE_MAP.put( "internalurls", new Integer( INTERNALURL ) ); //$NON-NLS-1$
        SEARCH_TYPE_MAP.put( "iurl", new Integer( INTERNALURL ) ); //$NON-NLS-1$
        SEARCH_TYPE_MAP.put( "iurls", new Integer( INTERNALURL ) ); //$NON-NLS-1$
        SEARCH_TYPE_MAP.put( "externalurl", new Integer( EXTERNALURL ) ); //$NON-NLS-1$
        SEARCH_TYPE_MAP.put( "externalurls", new Integer( EXTERNALURL ) ); //$NON-NLS-1$
        SEARCH_TYPE_MAP.put( "xurl", new Integer( EXTERNALURL ) ); //$NON-NLS-1$
        SEARCH_TYPE_MAP.put( "xurls", new Integer( EXTERNALURL ) ); //$NON-NLS-1$
        SEARCH_TYPE_MAP.put( "eurl", new Integer( EXTERNALURL ) ); //$NON-NLS-1$
        SEARCH_TYPE_MAP.put( "eurls", new Integer( EXTERNALURL ) ); //$NON-NLS-1$
        // url, urls, anyurl and allurls all give 15, a code separate from the internal (13) and
        // external (12) URL types.
        SEARCH_TYPE_MAP.put( "url", new Integer( URL ) ); //$NON-NLS-1$
        SEARCH_TYPE_MAP.put( "urls", new Integer( URL ) ); //$NON-NLS-1$
        SEARCH_TYPE_MAP.put( "anyurl", new Integer( URL ) ); //$NON-NLS-1$
        SEARCH_TYPE_MAP.put( "allurls", new Integer( URL ) ); //$NON-NLS-1$

        // Default criteria come first; theme and themeid are then added without overlapping any
        // default key.
        DefaultKeywords.addDefaultSearches( CRITERIA_MAP );
        CRITERIA_MAP.put( "theme", new Integer( THEMEID ) ); //$NON-NLS-1$
        CRITERIA_MAP.put( "themeid", new Integer( THEMEID ) ); //$NON-NLS-1$

        // Create types reuse the search type codes but accept only singular spellings; internal
        // URLs, plain URL and any or all raise the unknown-type message here.
        CREATE_TYPE_MAP.put( "label", new Integer( LABEL ) ); //$NON-NLS-1$
        CREATE_TYPE_MAP.put( "page", new Integer( PAGE ) ); //$NON-NLS-1$
        CREATE_TYPE_MAP.put( "composition", new Integer( PAGE ) ); //$NON-NLS-1$
        CREATE_TYPE_MAP.put( "comp", new Integer( PAGE ) ); //$NON-NLS-1$
        CREATE_TYPE_MAP.put( "externalurl", new Integer( EXTERNALURL ) ); //$NON-NLS-1$
        CREATE_TYPE_MAP.put( "xurl", new Integer( EXTERNALURL ) ); //$NON-NLS-1$
        CREATE_TYPE_MAP.put( "eurl", new Integer( EXTERNALURL ) ); //$NON-NLS-1$

        // These spellings overlap those accepted by mapShareable, but here they yield codes 1 and
        // 2 rather than strings.
        CREATE_FLAGS_MAP.put( "shared", new Integer( SHARED ) ); //$NON-NLS-1$
        CREATE_FLAGS_MAP.put( "s", new Integer( SHARED ) ); //$NON-NLS-1$
        CREATE_FLAGS_MAP.put( "nonshared", new Integer( NONSHARED ) ); //$NON-NLS-1$
        CREATE_FLAGS_MAP.put( "ns", new Integer( NONSHARED ) ); //$NON-NLS-1$
        CREATE_FLAGS_MAP.put( "private", new Integer( PRIVATE ) ); //$NON-NLS-1$
        CREATE_FLAGS_MAP.put( "priv", new Integer( PRIVATE ) ); //$NON-NLS-1$
        CREATE_FLAGS_MAP.put( "public", new Integer( PUBLIC ) ); //$NON-NLS-1$
        CREATE_FLAGS_MAP.put( "pub", new Integer( PUBLIC ) ); //$NON-NLS-1$
    }

    /** Don't allow instances */
    private ContentKeywords() {}
}
