package com.ibm.wps.state.storage;

import com.ibm.portal.state.exceptions.CannotCreateDocumentException;

import javax.servlet.http.HttpSession;

import org.xml.sax.ContentHandler;

/**
 * generic interface provided by implementations that handle SAX2 event-driven writing to 
 * a document instance stored in the current user's session
 */
public interface
SessionHandler
extends ContentHandler
{
    /**
    * sets the session to be used as destination for any SAX events subsequently received
    * by this instance.
    * 
    * @param aSession the session to store the populated document in
    *  
    * @throws CannotCreateDocumentException in case the document instance to be populated
    * within the given session cannot be created
    */
    public void setSession( HttpSession aSession )
    throws CannotCreateDocumentException;
}
