package com.ibm.wps.composition.filters;

import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.composition.elements.Control;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.pc.PortletContainer;
import com.ibm.wps.services.config.Config;

import java.util.Iterator;

/**
 * A filter for filtering models by a markup.
 */
public class MarkupContext implements CompositionFilter
    {
        private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

        /**
         * Creates a new MarkupContext object instance.
         * @param aMarkup The markup used by the filter.
         */
        public MarkupContext(String aMarkup)
            {
                // The markup is stored as given. Matching in accept(Control) uses String.equals,
                // which is case-sensitive and never matches a null markup.
                iMarkup = aMarkup;
            }
     
        /**
         * @see CompositionFilter#accept(Composition)
         */
        public boolean accept(Composition aCandidate)
            {
                // Acceptance depends entirely on the composition's own support for this markup.
                if (aCandidate.supportsMarkup(iMarkup))
                    return true;
            
                // Not supported: Composition isn't visible on markup.
                return false;
            }
    
        /**
         * @see CompositionFilter#accept(Component)
         */
        public boolean accept(Component aCandidate)
            {
                // Acceptance depends entirely on the component's own support for this markup.
                if (aCandidate.supportsMarkup(iMarkup))
                    return true;
            
                // Not supported: Component isn't visible on markup.
                return false;
            }
    
        /**
         * @see CompositionFilter#accept(Control)
         */
        public boolean accept(Control aCandidate)
            {
                // Accepts when any portlet markup equals the filter's markup exactly. Otherwise a
                // markup is accepted when the portlet definition exists, transcoding is enabled
                // and the portlet container reports that the markup can be transcoded. The
                // transcoding flag is read once, when the class is initialized.
                PortletDefinition def = aCandidate.getPortletDefinition();
                Iterator markups = aCandidate.getPortletMarkups();
                // A null iterator means no markups, so the control is rejected.
                while (markups != null  &&  markups.hasNext())
                    {
                        // Elements must be Strings. A null element throws on equals.
                        String candidateMarkup = (String)markups.next();

                        if (candidateMarkup.equals(iMarkup))
                            {
                                return true;
                            }
                        // Check if transcodeable
                        else if (def!=null && TRANSCODING_ENABLED && 
                                 PortletContainer.supportsMarkup(def, 
                                                                 candidateMarkup, 
                                                                 iMarkup))
                            {                                    
                                return true;
                            }
                    }
            
                // Not supported: Control isn't visible on markup.
                return false;
            }
    
        /**
         * Returns the markup used by this filter.
         * @return the markup
         */
        public String toString()
            {
                // Returns null when the filter was created with a null markup.
                return iMarkup;
            }    
    
    
        private String iMarkup;
        
        // Whether portlet markup transcoding is enabled in the configuration.
        private static final boolean TRANSCODING_ENABLED = Config.getParameters().getBoolean("portlet.enable.transcoding", false);
    }
