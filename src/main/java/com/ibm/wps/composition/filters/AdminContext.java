package com.ibm.wps.composition.filters;

import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.composition.elements.Control;

/**
 * Context that accepts all compositions, components and controls.
 */
public class AdminContext implements CompositionFilter
{
    private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor. All Rights reserved.";
    
    /**
     * Default constructor.
     */
    protected AdminContext()
    {
    }

    /**
     * Get AdminContext as singleton instance.
     */
    public static CompositionFilter getInstance()
    {
        return instance;
    }
    
    /**
     * Accept all compositions.
     * @param composition
     * @return always true
     */
    public boolean accept(Composition composition)
    {
        // The argument is never inspected, so a null composition is accepted as well.
        return true;
    }
    
    /**
     * Accept all components.
     * @param aComponent
     * @return always true
     */
    public boolean accept(final Component aComponent)
    {
        return true;
    }

    /**
     * Accept all the controls. 
     * @param control
     * @return always true
     */
    public boolean accept(Control control)
    {
        return true;
    }

    /**
     * Represent this filter as a string.
     */
    public String toString()
    {
        // Returns an empty string rather than a name or description.
        return "";
    }
    
    /**
     * Created once when the class is initialized, so getInstance always returns this same instance
     * and never null.
     */
    private static AdminContext instance = new AdminContext();
}
