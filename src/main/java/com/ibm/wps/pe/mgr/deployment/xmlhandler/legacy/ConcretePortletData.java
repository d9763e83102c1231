package com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy;

import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.IVerifiableData;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageCodeList;
import com.ibm.wps.util.StringUtils;

import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class is the Java representation of the concrete-portlet element.
 */
public class ConcretePortletData implements IVerifiableData
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " + "5724-E76 and 5724-E77, " + "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private String _name = null;
	private String _id = null;
	private String _href = null;
	private Locale _defLocale = null;
	private Vector _languages = null;
	private Vector _configParams = null;
	private boolean _hasId = false;
	private boolean _hasHref = false;
	private boolean _hasName = false;
	private boolean _hasDefLocale = false;
	private boolean _hasLanguages = false;
	private boolean _hasConfigParams = false;
	private StringBuffer _msgBuffer = new StringBuffer(100);
	private MessageCodeList _msgCodeList = null;

	/**
	 * Create a new portlet data class instance.
	 * 
	 * @param href relative path to the portlet.xml file
	 */
	public ConcretePortletData(String href)
	{
		// A null href leaves _hasHref false, which verify reports as a missing href attribute.
		setHref(href);
		_languages = new Vector(5,5);
		_configParams = new Vector(5,5);
	}

	// private method to build the message code list
	private void addMessageCode(MessageCode aCode, Object[] aParm)
	{
		// create the list if necessary
		if (_msgCodeList == null)
		{
			// The list is created lazily, so getMessageCodeList stays null until something is
			// recorded. Its first entry is always the status line naming concrete-portlet.
			_msgCodeList = new MessageCodeList("PEDM", 'E');
			_msgCodeList.add(DeploymentManagerMessages.DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1, new Object[] { "concrete-portlet" });
		}
		// A null code only creates the list with its header. The overload below uses this.
		if (aCode != null)
			_msgCodeList.add(aCode, aParm);
	}
	// private method to build the message code list
	private void addMessageCode(MessageCodeList aList)
	{
		// A child without errors returns null, and then nothing is added, not even the header.
		if (aList != null)
		{
			// create the list if necessary
			if (_msgCodeList == null)
				addMessageCode(null, null);
			_msgCodeList.add(aList);
		}
	}

	/**
	 * Method to add a ConfigParam to this object.
	 * 
	 * @param param the class representing the ConfigParam data.
	 */
	public void addConfigParam(ConcretePortletConfigParam param)
	{
		_configParams.add(param);
		_hasConfigParams = (_configParams.size() > 0);
	}

	/**
	 * Method to add a Language to this object.
	 *
	 * @param lang the class representing the LanguageData.
	 */
	public void addLanguage(LanguageData lang)
	{
		_languages.add(lang);
		_hasLanguages = (_languages.size() > 0);
	}

	/**
	 * Method to get all ConfigParam.
	 *
	 * @return  The configparam vector.
	 */
	public Vector getConfigParams()
	{
		// This is the live vector, so additions made through it are seen by verify.
		return _configParams;
	}

	/**
	 * This method returns default locale of this
	 * concrete portlet.
	 *
	 * @return Locale the default locale setting.
	 */
	public Locale getDefaultLocale()
	{
		return _defLocale;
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
	 * This method returns the portlet id
	 * for this portlet.
	 *
	 * @return the portlet id.
	 */
	public String getId()
	{
		return _id;
	}

	/**
	 * This method returns the languages
	 * defined in this portlet.
	 *
	 * @return a vector of LanguageData objects.
	 */
	public Vector getLanguages()
	{
		return _languages;
	}

	/**
	 * This method returns the name of this
	 * concrete portlet.
	 *
	 * @return the name.
	 */
	public String getName()
	{
		return _name;
	}

	/**
	 * This method gets the count of config parameters
	 * for this concrete portlet.
	 *
	 * @return int number of config parameters.
	 */
	public int getNumConfigParams()
	{
		return _configParams.size();
	}

	/**
	 * This method gets the count of languages
	 * for this concrete portlet.
	 *
	 * @return int number of languages.
	 */
	public int getNumLanguages()
	{
		return _languages.size();
	}

	/**
	 * This method returns a portlet config param.
	 *
	 * @return ConcretePortletConfigParam.
	 */
	public ConcretePortletConfigParam getPortletfigParam(String name)
	{
		ConcretePortletConfigParam configParam = null;
		for(int i = 0; i < _configParams.size(); i ++)
		{
			configParam = (ConcretePortletConfigParam)_configParams.elementAt(i);
			// A null name throws NullPointerException once the vector holds an element. The first
			// match ends the search.
			if(name.equals(configParam.getName()))
			{
				return configParam;
			}
		}
		return null;
	}

	/**
	 * This method returns a portlet language.
	 *
	 * @return LanguageData.
	 */
	public LanguageData getPortletLanguage(String locale)
	{
		// The locale must be given in the underscore form that Locale.toString produces. A
		// LanguageData built from "de_DE" matches "de_DE", not "de-DE". A null argument throws
		// NullPointerException once the vector holds an element.
		LanguageData language = null;
		for(int i = 0; i < _languages.size(); i ++)
		{
			language = (LanguageData)_languages.elementAt(i);
			// compare against the locale's string form, e.g. "en_US"
			if(locale.equals(String.valueOf(language.getLocale())))
			{
				return language;
			}
		}
		return null;
	}

	/**
	 * This method sets the concrete portlet's
	 * default locale value.
	 *
	 * @param locale String.
	 */
	public void setDefaultLocale(String locale)
	{
		// Parts that are absent stay empty strings, so "en" yields language "en" with empty
		// country and variant.
		String language = "";
		String country = "";
		String variant = "";

		// A null locale throws NullPointerException here. Empty tokens are skipped, so "en__POSIX"
		// gives country "POSIX" and no variant. Tokens after the third are ignored:
		// "en_US_POSIX_x" drops "x".
		StringTokenizer st = new StringTokenizer(locale , "_");
		if(st.hasMoreTokens())
			language = st.nextToken();
		if(st.hasMoreTokens())
			country = st.nextToken();
		if(st.hasMoreTokens())
			variant = st.nextToken();

		_defLocale = new Locale(language, country, variant);
        // The flag is set for any string that parses, including an empty one, so an empty
        // default-locale still passes verify.
        _hasDefLocale = true;
	}

	/**
	 * This method sets the portlet id string.
	 *
	 * @param id String.
	 */
	public void setId(String id)
	{
		_id = id;
		_hasId = (_id != null);
	}

	/**
	 * This method sets the portlet name string.
	 *
	 * @param name String.
	 */
	public void setName(String name)
	{
		_name = name;
        _hasName = (_name != null);
	}

	/**
	 * This method sets the portlet href.
	 *
	 * @param href String.
	 */
	public void setHref(String href)
	{
		_href = href;
		_hasHref = (_href != null);
	}

	/**
	 * This method gets the href of this 
	 * concrete portlet.
	 *
	 * @return String - the href.
	 */
	public String getHref()
	{
		return _href;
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
		// The flags are recomputed because getLanguages and getConfigParams hand out the live
		// vectors. Elements added through them bypass the add methods.
		_hasLanguages = (_languages.size() > 0);
		_hasConfigParams = (_configParams.size() > 0);

		// Name, href, default locale and at least one language are required. The id is not
		// checked. Config params are optional, but a failing one still makes the result false.
		boolean status = _hasName && _hasHref && _hasDefLocale && _hasLanguages;

		// Every missing item is reported. Each goes into the code list and, formatted with the
		// default localizer, into the text buffer.
		if (!_hasName)
		{
			MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1;
			Object[] param = { "portlet-name" };
			addMessageCode(mCode, param);
			_msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
			_msgBuffer.append(StringUtils.lineSeparator);
		}

		if (!_hasHref)
		{
			MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2;
			Object[] param = { "href=\"...\"", "concrete-portlet" };
			addMessageCode(mCode, param);
			_msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
			_msgBuffer.append(StringUtils.lineSeparator);
		}

		if (!_hasDefLocale)
		{
			MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1;
			Object[] param = { "default-locale" };
			addMessageCode(mCode, param);
			_msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
			_msgBuffer.append(StringUtils.lineSeparator);
		}

		if (!_hasLanguages)
		{
			MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1;
			Object[] param = { "language" };
			addMessageCode(mCode, param);
			_msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
			_msgBuffer.append(StringUtils.lineSeparator);
		}

		// A failing child contributes its codes and text. A passing child adds nothing.
		if (_hasConfigParams)
			for (int i = 0; i < _configParams.size(); i++)
			{
				if (!((ConcretePortletConfigParam) _configParams.elementAt(i)).verify())
				{
					addMessageCode(((ConcretePortletConfigParam) _configParams.elementAt(i)).getMessageCodeList());
					_msgBuffer.append(((ConcretePortletConfigParam) _configParams.elementAt(i)).getErrorMsg());
					status = false;
				}
			}
		if (_hasLanguages)
		{
			for (int i = 0; i < _languages.size(); i++)
			{
				if (!((LanguageData) _languages.elementAt(i)).verify())
				{
					addMessageCode(((LanguageData) _languages.elementAt(i)).getMessageCodeList());
					_msgBuffer.append(((LanguageData) _languages.elementAt(i)).getErrorMsg());
					status = false;
				}
			}
		}

		return status;
	}

	/**
	 * This method returns a string containing
	 * the concrete portlet data.  This method
	 * is mainly used for debugging.
	 *
	 * @return portlet data as a String
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer(1024);
		sb.append("    <ConcretePortletData>");
		sb.append(StringUtils.lineSeparator);
		sb.append("      portlet-name:   " + _name);
		sb.append(StringUtils.lineSeparator);
		sb.append("      href:           " + _href);
		sb.append(StringUtils.lineSeparator);
		sb.append("      default locale: " + _defLocale);
		sb.append(StringUtils.lineSeparator);
		sb.append(StringUtils.lineSeparator);

		// add languages
		for (int i = 0; i < _languages.size(); i++)
		{
			sb.append(_languages.elementAt(i).toString());
		}

		// add configparam
		for (int i = 0; i < _configParams.size(); i++)
		{
			sb.append(_configParams.elementAt(i).toString());
		}


		sb.append("    </ConcretePortletData>");
		sb.append(StringUtils.lineSeparator);
		sb.append(StringUtils.lineSeparator);

		return sb.toString();
	}
}
