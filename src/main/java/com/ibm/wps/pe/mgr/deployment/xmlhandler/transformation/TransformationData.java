/*
 * Holds the parsed data of one transformation element from a portlet descriptor: the required
 * name, class name and supports entries, plus optional init parameters, preferences, supported
 * locales, resource bundle and localized texts. Setters that take a locale store their text in a
 * per-locale LanguageData map keyed by Locale, while those without one fill the plain fields.
 * verify() checks the required parts and then the nested supports, init parameter and preference
 * objects, gathering message codes in a lazily created list and formatted text in a buffer.
 * getMessageCodeList() and getErrorMsg() report these results after verify() has run, and
 * toString() renders the data as an indented XML fragment for a parent descriptor.
 */
package com.ibm.wps.pe.mgr.deployment.xmlhandler.transformation;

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
 *  Encapsulates transformation definition data of a portlet descriptor.
 */
public class TransformationData implements IVerifiableData
{

    private String _name = null;

    private String _id = null;

    private String _description = null;

    private String _displayName = null;

    private Vector _initParams = null;

    private Vector _supportedLocales = null;

    private String _resourceBundle = null;

    private TransformationPreferencesData _preferences = null;

    private Vector _securityRoleRefs = null;

    private String _className = null;

    private Vector _supports = null;

    private HashMap _languageData = null;

    /**
     * The three presence flags are set by the setters but are recomputed from the fields at the
     * start of verify(), so only the field values decide the result.
     */
    private boolean _hasName = false;

    private boolean _hasSupports = false;

    private boolean _hasClassName = false;

    /**
     * Accumulates formatted error text across verify() calls; nested objects' text is appended
     * after this object's own messages.
     */
    private StringBuffer _msgBuffer = new StringBuffer(100);

    /**
     * Stays null until the first message is recorded, so a caller sees null when no problem has
     * been reported.
     */
    private MessageCodeList _msgCodeList = null;

    private static final Logger logger = LogManager.getLogManager().getLogger(TransformationData.class);

    /**
     *  Creates transformation data with the given id
     */
    public TransformationData(final String id)
    {
        setId(id);
        _supports = new Vector(5);
    }

    /**
     * Add a MessageCode to the message code list
     * @param aCode
     */
    private void addMessageCode(final MessageCode aCode, final Object[] aParm)
    {
        // The first call creates the list with a leading info entry naming the "transformation"
        // element, so that header always comes before any error codes.
        if (_msgCodeList == null)
        {
            _msgCodeList = new MessageCodeList("PEDM", 'E');
            _msgCodeList.add(DeploymentManagerMessages.DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1,
                    (new Object[] { "transformation" }));

        }

        // A null code only creates the list and its header, which the list overload below relies
        // on.
        if (aCode != null)
            _msgCodeList.add(aCode, aParm);

    }

    /**
     * Add a MessageCodeList to the message code list
     * @param aList
     */
    private void addMessageCode(final MessageCodeList aList)
    {
        if (aList != null)
        {
            // Creates the list and header first so nested messages appear under this element's
            // header.
            if (_msgCodeList == null)
                addMessageCode(null, null);

            _msgCodeList.add(aList);
        }

    }

    /**
     * @return MessageCodeList
     */
    public MessageCodeList getMessageCodeList()
    {
        return _msgCodeList;
    }

    /**
     * @param name
     */
    public void setClassName(final String name)
    {
        _className = name;
        // Marks the class name as set even for a null argument; verify() resets the flag from the
        // actual value.
        _hasClassName = true;
    }

    /**
     * @return String
     */
    public String getClassName()
    {
        return _className;
    }

    /**
     * @param value
     */
    public void addSupports(final SupportsData value)
    {
        if (_supports == null)
            _supports = new Vector(10);

        _supports.add(value);
        // After an add the size is at least one, so this always sets the flag to true; a null
        // value is stored like any other.
        _hasSupports = (_supports.size() > 0);
    }

    /**
     * @return Vector
     */
    public Vector getSupportsData()
    {
        return _supports;
    }

    /**
     * @param id
     */
    public void setId(final String id)
    {
        _id = id;
    }

    /**
     * @return String
     */
    public String getId()
    {
        return _id;
    }

    /**
     * @param name
     */
    public void setTransformationName(final String name)
    {
        _name = name;
        _hasName = true;
    }

    /**
     * @return String
     */
    public String getTransformationName()
    {
        return _name;
    }

    /**
     * @param name
     */
    public void setDisplayName(final String name)
    {
        _displayName = name;
    }

    /**
     * @param name
     * @param locale
     */
    public void setDisplayName(final String name, final Locale locale)
    {
        // A non-null locale puts the text into that locale's LanguageData, creating and
        // registering an entry if none exists; a null locale sets the plain display name instead.
        if (locale != null)
        {
            LanguageData langData = getLanguageData(locale);
            if (langData == null)
            {
                langData = new LanguageData(locale);
                addLanguageData(langData);
            }

            langData.setDisplayName(name);

        } else
        {
            _displayName = name;
        }

    }

