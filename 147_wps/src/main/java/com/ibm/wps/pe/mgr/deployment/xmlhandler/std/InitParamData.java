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
 * Container for one &lt;init-param&gt; XML element.
 */
public class InitParamData implements IVerifiableData {

	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** Instance variables */
	private String _id = null;
	private String _description = null;
	private String _name = null;
	private String _value = null;

	// presence flags for the mandatory subelements
	private boolean _hasName = false;
	private boolean _hasValue = false;

	// contains error msg(s) for error message
	private StringBuffer _msgBuffer = new StringBuffer(100);
	private MessageCodeList _msgCodeList = null;

	private static final Logger logger = LogManager.getLogManager().getLogger(InitParamData.class);

	/**
	 * Constructor
	 * @param id content of attribute <code>id</code>, may be <code>null</code>.
	 */
	public InitParamData(String id) {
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
		// The list is created lazily and always starts with a header line naming init-param, so it
		// stays null until the first message is recorded.
		if (_msgCodeList == null) {
			_msgCodeList = new MessageCodeList("PEDM", 'E');
			_msgCodeList.add(DeploymentManagerMessages.DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1, new Object[] { "init-param" });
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
	 * Verify the content of element &lt;init-param&gt; for syntactical correctness.
	 * @return <code>true</code> for okay, <code>false</code> otherwise.
	 */
	public boolean verify() {

		// both subelements <name> and <value> are mandatory
		if (!_hasName) {
			// Both checks run without an early return, so a missing name and a missing value are
			// both reported under one header line.
			MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1;
			Object[] param = new Object[] { "name" };
			addMessageCode(mCode, param);
			// The formatted text uses the default locale and goes to the buffer read by
			// getErrorMsg(). Repeated failing calls append again.
			_msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
			_msgBuffer.append(StringUtils.lineSeparator);
		}
		if (!_hasValue) {
			MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1;
			Object[] param = new Object[] { "value" };
			addMessageCode(mCode, param);
			_msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
			_msgBuffer.append(StringUtils.lineSeparator);
		}

		// Valid only when both mandatory subelements are present; description and id are not
		// checked.
		return (_hasName && _hasValue);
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
	 * Set the (mandantory) content of subelement &lt;name&gt;.
	 * @param name the content of this subelement, <code>null</code> to unset.
	 */
	public void setName(String name) {
		_name = name;
		// The flag follows the value, so passing null clears it again and verify() then fails for
		// name.
		_hasName = (_name != null);
	}

	/**
	 * Get the (mandantory) content of subelement &lt;name&gt;.
	 * @return the content of this subelement, <code>null</code> if unset.
	 */
	public String getName() {
		return _name;
	}

	/**
	 * Set the (mandantory) content of subelement &lt;value&gt;.
	 * @param value the content of this subelement, <code>null</code> to unset.
	 */
	public void setValue(String value) {
		_value = value;
		// The flag follows the value, so passing null clears it again and verify() then fails for
		// value.
		_hasValue = (_value != null);
	}

	/**
	 * Get the (mandantory) content of subelement &lt;value&gt;.
	 * @return the content of this subelement, <code>null</code> if unset.
	 */
	public String getValue() {
		return _value;
	}

	/**
	 * Dump the the content of this element. This aloows to reuse the data to
	 * create a deployment descriptor xml file.
	 * @return A String contains the content of this object and all of its
	 * subelements.
	 */
	public String toString() {

		StringBuffer sb = new StringBuffer(1024);

		// <init-param>
		if (_id != null) {
			// Lines here end with a plain newline rather than the platform separator used by the
			// other containers. The id attribute is written only when given.
			sb.append("      <init-param id=\"").append(_id).append("\">\n");
		}
		else {
			sb.append("      <init-param>\n");
		}
		// <description>
		if (_description != null) {
			sb.append("         <description>").append(_description).append("</description>\n");
		}
		// <name>
		sb.append("         <name>").append(_name).append("</name>\n");
		// <value>
		sb.append("         <value>").append(_value).append("</value>\n");
		// </init-param>
		sb.append("      </init-param>\n");

		return sb.toString();
	}
}
