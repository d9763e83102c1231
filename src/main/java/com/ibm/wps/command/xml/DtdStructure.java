/*
 * Builds one shared lookup table that maps each tag name of the init XML documents to the array of
 * tag names allowed directly below it, in their expected order. The table is filled once, in a
 * static initializer that runs when the class is initialized. A tag whose entry is an empty array
 * takes no child elements, while a tag with no entry at all, such as "parameter" or "localedata",
 * yields null from a get call. Some tags list themselves among their children, so the table can
 * describe nesting of any depth.
 */
package com.ibm.wps.command.xml;

import java.util.HashMap;
import java.util.Map;

/**
 * This class has knowledge of the structure of the init XML documents.
 * It knows the expected sequence of tags below each tag of the init
 * documents.
 */
class DtdStructure
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    /**
     * Keys are tag-name Strings and values are String arrays; the map is raw-typed, so every
     * reader must cast a value to String[]. Because it is a public HashMap, any code in the
     * package or beyond can add or replace entries after initialization.
     */
    public static final Map tagSequence = new HashMap();
    /**
     * Runs once during class initialization, so every entry is present before other code can read
     * tagSequence. Entries are keyed by tag name only, not by parent, so "portlet-app", which is
     * listed under both "web-app" and "wsrp-producer", has the same child list under either
     * parent.
     */
    static
    {
        // portal
        tagSequence.put("portal", new String[]
        {
            "global-settings", "services-settings",
            "task", "action", "action-set", "virtual-resource",
            "resource-type", "protected-resource",
            "user", "group", "markup", "client", "event-handler",
            "skin", "theme", "wsrp-producer", "web-app", "content-node", "credential-segment", "url-mapping-context"
        });
        ////////////////////////////////////////////////////////////
        // global configuration
        ////////////////////////////////////////////////////////////
        // global-settings
        tagSequence.put("global-settings", new String[]{"parameter"});
        // services-settings
        tagSequence.put("services-settings", new String[]{"parameter"});
        ////////////////////////////////////////////////////////////
        // service configuration
        ////////////////////////////////////////////////////////////
        // task
        tagSequence.put("task", new String[]{"dayOfWeek", "dayOfMonth", "startTime"});
        ////////////////////////////////////////////////////////////
        // access control
        ////////////////////////////////////////////////////////////
        // action
        tagSequence.put("action", new String[]{"localedata"});
        // action-set
        tagSequence.put("action-set", new String[]{
            "applicable-resourcetypes", "allowed-action", "localedata"});
        // virtual-resource
        tagSequence.put("virtual-resource", new String[]{"access-control"});
        // resource-type
        tagSequence.put("resource-type", new String[]{"inherits-from-type",
            "valid-virtual-parent", "allowed-owner-action", "allowed-private-owner-action",
            "applicable-actionset", "localedata"});
        // protected-resource
        tagSequence.put("protected-resource", new String[]{"access-control"});
        ////////////////////////////////////////////////////////////
        // user and group management
        ////////////////////////////////////////////////////////////
        // user
        tagSequence.put("user", new String[]{"description", "parameter"});
        // group
        tagSequence.put("group", new String[]{"description", "access-control", "member-group", "member-user"});
        ////////////////////////////////////////////////////////////
        // client handling
        ////////////////////////////////////////////////////////////
        // markup
        tagSequence.put("markup", new String[]{"localedata"});
        // client
        tagSequence.put("client", new String[]{"useragent-pattern", "client-capability"});
        ////////////////////////////////////////////////////////////
        // event listener
        ////////////////////////////////////////////////////////////
        // event-handler
        tagSequence.put("event-handler", new String[]{"interface"});
        ////////////////////////////////////////////////////////////
        // UI and navigation
        ////////////////////////////////////////////////////////////
        // skin
        tagSequence.put("skin", new String[]{"localedata"});
        // theme
        tagSequence.put("theme", new String[]{"localedata", "allowed-skin", "parameter"});
        ////////////////////////////////////////////////////////////
        // Web Services for Remote Portlets (WSRP)
        ////////////////////////////////////////////////////////////
        // wsrp-producer
        tagSequence.put("wsrp-producer", new String[]{"wsdl-url", "service-description-url", "markup-url",
            "registration-url", "portlet-mgt-url", "parameter",
            "preferences", "localedata", "access-control", "portlet-app"});
        ////////////////////////////////////////////////////////////
        // content nodes
        ////////////////////////////////////////////////////////////
        // web-app
        // portlet-app
        // transformation-app
        // servlet
        tagSequence.put("web-app", new String[]{"url", "context-root", "display-name", "access-control",
            "servlet", "portlet-app", "transformation-app"
        });
        // content-node
        tagSequence.put("content-node", new String[]
            {"supported-markup", "localedata",
                "parameter", "access-control",
            "allowed-portlet", 
            "component", "transformationinstance",
            "wire"});
        ////////////////////////////////////////////////////////////
        // credentials
        ////////////////////////////////////////////////////////////
        // credential-segment
        // credential-slot
        // password-secret
        tagSequence.put("credential-segment", new String[]{"description", "credential-slot"});
        // Listing "url-mapping-context" among its own children lets mapping contexts nest inside
        // one another to any depth.
        tagSequence.put("url-mapping-context", new String[]{"additional-label", "portal-url",
            "access-control", "url-mapping-context"});
        // A repeated put with the same key replaces the earlier array; both arrays hold the same
        // four tags in the same order, so the lookup result is unchanged.
        tagSequence.put("url-mapping-context", new String[]{"additional-label", "portal-url",
            "access-control", "url-mapping-context"});
        // An empty array marks "servlet" as a known tag with no child elements, which a caller can
        // tell apart from an unlisted tag because get returns null for the latter.
        tagSequence.put("servlet", new String[0]);
        tagSequence.put("portlet-app", new String[]{"localedata", "parameter", "access-control", "portlet"});
        tagSequence.put("transformation-app", new String[]{"localedata", "parameter", "access-control", "transformation"});
        tagSequence.put("portlet", new String[]{"localedata", "parameter", "preferences", "access-control"});
        tagSequence.put("transformation", new String[]{"localedata", "parameter", "preferences", "access-control"});
        // "component" lists itself, so components may nest, and "portletinstance" is reachable
        // only below a component in this table.
        tagSequence.put("component", new String[]{"parameter", "component", "portletinstance"});
        tagSequence.put("transformationinstance", new String[]{"parameter", "preferences"});
        tagSequence.put("wire", new String[]{"localedata"});        
        // Replaces the "component" entry put a few lines earlier with an array of identical
        // contents, so the lookup result is the same.
        tagSequence.put("component", new String[]{"parameter", "component", "portletinstance"});
        tagSequence.put("portletinstance", new String[]{"parameter", "preferences"});
        // "password-secret" appears only below "credential-slot", which itself appears only below
        // "credential-segment", giving a fixed three-level chain under "portal".
        tagSequence.put("credential-slot", new String[]{"localedata", "password-secret"});
        tagSequence.put("password-secret", new String[]{});
        // Replaces the "portlet-app" entry put earlier with an identical array, so "portlet-app"
        // keeps the same four children in the same order.
        tagSequence.put("portlet-app", new String[]{"localedata", "parameter", "access-control", "portlet"});
    }
}

/*
 * Local Variables:
 * mode: java
 * c-basic-offset: 4
 * End:
 */
