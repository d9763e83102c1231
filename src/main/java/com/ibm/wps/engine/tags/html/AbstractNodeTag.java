package com.ibm.wps.engine.tags.html;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.jsp.PageContext;

/**
 * Abstract node tag implementation.
 */
public class AbstractNodeTag extends AbstractXmlStreamHandlerTag
{
   protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
                                              + "(C) Copyright IBM Corp. 2001, 2011 - All Rights reserved. US Government Users "
                                              + "Restricted Rights - Use, duplication or disclosure restricted by GSA "
                                              + "ADP Schedule Contract with IBM Corp.";

   private static final String LOG_CLASS = AbstractNodeTag.class.getName();
   private static final Level LOG_LEVEL = Level.FINER;
   private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

   /**
    * name and type are cleared both on release and on resetAttributes. Until setName or setType is
    * called again, they return null.
    */
   private String name;
   private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
   private String type;

   /**
    * Default constructor.
    */
   public AbstractNodeTag()
   {
   }

   /**
    * Get the name of the node rendered by this tag.
    * @return the node name
    */
   protected String getName()
   {
      return this.name;
   }

   /**
    * Get the type of the node rendered by this tag.
    * @return the node type
    */
   protected String getType()
   {
      return this.type;
   }

   /* (non-Javadoc)
    * @see javax.servlet.jsp.tagext.Tag#release()
    */
   public void release()
   {
      if (bIsLogging) LOGGER.entering(LOG_CLASS,"release()");

      // Own fields are cleared before the superclass release runs.
      this.name = null;
      this.type = null;

      super.release();

      if (bIsLogging) LOGGER.exiting(LOG_CLASS,"release()");
   }

   /* (non-Javadoc)
    * @see com.ibm.wps.engine.tags.html.AbstractXmlStreamHandlerTag#resetAttributes()
    */
   protected void resetAttributes()
   {
      if (bIsLogging) LOGGER.entering(LOG_CLASS,"resetAttributes()");

      // Both node properties go back to null before the superclass resets its own state.
      this.type = null;
      this.name = null;

      super.resetAttributes();

      if (bIsLogging) LOGGER.exiting(LOG_CLASS,"resetAttributes()");
   }

   /**
    * Make a note of the node name to be used when this tag creates a new node.
    * @param aName specifies the new node's name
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
      // Refreshed before the entry log so that a reused tag follows the current logger level.
      bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

      if (bIsLogging) LOGGER.entering(LOG_CLASS,"setPageContext(aContext)", new Object[]{aContext});

      super.setPageContext(aContext);

      if (bIsLogging) LOGGER.exiting(LOG_CLASS,"setPageContext(aContext)");
   }

   /**
    * Make a note of the node type to be used when this tag creates a new node.
    * @param aType specifies the new node's type
    */
   public void setType(String aType)
   {
      if (bIsLogging) LOGGER.entering(LOG_CLASS,"setType(aType)", new Object[]{aType});

      this.type = aType;

      if (bIsLogging) LOGGER.exiting(LOG_CLASS,"setType(aType)");
   }
}
