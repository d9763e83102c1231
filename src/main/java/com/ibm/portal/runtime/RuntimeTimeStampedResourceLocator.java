package com.ibm.portal.runtime;

import com.ibm.portal.ListModel;

import java.util.Date;

/**
 * Date-bounded lookups over the creation and modification stamps that RuntimeTimeStamped exposes
 * for each object. Each finder returns an empty ListModel rather than null when nothing matches,
 * so results can be iterated without a null check.
 */
public interface RuntimeTimeStampedResourceLocator<E>
    extends RuntimeLocator<E>
{

    /**
    * Retrieve the collection of all objects created after the given Date
    * in the system.
    * @param ctx optional for future use
    * @param date based on the given Date compute which resources to return
    * @return ListModel containing all matching objects, empty ListModel if none found
    */
    ListModel<E> findAllCreatedAfter(RuntimeContext ctx, Date date);

    /**
    * Retrieve the collection of all objects created before the given Date
    * in the system.
    * @param ctx optional for future use
    * @param date based on the given Date compute which resources to return
    * @return ListModel containing all matching objects, empty ListModel if none found
    */
    ListModel<E> findAllCreatedBefore(RuntimeContext ctx, Date date);

    /**
    * Retrieve the collection of all objects modified after the given Date
    * in the system.
    * @param ctx optional for future use
    * @param date based on the given Date compute which resources to return
    * @return ListModel containing all matching objects, empty ListModel if none found
    */
    ListModel<E> findAllModifiedAfter(RuntimeContext ctx, Date date);

    /**
    * Retrieve the collection of all objects modified before the given Date
    * in the system.
    * @param ctx optional for future use
    * @param date based on the given Date compute which resources to return
    * @return ListModel containing all matching objects, empty ListModel if none found
    */
    ListModel<E> findAllModifiedBefore(RuntimeContext ctx, Date date);

}
