/*
 * Applies configurable caching headers to public and protected page responses, puts the request's
 * content model into the run data, and triggers cache invalidation. init reads the header
 * settings, calls reload once, marks the service active and starts an UpdateTrigger over this
 * Reloadable. destroy clears the active flag. Each reload sends an invalidation through the event
 * broker's trigger. refresh also reloads the client and markup registries, but only once the
 * service manager is initialized.
 */
package com.ibm.wps.services.navigator;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.events.InvalidationEventListener;
import com.ibm.wps.composition.CompositionMap;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.registry.ClientRegistry;
import com.ibm.wps.services.registry.MarkupRegistry;
import com.ibm.wps.util.Properties;
import com.ibm.wps.util.Reloadable;
import com.ibm.wps.util.UpdateTrigger;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletResponse;

public class NavigatorServiceImpl extends NavigatorService implements Reloadable {

    private static final String KEY_PUBLIC_SESSION = "public.session";
    
    private static final String KEY_PUBLIC_EXPIRES = "public.expires";
    private static final String KEY_PRIVATE_PRAGMA = "private.pragma";
    private static final String KEY_PRIVATE_CCONTROL = "private.cache-control";
    private static final String KEY_PRIVATE_EXPIRES = "private.expires";
    
    private static final String KEY_PUBLIC_PRAGMA = "public.pragma";
    private static final String KEY_PUBLIC_CCONTROL = "public.cache-control";

    private static final String KEY_RECENTLY_USED_MAX = "recently.used.max";
    
    private final static Logger logger = LogManager.getLogManager().getLogger(NavigatorServiceImpl.class);
    
    /**
     * Volatile so that a change made by init or destroy is seen by callers of isActive on other
     * threads.
     */
    private volatile boolean iIsActive = false;

    private boolean iPublicSession;
    /**
     * Seconds added to the request time for the Expires header of public pages; 0 sends the epoch
     * instead.
     */
    private int iPublicExpires;
    private String iPublicPragma;
    private String iPublicCControl;
    
    private String iPrivatePragma;
    private String iPrivateCControl;
    private int iPrivateExpires;
    private int iRecentlyUsedMax; 
    
    
    /**
     * Trigger from the event broker through which reload announces an invalidation.
     */
    private InvalidationEventListener invalidationTrigger = (InvalidationEventListener) EventBroker.getTrigger(InvalidationEventListener.class);
    
    public void init(ServletContext aContext , Properties aProperties) throws Exception {

        boolean tracing = logger.isLogging(110);
        
        if (tracing)
            logger.entry(110, "init", new Object[] { aContext, aProperties });

        iPublicSession = aProperties.getBoolean(KEY_PUBLIC_SESSION, false);        
        
        iPublicPragma = aProperties.getString(KEY_PUBLIC_PRAGMA, "No-cache");
        iPublicCControl = aProperties.getString(KEY_PUBLIC_CCONTROL, "no-cache");
        // Defaults: public pages expire 60 seconds after the request. Protected pages default to 0
        // and so get an Expires date at the epoch, meaning already expired.
        iPublicExpires = aProperties.getInteger(KEY_PUBLIC_EXPIRES, 60);
                
        iPrivatePragma = aProperties.getString(KEY_PRIVATE_PRAGMA, "No-cache");
        iPrivateCControl = aProperties.getString(KEY_PRIVATE_CCONTROL, "no-cache");
        iPrivateExpires = aProperties.getInteger(KEY_PRIVATE_EXPIRES, 0);

        iRecentlyUsedMax = aProperties.getInteger(KEY_RECENTLY_USED_MAX, 4);
        
        // The first reload runs before the service is marked active and before the update trigger
        // starts.
        this.reload();
        
        iIsActive = true;
        
        UpdateTrigger trigger = new UpdateTrigger(this);
        trigger.start();
 
        if (tracing) 
            logger.text(110, "init", "Set Header for privat pages --> Cache-Control: " + iPrivateCControl  + " Pragma: " + iPrivatePragma + " Expires: " + iPrivateExpires );        
       
        if (tracing) 
            logger.text(110, "init", "Set Header for public pages --> Cache-Control: " + iPublicCControl + " Pragma: " + iPublicPragma + " Expires: " + iPublicExpires );        

        if (tracing)
            logger.exit(110, "init");
    }
    protected void destroy()  throws Exception
    {
        iIsActive = false;
        super.destroy();
    }
    
    public void preparePublicPages(RunData aRunData)
    {
        // getSession() creates a session when none exists, so public requests get one only when
        // public.session is true.
        if (iPublicSession) {
            aRunData.getRequest().getSession();  // ensure that there's a session for this request         
        }
        
        HttpServletResponse response = aRunData.getResponse();
       
        response.setHeader("Pragma", iPublicPragma);
        response.setHeader("Cache-Control", iPublicCControl);
       
        // Example: with 60 and a request time of T ms, Expires is T + 60000. The product is
        // computed in int arithmetic, so the setting must stay below 2147484 seconds.
        if (iPublicExpires==0) response.setDateHeader("Expires", 0); 
        else response.setDateHeader("Expires", aRunData.getCurrentTimeMillis() + iPublicExpires * 1000);
        
    }
    public void prepareProtectedPages(RunData aRunData)
    {
        
        HttpServletResponse response = aRunData.getResponse();

        response.setHeader("Pragma", iPrivatePragma);
        response.setHeader("Cache-Control", iPrivateCControl);
               
        // Same rule as for public pages, using the private settings; no session is forced here.
        if (iPrivateExpires==0) response.setDateHeader("Expires", 0); 
        else response.setDateHeader("Expires", aRunData.getCurrentTimeMillis() + iPrivateExpires * 1000);
        
    }
    
    public void loadPublicPages(RunData aRunData) throws Exception

    {
        // Both load methods do the same thing: the request's content model, which must be a
        // CompositionMap or the cast throws ClassCastException, is stored as a run data attribute.
        ModelUtil util = ModelUtil.from( aRunData.getRequest() );
        CompositionMap compositionMap = (CompositionMap)util.getContentModel();
        
        aRunData.setAttribute( "com.ibm.wps.composition.map" , compositionMap );
    }
    
    public void loadProtectedPages(RunData aRunData) throws Exception

    {
        ModelUtil util = ModelUtil.from( aRunData.getRequest() );
        CompositionMap compositionMap = (CompositionMap)util.getContentModel();
        
        aRunData.setAttribute( "com.ibm.wps.composition.map" , compositionMap );
    }
    
    public void refresh() throws Exception {

        // only refresh caches when services are available
        if (ServiceManager.isInitialized()) {
            this.reload();
            ClientRegistry.reload();
            MarkupRegistry.reload();
        }
    }
    
    public void reload()
    {
        boolean tracing = logger.isLogging(110);
        
        if (tracing) logger.entry(110, "reload");
        
        // Null source and target with type UNKNOWN: the event names no particular resource.
        invalidationTrigger.invalidated(null, null, InvalidationType.UNKNOWN);
        
        if (tracing) logger.exit(110, "reload");        

    }
    
    public long getReloadTime()
    {
        // Reuses the public Expires setting as the reload interval, so the default is 60.
        return iPublicExpires;
    }
    
    public boolean isActive()
    {
        // True from the end of init until destroy.
        return iIsActive;
    }
    
}
