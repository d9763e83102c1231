package com.ibm.wps.pe.mgr.deployment.xmlhandler.transformation;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.IVerifiableData;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageCodeList;
import com.ibm.wps.util.StringUtils;

/**
 * This class is a container class for information needed to 
 * describe an init parameter
 */
public class InitParamData implements IVerifiableData {

	// The id for the init parameter
	private String _id = null;

	// Description
	private String _description = null;

	// parameter name
	private String _name = null;
	
	// parameter value
	private String _value = null;

	// Flags 
	private boolean _hasName = false;
	/**
	 * These flags track whether name and value are non-null. Only the setters update them, and
	 * verify() reads the flags rather than the fields.
	 */
	private boolean _hasValue = false;
	
	// info for errormsg
	private StringBuffer _msgBuffer = new StringBuffer(100);
		
	// message code list
	private MessageCodeList _msgCodeList = null;	
		
	// Create new logger
	private static final Logger logger = LogManager.getLogManager().getLogger( InitParamData.class );
	
	/**
	 * This creates a new instance of InitParamData using the
	 * specified id.
	 */		
	public InitParamData( String id ) {
		_id = id;
	}


	/**
	 * Creates a new message code and bundles it in a message code list
	 */
	private void addMessageCode(MessageCode aCode, Object[] aParm){
		// The list is created on first use, so getMessageCodeList() returns null until an error is
		// recorded. Its first entry is always the status message naming the init-param element,
		// which gives the later errors their context.
		if(_msgCodeList == null){ 
			_msgCodeList = 
				new MessageCodeList("PEDM", 'E');
			// instantiated new object => add message
			_msgCodeList.add(
				DeploymentManagerMessages.DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1,
				new Object[]{ 
					"init-param" 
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
		// Passing a null code only creates the list with its leading status entry, so the appended
		// list always follows that header.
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
	 * Returns the error message which has been
	 * set by verification-routing.
	 */
	public String getErrorMsg(){
		return _msgBuffer.toString();
	}
	
	
	/**
	 * Validates the contents of this object and adds error
	 * messages to the error message buffer.
	 * @return boolean  True for success, false otherwise.
	 */
	public boolean verify() {
		
		// Both checks run even when the first fails, so a missing name and value give two
		// messages. Each call appends again, so calling verify() twice doubles the messages.
		if (! _hasName) {
			MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1;
			Object[] param = new Object[] { "name" };
			addMessageCode(mCode, param);
			_msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
			_msgBuffer.append(StringUtils.lineSeparator);
		}
		
		if (! _hasValue) {
			MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1;
			Object[] param = new Object[] { "value" };
			addMessageCode(mCode, param);
			_msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
			_msgBuffer.append(StringUtils.lineSeparator);
		}
		
		return _hasName && _hasValue;
	}


	// setters
	/**
	 * Sets the description of the parameter.
	 */
	public void setDescription(String description) {
		_description = description;
	}
	/**
	 * Returns the description of the parameter.
	 */
	public String getDescription() {
		return _description;
	}

	/**
	 * Sets the parameter name.
	 */
	public void setName(String name) {
		_name = name;
		// Only null marks the name as missing; an empty string passes verify().
		_hasName = _name != null;
	}
	/**
	 * Returns the parameter name.
	 */
	public String getName() {
		return _name;
	}

	/**
	 * Sets the parameter value.
	 */
	public void setValue(String value) {
		_value = value;
		_hasValue = _value != null;
	}
	/**
	 * Returns the parameter value.
	 */
	public String getValue() {
		return _value;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer(1024);
		// The id attribute and the description are written only when set. A null name or value
		// prints as the text null.
		if (_id != null) {
			sb.append("      <init-param id=\"").append(_id).append("\">\n");	
		} else {
			sb.append("      <init-param>\n");	
		}
		if (_description != null) {
			sb.append("         <description>").append(_description).append("</description>\n");	
		}
		sb.append("         <name>").append(_name).append("</name>\n");	
		sb.append("         <value>").append(_value).append("</value>\n");	
		sb.append("      </init-param>\n");	
		return sb.toString();
	}
}
