package com.ibm.wps.model;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.content.CompositionModel;
import com.ibm.portal.content.CompositionNode;
import com.ibm.portal.content.ControlCompositionNode;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.composition.PortletHolder;
import com.ibm.wps.composition.elements.Control;
import com.ibm.wps.engine.DynamicURL;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.engine.commands.CreatePartition;
import com.ibm.wps.services.loader.Loader;
import com.ibm.wps.util.PortletHelper;
import com.ibm.wps.util.StringUtils;

import javax.servlet.ServletRequest;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Collection of CompositionNode related utilities.
 */
public class CompositionNodeHelper
{
    /** Name of CreatePartition command class. */
    private static final String CLASS_NAME =
        StringUtils.nameOf(CreatePartition.class);

    /** Disabling object construction. */
    private CompositionNodeHelper()
    {
        // intentionally left blank
    }

    /**
     * Returns the object ID of the portlet definition of a given Control.
     * If the given CompositionNode is no Control, the method returns null.
     * @param aNode a CompositionNode
     * @return the portlet definition ID.
     */
    public static ObjectKey getPortletDefinitionID(ControlCompositionNode aNode)
    {
        // Only Control implementations carry a portlet holder, so any other
        // ControlCompositionNode, and a null node, yield null.
        ObjectKey result = null;

        if (aNode instanceof Control)
        {
            PortletHolder holder = ((Control) aNode).getPortletHolder();
            result = ObjectKey.getObjectKey(holder.getPortletDescriptorID());
        }

        return result;
    }

    /**
     * Computes the URL that addresses the portlet in the given control
     * of the given content node. If the given mode is <code>null</code>,
     * the URL uses <code>Portlet.Mode.VIEW</code>.
     * @param aRequest the current portlet request.
     * @param aContentNodeID the composition's object ID.
     * @param aControlCompositionNodeID the control's object ID.
     * @param aMode the portlet's mode, may be <code>null</code>.
     * @return the URL, or <code>null</code> if the control cannot be found
     * or its portlet does not support the given mode.
     * @exception WpsException if one of the request or the IDs is <code>null</code>.
     */
    public static String getURL(PortletRequest aRequest,
                                ObjectID aContentNodeID,
                                ObjectID aControlCompositionNodeID,
                                Portlet.Mode aMode)
        throws WpsException
    {
        if (aRequest == null)
        {
            throw new WpsException(EngineMessages.ERROR_INVALID_ARGUMENT,
                                   new Object [] {"aRequest"});
        }

        if (aContentNodeID == null)
        {
            throw new WpsException(EngineMessages.ERROR_INVALID_ARGUMENT,
                                   new Object [] {"aContentNodeID"});
        }

        if (aControlCompositionNodeID == null)
        {
            throw new WpsException(EngineMessages.ERROR_INVALID_ARGUMENT,
                                   new Object [] {"aControlCompositionNodeID"});
        }

        RunData aRunData = RunData.from(aRequest);

        // The command, composition and component path data are added before the control lookup. If
        // the lookup or the mode check fails, the URL is dropped and never rendered.
        DynamicURL url = new DynamicURL(aRunData);
        url.addPathData(Tracker.PARAMETER_COMMAND, Loader.abbreviateCommand(CLASS_NAME));
        url.addPathData(Tracker.PARAMETER_COMPOSITION, aContentNodeID);
        url.addPathData(Tracker.PARAMETER_COMPONENT, aControlCompositionNodeID);

        ModelUtil util = ModelUtil.from(aRequest);
        CompositionModel model = util.getCompositionModel(aContentNodeID);
        // The located node is cast to Control, so a non-Control node with this ID throws
        // ClassCastException. A missing node gives null.
        Control node = (Control)model.getLocator().findByID(aControlCompositionNodeID);
        if (node == null)
        {
            return null;
        }
        PortletHolder holder = node.getPortletHolder();
        // The mode check is made against the portlet descriptor ID, using the mode as passed,
        // which may be null. The VIEW default below applies only to the mode written into the URL.
        if (!PortletHelper.supportsMode(holder.getPortletDescriptorID(),
                                        aMode, aRequest, true))
        {
            return null;
        }
        // The URL addresses the portlet instance ID, not the descriptor ID used for the mode
        // check.
        url.addPathData(Tracker.PARAMETER_PORTLET, holder.getPortletInstanceID());

        if (aMode == null)
        {
            aMode =  Portlet.Mode.VIEW;
        }

        Tracker.appendPortletMode(aRunData, url, aMode);

        return url.toString();
    }

    /**
     * Returns the current node processed by the engine.
     * @param aRequest the request providing the required information.
     * @return the composition node.
     */
    public static CompositionNode getCurrentNode(ServletRequest aRequest)
    {
        RunData aRunData = RunData.from(aRequest);
        // The current node is read from the request's RunData under this attribute key and cast to
        // CompositionNode.
        return (CompositionNode)aRunData.getAttribute("com.ibm.wps.composition.element");
    }

    /**
     * Wrapper for Class.forName() to rethrow exceptions as errors instead of
     * checked exceptions.
     */
    static Class classForName(String className)
    {
        // The checked ClassNotFoundException becomes a NoClassDefFoundError, so callers need no
        // throws clause. Only the message is carried over, not the original exception as cause.
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
