package com.ibm.portal.content;

import com.ibm.portal.ModifiableIdentifiable;
import com.ibm.portal.TreeModelController;
import com.ibm.portal.portlet.PortletModelController;

/**
 * Changes the layout model of one page: hands out modifiable copies of its nodes and the
 * controller of the portlets placed on the page.
 */
public interface LayoutModelController extends LayoutModel<LayoutNode>, TreeModelController<LayoutNode, ModifiableIdentifiable> {

    /**
     * @return the controller of the portlet entities of the page's controls
     */
    public PortletModelController getPortletModelController();
}
