package com.ibm.wps.state.services;

import com.ibm.portal.ModelException;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.URLFactory;
import com.ibm.portal.state.accessors.portlet.PortletTargetAccessorFactory;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.CannotInstantiateURLFactoryException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.URLFactoryOnRequest;
import com.ibm.wps.state.accessors.action.manager.ActionIdHandler;
import com.ibm.wps.state.accessors.action.manager.ActionIdHandlerFactory;
import com.ibm.wps.state.accessors.action.manager.UndisposableActionIdHandlerProxy;
import com.ibm.wps.state.accessors.exceptions.UnavailablePrereqException;
import com.ibm.wps.state.accessors.portlet.PortletTargetAccessorFactoryProxy;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.nls.exceptions.NlsCannotInstantiateAccessorException;
import com.ibm.wps.state.nls.exceptions.NlsCannotInstantiateURLFactoryException;
import com.ibm.wps.state.services.selection.FragmentPathSelectorService;
import com.ibm.wps.state.services.selection.FragmentPathSelectorServiceProvider;
import com.ibm.wps.state.services.selection.UndisposableFragmentPathSelectorServiceProxy;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 *
 * Portal State Manager Service working on an HTTP request and response.
 * 
 */
public class PortalStateManagerServiceOnRequest extends PortalStateManagerServiceImpl {

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor Ltd, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Ltd 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";

    /** The factory obtaining the Action ID Handler for a request. */
    protected final ActionIdHandlerFactory idHandlerFactory;

    /** The provider of the Fragment Path Selector Service. */
    protected final FragmentPathSelectorServiceProvider selectorServiceProvider;

    /** The Fragment Path Selector Service of the current request. */
    protected FragmentPathSelectorService selectorSvc;

    /** The undisposable proxy for the Fragment Path Selector Service. */
    protected FragmentPathSelectorService selectorSvcProxy;

    /** The HTTP request being served. */
    protected HttpServletRequest request;

    /** The HTTP response being served. */
    protected HttpServletResponse response;

    /** The URL Factory object pool to use <code>getURLFactory()</code> invocations. */
    protected final ObjectPool urlFactoryPool;

    /** The Undisposable proxy instance to be returned by <code>getAccessorFactory()</code> invocations. */
    protected PortletTargetAccessorFactoryProxy targetAccessorFactoryProxy;

    /** This instance's Action ID Handler. */
    protected ActionIdHandler idHandler;

    /** The logger of this class. */
    private static final Logger LOGGER =
            LogManager.getLogManager().getLogger(PortalStateManagerServiceOnRequest.class);

    /**
     *
     * HTTP request/response based state manager service implementation.
     * 
     * <br/><br/> 
     * 
     * @param pool ObjectPool
     * @param factory ObjectPoolFactory
     * @param idHandlerFactory ActionIdHandlerFactory
     * @param selectorServiceProvider FragmentPathSelectorServiceProvider
     */
    public PortalStateManagerServiceOnRequest(
            ObjectPool pool,
            ObjectPoolFactory factory,
            ActionIdHandlerFactory idHandlerFactory,
            FragmentPathSelectorServiceProvider selectorServiceProvider) {

        // The given pool is handed to the base class; the URL factory pool below is a second,
        // separate pool made from factory.
        super(pool);

        // newObject reads urlFactoryPool when the pool calls it, so a factory gets a non-null pool
        // only if the pool creates it after this assignment. Every factory created holds this same
        // pool.
        this.urlFactoryPool = factory.newPool(new URLFactoryInstantiator());
        this.idHandlerFactory = idHandlerFactory;
        this.selectorServiceProvider = selectorServiceProvider;
    }

    /**
     * Obtains a new <code>ActionIdHandler</code> instance. Implementations
     * of this method should ensure that the obtained object is properly reset.
     * 
     * <p>
     * If no <code>ActionIdHandler</code> found, returns <code>null</code>.
     * </p>
     * 
     * @return a non-disposable object implementing the <code>ActionIdHandler</code>
     * interface.
     * 
     * @see ActionIdHandler
     */
    @Override
    public ActionIdHandler getActionIdHandler() {
        // Null before the first reset, after dispose, and when the handler factory found none for
        // any request since the last dispose. reset never overwrites it with null.
        return idHandler;
    }

    /**
     * Obtains a new <code>URLFactory</code> instance. Implementations
     * of this method should ensure that the obtained object is properly reset.
     * 
     * <br/><br/>
     * 
     * @return a not disposable object implementing the <code>URLFactory</code>
     *         interface.
     * 
     * @throws CannotInstantiateURLFactoryException
     * 
     * @see URLFactory
     */
    public URLFactory getURLFactory() throws CannotInstantiateURLFactoryException {

        try {

            // The cast holds because this pool's instantiator only creates URLFactoryOnRequest
            // objects.
            URLFactoryOnRequest fac = (URLFactoryOnRequest) this.urlFactoryPool.get();

            // Binds the pooled factory to the request and response set by the latest reset. Before
            // reset or after dispose, both are null.
            fac.reset(request, response, delegate.getAccessorFactory(URLAccessorFactory.class));

            // Level 112 is checked first so the exit trace is only built when it will be written.
            if (LOGGER.isLogging(112)) {
                LOGGER.exit(112, "getURLFactory()", fac);
            }

            return fac;
        } catch (ObjectInstantiationException e) {
            // Pool creation failures and accessor lookup failures both surface as the same
            // exception naming URLFactoryOnRequest.
            throw new NlsCannotInstantiateURLFactoryException(URLFactoryOnRequest.class, e);
        } catch (StateException e) {
            throw new NlsCannotInstantiateURLFactoryException(URLFactoryOnRequest.class, e);
        }
    }

