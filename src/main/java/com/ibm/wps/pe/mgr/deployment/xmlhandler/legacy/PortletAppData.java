package com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageCodeList;
import com.ibm.wps.util.StringUtils;

import java.util.HashSet;
import java.util.Vector;

/**
 * The PortletAppData class describes portlet application level metadata as
 * obtained from the Portlet Deployment Descriptor.
 * <p>
 * It forms an object-based 'view' of the PortletApplication descriptor
 */
public class PortletAppData implements com.ibm.wps.pe.mgr.deployment.xmlhandler.PortletAppData
{
	private static final String COPYRIGHT = 
	                            "Licensed Materials - Property of Example Corp, " +
	                            "5724-E76 and 5724-E77, " +
	                            "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " +
	                            "US Government Users Restricted Rights - Use, duplication or " +
	                            "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private String _name = null;
	private String _id = null;
	private String _uid = null;
	private int _majorVersion = 0;
	private int _minorVersion = 0;
	private Vector _portlets = null;

	private boolean _hasName = false;
	private boolean _hasPortlets = false;
    private boolean _hasUid = false;
    
    private StringBuffer _msgBuffer  = new StringBuffer(100);
    private MessageCodeList _msgCodeList = null;
	private static final String M_V = "verify";	
	private final static Logger logger = LogManager.getLogManager().getLogger( PortletAppData.class );
    
    /**
     * Creates the list lazily, with a status entry naming "portlet-app" first. A null code creates
     * only that header, and the list-merging overload relies on this.
     */
    private void addMessageCode(MessageCode aCode, Object[] aParm)
    {
        if (_msgCodeList == null)
        {
            // List owner id "PEDM" = Portlet Deployment Manager, severity error
            _msgCodeList = new MessageCodeList("PEDM", 'E');

            // Add message code that we are creating portlet-app (probably) ...
            _msgCodeList.add(DeploymentManagerMessages.DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1, new Object[] { "portlet-app" });
        }
        
        if (aCode != null)
            _msgCodeList.add(aCode, aParm); 
    }
	
    /**
     * Merges a portlet's messages under this object's header. A null list is ignored and creates
     * nothing.
     */
    private void addMessageCode(MessageCodeList aList)
    {
        if (aList != null)
        {
            // incase no MessageCodeList (yet) ...
            if (_msgCodeList == null)
            {
                addMessageCode(null, null);
            }
            
            _msgCodeList.add(aList); 
        }
    }
	
    /**
     *  return a MessageCodeList (owner PEDM/ERROR) 
     *  with MessageCodes
     */
    public MessageCodeList getMessageCodeList()
    {
        return _msgCodeList;
    }

	/** Add a portlet data object to the portlet application.
	 * 
	 * @param portlet The portlet data object
	 */
	public void addPortlet( PortletData portlet )
	{
		_portlets.add( portlet );
		// The flag is always true after an add. verify recomputes it from the vector size anyway.
		_hasPortlets = _portlets.size() > 0;
	}

    /**
	 * Will provide the portlet application uid.
	 * 
     * @return String
	 */
	public String getUid()
	{
		return _uid;
	}

    /**
	 * Will return portlet app descriptor major version.
	 * 
	 * @return int The major version 
	 */
	public int getMajorVersion()
	{
		return _majorVersion;
	}

    /**
	 * Will return portlet app descriptor minor version.
	 * 
	 * @return int The minor version 
	 */
	public int getMinorVersion()
	{
		return _minorVersion;
	}

	/**
	 * Will provide the portlet application name.
	 * 
	 * @return String The portlet application name. 
	 */
	public String getName()
	{
		return _name;
	}

	/**
	 * Will provide the number of portlets in the portlet application.
	 * 
	 * @return int The number of portlets.
	 */
	public int getNumPortlets()
	{
		return _portlets.size();
	}

	/**
	 * Obtain data for the named portlet
	 * 
	 * @return The portlet data object if found, otherwise null
	 */
	public PortletData getPortletData( String id )
	{
		// id must not be null. The first portlet whose name equals id is returned, and later
		// portlets with the same name are never reached.
		PortletData portlet = null;

		for( int i=0; i<_portlets.size(); i++ )
		{	
			PortletData candidate = (PortletData) _portlets.elementAt(i);
			if( id.equals(candidate.getName() ))
			{
				portlet = candidate;
				break;
			}
		}

		return portlet;
	}


	/**
	 * Will provide a vector containing all the portlet data for the 
	 * portlets contained in the portlet application data.
	 * 
	 * @return Vector The vector containing PortletData objects.
	 */
	public Vector getPortlets()
	{
		// Returns the internal vector itself, so changes made by the caller affect this object.
		return _portlets;
	}

    /**
     * Will provide a hashset containing all the servlet data for the 
     * portlets contained in the portlet application data.
     * 
     * @return HashSet The hashset containing references to servlets,
     *         or null if a reference is missing or duplicated.
     */
    public HashSet getServletRefs()
    {
        // Checks every portlet before deciding, so all duplicate and null references are reported
        // in one pass. Returns null if any check failed.
        HashSet refs = new HashSet();
        boolean status = true;
        
        for (int i = 0; i < _portlets.size(); i++)
        {
            String href = null;
            
            try
            {
                href = ((PortletData)_portlets.elementAt(i)).getHref();
                // Keeps the part after the last '#'. For example, "web.xml#Servlet_1" gives
                // "Servlet_1". With no '#', lastIndexOf returns -1, so the whole string is kept.
                href = href.substring( href.lastIndexOf( '#' ) + 1);
                if (!refs.add(href))
                {
                    MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_DUPLICATE_ELEMENT_ERROR_2;
                    Object[] param = new Object[] { "servlet ref", href };
                    addMessageCode(mCode, param);
                    _msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
                    _msgBuffer.append(StringUtils.lineSeparator);
                    status = false;
                }
                
            } catch (NullPointerException e)
            {
                // Reached when a portlet entry or its href is null.
                MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_INVALID_ELEMENT_ERROR_2;
                Object[] param = new Object[] { "servlet ref", "null" };
                addMessageCode(mCode, param);
                _msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
                _msgBuffer.append(StringUtils.lineSeparator);
                status = false;
                
            } catch (ArrayIndexOutOfBoundsException e)
            {
                MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_MISFORMATTED_ELEMENT_ERROR_2;
                Object[] param = new Object[] { "servlet ref", href };
                addMessageCode(mCode, param);
                _msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
                _msgBuffer.append(StringUtils.lineSeparator);
                status = false;
            }
        }

        // Callers must treat null as failure, and the recorded messages explain why.
        return status ? refs : null;
    }

