package com.ibm.wps.engine.tags;

import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.time.TimeService;
import com.ibm.wps.state.services.LazyServiceProxy;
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
 * This class represents the Date tag.
 * <p>
 * This tag is configured with an instance of the DateTag.Dependencies interface.
 */
public class DateTag extends TagSupport
{
    /**
     * Supplies the time service used when no date is given or the date cannot be parsed.
     */
    public interface Dependencies
    {
        public TimeService getTimeService();
    }

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";    
   /**
	* The default style of the date format.
	*/
	private int iStyle = DateFormat.MEDIUM;

   /**
	* The date we'll display
	*/
	private String iDate = null;

	/**
	* The formatter map to use. This is set in the setStyle() method based on the user
	* selected formatter style.
	*/
	private SafeHashMap iFormats = null;

	/**
	* The flag to indicate if we are using a SimpleDateFormat pattern.
	*/
	private boolean iUsePattern = false;

   /**
	* The pattern to use if iUsePattern is true (only used for pattern style
	* DateFormat's
	*/
	private String iPattern = null;

	/**
	* Static safe hashmap used to store the date formatter for each locale.
	*/
	private final static SafeHashMap cFormatsSHORT = new SafeHashMap(23);

	/**
	* Static safe hashmap used to store the date formatter for each locale.
	*/
	private final static SafeHashMap cFormatsMEDIUM = new SafeHashMap(23);

	/**
	* Static safe hashmap used to store the date formatter for each locale.
	*/
	private final static SafeHashMap cFormatsLONG = new SafeHashMap(23);

	/**
	* Static safe hashmap used to store the date formatter for each locale.
	*/
	private final static SafeHashMap cFormatsFULL = new SafeHashMap(23);

	/**
	* Static safe hashmap used to store the date formatter for each locale and pattern.
	*/
	private final static SafeHashMap cFormatsPATTERN = new SafeHashMap(23);

   /**
	* Trace/debug instance.
	*/
	private final static Logger LOGGER = LogManager.getLogManager().getLogger(DateTag.class);
	
	private static final PortalLocalizedContextHome PORTAL_CTX_HOME =
		LazyServiceProxy.createServiceProxy(PortalLocalizedContextHome.class, "portal:service/model/PortalLocalizedContextHome");

    private final Dependencies dependencies;
	
	public DateTag()
	{
        this(EngineTagParameter.SINGLETON);
	}
    
    public DateTag(Dependencies dependencies)
    {
        // This check only runs when assertions are enabled.
        assert(dependencies != null);
        this.dependencies = dependencies;
    }

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
	 */
	public int doStartTag() throws JspException
	{
		// if pattern style but no pattern - this request is doomed
		if(iUsePattern && (iPattern == null))
		{
			LOGGER.message(100, "doStartTag", EngineMessages.ERROR_PATTERN_STYLE_0);
			return SKIP_BODY;
		}

		try {
			final LocalizedContext lc = PORTAL_CTX_HOME.getLocalizedContext(pageContext);
			final Locale locale = lc.getPreferredSupportedLocale();

			// try to get formatter
			DateFormat df = null;		
			if(iUsePattern)
			{
				// setStyle sets the pattern map together with iUsePattern.
				synchronized(iFormats)
				{
					// The key joins the locale and the pattern, e.g. en_US and "dd.MM.yyyy" give
					// "en_USdd.MM.yyyy".
					df = (DateFormat)iFormats.get(locale+iPattern);
				}
			}
			else
			{
				// Without a style attribute the documented MEDIUM default applies.
				if(iFormats == null)
				{
					iFormats = cFormatsMEDIUM;
				}
				synchronized(iFormats)
				{
					df = (DateFormat)iFormats.get(locale);
				}
			}

			// The get and the put take the lock separately, so two threads may both build a
			// formatter; the last put wins.
			if(df == null)
			{
				if(iUsePattern)
				{
					df = new SimpleDateFormat(iPattern, locale);

					synchronized(iFormats)
					{
						iFormats.put(locale+iPattern, df);
					}
				}
				else
				{
					// setStyle sets iStyle and iFormats together, so each map keyed by locale only
					// holds formatters of its own style.
					df = DateFormat.getDateInstance(iStyle, locale);

					synchronized(iFormats)
					{
						iFormats.put(locale, df);
					}
				}
			}
			// The cached formatter is shared by all requests; each request works on its own copy.
			df = (DateFormat) df.clone();

			Date date = null;
			if(iDate != null)
			{
				try
				{
					// The date is parsed with the same formatter used for output, so it must be
					// written in that style or pattern.
					date = df.parse(iDate);
				}
				catch(ParseException e)
				{
					// After a parse failure the current time is shown instead.
					LOGGER.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
				}
			}
			// no date given or not parseable: use the current time
			if(date == null)
			{
				date = new Date(dependencies.getTimeService().getCurrentTime());
			}
			pageContext.getOut().print(df.format(date));
		} catch (IOException ex) {
			// Unlike other errors, an IOException is passed on as a JspException. The warning is
			// only logged when trace level 112 is on.
			if(LOGGER.isLogging(112))
			{
                LOGGER.message(101, "doStartTag", EngineMessages.WARNING_IO_OCCURED_0, ex);
			}
			throw new JspException(ex);
		} catch (Throwable t) {
			LOGGER.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, t);
		}

