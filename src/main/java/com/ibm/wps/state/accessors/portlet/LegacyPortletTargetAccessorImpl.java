/*
 * Reads a legacy portlet target back out of the state document. Path selectors find the action
 * reference, requested mode and requested window state beneath the target node, and mappers turn
 * the stored strings into portlet API objects. Each getter returns null when its node is absent.
 * For action targets getDispatcher bundles the values, together with the target's object ID, into
 * a legacy action dispatcher command.
 */
package com.ibm.wps.state.accessors.portlet;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.engine.EngineCommand;
import com.ibm.wps.engine.commands.LegacyActionDispatcher;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.PortletModeMapper;
import com.ibm.wps.state.accessors.mappers.WindowStateMapper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.accessors.portlet.exceptions.PortletTargetAccessorException;
import com.ibm.wps.state.dom.PathSelector;
import com.ibm.wps.state.nls.accessors.portlet.exceptions.NlsPortletTargetAccessorException;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;

public class LegacyPortletTargetAccessorImpl extends PortletTargetAccessorImpl implements LegacyPortletTargetAccessor {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(LegacyPortletTargetAccessorImpl.class);

    /**
     * Selectors and mappers used only for reading; the writing subclass adds matching creators.
     */
    protected final PathSelector iActionRefSelector;

    protected final PathSelector iReqModeSelector;

    protected final PathSelector iReqStateSelector;

    protected final PortletModeMapper iModeMapper;

    protected final WindowStateMapper iStateMapper;

    public LegacyPortletTargetAccessorImpl(ObjectPool pool, ObjectIDMapper idMapper,
            PortletModeMapper modeMapper, WindowStateMapper stateMapper, PathSelector targetTypeSelector,
            PathSelector actionRefSelector, PathSelector requestedModeSelector, PathSelector requestedStateSelector,
            PathSelector targetSelector) {

        super(pool, idMapper, targetTypeSelector, targetSelector, null, null);
        iActionRefSelector = actionRefSelector;
        iReqModeSelector = requestedModeSelector;
        iReqStateSelector = requestedStateSelector;
        iModeMapper = modeMapper;
        iStateMapper = stateMapper;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.accessors.portlet.ActionTargetAccessor#getActionReference()
     */
    @Override
    public String getActionReference() {
        // Returns null when the target has no action-reference node, and otherwise the node's text
        // as stored.
        final Node actionRefNode = iActionRefSelector.getNode(iTarget, iModel);
        return actionRefNode != null ? actionRefNode.getNodeValue() : null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.accessors.portlet.PortletTargetAccessor#getRequestedMode()
     */
    @Override
    public PortletMode getRequestedMode() throws PortletTargetAccessorException {
        // An absent mode node gives null, while a present value the mapper cannot parse is wrapped
        // in an NlsPortletTargetAccessorException that carries this accessor.
        Node modeNode = iReqModeSelector.getNode(iTarget, iModel);
        if (null != modeNode) {
            try {
                return iModeMapper.get(modeNode.getNodeValue());
            } catch (InvalidStringRepresentationException e) {
                throw new NlsPortletTargetAccessorException(this, e);
            }
        }
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.accessors.portlet.PortletTargetAccessor#getRequestedState()
     */
    @Override
    public WindowState getRequestedState() throws PortletTargetAccessorException {
        // Follows the same rules as getRequestedMode: null when absent, wrapped exception when the
        // stored text cannot be mapped.
        Node stateNode = iReqStateSelector.getNode(iTarget, iModel);
        if (null != stateNode) {
            try {
                return iStateMapper.get(stateNode.getNodeValue());
            } catch (InvalidStringRepresentationException e) {
                throw new NlsPortletTargetAccessorException(this, e);
            }
        }
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.accessors.portlet.TargetDispatcherLocator#getDispatcher()
     */
    @Override
    public EngineCommand getDispatcher() throws PortletTargetAccessorException {
        // Returns null for targets that are not actions, such as render targets. For actions, a
        // mode or state that cannot be mapped throws before any dispatcher is returned.
        EngineCommand command = null;
        if (isAction()) {
            LegacyActionDispatcher d = new LegacyActionDispatcher();
            d.setActionReference(getActionReference());
            d.setRequestedMode(getRequestedMode());
            d.setRequestedState(getRequestedState());
            // set the layout control ID
            d.setLayoutControlId(getObjectID());
            command = d;
        }
        return command;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.state.accessors.portlet.PortletAccessor#getResourceID()
     */
    @Override
    public String getResourceID() throws UnsupportedOperationException {
        // Always throws, because this accessor offers no resource ID.
        throw new UnsupportedOperationException();
    }

}
