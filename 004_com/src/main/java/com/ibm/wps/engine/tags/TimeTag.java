/*
 * Prints a time of day as a JSP tag with no body, formatted for the request's locale in a chosen
 * DateFormat style. The style attribute picks both the style constant and one of four static
 * formatter caches keyed by locale. doStartTag fetches or creates the formatter and clones it. It
 * then parses the optional time attribute, or falls back to the RunData clock, and prints the
 * result. doEndTag restores the MEDIUM defaults so a reused instance starts clean.
 */
package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.SafeHashMap;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class TimeTag extends TagSupport
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Works, 5724-E76 and 5724-E77, (C) Copyright Sample Works 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Works.";

    private static final Logger logger = LogManager.getLogManager().getLogger((com.ibm.wps.engine.tags.TimeTag.timeTagClass != null) ? com.ibm.wps.engine.tags.TimeTag.timeTagClass : (com.ibm.wps.engine.tags.TimeTag.timeTagClass = classForName("com.ibm.wps.engine.tags.TimeTag")));

    /**
     * There is one formatter cache per style, shared by every instance and keyed by Locale, and
     * each holds only formatters of its own style.
     */
    private static final SafeHashMap cFormatsSHORT = new SafeHashMap(23);

    private static final SafeHashMap cFormatsMEDIUM = new SafeHashMap(23);

    private static final SafeHashMap cFormatsLONG = new SafeHashMap(23);

    private static final SafeHashMap cFormatsFULL = new SafeHashMap(23);

    /**
     * iStyle and iFormats must change together, because the cache lookup uses only the locale and
     * relies on the map matching the style.
     */
    private int iStyle;

    private String iTime;

    private SafeHashMap iFormats;

    // cached class object of this tag
    static Class timeTagClass;

    public TimeTag()
    {
        iStyle = DateFormat.MEDIUM;
        iTime = null;
        iFormats = cFormatsMEDIUM;
    }

    /**
     * Tag implementation.
     */
    public int doStartTag()
        throws JspException
    {
        try
        {
            // get the required information
            RunData data = RunData.from(super.pageContext.getRequest());
            Locale locale = data.getLocale();

            // get an appropiate DateFormat object
            DateFormat formatter = (DateFormat) iFormats.get(locale);
            // The first request in a locale creates and caches that style's formatter. Every
            // request works on its own copy of it.
            if (formatter == null)
            {
                formatter = DateFormat.getTimeInstance(iStyle, locale);
                // Two requests racing here may both build a formatter, and the later put wins.
                iFormats.put(locale, formatter);
            }
            formatter = (DateFormat) formatter.clone();

            // get the current time or the time specified by the Time attribute
            Date theDate = null;
            if (iTime != null)
            {
                try
                {
                    // The time string is parsed in the same style and locale it will be printed
                    // in. For example, with the default MEDIUM style in an English locale, a value
                    // like 3:30 PM lacks the seconds field and fails.
                    theDate = formatter.parse(iTime);
                }
                catch (ParseException pe)
                {
                    // A bad value is only logged, so theDate stays null and the current time is
                    // printed instead.
                    logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, pe);
                }
            }
            if (theDate == null)
            {
                // This branch is also reached when no time attribute was set.
                theDate = new Date(data.getCurrentTimeMillis());
            }

            // format the time
            String theResult = formatter.format(theDate);
            super.pageContext.getOut().print(theResult);
        }
        catch (IOException exc)
        {
            if (logger.isLogging(112))
                logger.message(101, "doStartTag", EngineMessages.WARNING_IO_OCCURED, exc);
            throw new JspException(exc);
        }
        catch (Throwable t)
        {
            logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
        }

        return SKIP_BODY;
    } // doStartTag

    /**
     * Tag implementation.
     */
    public int doEndTag()
    {
        // Containers may pool and reuse tag instances, and setTime ignores null, so without this
        // reset a time or style from one use would carry into the next.
        resetCustomAttributes();
        return EVAL_PAGE;
    }

    public void resetCustomAttributes()
    {
        iStyle = DateFormat.MEDIUM;
        iTime = null;
        iFormats = cFormatsMEDIUM;
    }

    /**
     * Attribute "time" of tag.
     * @param aTime new value
     */
    public void setTime(String aTime)
    {
        // A null value leaves any earlier time in place, and only doEndTag clears it.
        if (aTime != null)
        {
            iTime = aTime;
        }
    }

    /**
     * Attribute "style" of tag.
     * @param aStyle new value
     */
    public void setStyle(String aStyle)
    {
        // Matching is case-insensitive, so short and Short both select SHORT, and a null style
        // throws NullPointerException here.
        if (aStyle.equalsIgnoreCase("SHORT"))
        {
            iStyle = DateFormat.SHORT;
            iFormats = cFormatsSHORT;
        }
        else if (aStyle.equalsIgnoreCase("MEDIUM"))
        {
            iStyle = DateFormat.MEDIUM;
            iFormats = cFormatsMEDIUM;
        }
        else if (aStyle.equalsIgnoreCase("LONG"))
        {
            iStyle = DateFormat.LONG;
            iFormats = cFormatsLONG;
        }
        else if (aStyle.equalsIgnoreCase("FULL"))
        {
            iStyle = DateFormat.FULL;
            iFormats = cFormatsFULL;
        }
        else
        {
            // An unknown style is logged, and the previous style and cache stay in effect.
            logger.message(101, "setStyle", EngineMessages.WARNING_INVALID_STYLE, new Object[] { aStyle });
        }
    }

    // =======================================================================

    /**
     * Loads the named class, turning a missing class into an error.
     */
    static Class classForName(String className)
    {
        Class result = null;

        try
        {
            result = Class.forName(className);
        }
        catch (ClassNotFoundException ex)
        {
            // This will immediately stop the current action!
            throw new NoClassDefFoundError(ex.getMessage());
        }

        return result;
    }
}
