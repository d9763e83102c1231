/*
 * Input mediator that chooses its SAX content handler from the type of document it is given. A
 * BinaryTreeModel is filled by its own BinaryContentHandler, and any other document is handed to a
 * delegate mediator that is used as the handler. dispose disposes the delegate, clears the
 * document and returns this instance to its pool when it has one.
 */
package com.ibm.wps.state.dom.binary;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentInputMediator;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.InputMediatorImpl;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

public class BinaryInputMediator extends XMLReaderBase implements DocumentInputMediator {

    /**
     * Created once per mediator and reused across documents, so its writer stacks are recycled
     * between parses.
     */
    protected final BinaryContentHandler binaryHandler;
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(BinaryInputMediator.class);
    protected final ObjectPool pool;
    protected final DocumentInputMediator delegate;
    protected DocumentController ctrl;

    public BinaryInputMediator(DocumentInputMediator delegate, ObjectPool pool) {
        binaryHandler = new BinaryContentHandler();
        this.pool = pool;
        this.delegate = delegate;
    }

    public BinaryInputMediator(ObjectPool pool) {
        // The delegate lives exactly as long as this mediator and is disposed together with it.
        this(new InputMediatorImpl((ObjectPool) null), pool);
    }

    public void dispose() {
        // The delegate is disposed even when the binary handler was in use. The document is
        // cleared before the pool put, so a pooled instance holds no document.
        delegate.dispose();
        ctrl = null;
        if (pool != null) {
            pool.put(this);
        }
    }

    public DocumentController getDocument() {
        return ctrl;
    }

    public void setDocument(DocumentController ctrl) {
        this.ctrl = ctrl;
        // The content handler is chosen again on every call, so switching from a binary model to
        // another document type replaces the handler before the next parse.
        if (this.ctrl instanceof BinaryTreeModel) {
            binaryHandler.setDocument((BinaryTreeModel) this.ctrl);
            setContentHandler(binaryHandler);
        } else {
            delegate.setDocument(this.ctrl);
            setContentHandler(delegate);
        }
    }
}
