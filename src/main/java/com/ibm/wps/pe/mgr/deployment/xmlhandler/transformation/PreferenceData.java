package com.ibm.wps.pe.mgr.deployment.xmlhandler.transformation;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.IVerifiableData;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageCodeList;
import com.ibm.wps.util.StringUtils;

import java.util.Vector;

/**
 * Holds one preference: a name, zero or more values and a read-only string. Only the name is
 * required by verify().
 */
public class PreferenceData implements IVerifiableData {
		
	// The id for the preference
	private String _id = null;

	// name value readOnly pairs
	private String _name = null;
	private Vector _values = null;
	private String _readOnly = null;

	// flag
	private boolean _hasName = false;
	
	// info for errormsg
	private StringBuffer _msgBuffer = new StringBuffer(100);
		
	// message code list
	private MessageCodeList _msgCodeList = null;	
		
	// Create new logger
	private static final Logger logger = LogManager.getLogManager().getLogger( PreferenceData.class );
	
	/**
	 * This creates a new instance of PreferenceData using the
	 * specified id.
	 */		
	public PreferenceData( String id ) {
		_id = id;
	}


	/**
	 * Creates a new message code and bundles it in a message code list
	 */
	private void addMessageCode(MessageCode aCode, Object[] aParm){
		// The list is created on first use, so getMessageCodeList() returns null until an error is
		// recorded. Its first entry is always a status message, and later errors follow it.
		if(_msgCodeList == null){ 
			_msgCodeList = 
				new MessageCodeList("PEDM", 'E');
			// instantiated new object => add message
			_msgCodeList.add(
				DeploymentManagerMessages.DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1,
				new Object[]{ 
					"preference" 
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
		// Each call appends again, so calling verify() twice doubles the messages in both the
		// buffer and the list.
		if (! _hasName) {
			MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1;
			Object[] param = new Object[] { "preference" };
			addMessageCode(mCode, param);
			_msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
			_msgBuffer.append(StringUtils.lineSeparator);
		}
		return _hasName;
	}


	// setters
	/**
	 * Sets the name of the preference.
	 * @param name The name of the preference
	 */
	public void setName(String name) {
		_name = name;
		// Only null marks the name as missing; an empty string passes verify().
		_hasName = _name != null;
	}
	/**
	 * Returns the name of the preference.
	 * @return The name of the preference
	 */
	public String getName() {
		return _name;
	}
	/**
	 * Sets the read-only value of the preference.
	 */
	public void setReadOnly(String readOnly) {
		_readOnly = readOnly;
	}
	/**
	 * Returns the read-only value of the preference.
	 */
	public String getReadOnly() {
		return _readOnly;
	}
	/**
	 * Boolean.valueOf is true only for "true" in any case. Null, "yes" or "1" all give false.
	 */
	public boolean isReadOnly() {
		return Boolean.valueOf(_readOnly).booleanValue();
	}
	
	public void addValue(String value) {
		// The vector is created on the first add, so getValues() returns null, not an empty
		// vector, until a value is added. Duplicates and nulls are kept in insertion order.
		if (_values == null)
			_values = new Vector(10);
		_values.add(value);
	}

	public Vector getValues () {
		return _values;
	}

	public String getId() {
		return _id;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer(1024);
		if (_id != null) {
			sb.append("         <preference id=\"").append(_id).append("\">").append(StringUtils.lineSeparator);
		} else { 
			sb.append("         <preference>").append(StringUtils.lineSeparator);
		}
		sb.append("            <name>").append(_name).append("</name>").append(StringUtils.lineSeparator);
		// Values are written in insertion order. The read-only element is left out when it was
		// never set.
		if (_values != null) {
			for (int i = 0; i < _values.size(); i++) {
				sb.append("            <value>").append(_values.elementAt(i)).append("</value>").append(StringUtils.lineSeparator);
			}
		}
		if (_readOnly != null) {
			sb.append("            <read-only>").append(_readOnly).append("</read-only>").append(StringUtils.lineSeparator);
		}
		sb.append("         </preference>").append(StringUtils.lineSeparator);
		return sb.toString();
	}
}
