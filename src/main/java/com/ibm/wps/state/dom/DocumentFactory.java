package com.ibm.wps.state.dom;

import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.exceptions.CannotCloneDocumentModelException;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;

/**
 * A factory which creates clones of document models.
 */
public interface DocumentFactory {

    /**
     * Creates a cloned model of a document model.
     * @param model  The model whose clone is created.
     * @return       A controller for the so created clone model.
     * @exception    CannotCloneDocumentModelException
     * @exception    CannotCreateDocumentException
     */
    DocumentController newClone( DocumentModel model ) throws CannotCloneDocumentModelException, CannotCreateDocumentException;

}
