/*
 * Holds one user-data-constraint entry of a deployment descriptor: an id, an optional description
 * and a transport guarantee, which verify checks and toString writes back out as XML. verify
 * reports each problem twice: as a message code in a list that is created on first use, and as
 * localized text in a buffer. getMessageCodeList and getErrorMsg read these back, and the list
 * stays null until the first problem is added.
 */
package com.ibm.wps.pe.mgr.deployment.xmlhandler.std;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.IVerifiableData;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageCodeList;
import com.ibm.wps.util.StringUtils;

public class UserDataConstraintData implements IVerifiableData {
	private String _id = null;
	private String _description = null;
	private String _transportGuarantee = null;
	private boolean _hasTransportGuarantee = false;
	/**
	 * Text is only ever appended here, never cleared, so each further call to verify adds its
	 * messages again.
	 */
	private StringBuffer _msgBuffer = new StringBuffer(100);
	private MessageCodeList _msgCodeList = null;

	private final static String TRASNPORT_GUARANTEE_NONE = "NONE";
	private final static String TRASNPORT_GUARANTEE_INTEGRAL = "INTEGRAL";
	private final static String TRASNPORT_GUARANTEE_CONFIDENTIAL = "CONFIDENTIAL";

	private static final Logger logger = LogManager.getLogManager().getLogger(UserDataConstraintData.class);

	public UserDataConstraintData(String id) {
		_id = id;
	}

	/**
	 * The first call creates the list with severity 'E' and puts a status entry naming
	 * user-data-constraint at its head. A null code only creates the list and adds that header.
	 */
	private void addMessageCode(MessageCode aCode, Object[] aParm) {
		if (_msgCodeList == null) {
			_msgCodeList = new MessageCodeList("PEDM", 'E');
			_msgCodeList.add(
				DeploymentManagerMessages
					.DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1,
				new Object[] { "user-data-constraint" });
		}
		if (aCode != null) {
			_msgCodeList.add(aCode, aParm);
		}
	}

	/**
	 * A null list changes nothing. Otherwise the header entry is created first if needed, then the
	 * given codes are appended after it.
	 */
	private void addMessageCode(MessageCodeList aList) {
		if (aList != null) {
			if (_msgCodeList == null) {
				addMessageCode((MessageCode) null, (Object[]) null);
			}
			_msgCodeList.add(aList);
		}
	}

	public MessageCodeList getMessageCodeList() {
		return _msgCodeList;
	}

	public String getErrorMsg() {
		return _msgBuffer.toString();
	}

	/**
	 * Returns false when no transport guarantee is set or when it is a value outside NONE,
	 * INTEGRAL and CONFIDENTIAL; either case adds a message.
	 */
	public boolean verify() {
		//verify if we have transport guarantee element
		_hasTransportGuarantee = (_transportGuarantee != null);
		// A missing value names user-data-constraint in the message and ends at the final return,
		// which then yields false.
		if (!_hasTransportGuarantee) {
			MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1;
			Object[] param = new Object[] { "user-data-constraint" };
			addMessageCode(mCode, param);
			// The default localizer formats the text, and a line separator follows it, so
			// getErrorMsg holds one line per reported problem.
			_msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
			_msgBuffer.append(StringUtils.lineSeparator);
		}else if ((!_transportGuarantee.equals(TRASNPORT_GUARANTEE_NONE)) && (!_transportGuarantee.equals(TRASNPORT_GUARANTEE_CONFIDENTIAL)) && (!_transportGuarantee.equals(TRASNPORT_GUARANTEE_INTEGRAL))){
			// The comparisons are exact and case-sensitive, so "none" or " NONE" is reported here,
			// naming transport-guarantee.
			MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1;
			Object[] param = new Object[] { "transport-guarantee" };
			addMessageCode(mCode, param);
			_msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
			_msgBuffer.append(StringUtils.lineSeparator);
			return false;
		}
				
		// Only a non-null value equal to one of the three accepted constants reaches this line
		// with true.
		return _hasTransportGuarantee;
	}

	/** 
	 * 
	 * @return the id. 
	 */
	public String getId() {
		return _id;
	}

	/**
	 * Set the description of the user-data-constraint
	 * @param description  
	 */
	public void setDescription(String description) {
		_description = description;
	}

	/**
	 * 
	 * @return the description of the user-data-constraint.
	 */
	public String getDescription() {
		return _description;
	}

	/**
	 * Set the transportGuarantee of UserDataConstraintData
	 */
	public void setTransportGuarantee(String transportGuarantee) {
		_transportGuarantee = transportGuarantee;
		_hasTransportGuarantee = (_transportGuarantee!= null);
	}

	/**
	 * Gets transportGuarantee of UserDataConstraintData
	 */
	public String getTransportGuarantee() {
		return _transportGuarantee;
	}

	/**
	 * Replaces only &, < and >, which is enough for element text; for example "a<b&c" becomes
	 * "a&lt;b&amp;c".
	 */
	private static String escapeXml(String text) {
		StringBuffer out = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '&') out.append("&amp;");
			else if (c == '<') out.append("&lt;");
			else if (c == '>') out.append("&gt;");
			else out.append(c);
		}
		return out.toString();
	}

	/**
	 * Serialize this object to its user-data-constraint XML element.
	 */
	public String toString() {
		// The indentation is fixed at six spaces for the outer tags and nine for the inner ones.
		// The description element appears only when one is set, while the transport-guarantee
		// element is always written.
		StringBuffer sb = new StringBuffer(1024);
		sb.append("      <user-data-constraint>").append(StringUtils.lineSeparator);
		if (_description != null)	{
			sb.append("         <description>").append(escapeXml(_description)).append("</description>").append(StringUtils.lineSeparator);
		}
		sb.append("         <transport-guarantee>").append(_transportGuarantee).append("</transport-guarantee>").append(StringUtils.lineSeparator);
		sb.append("      </user-data-constraint>").append(StringUtils.lineSeparator);

		return sb.toString();
	}
}
