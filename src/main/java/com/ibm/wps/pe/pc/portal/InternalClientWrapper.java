/*
 * Adapts a portlet Client to the CC/PP Profile interface by copying five of its properties into
 * named literal attributes when constructed. Name lookups and the attribute set read only that
 * map. Component and description lookups are not supported and throw.
 */
package com.ibm.wps.pe.pc.portal;

import com.ibm.wps.engine.ccpp.ClientProfileConstants;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.ccpp.Attribute;
import javax.ccpp.Component;
import javax.ccpp.LiteralAttribute;
import javax.ccpp.Profile;
import javax.ccpp.ProfileDescription;

import org.apache.jetspeed.portlet.Client;

class InternalClientWrapper implements Profile, ClientProfileConstants
{
	private static final String       COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Maps each attribute name to its AttributeImpl; it is filled only by the constructor.
	 */
	private Map                       attributes;

	InternalClientWrapper(Client client)
	{
		this.attributes = new HashMap(5);

		// Each client getter is called once here, so the profile keeps the values read at
		// construction time.
		addAttribute("Vendor", client.getManufacturer());
		addAttribute("BrowserName", client.getModel());
		addAttribute("BrowserVersion", client.getVersion());
		addAttribute("MarkupName", client.getMarkupName());
		addAttribute("CcppAccept", client.getMimeType());
	}

	private void addAttribute(String name, String value)
	{
		// A repeated name replaces the earlier entry, and a null value is stored as given.
		attributes.put(name, new AttributeImpl(name, value));
	}

	public Attribute getAttribute(String name)
	{
		return (Attribute)attributes.get(name);
	}

	public Set getAttributes()
	{
		// Returns a new set on each call, so changes a caller makes to it do not touch the map.
		return new HashSet(attributes.values());
	}

	/**
	 * The value field comes from LiteralAttribute; only the name is kept here.
	 */
	private static final class AttributeImpl extends LiteralAttribute
	{
		private final String name;

		public AttributeImpl(String name, String value)
		{
			this.name = name;
			this.value = value;
		}

		public String getName()
		{
			return name;
		}
	}

	/**
	 * Component lookups, the component set and the description all throw, so callers can use only
	 * the flat attributes.
	 */
	public Component getComponent(String name)
	{
		throw new UnsupportedOperationException();
	}

	public Set getComponents()
	{
		throw new UnsupportedOperationException();
	}

	public ProfileDescription getDescription()
	{
		throw new UnsupportedOperationException();
	}
}
