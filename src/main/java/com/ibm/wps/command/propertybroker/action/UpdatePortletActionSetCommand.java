/*
 * Writes a caller-supplied set of action stubs back to stored property broker actions, together
 * with their parameters and the property of each parameter. The caller sets the stub array through
 * setActions, and execute then validates it with isReadyToCallExecute and runs every permission
 * check in assertPermission before anything is written. For each stub, execute loads the stored
 * action by guid, copies its fields and locales, and stores it. It then passes the stub's
 * parameters to updateParameterHelper, which hands each parameter's property to
 * updatePropertyHelper. Datastore and authorization exceptions set commandStatus to 2 and are
 * turned into command exceptions.
 */
package com.ibm.wps.command.propertybroker.action;

import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.propertybroker.AbstractPropertybrokerCommand;
import com.ibm.wps.command.propertybroker.LocalizedStub;
import com.ibm.wps.command.util.DatastoreUtil;
import com.ibm.wps.datastore.PBPortletAction;
import com.ibm.wps.datastore.PBPortletParameter;
import com.ibm.wps.datastore.PBPortletProperty;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;
import java.util.Locale;

public class UpdatePortletActionSetCommand extends AbstractPropertybrokerCommand
{
    /**
     * Set by setActions and read by isReadyToCallExecute, assertPermission and execute; null until
     * setActions is called.
     */
    private ActionStub[] iActionsStubArray = null;

    /** set the actions which we are going to Update */
    public void setActions(ActionStub[] _actions)
    {
        // The array reference is kept as given, so changes the caller makes to its entries before
        // execute are seen by the command.
        iActionsStubArray = _actions;
    }

    public void reset()
    {
        super.reset();
    }

    /**
     * Updates every given action together with its parameters and their properties.
     */
    public void execute() throws CommandException
    {
        // The dump of the stub array is built only when this level is enabled, so no dump string
        // is made when tracing is off.
        if (logger.isLogging(111))
        {
            logger.entry(111, "UpdatePortletActionSetCommand.execute");
            logger.text(
                111,
                "UpdatePortletActionSetCommand.execute",
                "Given Parameters:user={0} , props= {1}.",
                new Object[] { getUser(), ActionStub.dumpArray(this.iActionsStubArray)});
        }
        // Validation has to come first because assertPermission reads the array length and calls
        // getCpid on every entry, so a null array or entry would fail there.
        if (!isReadyToCallExecute())
        {
            throwMissingParameterException(
                FrameworkCommandMessages.PP_MISSING_PARAMETER_1,
                new Object[] { "UpdatePortletActionSetCommand.execute()" });
        }

        try
        {
            // Every action and property permission is checked here, before the loop, so a denied
            // cpid ends the command before the first store call of this run.
            assertPermission();

            PBPortletAction pBPortletAction = null;
            int length = iActionsStubArray.length; 
            for (int i=0; i < length ; i++)
            {
                // The stored action is found by the stub's guid, and the action's cpid is used
                // only in the validation and permission checks.
                pBPortletAction = DatastoreUtil.getPBPortletActionHome().find(iActionsStubArray[i].getGuid()); 
                
                if(pBPortletAction == null) {
                	commandStatus = 2;
                }

                pBPortletAction.setActiveOnStartup(iActionsStubArray[i].isActiveOnStartup());
                
                pBPortletAction.setExtraData(iActionsStubArray[i].getExtraData());
                pBPortletAction.setVersion(iActionsStubArray[i].getVersion());

	            /* Add the locals which are provided by the stub */
	            pBPortletAction.removeLocales();
	            
	            // Once removeLocales has run, each locale reported by the stub is added again with
	            // its title and description. For example, a stub holding en and de leads to two
	            // addLocale calls.
	            Iterator localeIterator = iActionsStubArray[i].getAllLocales().iterator();
	            
	            while (localeIterator.hasNext())
	            {
	                // getAllLocales supplies the keys, and getLocalizedStub supplies the title and
	                // description for each key.
	                LocalizedStub localizedStub = iActionsStubArray[i].getLocalizedStub((Locale) localeIterator.next());
	                pBPortletAction.addLocale(localizedStub.getLocale(), localizedStub.getTitle(), localizedStub.getDescripten());
	            }
                // The action is stored before its parameters are handled, so an exception in the
                // parameter updates comes after store was already called on this action.
                pBPortletAction.store();  
	            
                // Now do parameters and properties
                updateParameterHelper(iActionsStubArray[i].getParameters());
            }
            // Reached only after every stub, its parameters and their properties went through
            // without an exception.
            commandStatus = 1;
        }
        catch (ConcurrentModificationException cmex)
        {
            // Each of the three catches sets commandStatus to 2 before the checked exception is
            // converted. Both datastore exceptions share the backend message and pass the cause
            // on.
            commandStatus = 2;
            throwCommandFailedException(
                FrameworkCommandMessages.PP_BACKEND_EXCEPTION_1,
                new Object[] { "UpdatePortletActionSetCommand.execute()" },
                cmex);
        }
        catch (DataBackendException dbex)
        {
            commandStatus = 2;
            throwCommandFailedException(
                FrameworkCommandMessages.PP_BACKEND_EXCEPTION_1,
                new Object[] { "UpdatePortletActionSetCommand.execute()" },
                dbex);
        }
        catch (AuthorizationDataException ade)
        {
            // A denial thrown by assertPermission is reported as missing access rights, with the
            // user id as a message argument.
            commandStatus = 2;
            throwMissingAccessRightsException(
               FrameworkCommandMessages.PP_INVALID_ACCESS_2,
               new Object[]{"UpdatePortletActionSetCommand.execute", getUser().getID()},
               ade);
         
        }

        if (logger.isLogging(111))
        {
            logger.exit(111, "UpdatePortletActionSetCommand.execute");
        }
    }
    
