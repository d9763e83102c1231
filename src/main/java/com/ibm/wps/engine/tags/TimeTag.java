/*
 * Writes a time of day formatted for the user's preferred supported locale: either the value of
 * the time attribute or the current time from a TimeService. Collaborators come through the
 * Parameters interface, and the no-arg constructor uses a shared default. Formatters are cached
 * per locale in four static maps, one per DateFormat style, and setStyle keeps iStyle and iFormats
 * on the same style. doEndTag and release reset the attributes to MEDIUM and no time.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.time.TimeService;
import com.ibm.wps.util.SafeHashMap;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
    This class implements the functionality of the time tag:
    it writes the given or the current time in the user's locale.
*/
public class TimeTag extends TagSupport {
    /**
     * Supplies the two services the tag uses, so a caller can pass its own implementations through
     * the second constructor.
     */
    public interface Parameters {
        PortalLocalizedContextHome getPortalLocalizedContextHome();

        TimeService getTimeService();
    }

    private static final long serialVersionUID = 7L;

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

    private static final Logger logger = LogManager.getLogManager().getLogger(TimeTag.class);

    private final PortalLocalizedContextHome localizedContextHome;

    private final TimeService time;

    /**
     * Static caches shared by every instance and keyed by Locale. Each map holds formatters of one
     * style only, which is why iFormats must switch together with iStyle.
     */
    private static final SafeHashMap cFormatsSHORT = new SafeHashMap(23);

    private static final SafeHashMap cFormatsMEDIUM = new SafeHashMap(23);

    private static final SafeHashMap cFormatsLONG = new SafeHashMap(23);

    private static final SafeHashMap cFormatsFULL = new SafeHashMap(23);

    public TimeTag() {
        this(EngineTagParameter.SINGLETON);
    }

    public TimeTag(final Parameters aParameters) {
        this.localizedContextHome = aParameters.getPortalLocalizedContextHome();
        this.time = aParameters.getTimeService();
    }

    public int doStartTag() throws JspException {
        try {
            LocalizedContext locCtx = this.localizedContextHome.getLocalizedContext(pageContext);

            Locale locale = locCtx.getPreferredSupportedLocale();

            // Example: style SHORT with locale Locale.GERMAN looks in cFormatsSHORT. On the first
            // miss a SHORT German time formatter is built and stored, and later requests reuse it.
            DateFormat dfm = (DateFormat) iFormats.get(locale);
            if (dfm == null) {
                dfm = DateFormat.getTimeInstance(iStyle, locale);
                iFormats.put(locale, dfm);
            }
            // The cached formatter is shared by all requests; each request works on its own copy.
            dfm = (DateFormat) dfm.clone();

            Date date = null;

            if (iTime != null) { // if the optional 'time' attribute
                // was used to specify a particular time
                try {
                    // The same formatter parses the attribute, so the time string must match the
                    // selected style and locale. Otherwise the ParseException is logged, date
                    // stays null, and the current time is used.
                    date = dfm.parse(iTime);
                } catch (ParseException nfe) {
                    logger.message(100,
                            "doStartTag",
                            EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0,
                            nfe);
                }
            }

            if (date == null) {
                // The current time comes from the TimeService in milliseconds rather than from the
                // system clock directly.
                date = new Date(time.getCurrentTime());
            }

            pageContext.getOut().print(dfm.format(date));
        } catch (IOException ioException) {
            if (logger.isLogging(112)) {
                logger.message(101,
                        "doStartTag",
                        EngineMessages.WARNING_IO_OCCURED_0,
                        ioException);
            }
            // Write failures abort the page; every other Throwable below is logged and swallowed.
            throw new JspException(ioException);
        } catch (Throwable throwable) {
            logger.message(100,
                    "doStartTag",
                    EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0,
                    throwable);
        }

        return SKIP_BODY;
    }

    public int doEndTag() {
        resetCustomAttributes();
        return EVAL_PAGE;
    }

    /**
     * Resetting on release as well as in doEndTag keeps a style or time from surviving when the
     * handler is discarded or reused.
     */
    public void release() {
        super.release();

        resetCustomAttributes();
    }

    public void resetCustomAttributes() {
        iStyle = DateFormat.MEDIUM;
        iTime = null;
        iFormats = cFormatsMEDIUM;
    }

    /**
     * A null value leaves any earlier time in place; doEndTag clears it.
     */
    public void setTime(String time) {
        if (time != null) {
            iTime = time;
        }
    }

    public void setStyle(String aStyle) {
        if (aStyle.equalsIgnoreCase("SHORT")) {
            iStyle = DateFormat.SHORT;
            iFormats = cFormatsSHORT;
        } else if (aStyle.equalsIgnoreCase("MEDIUM")) {
            iStyle = DateFormat.MEDIUM;
            iFormats = cFormatsMEDIUM;
        } else if (aStyle.equalsIgnoreCase("LONG")) {
            iStyle = DateFormat.LONG;
            iFormats = cFormatsLONG;
        } else if (aStyle.equalsIgnoreCase("FULL")) {
            iStyle = DateFormat.FULL;
            iFormats = cFormatsFULL;
        } else {
            // An unrecognized style is logged and leaves the previous style and its cache
            // unchanged.
            logger.message(101,
                    "setStyle",
                    EngineMessages.WARNING_INVALID_STYLE_1,
                    new Object[] { aStyle });
        }
    }

    /**
     * Although declared after the methods, these fields are initialized before any constructor
     * body runs, like fields placed at the top.
     */
    private int iStyle = DateFormat.MEDIUM; /* default */

    private String iTime = null; /* default */

    private SafeHashMap iFormats = cFormatsMEDIUM; /* default */

}
