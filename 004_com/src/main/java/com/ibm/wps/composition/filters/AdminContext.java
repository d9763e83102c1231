package com.ibm.wps.composition.filters;

import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.composition.elements.Control;

/**
 * A filter for the administration context. It accepts every model.
 */
public class AdminContext implements CompositionFilter
    {
        
        private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

        /**
         * Creates a new AdminContext object.
         */
        protected AdminContext()
            {
            }
    
        /**
         * Returns an instance of the AdminContext object.
         * @return AdminContext object.
         */
        public static CompositionFilter getInstance()
            {
                // One shared instance, created when the class is initialized. The constructor is
                // protected, so subclasses can still be made.
                return instance;
            }
     
        /**
         * @see CompositionFilter#accept(Composition)
         */
        public boolean accept(Composition aCandidate)
            {
                // Accepts every candidate, including null, without inspecting it.
                return true;
            }
    
        /**
         * @see CompositionFilter#accept(Component)
         */
        public boolean accept(Component aCandidate)
            {
                return true;
            }
    
        /**
         * @see CompositionFilter#accept(Control)
         */
        public boolean accept(Control aCandidate)
            {
                return true;
            }
    
        /**
         * Returns a text-based representation of the filter.
         * @return an empty string.
         */
        public String toString()
            {
                // The empty string marks a filter that applies no criteria.
                return ""; //$NON-NLS-1$
            }
    
        /**
         * Created eagerly during class initialization, which the JVM performs once per class
         * loader.
         */
        private static AdminContext instance = new AdminContext();
    }
