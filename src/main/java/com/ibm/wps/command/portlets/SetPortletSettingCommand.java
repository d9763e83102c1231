package com.ibm.wps.command.portlets;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.PortletAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.ServletDescriptorHome;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptorHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.services.registry.ServletRegistry;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.portlet.PortletPreferences;
import javax.portlet.PreferencesValidator;
import javax.portlet.ReadOnlyException;
import javax.portlet.ValidatorException;

/**
 * This command stores initialization parameters or preferences for a portlet.
 */
public class SetPortletSettingCommand extends AbstractPortletsCommand {
    /**
     * Entry and exit tracing uses level 111, and the not-found note for the servlet descriptor
     * uses 112.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(SetPortletSettingCommand.class);
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    ////////////////////////////////////////////////////////////////////////////
    // Instance fields  ////////////////////////////////////////////////////////

    // Command variables
    private ObjectID portletID = null;
    private String parameterName = null;
    private String parameterValue = null;
    private boolean setIBMExtensions = false;
    private Boolean remoteCacheScope = null;
    private int remoteCacheExpiration = 0;
    private User user = null;
    private PortletSettingsBean bean = null;

    // Extracted data objects from command variables
    private PortletStub descr;

    // Command variables
    private String command = "SetPortletSetting";

    // To send events.
    private PortletAdministrationEventListener portletAdminEventTrigger =
        (PortletAdministrationEventListener) EventBroker.getTrigger(PortletAdministrationEventListener.class);


    ////////////////////////////////////////////////////////////////////////////
    // Command     ///////////////////////////////////////////////////////////

    /**
    * Executes a command, which stores an initialization parameter or preferences in a
    * portlet and sends a <code>refresh</code> message to the portlet
    * registry.
    *
    * Upon successful completion, <code>commandStatus</code> is set to 1.
    * @throws CommandException if the execution of this command fails
    */
    public void execute() throws CommandException {

        // A null user is traced as an empty id. The exit trace below is skipped whenever a
        // CommandException leaves the method.
        if (logger.isLogging( 111 ))
        {
            logger.entry( 111, "execute", new Object[] { (user == null) ? "" : user.getId(), descr, portletID, parameterName , parameterValue});
        }

        // Checks the portlet, the user and the parameter name, or the bean
        if( ! isReadyToCallExecute() )
            throwMissingParameterException( PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1, new Object[] { command } );

        // Stays null for herited portlets, so only the standard branch can store and refresh a
        // servlet.
        ServletDescriptor sd = null;

        try {
            // AC check
            PermissionCollection perCol = getAC().getPortletDefinitionPermissionFactory().getSetPortletDefinitionSettingPermissions( portletID );
            if ( ! hasPermission( user, perCol ) ) {
                throwMissingAccessRightsException( PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2, new Object[] { (user == null) ? "" : user.getId(), command } );
            }

            // Get the PortletDescriptor from the stub or homes
            // Both, standard and herited portlet descriptor
            PortletDescriptor pd = null;
            // Without a stub, the descriptor is loaded by id. With a stub, only concrete stubs are
            // accepted.
            if (descr == null) {
                PortletDescriptorHome pdHome = (PortletDescriptorHome) ResourceHomeFactory.getResourceHome( PortletDescriptorHome.class, null );
                pd = (PortletDescriptor) pdHome.find( portletID );
                if ( pd == null ) {
                    throwDescriptorNotFoundException( PortletAndPortletApplicationCommandMessages.PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1, new Object[] { command } );
                }
            }
            else {
                if (descr.isConcrete()) {
                    pd = descr.getPortletDescriptor();
                }
                else {
                    // portlet application and web module is not supported
                    throwInvalidActionForObjectTypeException( PortletAndPortletApplicationCommandMessages.PPAC_INVALID_ACTION_ERROR_1, new Object[] { command } );
                }
            }

            // Standard portlets keep their settings as preferences. Herited portlets keep them as
            // init parameters.
            if (isStandardPortlet(pd)) {
                // STANDARD PORTLET DEFINITION

                if ( bean != null ) {
                    // remove existing preferences
                    pd.removePreferences();

                    // insert/update preferences
                    Collection values = null;
                    // With a bean, the bean replaces the whole preference set. Earlier preferences
                    // are removed, so keys missing from the bean are dropped.
                    boolean readOnly = false;
                    String paramName = null;
                    for ( Iterator keyIterator = bean.keys() ; keyIterator.hasNext(); ) {
                        paramName = (String) keyIterator.next();
                        values = bean.getValues(paramName);
                        pd.setPreference(paramName, values);

                        // The read-only flag is set after the values, once per key.
                        readOnly = bean.isReadOnly(paramName);
                        pd.setPreferenceReadOnly(paramName, readOnly);
                    }
                    // Get the ServletDescriptor
                    sd = descr.getServletDescriptor();
                    // If the stub carries no servlet descriptor, it is looked up through the home
                    // by the id recorded on the portlet descriptor.
                    if (sd == null) {
                        ServletDescriptorHome sdHome = (ServletDescriptorHome) ResourceHomeFactory.getResourceHome( ServletDescriptorHome.class, null );
                        sd = sdHome.find( pd.getServletDescriptorObjectID() );
                    }

                    // Cache scope and expiry come from the bean here. The setRemoteCache* setters
                    // are ignored on this path.
                    if (sd != null) {
                        // set remote cache scope and expiration
                        sd.setRemoteCacheScopePrivate( Boolean.valueOf( bean.getRemoteCacheScope() )  );
                        sd.setExpires( bean.getRemoteCacheExpiration() );
                    }
                    else {
                        // Without a servlet descriptor the cache settings are skipped. Validation
                        // is also skipped, since validatePreferences needs one.
                        if (logger.isLogging( 112 )) {
                            logger.text(112, "execute", "ServletDescriptor could not be found: portlet [" + pd.getPortletName() + "]" );
                        }
                    }

                    // validate the PreferencesValidator if available
                    validatePreferences(pd, sd);
                    
                }
                else {
                    // Get the ServletDescriptor
                    sd = descr.getServletDescriptor();
                    // The cache setters and the single-parameter path share this lookup.
                    if (sd == null) {
                        ServletDescriptorHome sdHome = (ServletDescriptorHome) ResourceHomeFactory.getResourceHome( ServletDescriptorHome.class, null );
                        sd = sdHome.find( pd.getServletDescriptorObjectID() );
                    }

                    // if remote cache settings were given set new values
                    if (setIBMExtensions) {
                        // set remote cache scope
                        sd.setRemoteCacheScopePrivate(remoteCacheScope);
                        // Either cache setter writes both fields. The one not set keeps its
                        // default: null scope or expiry 0.
                        sd.setExpires(remoteCacheExpiration);
                    }

                    // Overwrites only this key, as a one-element collection. A null value is
                    // stored as a collection holding null.
                    if (parameterName != null ) {
                        pd.setPreference(parameterName, Collections.singleton(parameterValue));

                        // validate the PreferencesValidator if available
                        validatePreferences(pd, sd);
                    }
                }
            }
            else {
                // HERITED PORTLET DEFINITION
                if ( bean != null ) {
                    // remove existing init params
                    pd.removeInitParameters();

                    // insert/update init params
                    Collection values = null;
                    // Null values are skipped. Every other value is passed in turn under the same
                    // name.
                    Object currentValue = null;
                    for ( Iterator keyIterator = bean.keys() ; keyIterator.hasNext(); ) {
                        String paramName = (String) keyIterator.next();
                        values = bean.getValues(paramName);
                        for ( Iterator valueIter = values.iterator() ; valueIter.hasNext(); ) {
                            currentValue = valueIter.next();
                            if (currentValue!=null)
                                pd.setInitParameter( paramName, currentValue );
                        }
                    }
                } else {
                    // isReadyToCallExecute guarantees a non-empty name here when no bean is set.
                    pd.setInitParameter( parameterName, parameterValue );
                }
            }

            // Validation runs before this point. A ValidatorException therefore aborts before
            // anything is stored.
            pd.store();
            // Descriptors are stored before the registries are refreshed, so the refresh reads the
            // persisted state.
            if (sd != null) {
                sd.store();
                
                // refresh servlet in the servlet registry
                ServletRegistry.getInstance().refreshServlet( sd.getObjectID() );
            }
            // Refresh the portlet definition in the portlet registry
            PortletRegistry.getInstance().refreshPortlet( pd.getObjectID() );

            // send event 
            portletAdminEventTrigger.modified(user,portletID);

            // Reached only when every step above succeeded.
            commandStatus = 1;
        }
        catch (DataBackendException e) {
            // Backend and concurrency failures are wrapped as command failures. A
            // ValidationException passes through unwrapped.
            throwCommandFailedException( PortletAndPortletApplicationCommandMessages.PPAC_DATA_BACKEND_ERROR_2, new Object[] { (user == null) ? "" : user.getId(), command }, e ); }
        catch (ConcurrentModificationException e) {
            throwCommandFailedException( PortletAndPortletApplicationCommandMessages.PPAC_CONCURRENT_MOD_ERROR_2, new Object[] { (user == null) ? "" : user.getId(), command }, e ); }

        if (logger.isLogging( 111 ))
        {
            logger.exit( 111, "execute" );
        }

   } // execute


