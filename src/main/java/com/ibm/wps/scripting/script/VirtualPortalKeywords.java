package com.ibm.wps.scripting.script;

import java.util.HashMap;
import java.util.Map;

/**
 * <P>VirtualPortalKeywords defines the keywords allowed on the VirtualPortal scripting object.</P>
 */

final
class VirtualPortalKeywords
{
    public static final String
    COPYRIGHT =
        "Licensed Materials - Property of Example Corp, "
       +"5724-E76, 5724-E77, and 5655-M44, "
       +"(C) Copyright Example Corp. 2001, 2005 "
       +"- All Rights reserved."
       +" US Government Users Restricted Rights"
       +" - Use, duplication or disclosure restricted"
       +" by GSA ADP Schedule Contract with Example Corp.";

    // Attribute keys used with the keyword mapper.

    public static final int
    ATTR_ID
    = 2;

    public static final int
    ATTR_UNIQ_NAME
    = 3;

    public static final int
    ATTR_LPID
    = 701;

    public static final int
    ATTR_REALM
    = 702;

    // Create type keys

    public static final int
    TYPE_VP
    = 700;

    /**
     * The keyword mapper for the VirtualPortal bean. The null arguments are maps this object does
     * not support.
     */
    public static class
    Mapper
    extends KeywordMapper
    {
        /**
         * This reads the static maps below. MAPPER must stay declared after them, because static
         * initializers run in source order and the maps would otherwise arrive here as null.
         */
        private Mapper()
        {
            super(GET_ATTR_MAP,
                  SET_ATTR_MAP,
                  LIST_MAP,null,
                  null,null,
                  CREATE_TYPE_MAP);
        }
    }

    // Gettable attribute map.

    private static
    final Map
    GET_ATTR_MAP
    = new HashMap();

    private static
    final Map
    SET_ATTR_MAP
    = new HashMap();

    // Establish the keyword aliases

    static{
        // Settable attributes

        final Map sm = SET_ATTR_MAP;

        sm.put("realm",
            new Integer(ATTR_REALM));

        sm.put("realm",
            new Integer(ATTR_REALM));

        // "uniquename", "uname" and "un" are aliases for the same key.
        sm.put("uniquename",
            new Integer(ATTR_UNIQ_NAME));

        sm.put("uname",
            new Integer(ATTR_UNIQ_NAME));

        sm.put("un",
            new Integer(ATTR_UNIQ_NAME));

        // Gettable attributes

        final Map gm = GET_ATTR_MAP;

        // Copying the settable names first makes every settable key gettable too. The copy must
        // follow the block above.
        gm.putAll(sm);

        gm.put("id",
            new Integer(ATTR_ID));

        gm.put("guid",
            new Integer(ATTR_ID));

        gm.put("oid",
            new Integer(ATTR_ID));

        // "id" and "lpid" are only gettable, so setAttribute never sees them.
        gm.put("lpid",
            new Integer(ATTR_LPID));
    }

    // List map + aliases

    private static final Map
    LIST_MAP
    = new HashMap();

    // Establish the keyword aliases

    static{
        // Establish supported sub-list names.

        DefaultKeywords.addListLocale(LIST_MAP);
    }

    // Create type map

    private static final Map
    CREATE_TYPE_MAP
    = new HashMap();
    static{
        final Map cm =  CREATE_TYPE_MAP;
        // "virtualportal" and "vp" both map to the single create type.
        cm.put("virtualportal",
                new Integer(TYPE_VP));

        cm.put("vp",
                new Integer(TYPE_VP));
    }

    // The keyword map itself; built after the maps above are filled.
    public static final Mapper
    MAPPER = new Mapper();

    /**
     * This class only holds constants and the mapper, so it is never instantiated.
     */
    private
    VirtualPortalKeywords()
    {
    }
}
