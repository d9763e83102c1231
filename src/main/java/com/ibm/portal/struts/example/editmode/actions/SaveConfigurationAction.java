package com.ibm.portal.struts.example.editmode.actions;

import com.ibm.portal.struts.common.PortletApiUtils;
import com.ibm.portal.struts.example.editmode.Constants;
import com.ibm.portal.struts.example.editmode.CredentialsBean;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletMode;
import javax.portlet.PortletModeException;
import javax.portlet.PortletPreferences;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.util.RequestUtils;

/**
 * SaveConfigurationAction, saves the credentials entered in a portal portlet's
 * edit mode to the portlet preferences.
 */
public class SaveConfigurationAction extends Action
{
     
    // Log instance
    private Log log = LogFactory.getLog(this.getClass());
    
    // forward names
    private static final String forward_key = "success";
    private static final String user_set = "user_set";
    private static final String user_not_set = "user_not_set";

    public ActionForward execute(ActionMapping mapping,
                                 ActionForm   form,
                                 HttpServletRequest  request,
                                 HttpServletResponse response)
         throws Exception
    {
        
        // default forward
        ActionForward forward = mapping.findForward(user_not_set);
        
        // ActionErrors
        ActionMessages messages = new ActionMessages();

        // Bail out if 'form' not a 'CredentialsBean'
        if ( !(form instanceof CredentialsBean) )
        {
            return forward;
        }
        CredentialsBean formBean  = (CredentialsBean) form;

        try 
        {
            PortletApiUtils utils = PortletApiUtils.getUtilsInstance();            
            if (utils != null)
            {
                
                PortletRequest pReq = (PortletRequest) utils.getPortletRequest(request);
                PortletPreferences prefs = pReq.getPreferences();                
                
                if( !isTokenValid(request) )
                {
                    // add user visible message
                    messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.transaction.token"));
                    log.debug("token is not valid");
                }
                else
                {
                    log.debug("token is valid");
                    // form has valid token, save the bean
                    // There is not a username validator form, we would just 
                    // set the preferences to whatever value our bean
                    // tell us. 
                    String username = formBean.getUsername();
                    if (username != null)
                    {
                        if ( username.equals("delete") )
                        {
                            // this allows allows us to demonstrate
                            // the delete of the username preference
                            // which is handled below.
                            log.debug("username is delete. reset the username");
                            prefs.reset(Constants.USERNAME);                        
                        }
                        else if ( username.equals( "error" ) )
                        {
                            // this allows us to demonstrate
                            // the handling of a validate error
                            log.debug("detected username error, show an ActionError");
                            messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.invalid.username")); 
                        }
                        else
                        {
                            log.debug("save the user name " + formBean.getUsername());
                            prefs.setValue(Constants.USERNAME, formBean.getUsername());
                        }
                    }
                    else
                    {
                        prefs.reset(Constants.USERNAME);
                    }
	                
	                if ( formBean.getPassword() != null )
	                {
	                    prefs.setValue(Constants.PASSWORD, formBean.getPassword());
	                }
	                else
	                {
	                    prefs.reset(Constants.PASSWORD);
	                }
		            
		            // persist our changes
		            prefs.store();

		            // return the correct forward
		            String lookupUser = prefs.getValue( Constants.USERNAME, Constants.NULL);
	               if ( lookupUser.equals(Constants.NULL) )
	               {
					 // username not set
	                    forward = mapping.findForward(user_not_set);
	               }
					else
					{
					  // success
					  forward = mapping.findForward(user_set);
					}
		        }// token valid
                
                // reset the transaction token
                resetToken(request);

                if ( !messages.isEmpty() )
                {
                   // token invalid or validate error ... error messages are present,
                   // save the error messages to the request
                   saveMessages( request, messages );
                   
                   // signal JSR 168 portal error
                   PortletResponse portletResponse = (PortletResponse)utils.getPortletResponse(response, request);
                   if (portletResponse instanceof ActionResponse)
                   {
                       log.debug("Encountered an error, keep portlet in edit mode");
                 	   ActionResponse pResonse = (ActionResponse)portletResponse;
                       ActionRequest pRequest  = (ActionRequest)pReq;
                       
                       //
                       // ensure edit mode is permitted
                       //
                       if (pRequest.isPortletModeAllowed(javax.portlet.PortletMode.EDIT))
                       {
                           log.debug("Edit mode is allowed");
                           try
                           {
                               log.debug("we had an error, set the mode to back to edit");
                               ((ActionResponse)portletResponse).setPortletMode(javax.portlet.PortletMode.EDIT);
                               log.debug("portlet mode is " +  pReq.getPortletMode().toString());
                           }
                           catch (PortletModeException e)
                           {                        
                               // not much we can do ... just log a debug message
                               log.debug("Edit mode is not a valid mode for this portlet");
                              
                           }
                       }
                    }  // end portletResponse instanceof ActionResponse
                   
                   // set the command to the input forward, staying in edit mode
                   ActionForward inputForward = mapping.getInputForward();
                   if (inputForward != null)
                   {
                       String forwardPath = RequestUtils.forwardURL(request, inputForward);
                       log.debug("Set the command input forward, " + forwardPath);                    
                       utils.createCommand(forwardPath, request, response, javax.portlet.PortletMode.EDIT.toString());
                   }
                }
                else
                {
                    // success scenario
                    ActionForward successForward = mapping.findForward(forward_key);
                    if (successForward != null)
                    {
                        String forwardPath = RequestUtils.forwardURL(request, successForward);
                        utils.createCommand(forwardPath, request, response, javax.portlet.PortletMode.EDIT.toString());
                    }
                }
             }  // end utils != null
        }
        catch ( Exception e )
        {
            log.debug("Could not save configuration " + e.toString() );  // forward to logic will manage error
        }
        
        return forward;
    }
    
}
