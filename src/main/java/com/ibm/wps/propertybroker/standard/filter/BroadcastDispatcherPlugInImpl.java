/*
 * Dispatcher plug-in that acts only on action requests produced by a broadcast. willModifyAction
 * reports a broadcast when the property broker action attribute, on the portlet request or else on
 * its servlet request, equals "BROADCAST_ACTION". modifyAction reads the BroadcastDetails from the
 * servlet request and, through setupForDelivery, publishes the recipient's property values on the
 * wrapping request. Every other hook declines or does nothing, and no instance state exists.
 */
package com.ibm.wps.propertybroker.standard.filter;

import com.ibm.portal.ObjectID;
import com.ibm.portal.portletmodel.CommunicationTarget;
import com.ibm.portal.propertybroker.property.Action;
import com.ibm.portal.propertybroker.property.PropertyValue;
import com.ibm.wps.favorites.FavoritesMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.utils.portlet.PortletUtils;
import com.ibm.wps.propertybroker.common.broadcast.BroadcastConstants;
import com.ibm.wps.propertybroker.common.broadcast.BroadcastDetails;
import com.ibm.wps.propertybroker.standard.invocation.CommunicationTargetInvocationData;
import com.ibm.wps.propertybroker.standard.propertyholder.ActionInvocationData;
import com.ibm.wps.propertybroker.standard.propertyholder.WiredActionInvocationData;
import com.ibm.wps.propertybroker.standard.wrapper.ActionRequestWrapper;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Implementation of the dispatcher plugin that recognizes action requests resulting from
 * broadcast events. For these actions the broadcast property values taken from the
 * BroadcastDetails are provided as request attributes, named with the attribute prefix
 * of the broadcast followed by ".values" and ".objects".
 */
public final class BroadcastDispatcherPlugInImpl implements ActionDispatcherPlugIn
{
    private static final String COPYRIGHT = "Licensed Materials - " +
    "Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM " +
    "Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted " +
    "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with IBM Corp.";

    private static final Logger LOGGER = LogManager.getLogManager ().getLogger (BroadcastDispatcherPlugInImpl.class);

    /**
     * Method names used in trace entries and exits.
     */
    private static final String WILL_MODIFY_ACTION_METHOD    = "willModifyAction";
    private static final String MODIFY_ACTION_METHOD         = "modifyAction";

    public BroadcastDispatcherPlugInImpl ()
    {
    }

    /**
     * No configuration is read, and init and destroy hold nothing, since the class has no instance
     * fields.
     */
    public final void init (Map config)
    {
    }

    public final void destroy ()
    {
    }

    /**
     * A null request returns false before any tracing. The value is trimmed before a
     * case-sensitive comparison, so " BROADCAST_ACTION " matches but "broadcast_action" does not.
     */
    public final boolean willModifyAction (ActionRequest areq, ActionResponse arsp)
    {
        if (areq == null)
            return false;
        if (LOGGER.isLogging (112))
            LOGGER.entry (112, WILL_MODIFY_ACTION_METHOD, areq, arsp);

        String action = (String)areq.getAttribute ("com.ibm.portal.propertybroker.action");
        boolean hit =  action != null && (action.trim ().equals ("BROADCAST_ACTION"));
        // The servlet request is consulted only when the portlet request attribute is missing or
        // is not the broadcast action.
        if (!hit)
        {
            // the action attribute may also be stored on the servlet request
            HttpServletRequest sreq = PortletUtils.getHttpServletRequest (areq);
            action = (String)sreq.getAttribute ("com.ibm.portal.propertybroker.action");
            hit =  action != null && (action.trim ().equals ("BROADCAST_ACTION"));
        }

        if (LOGGER.isLogging (112))
            LOGGER.exit (112, WILL_MODIFY_ACTION_METHOD, Boolean.valueOf (hit));
        return hit;
    }

