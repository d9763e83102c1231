package com.ibm.wps.state.streams.url;

import com.ibm.wps.state.utils.LeafWriter;

/**
 * This is a simple LeafWriter mutator which can be used instead of the EncodeUrlWriter if no URL encoding must be done.
 * 
 */

public class EncodeUrlIgnoreWriter extends LeafWriter
{
    /**
     * Adds no behaviour to LeafWriter. The only member is this constant.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Ltd. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.";
}