    /*
     * Updates each given parameter and then the property attached to it.
     */
    private void updateParameterHelper(ParameterStub[] parameterStub) throws ConcurrentModificationException, DataBackendException
    {    
        if (logger.isLogging(111))
        {
            logger.entry(111, "UpdatePortletActionSetCommand.updateParameterHelper", new Object[] { parameterStub});
        }
        
        // Each parameter is looked up by its own guid rather than through the action, so the stubs
        // have to carry the guids of stored parameters.
        PBPortletParameter pBPortletParameter = null;
        int length  = parameterStub.length;     
        for (int i=0 ; i < length; i++)
        {
            pBPortletParameter = DatastoreUtil.getPBPortletParameterHome().find(parameterStub[i].getGuid());

            // The parameter's stored locales are not removed first; addLocale is only called for
            // each locale the stub reports.
            pBPortletParameter.setExtraData(parameterStub[i].getExtraData());
            pBPortletParameter.setVersion(parameterStub[i].getVersion());
           // Add any locales?              
            Iterator localeIterator = parameterStub[i].getAllLocales().iterator();
            
            while (localeIterator.hasNext())
            {
                LocalizedStub localizedStub = parameterStub[i].getLocalizedStub((Locale) localeIterator.next());
                pBPortletParameter.addLocale(localizedStub.getLocale(), localizedStub.getTitle(), localizedStub.getDescripten());
            }
            
            // The parameter is stored before its property is updated, so the property update runs
            // after this store call.
            pBPortletParameter.store();
         
            // Each parameter stub carries one property, and it is written right after its
            // parameter.
            updatePropertyHelper(parameterStub[i].getProperty());
        }
        
        if (logger.isLogging(111))
        {
            logger.exit(111, "UpdatePortletActionSetCommand.updateParameterHelper");
        }
    }
    /*
     * Updates the stored property described by the given stub, without a permission check.
     */
    private void updatePropertyHelper(PropertyStub propertyStub) throws ConcurrentModificationException, DataBackendException
    {    
        if (logger.isLogging(111))
        {
            logger.entry(111, "UpdatePortletActionSetCommand.updatePropertyHelper", new Object[] { propertyStub});
        }
        
        PBPortletProperty pBPortletProperty = null;   
        // A property is found by the pair of cpid and property name, not by guid.
        pBPortletProperty = DatastoreUtil.getPBPortletPropertyHome().findByPropertyName(propertyStub.getCpid(), propertyStub.getPropertyName());
        
        // As for actions, the stored locales are removed and then rebuilt from the stub's locales.
        pBPortletProperty.removeLocales();
        
        Iterator localeIterator = propertyStub.getAllLocales().iterator();
        
        while (localeIterator.hasNext())
        {
            LocalizedStub localizedStub = propertyStub.getLocalizedStub((Locale) localeIterator.next());
            pBPortletProperty.addLocale(localizedStub.getLocale(), localizedStub.getTitle(), localizedStub.getDescripten());
        }
        
        // Namespace, Java class, default value, extra data and version are all overwritten with
        // the stub's values before the single store call.
        pBPortletProperty.setNamespace(propertyStub.getNamespace());
        pBPortletProperty.setJavaClass(propertyStub.getJavaClass());
        pBPortletProperty.setDefaultValue(propertyStub.getDefaultValue());
        pBPortletProperty.setExtraData(propertyStub.getExtraData());
        pBPortletProperty.setVersion(propertyStub.getVersion());
      
        pBPortletProperty.store();
            
        if (logger.isLogging(111))
        {
            logger.exit(111, "UpdatePortletActionSetCommand.updatePropertyHelper");
        }
    }
    
