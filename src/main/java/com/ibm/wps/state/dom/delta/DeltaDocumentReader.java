package com.ibm.wps.state.dom.delta;

import com.ibm.portal.state.dom.DocumentController;
import com.ibm.wps.state.delta.DeltaReader;
import com.ibm.wps.state.dom.delta.exceptions.DeltaInputException;

import java.io.IOException;
import java.io.Reader;

/**
 * Controls the reading of delta-mode state.
 */
public interface DeltaDocumentReader {

    /**
     * Reads delta-mode state from a Reader.<br>
     * @param ctrl the document to apply the delta state to.
     * @param rd the reader to read state from.
     * @param reader the delta reader that decodes the state read from <code>rd</code>.
     * @exception IOException on I/O errors.
     * @exception DeltaInputException if the delta state cannot be read.
     */
    void read(DocumentController ctrl, Reader rd, DeltaReader reader) throws IOException, DeltaInputException;
}
