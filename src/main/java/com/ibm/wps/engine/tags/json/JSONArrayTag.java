/*
 * Writes a JSON array around its body. doStartTag sends startDocument when the tag is outermost,
 * then startArray and, if one was set, the value collection. Only after that does it let the base
 * class push the NullWriter. Nested JSON tags in the body add further elements through the shared
 * handler. doEndTag closes the array, and the document if one was started, before the base class
 * pops the body.
 */
package com.ibm.wps.engine.tags.json;

import java.io.IOException;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.jsp.JspException;

public class JSONArrayTag extends AbstractJSONTag
{
   /** Copyright. */
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
         "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
         "(C) Copyright Example Corp. 2001, 2014 - All Rights reserved. " +
         "US Government Users Restricted Rights - Use, duplication or disclosure " +
         "restricted by GSA ADP Schedule Contract with Example Corp.";

   /** Logging specific */
   private static final String LOG_CLASS = JSONArrayTag.class.getName();

   /** Logger. */
   private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

   private static final Level DEFAULT_LEVEL = Level.FINER;

   /**
    * Instance members.
    */
   private Collection<?> value;

   /**
    * The nesting state taken in doStartTag, so doEndTag writes endDocument exactly when
    * startDocument was written.
    */
   private boolean bNested;

   /**
    * Constructs an instance of this class using singleton class as a dependency.
    */
   public JSONArrayTag()
   {
      // The container uses this no-argument constructor, which takes the shared default
      // dependencies.
      this(JSONTagDependencies.SINGLETON);
   }
   
   /**
    * Lets a caller supply its own handler factory.
    */
   public JSONArrayTag(final Dependencies dependencies)
   {
      super(dependencies);
   }

   /**
    * {@inheritDoc}
    * @see com.ibm.wps.engine.tags.json.AbstractJSONTag#doStartTag()
    */
   public int doStartTag() throws JspException
   {
      boolean bIsLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
      if (bIsLogging) LOGGER.entering( LOG_CLASS, "doStartTag()");

      try
      {
         this.bNested = isNested();
         // These events come before super.doStartTag so the handler binds to the real page writer
         // before the NullWriter body is pushed.
         if (!this.bNested) startDocument();

         startArray();

         // A null value leaves the array open and empty, so elements can come only from the body.
         if (this.value != null) value(this.value);
      }
      catch (IOException ioExc)
      {
         // Wrapped so I/O errors leave through the JspException the tag contract allows.
         throw new JspException(ioExc);
      }

      int result = super.doStartTag();
      if (bIsLogging) LOGGER.exiting( LOG_CLASS, "doStartTag()", result);

      return result;
   }

   /**
    * {@inheritDoc}
    * @see com.ibm.wps.engine.tags.json.AbstractJSONTag#doEndTag()
    */
   public int doEndTag() throws JspException
   {
      boolean bIsLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
      if (bIsLogging) LOGGER.entering( LOG_CLASS, "doEndTag()");

      try
      {
         // Closes in the reverse of the opening order: array first, then the document if this tag
         // opened it.
         endArray();
         if (!this.bNested) endDocument();
      }
      catch (IOException ioExc)
      {
         throw new JspException(ioExc);
      }
      
      // The pop happens after the closing events, matching the push made in doStartTag.
      int result = super.doEndTag();
      if (bIsLogging) LOGGER.exiting( LOG_CLASS, "doEndTag()", result);

      return result;
   }

   /**
    * {@inheritDoc}
    * @see com.ibm.wps.engine.tags.json.AbstractJSONTag#release()
    */
   public void release()
   {
      boolean bIsLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
      if (bIsLogging) LOGGER.entering( LOG_CLASS, "release()");

      super.release();
      
      // Cleared after the base reset so a pooled instance does not write the previous collection
      // again.
      this.value = null;
      
      if (bIsLogging) LOGGER.exiting( LOG_CLASS, "release()");
   }

   public void setValue(Collection<?> aValue)
   {
      boolean bIsLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
      if (bIsLogging) LOGGER.entering( LOG_CLASS, "setValue(aValue)", new Object[] { aValue });

      // Set as an attribute before doStartTag, which writes it right after the array is opened.
      this.value = aValue;
      
      if (bIsLogging) LOGGER.exiting( LOG_CLASS, "setValue(aValue)");
   }

}
