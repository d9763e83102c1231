/*
 * Specializes the non-legacy portlet accessor controller in the same way as the legacy variant:
 * every state change counts as needing encoding, and synchronizing values skips the validators and
 * adds the values directly.
 */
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

public class DPRPortletAccessorController extends PortletAccessorControllerImpl {

    public DPRPortletAccessorController(ObjectIDMapper objectIdMapper, PortletModeMapper portletModeMapper,
            WindowStateMapper windowStateMapper, PathSelector nameSelector, PathSelector titleSelector, PathSelector modeSelector,
            PathSelector windowStateSelector, PathCreator pathCreator, ObjectPool referencePool ) {
        // Forwards all nine collaborators unchanged; unlike the legacy variant there are no owner
        // or parameter selectors.
        super(objectIdMapper, portletModeMapper, windowStateMapper, nameSelector, titleSelector, modeSelector, windowStateSelector,
                pathCreator, referencePool);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.accessors.LegacyStateAccessorControllerImpl#encodeStateChange(java.lang.String,
     *      java.lang.String)
     */
    protected boolean encodeStateChange(String dontCare0, String dontCare1) {
        // Both parameters are ignored, so any pair of strings, including nulls, yields true.
        return true;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.dom.adapters.AdapterGroupImpl#syncValues(java.util.List, 
     * com.ibm.wps.state.dom.nodes.Node, java.lang.String[])
     */
    protected void syncValues(List businessValidators, Node parent, String[] value) {
        // businessValidators is not passed on, so none of its entries can veto or change the
        // values written under parent.
        super.addValues(parent, value);
    }


}
