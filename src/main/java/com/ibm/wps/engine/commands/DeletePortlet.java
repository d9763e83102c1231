package com.ibm.wps.engine.commands;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.puma.User;
import com.ibm.portal.state.DisposableURL;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.action.engine.deleteportlet.DeletePortletActionAccessorController;
import com.ibm.portal.state.accessors.action.engine.deleteportlet.DeletePortletActionAccessorFactory;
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
import com.ibm.wps.util.StringUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Engine command that removes a portlet from a page layout.
 *
 */

public class DeletePortlet extends Command {
    
    /**
     * The class name of this command.
     */
    private static final String CLASS_NAME = StringUtils.nameOf(DeletePortlet.class);
    
    private static final Logger logger = LogManager.getLogManager().getLogger(DeletePortlet.class);
    
    /**
     * @see com.ibm.wps.engine.Command#execute(RunData)
     */
    @Override
    public void execute(RunData aRunData) throws WpsException {
        HttpServletRequest request = aRunData.getRequest();
        // The run data only supplies the request. All the work happens in the request-based
        // overload.
        execute(request);
    }

    /**
     * Creates a URL that deletes the given portlet from the given layout model.
     * @param aRunData Current run data.
     * @param aLayoutModelID Layout model identifier.
     * @param aLayoutControlID Layout control identifier.
     * @return the URL.
     */
    public static DisposableURL getURL(RunData aRunData, ObjectID aLayoutModelID, ObjectID aLayoutControlID) {
        // The result can be null if the URL state could not be written. A null model or control ID
        // makes the delegate throw IllegalArgumentException.
        return getURL(aRunData.getRequest(), aRunData.getResponse(), aLayoutModelID, aLayoutControlID);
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
     * Removes the layout control from the layout model.
     * @param aRequest Current request.
     */
    public void execute(HttpServletRequest aRequest) {

        // The level check is read once, so the entry and exit traces are either both on or both
        // off.
        boolean isLogging = DeletePortlet.logger.isLogging(110);
        if (isLogging) {
            DeletePortlet.logger.entry(110, "execute");
        }
                                    
        try {
            
            // The user comes from a request attribute and goes to the command unchecked. If the
            // attribute is absent, a null user is passed.
            User user = (User) aRequest.getAttribute("com.ibm.portal.puma.request-user");
            if (isLogging) {
                DeletePortlet.logger.text(110, "execute", "User: " + user);
            }
            
            // The removal command is resolved by class name at run time. If it cannot be created,
            // a CommandException is thrown and handled below.
            DynamicCommand command = 
            	new DynamicCommandImpl("com.ibm.wps.command.composition.RemoveComponentCommand");            
            command.setCmdAttribute("User", user, User.class);
            command.setCmdAttribute("ModelContext", ModelUtil.from(aRequest).getModelContext(), ModelContext.class);
            // Both IDs come from the setters, handed on as the object keys the command's setters take.
            command.setCmdAttribute("Component", ObjectKey.getObjectKey(iLayoutControlId), ObjectKey.class);
            command.setCmdAttribute("Composition", ObjectKey.getObjectKey(iLayoutModelId), ObjectKey.class);
            command.execute();
            
            if (isLogging) {
                // The exit trace is written only when the command completes. Exceptions skip it.
                DeletePortlet.logger.exit(110, "execute");
            }

        } catch (CommandException commandException) {

            // Failures are logged and swallowed, so this method never reports an error to its
            // caller.
            logger.message(100, "execute", EngineMessages.ERROR_COMMAND_EXCEPTION_0, commandException);

        } catch (ModelException modelException) {

            logger.message(100, "execute", EngineMessages.ERROR_COMMAND_EXCEPTION_0, modelException);
        }
    }

    /**
     * Creates a URL that deletes the given portlet from the given layout model.
     * @param aRequest Current request.
     * @param aResponse Current response.
     * @param aLayoutModelID Layout model identifier.
     * @param aLayoutControlID Layout control identifier.
     * @return the URL, or <code>null</code> if it could not be created
     */
    public static EngineURL getURL(HttpServletRequest aRequest,
			HttpServletResponse aResponse, ObjectID aLayoutModelID,
            ObjectID aLayoutControlID) {

        boolean isLogging = logger.isLogging(110);
        if (isLogging) {
            logger.entry(110, "getURL");
        }

        // All argument checks run before any URL or state is created. aResponse is not checked and
        // is handed on as given.
        if (aLayoutModelID == null) {
    
            throw new IllegalArgumentException("DeletePortlet.getURL(): Argument \"aLayoutModelID\" cannot be null.");
        }
        if (aLayoutControlID == null) {
    
            throw new IllegalArgumentException("DeletePortlet.getURL(): Argument \"aLayoutControlID\" cannot be null.");
        }
        if (aRequest == null) {
    
            throw new IllegalArgumentException("DeletePortlet.getURL(): Argument \"aRequest\" cannot be null.");
        }
    
        try {

    		EngineURL engineURL = getNewURL(aRequest, aResponse);
    		// The action is encoded by writing into the new URL's own state, not the current
    		// request state.
    		StateHolderController stateHolderController = engineURL.getState();
    
    		StateManager stateManager = StateHelper.getStateManager();
    		DeletePortletActionAccessorFactory deletePortletActionAccessorFactory = stateManager.getAccessorFactory(DeletePortletActionAccessorFactory.class);
    		DeletePortletActionAccessorController deletePortletActionController = deletePortletActionAccessorFactory.getDeletePortletActionController(aRequest, stateHolderController);
            deletePortletActionController.setLayoutModelID(aLayoutModelID);
            deletePortletActionController.setPortletID(aLayoutControlID);

    		// The setters above must run before dispose. The controller must not be used after it.
    		deletePortletActionController.dispose();


            if (isLogging) {
                // The state is serialised only when tracing is on.
                logger.text(112, "getURL", "encoded state:\n " + StateHelper.writeState(stateHolderController));
                logger.exit(110, "getURL");
            }
            
            return engineURL;
        
        } catch (final StateException stateException) {

            logger.message(100, "getURL", StateHandlingMessages.FWST_CANNOT_CREATE_DELETE_PORTLET_URL_3, new Object[]
            {
                aLayoutControlID,
                aLayoutModelID,
                stateException
            });            

            // Callers must handle a null URL when the state could not be written.
            return null;
        }
    }
}
