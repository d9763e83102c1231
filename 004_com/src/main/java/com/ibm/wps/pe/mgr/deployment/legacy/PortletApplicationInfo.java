package com.ibm.wps.pe.mgr.deployment.legacy;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.PortletAppMgmtMessages;
import com.ibm.wps.pe.mgr.deployment.DeploymentManager;
import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.DOMHelper;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.ConcretePortletAppData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.ConcretePortletData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.PortletAppData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.PortletData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.PortletXmlDataHandler;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.WebXmlData;
import com.ibm.wps.pe.mgr.exceptions.XmlDescriptorException;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageCodeList;
import com.ibm.wps.util.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * <p>This object contains the Portlet Application and Concrete Portlet Applications 
 * information parsed from the Portlet Deployment Descriptor, portlet.xml and 
 * the web.xml. This object is also capable of handling 1 or more concrete portlet 
 * applications extending a single portlet application.
 * 
 *
 */
public class PortletApplicationInfo implements com.ibm.wps.pe.mgr.PortletApplicationInfo
{

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private final boolean debug = false;

	//Elements of the parsed objects
	private PortletAppData portletAppData = null;
	/**
	 * Stays null in objects built by the private constructor. Only the public constructors create
	 * it.
	 */
	private Vector concretePortletAppData = null;
	private WebXmlData webXmlData = null;

	
	/**
	 * Presence flags read by toString. The setters update them, and verify recomputes them.
	 */
	private boolean _hasWebXmlData = false;
	private boolean _hasPortletAppData = false;
	private boolean _hasCPortletAppData = false;

	//DOM tree from portlet.xml
	private Document document = null;
	//The handler to build up portlet app, web.xml and concrete portlet apps
	private PortletXmlDataHandler handler = null;
	//Verification error msg buffer
	private StringBuffer _msgBuffer = new StringBuffer(100);

	//Message Code List 
	private MessageCodeList _msgCodeList = null;

	//handle single portlet application maintained for backward compatibility.
	private ConcretePortletAppData singleConcretePortletAppData;

	private static final Logger logger = LogManager.getLogManager().getLogger(PortletApplicationInfo.class);

	/*
	 * Constructor for native class use
	 */
	public PortletApplicationInfo(WebXmlData webXmlData)
	{
		super();
		setWebXmlData(webXmlData);
		// Starts with capacity 5 and grows by 5 at a time: 5, 10, 15.
		concretePortletAppData = new java.util.Vector(5, 5);
	}

	/*
	 * Constructor for native class use
	 */
	public PortletApplicationInfo(Document document, WebXmlData webXmlData) throws SAXException
	{
		super();
		setWebXmlData(webXmlData);
		concretePortletAppData = new java.util.Vector(5, 5);

		// The document must be set before parseDoc, which reads its root element.
		this.document = document;
		parseDoc();

	}
	
	/*
	 * Constructor for Helper class.
	 */
	private PortletApplicationInfo(ConcretePortletAppData concretePortletAppData)
	{
		// Holds only the single concrete application. All other fields stay null, and getName and
		// getPortlets read from this field instead.
		super();
		//handle single portlet application maintained for backward compatibility.
		singleConcretePortletAppData = concretePortletAppData;
		
	}

	/*
	 * Method to add a message code object to the message code list
	 */
	private void addMessageCode(MessageCode aCode, Object[] aParm)
	{
		// The list is created on first use with the message prefix. Its first entry always names
		// this class, so every list starts with that status line.
		if (_msgCodeList == null)
		{
			_msgCodeList = new MessageCodeList(DeploymentManager.DPM_MSG_PREFIX_4, 'E');
			_msgCodeList.add(DeploymentManagerMessages.DPM_PA_INFO_STATUS_INFO_1, new Object[] { "PortletApplicationInfo" });
		}

		// A null code only ensures the list and its header entry exist.
		if (aCode != null)
		{
			_msgCodeList.add(aCode, aParm);
		}
	}

	/*
	 *  Mehtod to add a message code list to the list of message codes
	 */
	private void addMessageCode(MessageCodeList aList)
	{
		if (aList != null)
		{
			if (_msgCodeList == null)
			{
				// Called with nulls only to create the list and its header entry.
				addMessageCode(null, null);
			}
			_msgCodeList.add(aList);
		}
	}

	/*
	 *  get the message code list
	 * 
	 * @see com.ibm.wps.pe.mgr.PortletApplicationInfo#getMessageCodeList()
	 */
	public MessageCodeList getMessageCodeList()
	{
		return _msgCodeList;
	}

	/*
	 * Method to set the web xml data object
	 */
	public void setWebXmlData(WebXmlData webXmlData)
	{
		this.webXmlData = webXmlData;
		_hasWebXmlData = (this.webXmlData != null);
	}

