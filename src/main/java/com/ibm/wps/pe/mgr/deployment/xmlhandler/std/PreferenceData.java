package com.ibm.wps.pe.mgr.deployment.xmlhandler.std;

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
 * PreferenceData is an object representation of the &lt;preference&gt;
 * section in the portlet.xml deployment descriptor.
 */
public class PreferenceData
	implements IVerifiableData
{
    
    /*
     * The "id" attribute, if it exists
     */
    private String _id = null;
    
    /*
     * Holds the preference name
     */
    private String _name = null;
    
    /*
     * Holds the collection of possible values
     * for the preference
     */
    private Vector _values = null;
    
    /*
     * Used to determine if this preference is Read-only
     */
    private String _readOnly = null;
    
    /**
     * Indicates whether there was a name specified for the preference.
     */
    private boolean _hasName = false;
    
    /**
     * The error message associated with the PreferenceData object. All errors that occured reading the data
     * of this preference are collected in this buffer.	
     */
    private StringBuffer _msgBuffer = new StringBuffer(100);
    
    /**
     * Contains the Wps Message codes if any verification error was encountered.	
     */
    private MessageCodeList _msgCodeList = null;

    
    /** Logger.*/
    private static final Logger logger = LogManager.getLogManager().getLogger(PreferenceData.class);

    /**
     * <p>
     * Constructor
     * <p>
     */
    public PreferenceData(String id)
    {
        // The id is set only here; there is no setter for it.
        _id = id;
    }

    /**
     * <p>
     * Adds a message code to the MessageCodeList. On first use the list is created and
     * a status entry is added to it.
     * <p>
     * 
     * @param aCode					a generated message code related to this preference, may be null.
     * @param aParm					the object array containing the message arguments necessary to construct the Wps message
     */
    private void addMessageCode(MessageCode aCode, Object[] aParm)
    {
        // see whether we need to create a MessageCodeList
        if (_msgCodeList == null)
        {
            // The first entry of the list is always a status entry. Codes added later follow it.
            _msgCodeList = new MessageCodeList("PEDM", 'E');
            _msgCodeList.add(DeploymentManagerMessages.DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1, new Object[] {"preference"});
            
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
     * Adds the message codes of another list to the MessageCodeList of this preference.
     * <p>
     * 
     * @param aList					the message code list to add.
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
     * Verifies this <code>PreferenceData</code>. 
     * If a name does not exist appends an error message to the internal error message buffer
     * and a Wps MessageCode to the MessageCodeList. 
     * <p>
     */
    public boolean verify()
    {
        // Unlike the other verify() methods, the flag is not recomputed here. It reflects only
        // setName(), so a preference whose setName() was never called, or was given null, fails.
        if (!_hasName)
        {
            MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1;
            Object[] param = {"preference"};
            addMessageCode(mCode, param);
            _msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param)).append(StringUtils.lineSeparator);
        }

        // Only the name is required; values and read-only are not checked.
        return _hasName;
    }

    public void setName(String name)
    {
        _name = name;
        // A null name counts as missing for verify().
        _hasName = _name != null;
    }
    
    public String getName()
    {
        return _name;
    }
    
    public void setReadOnly(String readOnly)
    {
        _readOnly = readOnly;
    }

    public String getReadOnly()
    {
        return _readOnly;
    }
    
    /**
     * Boolean.valueOf(String) is true only for "true" in any case. Null, "yes" or any other text
     * gives false.
     */
    public boolean isReadOnly()
    {
        // if the readOnly was not set, the method returns FALSE
        return Boolean.valueOf(_readOnly).booleanValue();
    }

    public void addValue(String value)
    {
        if (_values == null)
        {
            // The list is created on the first value, so getValues() returns null while no value
            // has been added.
            _values = new Vector(10);
        }
        
        // Values keep their insertion order and duplicates are kept.
        _values.add(value);
    }
    
    public Vector getValues()
    {
        return _values;
    }
    
    public String getId()
    {
        return _id;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer(1024);

        if (_id != null)
        {
            sb.append("         <preference id=\"").append(_id).append("\">").append(StringUtils.lineSeparator);    
        }
        else
        {
            sb.append("         <preference>").append(StringUtils.lineSeparator);
        }
        // The name is always written, as the text null if unset. Each value gets its own element
        // in insertion order.
        sb.append("            <name>").append(_name).append("</name>").append(StringUtils.lineSeparator);
        if (_values != null)
        {
            for (int i=0; i<_values.size(); ++i)
            {
                sb.append("            <value>").append(_values.elementAt(i)).append("</value>").append(StringUtils.lineSeparator);
            }
        }
        if (_readOnly != null)
        {
            // read-only is written only when set, with the raw string as given rather than the
            // parsed boolean.
            sb.append("            <read-only>").append(_readOnly).append("</read-only>").append(StringUtils.lineSeparator);
        }
        sb.append("         </preference>").append(StringUtils.lineSeparator);

        return sb.toString();
    }
}
