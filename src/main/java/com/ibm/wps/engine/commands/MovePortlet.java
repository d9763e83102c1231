/*
 * Moves a portlet one step within a table layout, and builds engine URLs that ask for such a move.
 * execute finds the page from the layout model ID, takes its layout model, and locates the
 * portlet's node and its neighbour in the set direction. If both share a parent it swaps them;
 * otherwise it transfers the portlet to the neighbour as the new parent. Both commands also get
 * the layout model as composition, the model context and the request user. getURL writes page ID,
 * portlet ID and direction into a new URL's state through the move-portlet accessor and returns
 * null when that fails.
 */
package com.ibm.wps.engine.commands;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.Direction;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.content.LayoutTableModel;
import com.ibm.portal.puma.User;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.action.engine.moveportlet.MovePortletActionAccessorController;
import com.ibm.portal.state.accessors.action.engine.moveportlet.MovePortletActionAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.DynamicCommand;
import com.ibm.wps.command.DynamicCommandImpl;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.StateHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Engine command that moves a portlet to its neighbour position in a page layout.
 * 
 */

public class MovePortlet extends Command {
    
    private static final Logger logger = LogManager.getLogManager().getLogger(MovePortlet.class);
    
    /**
     * @see com.ibm.wps.engine.Command#execute(RunData)
     */
    @Override
    public void execute(RunData aRunData) throws WpsException {
        HttpServletRequest request = aRunData.getRequest();
        // Works only from the request; the layout model ID, control ID and direction must already
        // be set on this instance.
        execute(request);
    }

    /**
     * Only to be used by subclasses.
     */
    protected MovePortlet(Direction aDirection) {
        // Lets a subclass fix the direction up front; setDirection can still replace it later.
        iDirection = aDirection;
    }

    public MovePortlet() {
        // Leaves iDirection null until setDirection is called.
        super();
    }

    /**
     * Layout model object identifier.
     */
    protected ObjectID iLayoutModelId = null;

    /**
     * Layout control object identifier.
     */
    protected ObjectID iLayoutControlId = null;

    /**
     * Direction.
     */
    protected Direction iDirection = null;

    /**
     * Sets the unique object identifier of the current layout model. 
     * @param aLayoutModelID Unique object identifier of the current layout model.
     */
    public void setLayoutModelId(ObjectID aLayoutModelID) {
        iLayoutModelId = aLayoutModelID;
    }

    /**
     * Sets the layout control identifier.
     * @param aLayoutControlID Layout control identifier.
     */
    public void setLayoutControlId(ObjectID aLayoutControlID) {
        iLayoutControlId = aLayoutControlID;
    }

    /**
     * Sets the direction in which to move.
     * @param aDirection Direction.
     */
    public void setDirection(Direction aDirection) {
        iDirection = aDirection;
    }

    /**
     * Swaps the layout control with its neighbour in the set direction, or
     * transfers it to the neighbour if they have different parents.
     * @param aRequest Current request.
     */
    public void execute(HttpServletRequest aRequest) throws WpsException {
        
        boolean isLogging = MovePortlet.logger.isLogging(110);
        if (isLogging) {
            MovePortlet.logger.entry(110, "execute", aRequest);
        }
        
        try {
            ModelUtil modelUtil = ModelUtil.from(aRequest);
            
            ContentModel contentModel = modelUtil.getContentModel();
            // A null lookup result also fails the instanceof check below, so an unknown ID ends
            // the method quietly instead of throwing.
            ContentNode contentNode = (ContentNode) contentModel.getLocator().findByID(iLayoutModelId);
            if (!(contentNode instanceof ContentPage)) {
                // This exit trace is written without checking isLogging, unlike the entry trace
                // above.
                MovePortlet.logger.exit(111, "execute", "content node " + contentNode + " is not a page");
                return;
            }
            
            LayoutModel layoutModel = contentModel.getLayoutModel((ContentPage) contentNode);
            // Only a table layout model offers getNeighbour; a null model also returns here.
            if (!(layoutModel instanceof LayoutTableModel )) {
                MovePortlet.logger.exit(111, "execute", "layout model " + layoutModel + " is not a layout table model");
                return;
            }
            // The portlet is looked up in the page's layout model, not in the content model used
            // for the page.
            LayoutNode component = (LayoutNode) (layoutModel.getLocator().findByID(iLayoutControlId));
            if (component == null) {
                MovePortlet.logger.exit(111, "execute", "component does not exist.");
                return;
            }
            
            
            // Null when no node lies in that direction, for example when the portlet is already at
            // the layout's edge, so nothing moves.
            LayoutNode neighbour = ((LayoutTableModel) layoutModel).getNeighbour(component, iDirection);
            if (neighbour == null) {
                MovePortlet.logger.exit(111, "execute", "neighbour in direction " + iDirection + " does not exist.");
                return;
            }

            DynamicCommand command = null;
            try {
                // Parents are compared by reference. With a shared parent the two nodes trade
                // places; otherwise the neighbour becomes the portlet's new parent.
                if (layoutModel.getParent(neighbour) == layoutModel.getParent(component)) {
                    command  = new DynamicCommandImpl("com.ibm.wps.command.composition.SwapComponentCommand");
                    command.setCmdAttribute("Component",
                                            ObjectKey.getObjectKey(neighbour.getObjectID()),
                                            ObjectKey.class);
                    command.setCmdAttribute("SecondComponent",
                                            ObjectKey.getObjectKey(iLayoutControlId),
                                            ObjectKey.class);
                } else {
                    command  = new DynamicCommandImpl("com.ibm.wps.command.composition.TransferComponentCommand");
                    command.setCmdAttribute("NewParent",
                                            ObjectKey.getObjectKey(neighbour.getObjectID()),
                                            ObjectKey.class);
                    command.setCmdAttribute("Component",
                                            ObjectKey.getObjectKey(iLayoutControlId),
                                            ObjectKey.class);
                }
            } catch (CommandException commandException) {
                // Turning a CommandException into an unchecked exception means this failure
                // reaches the caller, while failures of command.execute() below are only logged.
                throw new IllegalStateException("Unable to instantiate command.");
            }

            
            // The composition is the layout model's own ID, handed on as the object key the
            // command's setter takes. iLayoutModelId identifies the page and was only used to find this model.
            command.setCmdAttribute("Composition", ObjectKey.getObjectKey(layoutModel.getObjectID()), ObjectKey.class);
            command.setCmdAttribute("ModelContext", modelUtil.getModelContext(), ModelContext.class);
            
            // Passes whatever the request attribute holds, including null if it is absent.
            User user = (User) aRequest.getAttribute("com.ibm.portal.puma.request-user");
            command.setCmdAttribute("User", user, User.class);
            
            if (MovePortlet.logger.isLogging(111)) {
                MovePortlet.logger.text(111, "execute", "Command is: {0}, user is: {1}", new Object[]{command.toString(), user});
            }
            
            // A CommandException or ModelException from here is caught below, so execute returns
            // normally and the move is simply not done.
            command.execute();
	
            if (isLogging) {
                MovePortlet.logger.exit(110, "execute");
            }

        } catch (CommandException commandException) {

            // Failures are recorded only when level 100 is enabled; nothing is rethrown.
            if (logger.isLogging(100)) {
                logger.message(100, "execute", EngineMessages.ERROR_COMMAND_EXCEPTION_0, commandException);
            }
            
        } catch (ModelException modelException) {

            if (logger.isLogging(100)) {
                logger.message(100, "execute()", EngineMessages.EXCEPTION_OCCURRED_ERROR_0, modelException);
            }            
        }
    }

