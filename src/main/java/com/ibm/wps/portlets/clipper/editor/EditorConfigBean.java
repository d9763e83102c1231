/*
 * Holds the state of a multi-page editor for a clipping portlet's configuration. It extends the
 * base clipping configuration with form-facing setters that take raw strings, convert and store
 * what they can, and append a StatusRecord to a shared list for each missing or invalid value
 * instead of throwing. Callers check hasErrors and getErrors after a round of setters and call
 * clearErrors before the next one. Per-locale title, short title and description live in a map of
 * settings beans keyed by Locale; the map is primed from the portal's language list at
 * construction and searched by exact match, then by prefix match. The current action string picks
 * the JSP page that renders next.
 */
package com.ibm.wps.portlets.clipper.editor;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.language.LanguageDescriptorStub;
import com.ibm.wps.command.language.QueryLanguageDescriptorCommand;
import com.ibm.wps.command.portlets.LocaleSettingsBean;
import com.ibm.wps.portlets.clipper.common.AuthenticationImpl;
import com.ibm.wps.portlets.clipper.common.ClippingConfig;
import com.ibm.wps.portlets.clipper.common.ClippingConfigImpl;
import com.ibm.wps.portlets.clipper.common.LogSupport;
import com.ibm.wps.portlets.clipper.common.SecurityImpl;
import com.ibm.wps.portlets.clipper.common.URLRewritingImpl;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Declared as a ClippingConfig so it can be handed wherever a clipping configuration is expected;
 * the editor-only state below (credentials, navigation, statuses) sits beside the inherited
 * settings.
 */
