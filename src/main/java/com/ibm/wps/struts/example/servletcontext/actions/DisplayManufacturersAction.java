/*
 * A Struts action that does no lookup of its own: it ignores the form bean, request and response,
 * logs the call and returns the mapping's "success" forward.
 */
package com.ibm.wps.struts.example.servletcontext.actions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**Action class that forwards to the manufacturers display
 * 
 * 
 */
public class DisplayManufacturersAction extends Action {

	/**
	 * Named from the runtime class, so a subclass would log under its own class name.
	 */
	private Log log = LogFactory.getLog(this.getClass());

	/**
	 * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping,
	 *      org.apache.struts.action.ActionForm,
	 *      javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm formBean,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		log.debug("DisplayManufacturersAction called");
		// No forward other than "success" is ever returned.
		return mapping.findForward("success");

	}
}
