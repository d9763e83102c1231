package com.ibm.wps.state.preprocessors.requestid;

import com.ibm.portal.state.PreProcessor;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.StateManagerImpl;
import com.ibm.wps.state.accessors.action.manager.ActionIdHandler;
import com.ibm.wps.state.accessors.action.manager.ActionResultManager;
import com.ibm.wps.state.accessors.requestid.RequestIdAccessor;
import com.ibm.wps.state.accessors.requestid.RequestIdAccessorController;
import com.ibm.wps.state.accessors.requestid.RequestIdAccessorFactory;
import com.ibm.wps.state.nls.exceptions.NlsPreProcessorException;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.BasicMap;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.xml.sax.SAXException;

/**
 * This pre-processor is responsible for handling the requestID URI state if the
 * request ID mode is enabled.
 */
public class RequestIdPreProcessor implements PreProcessor
{
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(RequestIdPreProcessor.class);
	private static final String DUMMY_ID = "";
	
	/*
	 * @see PreProcessor#process
	 */
	public void process(HttpServletRequest req, StateHolderController state) throws PreProcessorException
	{
		// Passing false never creates a session. Without an existing session, no request ID is
		// checked or generated.
		HttpSession session = req.getSession(false);
		if (isRequestIdModeEnabled() && session != null)
		{
			try
			{
				//Get needed classes to do the processing
				StateManager manager = StateHelper.getStateManager();
				BasicMap partitionMap = StateHelper.getStatePartitionMap(state, manager, session);
				String requestId = getRequestIDFromURL(state, manager);
				// Both lookups cast the manager to StateManagerImpl. Any other manager type throws
				// ClassCastException, which is rethrown below.
				ActionIdHandler tHandler = getIdHandler(manager);
				ActionResultManager tRManager =getResultManager(manager);
				
				if (requestId != null) //There is a request ID in the URL
				{
					// A request ID that fails validation rolls the model back to the document
					// stored under the same key. A valid one replaces that document with the
					// current model.
					if (isValid(requestId, partitionMap, manager, tHandler)) //The request ID is valid, so store the current model document
					{
						// Uses the same key as restoreDocument below, so a restore reads the
						// document written here.
						tRManager.storeDocument(DUMMY_ID, partitionMap, state.getModel());
					}
					else //Otherwise restore the stored model document
					{
						tRManager.restoreDocument(DUMMY_ID, partitionMap, state.getModelController());
					}
				}
				// Runs after validation on every request that reaches this point, whether the URL
				// had no ID, a valid ID or an invalid ID. The next URL therefore always carries a
				// freshly generated ID.
				updateRequestId(state, partitionMap, manager, tHandler);
				if (!isRequestIdModeEnabled())
					cleanupRequestId(state, manager);
			}
			catch (StateException e)
			{
				throw new NlsPreProcessorException(this, e);
			}
			catch (SAXException e)
			{
				throw new NlsPreProcessorException(this, e);
			}
			catch (IOException e)
			{
				throw new NlsPreProcessorException(this, e);
			}
			catch (ClassCastException e)
			{
				throw new NlsPreProcessorException(this, e);
			}
		}
		else if (!isRequestIdModeEnabled())
		{
			try
			{
				cleanupRequestId(state, StateHelper.getStateManager());
			}
			catch (StateException e)
			{
				throw new NlsPreProcessorException(this, e);
			}
			catch (ClassCastException e)
			{
				throw new NlsPreProcessorException(this, e);
			}
		}
		// Logged even when request ID mode is off or there is no session, but not when an
		// exception was thrown.
		if (LOGGER.isLogging(111))
			LOGGER.exit(111, "process()", "State after processing: " + StateHelper.writeState(state));		
	}

	/**
	 * Check if the requestID mode is enabled.
	 */
	protected static boolean isRequestIdModeEnabled()
	{
		return Tracker.URI_REQUEST_ID;
	}
	
	
	/**
	 * Retrieves a request ID form the given state holder.
	 * If the state-accessor doesn't hold a request ID 
	 * a null is returned.
	 * 
	 * @return The request ID fetched from the stateHolder or null
	 *         if there is none
	 * @throws StateException In case of a config-problem or other
	 *         generic problem
	 */
	protected String getRequestIDFromURL(StateHolder state, StateManager manager) throws StateException
	{
		RequestIdAccessorFactory fac = getRequestIdFactory(manager);
		RequestIdAccessor acc = fac.getRequestIdAccessor(state);
		// The accessor is disposed even if reading the ID throws.
		try
		{
			return acc.getRequestId();
		}
		finally
		{
			acc.dispose();
		}
	}

	/**
	 * Test if a request ID is valid 
	 *  
	 * @return A boolean value indicating if the request ID is valid or not
	 */
	protected boolean isValid(String requestId, BasicMap partitionMap, StateManager manager, ActionIdHandler tHandler)
	{
			return tHandler.validateId(requestId, partitionMap);
	}
	
	
  	/**
	 * Generates a new ID with the handler and adds this ID to
	 * the state.
	 *
	 * @throws StateException In case of a config-problem or other
	 *         generic problem
	 *  
	 */
	protected void updateRequestId(StateHolderController state, BasicMap partitionMap, StateManager manager, ActionIdHandler tHandler)
	  throws StateException
	{
		RequestIdAccessorFactory fac = getRequestIdFactory(manager);
		RequestIdAccessorController ctrl = fac.getRequestIdController(state);
		// The controller is disposed even if generating or setting the ID throws.
		try
		{
			ctrl.setRequestId(tHandler.generateId(partitionMap));
		}
		finally
		{
			ctrl.dispose();
		}
	}
	
	/**
	 * Retrives a RequestIdAccessorFactory from the given stateManager.
	 */
	protected RequestIdAccessorFactory getRequestIdFactory(StateManager manager)
	  throws StateException
	{
		// A factory of another type throws ClassCastException, which process wraps.
		return (RequestIdAccessorFactory)manager.getAccessorFactory(RequestIdAccessorFactory.class);
	}

	protected ActionIdHandler getIdHandler(StateManager manager)
	{
		StateManagerImpl mgr = (StateManagerImpl) manager;
		return mgr.getActionManagerContextFactory().getActionActionIdHandler(true);			
	}

	protected ActionResultManager getResultManager(StateManager manager)
	{
		StateManagerImpl mgr = (StateManagerImpl) manager;
		return mgr.getActionManagerContextFactory().getActionResultManager(true);
	}
	
	/**
	 * Cleanup the requestID state.
	 * This method deletes the current requestID if there is one.
	 */
	protected void cleanupRequestId(StateHolderController state, StateManager manager)
	  throws StateException
	{
		RequestIdAccessorFactory fac = getRequestIdFactory(manager);
		RequestIdAccessorController acc = fac.getRequestIdController(state);
		try
		{
			// Writes only when an ID is present, so an empty state is left untouched.
			if (acc.getRequestId() != null)
				acc.setRequestId(null);
		}
		finally
		{
			acc.dispose();
		}
	}
}
