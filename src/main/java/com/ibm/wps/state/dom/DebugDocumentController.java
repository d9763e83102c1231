package com.ibm.wps.state.dom;

import com.ibm.portal.state.dom.DocumentController;

/**
 * A document controller that can check its own consistency.
 */
public interface DebugDocumentController extends DocumentController {

    /**
     * Checks the consistency of the document.
     */
    public void assertState();
}
