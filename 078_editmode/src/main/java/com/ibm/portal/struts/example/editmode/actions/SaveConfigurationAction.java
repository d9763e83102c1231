/*
 * Stores the username and password from a submitted credentials form into the portlet's persistent
 * data when the portlet is in edit mode and the Struts transaction token matches, then picks the
 * page the portlet shows next in view mode. Control runs from the token check through the username
 * and password updates and data.store(). It then either goes back to the input page with error
 * messages or builds a view command from the "user_set" or "user_not_set" forward. The token saved
 * by EditConfigurationAction is consumed here, so each edit form is accepted once.
 */
package com.ibm.portal.struts.example.editmode.actions;

import com.ibm.portal.struts.common.PortletApiUtils;
import com.ibm.portal.struts.example.editmode.Constants;
import com.ibm.portal.struts.example.editmode.CredentialsBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * This Action class saves the values of the pre-defined keys, USERNAME and
 * PASSWORD, from the submitted credentials form into the portlet data, and
 * then sets the view mode command depending on whether a username is stored.
 * 
 */
public class SaveConfigurationAction extends Action {

	/**
	 * Instance logging
	 */
	private Log log = LogFactory.getLog(this.getClass());

    /*
	 * <p> Validates the transaction token in edit mode and stores the
     * credentials in the portlet data </p>
     *  
     */
    public ActionForward execute(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
        throws Exception {

        // Defaults to "success"; this is returned unchanged when the form is not a CredentialsBean
        // or no PortletApiUtils instance is available, and in those cases nothing is read or
        // stored.
        ActionForward forward = mapping.findForward("success");
        // Report any errors we have discovered back to the original form
        ActionMessages errors = new ActionMessages();

        if (form instanceof CredentialsBean) {
            CredentialsBean credentials = (CredentialsBean) form;
            try {   
              PortletApiUtils utils = PortletApiUtils.getUtilsInstance();
              if (utils != null) {
                  PortletRequest portletRequest = (PortletRequest)utils.getPortletRequest(request);
                     PortletData data = portletRequest.getData();
                     if (portletRequest.getMode() == Portlet.Mode.EDIT) {
                      // isTokenValid compares the token sent with the request against the one kept
                      // in the session; on a mismatch, such as a resubmitted or stale form,
                      // nothing is stored and only an error is recorded.
                      if (!isTokenValid(request)) {
                           errors.add(
                               ActionMessages.GLOBAL_MESSAGE,
                               new ActionMessage("error.transaction.token"));
                           log.debug("token is not valid");
                      } else {
                           log.debug("token is valid");
                                   //Very simple check, just for demo purposes
                          String username = credentials.getUsername();
                           // The username value chooses the outcome: null or "delete" removes the
                           // stored username, "error" leaves the stored value alone and adds an
                           // error, and any other value replaces it.
                           if (username!=null) {
                             if (username.equals("delete")) {
                                 //Remove username
                                data.removeAttribute(Constants.USERNAME);
                              } else if (username.equals("error")) {
                                //demo error
                                errors.add(
                                     ActionMessages.GLOBAL_MESSAGE,
                                     new ActionMessage("error.invalid.username"));
                              } else {
                                //Good username
                                  data.setAttribute(
                                      Constants.USERNAME,
                                      credentials.getUsername());
                              } 
                          } else {
                              data.removeAttribute(Constants.USERNAME);  
                          }
                          // The password is handled apart from the username branch, so it is still
                          // written, and data.store() still runs, when the username is "error".
                          if (credentials.getPassword() != null) {
                						data.setAttribute(Constants.PASSWORD, credentials.getPassword());
                						}
                					  else {
                					  	data.removeAttribute(Constants.PASSWORD);
                					  }
                           //Finally, store the values back
                           data.store();
                       }
                       // Runs whether or not the token was valid, clearing the session token so
                       // that the same form cannot be accepted a second time.
                       resetToken(request);
                      } //end if mode == Mode.EDIT
                      else {
                       log.debug("this command is only valid in edit mode");
                       // A null forward tells Struts not to forward; the code below still runs, so
                       // with no errors a view command is still created.
                       forward = null;
                      }
                      // With errors, the messages are saved to the request and the mode modifier
                      // is set to CURRENT before returning the mapping's input forward, so the
                      // user can re-enter the values.
                      if (!errors.isEmpty()) {
                           saveMessages(request, errors);
                           portletRequest.setModeModifier(Portlet.ModeModifier.CURRENT);
                           //Return back to the original page for re-entry
                           forward = mapping.getInputForward();
                      } else {
                      //set view mode depending on if a userid has been set
                          if (data.getAttribute(Constants.USERNAME) != null) {
               						  // The data is read after the updates above, so a username
               						  // removed by "delete" or by a null value leads to the
               						  // user_not_set branch.
               						  log.debug("Set view mode to user_set");
               						  ActionForward viewForward = mapping.findForward("user_set");
               						  if (viewForward != null) {
               						    // Builds a view-mode command from the forward's path; if
               						    // the forward is missing, only a debug message is logged
               						    // and the returned forward is unaffected.
               						    utils.createCommand(viewForward.getPath(),request,Portlet.Mode.VIEW.toString());             
               						  } else {
               						  	log.debug("Could not find action forward for view mode");
               						  }
                          }
                          else {
               						  log.debug("Set view mode to user_not_set");
                               ActionForward viewForward = mapping.findForward("user_not_set");
               						  if (viewForward != null) {
               						    utils.createCommand(viewForward.getPath(),request,Portlet.Mode.VIEW.toString());             
               						  } else {
               						  	log.debug("Could not find action forward for view mode");
               						  }
                          }
                      }
                }
            } catch (Exception e) {
                // The exception is logged at debug level and rethrown unchanged, so Struts' own
                // exception handling still sees it.
                log.debug("Could not save configuration " + e.toString());
                throw e;
            }
        }

        return forward;
    }

}