    ////////////////////////////////////////////////////////////////////////////
    // Methods for management of the Command  //////////////////////////////////


    /**
     * Indicates whether the command is ready to be executed.
     * Note that it is NOT checked whether the portletID is an existing
     * portlet. This is only done in <code>execute()</code>.
     *
     * @return true, if command has correct values; false otherwise
     */
    public boolean isReadyToCallExecute() {

        // A portlet and a user are needed, with either a non-empty parameter name or a bean.
        boolean isReady = false;

        // portletID is set in setPortletStub()
        if ( ((portletID != null) || (descr != null)) && (user != null)
             && (((parameterName != null) && (! parameterName.equals(""))) || (bean != null)) ) {
            isReady = true;
        }

        return isReady;
    }


    /**
     * Resets the command via the superclass.
     */
    public void reset() {
        super.reset();
    }


    public void setParameterName(String newParameterName) {
        parameterName= newParameterName;
    }


    public void setParameterValue(String newParameterValue) {
        parameterValue= newParameterValue;
    }


    public void setPortletStub(PortletStub newPortletStub) {
        descr = newPortletStub;
        // The portlet id is taken from the stub. A null stub causes a NullPointerException here.
        portletID= descr.getObjectID();
    }


    public void setUser(User newUser) {
        user= newUser;
    }

