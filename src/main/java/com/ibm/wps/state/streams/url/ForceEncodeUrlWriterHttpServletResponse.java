package com.ibm.wps.state.streams.url;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * This Writer class implements a selective redirector to another writer. This class implements an EncodeUrlWriter which
 * always reports that encoding is required and encodes through the http servlet response.
 */
public class ForceEncodeUrlWriterHttpServletResponse extends EncodeUrlWriterHttpServletResponse
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Ltd. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.";

    public Boolean getNeedEncode()
    {
        // Always TRUE, so every write is encoded. A dispatcher never switches to pass-through,
        // even when encoding leaves the text unchanged.
        return Boolean.TRUE;
    }

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ForceEncodeUrlWriterHttpServletResponse.class);
}
