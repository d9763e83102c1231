/*
 * Turns a portal layout model and its nodes into wire objects for the scripting client.
 * wireLayoutModel resolves the model from the first ID in the model wrapper and records the theme,
 * the model flags and the allowed portlets. It then sets the root and hands node walking to
 * DeputyMarshall, whose collected results go into the caller's set. wireLayoutNode fills one
 * WireObject per node from the private helpers below. Every model query passes the same null
 * runtime context.
 */
package com.ibm.wps.scripting.server;

import com.ibm.portal.Localized;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.CompositionMetrics;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.content.Orientation;
import com.ibm.portal.content.runtime.RuntimeAdminLayoutModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.wps.composition.elements.Control;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.internal.PortletDescriptorInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.LocaleHelper;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.WebApplicationDefinition;
import com.ibm.wps.scripting.modelx.LayoutNodeType;
import com.ibm.wps.scripting.util.model.Denominator;
import com.ibm.wps.scripting.util.model.Flags;
import com.ibm.wps.scripting.wire.ModelIDWrapper;
import com.ibm.wps.scripting.wire.ObjectIDWrapper;
import com.ibm.wps.scripting.wire.PortletPreferenceBean;
import com.ibm.wps.scripting.wire.WireModel;
import com.ibm.wps.scripting.wire.WireObject;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.util.DataBackendException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

final class LayoutModelMarshall
{

	// public
	public final static String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	//impl
	private static final RuntimeContext ctx = null;


	//logger
	private static final Logger log = LogManager.getLogManager().getLogger(LayoutModelMarshall.class);


	//data
	private static PortletDescriptorInternalHome iPortletDescriptorHome = null;

	//operations
	protected static PortletDescriptorInternalHome getPortletDescriptorHome() throws DataBackendException {

		// The descriptor home is looked up on the first call only, and the cached reference is
		// returned after that.
		if (iPortletDescriptorHome == null) {

			iPortletDescriptorHome = (PortletDescriptorInternalHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class, null);
		}

		return iPortletDescriptorHome;
	}

