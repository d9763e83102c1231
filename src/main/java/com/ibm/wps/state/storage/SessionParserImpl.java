/*
 * Replays the state document that SessionHandlerImpl stored in the HTTP session as SAX events.
 * Call getInputSource(session) first to wrap the stored document through the output mediator. Then
 * pass that source to parse, which streams it to whatever content handler this reader holds at
 * that moment.
 */
package com.ibm.wps.state.storage;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.DocumentModelFactory;
import com.ibm.portal.state.dom.DocumentOutputMediator;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.nls.storage.exceptions.NlsDocumentNotInSessionException;
import com.ibm.wps.state.storage.exceptions.DocumentNotInSessionException;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import java.io.IOException;

import javax.servlet.http.HttpSession;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Provides an implementation of a SessionParser.
 * 
 * Instances of this class read the document stored in a {@link HttpSession}
 * and pass its content through the output mediator to this reader's content handler.
 */
public class SessionParserImpl extends XMLReaderBase implements SessionParser, Constants
{
    private static final String          COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger          LOGGER    = LogManager.getLogManager().getLogger(SessionParserImpl.class);

    /**
     * Does the document-to-events work; it is fixed once per instance by the constructor.
     */
    protected final DocumentOutputMediator mediator;

    public SessionParserImpl(DocumentOutputMediator outputMediator)
    {
        mediator = outputMediator;
    }

    /**
     * Takes a fresh output mediator from the factory instead of a supplied one.
     */
    public SessionParserImpl(DocumentModelFactory factory)
    {
        mediator = factory.newOutputMediator();
    }

    /**
     * @see com.ibm.wps.state.storage.SessionParser#parse(org.xml.sax.InputSource)
     */
    public void parse(InputSource inputSource) throws SAXException, IOException
    {
        // Rewired on every call, so a content handler set after construction is the one that
        // receives the events.
        mediator.setContentHandler(getContentHandler());
        mediator.parse(inputSource);
    }

    /**
     * @see com.ibm.wps.state.storage.SessionParser#getInputSource(javax.servlet.http.HttpSession)
     */
    public InputSource getInputSource(HttpSession session) throws DocumentNotInSessionException
    {        
        // Same attribute key under which SessionHandlerImpl.setSession stores the document it
        // creates.
        DocumentModel document = (DocumentModel) session.getAttribute("com.ibm.wps.state.storage.SessionHandler");        
        if (document != null)
        {            
            return mediator.getInputSource(document);            
        }
        else
        {            
            // A session without that document, such as one where setSession never ran, fails here,
            // and the exception carries the key and the session.
            throw new NlsDocumentNotInSessionException("com.ibm.wps.state.storage.SessionHandler", session);            
        }
    }
}
