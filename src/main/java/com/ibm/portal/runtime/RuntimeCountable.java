package com.ibm.portal.runtime;

import com.ibm.portal.ModelException;

/**
* Access to the number of objects in a collection.
*/
public interface RuntimeCountable
{
	/**
	 * Returns an estimate of the size of this model. The returned value will be precise in
	 * case no concurrent changes are made to the underlying model.
	 * @param ctx optional for future use
	 * @return <code>size</code> of the Model.
	 * @throws ModelException if a problem occurs.
	 */
    public int size(RuntimeContext ctx) throws ModelException;
}
