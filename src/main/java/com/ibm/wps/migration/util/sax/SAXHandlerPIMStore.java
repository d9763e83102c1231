package com.ibm.wps.migration.util.sax;

import com.ibm.wps.migration.util.HelperString;

import java.util.HashMap;

import org.xml.sax.Attributes;

/**
 * Finds the web-app of an old mail portlet and keeps its portlet, parameter and access-control
 * elements as an XmlElement tree. It can also collect the protocol parameter of implicit pages as
 * a map keyed by portletinstance objectid.
 */
public class SAXHandlerPIMStore extends SAXHandlerWrite {
	protected HashMap m_portletInstanceMap = null;
	private String[] m_oldMailPortlets = null;
	boolean m_inspectImplicitPages = false;
	
	// keep track of where we are while parsing
	private String m_portletInstanceObjectID = null;
	private boolean m_processingImplicitPage = false;
	private boolean m_processingWebApp = false;
	// when inspecting implicit pages, we only want to save the protocol value
	private boolean m_processingProtocol = false;
	// when inspecting the parameters, just keep track of the parameter name
	private String m_parameterName = null;
	
	// element names
	public final static String ELEMENT_web_app = "web-app";
	public final static String ELEMENT_portlet_app = "portlet-app";
	public final static String ELEMENT_portlet = "portlet";
	public final static String ELEMENT_parameter = "parameter";	
	public final static String ELEMENT_access_control = "access-control";	
	public final static String ELEMENT_role = "role";
	public final static String ELEMENT_role_block = "role-block";
	public final static String ELEMENT_mapping = "mapping";
	public final static String ELEMENT_content_node = "content-node";
	public final static String ELEMENT_portletinstance = "portletinstance";
	
	// attribute names
	public final static String ATTR_name = "name";
	public final static String ATTR_value = "value";
	public final static String ATTR_uid = "uid";
	public final static String ATTR_action = "action";
	public final static String ATTR_objectid = "objectid";
	public final static String ATTR_create_type = "create-type";
	public final static String ATTR_portletref = "portletref";
	public final static String ATTR_actionset = "actionset";
	public final static String ATTR_subjectid = "subjectid";
	
	// attribute values
	public final static String ATTRVAL_protocol = "protocol";
	public final static String ATTRVAL_password = "password";
	public final static String ATTRVAL_implicit = "implicit";
	public final static String ATTRVAL_locate = "locate";
	
