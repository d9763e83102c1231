/*
 * Factory that hands out wire models for a runtime context by wrapping the runtime wire model that
 * a provider returns for that context. One shared instance is created at class load and returned
 * by getInstance. Each getWireModel call builds a new wrapper that stores the context and the
 * runtime model. The wrapper's iterator, invalidate, getLocator and getEffectiveWires calls
 * forward to that runtime model, passing the stored context where the runtime method takes one.
 * The request listener callbacks are empty, so the factory keeps no per-request state.
 */
package com.ibm.wps.model.wrappers.wire;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.IterableListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.runtime.RuntimeLayoutModel;
import com.ibm.portal.events.RequestEventListener;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.wire.WireModel;
import com.ibm.portal.wire.runtime.RuntimeWireModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.impl.LocatorMapper;
import com.ibm.wps.model.wire.RuntimeWireModelProvider;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

public class WireModelWrapperFactoryImpl implements WireModelWrapperFactory, RequestEventListener {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + "5724-E76, 5655-R17, and 5655-M44, " +
                                            "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted " +
                                            "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with " +
                                            "IBM Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(WireModelWrapperFactoryImpl.class);

    /**
     * Created eagerly during class initialization, so getInstance needs no locking and always
     * returns this same object.
     */
    private static final WireModelWrapperFactoryImpl instance = new WireModelWrapperFactoryImpl();

    /**
     * Return the singleton instance of the WireModelWrapperFactory implementation
     * @return WireModelWrapperFactory instance.
     */
    public final static WireModelWrapperFactory getInstance() {
        return instance;
    }

    /**
     * @see com.ibm.wps.model.wrappers.wire.WireModelWrapperFactory#getWireModel(com.ibm.portal.runtime.RuntimeContext,
     *      com.ibm.wps.model.wire.RuntimeWireModelProvider)
     */
    public WireModel getWireModel(final RuntimeContext runtimeContext, final RuntimeWireModelProvider runtimeWireModelProvider) {
        // The trace decision is read once so that the entry, text and exit calls below all use the
        // same answer.
        boolean bTrace = logger.isLogging(112);
        if (bTrace) {
            logger.entry(112, "getWireModel", runtimeContext, runtimeWireModelProvider);
        }

        WireModel result = null;

        // With a provider, its runtime model for this context is looked up and wrapped. Without
        // one, a wrapper is still returned but holds a null runtime model, so getWireModel never
        // returns null.
        if (null != runtimeWireModelProvider) {
            if (bTrace) {
                logger.exit(112, "getWireModel");
            }
            result = new WireModelWrapperImpl(runtimeContext, runtimeWireModelProvider.getWireModel(runtimeContext));
        } else {
            if (bTrace) {
                logger.text(112, "getWireModel", "RuntimeWireModelProvider passed is NULL");
                logger.exit(112, "getWireModel");
            }
            result = new WireModelWrapperImpl(runtimeContext, null);
        }
        return result;
    }

    /**
     * WireModelWrapperImpl implements the WireModelWrapper interface.
     * <p>
     * This class is a wrapper around the delegate RuntimeWireModel instance.
     */
    private static class WireModelWrapperImpl implements WireModelWrapper, WireModel {

        /**
         * Not final because init may replace the delegate after construction; each forwarding
         * method reads it at call time.
         */
        private RuntimeWireModel iRuntimeWireModel;

        /**
         * Context fixed at construction and passed to the context-taking runtime calls, such as
         * iterator and getEffectiveWires.
         */
        private final RuntimeContext iCtx;

        /**
         * Creates an instance of the WireModelWrapperImpl; the layout model is not used.
         */
        public WireModelWrapperImpl(final RuntimeContext ctx, final RuntimeWireModel runtimeWireModel, final RuntimeLayoutModel lrlec) {
            if (logger.isLogging(112)) {
                logger.entry(112, "WireModelWrapperImpl()");
            }

            iCtx = ctx;

            init(runtimeWireModel);

            if (logger.isLogging(112)) {
                logger.exit(112, "WireModelWrapperImpl()");
            }
        }

        /**
         * Creates an instance of the WireModelWrapperImpl.
         */
        public WireModelWrapperImpl(final RuntimeContext ctx, final RuntimeWireModel runtimeWireModel) {
            boolean bTrace = logger.isLogging(112);
            if (bTrace) {
                logger.entry(112, "WireModelWrapperImpl()");
            }

            iCtx = ctx;

            init(runtimeWireModel);

            if (bTrace) {
                logger.exit(112, "WireModelWrapperImpl()");
            }
        }

        /**
         * Replaces the delegate without touching the context; both constructors route through
         * here, so the stored model is set in one place.
         */
        public void init(final RuntimeWireModel runtimeWireModel) {
            iRuntimeWireModel = runtimeWireModel;
        }

        /**
         * @see java.lang.Iterable#iterator()
         */
        public Iterator iterator() throws ModelException {
            boolean bTrace = logger.isLogging(112);
            if (bTrace) {
                logger.entry(112, "iterator");
            }

            // The iterator comes from the runtime model for the stored context; any ModelException
            // propagates unchanged.
            Iterator iterator = iRuntimeWireModel.iterator(iCtx);

            if (bTrace) {
                logger.exit(112, "iterator");
            }
            return iterator;
        }

        /**
         * Invalidation is forwarded as is; the stored context is not passed.
         */
        public void invalidate() {
            iRuntimeWireModel.invalidate();
        }

        public void invalidate(ObjectID id, InvalidationType it) {
            iRuntimeWireModel.invalidate(id, it);
        }

        /**
         * @see com.ibm.portal.wire.WireModel#getLocator()
         */
        public Locator getLocator() {
            // The runtime model supplies only a runtime locator, which is mapped through
            // LocatorMapper with the stored context to give the Locator returned to callers.
            return (LocatorMapper.getInstance().getLocator(iCtx, iRuntimeWireModel.getRuntimeLocator()));
        }

        /**
         * @see com.ibm.portal.wire.WireModel#getEffectiveWires()
         */
        public IterableListModel getEffectiveWires() {
            return iRuntimeWireModel.getEffectiveWires(iCtx);
        }
    }

    /**
     * @see com.ibm.portal.events.RequestEventListener#beginRequest(javax.servlet.http.HttpServletRequest)
     */
    public void beginRequest(HttpServletRequest request) {
    }

    /**
     * @see com.ibm.portal.events.RequestEventListener#endRequest(javax.servlet.http.HttpServletRequest)
     */
    public void endRequest(HttpServletRequest request) {
    }
}
