package com.ibm.wps.engine.tags;

import com.ibm.wps.composition.PortletHolder;
import com.ibm.wps.composition.elements.Control;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.common.Language;
import com.ibm.wps.pe.om.common.LanguageSet;
import com.ibm.wps.pe.pc.legacy.core.InternalPortletRequest;
import com.ibm.wps.pe.pc.legacy.core.PortletUtils;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.util.LocaleIterator;
import com.ibm.wps.util.LocaleUtils;

import java.util.Locale;
import java.util.Set;

import javax.servlet.jsp.tagext.TagSupport;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * This tag is used to decide whether the language of the current locale or the language
 * of the current portlet is right to left (RTL) or left to right (LTR).
 * Without the portlet attribute only the language of the locale is checked; if the current
 * locale is ja_JP, then the language checked is ja (JAPANESE).
 */
public class BidiTag extends TagSupport {

    static final private String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77," +
                                            " (C) Copyright Example Corp. 2001, 2003 - All Rights reserved." +
                                            " US Government Users Restricted Rights - Use, duplication or" +
                                            " disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    // class variables
    static private final Logger logger = LogManager.getLogManager().getLogger(BidiTag.class);
    /**
     * Only this value, compared ignoring case, selects left to right in setDir. Any other value
     * means right to left.
     */
    private final static String DIRECTION_LTR = "ltr";

    /** Attribute that is used to specify whether the portlet language is checked. */
    private String iAttribute = null;

    /** Language of the locale given by the locale attribute. */
    private String iLocaleLanguage = null;

    /** Attribute that is used to specify the direction (true if RTL). */
    private boolean dirRTL = true;

