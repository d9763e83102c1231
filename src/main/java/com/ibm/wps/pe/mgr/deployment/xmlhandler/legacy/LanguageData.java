package com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy;

import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.IVerifiableData;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageCodeList;
import com.ibm.wps.util.StringUtils;

import java.util.Locale;
import java.util.StringTokenizer;

/**
 * This class is the Java representation of the language element
 * of a concrete portlet.
 */
public class LanguageData implements IVerifiableData
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " + "5724-E76 and 5724-E77, " + "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private Locale _locale = null;
	private String _title = null;
	private String _titleshort = null;
	private String _description = null;
	private String _keywords = null;
	/**
	 * Each _has flag is true when the matching value was set non-null.
	 */
	private boolean _hasLocale = false;
	private boolean _hasTitle = false;
	private boolean _hasTitleShort = false;
	private boolean _hasDescription = false;
	private boolean _hasKeywords = false;
	private StringBuffer _msgBuffer = new StringBuffer(100);
	private MessageCodeList _msgCodeList = null;

	/**
	 * The locale is parsed the same way as in ConcretePortletData.setDefaultLocale: "de_DE" gives
	 * language "de" and country "DE". A null locale throws NullPointerException.
	 */
	public LanguageData(String locale)
	{
		String language = "";
		String country = "";
		String variant = "";

		StringTokenizer st = new StringTokenizer(locale , "_");
		if(st.hasMoreTokens())
			language = st.nextToken();
		if(st.hasMoreTokens())
			country = st.nextToken();
		if(st.hasMoreTokens())
			variant = st.nextToken();

		_locale = new Locale(language, country, variant);
		// Always true once the constructor returns, so in verify only a missing title can set the
		// result to false.
		_hasLocale = true;
	}
	
	// private method to build the message code list
	private void addMessageCode(MessageCode aCode, Object[] aParm)
	{
		// create the list if necessary
		if (_msgCodeList == null)
		{
			// The list is created lazily, so getMessageCodeList stays null until verify records
			// something. Its first entry names the language element.
			_msgCodeList = new MessageCodeList("PEDM", 'E');
			_msgCodeList.add(DeploymentManagerMessages.DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1, new Object[] { "language" });
		}
		// Every call in this class passes a non-null code, so this overload makes no null check.
		_msgCodeList.add(aCode, aParm);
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
	 * This method returns the description
	 * for this language of this portlet.
	 *
	 * @return the description.
	 */
	public String getDescription()
	{
		return _description;
	}

	/**
	 * This method returns the keywords
	 * defined for this language of this portlet.
	 *
	 * @return the keywords.
	 */
	public String getKeywords()
	{
		return _keywords;
	}

	/**
	 * This method returns the locale
	 * for this language's portlet.
	 *
	 * @return the locale for this portlet.
	 */
	public Locale getLocale()
	{
		return _locale;
	}

	/**
	 * This method returns the title
	 * for this language of this portlet.
	 *
	 * @return the title.
	 */
	public String getTitle()
	{
		return _title;
	}

	/**
	 * This method returns the short title
	 * for this language of this portlet.
	 *
	 * @return the short title.
	 */
	public String getTitleShort()
	{
		return _titleshort;
	}
	/**
	 * This method sets the description.
	 *
	 * @param description String.
	 */
	public void setDescription(String description)
	{
		_description = description;
		_hasDescription = (_description != null);
	}

	/**
	 * This method sets the keywords.
	 *
	 * @param keywords String.
	 */
	public void setKeywords(String keywords)
	{
		_keywords = keywords;
		_hasKeywords = (_keywords != null);
	}

	/**
	 * This method sets the language title.
	 *
	 * @param title String.
	 */
	public void setTitle(String title)
	{
		_title = title;
		_hasTitle = (_title != null);
	}

	/**
	 * This method sets the short language title.
	 *
	 * @param title String.
	 */
	public void setTitleShort(String title)
	{
		_titleshort = title;
		_hasTitleShort = (_titleshort != null);
	}
	/**
	 * Holds all text appended by verify. It is only ever appended to, so repeated verify calls
	 * repeat messages.
	 */
	public String getErrorMsg()
	{
		return _msgBuffer.toString();
	}
	/**
	 * This method verifies that all the data is accounted for.
	 * 
	 * @return true if all required data is present.
	 */
	public boolean verify()
	{
		// Locale and title are required. Title-short, description and keywords are optional and
		// are read only by toString.
		boolean status = _hasLocale && _hasTitle;

		if (!_hasLocale)
		{
			MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2;
			Object[] param = { "locale=\"...\"", "language" };
			addMessageCode(mCode, param);
			_msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
			_msgBuffer.append(StringUtils.lineSeparator);
		}

		if (!_hasTitle)
		{
			MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1;
			Object[] param = { "title" };
			addMessageCode(mCode, param);
			_msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
			_msgBuffer.append(StringUtils.lineSeparator);
		}

		return status;
	}

	/**
	 * This method returns a string containing
	 * the portlet language data.  This method
	 * is mainly used for debugging.
	 *
	 * @return language data as a String
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer(1024);
		sb.append("      <Language>");
		sb.append(StringUtils.lineSeparator);
		sb.append("        locale:         " + _locale);
		sb.append(StringUtils.lineSeparator);
		sb.append("        title:          " + _title);
		if (_hasTitleShort)
		{
			sb.append(StringUtils.lineSeparator);
			sb.append("        title-short:    " + _titleshort);
		}
		if (_hasDescription)
		{
			sb.append(StringUtils.lineSeparator);
			sb.append("        description:    " + _description);
		}
		if (_hasKeywords)
		{
			sb.append(StringUtils.lineSeparator);
			sb.append("        keywords:       " + _keywords);
		}
		sb.append(StringUtils.lineSeparator);
		sb.append("      </Language>");
		sb.append(StringUtils.lineSeparator);
		sb.append(StringUtils.lineSeparator);

		return sb.toString();
	}

}
