/*
 * Ties one portlet window, its page, a state holder, a shared state mapper and a state manager
 * service to a single parameter service, and hands every parameter read or write to the
 * BaseParameterController together with those values. Each public operation catches the checked
 * StateException and ModelException from the controller and rethrows them as
 * NlsStateParameterException, with a message chosen per operation. The no-argument getParameters
 * reads from the state holder kept at construction, while the other operations name their source
 * state or target controller explicitly. dispose does nothing, so callers may skip it without
 * losing any resource held here.
 */
package com.ibm.wps.state.services.parameters;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateParameterException;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.portal.state.service.parameters.PortletWindowStateParameterService;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.services.exceptions.NlsStateParameterException;

import java.util.Collection;
import java.util.Map;

/*******************************************************************************
 * Parameter service operating on a single portlet window.
 *
 * @see PortletWindowStateParameterService
 */
public class PortletWindowStateParameterServiceImpl
		implements PortletWindowStateParameterService
{
	/** copyright statement */
	private static final String COPYRIGHT = "Licensed Materials - " +
		"Property of Example Vendor, " +
		"5724-E76, " +
		"5655-R17, and " +
		"5655-M44, " + 
		"(C) Copyright Example Vendor 2001, 2008 - " +
		"All Rights reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted " +
		"by GSA ADP Schedule Contract with Example Vendor.";	

	/**
	 * All six fields are final and set only by the constructor, so an instance stays bound to one
	 * window, page, mapper and controller for its whole life.
	 */
	private final ContentPage page;
	private final StateHolder state;
	private final PortletWindow omWindow;
	private final SharedStateMapper mapper;
	private final BaseParameterController controller;
	private final StateManagerService stateManagerService;

	/**
	 * Create a PortletWindowStateParameterServiceImpl object with the given 
	 * PortletWindow, state and controller. 
	 * @param stateManagerService {@link StateManagerService} usaed in service implementation.
	 * @param matchingWindow	PortletWindow associated with this Service
	 * @param state		StateHolder associated with this Service
	 * @param controller	Implementation of BaseParameterController interface
	 */
	public PortletWindowStateParameterServiceImpl(StateManagerService stateManagerService,
	                                              final ContentPage page,
	                                              StateHolder state,
	                                              PortletWindow matchingWindow,
	                                              final SharedStateMapper mapper,
	                                              BaseParameterController controller)
	{
		// Values are stored as given, with no null checks; a null window only fails later, in
		// getObjectID, toString or inside the controller.
		this.page = page;
		this.state = state;
		this.omWindow = matchingWindow;
		this.mapper = mapper;
		this.controller = controller;
		this.stateManagerService = stateManagerService;
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.state.service.parameters.PortletWindowStateParameterService#getContentPage()
	 */
	public ContentPage getContentPage()
	{
		// Returns the page exactly as passed to the constructor; nothing here looks it up from the
		// window.
		return this.page;
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.state.service.parameters.PortletWindowStateParameterService#getStateHolder()
	 */
	public StateHolder getStateHolder()
	{
		return this.state;
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.state.service.parameters.PortletWindowStateParameterService#getParameters()
	 */
	public Map<String,String[]> getParameters() throws StateParameterException
	{
		// Delegates to the one-argument form using the state captured at construction, so both
		// forms share one error path.
		return getParameters(getStateHolder());
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.state.service.parameters.PortletWindowStateParameterService#getParameters(com.ibm.portal.state.StateHolder)
	 */
	public Map<String,String[]> getParameters(StateHolder sourceState) throws StateParameterException
	{
		try 
		{
			// Only the source state varies per call; the window, mapper and state manager service
			// are always those fixed at construction.
			return this.controller.getParameters(sourceState, omWindow, mapper, stateManagerService);
		} 
		catch(StateException e) 
		{
			// The page is passed as the message argument, so the error text names the page whose
			// parameters could not be read.
			throw new NlsStateParameterException(
				StateHandlingMessages.FWST_CANNOT_OBTAIN_PARAMETERS_1, e, new Object[] { this.page });
		} 
		catch (ModelException e) 
		{
			throw new NlsStateParameterException(
				StateHandlingMessages.FWST_CANNOT_OBTAIN_PARAMETERS_1, e, new Object[] { this.page });
		}
	}


	/* (non-Javadoc)
	 * @see com.ibm.portal.state.service.parameters.PortletWindowStateParameterService#removeParameters(com.ibm.portal.state.StateHolderController, java.util.Collection)
	 */
	public boolean removeParameters(StateHolderController targetStateController,
	                               Collection<String> paramNames)
	throws StateParameterException
	{
		try 
		{
			// The controller's boolean result is returned unchanged; this class adds no meaning of
			// its own to it.
			return this.controller.removeParameters(paramNames,
													targetStateController, omWindow, mapper, stateManagerService);
		} catch (ModelException e) {
			throw new NlsStateParameterException(StateHandlingMessages.FWST_CANNOT_REMOVE_PARAMETERS_0, e);
		}
		catch (StateException e) {
			throw new NlsStateParameterException(StateHandlingMessages.FWST_CANNOT_REMOVE_PARAMETERS_0, e);
		}
	}

	/**
	 * The parameter named controller is the target StateHolderController and shadows the field, so
	 * the BaseParameterController must be reached through this.controller.
	 */
	@Override
	public void setParameters(StateHolderController controller, Map<String,String[]> parameters) throws StateParameterException
	{
		try 
		{
			// The trailing false is passed unchanged to the controller; setRenderParameters calls
			// a different controller method instead of this one.
			this.controller.setParameters(parameters, controller, omWindow, mapper, stateManagerService, false);
		} 
		catch(ModelException e) 
		{
			throw new NlsStateParameterException(StateHandlingMessages.FWST_CANNOT_SET_PARAMETERS_0, e);
		}
		catch (StateException e) {
			throw new NlsStateParameterException(StateHandlingMessages.FWST_CANNOT_SET_PARAMETERS_0, e);
		}
	}

	/**
	 * Uses the same error message as setParameters, so a failure here reads the same as a failure
	 * there.
	 */
	public void setRenderParameters(StateHolderController controller, Map<String,String[]> parameters) throws StateParameterException
	{
		try 
		{
			this.controller.setRenderParameters(parameters, controller, omWindow, mapper, stateManagerService);
		} 
		catch (ModelException e) {
			throw new NlsStateParameterException(StateHandlingMessages.FWST_CANNOT_SET_PARAMETERS_0, e);
		}
		catch (StateException e) {
			throw new NlsStateParameterException(StateHandlingMessages.FWST_CANNOT_SET_PARAMETERS_0, e);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.state.service.parameters.PortletWindowStateParameterService#dispose()
	 */
	@Override
	public void dispose()
	{
	}

	/**
	 * Returns the object ID of the portlet window this service operates on.
	 * @return  the object ID of the portlet window
	 */
	public ObjectID getObjectID() 
	{
		// Reads the ID from the stored window each time, so it fails with a NullPointerException
		// if the window was constructed as null.
		return omWindow.getObjectID();
	}
	
	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
	    // String concatenation prints a null window or page as "null" rather than throwing.
	    return "PortletWindowStateParameterService that operates on " +
	    	"PortletWindow ("+omWindow+") " +
	    	"and page ("+this.page+").";
	}

}
