/*
 * Writes a JSON object around its body. doStartTag sends startDocument when the tag is outermost,
 * then startObject and, if one was set, the map value, all before the base class pushes the
 * NullWriter. Nested member tags in the body add members through the shared handler. doEndTag
 * closes the object and then the document, and only after that lets the base class pop the body.
 */
package com.ibm.wps.engine.tags.json;

import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.jsp.JspException;

public class JSONObjectTag extends AbstractJSONTag
{
   /** Copyright. */
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
         "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
         "(C) Copyright Example Corp. 2001, 2014 - All Rights reserved. " +
         "US Government Users Restricted Rights - Use, duplication or disclosure " +
         "restricted by GSA ADP Schedule Contract with Example Corp.";

   /** Logging specific */
   private static final String LOG_CLASS = JSONObjectTag.class.getName();

   /** Logger. */
   private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

   private static final Level DEFAULT_LEVEL = Level.FINER;

   /**
    * Instances members
    */
   private Map<String, Object> value;

   /**
    * Constructs an instance of this class using singleton class as a dependency.
    */
   public JSONObjectTag()
   {
      // The container uses this no-argument constructor, which takes the shared default
      // dependencies.
      this(JSONTagDependencies.SINGLETON);
   }
   
   /**
    * Lets a caller supply its own handler factory.
    */
   public JSONObjectTag(final Dependencies dependencies)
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
      if (bIsLogging) LOGGER.entering( LOG_CLASS, "doStartTag()", new Object[0]);

      try
      {
         // isNested is read directly rather than stored; setParent alone changes it, so doEndTag
         // sees the same answer.
         if (!isNested()) startDocument();

         startObject();

         // The map's entries are written inside the object opened above; member tags in the body
         // can still add more.
         if (this.value != null) value(this.value);

      }
      catch (IOException ioExc)
      {
         // Wrapped so I/O errors leave through the JspException the tag contract allows.
         throw new JspException(ioExc);
      }
      
      // Called only after the first events, so the handler already holds the real page writer when
      // the NullWriter body is pushed.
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
      if (bIsLogging) LOGGER.entering( LOG_CLASS, "doEndTag()", new Object[0]);

      try
      {
         // Closes in the reverse of the opening order: object first, then the document only if
         // this tag started it.
         endObject();
         if (!isNested()) endDocument();
      }
      catch (IOException ioExc)
      {
         throw new JspException(ioExc);
      }
      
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
      if (bIsLogging) LOGGER.entering( LOG_CLASS, "release()", new Object[0]);

      super.release();
      
      // Cleared so a pooled instance does not write the previous map again.
      this.value = null;
      
      if (bIsLogging) LOGGER.exiting( LOG_CLASS, "release()");
   }

   public void setValue(Map<String, Object> aValue)
   {
      boolean bIsLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
      if (bIsLogging) LOGGER.entering( LOG_CLASS, "setValue(aValue)", new Object[] { aValue } );

      // Set as an attribute before doStartTag, which writes it right after the object is opened.
      this.value = aValue;
      
      if (bIsLogging) LOGGER.exiting( LOG_CLASS, "setValue(aValue)");
   }

}
