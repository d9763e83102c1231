/*
 * Reports that starting a portlet application ran past its timeout. throwPortletAppMgrException in
 * AbstractApplicationsCommand throws it for an AppServerWarStartTimeoutException and passes the
 * original as the cause. It extends AppServerAdminCorrectableException and only forwards the
 * message code, optional arguments and optional cause. Unlike the access control exceptions, it
 * has no constructor that takes a cause without arguments.
 */
package com.ibm.wps.command.applications;

import com.ibm.wps.util.MessageCode;

/**
 * Exception class that is thrown when the activation (start) of a
 * portlet application exceeds the timeout period.
 */
public class ActivationTimeoutException extends AppServerAdminCorrectableException {
    static private final String COPYRIGHT =
            "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public ActivationTimeoutException(MessageCode aMessageCode) {
        super(aMessageCode);
    }

    public ActivationTimeoutException(MessageCode aMessageCode, Object[] args) {
        super(aMessageCode, args);
    }

    public ActivationTimeoutException(MessageCode aMessageCode, Object[] args, Throwable saveRef) {
        super(aMessageCode, args, saveRef);
    }

}
