/*
 * Translates the keywords a script user types for access-control commands into the values the
 * access-control code works with: action set aliases become display names, and flag,
 * principal-style and special-principal aliases become codes. Each lookup goes through one of the
 * static tables below and is passed to KeywordMapper together with the message IDs for a missing
 * keyword and for an unknown one. The tables are filled once in static initializers and only read
 * afterwards. Callers reach the lookups through the shared MAPPER instance, except
 * mapKeywordByActionSet, which is static.
 */
package com.ibm.wps.scripting.script;

import com.ibm.wps.scripting.shell.ClientMessagesRepl;
import com.ibm.wps.scripting.shell.UsageException;
import com.ibm.wps.scripting.wire.ACLBean;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

final class PacListKeywords
{
    public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private PacListKeywords() // uninstantiable
    {}

    /**
     * Maps each accepted spelling of an action set to its display name: the ScriptConstants name
     * plus short lowercase aliases. Several keys share one value; for example "secad" and
     * "security" both give "Security Administrator".
     */
    private static final Map ACTION_SET_MAP = new HashMap();
    static
    {
        ACTION_SET_MAP.put(ScriptConstants.ACTIONSET_ADMIN, "Administrator");
        ACTION_SET_MAP.put("ad", "Administrator");
        ACTION_SET_MAP.put("administrator", "Administrator");
        ACTION_SET_MAP.put(ScriptConstants.ACTIONSET_SECURITY_ADMIN, "Security Administrator");
        ACTION_SET_MAP.put("securityad", "Security Administrator");
        ACTION_SET_MAP.put("security", "Security Administrator");
        ACTION_SET_MAP.put("secad", "Security Administrator");
        ACTION_SET_MAP.put("securityadministrator", "Security Administrator");
        ACTION_SET_MAP.put(ScriptConstants.ACTIONSET_DELEGATOR, "Delegator");
        ACTION_SET_MAP.put("deleg", "Delegator");
        ACTION_SET_MAP.put("del", "Delegator");
        ACTION_SET_MAP.put(ScriptConstants.ACTIONSET_MANAGER, "Manager");
        ACTION_SET_MAP.put("mngr", "Manager");
        ACTION_SET_MAP.put("mng", "Manager");
        ACTION_SET_MAP.put("man", "Manager");
        ACTION_SET_MAP.put(ScriptConstants.ACTIONSET_EDITOR, "Editor");
        ACTION_SET_MAP.put("ed", "Editor");
        ACTION_SET_MAP.put(ScriptConstants.ACTIONSET_PRIVILEGED_USER, "Privileged User");
        ACTION_SET_MAP.put("privuser", "Privileged User");
        ACTION_SET_MAP.put("privileged", "Privileged User");
        ACTION_SET_MAP.put("priv", "Privileged User");
        ACTION_SET_MAP.put("puser", "Privileged User");
        ACTION_SET_MAP.put(ScriptConstants.ACTIONSET_USER, "User");
    }

    /**
     * Works in the reverse direction of ACTION_SET_MAP, from a display name to the single keyword
     * shown back to the user, such as "Privileged User" to "PrivilegedUser".
     */
    private static final Map AS_KEYWORDS = new HashMap();
    static
    {
        AS_KEYWORDS.put("Administrator", "Admin");
        AS_KEYWORDS.put("Security Administrator", "SecurityAdmin");
        AS_KEYWORDS.put("Delegator", "Delegator");
        AS_KEYWORDS.put("Manager", "Manager");
        AS_KEYWORDS.put("Editor", "Editor");
        AS_KEYWORDS.put("Privileged User", "PrivilegedUser");
        AS_KEYWORDS.put("User", "User");
    }

    /**
     * Inheritance and propagation each accept four spellings, from the full word down to one
     * letter, and each spelling maps to the code that mapFlag returns.
     */
    private static final Map FLAG_MAP = new HashMap();
    static
    {
        FLAG_MAP.put("inheritance", new Integer(501));
        FLAG_MAP.put("inherit", new Integer(501));
        FLAG_MAP.put("inh", new Integer(501));
        FLAG_MAP.put("i", new Integer(501));
        FLAG_MAP.put("propagation", new Integer(502));
        FLAG_MAP.put("propagate", new Integer(502));
        FLAG_MAP.put("prop", new Integer(502));
        FLAG_MAP.put("p", new Integer(502));
    }

    private static final Map GRANT_STYLE_MAP = new HashMap();
    private static final Map REVOKE_STYLE_MAP = new HashMap();
    private static final Map LIST_STYLE_MAP = new HashMap();
    /**
     * Name and special styles go into the grant table and the index aliases into the list table;
     * the revoke table, filled in the next block, takes both.
     */
    static
    {
        GRANT_STYLE_MAP.put("name", new Integer(5));
        GRANT_STYLE_MAP.put("dn", new Integer(5));
        GRANT_STYLE_MAP.put("special", new Integer(6));
        GRANT_STYLE_MAP.put("sp", new Integer(6));
        GRANT_STYLE_MAP.put("virtual", new Integer(6));
        GRANT_STYLE_MAP.put("vip", new Integer(6));
        GRANT_STYLE_MAP.put("vp", new Integer(6));
        LIST_STYLE_MAP.put("index", new Integer(7));
        LIST_STYLE_MAP.put("at", new Integer(7));
    }
    /**
     * Static initializers run in source order, so this block sees both source tables already
     * filled; if it were moved above the block before it, REVOKE_STYLE_MAP would stay empty.
     */
    static
    {
        REVOKE_STYLE_MAP.putAll(GRANT_STYLE_MAP);
        REVOKE_STYLE_MAP.putAll(LIST_STYLE_MAP);
    }

