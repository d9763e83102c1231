/*
 * Wraps an error in a web application's children. throwPortletAppMgrException creates it from a
 * ChildException that is also a PortletAppMgrUsageException. As a CommandUsageException it is
 * caught by handlers for usage errors. Its three constructors only forward the message code,
 * optional arguments and optional cause.
 */
package com.ibm.wps.command.applications;

import com.ibm.wps.command.CommandUsageException;
import com.ibm.wps.util.MessageCode;

/**
 * Exception that wraps a PortletAppMgr ChildException that indicates errors in
 * web app children and sub-children.
 */
public class AppChildException extends CommandUsageException {
    static private final String COPYRIGHT =
            "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public AppChildException(MessageCode aMessageCode) {
        super(aMessageCode);
    }

    public AppChildException(MessageCode aMessageCode, Object[] args) {
        super(aMessageCode, args);
    }

    public AppChildException(MessageCode aMessageCode, Object[] args, Throwable saveRef) {
        super(aMessageCode, args, saveRef);
    }
}
