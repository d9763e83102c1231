package com.ibm.portal.cor.service;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ModelException;
import com.ibm.portal.admin.VirtualPortal;
import com.ibm.portal.admin.VirtualPortalList;

/**
 * Interface for a virtual portal list provider.
 * A virtual portal list provider must create or deliver a new VirtualPortalList object. This object has
 * to be configured with virtual portal objects.
 */
 public interface VirtualPortalListProvider {

	/**
	  * Creates or delivers a new VirtualPortalList object.
	  * The implementation must fill this object with the virtual portal objects.
	  * To specify the handling of its virtual portal list, the model uses the given context.
      *
	  * @param context Object to specify the virtual portal list model object.
	  * @return the VirtualPortalList object.
	  * @throws ModelException if the creation of the VirtualPortalList is not possible.
	  */
	public <T extends Object & VirtualPortal> VirtualPortalList<T> getVirtualPortalList(Context context)
			throws ModelException;

}
