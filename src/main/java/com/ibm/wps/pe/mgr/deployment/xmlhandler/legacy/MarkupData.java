package com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy;

import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.IVerifiableData;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageCodeList;
import com.ibm.wps.util.StringUtils;

/**
 * The MarkupData class describes portlet markup data as
 * obtained from the Portlet Deployment Descriptor.
 */
public class MarkupData implements IVerifiableData
{
	private static final String COPYRIGHT = 
	                            "Licensed Materials - Property of Example Corp, " +
	                            "5724-E76 and 5724-E77, " +
	                            "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " +
	                            "US Government Users Restricted Rights - Use, duplication or " +
	                            "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private String _name = null;
	private boolean _view = false;
	private boolean _configure = false;
	private boolean _edit = false;
	private boolean _help = false;

	private boolean _hasName = false;
	
    private StringBuffer _msgBuffer  = new StringBuffer(100);
    private MessageCodeList _msgCodeList = null;
	
    
    /**
     * Creates the list on the first error only, so getMessageCodeList stays null while nothing
     * failed. The first entry is always a status line naming the "portlet" element, and the real
     * errors follow it.
     */
    private void addMessageCode(MessageCode aCode, Object[] aParm)
    {
        if (_msgCodeList == null)
        {
            // List owner id "PEDM" = Portlet Deployment Manager, severity error
            _msgCodeList = new MessageCodeList("PEDM", 'E');

            // Add message code that we are creating for portlet (probably) ...
            _msgCodeList.add(DeploymentManagerMessages.DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1, new Object[] { "portlet" });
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
	 * Test for selected portlet mode.
	 * 
	 * @return boolean true if VIEW mode is supported.
	 */
	public boolean isView()
	{
		return _view;
	}

	/**
	 * Test for selected portlet mode.
	 * 
	 * @return boolean true if CONFIGURE mode is supported.
	 */
	public boolean isConfigure()
	{
		return _configure;
	}

	/**
	 * Test for selected portlet mode.
	 * 
	 * @return boolean true if EDIT mode is supported.
	 */
	public boolean isEdit()
	{
		return _edit;
	}

	/**
	 * Test for selected portlet mode.
	 * 
	 * @return boolean true if HELP mode is supported.
	 */
	public boolean isHelp()
	{
		return _help;
	}

	/**
	 * Will provide the markup name.
	 * 
	 * @return java.lang.String The markup name. e.g. "wml", "html", "xhtml".
	 */
	public String getName()
	{
		return _name;
	}

	/**
	 * Set markup name.
	 * 
	 * @param name The markup name. e.g. "wml", "html", "xhtml".
	 */
	public void setName(String name)
	{
		_name = name;
		// Only null counts as missing. An empty string still satisfies verify.
		_hasName = (_name != null);
	}

	/**
	 * This method sets whether Content Generator can support VIEW mode.
	 *
	 * @param value 'true' to enable VIEW mode support
	 */
	public void setView(boolean value)
	{
		_view = value;
	}

	/**
	 * This method sets whether Content Generator can support CONFIGURE mode.
	 *
	 * @param value 'true' to enable CONFIGURE mode support
	 */
	public void setConfigure(boolean value)
	{
		_configure = value;
	}

	/**
	 * This method sets whether Content Generator can support EDIT mode.
	 *
	 * @param value 'true' enable EDIT mode support
	 */
	public void setEdit(boolean value)
	{
		_edit = value;
	}

	/**
	 * This method sets whether Content Generator can support HELP mode.
	 *
	 * @param value 'true' to enable HELP mode support
	 */
	public void setHelp(boolean value)
	{
		_help = value;
	}

	/** Constructs a MarkupData object.
	 *
	 * @param  name The markup name. e.g. "wml", "html", "xhtml".
	 */
	public MarkupData(String name) 
	{
		// All four modes start false, so verify fails until setView(true) is called.
		setName(name);
	}

	/**
	 * Obtain all error messages. Always returns a message string.
	 * 
	 * @return String
	 */
	public String getErrorMsg()
	{
		// Returns an empty string when verify has not run or found nothing.
		return _msgBuffer.toString();
	}

	/**
	 * Test for valid contents.
	 *
	 * @return true for valid parameters, false if there are errors.
	 */
	public boolean verify() 
	{
		// Valid only with a name and VIEW support. CONFIGURE, EDIT and HELP are optional.
		boolean status = (_hasName && _view);
		
		// Both checks run independently, so one call reports every missing item. For example, no
		// name and no VIEW gives two messages.
		if (!_hasName)
		{
            MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1;
            Object[] param = new Object[] { "markup" };
            addMessageCode(mCode, param);
            // Each call appends again, and nothing clears the buffer or the list, so calling
            // verify twice repeats the messages.
            _msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
            _msgBuffer.append(StringUtils.lineSeparator);
		}
		
		if (!_view)
		{
            MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1;
            Object[] param = new Object[] { "view" };
            addMessageCode(mCode, param);
            _msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
            _msgBuffer.append(StringUtils.lineSeparator);
		}
		
		return status;
	}

	/** Get XML handler's "name - value" pair representation.
	 * 
	 * @return a string representing the markup data
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer(1024);
		sb.append("        <Markup>");
		sb.append(StringUtils.lineSeparator);
		sb.append( "         " + " name:         " + _name 			  ); sb.append(StringUtils.lineSeparator);
		sb.append( "         " + " view:         " + _view 			  ); sb.append(StringUtils.lineSeparator);
		sb.append( "         " + " configure:    " + _configure 	  ); sb.append(StringUtils.lineSeparator);
		sb.append( "         " + " edit:         " + _edit 			  ); sb.append(StringUtils.lineSeparator);
		sb.append( "         " + " help:         " + _help 			  ); sb.append(StringUtils.lineSeparator);
		sb.append(StringUtils.lineSeparator);
		sb.append("        </Markup>");
		sb.append(StringUtils.lineSeparator);
		sb.append(StringUtils.lineSeparator);
		return sb.toString();
	}
    
    /**
     * Gives the same result as verify but records no messages, so it can be called repeatedly
     * without changing state.
     */
    public boolean validate()
    {
        // can't use this method to determine detailed errors / load messages to Message List
        return _hasName && _view;
    }

}