		return SKIP_BODY;
	}

	/**
	* @see javax.servlet.jsp.tagext.Tag#doEndTag
	**/
	public int doEndTag()
	{
		resetCustomAttributes();
		return EVAL_PAGE;
	}

	public void resetCustomAttributes()
	{
	    iStyle = DateFormat.MEDIUM;
        iDate = null;
		// Without a new style the next use falls back to the MEDIUM map.
		iFormats = null;
		iUsePattern = false;
		iPattern = null;
	}

   /**
	* Sets the date to be formatted. If the date cannot be parsed we use the current
	* date.
	*
	* @param date the date to process
	*/
	public void setDate(final String date)
	{
		iDate = date;
	}

   /**
	* Sets the style attribute of the tag. Valid values are SHORT, MEDIUM, LONG, FULL,
	* and PATTERN. Other values are ignored.
	*
	* @param style the style to set
	*/
	public void setStyle(final String style)
	{
		// A null style throws NullPointerException here.
		if(style.equalsIgnoreCase("SHORT"))
		{
			iStyle = DateFormat.SHORT;
			iFormats = cFormatsSHORT;
		}
		else if(style.equalsIgnoreCase("MEDIUM"))
		{
			iStyle = DateFormat.MEDIUM;
			iFormats = cFormatsMEDIUM;
		}
		else if(style.equalsIgnoreCase("LONG"))
		{
			iStyle = DateFormat.LONG;
			iFormats = cFormatsLONG;
		}
		else if(style.equalsIgnoreCase("FULL"))
		{
			iStyle = DateFormat.FULL;
			iFormats = cFormatsFULL;
		}
		else if(style.equalsIgnoreCase("PATTERN"))
		{
			// PATTERN leaves iStyle unchanged; iStyle is not read on the pattern path.
			iUsePattern = true;
			iFormats = cFormatsPATTERN;
		}
		else
		{
			// An unknown style keeps the previous style and map. If none was set, iFormats stays
			// null.
			LOGGER.message(101, "setStyle", EngineMessages.WARNING_INVALID_STYLE_1, new Object[]{style});
		}
	}

   /**
	* Sets the pattern to use.<br>(Default is <code>null</code>).</br>
	*<p>
	* The pattern is only used when the style is PATTERN.
	*</p>
	* @param pattern the pattern to use.
	*/
	public void setPattern(final String pattern)
	{
		// The pattern is read only when the style is PATTERN.
		iPattern = pattern;
	}
}