	/*
	 * Method to set the document object and invoke the parsing
	 */
	public void parseDoc() throws SAXException
	{

		// A new handler is built on every call. Objects made by the one-argument constructors have
		// no document, so this would throw NullPointerException.
		handler = new PortletXmlDataHandler(this);
		DOMHelper helper = new DOMHelper(handler);
		helper.parseElement(document.getDocumentElement());
	}

	/*
	 * Methods to set the concrete portlet app data
	 */
	public void addConcretePortletAppData(ConcretePortletAppData cData)
	{
		concretePortletAppData.add(cData);
		// The size is at least 1 after an add, so the flag always becomes true here.
		_hasCPortletAppData = (concretePortletAppData.size() > 0);

	}

	/*
	 * Methods to get the concrete portlet app data
	 */
	public Vector getConcretePortletAppData()
	{
		return this.concretePortletAppData;
	}
	/*
		 * Get the portlet application data object
		 */
	public PortletAppData getPortletAppData()
	{
		return this.portletAppData;
	}
	/*
					 * Get the web xml data
					 */
	public WebXmlData getWebXmlData()
	{
		return this.webXmlData;
	}

	/*
	 * Set the portlet app data object
	 */
	public void setPortletAppData(PortletAppData data)
	{
		this.portletAppData = data;
		_hasPortletAppData = (this.portletAppData != null);
	}

	/*
	 * This method invokes verification of each of the xml object and also 
	 * verifies that each concrete portlet application has all of the 
	 * required entries
	 */
	public boolean verify() throws XmlDescriptorException
	{

		boolean status = true;

		// Recomputed because getConcretePortletAppData returns the Vector itself, so callers can
		// change it without going through a setter.
		_hasPortletAppData = (portletAppData != null);
		_hasCPortletAppData = (concretePortletAppData.size() > 0);
		_hasWebXmlData = (webXmlData != null);

		//verify web xml data; this is a must
		if (_hasWebXmlData)
		{
			if (!webXmlData.verify())
			{
				status = false;
				addMessageCode(webXmlData.getMessageCodeList());
				_msgBuffer.append(webXmlData.getErrorMsg());
				_msgBuffer.append(StringUtils.lineSeparator);
			}
		}
		else
		{
			// This branch adds no message code, so the code list can still be null when verify
			// throws.
			_msgBuffer.append("No web.xml data object present !!" + StringUtils.lineSeparator);
			status = false;
		}

		//verify the Portlet App data; this is a must
		if (_hasPortletAppData)
		{
			if (!portletAppData.verify())
			{
				status = false;
				addMessageCode(portletAppData.getMessageCodeList());
				_msgBuffer.append(portletAppData.getErrorMsg());
				_msgBuffer.append(StringUtils.lineSeparator);
			}
		}
		else
		{
			MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_MISSING_ELEMENT_ERROR_1;
			Object[] param = new Object[] { "portlet-app" };
			addMessageCode(mCode, param);
			_msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
			_msgBuffer.append(StringUtils.lineSeparator);
			status = false;
		}

		//verify the Concrete Portlet App Data; this is a must
		if (_hasCPortletAppData)
		{
			// A failure does not stop the loop, so errors from every concrete application are
			// collected.
			for (int i = 0; i < concretePortletAppData.size(); i++)
			{
				if (!((ConcretePortletAppData) concretePortletAppData.elementAt(i)).verify())
				{
					addMessageCode(((ConcretePortletAppData) concretePortletAppData.elementAt(i)).getMessageCodeList());
					_msgBuffer.append(((ConcretePortletAppData) concretePortletAppData.elementAt(i)).getErrorMsg());
					status = false;
				}
			}
		}
		else
		{
			MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_MISSING_ELEMENT_ERROR_1;
			Object[] param = new Object[] { "concrete-portlet-app" };
			addMessageCode(mCode, param);
			_msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
			_msgBuffer.append(StringUtils.lineSeparator);
			status = false;
		}

		// Reached only when web.xml data and portlet app data are both present and valid, so
		// neither is null here.
		if (status)
		{
			//verify if we have request by id and response by id of the referenced servlet id's
			//check if the servlet id's in the portlet app def match the ones in the user 
			//application or not

			HashSet servletIDs = webXmlData.getServletIDs();
			HashSet servletRefs = portletAppData.getServletRefs();

			//servlet refs left over after removing the web.xml servlet ids have no matching servlet

			servletRefs.removeAll(servletIDs);
			servletIDs.removeAll(servletRefs);
			servletRefs.removeAll(webXmlData.getServletIDs());

			// Leftover references have no matching servlet id. For example, ids {a, b} and refs
			// {a, c} leave {c}, and four messages are then recorded.
			if (!servletRefs.isEmpty())
			{
				MessageCode mCode = DeploymentManagerMessages.DPM_WEB_XML_SERVLET_IDS_INFO_2;
				Object[] param = new Object[] { "servlet ids", webXmlData.getServletIDs()};
				addMessageCode(mCode, param);
				_msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
				_msgBuffer.append(StringUtils.lineSeparator);

				mCode = DeploymentManagerMessages.DPM_PORTLET_XML_SERVLET_REFS_INFO_2;
				param = new Object[] { "servlet refs", portletAppData.getServletRefs() };
				addMessageCode(mCode, param);
				_msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
				_msgBuffer.append(StringUtils.lineSeparator);

				mCode = DeploymentManagerMessages.DPM_PA_DESCRIPTOR_ID_REF_MATCH_ERROR_0;
				param = new Object[] {};
				addMessageCode(mCode, param);
				_msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
				_msgBuffer.append(StringUtils.lineSeparator);

				mCode = DeploymentManagerMessages.DPM_PA_DESCRIPTOR_ID_REF_MISMATCH_LIST_INFO_1;
				param = new Object[] { servletRefs };
				addMessageCode(mCode, param);
				_msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
				_msgBuffer.append(StringUtils.lineSeparator);

				status = false;
			}
		}

		// verify never returns false. It either returns true or logs the buffer and throws
		// XmlDescriptorException.
		if (!status)
		{
			final String M_V = "verify";
			logger.message(100, M_V, PortletAppMgmtMessages.PAM_WAR_FILE_PARSING_XML_DESCRIPTORS_ERROR_1, new Object[]{_msgBuffer.toString()});
			// the message code list is still empty when only the web.xml data is missing
			String details = _msgCodeList == null ? _msgBuffer.toString() : _msgCodeList.formatMessage(Locale.getDefault(), null);
			throw new XmlDescriptorException(PortletAppMgmtMessages.PAM_WAR_FILE_PARSING_XML_DESCRIPTORS_ERROR_1, new Object[]{details});
		}

		return status;
	}

