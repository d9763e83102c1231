/*
 * Answers attribute-type queries from a map that is fetched once per instance. On the first
 * getAttributeType call, it asks the shared document type definition for the attributes of the
 * element named by getName() and keeps the returned map. Every later query on the same instance
 * reads that map without another lookup. Element writing itself is inherited unchanged.
 */
package com.ibm.wps.engine.tags.html;

import com.ibm.portal.resolver.html.Constants;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.jsp.PageContext;

/**
 * Element tag whose attribute types are looked up once from the document type definition.
 */
public class AbstractStaticElementTag extends AbstractElementTag implements Constants
{
   protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
                                              + "(C) Copyright IBM Corp. 2001, 2011 - All Rights reserved. US Government Users "
                                              + "Restricted Rights - Use, duplication or disclosure restricted by GSA "
                                              + "ADP Schedule Contract with IBM Corp.";
   
   private static final String LOG_CLASS = AbstractStaticElementTag.class.getName();
   private static final Level LOG_LEVEL = Level.FINER;
   private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

   /**
    * Maps attribute names to their types. Nothing in this class clears it, so a reused instance
    * keeps the map loaded for the name it had at the first query.
    */
   private Map<String, ? extends String> attrTypes;
   private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

   /**
    * Default constructor.
    */
   public AbstractStaticElementTag()
   {
   }

   /* (non-Javadoc)
    * @see com.ibm.wps.engine.tags.html.AbstractElementTag#getAttributeType(java.lang.String)
    */
   protected String getAttributeType(String aAttributeQName)
   {
      if (bIsLogging) LOGGER.entering(LOG_CLASS,"getAttributeType(aAttributeQName)", new Object[]{aAttributeQName});

      // An attribute that is missing from the map yields null.
      final String sResult = this.getAttrTypes().get(aAttributeQName);
      
      if (bIsLogging) LOGGER.exiting(LOG_CLASS,"getAttributeType(aAttributeQName)",sResult);
      return sResult;
   }

   /**
    * Lazy fill. It depends on getName() already being set when the first query arrives.
    */
   private final Map<String, ? extends String> getAttrTypes()
   {
      if(this.attrTypes == null)
         this.attrTypes = this.getDocumentTypeDefinition().getAttributes(this.getName());
      return this.attrTypes;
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
