/*
 * Connects portlets to a shared property broker, so that a value one portlet publishes can trigger
 * actions in other portlets on the same page. Registration, wire and action calls go straight to
 * the broker singleton, and any failure comes back as a PropertyBrokerServiceException. Each
 * request carries a processing-phase attribute that moves from event-phase values to render-phase
 * values, and published values are refused once a render-phase value is set. Published data is
 * stored per global session under generated reference strings, and receivers read it back through
 * getActionInvocationData. At endPage the same stored data decides which action markup each
 * portlet emits. Thin wrappers register in a static map by concrete portlet id, and any events
 * they raise in the begin-event phase wait until the last wrapper ends that phase.
 */
package com.ibm.wps.pb.service;

import com.ibm.wps.pb.common.PortletHolder;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pb.client.ClientSupport;
import com.ibm.wps.pb.client.ClientSupportImpl;
import com.ibm.wps.pb.common.ActionHolder;
import com.ibm.wps.pb.common.ActionInvocationData;
import com.ibm.wps.pb.common.ActionInvocationDataImpl;
import com.ibm.wps.pb.common.MultipleActionInvocationData;
import com.ibm.wps.pb.common.MultipleActionInvocationDataImpl;
import com.ibm.wps.pb.portlet.PropertyListener;
import com.ibm.wps.pb.property.Action;
import com.ibm.wps.pb.property.ActionImpl;
import com.ibm.wps.pb.property.ActionTriggerMarkup;
import com.ibm.wps.pb.property.Parameter;
import com.ibm.wps.pb.property.Property;
import com.ibm.wps.pb.property.PropertyImpl;
import com.ibm.wps.pb.property.PropertyValue;
import com.ibm.wps.pb.propertybroker.PropertyBroker;
import com.ibm.wps.pb.propertybroker.PropertyBrokerImpl;
import com.ibm.wps.pb.utils.LongHolder;
import com.ibm.wps.pb.utils.SerializableUtils;
import com.ibm.wps.pb.utils.ac.ACUtils;
import com.ibm.wps.pb.utils.lock.WriterPriorityRWLock;
import com.ibm.wps.pb.utils.page.PortletCollectionInfo;
import com.ibm.wps.pb.utils.portlet.PortletUtils;
import com.ibm.wps.pb.wire.Wire;
import com.ibm.wps.pb.wire.WireImpl;
import com.ibm.wps.pb.wrapper.PortletWrapperUtils;
import com.ibm.portal.ObjectID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.apache.jetspeed.portlet.service.PortletServiceUnavailableException;
import org.apache.jetspeed.portlet.service.spi.PortletServiceConfig;
import org.apache.jetspeed.portlet.service.spi.PortletServiceProvider;

/**
 * One instance keeps the settings read in init in instance fields. The session-to-data map, the
 * wrapper map and their locks are static, so every instance in the class loader shares them.
 */
