package com.ibm.wps.pendingtasks;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.processintegration.messages.ProcessIntegrationMessages;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.services.StateManagerService;

import java.io.IOException;
import java.io.StringWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * Generate a label with the number of pending tasks assigned to the current user.
 * The tag variables: numberOfTasks, myTasksPageURL
 */
public class PendingTasksTag extends TagSupport {

    /* The name of the user who have the number of available tasks associated with */
    private String userName = null;

    /* The number of tasks to be executed for the user */
    private Integer numberOfTasks = null;

    /* The URL for redirected page */
    private String redirectPageURL = null;

    /* The key in WPConfig fot the unique name of the MyTasks page */
    private static final String MY_TASKS_PAGE_CONFIG_SERVICE_KEY = "processintegration.myTasksPageUniqueName";

    private static final String PARAMETER_AVAILABLE_TASKS = "numberOfTasks";
    private static final String PARAMETER_MY_TASKS_PAGE_URL = "myTasksPageURL";
    /**
     * Looked up once per tag instance in the constructor, not on every invocation.
     */
    private final StateManagerService stateService;
    private final Identification identification;

    /* The logger */
    private static final Logger LOGGER =
            LogManager.getLogManager().getLogger(PendingTasksTag.class);

    /**
     * Default constuctor is allowed by JSP 1.1 interface for the tag.
     * Just constructs the Object.
     */
    public PendingTasksTag() {
        stateService = (StateManagerService) ServiceManager.getService(StateManagerService.class, true);
        identification = IdentificationMgr.getIdentification();
    }

    /**
     * Refreshes all values stored to default values.
     */
    public void resetCustomAttributes() {
        // userName is not reset here.
        numberOfTasks = null;
        redirectPageURL = null;
    }

