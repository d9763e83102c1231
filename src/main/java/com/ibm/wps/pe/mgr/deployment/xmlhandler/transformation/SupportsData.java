package com.ibm.wps.pe.mgr.deployment.xmlhandler.transformation;

import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.IVerifiableData;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageCodeList;
import com.ibm.wps.util.StringUtils;

/**
 * This class is a container class for information needed to 
 * describe a supported mime type
 */
public class SupportsData implements IVerifiableData {

	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, " +
		"(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Example Corp.";
		
	// The id for the application
	private String _id = null;
	// mime type
	private String _mimeType = null;
	
	// Flags 
	private boolean _hasMimeType = false;
	
	// info for errormsg
	private StringBuffer _msgBuffer = new StringBuffer(100);
		
	// message code list
	private MessageCodeList _msgCodeList = null;
	
	/**
	 * This creates a new instance of SupportsData using the
	 * specified id.
	 */		
	public SupportsData( String id ) {
		_id = id;
	}

	
	/**
	 * Creates a new message code and bundles it in a message code list
	 */
	private void addMessageCode(MessageCode aCode, Object[] aParm){
		// The list is created on first use, so getMessageCodeList() returns null until an error is
		// recorded. Its first entry is always the status message naming the supports element, and
		// later errors follow it.
		if(_msgCodeList == null){ 
			_msgCodeList = 
				new MessageCodeList("PEDM", 'E');
			// instantiated new object => add message
			_msgCodeList.add(
				DeploymentManagerMessages.DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1,
				new Object[]{ 
					"supports" 
					});
		}
		// add message code
		if( aCode != null ){
			_msgCodeList.add( aCode, aParm );
		}
	}
	
	/**
	 * Add a pre-defined message code list to the local one
	 */
	private void addMessageCode( MessageCodeList aList ) {
		if( aList != null ){
			// New Object
			if(_msgCodeList == null)
				addMessageCode( null, null );
			// Append list
			_msgCodeList.add( aList );
		}
	}


	/**
	 * Returns the message code list
	 */
	public MessageCodeList getMessageCodeList() {
		return _msgCodeList;
	}
			
	

	/**
	 * Sets the mime type that this application supports.
	 * @param mimeType The mime type this application supports.
	 */
	public void setMimeType(String mimeType) {
		_mimeType = mimeType;
		_hasMimeType = _mimeType != null;
	}
	/**
	 * Returns the mime type that this application supports.
	 * @return String The mime type this application supports.
	 */
	public String getMimeType() {
		return _mimeType;
	}

	public String getId() {
		return _id;
	}

	
	public String getErrorMsg(){
		return _msgBuffer.toString();
	}
	
	public boolean verify() {
		// The flag is recomputed from the field, so the result always matches the current mime
		// type.
		_hasMimeType = _mimeType != null;
		// Each failing call appends the formatted message and adds the code again, so repeated
		// verify() calls accumulate duplicates.
		if (! _hasMimeType) {
			MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2;
			Object[] param = new Object[] { "classname=\"...\"", "supports" };
			addMessageCode(mCode, param);
			_msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
			_msgBuffer.append(StringUtils.lineSeparator);
		}
		return _hasMimeType;	
	}

	/**
	 * The mime type is printed even when null, as the text null. The id is never written.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer(1024);
		sb.append("      <supports>");	
		sb.append(StringUtils.lineSeparator);
		sb.append("         <mime-type>");
		sb.append(_mimeType);
		sb.append("</mime-type>");
		sb.append(StringUtils.lineSeparator);
		sb.append("      </supports>");
		sb.append(StringUtils.lineSeparator);
		sb.append(StringUtils.lineSeparator);
		return sb.toString();
	}

}
