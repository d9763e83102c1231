package com.ibm.wps.odc.editors.portletintegration.tags;

import com.ibm.wps.odc.editors.portletintegration.ActionInvoker;
import com.ibm.wps.odc.editors.portletintegration.Constants;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This JSP tag puts proper ActionInvoker object to the JSP environment (pageContext).
 * 
 *
 * Should this class be translated?
 * No
 *
 */
public class GetActionInvokerTag extends TagSupport {

	/**
	 * Sets the name of ActionInvoker object (ODC jsp should pass it to ATP).
	 */

	public void setVar(String var) {
		this.var = var;
	}

	private String var;

	/**
	 * Sets docId
	 */
	public void setDocId(String docId) {
		this.docId = docId;
	}

	private String docId;

	//	---------------------------------------------------------------------------------------------------------------------------------

	public int doStartTag() throws JspException {
		try {
			pageContext.getOut().flush();
		} catch (Exception ex) {
			throw new JspException(ex.getMessage());
		}

		return SKIP_BODY;
	}

	/**
	 * Finds ActionInvoker object in the session and puts it to the pageContext
	 * @exception javax.servlet.jsp.JspException Thrown if required tag attributes are missing.
	 */

	public int doEndTag() throws JspException {
		try {
			HttpSession session = ((HttpServletRequest) pageContext.getRequest()).getSession();
			ActionInvoker invoker = null;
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

			pageContext.setAttribute(var, invoker, PageContext.REQUEST_SCOPE);

		} catch (Throwable th) {
			String wrappingExceptionMessage = "EJPMV018E: com.ibm.wps.odc.editors.portletintegration.tags.GetActionInvokerTag: An unexpected exception occured: "
					+ th;
			System.err.println(wrappingExceptionMessage);
			throw new ODCJspException("ActionInvoker coul'd not be retrieved", th);

		}
		return EVAL_PAGE;
	}
}
