package com.ibm.wps.state.storage;

import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentInputMediator;
import com.ibm.portal.state.dom.DocumentModelFactory;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import javax.servlet.http.HttpSession;

/**
 * Provides an implementation of a {@link SessionHandler}.
 * 
 * It stores a new document, created by the document model factory, as an attribute
 * of the given HttpSession and makes the input mediator, which writes into that
 * document, the content handler of this reader.
 */
public class SessionHandlerImpl
	extends XMLReaderBase
	implements SessionHandler, Constants
{	
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(SessionHandlerImpl.class);

    protected final DocumentInputMediator mediator;
	protected final DocumentModelFactory factory;
	
	public SessionHandlerImpl(DocumentModelFactory factory)
	{
		// One mediator per handler, reused across setSession calls. Each call points it at a newly
		// created document.
		mediator = factory.newInputMediator();		
		this.factory = factory;
	}

	/**
	 * @see com.ibm.wps.state.storage.SessionHandler#setSession(javax.servlet.http.HttpSession)
	 */
	public void setSession(HttpSession session) throws CannotCreateDocumentException 
	{
		DocumentController dom = factory.newDocument();		
		// This key must match the one SessionParserImpl reads. Any document stored earlier in the
		// session is replaced.
		session.setAttribute("com.ibm.wps.state.storage.SessionHandler", dom);
		
		// Events this reader emits go to the mediator, which writes them into the document just
		// stored in the session.
		setContentHandler(mediator);
		mediator.setDocument(dom);
	}
}
