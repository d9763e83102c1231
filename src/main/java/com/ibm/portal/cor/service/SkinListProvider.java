package com.ibm.portal.cor.service;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.SkinList;

/**
 * Interface for a skin list provider.
 * A skin list provider must create or deliver a new SkinList object. This object has
 * to be configured with skin objects.
 */
 public interface SkinListProvider {

	/**
	  * Creates or delivers a new SkinList object.
	  * The implementation must fill this object with the skin objects.
	  * To specify the handling of its skin list, the model uses the given context.
      *
	  * @param context Object to specify the skin list model object.
	  * @return the SkinList object.
	  * @throws ModelException if the creation of the SkinList is not possible.
	  */
	public <T extends Object & Skin> SkinList<T> getSkinList(Context context)
			throws ModelException;

}
