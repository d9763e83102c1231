package com.ibm.portal.state.dom;

import com.ibm.portal.Disposable;

import org.xml.sax.ContentHandler;

/**
 * A SAX ContentHandler bound to a DocumentController through setDocument; it is also Disposable.
 */
public interface DocumentInputMediator extends ContentHandler, Disposable {

	/** Sets the DocumentController to be used */
	public void setDocument(DocumentController document);
	
	/** Returns the DocumentController that is used */
	public DocumentController getDocument();
	
	
}