public class EditorConfigBean extends ClippingConfigImpl implements
    ClippingConfig, Serializable, IStringConstants
{

    // ----- Constants ------------------------------------------------------
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, " + "5724-B88, " +
        "(C) Copyright Example Corp. 2001, 2002 - All Rights " + "reserved.";

    public static final String CONFIG_BEAN = "configBean";

    // ----- Variables ------------------------------------------------------
    private String portletName;
    /**
     * authUser and authPassword are set only by setAuthentication, from the auth_username and
     * auth_password form values; they are held on this bean, not on the Authentication object.
     */
    private String authUser;
    private String authPassword;
    /**
     * Drives getNextJsp; null or an unknown value leads back to index.jsp.
     */
    private String action;
    private String returnURL;
    private String nextJsp;
    /**
     * Stored and returned as the raw string; nothing in this class parses it into a Locale.
     */
    private String titleLocale;
    /**
     * save backs getSaveAsDefault and setSaveAsDefault, finished backs isFinished and setFinished;
     * neither is read elsewhere in this class.
     */
    private boolean save;
    private boolean finished;
    /**
     * Accumulates StatusRecord entries from the validating setters; any entry makes hasErrors
     * true, and only clearErrors empties it.
     */
    private List stati;
    /**
     * Null for a bean built without a key, which exists() reports as false.
     */
    private ObjectKey pKey;

    /**
     * Maps Locale to LocaleSettingsBean; primed at construction and replaceable through
     * setLocaleInformation.
     */
    private Map localeInfoMap;

    // ****************************************************************
    // *** Constructors
    // ****************************************************************
    public EditorConfigBean()
    {
        // Uses the parent's no-argument constructor, so the inherited settings start at the
        // parent's defaults rather than being copied from a config.
        pKey = null;
        stati = new LinkedList();
        primeLocaleSettings();
    }

    public EditorConfigBean( ClippingConfig config )
    {
        // Delegates with a null key, so exists() is false for beans built this way.
        this(config, null);
    }

    public EditorConfigBean( ClippingConfig config, ObjectKey portletKey )
    {
        // Copies the given configuration through the parent, then sets up the editor-only state;
        // the language query runs on every construction.
        super( config );
        pKey = portletKey;
        stati = new LinkedList();
        primeLocaleSettings();
    }

    /**
     * Seeds one settings bean per language the portal reports, each with an empty title, short
     * title and description, so known locales answer "" instead of null. If the query throws, the
     * exception is logged, the map stays empty and every lookup returns null.
     */
    private void primeLocaleSettings()
    {
        localeInfoMap = new HashMap();

        // Stays null if the query throws, which skips the loop below and leaves the map empty.
        List rv = null;
        QueryLanguageDescriptorCommand langCmd =
            new QueryLanguageDescriptorCommand();
        try
        {
            langCmd.execute();
            rv = langCmd.getLanguageDescriptorList();
        }
        catch (CommandException ex)
        {
            LogSupport.getInstance().error(
                "**# EditorConfigBean primeLocaleSettings() - language "
                    + "descriptor query failed", ex);
        }

        LocaleSettingsBean lsb = null;
        if (rv != null)
        {
            Iterator it = rv.iterator();
            LanguageDescriptorStub lds = null;
            while (it.hasNext())
            {
                lds = (LanguageDescriptorStub)it.next();
                lsb = new LocaleSettingsBean();
                lsb.setLocale(lds.getLocale());
                lsb.setTitle("");
                lsb.setShortTitle("");
                lsb.setDescription("");

                // Keyed by the descriptor's Locale; two descriptors with equal locales leave only
                // the later bean.
                localeInfoMap.put(lds.getLocale(), lsb);
            }
        }
    }

    /**
     * Finds the settings bean for a locale in two passes: first an exact equals match, then, if
     * none, the first key whose string form is a prefix of the requested locale's string form. For
     * example, asking for en_US when only en and de are keys fails the first pass and returns the
     * en bean in the second. With several prefix matches, the HashMap's unspecified iteration
     * order decides which one wins. Returns null when neither pass matches.
     */
    private LocaleSettingsBean findSettingsBean(Locale aLocale)
    {
        Iterator it = localeInfoMap.keySet().iterator();
        Locale indexLocale = null;
        LocaleSettingsBean returnBean = null;

        LogSupport.getInstance().debug(
            "**# EditorConfigBean findSettingsBean() - enter");

        // The returnBean check stops the scan at the first match.
        while (it.hasNext() && (returnBean == null))
        {
            indexLocale = (Locale)it.next();

            if (aLocale.equals(indexLocale))
            {
                returnBean = (LocaleSettingsBean)localeInfoMap.get(indexLocale);
            }
        }

        // If the Bean has not been found, let's see if there is a bean that
        // matches at least the language portion of the locale.
        if (returnBean == null)
        {
            it = localeInfoMap.keySet().iterator();
            while (it.hasNext() && (returnBean == null))
            {
                indexLocale = (Locale)it.next();
                // A prefix test on the string form, so a key of en matches a request for en_US or
                // en_GB alike, but a key of en_US never matches a request for en.
                if (aLocale.toString().startsWith(indexLocale.toString()))
                {
                    returnBean =
                        (LocaleSettingsBean)localeInfoMap.get(indexLocale);
                }
            }
        }

        if (returnBean != null)
        {
            LogSupport.getInstance().debug(
                "**# EditorConfigBean findSettingsBean() - bean found "
                    + "(locale: " + returnBean.getLocale().toString()
                    + ", title: " + returnBean.getTitle() + ")");
        }

        return returnBean;
    }

    // ****************************************************************
    // *** getters
    // ****************************************************************
    public String getPortletName()
    {
        return this.portletName;
    }

    /**
     * Uses the same exact-then-language lookup as the other per-locale getters, so a title set
     * under en is returned for en_US; null means no bean matched, while a primed but unedited
     * locale returns an empty string.
     */
    public String getPortletTitle(Locale aLocale)
    {
        LocaleSettingsBean lsb = findSettingsBean(aLocale);

        if (lsb != null)
        {
            return lsb.getTitle();
        }

        return null;
    }

    public String getPortletTitle()
    {
        // Looks up Locale.ENGLISH, whose string form is en; a map holding only en_US returns null
        // here, because the prefix pass needs the key to be the shorter string.
        return getPortletTitle(Locale.ENGLISH);
    }

    public String getPortletShortTitle(Locale aLocale)
    {
        LocaleSettingsBean lsb = findSettingsBean(aLocale);

        if (lsb != null)
        {
            return lsb.getShortTitle();
        }

        return null;
    }

    public String getPortletShortTitle()
    {
        return getPortletShortTitle(Locale.ENGLISH);
    }

    public String getPortletDescription(Locale aLocale)
    {
        LocaleSettingsBean lsb = findSettingsBean(aLocale);

        if (lsb != null)
        {
            return lsb.getDescription();
        }

        return null;
    }

    public String getPortletDescription()
    {
        return getPortletDescription(Locale.ENGLISH);
    }

    /**
     * Returns the live map, so changes made by callers show up in every later lookup and setter.
     */
    public Map getLocaleSettings()
    {
        return localeInfoMap;
    }

    public String getContentURLAsString()
    {

        URL url = this.getContentURL();
        String asString;
        asString = (url != null) ? url.toString() : null;
        return asString;
    }

    public String getTimeOutAsString()
    {
        // Formats the inherited timeout in decimal, for example 30 becomes "30".
        return Integer.toString(this.getTimeOut());
    }

    public String getAuthenticationURLAsString()
    {
        String authURL = null;

        ClippingConfig.Authentication auth = this.getAuthentication();
        // Null when no authentication is set or it has no URL, as with the http_basic branch of
        // setAuthentication, which never sets one.
        if ((auth != null) && (auth.getAuthenticationURL() != null))
        {
            authURL = auth.getAuthenticationURL().toString();
        }

        return authURL;
    }

    public String getAuthUser()
    {
        return this.authUser;
    }

    public String getAuthPassword()
    {
        return this.authPassword;
    }

    public boolean getSaveAsDefault()
    {
        return this.save;
    }

    public String getReturnURL()
    {
        return this.returnURL;
    }

    public String getTitleLocale()
    {
        return this.titleLocale;
    }

    public String getAction()
    {
        return this.action;
    }

    /**
     * Builds the page path from the action: for example AuthSettings yields
     * /WEB-INF/jsp/authSettings.jsp and RewriteSettings yields
     * /WEB-INF/jsp/urlRewriteSettings.jsp. A null action, ChooseAction and any unrecognized value
     * all fall back to index.jsp. Matching uses equals, so it is case-sensitive and authsettings
     * goes to index.jsp.
     */
    public String getNextJsp()
    {
        StringBuffer jsp = new StringBuffer("/WEB-INF/jsp/");

        if (this.action == null)
        {
            jsp.append("index.jsp");
        }
        else
        {
            if (this.action.equals("ChooseAction"))
            {
                jsp.append("index.jsp");
            }
            else if (this.action.equals("BasicSettings"))
            {
                jsp.append("basicSettings.jsp");
            }
            else if (this.action.equals("LocaleTitleSettings"))
            {
                jsp.append("localeTitle.jsp");
            }
            else if (this.action.equals("LocaleEditSettings"))
            {
                jsp.append("localeEdit.jsp");
            }
            else if (this.action.equals("ClippingSettings"))
            {
                jsp.append("clippingSettings.jsp");
            }
            else if (this.action.equals("FirewallSettings"))
            {
                jsp.append("firewallSettings.jsp");
            }
            else if (this.action.equals("AuthSettings"))
            {
                jsp.append("authSettings.jsp");
            }
            else if (this.action.equals("RewriteSettings"))
            {
                jsp.append("urlRewriteSettings.jsp");
            }
            else if (this.action.equals("SecuritySettings"))
            {
                jsp.append("securitySettings.jsp");
            }
            else if (this.action.equals("HtmlClipping"))
            {
                jsp.append("html.jsp");
            }
            else if (this.action.equals("CommentClipping"))
            {
                jsp.append("comment.jsp");
            }
            else if (this.action.equals("Finish"))
            {
                jsp.append("finish.jsp");
            }
            else
            {
                jsp.append("index.jsp");
            }
        }
        return jsp.toString();
    }

    public ObjectKey getPortletKey()
    {
        return this.pKey;
    }

    public boolean isFinished()
    {
        return this.finished;
    }

    public boolean exists()
    {
        // True only for beans constructed with a non-null portlet key.
        return this.pKey != null ? true : false;
    }

    /**
     * Follows the same exact-or-prefix rule as findSettingsBean, so en_US counts as supported when
     * only en is in the map.
     */
    public boolean supportsLocale(Locale aLocale)
    {
        // return false, if there is no bean settings corresponding to the
        // provided locale, otherwise return true.
        return (findSettingsBean(aLocale) == null) ? false : true;

    }

    // ****************************************************************
    // *** setters
    // ****************************************************************

    public void setLocaleInformation(Map localeSettings)
    {
        // Replaces the map reference, not its contents; later setters write into the caller's map,
        // and a null map makes every later lookup throw NullPointerException.
        this.localeInfoMap = localeSettings;
    }

    public void setPortletName(String name)
    {

        // The name is stored before it is checked, so an empty name is kept alongside its error
        // status.
        this.portletName = name;

        if ((name == null) || (name.length() == 0))
        {
            this.addStatus("error.invalid-name", "error", null,
                new Object[]
                {
                    name
                });
        }

        // truncate input that is too long
        if ((name != null) && (name.length() > 64))
        {
            // Keeps the first 63 characters: a 70-character name is stored 63 long, while a name
            // of exactly 64 characters passes untouched.
            this.portletName = name.substring(0, 64 - 1);
        }

    }

    public void setPortletTitle(String title, Locale aLocale)
    {

        String adjustedTitle = title;

        // truncate input that is too long
        if ((title != null) && (title.length() > 255))
        {
            // A title over 255 characters keeps its first 254; 255 or fewer are stored as given,
            // and null passes through unchanged.
            adjustedTitle = title.substring(0, 255 - 1);
        }

        // Get the locale settings bean corresponding to the locale
        LocaleSettingsBean lsb = findSettingsBean(aLocale);
        // create a bean in case none was found for the locale
        if (lsb == null)
        {
            // Created only when neither lookup pass matched; it gets the locale and this title,
            // and its short title and description are not set here.
            lsb = new LocaleSettingsBean();
            lsb.setLocale(aLocale);
            this.localeInfoMap.put(aLocale, lsb);
        }

        // Because the lookup falls back to a language match, setting a title for en_US when only
        // en exists updates the en bean instead of adding an en_US entry.
        lsb.setTitle(adjustedTitle);
    }

    public void setPortletShortTitle(String title, Locale aLocale)
    {

        String adjustedTitle = title;

        // truncate input that is too long
        if ((title != null) && (title.length() > 128))
        {
            // More than 128 characters keeps the first 127; the missing-bean path below works as
            // in setPortletTitle.
            adjustedTitle = title.substring(0, 128 - 1);
        }

        // Get the locale settings bean corresponding to the locale
        LocaleSettingsBean lsb = findSettingsBean(aLocale);
        // create a bean in case none was found for the locale
        if (lsb == null)
        {
            lsb = new LocaleSettingsBean();
            lsb.setLocale(aLocale);
            this.localeInfoMap.put(aLocale, lsb);
        }

        lsb.setShortTitle(adjustedTitle);
    }

    public void setPortletDescription(String description, Locale aLocale)
    {

        String adjustedDesc = description;

        // truncate input that is too long
        if ((description != null) && (description.length() > 128))
        {
            // Same limit as the short title: a description over 128 characters keeps its first
            // 127.
            adjustedDesc = description.substring(0, 128 - 1);
        }

        // Get the locale settings bean corresponding to the locale
        LocaleSettingsBean lsb = findSettingsBean(aLocale);
        // create a bean in case none was found for the locale
        if (lsb == null)
        {
            lsb = new LocaleSettingsBean();
            lsb.setLocale(aLocale);
            this.localeInfoMap.put(aLocale, lsb);
        }

        lsb.setDescription(adjustedDesc);
    }

    /**
     * Parses the string and hands the URL to the URL-typed setter; an empty or malformed value
     * adds an error status and leaves the URL already held by the parent unchanged.
     */
    public void setContentURL( String url )
    {
        URL cUrl;

        if (url == null || url.length() == 0)
        {
            this.addStatus("error.url-required", "error", null);
        }
        else
        {
            try
            {
                cUrl = new URL(url);
                // Resolves to the overload taking a URL, not this String version, so there is no
                // recursion.
                this.setContentURL(cUrl);
            }
            catch (MalformedURLException mue)
            {
                LogSupport.getInstance().error(
                    "**# EditorConfigBean setContentURL() - Malformed url, "
                        + url, mue);
                this.addStatus("error.invalid-url", "error", null,
                    new Object[]
                    {
                        url
                    });
            }
        }
    }

    public void setTimeOut( String timeOut )
    {
        try
        {
            // parseInt throws NumberFormatException for null, empty or non-numeric text, all of
            // which add an invalid-timeout status with the text as insert and keep the earlier
            // timeout; negative numbers parse and are passed on.
            super.setTimeOut(Integer.parseInt(timeOut));
        }
        catch (NumberFormatException nfe)
        {
            this.addStatus("error.invalid-timeout", "error", null,
                new Object[]
                {
                    timeOut
                });
        }
    }

    /**
     * Maps none to 0, comment to 1 and html to 2 by case-sensitive equals; any other text, such as
     * Comment, adds an invalid-clipping-type status and leaves the type unchanged.
     */
    public void setClippingType( String type )
    {
        if (type == null)
        {
            this.addStatus("error.clipping-type-required", "error", null);
        }
        else
        {
            if (type.equals("none"))
            {
                super.setClippingType(0);
            }
            else if (type.equals("comment"))
            {
                super.setClippingType(1);
            }
            else if (type.equals("html"))
            {
                super.setClippingType(2);
            }
            else
            {
                this.addStatus("error.invalid-clipping-type", "error", null);
            }
        }
    }

    /**
     * Stores both tags first, then checks them only if the clipping type is already 1, the value
     * setClippingType assigns for comment; setClippingType must run before this call for the
     * required-tag checks to apply.
     */
    public void setCommentClippingParameter( String startString, String endString )
    {
        super.setCommentStartTag(startString);
        super.setCommentEndTag(endString);

        // comment clipping requires both tags
        if (super.getClippingType() == 1)
        {
            if (startString == null || startString.length() == 0)
            {
                this.addStatus("error.comment-start-required", "error", null);
            }
            if (endString == null || endString.length() == 0)
            {
                this.addStatus("error.comment-end-required", "error", null);
            }
        }
    }

    public void setCommentIncludeIndicator( boolean includeCommentTags )
    {
        super.setCommentIncludeIndicator(includeCommentTags);
    }

    /**
     * The check reads the proxy flag already held by the parent, so it must be set before this
     * call; the host is stored even when blank.
     */
    public void setProxyHost( String host )
    {
        super.setProxyHost(host);
        if (super.getUseProxy())
        {
            if (host == null || host.length() == 0)
            {
                this.addStatus("error.proxy-host-required", "error", null);
            }
        }
    }
    /**
     * The raw string is stored by the parent before any check, so a bad value stays stored. With
     * the proxy enabled, 8080 passes, 0 or 70000 add proxy-port-oob, and abc adds
     * invalid-proxy-port; with it disabled nothing is checked.
     */
    public void setProxyPort( String port )
    {
        super.setProxyPort(port);
        int _port;

        if (super.getUseProxy())
        {
            if (port == null || port.length() == 0)
            {
                this.addStatus("error.proxy-port-required", "error", null);
            }
            else
            {
                try
                {
                    _port = Integer.parseInt(port);
                    if (_port < 1 || _port > 65535)
                    {
                        this.addStatus("error.proxy-port-oob", "error", null,
                            new Object[]
                            {
                                port
                            });
                    }
                }
                catch (NumberFormatException nfe)
                {
                    this.addStatus("error.invalid-proxy-port", "error", null,
                        new Object[]
                        {
                            port
                        });
                }
            }
        }
    }

    public void setTitleLocale(String aLocaleStr)
    {
        this.titleLocale = aLocaleStr;
    }

    /**
     * Builds a new authentication object from form parameters and installs it at the end,
     * replacing any earlier one even when statuses were added. http_basic needs auth_form_realm;
     * html_form needs a URL and user and password parameter names, with optional
     * auth_form_add_data. The username and password are read and required for every type,
     * including unknown ones.
     */
    public void setAuthentication( HashMap params )
    {

        AuthenticationImpl auth = new AuthenticationImpl();

        String authType, realm;

        authType = (String)params.get("auth_type");

        if (authType == null || authType.length() == 0)
        {
            this.addStatus("error.auth-type-required", "error", null);
        }
        else
        {

            if (authType.equals("http_basic"))
            {

                // The numeric codes here and below are passed to AuthenticationImpl as they are.
                auth.setAuthenticationType(1);
                realm = (String)params.get("auth_form_realm");
                // The realm is stored even when blank, before the required check.
                auth.setRealm(realm);

                if (realm == null || realm.length() == 0)
                {
                    this.addStatus("error.auth-realm-required", "error", null);
                }
            }
            else if (authType.equals("html_form"))
            {
                String authURL, authUserParam, authPwParam, addData;

                auth.setAuthenticationType(2);

                authURL = (String)params.get("auth_form_url");
                authUserParam = (String)params.get("auth_form_user");
                authPwParam = (String)params.get("auth_form_password");
                addData = (String)params.get("auth_form_add_data");

                if (authURL == null || authURL.length() == 0)
                {
                    this.addStatus("error.auth-url-required", "error", null);
                }
                else
                {
                    try
                    {
                        // Only a parseable URL is stored; a malformed one adds a status with the
                        // text as insert and leaves the URL unset on the new object.
                        auth.setAuthenticationURL(new URL(authURL));
                    }
                    catch (MalformedURLException mue)
                    {
                        this.addStatus("error.invalid-auth-url", "error", null,
                            new Object[]
                            {
                                authURL
                            });
                    }
                }

                if (authUserParam == null || authUserParam.length() == 0)
                {
                     this.addStatus("error.auth-user-parm-required",
                          "error", null);
                }
                else
                {
                    auth.setUserParameterName(authUserParam);
                }
                if (authPwParam == null || authPwParam.length() == 0)
                {
                     this.addStatus("error.auth-password-parm-required",
                            "error", null);
                }
                else
                {
                    auth.setPasswordParameterName(authPwParam);
                }

                auth.setRequestMethod(34);

                auth.setAdditionalData(addData);

            }
            else
            {
                this.addStatus("error.invalid-auth-type", "error", null,
                    new Object[]
                    {
                        authType
                    });
            }

        }

        // Set whatever the type and whether or not errors were recorded.
        auth.setCredentialType(18);
        // These go to the bean's own fields, not into the authentication object.
        this.authUser = (String)params.get("auth_username");
        this.authPassword = (String)params.get("auth_password");

        if (this.authUser == null || this.authUser.length() == 0)
        {
            this.addStatus("error.auth-user-required", "error", null);
        }
        if (this.authPassword == null || this.authPassword.length() == 0)
        {
            this.addStatus("error.auth-password-required", "error", null);
        }

        // set authentication
        super.setAuthentication(auth);

    }

    /**
     * @param rulesNoProxy
     *            first field from form
     * @param rulesNewWindow
     *            second field from form
     * 
     */
    public void setURLRewriting( String rulesNoProxy, String rulesNewWindow )
    {

        // A fresh container on each call, so rules from an earlier call are discarded; a null
        // argument leaves that rule list unset on the new container.
        URLRewritingImpl urlRewriting = new URLRewritingImpl();
        LinkedList rulesList;
        StringTokenizer rules;

        if (rulesNoProxy != null)
        {

            // rules are separated by '|'
            rulesList = new LinkedList();

            // Example: " a.com|b.com||c.com " trims to a.com|b.com||c.com and yields three rules,
            // because the tokenizer skips the empty run between bars; spaces next to a bar inside
            // the text stay part of the rule.
            rules = new StringTokenizer(rulesNoProxy.trim(), "|");

            while (rules.hasMoreTokens())
            {
                String rule = rules.nextToken();
                if (rule != null && rule.length() > 0)
                {
                    rulesList.add(rule);
                }
            }

            urlRewriting.setNoRewritingRules(rulesList);

        }

        if (rulesNewWindow != null)
        {

            // rules are separated by '|'
            rulesList = new LinkedList();

            // Parsed the same way as the no-proxy rules.
            rules = new StringTokenizer(rulesNewWindow.trim(), "|");

            while (rules.hasMoreTokens())
            {
                String rule = rules.nextToken();
                if (rule != null && rule.length() > 0)
                {
                    rulesList.add(rule);
                }
            }

            urlRewriting.setOpenNewWindowRules(rulesList);

        }

        // Set the created rule container
        super.setURLRewriting(urlRewriting);

    }

    public void setRemoveJavaScript( boolean remove )
    {
        // Reuses an existing security object so its other settings survive, creating and attaching
        // one only when none exists; the cast below needs any existing object to be a
        // SecurityImpl, otherwise it throws ClassCastException.
        ClippingConfig.Security security = this.getSecurity();
        if (security == null)
        {
            security = new SecurityImpl();
            super.setSecurity(security);
        }

        ((SecurityImpl)security).setRemoveJavaScript(remove);
    }

    public void setSaveAsDefault( boolean save ) {
        this.save = save;
    }

    public void setReturnURL(String url) {
        this.returnURL = url;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setFinished(boolean finish) {
        this.finished = finish;
    }

    public void addStatus(
        String key,
        String sev,
        Throwable cause
    ) {
        // Appended in call order and never deduplicated, so calling a setter twice with the same
        // bad value records two entries.
        stati.add(new StatusRecord(key, sev, cause));
    }

    public void addStatus(
        String key,
        String sev,
        Throwable cause,
        Object[] inserts
    ) {
        stati.add(new StatusRecord(key, sev, cause, inserts));
    }

    public void clearErrors() {
        // Needed before revalidating a form, otherwise statuses from earlier submissions keep
        // hasErrors true.
        stati.clear();
    }

    public boolean hasErrors() {
        // Counts every record whatever its severity.
        return stati.size() > 0;
    }

    public List getErrors() {
        // The live list: records added later appear in it, and clearing it through this reference
        // clears the bean's statuses.
        return stati;
    }

    /**
     * A non-static inner class, so each record holds a reference to its bean and serializing a
     * record also serializes that bean; its public fields are set once by the constructor.
     */
    public class StatusRecord implements Serializable {
        public String fKey;
        public String fSeverity;
        public Throwable fCause;
        public Object[] fInserts;

        public StatusRecord(
            String key,
            String sev,
            Throwable cause
        ) {
            // inserts is null for records made through the three-argument form.
            this(key, sev, cause, null);
        }

        public StatusRecord(
            String key,
            String sev,
            Throwable cause,
            Object[] inserts
        ) {
            this.fKey = key;
            this.fSeverity = sev;
            this.fCause = cause;
            this.fInserts = inserts;
        }
    }

    /**
     * Logs each locale's entry at debug level, in the map's unspecified iteration order.
     */
    public void dumpLocaleInfoMap()
    {
        Iterator it = localeInfoMap.keySet().iterator();

        LogSupport.getInstance().debug(
            "----# Dump of ConfigBean locale info:");

        while (it.hasNext())
        {
            LocaleSettingsBean lsb;
            lsb = (LocaleSettingsBean)localeInfoMap.get(it.next());
            LogSupport.getInstance().debug(
                "------# locale: " + lsb.getLocale());
            LogSupport.getInstance().debug(
                "--------- title: " + lsb.getTitle());
            LogSupport.getInstance().debug(
                "--------- short title: " + lsb.getShortTitle());
            LogSupport.getInstance().debug(
                "--------- description: " + lsb.getDescription());
        }
    }

}
