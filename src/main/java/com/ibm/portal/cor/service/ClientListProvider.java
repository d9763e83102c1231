package com.ibm.portal.cor.service;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Client;
import com.ibm.portal.admin.ClientList;

/**
 * Interface for a client list provider.
 * A client list provider must create or deliver a new ClientList object. This object has
 * to be configured with client objects.
 */
 public interface ClientListProvider {

	/**
	  * Creates or delivers a new ClientList object.
	  * The implementation must fill this object with the client objects.
	  * To specify the handling of its client list, the model uses the given context.
      *
	  * @param context Object to specify the client list model object.
	  * @return the ClientList object.
	  * @throws ModelException if the creation of the ClientList is not possible.
	  */
	public <T extends Object & Client> ClientList<T> getClientList(Context context)
			throws ModelException;

}
