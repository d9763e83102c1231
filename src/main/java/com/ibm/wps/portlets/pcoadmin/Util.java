/*
 * Holds the shared constants and static helpers for a portlet administration module. The constants
 * are action names, JSP page paths, and parameter keys. getNewActionURI wraps an action name, with
 * up to three name/value parameters, in a DefaultPortletAction, attaches it to a return URI from
 * the response, and yields that URI as a string. getActionParamValue reads one parameter back from
 * a received action. The remaining helpers set message attributes on a request, guard debug
 * logging, and sort a list by the string form of its elements.
 */
package com.ibm.wps.portlets.pcoadmin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletURI;

public class Util {

    private static final String COPYRIGHT = "Licensed Materials - "
        + "Property of Example Corp, 5724-B88, (C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";
   
    public static final String packageString = "com.ibm.wps.portlets.pcoadmin";  
    /**
     * Action names meant to be passed as actionName to getNewActionURI.
     */
    public static final String SELECT_TASK_ACTION = "selectTaskAction";
    public static final String SAVE_ACTION = "saveAction";
    public static final String CANCEL_ACTION = "cancelAction";
    public static final String ADD_ACTION = "addAction";
    public static final String EDIT_ACTION = "editAction";
    public static final String REFRESH_ACTION = "refreshAction";
    
    // Jsp pages
    public static final String viewJsp = "/WEB-INF/jsp/contentformat/PCOAdminCF.jsp";
    /**
     * Paths under WEB-INF, which the servlet container never serves to a browser directly, so
     * these pages can only be reached by including them from the portlet.
     */
    public static final String cfJsp = "/WEB-INF/jsp/contentformat/ManageCF.jsp";
    public static final String selectTaskJsp = "/WEB-INF/jsp/selectTask.jsp";
    public static final String infoJsp = "/WEB-INF/jsp/resourcecollection/RCInfo.jsp";
    public static final String categoryJsp = "/WEB-INF/jsp/resourcecollection/RCCategory.jsp";
    public static final String registerJsp = "/WEB-INF/jsp/resourcecollection/RCRegister.jsp";
    public static final String messagejsp = "/WEB-INF/jsp/message.jsp";

    // String constants 
    public static final String UPDATE_CONTENT_REPOSITORY = "updateContentRepository";
    /**
     * Parameter keys to pair with values in the multi-parameter getNewActionURI overloads.
     */
    public static final String PURGE_CONTENT = "purgeContent";    
    public static final String LINK = "link";
    public static final String DOC_NUMBER = "docNumber";
    public static final String DEL_DOC_NUMBER = "delDocNumber";
    public static final String CALLING_PAGE = "callingPage";
    public static final String TARGET_PAGE = "targetPage";
    public static final String NEXT_PAGE_BUTTON = "nextPageButton";

    // Sets up a new action URI
    public static String getNewActionURI(PortletResponse res, String actionName) {
        // createReturnURI gives a URI back to this portlet, and the attached action becomes the
        // named action reported when that URI is followed.
        PortletURI submit = res.createReturnURI();
        DefaultPortletAction action = new DefaultPortletAction(actionName);
        submit.addAction(action);
        return submit.toString();
    }

    // Sets up a new action URI with one parameter.
    public static String getNewActionURI(PortletResponse res, String actionName, String paramName, Object paramValue) {
        PortletURI submit =res.createReturnURI();
        DefaultPortletAction action =new DefaultPortletAction(actionName);
        // Values are kept as Objects rather than strings, so getActionParamValue returns them
        // uncast.
        action.addParameter(paramName, paramValue);
        submit.addAction(action);
        return submit.toString();
    }
  
    // Sets up a new action URI with two parameters.
    public static String getNewActionURI(PortletResponse res, String actionName, String paramName1, Object paramValue1, String paramName2, Object paramValue2) {
        PortletURI submit =res.createReturnURI();
        DefaultPortletAction action =new DefaultPortletAction(actionName);
        // Same steps as the one-parameter form, with both parameters added to the single action
        // before it is attached.
        action.addParameter(paramName1, paramValue1);
        action.addParameter(paramName2, paramValue2);
        submit.addAction(action);
        return submit.toString();
    }
  
    // Sets up a new action URI with three parameters.
    public static String getNewActionURI(PortletResponse res, String actionName, String paramName1, Object paramValue1, String paramName2, Object paramValue2, String paramName3, Object paramValue3) {
        PortletURI submit =res.createReturnURI();
        DefaultPortletAction action =new DefaultPortletAction(actionName);
        action.addParameter(paramName1, paramValue1);
        action.addParameter(paramName2, paramValue2);
        action.addParameter(paramName3, paramValue3);
        submit.addAction(action);
        return submit.toString();
    }
  
    // Retrieves the action parameter
    public static Object getActionParamValue(DefaultPortletAction action, String paramName) {
        Object retObj = null;
        // An absent key and a key mapped to null both give null, so callers cannot tell the two
        // apart; any exception from the lookup is swallowed and also gives null.
        if (action.getParameters().containsKey(paramName)) {
            try {
                retObj = action.getParameters().get(paramName);
            } catch (Exception e) {
            }
        }
        return retObj;
    }
  
    /**
     * Overwrites the "severity" and "key" attributes, so only the last call on a request remains
     * visible.
     */
    public static void message(PortletRequest request, String code, String key) {
        request.setAttribute("severity", code);
        request.setAttribute("key", key);
    }
  
    public static void debug(PortletLog log, String msg) {
        // Skips the log call when debug is off, but the caller has already built msg by then.
        if (log.isDebugEnabled()) {
            log.debug(msg);
        }
    }
  
    // Sorts the list in place by the string form of its elements
    public static ArrayList sort(ArrayList list) {
        // Sorts the passed list itself and returns that same list. Ordering is case-sensitive
        // String order, so "B" sorts before "a", and 10 sorts before 9 because "10" < "9". A null
        // element makes toString throw a NullPointerException.
        Collections.sort(list,
            new Comparator() {
                public int compare(Object o1, Object o2) {
                    String n1 = o1.toString();
                    String n2 = o2.toString();            
                    return n1.compareTo(n2);
                }
            }
        );
        return list;
    }
}
