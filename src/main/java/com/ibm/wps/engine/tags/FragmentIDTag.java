/*
 * Writes the request's fragment ID into the page output when the end tag is processed. The
 * container first passes in the page context and parent, and the start tag includes the body
 * unchanged. doEndTag then reads the "com.ibm.portal.render.fragmentid" request attribute, the one
 * FragmentTag sets and restores, and prints it if present.
 */
package com.ibm.wps.engine.tags;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * This tag writes the fragment ID of the current fragment into the markup.
 * 
 */
public class FragmentIDTag implements Tag
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
                                           "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
                                           "(C) Copyright Example Corp. 2001, 2014 - All Rights reserved. " +
                                           "US Government Users Restricted Rights - Use, duplication" +
                                           " or disclosure restricted by GSA ADP Schedule Contract with" +
                                           " Example Corp.";

   /**
    * Must be set before doEndTag, which dereferences it without a null check.
    */
   private PageContext pageContext;

   private Tag parent;

   /**
    * Stores the page context.
    */
   public void setPageContext(PageContext pageContext)
   {
      this.pageContext = pageContext;
   }

   /**
    * Stores the parent.
    */
   public void setParent(Tag tag)
   {
      this.parent = tag;
   }

   @Override
   public Tag getParent()
   {
      return parent;
   }

   /**
    * Does nothing.
    */
   public int doStartTag() throws JspException
   {
      return EVAL_BODY_INCLUDE;
   }

   /**
    * Prints the fragment ID if one is set in the request.
    */
   public int doEndTag() throws JspException
   {
      // This is read at end-tag time, after the body has run, and the cast assumes any stored
      // value is a String.
      String fragmentId = (String)pageContext.getRequest().getAttribute("com.ibm.portal.render.fragmentid");

      if (fragmentId != null)
      {
         try
         {
            // If no attribute is present, nothing is written and the page continues normally.
            pageContext.getOut().print(fragmentId);
         }
         catch (IOException e)
         {
            // A write failure is passed to the container instead of being logged and ignored.
            throw new JspException(e);
         }
      }

      return EVAL_PAGE;
   }

   /**
    * Does nothing.
    */
   public void release()
   {
   }
}
