/*
 * Renders a portal screen by wrapping the work in PMI page-entry and page-exit events. When the
 * request names a screen template, it resolves that name through the finder and includes the
 * result through the dispatcher. The page title sent with both events is looked up from the
 * request's final composition ID in its composition map. Subclasses can hook in before and after
 * rendering. The post hook and the exit event sit in a finally block, so they are reached even
 * when the pre hook or the include throws.
 */
package com.ibm.wps.engine.templates.screens;

import com.cyanea.wsportal.PortalPmi;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.CompositionMap;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.templates.ScreenTemplate;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.dispatcher.Dispatcher;
import com.ibm.wps.services.finder.Finder;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.ObjectID;

/**
 * The default Screen template. It reports page entry and exit to the PMI and
 * passes the request on to the screen template found for the request.
 *  
 */
public class Default extends ScreenTemplate {

    private static final String	COPYRIGHT = 
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /* initialize the logger */
    private static final Logger logger = 
        LogManager.getLogManager().getLogger(Default.class);

    /* rendering methods */
    protected final void render(RunData aRunData)
        throws Exception { 

        // Obtained before the try so that the finally block can report the exit to the same PMI
        // instance.
        PortalPmi pmi = PortalPmi.getInstance();
        try{
            /* PMI entry event */
            pmi.enterPage(aRunData.getRequest(), getPageTitle(aRunData));
            
            // Runs after the entry event, so a failure here still leads to the post hook and exit
            // event through finally.
            doPreRender(aRunData);

            /*
             * The Screen Template must set this property for the output to be sent back to the client. 
             * <BR>Default is no rendering.
             */
            if (aRunData.getScreenTemplate() != null) {

                // Resolves the logical template name against the request's context, client and
                // locale into the target that the dispatcher includes.
                String temp = Finder.findScreenTemplate (aRunData.getContext(), aRunData.getClient(), aRunData.getLocale(), 
                                                         aRunData.getScreenTemplate());

                // The level check avoids building the message string when level 110 is not being
                // logged.
                if (logger.isLogging(110))
                    logger.text(110, "render", "Passing request on to " + temp);                    
                
                Dispatcher.include( aRunData, temp );               

            }

        } 
        finally {
            // The title is looked up again here, so it can differ from the entry title if the
            // composition attributes changed during rendering, and either lookup may be null.
            doPostRender(aRunData);
            
             /* PMI exit event */
             pmi.exitPage(getPageTitle(aRunData));

        }

    }

    /**
     * No-op hooks that subclasses override to work before and after the include.
     */
    protected void doPreRender(RunData rundata) throws Exception { }

	protected void doPostRender(RunData rundata) throws Exception { }
	
	
	   /**
	    * Returns null if either attribute is missing, the types do not match, the map has no entry
	    * for the ID, or the entry is not a Composition.
	    */
	   private String getPageTitle(RunData aRunData) {
        /* try forward composite ID */
        try {
            
            Object compositionId =
                aRunData.getAttribute( "com.ibm.wps.composition.final" );
                                     
            if (compositionId == null)
                return null;
            
            Object compositionMap = 
                aRunData.getAttribute( "com.ibm.wps.composition.map" );
                         
            if (compositionMap == null)
                return null;            
                              
            PortalPmi pmi = PortalPmi.getInstance();
                  
            if (pmi.isDebug())
               pmi.debug("com.ibm.wps.composition.final= " + compositionId);                                                          

            /* first, assume that a direct (simple) element is specified */
            if (     (compositionMap instanceof CompositionMap ) && 
                     (compositionId  instanceof ObjectID)) {               
                               
                Object pageInstance = 
                    ((CompositionMap) compositionMap).get((ObjectID) compositionId); 
                   
                if (pageInstance != null) {

                    if (pmi.isDebug())                                        
                       pmi.debug("pageInstance class = " + pageInstance.getClass().getName() + 
                                 ", value = " + pageInstance);  

                    if (pageInstance instanceof Composition) {                         
                        // The title is localized with the localizer's default rather than the
                        // request locale.
                        return ((Composition) pageInstance).getTitle(Localizer.getDefault());
                    }
                }
            }
        } 
        catch (Exception e) {
            // The exception is printed and swallowed, so a failed title lookup yields null instead
            // of stopping rendering.
            e.printStackTrace();
        }
        return null;
    }


       
}
