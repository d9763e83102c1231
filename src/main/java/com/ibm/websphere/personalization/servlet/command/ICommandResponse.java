package com.ibm.websphere.personalization.servlet.command;

/**
 * ICommandResponse implementations are responsible for supplying a textual body
 * to the response to the HTTP request for the command.
 */
public interface ICommandResponse {
    /** Copyright notice. */
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724S31, \u00A9 Copyright IBM Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Commit the response to the servlet stream after the content has been set.
     */
    public void commit();
}
