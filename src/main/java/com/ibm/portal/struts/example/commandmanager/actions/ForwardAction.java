/*
 * Struts action that ignores the form, request and response and always returns the mapping's
 * forward named success.
 */
package com.ibm.portal.struts.example.commandmanager.actions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ForwardAction extends Action {

	private Log log = LogFactory.getLog( getClass() );
	
	public ActionForward execute( ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response)
		   throws Exception {
				// Logged at debug level only, so nothing appears unless debug logging is enabled
				// for this class.
				log.debug( "ForwardAction" );
				return mapping.findForward( "success" );
			}
}
