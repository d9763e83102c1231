package com.ibm.wps.state.accessors.action.manager;

import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.wps.util.BasicMap;

import java.io.IOException;

import org.xml.sax.SAXException;

/**
 * The ResultManager is responsible to store and lookup action results based on
 * the specified action ids.
 */
public interface ActionResultManager {
	/**
	 * 
	 * Stores an action result based on the specified action id in the
	 * session.
	 * 
	 * @param aActionId the id to register.
	 * @param aSession the session in which to store the action result.
	 * @param aDoc the result document to store.
	 * @throws SAXException Thrown when there is a problem processing the 
	 * result document
	 * @throws IOException Thrown when I/O errors occur.
	 */
	void storeDocument(String aActionId, BasicMap aSession, DocumentModel aDoc) throws SAXException, IOException;
	
	/**
	 * Restores the result of an action specified by the given action id
	 * into the given document.
	 * 
	 * @param aActionId the id of the action that has already been executed.
	 * @param aSession the session in which to look for the result document.
	 * @param aDoc the document to restore the result into.
	 * @return true, if there was a cached action result for the specified id,
	 * false otherwise.
	 * @throws SAXException Thrown when there is a problem processing the
	 * result document
	 * @throws IOException Thrown when I/O errors occur.
	 */
	boolean restoreDocument(String aActionId, BasicMap aSession, DocumentController aDoc) throws SAXException, IOException;
}
