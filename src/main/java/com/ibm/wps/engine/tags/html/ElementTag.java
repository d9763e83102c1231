/*
 * Writes an element whose name comes from this tag's own name attribute. The public getName feeds
 * the name into the inherited doStartTag, which opens and later closes the element. Unlike the
 * static variant, getAttributeType asks the document type definition for the element's attribute
 * map on every call. It returns null when the map is missing or lacks the attribute, and
 * resetAttributes clears the name so a reused tag starts without one.
 */
package com.ibm.wps.engine.tags.html;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.jsp.PageContext;

/**
 * Writes an element with a configurable name into the event stream.
 */
public class ElementTag extends AbstractElementTag
{
   protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
                                              + "(C) Copyright IBM Corp. 2001, 2011 - All Rights reserved. US Government Users "
                                              + "Restricted Rights - Use, duplication or disclosure restricted by GSA "
                                              + "ADP Schedule Contract with IBM Corp.";

   public static final String ELEMENT_TYPE_CDATA = "CDATA";
   public static final String ELEMENT_TYPE_PCDATA = "PCDATA";

   private static final String LOG_CLASS = ElementTag.class.getName();
   private static final Level LOG_LEVEL = Level.FINER;
   private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

   private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
   /**
    * Read through getName, which the inherited doStartTag passes to startElement.
    */
   private String name;

   /**
    * Default constructor.
    */
   public ElementTag()
   {
   }

   /* (non-Javadoc)
    * @see com.ibm.wps.engine.tags.html.AbstractElementTag#getAttributeType(java.lang.String)
    */
   protected String getAttributeType(String aAttributeQName)
   {
      if (bIsLogging) LOGGER.entering(LOG_CLASS,"getAttributeType(aAttributeQName)", new Object[]{aAttributeQName});

      // The map is fetched again on each query rather than cached, so a name change between uses
      // is always reflected.
      final Map attributes = this.getDocumentTypeDefinition().getAttributes(this.getName());
      // For example, a DTD with no entry for the element name gives a null map, and the result is
      // null rather than an exception.
      final String sResult = attributes != null ? (String)attributes.get(aAttributeQName) : null;
      
      if (bIsLogging) LOGGER.exiting(LOG_CLASS,"getAttributeType(aAttributeQName)",sResult);
      return sResult;
   }

   /**
    * Get the name of the element to create.
    * @return the element's name
    */
   public String getName()
   {
      return this.name;
   }

   /* (non-Javadoc)
    * @see com.ibm.wps.engine.tags.html.AbstractElementTag#resetAttributes()
    */
   protected void resetAttributes()
   {
      if (bIsLogging) LOGGER.entering(LOG_CLASS,"resetAttributes()");

      // Cleared before the superclass reset, so the next use must set a name again.
      this.name = null;

      super.resetAttributes();

      if (bIsLogging) LOGGER.exiting(LOG_CLASS,"resetAttributes()");
   }

   /**
    * Set the element's name to be used.
    * @param aName the element name
    */
   public void setName(String aName)
   {
      if (bIsLogging) LOGGER.entering(LOG_CLASS,"setName(aName)", new Object[]{aName});

      this.name = aName;

      if (bIsLogging) LOGGER.exiting(LOG_CLASS,"setName(aName)");
   }

   /* (non-Javadoc)
    * @see javax.servlet.jsp.tagext.TagSupport#setPageContext(javax.servlet.jsp.PageContext)
    */
   public void setPageContext(PageContext aContext)
   {
      bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

      if (bIsLogging) LOGGER.entering(LOG_CLASS,"setPageContext(aContext)", new Object[]{aContext});

      super.setPageContext(aContext);

      if (bIsLogging) LOGGER.exiting(LOG_CLASS,"setPageContext(aContext)");
   }
}
