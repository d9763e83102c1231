/*
 * Hands out BinaryTreeModel documents and BinaryInputMediator parsers from two object pools that
 * the context's pool factory builds in the constructor. Each pool creates its objects through an
 * inner instantiator, which passes the object the pool it belongs to, so it can put itself back,
 * as BinaryInputMediator.dispose does. Pooled models are reset before reuse. Output mediators are
 * created fresh on each request.
 */
package com.ibm.wps.state.dom.binary;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentInputMediator;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.DocumentModelFactory;
import com.ibm.portal.state.dom.DocumentOutputMediator;
import com.ibm.portal.state.exceptions.CannotCloneDocumentModelException;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.OutputMediatorImpl;
import com.ibm.wps.state.nls.exceptions.NlsCannotCreateDocumentException;
import com.ibm.wps.util.pool.InstantiatorAdapter;

public class BinaryDocumentModelFactory implements DocumentModelFactory {

    protected class InputMediatorInstantiator extends InstantiatorAdapter {

        /**
         * Gives each new mediator the pool it returns itself to when disposed.
         */
        public Object newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError,
                SecurityException {
            return new BinaryInputMediator(inMediatorPool);
        }

        protected InputMediatorInstantiator() {
        }
    }

    /**
     * Supplies the pool factory, which is read once in the constructor and again for every new
     * model instance.
     */
    public static interface Context {

        public abstract ObjectPoolFactory getPoolFactory();
    }

    protected class DocumentModelInstantiator extends InstantiatorAdapter {

        public Object newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError,
                SecurityException {
            // Each model gets the model pool and the pool factory, presumably for its own internal
            // pooling.
            return new BinaryTreeModel(modelPool, ctx.getPoolFactory());
        }

        protected DocumentModelInstantiator() {
        }
    }

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(BinaryDocumentModelFactory.class);
    protected final ObjectPool modelPool;
    protected final ObjectPool inMediatorPool;
    protected final Context ctx;

    public BinaryDocumentModelFactory(Context ctx) {
        // ctx is assigned first because DocumentModelInstantiator reads it when the pool creates
        // models.
        this.ctx = ctx;
        ObjectPoolFactory poolFactory = ctx.getPoolFactory();
        modelPool = poolFactory.newPool(new DocumentModelInstantiator());
        inMediatorPool = poolFactory.newPool(new InputMediatorInstantiator());
    }

    public DocumentController cloneDocument(DocumentModel original, boolean throwOnUnrecognizableContent)
            throws CannotCreateDocumentException, CannotCloneDocumentModelException {
        return null;
    }

    public DocumentController newDocument() throws CannotCreateDocumentException {
        try {
            BinaryTreeModel result = (BinaryTreeModel) modelPool.get();
            // A pooled model may still hold content from its last use, so it is reset before being
            // returned. An instantiation failure becomes an NlsCannotCreateDocumentException.
            result.reset();
            return result;
        } catch (ObjectInstantiationException e) {
            throw new NlsCannotCreateDocumentException(e);
        }
    }

    public DocumentInputMediator newInputMediator() {
        try {
            return (DocumentInputMediator) inMediatorPool.get();
        } catch (ObjectInstantiationException e) {
            // Failure is only logged, and null is returned, so callers have to check for null.
            LOGGER.text(100, "newInputMediator()", "Cannot instantiate input mediator", e);
            return null;
        }
    }

    public DocumentOutputMediator newOutputMediator() {
        // Not pooled: every call builds a new OutputMediatorImpl.
        return new OutputMediatorImpl();
    }
}
