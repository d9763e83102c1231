package com.ibm.portal.content.runtime;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;

/**
 * Splits objects by the shareable flag in the given runtime. Both finders return an empty
 * ListModel rather than null when nothing matches, so callers need no null check.
 */
public interface RuntimeShareableResourceLocator<E> extends RuntimeLocator<E>
{

    /**
     * Find objects that are shareable in the current portal runtime.
     * @param context the current portal runtime.
     * @return a list of the matching objects.
     * If objects are not found, an empty {@link com.ibm.portal.ListModel ListModel} is returned. 
     * @throws ModelException.
     */
    public ListModel<E> findAllShareable(RuntimeContext context) throws ModelException;

    /**
     * Find objects that are not shareable in the current portal runtime.
     * @param context the current portal runtime.
     * @return a list of the matching objects.
     * If objects are not found, an empty {@link com.ibm.portal.ListModel ListModel} is returned. 
     * @throws ModelException.
     */
    public ListModel<E> findAllNotShareable(RuntimeContext context) throws ModelException;
}
