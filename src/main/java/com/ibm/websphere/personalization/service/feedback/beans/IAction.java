package com.ibm.websphere.personalization.service.feedback.beans;

import javax.servlet.http.HttpServletRequest;

/**
 * The session's action bean ("actionBean"): an update rule logs an action through it, and the
 * action application objects read the session's action names and counts from it.
 */
public interface IAction {

    public void log(HttpServletRequest request, String actionName);

    public String[] getActionNames(HttpServletRequest request);

    public int getActionCount(HttpServletRequest request, String actionName);
}
