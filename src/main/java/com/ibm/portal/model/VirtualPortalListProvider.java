package com.ibm.portal.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.VirtualPortal;
import com.ibm.portal.admin.VirtualPortalList;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/** Public model object provider for virtual portals list model object.
 *
 * @ibm-api
 * @ibm-version $__VERSION__$
 */
public interface VirtualPortalListProvider {

    /**
     * Finds all virtual portals and places them in a list.
     * <p>
     * @return List containing all available virtual portals.
     * @throws ModelException in error case.
     */
    public <T extends Object & VirtualPortal> VirtualPortalList<T> getVirtualPortalList(ServletRequest request, ServletResponse response)
    throws ModelException;
 
    /**
     * Finds all virtual portals and places them in a list.
     * <p>
     * @return List containing all available virtual portals.
     * @throws ModelException in error case.
     */
    public <T extends Object & VirtualPortal> VirtualPortalList<T> getVirtualPortalList()
    throws ModelException;
}
