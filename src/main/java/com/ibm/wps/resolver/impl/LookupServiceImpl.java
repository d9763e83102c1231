package com.ibm.wps.resolver.impl;

import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.resolver.LookupService;
import com.ibm.wps.resolver.servlet.ServletDependencies;
import com.ibm.wps.state.phases.ServerContextFactory;

import javax.naming.NamingException;

/**
 * Default lookup service implementation with a shared instance.
 *
 * <p/>
 * <b>Implements:</b>
 * <ul>
 * <li>{@link LookupService}</li>
 * </ul>
 */
public class LookupServiceImpl extends DefaultLookupService {

	private static final String COPYRIGHT = "(C) Copyright Example Corp. - All Rights reserved.";
    	private static LookupService singleton = null;
	   /**
	    * Synchronized so that concurrent first calls create only one instance. If the constructor
	    * throws, singleton stays null and the next call tries again.
	    */
	   public static final synchronized LookupService getInstance() throws PortletServiceUnavailableException, NamingException {
        if(singleton == null) {
            singleton = new LookupServiceImpl();
        }
        return singleton;
	    }
	    
	    
	    
	    
    /**
     * Constant representing the verb required to download content to a browser.
     */
    public static final String DEFAULT_LOOKUP_VERB = "download";

    /**
     * Creates an instance of this class.
     * @throws PortletServiceUnavailableException
     * @throws NamingException
     */
    public LookupServiceImpl() throws PortletServiceUnavailableException, NamingException {
        // A new ServletDependencies serves as the Parameters implementation for the shared
        // instance.
        this(new ServletDependencies());
    }

    /**
     * Creates an instance of this class.
     *
     * @param aParams the service dependencies.
     */
    public LookupServiceImpl(final Parameters aParams) {
        // One aParams object supplies both server context factories and is also passed whole as
        // the base class parameters. Lookups are bound to the "download" verb.
        super(DEFAULT_LOOKUP_VERB, aParams.getPortalServerContextFactory(), aParams.getHandlerServerContextFactory(), aParams);
    }

    /**
     * Declares the dependencies of the class.
     */
    public interface Parameters extends DefaultLookupService.Parameters {
        /**
         * @return the factory for obtaining the portal server context.
         */
        public ServerContextFactory getPortalServerContextFactory();

        /**
         * Return the factory for obtaining the handler server context.
         */
        public ServerContextFactory getHandlerServerContextFactory();
    }

}
