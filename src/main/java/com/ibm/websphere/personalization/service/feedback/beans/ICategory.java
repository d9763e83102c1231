package com.ibm.websphere.personalization.service.feedback.beans;

import javax.servlet.http.HttpServletRequest;

/**
 * The session's category bean ("categoryBean"): an update rule logs a category through it, and
 * the category application objects read the session's category names and counts from it.
 */
public interface ICategory {

    public void log(HttpServletRequest request, String category);

    public String[] getCategoryNames(HttpServletRequest request);

    public int getCategoryCount(HttpServletRequest request, String categoryName);
}
