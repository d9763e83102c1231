package com.ibm.portal.state.dom;

import com.ibm.portal.state.exceptions.CannotCloneDocumentModelException;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;

/**
 * Factory class for DocumentController and DocumentInputMediator and DocumentOutputMediator.
 */
public interface DocumentModelFactory  {

	/**
	 * Creates a new DocumentController; a failure is reported as CannotCreateDocumentException.
	 */
	public DocumentController newDocument() throws CannotCreateDocumentException;
	
	/**
	 * Clones a document.
	 * @param document Document to be cloned.
	 * @param mutable Whether the resulting document is to be mutable.
	 * @return A DocumentController
	 * @throws CannotCreateDocumentException if the resulting DocumentController cannot be created.
	 */
	public DocumentController cloneDocument(DocumentModel document, boolean mutable) throws CannotCreateDocumentException, CannotCloneDocumentModelException;
	
	/**
	 * Creates a new DocumentInputMediator object.
	 */
	public DocumentInputMediator newInputMediator();
	
	/**
	 * Creates a DocumentOutputMediator, the XMLReader side of the model, as opposed to the
	 * ContentHandler side of newInputMediator.
	 */
	public DocumentOutputMediator newOutputMediator();
	
}
