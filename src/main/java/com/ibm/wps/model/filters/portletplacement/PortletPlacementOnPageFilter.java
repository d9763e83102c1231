package com.ibm.wps.model.filters.portletplacement;

import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.portletmodel.PortletWindow;

/**
 * <p>
 * Interface to define methods to add portlet to a content page. 
 * You can check if a portlet can be added to a content page. This interface
 * provides additional checks over the {@link PortletPlacementFilter} interface
 * which has checks only at the container level.
 * </p>
 */
public interface PortletPlacementOnPageFilter
{
    /**
     * Extension Point ID
     */
    static final String EXTENSION_POINT_ID = "com.ibm.wps.engine.PortletPlacementOnPageFilter";
    
    /**
     * Name of the "class" element attribute
     */
    static final String ATTR_CLASS = "class";

    /**
     * Checks if the portlet can be added to the page. If it can't be added, a CannotAddPortletException will be thrown.
     * If the portlet can be added the method return void. 
     * @param portletWindow Portlet window that will be added to the page
     * @param portletModel Model of the portlet to be added
     * @param content the content layer object
     * @param targetPage target content page
     * @param targetContentModel target content model
     * @exception CannotAddPortletException thrown when the portlet to be added 
     * violates the constraints imposed by this filter.
     */    
    public void checkAddPortletToContentPage(PortletWindow portletWindow, PortletModel portletModel, LayoutControl content, ContentPage targetPage, ContentModel targetContentModel) throws CannotAddPortletException;

    /**
     * Checks if the portlet can be added on the page.
     * 
     * @param portletWindow Portlet window that will be added to the page
     * @param portletModel Model of the portlet to be added
     * @param content the content layer object
     * @param targetPage target content page
     * @param targetContentModel target content model
     * @return <code>true</code> if portlet is addable, <code>false</code> if portlet can't be added to the
     * page
     */   
    public boolean canAddPortletToContentPage(PortletWindow portletWindow, PortletModel portletModel, LayoutControl content, ContentPage targetPage, ContentModel targetContentModel);
}
