package com.ibm.wps.state.storage;

import com.ibm.wps.state.storage.exceptions.DocumentNotInSessionException;

import javax.servlet.http.HttpSession;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * generic interface provided by implementations that handle SAX2 event-driven parsing of 
 * a state document stored in a user session
 */
public interface SessionParser
extends XMLReader
{
	/**
	 * creates the source from which the parse operation is to be executed
	 * 
	 * @param src the session holding the document to be parsed
	 * @return the created source
	 * @throws DocumentNotInSessionException in case no document is available
	 * in the provided {@link HttpSession} instance 
	 */
    public InputSource getInputSource( HttpSession src ) 
	throws DocumentNotInSessionException;
}
