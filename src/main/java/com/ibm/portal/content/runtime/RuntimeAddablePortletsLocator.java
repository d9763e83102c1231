package com.ibm.portal.content.runtime;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;

/**
 * The result holds portlet ObjectIDs, not elements of type E, and depends on the given runtime
 * context.
 */
public interface RuntimeAddablePortletsLocator<E> extends RuntimeLocator<E>
{

    /**
     * Find the portlets that can be added in the current portal runtime.
     * @param context the current portal runtime.
     * @return a list of the portlets' ids.
     * @throws ModelException.
     */
    public IterableListModel<ObjectID> getAddablePortlets(RuntimeContext context) throws ModelException;
}