	// PIM parameter names
	public final static String PIM_PARAM_mailProviderId ="mailProviderId";
	public final static String PIM_PARAM_mailProviderHostSecure ="mailProviderHostSecure";
	public final static String PIM_PARAM_mailDomain ="mailDomain";
	public final static String PIM_PARAM_mailboxAlias ="mailboxAlias";
	public final static String PIM_PARAM_userEmail ="userEmail";
	public final static String PIM_PARAM_mailProviderHostName ="mailProviderHostName";
	public final static String PIM_PARAM_userDisplayName ="userDisplayName";
	public final static String PIM_PARAM_outgoingMailServerName ="outgoingMailServerName";
		
public SAXHandlerPIMStore() {
	super();
}
public void setOldmailportlets(String[] ids) { m_oldMailPortlets = ids; }
public void setProcessImplicitPages(boolean set) { m_inspectImplicitPages = set; }
public HashMap getPortletInstanceMap() {
	return m_portletInstanceMap;
}
/**
 * True when the element is a content-node, or sits directly under one, and its create-type is
 * implicit (case-insensitive).
 */
public static boolean areWeInImplicitPage(String elementName, Attributes attrs, XmlElement container) {
	boolean processingImplicitPage = false;
	
	// are we inspecting a content-node? 
	String createType = null;
	if (attrs != null && elementName.equalsIgnoreCase(ELEMENT_content_node))
		createType = attrs.getValue(ATTR_create_type);
	else if (container != null && container.getName().equalsIgnoreCase(ELEMENT_content_node))
		createType = container.getAttribute(ATTR_create_type);
		
	if (createType != null && createType.equalsIgnoreCase(ATTRVAL_implicit))
		processingImplicitPage = true;
	return processingImplicitPage;		
}
protected boolean isInOldMailPortletWithUpdateAction(String elementName, Attributes attrs) {	
	boolean found = false;
	
	// we're inspecting a web-app element
	// the uid attr tells us which portlet we're dealing with
	// the action attr tells us what needs to be done with the portlet

	String uid = null;
	String action = null;
	if (elementName.equalsIgnoreCase(ELEMENT_web_app)) {
		uid = attrs.getValue(ATTR_uid);
		action = attrs.getValue(ATTR_action);
	}
	else if (m_containerElement != null && m_containerElement.getName().equalsIgnoreCase(ELEMENT_web_app)) {
		// grab values from the containerElement
		uid = m_containerElement.getAttribute(ATTR_uid);
		action = m_containerElement.getAttribute(ATTR_action);
	}
	
	// if the uid is one of the old mail portlets, we store everything below distinguishing whether we just want to grab
	// values from an implicit page or not
	if (uid != null && action != null && HelperString.find(m_oldMailPortlets, uid, false) >= 0) {
		// Any action other than locate admits only the element types listed. With locate, every
		// element counts, but only when implicit pages are being inspected.
		if (!action.equalsIgnoreCase(ATTRVAL_locate)) {
			// we will write and store all of these elements
			if (elementName.equalsIgnoreCase(ELEMENT_web_app)		|| elementName.equalsIgnoreCase(ELEMENT_portlet_app) ||
				elementName.equalsIgnoreCase(ELEMENT_portlet)		|| elementName.equalsIgnoreCase(ELEMENT_parameter) ||
				elementName.equalsIgnoreCase(ELEMENT_access_control)|| elementName.equalsIgnoreCase(ELEMENT_role) ||
				elementName.equalsIgnoreCase(ELEMENT_role_block)	|| elementName.equalsIgnoreCase(ELEMENT_mapping) ) {
				found = true;		
			} 
		}
		else if (m_inspectImplicitPages) 
			// we will store the elements we need so we can get the protocol parameter value and will not write the info out here
			found = true;		
	}
	return found;		
}
protected boolean saveStateIfMailImplicitPage(String elementName, Attributes attrs) {	
	// we're not writing anything, but we'll use this to save portletInstanceObjectId
	// and the value of the protocol parameter
	
	m_processingProtocol = false;
	m_parameterName = null;
	// The protocol flag and parameter name are cleared on every child so they never carry over to
	// the next element. The portletinstance objectid is kept until the next portletinstance
	// replaces it.
	if (m_processingImplicitPage) {
		if (elementName.equalsIgnoreCase(ELEMENT_portletinstance)) 
			m_portletInstanceObjectID = attrs.getValue(ATTR_objectid);
		else if (elementName.equalsIgnoreCase(ELEMENT_parameter)) {
			String attrName = attrs.getValue(ATTR_name);
			if (attrName != null && attrName.equalsIgnoreCase(ATTRVAL_protocol))
				m_processingProtocol = true;
		}
	}
	return m_processingProtocol;
}
//
// while inspecting an implicit page's protocol parameter, remember the parameter name
//
protected String getAttributeValue(String elementName, Attributes attrs, String attrName) {
	
	String value = super.getAttributeValue(elementName, attrs, attrName);
		
	// if we're still inspecting an implicit page's protocol parameter,
	// we want to save the name of the parameter
	if (m_processingProtocol && attrName.equalsIgnoreCase(ATTR_name)) 
		m_parameterName = value;
		
	return value;
}
/* (non-Javadoc)
 * @see com.ibm.wps.migration.util.sax.SAXHandlerWrite#canStoreThisAttr(java.lang.String)
 */
protected boolean canStoreThisAttr(String attrName) {
	
	// store everything
	return true;
}
/* (non-Javadoc)
 * @see com.ibm.wps.migration.util.sax.SAXHandlerWrite#canWriteThisContainer(java.lang.String, java.lang.String, org.xml.sax.Attributes)
 */
protected boolean canWriteThisContainer(String namespaceURI, String elementName, Attributes attrs) {
	boolean write = false;
	// the container before this one is no web-app this container sits in
	m_containerElement = null;
	
	// The result is both returned and kept in m_processingWebApp. The first matching web-app sets
	// m_searchSuccess for good, so in search-only mode the base class stops parsing at the next
	// startElement.
	write = m_processingWebApp = isInOldMailPortletWithUpdateAction(elementName, attrs);		
	if (m_processingWebApp)
		m_searchSuccess = true;
	
	// for implicit pages we don't create the XmlElement and store everything,
	// we just keep track of when we enter implicit pages and only check for the protocol param
	m_processingImplicitPage = false; 
	// Implicit pages are only looked at once a matching web-app has been seen, and never for a
	// web-app container itself. The flag is reset on every container, so it only ever describes
	// the current one.
	if (!m_processingWebApp && m_inspectImplicitPages && m_searchSuccess) { 
		write = areWeInImplicitPage(elementName, attrs, m_containerElement);
		m_processingImplicitPage = write;
	}
	
	return write;
}
/* (non-Javadoc)
 * @see com.ibm.wps.migration.util.sax.SAXHandlerWrite#canWriteThisContainerChild(java.lang.String, java.lang.String, org.xml.sax.Attributes)
 */
protected boolean canWriteThisContainerChild(String namespaceURI, String elementName, Attributes attrs) {
	boolean store = false;
	// Without implicit-page inspection, each child is checked against its web-app container. With
	// it, children are kept only inside an implicit page, and only a protocol parameter returns
	// true, so web-app children are not written in that mode.
	if (!m_inspectImplicitPages)
		store = isInOldMailPortletWithUpdateAction(elementName, attrs);
	else if (m_processingImplicitPage)
		// don't want to store anything here, just save protocol value
		store = saveStateIfMailImplicitPage(elementName, attrs);
	
	return store;
}
//
// keep track of what nodes we want to store
//
protected XmlElement storeContainerChildWebApp(String elementName, Attributes attrs) {
	XmlElement element = null, parent = null;

	// Children attach to the innermost stored element, so nesting follows the document. A null
	// return keeps the element off m_stackElement.
	if (m_stackElement.size() > 0)
		parent = (XmlElement) m_stackElement.peek();
		
	if (parent == null) {
		System.err.println("bad state - no parent in SAXHandlerPIMStore::processStoreElements() elementName = " + elementName);
		return null;
	}	
		
	try {

		// Each type has its own key: objectid for portlet-app and portlet, name for parameter,
		// actionset for role and role-block, subjectid for mapping, and the element name for
		// access-control. Any other name returns null.
		if (elementName.equalsIgnoreCase(ELEMENT_portlet_app) || elementName.equalsIgnoreCase(ELEMENT_portlet)) {
			String key = attrs.getValue(ATTR_objectid);			
			element = new XmlElement(elementName, key);
			parent.addChild(elementName, key, element);
		}
		else if (elementName.equalsIgnoreCase(ELEMENT_parameter)) {
			String key = attrs.getValue(ATTR_name);
			String attrValue = attrs.getValue(ATTR_value);
			element = new XmlElement(elementName, key);
			parent.addChild(elementName, key, element);
		}
		else if (elementName.equalsIgnoreCase(ELEMENT_access_control)) {			
			element = new XmlElement(elementName, elementName);
			parent.addChild(elementName, elementName, element);
		}
		else if (elementName.equalsIgnoreCase(ELEMENT_role) || elementName.equalsIgnoreCase(ELEMENT_role_block) || elementName.equalsIgnoreCase(ELEMENT_mapping) ) {
			String attrName = ATTR_actionset;
			if (elementName.equalsIgnoreCase(ELEMENT_mapping))
				attrName = ATTR_subjectid;
			String key = attrs.getValue(attrName);
			element = new XmlElement(elementName, key);
			parent.addChild(elementName, key, element);
		}
	}
	catch (Exception e) {
		e.printStackTrace();
		System.err.println("bad state in SAXHandlerPIMStore::processStoreElements() elementName = " + elementName);
	}

	return element;
}

protected XmlElement storeContainerChild(String elementName, Attributes attrs) {
	XmlElement element = null;
	
	// XmlElements are only built inside a matching web-app. Implicit-page children never become
	// elements.
	if (m_processingWebApp)
		element = storeContainerChildWebApp(elementName, attrs);
	return element;
}
//
// store the value of a parameter element into its xmlelement
//
protected StringBuffer setNodeValueWebApp(String elementName, StringBuffer currentValue) {
	XmlElement node = null;
	
	if (m_stackElement != null && m_stackElement.size() > 0)
		node = (XmlElement) m_stackElement.peek();

	// Only parameter elements take a text value. Text ending inside other elements is not kept.
	if (node != null && node.getName().equalsIgnoreCase(ELEMENT_parameter))
		node.setValue(currentValue.toString());
	return currentValue;	
}
protected StringBuffer setNodeValueImplicitPage(String elementName, StringBuffer currentValue) {
	
	if (m_portletInstanceMap == null)
		m_portletInstanceMap = new HashMap();
	// The key is the last portletinstance objectid seen, which may be null. A later protocol value
	// for the same id replaces the earlier one.
	m_portletInstanceMap.put(m_portletInstanceObjectID, currentValue.toString().trim());
	return currentValue;
}
protected StringBuffer setNodeValue(String elementName, StringBuffer currentValue) {
	
	if (m_processingImplicitPage) {
		if (m_processingProtocol && m_parameterName != null) {
			setNodeValueImplicitPage(elementName, currentValue);
			// taken at the parameter's end only, not again at its parent's
			m_processingProtocol = false;
		}
	}
	else if (m_processingWebApp)				
		setNodeValueWebApp(elementName, currentValue);
		
	return currentValue;
}
}
