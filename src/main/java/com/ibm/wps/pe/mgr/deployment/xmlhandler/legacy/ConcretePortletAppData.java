package com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy;

import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.IVerifiableData;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageCodeList;
import com.ibm.wps.util.StringUtils;

import java.util.Vector;

/**
 * This class is the Java representation of the concrete-portlet-app element.
 */
public class ConcretePortletAppData implements IVerifiableData
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " + "5724-E76 and 5724-E77, " + "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private String _name = null;
	private Vector _portlets = null;
	private Vector _contextParams = null;
	private String _uid = null;
	/**
	 * Each _has flag is true when the matching value was set non-null or the matching vector is
	 * non-empty.
	 */
	private boolean _hasName = false;
	private boolean _hasPortlets = false;
	private boolean _hasContextParams = false;
	private boolean _hasUid = false;
	/**
	 * Text is only ever appended, never cleared. Calling verify a second time repeats every
	 * message in both the buffer and the code list.
	 */
	private StringBuffer _msgBuffer = new StringBuffer(100);
	private MessageCodeList _msgCodeList = null;

	/**
	 * Create a new portlet app instance.
	 * 
	 * @param uid unique webapp identifier
	 */
	public ConcretePortletAppData(String uid)
	{
		// Both vectors start with room for five elements and grow by five.
		_portlets = new Vector(5,5);
		_contextParams = new Vector(5,5);
		// A null uid leaves _hasUid false, and verify then reports the uid as missing.
		setUid(uid);
	}

	// private method to build the message code list
	private void addMessageCode(MessageCode aCode, Object[] aParm)
	{
		// create the list if necessary
		if (_msgCodeList == null)
		{
			// The list is created lazily, so getMessageCodeList stays null until something is
			// recorded. Its first entry is always the status line naming concrete-portlet-app, so
			// every error that follows has the failing element as context.
			_msgCodeList = new MessageCodeList("PEDM", 'E');
			_msgCodeList.add(DeploymentManagerMessages.DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1, new Object[] { "concrete-portlet-app" });
		}
		// A null code only forces creation of the list with its header entry. The overload below
		// relies on this to create the list.
		if (aCode != null)
			_msgCodeList.add(aCode, aParm);
	}
	// private method to build the message code list
	private void addMessageCode(MessageCodeList aList)
	{
		// A child that reported no errors hands back null, and then nothing is added here, not
		// even the header.
		if (aList != null)
		{
			// create the list if necessary
			if (_msgCodeList == null)
				addMessageCode(null, null);
			// Child lists are appended after this object's own header, so the combined list nests
			// the status lines of each element.
			_msgCodeList.add(aList);
		}
	}

	/**
	 * Method to add a ContextParam to this object.
	 *
	 * @param param the class representing the ContextParam data.
	 */
	public void addContextParam(ConcretePortletAppContextParam param)
	{
		_contextParams.add(param);
		_hasContextParams = (_contextParams.size() > 0);
	}

	/**
	 * Method to add portlet data for a portlet to this object.
	 *
	 * @param portlet the class representing the portlet data.
	 */
	public void addPortlet(ConcretePortletData portlet)
	{
		_portlets.add(portlet);
		_hasPortlets = (_portlets.size() > 0);
	}

	/**
	 * Method to get all ContextParam.
	 *
	 * @return  The context param vector.
	 */
	public Vector getContextParams()
	{
		// This is the live vector, so additions made through it are seen by verify.
		return _contextParams;
	}
	/**
	 * This method returns the name of this 
	 * concrete portlet webapp.
	 *
	 * @return the name.
	 */
	public String getName()
	{
		return _name;
	}

	/**
	 * This method returns message code list for error found.
	 *
	 * @return MessageCodeList the message code list for this object;
	 * or null if the object did not have any errors.
	 */
	public MessageCodeList getMessageCodeList()
	{
		return _msgCodeList;
	}

	/**
	 * This method gets count of portlets 
	 * within this concrete-portlet-app element.
	 *
	 * @return int number of portlets
	 */
	public int getNumPortlets()
	{
		return _portlets.size();
	}

	/**
	 * This method returns a portlet context param.
	 *
	 * @return ConcretePortletAppContextParam.
	 */
	public ConcretePortletAppContextParam getPortletContextParam(String name)
	{
		ConcretePortletAppContextParam contextParam = null;
		for(int i = 0; i < _contextParams.size(); i ++)
		{
			contextParam = (ConcretePortletAppContextParam)_contextParams.elementAt(i);
			// A null name throws NullPointerException once the vector holds an element. The first
			// param whose name matches ends the search.
			if(name.equals(contextParam.getName()))
			{
				return contextParam;
			}
		}
		return null;
	}
	/**
	 * This method returns the uid of this PortletApp.
	 *
	 * @return the uid.
	 */
	public String getUid()
	{
		return _uid;
	}
	/**
	 * This method returns portlet data for the portlet
	 * specified with the id parameter.
	 *
	 * @param id String - id of desired portlet.
	 * @return a PortletData object.
	 */
	public ConcretePortletData getPortletData(String id)
	{
		ConcretePortletData portlet = null;
		for(int i = 0; i < _portlets.size(); i ++)
		{
			portlet = (ConcretePortletData)_portlets.elementAt(i);
			// The id argument is compared with each portlet's getName, not getId. A null id throws
			// NullPointerException once the vector holds an element.
			if(id.equals(portlet.getName()))
			{
				return portlet;
			}
		}
		return null;
	}
	/**
	 * This method returns a Vector of
	 * portlet objects.
	 *
	 * @return Vector of PortletData objects.
	 */
	public Vector getPortlets()
	{
		return _portlets;
	}
	/**
	 * This method sets the portlet app name.
	 *
	 * @param name String.
	 */
	public void setName(String name)
	{
		_name = name;
		_hasName = (_name != null);
	}
	/**
	 * This method sets the uid.
	 *
	 * @param uid String.
	 */
	public void setUid(String uid)
	{
		_uid = uid;
		_hasUid = (_uid != null);
	}

	/**
	 * Holds all text appended by verify. It is empty before verify runs or when nothing has
	 * failed.
	 */
	public String getErrorMsg()
	{
		return _msgBuffer.toString();
	}
	/**
	 * This method verifies that all the data is accounted for.
	 *
	 * @return true if all required data is present and valid.
	 */
	public boolean verify()
	{
		// The flags are recomputed from the vector sizes because getPortlets and getContextParams
		// hand out the live vectors. Elements added through them bypass addPortlet and
		// addContextParam.
		_hasPortlets = (_portlets.size() > 0);
		_hasContextParams = (_contextParams.size() > 0);

		// Name, uid and at least one portlet are required. Context params are optional, but a
		// param that fails its own verify still makes the result false.
		boolean status = _hasName && _hasPortlets && _hasUid;

		// Every missing item is reported, not only the first. Each one goes into the message code
		// list and also, formatted with the default localizer, into the text buffer.
		if (!_hasName)
		{
			MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1;
			Object[] param = { "portlet-app-name" };
			addMessageCode(mCode, param);
			_msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
			_msgBuffer.append(StringUtils.lineSeparator);
		}

		if (!_hasUid)
		{
			MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2;
			Object[] param = { "uid=\"...\"", "portlet-app-name" };
			addMessageCode(mCode, param);
			_msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
			_msgBuffer.append(StringUtils.lineSeparator);
		}

		if (!_hasPortlets)
		{
			MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1;
			Object[] param = { "concrete-portlet-app" };
			addMessageCode(mCode, param);
			_msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
			_msgBuffer.append(StringUtils.lineSeparator);
		}
		if (_hasContextParams)
			for (int i = 0; i < _contextParams.size(); i++)
			{
				// A failing child contributes both its codes and its text. A child that passes
				// adds nothing.
				if (!((ConcretePortletAppContextParam) _contextParams.elementAt(i)).verify())
				{
					addMessageCode(((ConcretePortletAppContextParam) _contextParams.elementAt(i)).getMessageCodeList());
					_msgBuffer.append(((ConcretePortletAppContextParam) _contextParams.elementAt(i)).getErrorMsg());
					status = false;
				}
			}
		if (_hasPortlets)
		{
			for (int i = 0; i < _portlets.size(); i++)
			{
				if (!((ConcretePortletData) _portlets.elementAt(i)).verify())
				{
					addMessageCode(((ConcretePortletData) _portlets.elementAt(i)).getMessageCodeList());
					_msgBuffer.append(((ConcretePortletData) _portlets.elementAt(i)).getErrorMsg());
					status = false;
				}
			}
		}

		return status;
	}
	/**
	 * This method returns a string containing
	 * the concrete portlet app data.  This method
	 * is mainly used for debugging.
	 *
	 * @return portlet app data as a String
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer(1024);
		sb.append("  <ConcretePortletAppData>");
		sb.append(StringUtils.lineSeparator);
		sb.append("    portlet-app-name: " + _name);
		sb.append(StringUtils.lineSeparator);

		sb.append(StringUtils.lineSeparator);
		sb.append(StringUtils.lineSeparator);

		// add the context param
		for (int i = 0; i < _contextParams.size(); i++)
			sb.append(_contextParams.elementAt(i).toString());

		// add the portlets
		for (int i = 0; i < _portlets.size(); i++)
			sb.append(_portlets.elementAt(i).toString());

		sb.append("  </ConcretePortletAppData>");
		sb.append(StringUtils.lineSeparator);
		sb.append(StringUtils.lineSeparator);
		return sb.toString();
	}
}
