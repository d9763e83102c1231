/*
 * Holds, for each parent element name, the order its child element names must follow.
 * ConfigItem.sortChildren looks up its own xmlName() here and walks the array in order. For each
 * tag, it collects the children whose xmlName() is that same string object. Each run of more than
 * one same-tag child goes to that tag's ItemFactory for sorting.
 */
package com.ibm.wps.command.xml;

import java.util.HashMap;
import java.util.Map;

/**
 * Codifies the structure of the XML command DTD.
 * <p>
 * Defines the required ordering of child elements.
 * see DTD for further info.
 */
class DtdStructure {

    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
            "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or " +
            "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Maps element names onto a list of child element names that
     * define the correct sequence.
     */
    public final static Map tagSequence=new HashMap();

    /**
     * Initialize the map
     */
    static  {

        // Top-level resources under portal are reordered into this sequence. For example, if the
        // input lists a theme before a skin, sortChildren puts the skin first, because skin is at
        // index 10 and theme at 11. A child whose tag is absent from the array is not copied into
        // the sorted list that replaces the children.
        tagSequence.put( "portal", new String[] {
                "global-settings",
                "services-settings",
                "action-set",
                "virtual-resource",
                "protected-resource",
                "user",
                "group",
                "markup",
                "client",
                "event-handler",
                "skin",
                "theme",
                "web-app",
                "content-node",
                "credential-segment",
                "url-mapping-context",
                "wsrp-producer"
        } );

        tagSequence.put( "global-settings", new String[] {
                "parameter"
        } );

        tagSequence.put( "services-settings", new String[] {
                "parameter"
        } );

        tagSequence.put( "action-set", new String[] {
                "allowed-action",
                "localedata"
        } );

        tagSequence.put( "virtual-resource", new String[] {
                "access-control"
        } );
        tagSequence.put( "protected-resource", new String[] {
                "access-control"
        } );


        tagSequence.put( "user", new String[] {
                "description",
                "parameter"
        } );
        // A group's children come out as description, then access-control, then member groups,
        // then member users, whatever their input order.
        tagSequence.put( "group", new String[] {
                "description",
                "access-control",
                "member-group",
                "member-user"
        } );

        tagSequence.put( "markup", new String[] {
                "localedata"
        } );

        tagSequence.put( "client", new String[] {
                "useragent-pattern",
                "client-capability"
        } );

        tagSequence.put( "event-handler", new String[] {
                "interface"
        } );
        tagSequence.put( "skin", new String[] {
                "localedata"
        } );
        tagSequence.put( "theme", new String[] {
                "localedata",
                "allowed-skin"
        } );
        tagSequence.put( "web-app", new String[] {
                "url",
                "context-root",
                "access-control",
                "servlet",
                "portlet-app"
        } );

        // Components directly under a content-node are grouped here. Components nested inside a
        // component are ordered by the component entry, which lists component among its own
        // children.
        tagSequence.put( "content-node", new String[] {
                "supported-markup",
                "localedata",
                "parameter",
                "access-control",
                "allowed-portlet",
                "component",
                "wire"
        } );
        tagSequence.put( "credential-segment", new String[] {
                "description",
                "credential-slot"
        } );
        // url-mapping-context names itself, so a nested context's own children are ordered by this
        // same entry.
        tagSequence.put( "url-mapping-context", new String[] {
                "additional-label",
                "portal-url",
                "access-control",
                "url-mapping-context"
        } );

        // Producer URLs come before parameters and preferences, and portlet-app comes last.
        tagSequence.put( "wsrp-producer", new String[] {
                "wsdl-url",
                "service-description-url",
                "markup-url",
                "registration-url",
                "portlet-mgt-url",
                "parameter",
                "preferences",
                "localedata",
                "access-control",
                "portlet-app"
        } );

        // Uses a key that was already put; HashMap.put replaces the earlier array with an
        // identical sequence, so lookups give the same order.
        tagSequence.put( "url-mapping-context", new String[] {
                "additional-label",
                "portal-url",
                "access-control",
                "url-mapping-context"
        } );

        tagSequence.put( "servlet", new String[] {
                "access-control"
        } );
        tagSequence.put( "portlet-app", new String[] {
                "localedata",
                "parameter",
                "access-control",
                "portlet"
        } );
        tagSequence.put( "portlet", new String[] {
                "localedata",
                "parameter",
                "preferences",
                "access-control"
        } );
        // Tags are matched by identity, which works because these literals are interned; a child's
        // xmlName() must return the same interned string, or it is left out of the sorted list.
        tagSequence.put( "component", new String[] {
                "parameter",
                "component",
                "portletinstance"
        } );
        tagSequence.put( "wire", new String[] {
                "localedata"
        } );

        tagSequence.put( "component", new String[] {
                "parameter",
                "component",
                "portletinstance"
        } );
        tagSequence.put( "portletinstance", new String[] {
                "parameter",
                "preferences"
        });

        tagSequence.put( "credential-slot", new String[] {
                "localedata",
                "password-secret"
        } );
        // An empty sequence still gives password-secret a key, so sortChildren does not throw
        // IllegalStateException for it. With no tags listed, no child is matched and the sorted
        // list stays empty.
        tagSequence.put( "password-secret", new String[] {
        } );

        tagSequence.put( "portlet-app", new String[] {
                "localedata",
                "parameter",
                "access-control",
                "portlet"
        } );
    }
}
