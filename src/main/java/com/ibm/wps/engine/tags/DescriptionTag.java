package com.ibm.wps.engine.tags;

import com.ibm.portal.Localized;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

/**
 * Prints the description of the current navNode if available
 */
public class DescriptionTag extends AbstractLocalizedTag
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

   /**
    * Resets the locale and the node after execution of the tag.
    */
   public int doEndTag() throws JspException
   {
      // Clears the state so a pooled instance does not carry the locale or node into its next use.
      iLocale = null;
      iVarName = null;
      return Tag.EVAL_PAGE;
   }

   /**
    * Prints the description of the node.
    */
   public int doStartTag() throws JspException
   {
      // Try to find a node to print the description of
      Localized node;
      // Without varname, the page attribute wpsNavNode is used. A value there that is not
      // Localized throws ClassCastException.
      if ( iVarName == null )
      {
         // no "varname" set, use "wpsNavNode" as default
         node = (Localized) pageContext.getAttribute("wpsNavNode");
      }
      else 
      {
         // "varname" set, use that one
         node = iVarName;
      }

      int result = SKIP_BODY;
      
      // Print the node's description
      if ( node != null )
      {
         try
         {
            // A locale set on the tag takes precedence. Otherwise the one-argument overload is
            // used.
            if ( iLocale != null )
               printDescription( node, iLocale );
            else
               printDescription( node );
            // The body is evaluated only after a description was printed. With no node, or after
            // an IO error, it is skipped.
            result = EVAL_BODY_INCLUDE;
         }
         catch (IOException e)
         {
            cLogger.message(100,"doStartTag()",EngineMessages.ERROR_UNEXPECTED_EXCEPTION,e);
         }
      }
      else if ( cLogger.isLogging(112) )
      {
         // A missing node is not an error. It is only traced, and only when level 112 is enabled.
         cLogger.text(112,"doStartTag()","no navigation node could be found");
      }

      return result;
   }

   /**
    * Set the node we want to print the description for. If this method is not
    * called the tag will search for a variable named wpsNavNode within the
    * pageContext.
    */
   public void setVarname (Localized aVarName)
   {
      iVarName = aVarName;
   }            

   /** 
    * Our own Tracer. We do not want exceptions while printing 
    * the description to crash the page. 
    */
   private static final Logger cLogger = LogManager.getLogManager().getLogger(DescriptionTag.class);
   
   private Localized iVarName = null;
   
}
