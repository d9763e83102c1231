package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.XmlUtils;

import java.util.Collection;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Class that reperesents a allowed-private-owner-action in the configuration data.
 *
 */

class AllowedPrivateOwnerActionData extends AbstractUpdatableData {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	ConfigItem item = null;

	/**
	 * The action name is both the exported name attribute and the key.
	 */
	String action = null;

	/**
	 * Constructor to create a new <code>allowedPrivateOwnerActionData</code>.
	 */
	AllowedPrivateOwnerActionData(String action, ConfigItem item) {
		this.action = action;
		this.item = item;
	} 

	/**
	 * Constructor used to initialize the <code>allowedPrivateOwnerActionData</code> from the XML-elements <code>allowed-private-owner-action</code>.
	 */
	private AllowedPrivateOwnerActionData(Element ele, ConfigItem item) throws XmlFormatException {
		this.update = ele.getAttribute("update");
		// The name attribute becomes the action and therefore the key used to match entries.
		this.action = ele.getAttribute("name");
		this.item = item;
	} 

	/**
	 * Parses the XML-elements <code>allowed-private-owner-action</code> and initializes the appropriate fields in the object.
	 */
	static AllowedPrivateOwnerActionData[] initClientCapabilityData(Element el, ConfigItem item)
		throws XmlFormatException {
		// There is one entry per allowed-private-owner-action element, in list order. No elements
		// gives an empty array.
		List allowedPrivateOwnerActions = XmlUtils.getChildrenByTagName(el, "allowed-private-owner-action");
		int l = allowedPrivateOwnerActions.size();
		AllowedPrivateOwnerActionData[] result = new AllowedPrivateOwnerActionData[l];
		for (int i = 0; i < l; i++) {
			Element allowedPrivateOwnerAction = (Element) allowedPrivateOwnerActions.get(i);
			result[i] = new AllowedPrivateOwnerActionData(allowedPrivateOwnerAction, item);
		}
		return result;
	} 

	/**
	 * Creates an XML-element that describes this <code>allowedPrivateOwnerActionData</code>.
	 *
	 * @return XML-element that describes this <code>allowedPrivateOwnerActionData</code>.
	 */
	Element export() {
		Element export = item.configData.outputDocument.createElement("allowed-private-owner-action");
		export.setAttribute("name", action);
		setExportAction(export);
		return export;
	} 

	void update(Collection actions) {
		// This edits the caller's collection in place. "remove" acts only if the action is
		// present, and "set" adds only if it is absent, so the action is never added twice. Any
		// other update value leaves the collection unchanged.
		if (update.equals("remove") && actions.contains(action)) {
			actions.remove(action);
		} else if (update.equals("set") && (!actions.contains(action))) {
			actions.add(action);
		}
	} 

	/**
	 * Return a String representation of this <code>allowedPrivateOwnerActionData</code>.
	 *
	 * @return string representation of this <code>allowedPrivateOwnerActionData</code>.
	 */
	public String toString() {
		return ("[ action: " + action + " ]");
	} 

	void clearAllData() {
	} 

	/**
	 * Return the unique identifier for this <code>allowedPrivateOwnerActionData</code>.
	 *
	 * @return unique identifier for this <code>allowedPrivateOwnerActionData</code>.
	 */
	Object getKey() {
		// Entries are matched by action name alone.
		return action;
	} 

}
