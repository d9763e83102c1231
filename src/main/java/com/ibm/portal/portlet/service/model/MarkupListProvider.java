package com.ibm.portal.portlet.service.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.MarkupList;
import com.ibm.portal.portlet.service.PortletService;

import javax.portlet.PortletRequest;

/** Public model object for markup list portlet model object.
 * <p>
 * Hint: To retrieve the current list of Markups the provider
 * may be used through <code>{@link com.ibm.portal.portlet.service.PortletService}</code>.
 * </p> 
 *
 * @ibm-api
 * @ibm-version $__VERSION__$
 */
public interface MarkupListProvider extends PortletService {

    /**
     * Delivers the markup list.
     * <p>
     * @param request containing the requested markup model attributes,
     *          cannot be <code>null</code>.
     * @return the supported markups, cannot be <code>null</code>.
     * @throws ModelException in error case.
     * @ibm-api
     */
    public <T extends Object & Markup> MarkupList<T> getMarkupList(PortletRequest request)
        throws ModelException;
}
