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

/**
 * This class is the tag handler for TimeTag, which is the JSP tag used for 
 * getting the local specific representation of a time.
 * 
 */
public class TimeTag extends TagSupport {
    
    /***********************************************************************************************
     * Static section: Declaration of constants that help to identify the compilation unit
     **********************************************************************************************/
    private static final String COPYRIGHT = "Licensed Materials - " +
                                            "Property of Example Corp, " +
                                            "5724-E76, " +
                                            "5724-E77, and " +
                                            "5655-M44, " +
                                            "(C) Copyright Example Corp. " +
                                            "2001, 2005 - All Rights reserved. " +
                                            "US Government Users Restricted Rights - " +
                                            "Use, duplication or disclosure restricted by " +
                                            "GSA ADP Schedule Contract with Example Corp.";
    private static final Logger logger = LogManager.getLogManager().getLogger(TimeTag.class);
    
    /**
     * One cache per style, keyed by Locale and shared by all instances. A format must only be
     * stored in the map of its own style, so iFormats always changes together with iStyle.
     */
    private static final SafeHashMap cFormatsSHORT  = new SafeHashMap(23);
    private static final SafeHashMap cFormatsMEDIUM = new SafeHashMap(23);
    private static final SafeHashMap cFormatsLONG   = new SafeHashMap(23);
    private static final SafeHashMap cFormatsFULL   = new SafeHashMap(23);

    /***********************************************************************************************
     * Private instance variables
     **********************************************************************************************/
    private int        iStyle   = DateFormat.MEDIUM;
    private String     iTime    = null;
    /**
     * Must always be the cache that matches iStyle; setStyle and resetCustomAttributes set both
     * together.
     */
    private SafeHashMap iFormats = cFormatsMEDIUM;
    
    
    /***********************************************************************************************
     * Tag - Webspecific methods
     **********************************************************************************************/
    
    /**
     * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
     */
    public int doStartTag() throws JspException {
        try {
            RunData runData = RunData.from(pageContext.getRequest());
            Locale locale = runData.getLocale();
            
            // Formats are built once per locale and style, then copied from the cache for each use.
            DateFormat dateFormat = (DateFormat)iFormats.get(locale);
            if (dateFormat == null) {
                // A time-only instance: output and parsing cover the time of day, not the date.
                dateFormat = DateFormat.getTimeInstance(iStyle, locale);
                iFormats.put(locale, dateFormat);
            }
            dateFormat = (DateFormat)dateFormat.clone();

            // Create the time out of the time string (if we have one)
            Date theDate = null;
            if (iTime != null) {
                try {
                    // The attribute must be in the same style and locale that is used for output.
                    theDate = dateFormat.parse(iTime);
                } catch (ParseException pe) {
                    // An unparseable time is only logged; the current time is used in its place.
                    logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, pe);
                    // theDate remains null. this is not an error. The wrong format is handled below
                }
            }

            // If no time specified, or unable to parse time create default time; ie "now".
            if (theDate == null) {
                // "Now" is taken from RunData, not from the system clock.
                theDate = new Date(runData.getCurrentTimeMillis());
            }

            pageContext.getOut().print(dateFormat.format(theDate)); 
        } catch (IOException exc) {
            if (logger.isLogging(112)) {
                logger.message(101, "doStartTag", EngineMessages.WARNING_IO_OCCURED, exc);
            }
            // Only I/O failures stop the page; any other failure is logged and nothing is printed.
            throw new JspException(exc);
        } catch (final Throwable t) {
            logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
        }

        return SKIP_BODY;
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    public int doEndTag() {
        // Restores the MEDIUM style with its cache and clears the time, so the next use of the
        // handler starts from defaults.
        resetCustomAttributes();
        return EVAL_PAGE;
    }


    /***********************************************************************************************
     * Naming and defining section: Other public methods which are not part of the
     *                              tag method, bean getter / setter mechanism
     **********************************************************************************************/

    public void resetCustomAttributes() {
        iStyle   = DateFormat.MEDIUM;
        iTime    = null;
        iFormats = cFormatsMEDIUM;
    }

    /*
     * Set the time. If no time is set, the current time will be used.
     */
    public void setTime(String aTime) {
        // Null is ignored, so an earlier value stays until doEndTag resets it.
        if (aTime != null) {
            iTime = aTime;
        }
    }

    /**
     * Set the style attribute. This can be either
     *    SHORT      DateFormat.SHORT
     *    MEDIUM     DateFormat.MEDIUM (default)
     *    LONG       DateFormat.LONG
     *    FULL       DateFormat.FULL
     *
     * Unrecognized values are ignored, and do not change the style.
     */
    public void setStyle(String aStyle) {
        // Compared case-insensitively, so "short" and "Short" both select SHORT. Any other value
        // keeps the previous style and cache.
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
            logger.message(101, "setStyle", EngineMessages.WARNING_INVALID_STYLE, new Object[] { aStyle });
        }
    }


}
