/*
 * Writes a date to the JSP output, formatted for the request's locale with either a predefined
 * style or a custom pattern. The date is the one given in the date attribute, or the request's
 * current time. Formatters are cached in one static map per style: keyed by the locale, or for
 * patterns by the locale string joined with the pattern. setStyle chooses which map and which
 * style an instance uses. The cached formatters are shared between requests, so each map access
 * and each parse or format call is synchronized on the map or on the formatter.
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
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <code>javax.servlet.jsp.tag.Tag</code> implementation
 * that writes a Date as formatted at the tag location
 *
 */

public class DateTag extends TagSupport
{
    private static final String COPYRIGHT = 
    	"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
            + "(C) Copyright IBM Corp. 2001, 2003 - All Rights "
            + "reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA "
            + "ADP Schedule Contract with IBM Corp.";

    /**
     * Static caches shared by all instances, one per style.
     */
    private static final SafeHashMap cFormatsSHORT = new SafeHashMap(23);
    private static final SafeHashMap cFormatsMEDIUM = new SafeHashMap(23);
    private static final SafeHashMap cFormatsLONG = new SafeHashMap(23);
    private static final SafeHashMap cFormatsFULL = new SafeHashMap(23);
    private static final SafeHashMap cFormatsPATTERN = new SafeHashMap(23);
    private static final Logger logger = LogManager.getLogManager().getLogger(DateTag.dateTagClass==null?DateTag.dateTagClass=classForName("com.ibm.wps.engine.tags.DateTag"):DateTag.dateTagClass);
    
    /**
     * Defaults are the medium style and its cache.
     */
    private int iStyle = DateFormat.MEDIUM;
    private String iDate = null;
    private SafeHashMap iFormats = cFormatsMEDIUM;
    private boolean iUsePattern = false;
    private String iPattern = null;
    static Class dateTagClass;
    
    public int doStartTag() throws JspException
    {
        // The pattern style without a pattern is logged as an error, and nothing is written.
        if(iUsePattern && iPattern == null)
        {
            logger.message(100, "doStartTag", EngineMessages.ERROR_PATTERN_STYLE);
            return SKIP_BODY;
        }
        
        try
        {
        	RunData runData = RunData.from(super.pageContext.getRequest()); 
        	Locale locale = runData.getLocale();

        	DateFormat dateFormat = null;
            if(iUsePattern)
            {
                synchronized(iFormats)
                {
                    // The key is the locale's string form followed by the pattern; for example,
                    // locale en_US with pattern yyyy-MM-dd gives en_USyyyy-MM-dd.
                    dateFormat = (DateFormat) iFormats.get(locale + iPattern);
                }
            }
            else
            {
                synchronized(iFormats)
                {
                    // Style caches are keyed by the Locale object itself.
                    dateFormat = (DateFormat) iFormats.get(locale);
                }
            }
            
            // Lookup and put are in separate synchronized blocks, so two requests may both build a
            // formatter, and the later put replaces the earlier one.
            if(dateFormat == null)
            {
                if(iUsePattern)
                {
                    dateFormat = new SimpleDateFormat(iPattern, locale);
                    synchronized(iFormats)
                    {
                        iFormats.put((locale + iPattern), dateFormat);
                    }
                }
                else
                {
                    dateFormat = DateFormat.getDateInstance(iStyle, locale);
                    synchronized(iFormats)
                    {
                        iFormats.put(locale, dateFormat);
                    }
                }
            }
            
            Date theDate = null;
            if(iDate != null)
            {
                try
                {
                    // Parsing uses the same formatter as the output, so the date attribute must
                    // match the chosen style or pattern for the locale. On a parse failure the
                    // error is logged and the current time is used.
                    synchronized(dateFormat)
                    {
                        theDate = dateFormat.parse(iDate);
                    }
                } catch(ParseException pe)
                {
                    logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, pe);
                }
            }
            if(theDate == null)
            {
                // The current time comes from RunData rather than straight from the system clock.
                theDate = new Date(runData.getCurrentTimeMillis());
            }
            
            String text;
            synchronized(dateFormat)
            {
                text = dateFormat.format(theDate);
            }
            super.pageContext.getOut().print(text);
        } catch ( IOException exc )
        {
            if(logger.isLogging(112))
            {
                logger.message(101, "doStartTag", EngineMessages.WARNING_IO_OCCURED, exc);
            }
            // I/O errors while writing are rethrown as JspException; any other throwable is only
            // logged.
            throw new JspException(exc);
        }
        catch (Throwable t)
        {
            logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
        }
        
        return SKIP_BODY;    
    }
    
    /**
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    public int doEndTag()
    {
        return EVAL_PAGE;
    }
    
    public void setDate(String aDate)
    {
        iDate = aDate;
    }
    
    /**
     * Each predefined style switches to its own cache, and PATTERN leaves iStyle unchanged. An
     * unknown name is logged and leaves all settings as they were.
     */
    public void setStyle(String aStyle)
    {
        if(aStyle.equalsIgnoreCase("SHORT"))
        {
            iStyle = DateFormat.SHORT;
            iFormats = cFormatsSHORT;
            iUsePattern = false;
        } else if(aStyle.equalsIgnoreCase("MEDIUM"))
        {
            iStyle = DateFormat.MEDIUM;
            iFormats = cFormatsMEDIUM;
            iUsePattern = false;
        } else if(aStyle.equalsIgnoreCase("LONG"))
        {
            iStyle = DateFormat.LONG;
            iFormats = cFormatsLONG;
            iUsePattern = false;
        } else if(aStyle.equalsIgnoreCase("FULL"))
        {
            iStyle = DateFormat.FULL;
            iFormats = cFormatsFULL;
            iUsePattern = false;
        } else if(aStyle.equalsIgnoreCase("PATTERN"))
        {
            iUsePattern = true;
            iFormats = cFormatsPATTERN;
        } else
        {
            logger.message(101, "setStyle", EngineMessages.WARNING_INVALID_STYLE, new Object[] { aStyle });
        }
    }

    public void setPattern(String aPattern)
    {
        iPattern = aPattern;
    }
    /**
     * Resolves a class by name, turning ClassNotFoundException into NoClassDefFoundError; the
     * logger field caches the result.
     */
    static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
