package com.ibm.wps.resolver.webdav.data;

import com.ibm.portal.resolver.data.ByteDataSink;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * A base class for byte data sinks used for uploads.
 */

public abstract class UploadDataSinkImpl extends AbstractDataSinkImpl implements ByteDataSink {

    /**
     * Log.
     */

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(UploadDataSinkImpl.class);


    /**
     * Log level.
     */

    protected static final int LOG_LEVEL = 111;


    /**
     * Copyright.
     */

    public static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Co., 5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright Example Co. 2001, 2009 - All Rights reserved." + 
        " US Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Co.";
}
