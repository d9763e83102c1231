/*
 * Closes a transient page that a page launcher opened under an extension point, and moves the user
 * off it when it was the selected page. execute first walks the launcher's list of launched pages
 * to find the page before the closed one, or the page after it when the closed page comes first.
 * It then deletes the page and, only if that page was selected, writes a redirect selection to the
 * previous page, else the next, else the page with the configured unique name. getURL builds an
 * engine URL whose action state carries the page and extension point IDs. setPageID must be called
 * before execute.
 */
package com.ibm.wps.engine.commands;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.state.DisposableURL;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.action.engine.closetransientpage.CloseTransientPageActionAccessorController;
import com.ibm.portal.state.accessors.action.engine.closetransientpage.CloseTransientPageActionAccessorFactory;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.exceptions.CannotCloneDocumentModelException;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.InvalidConstantException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.pagelaunching.PageLauncher;
import com.ibm.wps.pagelaunching.PageLauncherAccess;
import com.ibm.wps.pagelaunching.PageLauncherServiceException;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.accessors.redirect.RedirectAccessorController;
import com.ibm.wps.state.accessors.redirect.RedirectAccessorFactory;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.StringUtils;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
     For the command to work, at least the pageID has to be set before
     execute is called.
 */
public class CloseTransientPageCommand extends Command
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
            "Contract with IBM Corp.";

    /**
     * The name of the class being used
     */
    private static final String CLASS_NAME = StringUtils.nameOf(CloseTransientPageCommand.class);

    private static final String PARAMETER_PAGE_ID = "tpl.pageid";
    private static final String PARAMETER_EXTENSIONPOINT_ID = "tpl.extensionpointid";

    /**
     * Read once when the class loads; this unique name picks the fallback page used when the
     * closed page has no neighbour in the launched list.
     */
    private static final String REDIRECT_PAGE_NAME = Config.getParameters().getString("processintegration.myTasksPageUniqueName");

    /**
     * Internal instance of the Logger
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(CloseTransientPageCommand.class);



    /**
     * Must be set before execute, which calls equals on it without a null check, so a null here
     * ends in a NullPointerException that none of execute's catch clauses handles.
     */
    private ObjectID pageID = null;

    /**
     * Passed unchanged to the launcher both when listing launched pages and when deleting the
     * page; a null is only printed, never dereferenced, in this class.
     */
    private ObjectID extensionPointID = null;

    /**
     * Launcher, state manager, state and model exceptions are logged at level 100 and swallowed,
     * so a failure skips the remaining steps but execute still returns normally.
     */
    public void execute(RunData aRunData) throws WpsException
    {
        final String methodName = "execute()";

        try {
            // Checked once so that the entry, text and exit calls are all skipped when level 111
            // logging is off.
            boolean logFinest = LOGGER.isLogging(111);
            if (logFinest) LOGGER.entry(111, methodName);

            if (logFinest)
            {
                LOGGER.text(111, "execute(): ", "extensionPointID: " + extensionPointID);
                LOGGER.text(111, "execute(): ", "pageID: " + pageID.toString());
            }

            PageLauncher pageLauncher = PageLauncherAccess.getPageLauncher();

            // All three start null; when both previous and next stay null, the configured fallback
            // page is chosen later.
            ObjectID previousPageID = null;
            ObjectID currentPageID = null;
            ObjectID nextPageID = null;


            Iterator pages = pageLauncher.getLaunchedPages(aRunData.getRequest(),
                    aRunData.getResponse(), extensionPointID);
            if (pages != null)
            {
                // With an empty list currentPageID stays null, pageID.equals(null) is false, and
                // the else loop does not run, so both neighbours stay null.
                if (pages.hasNext())
                    currentPageID = (ObjectID) pages.next();

                // When the closed page is first in the list there is no previous page, so the page
                // right after it is the only neighbour kept.
                if (pageID.equals(currentPageID))
                {
                    // the closed transient page is the first launched page
                    if (pages.hasNext())
                        nextPageID = (ObjectID) pages.next();
                }
                else
                {
                    // otherwise remember the page launched before the closed one
                    while (pages.hasNext() && !currentPageID.equals(pageID))
                    {
                        // The loop stops once currentPageID equals pageID or the list runs out.
                        // Example: launched A, B, C and closing B gives current A, then previous A
                        // and current B, so the loop ends with previous A; closing C ends with
                        // previous B.
                        previousPageID = currentPageID;
                        currentPageID = (ObjectID) pages.next();
                    }
                }
            }


            // The page is deleted only inside this branch, so with no ModelUtil for the request
            // nothing is deleted or redirected.
            ModelUtil modelUtil = ModelUtil.from(aRunData.getRequest());
            if (modelUtil != null)
            {
                NavigationModel navModel = modelUtil.getNavigationModel();

                ((Identifiable) navModel.getRoot()).getObjectID();

                // The selection is read before the deletion so the check below sees what the user
                // had selected when the close was requested.
                Object selectedNode = modelUtil.getNavigationSelectionModel().getSelectedNode();

                ObjectID selectedPageID = null;
                if (selectedNode != null)
                    selectedPageID = ((Identifiable) selectedNode).getObjectID();


                // Runs after the neighbours were taken from the launched list, so they are found
                // while that list still holds the closed page.
                pageLauncher.deletePage(aRunData.getRequest(), aRunData.getResponse(), pageID, extensionPointID);

                // A redirect is only needed when the closed page is the one being shown; a null
                // selectedPageID never matches.
                if (pageID.equals(selectedPageID))
                {
                    if (navModel != null)
                    {
                        ObjectID redirectTo = null;
                        // Preference order is previous, then next, then fallback. Example:
                        // launched A, B and closing A gives no previous and next B, so B is
                        // chosen; a single launched page falls through to the configured unique
                        // name.
                        if (previousPageID == null)
                        {
                            if (nextPageID == null)
                            {
                                redirectTo = IdentificationMgr.getIdentification().resolveUniqueName(REDIRECT_PAGE_NAME);
                            }
                            else
                            {
                                redirectTo = nextPageID;
                            }
                        }
                        else
                        {
                            redirectTo = previousPageID;
                        }

                        // A fallback name that resolves to null leaves the selection untouched and
                        // no redirect is written.
                        if (redirectTo != null)
                        {
                            // The redirect is recorded in the request's state holder, fetched
                            // through the general state accessor factory, and written by a
                            // redirect controller built on that holder.
                            StateManager stateManager = StateHelper.getStateManager();
                            StateAccessorFactory stateAccessorFactory = stateManager.getAccessorFactory(StateAccessorFactory.class);
                            RedirectAccessorFactory redirectAccessorFactory = stateManager.getAccessorFactory(RedirectAccessorFactory.class);
                            StateHolderController stateHolderController = stateAccessorFactory.getStateController().getStateHolderController(aRunData.getRequest());

                            RedirectAccessorController redirectAccessorController = redirectAccessorFactory.getRedirectController(stateHolderController);
                            redirectAccessorController.setRedirectSelection(redirectTo);
                            // The controller is released right after the selection is set; an
                            // exception from setRedirectSelection skips this call.
                            redirectAccessorController.dispose();

                        }
                    }
                }
            }

            if (logFinest) LOGGER.exit(111, methodName);
        }
        catch (PageLauncherServiceException eReg) {
            // Each failure is logged with its own message constant, and the exception is passed
            // along for the log.
            LOGGER.message(100, methodName, EngineMessages.ERROR_PAGELAUNCHERSERVICE_0, eReg);
        }
        catch (StateManagerException eReg) {
            LOGGER.message(100, methodName,StateHandlingMessages.FWST_STATE_MANAGER_0, eReg);
        }
        catch (StateException eReg) {
            LOGGER.message(100, methodName,StateHandlingMessages.FWST_STATE_0, eReg);
        } catch(ModelException eReg)
        {
             LOGGER.message(100, methodName,EngineMessages.ERROR_COMMAND_EXCEPTION, eReg);
        }
    }


    /**
     * sets extensionPointID
     */
    public void setExtensionPointID(ObjectID aExtensionPointID)
    {
        this.extensionPointID = aExtensionPointID;
    }

    /**
     * sets pageID
     */
    public void setPageID(ObjectID aPageID)
    {
        this.pageID = aPageID;
    }

    /**
     * Generates a DisposableURL which will invoke the CloseTransientPageCommand.
     *
     * Caller has to dispose the returned URL
     *
     * @param aRunData record aPageID and aExtensionPointID in state
     * @param aPageID ID of page to be deleted
     * @param aExtensionPointID ID of extensionPoint from/in which page should be removed.
     *
     * @return - reference to disposable URL with close transient page action in state
     */
    public static DisposableURL getURL(RunData aRunData, ObjectID aPageID, ObjectID aExtensionPointID) throws StateManagerException,
                                                                                                              UnknownAccessorTypeException,
                                                                                                              CannotInstantiateAccessorException,
                                                                                                              StateNotInRequestException,
                                                                                                              CannotCloneDocumentModelException,
                                                                                                              CannotCreateDocumentException,
                                                                                                              InvalidConstantException
    {
        // The new URL's own state receives the action, so the state of the current request is not
        // changed.
        HttpServletRequest request = aRunData.getRequest();

        EngineURL engineUrl = getNewURL(request, aRunData.getResponse());

        StateHolderController stateHolderController = engineUrl.getState();

        CloseTransientPageActionAccessorFactory factory = StateHelper.getStateManager().getAccessorFactory(CloseTransientPageActionAccessorFactory.class);
        // The controller writes into the URL's state holder, so the page and extension point IDs
        // travel with this URL.
        CloseTransientPageActionAccessorController ctpaController = factory.getCloseTransientPageActionAccessorController(request, stateHolderController);

        try
        {
            ctpaController.setExtensionPointID(aExtensionPointID);
            ctpaController.setPageID(aPageID);
        } finally
        {
            // Disposing in finally releases the controller even when a setter throws, while the
            // URL itself stays open and is returned for the caller to dispose.
            ctpaController.dispose();
        }

        return engineUrl;
    }

}