    /**
     * Sets remote cache expiration value
     * @param expiration
     */
    public void setRemoteCacheExpiration( int expiration) {
        // Sets the flag so the non-bean path writes both cache fields.
        remoteCacheExpiration = expiration;
        setIBMExtensions = true;
    }

    /**
     * Sets Remote Cache Scope
     * @param scope
     */
    public void setRemoteCacheScope(String scope) {
        Boolean newValue = null;
        if (scope!=null) {
            // NON_SHARED maps to TRUE (private) and SHARED maps to FALSE, ignoring case. Any other
            // text goes through Boolean.valueOf, so only "true" gives TRUE; for example, "private"
            // gives FALSE. A null scope stores null but still sets the flag.
            if ( scope.equalsIgnoreCase("NON_SHARED") )
                newValue = Boolean.TRUE;
            else if ( scope.equalsIgnoreCase("SHARED") )
                newValue = Boolean.FALSE;
            else 
                newValue = Boolean.valueOf(scope);
        }
        remoteCacheScope = newValue;
        setIBMExtensions = true;
   }

    /**
     * Sets Preferences Bean
     * @param newBean
     */
    public void setBean( PortletSettingsBean newBean ) {
        bean = newBean;
    }

    
    /**
     * Validate Preferences
     * @param pd    Portlet Descriptor
     * @param sd    Servlet Descriptor
     */
    private void validatePreferences( PortletDescriptor pd, ServletDescriptor sd) throws CommandException {

        // Does nothing unless the portlet is standard and its servlet descriptor names a non-empty
        // validator class.
        final PortletDescriptor _pd = pd;
        final ServletDescriptor _sd = sd;
        
        // Validate the validator 
        if ( isStandardPortlet(_pd) && _sd != null && _sd.getPreferencesValidator() != null 
             && _sd.getPreferencesValidator().length() > 0 ) {
            
            try {
                       
                // The validator is loaded with the portlet's own class loader from the registry,
                // because its class comes from the portlet application. The definition hands out
                // no loader while its web application is unavailable; a null loader is reported
                // as a validator access failure.
                ClassLoader cl = PortletRegistry.getInstance().getPortletDefinition( _pd.getObjectID()).getPortletClassLoader();
    
                if (cl == null)
                    throw new ValidationException( PortletAndPortletApplicationCommandMessages.PPAC_ACCESS_PREFERENCES_VALIDATOR_FAILED_ERROR_0 );
                    
                // The class is initialized and a new instance is created through its no-argument
                // constructor on every call.
                PreferencesValidator validator = (PreferencesValidator) Class.forName(_sd.getPreferencesValidator(), true, cl).newInstance();
                
                // create a fresh PortletPreferences instance based on the new preferences values
                // to validate them
                PortletPreferences prefs = createPortletPreferences(_pd);
                
                // The validator sees the in-memory descriptor, including the changes just made
                // that are not yet stored.
                validator.validate(prefs);                    
            } 
            catch (ClassNotFoundException e) {  
                throw new ValidationException( PortletAndPortletApplicationCommandMessages.PPAC_ACCESS_PREFERENCES_VALIDATOR_FAILED_ERROR_0, new Object[] {}, e );
            } catch (InstantiationException e) {
                throw new ValidationException( PortletAndPortletApplicationCommandMessages.PPAC_ACCESS_PREFERENCES_VALIDATOR_FAILED_ERROR_0, new Object[] {}, e );
            } catch (IllegalAccessException e) {
                throw new ValidationException( PortletAndPortletApplicationCommandMessages.PPAC_ACCESS_PREFERENCES_VALIDATOR_FAILED_ERROR_0, new Object[] {}, e );
            } catch (ValidatorException e) {
                // Failed keys are joined with ", ". For example, keys a and b give "a, b" as the
                // message argument.
                StringBuffer sb = new StringBuffer(512);
                for ( Enumeration failedKeys = e.getFailedKeys(); failedKeys.hasMoreElements(); ) {
                    if (sb.length() > 0)
                        sb.append(", ");
                    sb.append(failedKeys.nextElement());
                }
                    
                
                throw new ValidationException( PortletAndPortletApplicationCommandMessages.PPAC_PREFERENCES_VALIDATOR_FAILED_ERROR_1, new Object[] { sb.toString() }, e );
            }
        
        }
    }

    
    private WebModuleDescriptor getWebModuleDescriptor( PortletDescriptor pd ) throws DataBackendException
    {
        ApplicationDescriptorHome adHome = (ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome( ApplicationDescriptorHome.class, null );
        WebModuleDescriptorHome wmdHome = (WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome( WebModuleDescriptorHome.class, null );
        ApplicationDescriptor ad = adHome.findByPortletDescriptor(pd);
        return wmdHome.findByApplicationDescriptor(ad);
    }
    
 
    /**
     * Returns a new instance of a PortletPreferences implementation
     * 
     * @return PortletPreferences instance
     */
    private PortletPreferences createPortletPreferences(PortletDescriptor pd)
    {
        // Each call returns a new view over the descriptor.
        return new PortletPreferencesImpl(pd);
    }

    /**
     * PortletPreferences implementation class for internally used PortletPreferences object.
     * Only methods used to validate preferences are implemented.
     */
    private static class PortletPreferencesImpl implements PortletPreferences
    {
        /**
         * This is not a copy. Reads and writes go straight to the descriptor that execute later
         * stores.
         */
        private PortletDescriptor pd;

        public PortletPreferencesImpl(PortletDescriptor pd)
        {
            this.pd = pd;
        }

        public boolean isReadOnly(String key)
        {
            return pd.isPreferenceReadOnly(key);
        }

        public String getValue(String key, String def)
        {
            Collection values = pd.getPreferenceValue(key);
            // Returns the first stored value, or the default when the key has no values. Values
            // are assumed to be Strings.
            return ((values == null || values.isEmpty()) ? def : (String)values.iterator().next());
        }

        public String[] getValues(String key, String[] def)
        {
            Collection values = pd.getPreferenceValue(key);
            return ((values == null || values.isEmpty()) ? def : (String[])values.toArray(new String[values.size()]));
        }

        public void setValue(String key, String value) throws ReadOnlyException
        {
            // A null value becomes a one-element list holding null.
            setValues(key, new String[] { value });
        }

        public void setValues(String key, String[] values) throws ReadOnlyException
        {
            pd.setPreference(key,Arrays.asList(values));
        }

        public Enumeration getNames()
        {
            return new Vector(pd.getPreferenceNames()).elements();
        }

        public Map getMap()
        {
            Collection keys = pd.getPreferenceNames();
            // With no preference names this returns null rather than an empty map.
            Map result = null;
            if (!keys.isEmpty())
            {
                result = new HashMap();
                for (Iterator iter = keys.iterator(); iter.hasNext();)
                {
                    String key = (String)iter.next();
                    Collection valueColl = pd.getPreferenceValue(key);
                    String[] values =  (String[]) valueColl.toArray(new String[valueColl.size()]);
                    result.put(key, values);
                }
            }
            return result;
        }

        // do nothing for the methods below
        public void reset(String key) throws ReadOnlyException
        {}

        /**
         * Storing and resetting are no-ops, so a validator calling them has no effect.
         */
        public void store() throws IOException, ValidatorException
        {}
    }

} // SetPortletSettingCommand
