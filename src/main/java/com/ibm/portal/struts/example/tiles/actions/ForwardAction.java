/*
 * Struts action that ignores its form and request and hands control to the success forward of its
 * mapping, logging a debug line first.
 */
package com.ibm.portal.struts.example.tiles.actions;

import com.ibm.portal.struts.example.tiles.Constants;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ForwardAction extends Action {
	private Log log = LogFactory.getLog(this.getClass());


	/**
	 * Forwards to the "success" forward of the mapping.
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
			log.debug("ForwardAction");
			// The mapping, or the global forwards, must define a forward named success. Whatever
			// findForward gives back is returned to Struts unchanged.
			return mapping.findForward(Constants.SUCCESS);
		}
}
