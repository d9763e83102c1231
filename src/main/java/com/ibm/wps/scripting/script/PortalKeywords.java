/*
 * Maps cache-scope keywords to numeric scope codes through the shared KeywordMapper, handing it
 * the message ids for a missing or an unknown keyword. The table is built once in a static block,
 * and callers use the single MAPPER instance.
 */
package com.ibm.wps.scripting.script;

import com.ibm.wps.scripting.shell.ClientMessagesRepl;
import com.ibm.wps.scripting.shell.UsageException;

import java.util.HashMap;
import java.util.Map;

/**
    Keyword resolution for keywords belonging to the portal
    keyword domain.
*/

final class PortalKeywords {

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    // cache scope keywords: 93 is the client scope, 117 the server scope
    private final static Map CACHE_SCOPE_MAP=new HashMap();
    static {
        // "client", "local" and "all" are aliases for the same client code, so any of them gives
        // 93.
        CACHE_SCOPE_MAP.put("client",new Integer(93));
        CACHE_SCOPE_MAP.put("local",new Integer(93));
        CACHE_SCOPE_MAP.put("all",new Integer(93));
        // "server" and "remote" both give 117, so a lookup of "remote" returns 117.
        CACHE_SCOPE_MAP.put("server",new Integer(117));
        CACHE_SCOPE_MAP.put("remote",new Integer(117));
    }

    public static class Mapper {
        /**
         * Looks s up in CACHE_SCOPE_MAP and returns the mapped int; the message ids and fallback
         * codes cover a missing or an unrecognised keyword.
         */
        public final int mapCacheScope(String s) throws UsageException {
            return KeywordMapper.mapKeyword(
                s,
                CACHE_SCOPE_MAP,
                ClientMessagesRepl.MSG_ID_MISSING_CACHE_SCOPE_0,
                "EJPXD0043E",
                ClientMessagesRepl.MSG_ID_UNKNOWN_CACHE_SCOPE_2,
                "EJPXD0044E"
                );
        }
    }

    public static final Mapper MAPPER=new Mapper();

    /**
     * The private constructor leaves MAPPER and the static table as the only entry points.
     */
    private PortalKeywords() {
        super();
    }
}
