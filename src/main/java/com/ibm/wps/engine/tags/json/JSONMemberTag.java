/*
 * Writes one named member of a JSON object, in one of two ways. If a value attribute is set,
 * doStartTag writes name and value at once and returns SKIP_BODY without pushing any body.
 * Otherwise it opens the member, lets the base class push the NullWriter, and expects nested JSON
 * tags in the body to supply the value. memberOpen records which path ran, so doEndTag closes the
 * member and pops the body only on the second path.
 */
package com.ibm.wps.engine.tags.json;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.jsp.JspException;

public class JSONMemberTag extends AbstractJSONTag
{
   /** Copyright. */
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
      "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
      "(C) Copyright Example Corp. 2001, 2014 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure " +
      "restricted by GSA ADP Schedule Contract with Example Corp.";

   /** Logging specific */
   private static final String LOG_CLASS = JSONMemberTag.class.getName();

   /** Logger. */
   private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

   private static final Level DEFAULT_LEVEL = Level.FINER;

   /**
    * Instance members
    */
   private String name;

   private Object value;

   /**
    * Set on every doStartTag; doEndTag reads it to tell which path ran.
    */
   private boolean memberOpen;

   /**
    * Constructs an instance of this class using singleton class as a dependencie.
    */
   public JSONMemberTag()
   {
      this(JSONTagDependencies.SINGLETON);
   }
   
   public JSONMemberTag(final Dependencies dependencies)
   {
      super(dependencies);
   }

   /**
    * {@inheritDoc}
    * @see com.ibm.wps.engine.tags.json.AbstractJSONTag#release()
    */
   public void release()
   {
      boolean bIsLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
      if (bIsLogging) LOGGER.entering( LOG_CLASS, "release()", new Object[0]);

      // Name and value are cleared here; memberOpen is left as it is because the next doStartTag
      // always sets it again.
      this.name = null;
      this.value = null;

      super.release();

      if (bIsLogging) LOGGER.exiting( LOG_CLASS, "release()");
   }

   /**
    * {@inheritDoc}
    * @see com.ibm.wps.engine.tags.json.AbstractJSONTag#doStartTag()
    */
   public int doStartTag() throws JspException
   {
      boolean bIsLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
      if (bIsLogging) LOGGER.entering( LOG_CLASS, "doStartTag()", new Object[0]);

      // 0 equals SKIP_BODY, the result kept when the value path is taken.
      int result = 0;

      try
      {
         if (this.value != null)
         {
            // One call writes the whole member, so the body is skipped and no writer is pushed.
            jsonMember(this.name, this.value);
            this.memberOpen = false;
         }
         else
         {
            // The member is opened before super.doStartTag so the handler is bound to the real
            // writer before any push.
            startMember(this.name);
            result = super.doStartTag();
            this.memberOpen = true;
         }
      }
      catch (IOException ioExc)
      {
         throw new JspException(ioExc);
      }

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

      int result;
      // Only the body path opened a member and possibly pushed a body. On the value path, calling
      // endMember or super.doEndTag would close or pop something this tag never opened.
      if (this.memberOpen)
      {
         try
         {
            this.endMember();
         }
         catch (IOException ioExc)
         {
            throw new JspException(ioExc);
         }
         result = super.doEndTag();   
      }
      else
      {
         // Same result the base class returns, so the rest of the page is still evaluated.
         result = EVAL_PAGE;
      }
      
      if (bIsLogging) LOGGER.exiting( LOG_CLASS, "doEndTag()", result);

      return result;
   }

   public void setName(String aName)
   {
      this.name = aName;
   }

   /**
    * A null value selects the body path, where nested tags provide the member's value.
    */
   public void setValue(Object aValue)
   {
      this.value = aValue;
   }

}
