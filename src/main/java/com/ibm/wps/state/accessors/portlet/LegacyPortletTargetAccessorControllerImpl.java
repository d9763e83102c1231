/*
 * Writes a legacy portlet's target into a state document. It stamps the target node with a legacy
 * portlet type and the mapped portlet ID, and stores the target type, action reference, requested
 * mode and requested window state in nodes beneath it. For action targets it also adds a generated
 * "id" attribute when a servlet request is at hand. reset has to run before any setter, because it
 * supplies the document controller and request that every write goes through; dispose clears both
 * again. Overloads that take a unique name resolve it to an ObjectID through the unique-name
 * mapper and then follow the ObjectID path.
 */
package com.ibm.wps.state.accessors.portlet;

import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.exceptions.MissingUniqueNameException;
import com.ibm.portal.state.accessors.exceptions.UnknownUniqueNameException;
import com.ibm.portal.state.accessors.portlet.LegacyPortletTargetAccessorController;
import com.ibm.portal.state.accessors.portlet.TargetType;
import com.ibm.portal.state.accessors.portlet.exceptions.CannotSetTargetException;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.action.manager.ActionIdHandler;
import com.ibm.wps.state.accessors.action.manager.ActionIdHandlerFactory;
import com.ibm.wps.state.accessors.action.manager.exceptions.CannotGenerateActionIdException;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.PortletModeMapper;
import com.ibm.wps.state.accessors.mappers.UniqueNameMapper;
import com.ibm.wps.state.accessors.mappers.WindowStateMapper;
import com.ibm.wps.state.dom.PathCreator;
import com.ibm.wps.state.dom.PathSelector;
import com.ibm.wps.state.nls.exceptions.NlsStateRuntimeException;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;

import org.xml.sax.Attributes;

