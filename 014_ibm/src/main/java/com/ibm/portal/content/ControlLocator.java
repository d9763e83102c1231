package com.ibm.portal.content;

import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ObjectID;

/**
 *  Describes the methods for retrieving a generic control composition node.
 */
public interface ControlLocator<E extends Object & LayoutNode> extends Locator<E>
{
    
    /**
     * Retrieves all portlet controls that refer to a specific portlet instance for which this portlet instance ID has been generated.
     * 
     * @param portletInstanceID The portlet instance ID to search for.
     * @return A list of all detected controls.
     */
    public ListModel<LayoutControl> findControlByPortletInstanceID(ObjectID portletInstanceID);

    /**
     * Retrieves all portlet controls that are types of this portletID.
     * 
     * @param portletID The portlet ID to search for.
     * @return A list of all detected controls.
     */
    public ListModel<LayoutControl> findControlByConcretePortletID(ObjectID portletID);

    /**
     * Retrieves all portlet controls in the system that are located on any page within the entire portal.
     * @return A list of all detected controls.
     */
    public ListModel<LayoutControl> findAllControls();
    
    /**
     * Retrieves all portlet controls that have the given portlet entity ID.
     * 
     * @param portletEntityID The portlet entity ID to search for.
     * @return A list of all detected controls.
     */
    public ListModel<LayoutControl> findControlByPortletEntityID(ObjectID portletEntityID);
    
    /**
     * Retrieves all portlet controls that refer to the given portlet definition ID.
     * 
     * @param portletDefinitionID The portlet definition ID to search for.
     * @return A list of all detected controls.
     */
    public ListModel<LayoutControl> findControlByPortletDefinitionID(ObjectID portletDefinitionID);

    
}
