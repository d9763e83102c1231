package com.ibm.portal.portlet.service.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Client;
import com.ibm.portal.admin.ClientList;
import com.ibm.portal.portlet.service.PortletService;

import javax.portlet.PortletRequest;

/** Provider interface for Client admin model objects.
 * An Instance of this provider is obtained as a portlet service and used like this:<br>
 * {@code
 *      PortletRequest request = ...;
 *      ClientListProvider provider = ...;
 *      ClientList<Client> clientList = provider.getClientList(request);
 * }
 * Make sure null is checked and catch exception if given from the ClientListProvider.
 *
 * @ibm-api
 * @ibm-version $__VERSION__$
 */
public interface ClientListProvider extends PortletService {

    /**
     * Delivers a Client list.
     * 
     * @param portletRequest the portlet request in with to look up the clients from, cannot be <code>null</code>
     * @return new ClientList instance.
     * @throws ModelException in error case
     * @ibm-api
     */
    public <T extends Object & Client> ClientList<T> getClientList(PortletRequest portletRequest)
        throws ModelException;
}
