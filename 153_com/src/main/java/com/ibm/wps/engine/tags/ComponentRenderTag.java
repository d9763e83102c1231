package com.ibm.wps.engine.tags;

import com.ibm.portal.content.CompositionNode;
import com.ibm.portal.content.LayoutModel;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.servlet.response.HttpServletResponseProxy;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Renders a child of the current component with the help of
 * the layout tag library. Any output created during the 
 * invocation of the layout library will go into the buffer
 * of this tag. 
 * 
 * <p>The body of the tag will not be rendered.
 * 
 * <p>This tag will find the component that it is meant to
 * render using the ComponentLoopTag that is at a higher level
 * in the tag hierarchy.
 */
public class ComponentRenderTag extends TagSupport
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
     * Our own Tracer. We do not want exceptions while rendering 
     * a component to crash the page. 
     */
   private static final Logger cLogger = LogManager.getLogManager().getLogger(
       (ComponentRenderTag.cComponentRenderTagClass == null) ? 
	       (ComponentRenderTag.cComponentRenderTagClass = classForName("com.ibm.wps.engine.tags.ComponentRenderTag")) : 
			   ComponentRenderTag.cComponentRenderTagClass);

   /**
    * Renders the component found in the enclosing ComponentLoopTag.
    */
   public int doStartTag()
   {
      // Any Throwable from the lookup or the rendering is logged and swallowed, so one failing
      // child does not break the rest of the page.
      try
      {
         RunData runData = RunData.from(pageContext.getRequest());

         CompositionNode component = null;
         // Walks up from this tag and stops at the nearest ComponentLoopTag that yields a
         // component. A loop tag returning null lets the search go on further up. If no component
         // is found, nothing is rendered.
         for ( Tag tag = this; component == null && tag != null ; tag = tag.getParent())
         {
            if ( tag instanceof ComponentLoopTag )
            {
               component = ((ComponentLoopTag) tag).getComponent();                  
            }
         }

         if ( component != null )
         {
            // The response is swapped for a proxy that writes into this tag's JspWriter, so layout
            // output lands in the page at this position. The finally block puts the original back.
            HttpServletResponse responseBak = runData.getResponse();
            HttpServletResponse response = new HttpServletResponseProxy(runData.getResponse(), new PrintWriter(pageContext.getOut()));
            runData.setResponse(response);
            try
            {
               LayoutModel currentComposition = (LayoutModel) runData.getAttribute("com.ibm.wps.composition");
               currentComposition.render(component);
            }
            catch ( Exception e )
            {
               cLogger.message(100,"doStartTag",EngineMessages.ERROR_CHILD_RENDER,e);
            }
            finally
            {
               // Only a non-null original is restored. If there was none, the proxy stays set on
               // RunData.
               if ( responseBak != null )
                  runData.setResponse(responseBak);
            }
         }
      }
      catch (Throwable e)
      {
         cLogger.message(100,"doStartTag",EngineMessages.ERROR_UNEXPECTED_EXCEPTION,e);
      }

      return Tag.SKIP_BODY;
   }

   /**
    * Resolves a class by name and turns a missing class into NoClassDefFoundError. The result is
    * kept in cComponentRenderTagClass for the logger lookup.
    */
   static Class classForName(String className)
   {
      try
      {
         return Class.forName(className);
      }
      catch(ClassNotFoundException classnotfoundexception)
      {
         throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(classnotfoundexception);
      }
   }
   static Class cComponentRenderTagClass;
}
