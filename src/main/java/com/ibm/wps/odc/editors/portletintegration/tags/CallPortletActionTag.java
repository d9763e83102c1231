package com.ibm.wps.odc.editors.portletintegration.tags;

import com.ibm.wps.odc.editors.portletintegration.ActionInvoker;
import com.ibm.wps.odc.editors.portletintegration.ActionStatus;
import com.ibm.wps.odc.editors.portletintegration.ActionType;
import com.ibm.wps.odc.editors.portletintegration.Constants;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This JSP tag calls service of Portlet. The operation is one of:
 * 
 * <li> load - call portlet's load method
 * <li> save - call portlet's save method
 * <li> ping - call ping method
 * 
 * Should this class be translated? No
 *  
 */
public class CallPortletActionTag extends TagSupport {
    /**
     * sets the name of ActionInvoker object (ODC jsp should pass it to ATP).
     */

    public void setInvokerVar(String invokerVar) {
        this.invokerVar = invokerVar;
    }
    private String invokerVar;

    public void setDocId(String docId) {
        this.docId = docId;
    }
    private String docId;
    /**
     * sets the name of the request attribute which will store
     * ActionStatus object after CallPortletTag completes.
     */
    public void setStatusVar(String statusVar) {
        this.statusVar = statusVar;
    }
    private String statusVar;

    /**
     * sets ActionType. Should be one of "load", "save", "ping"
     * 
     */

    public void setType(String type) {
        this.type = type;
        actionType = ActionType.parseActionType(type);
    }

    private String type;
    private ActionType actionType; //the result of parsing member "type"

    //---------------------------------------------------------------------------------------------------------------------------------

    public int doStartTag() throws JspException {
        try {
            pageContext.getOut().flush();
        } catch (Exception ex) {
            throw new JspException(ex.getMessage());
        }

        return SKIP_BODY;
    }

    /**
     * Processes tag content. Extracts "invokerVar", invokes proper portlet's
     * operation on Action Invoker. stores ActionStatus in the statusVar
     * attribute
     * 
     * 
     * @throws javax.servlet.jsp.JspException
     *             Thrown if required tag attributes are missing.
     */
   


    public int doEndTag() throws JspException {
        try {
            ActionInvoker invoker = null;

            // attempt to extract the ActionInvoker Object from the request or the session map
            if (invokerVar != null) {
                invoker = (ActionInvoker) pageContext.getAttribute(invokerVar, PageContext.REQUEST_SCOPE);
            } else if (docId != null) {
                HttpSession session = ((HttpServletRequest) pageContext.getRequest()).getSession();
                Hashtable actionInvokersMap = null;
                // do synch on session
                synchronized (session) {
                    actionInvokersMap = (Hashtable) session.getAttribute(Constants.ACTIN_MAP_KEY);
                }
                if (actionInvokersMap != null) {
                    invoker = (ActionInvoker) actionInvokersMap.get(docId);
                } else {
                    throw new JspException("Action invoker map not found.");
                }
            } else {
                throw new JspException("Action invoker object not specified.");
            }

            if (invoker == null) {
                throw new JspException("Action invoker object not found.");
            }

            if (actionType == null) {
                throw new JspException("Action Type is null");
            }

            ActionStatus actionStatus;

            if (actionType == ActionType.LOAD) {
                actionStatus = invoker.load();
            } else if (actionType == ActionType.SAVE) {
                actionStatus = invoker.save();
            } else if (actionType == ActionType.PING) {
                actionStatus = invoker.ping();
            } else {
                throw new JspException("Unknown Action Type");
            }
            //If ASMB not updated by Portlet
            if (actionStatus == null) {
                ActionStatus errorStatus = ActionStatus.createErrorActionStatus("Action Status was not updated by Portlet");
                pageContext.setAttribute(statusVar, errorStatus, PageContext.REQUEST_SCOPE);
                throw new ODCJspException("Portlet Comm. Error, ASMB is not updtaed");
            }

            pageContext.setAttribute(statusVar, actionStatus, PageContext.REQUEST_SCOPE);
        } catch (Throwable th) {
            String wrappingExceptionMessage = "EJPMV013E: com.ibm.wps.odc.editors.portletintegration.tags.CallPortletActionLoadTag: An unexpected exception occured: "
                    + th;
            System.err.println(wrappingExceptionMessage);
            throw new ODCJspException("Portlet Couldn't be contacted", th);
        }
        return EVAL_PAGE;
    }
}
