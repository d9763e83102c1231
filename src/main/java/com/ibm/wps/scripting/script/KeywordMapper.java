package com.ibm.wps.scripting.script;

import com.ibm.wps.scripting.shell.ClientMessageCodeRepl;
import com.ibm.wps.scripting.shell.ClientMessagesRepl;
import com.ibm.wps.scripting.shell.UsageException;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * This object allows mapping of keywords. It uses several maps to look up a keyword
 * in order to retrieve its numeric representation. Subclasses can provide maps for
 * different segments of the keywords.
 */
class KeywordMapper
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005" +
    " - All Rights reserved. US Government Users Restricted Rights" +
    " - Use, duplication or disclosure restricted by GSA ADP Schedule" +
    " Contract with Example Corp."; //$NON-NLS-1$ 

    /** Key under which the cached list of known keywords is stored in a keyword map. */
    private static final Object KEYWORD_LIST_KEY   = new Object();

    /** Stores a mapping to retrieve values for get attributes. */
    private final Map get_attr_map;
    
    /** Stores a mapping to retrieve values for set attributes. */
    private final Map set_attr_map;
    
    /** Stores a mapping to retrieve values for list attributes. */
    private final Map list_map;
    
    /** Stores a mapping to retrieve values for search source types. */
    private final Map search_type_map;
    
    /** Stores a mapping to retrieve values for search criteria. */
    private final Map search_criteria_map;
    
    /** Stores a mapping to retrieve values for select commands. */
    private final Map select_map;
    
    /** Stores a mapping to retrieve values for create types. */
    private final Map create_type_map;
    
    /** Creates a new instance of this class. */
    KeywordMapper( Map getAttrMap, Map setAttrMap, Map listMap, Map searchTypeMap,
                   Map searchCriteriaMap, Map selectMap, Map createTypeMap )
    {
        // The maps are kept by reference, not copied. mapKeyword may later write a cached keyword
        // list into them.
        get_attr_map = getAttrMap;
        set_attr_map = setAttrMap;
        list_map = listMap;
        search_type_map = searchTypeMap;
        search_criteria_map = searchCriteriaMap;
        select_map = selectMap;
        create_type_map = createTypeMap;
    }

    /**
     * Maps an attribute name to its corresponding numeric representation.
     * 
     * @param name
     *            the attribute name.
     * @param write
     *            whether or not this attribute is settable.
     * @throws UsageException
     *             if the attribute is not found.
     * @return the corresponding numeric representation for the attribute.
     */
    protected final int mapAttribute( String name, boolean write ) throws UsageException
    {
        // Settable attributes are looked up in the set map and all others in the get map. Both
        // share the same messages.
        return mapKeyword( name, ( write ) ? set_attr_map : get_attr_map,
                           ClientMessagesRepl.MSG_ID_MISSING_ATTR_0, "EJPXD0026E", //$NON-NLS-1$
                           ClientMessagesRepl.MSG_ID_UNKNOWN_ATTR_2, "EJPXD0027E" ); //$NON-NLS-1$
    }

    /**
     * Maps a list mnemonic name to its corresponding numeric representation.
     * 
     * @param name
     *            the list mnemonic name.
     * @throws UsageException
     *             if the list mnemonic is not found.
     * @return the corresponding numeric representation for the list mnemonic.
     */
    protected final int mapList( String name ) throws UsageException
    {
        return mapKeyword( name, list_map, ClientMessagesRepl.MSG_ID_MISSING_LIST_0,
                           "EJPXD0033E", ClientMessagesRepl.MSG_ID_UNKNOWN_LIST_2, "EJPXD0034E" ); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Maps a search type name to its corresponding numeric representation.
     * 
     * @param name
     *            the search type name.
     * @throws UsageException
     *             if search source type is not found.
     * @return the corresponding numeric representation for the search source type.
     */
    protected final int mapSearchType( String name ) throws UsageException
    {
        return mapKeyword( name, search_type_map, ClientMessagesRepl.MSG_ID_MISSING_TYPE_0,
                           "EJPXD0035E", ClientMessagesRepl.MSG_ID_UNKNOWN_TYPE_2, "EJPXD0036E" ); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Maps a search criteria to its corresponding numeric representation.
     * 
     * @param name
     *            the search criteria type name.
     * @throws UsageException
     *             if search criteria is not found.
     * @return the corresponding numeric representation for the search criteria.
     */
    protected final int mapSearchCriteria( String name ) throws UsageException
    {
        return mapKeyword( name, search_criteria_map,
                           ClientMessagesRepl.MSG_ID_MISSING_CRITERIA_0, "EJPXD0037E", //$NON-NLS-1$
                           ClientMessagesRepl.MSG_ID_UNKNOWN_CRITERIA_2, "EJPXD0038E" ); //$NON-NLS-1$
    }

    /**
     * Maps a select command to its corresponding numeric representation.
     * 
     * @param name
     *            the select command name.
     * @throws UsageException
     *             if select command is not found.
     * @return the corresponding numeric representation for the select command.
     */
    protected final int mapSelect( String name ) throws UsageException
    {
        return mapKeyword( name, select_map, ClientMessagesRepl.MSG_ID_MISSING_SELECT_0,
                           "EJPXD0022E", ClientMessagesRepl.MSG_ID_UNKNOWN_SELECT_2, //$NON-NLS-1$ 
                           "EJPXD0023E" ); //$NON-NLS-1$ 
    }

    /**
     * Maps a create type to its corresponding numeric representation.
     * 
     * @param name
     *            the create type name.
     * @throws UsageException
     *             if create type is not found.
     * @return the corresponding numeric representation for the create type.
     */
    protected final int mapCreateType( String name ) throws UsageException
    {
        // Create types reuse the search type messages and feedback ids.
        return mapKeyword( name, create_type_map, ClientMessagesRepl.MSG_ID_MISSING_TYPE_0,
                           "EJPXD0035E", ClientMessagesRepl.MSG_ID_UNKNOWN_TYPE_2, //$NON-NLS-1$ 
                           "EJPXD0036E" ); //$NON-NLS-1$
    }

    /**
     * Maps a name to its corresponding numeric representation using a given keyword map.
     * 
     * @param name
     *            the name.
     * @param kwmap
     *            the keyword map to use.
     * @param mid1
     *            the {@link ClientMessageCodeRepl} for missing mnemonics.
     * @param fbm1
     *            the corresponding feedback message id.
     * @param mid2
     *            the {@link ClientMessageCodeRepl} for unrecognized mnemonics.
     * @param fbm2
     *            the corresponding feedback message id.
     * @throws UsageException
     *             if name is not found.
     * @return the corresponding numeric representation for the name.
     */
    protected static final int mapKeyword( String name, Map kwmap, ClientMessageCodeRepl mid1,
                                       String fbm1, ClientMessageCodeRepl mid2, String fbm2 )
        throws UsageException
    {
        // A null or empty name raises the missing-keyword message.
        if( name == null || name.length() < 1 )
            UsageException.throwNew( mid1, null, fbm1 );

        // The name is lower-cased before lookup, so every key in a keyword map must be stored in
        // lower case to be found.
        Integer c = (Integer) kwmap.get( name.toLowerCase() );
        if( c == null )
        {
            // The cached list sits under a private Object key that no String name can equal, so it
            // never turns up as a match.
            String namelist = (String) kwmap.get( KEYWORD_LIST_KEY );
            if (namelist == null) {
                namelist = Util.listKeys( kwmap.keySet() );
                // The key set is read before the marker is inserted, so the marker is not part of
                // the list. Keywords added to the map after this first failure are missing from
                // the cached list.
                kwmap.put( KEYWORD_LIST_KEY, Util.listKeys( kwmap.keySet() ) );
            }

            Object oa[] = { name, namelist };
            UsageException.throwNew( mid2, oa, fbm2 );
        }

        return c.intValue();
    }

    
    
    /**
     * Maps the parameter <code>aKeyword</code> to a corresponding name of an action set. 
     * For mapping action sets to keywords, use the method {@link #mapKeywordByActionSet}.
     * 
     * @param aKeyword
     *            the keyword, must not be <code>null</code>.
     * @param aMapping
     *            the keyword map to use, must not be <code>null</code>.
     * @param aAvailableActionSets
     *            the names of the available action sets, must not be <code>null</code>.
     * @param mid1
     *            the {@link ClientMessageCodeRepl} for missing mnemonics.
     * @param fbm1
     *            the corresponding feedback message id.
     * @param mid2
     *            the {@link ClientMessageCodeRepl} for unrecognized mnemonics.
     * @param fbm2
     *            the corresponding feedback message id.
     * @return the corresponding name for the keyword.
     * @throws UsageException
     *             if keyword is not found in the given keyword map.
     */
    protected static final String mapActionSetByKeyword( String aKeyword, Map aMapping, Set aAvailableActionSets, ClientMessageCodeRepl mid1,
        String fbm1, ClientMessageCodeRepl mid2, String fbm2 )
        throws UsageException
    {
        if( aKeyword == null || aKeyword.length() < 1 )
            UsageException.throwNew( mid1, null, fbm1 );

        // try first, if there is a direct mapping
        String keyword = aKeyword.toLowerCase();
        // A direct entry in aMapping wins; its value is the action set name.
        String actionSetName = (String) aMapping.get( aKeyword.toLowerCase() );
        
        // otherwise, and if possible, get action set by the mapping -> default keywords
        Iterator iter = aAvailableActionSets.iterator();
        // Otherwise, the first available action set whose derived keyword equals the keyword,
        // ignoring case, is taken. If two sets derive the same keyword, the set's iteration order decides
        // which one wins.
        while( iter.hasNext() && actionSetName == null ) {            
            String actionSetCandidate = (String) iter.next();
            if ( keyword.equalsIgnoreCase( mapKeywordByActionSet( actionSetCandidate ) ) ) {
                actionSetName = actionSetCandidate;
            }  
        } 

        if ( actionSetName == null ) {
            String namelist = (String) aMapping.get( KEYWORD_LIST_KEY );
            if ( namelist == null ) {
                // The keys are copied so that adding the derived keywords does not change
                // aMapping.
                HashSet keysSet = new HashSet( aMapping.keySet() );
                Iterator iter2 = aAvailableActionSets.iterator();
                while( iter2.hasNext() ) {            
                    keysSet.add( mapKeywordByActionSet( (String) iter2.next() ) );
                }
                namelist = Util.listKeys( keysSet );
                // The list cached here mixes direct keys and derived keywords and is written into
                // aMapping, so that map must be mutable.
                aMapping.put( KEYWORD_LIST_KEY, namelist );
            }

            Object oa[] = { aKeyword, namelist };
            UsageException.throwNew( mid2, oa, fbm2 );
        }

        return actionSetName;
    }
    

    /** The set of allowed chars for keywords. */    
    private static final String iAllowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_"; //$NON-NLS-1$    

    /** Replacement char to ensure safe keywords. */        
	private static final char iReplacementChar = '_';    

	/** Blank char which is allowed in action set names, but not in keywords. */        
	private static final char iBlankChar = ' ';    
    
    /**
     * This helper method maps the name of an action set to a "scripting keyword". 
     * Action set names might contain a space char and might therefore not be used 
     * as scripting keywords. The returned mapped scripting keyword consists of the same 
     * characters as the action set name except that spaces are dropped and every other 
     * character not allowed in keywords is replaced by an underscore.
     * 
     * @param aName
     *            the action set name, must not be <code>null</code>.
     * @return the corresponding scripting keyword.
     */
    protected static final String mapKeywordByActionSet( String aName )
    {
        // Spaces are dropped, and any character outside ASCII letters, digits and underscore
        // becomes an underscore: "My Set-1" yields "MySet_1". An empty name gives an empty
        // keyword.
        StringBuffer sbuf = new StringBuffer( aName.length() );
        char chars[] = aName.toCharArray();
        
        for ( int n = 0; n < aName.length(); n++ ) {
            if (chars[ n ] != iBlankChar) {
	            if (iAllowedChars.indexOf( chars[ n ] ) < 0 ) {
	                sbuf.append( iReplacementChar );
	            } else {
	                sbuf.append( chars[ n ] );
	            }
        	}
        }
        return sbuf.toString();
    }
}
