package com.ibm.wps.propertybroker.standard.utils;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.portal.communication.CommunicationNode;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.ComponentInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.datastore.internal.ComponentInstanceInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.propertybroker.utils.model.ModelAccessor;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.util.DataBackendException;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Creates communication nodes and resolves the portlet windows and pages they refer to.
 */
public class CommunicationNodeFactory
{
	/**
	 * Copyright Notice
	 */
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
	private static final Logger cLogger = LogManager.getLogManager().getLogger(CommunicationNodeFactory.class);

	/**
	 * actual <code>CommunicationNode</code> implementation
	 */
	private static final class CommunicationNodeImpl implements CommunicationNode, DebugParser
	{
		private final ObjectID node;
		private final QName qName;
		private final Object payload;
		private final ObjectID pageID;

		public CommunicationNodeImpl(Identifiable identifiable, QName qName, Object payload)
		{
			super();
			// The identifiable must not be null, since its object ID is read without a check.
			this.node = identifiable.getObjectID();
			this.qName = qName;
			this.payload = payload;

			// Only a PortletWindow carries a page (composition) id. Any other identifiable stores
			// null, and getPortletWindow later returns null for such a node.
			if (identifiable instanceof PortletWindow)
			{
				pageID = ((PortletWindow)identifiable).getCompositionId();
			}
			else
			{
				pageID = null;
			}
		}

		/**
		 * @return the qualified name of the node
		 * @see com.ibm.portal.communication.CommunicationNode#getQName()
		 */
		public QName getQName()
		{
			return qName;
		}

		/**
		 * @return the ObjectID of the node this CM targets
		 * @see com.ibm.portal.communication.CommunicationNode#getNode()
		 */
		public ObjectID getNode()
		{
			return node;
		}

		/**
		 * @return a custom data container
		 * @see com.ibm.portal.communication.CommunicationNode#getPayload()
		 */
		public Object getPayload()
		{
			return payload;
		}

		/**
		 * @return the page id or <code>null</code>
		 */
		public ObjectID getPaqeID()
		{
			return pageID;
		}

		/**
		 * @return xml dump reader.
		 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
		 */
		public XMLReader getDumpReader(Map map)
		{
			// The object passed to dump is ignored. The enclosing node's fields are always written
			// in the order node, pageID, qName, payload.
			return new DebugParserBase(this, map)
			{
				public void dump(Object o) throws SAXException, IOException
				{
					dumpObject("node", node); //$NON-NLS-1$
					dumpObject("pageID", pageID); //$NON-NLS-1$
					dumpObject("qName", qName); //$NON-NLS-1$
					dumpObject("payload", payload); //$NON-NLS-1$
				}
			};
		}
	}

	/**
	 * get a communication node.
	 * 
	 * @param node
	 * @param qName
	 * @param payload
	 * @return com node
	 */
	public static CommunicationNode getCommunicationNode(Identifiable node, QName qName, Object payload)
	{
		// No argument is checked here; a null node fails in the constructor.
		return new CommunicationNodeImpl(node, qName, payload);
	}

	/**
	 * gets the <code>PortletWindow</code> object for the given <code>CommuncationNode</code>.
	 * @param request
	 * @param response
	 * @param node the node
	 * @return portlet window
	 * @throws ModelException 
	 */
	public static PortletWindow getPortletWindow(HttpServletRequest request, HttpServletResponse response, CommunicationNode node)
		throws ModelException
	{
		final boolean logging = cLogger.isLogging(112);

		ObjectID nodeID = node.getNode();

		// Only nodes built by getCommunicationNode carry the page id the lookup needs. Other
		// CommunicationNode implementations give null here rather than an exception.
		if (node instanceof CommunicationNodeImpl)
		{
			ObjectID pageID = ((CommunicationNodeImpl)node).getPaqeID();

			if (pageID != null)
			{
				// The window is resolved from both the node id and the page id recorded when the
				// node was created.
				return ModelAccessor.getInstance().getPortletWindow(request, response, nodeID, pageID);
			}
			else
			{
				if (logging)
					cLogger.text(112, "getPortletWindow", "cannot get the window without page id for {0}", new Object[] { node }); //$NON-NLS-1$ $NON-NLS-2$

				return null;
			}
		}
		else
		{
			if (logging)
				cLogger.text(112, "getPortletWindow", "cannot handle nodes other than " + CommunicationNodeImpl.class.getName()); //$NON-NLS-1$ //$NON-NLS-2$

			return null;
		}
	}

	/**
	 * gets the page object id ny the portlet window object id
	 * @param request
	 * @param response
	 * @param nodeId
	 * @return object id
	 * @throws DataBackendException 
	 */
	public static ObjectID getPageObjectIDByPortletWindowObjectID(
		HttpServletRequest request,
		HttpServletResponse response,
		ObjectID nodeId)
		throws DataBackendException
	{
		final boolean logging = cLogger.isLogging(112);

		if (logging)
		{
			cLogger.entry(
				112,
				"getPageObjectIDByPortletWindowByObjectID",
				new Object[] { request, response, nodeId });
		}

		// Lookups go to the release domain through the internal home, which supplies find by
		// ObjectID.
		ComponentInstanceInternalHome home =
			(ComponentInstanceInternalHome)ResourceHomeFactory.getResourceHome(
				ComponentInstanceHome.class,
				null,
				DatabaseDomain.DOMAIN_RELEASE);

		ObjectID id = null;

		// Only navigation-node ids are looked up. Any other object type gives null without calling
		// find.
		if (ObjectTypeConstants.NAVIGATION_NODE.getType().equals(nodeId.getObjectType()))
		{
			ComponentInstance instance = home.find(nodeId);

			// Only an instance whose descriptor is "Control" yields its composition id. A missing
			// instance or any other descriptor leaves id null, so this method returns null for
			// every mismatch and throws only when the backend fails.
			if (instance != null && "Control".equals(instance.getComponentDescriptor())) //$NON-NLS-1$
			{
				ObjectID pageObjId = instance.getCompositionObjectID();
				
				id = pageObjId;
			}
			else
			{
				if (logging)
					cLogger.text(
						112,
						"getPageObjectIDByPortletWindowByObjectID",
						"instance is no layout control: {0}",
						new Object[] { instance });
			}
		}
		else
		{
			if (logging)
			{
				cLogger.text(
					112,
					"getPageObjectIDByPortletWindowByObjectID",
					"the objectid {0} does not represent a portlet window",
					new Object[] { nodeId });
			}
		}

		if (logging)
		{
			cLogger.exit(
				112,
				"getPageObjectIDByPortletWindowByObjectID",
				id);
		}

		return id;
	}

}
