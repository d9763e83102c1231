/*
 * Keyword tables for the access bean. TYPE_MAP turns resource-type keywords and their
 * abbreviations into integer codes, and LIST_MAP turns list keywords into Attributes list codes.
 * The static block fills both maps and then builds the single Mapper. AccessHandling uses that
 * Mapper through MAPPER.mapResourceType and the inherited mapList.
 */
package com.ibm.wps.scripting.script;

import com.ibm.wps.scripting.shell.ClientMessagesRepl;
import com.ibm.wps.scripting.shell.UsageException;

import java.util.HashMap;
import java.util.Map;

final class AccessKeywords {

    private AccessKeywords() {
    }

    // Localization (Keyword Mapping) =======================================

    public static class Mapper extends KeywordMapper {

        private Mapper() {
            // Only the list map is passed to KeywordMapper. Resource types are mapped separately
            // by mapResourceType against TYPE_MAP.
            super(null,null,LIST_MAP,null,null,null,null);
        }

        public final int mapResourceType(String keyword) throws UsageException {
            // Separate message IDs tell a missing type keyword (EJPXD0035E) apart from an unknown
            // one (EJPXD0036E).
            return KeywordMapper.mapKeyword(keyword,TYPE_MAP,ClientMessagesRepl.MSG_ID_MISSING_TYPE_0,"EJPXD0035E", ClientMessagesRepl.MSG_ID_UNKNOWN_TYPE_2,"EJPXD0036E");
        }

    }
    
    // Maps from resource type keywords to integer codes
    static private final Map TYPE_MAP = new HashMap();
    static private final Map LIST_MAP;

    public static final Mapper MAPPER;
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    // Data =================================================================
    
    static {

        // content and portlet type codes
        Integer content = new Integer(1);
        Integer portlet = new Integer(726);

        // Keys are stored in lower case, so "Content".toLowerCase() stores content. Every content
        // synonym maps to 1 and every portlet synonym to 726.
        TYPE_MAP.put("Content".toLowerCase(),content);
        TYPE_MAP.put("label",content);
        TYPE_MAP.put("page",content);
        TYPE_MAP.put("composition", content);
        TYPE_MAP.put("comp", content);
        TYPE_MAP.put("internalurl", content);
        TYPE_MAP.put("iurl", content);
        TYPE_MAP.put("externalurl", content);
        TYPE_MAP.put("xurl", content);
        TYPE_MAP.put("eurl", content);
        TYPE_MAP.put("url",content);

        TYPE_MAP.put("Portlet".toLowerCase(),portlet);
        TYPE_MAP.put("webmodule",portlet);
        TYPE_MAP.put("module",portlet);
        TYPE_MAP.put("application",portlet);
        TYPE_MAP.put("app",portlet);
        TYPE_MAP.put("portlet",portlet);
        
        // List keywords
        LIST_MAP = new HashMap();
        // All six list keywords, singular and plural, map to LIST_ACTION_SET, the only list code
        // getList handles.
        LIST_MAP.put("actionset", new Integer(Attributes.LIST_ACTION_SET));
        LIST_MAP.put("actionsets", new Integer(Attributes.LIST_ACTION_SET));
        LIST_MAP.put("roletype", new Integer(Attributes.LIST_ACTION_SET));
        LIST_MAP.put("roletypes", new Integer(Attributes.LIST_ACTION_SET));
        LIST_MAP.put("aset", new Integer(Attributes.LIST_ACTION_SET));
        LIST_MAP.put("asets", new Integer(Attributes.LIST_ACTION_SET));

        // MAPPER is built last because its constructor reads LIST_MAP, which must already be
        // assigned. TYPE_MAP was filled earlier because its field initializer runs before this
        // block.
        MAPPER = new Mapper();
    }

}
