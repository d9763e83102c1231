package com.ibm.wps.pe.mgr.deployment.xmlhandler.std;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.IVerifiableData;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.LocaleUtils;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageCodeList;
import com.ibm.wps.util.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

/**
 * The PortletData class is a container for the portlet specific definitions
 * as given in the deployment descriptor.
 */
public class PortletData 
	implements IVerifiableData
{
    
    private static final java.lang.String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "
            + "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Corp.";

    /*
     * Holds the portlet-name data
     */
    private String _name = null;
    
    /*
     * Holds the id attribute if it exists
     */
    private String _id = null;
    
    /*
     * Holds the description data
     */
    private String _description = null;
    
    /*
     * Holds the display-name data
     */
    private String _displayName = null;

    /*
     * Holds a vector of the supported portlet
     * modes. Each object represents a supports
     * element in the deployment descriptor.
     */
    private Vector _supports = null;
    
    /*
     * Stores an unordered collection of initialization
     * parameters for the portlet class.
     */
    private Vector _initParams = null;
    
    /*
     * Container for any locales that are supported by this portlet-class
     */
    private Vector _supportedLocales = null;
    
    /*
     * The URI of the resource bundle that defines localized
     * content for the portlet
     */
    private String _resourceBundle = null;
    
    /**
     * Holds the expiration-cache value of this portlet. The default value is 0.
     */
    private int _expirationCache = 0;
    
    /**
     * The portlet-preferences element, if present, holds any number of preference data elements for this portlet.
     */
    private PortletPreferencesData _preferences = null;
    
    /**
     * Stores the security role references of the portlet, if there are any.
     */
    private Vector _securityRoleRefs = null;
    
    /*
     * Stores the class name of the portlet
     */
    private String _className = null;
    
    /*
     * Stores the portlet info
     */
    private PortletInfoData _portletInfo = null;

    /*
     * Contains the language-specific data for this portlet class
     */
    private HashMap _languageData = null;

    /**
     * Indicates whether there was a name specified for the portlet.
     */
    private boolean _hasName = false;

    /**
     * Indicates whether there were modes of support specified.
     */
    private boolean _hasSupports = false;
    
    /**
     * Indicates whether there was a portlet class specified.
     */
    private boolean _hasClassName = false;


    /**
     * The error message associated with the PortletData object. All errors that occured reading the data
     * of this portlet are collected in this buffer.	
     */
    private StringBuffer _msgBuffer = new StringBuffer(100);
	
    /**
     * Contains the Wps Message codes if any verification error was encountered.
     */
    private MessageCodeList _msgCodeList = null;
    
    
    /** Logger. */
    private static final Logger logger = LogManager.getLogManager().getLogger(PortletData.class);

    /**
     * <p>
     * Constructor
     * <p>
     */
    public PortletData(String id)
    {
        // _supports is created here and never set back to null in this class, so verify() can read
        // its size without a null check.
        setId(id);
        _supports = new java.util.Vector(5);
    }

    /**
     * <p>
     * Adds a message code to the MessageCodeList. On first use the list is created and
     * a status entry for the <code>portlet</code> element is added to it.
     * <p>
     * 
     * @param aCode					a generated message code related to a sub element of the <code>portlet</code> element, may be null.
     * @param aParm					the object array containing the message arguments necessary to construct the Wps message
     */
    private void addMessageCode(MessageCode aCode, Object[] aParm)
    {
        // see whether we need to create a MessageCodeList
        if (_msgCodeList == null)
        {
            // The list is created on first use with the "PEDM" prefix and type 'E', and its first
            // entry is always the status entry naming the portlet element. Every non-null list
            // therefore begins with that entry, followed by the codes of this element and its sub
            // elements.
            _msgCodeList = new MessageCodeList("PEDM", 'E');
            _msgCodeList.add(DeploymentManagerMessages.DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1, new Object[] {"portlet"});
        }
        
        // now add the passed message code 
        if (aCode != null)
        {
			// A null code only creates the list and its status entry; no further entry is added.
			_msgCodeList.add(aCode, aParm);
        }
    }

    /**
     * <p>
     * Adds the message codes of a sub element to the MessageCodeList of this portlet.
     * <p>
     * 
     * @param aList					the message code list of a sub element of the <code>portlet</code> element.
     */
    private void addMessageCode(MessageCodeList aList)
    {
        if (aList != null)
        {
            // see whether we need to create a MessageCodeList
            if (_msgCodeList == null)
            {
                // Creating the list first puts the portlet status entry ahead of the merged sub
                // element codes.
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
        // Null when verify() has not run or found no problem, so callers must check for null.
        return _msgCodeList;
    }
    
    /**
     * <p>
     * Sets the className as given by a <code>portlet-class</code> element.
     * <p>
     */
    public void setClassName(String name)
    {
        _className = name;
        // The flag is set even for a null name; verify() recomputes it from _className, so a null
        // class name still fails verification.
        _hasClassName = true;
    }
    
    /**
     * Gets the class name associated with the portlet-class element
     * 
     * @return the class name of the portlet
     */
    public String getClassName()
    {
        return _className;
    }
    
    /**
     * <p>
     * Adds the supports element to the vector of existing support elements (if it exists).
     * <p>
     * 
     * @param		value	the supports data to add
     */
    public void addSupports(SupportsData value)
    {
        if (_supports == null)
        {
            _supports = new Vector(10);
        }
        _supports.add(value);
        // Always true right after an add. verify() recomputes it from the vector size in any case.
        _hasSupports = _supports.size() > 0;
    }
    
    /**
     * <p>
     * Retrieves the vector containing all of the supports elements for this portlet class.
     * <p>
     */
    public Vector getSupportsData()
    {
        return _supports;
    }
    
    /**
     * Sets the max amount of time between two updates of the cache for the content of this portlet
     * 
     * @param value
     */
    public void setExpirationCache(int value)
    {
        _expirationCache = value;
    }
    
    /**
     * gets the actual number for expiration cache
     * @return the expiration cache value
     */
    public int getExpirationCache()
    {
        return _expirationCache;
    }

    /**
     * <p>
     * Adds the ID of this Portlet, if it exists
     * <p>
     * 
     * @param id     the ID, null if no ID is given
     */
    public void setId(String id)
    {
        _id = id;
    }
    
    /**
     * <p>
     * Retrieves the ID for this Portlet, if it exists
     * <p>
     * 
     * @return	String							the ID associated with this Portlet class
     */
    public String getId()
    {
        return _id;
    }
    
    /**
     * <p>
     * Sets the portlet-name for this portlet.
     * <p>
     * 
     * @param name  the name associated with this portlet
     */
    public void setPortletName(String name)
    {
        _name = name;
        // verify() overwrites this flag with _name != null, so a null name set here is still
        // reported as missing.
        _hasName = true;
    }
    
    /**
     * Returns the portlet-name associated with the portlet
     *
     */
    public String getPortletName()
    {
        return _name;
    }

    /**
     * <p>
     * Sets the global display name of the portlet.
     * <p>
     * 
     * @param	name							the display name
     */
    public void setDisplayName(String name)
    {
        _displayName = name;
    }
    
    /**
     * <p>
     * Adds the display name that is associated with the given locale.
     * <p>
     * 
     * @param	name							the display name visible to the client
     * @param	locale							the locale of the display name, null for the global display name
     */
    public void setDisplayName(String name, Locale locale)
    {
        // look whether a language-data object already exists or we need to create a new one
        if (locale != null)
        {
            // An existing entry for the locale is reused so that its description is kept.
            // addLanguageData replaces any entry for the same locale, so adding a new object here
            // would drop a description set earlier.
            LanguageData langData = getLanguageData(locale);
            if (langData == null)
            {
                langData = new LanguageData(locale);
                addLanguageData(langData);
            }
	
            langData.setDisplayName(name);
        }
        else
        {
            // no locale was given, so set the global display name for the portlet-class
            _displayName = name;
        }
    }

    /**
     * <p>
     * Retrieves the display name for the default locale, or the global display name if none exists.
     * <p>
     * 
     * @return	String							the display name
     */
    public String getDisplayName()
    {
        // first check if a display name exists for the default locale
        LanguageData languageData = this.getLanguageData(getDefaultLocale());
        // A locale entry may hold only a description, so its display name can be null. In that
        // case the global display name is used.
        if (languageData != null && languageData.getDisplayName() != null)
        {
            return languageData.getDisplayName();
        }
        
        // if the language specific display name was not found, return the global
        // display name
        return _displayName;
    }
    
    /**
     * Sets the data of the <code>portlet-preferences</code> element.
     * 
     * @param	pref							the portlet preferences data
     */
    public void setPortletPreferences(PortletPreferencesData pref)
    {
        _preferences = pref;
    }
    
    /**
     * retrieves the data of the <code>portlet-preferences</code> element.
     */
    public PortletPreferencesData getPreferences()
    {
        return _preferences;
    }

    /**
     * <p>
     * Adds an init-param to the list of init parameters for this portlet class.
     * <p>
     * 
     * @param	param			the init parameter object holding all the init data 
     */
    public void addInitParameter(InitParamData param)
    {
        // create the vector if necessary
        if (_initParams == null)
        {
            _initParams = new Vector(5);
        }
        
        // Insertion order is kept; getInitParameters returns null while nothing has been added.
        _initParams.add(param);
    }

    /**
     * <p>
     * Retrieves the vector containing all the initialization parameters for this portlet.
     * <p>
     * 
     * @return	_initParams							the vector containing all the init params
     * 												This could be null.
     */
    public Vector getInitParameters()
    {
        return _initParams;
    }

    /**
     * <p>
     * Defines the URI of the resource bundle that defines localized content for the portlet.
     * <p>
     */
    public void setResourceBundle(String bundle)
    {
        _resourceBundle = bundle;
    }
    
    /**
     * Returns the URI of the resource bundle for the portlet
     */
    public String getResourceBundle()
    {
        return _resourceBundle;
    }

    /**
     * <p>
     * Adds another Security Role Reference to the list of Security Role References. 
     * <p>
     * 
     * @param	role			the object containing all data for a specific security role reference
     */
    public void addSecurityRoleRef(SecurityRoleRefData role)
    {
        // create the vector if necessary
        if (_securityRoleRefs == null)
        {
            _securityRoleRefs = new Vector();
        }
        
        _securityRoleRefs.add(role);
    }
    
    /**
     * <p>
     * Retrieves a reference to the vector containing all Security Role References for a given portlet.
     * <p>
     */
    public Vector getSecurityRoleRefs()
    {
        return _securityRoleRefs;
    }

    /**
     * <p>
     * Adds another supported locale to the list. The Locale has to be modeled along the defined way of writing down Locales,
     * eg. en, en_us, en_us_unix.
     * <p>
     * 
     * @param	localeString			the locale that is supported by the portlet class
     */
    public void addSupportedLocale(String localeString)
    {
        // create the vector if necessary
        if (_supportedLocales == null)
        {
            _supportedLocales = new Vector();
        }

        // retrieve the Locale with the given param
        Locale newLoc = LocaleUtils.parseLocale(localeString);

        // for now always assume that the first element is the default one
        _supportedLocales.add(newLoc);
    }
    
    /**
     * <p>
     * Retrieves the list of locales that are supported by this portlet class in order how they were inserted. The first element
     * in the Vector is the default locale. 
     * <p>
     * 
     * @return	the vector of locales that are supported by the portlet class
     */
    public Vector getSupportedLocales()
    {
        // if we still do not find a supported localed, we assume the location "en"
        // and insert it with the supported data
        if (_supportedLocales == null)
        {
            // If no locale was added, English is stored as the only entry and the list stays in
            // place. A later addSupportedLocale appends after it, so English then remains the
            // default and is also written by toString().
            _supportedLocales = new Vector();
            _supportedLocales.add(Locale.ENGLISH);
        }
            
        return _supportedLocales;
    }
    
    /**
     * <p>
     * Returns <code>true</code> if the given locale is supported by this class.
     * <p>
     * 
     * @param	locale			the locale that we want to check for
     * 
     * @return	boolean					true if this class supports the locale
     */
    public boolean supportsLocale(Locale locale)
    {
        if (locale != null)
        {
          // Locale.equals compares language, country and variant, so "en" does not match "en_US".
          // A null locale always gives false.
          return this.getSupportedLocales().contains(locale);
        }
        
        return false;
    }
    
    /**
     * <p>
     * Returns <code>true</code> if the given locale is supported by this class.
     * <p>
     * 
     * @param	localeString			the locale (or language) that we want to check for
     * 
     * @return	boolean					true if this class supports the locale
     */
    public boolean supportsLocale(String localeString)
    {
        if (localeString != null)
        {
          // The string is parsed with the same LocaleUtils rules as addSupportedLocale, so both
          // sides compare alike.
          return this.supportsLocale(LocaleUtils.parseLocale(localeString));
        }
        
        return false;
    }
 
    /**
     * <p>
     * Adds language specific portlet data. Existing data for the same locale is replaced.
     * <p>
     * 
     * @param data					the language specific data, keyed by its locale
     */
    public void addLanguageData(LanguageData data)
    {
        if (_languageData == null)
        {
            _languageData = new HashMap(5);
        }
        
        // add the language data in any case
        Locale locale = data.getLocale();
        // The map is keyed by locale, so a second entry for the same locale replaces the first. A
        // null argument throws NullPointerException on data.getLocale().
        _languageData.put(locale, data);
    }

    /**
     * <p>
     * Retrieves all localized data of this portlet.
     * <p>
     * 
     * @return					an iterator over all language specific data 
     */
    public Iterator getLanguageData()
    {
        if (_languageData == null)
        {
             // An empty map is created so that the returned iterator is never null. From then on
             // the map stays non-null.
             _languageData = new HashMap(0);
        }

        return _languageData.values().iterator();
    }

    /**
     * <p>
     * Retrieves the localized data for the given language.
     * <p>
     *
     * @return												returns the language specific data 
     */
    public LanguageData getLanguageData(String languageString)
    {
        if (_languageData == null)
        {
            // Returns null early without parsing the string when no language data exists.
            return null;
        }

        // The language data is stored in a map with the locale as the key,
        // so the string is parsed into a locale first.
        return getLanguageData(LocaleUtils.parseLocale(languageString));
    }

    /**
     * <p>
     * Retrieves the localized data for the given locale
     * <p>
     * 
     * @return												returns the locale specific data
     */
    public LanguageData getLanguageData(Locale locale)
    {
        if (_languageData == null)
        {
            return null;
        }

        return (LanguageData)_languageData.get(locale);
    }
    
    /**
     * Returns the default locale for the portlet data
     * 
     * @return		Locale					the default locale for the data
     */
    public Locale getDefaultLocale()
    {
        // The field is read directly instead of through getSupportedLocales(). That keeps this
        // query from storing the English default list, while still falling back to English.
        if (_supportedLocales != null && _supportedLocales.size() > 0)
        {
            return (Locale)getSupportedLocales().elementAt(0);
        }
        
        return Locale.ENGLISH;
    }
    
    /**
     * <p>
     * Adds the portlet class's description.
     * <p>
     * 
     * @param	description			the description 
     */
    public void setDescription(String description)
    {
        _description = description;
    }

    /**
     * <p>
     * Adds the description for the portlet given the locale.
     * <p>
     * 
     * @param	description		the description in the given locale
     * @param	language			the locale that is supported by the portlet class
     */
    public void setDescription(String description, String language)
    {
        // A null language becomes a null locale, which sets the global description.
        Locale locale = (language != null ? LocaleUtils.parseLocale(language) : null);
		
        this.setDescription(description, locale);
    }
    
    /**
     * <p>
     * Adds the description for the portlet given the locale.
     * <p>
     * 
     * @param	description		the description in the given locale
     * @param	locale			the locale that is supported by the portlet class
     */
    public void setDescription(String description, Locale locale)
    {
        // look whether a language-data object already exists or we need to create a new one
        if (locale != null)
        {
            // As for display names, an existing entry is reused so that a display name already set
            // for the locale is kept.
            LanguageData langData = getLanguageData(locale);
            if (langData == null)
            {
                langData = new LanguageData(locale);
                this.addLanguageData(langData);
            }
	
            langData.setDescription(description);
        }
        else
        {
            // no locale was given, so set the global description for the portlet-class
            _description = description;
        }
    }

    /**
     * <p>
     * Retrieves the portlet-classes (global) description.
     * <p>
     * 
     * @return	String							the specific description
     */
    public String getDescription()
    {
        // Only the global description; localized descriptions are reached through getLanguageData.
        return _description;
    }
    
    /**
     * Associates a portlet-info data object with the portlet.
     * 
     * @param	info					the object encapsulating all known information
     */
    public void setPortletInfo(PortletInfoData info)
    {
        _portletInfo = info;
    }
    
    /**
     * Returns the portlet info object for the portlet
     */
    public PortletInfoData getPortletInfo()
    {
        return _portletInfo;
    }

    /**
     * <p>
     * Gets the error messages in case some verification checks failed.
     * <p>
     */
    public String getErrorMsg()
    {
        // The buffer is only appended to, so each call to verify() adds its messages again.
        return _msgBuffer.toString();
    }

    /**
     * <p>
     * Verifies the portlet specific containers for format and range values. If erros were detected,
     * appends multiple error messages to the internal error message buffer.  
     * <p>
     */
    public boolean verify()
    {
        // The flags are recomputed from the fields, overriding the values set by the setters. A
        // setter called with null therefore still counts as a missing element.
        _hasSupports = _supports.size() > 0;
        _hasName = _name != null;
        _hasClassName = _className != null;

        // The status starts from the three required elements. The sub element checks below can
        // only turn it false, never true.
        boolean status = _hasName && _hasClassName && _hasSupports;
        // Each missing element is recorded both as a message code and as text formatted with the
        // default localizer. getMessageCodeList() and getErrorMsg() thus report the same problems.
        if (!_hasName)
        {
            MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1;
            Object[] param = {"portlet-name"};
            addMessageCode(mCode, param);
            _msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param)).append(StringUtils.lineSeparator);
        }

        if (!_hasSupports)
        {
            MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1;
            Object[] param = {"supports"};
            addMessageCode(mCode, param);
            _msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param)).append(StringUtils.lineSeparator);
        }

        if (!_hasClassName)
        {
            MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2;
            Object[] param = {"classname=\"...\"", "portlet"};
            addMessageCode(mCode, param);
            _msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param)).append(StringUtils.lineSeparator);
        }
        
        if (_hasSupports)
        {
            // Every supports entry is verified, even after one fails, so all errors are collected
            // in one pass. Each entry must be a SupportsData, otherwise the cast throws.
            for (int i=0; i<_supports.size(); ++i)
            {
                if (!((SupportsData)_supports.elementAt(i)).verify())
                {
                    this.addMessageCode(((SupportsData)_supports.elementAt(i)).getMessageCodeList());
                    _msgBuffer.append(((SupportsData)_supports.elementAt(i)).getErrorMsg());
                    status = false;
                }
            }
        }
        
        // portlet-info is optional and is checked only when present.
        if ((_portletInfo != null) && !_portletInfo.verify())
        {
            this.addMessageCode(_portletInfo.getMessageCodeList());
            _msgBuffer.append(_portletInfo.getErrorMsg());
            status = false;
        }
        
        // init-params are optional; each is verified and every failure is collected.
        if (_initParams != null && _initParams.size()>0)
        {
            InitParamData param = null;
            for (int i=0; i<_initParams.size(); ++i)
            {
                param = (InitParamData)_initParams.elementAt(i);
                if (!param.verify())
                {
                    this.addMessageCode(param.getMessageCodeList());
                    _msgBuffer.append(param.getErrorMsg());
                    status = false;
                }
            }
        }
        
        // portlet-preferences is optional and is checked only when present. addMessageCode ignores
        // a null message list.
        if (_preferences != null && !_preferences.verify())
        {
            this.addMessageCode(_preferences.getMessageCodeList());
            _msgBuffer.append(_preferences.getErrorMsg());
            status = false;
        }

        // verify the Security References
        if (_securityRoleRefs != null && _securityRoleRefs.size() >0)
        {
            SecurityRoleRefData ref = null;
            // The size is read once before the loop; verify() does not add role references.
            int size = _securityRoleRefs.size();
            for (int i=0; i<size; ++i)
            {
                ref = (SecurityRoleRefData)_securityRoleRefs.elementAt(i);
                if (!ref.verify())
                {
                    this.addMessageCode(ref.getMessageCodeList());
                    _msgBuffer.append(ref.getErrorMsg());
                    status = false;
                }
            }
        }

        return status;
    }
    
    /**
     * Returns a string of the portlet data using the global (not locale specific) values.
     */
    public String toString()
    {
        // Only the global fields are written, not the per-locale data. A null field is appended as
        // the text null by StringBuffer.
        StringBuffer sb = new StringBuffer(1024);
        if (_id != null)
        {
            sb.append("   <portlet id=\"").append(_id).append("\">").append(StringUtils.lineSeparator);
        }
        else
        {
            sb.append("   <portlet>").append(StringUtils.lineSeparator);
        }
        sb.append("      <description>").append(_description).append("</description>").append(StringUtils.lineSeparator);
        sb.append("      <portlet-name>").append(_name).append("</portlet-name>").append(StringUtils.lineSeparator);
        sb.append("      <display-name>").append(_displayName).append("</display-name>").append(StringUtils.lineSeparator);
        sb.append("      <portlet-class>").append(_className).append("</portlet-class>").append(StringUtils.lineSeparator);
        if (_initParams != null)
        {
            for (int i=0; i<_initParams.size(); ++i)
            {
                // Each sub element writes its own indented XML through its toString().
                sb.append(_initParams.elementAt(i));
            }
        }
        sb.append("      <expiration-cache>").append(_expirationCache).append("</expiration-cache>").append(StringUtils.lineSeparator);
        if (_supports != null)
        {
            for (int i=0; i<_supports.size(); ++i)
            {
                sb.append(_supports.elementAt(i));
            }
        }
        if (_supportedLocales != null)
        {
            for (int i=0; i<_supportedLocales.size(); ++i)
            {
                // Locale.toString() gives language, country and variant joined by underscores, for
                // example "en_US".
                sb.append("      <supported-locale>").append(_supportedLocales.elementAt(i)).append("</supported-locale>").append(StringUtils.lineSeparator);
            }
        }
        if (_resourceBundle != null)
        {
            sb.append("      <resource-bundle>").append(_resourceBundle).append("</resource-bundle>").append(StringUtils.lineSeparator);
        }
        if (_portletInfo != null)
        {
            sb.append(_portletInfo);
        }
        if (_preferences != null)
        {
            sb.append(_preferences);
        }
        if (_securityRoleRefs != null)
        {
            for (int i=0; i<_securityRoleRefs.size(); ++i)
            {
                sb.append(_securityRoleRefs.elementAt(i));
            }
        }
        sb.append("   </portlet>").append(StringUtils.lineSeparator);
        
        return sb.toString();
    }


    /**
     * Remote cache scope of the portlet (the portlet.xmi extension's remote cache scope, for
     * example NON_SHARED), null if the extension gives none.
     */
    private String _remoteCacheScope = null;

    /**
     * Whether the remote cache of the portlet is dynamic (the portlet.xmi extension).
     */
    private boolean _remoteCacheDynamic = false;

    public String getRemoteCacheScope() {
        return _remoteCacheScope;
    }

    public void setRemoteCacheScope(String scope) {
        _remoteCacheScope = scope;
    }

    public boolean getRemoteCacheDynamic() {
        return _remoteCacheDynamic;
    }

    public void setRemoteCacheDynamic(boolean dynamic) {
        _remoteCacheDynamic = dynamic;
    }
}
