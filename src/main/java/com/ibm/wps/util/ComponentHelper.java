package com.ibm.wps.util;

import com.ibm.wps.datastore.ComponentInstance;

/**
 * Provides helper methods for working with LayoutComponent objects.
 */
public class ComponentHelper
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "+
        "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "+
        "US Government Users Restricted Rights - Use, duplication or "+
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    
    /**
     * Type indicates an unknown layout component.
     */
    public static final int TYPE_UNKNOWN = 100;

    /**
     * Type indicates that a layout component stores a concrete url.
     */
    public static final int TYPE_URL = 101;

    /**
     * For a LayoutComponent with type <i>TYPE_COMPOSITION_REFERENCE</i>,
     * <code>LayoutComponent.getValue("ct")</code> evaluates
     * to a key template which can be used to resolve the actual urls
     * on runtime depending on the context.
     *
     * A composition reference (short: compref) is an XML document similar to
     * the following:
     * __________________________________________________________________________
     * | <?xml version="1.0" encoding="UTF-8"?>                                 |
     * | <compref objectid="6cb54400df9311d386fa0004ac4d0e9de0d50700">          |
     * |   <name>CHWP_ContentList</name>                                        |
     * |   <title>Content List</title>                                          |
     * |   <description>Subcomposition referenced for a link.</description>     |
     * |   <markup>html</markup>                                                |
     * |   <content-type>text/vnd.wap.wml</content-type>                        |
     * |   <links>                                                              |
     * |      <link name="presentation-template" value="6d2e5b0e7ed72a2e65b9426e8c2d600b" />
     * |      <link name="structural-template" value="6d2e5b0e7ed72a2e65b9426e8c2d600b" />
     * |      <link name="portal" value="40080" />
     * |   </links>                                                             |
     * |   <attributes>                                                         |
     * |      <attribute name="sel" value="anyuri" />      <!-- URL Selection -->|
     * |   </attributes>                                                        |
     * |__________________________________________________________________________|
     *
     * The LayoutComponent will furthermore have a property with the key
     * <i>portalobjectid</i> which contains the portal object identifier of the
     * referenced portal object.
     */
    public static final int TYPE_COMPOSITION_REFERENCE = 102;

    /**
     * Type indicates that a layout component does not reference a persistent
     * file/object that can be resolved through LayoutEngine.resolveKeyTemplate
     * but that the displayed label on the navigator is the content of the
     * "ct" property of the LayoutComponent. (e.g. on navigators)
     */
    public static final int TYPE_LABEL = 103;

    /**
     * Type indicates that a layout component (usually a layout component that
     * references a label or a url) should be the place where something is
     * inserted to. (e.g. a concrete place composited from a compref) (e.g. in
     * composition editor / compositor)
     */
    public static final int TYPE_PLACE = 104;

    private static final String LAYERED_CONTAINER_NAME =
        "LayeredContainer";

    //~ Method ===============================================================

    /**
     * Get the type of a component. No type is determined; the method
     * always returns 0.
     *
     * @param compInst component instance to retrieve type from.
     *
     * @return always 0.
     */
    public static int getType(final ComponentInstance compInst)
        throws DataBackendException
    {
        // The TYPE_ constants run from 100 to 104, so 0 equals none of them, not even
        // TYPE_UNKNOWN, and a switch over them reaches its default branch. The declared
        // DataBackendException is never thrown here.
        return 0;
    }
}
