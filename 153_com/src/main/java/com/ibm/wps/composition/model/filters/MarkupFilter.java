/*
 * Decides whether a layout node is kept for a given markup. A null node is rejected, and any node
 * that is not a PortletWindow is accepted. A portlet window is accepted without further checks
 * when the global markup filtering switch is off. Otherwise it must have a definition, must
 * support the markup, and the definition must have an object ID. Controls report markup support
 * themselves, while other windows are checked against their declared content types. A
 * ResourceDeletedException raised during these checks ends in rejection.
 */
package com.ibm.wps.composition.model.filters;

import com.ibm.portal.content.LayoutNode;
import com.ibm.wps.composition.elements.Control;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.content.impl.ContentModelConfig;
import com.ibm.wps.pe.om.common.ResourceDeletedException;
import com.ibm.wps.pe.om.definition.ContentType;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;

import java.util.Iterator;

public class MarkupFilter implements NodeFilter<LayoutNode>  {
    
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Null disables only the markup comparison; the definition and object ID checks still run.
     */
    private final String markup;
    private static Logger LOGGER = LogManager.getLogManager().getLogger(MarkupFilter.class);

    public MarkupFilter(String markup){
        this.markup = markup;
    }

    @Override
    public boolean accept(LayoutNode node){

        // Read once, so the entry, text and exit calls below all follow the same decision.
        boolean logging = LOGGER.isLogging(112);

        if (logging) {
            LOGGER.entry(112, "accept(Node)", node);
        }

        if (node == null) {
          if (logging) {
            LOGGER.text(112, "accept(Node)", "Node is null");
            LOGGER.exit(112, "accept(Node)", Boolean.FALSE);
          }
          return false;
        }

        if (!(node instanceof PortletWindow)) {
          if (logging) {
            LOGGER.text( 112, "accept(Node)", "Node is not instance of PortletWindow");
            LOGGER.exit( 112, "accept(Node)",  Boolean.TRUE);            
          }
          return true;
        }

        // With the switch off, the definition is never loaded, so a window with no definition is
        // still accepted.
        if (!ContentModelConfig.FILTER_MARKUP) {
          if (logging) {
            LOGGER.text( 112, "accept(Node)", "Markup filtering disabled");
            LOGGER.exit( 112, "accept(Node)",  Boolean.TRUE);            
          }
          return true;
        }

        try {
          PortletDefinition pd = ((PortletWindow)node).getPortletDefinition();

          if(pd == null) {
            if (logging) {
              LOGGER.text( 112, "accept(Node)", "No PortletDefinition found for the given node");
              LOGGER.exit( 112, "accept(Node)", Boolean.FALSE);            
            }
            return false;
          }

          if(markup != null) {
	          // A Control answers through supportsMarkup, and its definition's content types are
	          // not consulted.
	          if (node instanceof Control) {
	              Control control = (Control) node;
	              if(!control.supportsMarkup(markup)) {
	                if (logging) {
	                  LOGGER.text( 112, "accept(Node)", "Markup is not supported for the given node");
	                  LOGGER.exit( 112, "accept(Node)", Boolean.FALSE);            
	                }
	                return false;
	              }
	          }
	          else {
	            // plain portlets: look for the markup among the declared content types
	            boolean supportsMarkup = false;
	            Iterator contentTypeIter = pd.getServletDefinition().getContentTypeSet().iterator();
	            // The loop stops at the first match. An empty content-type set leaves
	            // supportsMarkup false, so the window is rejected.
	            while( contentTypeIter.hasNext() && !supportsMarkup) {
	              ContentType ct = (ContentType) contentTypeIter.next();
	              // The comparison uses exact, case-sensitive String.equals, so a markup of "html"
	              // does not match a declared type of "HTML".
	              if (markup.equals(ct.getContentType())) {
	                supportsMarkup = true;
	              }
	            }
	            if(!supportsMarkup){
	              if (logging) {
	                LOGGER.text( 112, "accept(Node)", "Portlet does not support current markup");
	                LOGGER.exit( 112, "accept(Node)", Boolean.FALSE);            
	              }
	              return false;
	            }
	          }
          }

          // This check runs after the markup checks, so a definition without an ID is rejected
          // even when its markup fits.
          if (pd.getObjectID() == null) {
            if (logging) {
              LOGGER.text( 112, "accept(Node)", "Portletdefinition has no id, skip window");
              LOGGER.exit( 112, "accept(Node)",  Boolean.FALSE);            
            }
            return false;
          }
          
          // all checks pass
          return true;

        }
        catch (ResourceDeletedException de) {
          // A ResourceDeletedException thrown by any call in the try block, such as loading the
          // definition or its content types, is turned into rejection. It is logged only when
          // level 110 is enabled, and no exit entry is written.
          if (LOGGER.isLogging(110)) {
            LOGGER.text( 110, "accept()", "caught Exception" , de );
          }
          return false;
        }

    }
    
}
