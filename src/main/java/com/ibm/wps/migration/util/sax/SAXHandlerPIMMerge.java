package com.ibm.wps.migration.util.sax;

import com.ibm.wps.migration.tasks.sax.SAXTaskMigratePIM;
import com.ibm.wps.migration.util.HelperString;
import com.ibm.wps.migration.util.XMLSearch;
import com.ibm.wps.migration.util.XMLWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Copies the document, writing the PIM web-app in place of the first old mail web-app and leaving
 * out the other old mail web-apps. In an implicit page, a portletinstance whose objectid the
 * portlet instance map holds (its protocol) refers to the PIM portlet whose mailProviderId (also
 * in the map, keyed by the PIM portlet's objectid) is the protocol's PIM prefix, and its protocol
 * parameter is written as mailProviderId with that prefix.
 */
public class SAXHandlerPIMMerge extends SAXHandlerWrite {
	private Element m_pimWebApp = null;
	private HashMap m_portletInstanceMap = null;
	private String[] m_oldMailPortlets = null;

	private boolean m_pimWebAppWritten = false;
	private boolean m_writePimWebApp = false;
	private boolean m_processingImplicitPage = false;
	private String m_portletInstanceObjectID = null;
	private String m_mailProviderId = null;

public SAXHandlerPIMMerge(Element pimWebApp, HashMap portletInstanceMap) {
	super();
	m_pimWebApp = pimWebApp;
	m_portletInstanceMap = portletInstanceMap;
}
public void setOldmailportlets(String[] ids) { m_oldMailPortlets = ids; }

/**
 * The PIM prefix of the protocol kept for the current portletinstance, or null when the map does
 * not hold the instance.
 */
protected String getInstanceMailProviderId() {
	if (m_portletInstanceMap == null || !m_portletInstanceMap.containsKey(m_portletInstanceObjectID))
		return null;
	return SAXTaskMigratePIM.getPIMPrefix((String) m_portletInstanceMap.get(m_portletInstanceObjectID));
}
/**
 * The objectid of the first PIM portlet whose mailProviderId is the given one, or null.
 */
protected String getPIMPortletObjectID(String mailProviderId) {
	Vector portlets = XMLSearch.getChildNodes(m_pimWebApp, Node.ELEMENT_NODE, true, SAXHandlerPIMStore.ELEMENT_portlet, false);
	int count = portlets == null ? 0 : portlets.size();
	for (int i = 0; i < count; i++) {
		String objectID = ((Element) portlets.elementAt(i)).getAttribute(SAXHandlerPIMStore.ATTR_objectid);
		if (mailProviderId.equals(m_portletInstanceMap.get(objectID)))
			return objectID;
	}
	return null;
}
protected boolean canWriteThisContainer(String namespaceURI, String elementName, Attributes attrs) {
	m_portletInstanceObjectID = null;
	m_processingImplicitPage = SAXHandlerPIMStore.areWeInImplicitPage(elementName, attrs, null);

	if (elementName.equalsIgnoreCase(SAXHandlerPIMStore.ELEMENT_web_app)
		&& HelperString.find(m_oldMailPortlets, attrs.getValue(SAXHandlerPIMStore.ATTR_uid), false) >= 0) {
		// only the first old mail web-app is replaced, the others are left out
		m_writePimWebApp = !m_pimWebAppWritten;
		m_pimWebAppWritten = true;
		return false;
	}
	return true;
}
protected boolean canWriteThisContainerChild(String namespaceURI, String elementName, Attributes attrs) {
	if (m_processingImplicitPage && elementName.equalsIgnoreCase(SAXHandlerPIMStore.ELEMENT_portletinstance))
		m_portletInstanceObjectID = attrs.getValue(SAXHandlerPIMStore.ATTR_objectid);
	return true;
}
protected String getAttributeValue(String elementName, Attributes attrs, String attrName) {
	String value = super.getAttributeValue(elementName, attrs, attrName);
	if (!m_processingImplicitPage || value == null)
		return value;

	String mailProviderId = getInstanceMailProviderId();
	if (mailProviderId == null)
		return value;

	if (elementName.equalsIgnoreCase(SAXHandlerPIMStore.ELEMENT_portletinstance)
		&& attrName.equals(SAXHandlerPIMStore.ATTR_portletref)) {
		String objectID = getPIMPortletObjectID(mailProviderId);
		if (objectID != null)
			value = objectID;
	}
	else if (elementName.equalsIgnoreCase(SAXHandlerPIMStore.ELEMENT_parameter)
		&& attrName.equals(SAXHandlerPIMStore.ATTR_name)
		&& value.equalsIgnoreCase(SAXHandlerPIMStore.ATTRVAL_protocol)) {
		value = SAXHandlerPIMStore.PIM_PARAM_mailProviderId;
		m_mailProviderId = mailProviderId;
	}
	return value;
}
protected StringBuffer setNodeValue(String elementName, StringBuffer currentValue) {
	if (m_mailProviderId != null && elementName.equalsIgnoreCase(SAXHandlerPIMStore.ELEMENT_parameter)) {
		currentValue = new StringBuffer(m_mailProviderId);
		m_mailProviderId = null;
	}
	return currentValue;
}
public void startElement(String namespaceURI, String localName, String qualifiedName, Attributes attrs) throws SAXException {
	super.startElement(namespaceURI, localName, qualifiedName, attrs);

	if (m_writePimWebApp && m_writer != null) {
		m_writePimWebApp = false;
		try {
			XMLWriter.printDOM(m_pimWebApp, m_writer);
			m_writer.newLine();
		}
		catch (IOException e) {
			throw new SAXException(e);
		}
	}
}
}
