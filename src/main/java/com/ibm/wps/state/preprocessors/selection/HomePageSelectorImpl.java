package com.ibm.wps.state.preprocessors.selection;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.puma.User;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.PreProcessor;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.state.nls.exceptions.NlsPreProcessorException;
import com.ibm.wps.state.services.StateManagerService;

import javax.naming.CompositeName;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>Checks whether a selection is already present in the state and, if not, 
 * adds the navigation node defined in the user's preferences as user home. 
 * </p>
 */
public class HomePageSelectorImpl implements PreProcessor
{
    /** REV_INFO. */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " + //$NON-NLS-1$
                                            "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " + //$NON-NLS-1$
                                            "US Government Users Restricted Rights - " + //$NON-NLS-1$
                                            "Use, duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
                                            "Contract with Example Vendor."; //$NON-NLS-1$
    
    /** Logger. */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(HomePageSelectorImpl.class);
    
    /** The configuration parameter naming the user attribute that holds the preferred home page. */
    private static final String PREFERRED_HOME_ATTR = "user.preferred.home"; //$NON-NLS-1$
    
    /** The object ID service. */
    private static Identification cIdentification = null;

    /** 
     * Checks whether a selection is already present and, if not, adds the
     * navigation node defined in the user's preferences
     */
    @Override
    public void process(HttpServletRequest req, HttpServletResponse res, StateHolderController controller) throws PreProcessorException
    {
        // The trace flag is read once, so all trace output of one call follows the same decision.
        // That includes the exit trace in the outer finally block, which is written even when an
        // exception leaves the method.
        boolean traceOn = cLogger.isLogging(112);
        if (traceOn)
        {
            cLogger.entry(112,"process()",new Object[] {req, controller}); //$NON-NLS-1$
        }
        try
        {
            StateManagerService stateManager = 
               (StateManagerService)ServiceManager.getService(StateManagerService.class,true);
           
            // Get SelectionAccessorFactory
            SelectionAccessorFactory selectionFactory = stateManager.getStateManager().getAccessorFactory(SelectionAccessorFactory.class);

            // This accessor can write the selection; it is disposed in the finally block on every
            // path.
            SelectionAccessorController selAccessor = selectionFactory.getSelectionAccessorController(controller);
            
            // An existing selection is never replaced and is only passed to selectionPresent.
            // Otherwise the home page is set only when several conditions hold: there is an
            // authenticated user, a configured key and a stored value for it, and that value is
            // neither an empty string nor undecodable. Every other case leaves the selection empty
            // without error.
            try
            {
                // Check for missing selection
                if (selAccessor.getSelection() != null)
                {
                    selectionPresent(req, selAccessor);
                }
                else
                {
                    // get the authenticated user from the request
                    User user = (User)req.getAttribute("com.ibm.portal.puma.request-user"); //$NON-NLS-1$
                    
                    // test if we got a user (if this is a anonymous portal, there won't be one)
                    if (user != null)
                    {
                        // get the key from the configuration
                        String prefHomeKey = getKey(req);
        
                        // did we get a key?
                        if (prefHomeKey != null)
                        {
                            // get the value for the configured key stored for the current user
                            Object prefHomeOidObject = user.get(prefHomeKey);

                            // is a home OID stored?
                            if (prefHomeOidObject != null)
                            {
                                // get the string representation of the home OID
                                String prefHomeOid = prefHomeOidObject.toString();

                                // is an OID stored at all? Missing entry is stored as empty string.
                                if (!"".equals(prefHomeOid)) //$NON-NLS-1$
                                {
                                    // A stored value that cannot be decoded is only traced, so a
                                    // bad preference never fails the request. A NamingException
                                    // from the Identification lookup is not caught here and does
                                    // fail it.
                                    try
                                    {
                                        ObjectID prefHomePage = 
                                            getIdentification().deserialize(prefHomeOid);
                                        
                                        // A null result from deserialize is tolerated the same way
                                        // as an undecodable value: nothing is set.
                                        if (prefHomePage != null)
                                        {
                                            if (traceOn)
                                                cLogger.text(112, "process()", "setting selection ID to " + prefHomePage); //$NON-NLS-1$ //$NON-NLS-2$
                                            
                                            // save the home page ID as selection
                                            selAccessor.setSelection(prefHomePage);                                            
                                        }
                                        else if (traceOn)
                                            cLogger.text(112, "process()", "no home page ID could be retrieved for " + prefHomeOidObject); //$NON-NLS-1$ //$NON-NLS-2$
                                    }
                                    catch (SerializationException e)
                                    {
                                        if (traceOn)
                                            cLogger.text(112, "process()", "home page ID " + prefHomeOid + " cannot be decoded for user " + user.getUserID()); //$NON-NLS-1$ //$NON-NLS-2$
                                    }
                                }
                                else if (traceOn)
                                    cLogger.text(112, "process()", "no home page ID is set for " + user.getUserID()); //$NON-NLS-1$ //$NON-NLS-2$
                            }
                            else if (traceOn)
                                cLogger.text(112, "process()", "no home is configured for " + user.getUserID() + " under " + prefHomeKey); //$NON-NLS-1$ //$NON-NLS-2$
                        }
                        else if (traceOn)
                            cLogger.text(112, "process()", "no " + PREFERRED_HOME_ATTR + " is configured."); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                }
            }
            catch (WpsException e)
            {
                // Other portal and JNDI errors are wrapped. The accessor is still disposed by the
                // finally block.
                throw new NlsPreProcessorException(this, e);
            }
            catch (NamingException e)
            {
                throw new NlsPreProcessorException(this, e);
            }
            finally
            {
                selAccessor.dispose();
            }
        }
        catch (StateManagerException e)
        {
            throw new NlsPreProcessorException(this,e);
        }
        catch (StateException e)
        {
            throw new NlsPreProcessorException(this, e);
        }
        finally
        {
            if (traceOn)
            {
                cLogger.exit(112,"process()"); //$NON-NLS-1$
            }
        }
    }

    /**
     * Get the Identification service.
     * @return the Identification service.
     * @throws NamingException if JNDI lookup fails.
     */
    protected Identification getIdentification() throws NamingException
    {
        // The Identification service is cached in a static field, so the JNDI lookup is shared by
        // all instances rather than repeated per request. After a failed lookup the field stays
        // null and the next call tries again.
        if (cIdentification == null)
        {
            InitialContext ctx = new InitialContext();
            cIdentification = (Identification) ctx.lookup(new CompositeName("portal:service/Identification"));
            assert cIdentification != null;
        }
        return cIdentification;
    }
    
    /**
     * Invoked whenever a selection is already present in the request.
     * Allows for redirects or other handling.
     * @param req the {@link HttpServletRequest} to operate on.
     * @param sa the {@link SelectionAccessorController} associated with the 
     *        {@link HttpServletRequest}.
     */
    protected void selectionPresent(HttpServletRequest req, SelectionAccessorController sa) {

        // Traced at level 110 under the name process(), since this hook is called from there.
        if (cLogger.isLogging(110))
        {
            cLogger.text(110, "process()", "selection already present, not modifying it."); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * Determines the target key in the user attributes. The
     * default implementation uses the configuration parameter
     * PREFERRED_HOME_ATTR.
     * 
     * @param req the {@link HttpServletRequest} to operate on.
     * @return the target key or <code>null</code> if none is defined.
     */
    protected String getKey(HttpServletRequest req) {
        // Subclasses can override this to choose the key per request. Returning null skips setting
        // the home page.
        return Config.getParameters().getString(PREFERRED_HOME_ATTR);
    }
}
