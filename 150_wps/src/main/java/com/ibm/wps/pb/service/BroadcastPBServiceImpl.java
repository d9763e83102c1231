package com.ibm.wps.pb.service;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.portlet.PropertyListener;
import com.ibm.wps.pb.property.PropertyValue;
import com.ibm.wps.pb.utils.portlet.PortletUtils;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.propertybroker.common.broadcast.BroadcastConstants;
import com.ibm.wps.propertybroker.common.broadcast.BroadcastDetails;
import com.ibm.wps.propertybroker.common.broadcast.BroadcastSupportImpl;
import com.ibm.wps.propertybroker.common.property.PropertyConversionUtils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.service.spi.PortletServiceProvider;

/**
 *  Property broker service implementation that delivers pending
 *  broadcasts to portlets during the event phase.
 */
public final class BroadcastPBServiceImpl extends PropertyBrokerServiceImpl
	implements PropertyBrokerServiceInternal, PropertyBrokerContextPassingService, PortletServiceProvider
{
	/** the copyright statement */
    private static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM, " + 
        "5724-E76, 5724-E77, and 5655-M44, " +
		"(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. " + 
        "US Government Users Restricted Rights - Use, duplication or " + 
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	
	/** the logger associated with this class */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(BroadcastPBServiceImpl.class);
	
	
	// constants of all method names
	private static final String MTHbep = "beginEventPhase";
	private static final String MTHdbc = "deliverBroadcast";
	private static final String MTHsbd = "setupForBroadcastDelivery";
	
 	

	//--------------------------------------------------------------------------
	// Methods of class PropertyBrokerServiceImpl
	//--------------------------------------------------------------------------
	
	/**
	 *  Begins the event phase and, in the begin-event phase, delivers
	 *  a pending broadcast to the portlet.
	 * 
	 *  @param preq Current portlet request
	 */
	public final void beginEventPhase(PortletRequest preq)
	{
		// The superclass runs its own begin-event handling first, for every phase. The broadcast
		// step below is added on top of it.
		super.beginEventPhase(preq);
		// Only the begin-event sub-phase delivers a broadcast. Any other value of the phase
		// attribute, including null, returns without broadcast handling.
		if (!"eventPhase-beginEvent".equals(preq.getAttribute("pb-request-processing-phase")))
		{
			return;
		} 
		deliverBroadcast(preq);
	}
	
	
	//--------------------------------------------------------------------------
	// Private Methods of class BroadcastPBServiceImpl
	//--------------------------------------------------------------------------
	/**
	 *  Delivers the broadcast to the portlet.
	 *  The broadcast is taken from the request or, if not yet there, fetched
	 *  for the current page and cached in the request. It is delivered only
	 *  if the portlet setting "&lt;preference prefix&gt;.enable" is true.
	 * 
	 *  @param preq The current portlet request.
	 */
	@SuppressWarnings("unchecked")
    private final void deliverBroadcast(PortletRequest preq)
	{
		if (LOGGER.isLogging(112))
		{
			LOGGER.entry(112, MTHdbc, preq);
		}
		
		HttpServletRequest sreq = PortletUtils.getHttpServletRequest(preq);
				
		// The broadcast is cached in the request because fetchBroadcasts removes it from the
		// session. Without the cache, only the first portlet handled in this request would see it.
		BroadcastDetails bcd = (BroadcastDetails)sreq.getAttribute(BroadcastConstants.ATTR_BROADCAST_DETAILS);
		if (bcd == null)
		{
			ObjectID page = PortletUtils.getPageIdHttp(sreq);
			BroadcastDetails [] bcda = BroadcastSupportImpl.getSingleton().fetchBroadcasts(sreq, page);
			if (bcda != null && bcda.length > 0)
			{
				// Only the first fetched broadcast is used, and any further entries are ignored.
				bcd = bcda[0];
				sreq.setAttribute(BroadcastConstants.ATTR_BROADCAST_DETAILS, bcd);
			}
		}

		if (bcd == null)
		{
			if (LOGGER.isLogging(112))
			{
				LOGGER.text(112, MTHdbc, "no broadcast");
			}
			if (LOGGER.isLogging(112))
			{
				LOGGER.exit(112, MTHdbc);
			}
			return;
		}
		
		// For example, the prefix "news" gives the setting name "news.enable".
		String prefname = bcd.getPreferencePrefix() + ".enable";
		String prefvalue = preq.getPortletSettings().getAttribute(prefname);
		if (LOGGER.isLogging(111))
		{
			LOGGER.text(111, MTHdbc, prefname + " = " + prefvalue);
		}
		// Boolean.valueOf is true only for "true" in any letter case. A missing setting (null) or
		// any other text skips delivery.
		if (!Boolean.valueOf(prefvalue).booleanValue())
		{
			if (LOGGER.isLogging(112))
			{
				LOGGER.exit(112, MTHdbc);
			}
			return;
		}
		

		if (LOGGER.isLogging(111))
		{
			LOGGER.text(111, MTHdbc, "portlet interested in " + bcd);
		}
		
		// ok, the portlet is interested - setup its request for delivery of
		// broadcast properties
		
		PropertyValue [] legacyprops = setupForBroadcastDelivery(preq, bcd);
		
		
		// if we have a proper way of delivery the broadcast, do so
		
		PropertyListener pl = getPropertyListener(preq);
		// The request attributes set above stay in place even when the portlet is not a listener,
		// so such a portlet can still read the values from the request.
		if (pl != null)
        {
            if (LOGGER.isLogging(111))
            {
                LOGGER.text(111, MTHdbc, "delivering " + legacyprops.length + " properties to portlet");
            }
            pl.setProperties(preq, legacyprops);
        }
		else
		{
			if (LOGGER.isLogging(111))
			{
				LOGGER.text(111, MTHdbc, "portlet not a listener");
			}
		}
		
		if (LOGGER.isLogging(112))
		{
			LOGGER.exit(112, MTHdbc);
		}

	}
	
	
	/**
	 *  Converts the broadcast property values for the current portlet entity
	 *  to legacy values and publishes them as request attributes.
	 * 
	 *  @param preq The current portlet request.
	 *  @param bcd The broadcast details.
	 *  @return Legacy property values (subset).
	 */
	private final
	PropertyValue []
	setupForBroadcastDelivery(PortletRequest preq, BroadcastDetails bcd)
	{
		// The portlet entity ID is passed to the broadcast so that it can personalize its values
		// per entity.
		PortletWindow window = com.ibm.wps.pe.pc.legacy.core.PortletUtils.getInternalRequest(preq).getPortletWindow();
		ObjectID entity = PortletUtils.getPortletEntityId(window);
		com.ibm.portal.propertybroker.property.PropertyValue [] props = bcd.getPropertyValues(entity);
		
		// A null value array is treated as empty. Both request attributes are then still set,
		// holding empty maps.
		final int size = props != null ? props.length : 0;
		PropertyValue [] legacyprops = new PropertyValue[size];
        // Linked maps keep the broadcast's property order. If two properties share a name, the
        // later one wins in the maps, while both stay in the returned array.
        Map prps = new LinkedHashMap(size);  // property objects
        Map vals = new LinkedHashMap(size);  // property names and values
		int converted = 0;
		for (int i = 0; i < size; i++)
		{
			// Null entries are skipped, so converted counts only non-null values and is also the
			// index of the next free slot.
			if (props[i] == null) continue;
			
			legacyprops[converted] = PropertyConversionUtils.convertToLegacyPropertyValue(props[i]);
			String name = legacyprops[converted].getProperty().getName();
			prps.put(name, legacyprops[converted]);
			vals.put(name, legacyprops[converted].getValue());
			converted++;
		}

		// For example, 3 values with one null give converted = 2, so a 2-element array replaces
		// the 3-element one with its trailing empty slot.
		if (converted < size)
		{
			// drop the slots left empty by null values
			PropertyValue [] lps = new PropertyValue[converted];
			System.arraycopy(legacyprops, 0, lps, 0, converted);
			legacyprops = lps;
		}

		// The attributes are named "<attribute prefix>.objects" and "<attribute prefix>.values",
		// and the maps are read-only views.
		preq.setAttribute(bcd.getAttributePrefix() + ".objects", Collections.unmodifiableMap(prps));
		preq.setAttribute(bcd.getAttributePrefix() + ".values", Collections.unmodifiableMap(vals));
		
		return legacyprops;
	}

}
