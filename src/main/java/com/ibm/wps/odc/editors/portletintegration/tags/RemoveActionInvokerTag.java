package com.ibm.wps.odc.editors.portletintegration.tags;

import com.ibm.wps.odc.editors.portletintegration.Constants;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This JSP tag removes Action Invoker object from the session.
 * 
 *
 * Should this class be translated?
 * No
 *
 */
public class RemoveActionInvokerTag extends TagSupport {


	/**
	 * Sets the document id of the ActionInvoker object to remove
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
	 * removes ActionInvoker object from the session
	 * @exception javax.servlet.jsp.JspException Thrown if required tag attributes are missing.
	 */

	public int doEndTag() throws JspException {
		try {
			HttpSession session = ((HttpServletRequest) pageContext.getRequest()).getSession();

			Hashtable actionInvokersMap = null;

			// do synch on session
			synchronized (session) {
				actionInvokersMap = (Hashtable) session.getAttribute(Constants.ACTIN_MAP_KEY);
			}


			if (actionInvokersMap != null) {
				actionInvokersMap.remove(docId);
			}

		} catch (Throwable th) {
			String wrappingExceptionMessage = "EJPMV019E: com.ibm.wps.odc.editors.portletintegration.tags.RemoveActionInvokerTag: An unexpected exception occured: "
					+ th;
			System.err.println(wrappingExceptionMessage);
			throw new ODCJspException("ActionInvoker coul'd not be removed", th);

		}
		return EVAL_PAGE;
	}
}
