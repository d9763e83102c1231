package com.ibm.wps.state.dom.delta;

import com.ibm.portal.state.dom.DocumentController;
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
     * @exception IOException on I/O errors.
     * @exception DeltaInputException if the delta state cannot be read.
     */
    void read(DocumentController ctrl, Reader rd) throws IOException, DeltaInputException;

    /**
     * Reads delta-mode state from a String.<br>
     * @param ctrl the document to apply the delta state to.
     * @param str the string to read state from.
     * @param off offset in the passed in string.
     * @param len length of the string.
     * @exception IOException on I/O errors.
     * @exception DeltaInputException if the delta state cannot be read.
     */
    void read(DocumentController ctrl, String str, int off, int len) throws IOException, DeltaInputException;
}
