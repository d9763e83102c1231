/*
 * Writes a base element whose href is the URL of the current portal state, when the tag is enabled
 * and the request's markup supports it. setPageContext gathers the per-page collaborators: the
 * serialization controller from the URL encoding strategy, the state accessor, the markup name
 * from the CC/PP profile and the JSP writer. doStartTag then uses them to add the state to the
 * controller. The element is written only when the resulting document becomes the global base, and
 * a TagWriter picked by markup supplies its prefix and suffix. release and setPageContext both
 * dispose the held state accessor, so a reused handler holds at most one.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.state.accessors.url.StrategyNotInRequestException;
import com.ibm.wps.state.accessors.url.UrlEncodingAccessor;
import com.ibm.wps.state.accessors.url.UrlEncodingStrategyAccessorFactory;
import com.ibm.wps.state.docmanager.SerializationController;
import com.ibm.wps.state.docmanager.SerializedDocument;
import com.ibm.wps.state.docmanager.SerializedURL;
import com.ibm.wps.state.nls.engine.tags.exceptions.NlsJspException;
import com.ibm.wps.state.nls.exceptions.NlsStateRuntimeException;
import com.ibm.wps.state.services.StateManagerService;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

public class StateBaseTag implements Tag, Serializable {
   /**
    * Static fields initialize in textual order, so this must stay above isTagEnabled, whose
    * initializer reads it; a missing config service disables the tag.
    */
   protected static final ConfigService CONFIG_SERVICE = (ConfigService)ServiceManager.getService(ConfigService.class);
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   protected static final boolean DEFAULT_ENABLE_STATE_BASE = false;
   protected static final boolean isTagEnabled = internalIsBaseTagEnabled();
   private static final Logger LOGGER = LogManager.getLogManager().getLogger(StateBaseTag.class);
   /**
    * Keys go through box, as the markup does in setPageContext, so the lookup ignores case: a
    * CC/PP MarkupName of XHTML becomes xhtml and selects the self-closing writer, while a markup
    * with no entry yields no writer.
    */
   protected static final Map MARKUP2WRITER = getWriterMap();
   protected static final StateManagerService SERVICE = (StateManagerService)ServiceManager.getService(StateManagerService.class, true);
   protected boolean bIsLogging;
   protected boolean enableStateBase;
   protected StateManager manager;
   protected String markup;
   protected Writer out;
   protected Tag parent;
   protected HttpServletRequest request;
   protected HttpServletResponse response;
   protected SerializationController serCtrl;
   protected StateAccessor stateAccessor;

   protected static String box(String markup) {
      return markup.toLowerCase();
   }

   protected static Map getWriterMap() {
      Map map = new HashMap();
      map.put(box("html"), new HtmlTagWriter());
      map.put(box("xhtml"), new XHtmlTagWriter());
      map.put(box("chtml"), new CHtmlTagWriter());
      return map;
   }

   /**
    * Reads a boolean parameter keyed by this class's fully qualified name, defaulting to false.
    */
   protected static final boolean internalIsBaseTagEnabled() {
      if (CONFIG_SERVICE == null) {
         return false;
      } else {
         String classname = StateBaseTag.class.getName();
         return CONFIG_SERVICE.getParameters().getBoolean(classname, false);
      }
   }

   public int doEndTag() throws JspException {
      return 6;
   }

   public int doStartTag() throws JspException {

        // Both are null when setPageContext met a missing encoding strategy, and in that case the
        // tag writes nothing.
        if (this.stateAccessor == null || this.serCtrl == null) {
            return SKIP_BODY;
        }
        
      try {
         StateHolder state = this.stateAccessor.getStateHolder(this.request);
         TagWriter tagWrt = this.getTagWriter();
         SerializedDocument doc;
         if (tagWrt == null) {
            // FALSE keeps the document from becoming the global base; the null in the other branch
            // leaves that choice to the controller, which isGlobalBase then reports.
            doc = this.serCtrl.add(state, Boolean.FALSE);
            if (this.bIsLogging) {
               LOGGER.text(110, "doStartTag", "The state {0} has been serialized to a document {1}, but not as the global base, because the markup {2} does not support the base-tag.", new Object[]{state, doc, this.markup});
            }
         } else {
            doc = this.serCtrl.add(state, null);
            if (doc.isGlobalBase()) {
               tagWrt.writePrefix(this.out);
               // The URL is written between prefix and suffix and then disposed by writeDispose; a
               // state added when a global document already exists is serialized but writes no
               // element.
               SerializedURL url = doc.newURL(this.request, this.response);
               url.writeDispose(this.out);
               tagWrt.writeSuffix(this.out);
               if (this.bIsLogging) {
                  LOGGER.text(110, "doStartTag", "The state {0} has been serialized to a global document {1}.", new Object[]{state, doc});
               }
            } else if (this.bIsLogging) {
               LOGGER.text(110, "doStartTag", "The state {0} has been serialized to a document {1}, but not as the global base, because there was already a global document.", new Object[]{state, doc});
            }
         }
      } catch (IOException ex) {
         throw new JspException(ex);
      } catch (StateException ex) {
         throw new NlsJspException(ex, ex);
      }

      return 0;
   }

   public Tag getParent() {
      return this.parent;
   }

   /**
    * Null when the tag is disabled or the markup has no writer, and then doStartTag serializes
    * without a base element.
    */
   protected TagWriter getTagWriter() {
      return this.enableStateBase ? (TagWriter)MARKUP2WRITER.get(this.markup) : null;
   }

   protected boolean isBaseTagEnabled() {
      return isTagEnabled;
   }

   /**
    * Only the state accessor is disposed; the other references are just dropped, the controller
    * included.
    */
   public void release() {
      this.out = null;
      this.parent = null;
      this.request = null;
      this.response = null;
      this.markup = null;
      this.manager = null;
      this.serCtrl = null;
      if (this.stateAccessor != null) {
         this.stateAccessor.dispose();
         this.stateAccessor = null;
      }

   }

   public void setPageContext(PageContext pc) {
      // A reused instance must not keep the accessor or controller of a previous page.
      if (this.stateAccessor != null) {
         this.stateAccessor.dispose();
         this.stateAccessor = null;
      }
      this.serCtrl = null;
      try {
         // Evaluated first so the logging checks later in this method use the current logger
         // setting.
         this.bIsLogging = LOGGER.isLogging(110);
         this.enableStateBase = this.isBaseTagEnabled();
         if (this.bIsLogging) {
            LOGGER.text(110, "setPageContext", "enableStateBase is set to {0}.", new Object[]{Boolean.valueOf(this.enableStateBase)});
         }

         this.request = (HttpServletRequest)pc.getRequest();
         this.response = (HttpServletResponse)pc.getResponse();
         this.manager = SERVICE.getStateManager();
         UrlEncodingStrategyAccessorFactory stratFct = (UrlEncodingStrategyAccessorFactory)this.manager.getAccessorFactory(UrlEncodingStrategyAccessorFactory.class);
         UrlEncodingAccessor strategyAccessor = stratFct.getUrlEncodingAccessor(this.request);
         this.serCtrl = strategyAccessor.getSerializationController();
         Profile profile = ProfileFactory.getInstance().newProfile(this.request);
         // Lowercased so it matches the MARKUP2WRITER keys.
         this.markup = box(CcppUtils.readStringAttribute("MarkupName", profile));
         StateAccessorFactory stateFct = (StateAccessorFactory)this.manager.getAccessorFactory(StateAccessorFactory.class);
         this.stateAccessor = stateFct.getState();
         this.out = pc.getOut();
      } catch (StrategyNotInRequestException ex) {
         if (this.bIsLogging) {
            LOGGER.text(110, "setPageContext", "The encoding strategy has not been initialized");
         }
      } catch (StateException ex) {
         throw new NlsStateRuntimeException(ex);
      }

   }

   public void setParent(Tag tag) {
      this.parent = tag;
   }

   protected static class XHtmlTagWriter extends HtmlTagWriter {
      /**
       * Overrides only the suffix, so XHTML gets a self-closing element.
       */
      public void writeSuffix(Writer dst) throws IOException {
         dst.write("\"/>");
      }
   }

   interface TagWriter {
      void writePrefix(Writer dst) throws IOException;

      void writeSuffix(Writer dst) throws IOException;
   }

   protected static class HtmlTagWriter implements TagWriter {
      public void writePrefix(Writer dst) throws IOException {
         dst.write("<base href=\"");
      }

      public void writeSuffix(Writer dst) throws IOException {
         dst.write("\">");
      }
   }

   /**
    * Inherits the HTML prefix and suffix unchanged.
    */
   protected static class CHtmlTagWriter extends HtmlTagWriter {
   }
}
