/*
 * Maps the keywords a script may type for layout nodes to integer ids, using fixed static tables
 * filled in static initializers. Separate tables hold attributes (read and write), search types,
 * search criteria, creatable types, flags (read and write) and orientations, and several spellings
 * often share one id. The tables are handed to a KeywordMapper subclass whose instance MAPPER is
 * created last, so every table is filled before it is built. Flag and orientation lookups are
 * added on top of the inherited ones, and both go through mapKeyword.
 */
package com.ibm.wps.scripting.script;

import com.ibm.wps.scripting.shell.ClientMessagesRepl;
import com.ibm.wps.scripting.shell.UsageException;

import java.util.HashMap;
import java.util.Map;

final class LayoutKeywords {

    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, " //$NON-NLS-1$
            + "5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved." //$NON-NLS-1$
            + " US Government Users Restricted Rights - Use, duplication or disclosure restricted" //$NON-NLS-1$
            + " by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Read-side attribute table, built from SET_ATTR_MAP plus defaults and read-only keys, so
     * every writable attribute name is also a readable key.
     */
    static private final Map GET_ATTR_MAP = new HashMap(); // attr name => attr id
    static private final Map SET_ATTR_MAP = new HashMap(); // attr name => attr id

    static {
        // Aliases share an id: "skin" and "skinid" both give 201, so either spelling names the
        // same attribute.
        SET_ATTR_MAP.put("skin", new Integer(201));            //$NON-NLS-1$
        SET_ATTR_MAP.put("skinid", new Integer(201));           //$NON-NLS-1$
        SET_ATTR_MAP.put("width", new Integer(203));    //$NON-NLS-1$
        SET_ATTR_MAP.put("orientation", new Integer(204));   //$NON-NLS-1$
        SET_ATTR_MAP.put("direction", new Integer(204));   //$NON-NLS-1$
        SET_ATTR_MAP.put("orient", new Integer(204));         //$NON-NLS-1$
        SET_ATTR_MAP.put("modifiable", new Integer(210));   //$NON-NLS-1$
        SET_ATTR_MAP.put("modify", new Integer(210));   //$NON-NLS-1$
        SET_ATTR_MAP.put("deletable", new Integer(211)); //$NON-NLS-1$
        SET_ATTR_MAP.put("delete", new Integer(211)); //$NON-NLS-1$

        // get map contains set and generic attributes, as well as
        // some more
        GET_ATTR_MAP.putAll(SET_ATTR_MAP);
        // The copy from the set map must run after the set entries are in. Default and position
        // entries follow, and the read-only puts come after them, so on a key clash the later put
        // replaces the earlier id.
        DefaultKeywords.addDefaultAttribs(GET_ATTR_MAP);
        DefaultKeywords.addAttrPosition(GET_ATTR_MAP);
        // Keys from here on exist only in the read map, so "skinname" or "pid" are not found for a
        // write lookup, while "skin" is found in both.
        GET_ATTR_MAP.put("skinname", new Integer(202));   //$NON-NLS-1$
        GET_ATTR_MAP.put("portletentity", new Integer(206));              //$NON-NLS-1$
        GET_ATTR_MAP.put("entity", new Integer(206));              //$NON-NLS-1$
        GET_ATTR_MAP.put("pe", new Integer(206));              //$NON-NLS-1$
        GET_ATTR_MAP.put("peid", new Integer(206));              //$NON-NLS-1$
        GET_ATTR_MAP.put("piid", new Integer(206));              //$NON-NLS-1$
        GET_ATTR_MAP.put("portletdefinition", new Integer(205));  //$NON-NLS-1$
        // Here "portlet" names the definition attribute (205), the same id as "portletdefinition";
        // each table is looked up on its own, so the word can mean something else elsewhere.
        GET_ATTR_MAP.put("portlet", new Integer(205));  //$NON-NLS-1$
        GET_ATTR_MAP.put("pd", new Integer(205));  //$NON-NLS-1$
        GET_ATTR_MAP.put("pdid", new Integer(205));  //$NON-NLS-1$
        GET_ATTR_MAP.put("pid", new Integer(205)); //$NON-NLS-1$
    }