    /**
	 * Will set the uid of the portlet application 
     * data object to the uid specified by the parameter.
	 * 
	 * @param uid The uid for the portlet application data object.
	 */
	public void setUid(String uid)
	{
		_uid = uid;
		_hasUid = (_uid != null);
	}

    /**
	 * Will set the major version of the portlet app. 
	 * 
	 * @param majorVersion The major version for the portlet application data object.
	 */
	public void setMajorVersion(int majorVersion)
	{
		_majorVersion = majorVersion;
	}

    /**
	 * Will set the minor version of the portlet app.
	 * 
	 * @param minorVersion The minor version for the portlet application data object.
	 */
	public void setMinorVersion(int minorVersion)
	{
		_minorVersion = minorVersion;
	}

	/**
	 * Will set the portlet application name of the portlet application 
     * data object to the name specified by the parameter.
	 * 
	 * @param name The name for the portlet application data object.
	 */
	public void setName(String name)
	{
		_name = name;
		_hasName = (_name != null);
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
	 * Test for valid contents. Note that we must complete processing, even if invalid data
	 * is exposed - for example, servlet references or portlets could be invalid and we will
	 * produce all messages in one round.  
	 *
	 * @return true for valid parameters, false if there are errors.
	 */
	public boolean verify()
	{
		// Recomputed here because portlets can be added through the vector returned by
		// getPortlets, which bypasses addPortlet.
		_hasPortlets = _portlets.size() > 0; 
		boolean status = _hasName && _hasPortlets && _hasUid;

		// Called for its messages as well as its result, and each call appends them again. It runs
		// before the name and uid checks, so servlet reference errors come first in the output.
		if( getServletRefs() == null ) 
		{            
			status = false;
		}

		if (!_hasName)
		{
            MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1;
            Object[] param = new Object[] { "portlet-name" };
            addMessageCode(mCode, param);
            _msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
            _msgBuffer.append(StringUtils.lineSeparator);
		}
		
		if (!_hasPortlets)
		{      
            MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1;
            Object[] param = new Object[] { "portlets" };
            addMessageCode(mCode, param);
            _msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
            _msgBuffer.append(StringUtils.lineSeparator);
		}
			
	    if (!_hasUid)
        {      
            MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2;
            Object[] param = new Object[] { "portlt-app", "uid=\"...\""};
            addMessageCode(mCode, param);
            _msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
            _msgBuffer.append(StringUtils.lineSeparator);
        }

	    // Portlets are verified only when there is at least one. The codes and text of each
	    // failing portlet are copied after this object's own messages.
	    if (_hasPortlets)
	    {
	        try
	        {
	            // A null entry throws here. The exception is logged and the remaining portlets are
	            // skipped. status is already false, because the servlet reference check reports
	            // the same null entry.
	            for (int i=0; i<_portlets.size(); i++)
	            {
	                if (!((PortletData)_portlets.elementAt(i)).verify())
	                {
	                    // copy the message codes ...
                         addMessageCode(((PortletData)_portlets.elementAt(i)).getMessageCodeList());
	                    // copy the message string as well ...
	                    _msgBuffer.append(((PortletData)_portlets.elementAt(i)).getErrorMsg());
	                    status = false;
	                }
	            }
	        } catch (NullPointerException e)
	        {
	            logger.message(100, M_V, DeploymentManagerMessages.DPM_NULL_POINTER_EXCEPTION_ERROR_0, new Object[] {}, e);
	        }
	    }
	    
	    return status;
	}

	/**
	 * Constructs a PortletAppData object
	 */
	public PortletAppData(String uid, int majorVersion, int minorVersion)
	{
		// The vector must exist before addPortlet or verify is called. The name is not set here,
		// so verify reports it missing until setName is called.
		_portlets = new Vector(5 /*initial size*/, 5 /*increment size */);
	    setUid(uid);
	    _majorVersion = majorVersion;	
        _minorVersion = minorVersion;	
	}
	
	/** Get XML handler's name - value pair representation.
	 * 
	 * @return a string representing the PortletApplication data
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer(1024);
		sb.append("  <PortletAppData>" + StringUtils.lineSeparator );
		sb.append("    " + "name:          " + _name + StringUtils.lineSeparator + StringUtils.lineSeparator );
		for( int i=0; i<_portlets.size(); i++ )
			sb.append( _portlets.elementAt( i ).toString() );
		sb.append("  </PortletAppData>" + StringUtils.lineSeparator + StringUtils.lineSeparator );
		return sb.toString();
	}

    /**
     * Checks only the name and the portlets. The uid, the servlet references and each portlet's
     * own data are checked only by verify.
     */
    public boolean validate()
    {
        // can't use this method to determine detailed errors / load messages to Message List
        return _hasName && _hasPortlets;
    }

}
