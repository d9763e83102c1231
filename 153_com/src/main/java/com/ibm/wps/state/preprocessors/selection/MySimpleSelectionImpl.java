package com.ibm.wps.state.preprocessors.selection;

import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.state.PreProcessor;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.exceptions.InvalidSelectionNodeIdException;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.pagelaunching.LaunchedPage;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.nls.exceptions.NlsPreProcessorException;
import com.ibm.wps.state.services.StateManagerService;
import com.ibm.wps.state.utils.StateHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * A kind simple implementation of a selection pre processor.
 */
public class MySimpleSelectionImpl implements PreProcessor{

	/**
	 * Filled lazily by getSelectionAccessorFactory and reused afterwards.
	 */
	private SelectionAccessorFactory iFactory;

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(MySimpleSelectionImpl.class);

	
	/**
	 * Retrives the selection accessor factory for the current environment.
	 * 
	 * @return a valid SelectionAccessorFactory
	 * @throws NlsPreProcessorException In case a selection accessor factory 
	 * 		   cannot be obtained  
	 */    
	protected SelectionAccessorFactory getSelectionAccessorFactory() throws PreProcessorException
	{
		boolean mediumTracing = LOGGER.isLogging(111);
		if (mediumTracing)
			LOGGER.entry(111, "getSelectionAccessorFactory()");
		// A failed lookup leaves the field null, so the next call tries again.
		if (iFactory == null)
		{
			SelectionAccessorFactory factory = null;
			try
			{
				factory = (SelectionAccessorFactory)getStateManager().getAccessorFactory(SelectionAccessorFactory.class);
			}
			catch (StateException e)
			{
				LOGGER.message(100, "getSelectionAccessorFactory()", StateHandlingMessages.FWST_CANNOT_OBTAIN_SELECTION_ACCESSOR_FACTORY_0, e);
				// The cause is logged above but not attached to this exception.
				throw new NlsPreProcessorException(this);
			}
			iFactory = factory;
		}
		if (mediumTracing)
			LOGGER.exit(111, "getSelectionAccessorFactory()", iFactory);
		return iFactory;
	}
	
	/**
	 * Returns the state manager provided by the state manager service.
	 * 
	 * @return the state manager 
	 */
	protected StateManager getStateManager() throws StateManagerException
	{
		return ((StateManagerService) ServiceManager.getService(StateManagerService.class, true)).getStateManager();
	}				
	
	/**
	 * Returns the navigation model associated with the given request.
	 * 
	 * @param req The servlet request
	 * @return the navigation model 
	 */
	protected NavigationModel getNavigationModel(HttpServletRequest req) throws ModelException
	{
		boolean mediumTracing = LOGGER.isLogging(111);
		if (mediumTracing)
			LOGGER.entry(111, "getNavigationModel()");
		
		ModelUtil util = ModelUtil.from(req);
		NavigationModel navModel=util.getNavigationModel();
		
		if (mediumTracing)
			LOGGER.exit(111, "getNavigationModel()",navModel);
		return navModel;
	}			


	/**
	 * This pre-processor retrieves the current selection from the state and,
	 * if the selected node's content node is a launched page, adds it to the
	 * front of the list of launched pages kept in the session under "Map".
	 */

	public void process(HttpServletRequest req, StateHolderController state) throws PreProcessorException
	{
		boolean mediumTracing = LOGGER.isLogging(111);	
		if (mediumTracing)
			LOGGER.entry(111,  "process()");
		// Obtained outside the try, so the finally block disposes only a controller that was
		// actually created.
		SelectionAccessorController controller = getSelectionAccessorFactory().getSelectionController(state);

		try
		{
			ObjectID selectionTarget = controller.getSelection();
			NavigationModel navModel=getNavigationModel(req);
			Locator loc = navModel.getLocator();
			// With no selection in the state, the session list is left unchanged.
			if (selectionTarget != null) {

				NavigationNode selectedNode = (NavigationNode)loc.findByID(selectionTarget);
				if (selectedNode != null) {
					ContentNode cn = selectedNode.getContentNode();
					// Both LaunchedPage types are accepted.
					if (cn instanceof LaunchedPage  || cn instanceof com.ibm.wps.dynamicui.LaunchedPage   ) {
						HttpSession session=req.getSession(false);
						// The session attribute "Map" holds the MyLinkedList. It is created on the
						// first launched-page selection.
						MyLinkedList list = (MyLinkedList) session.getAttribute("Map");
						if (list == null) {
							list = new MyLinkedList();
							session.setAttribute("Map",list);
						}
						// A page that is already listed is moved to the front.
						list.addFirst(cn);
					} 
				}
			}
		}
		catch (ModelException e)
		{
			LOGGER.message(100, "process()", StateHandlingMessages.FWST_CANNOT_DETERMINE_SELECTION_0, e);
			throw new NlsPreProcessorException(this);
		}
		catch (InvalidSelectionNodeIdException e)
		{
			// Log the fact that an invalid selection was checked.
			LOGGER.message(100, "getSelectionAccessorFactory()", StateHandlingMessages.FWST_ACCESSORS_INVALID_SELECTION_NODE_ID_2, e);
		}
		finally
		{
			controller.dispose();
		}
		
		// Reached only when no exception escaped the try block.
		if( LOGGER.isLogging(111) ) {
			LOGGER.exit(111,  "process()", "State after processing: " + StateHelper.writeState(state));
		}
	}
}