    static private final Map LIST_MAP = new HashMap(); // no lists

    static private final Map SEARCH_TYPE_MAP = new HashMap(); // search type => node/object type

    static {
        SEARCH_TYPE_MAP.put("any", new Integer(0)); //$NON-NLS-1$
        SEARCH_TYPE_MAP.put("all", new Integer(0)); //$NON-NLS-1$
        SEARCH_TYPE_MAP.put("container", new Integer(21)); //$NON-NLS-1$
        SEARCH_TYPE_MAP.put("containers", new Integer(21)); //$NON-NLS-1$
        SEARCH_TYPE_MAP.put("cntr", new Integer(21)); //$NON-NLS-1$
        SEARCH_TYPE_MAP.put("cont", new Integer(21)); //$NON-NLS-1$
        SEARCH_TYPE_MAP.put("box", new Integer(21)); //$NON-NLS-1$
        SEARCH_TYPE_MAP.put("boxes", new Integer(21)); //$NON-NLS-1$
        SEARCH_TYPE_MAP.put("control", new Integer(22)); //$NON-NLS-1$
        SEARCH_TYPE_MAP.put("controls", new Integer(22)); //$NON-NLS-1$
        SEARCH_TYPE_MAP.put("ctrl", new Integer(22)); //$NON-NLS-1$
        // In this table "portlet" shares id 22 with "control", unlike its meaning in the attribute
        // and criteria tables.
        SEARCH_TYPE_MAP.put("portlet", new Integer(22)); //$NON-NLS-1$
        SEARCH_TYPE_MAP.put("portlets", new Integer(22)); //$NON-NLS-1$
    }

    static private final Map CRITERIA_MAP = new HashMap(); // criteria name => criteria id

    static {
        // Defaults go in first, so any layout key below that repeats a default key replaces its
        // id.
        DefaultKeywords.addDefaultSearches(CRITERIA_MAP);
        CRITERIA_MAP.put("skin", new Integer(267));          //$NON-NLS-1$
        CRITERIA_MAP.put("skinid", new Integer(267));         //$NON-NLS-1$
        CRITERIA_MAP.put("portletentity", new Integer(265));           //$NON-NLS-1$
        CRITERIA_MAP.put("entity", new Integer(265));           //$NON-NLS-1$
        CRITERIA_MAP.put("pe", new Integer(265));           //$NON-NLS-1$
        CRITERIA_MAP.put("peid", new Integer(265));           //$NON-NLS-1$
        CRITERIA_MAP.put("piid", new Integer(265));           //$NON-NLS-1$
        CRITERIA_MAP.put("portletdefinition", new Integer(266));//$NON-NLS-1$
        CRITERIA_MAP.put("portlet", new Integer(266));           //$NON-NLS-1$
        CRITERIA_MAP.put("pd", new Integer(266));           //$NON-NLS-1$
        CRITERIA_MAP.put("pdid", new Integer(266));           //$NON-NLS-1$
        CRITERIA_MAP.put("pid", new Integer(266));           //$NON-NLS-1$
    }

    static private final Map CREATE_TYPE_MAP = new HashMap(); // type name => type id

    static {
        CREATE_TYPE_MAP.put("container", new Integer(1)); //$NON-NLS-1$
        CREATE_TYPE_MAP.put("cntr", new Integer(1)); //$NON-NLS-1$
        CREATE_TYPE_MAP.put("cont", new Integer(1)); //$NON-NLS-1$
        CREATE_TYPE_MAP.put("box", new Integer(1)); //$NON-NLS-1$
        CREATE_TYPE_MAP.put("control", new Integer(2)); //$NON-NLS-1$
        CREATE_TYPE_MAP.put("ctrl", new Integer(2)); //$NON-NLS-1$
        CREATE_TYPE_MAP.put("portlet", new Integer(2)); //$NON-NLS-1$
    }

    static private final Map GET_FLAG_MAP = new HashMap(); // flag name => flag id

    static private final Map SET_FLAG_MAP = new HashMap(); // flag name => flag id

