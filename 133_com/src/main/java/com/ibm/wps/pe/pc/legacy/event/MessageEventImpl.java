package com.ibm.wps.pe.pc.legacy.event;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;

import java.io.IOException;

import javax.portlet.PortletException;

import org.apache.jetspeed.portlet.PortletMessage;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.event.MessageEvent;
import org.apache.pluto.PortletContainerException;

/**
 * This class represents a message event delivered to a target portlet window.
 * 
 */
public class MessageEventImpl extends InstanceEventImpl implements MessageEvent, DispatchableEvent {

	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software";

	private final static Logger logger = LogManager.getLogManager().getLogger(MessageEventImpl.class);

	private int messageStatus = 0;

	private static final String COMPONENT_NAME = "portletcontainer";

	/**
	 * The message that was sent
	 */
	private PortletMessage message = null;

	/**
	 * Constructor for a new message event
	 * 
	 * @param window -
	 *            the target portlet window of the event
	 * @param request -
	 *            the portlet request in which the event was triggered
	 * @param message -
	 *            the message that was sent
	 */
	public MessageEventImpl(PortletWindow window, PortletRequest request, PortletMessage message) {
		super(window, request);
		// The trace check is read once so the constructor's entry and exit records stay paired.
		boolean trace = logger.isLogging(112);
		if (trace)
			logger.entry(112, "MessageEventImpl", new Object[] { window, request, message });
		// The message is kept as passed, so a null message is accepted and later returned by
		// getMessage.
		this.message = message;
		if (trace)
			logger.exit(112, "MessageEventImpl");
	}

	/**
	 * Returns the message sent by the portlet
	 * 
	 * @return the message
	 */
	public PortletMessage getMessage() {
		boolean trace = logger.isLogging(112);
		if (trace) {
			logger.entry(112, "getMessage");
			logger.exit(112, "getMessage", new Object[] { message });
		}
		return message;
	}

	/**
	 * sets the status of the message
	 * 
	 * @param messageStatus -
	 *            the messageStatus to set
	 */
	public void setMessageStatus(int messageStatus) {
		boolean trace = logger.isLogging(112);
		if (trace)
			logger.entry(112, "setMessageStatus", new Integer(messageStatus));
		// The status is stored as given, with no range check.
		this.messageStatus = messageStatus;
		if (trace)
			logger.exit(112, "setMessageStatus");
	}

	/**
	 * Prepares the event in the given environment and includes the target portlet if
	 * its definition is active
	 * 
	 * @param evtEnv -
	 *            this is the environment in which the event should prepare
	 * @throws PortletException -
	 *             if the portlet throws a portlet exception
	 * @throws PortletContainerException -
	 *             if the portlet container throws an exception
	 * @throws IOException -
	 *             if an IO exception occurs while including the portlet
	 */

	public void prepare(EventEnvironment evtEnv) throws PortletException, PortletContainerException, IOException {

		boolean trace = logger.isLogging(112);

		if (trace)
			logger.entry(112, "prepare", evtEnv);

		// This must run first so that the window-specific request and the dispatch request and
		// response are set before the portlet is included.
		useEnvironment(evtEnv);

		// This throws NullPointerException if the window was constructed as null or has no entity.
		PortletDefinition portletDefinition = (PortletDefinition) getPortletWindow().getPortletEntity()
				.getPortletDefinition();

		// An inactive definition is skipped without error, so prepare returns normally and the
		// portlet is not included.
		if (portletDefinition.isActive()) {
			evtEnv.includePortlet(202, getPortletWindow(), this);
		}

		if (logger.isLogging(112))
			logger.exit(112, "prepare");
	}

}
