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
 * Prints a date, by default the current one.
 */
public class DateTag extends TagSupport
{
   /**
     * Copyright statement.
     */
   private static final String COPYRIGHT = 
		 "Licensed Materials - Property of Example Corp, " +
		 "5724-E76, 5724-E77, and 5655-M44, " +
         "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
         "US Government Users Restricted Rights - " +
         "Use, duplication or disclosure restricted by GSA ADP " +
         "Schedule Contract with Example Corp.";
   
   /** Cache of already used date formats. */
   private static final SafeHashMap cFormatsSHORT = new SafeHashMap(23);
   private static final SafeHashMap cFormatsMEDIUM = new SafeHashMap(23);
   private static final SafeHashMap cFormatsLONG = new SafeHashMap(23);
   private static final SafeHashMap cFormatsFULL = new SafeHashMap(23);
   /**
    * Each style has its own table, so a locale key always maps to a format of that style. Pattern
    * formats are keyed by the locale string followed by the pattern.
    */
   private static final SafeHashMap cFormatsPATTERN = new SafeHashMap(23);

   /** 
    * Our own Tracer. We do not want exceptions while printing 
    * the date to crash the page. 
    */
   private static final Logger logger = LogManager.getLogManager().getLogger(
       ((DateTag.cDateTagClass == null) ? 
	       (DateTag.cDateTagClass = classForName("com.ibm.wps.engine.tags.DateTag")) : 
		       DateTag.cDateTagClass));

   
   /**
    * These defaults match resetCustomAttributes, so an instance reused after doEndTag starts from
    * the same state.
    */
   private int iStyle = DateFormat.MEDIUM;
   private String iDate = null;
   private SafeHashMap iFormats = cFormatsMEDIUM;

   private boolean iUsePattern = false;
   private String iPattern = null;
   
   /**
    * Prints the formatted date.
    */
   public int doStartTag() throws JspException
   {
      // PATTERN style without a pattern prints nothing and only logs an error.
      if ( iUsePattern && iPattern==null )
      {
         // We do not have an actual pattern to use although the
         // user requested us to use a pattern.
         logger.message(100,"doStartTag",EngineMessages.ERROR_PATTERN_STYLE);
         return SKIP_BODY;
      }
      
      try
      {
         // Get the RunData object
         RunData runData = RunData.from(pageContext.getRequest());

         // Get the Locale from runData
         Locale locale = runData.getLocale();
         
         DateFormat dateFormat = null;
         if ( iUsePattern )
         {
            // The tables are static and shared by all requests, so every lookup and insert locks
            // the table.
            synchronized(iFormats)
            {
               dateFormat = (DateFormat)iFormats.get(locale+iPattern);
            }
         }
         else
         {
            synchronized(iFormats)
            {
               dateFormat = (DateFormat)iFormats.get(locale);
            }
         }

         // Two threads may both miss and build a format. The later put replaces the earlier one
         // with an equivalent format.
         if (dateFormat == null) 
         {
            if ( iUsePattern )
            {
               dateFormat = new SimpleDateFormat(iPattern, locale);
               synchronized(iFormats)
               {
                  iFormats.put(locale+iPattern,dateFormat);
               }
            }
            else
            {
               dateFormat = DateFormat.getDateInstance(iStyle, locale);
               synchronized(iFormats)
               {
                  iFormats.put(locale,dateFormat);
	           }
            }
         }

         // The cached format is shared, so this request works on its own copy.
         dateFormat = (DateFormat)dateFormat.clone();

         // Determine the date to print.
         Date theDate = null;
         // The date attribute is parsed with the same format that prints it, so it must follow the
         // style or pattern and locale in effect. A parse failure is logged and the current time
         // is printed instead.
         if (iDate != null) 
         {
            // try parsing the date
            try
            {
               theDate = dateFormat.parse(iDate);
            }
            catch( ParseException pe )
            {
               logger.message(100,"doStartTag",EngineMessages.ERROR_UNEXPECTED_EXCEPTION,pe);
            }
         }
         // No date specified or couldn't parse specified date; use current Date
         if (theDate == null)
         {
	        // The current time comes from RunData, not directly from the system clock.
	        theDate = new Date( runData.getCurrentTimeMillis() );
         }

         pageContext.getOut().print(dateFormat.format(theDate));
      }
      catch (IOException exc)
      {
         // IO failures are rethrown as JspException, unlike other errors, which are only logged.
         // The warning is written only when level 112 is enabled.
         if (logger.isLogging(112))
         {
            logger.message(101, "doStartTag",EngineMessages.WARNING_IO_OCCURED,exc);
         }
         throw new JspException(exc);
      }
      catch (Throwable e)
      {
         logger.message(100,"doStartTag",EngineMessages.ERROR_UNEXPECTED_EXCEPTION,e);
      }
      
      return SKIP_BODY;
   }
   
   /** 
    * Cleanup internal states after execution of tag. 
    */
   public int doEndTag()
   {
      resetCustomAttributes();
      return EVAL_PAGE;
   }
   
   /** 
    * Resets custom attributes. 
    */
   public void resetCustomAttributes ()
   {
      iStyle    = DateFormat.MEDIUM;      
      iDate        = null;
      iFormats  = cFormatsMEDIUM;
      iUsePattern = false;
      iPattern = null;
   }   

   /**
    * Sets the date to print. If it is not set or cannot be parsed,
    * the current date is printed.
    */
   public void setDate (String aDate)
   {
      iDate = aDate;
   }
   
   /**
    * Set it to {@link DateFormat#SHORT SHORT}, {@link DateFormat#MEDIUM MEDIUM}, 
    * {@link DateFormat#LONG LONG}, {@link DateFormat#FULL FULL}, or PATTERN. 
    * Default style is {@link DateFormat#MEDIUM MEDIUM}.
    * 
    */
   public void setStyle (String aStyle)
   {
      // Matching ignores case. An unknown style logs a warning and keeps the previous setting. A
      // null style throws NullPointerException.
      if ( aStyle.equalsIgnoreCase("SHORT") )
      {
         iStyle   = DateFormat.SHORT;
         iFormats = cFormatsSHORT;
      }
      else if ( aStyle.equalsIgnoreCase("MEDIUM") )
      {
         iStyle   = DateFormat.MEDIUM;
         iFormats = cFormatsMEDIUM;
      }
      else if ( aStyle.equalsIgnoreCase("LONG") )
      {
         iStyle   = DateFormat.LONG;
         iFormats = cFormatsLONG;
      }
      else if ( aStyle.equalsIgnoreCase("FULL") )
      {
         iStyle   = DateFormat.FULL;
         iFormats = cFormatsFULL;
      }
      else if ( aStyle.equalsIgnoreCase("PATTERN") )
      {
         iUsePattern = true;
         iFormats = cFormatsPATTERN;
      }
      else
      {
         logger.message(101,"setStyle",EngineMessages.WARNING_INVALID_STYLE,new Object[] { aStyle });
      }
   }

   /**
    * Sets the pattern that is used when the style is PATTERN.
    * 
    */
   public void setPattern (String aPattern)
   {
      iPattern = aPattern;
   }
   
   static Class classForName(String className)
   {
      try
      {
         return Class.forName(className);
      }
      catch(ClassNotFoundException classnotfoundexception)
      {
         throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(classnotfoundexception);
      }
   }
   static Class cDateTagClass;

}