    /**
     * @return String
     */
    public String getDisplayName()
    {
        // Text for the default locale wins over the plain field. Example: setDisplayName("X") and
        // setDisplayName("Y", Locale.ENGLISH) with no supported locales added gives "Y", since the
        // default is then English.
        LanguageData languageData = getLanguageData(getDefaultLocale());
        if (languageData != null && languageData.getDisplayName() != null)
            return languageData.getDisplayName();

        return _displayName;
    }

    /**
     * @param pref
     */
    public void setTransformationPreferences(final TransformationPreferencesData pref)
    {
        _preferences = pref;
    }

    /**
     * @return TransformationPreferencesData
     */
    public TransformationPreferencesData getPreferences()
    {
        return _preferences;
    }

    /**
     * @param param
     */
    public void addInitParameter(final InitParamData param)
    {
        if (_initParams == null)
            _initParams = new Vector(5);

        _initParams.add(param);
    }

    /**
     * @return Vector
     */
    public Vector getInitParameters()
    {
        return _initParams;
    }

    /**
     * @param bundle
     */
    public void setResourceBundle(final String bundle)
    {
        _resourceBundle = bundle;
    }

    /**
     * @return String
     */
    public String getResourceBundle()
    {
        return _resourceBundle;
    }

    /**
     * Adds a new supported locale
     * @param localeString
     */
    public void addSupportedLocale(final String localeString)
    {
        if (_supportedLocales == null)
            _supportedLocales = new Vector();

        // The parsed Locale, not the raw string, is stored, so later lookups compare Locale
        // objects.
        Locale newLoc = LocaleUtils.parseLocale(localeString);
        _supportedLocales.add(newLoc);

    }

    /**
     * @return Vector
     */
    public Vector getSupportedLocales()
    {
        // With no locale added, this creates and keeps a list holding only English, so a later
        // toString() will emit an English supported-locale element.
        if (_supportedLocales == null)
        {
            _supportedLocales = new Vector();
            _supportedLocales.add(Locale.ENGLISH);
        }

        return _supportedLocales;
    }

    /**
     * is a supported locale
     * @return boolean
     */
    public boolean supportsLocale(final Locale locale)
    {
        // Membership is tested with Locale.equals against the stored list, which may be the
        // English-only default created above.
        if (locale != null)
            return (getSupportedLocales().contains(locale));
        else
            return false;
    }

    /**
     * is a supported locale
     * @return boolean
     */
    public boolean supportsLocale(final String localeString)
    {
        if (localeString != null)
        {
            return supportsLocale(LocaleUtils.parseLocale(localeString));
        } else
            return false;
    }

    /**
     *  Add searchable data for a language
     *  @param data
     */
    public void addLanguageData(final LanguageData data)
    {
        if (_languageData == null)
            _languageData = new HashMap(5);

        Locale locale = data.getLocale();
        // An entry for a locale that already exists is replaced; data must be non-null because its
        // locale is read first.
        _languageData.put(locale, data);
    }

    /**
     * Get languageData
     * @return Iterator
     */
    public Iterator getLanguageData()
    {
        // Creates an empty map rather than returning null, so callers can always iterate.
        if (_languageData == null)
        {
            _languageData = new HashMap(0);
        }

        return _languageData.values().iterator();
    }

    /**
     * Get languageData for given language
     * @return LanguageData
     */
    public LanguageData getLanguageData(final String languageString)
    {
        // Returns null without parsing the string when no language data has been stored.
        if (_languageData == null)
            return null;

        return getLanguageData(LocaleUtils.parseLocale(languageString));
    }

    /**
     * Get languageData for given locale
     * @return LanguageData
     */
    public LanguageData getLanguageData(final Locale locale)
    {
        if (_languageData == null)
            return null;

        return (LanguageData) _languageData.get(locale);
    }

    /**
     * Get first locale in list as default
     * @return Locale
     */
    public Locale getDefaultLocale()
    {
        // Reads the field directly so no default list is created here; with locales "de" then "en"
        // added, German is returned, and with none English is returned.
        if (_supportedLocales != null && _supportedLocales.size() > 0)
            return (Locale) getSupportedLocales().elementAt(0);
        else
            return Locale.ENGLISH;
    }

    /**
     * @param description
     */
    public void setDescription(final String description)
    {
        _description = description;
    }

    /**
     * @param description
     * @param language
     */
    public void setDescription(final String description, final String language)
    {
        // A null language routes the text to the plain description rather than to a locale entry.
        Locale locale = (language != null) ? LocaleUtils.parseLocale(language) : null;
        setDescription(description, locale);
    }

    /**
     * @param description
     * @param locale
     */
    public void setDescription(final String description, final Locale locale)
    {
        if (locale != null)
        {
            LanguageData langData = getLanguageData(locale);
            if (langData == null)
            {
                langData = new LanguageData(locale);
                addLanguageData(langData);
            }

            langData.setDescription(description);

        } else
        {
            _description = description;
        }

    }

    /**
     * @return String
     */
    public String getDescription()
    {
        // Returns only the plain description; localized descriptions are reachable only through
        // the LanguageData entries.
        return _description;
    }

