package com.ibm.websphere.personalization.servlet.command;

import com.ibm.websphere.personalization.servlet.util.HttpRequestContext;

/**
 * Implementations need a public no-argument constructor. The factory creates a new instance for
 * each request through Class.newInstance.
 */
public interface IServletCommand {
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724S31, \u00A9 Copyright IBM Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Execute the command
     * 
     * @param reqCtx
     *            the <code>HttpRequestContext</code> included with the request.
     * @throws InvalidCommandException
     * @throws CommandExecutionException
     */
    public void execute(HttpRequestContext reqCtx) throws InvalidCommandException, CommandExecutionException;

}
