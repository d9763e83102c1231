package com.ibm.portal.portlet.service.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.SkinList;
import com.ibm.portal.portlet.service.PortletService;

import javax.portlet.PortletRequest;

/** Provider for administrative access to skin model objects.
 * An Instance of this provider is obtained as a portlet service and used like this:<br>
 * {@code
 *      SkinListProvider provider = ...;
 * 		SkinList skinList = provider.getSkinList(request);
 * 	}
 * Make sure null is checked and catch exception if given from the SkinListProvider.
 *
 * @ibm-api
 * @ibm-version $__VERSION__$
 */
public interface SkinListProvider extends PortletService {

    /**
     * Returns the currently found skins as <code>List</code>.
     * 
     * @param portletRequest the portlet request in with to look up the skins from, cannot be <code>null</code>
     * @return new SkinList instance
     * @throws ModelException in error case
     */
    public SkinList getSkinList(PortletRequest portletRequest)
        throws ModelException;
}
