/*
 * Removes the account data that ValidatePinAction stored in the user's session, so later pages no
 * longer find it. It then continues to the success forward of its mapping.
 */
package com.ibm.portal.struts.example.tiles.actions;

import com.ibm.portal.struts.example.tiles.Constants;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RestartAction extends Action {
	private Log log = LogFactory.getLog(this.getClass());


	/**
	 * Removes the AccountInformation attribute from the session
	 * then forwards to the "success" forward of the mapping.
	 * 
	 * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping,
	 *      org.apache.struts.action.ActionForm,
	 *      javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward execute(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception {
			log.debug("RestartAction");
			// getSession() creates a session if none exists, so this step also runs for a new
			// visitor. Removing an attribute that is absent does nothing.
			HttpSession session = request.getSession();
			session.removeAttribute(Constants.ACCOUNT_INFORMATION);
			return mapping.findForward(Constants.SUCCESS);
		}
}
