/*
 * Builds a portal URL that selects a given page, and sends HTTP redirects, using only static calls
 * and no instance state. constructPageURL looks up the state manager service, reads the current
 * request's state, builds an engine URL from it, sets the page selection on that URL's state and
 * renders it as a string; sendRedirect can then send such a string to the client. Class objects
 * for the looked-up types are loaded by name on first use and kept in static fields. Exceptions
 * from the portal and servlet calls are logged, not thrown.
 */
package com.ibm.wps.propertybroker.common.utils.state;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.state.services.StateManagerService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Helper class for state changes
 */
public class StateHelper 
{
    /** the logger for this class */
    private final static Logger log = LogManager.getLogManager().getLogger(StateHelper.stateHelperClass==null ? (StateHelper.stateHelperClass = loadClass("com.ibm.wps.propertybroker.common.utils.state.StateHelper")) : StateHelper.stateHelperClass);
    /**
     * Filled by loadClass while the log field above is initialized; it starts as null, so the
     * logger initializer takes the loading branch.
     */
    static Class stateHelperClass;

    /** private default constructor */
    private StateHelper()
    {
    }


    /**
     * Does nothing but log when the response or the URL is null. Any Throwable from the redirect
     * is logged and swallowed, so the caller cannot tell whether the redirect happened.
     */
    public static void sendRedirect( HttpServletRequest servletRequest, HttpServletResponse servletResponse, String url)
    {
        if (log.isLogging(111)) {
            log.entry(111, "sendRedirect", new Object[]{servletRequest, servletResponse, url});
        }     

        if( ( servletResponse != null ) && ( url != null ))
        {
            try
            {
                servletResponse.sendRedirect(url);
            }
            catch( Throwable t )
            {
                if (log.isLogging(110)) {
                    log.exit(110, "sendRedirect", "Exception sending redirect: "+t);
                }     
            }
        }
        else
        {
            if (log.isLogging(111)) {
                log.exit(111, "sendRedirect", "Could not redirect as a required argument was null");
            }     
        }
        if (log.isLogging(111)) {
            log.exit(111, "sendRedirect"); 
        }     
    }

    /**
     * Returns the rendered URL string, or null when any step throws an Exception.
     */
    public static String constructPageURL( HttpServletRequest request, ObjectID targetPageOid )
    {
        if (log.isLogging(111)) {
            log.entry(111, "constructPageURL");
        }     
        String url = null;

        try
        {
            StateManagerService stateMgrSvc = (StateManagerService) ServiceManager.getService(stateManagerServiceClass==null ? (stateManagerServiceClass = loadClass("com.ibm.wps.state.services.StateManagerService"))  : stateManagerServiceClass, true);
            StateManager stateMgr = stateMgrSvc.getStateManager();

            StateAccessorFactory stateAccFac = (StateAccessorFactory)stateMgr.getAccessorFactory(stateAccessorFactoryClass==null ? (stateAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.StateAccessorFactory")) : stateAccessorFactoryClass);
            StateAccessor stateAcc = stateAccFac.getState();
            StateHolder state = stateAcc.getStateHolder(request);
            // The accessor is released as soon as the state holder is read; only the holder is
            // used from here on.
            stateAcc.dispose();

            URLAccessorFactory urlFactory = (URLAccessorFactory)stateMgr.getAccessorFactory(urlAccessorFactoryClass==null ? (urlAccessorFactoryClass = loadClass("com.ibm.portal.state.accessors.url.URLAccessorFactory")) : urlAccessorFactoryClass);
            // The new URL is built on the state read above, with the SMART_COPY mode.
            EngineURL eUrl = urlFactory.newURL(request, state, Constants.SMART_COPY);
            try
            {
            // The selection is changed through the URL's own state controller, so it is carried by
            // this URL.
            StateHolderController stCtrl = eUrl.getState();
            SelectionAccessorFactory selFactory = (SelectionAccessorFactory)stateMgr.getAccessorFactory(selectionAccessorFactoryClass==null ? (selectionAccessorFactoryClass =loadClass("com.ibm.portal.state.accessors.selection.SelectionAccessorFactory")) : selectionAccessorFactoryClass);
            SelectionAccessorController selCtrl = selFactory.getSelectionController(stCtrl);

            selCtrl.setSelection(targetPageOid);
            url = eUrl.toString();
            }
            finally
            {
            // Released in the finally block, so the URL is disposed even when setting the
            // selection fails; url then stays null.
            eUrl.dispose();
            }
        }
        catch (Exception e)
        {
            log.text( 100, "constructPageURL", "Unexpected exception encountered.", e );
        }

        if (log.isLogging(111))
            log.exit(111, "constructPageURL", url);

        return url;
    }
    /**
     * A missing class is rethrown as NoClassDefFoundError. That is an Error, so the catch of
     * Exception in constructPageURL does not stop it.
     */
    static Class loadClass(String className){
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    /**
     * Each field stays null until its class is first needed, and then holds the loaded Class for
     * later calls.
     */
    static Class stateManagerServiceClass;
    static Class stateAccessorFactoryClass;
    static Class urlAccessorFactoryClass;
    static Class selectionAccessorFactoryClass;

}
