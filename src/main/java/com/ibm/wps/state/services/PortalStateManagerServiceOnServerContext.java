package com.ibm.wps.state.services;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.URLFactory;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.portal.state.exceptions.CannotInstantiateURLFactoryException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.URLFactoryOnServerContext;
import com.ibm.wps.state.nls.exceptions.NlsCannotInstantiateURLFactoryException;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.util.Locale;

import javax.ccpp.Profile;

/**
 *
 * Portal State Manager Service working on a server context.
 * 
 * <br/><br/>
 * 
 * Provides the service where no request is available, using a server context,
 * a locale and a profile instead.
 * 
 */

public class PortalStateManagerServiceOnServerContext extends PortalStateManagerServiceImpl {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor Ltd, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Ltd 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";

    /** The Server Context to be used by the URL Factories to be obtained. */
    protected ServerContext serverContext;

    /** The Locale to be used by the URL Factories to be obtained. */
    protected Locale locale;

    /** The Profile to be used by the URL Factories to be obtained. */
    protected Profile profile;

    /** Indicates whether to create protected URLs. */
    protected boolean isProtected;

    /** Indicates whether to create "secure" (i.e. https) URLs. */
    protected boolean isSecure;

    /** The logger of this class. */
    private static final Logger LOGGER =
            LogManager.getLogManager().getLogger(PortalStateManagerServiceOnServerContext.class);

    /** The URL Factory object pool to use <code>getURLFactory()</code> invocations. */
    protected final ObjectPool urlFactoryPool;

    /**
     *
     * Server Context based state manager service implementation.
     * 
     * <br/><br/>
     * 
     * @param pool ObjectPool
     * @param factory ObjectPoolFactory
     */
    public PortalStateManagerServiceOnServerContext(ObjectPool pool, ObjectPoolFactory factory) {

        super(pool);

        // newObject reads urlFactoryPool at call time, so factories get a non-null pool only if
        // created after this assignment.
        this.urlFactoryPool = factory.newPool(new URLFactoryInstantiator());

    }

    /**
     * getURLFactory
     * @return a URL factory reset with this service's server context settings
     * @throws CannotInstantiateURLFactoryException
     */
    public URLFactory getURLFactory() throws CannotInstantiateURLFactoryException {

        try {

            // The cast holds because this pool's instantiator only creates
            // URLFactoryOnServerContext objects.
            URLFactoryOnServerContext tFactory =
                    (URLFactoryOnServerContext) this.urlFactoryPool.get();

            // Uses the settings stored by the latest reset. Before reset or after dispose, these
            // are null and false.
            tFactory.reset(
                    this.serverContext,
                    this.locale,
                    this.profile,
                    this.isProtected,
                    this.isSecure,
                    delegate.getAccessorFactory(URLAccessorFactory.class));

            if (LOGGER.isLogging(112)) {
                LOGGER.exit(112, "getURLFactory()", tFactory);
            }

            return tFactory;
        } catch (ObjectInstantiationException e) {
            // Pool creation failures and accessor lookup failures are reported as the same
            // exception naming URLFactoryOnServerContext.
            throw new NlsCannotInstantiateURLFactoryException(
                    URLFactoryOnServerContext.class,
                    e);
        } catch (StateException e) {
            throw new NlsCannotInstantiateURLFactoryException(
                    URLFactoryOnServerContext.class,
                    e);
        }
    }

    /**
     * reset
     * @param stateManager StateManager
     * @param serverContext ServerContext
     * @param locale Locale
     * @param profile Profile
     * @param isProtected boolean
     * @param isSecure boolean
     */
    public void reset(
            StateManager stateManager,
            ServerContext serverContext,
            Locale locale,
            Profile profile,
            boolean isProtected,
            boolean isSecure) {

        // The base state is reset first. The URL settings are only stored here, and are read on
        // each getURLFactory call.
        super.reset(stateManager);
        this.serverContext = serverContext;
        this.locale = locale;
        this.profile = profile;
        this.isProtected = isProtected;
        this.isSecure = isSecure;
    }

    /**
     * dispose
     */
    @Override
    public void dispose() {

        // Unlike the request-based service, the base is disposed before this class's fields are
        // cleared. The order does not matter here, because the fields cleared below are plain
        // references and flags.
        super.dispose();

        this.serverContext = null;
        this.locale = null;
        this.profile = null;
        // The flags return to false, so a later getURLFactory without reset passes false for both.
        this.isProtected = false;
        this.isSecure = false;
    }

    /**
     *
     * URLFactoryOnServerContext の新規インスタンスを生成するためのインスタンスファクトリ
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
            return new URLFactoryOnServerContext(
                    PortalStateManagerServiceOnServerContext.this.urlFactoryPool);
        }

    }

}
