/*
 * Wraps a wire object as a node of the portal layout tree, with a static factory that reads the
 * composition node type code from the wire object's data map and builds a container or a control
 * node. Both kinds expose their metrics by wrapping the node's metrics map in
 * ClientCompositionMetrics. Control nodes also answer portlet questions: three identifier getters
 * wrap wire identifiers in ObjectIdentifier. The preference queries share one list of
 * PortletPreferenceBean entries, fetched on first use and kept afterwards.
 */
package com.ibm.wps.scripting.model;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.CompositionMetrics;
import com.ibm.portal.content.LayoutContainer;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutMetrics;
import com.ibm.portal.content.LayoutNode;
import com.ibm.wps.scripting.modelx.PortletInstanceData;
import com.ibm.wps.scripting.shell.TraceHelper;
import com.ibm.wps.scripting.wire.ObjectIDWrapper;
import com.ibm.wps.scripting.wire.PortletPreferenceBean;
import com.ibm.wps.scripting.wire.WireObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class ClientLayoutNode extends ClientNode implements LayoutNode {

	public static final String COPYRIGHT= "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	private ClientLayoutNode(WireObject wo) {
		super(wo);
	}

	/** internal node factory method; type 1 is a container, type 2 a control. */
	static final ClientLayoutNode createNode(WireObject wo)
		throws IllegalArgumentException {
		// The type entry must be present. Any code other than the two handled ones throws
		// IllegalArgumentException with the code in its message.
		Integer cnt= (Integer)wo.getDataMap().get("CompositionNode.getCompositionNodeType()");
		ClientLayoutNode node= null;
		switch (cnt.intValue()) {
		case 2:
			node= new ClientControlLayoutNode(wo);
			break;
		case 1:
			node= new ClientContainerLayoutNode(wo);
			break;
		default:
			throw new IllegalArgumentException(TraceHelper.format("model.XBCmpT.fmt", new Object[]{cnt}, "unknown composition node type {0,number,integer}"));
		}

		return node;
	}

	/**
	 * return the metrics for the node in the tree.
	 */
	public CompositionMetrics getMetrics() {
		// The stored metrics must be a HashMap, not just any Map. A new ClientCompositionMetrics
		// is built on each call, and its constructor writes the ORIENTATION entry into this same
		// map.
		Map metrics= (HashMap)lookupData("CompositionNode.getMetrics()");
		return new ClientCompositionMetrics(metrics);
	}
	
	public LayoutMetrics getLayoutMetrics() {
		// Uses the same source and wrapper as getMetrics; one object type serves both metrics
		// interfaces.
		Map metrics= (HashMap)lookupData("CompositionNode.getMetrics()");
		return new ClientCompositionMetrics(metrics);
	}

	static class ClientContainerLayoutNode extends ClientLayoutNode implements LayoutContainer {
		ClientContainerLayoutNode(WireObject wo) {
			super(wo);
		}
	}

	static class ClientControlLayoutNode extends ClientLayoutNode implements LayoutControl, PortletHolder, PortletInstanceData {
		// looked up lazily on first use
		private List iPortletPreferences= null;

		ClientControlLayoutNode(WireObject wo) {
			super(wo);
		}


		/** @see PortletHolder#getPortletEntityID() */
		public final ObjectID getPortletEntityID() {
			ObjectIDWrapper oiw= (ObjectIDWrapper)lookupData("Control.getPortletHolder().getPortletInstanceID()");
			// A missing wire identifier gives null rather than an ObjectIdentifier; the two
			// getters below behave the same way.
			return (oiw != null)?(new ObjectIdentifier(oiw)):(null);
		}

		/** @see PortletHolder#getPortletDefinitionID() */
		public final ObjectID getPortletDefinitionID() {
			ObjectIDWrapper oiw= (ObjectIDWrapper)lookupData("Control.getPortletHolder().getPortletDescriptorID()");
			return (oiw != null)?(new ObjectIdentifier(oiw)):(null);
		}

		/** @see PortletHolder#getPageObjectID() */
		public final ObjectID getPageObjectID() {
			ObjectIDWrapper oiw= (ObjectIDWrapper)lookupData("Control.getPageOID()");
			return (oiw != null)?(new ObjectIdentifier(oiw)):(null);
		}

		public final List getPreferences(String aKey) {
			List list= null;
			Iterator iter= getPortletPrefs().iterator();
			// The linear scan stops at the first bean whose key matches, so with duplicate keys
			// the earliest one wins. aKey must not be null, because equals is called on it.
			while (iter.hasNext() && list == null) {
				PortletPreferenceBean elem= (PortletPreferenceBean)iter.next();
				if (aKey.equals(elem.getKey()))
					list= elem.getValues();
			}
			// No matching bean gives an empty list, never null.
			if (list == null)
				list= Collections.EMPTY_LIST;
			return list;
		}

		/** unknown preferences are reported as read-only. */
		public final boolean isPreferenceReadOnly(String aKey) {
			boolean rval= true;
			Iterator iter= getPortletPrefs().iterator();
			while (iter.hasNext()) {
				PortletPreferenceBean elem= (PortletPreferenceBean)iter.next();
				// The break keeps the first matching bean's read-only flag when keys repeat, the
				// same choice getPreferences makes.
				if (aKey.equals(elem.getKey())) {
					rval= elem.getReadOnly();
					break;
				}
			}

			return rval;
		}

		public Collection getPreferenceNames() {
			// Keys are listed in stored order, and duplicates are kept because the result is a
			// list.
			Collection names= new ArrayList(10);
			Iterator iter= getPortletPrefs().iterator();
			while (iter.hasNext())
				names.add(((PortletPreferenceBean)iter.next()).getKey());
			return names;
		}

		/**
		 * @return List of PortletPreferenceBeans Serializable
		 */
		private final List getPortletPrefs() {
			if (iPortletPreferences == null) {
				// A null lookup is replaced by the empty list, so the field is non-null after the
				// first call and later calls skip the lookup.
				iPortletPreferences= (List)lookupData("Control.getPortletPreferences()");
				if (iPortletPreferences == null) {
					iPortletPreferences= Collections.EMPTY_LIST;
				}
			}
			return iPortletPreferences;
		}
	}
}
