package com.ibm.wps.pe.mgr.deployment.xmlhandler.std;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.IVerifiableData;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageCodeList;
import com.ibm.wps.util.StringUtils;

/**
 * Container for one &lt;custom-window-state&gt; XML element.
 */
public class CustomWindowStateData implements IVerifiableData {

	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** Instance variables */
	private String _id = null;
	private String _description = null;
	private String _windowState = null;

	// presence flag for the mandatory subelement
	private boolean _hasWindowState = false;
	
	// contains error msg(s) for error message
	private StringBuffer _msgBuffer = new StringBuffer(100);
	private MessageCodeList _msgCodeList = null;

	private static final Logger logger = LogManager.getLogManager().getLogger(CustomWindowStateData.class);

	/**
	 * Constructor
	 * @param id content of attribute <code>id</code>, may be <code>null</code>.
	 */
	public CustomWindowStateData(String id) {
		_id = id;
	}

	/**
	 * This method adds a message code to this object. By this all 'leaf'
	 * objects can have their own message code assoicated. This message code
	 * will be added to this this objects message code list. If the message code
	 * passed in aCode equals null, only the header line for this object will be
	 * added to the message code list object.
	 */
	private void addMessageCode(MessageCode aCode, Object[] aParm) {
		// The list is created lazily and always starts with a header line naming
		// custom-window-state, so it stays null until the first message is recorded.
		if (_msgCodeList == null) {
			_msgCodeList = new MessageCodeList("PEDM", 'E');
			_msgCodeList.add(DeploymentManagerMessages.DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1, new Object[] { "custom-window-state" });
		}
		// A null code adds only the header line; the list overload relies on this before merging.
		if (aCode != null) {
			_msgCodeList.add(aCode, aParm);
		}
	}

	/**
	 * This method adds a complete Message Code List to this object's list.
	 * If the message Code List not yet exists a message code is added for
	 * proviidng an valid Message Code List object.
	 */
	private void addMessageCode(MessageCodeList aList) {
		// A null list is ignored and does not create the header line.
		if (aList != null) {
			if (_msgCodeList == null)
				addMessageCode(null, null);
			_msgCodeList.add(aList);
		}
	}

	/**
	 * Get the MessageCodeList object.
	 * @return MessageCodeList object or <code>null</code> if unset.
	 */
	public MessageCodeList getMessageCodeList() {
		// Null as long as verify() has not recorded a failure.
		return _msgCodeList;
	}

	/**
	 * Return the collected error messages, one per line.
	 * @return Error messages.
	 */
	public String getErrorMsg() {
		// Empty until verify() fails; each message ends with the platform line separator.
		return _msgBuffer.toString();
	}

	/**
	 * Verify the content of element &lt;custom-window-state&gt; for syntactical
	 * correctness.
	 * @return <code>true</code> for okay, <code>false</code> otherwise.
	 */
	public boolean verify() {

		// we know only one subelement <window-state> now
		if (!_hasWindowState) {
			// Each failing call appends again, so calling verify() twice records the message
			// twice, in both the list and the text buffer.
			MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1;
			Object[] param = new Object[] { "window-state" };
			// The code goes to the list for structured reporting, and the text formatted for the
			// default locale goes to the buffer read by getErrorMsg().
			addMessageCode(mCode, param);
			_msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
			_msgBuffer.append(StringUtils.lineSeparator);
		}

		// Only the mandatory window-state decides the result; id and description are optional and
		// never checked.
		return _hasWindowState;
	}

	/**
	 * Get the content of attribute <code>id</code>.
	 * @return the content of this attrbute, <code>null</code> if unset.
	 */
	public String getId() {
		return _id;
	}

	/**
	 * Set the content of subelement &lt;description&gt;.
	 * @param description Content of this subelement, <code>null</code> to
	 * unset.
	 */
	public void setDescription(String description) {
		_description = description;
	}

	/**
	 * Get the content of subelement &lt;description&gt;.
	 * @return the content of this subelement, <code>null</code> if unset.
	 */
	public String getDescription() {
		return _description;
	}

	/**
	 * Set the (mandantory) content of subelement &lt;window-state&gt;.
	 * @param windowState the content of this subelement, <code>null</code> to
	 * unset.
	 */
	public void setWindowState(String windowState) {
		_windowState = windowState;
		// The flag follows the value, so passing null clears it again and verify() then fails.
		_hasWindowState = (_windowState !=null);
	}

	/**
	 * Get the (mandantory) content of subelement &lt;window-state&gt;.
	 * @return the content of this subelement, <code>null</code> if unset.
	 */
	public String getWindowState() {
		return _windowState;
	}

	/**
	 * Dump the the content of this element. This aloows to reuse the data to
	 * create a deployment descriptor xml file.
	 * @return A String contains the content of this object and all of its
	 * subelements.
	 */
	public String toString() {

		StringBuffer sb = new StringBuffer(1024);

		// <custom-window-state>
		if (_id != null) {
			// The id attribute is written only when one was given at construction.
			sb.append("   <custom-window-state id=\"").append(_id).append("\">").append(StringUtils.lineSeparator);
		}
		else {
			sb.append("   <custom-window-state>").append(StringUtils.lineSeparator);
		}
		// <description>
		if (_description != null) {
			// Optional subelement, so the line is left out when unset.
			sb.append("      <description>").append(_description).append("</description>").append(StringUtils.lineSeparator);
		}
		// <window-state>
		sb.append("      <window-state>").append(_windowState).append("</window-state>").append(StringUtils.lineSeparator);
		// </custom-window-state>
		sb.append("   </custom-window-state>").append(StringUtils.lineSeparator);

		return sb.toString();
	}
}
