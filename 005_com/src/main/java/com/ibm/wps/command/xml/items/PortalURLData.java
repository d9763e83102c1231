/*
 * Holds the resource reference and locale of one portal-url element that belongs to a URL mapping
 * item. Instances come either from XML, through initPortalURLData and the element constructor, or
 * from the datastore, through loadPortalURLData and the package constructor. export turns the data
 * back into an element of the parent's output document. update points the parent mapping context
 * at the referenced resource through a ReassignPortalURLCommand.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.mappingurl.ReassignPortalURLCommand;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.XmlUtils;
import com.ibm.wps.datastore.PortalURL;
import com.ibm.wps.mappingurl.impl.PortalURLImpl;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.List;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Wrapper class to encapsulate resource(context) reference
 * and locale of a URL mapping.
 */
public class PortalURLData {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
			+ "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Vendor.";

	private ConfigItem myRefItem;

	private Locale myLocale;

	private ParameterData[] myParameterData = null;

	private URLMappingItem parentItem = null;

	public PortalURL myPortalURL;

	/**
	 * Leaves myRefItem and myLocale null, so export falls back to the stored URL's resource object
	 * id.
	 */
	PortalURLData(PortalURL portalURL, URLMappingItem par) {
		parentItem = par;
		myPortalURL = portalURL;
	}

	public PortalURLData(Element element, URLMappingItem par)
			throws XmlFormatException {
		parentItem = par;

		this.myLocale = AbstractConfigItem.getAttributeLocale(element, "locale", par);

		// need to include ResourceOIDRefItemFactory?
		this.myRefItem = (CompositionItem) AbstractConfigItem.getAttributeOIDReference(
				element,
				"resourceref",
				CompositionItemFactory.INSTANCE,
				par);
	}

	/**
	 * Returns null when the mapping context has no resource, or when no PortalURL is found for
	 * that resource.
	 */
	static PortalURLData loadPortalURLData(URLMappingItem parent)
			throws XmlCommandException, DataBackendException {
		if(parent.myMappingContext.getResourceObjectID()==null){
			return null;
		}
		
		PortalURL url = PortalURL.find(parent.myMappingContext
				.getResourceObjectID());
		if(url==null){
			return null;
		}else{
			return new PortalURLData(url,parent);
		}
	}

	/**
	 * Only the first portal-url child is read and any further ones are ignored; returns null when
	 * there is none.
	 */
	static PortalURLData initPortalURLData(Element parent, URLMappingItem up)
			throws XmlFormatException {
		List children = XmlUtils.getChildrenByTagName(parent,
				xmlName());
		if (children.isEmpty()) {
			return null;
		}
		return new PortalURLData((Element) children.get(0), up);
	}

	public static String xmlName() {
		return "portal-url";
	}

	/**
	 * The resourceref attribute comes from the reference item when one was parsed, otherwise from
	 * the stored URL's resource id.
	 */
	Element export() throws XmlCommandException {
		Document doc = parentItem.configData.outputDocument;
		Element export = doc.createElement(xmlName());

		StringBuffer sb = new StringBuffer(30);
		// - create reference to portal component/resource
		if (myRefItem == null) {
			ObjectID oid = (ObjectID)myPortalURL.getResourceObjectID();
			oid.write(sb);
		} else {
			sb.append(myRefItem.getOIDReference());
		}
		export.setAttribute("resourceref", sb.toString());

		// The locale is read from the stored URL and kept in myLocale, so toString afterwards
		// shows it; no attribute is written when it is null.
		myLocale = myPortalURL.getLocale();
		if (myLocale != null) {
			export.setAttribute("locale", myPortalURL.getLocale().toString());
		}

		return export;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer(100);
		sb.append("[ ");
		sb.append("refitem: ");
		if (myRefItem != null) {
			sb.append(myRefItem.shortString());
		}
		sb.append(" portalurl: ");
		if (myPortalURL != null) {
			sb.append(myPortalURL.getResourceObjectID().toString());
		}
		sb.append(" locale: ");
		// A null locale is shown as "default".
		if (myLocale != null) {
			sb.append(myLocale);
		} else {
			sb.append("default");
		}
		sb.append(" ]");
		return sb.toString();
	}

	public void update() throws XmlCommandException, CommandException,
			DataBackendException {

		// Does nothing while the referenced resource has no object id yet.
		if (myRefItem.objectID == null){
			return;
		}
		
		ReassignPortalURLCommand cmd = new ReassignPortalURLCommand();
		// The command's context is the parent mapping item's object id.
		cmd.setContextID(parentItem.objectID);

		// Without a stored URL, one is built from the referenced resource so the locale-less
		// branch below has a source.
		if (myPortalURL == null) {
			myPortalURL = new PortalURL(myRefItem.objectID);
		}
		
		com.ibm.portal.mappingurl.PortalURL portalUrl = null;
		// An explicit locale builds a URL from resource and locale; otherwise the stored URL is
		// wrapped as is.
		if(myLocale!=null){
			portalUrl = new PortalURLImpl(myRefItem.objectID, myLocale);
		}else{
			portalUrl = new PortalURLImpl(myPortalURL);
		}
        
		cmd.setPortalURL(portalUrl);
		cmd.setUser(parentItem.configData.getPumaUser());
		cmd.execute();
	}
}
