/*
 * Re-sorts the list currently on display by flipping its sort order and rebuilding a view bean of
 * the same kind. It reads the current bean from the session attribute currBean, builds a fresh
 * options object holding the requested sort column and the opposite order, and then picks a
 * factory by the bean's runtime type, setting a state string for special folders. The new bean
 * goes into the request and back into the session, and the "Success" forward is returned; a
 * DMServiceException instead leads to the failure forward plus sort-specific error messages.
 */
package com.ibm.wps.pdm.action;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMServiceException;
import com.ibm.icm.log.Log.TraceTypes;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.bean.PDMAllDocsBean;
import com.ibm.wps.pdm.bean.PDMBaseBean;
import com.ibm.wps.pdm.bean.PDMDraftsBean;
import com.ibm.wps.pdm.bean.PDMLockedDocsBean;
import com.ibm.wps.pdm.bean.PDMQueryViewBean;
import com.ibm.wps.pdm.bean.PDMSearchBean;
import com.ibm.wps.pdm.bean.PDMViewBean;
import com.ibm.wps.pdm.util.SecurityUtil;
import com.ibm.wps.portlets.struts.WpsActionServlet;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Perform sorting of the current list in the view by just doing
 * a quick truism switch.
 */
public class PDMSortAction extends PDMPortletBaseAction
    {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    private static final Log log = LogFactory.getLog(PDMSortAction.class);

    /**
     * Perform an asc <--> desc toggle, then move into specialist bean
     * if necessary.
     *
     * @param pRequest Request obj
     * @param pResponse Response obj
     * @param mapping Routing mapping
     *
     * @return ActionForward forward to current jsp
     */
    public ActionForward performAction(PortletRequest pRequest, PortletResponse pResponse, ActionMapping mapping) throws Exception
        {
        if (log.isEntryExitEnabled())
            {
            log.trace("performAction", TraceTypes.TRACE_TYPE_ENTRY, new StringBuffer().append("entry - mapping = ").append(mapping.getPath()).toString());
            }

        PortletSession pSession = pRequest.getPortletSession();
        // The session must already hold a view bean under currBean, put there by an earlier view
        // action; its order, special folder and current folder drive everything below.
        PDMViewBean currBean = (PDMViewBean) pSession.getAttribute("currBean");
        PDMPortletEnvironment ppe = (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(pSession);
        // The action servlet must be a WpsActionServlet; its portlet config is passed to every
        // bean factory below.
        PortletConfig pConfig = ((WpsActionServlet) getServlet()).getPortletConfig();

        if (log.isEntryExitEnabled())
            {
            log.trace("performAction", TraceTypes.TRACE_TYPE_ENTRY, "forward = Success");
            }

        // Stays null until the try block completes, or until the failure path supplies a forward.
        ActionForward forward = null;
        try
            {
            // create an options obj on the fly
            PDMViewBean.Options options = (PDMViewBean.Options) PDMViewBean.createOptions();
            // The column comes straight from the collateBy request parameter and is not checked
            // here.
            options.setCollateBy( pRequest.getParameter("collateBy"));
            // asc to desc and the reverse...
            if ( ( currBean.getCollateOrder() ).equals("desc") )
                {
                // Only an exact "desc" flips to "asc"; "asc" or any other value becomes "desc".
                // For example, a list shown desc comes back asc, and pressing sort again on that
                // bean gives desc.
                options.setCollateOrder("asc");
                }
            else
                {
                options.setCollateOrder("desc");
                }

            PDMBaseBean db = null;
            // is the bean a special folder, or a regular selection ?
            if (log.isDebugEnabled())
                {
                log.trace("performAction", TraceTypes.TRACE_TYPE_DEBUG, new StringBuffer().append("currBean type = ").append(currBean.getClass().getName()).toString());
                }

            // The type checks run in order and the first match wins, so each special-folder bean
            // is rebuilt by its own factory; anything unmatched is rebuilt as a plain view.
            if (PDMAllDocsBean.class.isInstance(currBean))
                {
                options.setState("fvAllDocs");
                db = PDMAllDocsBean.createAllDocs( currBean.getSpecialFolder(), pRequest, pResponse, pConfig, options);
                }
            else if (PDMLockedDocsBean.class.isInstance(currBean))
                {
                options.setState("fvLockedDocs");
                db = PDMLockedDocsBean.createLockedDocs( currBean.getSpecialFolder(), pRequest, pResponse, pConfig, options);
                }
            else if (PDMDraftsBean.class.isInstance(currBean))
                {
                // The pending-drafts folder gets a workflow state only when the environment
                // reports workflow as active.
                if ( currBean.getSpecialFolder().equals( ":FolderTasks" ) )
                    {
                    if ( ppe.isWorkflowActive() )
                        {
                        options.setState("fvPendingDraftsWF");
                        }
                    else
                        {
                        options.setState("fvPendingDrafts");
                        }
                    db = PDMDraftsBean.createDrafts( currBean.getSpecialFolder(), pRequest, pResponse, pConfig, options);
                    }
                else if ( currBean.getSpecialFolder().equals( ":FolderTasks2" ) )
                    {
                    // find out if the user is a part of library reviewers
                    ContentAPIEnvironment cEnv = ppe.getContentAPIEnvironment();
                    // use the environment's reviewer groups
                    String reviewerGroupName = (String) ppe.getReviewerGroups().get(0);
                    // Reviewer status is tested against the first entry of the environment's
                    // reviewer group list, so that list must hold at least one group.
                    boolean isReviewer = SecurityUtil.isUserInGroup( pRequest, cEnv.getUser(), reviewerGroupName);
                    if ( isReviewer )
                        {
                        options.setState("fvSubmittedDrafts");
                        }
                    else
                        {
                        options.setState("fvSubmittedDraftsAuthor");
                        }
                    db = PDMDraftsBean.createDrafts( currBean.getSpecialFolder(), pRequest, pResponse, pConfig, options);
                    }
                }
            else if (PDMSearchBean.class.isInstance(currBean))
                {
                options.setState("fvSearchResults");
                db = PDMSearchBean.createSearch( currBean.getSpecialFolder(), pRequest, pResponse, pConfig, options);
                }
            else if (PDMQueryViewBean.class.isInstance(currBean))
                {
                options.setState("fvQueryViews");
                // Unlike the special folders, the query view is rebuilt from the model path of the
                // bean's current folder.
                db = PDMQueryViewBean.create(currBean.getCurrFolder().getModelPath(), pRequest, pResponse, pConfig, options);
                }
            else
                {
                // create a new pdm obj
                db = PDMViewBean.create(pRequest, pResponse, pConfig, options);
                }

            // set bean as request attribute
            pRequest.setAttribute("PDMBean", db);
            // Replacing currBean means the next sort flips against this bean's new order rather
            // than the old one.
            pSession.setAttribute("currBean", db);
            pSession.setAttribute("pdmHelpFile", "pdmMain" );

            // The forward name is fixed, so every bean type above returns to the same mapped page.
            forward = mapping.findForward( "Success" );
            }
        catch (DMServiceException exception)
            {
            if (log.isDebugEnabled())
                {
                log.trace("performAction", TraceTypes.TRACE_TYPE_DEBUG, new StringBuffer().append("catching DMServiceException = ").append(exception.getErrorMessage()).toString());
                }

            // set up fail report
            forward = setupFailure(mapping, pRequest, pResponse, pConfig);
            // set errors for mappings
            PDMResourceHandler.filterSortErrors(pRequest, exception);
            }

        if (log.isEntryExitEnabled())
            {
            log.trace("performAction", TraceTypes.TRACE_TYPE_EXIT, new StringBuffer().append("forward = ").append(forward).toString());
            }

        return (forward);
        }

}