    /**
     * The action attribute is not checked again here; the result depends only on the broadcast
     * details and the request type.
     */
    public final boolean modifyAction (ActionRequest areq, ActionResponse arsp)
    {
        if (LOGGER.isLogging (112))
            LOGGER.entry (112, MODIFY_ACTION_METHOD, areq, arsp);

        // the broadcast details are stored as an attribute of the servlet request
        HttpServletRequest sreq = PortletUtils.getHttpServletRequest (areq);
        BroadcastDetails bcd = (BroadcastDetails)sreq.getAttribute (BroadcastConstants.ATTR_BROADCAST_DETAILS);
        // Without details nothing is published, a level 101 message is logged, and false is
        // returned.
        if (bcd == null)
        {
            if (LOGGER.isLogging (101))
                LOGGER.message (101, MODIFY_ACTION_METHOD, FavoritesMessages.BCAST_NO_DETAILS_0);
            if (LOGGER.isLogging (112))
                LOGGER.exit (112, MODIFY_ACTION_METHOD, Boolean.FALSE);
            return false;
        }
        // The attributes are set through the wrapper, so a request that is not an
        // ActionRequestWrapper yields false with no changes.
        if (!(areq instanceof ActionRequestWrapper))
        {
            // the attributes can only be set on a wrapped request
            if (LOGGER.isLogging (101))
                LOGGER.message (101, MODIFY_ACTION_METHOD, FavoritesMessages.BCAST_AREQ_NOT_WRAPPED_0);
            if (LOGGER.isLogging (112))
                LOGGER.exit (112, MODIFY_ACTION_METHOD, Boolean.FALSE);
            return false;
        }
        ActionRequestWrapper wrap = (ActionRequestWrapper)areq;
        // The wrapped request is used only to find the portlet entity ID. The attributes still go
        // onto the wrapper.
        ActionRequest real  = wrap.getWrappedRequest();
        setupForDelivery (real, wrap, bcd);

        if (LOGGER.isLogging (112))
            LOGGER.exit (112, MODIFY_ACTION_METHOD, Boolean.TRUE);
        return true;
    }


    /**
     * Returning false lets the action be delivered normally after the attributes are set.
     */
    public final boolean stopActionDelivery (ActionRequest areq, ActionResponse arsp)
    {
        return false;
    }

    /**
     * This plug-in never claims actions or communication targets, so the dispatch methods below
     * are not expected to do anything.
     */
    public final boolean canHandleAction (ActionRequest areq, ActionResponse arsp, Action act)
    {
        return false;
    }

    public final boolean canHandleCommunicationTarget (HttpServletRequest sreq, HttpServletResponse srsp, CommunicationTarget target)
    {
        return false;
    }

    public final boolean canDecodeActionName (ActionRequest areq, ActionResponse arsp)
    {
        return false;
    }

    /**
     * Consistent with canDecodeActionName returning false, the name passes through unchanged.
     */
    public final String decodeActionName (ActionRequest areq, ActionResponse arsp, String aname)
    {
        return aname;
    }

    /**
     * No-op, like the other two dispatch methods.
     */
    public void dispatchAction (ActionRequest request, ActionResponse response, Action action, ActionInvocationData[] actionInvocations)
    {
        return;
    }

    public void dispatchWiredAction (ActionRequest request, ActionResponse response, Action action, WiredActionInvocationData[] wiredActionInvocations)
    {
        return;
    }

    public void dispatchCommunicationTarget (HttpServletRequest request, HttpServletResponse response, CommunicationTargetInvocationData data)
    {
        return;
    }

    /**
     * Builds two maps keyed by property name, one to the PropertyValue objects and one to their
     * plain values, and stores them on the wrapper.
     */
    private final void setupForDelivery (ActionRequest areq, ActionRequestWrapper wrap, BroadcastDetails bcd)
    {
        // create the maps from property names to property value objects and to plain values
        ObjectID entity = PortletUtils.getPortletEntityId (areq);
        // Only the values addressed to this portlet entity are used. A null array gives a size of
        // 0, and two empty maps are still published.
        PropertyValue props [] = bcd.getPropertyValues (entity);
        int size = (props != null) ? props.length : 0;
        // LinkedHashMap keeps the array order. Null elements are skipped. A repeated name keeps
        // its first position but takes the later value, so [a=1, b=2, a=3] gives values {a=3,
        // b=2}.
        Map prps = new LinkedHashMap (size);
        Map vals = new LinkedHashMap (size);
        for (int i = 0; i < size; i ++)
            if (props[i] != null)
            {
                String name = props[i].getProperty().getName();
                prps.put (name, props[i]);
                vals.put (name, props[i].getValue ());
            }
        // publish both maps as request attributes, overwriting any existing ones
        wrap.setAttribute (new StringBuffer ()
                           .append (bcd.getAttributePrefix ())
                           .append (".objects")
                           .toString (),
                           Collections.unmodifiableMap (prps)
                          );
        // With prefix "p" the attributes are "p.objects" and "p.values". Both are unmodifiable
        // views, so the portlet cannot alter the delivered maps.
        wrap.setAttribute (new StringBuffer ()
                           .append (bcd.getAttributePrefix ())
                           .append (".values")
                           .toString (),
                           Collections.unmodifiableMap (vals)
                          );
    }
}