public class PropertyBrokerServiceImpl
    implements PropertyBrokerServiceInternal,
        PortletServiceProvider
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static Logger log = LogManager.getLogManager().getLogger(com.ibm.wps.pb.service.PropertyBrokerServiceImpl.class);
    /**
     * Every reference string starts with this prefix. setActionInvocationData adds the counter
     * value after it, so the third stored object gets the reference pb-action-data-3.
     */
    private static final String ACTION_DATA_PREFIX = "pb-action-data-";
    private static final String ACTION_DATA_MAP = "pb-action-data-map";
    /**
     * Key of the counter entry kept in each session's data map. The counter sits next to the
     * stored invocation objects, so any code that walks the map's values must skip it by type, as
     * endPage does with its instanceof checks.
     */
    private static final String ACTION_DATA_REFERENCE_COUNTER = "pb-action-data-ref-counter";
    /**
     * Page-request attribute that caches the PortletHolder array for the page.
     * convertToActionHolders fills it the first time it needs it, so later conversions in the same
     * page request skip PortletUtils.getPortletsOnPage.
     */
    private static final String PORTLETS_ON_PAGE = "portlets_on_page";
    /**
     * Init parameter for the loop limit. MAX_LOOP_OLD is read only when this key is absent, so a
     * blank value under this key still hides the old one.
     */
    private static final String MAX_LOOP = "max.loop.count";
    /**
     * Only the value true, compared after trimming and lower-casing, turns forced processing on.
     * Any other text, or no parameter, leaves it off.
     */
    private static final String FORCE_ACTION_PROCESSING = "force.action.processing";
    /**
     * These three broker cache parameters are copied into the Properties object given to the
     * broker's init under the same key names.
     */
    public static final String CACHE_SIZE = "cache.size";
    public static final String CACHE_ENTRY_TIMEOUT = "cache.entry.timeout";
    public static final String CACHE_SHARING_POLICY = "cache.sharing.policy";
    /**
     * Only the value false, after trimming and lower-casing, turns omission off. The default and
     * any other value keep unmatched action markup omitted at endPage.
     */
    public static final String OMIT_UNMATCHED_ACTION_MARKUP = "omit.unmatched.action.markup";
    private static final String RELOAD_TIMEOUT = "wire_reload_timeout";
    private static final String CREATE_SESSION = "create_session";
    private static final String MAX_LOOP_OLD = "max_loop_count";
    /**
     * Request attribute that holds the current phase. Every value written to it starts with
     * eventPhase- or renderPhase-, and isRenderPhase and isBeginEventPhase test it by prefix or by
     * exact value.
     */
    private static final String REQUEST_PROCESSING_PHASE = "pb-request-processing-phase";
    private static final String EVENT_PHASE_PREFIX = "eventPhase-";
    private static final String RENDER_PHASE_PREFIX = "renderPhase-";
    /**
     * The phase values are built in the static block from the two prefixes. END_EVENT_PHASE
     * carries the render prefix, so once endEventPhase has run, changedProperties already treats
     * the request as being in the render phase.
     */
    private static final String BEGIN_EVENT_PHASE;
    private static final String ACTION_PHASE;
    private static final String END_EVENT_PHASE;
    private static final String BEGIN_PAGE_PHASE;
    private static final String VIEW_PHASE;
    private static final String END_PAGE_PHASE;
    private static final String DONE_PHASE;
    /**
     * Page-request key of the LinkedList of ChangedPropertiesEvent objects that thin wrappers
     * queue during the begin-event phase. endBeginEventPhase drains the list and then removes it.
     */
    private static final String CHANGED_PROPERTIES_EVENT_LIST = "pb-changed-properties-event-list";
    /**
     * Page-request key of a LongHolder that counts endBeginEventPhase calls. Because the holder
     * lives in shared page-request data, all wrappers on the page add to the same count.
     */
    private static final String END_BEGIN_EVENT_PHASE_COUNT = "pb-end-begin-event-phase-count";
    /**
     * Request attribute that holds a Boolean, set by setThinWrapperMode. isThinWrapper treats a
     * missing attribute as false.
     */
    private static final String IS_THIN_WRAPPER = "pb-is-thin-wrapper";
    private static final String THICK_WRAPPER_COUNT = "pb-thick-wrapper_count";
    private ClientSupport clientSupport = null;
    private PortletCollectionInfo pageInfo = null;
    private PropertyBroker broker = null;
    private PropertyBrokerServicePageRequestSupport reqSupport = null;
    /**
     * Set by the first beginPage and cleared by the last endPage, and read by getNLSText. It is an
     * instance field, not per-request state, so getNLSText returns bare keys whenever it is null.
     */
    private PortletConfig pageConfig = null;
    /**
     * The default of 1 is replaced only by a parsed init value greater than 1.
     */
    private int maxLoop = 1;
    private boolean forceActionProcessing = false;
    private boolean bcreateSession = false;
    private boolean omitUnmatchedActionMarkup = true;
    /**
     * Maps a global session id to a HashMap that holds the reference counter plus the stored
     * invocation objects under their reference strings. Every access goes through
     * globalSessionMapLock. The inner map is created at login or beginEventPhase, emptied at the
     * first beginPage and removed at logout.
     */
    private static HashMap globalSessionToActionDataMap = new HashMap();
    private static WriterPriorityRWLock globalSessionMapLock = new WriterPriorityRWLock();
    /**
     * Maps a concrete portlet id to the PortletInformationHolder a wrapper registered.
     * beginInitConcrete fills it, endDestroyConcrete empties it, and dispatchMessage and
     * getWrapperedPortlets read it, all under wrapperMapLock.
     */
    private static HashMap wrapperCpidMap = new HashMap();
    private static WriterPriorityRWLock wrapperMapLock = new WriterPriorityRWLock();

    public PropertyBrokerServiceImpl()
    {
    }

    /**
     * The broker is configured first, then the loop, force and omit flags are parsed, and
     * clientSupport.init(this) runs last, after every field it might call back into has been set.
     * Any failure is logged and surfaces as PortletServiceUnavailableException with no cause
     * attached, and the service is then unusable.
     */
    public void init(PortletServiceConfig config)
        throws PortletServiceUnavailableException
    {
        if(log.isLogging(111))
            log.entry(111, "init");
        try
        {
            broker = PropertyBrokerImpl.getInstance();
            String s_cachesize = config.getInitParameter("cache.size");
            String s_entrytimeout = config.getInitParameter("cache.entry.timeout");
            String s_sharingpolicy = config.getInitParameter("cache.sharing.policy");
            Properties brokerprops = new Properties();
            // Only non-blank values reach the broker, so a missing or blank parameter leaves the
            // broker's own default in force. The value is passed untrimmed.
            if(s_cachesize != null && !s_cachesize.trim().equals(""))
                brokerprops.setProperty("cache.size", s_cachesize);
            if(s_entrytimeout != null && !s_entrytimeout.trim().equals(""))
                brokerprops.setProperty("cache.entry.timeout", s_entrytimeout);
            if(s_entrytimeout != null && !s_entrytimeout.trim().equals(""))
                brokerprops.setProperty("cache.entry.timeout", s_entrytimeout);
            if(s_sharingpolicy != null && !s_sharingpolicy.trim().equals(""))
                brokerprops.setProperty("cache.sharing.policy", s_sharingpolicy);
            broker.init(brokerprops);
            String s_maxloop = config.getInitParameter("max.loop.count");
            // The old parameter name is consulted only when the new one is absent entirely.
            if(s_maxloop == null)
                s_maxloop = config.getInitParameter("max_loop_count");
            if(s_maxloop != null && s_maxloop.trim().length() > 0)
                try
                {
                    int tmp = Integer.parseInt(s_maxloop.trim());
                    // For example, "5" sets maxLoop to 5, while "1", "0" and "-3" keep the default
                    // of 1. "abc" throws NumberFormatException, which is logged, and the default
                    // stays.
                    if(tmp > 1)
                        maxLoop = tmp;
                }
                catch(NumberFormatException nfe)
                {
                    log.message(100, "init", PropertyBrokerMessages.EXCEPTION_PARSING_PARAMETER_VALUE_2, new Object[] {
                        "max.loop.count", s_maxloop
                    }, nfe);
                }
            if(log.isLogging(111))
                log.text(111, "init", (new StringBuffer()).append("Max loop count: ").append(maxLoop).toString());
            String _force = config.getInitParameter("force.action.processing");
            if(_force != null)
            {
                // For example, " TRUE " becomes "true" and enables forced processing, while "yes"
                // does not.
                String force = _force.trim().toLowerCase();
                if(force.equals("true"))
                    forceActionProcessing = true;
            }
            if(log.isLogging(111))
                log.text(111, "init", (new StringBuffer()).append("Force action processing: ").append(forceActionProcessing).toString());
            String _omitUnmatched = config.getInitParameter("omit.unmatched.action.markup");
            if(_omitUnmatched != null)
            {
                String omitUnmatched = _omitUnmatched.trim().toLowerCase();
                if(omitUnmatched.equals("false"))
                    omitUnmatchedActionMarkup = false;
            }
            if(log.isLogging(111))
                log.text(111, "init", (new StringBuffer()).append("Omit unmatched action markup: ").append(omitUnmatchedActionMarkup).toString());
            clientSupport = ClientSupportImpl.getInstance();
            // The request-support object is created from a class name through the factory.
            // Page-request data for every portlet on a page is reached through this object.
            reqSupport = PropertyBrokerServiceRequestSupportFactory.create("com.ibm.wps.pb.service.PropertyBrokerServicePageRequestSupportImpl");
            pageInfo = PortletCollectionInfo.getInstance();
            // clientSupport receives this service, so it must come after reqSupport and pageInfo
            // are set.
            clientSupport.init(this);
        }
        catch(PropertyBrokerServiceException ex)
        {
            log.message(100, "init", PropertyBrokerMessages.EXCEPTION_1, new Object[] {
                "PropertyBrokerServiceException"
            }, ex);
            throw new PortletServiceUnavailableException();
        }
        catch(Exception ex)
        {
            log.message(100, "init", PropertyBrokerMessages.EXCEPTION_0, ex);
            throw new PortletServiceUnavailableException();
        }
        if(log.isLogging(111))
            log.exit(111, "init");
    }

    /**
     * Only traces entry and exit. The static session and wrapper maps are left as they are.
     */
    public void destroy()
    {
        if(log.isLogging(111))
            log.entry(111, "destroy");
        if(log.isLogging(111))
            log.exit(111, "destroy");
    }

    /**
     * Like the other broker pass-throughs, it wraps any Throwable, including Errors, in
     * PropertyBrokerServiceException with a generic message and the original as cause.
     */
    public void registerProperties(PortletRequest request, PortletSettings settings, Property properties[])
        throws PropertyBrokerServiceException
    {
        try
        {
            broker.registerProperties(request, settings, properties);
            return;
        }
        catch(Throwable t)
        {
            throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_0, new Object[0], t);
        }
    }

    public void unregisterProperties(PortletRequest request, PortletSettings settings)
        throws PropertyBrokerServiceException
    {
        try
        {
            broker.unregisterProperties(request, settings);
            return;
        }
        catch(Throwable t)
        {
            throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_0, new Object[0], t);
        }
    }

    public void activateActions(PortletRequest request, PortletSettings settings, String actionNames[])
        throws PropertyBrokerServiceException
    {
        try
        {
            PortletUtils.getGlobalSessionId(request);
            broker.activateActions(request, settings, actionNames);
            return;
        }
        catch(Throwable t)
        {
            throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_0, new Object[0], t);
        }
    }

    public void deactivateActions(PortletRequest request, PortletSettings settings, String actionNames[])
        throws PropertyBrokerServiceException
    {
        try
        {
            broker.deactivateActions(request, settings, actionNames);
            return;
        }
        catch(Throwable t)
        {
            throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_0, new Object[0], t);
        }
    }

    /**
     * For each value, looks up its wires and drops personal wires that another wire supersedes. It
     * then builds one ActionHolder per remaining wire. The target action is the wire's
     * target-parameter action, or the broker's setProperties action for the target portlet when
     * the wire has no target parameter. Values without wires add nothing. What happens next
     * depends on how many values had wires: none only logs, one is sent as a single broadcast, and
     * more than one is bundled into a multiple-source broadcast.
     */
    public void changedProperties(PortletRequest request, PortletConfig config, PropertyValue propertyValues[])
        throws PropertyBrokerServiceException
    {
        try
        {
            if(log.isLogging(111))
                log.entry(111, "changedProperties", new Object[] {
                    request, config, propertyValues
                });
            // The page-request data is fetched before the phase check because it is also the
            // monitor that guards the queued-event list further down.
            PropertyBrokerServicePageRequestData data = reqSupport.get(request);
            // A request with no phase attribute is not in the render phase, so the call is
            // allowed. The IllegalStateException thrown here is caught by the outer handler and
            // comes back as PropertyBrokerServiceException.
            if(isRenderPhase(request))
            {
                log.message(100, "changedProperties", PropertyBrokerMessages.EVENT_PHASE_ONLY_0);
                throw new IllegalStateException(PropertyBrokerMessages.EVENT_PHASE_ONLY_0);
            }
            ArrayList aidList = new ArrayList();
            for(int i = 0; i < propertyValues.length; i++)
            {
                Wire wires[] = broker.getWires(request, propertyValues[i].getProperty());
                wires = WireImpl.filterSupercededPersonalWires(wires);
                if(wires.length > 0)
                {
                    ActionHolder actionHs[] = new ActionHolder[wires.length];
                    for(int j = 0; j < wires.length; j++)
                    {
                        Action action = wires[j].getTargetParameter() != null ? wires[j].getTargetParameter().getAction() : broker.getPPsetPropertiesAction(request, (ObjectID)wires[j].getTargetPortletId());
                        // The holder records the action owner's concrete id, the wire's target
                        // portlet instance and the wire itself, so receivers know which instance
                        // and which wire each action belongs to.
                        actionHs[j] = new ActionHolder((ObjectID)action.getOwnerId(), (ObjectID)wires[j].getTargetPortletId(), action, wires[j]);
                    }

                    ActionInvocationData aid = new ActionInvocationDataImpl(PortletUtils.getPiid(request), propertyValues[i], actionHs);
                    aidList.add(aid);
                }
            }

            // For example, three values where only two have wires give an array of length 2, and
            // those two go out together as one multiple-source broadcast.
            ActionInvocationData aidArray[] = (ActionInvocationData[])aidList.toArray(new ActionInvocationData[0]);
            if(aidArray.length == 1)
            {
                if(log.isLogging(111))
                    log.text(111, "changedProperties", "Wires found for exactly one property. Propagating ...");
                // The data is stored in the session map before dispatch, and receivers resolve the
                // reference with getActionInvocationData. With no session the reference is an
                // empty string, and if storing fails it is null, but dispatch still goes ahead
                // with that value.
                String dataRef = setActionInvocationData(request, aidArray[0]);
                try
                {
                    // Thin wrappers in the begin-event phase queue the event until every wrapper has finished that phase
                    if(isThinWrapper(request) && isBeginEventPhase(request))
                    {
                        // Only the message type and reference are queued. The data itself is
                        // already in the session map, so it is still there when endBeginEventPhase
                        // delivers the event.
                        ChangedPropertiesEvent cpe = new ChangedPropertiesEvent("c2a-broadcast-message", dataRef);
                        // Wrappers on the page share this data, so the check-then-create of the
                        // list is done under its monitor to keep two wrappers from each creating
                        // and storing a separate list.
                        synchronized(data)
                        {
                            List cpeList = (List)getPageRequestData(request, "pb-changed-properties-event-list");
                            if(cpeList == null)
                            {
                                cpeList = new LinkedList();
                                setPageRequestData(request, "pb-changed-properties-event-list", cpeList);
                            }
                            cpeList.add(cpe);
                        }
                        if(log.isLogging(111))
                            log.text(111, "changedProperties", "Storing changedProperties event for dispatch later.");
                    } else
                    {
                        dispatchMessage(request, config, "c2a-broadcast-message", dataRef);
                    }
                }
                catch(PortletException e)
                {
                    log.message(100, "changedProperties", PropertyBrokerMessages.EXCEPTION_1, new Object[] {
                        "PortletException"
                    }, e);
                    return;
                }
            } else
            if(aidArray.length > 1)
            {
                if(log.isLogging(111))
                    log.text(111, "changedProperties", "Wires found for more than one property. Propagating ...");
                // Every ActionInvocationData built above goes into one multiple-invocation object
                // stamped with the publishing portlet instance, so a single reference covers all
                // the properties published in this call.
                MultipleActionInvocationData maid = new MultipleActionInvocationDataImpl(PortletUtils.getPiid(request), aidArray, "Propagating.multiple.properties", "Property.broker.propagating.multiple.properties.using.wires");
                String dataRef = setActionInvocationData(request, maid);
                try
                {
                    if(isThinWrapper(request) && isBeginEventPhase(request))
                    {
                        ChangedPropertiesEvent cpe = new ChangedPropertiesEvent("c2a-multiple-source-broadcast-message", dataRef);
                        synchronized(data)
                        {
                            List cpeList = (List)getPageRequestData(request, "pb-changed-properties-event-list");
                            if(cpeList == null)
                            {
                                cpeList = new LinkedList();
                                setPageRequestData(request, "pb-changed-properties-event-list", cpeList);
                            }
                            cpeList.add(cpe);
                        }
                        if(log.isLogging(111))
                            log.text(111, "changedProperties", "Storing changedProperties event for dispatch later.");
                    } else
                    {
                        dispatchMessage(request, config, "c2a-multiple-source-broadcast-message", dataRef);
                    }
                }
                catch(PortletException e)
                {
                    log.message(100, "changedProperties", PropertyBrokerMessages.EXCEPTION_1, new Object[] {
                        "PortletException"
                    }, e);
                    return;
                }
            } else
            if(log.isLogging(111))
                log.text(111, "changedProperties", "No wires matching properties. Nothing will be propagated");
        }
        catch(Throwable t)
        {
            throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_0, new Object[0], t);
        }
        if(log.isLogging(111))
            log.exit(111, "changedProperties");
    }

    /**
     * Turns plain actions into holders by matching each action's owner against the portlets on the
     * page. Actions whose owner has no instance on the page are dropped before publishing.
     */
    public void changedProperties(PortletRequest request, PortletConfig config, PropertyValue propertyValue, Action actions[])
        throws PropertyBrokerServiceException
    {
        ActionHolder actionsAH[] = convertToActionHolders(request, actions);
        changedProperties(request, config, propertyValue, actionsAH);
    }

    /**
     * Unlike the array form, it looks up no wires: the caller names the target holders directly.
     * It always sends a single broadcast, even when the holder array is empty. The same
     * render-phase refusal and begin-event queueing apply.
     */
    public void changedProperties(PortletRequest request, PortletConfig config, PropertyValue propertyValue, ActionHolder actions[])
        throws PropertyBrokerServiceException
    {
        try
        {
            if(log.isLogging(111))
                log.entry(111, "changedProperties", new Object[] {
                    request, config, propertyValue
                });
            if(log.isLogging(112))
                log.text(112, "changedProperties", (new StringBuffer()).append("actions: ").append(ActionHolder.toString(actions)).toString());
            PropertyBrokerServicePageRequestData data = reqSupport.get(request);
            if(isRenderPhase(request))
            {
                log.message(100, "changedProperties", PropertyBrokerMessages.EVENT_PHASE_ONLY_0);
                throw new IllegalStateException(PropertyBrokerMessages.EVENT_PHASE_ONLY_0);
            }
            ActionInvocationData aid = new ActionInvocationDataImpl(PortletUtils.getPiid(request), propertyValue, actions);
            String dataRef = setActionInvocationData(request, aid);
            try
            {
                if(isThinWrapper(request) && isBeginEventPhase(request))
                {
                    ChangedPropertiesEvent cpe = new ChangedPropertiesEvent("c2a-broadcast-message", dataRef);
                    synchronized(data)
                    {
                        List cpeList = (List)getPageRequestData(request, "pb-changed-properties-event-list");
                        if(cpeList == null)
                        {
                            cpeList = new LinkedList();
                            setPageRequestData(request, "pb-changed-properties-event-list", cpeList);
                        }
                        cpeList.add(cpe);
                    }
                    if(log.isLogging(111))
                        log.text(111, "changedProperties", "Storing changedProperties event for dispatch later.");
                } else
                {
                    dispatchMessage(request, config, "c2a-broadcast-message", dataRef);
                }
            }
            catch(PortletException e)
            {
                log.message(100, "changedProperties", PropertyBrokerMessages.EXCEPTION_1, new Object[] {
                    "PortletException"
                }, e);
                return;
            }
        }
        catch(Throwable t)
        {
            throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_0, new Object[0], t);
        }
        if(log.isLogging(111))
            log.exit(111, "changedProperties");
    }

    /**
     * Wire creation and deletion go straight to the broker. The global flag is passed through
     * unchanged, and any failure is wrapped.
     */
    public void createWire(PortletRequest request, Property property, Action action, boolean global)
        throws PropertyBrokerServiceException
    {
        if(log.isLogging(111))
            log.entry(111, "createWire");
        try
        {
            broker.createWire(request, property, action, global);
        }
        catch(Throwable t)
        {
            throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_0, new Object[0], t);
        }
        if(log.isLogging(111))
            log.exit(111, "createWire");
    }

    public void deleteWire(PortletRequest request, Property property, Action action, boolean global)
        throws PropertyBrokerServiceException
    {
        if(log.isLogging(111))
            log.entry(111, "deleteWire");
        try
        {
            broker.deleteWire(request, property, action, global);
        }
        catch(Throwable t)
        {
            throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_0, new Object[0], t);
        }
        if(log.isLogging(111))
            log.exit(111, "deleteWire");
    }

    public Wire[] getWires(PortletRequest request, Property property)
        throws PropertyBrokerServiceException
    {
        if(log.isLogging(111))
            log.entry(111, "getWires");
        Wire wires[] = new Wire[0];
        try
        {
            wires = broker.getWires(request, property);
        }
        catch(Throwable t)
        {
            throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_0, new Object[0], t);
        }
        if(log.isLogging(111))
            log.exit(111, "getWires");
        return wires;
    }

    /**
     * Returns whatever the broker matches for the property, which may be null. That value also
     * feeds convertToActionHolders, which turns null into an empty array.
     */
    public Action[] getActions(PortletRequest request, Property property)
        throws PropertyBrokerServiceException
    {
        if(log.isLogging(111))
            log.entry(111, "getActions", new Object[] {
                property
            });
        Action actions[] = null;
        try
        {
            actions = broker.getActions(request, property);
        }
        catch(Throwable t)
        {
            throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_0, new Object[0], t);
        }
        if(log.isLogging(111))
            log.exit(111, "getActions", actions);
        return actions;
    }

    /**
     * The holders carry the portlet instance as well as the action, one holder for each instance
     * on the page whose concrete id owns the action.
     */
    public ActionHolder[] getActionHolders(PortletRequest request, Property property)
        throws PropertyBrokerServiceException
    {
        Action actions[] = getActions(request, property);
        ActionHolder actionHs[] = convertToActionHolders(request, actions);
        return actionHs;
    }

    /**
     * Matching on the publishing portlet itself defaults to true here, so the portlet's own
     * actions stay eligible.
     */
    public String generateActionTriggerControl(PortletRequest req, PortletResponse resp, PropertyValue source, boolean broadcast)
        throws PropertyBrokerServiceException
    {
        return generateActionTriggerControl(req, resp, source, broadcast, true);
    }

    /**
     * Returns an empty string when click-to-action is off for the portlet or when every wire's
     * target portlet is inactive, and it fails outside VIEW mode. When the property has wires, the
     * offered targets come from those wires. Otherwise they come from every action on the page
     * that matches the property. The ACL permission flags are then narrowed by wire kind before
     * clientSupport renders the control.
     */
    public String generateActionTriggerControl(PortletRequest req, PortletResponse resp, PropertyValue source, boolean broadcast, boolean matchOnSelf)
        throws PropertyBrokerServiceException
    {
        if(log.isLogging(111))
            log.entry(111, "generateActionTriggerControl", source);
        String markup;
        try
        {
            // This check comes before the mode check, so a portlet with click-to-action off gets
            // an empty string in any mode instead of an exception.
            if(!PortletUtils.isC2AEnabled(req.getPortletSettings()))
            {
                if(log.isLogging(111))
                    log.text(111, "generateActionTriggerControl", "C2A not enabled for portlet", new Object[] {
                        req.getPortletSettings()
                    });
                if(log.isLogging(111))
                    log.exit(111, "generateActionTriggerControl");
                return "";
            }
            if(req.getMode() != Portlet.Mode.VIEW)
            {
                log.message(100, "generateActionTriggerControl", PropertyBrokerMessages.INVALID_PORTLET_MODE_1, new Object[] {
                    req.getMode()
                });
                // This exception is thrown inside the outer try, so the caller receives it wrapped
                // as the cause of a PropertyBrokerServiceException.
                throw new IncorrectModeException(PropertyBrokerMessages.INVALID_PORTLET_MODE_1, new Object[] {
                    req.getMode()
                });
            }
            try
            {
                boolean isWired = true;
                Wire wires[] = broker.getWires(req, source.getProperty());
                wires = WireImpl.filterSupercededPersonalWires(wires);
                // Both existence flags are computed from the filtered array, so a superseded
                // personal wire does not count as a personal wire.
                boolean personalWireExists = WireImpl.personalWireExists(wires);
                boolean globalWireExists = WireImpl.globalWireExists(wires);
                if(wires == null || wires.length == 0)
                    isWired = false;
                // noWiresActive returns true only when no wire target is an active portlet, so one
                // active target is enough to keep the control.
                if(isWired && noWiresActive(wires))
                {
                    if(log.isLogging(111))
                        log.text(111, "generateActionTriggerControl", "No wires are active.");
                    if(log.isLogging(111))
                        log.exit(111, "generateActionTriggerControl");
                    return "";
                }
                boolean noDialog = false;
                // The dialog is suppressed only when the property has no wires and the portlet has
                // not registered the property itself.
                if(!isWired)
                    noDialog = !isPropertyRegistered(source.getProperty(), req);
                // Fails with IllegalStateException unless a beginPage call is still open for this
                // page request, so this method belongs in the view phase.
                ActionInvocationData actionData = getActionInvocationData(req, resp, source, wires, matchOnSelf);
                boolean hasGlobalWirePermission = false;
                hasGlobalWirePermission = ACUtils.isAllowedToCreateGlobalWire(req);
                boolean hasPersonalWirePermission = false;
                hasPersonalWirePermission = ACUtils.isAllowedToCreatePersonalWire(req);
                // When wired, a permission survives only if a wire of that kind exists. For
                // example, a property with only a global wire and a user allowed personal wires
                // ends with both flags false unless the user may also create global wires.
                if(isWired)
                {
                    if(!personalWireExists)
                        hasPersonalWirePermission = false;
                    if(!globalWireExists)
                        hasGlobalWirePermission = false;
                }
                markup = clientSupport.generateSourceMarkup(req, resp, actionData, broadcast, isWired, hasPersonalWirePermission, hasGlobalWirePermission, noDialog);
            }
            catch(Exception ex)
            {
                log.message(100, "generateActionTriggerControl", PropertyBrokerMessages.EXCEPTION_0, ex);
                // The exception wrapped here is caught again by the outer handler and wrapped a
                // second time, so the original failure sits two causes deep.
                throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_0, new Object[0], ex);
            }
        }
        catch(Throwable t)
        {
            throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_0, new Object[0], t);
        }
        if(log.isLogging(111))
            log.exit(111, "generateActionTriggerControl", markup);
        return markup;
    }

    public ActionTriggerMarkup getActionTriggerMarkup(PortletRequest req, PortletResponse resp, PropertyValue source, boolean broadcast)
        throws PropertyBrokerServiceException
    {
        return getActionTriggerMarkup(req, resp, source, broadcast, true);
    }

    /**
     * Works like the string variant, but returns null wherever that one returns an empty string,
     * and hands the result to clientSupport.getSourceMarkup.
     */
    public ActionTriggerMarkup getActionTriggerMarkup(PortletRequest req, PortletResponse resp, PropertyValue source, boolean broadcast, boolean matchOnSelf)
        throws PropertyBrokerServiceException
    {
        if(log.isLogging(111))
            log.entry(111, "getActionTriggerMarkup", source);
        ActionTriggerMarkup markup;
        try
        {
            if(!PortletUtils.isC2AEnabled(req.getPortletSettings()))
            {
                if(log.isLogging(111))
                    log.text(111, "getActionTriggerMarkup", "C2A not enabled for portlet", new Object[] {
                        req.getPortletSettings()
                    });
                if(log.isLogging(111))
                    log.exit(111, "getActionTriggerMarkup");
                return null;
            }
            if(req.getMode() != Portlet.Mode.VIEW)
            {
                log.message(100, "generateActionTriggerControl", PropertyBrokerMessages.INVALID_PORTLET_MODE_1, new Object[] {
                    req.getMode()
                });
                throw new IncorrectModeException(PropertyBrokerMessages.INVALID_PORTLET_MODE_1, new Object[] {
                    req.getMode()
                });
            }
            try
            {
                boolean isWired = true;
                Wire wires[] = broker.getWires(req, source.getProperty());
                wires = WireImpl.filterSupercededPersonalWires(wires);
                boolean personalWireExists = WireImpl.personalWireExists(wires);
                boolean globalWireExists = WireImpl.globalWireExists(wires);
                if(wires == null || wires.length == 0)
                    isWired = false;
                if(isWired && noWiresActive(wires))
                {
                    if(log.isLogging(111))
                        log.text(111, "getActionTriggerMarkup", "No wires are active.");
                    if(log.isLogging(111))
                        log.exit(111, "getActionTriggerMarkup");
                    return null;
                }
                boolean noDialog = false;
                if(!isWired)
                    noDialog = !isPropertyRegistered(source.getProperty(), req);
                ActionInvocationData actionData = getActionInvocationData(req, resp, source, wires, matchOnSelf);
                boolean hasGlobalWirePermission = false;
                hasGlobalWirePermission = ACUtils.isAllowedToCreateGlobalWire(req);
                boolean hasPersonalWirePermission = false;
                hasPersonalWirePermission = ACUtils.isAllowedToCreatePersonalWire(req);
                if(isWired)
                {
                    if(!personalWireExists)
                        hasPersonalWirePermission = false;
                    if(!globalWireExists)
                        hasGlobalWirePermission = false;
                }
                markup = clientSupport.getSourceMarkup(req, resp, actionData, broadcast, isWired, hasPersonalWirePermission, hasGlobalWirePermission, noDialog);
            }
            catch(Exception ex)
            {
                log.message(100, "getActionTriggerMarkup", PropertyBrokerMessages.EXCEPTION_0, ex);
                throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_0, new Object[0], ex);
            }
        }
        catch(Throwable t)
        {
            throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_0, new Object[0], t);
        }
        if(log.isLogging(111))
            log.exit(111, "getActionTriggerMarkup", markup);
        return markup;
    }

    /**
     * Passes matchOnSelf as true, the same default as the single-source form.
     */
    public String generateActionTriggerControl(PortletRequest req, PortletResponse resp, PropertyValue sources[], String caption, String description)
        throws PropertyBrokerServiceException
    {
        return generateActionTriggerControl(req, resp, sources, caption, description, true);
    }

    /**
     * Combines several sources into one control. isWired stays true only if every source has
     * wires, wiresActive becomes true if any source has an active wire, and each wire-existence
     * flag becomes true if any source has that kind of wire. The per-source wire arrays are handed
     * on to getMultipleActionInvocationData.
     */
    public String generateActionTriggerControl(PortletRequest req, PortletResponse resp, PropertyValue sources[], String caption, String description, boolean matchOnSelf)
        throws PropertyBrokerServiceException
    {
        if(log.isLogging(111))
            log.entry(111, "generateActionTriggerControl");
        String markup;
        try
        {
            if(!PortletUtils.isC2AEnabled(req.getPortletSettings()))
            {
                if(log.isLogging(111))
                    log.text(111, "generateActionTriggerControl", "C2A not enabled for portlet", new Object[] {
                        req.getPortletSettings()
                    });
                if(log.isLogging(111))
                    log.exit(111, "generateActionTriggerControl");
                return "";
            }
            if(req.getMode() != Portlet.Mode.VIEW)
            {
                log.message(100, "generateActionTriggerControl", PropertyBrokerMessages.INVALID_PORTLET_MODE_1, new Object[] {
                    req.getMode()
                });
                throw new IncorrectModeException(PropertyBrokerMessages.INVALID_PORTLET_MODE_1, new Object[] {
                    req.getMode()
                });
            }
            // A blank caption or description is replaced with the localized text for
            // c2a.send.to.all. getNLSText returns the key itself when no page config is set.
            if(caption == null || caption.trim().equals(""))
                caption = getNLSText("c2a.send.to.all", req.getLocale());
            if(description == null || description.trim().equals(""))
                description = getNLSText("c2a.send.to.all", req.getLocale());
            try
            {
                boolean isWired = true;
                boolean noDialog = false;
                boolean personalWireExists = false;
                boolean globalWireExists = false;
                boolean wiresActive = false;
                Wire wireAs[][] = new Wire[sources.length][];
                for(int i = 0; i < sources.length; i++)
                {
                    Wire wires[] = broker.getWires(req, sources[i].getProperty());
                    wires = WireImpl.filterSupercededPersonalWires(wires);
                    if(!personalWireExists)
                        personalWireExists = WireImpl.personalWireExists(wires);
                    if(!globalWireExists)
                        globalWireExists = WireImpl.globalWireExists(wires);
                    wireAs[i] = wires;
                    if(wires == null || wires.length == 0)
                    {
                        isWired = false;
                        // Each unwired source overwrites noDialog, so the last unwired source in
                        // the array decides it. For example, with sources A unwired and
                        // unregistered and B unwired and registered, noDialog ends up false.
                        noDialog = !isPropertyRegistered(sources[i].getProperty(), req);
                    }
                    if(!wiresActive && !noWiresActive(wires))
                        wiresActive = true;
                }

                // This early return happens only when every source is wired. If any source lacks
                // wires, inactive wires on the other sources do not suppress the control.
                if(isWired && !wiresActive)
                {
                    if(log.isLogging(111))
                        log.text(111, "generateActionTriggerControl", "No wires are active.");
                    if(log.isLogging(111))
                        log.exit(111, "generateActionTriggerControl");
                    return "";
                }
                MultipleActionInvocationData actionsData = getMultipleActionInvocationData(req, resp, sources, wireAs, isWired, caption, description, matchOnSelf);
                boolean hasGlobalWirePermission = false;
                hasGlobalWirePermission = ACUtils.isAllowedToCreateGlobalWire(req);
                boolean hasPersonalWirePermission = false;
                hasPersonalWirePermission = ACUtils.isAllowedToCreatePersonalWire(req);
                if(isWired)
                {
                    if(!personalWireExists)
                        hasPersonalWirePermission = false;
                    if(!globalWireExists)
                        hasGlobalWirePermission = false;
                }
                markup = clientSupport.generateSourceMarkup(req, resp, actionsData, isWired, hasPersonalWirePermission, hasGlobalWirePermission, noDialog);
            }
            catch(Exception ex)
            {
                log.message(100, "generateActionTriggerControl", PropertyBrokerMessages.EXCEPTION_0, ex);
                throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_0, new Object[0], ex);
            }
        }
        catch(Throwable t)
        {
            throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_0, new Object[0], t);
        }
        if(log.isLogging(111))
            log.exit(111, "generateActionTriggerControl", markup);
        return markup;
    }

    public ActionTriggerMarkup getActionTriggerMarkup(PortletRequest req, PortletResponse resp, PropertyValue sources[], String caption, String description)
        throws PropertyBrokerServiceException
    {
        return getActionTriggerMarkup(req, resp, sources, caption, description, true);
    }

    /**
     * Unlike the string variant, it stops scanning at the first source without wires. Later
     * entries of wireAs stay null, and wiresActive reflects only the sources before that one.
     * Blank captions are not replaced here, but getMultipleActionInvocationData replaces them.
     */
    public ActionTriggerMarkup getActionTriggerMarkup(PortletRequest req, PortletResponse resp, PropertyValue sources[], String caption, String description, boolean matchOnSelf)
        throws PropertyBrokerServiceException
    {
        if(log.isLogging(111))
            log.entry(111, "getActionTriggerMarkup");
        ActionTriggerMarkup markup;
        try
        {
            if(!PortletUtils.isC2AEnabled(req.getPortletSettings()))
            {
                if(log.isLogging(111))
                    log.text(111, "getActionTriggerMarkup", "C2A not enabled for portlet", new Object[] {
                        req.getPortletSettings()
                    });
                if(log.isLogging(111))
                    log.exit(111, "getActionTriggerMarkup");
                return null;
            }
            if(req.getMode() != Portlet.Mode.VIEW)
            {
                log.message(100, "getActionTriggerMarkup", PropertyBrokerMessages.INVALID_PORTLET_MODE_1, new Object[] {
                    req.getMode()
                });
                throw new IncorrectModeException(PropertyBrokerMessages.INVALID_PORTLET_MODE_1, new Object[] {
                    req.getMode()
                });
            }
            try
            {
                boolean isWired = true;
                boolean noDialog = false;
                boolean personalWireExists = false;
                boolean globalWireExists = false;
                boolean wiresActive = false;
                Wire wireAs[][] = new Wire[sources.length][];
                for(int i = 0; i < sources.length; i++)
                {
                    Wire wires[] = broker.getWires(req, sources[i].getProperty());
                    wires = WireImpl.filterSupercededPersonalWires(wires);
                    if(!personalWireExists)
                        personalWireExists = WireImpl.personalWireExists(wires);
                    if(!globalWireExists)
                        globalWireExists = WireImpl.globalWireExists(wires);
                    wireAs[i] = wires;
                    if(wires == null || wires.length == 0)
                    {
                        isWired = false;
                        noDialog = !isPropertyRegistered(sources[i].getProperty(), req);
                        // After this break, the remaining sources are neither checked for wires
                        // nor used in the wire-existence flags. Their wire entries stay null, so
                        // getMultipleActionInvocationData treats them as unwired.
                        break;
                    }
                    if(!wiresActive && !noWiresActive(wires))
                        wiresActive = true;
                }

                if(isWired && !wiresActive)
                {
                    if(log.isLogging(111))
                        log.text(111, "getActionTriggerMarkup", "No wires are active.");
                    if(log.isLogging(111))
                        log.exit(111, "getActionTriggerMarkup");
                    return null;
                }
                MultipleActionInvocationData actionsData = getMultipleActionInvocationData(req, resp, sources, wireAs, isWired, caption, description, matchOnSelf);
                boolean hasGlobalWirePermission = false;
                hasGlobalWirePermission = ACUtils.isAllowedToCreateGlobalWire(req);
                boolean hasPersonalWirePermission = false;
                hasPersonalWirePermission = ACUtils.isAllowedToCreatePersonalWire(req);
                if(isWired)
                {
                    if(!personalWireExists)
                        hasPersonalWirePermission = false;
                    if(!globalWireExists)
                        hasGlobalWirePermission = false;
                }
                markup = clientSupport.getSourceMarkup(req, resp, actionsData, isWired, hasPersonalWirePermission, hasGlobalWirePermission, noDialog);
            }
            catch(Exception ex)
            {
                log.message(100, "getActionTriggerMarkup", PropertyBrokerMessages.EXCEPTION_0, ex);
                throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_0, new Object[0], ex);
            }
        }
        catch(Throwable t)
        {
            throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_0, new Object[0], t);
        }
        if(log.isLogging(111))
            log.exit(111, "getActionTriggerMarkup", markup);
        return markup;
    }

    /**
     * All the action calls below wrap failures with the action-registration message, the read-only
     * lookups included.
     */
    public void registerActions(PortletRequest request, PortletSettings settings, Action actions[])
        throws PropertyBrokerServiceException
    {
        if(log.isLogging(111))
            log.entry(111, "registerActions");
        try
        {
            broker.registerActions(request, settings, actions);
        }
        catch(Throwable ex)
        {
            throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_REGISTERING_ACTIONS_0, new Object[0], ex);
        }
        if(log.isLogging(111))
            log.exit(111, "registerActions");
    }

    public void addActions(PortletRequest request, PortletSettings settings, Action actions[])
        throws PropertyBrokerServiceException
    {
        if(log.isLogging(111))
            log.entry(111, "addActions");
        try
        {
            broker.addActions(request, settings, actions);
        }
        catch(Throwable ex)
        {
            throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_REGISTERING_ACTIONS_0, new Object[0], ex);
        }
        if(log.isLogging(111))
            log.exit(111, "addActions");
    }

    public void updateActions(PortletRequest request, PortletSettings settings, Action actions[])
        throws PropertyBrokerServiceException
    {
        if(log.isLogging(111))
            log.entry(111, "updateActions");
        try
        {
            broker.updateActions(request, settings, actions);
        }
        catch(Throwable ex)
        {
            throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_REGISTERING_ACTIONS_0, new Object[0], ex);
        }
        if(log.isLogging(111))
            log.exit(111, "updateActions");
    }

    public void unregisterActions(PortletRequest request, PortletSettings settings)
        throws PropertyBrokerServiceException
    {
        if(log.isLogging(111))
            log.entry(111, "unregisterActions");
        try
        {
            broker.unregisterActions(request, settings);
        }
        catch(Throwable ex)
        {
            throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_REGISTERING_ACTIONS_0, new Object[0], ex);
        }
        if(log.isLogging(111))
            log.exit(111, "unregisterActions");
    }

    /**
     * Returns exactly what getActions returns for the settings. No separate active-action filter
     * is applied here.
     */
    public Action[] getActiveActions(PortletRequest request, PortletSettings settings)
        throws PropertyBrokerServiceException
    {
        return getActions(request, settings);
    }

    public Action[] getActions(PortletRequest request, PortletSettings settings)
        throws PropertyBrokerServiceException
    {
        if(log.isLogging(111))
            log.entry(111, "getActions");
        Action actions[] = null;
        try
        {
            actions = broker.getActions(request, settings);
            if(log.isLogging(111))
                log.exit(111, "getActions");
            return actions;
        }
        catch(Throwable ex)
        {
            throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_REGISTERING_ACTIONS_0, new Object[0], ex);
        }
    }

    /**
     * Uses the broker's getAllActions, not getActions. endPage relies on this when unmatched
     * action markup is not omitted.
     */
    public Action[] getAllActions(PortletRequest request, PortletSettings settings)
        throws PropertyBrokerServiceException
    {
        if(log.isLogging(111))
            log.entry(111, "getAllActions");
        Action actions[] = null;
        try
        {
            actions = broker.getAllActions(request, settings);
            if(log.isLogging(111))
                log.exit(111, "getAllActions");
            return actions;
        }
        catch(Throwable ex)
        {
            throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_REGISTERING_ACTIONS_0, new Object[0], ex);
        }
    }

    /**
     * Delegates to getProperties, so both names return the same array.
     */
    public Property[] getAllProperties(PortletRequest request, PortletSettings settings)
        throws PropertyBrokerServiceException
    {
        return getProperties(request, settings);
    }

    public Property[] getProperties(PortletRequest request, PortletSettings settings)
        throws PropertyBrokerServiceException
    {
        if(log.isLogging(111))
            log.entry(111, "getProperties");
        Property properties[] = null;
        try
        {
            properties = broker.getProperties(request, settings);
        }
        catch(Throwable ex)
        {
            throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_REGISTERING_ACTIONS_0, new Object[0], ex);
        }
        if(log.isLogging(111))
            log.exit(111, "getProperties", new Object[] {
                properties
            });
        return properties;
    }

    /**
     * A broker failure is logged and not rethrown, even though the signature declares the
     * exception.
     */
    public void clearSessionState(PortletSession session)
        throws PropertyBrokerServiceException
    {
        try
        {
            broker.clearSessionState(session);
        }
        catch(Throwable e)
        {
            log.message(100, "clearSessionState", PropertyBrokerMessages.EXCEPTION_0, e);
        }
    }

    /**
     * For a thin wrapper, the wrapper portlet, its listeners and, when none is given, its config
     * come from the entry stored by beginInitConcrete, and these are passed to
     * propagateActionDataIncludingSelf. Other callers go through propagateActionData with only the
     * request and config. If no entry is stored for the portlet's concrete id, the message is
     * logged and dropped without an exception.
     */
    private void dispatchMessage(PortletRequest request, PortletConfig config, String messageType, String dataRef)
        throws PortletException
    {
        if(log.isLogging(112))
            log.entry(112, "dispatchMessage", new Object[] {
                messageType, dataRef
            });
        Portlet portlet = null;
        ActionListener al = null;
        PropertyListener pl = null;
        if(isThinWrapper(request))
        {
            wrapperMapLock.request_read();
            try
            {
                // The read lock is released in finally before propagation starts, so the actual
                // dispatch runs without holding the wrapper map lock.
                PortletInformationHolder pih = (PortletInformationHolder)wrapperCpidMap.get(PortletUtils.getCpid(request.getPortletSettings()));
                if(pih != null)
                {
                    portlet = pih.getWrapper();
                    // endBeginEventPhase passes a null config for queued events. The config
                    // recorded at beginInitConcrete stands in for it.
                    if(config == null)
                        config = pih.getConfig();
                    al = pih.getActionListener();
                    pl = pih.getPropertyListener();
                } else
                {
                    log.text(100, "dispatchMessage", "Could not locate portlet information in internal map.");
                    if(log.isLogging(112))
                        log.exit(112, "dispatchMessage");
                    return;
                }
            }
            finally
            {
                wrapperMapLock.release_read();
            }
            PortletWrapperUtils.propagateActionDataIncludingSelf(this, request, config, portlet, al, pl, messageType, dataRef);
        } else
        {
            PortletWrapperUtils.propagateActionData(this, request, config, messageType, dataRef);
        }
        if(log.isLogging(112))
            log.exit(112, "dispatchMessage");
    }

    /**
     * Compares the property by equals against every property the broker holds for this portlet's
     * settings. A null result from the broker counts as not registered.
     */
    private boolean isPropertyRegistered(Property property, PortletRequest request)
        throws PropertyBrokerServiceException
    {
        if(log.isLogging(112))
            log.text(112, "isPropertyRegistered", (new StringBuffer()).append("Property :").append(property).toString());
        Property ps[] = getProperties(request, request.getPortletSettings());
        boolean declared = false;
        if(ps != null)
        {
            for(int i = 0; i < ps.length; i++)
                if(ps[i].equals(property))
                    declared = true;

        }
        if(log.isLogging(111))
            log.text(111, "isPropertyRegistered", (new StringBuffer()).append("").append(declared).toString());
        return declared;
    }

    /**
     * Builds one invocation object for a single source. It requires an open beginPage (page count
     * above zero). Before collecting anything, it sets the source property's instance id and owner
     * id to the requesting portlet's, which changes the caller's object. Unwired sources take
     * every action the broker matches for a direction-changed clone of the property. Wired sources
     * take one action per wire. Either way the actions are turned into page holders and then
     * filtered.
     */
    private ActionInvocationData getActionInvocationData(PortletRequest req, PortletResponse resp, PropertyValue source, Wire wires[], boolean matchOnSelf)
        throws IllegalStateException, PropertyBrokerServiceException
    {
        PropertyBrokerServicePageRequestData data = reqSupport.get(req);
        ActionInvocationData actionData = null;
        try
        {
            // The page count is zero outside beginPage/endPage, and trigger markup must not be
            // built there, so that case throws instead.
            if(data.getPageCount() == 0)
            {
                log.message(100, "getActionInvocationData", PropertyBrokerMessages.ILLEGAL_STATE_0);
                throw new IllegalStateException(PropertyBrokerMessages.ILLEGAL_STATE_0);
            }
            ((PropertyImpl)source.getProperty()).setPiid(PortletUtils.getPiid(req));
            ((PropertyImpl)source.getProperty()).setOwnerId(PortletUtils.getCpid(req.getPortletSettings()));
            Action _actions[] = new Action[0];
            if(wires == null || wires.length == 0)
            {
                // The clone's direction argument is passed as given, and the broker matching for
                // it is not shown.
                _actions = getActions(req, PropertyImpl.clonePropertyChangingDirection(source.getProperty(), 41));
            } else
            {
                _actions = new Action[wires.length];
                for(int i = 0; i < wires.length; i++)
                {
                    ObjectID tpiid = (ObjectID)wires[i].getTargetPortletId();
                    // As in changedProperties, a wire without a target parameter targets the
                    // broker's setProperties action of the target portlet.
                    if(wires[i].getTargetParameter() != null)
                        _actions[i] = wires[i].getTargetParameter().getAction();
                    else
                        _actions[i] = broker.getPPsetPropertiesAction(req, tpiid);
                }

            }
            ActionHolder actions[] = convertToActionHolders(req, _actions);
            // Wired holders must match a wire's target instance and action. Unwired holders lose
            // those on the requesting instance only when matchOnSelf is false. For example,
            // unwired with matchOnSelf false, a portlet's own matching action is not offered to
            // itself.
            if(wires != null && wires.length > 0)
                actions = filterWiredActions(req, actions, wires);
            else
            if(!matchOnSelf)
                actions = filterSelfActions(req, actions);
            actionData = new ActionInvocationDataImpl(PortletUtils.getPiid(req), source, actions);
            return actionData;
        }
        catch(Throwable t)
        {
            throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_0, new Object[0], t);
        }
    }

    /**
     * Repeats the single-source building for each source, with one difference: the isWired flag
     * chosen by the caller applies to every source. Sources whose filtered holders are empty are
     * left out, and the rest are bundled with the caption and description.
     */
    private MultipleActionInvocationData getMultipleActionInvocationData(PortletRequest req, PortletResponse resp, PropertyValue sources[], Wire wires[][], boolean isWired, String caption, String description, boolean matchOnSelf)
        throws IllegalStateException, PropertyBrokerServiceException
    {
        if(log.isLogging(111))
            log.entry(111, "getMultipleActionInvocationData");
        MultipleActionInvocationData actionsData = null;
        try
        {
            PropertyBrokerServicePageRequestData data = reqSupport.get(req);
            if(data.getPageCount() == 0)
            {
                log.message(100, "getMultipleActionInvocationData", PropertyBrokerMessages.ILLEGAL_STATE_0);
                throw new IllegalStateException(PropertyBrokerMessages.ILLEGAL_STATE_0);
            }
            // The same blank-caption defaulting as in generateActionTriggerControl, so the
            // getActionTriggerMarkup path, which skips it, still gets a caption.
            if(caption == null || caption.trim().equals(""))
                caption = getNLSText("c2a.send.to.all", req.getLocale());
            if(description == null || description.trim().equals(""))
                description = getNLSText("c2a.send.to.all", req.getLocale());
            Vector actionDataList = new Vector();
            for(int i = 0; i < sources.length; i++)
            {
                ((PropertyImpl)sources[i].getProperty()).setPiid(PortletUtils.getPiid(req));
                ((PropertyImpl)sources[i].getProperty()).setOwnerId(PortletUtils.getCpid(req.getPortletSettings()));
                Action _actions[] = null;
                // When isWired is false, even a source that has wires takes its actions from
                // broker matching. Its non-null wire array still applies the wired filter at the
                // next step.
                if(isWired)
                {
                    _actions = new Action[wires[i].length];
                    for(int j = 0; j < wires[i].length; j++)
                    {
                        ObjectID tpiid = (ObjectID)wires[i][j].getTargetPortletId();
                        if(wires[i][j].getTargetParameter() != null)
                            _actions[j] = wires[i][j].getTargetParameter().getAction();
                        else
                            _actions[j] = broker.getPPsetPropertiesAction(req, tpiid);
                    }

                } else
                {
                    _actions = getActions(req, PropertyImpl.clonePropertyChangingDirection(sources[i].getProperty(), 41));
                }
                ActionHolder actions[] = convertToActionHolders(req, _actions);
                // A null entry, left by the break in getActionTriggerMarkup, takes the unwired
                // branch of the filter.
                if(wires[i] != null && wires[i].length > 0)
                    actions = filterWiredActions(req, actions, wires[i]);
                else
                if(!matchOnSelf)
                    actions = filterSelfActions(req, actions);
                // For example, with three sources of which one ends with no holders, the bundle
                // holds two entries. If every source ends empty, the bundle is still built, with
                // an empty array.
                if(actions.length > 0)
                {
                    ActionInvocationData actionData = new ActionInvocationDataImpl(PortletUtils.getPiid(req), sources[i], actions);
                    actionDataList.addElement(actionData);
                }
            }

            ActionInvocationData actionDataArray[] = (ActionInvocationData[])actionDataList.toArray(new ActionInvocationData[0]);
            actionsData = new MultipleActionInvocationDataImpl(PortletUtils.getPiid(req), actionDataArray, caption, description);
        }
        catch(Throwable t)
        {
            throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_0, new Object[0], t);
        }
        if(log.isLogging(111))
            log.exit(111, "getMultipleActionInvocationData");
        return actionsData;
    }

    /**
     * Stores everything dispatchMessage later needs for this concrete portlet. A later call for
     * the same concrete id replaces the earlier entry.
     */
    public void beginInitConcrete(PortletSettings settings, PortletConfig config, Portlet wrapper, ActionListener al, PropertyListener pl, Portlet app)
    {
        if(log.isLogging(111))
            log.entry(111, "beginInitConcrete", settings);
        wrapperMapLock.request_write();
        wrapperCpidMap.put(PortletUtils.getCpid(settings), new PortletInformationHolder(settings, config, wrapper, al, pl, app));
        wrapperMapLock.release_write();
        if(log.isLogging(111))
            log.exit(111, "beginInitConcrete", settings);
    }

    /**
     * Only traces. The entry stays in the wrapper map until endDestroyConcrete.
     */
    public void endInitConcrete(PortletSettings settings)
    {
        if(log.isLogging(111))
            log.entry(111, "endInitConcrete", settings);
        if(log.isLogging(111))
            log.exit(111, "endInitConcrete", settings);
    }

    public void beginDestroyConcrete(PortletSettings settings)
    {
        if(log.isLogging(111))
            log.entry(111, "beginDestroyConcrete", settings);
        if(log.isLogging(111))
            log.exit(111, "beginDestroyConcrete", settings);
    }

    /**
     * After removal, dispatchMessage for this concrete id logs and drops messages, and
     * getWrapperedPortlets no longer counts it as a wrapper.
     */
    public void endDestroyConcrete(PortletSettings settings)
    {
        if(log.isLogging(111))
            log.entry(111, "endDestroyConcrete", settings);
        wrapperMapLock.request_write();
        wrapperCpidMap.remove(PortletUtils.getCpid(settings));
        wrapperMapLock.release_write();
        if(log.isLogging(111))
            log.exit(111, "endDestroyConcrete", settings);
    }

    /**
     * Ensures the session's data map exists before broker login, so setActionInvocationData has a
     * counter to increment. Failures are only logged.
     */
    public void login(PortletRequest request)
    {
        if(log.isLogging(111))
            log.entry(111, "login", request);
        try
        {
            createActionInvocationData(request);
            broker.login(request);
        }
        catch(Throwable ex)
        {
            log.message(100, "login", PropertyBrokerMessages.EXCEPTION_0, ex);
        }
        if(log.isLogging(111))
            log.exit(111, "login");
    }

    /**
     * The session's stored invocation data is dropped first. Broker state is then cleared, with
     * its failures logged.
     */
    public void logout(PortletSession session)
    {
        if(log.isLogging(111))
            log.entry(111, "logout", session);
        removeActionInvocationData(session);
        try
        {
            clearSessionState(session);
        }
        catch(Throwable e)
        {
            log.message(100, "logout", PropertyBrokerMessages.EXCEPTION_0, e);
        }
        if(log.isLogging(111))
            log.exit(111, "logout");
    }

    /**
     * The flag lasts for the rest of the request. From then on, changedProperties may queue events
     * and dispatchMessage takes the wrapper path.
     */
    public void setThinWrapperMode(PortletRequest request)
    {
        if(log.isLogging(111))
            log.entry(111, "setThinWrapperMode");
        request.setAttribute("pb-is-thin-wrapper", new Boolean(true));
        if(log.isLogging(111))
            log.exit(111, "setThinWrapperMode");
    }

    public void beginEventPhase(PortletRequest request)
    {
        if(log.isLogging(111))
            log.entry(111, "beginEventPhase");
        // The begin-event value is written before the data map is created and again after. Both
        // strings are the same, since BEGIN_EVENT_PHASE is built from the same prefix and suffix.
        request.setAttribute("pb-request-processing-phase", "eventPhase-beginEvent");
        createActionInvocationData(request);
        request.setAttribute("pb-request-processing-phase", BEGIN_EVENT_PHASE);
        if(log.isLogging(111))
            log.exit(111, "beginEventPhase");
    }

    /**
     * Moves the request to the action phase and adds one to the shared call count. Only the call
     * whose own count equals the number of wrapped portlets on the page delivers the queued
     * events. For example, with three wrapped portlets the calls see 1, 2 and 3, and only the
     * third dispatches. If the counts never match exactly, the queued events are never delivered
     * here.
     */
    public void endBeginEventPhase(PortletRequest request, PortletConfig config)
    {
        if(log.isLogging(111))
            log.entry(111, "endBeginEventPhase");
        request.setAttribute("pb-request-processing-phase", ACTION_PHASE);
        PropertyBrokerServicePageRequestData data = reqSupport.get(request);
        // This call's value is copied out under the monitor, so the comparison below uses the
        // count as this call left it, even if other wrappers add to it afterwards.
        LongHolder myCount = new LongHolder(0L);
        synchronized(data)
        {
            LongHolder count = (LongHolder)getPageRequestData(request, "pb-end-begin-event-phase-count");
            if(count == null)
            {
                count = new LongHolder(0L);
                setPageRequestData(request, "pb-end-begin-event-phase-count", count);
            }
            count.setValue(count.getValue() + 1L);
            myCount.setValue(count.getValue());
        }
        // A portlet counts as a wrapper here only if its concrete id is still registered through
        // beginInitConcrete.
        PortletHolder pagePortlets[] = PortletUtils.getPortletsOnPage(request);
        PortletHolder wrapperedPortlets[] = getWrapperedPortlets(pagePortlets);
        if(log.isLogging(112))
            log.text(112, "endBeginEventPhase", (new StringBuffer()).append("Call count: ").append(myCount.getValue()).append("No. of wrappers: ").append(wrapperedPortlets.length).toString());
        // The last wrapper to finish the begin-event phase delivers the queued events
        if(myCount.getValue() == wrapperedPortlets.length)
        {
            List cpeList = (List)getPageRequestData(request, "pb-changed-properties-event-list");
            if(cpeList != null)
            {
                for(Iterator cpeIt = cpeList.iterator(); cpeIt.hasNext();)
                {
                    if(log.isLogging(111))
                        log.text(111, "endBeginEventPhase", "Delivering stored changedProperties event.");
                    ChangedPropertiesEvent cpe = (ChangedPropertiesEvent)cpeIt.next();
                    try
                    {
                        // A dispatch failure for one queued event is logged, and delivery
                        // continues with the rest.
                        dispatchMessage(request, null, cpe.getMessageType(), cpe.getDataRef());
                    }
                    catch(PortletException e)
                    {
                        log.text(100, "endBeginEventPhase", "Exception encountered delivering stored changedProperties events.", e);
                    }
                }

                // The list and the counter are removed only when events were queued. Otherwise the
                // counter stays until clearPageRequestData runs at the last endPage.
                removePageRequestData(request, "pb-changed-properties-event-list");
                removePageRequestData(request, "pb-end-begin-event-phase-count");
            }
        }
        if(log.isLogging(111))
            log.exit(111, "endBeginEventPhase");
    }

    /**
     * After this point the phase carries the render prefix, so changedProperties refuses new
     * values.
     */
    public void endEventPhase(PortletRequest request)
    {
        if(log.isLogging(111))
            log.entry(111, "endEventPhase");
        request.setAttribute("pb-request-processing-phase", END_EVENT_PHASE);
        if(log.isLogging(111))
            log.exit(111, "endEventPhase");
    }

    public void endEndEventPhase(PortletRequest request)
    {
        if(log.isLogging(111))
            log.entry(111, "endEndEventPhase");
        request.setAttribute("pb-request-processing-phase", BEGIN_PAGE_PHASE);
        if(log.isLogging(111))
            log.exit(111, "endEndEventPhase");
    }

    /**
     * Counts nested page calls in shared page-request data. Only the first call resets the
     * session's stored invocation data, records the page config for localized text and returns the
     * header markup. Every later call returns null. For example, with two wrapped portlets the
     * first gets the header and the second gets nothing.
     */
    public String beginPage(Portlet portlet, PortletRequest req, PortletResponse resp)
        throws PropertyBrokerServiceException
    {
        if(log.isLogging(111))
            log.entry(111, "beginPage");
        req.setAttribute("pb-request-processing-phase", BEGIN_PAGE_PHASE);
        String markup = null;
        try
        {
            PropertyBrokerServicePageRequestData data = reqSupport.get(req);
            int _pageCount = data.incrementPageCount();
            try
            {
                if(_pageCount == 1)
                {
                    if(log.isLogging(111))
                        log.text(111, "beginPage", "First beginPage call.");
                    // Resetting here means endPage sees only invocation data stored after
                    // rendering began, and the reference counter restarts at 0.
                    clearActionInvocationData(req);
                    PortletConfig config = portlet.getPortletConfig();
                    setPageConfig(config);
                    markup = clientSupport.generateHeader(req, resp);
                }
            }
            catch(Exception ex)
            {
                log.message(111, "beginPage", PropertyBrokerMessages.EXCEPTION_0, ex);
                throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_0, new Object[0], ex);
            }
        }
        catch(Throwable ex)
        {
            throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_REGISTERING_ACTIONS_0, new Object[0], ex);
        }
        if(log.isLogging(111))
            log.exit(111, "beginPage", markup);
        return markup;
    }

    /**
     * A wrapped portlet's render: the view phase, as after endBeginPage. The page's header and
     * footer come with beginPage and endPage, so no markup of its own.
     */
    public String beginService(Portlet portlet, PortletRequest req, PortletResponse resp)
        throws PropertyBrokerServiceException
    {
        req.setAttribute("pb-request-processing-phase", VIEW_PHASE);
        return null;
    }

    /**
     * Returns no markup and leaves the phase unchanged.
     */
    public String endService(Portlet portlet, PortletRequest req, PortletResponse resp)
        throws PropertyBrokerServiceException
    {
        return null;
    }

    public void endBeginPage(PortletRequest req, PortletResponse resp)
    {
        if(log.isLogging(111))
            log.entry(111, "endBeginPage");
        req.setAttribute("pb-request-processing-phase", VIEW_PHASE);
        if(log.isLogging(111))
            log.exit(111, "endBeginPage");
    }

    /**
     * Lowers the page count and builds this portlet's action markup. When unmatched markup is
     * omitted, only actions of this concrete portlet named in the session's stored invocation data
     * are included. Otherwise all of its actions are included. The call that brings the count to
     * zero also appends the footer and clears the page config and all page-request data. A count
     * below zero means more endPage calls than beginPage calls and throws.
     */
    public String endPage(Portlet portlet, PortletRequest req, PortletResponse resp)
        throws PropertyBrokerServiceException
    {
        if(log.isLogging(111))
            log.entry(111, "endPage");
        req.setAttribute("pb-request-processing-phase", DONE_PHASE);
        String res = "";
        try
        {
            PropertyBrokerServicePageRequestData data = reqSupport.get(req);
            int _pageCount = data.decrementPageCount();
            if(_pageCount < 0)
            {
                log.message(100, "endPage", PropertyBrokerMessages.ILLEGAL_STATE_0);
                throw new IllegalStateException(PropertyBrokerMessages.ILLEGAL_STATE_0);
            }
            StringBuffer result = new StringBuffer();
            String markup = "";
            portlet.getPortletConfig();
            boolean generateMetaActions = false;
            try
            {
                Action actions[] = new Action[0];
                ObjectID cpid = PortletUtils.getCpid(req.getPortletSettings());
                ObjectID piid = PortletUtils.getPiid(req);
                if(omitUnmatchedActionMarkup)
                {
                    // Data is looked up by the global session id, so entries stored by any portlet
                    // in the session are seen here, whichever portlet stored them.
                    Object globalSessionId = PortletUtils.getGlobalSessionId(req);
                    HashMap matchedActionsMap = new HashMap();
                    globalSessionMapLock.request_read();
                    Map actionInvocationDataMap;
                    try
                    {
                        actionInvocationDataMap = (Map)globalSessionToActionDataMap.get(globalSessionId);
                        if(actionInvocationDataMap != null)
                        {
                            LongHolder longHolder = (LongHolder)actionInvocationDataMap.get("pb-action-data-ref-counter");
                            // A positive counter means at least one reference was issued since the
                            // last reset. At zero, the map holds nothing but the counter.
                            if(longHolder != null && longHolder.getValue() > 0L)
                            {
                                Iterator actionValues = actionInvocationDataMap.values().iterator();
                                while(actionValues.hasNext()) 
                                {
                                    Object o = actionValues.next();
                                    if(o instanceof ActionInvocationData)
                                    {
                                        ActionInvocationData aid = (ActionInvocationData)o;
                                        ObjectID aidPiid = aid.getPortletInstanceId();
                                        // Broadcast markup is requested when data stored by this
                                        // very instance, or data with no instance, exists. For
                                        // example, if portlet A stored data targeting B's actions,
                                        // B gets those action entries, but only A gets the
                                        // broadcast markup.
                                        if(!generateMetaActions && (aidPiid == null || piid.equals(aidPiid)))
                                            generateMetaActions = true;
                                        ActionHolder aha[] = aid.getActions(cpid);
                                        for(int i = 0; i < aha.length; i++)
                                        {
                                            Action a = aha[i].getAction();
                                            // Actions are keyed by name, so an action named by
                                            // several stored entries appears once, and a later
                                            // entry with the same name replaces the earlier one.
                                            matchedActionsMap.put(a.getName(), a);
                                        }

                                    } else
                                    if(o instanceof MultipleActionInvocationData)
                                    {
                                        MultipleActionInvocationData maid = (MultipleActionInvocationData)o;
                                        ActionInvocationData aida[] = maid.getActionData(cpid);
                                        ObjectID maidPiid = maid.getPortletInstanceId();
                                        if(!generateMetaActions && (maidPiid == null || piid.equals(maidPiid)))
                                            generateMetaActions = true;
                                        for(int j = 0; j < aida.length; j++)
                                        {
                                            ActionInvocationData aid = aida[j];
                                            ActionHolder aha[] = aid.getActions(cpid);
                                            for(int i = 0; i < aha.length; i++)
                                            {
                                                Action a = aha[i].getAction();
                                                matchedActionsMap.put(a.getName(), a);
                                            }

                                        }

                                    }
                                }
                            }
                        }
                    }
                    finally
                    {
                        globalSessionMapLock.release_read();
                    }
                    ArrayList actionAL = new ArrayList();
                    for(Iterator matchedActionsIt = matchedActionsMap.values().iterator(); matchedActionsIt.hasNext();)
                    {
                        Action action = (Action)matchedActionsIt.next();
                        actionAL.add(action);
                    }

                    actions = (Action[])actionAL.toArray(new Action[0]);
                } else
                {
                    // Without omission, broadcast markup is always requested, and every action the
                    // broker knows for the portlet is included.
                    generateMetaActions = true;
                    actions = getAllActions(req, req.getPortletSettings());
                }
                if(actions == null)
                    actions = new Action[0];
                if(log.isLogging(111))
                {
                    log.text(111, "endPage", (new StringBuffer()).append("No. of actions for which markup will be generated: ").append(actions.length).toString());
                    if(generateMetaActions)
                        log.text(111, "endPage", "Broadcast and broadcast all action markup will be generated.");
                    if(log.isLogging(112))
                        log.text(111, "endPage", (new StringBuffer()).append("Actions for which markup will be generated: ").append(ActionImpl.toString(actions)).toString());
                }
                // With no actions and no broadcast flag, clientSupport is not called and this
                // portlet contributes an empty string.
                if(actions.length > 0 || generateMetaActions)
                    markup = clientSupport.generateActionMarkup(req, resp, actions);
                result.append(markup);
                // Only the outermost call reaches zero, so the footer is written once per page and
                // the shared page-request data is discarded only after every portlet is done.
                if(_pageCount == 0)
                {
                    if(log.isLogging(111))
                        log.text(111, "endPage", "Last endPage call. Issue generateFooter.");
                    result.append("\n").append(clientSupport.generateFooter(req, resp));
                    unsetPageConfig();
                    clearPageRequestData(req);
                }
            }
            catch(Exception ex)
            {
                log.message(100, "endPage", PropertyBrokerMessages.EXCEPTION_0, ex);
                throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_0, new Object[0], ex);
            }
            res = result.toString();
        }
        catch(Throwable ex)
        {
            throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_REGISTERING_ACTIONS_0, new Object[0], ex);
        }
        if(log.isLogging(111))
            log.exit(111, "endPage", res);
        return res;
    }

    /**
     * Sets the end-page phase value. endPage then overwrites it with the done value.
     */
    public void beginEndPage(PortletRequest req, PortletResponse resp)
    {
        if(log.isLogging(111))
            log.entry(111, "beginEndPage");
        req.setAttribute("pb-request-processing-phase", END_PAGE_PHASE);
        if(log.isLogging(111))
            log.exit(111, "beginEndPage");
    }

    /**
     * Reads key from the nls.pbruntime bundle through the page config. It falls back to returning
     * the key itself when no page config is set or the resource is missing. For example, outside
     * beginPage/endPage the call with c2a.send.to.all returns that string unchanged.
     */
    public String getNLSText(String key, Locale locale)
    {
        String nlsText = key;
        try
        {
            if(pageConfig != null)
                try
                {
                    nlsText = pageConfig.getContext().getText("nls.pbruntime", key, locale);
                }
                catch(MissingResourceException e)
                {
                    log.message(100, "getNLSText", PropertyBrokerMessages.MISSING_RESOURCE_EXCEPTION_1, new Object[] {
                        "nls.pbruntime"
                    }, e);
                }
            else
            if(log.isLogging(111))
                log.text(111, "getNLSText", "Page config is null");
        }
        catch(Throwable ex)
        {
            log.message(100, "getNLSText", PropertyBrokerMessages.EXCEPTION_0, ex);
        }
        return nlsText;
    }

    /**
     * Page-request data is shared by every portlet of the page request through reqSupport. Any
     * failure is logged and the result is null.
     */
    public Object getPageRequestData(PortletRequest req, String name)
    {
        if(log.isLogging(112))
            log.entry(112, "getPageRequestData", name);
        Object o = null;
        try
        {
            PropertyBrokerServicePageRequestData data = reqSupport.get(req);
            o = data.getAttribute(name);
        }
        catch(Throwable e)
        {
            log.message(100, "getPageRequestData", PropertyBrokerMessages.EXCEPTION_0, e);
        }
        if(log.isLogging(112))
            log.exit(112, "getPageRequestData", o);
        return o;
    }

    /**
     * Failures are logged and never reach the caller, so a failed store looks the same as a
     * successful one.
     */
    public void setPageRequestData(PortletRequest req, String name, Object value)
    {
        if(log.isLogging(112))
            log.entry(112, "setPageRequestData", new Object[] {
                name, value
            });
        try
        {
            PropertyBrokerServicePageRequestData data = reqSupport.get(req);
            data.setAttribute(name, value);
        }
        catch(Throwable e)
        {
            log.message(100, "setPageRequestData", PropertyBrokerMessages.EXCEPTION_0, e);
        }
        if(log.isLogging(112))
            log.exit(112, "setPageRequestData");
    }

    public void removePageRequestData(PortletRequest req, String name)
    {
        if(log.isLogging(111))
            log.entry(111, "removePageRequestData", new Object[] {
                name
            });
        try
        {
            PropertyBrokerServicePageRequestData data = reqSupport.get(req);
            data.removeAttribute(name);
        }
        catch(Throwable e)
        {
            log.message(100, "removePageRequestData", PropertyBrokerMessages.EXCEPTION_0, e);
        }
        if(log.isLogging(111))
            log.exit(111, "removePageRequestData");
    }

    /**
     * Removes every page-request attribute, including the cached portlet list, the queued events
     * and the counters. The last endPage calls it.
     */
    public void clearPageRequestData(PortletRequest req)
    {
        if(log.isLogging(112))
            log.entry(112, "clearPageRequestData");
        try
        {
            PropertyBrokerServicePageRequestData data = reqSupport.get(req);
            data.clearAttributes();
        }
        catch(Throwable e)
        {
            log.message(100, "clearPageRequestData", PropertyBrokerMessages.EXCEPTION_0, e);
        }
        if(log.isLogging(112))
            log.exit(112, "clearPageRequestData");
    }

    /**
     * Adds one to the session's reference counter and stores data under the resulting reference.
     * For example, a counter at 2 becomes 3 and the reference is pb-action-data-3. With no global
     * session it returns an empty string. Any failure, including a missing map when
     * createActionInvocationData has not run, is logged and null is returned.
     */
    public String setActionInvocationData(PortletRequest request, Object data)
    {
        if(log.isLogging(111))
            log.entry(111, "setActionInvocationData", data);
        String reference = null;
        try
        {
            Object globalSessionId = PortletUtils.getGlobalSessionId(request);
            if(globalSessionId == null)
            {
                log.message(101, "setActionInvocationData", PropertyBrokerMessages.SESSION_DOES_NOT_EXIST_0);
                if(log.isLogging(111))
                    log.exit(111, "setActionInvocationData");
                return "";
            }
            Map actionInvocationDataMap = null;
            globalSessionMapLock.request_write();
            try
            {
                actionInvocationDataMap = (Map)globalSessionToActionDataMap.get(globalSessionId);
                LongHolder longHolder = (LongHolder)actionInvocationDataMap.get("pb-action-data-ref-counter");
                long ref = longHolder.getValue() + 1L;
                longHolder.setValue(ref);
                // The holder is put back under the same key so the map entry points at the holder
                // used here. When tracing has replaced it with a round-tripped copy, the copy is
                // what gets stored.
                actionInvocationDataMap.put("pb-action-data-ref-counter", longHolder);
                reference = (new StringBuffer()).append("pb-action-data-").append((new Long(ref)).toString()).toString();
                if(log.isLogging(112))
                {
                    log.text(112, "setActionInvocationData", "Testing serializability of longHolder");
                    // At this trace level both objects go through a serialize-and-read-back test,
                    // and the returned objects replace the originals in what is stored.
                    longHolder = (LongHolder)SerializableUtils.serializableWriteReadTest(longHolder);
                    log.text(112, "setActionInvocationData", "Testing serializability of action invocation data");
                    data = SerializableUtils.serializableWriteReadTest(data);
                }
                actionInvocationDataMap.put(reference, data);
            }
            finally
            {
                globalSessionMapLock.release_write();
            }
            if(log.isLogging(111))
                log.exit(111, "setActionInvocationData", reference);
        }
        catch(Throwable e)
        {
            log.message(100, "setActionInvocationData", PropertyBrokerMessages.EXCEPTION_0, e);
        }
        return reference;
    }

    /**
     * Resolves a reference under the read lock. The entry is not removed, so it can be read
     * repeatedly until the first beginPage of a later request clears the map. An unknown reference
     * gives null, and a missing session map causes an exception that is logged, also giving null.
     */
    public Object getActionInvocationData(PortletRequest request, String reference)
    {
        if(log.isLogging(112))
            log.entry(112, "getActionInvocationData", reference);
        Object result = null;
        try
        {
            Map actionInvocationDataMap = null;
            Object globalSessionId = PortletUtils.getGlobalSessionId(request);
            globalSessionMapLock.request_read();
            try
            {
                actionInvocationDataMap = (Map)globalSessionToActionDataMap.get(globalSessionId);
                if(log.isLogging(111))
                    log.text(111, "getActionInvocationData", "Action invocation data map retrieved", new Object[] {
                        actionInvocationDataMap
                    });
                result = actionInvocationDataMap.get(reference);
            }
            finally
            {
                globalSessionMapLock.release_read();
            }
        }
        catch(Throwable e)
        {
            log.message(100, "getActionInvocationData", PropertyBrokerMessages.EXCEPTION_0, e);
        }
        if(log.isLogging(112))
            log.exit(112, "getActionInvocationData", result);
        return result;
    }

    /**
     * Copies the page's wires to its copy as wires of the given user (personal) or global ones:
     * source and target page become the copy, the portlet entities those the map gives.
     */
    public void cloneWiresForPage(HttpServletRequest request, Map entityMap, com.ibm.wps.puma.User user, com.ibm.portal.ObjectID page, com.ibm.portal.ObjectID copy, boolean personal)
        throws PropertyBrokerServiceException
    {
        // The user's wires are loaded for the original page with a null first argument, and each
        // is copied through the WireImpl copy constructor, so the loaded wires stay untouched.
        Wire wires[] = WireImpl.loadWires(null, user, page);
        Wire copies[] = new Wire[wires.length];
        for(int i = 0; i < wires.length; i++)
        {
            WireImpl wire = new WireImpl((WireImpl)wires[i]);
            wire.setSourcePageId(copy);
            // A wire whose target lies on another page keeps that target page. Only targets on the
            // copied page are moved to the copy.
            if(page.equals(wire.getTargetPageId()))
                wire.setTargetPageId(copy);
            // Portlet ids missing from the map are kept as they are, so the copy can still point
            // at an entity of the original page.
            if(entityMap.containsKey(wire.getSourcePortletId()))
                wire.setSourcePortletId((com.ibm.portal.ObjectID)entityMap.get(wire.getSourcePortletId()));
            if(entityMap.containsKey(wire.getTargetPortletId()))
                wire.setTargetPortletId((com.ibm.portal.ObjectID)entityMap.get(wire.getTargetPortletId()));
            copies[i] = wire;
        }
        // A page without wires makes no create call. A false result from the create call becomes
        // an exception with no cause. The global flag is the inverse of personal.
        if(copies.length > 0 && !WireImpl.createWires(null, user, copies, !personal))
            throw new PropertyBrokerServiceException(PropertyBrokerMessages.EXCEPTION_0, new Object[0]);
    }

    public int getMaxLoop()
    {
        return maxLoop;
    }

    public boolean getForceActionProcessing()
    {
        return forceActionProcessing;
    }

    /**
     * Keeps only the page portlets whose concrete id has a registered wrapper entry, in page
     * order. A null input gives an empty array.
     */
    private PortletHolder[] getWrapperedPortlets(PortletHolder portlets[])
    {
        if(log.isLogging(112))
            log.entry(112, "getWrapperedPortlets", (new StringBuffer()).append("No. of portlets:").append(portlets != null ? (new StringBuffer()).append("").append(portlets.length).toString() : "0").toString());
        if(portlets == null)
        {
            if(log.isLogging(112))
                log.exit(112, "getWrapperedPortlets", "No. of wrappers: 0");
            return new PortletHolder[0];
        }
        ArrayList wrapperAL = new ArrayList();
        for(int i = 0; i < portlets.length; i++)
        {
            ObjectID cpid = portlets[i].getCpid();
            boolean exists = false;
            // The lock is taken for each lookup, not for the whole loop, so registrations can
            // change between elements.
            wrapperMapLock.request_read();
            exists = wrapperCpidMap.containsKey(cpid);
            wrapperMapLock.release_read();
            if(exists)
                wrapperAL.add(portlets[i]);
        }

        PortletHolder wrappers[] = (PortletHolder[])wrapperAL.toArray(new PortletHolder[0]);
        if(log.isLogging(112))
            log.exit(112, "getWrapperedPortlets", (new StringBuffer()).append("No. of wrappers: ").append(wrappers.length).toString());
        return wrappers;
    }

    /**
     * Creates the session's data map with its counter at 0 only when none exists, so repeated
     * calls from login and beginEventPhase keep existing entries. Without a global session it does
     * nothing.
     */
    private void createActionInvocationData(PortletRequest request)
    {
        if(log.isLogging(112))
            log.entry(112, "createActionInvocationData", request);
        Object globalSessionId = PortletUtils.getGlobalSessionId(request);
        if(globalSessionId == null)
        {
            if(log.isLogging(112))
                log.exit(112, "createActionInvocationData");
            return;
        }
        Map actionInvocationDataMap = null;
        globalSessionMapLock.request_write();
        try
        {
            actionInvocationDataMap = (Map)globalSessionToActionDataMap.get(globalSessionId);
            if(actionInvocationDataMap == null)
            {
                if(log.isLogging(111))
                    log.text(111, "createActionInvocationData", (new StringBuffer()).append("Creating action invocation data map for session: ").append(globalSessionId).toString());
                actionInvocationDataMap = new HashMap();
                actionInvocationDataMap.put("pb-action-data-ref-counter", new LongHolder(0L));
                globalSessionToActionDataMap.put(globalSessionId, actionInvocationDataMap);
            }
        }
        finally
        {
            globalSessionMapLock.release_write();
        }
        if(log.isLogging(112))
            log.exit(112, "createActionInvocationData");
    }

    /**
     * Empties the session's map and restores the counter at 0, so references issued earlier no
     * longer resolve and numbering restarts at 1.
     */
    private void clearActionInvocationData(PortletRequest request)
    {
        if(log.isLogging(112))
            log.entry(112, "clearActionInvocationData", request);
        Object globalSessionId = PortletUtils.getGlobalSessionId(request);
        if(globalSessionId == null)
        {
            if(log.isLogging(112))
                log.exit(112, "clearActionInvocationData");
            return;
        }
        Map actionInvocationDataMap = null;
        globalSessionMapLock.request_write();
        try
        {
            actionInvocationDataMap = (Map)globalSessionToActionDataMap.get(globalSessionId);
            if(log.isLogging(112))
                log.text(112, "clearActionInvocationData", "Action invocation data map retrieved", new Object[] {
                    actionInvocationDataMap
                });
            actionInvocationDataMap.clear();
            actionInvocationDataMap.put("pb-action-data-ref-counter", new LongHolder(0L));
            if(log.isLogging(111))
                log.text(111, "clearActionInvocationData", "Cleared action invocation data map", new Object[] {
                    actionInvocationDataMap
                });
        }
        finally
        {
            globalSessionMapLock.release_write();
        }
        if(log.isLogging(112))
            log.exit(112, "clearActionInvocationData");
    }

    /**
     * Drops the session's stored invocation data (a wrapper's logout when it has no service).
     */
    public static void cleanoutSession(PortletSession session)
    {
        removeActionInvocationData(session);
    }

    /**
     * The id is taken from the portlet session rather than a request, and the whole per-session
     * map, counter included, is removed under the write lock.
     */
    private static void removeActionInvocationData(PortletSession portletSession)
    {
        if(log.isLogging(111))
            log.entry(111, "removeActionInvocationData", portletSession);
        Object globalSessionId = PortletUtils.getGlobalSessionId(portletSession);
        globalSessionMapLock.request_write();
        try
        {
            globalSessionToActionDataMap.remove(globalSessionId);
        }
        finally
        {
            globalSessionMapLock.release_write();
        }
        if(log.isLogging(111))
            log.exit(111, "removeActionInvocationData");
    }

    private void setPageConfig(PortletConfig config)
    {
        pageConfig = config;
    }

    private void unsetPageConfig()
    {
        pageConfig = null;
    }

    /**
     * Turns each action into one holder for every page portlet instance of its owning concrete
     * portlet. For example, an action owned by a concrete portlet placed twice on the page gives
     * two holders with different instance ids. Duplicate actions are removed first, null actions
     * are skipped, and the output follows page order. A null input gives an empty array.
     */
    public ActionHolder[] convertToActionHolders(PortletRequest request, Action actions[])
        throws PropertyBrokerServiceException
    {
        if(actions == null)
            return new ActionHolder[0];
        if(log.isLogging(111))
        {
            log.text(111, "convertToActionHolders", (new StringBuffer()).append("No. of input actions: ").append(actions.length).toString());
            if(log.isLogging(112))
                log.text(112, "convertToActionHolders", (new StringBuffer()).append("Input actions: ").append(ActionImpl.toString(actions)).toString());
        }
        // The page's portlet list is computed once per page request and cached in shared
        // page-request data for the other conversions.
        PortletHolder portletHs[] = (PortletHolder[])getPageRequestData(request, "portlets_on_page");
        if(portletHs == null)
        {
            portletHs = PortletUtils.getPortletsOnPage(request);
            setPageRequestData(request, "portlets_on_page", portletHs);
        }
        Object oa[] = PortletUtils.eliminateDuplicates(actions);
        // The array is rebuilt only when duplicates were actually removed. Otherwise the caller's
        // array is used unchanged.
        if(oa.length < actions.length)
        {
            Action _ta[] = new Action[oa.length];
            for(int i = 0; i < oa.length; i++)
                _ta[i] = (Action)oa[i];

            actions = _ta;
        }
        ArrayList actionHList = new ArrayList();
        for(int i = 0; i < portletHs.length; i++)
        {
            for(int j = 0; j < actions.length; j++)
            {
                if(actions[j] == null || !portletHs[i].getCpid().equals(actions[j].getOwnerId()))
                    continue;
                ActionHolder ah = new ActionHolder(portletHs[i].getCpid(), portletHs[i].getPiid(), actions[j]);
                actionHList.add(ah);
            }

        }

        ActionHolder retAHA[] = (ActionHolder[])actionHList.toArray(new ActionHolder[0]);
        if(log.isLogging(111))
        {
            log.text(111, "convertToActionHolders", (new StringBuffer()).append("No. of output action holders: ").append(retAHA.length).toString());
            if(log.isLogging(112))
                log.text(112, "convertToActionHolders", (new StringBuffer()).append("Output action holders: ").append(ActionHolder.toString(retAHA)).toString());
        }
        return retAHA;
    }

    /**
     * Keeps each holder whose instance equals some wire's target instance and whose action equals
     * that wire's target action, which is the setProperties action for wires without a target
     * parameter. A holder matched by several wires appears once. Output is ordered by wire first,
     * then by holder. Null input gives an empty array.
     */
    public ActionHolder[] filterWiredActions(PortletRequest request, ActionHolder actions[], Wire wires[])
        throws PropertyBrokerServiceException
    {
        if(actions == null || wires == null)
            return new ActionHolder[0];
        if(log.isLogging(111))
        {
            log.text(111, "filterWiredActions", (new StringBuffer()).append("No. of input action holders: ").append(actions.length).append(", No. of input wires: ").append(wires.length).toString());
            if(log.isLogging(112))
            {
                log.text(112, "filterWiredActions", (new StringBuffer()).append("Input action holders: ").append(ActionHolder.toString(actions)).toString());
                log.text(112, "filterWiredActions", (new StringBuffer()).append("Input wires: ").append(WireImpl.toString(wires)).toString());
            }
        }
        ArrayList filteredAL = new ArrayList();
        for(int i = 0; i < wires.length; i++)
        {
            for(int j = 0; j < actions.length; j++)
            {
                Action _waction = null;
                Action _haction = actions[j].getAction();
                ObjectID _wpiid = (ObjectID)wires[i].getTargetPortletId();
                ObjectID _hpiid = actions[j].getPiid();
                if(wires[i].getTargetParameter() != null)
                    _waction = wires[i].getTargetParameter().getAction();
                else
                    _waction = broker.getPPsetPropertiesAction(request, _wpiid);
                // Both the instance and the action must match. A holder for the right action on a
                // different instance of the same concrete portlet is dropped.
                if(_wpiid.equals(_hpiid) && _haction.equals(_waction))
                    filteredAL.add(actions[j]);
            }

        }

        ActionHolder filteredActions[] = (ActionHolder[])filteredAL.toArray(new ActionHolder[0]);
        Object oa[] = PortletUtils.eliminateDuplicates(filteredActions);
        if(oa.length < filteredActions.length)
        {
            ActionHolder _ta[] = new ActionHolder[oa.length];
            for(int i = 0; i < oa.length; i++)
                _ta[i] = (ActionHolder)oa[i];

            filteredActions = _ta;
        }
        if(log.isLogging(111))
        {
            log.text(111, "filterWiredActions", (new StringBuffer()).append("No. of output action holders: ").append(filteredActions.length).toString());
            if(log.isLogging(112))
                log.text(112, "filterWiredActions", (new StringBuffer()).append("Output action holders: ").append(ActionHolder.toString(filteredActions)).toString());
        }
        return filteredActions;
    }

    /**
     * Drops holders located on the requesting portlet instance and removes duplicates from the
     * rest. For example, holders on instances P1, P2 and P1 requested from P1 leave only the P2
     * holder.
     */
    public ActionHolder[] filterSelfActions(PortletRequest request, ActionHolder actions[])
        throws PropertyBrokerServiceException
    {
        if(actions == null)
            return new ActionHolder[0];
        if(log.isLogging(111))
        {
            log.text(111, "filterSelfActions", (new StringBuffer()).append("No. of input action holders: ").append(actions.length).toString());
            if(log.isLogging(112))
                log.text(112, "filterSelfActions", (new StringBuffer()).append("Input action holders: ").append(ActionHolder.toString(actions)).toString());
        }
        ArrayList filteredAL = new ArrayList();
        for(int j = 0; j < actions.length; j++)
        {
            actions[j].getAction();
            ObjectID _rpiid = PortletUtils.getPiid(request);
            ObjectID _hpiid = actions[j].getPiid();
            if(!_rpiid.equals(_hpiid))
                filteredAL.add(actions[j]);
        }

        ActionHolder filteredActions[] = (ActionHolder[])filteredAL.toArray(new ActionHolder[0]);
        Object oa[] = PortletUtils.eliminateDuplicates(filteredActions);
        if(oa.length < filteredActions.length)
        {
            ActionHolder _ta[] = new ActionHolder[oa.length];
            for(int i = 0; i < oa.length; i++)
                _ta[i] = (ActionHolder)oa[i];

            filteredActions = _ta;
        }
        if(log.isLogging(111))
        {
            log.text(111, "filterSelfActions", (new StringBuffer()).append("No. of output action holders: ").append(filteredActions.length).toString());
            if(log.isLogging(112))
                log.text(112, "filterSelfActions", (new StringBuffer()).append("Output action holders: ").append(ActionHolder.toString(filteredActions)).toString());
        }
        return filteredActions;
    }

    /**
     * Returns false as soon as one wire's target portlet is active, and true for a null or empty
     * array. Type 0 wires are checked by the owner of the target parameter's action, type 1 wires
     * by the owner of the target property. Wires of any other type never count as active.
     */
    private boolean noWiresActive(Wire wires[])
    {
        if(wires == null || wires.length == 0)
        {
            if(log.isLogging(112))
                log.text(112, "noWiresActive", "Empty wire array, returning true");
            return true;
        }
        boolean noWiresActive = true;
        for(int i = 0; i < wires.length; i++)
        {
            wires[i].getSourceProperty();
            if(wires[i].getWireType() == 0)
            {
                Parameter targetParameter = wires[i].getTargetParameter();
                Action action = targetParameter.getAction();
                ObjectID cpid = (ObjectID)action.getOwnerId();
                if(PortletUtils.isPortletActive(cpid))
                {
                    if(log.isLogging(112))
                        log.text(112, "noWiresActive", "At least one (p2a) wire active, returning false");
                    return false;
                }
                continue;
            }
            if(wires[i].getWireType() == 1)
            {
                Property targetProperty = wires[i].getTargetProperty();
                ObjectID cpid = (ObjectID)targetProperty.getOwnerId();
                if(PortletUtils.isPortletActive(cpid))
                {
                    if(log.isLogging(112))
                        log.text(112, "noWiresActive", "At least one (p2p) wire active, returning false");
                    return false;
                }
            }
        }

        if(log.isLogging(112))
            log.text(112, "noWiresActive", "No wire active, returning true");
        return true;
    }

    private boolean isEventPhase(PortletRequest request)
    {
        boolean isEP = true;
        String s_state = (String)request.getAttribute("pb-request-processing-phase");
        if(s_state != null && !s_state.startsWith("eventPhase-"))
            isEP = false;
        if(log.isLogging(112))
            log.text(112, "isEventPhase", (new StringBuffer()).append("").append(isEP).toString());
        return isEP;
    }

    /**
     * True only when the phase value carries the render prefix. A missing attribute counts as not
     * rendering, so changedProperties accepts calls made before any phase is set.
     */
    private boolean isRenderPhase(PortletRequest request)
    {
        boolean isRP = false;
        String s_state = (String)request.getAttribute("pb-request-processing-phase");
        if(s_state != null && s_state.startsWith("renderPhase-"))
            isRP = true;
        if(log.isLogging(112))
            log.text(112, "isRenderPhase", (new StringBuffer()).append("").append(isRP).toString());
        return isRP;
    }

    /**
     * Requires an exact match with the begin-event value. The action phase set by
     * endBeginEventPhase does not match, so events raised after it are dispatched immediately.
     */
    private boolean isBeginEventPhase(PortletRequest request)
    {
        boolean isBEP = false;
        String s_state = (String)request.getAttribute("pb-request-processing-phase");
        if(s_state != null && s_state.equals("eventPhase-beginEvent"))
            isBEP = true;
        if(log.isLogging(112))
            log.text(112, "isBeginEventPhase", (new StringBuffer()).append("").append(isBEP).toString());
        return isBEP;
    }

    /**
     * True only when setThinWrapperMode has stored a true Boolean in this request.
     */
    private boolean isThinWrapper(PortletRequest request)
    {
        boolean isTW = false;
        Boolean _isTW = (Boolean)request.getAttribute("pb-is-thin-wrapper");
        if(_isTW != null)
            isTW = _isTW.booleanValue();
        if(log.isLogging(112))
            log.text(112, "isThinWrapper", (new StringBuffer()).append("").append(isTW).toString());
        return isTW;
    }

    /**
     * Each phase value joins one of the two prefixes with a suffix. For example, VIEW_PHASE is
     * renderPhase-view and ACTION_PHASE is eventPhase-action.
     */
    static 
    {
        BEGIN_EVENT_PHASE = (new StringBuffer()).append("eventPhase-").append("beginEvent").toString();
        ACTION_PHASE = (new StringBuffer()).append("eventPhase-").append("action").toString();
        END_EVENT_PHASE = (new StringBuffer()).append("renderPhase-").append("endEvent").toString();
        BEGIN_PAGE_PHASE = (new StringBuffer()).append("renderPhase-").append("beginPage").toString();
        VIEW_PHASE = (new StringBuffer()).append("renderPhase-").append("view").toString();
        END_PAGE_PHASE = (new StringBuffer()).append("renderPhase-").append("endPage").toString();
        DONE_PHASE = (new StringBuffer()).append("renderPhase-").append("done").toString();
    }

    /**
     * A queued event: the message type to dispatch and the reference of its stored data. It is an
     * inner class, so each event also keeps a link to the service instance.
     */
    private class ChangedPropertiesEvent
    {

        private String getDataRef()
        {
            return dataRef;
        }

        private String getMessageType()
        {
            return messageType;
        }

        String dataRef;
        String messageType;

        private ChangedPropertiesEvent(String messageType, String dataRef)
        {
            this.dataRef = null;
            this.messageType = null;
            this.dataRef = dataRef;
            this.messageType = messageType;
        }
    }

    /**
     * What a wrapper registered for its concrete portlet. dispatchMessage reads the wrapper,
     * config and both listeners from it, while the settings and application portlet are held here
     * with getters.
     */
    private class PortletInformationHolder
    {

        private PortletSettings getSettings()
        {
            return settings;
        }

        private PortletConfig getConfig()
        {
            return config;
        }

        private Portlet getWrapper()
        {
            return wrapper;
        }

        private ActionListener getActionListener()
        {
            return al;
        }

        private PropertyListener getPropertyListener()
        {
            return pl;
        }

        private Portlet getAppPortlet()
        {
            return app;
        }

        private PortletSettings settings;
        private PortletConfig config;
        private Portlet wrapper;
        private ActionListener al;
        private PropertyListener pl;
        private Portlet app;

        private PortletInformationHolder(PortletSettings settings, PortletConfig config, Portlet wrapper, ActionListener al, PropertyListener pl, Portlet app)
        {
            this.settings = null;
            this.config = null;
            this.wrapper = null;
            this.al = null;
            this.pl = null;
            this.app = null;
            this.settings = settings;
            this.config = config;
            this.wrapper = wrapper;
            this.al = al;
            this.pl = pl;
            this.app = app;
        }
    }

}
