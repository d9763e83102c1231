package com.ibm.wps.propertybroker.common.pageassociation;

import com.ibm.portal.ObjectID;
import com.ibm.portal.propertybroker.property.Action;

/**
 * <p>
 * The facory of all needed reperesentative classes for the
 * page/portlet/property association.
 * </p>
 * 
 * 
 * @see PropertyBrokerPageActionAssociationFactory
 */
public class PropertyBrokerPageActionAssociationFactoryImpl implements PropertyBrokerPageActionAssociationFactory
{
	/**
	 * Created eagerly when the class loads. The factory has no state of its own, so one instance
	 * serves all callers.
	 */
	private static PropertyBrokerPageActionAssociationFactoryImpl instance = new PropertyBrokerPageActionAssociationFactoryImpl();
	
	private PropertyBrokerPageActionAssociationFactoryImpl(){
		super();
		// private constructor; use getInstance() to obtain the shared instance
	}

	/**
	 * Returns the interface type, so callers do not depend on this class.
	 */
	public static PropertyBrokerPageActionAssociationFactory getInstance(){
		return instance;
	}
	
	/**
	 * Instantiates a PageActionAssociationController as defined by an
	 * association between a page, portlet and action.
	 * 
	 * @param pageId
	 *            The pageId assotiated with the controller.
	 * @param portletId
	 *            The portletId assotiated with the controller.
	 * @param action
	 *            The action assotiated with the controller.
	 * @return the instantiated PageActionAssociationController.
	 */
	public PageActionAssociationController createPageActionAssociation( com.ibm.portal.ObjectID pageId,
			com.ibm.portal.ObjectID portletId, Action action )
	{
		// Arguments are not checked here. The controller constructor throws
		// IllegalArgumentException on any null.
		return new PageActionAssociationControllerImpl(pageId, portletId, action);
	}

	/**
	 * Instantiates a PageActionAssociationController as defined by an
	 * association between a page, portlet and action.
	 * 
	 * @param pageId
	 *            The pageId assotiated with the controller.
	 * @param portletId
	 *            The portletId assotiated with the controller.
	 * @param actionId
	 *            The GUID of the action assotiated with the controller.
	 * @return the instantiated PageActionAssociationController.
	 */
	public PageActionAssociationController createPageActionAssociation( com.ibm.portal.ObjectID pageId,
			com.ibm.portal.ObjectID portletId, com.ibm.portal.ObjectID actionId )
	{
		// Builds the controller from ids only, so it holds no Action for the title or description
		// fallback.
		return new PageActionAssociationControllerImpl(pageId, portletId, actionId);
	}	
}