    /**
     * Obtains a new <code>FragmentPathSelectorService</code> instance. Implementations
     * of this method should ensure that the obtained object is properly reset.
     * 
     * <br/><br/>
     * 
     * @return a non disposable object implementing the <code>FragmentPathSelectorService</code>
     *         interface.
     * 
     * @see FragmentPathSelectorService
     */
    @Override
    public FragmentPathSelectorService getPathSelectorService() {
        // Callers get the undisposable proxy. The wrapped service is disposed only by this class's
        // dispose. Null before reset and after dispose.
        return selectorSvcProxy;
    }

    /**
     * Obtains the accessor factory of the given type. Implementations
     * of this method should ensure that the obtained object is properly reset.
     * 
     * <p>
     * The <code>PortletTargetAccessorFactory</code> accessor facory retruend 
     * by this method is an undisposable proxy and thus cannot be disposed.
     * </p>
     * 
     * <br/><br/>
     * 
     * @param targetClass java.lang.Class
     * 
     * @return a non disposable object representing the specified accessor factory.
     * @throws UnknownAccessorTypeException
     * 
     * @throws CannotInstantiateAccessorException
     * 
     * @see com.ibm.portal.state.StateManager#getAccessorFactory(java.lang.Class)
     */
    @Override
    public <T> T getAccessorFactory(Class<T> targetClass)
            throws UnknownAccessorTypeException,
                CannotInstantiateAccessorException {

        Object rc;

        // Exact class match only. A subtype, or the internal factory class used in reset, falls
        // through to the base lookup.
        if (PortletTargetAccessorFactory.class.equals(targetClass)) {
            rc = this.targetAccessorFactoryProxy;
        } else {
            rc = super.getAccessorFactory(targetClass);
        }

        // Unchecked cast: if targetClass does not match the returned factory, the
        // ClassCastException appears at the caller.
        return (T) rc;
    }

    /**
     * reset
     *
     * @param stateManager StateManager
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @throws ModelException
     * @throws StateException
     */
    public void reset(
            StateManager stateManager,
            HttpServletRequest request,
            HttpServletResponse response)
            throws ModelException,
                StateException {

        // The base state is reset before the fields below and before the accessor lookup that
        // follows.
        super.reset(stateManager);
        this.request = request;
        this.response = response;

        try {

            com.ibm.wps.state.accessors.portlet.PortletTargetAccessorFactory targetAccessF =
                    internalGetAccessorFactory(com.ibm.wps.state.accessors.portlet.PortletTargetAccessorFactory.class);

            // A fresh proxy wraps the factory on every reset. getAccessorFactory hands this proxy
            // out for PortletTargetAccessorFactory.
            this.targetAccessorFactoryProxy = new PortletTargetAccessorFactoryProxy(targetAccessF);

            this.targetAccessorFactoryProxy.reset(request);
        } catch (SelectorException e) {
            // If this throws, request and response are already set, but the selector service and
            // action handler keep their previous values.
            throw new NlsCannotInstantiateAccessorException(PortletTargetAccessorFactoryProxy.class, e);
        } catch (UnavailablePrereqException e) {
            throw new NlsCannotInstantiateAccessorException(PortletTargetAccessorFactoryProxy.class, e);
        }

        // The selector service is obtained per request and disposed in dispose(); only the proxy
        // is exposed.
        this.selectorSvc = selectorServiceProvider.getFragmentPathSelectorService(request, response);

        this.selectorSvcProxy = new UndisposableFragmentPathSelectorServiceProxy(selectorSvc);

        // reset the action handler:
        ActionIdHandler tHandler = this.idHandlerFactory.getActionIdHandler(request);

        // A null handler leaves idHandler unchanged, so it is null only if dispose ran before this
        // reset.
        if (null != tHandler) {
            this.idHandler = new UndisposableActionIdHandlerProxy(tHandler);
        }
    }

    /**
     * dispose
     * @see com.ibm.portal.Disposable#dispose()
     */
    @Override
    public void dispose() {

        // The proxy is null if reset was never called or failed before creating it.
        if (null != this.targetAccessorFactoryProxy) {
            this.targetAccessorFactoryProxy.dispose();
        }

        this.request = null;
        this.response = null;
        this.targetAccessorFactoryProxy = null;
        this.idHandler = null;
        // No null check here: dispose requires that reset reached the selector service lookup,
        // otherwise this throws NullPointerException.
        this.selectorSvc.dispose();
        this.selectorSvc = null;
        this.selectorSvcProxy = null;
        // The base is disposed last, after this class's per-request references are released.
        super.dispose();
    }

    /**
     *
     * URLFactoryOnRequest の新規インスタンスを生成するためのインスタンスファクトリ
     *
     * <br/><br/>
     */
    protected class URLFactoryInstantiator extends InstantiatorAdapter {

        /**
         * @see com.ibm.wps.util.pool.Instantiator#newObject()
         * @return
         * @throws IllegalAccessException
         * @throws InstantiationException
         * @throws ExceptionInInitializerError
         * @throws SecurityException
         */
        @Override
        public Object newObject()
                throws IllegalAccessException,
                    InstantiationException,
                    ExceptionInInitializerError,
                    SecurityException {

            // Each new factory is given the same pool this instantiator serves.
            return new URLFactoryOnRequest(PortalStateManagerServiceOnRequest.this.urlFactoryPool);
        }

    }

}
