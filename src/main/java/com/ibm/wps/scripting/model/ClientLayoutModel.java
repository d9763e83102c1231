/*
 * Answers runtime admin layout queries for a client layout tree from two sources: a model-wide
 * data map given at construction and per-node data read from ClientLayoutNode objects. Model-wide
 * flags come from one integer decoded once into commonFlags. Per-node flags are re-read from each
 * node's "LayoutModel.nodeFlags" integer on every call. None of the methods uses its
 * RuntimeContext argument. Theme, dates, object ID, locator and wire model are not available here
 * and throw.
 */
package com.ibm.wps.scripting.model;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.content.runtime.RuntimeAdminLayoutModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.portal.wire.runtime.RuntimeWireModel;
import com.ibm.wps.scripting.util.model.Flags;
import com.ibm.wps.scripting.wire.ModelIDWrapper;
import com.ibm.wps.scripting.wire.ObjectIDWrapper;

import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class ClientLayoutModel extends ClientTree implements RuntimeAdminLayoutModel {
	public static final String COPYRIGHT= "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	/**
	 * Model-wide data supplied at construction; the allowed-portlet sets are read from it on each
	 * call.
	 */
	private final Map data_map;
	private final Flags commonFlags;

	ClientLayoutModel(ModelIDWrapper miw, ObjectIDWrapper root, Map data) {
		super(miw, root);
		data_map= data;
		// The commonFlags integer must be present in the data map; it is wrapped once and serves
		// all model-wide flag queries.
		Integer flags= (Integer)data_map.get("LayoutModel.commonFlags");
		commonFlags= new Flags(flags.intValue());
	}

	public ListModel getAllAllowedPortlets(RuntimeContext ctx) throws DataException {
		// Builds the union of the directly allowed set and the all-allowed set in a fresh HashSet,
		// so a portlet in both appears once. For example, {a,b} and {b,c} give {a,b,c}. Both sets
		// must be present in the map.
		Set sum= new HashSet();
		sum.addAll((Set)data_map.get("LayoutModel.getAllowedPortlets()"));
		sum.addAll((Set)data_map.get("LayoutModel.getAllAllowedPortlets()"));
		return new ListModelImpl(sum);
	}

	public ListModel getAllowedPortlets(RuntimeContext ctx) throws DataException {
		// Unlike the union above, this passes the stored set itself to ListModelImpl rather than a
		// new set.
		Set portletSet = (Set)data_map.get("LayoutModel.getAllowedPortlets()");
		return new ListModelImpl(portletSet);
	}

	public boolean getAllPortletsAllowedFlag(RuntimeContext ctx) {
		// Model-wide masks used on commonFlags: 256 here, 128 for isAllPortletsAllowed, 1 for
		// active, 4 for shareable and 2 for bookmarkable.
		return commonFlags.isOn(256);
	}

	public boolean getDeletableFlag(RuntimeContext ctx, Object node) {
		// The node argument must be a ClientLayoutNode, or the cast throws ClassCastException. Its
		// nodeFlags integer is tested with mask 64. The other per-node queries follow the same
		// pattern with masks 16, 512, 1024, 32 and 8.
		ClientLayoutNode comp= (ClientLayoutNode)node;
		Integer flgInt= (Integer)comp.lookupData("LayoutModel.nodeFlags");
		return Flags.isOn(64, flgInt.intValue());
	}

	public boolean getModifiableFlag(RuntimeContext ctx, Object node) {
		ClientLayoutNode comp= (ClientLayoutNode)node;
		Integer flgInt= (Integer)comp.lookupData("LayoutModel.nodeFlags");
		return Flags.isOn(16, flgInt.intValue());
	}

	public boolean hasContainerChild(RuntimeContext ctx, Object node) {
		ClientLayoutNode comp= (ClientLayoutNode)node;
		Integer flgInt= (Integer)comp.lookupData("LayoutModel.nodeFlags");
		return Flags.isOn(512, flgInt.intValue());
	}

	public boolean hasControlChild(RuntimeContext ctx, Object node) {
		ClientLayoutNode comp= (ClientLayoutNode)node;
		Integer flgInt= (Integer)comp.lookupData("LayoutModel.nodeFlags");
		return Flags.isOn(1024, flgInt.intValue());
	}

	public boolean isAllPortletsAllowed(RuntimeContext ctx) {
		return commonFlags.isOn(128);
	}

	public boolean isDeletable(RuntimeContext ctx, Object node) {
		ClientLayoutNode comp= (ClientLayoutNode)node;
		Integer flgInt= (Integer)comp.lookupData("LayoutModel.nodeFlags");
		return Flags.isOn(32, flgInt.intValue());
	}

	public boolean isModifiable(RuntimeContext ctx, Object node) {
		ClientLayoutNode comp= (ClientLayoutNode)node;
		Integer flgInt= (Integer)comp.lookupData("LayoutModel.nodeFlags");
		return Flags.isOn(8, flgInt.intValue());
	}

	public boolean isActive(RuntimeContext aContext) throws ModelException {
		return commonFlags.isOn(1);
	}

	public boolean isShareable(RuntimeContext aContext) {
		return commonFlags.isOn(4);
	}

	public boolean isBookmarkable(RuntimeContext aContext) {
		return commonFlags.isOn(2);
	}

	public Theme getTheme(RuntimeContext ctx) {
		// Theme and date lookups always throw, and their messages point callers to the content
		// model instead.
		throw new RuntimeException("Lookup the theme from the content model");
	}

	public Date getCreated(RuntimeContext ctx) {
		throw new RuntimeException("Lookup the creation date content model");
	}

	public Date getLastModified(RuntimeContext ctx) {
		throw new RuntimeException("Lookup the creation date content model");
	}

	public RuntimeLocator getRuntimeLocator() {
		throw new UnsupportedOperationException("ClientLayoutModel.getRuntimeLocator: not implemented");
	}

	public ObjectID getObjectID() {
		throw new RuntimeException("ClientLayoutModel.getObjectID: not yet implemented");
	}

	public RuntimeWireModel getWireModel(RuntimeContext rc) {
		throw new UnsupportedOperationException("ClientLayoutModel.getWireModel: not implemented");
	}
}
