/*
 * Resolves EL variable names that start with "portlet" to portlet-specific maps when the current
 * external context is a PortletExternalContextImpl, and passes all other names to the wrapped
 * resolver. Five exact names are recognised, and each one maps to an accessor on that external
 * context.
 */
package com.ibm.faces.application;

import com.ibm.faces.context.PortletExternalContextImpl;

import javax.faces.context.FacesContext;
import javax.faces.el.VariableResolver;

public class PortletVariableResolver extends VariableResolver
{
    //
    // Instance data members
    //

    // The original VariableResolver on which we wrap this one
    private VariableResolver originalResolver = null;

    /**
     * Only a cheap filter: a name such as "portletFoo" passes it but matches none of the five
     * constants below, so it still reaches the wrapped resolver.
     */
    private static final String COMMON_PREFIX        = "portlet";

    private static final String PORTLET_PREFERENCES  = "portletPreferences";
    private static final String PORTLET_CONFIG       = "portletConfig";
    private static final String PORTLET_CONTEXT      = "portletContext";
    private static final String PORTLET_RENDER_PARAM = "portletRenderParam";
    private static final String PORTLET_USER_INFO    = "portletUserInfo";

    //
    // Constructors and initializers    
    //

    public PortletVariableResolver(VariableResolver parent)
    {
        // Must be non-null, since every unmatched name is delegated to it.
        originalResolver = parent;
    }

    //
    // General Methods
    //

    /**
     * Override the base class to resolve the portlet-specific
     * implicit attributes.
     */
    public Object resolveVariable(FacesContext context, String varName)
    {
        // All four conditions must hold, so a null context, a non-portlet external context or a
        // null name goes straight to the wrapped resolver.
        if (context != null &&
            context.getExternalContext() instanceof PortletExternalContextImpl &&
            varName != null && varName.startsWith(COMMON_PREFIX))
        {
            PortletExternalContextImpl ec = 
                (PortletExternalContextImpl)context.getExternalContext();

            if (varName.equals(PORTLET_PREFERENCES))
            {
                return ec.getPortletPreferencesMap();
            }
            else if (varName.equals(PORTLET_CONFIG))
            {
                return ec.getConfigParameterMap();
            }
            else if (varName.equals(PORTLET_CONTEXT))
            {
                // The init-parameter map looks up PortletContext init parameters first and falls
                // back to PortletConfig ones.
                return ec.getInitParameterMap();
            }
            else if (varName.equals(PORTLET_RENDER_PARAM))
            {
                return ec.getRenderParameterMap();
            }            
            else if (varName.equals(PORTLET_USER_INFO))
            {
                // If the request has no user-info attribute this returns null as is, without
                // asking the wrapped resolver.
                return ec.getRequestMap().get("javax.portlet.userinfo");
            }            
        }

        return originalResolver.resolveVariable(context, varName);
    }
}
