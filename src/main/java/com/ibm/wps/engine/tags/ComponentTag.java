package com.ibm.wps.engine.tags;

import com.ibm.portal.content.LayoutNode;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * Tag that exposes the component that is currently rendered 
 * with the help of the layout library. The component is only 
 * exposed if we can actually find a layout tag that is 
 * currently rendering a component. 
 */
public class ComponentTag extends TagSupport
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
    * Exposes the current composition element under the given id.
    */
   public int doStartTag() throws JspException
   {
      int result = SKIP_BODY;
      // The page attribute is set only when the request carries a composition element. Otherwise
      // the id variable stays unset.
      Object component = pageContext.getRequest().getAttribute("com.ibm.wps.composition.element");
      if ( component != null && iID != null )
      {
         pageContext.setAttribute(iID,component);
      }
      return SKIP_BODY;
   }

   /** 
    * Resets custom attributes. 
    */
   public void resetCustomAttributes ()
   {
      iID = null;
   }

   /**
    * Id that is used to find the node in the attribute namespace of the page.
    */
   public void setId ( String aID )
   {
      // The id is trimmed. A null id throws NullPointerException and a blank one throws
      // IllegalArgumentException, so only non-blank ids become page attribute names.
      iID = aID.trim();
      if ( iID.length() == 0 )
      {
         throw new IllegalArgumentException ( "ComponentTag: Attribute \"id\" cannot be an empty string." );
      }
   }

   /** 
    * TEI class for our component tag. 
    */
   public static class TEI extends TagExtraInfo
   {
      private static VariableInfo[] EMPTY = new VariableInfo[0];

      /**
       * Declares one scripting variable named by the id attribute, typed as LayoutNode and
       * visible from the start tag on. Without an id, no variable is declared.
       */
      public VariableInfo[] getVariableInfo(TagData aTagData)
      {
         int viNum = 0;
         String id = aTagData.getAttributeString("id");
         if ( id != null )
         {
	        VariableInfo[] vi = new VariableInfo[1];
            vi[viNum] = new VariableInfo(id,LayoutNode.class.getName(),true,VariableInfo.AT_BEGIN);
            return vi;
         }
         else
         {
            return EMPTY;   
         }   
      }
   }

   /** 
    * Variable that holds the id of the element when it was set 
    * through the id attribute.
    */
   private String iID;
}
