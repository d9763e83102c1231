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
import com.ibm.wps.processintegration.messages.Messages;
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
 * Processes the &lt;em&gt;pendingtasks&lt;/em&gt; tag.  It creates the &lt;em&gt;numberOfTasks&lt;/em&gt; and &lt;em&gt;myTasksPageURL&lt;/em&gt; page variables that can be used by other tags.
 * A typical pendingtasks tag would be as follows:
 * &lt;pre&gt;
 *   &lt;taglib:pendingtasks id="PendingTasks"/&gt;
 * &lt;/pre&gt;
 */
public class PendingTasksTag extends TagSupport {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

    /** The user Name */
    private String userName = null;

    /** The available number of tasks for the user */
    private Integer numberOfTasks = null;

    /** URL for my tasks page */
    private String redirectPageURL = null;

    /** Config key for mytasks page unique name*/
    private static final String MY_TASKS_PAGE_CONFIG_SERVICE_KEY = "processintegration.myTasksPageUniqueName";
    
    /** PageContext variable name for the number of available tasks */
    private static final String PARAMETER_AVAILABLE_TASKS = "numberOfTasks";

    /** PageContext variable name for my tasks page URL */
    private static final String PARAMETER_MY_TASKS_PAGE_URL = "myTasksPageURL";

    /** State manager service */
    private final StateManagerService stateService = (StateManagerService)
            ServiceManager.getService(StateManagerService.class, true);

    /** Identification service */
    private final Identification identification = IdentificationMgr.getIdentification();

    /** Logger */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger( PendingTasksTag.class );

    /**
     * Creates the tag.
     * @see javax.servlet.jsp.tagext.Tag
     */
    public PendingTasksTag() {
    }

