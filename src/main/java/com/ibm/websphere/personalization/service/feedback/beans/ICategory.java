package com.ibm.websphere.personalization.service.feedback.beans;

import javax.servlet.http.HttpServletRequest;

/**
 * The session's category bean ("categoryBean"): an update rule logs a category through it.
 */
public interface ICategory {

    public void log(HttpServletRequest request, String category);
}
