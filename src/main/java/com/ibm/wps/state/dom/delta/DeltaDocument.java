package com.ibm.wps.state.dom.delta;

import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.exceptions.CannotCloneDocumentModelException;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.wps.state.delta.DeltaWriter;
import com.ibm.wps.state.xml.StateWriterProvider;

import java.io.IOException;
import java.io.Writer;

/**
 * A modifiable document in delta mode.
 */
public interface DeltaDocument extends DocumentController, StateWriterProvider {

    /**
     * Returns the parent document.
     * @return the parent document.
     */
    DocumentModel getParent();

    /**
     * Resets the document to refer to the new parent.<br>
     * Any modifications made to this mediator will be
     * lost when reset is called.
     * @param controller the new parent document.
     * @throws java.io.IOException
     * @throws CannotCloneDocumentModelException
     * @throws CannotCreateDocumentException
     */
    void reset(DocumentModel controller) throws IOException, CannotCloneDocumentModelException, CannotCreateDocumentException;

    /**
     * Writes the state of the document modifications to the given Writer using
     * the given encoder.
     * @param out the writer to write encoded text to.
     * @param writer the delta writer that encodes the modifications
     * @return the original writer given as parameter
     * @exception java.io.IOException on I/O errors
     */
    Writer write(Writer out, DeltaWriter writer) throws IOException;
}