    /**
     * Looks up the number of pending tasks of the current user and exposes it,
     * together with the URL of the my tasks page, unless the current page is
     * the my tasks page itself.
     *
     * @exception javax.servlet.jsp.JspException
     */
    public int doStartTag() throws JspException {
        SelectionAccessor selAcc = null;
        SelectionAccessorController selAccContr = null;
        EngineURL engineURL = null;
        try {

            // Get the current page
            ObjectID currentPageID = null;

            // Retrieve my tasks page unique name from config service
	    String uniqueName = Config.getParameters().getString(MY_TASKS_PAGE_CONFIG_SERVICE_KEY);
        
	    // Retrieve OID based on unique name
            ObjectID myTasksPageID = identification.resolveUniqueName(uniqueName);

            // Get the URL for this page
            StringWriter writer = new StringWriter();

            // State handling
            StateManager stateManager = this.stateService.getStateManager();

            // The current selection and the my tasks URL are both derived from the state held on
            // this request.
            StateAccessorFactory stateAccFac =
                stateManager.getAccessorFactory(StateAccessorFactory.class);

            SelectionAccessorFactory selAccFac =
                stateManager.getAccessorFactory(SelectionAccessorFactory.class);

            selAcc =
                selAccFac.getSelection(stateAccFac.getState().getStateHolder((HttpServletRequest) pageContext.getRequest()));

            currentPageID = selAcc.getSelection();

            // Get the current page URL information
            URLAccessorFactory urlAccFac =
                stateManager.getAccessorFactory(URLAccessorFactory.class);

            // Write current page URL with its parameters
            engineURL = urlAccFac.newURL((HttpServletRequest)pageContext.getRequest(),
                                                   stateAccFac.getState().getStateHolder((HttpServletRequest)pageContext.getRequest()),
                                                   Constants.SMART_COPY );

            // The controller works on the URL's SMART_COPY state, not on the request. The current
            // page stays selected, while the written URL keeps the other state and targets the my
            // tasks page.
            selAccContr =
                selAccFac.getSelectionController( engineURL.getState() );

            // Under the hood switch into my task page
            selAccContr.setSelection(myTasksPageID);
    
            // Write current page with the new parameter value.
            redirectPageURL = engineURL.writeDispose(writer).toString();
            engineURL = null;

            // Nothing is exposed when no page is selected or when the user is already on the my
            // tasks page. The URL is still computed before this check.
            if ((currentPageID != null) && !(currentPageID.equals(myTasksPageID))){
                // The user is taken from a request attribute. Without one, no task lookup happens
                // and the body is skipped.
                User user = getUser();

                // Lookup the number of available tasks when there's a valid user
                if ( user != null ) {
                    // Get the pending tasks cache
                    PendingTasksInformationAccessor cache = PendingTasksInformationAccessor.getPendingTasksCache();

                    // Get the number of available tasks
                    numberOfTasks = cache.getAvailableTasks( user );

                    // Set the attribute only if the number of tasks is > 0
                    if ( numberOfTasks.intValue() > 0 ) {
                        // Both variables are set only when the count is positive. With zero tasks
                        // the body is skipped and neither variable exists.
                        pageContext.setAttribute( PARAMETER_AVAILABLE_TASKS, numberOfTasks );
                        pageContext.setAttribute( PARAMETER_MY_TASKS_PAGE_URL, redirectPageURL );
                        // The body is rendered only on this path, which matches the NESTED scope
                        // declared in TEI.
                        return EVAL_BODY_INCLUDE;
                    }
                }
            }
        } catch (IOException e) {
            // Failures are logged rather than thrown, so a broken lookup hides the body instead of
            // breaking the page.
            PendingTasksTag.LOGGER.message(
                100, "execute()", Messages.ERROR_IO_EXCEPTION, e);
        } catch (StateManagerException e) {
            PendingTasksTag.LOGGER.message(
                100, "execute()", StateHandlingMessages.FWST_STATE_MANAGER_0, e);
        } catch (StateException e)      {
            PendingTasksTag.LOGGER.message(
                100, "execute()", StateHandlingMessages.FWST_STATE_0, e);
        } catch ( PendingTasksInformationAccessorException e ) {
            PendingTasksTag.LOGGER.message(
                100, "execute()", EngineMessages.ERROR_PENDINGTASKSINFORMATIONACCESSOR_0, e );
        } finally {
            // Disposing accessors
            if (selAcc != null) {
                selAcc.dispose();
            }
            if (selAccContr != null) {
                selAccContr.dispose();
            }
            if (engineURL != null) {
                engineURL.dispose();
            }
        }

        // Reached for every case that does not show tasks, including all logged failures.
        return SKIP_BODY;
    }

    /**
     * Resets the number of tasks and the my tasks page URL held by this tag.
     */
    public void resetCustomAttributes() {
        // Clears the values left by a previous doStartTag, since the JSP container may reuse tag
        // handler instances.
        numberOfTasks = null;
        redirectPageURL = null;
    }

    /**
     * Gets the user of the current request.
     *
     * @return user
     */
    public User getUser() {
        // Any non-null value stored under this key is cast to User. Any other type would throw
        // ClassCastException.
        Object user = this.pageContext.getRequest().getAttribute("com.ibm.portal.puma.request-user");
        if (user != null) {
            return (User) user;
        }
        return null;
    }

    /**
     * Declares the two page variables set by doStartTag. NESTED makes them visible only inside the
     * tag body, which is rendered only when both are set.
     */
    public static class TEI extends TagExtraInfo {
        /**
         * @see javax.servlet.jsp.tagext.TagExtraInfo#getVariableInfo(javax.servlet.jsp.tagext.TagData)
         */
        public VariableInfo[] getVariableInfo(TagData data) {
            VariableInfo[] vi;

            vi= new VariableInfo[2];

            // pendingtasks page tag creates these parameters

            vi[0]= new VariableInfo(PendingTasksTag.PARAMETER_AVAILABLE_TASKS,
                    Integer.class.getName(),
                    true,
                    VariableInfo.NESTED);
            vi[1]= new VariableInfo(PendingTasksTag.PARAMETER_MY_TASKS_PAGE_URL,
                    String.class.getName(),
                    true,
                    VariableInfo.NESTED);
            return vi;
        }
    }
}
