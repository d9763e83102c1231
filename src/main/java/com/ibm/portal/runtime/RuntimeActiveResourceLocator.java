package com.ibm.portal.runtime;

import com.ibm.portal.ListModel;

/**
 * Splits the located objects by active state. Both finders return an empty list, not null, when
 * nothing matches.
 */
public interface RuntimeActiveResourceLocator<E>
    extends RuntimeLocator<E>
{

    /**
    * Retrieve the collection of all active objects in the system.
    * @param ctx optional for future use
    * @return ListModel containing all active objects, empty ListModel if none found
    */
    ListModel<E> findAllActive(RuntimeContext ctx);

    /**
    * Retrieve the collection of all inactive/unused objects in the system.
    *        This would be objects with state 'draft' or 'not published' etc.
    * @param ctx optional for future use
    * @return ListModel containing all inactive objects, empty ListModel if none found
    */
    ListModel<E> findAllInactive(RuntimeContext ctx);

}
