package com.ibm.wps.propertybroker.common.pageassociation;

import com.ibm.portal.ObjectID;
import com.ibm.portal.propertybroker.property.Action;

/**
 * Each method returns a new, mutable controller. The ObjectID variant carries no action, so titles
 * and descriptions come only from values later set on the controller. Null arguments raise
 * IllegalArgumentException.
 */
public interface PropertyBrokerPageActionAssociationFactory {
    /**
     * Creates a PageActionAssociation with the default title and description
     * 
     * @param pageId
     *            the id of the pageId. Must not be null.
     * @param portletId
     *            the id of the portlet executing the action. Must not be null.
     * @param actionId
     *            the id of the actionId. Must not be null.
     * @exception IllegalArgumentException
     *                if one or more of the mandatory parameters is null.
     */
    PageActionAssociationController createPageActionAssociation(ObjectID pageId, ObjectID portletId, ObjectID actionId);

    /**
     * Creates a PageActionAssociation for the specified {@link Action} with the default title and description
     * 
     * @param pageId
     *            the id of the pageId. Must not be null.
     * @param portletId
     *            the id of the portlet executing the action. Must not be null.
     * @param action
     *            the action. Must not be null.
     * @exception IllegalArgumentException
     *                if one or more of the mandatory parameters is null.
     */
    PageActionAssociationController createPageActionAssociation(ObjectID pageId, ObjectID portletId, Action action);
}
