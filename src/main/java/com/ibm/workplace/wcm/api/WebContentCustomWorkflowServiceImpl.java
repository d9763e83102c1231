package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.custom.CustomWorkflowActionFactory;
import com.ibm.workplace.wcm.api.custom.CustomWorkflowActionResult;
import com.ibm.workplace.wcm.api.custom.Directive;
import com.ibm.workplace.wcm.api.custom.DirectiveParams;
import com.ibm.workplace.wcm.services.ServiceManager;
import com.ibm.wps.jndi.portal.RootPortalJNDIContext;
import com.ibm.wps.util.Properties;

import javax.naming.CompositeName;

/*
 * This class provides the implementation of WebContentCustomWorkflowService
 */
public class WebContentCustomWorkflowServiceImpl extends WebContentCustomWorkflowService
{
    /**
     * Read once when the class loads and shared by init and destroy, so a later change to the
     * setting cannot make destroy unbind a name that init never bound.
     */
    private static boolean s_enableCustomActionSupport = ServiceManager.getWorkflowService().isCustomActionSupportEnabled();
    
    /**
     * init method for the service.  Puts this object in the root portal JNDI context.
     * @see com.ibm.wps.services.Service#init(com.ibm.wps.util.Properties)
     */
    public void init(Properties properties) throws Exception
    {
        /*
         * If custom actions are not enabled,
         * then no need to bind us in JNDI
         */
        if ( s_enableCustomActionSupport )
        {
            // When support is disabled nothing is bound, so JNDI lookups under this name find
            // nothing.
            RootPortalJNDIContext.bindObject(new CompositeName("portal:service/wcm/WebContentCustomWorkflowService"), this);
        }
    }
    
    /* Shuts down this object by unbinding it from the root portal JNDI context
     * @see com.ibm.wps.services.Service#destroy()
     */ 
    public void destroy() throws Exception
    {
        if ( s_enableCustomActionSupport )
        {
            RootPortalJNDIContext.unbindObject("portal:service/wcm/WebContentCustomWorkflowService");
        }
    }
    
    /**
     * Returns true if named factory has been registered.
     * @param p_factoryName Factory Name.
     * @return boolean.
     */
    public boolean factoryExists( String p_factoryName )
    {
        // The factory methods use the shared registry singleton and do not check the enabled flag,
        // so factories can be registered and looked up even when the service is not bound.
        return CustomWorkflowRegistry.getInstance().factoryExists( p_factoryName );
    }

    /**
     * Register a custom workflow action factory with the API
     * @param p_factory The CustomWorkflowActionFactory to register
     */
    public void registerFactory( CustomWorkflowActionFactory p_factory )
    {
        CustomWorkflowRegistry.getInstance().registerFactory( p_factory );
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.api.WebContentCustomWorkflowService#getFactory(java.lang.String)
     */
    public CustomWorkflowActionFactory getFactory( String p_factoryName )
    {
        return CustomWorkflowRegistry.getInstance().getFactory( p_factoryName );
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.api.WebContentCustomWorkflowService#getAllFactories()
     */
    public CustomWorkflowActionFactory[] getAllFactories()
    {
        return CustomWorkflowRegistry.getInstance().getFactories();
    }

    /**
     * Retrieve an instance of the CustomWorkflowActionResult.
     * @param p_directive Directive to use in the result.
     * @param p_message Message to use in the result.
     */
    public CustomWorkflowActionResult createResult( Directive p_directive, String p_message )
    {
        // A new result object is created on every call.
        return new WCM_CustomWorkflowActionResult( p_directive, p_message );
    }

    /**
     * The engine's results carry no directive parameters (nothing reads them): as createResult(Directive, String).
     */
    public CustomWorkflowActionResult createResult( Directive p_directive, String p_message, DirectiveParams p_params )
    {
        return createResult( p_directive, p_message );
    }

}
