package com.ibm.portal.state;

import com.ibm.portal.Disposable;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.exceptions.CannotCloneDocumentModelException;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.portal.state.exceptions.InvalidConstantException;

/**
 * The StateHolder is one of the corner points of the request-response
 * loop. It contains the associated document model (see {@link #getModel() getModel}).
 */
public interface StateHolder
    extends Disposable
{
    /**
     * Gets the document model of this document. The document must be
     * associated with a document model object after any InputMediator operation.
     *
     * @return the associated DocumentModel, must not be <code>null</code>
     *
     * @see #newState(Constants.Clone) newState
     */
    public DocumentModel getModel();

    /**
     * Creates a new document instance holding the model. The information
     * hold within the document model will be depending on the
     * given <code>Constants.Clone</code> policy. Using
     * <code>Constants.EMPTY_COPY</code> the document will
     * hold an empty document model as it would be a fresh user request.
     * @param policy characterizing the information to be read from the
     *     document model hold by this document.
     *
     * @return The StateHolderController instance created by this operation
     *
     * @exception InvalidConstantException if an additional constant
     *     has been provided that is unknown
     * @exception CannotCloneDocumentModelException if the model controller could not be
     *     created as copy of model controller contained in this document.
     * @exception CannotCreateDocumentException if this document has to be
     *     created from scratch because of a request to a new process.
     *
     * @see com.ibm.portal.state.Constants.Clone
     */
    public StateHolderController newState(Constants.Clone policy)
        throws InvalidConstantException, CannotCloneDocumentModelException,
               CannotCreateDocumentException;

}
