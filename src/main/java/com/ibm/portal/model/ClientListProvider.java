/*
 * Returns client lists typed to any Client subtype, either for a given servlet request and
 * response or with no request at all; both forms report failure as ModelException.
 */
package com.ibm.portal.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Client;
import com.ibm.portal.admin.ClientList;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public interface ClientListProvider
{
    <T extends Object & Client> ClientList<T> getClientList( ServletRequest request, ServletResponse response )
        throws ModelException;


    <T extends Object & Client> ClientList<T> getClientList() throws ModelException;


}