    static {
        SET_FLAG_MAP.put("active", new Integer(110)); //$NON-NLS-1$
        SET_FLAG_MAP.put("a", new Integer(110)); //$NON-NLS-1$
        SET_FLAG_MAP.put("shareable", new Integer(111)); //$NON-NLS-1$
        SET_FLAG_MAP.put("s", new Integer(111)); //$NON-NLS-1$
        SET_FLAG_MAP.put("share", new Integer(111)); //$NON-NLS-1$

        // Copied after the write flags exist, so reads accept every write flag. "allportlets",
        // "p", "all" and the bookmark keys exist only here, so they are absent when mapFlag is
        // called with write set.
        GET_FLAG_MAP.putAll(SET_FLAG_MAP);
        GET_FLAG_MAP.put("allportlets", new Integer(112)); //$NON-NLS-1$
        GET_FLAG_MAP.put("p", new Integer(112)); //$NON-NLS-1$
        GET_FLAG_MAP.put("all", new Integer(112)); //$NON-NLS-1$
        GET_FLAG_MAP.put("bookmarkable", new Integer(113)); //$NON-NLS-1$
        GET_FLAG_MAP.put("b", new Integer(113)); //$NON-NLS-1$
        GET_FLAG_MAP.put("bookmark", new Integer(113)); //$NON-NLS-1$
    }

    static private final Map ORIENTATION_MAP = new HashMap(); // orientation css constant => orientation id

    static {
        ORIENTATION_MAP.put("row", new Integer(1)); //$NON-NLS-1$
        ORIENTATION_MAP.put("horizontal", new Integer(1)); //$NON-NLS-1$
        ORIENTATION_MAP.put("column", new Integer(2)); //$NON-NLS-1$
        ORIENTATION_MAP.put("col", new Integer(2)); //$NON-NLS-1$
        ORIENTATION_MAP.put("vertical", new Integer(2)); //$NON-NLS-1$
    }

    /**
     * Adds flag and orientation lookups to the tables inherited from KeywordMapper. The
     * constructor is private, so instances come only from inside LayoutKeywords, which creates
     * MAPPER.
     */
    public static class Mapper extends KeywordMapper {

        private Mapper() {
            // The tables are passed as they stand when this runs, so they must already be filled;
            // DEFAULT_SELECTS comes from DefaultKeywords and is not layout-specific.
            super(GET_ATTR_MAP, SET_ATTR_MAP, LIST_MAP,
                    SEARCH_TYPE_MAP, CRITERIA_MAP, DefaultKeywords.DEFAULT_SELECTS, CREATE_TYPE_MAP);
        }

        public final int mapFlag(final String flag,
                                 final boolean write)
                throws UsageException {

            // The write argument picks the table: "bookmark" resolves to 113 for a read but is not
            // in the write table. Two message id and code pairs go with it, named for the
            // missing-flag and unknown-flag cases.
            return mapKeyword(flag,
                              write ? SET_FLAG_MAP : GET_FLAG_MAP,
                              ClientMessagesRepl.MSG_ID_MISSING_FLAG_0,
                              "EJPXD0041E", //$NON-NLS-1$
                              ClientMessagesRepl.MSG_ID_UNKNOWN_FLAG_2,
                              "EJPXD0042E"); //$NON-NLS-1$

        }

        public final int mapOrientation(final String orientation)
                throws UsageException {

            // Looks the value up in ORIENTATION_MAP, so "col" yields 2 and "horizontal" yields 1.
            // The message pairs passed are the layout orientation ones.
            return mapKeyword(orientation,
                              ORIENTATION_MAP,
                              ClientMessagesRepl.MSG_ID_LAYOUT_MISSING_ORIENTATION_0,
                              "EJPXD0070E", //$NON-NLS-1$
                              ClientMessagesRepl.MSG_ID_LAYOUT_UNKNOWN_ORIENTATION_2,
                              "EJPXD0071E"); //$NON-NLS-1$

        }

    }

    /**
     * Declared after all static initializers because static fields are set in textual order;
     * placed earlier, the constructor would receive null tables.
     */
    static public final Mapper MAPPER = new Mapper();

    /**
     * Never instantiated; the class only carries the tables and MAPPER.
     */
    private LayoutKeywords() { }

}