    /** Function that is called when the start portion of the tag body is reached.
     *
     * @return SKIP_BODY if the locale language and the desired direction do not match; otherwise
     *         EVAL_BODY_INCLUDE.
     */
    public int doStartTag() {
        if (logger.isLogging(111)) {
            logger.entry(111, "BidiTag.doStartTag");
        }
        // Any Throwable in the lookup is logged by the outer catch and the method falls through to
        // EVAL_BODY_INCLUDE. A failure therefore shows the body rather than hiding it.
        try {
            // get the desired locale (current user's locale or the default locale)
            Locale desiredLocale = null;
            RunData runData= null;
            PortletRequest portletRequest = null;
            //check if this is a webserver call or a wsrp call

            try {
              // An IllegalStateException here means no RunData is bound to the request. It is
              // taken as the WSRP path, not as an error.
              runData = RunData.from(pageContext.getRequest());
            } catch (IllegalStateException e) {
              //no rundata available
            }

            if(runData != null){
              desiredLocale = runData.getLocale();
            }else{
              //wsrp call
              if (logger.isLogging(112)) {
                 logger.text(112, "BidiTag.doStartTag()",
                             "WSRP call");
              }
              // On the WSRP path the locale comes from the portlet request stored as a thread
              // attribute. It stays null if none is stored.
              portletRequest = (PortletRequest)ThreadAttributesManager.getAttribute("org.apache.jetspeed.portlet.Portlet.PORTLETREQUEST");
              if (portletRequest != null) {
                desiredLocale = portletRequest.getLocale();
              }
            }

            // Without a locale the direction cannot be decided, so the body is skipped.
            if (desiredLocale == null) {
                if (logger.isLogging(111)) {
                    logger.text(111, "BidiTag.doStartTag()", "desired locale not found");
                }
                return SKIP_BODY;
            }

            // Set of the locales / languages that are right to left
            Set bidis = Localizer.getBidi();

            // No attribute set: the language of the locale attribute is checked if one was given,
            // otherwise the request locale's language.
            if (iAttribute == null) {
                // no attributes set, so do the locale check only
                String localeLanguage = null;
                boolean found = false;

                // get the language to search based on the attribute specified
                if (iLocaleLanguage != null) {
                    localeLanguage = iLocaleLanguage;
                } else {
                    localeLanguage = desiredLocale.getLanguage();
                }

                // check whether the language is written right to left
                found = bidis.contains(localeLanguage);
                if (logger.isLogging(110)) {
                    logger.text(110, "BidiTag.doStartTag", "BidiTag, attribute not set, " +
                "language={0}, isBidi={1}, dirRTL={2}",
                                new Object[] {localeLanguage, new Boolean(found), new Boolean(dirRTL) });
                }
                // The body is shown only when the bidi status matches the requested direction.
                // dir=rtl needs a bidi language and dir=ltr needs a non-bidi one.
                if (dirRTL && !found || !dirRTL && found) {
                    return SKIP_BODY;
                }
            } else {
                // Any attribute value other than "portlet" (ignoring case) runs no check, and the
                // body is included.
                if (iAttribute.equalsIgnoreCase("portlet")) {
                    // portlet is the current attribute that is handled; do the proper portlet lookup
                    PortletDescriptor descriptor = null;
                    LanguageSet languageSet = null;

                    // The rundata is not null if the tag is being called through a webserver.
                    // If it is not null, then try and use the rundata. Otherwise, use the portlet request.
                    if (runData != null) {
                        // Get the control of the portlet that we are currently in.
                        // If the control is null, then we cannot get the control and thus get the portlet info.
                        Control control = (Control)runData.getAttribute("com.ibm.wps.composition.element");
                        if (control == null) {
                            // Thrown so that the outer catch logs it. The body is then included.
                            throw new IllegalStateException("BidiTag: Control cannot be found!");
                        }

                        // Get the portlet holder and then get the portlet descriptor.
                        PortletHolder portletHolder = control.getPortletHolder();
                        descriptor = PortletRegistry.getInstance().getPortletDescriptor(portletHolder.getPortletDescriptorID());
                    } else {
                        // get the portlet window (container) on which to perform the action
                        InternalPortletRequest internalReq = null;
                        internalReq = PortletUtils.getInternalRequest(portletRequest);
                        // Without an internal request both descriptor and languageSet stay null,
                        // and the check below skips the body.
                        if (internalReq != null) {
                            try {
                                languageSet = (LanguageSet) internalReq.getPortletWindow().getPortletEntity().getPortletDefinition().getLanguageSet();
                            } catch (Exception e) {
                                throw new IllegalStateException("BidiTag: LanguageSet cannot be retrieved from the InternalPortletRequest!");
                            }
                        }
                    }

                    // On the RunData path, a null descriptor from the registry also ends up here.
                    if (descriptor == null && languageSet == null) {
                        logger.text(100, "BidiTag.doStartTag", "BidiTag: PortletDescriptor and LanguageSet not found.");
                        return SKIP_BODY;
                    }

                    // Iterator used to iterate through the portlet locales.
                    String title = null;
                    Locale searchLocale = null;
                    // Locales built from the desired locale and the portal default are tried in
                    // the iterator's order. The first one that yields a title decides which
                    // language is checked.
                    LocaleIterator iterator = new LocaleIterator(desiredLocale, Localizer.getDefault());
                    while (iterator.hasNext() && title == null) {
                        searchLocale = (Locale)iterator.next();
                        if (descriptor != null) {
                            title = descriptor.getTitle(searchLocale);
                        } else {
                            Language language = languageSet.findByLocale(searchLocale);
                            if (language != null) {
                                title = language.getTitle();
                            }
                        }
                    }

                    // if no title found yet, use the default locales of the portlet
                    if (title == null) {
                        // No title was found in those locales, so the portlet's own default locale
                        // is tried next. After the loops, searchLocale holds the last locale
                        // tried, even when no title was found.
                        if (descriptor != null) {
                            iterator = new LocaleIterator(descriptor.getDefaultLocale());
                            while (iterator.hasNext() && title == null) {
                                searchLocale = (Locale)iterator.next();
                                title = descriptor.getTitle(searchLocale);
                            }
                        } else {
                            iterator = new LocaleIterator(languageSet.getDefaultLocale());
                            while (iterator.hasNext() && title == null) {
                                searchLocale = (Locale)iterator.next();
                                Language language = languageSet.findByLocale(searchLocale);
                                if (language != null) {
                                    title = language.getTitle();
                                }
                            }
                        }
                    }
                    // The direction is judged from the locale that supplied the title, not from
                    // the request locale.
                    boolean found = bidis.contains(searchLocale.getLanguage());
                    if (logger.isLogging(110)) {
                        logger.text(110, "BidiTag.doStartTag", "BidiTag, attribute={0}, " +
                            "language={1}, isBidi={2}, dirRTL={3}",
                                    new Object[] {iAttribute, searchLocale.getLanguage(), new Boolean(found), new Boolean(dirRTL)});
                    }

                    if (dirRTL && !found || !dirRTL && found) {
                        return SKIP_BODY;
                    }
                }
            }
        } catch (Throwable err) {
            logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, err);
        }
        if (logger.isLogging(111)) {
            logger.exit(111, "BidiTag.doStartTag");
        }
        // Reached on a direction match, on an unrecognised attribute, and after any caught
        // Throwable.
        return EVAL_BODY_INCLUDE;
    }

    /** Function that is called when the end of the tag body is reached. It resets
     *  all of the attribute values specified for the given tag.
     */
    public final int doEndTag() {
        // Attributes are reset so that a reused tag instance does not carry the attribute, locale
        // or dir values into its next use.
        resetCustomAttributes();
        return EVAL_PAGE;
    }

    /** Function that resets all of the attributes that are associated with the tag.
     *
     */
    public void resetCustomAttributes() {
        iAttribute = null;
        iLocaleLanguage = null;
        dirRTL = true;
    }

    /** Sets the attribute that selects what is checked (e.g. "portlet").
     */
    public void setAttribute(String aAttribute) {
        iAttribute = aAttribute;
    }

    /** Sets the locale for the check.
     *
     */
    public void setLocale(String aLocale) {
        // Only the language of the parsed locale is kept, so a region given in the attribute has
        // no effect on the check.
        iLocaleLanguage = LocaleUtils.parseLocale(aLocale).getLanguage();
    }

    /** Sets the direction to check for; "ltr" selects left to right, any other value right to left.
     *
     */
    public void setDir(String aDirection) {
        // The value must not be null. Anything other than "ltr" sets right to left.
        if (aDirection.equalsIgnoreCase(DIRECTION_LTR)) {
            dirRTL = false;
        } else {
            dirRTL = true;
        }
    }

    /** Sets the direction; same as setDir.
     *
     */
    public void setIs(String aDirection) {
        setDir(aDirection);
    }

}
