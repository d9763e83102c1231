package com.ibm.wps.engine.tags;

import com.ibm.portal.MetaDataProvider;
import com.ibm.portal.content.LayoutNode;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * A tag to retrieve a node property.
 * This tag checks if the layout node implements MetaDataProvider and if so looks up the value
 * from getMetaData(). If no var is set the value is written into the response. If a variable
 * name is provided the object is set in the pageContext.
 * 
 */
public class LayoutNodePropertyTag extends TagSupport
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
                                           "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
                                           "(C) Copyright Example Corp. 2001, 2014 - All Rights reserved. " +
                                           "US Government Users Restricted Rights - Use, duplication" +
                                           " or disclosure restricted by GSA ADP Schedule Contract with" +
                                           " Example Corp.";

   private static final Logger cLogger = LogManager.getLogManager().getLogger(LayoutNodePropertyTag.class);

   private LayoutNode iVarName;

   private String iPropertyName;

   private String iVar;

   public LayoutNodePropertyTag()
   {
      super();

      iVarName = null;
      iPropertyName = null;
      iVar = null;
   }

   /**
    * @see javax.servlet.jsp.tagext.Tag#doEndTag()
    */
   @Override
   public int doEndTag() throws JspException
   {
      return EVAL_PAGE;
   }

   /**
    * @see javax.servlet.jsp.tagext.Tag#release()
    */
   @Override
   public void release()
   {
      super.release();

      // Clearing the fields at release keeps a released instance from showing the previous node
      // or property.
      iVarName = null;
      iPropertyName = null;
      iVar = null;
   }

   /**
    * @throws JspException    
    * @see javax.servlet.jsp.tagext.Tag#doStartTag()
    */
   @Override
   public int doStartTag()
      throws JspException
   {
      int result = SKIP_BODY;

      // Nodes that are not MetaDataProviders produce no output, and their body is skipped.
      if ((iVarName != null) && (iVarName instanceof MetaDataProvider))
      {
         Object value = ((MetaDataProvider)iVarName).getMetaData().getValue(iPropertyName);

         // A missing property value writes nothing and skips the body.
         if (value != null)
         {
            // The body is included whenever a value exists, whether it was stored in var or
            // written out.
            result = EVAL_BODY_INCLUDE;
            try
            {
               if (iVar != null)
               {
                  pageContext.setAttribute(iVar, value);
               }
               else
               {
                  // The value is written with toString() and without any escaping.
                  this.pageContext.getOut().write(value.toString());
               }
            }
            catch (IOException e)
            {
               // A write failure is logged, not rethrown, and the body is still included.
               cLogger.message(100, "doStartTag()", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
            }
         }
      }
      return result;
   }

   public void setVarname(LayoutNode varName)
   {
      iVarName = varName;
   }

   public void setPropertyname(String propertyName)
   {
      iPropertyName = propertyName;
   }

   public void setVar(String var)
   {
      iVar = var;
   }

   /**
    * Tag extra information.
    */
   public static class TEI extends LayoutNodePropertyTagTEI
   {
   }

}