    /**
     * Aliases for the three special principals defined by ACLBean: the anonymous user, all
     * authenticated users and all user groups.
     */
    private static final Map PRINCIPAL_MAP = new HashMap();
    static
    {
        PRINCIPAL_MAP.put("anonymoususer", ACLBean.ANONYMOUS_USER);
        PRINCIPAL_MAP.put("anonymous", ACLBean.ANONYMOUS_USER);
        PRINCIPAL_MAP.put("anon", ACLBean.ANONYMOUS_USER);
        PRINCIPAL_MAP.put("authenticateduser", ACLBean.AUTHENTICATED_USER);
        PRINCIPAL_MAP.put("authenticated", ACLBean.AUTHENTICATED_USER);
        PRINCIPAL_MAP.put("allauthenticatedusers", ACLBean.AUTHENTICATED_USER);
        PRINCIPAL_MAP.put("allauthenticated", ACLBean.AUTHENTICATED_USER);
        PRINCIPAL_MAP.put("auth", ACLBean.AUTHENTICATED_USER);
        PRINCIPAL_MAP.put("allusergroups", ACLBean.ALL_GROUPS);
        PRINCIPAL_MAP.put("allgroups", ACLBean.ALL_GROUPS);
        PRINCIPAL_MAP.put("groups", ACLBean.ALL_GROUPS);
        PRINCIPAL_MAP.put("anygroup", ACLBean.ALL_GROUPS);
        PRINCIPAL_MAP.put("group", ACLBean.ALL_GROUPS);
    }

    public static class Mapper
    {
        /**
         * Looks in AS_KEYWORDS first and falls back to KeywordMapper only when the name is not one
         * of the seven display names listed there; for example "Editor" returns "Editor" directly.
         */
        public static final String mapKeywordByActionSet(String aActionSetName)
        {
            String val;
            if ((val = (String) AS_KEYWORDS.get(aActionSetName)) == null)
            {
                val = KeywordMapper.mapKeywordByActionSet(aActionSetName);
            }
            return val;
        }

        /**
         * Resolves an action set alias through ACTION_SET_MAP, handing aAllActionSets on to
         * KeywordMapper together with the missing-flag and unknown-flag message IDs.
         */
        public final String mapActionSetByKeyword(String aKeyword, Set aAllActionSets) throws UsageException
        {
            return KeywordMapper.mapActionSetByKeyword(aKeyword, ACTION_SET_MAP, aAllActionSets,
                    ClientMessagesRepl.MSG_ID_MISSING_FLAG_0, "EJPXD0041E",
                    ClientMessagesRepl.MSG_ID_UNKNOWN_FLAG_2, "EJPXD0042E");
        }

        public final int mapFlag(String name) throws UsageException
        {
            return KeywordMapper.mapKeyword(name, FLAG_MAP,
                    ClientMessagesRepl.MSG_ID_MISSING_FLAG_0, "EJPXD0041E",
                    ClientMessagesRepl.MSG_ID_UNKNOWN_FLAG_2, "EJPXD0042E");
        }

        /**
         * With grant true only the name and special styles are in the table used, so "at" or
         * "index" is not found; with grant false the revoke table also holds both index aliases.
         */
        public final int mapStyle(String name, boolean grant) throws UsageException
        {
            return KeywordMapper.mapKeyword(name, grant?GRANT_STYLE_MAP:REVOKE_STYLE_MAP,
                    ClientMessagesRepl.MSG_ID_MISSING_PRINCIPAL_STYLE_0, "EJPXD0047E",
                    ClientMessagesRepl.MSG_ID_UNKNOWN_PRINCIPAL_STYLE_2, "EJPXD0048E");
        }

        /**
         * Only validates a style for a list command: the mapped code is discarded, so the effect
         * is whether the lookup returns or throws UsageException.
         */
        public final void checkListStyle(String name) throws UsageException
        {
            KeywordMapper.mapKeyword(name, LIST_STYLE_MAP,
                    ClientMessagesRepl.MSG_ID_MISSING_PRINCIPAL_STYLE_0, "EJPXD0047E",
                    ClientMessagesRepl.MSG_ID_UNKNOWN_PRINCIPAL_STYLE_2, "EJPXD0048E");
        }

        /**
         * Returns the ACLBean value for a special-principal alias and reports problems through the
         * principal message IDs rather than the style ones.
         */
        public final int mapPrincipal(String name) throws UsageException
        {
            return KeywordMapper.mapKeyword(name, PRINCIPAL_MAP,
                    ClientMessagesRepl.MSG_ID_MISSING_PRINCIPAL_0, "EJPXD0049E",
                    ClientMessagesRepl.MSG_ID_UNKNOWN_PRINCIPAL_2, "EJPXD0050E");
        }
    }

    /**
     * Shared instance through which the instance lookup methods are called; Mapper holds no fields
     * of its own.
     */
    public static final Mapper MAPPER = new Mapper();
}