    /**
     * Creates a URL that moves the given portlet in the given direction.
     * @param aRequest Current request.
     * @param aResponse Current response.
     * @param aLayoutModelID Layout model identifier.
     * @param aLayoutControlID Layout control identifier.
     * @param aDirection Direction in which to move.
     * @return the URL, or <code>null</code> if it could not be created
     */
    public static EngineURL getURL(HttpServletRequest aRequest,
			HttpServletResponse aResponse, ObjectID aLayoutModelID,
            ObjectID aLayoutControlID, Direction aDirection) {

        boolean isLogging = logger.isLogging(110);
        if (isLogging) {
            logger.entry(110, "getURL", new Object[]
            {
                aRequest,
                aLayoutModelID,
                aLayoutControlID,
                aDirection
            });
        }

        // All arguments are checked before any state is touched, so a null never reaches the
        // accessor controller.
        if (aRequest == null) {
    
            throw new IllegalArgumentException("DeletePortlet.getURL(): Argument \"aRequest\" cannot be null.");
        }
        if (aLayoutModelID == null) {
    
            throw new IllegalArgumentException("DeletePortlet.getURL(): Argument \"aLayoutModelID\" cannot be null.");
        }
        if (aLayoutControlID == null) {
    
            throw new IllegalArgumentException("DeletePortlet.getURL(): Argument \"aLayoutControlID\" cannot be null.");
        }
        if (aDirection == null) {
    
            throw new IllegalArgumentException("DeletePortlet.getURL(): Argument \"aDirection\" cannot be null.");
        }

        
        try {
    
    		// The move is encoded into the state of a fresh URL, leaving the current request's
    		// state untouched.
    		EngineURL engineURL = getNewURL(aRequest, aResponse);
    		StateHolderController stateHolderController = engineURL.getState();

    		StateManager stateManager = StateHelper.getStateManager();
    		MovePortletActionAccessorFactory movePortletActionAccessorFactory = stateManager.getAccessorFactory(MovePortletActionAccessorFactory.class);
    		// The controller is bound to the new URL's state holder, so the three setters below
    		// write into that URL.
    		MovePortletActionAccessorController movePortletActionController = movePortletActionAccessorFactory.getMovePortletActionController(aRequest, stateHolderController);
            movePortletActionController.setLayoutModelID(aLayoutModelID);
            movePortletActionController.setPortletID(aLayoutControlID);
            movePortletActionController.setDirection(aDirection);

    		// Disposed once all three values are set, before the URL is logged or returned.
    		movePortletActionController.dispose();
    		
            if (isLogging) {
                // The state is serialised for the trace only when logging is on, so this costs
                // nothing otherwise.
                logger.text(112, "getURL", "encoded state:\n " + StateHelper.writeState(stateHolderController));
                logger.exit(110, "getURL", engineURL.toString());
            }
            
            return engineURL;
			
        } catch (StateException stateException) {

            // Logs portlet ID, page ID and the cause, then returns null; callers must check for
            // null before using the URL.
            logger.message(100, "getURL", StateHandlingMessages.FWST_CANNOT_CREATE_MOVE_PORTLET_URL_3, new Object[]
            {
                aLayoutControlID,
                aLayoutModelID,
                stateException
            });

            return null;
        }

    }
}
