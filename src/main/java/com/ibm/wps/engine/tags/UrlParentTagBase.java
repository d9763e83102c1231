/*
 * Holds the URL a parent tag produces, so that child tags such as UrlParentTag can read it through
 * getURL, and disposes it when the tag ends or the handler is released. An EngineURL is tracked
 * twice, as iURL for readers and as engineURL for disposal, and releaseURL clears both. Other URL
 * types are stored only in iURL and are never disposed. getStateHolder fetches the request's state
 * holder on first use and caches it until release.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.URL;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.StringUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public abstract class UrlParentTagBase extends TagSupport{
   
    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, " +
    "(C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. US Government Users " +
    "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Sample Vendor.";
    
    private static final Logger logger = LogManager.getLogManager().getLogger( UrlParentTagBase.class );
    
    /**
     * Read by children during the body; null before setURL and after doEndTag.
     */
    private URL iURL;
    
    protected EngineURL engineURL;
    
    protected StateHolder stateHolder;
    
    protected Boolean iAllowRelativeURL = null;
  
    public int doEndTag() throws JspException {
        // Releasing here means the URL lives only from setURL to the end tag, so children must
        // read it inside the body.
        releaseURL();
        
        return super.doEndTag();
    }

    public StateHolder getStateHolder() {
        // If the lookup fails, stateHolder stays null, so the next call tries again.
        if(stateHolder == null){
            try{
                StateAccessorFactory stateFactory =
                StateHelper.getStateManager().getAccessorFactory( StateAccessorFactory.class );
                StateAccessor stateAcc = stateFactory.getState();
                stateHolder = stateAcc.getStateHolder((HttpServletRequest) pageContext.getRequest());
                // The accessor is disposed right after use; only the state holder it returned is
                // kept.
                stateAcc.dispose();
            }
            catch ( Throwable throwable ) 
            { 
                logger.message( 101, "UrlParentTagBase", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, throwable );
            }
        }
        return stateHolder;
    }

    public URL getURL(){
        return iURL;
    }
    
    public void release() {
        releaseURL();

        stateHolder = null;
        
        super.release();
    }

    public void setURL(URL aURL){
        // The runtime check sends an EngineURL passed as a plain URL to the overload below, so it
        // is still tracked for disposal.
        if(aURL instanceof EngineURL)
            setURL((EngineURL)aURL);
        else{
            releaseURL();
            iURL = aURL;
        }
    }
    
    public void setURL(EngineURL aURL) {
        // Setting the same EngineURL again does nothing, so the current one is not disposed while
        // still in use. A different one, or null, first disposes the old one.
        if(engineURL != aURL){
            releaseURL();
            iURL = aURL;
            engineURL = aURL;
        }
    }

    protected void releaseURL() {
        if(engineURL != null){
            engineURL.dispose();
            engineURL = null;
        }
        iURL = null;
    }
    
    public void setAllowRelativeURL(String aAllowRelative) {
        iAllowRelativeURL = StringUtils.booleanOf( aAllowRelative );
    }    
}