	/** The portlet instance that a control shows (a control holds its instance's ID), or null. */
	private static PortletInstance getPortletInstance(Control control) throws DataBackendException {

		// A control with no instance ID yields null without any datastore lookup.
		ObjectID id = control.getPortletInstanceObjectID();
		return id == null ? null : (PortletInstance) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class, null).find(id);
	}

	/** Whether the portlet's web application is a standard one; an unknown portlet is not. */
	private static boolean isStandard(PortletInstance instance) {

		// A descriptor unknown to the registry gives a null definition, which counts as not
		// standard.
		PortletDefinition pd = PortletRegistry.getInstance().getPortletDefinition(instance.getPortletDescriptorObjectID());
		return pd != null && ((WebApplicationDefinition) pd.getPortletApplicationDefinition().getWebApplicationDefinition()).isStandard();
	}

	private LayoutModelMarshall() {

		//dummy constructor
	}

	public final static WireModel wireLayoutModel(WPScriptSession session, ModelIDWrapper miw, Collection nodes, Set collectSet) throws Exception {

		WireModel wm = new WireModel(miw);

		// The layout model's context is read from the first object ID in the model wrapper.
		ObjectID contextID = ServerMarshall.readObjectID(miw.getOID(0));

		RuntimeAdminLayoutModel model = Butler.getLayoutModel(session, contextID);

		// The theme is written only when the model has one, so clients must treat a missing key as
		// no theme.
		if (null != model.getTheme(ctx)) {

			wm.addData("ThemeProvider.getTheme()", ServerMarshall.wireIdOf(model.getTheme(ctx)));
		}

		//LayoutModel flag
		wireLayoutModelFlags(model, wm);

		//allowed portlets
		wireAllowedPortlets(model, wm);

		//layout nodes
		Object root = model.getRoot(ctx);

		if (root != null) {

			//root
			wm.setRoot(ServerMarshall.wireIdOf(root));

			// The wire IDs are converted to portal ObjectIDs before node walking; null is passed
			// on unchanged.
			if (nodes != null) {

				nodes = ServerMarshall.readObjectID(nodes);
			}

			// The caller's collectSet is mutated here and only when a root exists, so it must be a
			// non-null, modifiable set.
			collectSet.addAll(DeputyMarshall.wireLayoutModel(model, wm, nodes));
		}

		return wm;
	}

	/**
	 * Builds the wire form of one node. The type is wired first, so an unknown node type throws
	 * before any other data is added. wireCommonName runs last and reads the unique name from the
	 * wrapper that was set when the WireObject was built.
	 */
	public final static WireObject wireLayoutNode(RuntimeAdminLayoutModel layoutModel, WireModel wm, LayoutNode node) throws Exception {

		//object id & type & render aspects
		ObjectIDWrapper oidWrapper = ServerMarshall.wireIdOf(node);

		WireObject wo = new WireObject(oidWrapper);

		//CompositionNode
		wireLayoutNodeType(wo, node);

		//RenderAspect
		wireRenderAspects(wo, node);

		//LayoutNode
		wireLayoutNodeFlags(wo, layoutModel, node);

		//CompositionNode
		wireCompositionMetrics(wo, node);

		//PortletHolder
		wireControlPortlet(layoutModel.getObjectID(), wo, node);

		//Common naming
		wireCommonName(wo, node);

		return wo;
	}

	/**
	 * The model bits 1, 2, 4, 128 and 256 do not overlap the node bits 8 to 64, 512 and 1024, so
	 * the two flag sets share one bit space.
	 */
	private final static void wireLayoutModelFlags(RuntimeAdminLayoutModel layoutModel, WireModel wm) throws Exception {

		//LayoutModel default flag
		Flags flags = new Flags();
		flags.setFlag(1, layoutModel.isActive(ctx));
		flags.setFlag(2, layoutModel.isBookmarkable(ctx));
		flags.setFlag(4, layoutModel.isShareable(ctx));
		flags.setFlag(128, layoutModel.isAllPortletsAllowed(ctx));
		flags.setFlag(256, layoutModel.getAllPortletsAllowedFlag(ctx));
		// The combined flags are stored as the integer that Flags.hashCode returns.
		wm.addData("LayoutModel.commonFlags", new Integer(flags.hashCode()));
	}

	/**
	 * Writes the directly allowed portlets under one key, and under the other key only the
	 * portlets allowed beyond those. For example, direct {A,B} and all {A,B,C} give {A,B} and {C}.
	 */
	private final static void wireAllowedPortlets(RuntimeAdminLayoutModel layoutModel, WireModel wm) throws Exception {

		Iterator it;
		Set portlets = null;
		Set allPortlets = null;
		Set diff = null;

		//direct
		it = layoutModel.getAllowedPortlets(ctx).iterator();

		if (it != null) {

			portlets = new HashSet();

			while (it.hasNext()) {

				portlets.add(ServerMarshall.wireIdOf(it.next()));
			}
		}

		//all
		it = layoutModel.getAllAllowedPortlets(ctx).iterator();

		if (it != null) {

			allPortlets = new HashSet();

			while (it.hasNext()) {

				allPortlets.add(ServerMarshall.wireIdOf(it.next()));
			}

			//substract
			diff = getAdded(portlets, allPortlets);
		}

		//add the finals
		if (portlets != null) {

			wm.addData("LayoutModel.getAllowedPortlets()", (Serializable) portlets);
		}

		if (diff != null) {

			wm.addData("LayoutModel.getAllAllowedPortlets()", (Serializable) diff);
		}
	}

	private static void wireRenderAspects(WireObject wo, LayoutNode node) throws Exception {

		//template 
		wo.addData("RenderAspect.getTemplateName()", node.getTemplateName());

		//skin 
		if (null != node.getSkin()) {

			wo.addData("RenderAspect.getSkin()", ServerMarshall.wireIdOf(node.getSkin()));
		}
	}

	private final static void wireLayoutNodeFlags(WireObject wo, RuntimeAdminLayoutModel layoutModel, LayoutNode node) throws Exception {

		//Composition node, default flag
		Flags flags = new Flags();
		// The node bits 8, 16, 32, 64, 512 and 1024 stay clear of the model-level bits.
		flags.setFlag(8, layoutModel.isModifiable(ctx, node));
		flags.setFlag(16, layoutModel.getModifiableFlag(ctx, node));
		flags.setFlag(32, layoutModel.isDeletable(ctx, node));
		flags.setFlag(64, layoutModel.getDeletableFlag(ctx, node));
		flags.setFlag(512, layoutModel.hasContainerChild(ctx, node));
		flags.setFlag(1024, layoutModel.hasControlChild(ctx, node));
		wo.addData("LayoutModel.nodeFlags", new Integer(flags.hashCode()));
	}

	private final static void wireCompositionMetrics(WireObject wo, LayoutNode node) throws Exception {

		//Composition metrics as a whole
		HashMap metrics = new HashMap();

		CompositionMetrics compositionMetrics = node.getMetrics();

		if (compositionMetrics != null) {

			Orientation orientation = (Orientation) compositionMetrics.getValue("ORIENTATION");

			if (orientation != null) {

				// The orientation is sent as its toString text, under a key of its own.
				metrics.put("ScriptOrientation", orientation.toString());
			}

			//others
			metrics.put("WIDTH", compositionMetrics.getValue("WIDTH"));
			metrics.put("HEIGHT", compositionMetrics.getValue("HEIGHT"));
		}

		//bundle
		wo.addData("CompositionNode.getMetrics()", metrics);
	}

	/**
	 * Only Control nodes are handled. The page OID is added even when the control holds no portlet
	 * instance.
	 */
	private final static void wireControlPortlet(ObjectID aLayoutModelOid, WireObject wo, LayoutNode node) throws Exception {

		//control
		if (node instanceof Control) {

			PortletInstance portletInstance = getPortletInstance((Control) node);

			//portlet
			if (portletInstance != null) {

				ObjectIDWrapper entity = ServerMarshall.writeObjectID(portletInstance.getObjectID());
				ObjectIDWrapper definition = ServerMarshall.writeObjectID(portletInstance.getPortletDescriptorObjectID());

				//add
				wo.addData("Control.getPortletHolder().getPortletInstanceID()", entity);
				wo.addData("Control.getPortletHolder().getPortletDescriptorID()", definition);

				//Fetch all portlet preferences
				boolean isJSRPortlet = isStandard(portletInstance);
				ArrayList prefs = new ArrayList(10);

				for (Iterator iter = portletInstance.getPreferenceNames().iterator(); iter.hasNext();) {

					String key = (String) iter.next();
					PortletPreferenceBean pref = new PortletPreferenceBean();
					pref.setKey(key);

					// Standard portlets copy their full value list. Other portlets send a
					// one-element list holding the toString of their object value.
					if (isJSRPortlet)
						pref.setValues(new ArrayList(portletInstance.getPreferenceValue(key)));
					else {
						Object obj = portletInstance.getPreferenceValueAsObject(key);
						pref.setValues(Collections.singletonList(obj.toString()));
					}

					pref.setReadOnly(portletInstance.isPreferenceReadOnly(key));

					prefs.add(pref);
				}

				// Add portlet preferences to the node
				wo.addData("Control.getPortletPreferences()", prefs);
			}
			else {

				// Control without associated portlet
				if (log.isLogging(110)) {

					// An empty control is logged at level 110 and carries no portlet IDs or
					// preferences.
					log.text(110, "wireControlPortlet", "empty control " + node.getObjectID());
				}
			}

			//page
			ObjectIDWrapper pageOid = ServerMarshall.writeObjectID(aLayoutModelOid);
			wo.addData("Control.getPageOID()", pageOid);
		}
	}

	/**
	 * Tries four sources in order, and the first non-null common name wins: the unique name, the
	 * portlet name, the default-locale title, then the orientation. If all four fail, nothing is
	 * added.
	 */
	private final static void wireCommonName(WireObject wo, LayoutNode node) throws Exception {

		String cn = null;

		//1st try: look at the unique name
		cn = Denominator.generateCommonName(wo.getObjectID().getUniqueName());

		//2nd try: look at the portlet definition name
		if ((cn == null) && (node instanceof Control)) {

			PortletInstance portletInstance = getPortletInstance((Control) node);

			if (portletInstance != null) {

				PortletDescriptor pd = (PortletDescriptor) getPortletDescriptorHome().find(portletInstance.getPortletDescriptorObjectID());

				cn = Denominator.generateCommonName(pd.getPortletName());
			}
		}

		//3rd try: look at the localized title
		if ((cn == null) && (node instanceof Localized)) {

			String title = LocaleHelper.getTitle((Localized) node, Localizer.getDefault());

			cn = Denominator.generateCommonName(title);
		}

		//4th try: look at the orientation
		if ((cn == null) && !(node instanceof LayoutControl)) {

			// This step applies to nodes that are not LayoutControl. String.valueOf turns a
			// missing orientation into the text "null" before it is passed to Denominator.
			Object orientation = node.getMetrics().getValue("ORIENTATION");
			cn = Denominator.generateCommonName(String.valueOf(orientation));
		}

		//export
		if (cn != null) {

			wo.addData("CommonlyNamed.getCommonName()", cn);
		}
	}

	private final static void wireLayoutNodeType(WireObject wo, LayoutNode node) throws ServerException {

		LayoutNodeType nodeType = LayoutNodeType.getType(node);

		if (nodeType != null) {

			wo.addData("CompositionNode.getCompositionNodeType()", new Integer(nodeType.intValue()));
		}
		else {

			// An unknown node type aborts the wiring of the whole node.
			throw new ServerException(ServerMessages.ERROR_UNKNOWN_CPS_TYPE_0);
		}
	}

	private final static Set getAdded(Collection oldStuff, Collection newStuff) {

		// Copies newStuff and then removes every element of oldStuff, leaving only the new
		// additions.
		Set added = new HashSet(newStuff);
		added.removeAll(oldStuff);
		return added;
	}

}
