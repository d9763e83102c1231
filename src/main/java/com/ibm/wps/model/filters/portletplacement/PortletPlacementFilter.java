package com.ibm.wps.model.filters.portletplacement;

import com.ibm.portal.content.LayoutContainer;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.portletmodel.PortletPreferences;

import java.util.Map;

/**
 * <p>
 * Interface to define methods to place and move portlets on the page.
 * You can check if a portlet can be added to or moved on a certain place on a page.
 * </p>
 */
public interface PortletPlacementFilter
{
    /**
     * Checks if the portlet can be added on the container.
     * 
     * @param portletPreferences the portlet preferences
     * @param targetContainer the target container
     * @return <code>true</code> if portlet is addable, <code>false</code> if portlet can't be added to the
     * container
     */
    public boolean canAddPortlet(PortletPreferences<Map.Entry<String, String>> portletPreferences, LayoutContainer targetContainer);
    
    /**
     * Checks if the portlet can be moved on the container.
     * 
     * @param portletPrefs portlet preferences
     * @param portletControl  portlet window 
     * @param targetContainer target container
     * @return <code>true</code> if portlet is movable, <code>false</code> if portlet can't be moved to the
     * container
     */
    public boolean canMovePortlet(PortletPreferences<Map.Entry<String, String>> portletPrefs,
                                  LayoutControl portletControl,
                                  LayoutNode targetContainer);

    /**
     * Checks if the portlet can be added to the page. If it can't be added, a CannotAddPortletException will be thrown.
     * If the portlet can be added the method return void. 
     * @param portletPreferences Portlet preferences data object
     * @param targetContainer the container the portlet will be added to
     * @exception CannotAddPortletException thrown when the portlet to be added 
     * violates the constraints imposed by this filter.
     */    
    public void checkAddPortlet (PortletPreferences<Map.Entry<String, String>> portletPreferences, LayoutContainer targetContainer) throws CannotAddPortletException;

    /**
     * Checks if the portlet can be moved to node portlet placement. 
     * If it can't be added, a CannotMovePortletException will be thrown.
     * If the portlet can be moved the method return void. 
     * @param portletPreferences Portlet preferences data object
     * @param portletControl Control to move
     * @param targetContainer Control being dropped on 
     * @exception CannotMovePortletException thrown when the portlet to be moved 
     * violates the constraints imposed by this filter.
     */    
    public void checkMovePortlet (PortletPreferences<Map.Entry<String, String>> portletPreferences,
                                  LayoutControl portletControl,
                                  LayoutNode targetContainer) throws CannotMovePortletException;
}
