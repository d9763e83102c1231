package com.ibm.wps.services.state;

import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.portlet.service.spi.PortletServiceProvider;
import com.ibm.portal.state.PortletStateManager;
import com.ibm.portal.state.PortletStateManagerController;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.portletservice.state.PortletStateManagerService;
import com.ibm.wps.state.nls.services.exceptions.NlsPortletStateManagerServiceInitException;

import java.util.prefs.Preferences;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * The PortletStateManagerService implementation for the new portal PA service infrastructure. This legacy
 * PortletStateManagerService implementation forwards all calls to its PA based counterpart. This bridge implementation
 * should be used for all calls from legacy PortletAPI based environments to PA based environments.
 * During initialization the underlying
 * PA based instance of the PortletStateManagerService implementation will be looked up via JNDI. As soon as the
 * initialization is complete the called methods are only forwarded to the underlying PA based instance via delegation.
 * 
 * 
 * @see com.ibm.portal.state.service.PortletStateManagerService
 */
public class WPLegacyPortletStateManagerService implements PortletStateManagerService, PortletServiceProvider {

    /**
     * The class for the delegate service.
     */
    final protected static Class DELEGATE_CLASS = com.ibm.portal.state.service.PortletStateManagerService.class;

    /**
     * The delegate service for this wrapper.
     */
    protected PortletStateManagerService delegate;

    /**
     * {@inheritDoc}
     */
    public void compact() {
        // Every forwarding method needs init to have completed; until then delegate is null and
        // calls throw NullPointerException.
        delegate.compact();
    }

    /**
     * {@inheritDoc}
     */
    public PortletStateManager getPortletStateManager(PortletRequest request, PortletResponse response)
            throws StateManagerException {
        return delegate.getPortletStateManager(request, response);
    }

    /**
     * {@inheritDoc}
     */
    public PortletStateManagerController getPortletStateManagerController(PortletRequest request, PortletResponse response)
            throws StateManagerException {
        return delegate.getPortletStateManagerController(request, response);
    }

    /**
     * {@inheritDoc}
     */
    public void init(Preferences properties) throws PortletServiceUnavailableException {
        try {
            // set our service to the delegate
            this.delegate = (PortletStateManagerService) (((PortletServiceHome) new InitialContext().lookup("portletservice/"
                    + DELEGATE_CLASS.getName())).getPortletService(DELEGATE_CLASS));
        } catch (NamingException e) {
            // This call has not assigned delegate, so the exception receives whatever it held
            // before (null on a first init).
            throw new NlsPortletStateManagerServiceInitException(properties,
                    (com.ibm.portal.state.service.PortletStateManagerService) this.delegate, e);
        } catch (ClassCastException e) {
            // Raised when either the lookup result is not a PortletServiceHome or the service it
            // returns does not implement the legacy interface.
            throw new NlsPortletStateManagerServiceInitException(properties,
                    (com.ibm.portal.state.service.PortletStateManagerService) this.delegate, e);
        }
    }

}
