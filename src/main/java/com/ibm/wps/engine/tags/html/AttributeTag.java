/*
 * Writes a single attribute into the event stream. doStartTag passes name, type and getValue() to
 * startAttribute, and doEndTag calls endAttribute. The value is either set directly, or through
 * setKey as a pair of a bundle's locale and the string StringUtils.getString returns for the key.
 * The bundle comes from the JSTL localization context in the chosen scope. While the attribute is
 * open, the writeI18N override only remembers a locale; doEndTag hands it to the superclass
 * writeI18N after endAttribute, so the locale goes out once the attribute is closed.
 */
package com.ibm.wps.engine.tags.html;

import com.ibm.wps.stl.Functional;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.util.Locale;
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
 * Writes an attribute into the event stream.
 */
public class AttributeTag extends AbstractNodeTag
{
   protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
                                              + "(C) Copyright IBM Corp. 2001, 2011 - All Rights reserved. US Government Users "
                                              + "Restricted Rights - Use, duplication or disclosure restricted by GSA "
                                              + "ADP Schedule Contract with IBM Corp.";

   /**
    * Page scope is the default place searched for the localization context.
    */
   private static final int DEFAULT_SCOPE = PageContext.PAGE_SCOPE;

   private static final String LOG_CLASS = AttributeTag.class.getName();
   private static final Level LOG_LEVEL = Level.FINER;
   private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

   /**
    * Pairs endAttribute in doEndTag with a startAttribute that actually happened in doStartTag.
    */
   private boolean bEnabled;
   /**
    * Non-null only after the writeI18N override has run during this tag. doEndTag consumes it, and
    * reset clears it.
    */
   private Locale locale;
   private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
   /**
    * Own copy of the page context, needed by getResourceBundle. It is set in setPageContext and
    * cleared in release.
    */
   private PageContext pageContext;
   /**
    * The bundle is cached once it is found. A failed lookup leaves it null, so the next call tries
    * again.
    */
   private ResourceBundle resourceBundle;
   /**
    * Holds a PageContext scope constant, not a scope name.
    */
   private int scope = DEFAULT_SCOPE;
   private Object value;

   /**
    * Default constructor.
    */
   public AttributeTag()
   {
   }

   /* (non-Javadoc)
    * @see javax.servlet.jsp.tagext.Tag#doEndTag()
    */
   public int doEndTag() throws JspException
   {
      if (bIsLogging) LOGGER.entering(LOG_CLASS,"doEndTag()");

      // Skipped entirely when doStartTag skipped the body, so no unmatched end is emitted.
      if(bEnabled)
         {
         try
            {
            this.endAttribute();
            // super.writeI18N is called directly, so this class's own override, which would only
            // store the locale again, is bypassed.
            if(this.locale != null)
               super.writeI18N(this.locale);
            }
         catch(IOException ioe)
            {
            throw new JspException(ioe);
            }
         }

      // The superclass end runs whether or not the attribute was written.
      final int iResult = super.doEndTag();
      if (bIsLogging) LOGGER.exiting(LOG_CLASS,"doEndTag()",Integer.valueOf(iResult));
      return iResult;
   }

   /* (non-Javadoc)
    * @see javax.servlet.jsp.tagext.Tag#doStartTag()
    */
   public int doStartTag() throws JspException
   {
      if (bIsLogging) LOGGER.entering(LOG_CLASS,"doStartTag()");

      final int iResult = super.doStartTag();

      // For example, SKIP_BODY from the superclass means no startAttribute. endAttribute and the
      // locale output in doEndTag are then skipped too.
      bEnabled = iResult != Tag.SKIP_BODY;

      if(bEnabled)
         {
         try
            {
            // The type comes from the inherited type attribute.
            this.startAttribute(this.getName(),this.getType(),this.getValue());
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
    * @return the active resource bundle.
    */
   protected ResourceBundle getResourceBundle()
   {
      if(this.resourceBundle == null)
         {
         // Uses the page context and scope current at call time. setPageContext and any setScope
         // must therefore run before setKey for the wanted scope to be searched.
         final LocalizationContext context = (LocalizationContext)Config.get(this.pageContext,"javax.servlet.jsp.jstl.fmt.localizationContext",this.scope);

         if(context != null)
            this.resourceBundle = context.getResourceBundle();
         }

      return this.resourceBundle;
   }

   /**
    * Get the pre-defined value of the attribute.
    * @return the attribute's value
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

      // Only the reference is dropped here. Attribute state is cleared through resetAttributes.
      this.pageContext = null;

      super.release();

      if (bIsLogging) LOGGER.exiting(LOG_CLASS,"release()");
   }

   /* (non-Javadoc)
    * @see com.ibm.wps.engine.tags.html.AbstractNodeTag#resetAttributes()
    */
   protected void resetAttributes()
   {
      if (bIsLogging) LOGGER.entering(LOG_CLASS,"resetAttributes()");

      // Restores every per-use field, including the cached bundle, so the next use looks the
      // bundle up again in its own scope.
      this.scope = DEFAULT_SCOPE;
      this.value = null;
      this.resourceBundle = null;
      this.locale = null;

      super.resetAttributes();

      if (bIsLogging) LOGGER.exiting(LOG_CLASS,"resetAttributes()");
   }

   /**
    * Sets the value of the attribute to the string found under the given resource bundle key.
    * @param aKey specifies the string's resource bundle key
    */
   public void setKey(String aKey)
   {
      // Checked only when assertions are enabled.
      assert aKey != null;
      if (bIsLogging) LOGGER.entering(LOG_CLASS,"setKey(aKey)", new Object[]{aKey});

      final ResourceBundle bundle = this.getResourceBundle();

      // The value becomes a pair of the bundle's locale and the looked-up string. Without a
      // bundle, any earlier value is kept unchanged and the miss is only logged.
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

      // Stored before the superclass call, so the field is set even when the superclass hook calls
      // back into this class.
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

      // The JSTL helper turns a scope name such as "request" into the matching PageContext
      // constant.
      this.scope = Util.getScope(aScope);

      if (bIsLogging) LOGGER.exiting(LOG_CLASS,"setScope(aScope)");
   }

   /**
    * Specifies the static value for the attribute.
    * @param aValue specifies the attribute value
    */
   public void setValue(Object aValue)
   {
      if (bIsLogging) LOGGER.entering(LOG_CLASS,"setValue(aValue)", new Object[]{aValue});

      this.value = aValue;

      if (bIsLogging) LOGGER.exiting(LOG_CLASS,"setValue(aValue)");
   }

   /* (non-Javadoc)
    * @see com.ibm.wps.engine.tags.html.AbstractXmlStreamHandlerTag#writeI18N(java.util.Locale)
    */
   protected boolean writeI18N(Locale aValue) throws IOException
   {
      // Overridden so that a locale arriving while the attribute is still open is not written
      // inside it.
      if (bIsLogging) LOGGER.entering(LOG_CLASS,"writeI18N(aValue)", new Object[]{aValue});

      // remember the locale; it is written after the attribute has been closed in doEndTag()
      this.locale = aValue;

      if (bIsLogging) LOGGER.exiting(LOG_CLASS,"writeI18N(aValue)");
      // Reports the locale as handled, even though it is only written later, in doEndTag.
      return true;
   }
}
