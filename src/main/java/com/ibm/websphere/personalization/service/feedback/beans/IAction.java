package com.ibm.websphere.personalization.service.feedback.beans;

import javax.servlet.http.HttpServletRequest;

/**
 * The session's action bean ("actionBean"): an update rule logs an action through it.
 */
public interface IAction {

    public void log(HttpServletRequest request, String actionName);
}
