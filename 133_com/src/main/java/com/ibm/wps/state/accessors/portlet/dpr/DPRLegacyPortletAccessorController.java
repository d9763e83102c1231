/*
 * Specializes the legacy portlet accessor controller by overriding two hooks: every state change
 * is reported as needing encoding, and value synchronization ignores the validator list and just
 * adds the given values under the parent node.
 */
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

public class DPRLegacyPortletAccessorController extends LegacyPortletAccessorControllerImpl {



	public DPRLegacyPortletAccessorController(ObjectIDMapper objectIdMapper,
            PortletModeMapper portletModeMapper, WindowStateMapper windowStateMapper, PathSelector nameSelector,
            PathSelector titleSelector, PathSelector ownerSelector, PathSelector modeSelector,
            PathSelector windowStateSelector, PathSelector paramSelector, PathCreator pathCreator,
            ObjectPool pool) {
        // Passes all eleven collaborators through unchanged; this class adds no state of its own.
        super(objectIdMapper, portletModeMapper, windowStateMapper, nameSelector, titleSelector,
                ownerSelector, modeSelector, windowStateSelector, paramSelector, pathCreator, pool);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.accessors.LegacyStateAccessorControllerImpl#encodeStateChange(java.lang.String,
     *      java.lang.String)
     */
    protected boolean encodeStateChange(String dontCare0, String dontCare1) {
        // Both arguments are ignored, so the answer is true for any pair of values, including
        // nulls.
        return true;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.dom.adapters.AdapterGroupImpl#syncValues(java.util.List, 
     * com.ibm.wps.state.dom.nodes.Node, java.lang.String[])
     */
    protected void syncValues(List businessValidators, Node parent, String[] value) {
        // The businessValidators list is never consulted; the values go straight to the inherited
        // addValues, so nothing in that list can reject or alter them here.
        super.addValues(parent, value);
    }


}