public class LegacyPortletTargetAccessorControllerImpl extends LegacyPortletTargetAccessorImpl implements
        LegacyPortletTargetAccessorController, com.ibm.wps.state.accessors.statepartition.Constants {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
            LegacyPortletTargetAccessorControllerImpl.class);

    /**
     * Window-state name that only triggers an extra log entry in setRequestedState; the state is
     * still mapped and stored like any other.
     */
    private static final String SOLO_STATE = "solo";

    protected final PathCreator iActionRefCreator;

    /**
     * Controller for every write to the target; set by reset and nulled by dispose, so setters
     * work only between those two calls.
     */
    protected DocumentController iCtrl;

    protected final PathCreator iReqModeCreator;

    protected final PathCreator iReqStateCreator;

    protected final PathCreator iTargetTypeCreator;

    protected final UniqueNameMapper iUniqueNameMapper;

    protected final ActionIdHandlerFactory iActionIdHandlerFactory;

    /**
     * Request used by the overloads that take no request to generate an action ID; when it is
     * null, action targets lose any earlier "id" attribute instead.
     */
    protected HttpServletRequest request;

    public LegacyPortletTargetAccessorControllerImpl(final ObjectPool pool, final ObjectIDMapper idMapper,
            UniqueNameMapper uniqueNameMapper, final PortletModeMapper modeMapper, final WindowStateMapper stateMapper,
            final PathSelector targetTypeSelector, final PathSelector actionRefSelector,
            final PathSelector requestedModeSelector, final PathSelector requestedStateSelector,
            final PathSelector targetSelector, final PathCreator targetTypeCreator,
            final PathCreator actionRefCreator, final PathCreator requestedModeCreator,
            final PathCreator requestedStateCreator, ActionIdHandlerFactory actionIdHandlerFactory) {

        super(pool, idMapper, modeMapper, stateMapper, targetTypeSelector, actionRefSelector, requestedModeSelector,
                requestedStateSelector, targetSelector);

        iTargetTypeCreator = targetTypeCreator;
        iReqModeCreator = requestedModeCreator;
        iReqStateCreator = requestedStateCreator;
        iActionRefCreator = actionRefCreator;
        iUniqueNameMapper = uniqueNameMapper;
        iActionIdHandlerFactory = actionIdHandlerFactory;
    }

    /**
     * Each addAttribute result replaces iTarget so later writes use the node the controller hands
     * back. For the target type the default is left implicit: no node is created for it, and an
     * empty node stays empty. A non-empty stored value is overwritten whenever its text differs,
     * even when the new type is the default, so that node keeps the default's text rather than
     * being removed.
     */
    protected void internalSetTarget(final TargetType targetType, final ObjectID portletID) {
        iTarget = iCtrl.addAttribute(iTarget, "portlet-type", "legacy");
        iTarget = iCtrl.addAttribute(iTarget, "portlet-id", idMapper.get(portletID));

        // Looks for an existing target-type node under the freshly updated target node.
        final Node targetTypeNode = iTargetTypeSelector.getNode(iTarget, iCtrl);
        if (null == targetTypeNode) {
            // no such target type specified, we have to create a new one!
            if (DEFAULT_TARGET_TYPE != targetType) {
                final Node child = iTargetTypeCreator.createPath(iTarget, iCtrl);
                iCtrl.setValue(child, targetType.toString());
            }
        } else {
            // check if we have to create a new default value for the target.
            final String nodeValue = targetTypeNode.getNodeValue();
            if (null == nodeValue || nodeValue.length() <= 0) {
                if (DEFAULT_TARGET_TYPE != targetType) {
                    iCtrl.setValue(targetTypeNode, targetType.toString());
                }
            } else {
                if (!nodeValue.equals(targetType.toString())) {
                    iCtrl.setValue(targetTypeNode, targetType.toString());
                }
            }
        }
    }

    /**
     * The base reset runs first with the same node and controller, then the controller and request
     * this class writes through are stored.
     */
    public void reset(final HttpServletRequest req, final Node node, final DocumentController ctrl) {
        reset(node, ctrl);
        iCtrl = ctrl;
        request = req;
    }

    @Override
    public void setActionReference(final String actionRef) {
        // The creator builds or finds the action-reference path under the current target, and the
        // reference string becomes that node's value.
        final Node actionRefNode = iActionRefCreator.createPath(iTarget, iCtrl);
        iCtrl.setValue(actionRefNode, actionRef);
    }

    /**
     * If the factory yields no handler, the target is written without touching "id", so an id from
     * an earlier action target stays. A failed ID generation is rethrown unchecked after the type
     * and portlet attributes are already written.
     */
    private void internalSetActionTarget(HttpServletRequest req, final ObjectID portletID) {
        // set the target type first, then generate the action ID if we're in
        // HTTP context.
        internalSetTarget(TargetType.PORTLET_ACTION, portletID);
        if (null != req) {
            ActionIdHandler actionIdHandler = iActionIdHandlerFactory.getActionIdHandler(req);
            if (null != actionIdHandler) {
                try {
                    String actionId = actionIdHandler.generateActionID();
                    iTarget = iCtrl.addAttribute(iTarget, "id", actionId);
                } catch (CannotGenerateActionIdException e) {
                    throw new NlsStateRuntimeException(e);
                }
            }
        } else {
            // Without a request an ID cannot be generated, so any "id" left from an earlier
            // action target is removed.
            iTarget = removeAttribute(iTarget, "id");
        }
    }

    /**
     * Calls the controller only when the attribute is present and returns the node unchanged
     * otherwise, so callers can always reassign iTarget from the result.
     */
    private Node removeAttribute(Node node, String attrName) {
        Attributes attrs = iCtrl.getAttributes(node);
        if (null != attrs && attrs.getLength() > 0 && null != attrs.getValue(attrName)) {
            return iCtrl.removeAttribute(node, attrName);
        }
        return node;
    }

    /**
     * Uses the request passed in rather than the one stored by reset.
     */
    public void setActionTarget(HttpServletRequest req, final String uniqueName) throws MissingUniqueNameException,
            UnknownUniqueNameException, CannotSetTargetException {
        internalSetActionTarget(req, iUniqueNameMapper.get(uniqueName));
    }

    public void setActionTarget(HttpServletRequest req, final ObjectID portletID) throws CannotSetTargetException {
        internalSetActionTarget(req, portletID);
    }

    /**
     * Goes through the ObjectID overload, so the action ID comes from the request stored by reset.
     */
    public void setActionTarget(final String uniqueName) throws MissingUniqueNameException, UnknownUniqueNameException {
        setActionTarget(iUniqueNameMapper.get(uniqueName));
    }

    @Override
    public void setActionTarget(final ObjectID portletID) {
        internalSetActionTarget(request, portletID);
    }

    public void setRenderTarget(final ObjectID portletID) {
        internalSetTarget(TargetType.PORTLET_RENDER, portletID);
    }

    public void setRenderTarget(final String uniqueName) throws MissingUniqueNameException, UnknownUniqueNameException {
        setRenderTarget(iUniqueNameMapper.get(uniqueName));
    }

    /** @see PortletTargetAccessor#setRequestedMode(PortletMode) */
    @Override
    public void setRequestedMode(final PortletMode portletMode) {
        // The portlet mode goes through the mode mapper and is stored as text in the node the
        // creator builds under the target.
        final Node requestedModeNode = iReqModeCreator.createPath(iTarget, iCtrl);
        iCtrl.setValue(requestedModeNode, iModeMapper.get(portletMode));
    }

    @Override
    public void setRequestedState(final WindowState windowState) {
        if (windowState.toString().equals(SOLO_STATE)) {
            // log the solo state before it is handed to the mapper
            LOGGER.text(100, "setRequestedState()", "Requested window state: " + windowState);
        }
        final Node requestedStateNode = iReqStateCreator.createPath(iTarget, iCtrl);
        iCtrl.setValue(requestedStateNode, iStateMapper.get(windowState));
    }

    @Override
    public void dispose() {
        // Drops this class's controller and request before the base class disposes its own state.
        iCtrl = null;
        request = null;
        super.dispose();
    }

    @Override
    public void setTarget(final TargetType targetType, final ObjectID portletID) {
        // Action and render types go through their dedicated setters, so an action type also gets
        // the action-ID handling with the stored request. Any other type is logged at level 112
        // and written directly, without any change to "id".
        switch (targetType) {
        case PORTLET_ACTION:
            // delegate the setting of the target to the action version.
            setActionTarget(portletID);
            return;
        case PORTLET_RENDER:
            // delegate the setting of the target to the render version.
            setRenderTarget(portletID);
            return;
        default:
            // the target type is unknown, we should complain about it!
            if (LOGGER.isLogging(112)) {
                LOGGER.text(112, "setTarget()", "The target type {0} is unknown for ID {1}.",
                        new Object[] { targetType, portletID });
            }
            // however, we should set it.
            internalSetTarget(targetType, portletID);
        }
    }

    public void setTarget(TargetType targetType, String uniqueName) throws MissingUniqueNameException,
            UnknownUniqueNameException {
        // Resolves the unique name first, then dispatches on the type exactly as the ObjectID
        // variant does.
        setTarget(targetType, iUniqueNameMapper.get(uniqueName));
    }

    /**
     * Always throws; the same holds for setResourceCacheability below.
     */
    public void setResourceID(String resourceID) throws UnsupportedOperationException {
        throw new UnsupportedOperationException();
    }

    public void setResourceCacheability(String resourceCacheability) {
        throw new UnsupportedOperationException();
    }
}
