package com.ibm.wps.portlets.admin.customizer.util;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.composition.DeleteCompositionCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.portlets.admin.shared.AdminContextUtil;
import com.ibm.wps.util.MessageCode;

import java.io.Serializable;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.PortletWindow;

/**
 * <p>
 * This java class handles the URL generation for the actions performed in the portlet.
 * This includes the URL for the next state of the portlet and the URL to return to the current state.
 * The action name and up to two optional target ids are added to the generated URL.
 * </p> 
 *
 */
public class ActionUtil implements Serializable
{
    private static Logger logger = LogManager.getLogManager().getLogger(ActionUtil.class);

    /**
     * ActionUtil constructor
     */
    public ActionUtil()
    {
    }

    public static String getURL(
        PortletResponse response,
        String actionName)
    {
        // Convenience form with no targets and no window state; the URI uses the current window
        // state.
        return getURL(response, actionName, null, null, null);
    }

    public static String getURL(
        PortletResponse response,
        String actionName,
        Object target0)
    {
        return getURL(response, actionName, target0, null, null);
    }

    public static String getURL(
        PortletResponse response,
        String actionName,
        Object target0,
        Object target1)
    {
        return ActionUtil.getURL(response, actionName, target0, target1, null);
    }

    /**
     * This method generates a URI given a PortletResponse object and the action key to 
     * process when the URI is pressed.  Optionally, a window state could be specified for the new URI.
     * The id parameters are included in the URI to be used when the action is processed.
     * A target id is only added if it is not null, and target id 1 only if target id 0 is set.
     * @param response The PortletResponse object containing the necessary methods to create the URI
     * @param actionName The action name to process when the URI is pressed
     * @param target0 Optional target id 0
     * @param target1 Optional target id 1
     * @param state Optional window state for the URI
     * @return String The URL generated, or an empty string if it could not be created
     */
    public static String getURL(
        PortletResponse response,
        String actionName,
        Object target0,
        Object target1,
        PortletWindow.State state)
    {
        // retStr stays empty if creating the URI or adding the action throws, so callers get ""
        // instead of an exception.
        String retStr = "";
        try
        {
            PortletURI uri = null;
            // A null state creates a URI for the current window state. Otherwise the given state
            // is used and logged.
            if (state == null)
            {
                uri = response.createURI();
            }
            else
            {
                //create the uri for a given window state
                uri = response.createURI(state);
                ErrorUtil.doText(logger,"getURL","APCL::create Uri for state:"+state.toString());
            }
            DefaultPortletAction dpa = new DefaultPortletAction(actionName);
            // target_id_1 is added only when target_id_0 is also set, so a null target0 drops
            // target1 too. An action handler never sees target_id_1 without target_id_0.
            if (target0 != null)
            {
                dpa.addParameter("target_id_0", target0);
                if (target1 != null)
                {
                    dpa.addParameter("target_id_1", target1);
                }
            }

            // The action and its parameters must be added before toString produces the final URL.
            uri.addAction(dpa);
            retStr = uri.toString();

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        // This is logged even when creation failed; in that case the URL shown is empty.
        ErrorUtil.doText(logger,"getURL","APCL::URL for action:" + actionName + " is " + retStr);
        return retStr;
    }
    /**
     * This method generates a return URI given a PortletResponse object and the action key to 
     * process when the URI is pressed.
     * @param response The PortletResponse object containing the necessary methods to create the URI
     * @param actionName The action name to process when the URI is pressed
     * @return String The URL generated
     */
    public static String getReturnURL(
        PortletResponse response,
        String actionName)
    {
        return getReturnURL(response, actionName, null, null);
    }

    public static String getReturnURL(
        PortletResponse response,
        String actionName,
        Object target0)
    {
        return getReturnURL(response, actionName, target0, null);
    }

    /**
     * This method generates a return URI given a PortletResponse object and the action key to 
     * process when the URI is pressed.  The id parameters are 
     * included in the URI to be used when the action is processed.
     * @param response The PortletResponse object containing the necessary methods to create the URI
     * @param actionName The action name to process when the URI is pressed
     * @param target0 Optional target id 0
     * @param target1 Optional target id 1
     * @return String The URL generated, or an empty string if it could not be created
     */
    public static String getReturnURL(
        PortletResponse response,
        String actionName,
        Object target0,
        Object target1)
    {
        // Any failure gives an empty string, as in getURL, but no URL is logged here.
        String retStr = "";
        try
        {
            // call method on response that generates a return to URL 
            // which encapsulates the current parameters and constructs the link so
            // that the user returns to the current parameters
            PortletURI uri = response.createReturnURI();
            DefaultPortletAction dpa = new DefaultPortletAction(actionName);
            // The same rule as getURL applies: target1 is used only together with target0.
            if (target0 != null)
            {
                dpa.addParameter("target_id_0", target0);
                if (target1 != null)
                {
                    dpa.addParameter("target_id_1", target1);
                }
            }

            uri.addAction(dpa);
            retStr = uri.toString();

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return retStr;

    }

    /**
     * Any exception from encoding is caught here and yields an empty string.
     */
    public static String encodeURL(PortletResponse response, String path) {
        try {
		return response.encodeURL(path);
    } catch (Exception ex) {
    	return "";
    }
    }

    /**
     * Store the message to display to the user.
     * @param request The PortletRequest currently being processed.
     * @param code The message catalog message code.
     * @param e The exception, if any, to place in the message.
     */
    public static void doMessage(
        PortletRequest request,
        MessageCode code,
        Exception e)
    {

        // create the status message
    	WpsException statusMsg = new WpsException(code);
        // Without an exception, the message carries only the code and has no cause.
        if (e != null)
        {
        	statusMsg.initCause(e);
        }

        // place the message in the request
        request.setAttribute("STATUS_MESSAGE", statusMsg);

    }

    /**
     * Deletes the given page by executing a DeleteCompositionCommand.
     *
     * @param request The PortletRequest currently being processed.
     * @param compID The id of the page to delete
     * @return boolean returns true always 
     */
    public static boolean deletePageCommand(PortletRequest request, ObjectID compID) throws CommandException
    {
		final String method = "deletePageCommand";
    	ErrorUtil.doEntry(logger, method);
    	// The user and model context must be set on the command before execute. A failed delete is
    	// thrown as CommandException, so this method never returns false.
    	ModelContext modelContext = CModelUtil.getModelContext( request );
    	User user  = AdminContextUtil.getUser(request);
		
		DeleteCompositionCommand dcc = new DeleteCompositionCommand();
		dcc.setUser(user);
		dcc.setModelContext(modelContext);
		dcc.setComposition(ObjectKey.getObjectKey(compID));
		dcc.execute();
		
		ErrorUtil.doExit(logger, method);
		return true;
	}

}
