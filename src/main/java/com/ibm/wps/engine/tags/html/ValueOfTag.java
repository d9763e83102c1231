package com.ibm.wps.engine.tags.html;

import com.ibm.utilities.collections.stl.Functional;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.jstl.core.Config;
import javax.servlet.jsp.jstl.fmt.LocalizationContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.taglibs.standard.tag.common.core.Util;

/**
 * Output the value of the specified entity and write it to the response.
 */
public class ValueOfTag extends AbstractXmlStreamHandlerTag
{
   protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
                                              + "(C) Copyright IBM Corp. 2001, 2011 - All Rights reserved. US Government Users "
                                              + "Restricted Rights - Use, duplication or disclosure restricted by GSA "
                                              + "ADP Schedule Contract with IBM Corp.";

   /**
    * Without setScope, the localization context is looked up in page scope.
    */
   private static final int DEFAULT_SCOPE = PageContext.PAGE_SCOPE;

   private static final String LOG_CLASS = ValueOfTag.class.getName();
   private static final Level LOG_LEVEL = Level.FINER;
   private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

   private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
   private PageContext pageContext;
   private ResourceBundle resourceBundle;
   private int scope = DEFAULT_SCOPE;
   private Object value;

   /**
    * Default constructor.
    */
   public ValueOfTag()
   {
      
   }

   /* (non-Javadoc)
    * @see javax.servlet.jsp.tagext.Tag#doStartTag()
    */
   public int doStartTag() throws JspException
   {
      if (bIsLogging) LOGGER.entering(LOG_CLASS,"doStartTag()");

      final int iResult = super.doStartTag();
      // The value is written only when the body is not skipped. Nothing is written when the
      // superclass returns SKIP_BODY.
      if(iResult != Tag.SKIP_BODY)
         {
         try
            {
            // The value comes from whichever of setValue, setSelect or setKey ran last. It is null
            // if none of them was called.
            this.write(this.getValue());
            }
         catch(IOException ioe)
            {
            throw new JspException(ioe);
            }
         }
      
      if (bIsLogging) LOGGER.exiting(LOG_CLASS,"doStartTag()",Integer.valueOf(iResult));
      return iResult;
   }

   /**
    * Get the active resource bundle.
    * @return the active resource bundle
    */
   protected ResourceBundle getResourceBundle()
   {
      if(this.resourceBundle == null)
         {
         // The lookup uses the scope current at call time. setKey resolves the bundle immediately,
         // so setScope must run before setKey to matter. The bundle is cached until
         // resetAttributes.
         final LocalizationContext context = (LocalizationContext)Config.get(this.pageContext,"javax.servlet.jsp.jstl.fmt.localizationContext",this.scope);

         // With no localization context, the bundle stays null and is looked up again on the next
         // call.
         if(context != null)
            this.resourceBundle = context.getResourceBundle();
         }

      return this.resourceBundle;
   }

   /**
    * Get the value to be written to the response.
    * @return the value object
    */
   protected Object getValue()
   {
      return this.value;
   }

   /* (non-Javadoc)
    * @see javax.servlet.jsp.tagext.Tag#release()
    */
   public void release()
   {
      if (bIsLogging) LOGGER.entering(LOG_CLASS,"release()");

      // The page context is dropped on release only. resetAttributes keeps it for the next use on
      // the same page.
      this.pageContext = null;

      super.release();

      if (bIsLogging) LOGGER.exiting(LOG_CLASS,"release()");
   }

   /* (non-Javadoc)
    * @see com.ibm.wps.engine.tags.html.AbstractXmlStreamHandlerTag#resetAttributes()
    */
   protected void resetAttributes()
   {
      if (bIsLogging) LOGGER.entering(LOG_CLASS,"resetAttributes()");

      // Value, cached bundle and scope go back to their defaults before the superclass reset.
      this.value = null;
      this.resourceBundle = null;
      this.scope = DEFAULT_SCOPE;

      super.resetAttributes();

      if (bIsLogging) LOGGER.exiting(LOG_CLASS,"resetAttributes()");
   }

   /**
    * Sets the value of this tag to the string found under the given resource bundle key.
    * @param aKey the key of the string
    */
   public void setKey(String aKey)
   {
      assert aKey != null;
      if (bIsLogging) LOGGER.entering(LOG_CLASS,"setKey(aKey)", new Object[]{aKey});

      final ResourceBundle bundle = this.getResourceBundle();

      // The value becomes a pair of the bundle's locale and the looked-up string. With no bundle,
      // the earlier value is kept.
      if(bundle != null)
         this.setValue(Functional.pair(bundle.getLocale(),StringUtils.getString(aKey,bundle)));
      else if (bIsLogging) LOGGER.logp(LOG_LEVEL,LOG_CLASS,"setKey(aKey)","Unable to find a resource bundle.");

      if (bIsLogging) LOGGER.exiting(LOG_CLASS,"setKey(aKey)");
   }

   /* (non-Javadoc)
    * @see javax.servlet.jsp.tagext.TagSupport#setPageContext(javax.servlet.jsp.PageContext)
    */
   public void setPageContext(PageContext aContext)
   {
      bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

      if (bIsLogging) LOGGER.entering(LOG_CLASS,"setPageContext(aContext)", new Object[]{aContext});

      // Stored before the superclass call so that the bundle lookup in setKey can use it.
      this.pageContext = aContext;

      super.setPageContext(aContext);

      if (bIsLogging) LOGGER.exiting(LOG_CLASS,"setPageContext(aContext)");
   }

   /**
    * Sets the name of the scope in which the JSTL localization context
    * ("javax.servlet.jsp.jstl.fmt.localizationContext") is looked up.
    * @param aScope the name of the scope
    */
   public void setScope(String aScope)
   {
      assert aScope != null;
      if (bIsLogging) LOGGER.entering(LOG_CLASS,"setScope(aScope)", new Object[]{aScope});

      // Converts the scope name into the matching PageContext scope constant.
      this.scope = Util.getScope(aScope);

      if (bIsLogging) LOGGER.exiting(LOG_CLASS,"setScope(aScope)");
   }

   /**
    * Specify the name of the attribute whose value is written to the response.
    * @param aKey the attribute name
    */
   public void setSelect(String aKey)
   {
      if (bIsLogging) LOGGER.entering(LOG_CLASS,"setSelect(aKey)", new Object[]{aKey});

      // The attribute is read when this setter runs, not when the tag starts. A later setValue or
      // setKey replaces the result.
      this.setValue(this.getAttribute(aKey));

      if (bIsLogging) LOGGER.exiting(LOG_CLASS,"setSelect(aKey)");
   }

   /**
    * Specify a static value to be written to the response.
    * @param aValue the value
    */
   public void setValue(Object aValue)
   {
      if (bIsLogging) LOGGER.entering(LOG_CLASS,"setValue(aValue)", new Object[]{aValue});

      // Last setter wins: setSelect and setKey both end up here and overwrite any earlier value.
      this.value = aValue;

      if (bIsLogging) LOGGER.exiting(LOG_CLASS,"setValue(aValue)");
   }
}
