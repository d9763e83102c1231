package com.ibm.wps.state.accessors.portlet.dpr;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.PortletModeMapper;
import com.ibm.wps.state.accessors.mappers.WindowStateMapper;
import com.ibm.wps.state.accessors.portlet.LegacyPortletAccessorControllerImpl;
import com.ibm.wps.state.dom.PathCreator;
import com.ibm.wps.state.dom.PathSelector;

import java.util.List;

/**
 * Legacy portlet accessor controller for DPR.
 * Every state change is encoded, and values are added to the target node instead of being synchronized.
 */
public class DPRLegacyPortletAccessorController extends LegacyPortletAccessorControllerImpl {

    private final static String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Constructs a controller for a legacy portlet accessor.
     */
    public DPRLegacyPortletAccessorController(
                                              ObjectIDMapper objectIDMapper, 
                                              PortletModeMapper portletModeMapper, 
                                              WindowStateMapper windowStateMapper,
                                              PathSelector portletModePathSelector, 
                                              PathSelector windowStatePathSelector,
                                              PathSelector maximizedObjectIDSelector, 
                                              PathSelector requestTypePathSelector,
                                              PathSelector clientContentType, 
                                              PathSelector isPortletModeValidSelector, 
                                              PathCreator pathCreator,
                                              ObjectPool objectPool) {
        // All collaborators are passed through unchanged and in the same order. The superclass
        // holds them, so this class keeps no state of its own.
        super(objectIDMapper, portletModeMapper, windowStateMapper, portletModePathSelector, windowStatePathSelector, maximizedObjectIDSelector, requestTypePathSelector, clientContentType,
                isPortletModeValidSelector, pathCreator, objectPool);
    }

    /**
     * This determines that a modification should not be ignored.
     * 
     * @see com.ibm.wps.state.accessors.portlet.LegacyPortletAccessorControllerImpl#encodeStateChange(java.lang.String,
     *      java.lang.String)
     */
    @Override
    protected boolean encodeStateChange(String earlier, String target) {
        // The earlier and target values are never read, so every change is encoded, including one
        // whose target equals the earlier value. Either argument may be null here.
        return true;
    }

    /**
     * Adds the values to the target node; the given properties are not consulted.
     */
    @Override
    protected void syncValues(List properties, Node targetNode, String[] values) {
        // The explicit super call bypasses any override of addValues in this class or a subclass.
        // The properties list is ignored, so null or empty is accepted.
        super.addValues(targetNode, values);
    }
    
    
}
