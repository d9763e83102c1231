/*
 * Abstract SAX exception, also marked Localized, whose only constructor fixes the message to a
 * statement that the received SAX event stream did not form a completed hierarchy.
 */
package com.ibm.wps.state.storage.exceptions;

public abstract class SAXIncompleteEventingException
    extends    org.xml.sax.SAXException
    implements com.ibm.portal.Localized
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Software, " +
        "5724-E76, 5724-E77, 5724-I29 " +
        "and 5655-Y16, " +
        "(C) Copyright Acme Software 2001, 2012 - "+
        "All Rights reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with Acme Software.";

    private static final com.ibm.wps.logging.Logger LOGGER
        = com.ibm.wps.logging.LogManager.getLogManager()
                .getLogger (SAXIncompleteEventingException.class);

    /**
     * Subclasses that chain to this constructor cannot supply their own text; each gets this fixed
     * English message as the SAXException message.
     */
    public SAXIncompleteEventingException()
    {
        super ("Received SAX event stream does not form a completed hierarchy." );
    }
}
