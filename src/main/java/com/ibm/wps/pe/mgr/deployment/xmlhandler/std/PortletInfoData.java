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
 * PortletInfoData holds all data related to the &lt;portlet-info&gt; section of a 
 * portlet.xml deployment descriptor.
 */
public class PortletInfoData 
    implements IVerifiableData
{

    /*
     * Holds the id attribute of this portlet-info
     * element, if it exists.
     */
    private String _id = null;
    
    /*
     * Holds the title data
     */
    private String _title = null;

    /*
     * Holds the short-title data
     */
    private String _shortTitle = null;
    
    /*
     * Holds keyword data
     */
    private String _keywords = null;
    
    /**
     * Indicates whether there was a title specified for this portlet.
     */
    private boolean _hasTitle = false;
    
    /**
     * The error message associated with the PortletInfoData object. All errors that occured reading the data
     * of this portlet info are collected in this buffer.	
     */
    private StringBuffer _msgBuffer = new StringBuffer(100);
    
    /**
     * Contains the Wps Message codes if any verification error was encountered.	
     */
    private MessageCodeList _msgCodeList = null;
    
    /** Logger. */
    private static final Logger logger = LogManager.getLogManager().getLogger(PortletInfoData.class);

    /**
     * <p>
     * Constructor.
     * <p>
     */
    public PortletInfoData(String id)
    {
        // The id is set only here; this class has no setter for it.
        _id = id;
    }
    
    /**
     * <p>
     * Adds a message code to the MessageCodeList. On first use the list is created and
     * a status entry for the <code>portlet-info</code> element is added to it.
     * <p>
     * 
     * @param aCode					a generated message code related to a sub element of the <code>portlet-info</code> element, may be null.
     * @param aParm					the object array containing the message arguments necessary to construct the Wps message
     */
    private void addMessageCode(MessageCode aCode, Object[] aParm)
    {
        // see whether we need to create a MessageCodeList
        if (_msgCodeList == null)
        {
            // The first entry of the list is always the status entry naming portlet-info. Codes
            // added later follow it.
            _msgCodeList = new MessageCodeList("PEDM", 'E');
            _msgCodeList.add(DeploymentManagerMessages.DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1, new Object[] {"portlet-info"});
            
        }
        
        // now add the passed message code 
        if (aCode != null)
        {
			// A null code only creates the list and its status entry.
			_msgCodeList.add(aCode, aParm);
        }
    }

    /**
     * <p>
     * Adds the message codes of a sub element to the MessageCodeList of this portlet info.
     * <p>
     * 
     * @param aList					the message code list of a sub element of the <code>portlet-info</code> element.
     */
    private void addMessageCode(MessageCodeList aList)
    {
        if (aList != null)
        {
            // see whether we need to create a MessageCodeList
            if (_msgCodeList == null)
            {
                // Creating the list first keeps the status entry ahead of the merged codes.
                addMessageCode(null, null);
            }
        
            // now add the passed message code 
            _msgCodeList.add(aList);
        }
    }

    /**
     * <p>
     * Returns the MessageCodeList that was filled upon invoking the verify() method,
     * or null if no message code was added.
     * <p>
     * 
     * @return							the MessageCodeList instantiated during the verify() process
     */
    public MessageCodeList getMessageCodeList()
    {
        return _msgCodeList;
    }

    
    /**
     * <p>
     * Gets the error messages in case some verification checks failed.
     * <p>
     */
    public String getErrorMsg()
    {
        return _msgBuffer.toString();
    }

    /**
     * <p>
     * Verifies the <code>PortletInfo</code> for format and range values. If a title does not exist
     * appends an error message to the internal error message buffer.  
     * <p>
     */
    public boolean verify()
    {
        // The flag is recomputed from the field, so a title that was never set, or set to null,
        // fails.
        _hasTitle = _title!=null;
        
        if (!_hasTitle)
        {
            MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2;
            Object[] param = {"classname=\"...\"", "portlet-info"};
            addMessageCode(mCode, param);
            _msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param)).append(StringUtils.lineSeparator);
        }

        // The title is the only required value; short title and keywords are optional and not
        // checked.
        return _hasTitle;
    }

    public void setTitle(String title)
    {
        _title = title;
        // Kept in step with the field; verify() recomputes it anyway.
        _hasTitle = _title != null;
    }
    
    public String getTitle()
    {
        return _title;
    }
    
    public void setShortTitle(String sTitle)
    {
        _shortTitle = sTitle;
    }
    
    public String getShortTitle()
    {
        return _shortTitle;
    }
    
    public void setKeywords(String keywords)
    {
        _keywords = keywords;
    }
    
    public String getKeywords()
    {
        return _keywords;
    }
    
    public String toString()
    {
        StringBuffer sb = new StringBuffer(1024);
        if (_id != null)
        {
            sb.append("      <portlet-info id=\"").append(_id).append("\">").append(StringUtils.lineSeparator);
        }
        else
        {
            sb.append("      <portlet-info>").append(StringUtils.lineSeparator);
        }
        // The title is always written, as the text null if unset. Short title and keywords are
        // written only when set.
        sb.append("         <title>").append(_title).append("</title>").append(StringUtils.lineSeparator);
        if (_shortTitle != null)
        {
            sb.append("         <short-title>").append(_shortTitle).append("</short-title>").append(StringUtils.lineSeparator);
        }
        if (_keywords != null)
        {
            sb.append("         <keywords>").append(_keywords).append("</keywords>").append(StringUtils.lineSeparator);
        }
        sb.append("      </portlet-info>").append(StringUtils.lineSeparator);
        
        return sb.toString();
    }

}
