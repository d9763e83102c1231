package com.ibm.wps.composition.filters;

import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.composition.elements.Control;

import java.io.Serializable;

/**
 * This interface represents functionality used for filtering compositional
 * entities based on some criteria.
 */
public interface CompositionFilter extends Serializable
    {
    
        /**
         * Interface fields are implicitly public static final, so every implementation inherits
         * this constant unless it declares its own. Because filters are Serializable, any fields
         * an implementation adds must be serializable too.
         */
        String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

        /**
         * Returns true if the specified composition has been accepted based
         * on the given filter criteria.
         * @param aCandidate The composition candidate.
         * @return True if the composition is accepted according to the criteria.
         */
        boolean accept(Composition aCandidate);
    
    
        /**
         * Returns true if the specified component has been accepted based
         * on the given filter criteria.
         * @param aCandidate The component candidate.
         * @return True if the component is accepted according to the criteria.
         */
        boolean accept(Component aCandidate);
    
    
        /**
         * Returns true if the specified control has been accepted based
         * on the given filter criteria.
         * @param aCandidate The control candidate.
         * @return True if the control is accepted according to the criteria.
         */
        boolean accept(Control aCandidate);
    
    }
