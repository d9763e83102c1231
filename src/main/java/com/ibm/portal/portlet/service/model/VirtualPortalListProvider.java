package com.ibm.portal.portlet.service.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.VirtualPortal;
import com.ibm.portal.admin.VirtualPortalList;
import com.ibm.portal.portlet.service.PortletService;

import javax.portlet.PortletRequest;

/** Public model object for virtual portal list model object.
 * <p>
 * Hint: The virtual portal list provider can be accessed
 * through <code>{@link com.ibm.portal.portlet.service.PortletService PortletService}
 * </code>.
 * </p> 
 *
 * @ibm-api
 * @ibm-version $__VERSION__$
 */
public interface VirtualPortalListProvider extends PortletService {

    /**
     * Retrieve the list of virtual portals which are available to the 
     * current user.<br>
     * The user access is retrieved from the given request.
     * @param request containing the user identity attribute. Must not be <code>null</code>.
     * @return The list of virtual portals available to the user.
     * @throws ModelException in error case.
     * @ibm-api
     */
    public <T extends Object & VirtualPortal> VirtualPortalList<T> getVirtualPortalList(PortletRequest request)
        throws ModelException;
}
