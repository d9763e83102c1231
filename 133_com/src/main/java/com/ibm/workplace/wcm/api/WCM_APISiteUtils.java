/*
 * Converts between site URL paths and WCM items inside a JCR session bound to the caller's
 * workspace. One method resolves a path to an object summary through SiteUtils with the default
 * workspace retriever. The other builds a site URL for a document id, using the draft workspace
 * for drafts and the default workspace otherwise. Each method logs in first and logs out in a
 * finally block, so the session is released even when SiteUtils throws.
 */
package com.ibm.workplace.wcm.api;

import com.aptrix.identity.IdentityReference;
import com.aptrix.pluto.renderer.DefaultWorkspaceRetriever;
import com.aptrix.pluto.site.SiteUtils;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.services.ServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.repository.WorkspaceManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

class WCM_APISiteUtils
{
    private static final Logger s_log = WCMLogger.getLogger( WCM_APISiteUtils.class );

    /**
     * Returns the SiteUtils result as is. If SiteUtils throws, the exception propagates after
     * logout.
     */
    static ObjectSummary getObjectSummaryByPath( String p_path, WCM_Workspace p_workspace )
    {
        ObjectSummary objSum = null;        
        
        try {
            WCM_Utils.doJCRLogin( p_workspace );
            objSum = SiteUtils.getObjectSummaryForSiteURL( DefaultWorkspaceRetriever.get(), p_path );
        }
        finally {
            WCM_Utils.doJCRLogout( p_workspace );
        }
        
        return objSum;
    }
    
    static String getPathById( DocumentId p_id, boolean p_maintainCase, WCM_Workspace p_workspace )
    {
        // Guarded by FINEST so the trace message strings are only built when tracing is enabled.
        if ( s_log.isLoggable( Level.FINEST ) ) {
            s_log.entering( "WCM_APISiteUtils", "getPathById()" );
            s_log.log( Level.FINEST, "Returning Path for ID [" + p_id + "] using MaintainCase [" + p_maintainCase + "]" );
        }
        
        String path = null;
        
        try {
        
            WCM_Utils.doJCRLogin( p_workspace );
        
            IdentityReference idr = ((WCM_DocumentId)p_id).getIdentityReference();
            javax.jcr.Workspace workspace;
            
            // If we're dealing with a draft content item, use the drafts workspace
            if ( p_id.isDraft() ) {
                if ( s_log.isLoggable( Level.FINEST ) ) { s_log.log( Level.FINEST, "Using draft workspace" ); } 
                ContentService svc = ServiceManager.getContentService();
                // The draft workspace name is looked up per identity reference through the content
                // service.
                workspace = WorkspaceManager.getWorkspace( svc.getDraftWorkspaceName( idr ) );
            }
            else {  // otherwise use the default user's workspace
                if ( s_log.isLoggable( Level.FINEST ) ) { s_log.log( Level.FINEST, "Using default users workspace" ); }
                workspace = WorkspaceManager.getWorkspace();
            }
        
            // The retriever is built over the workspace chosen above, so a draft id resolves
            // against its draft workspace. p_maintainCase is passed straight through to SiteUtils.
            path = SiteUtils.getSiteURL( 
                            DefaultWorkspaceRetriever.get( workspace, null ),
                            idr,
                            p_maintainCase, 
                            true );
        }
        finally {
                WCM_Utils.doJCRLogout( p_workspace );
        }
        
        // The exit trace runs only on a normal return. An exception in the try block skips it.
        if ( s_log.isLoggable( Level.FINEST ) ) {
            s_log.log( Level.FINEST, "Returning Path= " + path );
            s_log.exiting( "WCM_APISiteUtils", "getPathById()" );
        }
        
        return path;
    }
}
