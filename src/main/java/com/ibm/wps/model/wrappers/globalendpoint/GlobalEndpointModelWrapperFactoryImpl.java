package com.ibm.wps.model.wrappers.globalendpoint;

import com.ibm.portal.DataException;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.Locator;
import com.ibm.portal.IterableListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.events.RequestEventListener;
import com.ibm.portal.portletmodel.CommunicationDatatype;
import com.ibm.portal.portletmodel.propertybroker.GlobalEndpointLocator;
import com.ibm.portal.portletmodel.propertybroker.GlobalEndpointModel;
import com.ibm.portal.portletmodel.propertybroker.runtime.RuntimeGlobalEndpointLocator;
import com.ibm.portal.portletmodel.propertybroker.runtime.RuntimeGlobalEndpointModel;
import com.ibm.portal.portletmodel.propertybroker.runtime.RuntimeGlobalEndpointModelProvider;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
 * A Factory for generating GlobalEndpointModelWrapper objects.
 */
public class GlobalEndpointModelWrapperFactoryImpl 
    implements GlobalEndpointModelWrapperFactory, RequestEventListener
{
    private static final Logger cLogger =
        LogManager.getLogManager().getLogger(GlobalEndpointModelWrapperFactoryImpl.class);

    /**
     * Created eagerly, and the constructor is private, so getInstance always returns this one
     * instance.
     */
    private static final GlobalEndpointModelWrapperFactory cFactory =
        new GlobalEndpointModelWrapperFactoryImpl();

    protected static final String REQUEST_KEY = 
        "GlobalEndpointModelWrapperFactoryImpl.Container";

    /**
     * Singleton access method.
     * @return GlobalEndpointModelWrapperFactory singleton instance
     */
    public static final GlobalEndpointModelWrapperFactory getInstance()
    {
        return cFactory;
    }

    private GlobalEndpointModelWrapperFactoryImpl()
    {}
    
    /* (non-Javadoc)
     * @see com.ibm.wps.model.wrappers.globalendpoint.GlobalEndpointModelWrapperFactory#getGlobalEndpointModel(com.ibm.portal.runtime.RuntimeContext, com.ibm.portal.portletmodel.propertybroker.runtime.RuntimeGlobalEndpointModelProvider)
     */
    public GlobalEndpointModel getGlobalEndpointModel(
            final RuntimeContext context,
            final RuntimeGlobalEndpointModelProvider provider)
    {
        // The level is read once and reused, so the entry, text and exit calls cost nothing when
        // tracing is off.
        boolean logging = cLogger.isLogging(112);
        
        if (logging)
            cLogger.entry(112, "getGlobalEndpointModel", context, provider);

        // A null provider does not fail here. The returned wrapper holds no runtime model, and its
        // forwarding methods dereference one, so a model must be set through init before they are
        // called.
        if (provider != null)
        {
            // Exit is traced before the wrapper is built. Anything thrown by
            // provider.getGlobalEndpointModel therefore appears after the exit entry in the log.
            if (logging)
                cLogger.exit(112, "getGlobalEndpointModel");
            
            return new GlobalEndpointModelWrapperImpl(
                    context,
                    provider.getGlobalEndpointModel(context));
        }
        else
        {
            if (logging)
            {
                cLogger.text(
                        112,
                        "getGlobalEndpointModel", "RuntimeWireModelProvider passed is NULL");
                cLogger.exit(112, "getGlobalEndpointModel");
            }
            return new GlobalEndpointModelWrapperImpl(context, null);
        }
    }

    /**
     * Called at the beginning of every Request.
     */
    public void beginRequest(HttpServletRequest httpServletRequest)
    {
    }
    
    /**
     * Called at the end of every Request.
     */
    public void endRequest(HttpServletRequest httpServletRequest)
    {
    }

    
    /**
     * Implementation for GlobalEndpointModel interface.
     */
    private static class GlobalEndpointModelWrapperImpl
        implements GlobalEndpointModelWrapper, GlobalEndpointModel, GlobalEndpointLocator
    {

        /* (non-Javadoc)
         * @see com.ibm.portal.portletmodel.propertybroker.GlobalEndpointLocator#getMatchingGlobalTargetsOnPages(com.ibm.portal.portletmodel.CommunicationDatatype, java.util.Collection)
         */
        public IterableListModel getMatchingGlobalTargetsOnPages(
                CommunicationDatatype aDatatype, 
                Collection aPages)
            throws ModelException, DataException
        {
            // Each query adds the bound context as the first argument. The datatype and pages
            // pass through unchanged.
            return getRuntimeLocator().getMatchingGlobalTargetsOnPages(iCtx, aDatatype, aPages);
        }

        /* (non-Javadoc)
         * @see com.ibm.portal.portletmodel.propertybroker.GlobalEndpointLocator#getMatchingGlobalTargets(com.ibm.portal.portletmodel.CommunicationDatatype)
         */
        public IterableListModel getMatchingGlobalTargets(
                CommunicationDatatype aDatatype)
            throws ModelException, DataException
        {
            return getRuntimeLocator().getMatchingGlobalTargets(iCtx, aDatatype);
        }

        /* (non-Javadoc)
         * @see com.ibm.portal.portletmodel.propertybroker.GlobalEndpointLocator#getGlobalTargetsOnPage(com.ibm.portal.ObjectID)
         */
        public IterableListModel getGlobalTargetsOnPage(
                ObjectID aPageId)
            throws ModelException, DataException
        {
            return getRuntimeLocator().getGlobalTargetsOnPage(iCtx, aPageId);
        }

        public Object findByID(ObjectID anID)
        {
            return getRuntimeLocator().findByID(iCtx, anID);
        }

        public Object findByUniqueName(String aUniqueName)
        {
            return getRuntimeLocator().findByUniqueName(iCtx, aUniqueName);
        }

        /** The model is its own locator, bound to the context. */
        public Locator getLocator()
        {
            return this;
        }

        /**
         * The global endpoints of the model in the bound context; a ModelException of the model
         * is handed on as the cause of an IllegalStateException, since an Iterable throws none.
         */
        public Iterator iterator()
        {
            try {
                return iModel.iterator(iCtx);
            } catch (ModelException e) {
                throw new IllegalStateException(e);
            }
        }

        private RuntimeGlobalEndpointLocator getRuntimeLocator()
        {
            return (RuntimeGlobalEndpointLocator) iModel.getRuntimeLocator();
        }

        /* (non-Javadoc)
         * @see com.ibm.wps.model.wrappers.globalendpoint.GlobalEndpointModelWrapper#init(com.ibm.portal.portletmodel.propertybroker.runtime.RuntimeGlobalEndpointModel)
         */
        public void init(RuntimeGlobalEndpointModel model)
        {
            // iModel is not final, so it can be replaced after construction. The bound context
            // stays the same, and later calls use the model given last.
            this.iModel = model;
        }

        
        /**
         * constructor.
         * 
         * @param ctx the RuntimeContext instance
         * @param model the RuntimeGlobalEndpointModel instance
         */
        public GlobalEndpointModelWrapperImpl(
                final RuntimeContext ctx, 
                final RuntimeGlobalEndpointModel model)
        {
            if (cLogger.isLogging(112))
                cLogger.entry(112, "GlobalEndpointModelWrapperImpl()", ctx, model);
            
            iCtx = ctx; 
            iModel = model;
        }
        
        public void invalidate()
        {
            // Invalidation is forwarded without the context, unlike the query methods.
            iModel.invalidate();
        }

        public void invalidate(final ObjectID id, final InvalidationType type)
        {
            iModel.invalidate(id, type);
        }

        /**
         * The context assigned for the thread that holds the object
         * with which this Model object is bound.
         */
        private final RuntimeContext iCtx;

        /**
         * Internal global endpoint model that is wrapped by this class.
         */
        private RuntimeGlobalEndpointModel iModel;


    }
}
