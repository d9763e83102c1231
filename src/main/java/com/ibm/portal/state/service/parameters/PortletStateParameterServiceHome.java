package com.ibm.portal.state.service.parameters;

import com.ibm.portal.portlet.service.PortletService;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.exceptions.StateParameterException;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

/**
 * Convenient SPI for obtaining state parameter services in the portlet application.
 * For a generic portal service engine counterpart please
 * refer to {@link com.ibm.portal.state.service.parameters.PortalStateParameterServiceHome}. 
 */
public interface PortletStateParameterServiceHome extends PortletService
{
    
    /**
     * The jndi name under which the home is registered.
     */
	 public static final String JNDI_NAME = "portletservice/com.ibm.portal.state.service.parameters.PortletStateParameterServiceHome";

     /**
      * This method provides the state parameter service which corresponds with the specified request.
      * 
      * @param request for which we are requesting the state holder (i.e. portlet request)
      * @param response for which we are requesting the state holder (i.e. portlet response)      
      * @return state parameter service, corresponding with the specified service context.
      * @throws com.ibm.portal.state.exceptions.StateParameterException if the state parameter service can not be provided
      */
     public StateParameterService getStateParameterService(final PortletRequest request, final PortletResponse response) throws StateParameterException;
     
     /**
      * This method provides a state parameter service for a specified state holder. If portlet page definitions are aliased, state holders must be matched externally
      * otherwise calls on the state parameter service interface will correspond to the state holder represented with this state.
      * 
      * @param stateHolder - state holder which provides support for accessing state parameters 
      * @param request for which we are requesting the state holder (i.e. portlet request)
      * @param response for which we are requesting the state holder (i.e. portlet response)      
      * @return state parameter service, corresponding with the specified service context.
      * @throws com.ibm.portal.state.exceptions.StateParameterException if the state parameter service can not be provided
      */
     public StateParameterService getStateParameterService(StateHolder stateHolder, PortletRequest request, PortletResponse response) throws StateParameterException;
     
     /**
      * This method provides a state parameter service for a portlet which is associated with the current request. If multiple portlet instances
      * share the same parent request, an "undefined" state parameter service can be retrieved when using the <code>getStateParameterService</code> 
      * methods above. If portlet page definitions are aliased, state holders must be matched externally otherwise calls on the
      * state parameter service interface will correspond to the state holder represented with this state.
      * 
      * @param request for which we are requesting the state holder (i.e. portlet request)
      * @param response for which we are requesting the state holder (i.e. portlet response)
      * @return state parameter service, corresponding with the specified service context.
      * @throws com.ibm.portal.state.exceptions.StateParameterException if the state parameter service can not be provided
      */
     public PortletWindowStateParameterService getCurrentPortletWindowStateParameterService(final PortletRequest request, final PortletResponse response) throws StateParameterException;
     
}
