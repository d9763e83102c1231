package com.ibm.wps.composition.filters;

import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.composition.elements.Control;

import java.io.Serializable;

/**
 * Composition interface for filters that will accept or reject component and
 * compositions based on context. Context might be the markup, admin status,
 * users access control privileges or device profiles.
 */
public interface CompositionFilter extends Serializable
{
    /**
     * Filters are Serializable through this interface, so any state an implementation holds must
     * be serializable too. True means either accepted or not considered, so a filter can only veto
     * elements.
     */
    static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor. All Rights reserved.";
      
    /**
     * General accept method that can be used for several types of filters.
     * @param composition
     * @return true either if composition was accepted by context for presentation
     * or if the composition is not to be considered by the context.
     */
    public boolean accept(Composition composition);
    
    /**
     * General accept method that can be used for several types of filters.
     * @param component
     * @return true either if component was accepted by context for presentation
     * or if the component is not to be considered by the context.
     */
    public boolean accept(Component component);

    /**
     * General accept method that can be used for several types of filters.
     * @param control
     * @return true either if control was accepted by context for presentation
     * or if the control is not to be considered by the context.
     */
    public boolean accept(Control control);    

}