	/*
	 * Get the error string
	 */
	public String getErrorMsg()
	{
		// The buffer is never cleared, so repeated verify calls append their errors again.
		return _msgBuffer.toString();
	}

	/*
	 * Return the string rep of the object
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer(1024);
		sb.append("<PortletApplicationDef>" + StringUtils.lineSeparator);

		if (_hasPortletAppData)
		{
			sb.append(portletAppData.toString());
		}

		if (_hasCPortletAppData) //should have at least one entry
		{
			for (int i = 0; i < concretePortletAppData.size(); i++)
			{
				sb.append(concretePortletAppData.elementAt(i).toString());
			}
		}

		if (_hasWebXmlData)
		{
			sb.append(webXmlData.toString());
		}

		sb.append(StringUtils.lineSeparator);
		sb.append("</PortletApplicationDef>" + StringUtils.lineSeparator + StringUtils.lineSeparator);

		return sb.toString();
	}

	/*
	 * Helper method - Name of the portlet application
	 */
	public String getName()
	{
		// Objects from the public constructors need portlet app data set, or this call fails.
		return singleConcretePortletAppData == null ?
					getPortletAppData().getName(): 
					singleConcretePortletAppData.getName();
	}

	/*
	 * Helper method - List of portlets in a portlet application
	 */
	public List getPortlets()
	{
		List portlets = new ArrayList();

		List portletAppDataList = singleConcretePortletAppData == null ? getPortletAppData().getPortlets():
																		 singleConcretePortletAppData.getPortlets();
																		 
		// loop over the portlets
		for (Iterator iter = portletAppDataList.iterator(); iter.hasNext();)
		{
			Object portletData = iter.next();

			// Entries are either concrete or plain portlet data. Anything else fails the cast to
			// PortletData.
			if (portletData instanceof ConcretePortletData)
			{
				portlets.add(new PortletInfo((ConcretePortletData)portletData));																 
			}
			else
			{
				portlets.add(new PortletInfo((PortletData)portletData));
			}
		}
		return portlets;
	}

	/*
	 * Helper method - List of portlet applications in the portlet app def object
	 */
	public List getPortletApplications()
	{
		List applications = new ArrayList();
		// Only top-level objects expand their concrete applications. Children built by the private
		// constructor return an empty list, so expansion stops at one level.
		if (singleConcretePortletAppData == null)
		{
			for (Iterator iter = getConcretePortletAppData().iterator(); iter.hasNext();)
			{
				ConcretePortletAppData cpaData = (ConcretePortletAppData) iter.next();
				applications.add(new PortletApplicationInfo(cpaData));
			}
		}
		return applications;
	}

}
