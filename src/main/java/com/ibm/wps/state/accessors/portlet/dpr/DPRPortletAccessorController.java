package com.ibm.wps.state.accessors.portlet.dpr;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.PortletModeMapper;
import com.ibm.wps.state.accessors.mappers.WindowStateMapper;
import com.ibm.wps.state.accessors.portlet.PortletAccessorControllerImpl;
import com.ibm.wps.state.dom.PathCreator;
import com.ibm.wps.state.dom.PathSelector;

import java.util.List;

/**
 * Portlet accessor controller for DPR.
 * Every state change is encoded, and values are added to the target node instead of being synchronized.
 */
public class DPRPortletAccessorController extends PortletAccessorControllerImpl {

    private final static String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Constructs a controller for a portlet accessor.
     */
    public DPRPortletAccessorController(ObjectIDMapper objectIDMapper, PortletModeMapper portletModeMapper,
            WindowStateMapper windowStateMapper, PathSelector portletModePathSelector,
            PathSelector windowStatePathSelector, PathSelector maximizedObjectIDSelector,
            PathSelector requestTypePathSelector, PathCreator pathCreator, ObjectPool objectPool) {
        // Unlike the legacy controller, this one takes no client content type or mode validity
        // selectors. The rest are passed on in order.
        super(objectIDMapper, portletModeMapper, windowStateMapper, portletModePathSelector,
                windowStatePathSelector, maximizedObjectIDSelector, requestTypePathSelector, pathCreator,
                objectPool);
    }

    /**
     * This determines that a modification should not be ignored.
     * 
     * @see com.ibm.wps.state.accessors.portlet.PortletAccessorControllerImpl#encodeStateChange(java.lang.String,
     *      java.lang.String)
     */
    @Override
    protected boolean encodeStateChange(String earlier, String target) {
        // Both arguments are ignored, so a change is never skipped, even when earlier and target
        // are equal or null.
        return true;
    }

    /**
     * Adds the values to the target node; the given properties are not consulted.
     * 
     * @see com.ibm.wps.state.accessors.portlet.PortletAccessorControllerImpl#syncValues(java.util.List,
     *      com.ibm.portal.state.dom.Node, java.lang.String[])
     */
    @Override
    protected void syncValues(List properties, Node targetNode, String[] values) {
        // The explicit super call bypasses any override of addValues. The properties list is not
        // read and may be null or empty.
        super.addValues(targetNode, values);
    }

    
}
