package com.ibm.wps.propertybroker.common.pagecontext;

import javax.servlet.http.HttpServletRequest;

/**
 *
 * PageContextSupport
 * <p>
 * Allows access to the pagecontext data stored for a portlet.
 *
 */

public interface PageContextSupport extends com.ibm.wps.propertybroker.core.pagecontext.PageContextSupport {

    /**
     * Returns true if pagecontext data stored by a portlet could be found for the specified request.
     *
     * @param request
     *            the request
     * @return true, if a portlet has stored some pagecontext data for the request.
     */
    boolean doesPortletPageContextDataExist(HttpServletRequest request);
}