    /**
     * The ivokation of this tag: put in the tag variables
     * "numberOfTasks" and "myTasksPageURL" the values for the available tasks, if they exist.
     * Return TagSupport.EVAL_BODY_INCLUDE if the number of tasks to be executed is > 0,
     * otherwise TagSupport.SKIP_BODY.
     */
    public int doStartTag() throws JspException {
        // Builds a URL that selects the MyTasks page, then exposes the task count and URL only
        // when the user is elsewhere and has pending tasks.
        SelectionAccessor selection = null;
        SelectionAccessorController selectionController = null;
        EngineURL myTasksPageURLAccessor = null;
        try {
            /* Get the unique name of the MyTasks Page */
            String myTasksPageUniqueName = null;

            Object requestContextObject = null;

            myTasksPageUniqueName =
                    (Config.getParameters().getString(MY_TASKS_PAGE_CONFIG_SERVICE_KEY));

            /* Resolve the ObjectID of the MyTasks page */
            ObjectID oid = identification.resolveUniqueName(myTasksPageUniqueName);

            StringWriter writer = new StringWriter();

            StateManager stateManager = stateService.getStateManager();

            StateAccessorFactory stateAccessorFactory =
                    (StateAccessorFactory) stateManager.getAccessorFactory(StateAccessorFactory.class);

            SelectionAccessorFactory selectionAccessorFactory =
                    (SelectionAccessorFactory) stateManager.getAccessorFactory(SelectionAccessorFactory.class);

            // Reads the selection of the current request's state, before any change.
            selection =
                    selectionAccessorFactory.getSelection(stateAccessorFactory.getState().getStateHolder((HttpServletRequest) pageContext.getRequest()));

            /* Get the old selected node */
            ObjectID fromNode = selection.getSelection();

            /* Construct the URL for the MyTasks page */
            URLAccessorFactory urlAccessorFactory =
                    (URLAccessorFactory) stateManager.getAccessorFactory(URLAccessorFactory.class);

            // The URL gets its own state based on the request's. The selection change below
            // applies to that state, so the selection read above stays as it was.
            myTasksPageURLAccessor =
                    urlAccessorFactory.newURL((HttpServletRequest) pageContext.getRequest(),
                            stateAccessorFactory.getState().getStateHolder((HttpServletRequest) pageContext.getRequest()),
                            Constants.SMART_COPY);

            selectionController =
                    selectionAccessorFactory.getSelectionController(myTasksPageURLAccessor.getState());

            /* Put the MyTasks page as selected page */
            selectionController.setSelection(oid);

            EngineURL myTasksPageURL = myTasksPageURLAccessor;
            // The URL text is captured in the writer here. The EngineURL is not used afterwards.
            redirectPageURL = myTasksPageURL.writeDispose(writer).toString();
            myTasksPageURLAccessor = null;

            /* If the old selected node is not the MyTasks page */
            if (fromNode == null || fromNode.equals(oid)) {
                return SKIP_BODY;
            }

            // Without a request user no lookup is made and the body is skipped.
            User currentUser = getUser();

            if (currentUser != null) {
                /* Get the number of pending tasks */

                numberOfTasks =
                        PendingTasksInformationAccessor.getPendingTasksCache().getAvailableTasks(currentUser);

                /* If the number of taks is > 0, return the value */
                if (numberOfTasks.intValue() > 0) {
                    // The variables are set only for a positive count. With zero tasks the body is
                    // skipped and the attributes are left unset.
                    pageContext.setAttribute(PARAMETER_AVAILABLE_TASKS, numberOfTasks);
                    pageContext.setAttribute(PARAMETER_MY_TASKS_PAGE_URL, redirectPageURL);

                    return EVAL_BODY_INCLUDE;
                }
            }
        } catch (IOException e) {
            // Every failure is logged and ends in SKIP_BODY, so the surrounding page still
            // renders, just without the label.
            LOGGER.message(100, "execute()", ProcessIntegrationMessages.ERROR_IO_EXCEPTION_0, e);
        } catch (StateManagerException e) {
            LOGGER.message(100, "execute()", StateHandlingMessages.FWST_STATE_MANAGER_0, e);
        } catch (StateException e) {
            LOGGER.message(100, "execute()", StateHandlingMessages.FWST_STATE_0, e);
        } catch (PendingTasksInformationAccessorException e) {
            LOGGER.message(100, "execute()", EngineMessages.ERROR_PENDINGTASKSINFORMATIONACCESSOR_0, e);
        } finally {
            // Disposed on every path, the early returns and the failures included.
            if (selection != null) {
                selection.dispose();
            }
            if (selectionController != null) {
                selectionController.dispose();
            }
            if (myTasksPageURLAccessor != null) {
                myTasksPageURLAccessor.dispose();
            }
        }

        // Reached for a missing user, a zero count, or any caught exception.
        return SKIP_BODY;
    }

    /**
     * Returns a User object containing the user information about the current user, or null if the
     * information cannot be found.
     *
     * @return a User object containing the user information about the current user
     */
    public User getUser() {
        // Null when the request carries no user under this attribute name.
        return (User) pageContext.getRequest().getAttribute("com.ibm.portal.puma.request-user");
    }

    /**
     * The <code>TEI</code> class provides information on the attributes of the tag for translation-
     * time validation. See the TagExtraInfo abstract class in the javax.servlet.jsp.tagext.
     */
    public static class TEI extends TagExtraInfo {
        /**
         * Return infromation on the scripting variables that this tag makes visible
         * at runtime.
         *
         * @param data a TagData object containing the data for the tag.
         * @return an array of VariableInfo objects (here allocated the array of 2).
         *   Elements are put in the array for both variables.
         */
        public VariableInfo[] getVariableInfo(TagData data) {
            // Both variables are declared as new Integer and String variables. They are visible
            // only inside the tag body (NESTED), which matches setting them just before
            // EVAL_BODY_INCLUDE.
            VariableInfo[] vi = new VariableInfo[2];

            /*
             * First element is the VariableInfo for the number of pending tasks associated with the
             * user.
             */
            vi[0] =
                    new VariableInfo(
                            PARAMETER_AVAILABLE_TASKS, Integer.class.getName(), true,
                            VariableInfo.NESTED);

            /*
             * Second element is the VariableInfo for the URL of the MyTasks page.
             */
            vi[1] =
                    new VariableInfo(
                            PARAMETER_MY_TASKS_PAGE_URL, String.class.getName(), true,
                            VariableInfo.NESTED);

            return vi;
        }
    }
}