    /**
     * @return String
     */
    public String getErrorMsg()
    {
        return _msgBuffer.toString();
    }

    /**
     * Checks the required elements and all nested data
     * @return boolean
     */
    public boolean verify()
    {
        // The supports vector is created in the constructor, so its size can be read without a
        // null check.
        _hasSupports = (_supports.size() > 0);
        _hasName = (_name != null);
        _hasClassName = (_className != null);

        // The required-element result is the starting status; failures in nested objects below can
        // only turn it to false.
        boolean status = (_hasName && _hasClassName && _hasSupports);

        // name
        if (!_hasName)
        {
            // Each missing required part adds both a message code and the same message formatted
            // with the default localizer. Example: missing name and supports with a class name set
            // yields the header plus two codes, two buffer lines, and false.
            MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1;
            Object[] param = {"transformation-name"};

            addMessageCode(mCode, param);
            _msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
            _msgBuffer.append(StringUtils.lineSeparator);
        }

        // supports
        if (!_hasSupports)
        {
            MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1;
            Object[] param = {"supports"};

            addMessageCode(mCode, param);
            _msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
            _msgBuffer.append(StringUtils.lineSeparator);
        }

        // classNames
        if (!_hasClassName)
        {
            MessageCode mCode = DeploymentManagerMessages.DPM_PORTLET_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2;
            Object[] param = {"classname=\"...\"", "transformation"};

            addMessageCode(mCode, param);
            _msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
            _msgBuffer.append(StringUtils.lineSeparator);
        }

        // Each supports entry is verified only when at least one exists, and a failing entry
        // contributes its own codes and text.
        if (_hasSupports)
        {
            for (int i = 0; i < _supports.size(); i++)
                if (!((SupportsData) _supports.elementAt(i)).verify())
                {
                    addMessageCode(((SupportsData) _supports.elementAt(i)).getMessageCodeList());
                    _msgBuffer.append(((SupportsData) _supports.elementAt(i)).getErrorMsg());
                    status = false;
                }
        } // if (_hasSupports)

        // initparams
        if (_initParams != null && _initParams.size() > 0)
        {
            // Every init parameter is verified even after one fails, so all their messages are
            // collected in one pass.
            InitParamData param = null;
            for (int i = 0; i < _initParams.size(); i++)
            {
                param = (InitParamData) _initParams.elementAt(i);
                if (!param.verify())
                {
                    addMessageCode(param.getMessageCodeList());
                    _msgBuffer.append(param.getErrorMsg());
                    status = false;
                }

            } // for

        } // if

        // transformation-preferences
        if (_preferences != null)
        {
            // Preferences are optional and checked only when set; a failure adds whatever codes
            // and text they report.
            if (!_preferences.verify())
            {
                addMessageCode(_preferences.getMessageCodeList());
                _msgBuffer.append(_preferences.getErrorMsg());
                status = false;
            }

        } // if (_preferences)

        return status;
    }

    /**
     * Returns String in xml format
     * @return String
     */
    public String toString()
    {
        // Optional children appear only when present, but the four leading elements are always
        // written, with the text "null" for an unset value.
        StringBuffer sb = new StringBuffer(1024);

        // <transformation>
        if (_id != null)
            sb.append("   <transformation id=\"").append(_id).append("\">").append(StringUtils.lineSeparator);
        else
            sb.append("   <transformation>").append(StringUtils.lineSeparator);

        sb.append("      <description>").append(_description)
                .append("</description>").append(StringUtils.lineSeparator);
        sb.append("      <transformation-name>").append(_name)
                .append("</transformation-name>").append(StringUtils.lineSeparator);
        // Writes the plain display name only, not the localized value that getDisplayName() may
        // return.
        sb.append("      <display-name>").append(_displayName)
                .append("</display-name>").append(StringUtils.lineSeparator);
        sb.append("      <transformation-class>").append(_className)
                .append("</transformation-class>").append(StringUtils.lineSeparator);

        if (_initParams != null)
        {
            // Init parameters and supports entries are emitted through their own toString()
            // output, in insertion order.
            for (int i = 0; i < _initParams.size(); i++)
                sb.append(_initParams.elementAt(i));
        }

        if (_supports != null)
        {
            for (int i = 0; i < _supports.size(); i++)
                sb.append(_supports.elementAt(i));
        }

        if (_supportedLocales != null)
        {
            for (int i = 0; i < _supportedLocales.size(); i++)
            {
                // Each Locale is written via its toString() form, for example "en_US".
                sb.append("      <supported-locale>").append(_supportedLocales.elementAt(i))
                        .append("</supported-locale>").append(StringUtils.lineSeparator);
            }
        }

        // Resource bundle
        if (_resourceBundle != null)
        {
            sb.append("      <resource-bundle>").append(_resourceBundle)
                    .append("</resource-bundle>").append(StringUtils.lineSeparator);
        }

        // Transformation preferences
        if (_preferences != null)
        {
            sb.append(_preferences);
        }

        sb.append("   </transformation>").append(StringUtils.lineSeparator);

        return sb.toString();
    }
}
