/*
 * Wraps a wire object as a node of the portal content tree, reading each property from the node's
 * data through lookupData with a fixed string key. The static createNode factory reads the content
 * node type code from the wire object's data map and picks the page, URL or label subclass. The
 * private constructor means nodes are built only through that factory and the nested subclasses.
 * Pages replace the fixed sharing and allowed-portlet answers of the base class with stored
 * values, and URL nodes look up a URL for each markup.
 */
package com.ibm.wps.scripting.model;

import com.ibm.portal.ListModel;
import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.content.ContentLabel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.ContentURL;
import com.ibm.portal.state.DisposableURL;
import com.ibm.wps.scripting.modelx.AllowedPortletsInfo;
import com.ibm.wps.scripting.modelx.ContentNodeExt;
import com.ibm.wps.scripting.shell.TraceHelper;
import com.ibm.wps.scripting.util.model.ContentUtil;
import com.ibm.wps.scripting.wire.WireObject;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/** client implementation of a node in the portal content tree. */
class ClientContentNode extends ClientNode implements ContentNode, MetaData, ContentNodeExt {
	
	public static final String COPYRIGHT= "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	private ClientContentNode(WireObject wo) {
		super(wo);
	}

	public boolean isActive() {
		// Expects a Boolean under this key in the node data; the result is that value unboxed.
		Boolean active= (Boolean)lookupData("ActiveFlag.isActive()");
		return active.booleanValue();
	}

	/** only pages can be shared; see ClientContentPage. */
	public boolean isShareable() {
		return false;
	}

	public boolean isAllPortletsAllowed() {
		return true;
	}

	public final ListModel getNames() {
		// Keys come from the map under "MetaData.instance". When that entry is null an empty set
		// is used instead, so callers get an empty list rather than an error.
		Map prefs= (Map)lookupData("MetaData.instance");
		Set keys;
		if (prefs != null)
			keys= prefs.keySet();
		else
			keys= Collections.EMPTY_SET;
		return new ListModelImpl(keys);
	}

	public final Object getValue(String aKey) {
		// Returns null both when no metadata map exists and when the key is absent, so the two
		// cases look the same to callers.
		Object rval= null;
		Map prefs= (Map)lookupData("MetaData.instance");
		if (prefs != null)
			rval= prefs.get(aKey);
		return rval;
	}

	final public ContentNodeType getContentNodeType() {
		Integer cnt= (Integer)lookupData("ContentNode.getContentNodeType()");
		return ContentUtil.intToType(cnt);
	}

	public Iterator iterator() {
		throw new UnsupportedOperationException("ClientContentNode.iterator()");
	}

	/** internal node factory method. */
	static final ClientContentNode createNode(WireObject wo)
		throws IllegalArgumentException {
			
		// The type is read from the wire object's data map directly, because no node exists yet on
		// which lookupData could be called.
		Integer cnt= (Integer)wo.getDataMap().get("ContentNode.getContentNodeType()");
		ContentNodeType ntype= ContentUtil.intToType(cnt);
		ClientContentNode node= null;
		// External and internal URL types both map to ClientContentURL; any other type throws
		// IllegalArgumentException that carries the raw code.
		if (ContentNodeType.PAGE.equals(ntype))
			node= new ClientContentPage(wo);
		else if (ContentNodeType.EXTERNALURL.equals(ntype) || ContentNodeType.INTERNALURL.equals(ntype))
			node= new ClientContentURL(wo);
		else if (ContentNodeType.LABEL.equals(ntype))
			node= new ClientContentLabel(wo);
		else
			throw new IllegalArgumentException(TraceHelper.format("model.XBCntT.fmt", new Object[]{cnt}, "unknown content node type {0,number,integer}"));

		return node;
	}

	static class ClientContentPage extends ClientContentNode implements ContentPage, AllowedPortletsInfo {
		ClientContentPage(WireObject wo) {
			super(wo);
		}

		public boolean isShareable() {
			Boolean shr= (Boolean)lookupData("ContentNode.isShareable()");
			return shr.booleanValue();
		}

		public boolean isAllPortletsAllowed() {
			// A page answers from the layout's all-portlets-allowed flag instead of the base
			// class's fixed true.
			Boolean shr= (Boolean)lookupData("LayoutModel.getAllPortletsAllowedFlag()");
			return shr.booleanValue();
		}

		public Set getAllowedPortlets() {
			Set set= (Set)lookupData("LayoutModel.getAllowedPortlets()");
			// A missing allowed-portlets entry is reported as an empty set, not null.
			if (set == null)
				set= Collections.EMPTY_SET;
			return set;
		}
	}

	static class ClientContentLabel extends ClientContentNode implements ContentLabel {
		ClientContentLabel(WireObject wo) {
			super(wo);
		}
	}

	static class ClientContentURL extends ClientContentNode implements ContentURL {
		ClientContentURL(WireObject wo) {
			super(wo);
		}

		public final String getURL(Markup mu) {
			String url= null;
			try {
				// Delegates to the string overload using the markup's name. A ModelException is
				// rethrown unchecked, keeping only its text.
				url= getURL(mu.getName());
				
			} catch (ModelException mx) {
				throw new RuntimeException(String.valueOf(mx));
			}
			return url;
		}

		/** the URLs are keyed by the lower-case markup name. */
		public final String getURL(String mu) {
			Map um= (Map)lookupData("ContentURL.getURL(String)");
			// A missing URL map and a null markup name both give null. For example, getURL("HTML")
			// reads the entry "html".
			if ((um != null) && (mu != null))
				return (String)um.get(mu.toLowerCase());
			else
				return null;
		}

		public DisposableURL newURL() {
			throw new UnsupportedOperationException("ClientContentURL.newURL()");
		}
	}
}
