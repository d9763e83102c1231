package com.ibm.faces.context;

import com.sun.faces.context.FacesContextImpl;

import javax.faces.context.ExternalContext;
import javax.faces.lifecycle.Lifecycle;

public class PortletFacesContextImpl extends FacesContextImpl
{
    /**
     * <p>Construct a new instance of this class.</p>
     */
    public PortletFacesContextImpl()
    {
        super();
    }

    /**
     * <p>Construct a new instance of this class.</p>
     */
    public PortletFacesContextImpl(ExternalContext external,
                                   Lifecycle lifecycle)
    {
        super(external, lifecycle);
    }

    //
    // General Methods
    //

    protected void setCurrentInstance()
    {
        // Registers this instance as the current FacesContext for the calling thread.
        setCurrentInstance(this);
    }
}