    /**
     * Checks that the actions are set and each of them has a cpid.
     * 
     * @return true if the command can be executed
     * 
     * @see AbstractPropertybrokerCommand#isReadyToCallExecute()
     */
    public boolean isReadyToCallExecute()
    {
        // An empty array passes this check. In that case execute checks no permissions, stores
        // nothing and still sets commandStatus to 1.
        if (super.isReadyToCallExecute())
        {

            if (iActionsStubArray == null)
            {
                return false;
            }

            int length = iActionsStubArray.length;
            for (int i = 0; i < length; i++)
            {
                if (iActionsStubArray[i] == null)
                {
                    return false;
                }

                // Only the action stub and its cpid are checked here; its parameters and
                // properties are not looked at by this method.
                if (iActionsStubArray[i].getCpid() == null)
                {
                    return false;
                }

            }

            return true;
        }

        return false;

    }
    
    /**
     * Checks that the user may update the action set of every given portlet.
     * 
     * @throws AuthorizationDataException
     */
    private void assertPermission() throws AuthorizationDataException
    {
        // When access control checks are suspended, the method returns before a principal is
        // created, so nothing is checked.
        if (isACCheckSupsended()) return;
        // One principal is built for the user and reused for every permission check in both loops.
        ACPrincipal acPrin = getAC().createPrincipal(getUser());

        int length = iActionsStubArray.length;
    
        for (int i = 0; i < length; i++)
        {
            // Each action needs the update-action-set permission on its own cpid, and the first
            // denial throws with that cpid in the message.
            PermissionCollection perCol = getAC().getPropertyBrokerPermissionFactory().getUpdatePortletActionSetPermissions(iActionsStubArray[i].getCpid() );
            if (!getAC().hasPermission(acPrin, perCol))
            {
                throw new AuthorizationDataException(
                        FrameworkCommandMessages.PP_MISSING_ACTION_PERMISSIONS_3,
                    new Object[]{"UpdatePortletActionSetCommand.assertPermission()",getUser().getID(), iActionsStubArray[i].getCpid()});
            }

            // A null parameter array, a null parameter and a parameter without a property are all
            // skipped. Each remaining property needs the update-property-set permission on the
            // property's own cpid, which can differ from the action's cpid.
            ParameterStub[] parameterStubs = iActionsStubArray[i].getParameters();
            if (parameterStubs == null)
            {
                continue;
            }
            for (int j = 0; j < parameterStubs.length; j++)
            {
                if (parameterStubs[j] == null || parameterStubs[j].getProperty() == null)
                {
                    continue;
                }
                PropertyStub propertyStub = parameterStubs[j].getProperty();
                PermissionCollection propPerCol = getAC().getPropertyBrokerPermissionFactory().getUpdatePortletPropertySetPermissions(propertyStub.getCpid());
                if (!getAC().hasPermission(acPrin, propPerCol))
                {
                    throw new AuthorizationDataException(
                            FrameworkCommandMessages.PP_MISSING_PORTLET_PERMISSIONS_3,
                        new Object[]{"UpdatePortletActionSetCommand.assertPermission()",getUser().getID(), propertyStub.getCpid()});
                }
            }
        }

    }

    /**
     * Just static image of logger
     */
    private final static Logger logger = 
        LogManager.getLogManager().
            getLogger(UpdatePortletActionSetCommand.class);  
}
