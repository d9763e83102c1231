/*
 * Provides one shared factory that builds page-action associations. Each create method passes its
 * three arguments unchanged to the matching constructor of the association implementation. The
 * overloads take an action id, a standard action or a legacy action; the legacy one is converted
 * to the standard type inside that constructor. Null checks and the resulting
 * IllegalArgumentException come from the constructor, not from this class.
 */
package com.ibm.wps.propertybroker.common.pageassociation;

import com.ibm.portal.ObjectID;
import com.ibm.portal.propertybroker.property.Action;

public class PropertyBrokerPageActionAssociationFactoryImpl implements PropertyBrokerPageActionAssociationFactory {
    /* singleton object instance */
    private static PropertyBrokerPageActionAssociationFactoryImpl instance = new PropertyBrokerPageActionAssociationFactoryImpl();

    /*
     * private constructor to make class non-instantiable
     */
    private PropertyBrokerPageActionAssociationFactoryImpl() {
        super();
    }

    /**
     * returns the singleton of this instance
     * 
     * @return a singleton of this factory
     */
    public static PropertyBrokerPageActionAssociationFactory getInstance() {
        return instance;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.propertybroker.common.pageassociation.PropertyBrokerPageActionAssociationFactory#createPageActionAssociation(com.ibm.portal.ObjectID,
     *      com.ibm.portal.ObjectID, com.ibm.portal.propertybroker.property.Action)
     */
    public PageActionAssociationController createPageActionAssociation(ObjectID pageId, ObjectID portletId,
            Action actionValue) {
        return new PageActionAssociationControllerImpl(pageId, portletId, actionValue);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.propertybroker.common.pageassociation.PropertyBrokerPageActionAssociationFactory#createPageActionAssociation(com.ibm.portal.ObjectID,
     *      com.ibm.portal.ObjectID, com.ibm.portal.ObjectID)
     */
    public PageActionAssociationController createPageActionAssociation(ObjectID pageId, ObjectID portletId,
            ObjectID actionId) {
        return new PageActionAssociationControllerImpl(pageId, portletId, actionId);
    }

    /**
     * Creates a PageActionAssociation for the specified legacy action.
     */
    public PageActionAssociationController createPageActionAssociation(ObjectID pageId, ObjectID portletId,
            com.ibm.wps.pb.property.Action actionValue) {
        return new PageActionAssociationControllerImpl(pageId, portletId, actionValue);
    }
}
