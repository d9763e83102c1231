/*
 * Writes one element into the tag event stream. doStartTag first runs the superclass start; unless
 * that returns SKIP_BODY, it passes getName() to startElement and then hands two attribute sources
 * to writeAttributes: the object given through setAttributes, followed by the map built from
 * dynamic attributes. bEnabled carries that decision to doEndTag, so endElement is called only
 * when startElement was. resetAttributes empties both sources. The document type definition is
 * fetched once and kept in a static field that every instance shares. An IOException from writing
 * is rethrown as a JspException.
 */
package com.ibm.wps.engine.tags.html;

import com.ibm.portal.resolver.xml.DocumentTypeDefinition;
import com.ibm.utilities.collections.Collections;

import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.DynamicAttributes;
import javax.servlet.jsp.tagext.Tag;

/**
 * Abstract base class for tags that insert HTML elements into the event stream.
 */
public class AbstractElementTag extends AbstractXmlStreamHandlerTag implements DynamicAttributes
{
   protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
                                              + "(C) Copyright IBM Corp. 2001, 2011 - All Rights reserved. US Government Users "
                                              + "Restricted Rights - Use, duplication or disclosure restricted by GSA "
                                              + "ADP Schedule Contract with IBM Corp.";
   
   private static final String LOG_CLASS = AbstractElementTag.class.getName();
   private static final Level LOG_LEVEL = Level.FINER;
   private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

   /**
    * Shared by every instance of this class and its subclasses. It is filled from the HTML factory
    * on the first getDocumentTypeDefinition call, and nothing in this class clears it.
    */
   private static DocumentTypeDefinition DTD;

   private Object attributeSet;
   /**
    * Set in doStartTag and read in doEndTag, so an element is only closed if this instance opened
    * it.
    */
   private boolean bEnabled;
  /**
   * Created on the first dynamic attribute and only cleared on reset, never discarded. So null
   * means no dynamic attribute was ever set on this instance.
   */
  private Map<String, Object> customAttributes;
   /**
    * Cached so each call avoids asking the logger. setPageContext refreshes it, so a level change
    * takes effect when the instance is next used.
    */
   private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

   /**
    * Default constructor.
    */
   public AbstractElementTag()
   {
   }

   /* (non-Javadoc)
    * @see javax.servlet.jsp.tagext.Tag#doEndTag()
    */
   public int doEndTag() throws JspException
   {
      if (bIsLogging) LOGGER.entering(LOG_CLASS,"doEndTag()");

      // False when the start skipped the body. In that case nothing was opened, so nothing is
      // closed.
      if(bEnabled)
         {
         try
            {
            endElement();
            }
         catch(IOException ioe)
            {
            throw new JspException(ioe);
            }
         }
      
      // The superclass end runs in both branches, after the element has been closed.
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

      // The superclass start runs before any output. Its result decides whether anything is
      // written at all.
      final int iResult = super.doStartTag();
      // For example, if the superclass returns SKIP_BODY, bEnabled is false. No start, attributes
      // or end are then written for this tag.
      bEnabled = iResult != Tag.SKIP_BODY;

      if(bEnabled)
         {
         try
            {
            this.startElement(this.getName());
            // The explicit attribute set is written before the dynamic attributes, so the two
            // kinds come out in that order.
            this.writeAttributes(this.attributeSet);
            this.writeAttributes(this.customAttributes);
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
    * Utility method to obtain the active DocumentTypeDefinition instance.
    * @return the document type definition instance
    */
   protected DocumentTypeDefinition getDocumentTypeDefinition()
   {
      // Lazy lookup. Later calls on any instance reuse the first result.
      if(AbstractElementTag.DTD == null)
         AbstractElementTag.DTD = this.getHtmlFactory().getDocumentTypeDefinition();
      
      return AbstractElementTag.DTD;
   }

   /* (non-Javadoc)
    * @see com.ibm.wps.engine.tags.html.AbstractXmlStreamHandlerTag#resetAttributes()
    */
   protected void resetAttributes()
   {
      if (bIsLogging) LOGGER.entering(LOG_CLASS,"resetAttributes()");

      // Dropping the set and clearing the map keeps attributes from leaking into the next use of a
      // reused tag.
      this.attributeSet = null;

      if(this.customAttributes != null)
         this.customAttributes.clear();

      super.resetAttributes();

      if (bIsLogging) LOGGER.exiting(LOG_CLASS,"resetAttributes()");
   }

   /**
    * Use this method to specify a set of attributes (as name-value pairs) for the element
    * created by this tag.
    * @param aAttributes a collection of name-value pairs
    */
   public void setAttributes(Object aAttributes)
   {
      if (bIsLogging) LOGGER.entering(LOG_CLASS,"setAttributes(aAttributes)", new Object[]{aAttributes});

      this.attributeSet = aAttributes;

      if (bIsLogging) LOGGER.exiting(LOG_CLASS,"setAttributes(aAttributes)");
   }

   /* (non-Javadoc)
    * @see javax.servlet.jsp.tagext.DynamicAttributes#setDynamicAttribute(java.lang.String, java.lang.String, java.lang.Object)
    */
   public void setDynamicAttribute(String aUri, String aLocalName, Object aValue)
   {
      if (bIsLogging) LOGGER.entering(LOG_CLASS,"setDynamicAttribute(uri, localName, value)", new Object[]{aUri, aLocalName, aValue});

      if(this.customAttributes == null)
         this.customAttributes = Collections.newHashMap();

      // The namespace argument is ignored, and the local name alone is the key. A second attribute
      // with the same local name replaces the earlier value.
      this.customAttributes.put(aLocalName,aValue);

      if (bIsLogging) LOGGER.exiting(LOG_CLASS,"setDynamicAttribute(uri, localName, value)");
   }

   /* (non-Javadoc)
    * @see javax.servlet.jsp.tagext.TagSupport#setPageContext(javax.servlet.jsp.PageContext)
    */
   public void setPageContext(PageContext aContext)
   {
      // Refreshed before the entry log, so this very call already uses the current logger level.
      bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
      
      if (bIsLogging) LOGGER.entering(LOG_CLASS,"setPageContext(aContext)", new Object[]{aContext});

      super.setPageContext(aContext);

      if (bIsLogging) LOGGER.exiting(LOG_CLASS,"setPageContext(aContext)");
   }
}
