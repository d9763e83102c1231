package com.ibm.portal.struts.example.editmode.actions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This Action class prepares the configuration form for editing: it sets up
 * the transaction control token and resets the form. The values of the fields
 * are then saved using the SaveConfigurationAction.
 * 
 */
public class EditConfigurationAction extends Action {

	/**
	 * Instance logging
	 */
	private Log log = LogFactory.getLog(this.getClass());

    /*
	 * <p> Saves the transaction token, resets the form and forwards to
     * "success" </p>
     *  
     */
    public ActionForward execute(
         ActionMapping mapping,
         ActionForm form,
         HttpServletRequest request,
         HttpServletResponse response)
         throws Exception {

         if (log.isTraceEnabled()) {
             log.trace(" Setting transactional control token");
         }
         //Set up the transaction control token
         saveToken(request);
         form.reset(mapping, request);
         return (mapping.findForward("success"));
    } 
}
