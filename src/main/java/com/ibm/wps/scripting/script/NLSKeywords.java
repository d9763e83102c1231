/*
 * Maps attribute names and their abbreviations to the numeric ids 11 to 14 that NLSHelper switches
 * on. SIMPLE knows only title and description, while EXTENDED also knows short title and keywords.
 * The static block fills both maps before the two shared instances wrap them.
 */
package com.ibm.wps.scripting.script;

import java.util.HashMap;
import java.util.Map;

/**
 * Keyword mapping for NLS commands.
 */
class NLSKeywords extends KeywordMapper {
    /** Header */
    public static final String COPYRIGHT =
        "Licensed Materials - Property of Acme, " +
        "5724-E76, 5724-E77, and 5655-M44, " +
        "(C) Copyright Acme Ltd. 2001, 2005 - All Rights reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP " +
        "Schedule Contract with Acme Ltd.";

    // Attribute ids: 11 = title, 12 = short title, 13 = description, 14 = keywords.

    // The attributes stack as follows:
    // SIMPLE: non-extended set
    // EXTENDED: extended set

    // == attributes ==

    private static final HashMap SIMPLE_ATTRIBUTES = new HashMap(); // Map<String,Integer>
    private static final HashMap EXTENDED_ATTRIBUTES = new HashMap(); // Map<String,Integer>

    static {
        SIMPLE_ATTRIBUTES.put("title", new Integer(11));
        SIMPLE_ATTRIBUTES.put("t", new Integer(11));
        SIMPLE_ATTRIBUTES.put("description", new Integer(13));
        SIMPLE_ATTRIBUTES.put("descr", new Integer(13));
        SIMPLE_ATTRIBUTES.put("d", new Integer(13));

        // Copying the simple entries first makes EXTENDED a superset, so the copy must stay after
        // the simple puts.
        EXTENDED_ATTRIBUTES.putAll(SIMPLE_ATTRIBUTES);
        // Ids 12 and 14 exist only here, and NLSHelper.newLocaleBean rejects them with a
        // UsageException, so they can be read but not set.
        EXTENDED_ATTRIBUTES.put("shorttitle", new Integer(12));
        EXTENDED_ATTRIBUTES.put("stitle", new Integer(12));
        EXTENDED_ATTRIBUTES.put("short", new Integer(12));
        EXTENDED_ATTRIBUTES.put("s", new Integer(12));
        EXTENDED_ATTRIBUTES.put("keywords", new Integer(14));
        EXTENDED_ATTRIBUTES.put("keys", new Integer(14));
        EXTENDED_ATTRIBUTES.put("k", new Integer(14));
    }

    /** Simple attributes. */
    public static final NLSKeywords SIMPLE = new NLSKeywords(SIMPLE_ATTRIBUTES);
    /** Full simple+extended attributes. */
    public static final NLSKeywords EXTENDED = new NLSKeywords(EXTENDED_ATTRIBUTES);

    /** Constructor. */
    private NLSKeywords(final Map attribs) {
        // The one map fills both leading KeywordMapper slots, and the other five arguments are
        // null.
        super(attribs, attribs, null, null, null, null, null);
    }
}
