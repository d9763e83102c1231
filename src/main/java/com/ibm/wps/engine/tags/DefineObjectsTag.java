/*
 * Puts one XML-escaping writer in page scope under "escapeXmlWriter", bound to the page's current
 * output, so later page code can write escaped text through it. The body is never rendered.
 */
package com.ibm.wps.engine.tags;

import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.misc.ResettableXmlEscapeWriter;
import com.ibm.wps.state.utils.LeafWriter;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * Tag defining entities necessary for a render item to work.
 */
public class DefineObjectsTag extends TagSupport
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

   /** Key to store the writer under. */
   public static final String KEY_WRITER = "escapeXmlWriter";

   public int doStartTag() throws JspException
   {
      // Only the first such tag in a page context creates the writer. Later tags reuse it, and it
      // stays bound to the output that was current at that first call.
      if (pageContext.getAttribute(KEY_WRITER) == null)
      {
         try
         {
            final ResettableWriter writer = new ResettableXmlEscapeWriter(new LeafWriter());
            // The writer must be bound to the page output before it is published, or writes would
            // not reach the page.
            writer.reset(pageContext.getOut());
            pageContext.setAttribute(KEY_WRITER, writer);
         }
         catch (IOException ex)
         {
            throw new JspException(ex);
         }
      }

      return SKIP_BODY;
   }

   /**
    * TEI for this tag.
    */
   public static class TEI extends TagExtraInfo
   {
      /**
       * Variable information for this tag.
       */
      protected static final VariableInfo[] INFO = new VariableInfo[]
      {
         new VariableInfo(KEY_WRITER, "java.io.Writer", true, VariableInfo.AT_BEGIN)
      };

      /**
       * Always declares the variable as java.io.Writer.
       */
      public VariableInfo[] getVariableInfo(TagData aTagData)
      {
         return INFO;
      }
   }
}
