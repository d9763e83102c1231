package com.ibm.wps.services.audit.logging.impl;

import com.ibm.wps.logging.LoggerUtils;

import javax.servlet.ServletConfig;

public class FileHelper {

    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Passes the three arguments to LoggerUtils.generateFileName, the services config directory as
     * the root the file name is resolved against, and returns its result.
     */
    public static String generateFileName(String aLogFileName, ServletConfig aServletConfig,
            String aServiceConfigDir) {
        return LoggerUtils.generateFileName(aServletConfig, aServiceConfigDir, aLogFileName);
    }
}
