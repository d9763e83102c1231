package com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy;

import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.IVerifiableData;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageCodeList;
import com.ibm.wps.util.StringUtils;

/**
 * The ParamObj class describes portlet parameters as
 * obtained from the Portlet Deployment Descriptor.
 */
public class ParamObj implements IVerifiableData
{
	private static final String COPYRIGHT = 
	                            "Licensed Materials - Property of Example Corp, " +
	                            "5724-E76 and 5724-E77, " +
	                            "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " +
	                            "US Government Users Restricted Rights - Use, duplication or " +
	                            "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	
	private String _name = null;
	private String _value = null;

	private boolean _hasName = false;
    private boolean _hasValue = false;
	
    private StringBuffer _msgBuffer  = new StringBuffer(100);
    private MessageCodeList _msgCodeList = null;
    
    /**
     * Creates the list on the first error only. Its first entry is a status line naming "Param
     * Obj", and the real errors follow it.
     */
    private void addMessageCode(MessageCode aCode, Object[] aParm)
    {
        if (_msgCodeList == null)
        {
            // List owner id "PEDM" = Portlet Deployment Manager, severity error
            _msgCodeList = new MessageCodeList("PEDM", 'E');

            // Add message code that we are creating for parameter object (probably) ...
            _msgCodeList.add(DeploymentManagerMessages.DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1, new Object[] { "Param Obj" });
        }
       
        _msgCodeList.add(aCode, aParm); 
    }
    
    /**
     *  return a MessageCodeList (owner PEDM/ERROR) 
     *  with MessageCodes
     */
    public MessageCodeList getMessageCodeList()
    {
        return _msgCodeList;
    }

	/**
	 * Will provide the name of the configuration parameter.
	 * 
	 * @return java.lang.String The parameter name.
	 */
	public String getName()
	{
		return _name;
	}

	/**
	 * Will provide the value of the configuration parameter.
	 * 
	 * @return java.lang.String The parameter value.
	 */
	public String getValue()
	{
		return _value;
	}

	/**
	 * Will set the name of the configuration parameter.
	 * 
	 * @param name java.lang.String The parameter name.
	 */
	public void setName(String name)
	{
		_name = name;
		_hasName = (_name != null);
	}

	/**
	 * Will set the value of the configuration parameter.
	 * 
	 * @param value java.lang.String The parameter value.
	 */
	public void setValue(String value)
	{
		_value = value;
		_hasValue = (_value != null);
	}

	/**
	 * Obtain all error messages. Always returns a message string.
	 * 
	 * @return String
	 */
	public String getErrorMsg()
	{
		return _msgBuffer.toString();
	}

	/**
	 * Test for valid contents.
	 *
	 * @return true for valid parameters, false if there are errors.
	 */
	public boolean verify()
	{
		// Only the name is required here. The value may be null.
		boolean status = _hasName; // name is required, value is optional

		if (!_hasName)
		{
            MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1;
            Object[] param = new Object[] { "name" };
            addMessageCode(mCode, param);
            // Appends on every call, and nothing clears the buffer, so repeated verify calls
            // repeat the message.
            _msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
            _msgBuffer.append(StringUtils.lineSeparator);
		} 

		return status;
	}

	/** Constructor.
	 *
	 */
	public ParamObj()
	{}
	
	/** Constructor.
	 *
	 * @param name Parameter Name
	 * @param value Parameter Value
	 */
	public ParamObj(String name, String value)
	{
		setName(name);
		setValue(value);
	}
	
	/** Default ToString
	 * 
	 * @return a string representing the parameter object
	 */
	public String toString()
	{
		return toString("ParamObj");
	}

	/** Get XML handler's "name - value" pair representation.
	 * 
	 * @param type the primitive tag
	 * @return a string representing the parameter object
	 */
	public String toString(String type)
	{
		StringBuffer sb = new StringBuffer(1024);
		// The type string becomes the tag name. For example, toString("init-param") wraps the
		// fields in <init-param> and </init-param>.
		sb.append("    <" + type + ">"); sb.append(StringUtils.lineSeparator);
		sb.append( "     " + " name:         " + _name 	 ); sb.append(StringUtils.lineSeparator);
		sb.append( "     " + " value:        " + _value 	 ); sb.append(StringUtils.lineSeparator);
		sb.append(StringUtils.lineSeparator);
		sb.append("    </" + type+ ">"); sb.append(StringUtils.lineSeparator);
		sb.append(StringUtils.lineSeparator);
		return sb.toString();
	}

    /**
     * Stricter than verify, because it also requires a non-null value. A ParamObj can therefore
     * pass verify and still fail validate.
     */
    public boolean validate()
    {
        // can't use this method to determine detailed errors / load messages to Message List
        return _hasName && _hasValue;
    }
    
}
