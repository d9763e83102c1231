package com.ibm.wps.scripting.script;

import com.ibm.wps.scripting.shell.ClientMessagesRepl;
import com.ibm.wps.scripting.shell.UsageException;

import java.util.HashMap;
import java.util.Map;

/**
ThemeSkinBean Keywords and Command Line Keywords.
All keywords contained within this class MUST BE LOWERCASE.
<p>
This class provides the keyword maps via static constants, and not in a
localized resource bundle.
<p>
This class also implements inner class {@link Mapper} to help convert
synonyms and other forms of a keyword to their one "true" representation.
*/

final class ThemeSkinKeywords
{
  public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Only GET_ATTR_MAP is filled at its declaration; the other three maps are built in the static
   * block below.
   */
  private static final Map GET_ATTR_MAP = new HashMap();
  private static final Map TYPE_MAP;
  private static final Map SEARCH_MAP;
  private static final Map GLOBAL_LIST_MAP;

  /**
   * This block must stay above the one that creates MAPPER. Static initializers run in text order,
   * and the Mapper constructor reads these maps.
   */
  static
  { // Establish the mapping between synonyms and "true" constant values.
    // Per this class's notice, the entries MUST BE ALL LOWERCASE.
    // **

    DefaultKeywords.addDefaultAttribs( GET_ATTR_MAP );

    // The names permitted for the Types: 1 is theme, 2 is skin.

    TYPE_MAP = new HashMap();

    // Values 1 and 2 must match the node type cases in ThemeSkinImpl.executeSearch.
    TYPE_MAP.put( "theme", new Integer( 1 ) );
    TYPE_MAP.put( "themes", new Integer( 1 ) );

    TYPE_MAP.put( "skin", new Integer( 2 ) );
    TYPE_MAP.put( "skins", new Integer( 2 ) );

    // The names permitted for search types.

    SEARCH_MAP = new HashMap();
    DefaultKeywords.addDefaultSearches( SEARCH_MAP );

    // The names permitted for the *global* list types:
    // 430 lists theme names, 431 lists skin names.

    GLOBAL_LIST_MAP = new HashMap();

    // Values 430 and 431 must match the cases in ThemeSkinHandling.getList. Keys must be
    // lowercase, per the class notice.
    GLOBAL_LIST_MAP.put( "themename", new Integer( 430 ) );
    GLOBAL_LIST_MAP.put( "themenames", new Integer( 430 ) );
    // "theme" and "themes" also appear in TYPE_MAP. This separate map gives them a list meaning
    // without clashing with the type meaning.
    GLOBAL_LIST_MAP.put( "theme", new Integer( 430 ) );
    GLOBAL_LIST_MAP.put( "themes", new Integer( 430 ) );

    GLOBAL_LIST_MAP.put( "skinname", new Integer( 431 ) );
    GLOBAL_LIST_MAP.put( "skinnames", new Integer( 431 ) );
    GLOBAL_LIST_MAP.put( "skin", new Integer( 431 ) );
    GLOBAL_LIST_MAP.put( "skins", new Integer( 431 ) );

  }

  /**
  Provide services for mapping Strings representing properties,
  methods, etc., to int constants.
  */

  public static class Mapper
  extends KeywordMapper
  {
    /**
     * Private, so MAPPER is the only instance.
     */
    private Mapper()
    { // Provide the maps used by this Bean.

      super( GET_ATTR_MAP,
              null,
              null,
              TYPE_MAP,
              SEARCH_MAP,
              null,
              null );
    }

    /**
    Map a global list type, using the included static
    maps.
    @param     name general keyword produced by the user.
    @return    mapped keyword value.
    @throws    UsageException if null value or unknown.
    */
    public final int mapGlobalList
    ( String name )
    throws UsageException
    { return( mapKeyword( name, GLOBAL_LIST_MAP,
       ClientMessagesRepl.MSG_ID_MISSING_LIST_0, "EJPXD0033E",
       ClientMessagesRepl.MSG_ID_UNKNOWN_LIST_2, "EJPXD0034E" ) );
    }
  }

  // Declare the Mapper that actually stores the maps
  // and provides services to perform the mapping.
  public static final Mapper MAPPER;

  /**
   * Runs after the block above. Moved earlier, it would hand the Mapper null TYPE_MAP, SEARCH_MAP
   * and GLOBAL_LIST_MAP references.
   */
  static
  { MAPPER = new Mapper(); }

  // Do not provide an instance.

  private ThemeSkinKeywords()
  {}

}
