/*
 * Writes a caller-supplied set of property stubs back to stored property broker properties. The
 * caller sets the array through setProperties, and isReadyToCallExecute rejects a null array or a
 * null entry. assertPermission then checks the update-property-set permission for each stub's
 * cpid. Only after every check passes does execute look up each property by cpid and name, rebuild
 * its locales, overwrite its other fields and store it. Datastore and authorization exceptions set
 * commandStatus to 2 and are turned into command exceptions.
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
import com.ibm.wps.datastore.PBPortletProperty;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;
import java.util.Locale;

public class UpdatePortletPropertySetCommand extends AbstractPropertybrokerCommand
{
    /**
     * Null until setProperties is called, and set back to null by reset.
     */
    private PropertyStub[] iPropertyStubArray = null;

    /** set the properties which we are going to Update */
    public void setProperties(PropertyStub[] properties)
    {
        iPropertyStubArray = properties;
    }

    public void reset()
    {
        super.reset();
        // After reset, isReadyToCallExecute returns false until setProperties is called again.
        iPropertyStubArray = null;
    }

    /**
     * Updates every given property.
     */
    public void execute() throws CommandException
    {
        if (logger.isLogging(111))
        {
            logger.entry(111, "UpdatePortletPropertySetCommand.execute");
            logger.text(
                111,
                "UpdatePortletPropertySetCommand.execute",
                "Given Parameters:user={0} , props= {1}.",
                new Object[] { getUser(), PropertyStub.dumpArray(this.iPropertyStubArray)});
        }
        // Validation has to come first because assertPermission reads the array length and calls
        // getCpid on each entry.
        if (!isReadyToCallExecute())
        {
            throwMissingParameterException(
                FrameworkCommandMessages.PP_MISSING_PARAMETER_1,
                new Object[] { "UpdatePortletPropertySetCommand.execute()" });
        }

        PBPortletProperty pBPortletProperty= null;
        try
        {
            // Every permission is checked before the loop, so one denied cpid ends the command
            // before any property of this run is stored.
            assertPermission();
            
            int length = iPropertyStubArray.length; 
            
            for (int i=0; i < length ; i++)
            {
                // Properties are matched by the pair of cpid and property name; no guid is
                // involved here.
                pBPortletProperty = DatastoreUtil.getPBPortletPropertyHome().findByPropertyName(iPropertyStubArray[i].getCpid(), iPropertyStubArray[i].getPropertyName()); 
                
                if(pBPortletProperty == null) 
                {
                	commandStatus = 2;
                }
                
                pBPortletProperty.removeLocales();
	            // After removeLocales, each locale reported by the stub is added again with its
	            // title and description.
	            Iterator localeIterator = iPropertyStubArray[i].getAllLocales().iterator();
	            
	            while (localeIterator.hasNext())
	            {
	                LocalizedStub localizedStub = iPropertyStubArray[i].getLocalizedStub((Locale) localeIterator.next());
	                pBPortletProperty.addLocale(localizedStub.getLocale(), localizedStub.getTitle(), localizedStub.getDescripten());
	            }
	            
                // These five fields are copied from the stub as they are, before the single store
                // call.
                pBPortletProperty.setNamespace(iPropertyStubArray[i].getNamespace());
                pBPortletProperty.setJavaClass(iPropertyStubArray[i].getJavaClass());
                pBPortletProperty.setDefaultValue(iPropertyStubArray[i].getDefaultValue());
                pBPortletProperty.setExtraData(iPropertyStubArray[i].getExtraData());
                pBPortletProperty.setVersion(iPropertyStubArray[i].getVersion());
              
                // Each property is stored on its own, so an exception on a later stub comes after
                // store was already called for the earlier ones.
                pBPortletProperty.store();  
	            
            }
            
            // Reached only when every stub was stored without an exception.
            commandStatus = 1;
        }
        catch (ConcurrentModificationException cmex)
        {
            // Both datastore exceptions set commandStatus to 2 and are converted with the backend
            // message, keeping the cause.
            commandStatus = 2;
            throwCommandFailedException(
                FrameworkCommandMessages.PP_BACKEND_EXCEPTION_1,
                new Object[] { "UpdatePortletPropertySetCommand.execute()" },
                cmex);
        }
        catch (DataBackendException dbex)
        {
            commandStatus = 2;
            throwCommandFailedException(
                FrameworkCommandMessages.PP_BACKEND_EXCEPTION_1,
                new Object[] { "UpdatePortletPropertySetCommand.execute()" },
                dbex);
        }
        catch (AuthorizationDataException ade)
        {
            // A denial thrown by assertPermission is reported as missing access rights, with the
            // user id as a message argument.
            commandStatus = 2;
            throwMissingAccessRightsException(
               FrameworkCommandMessages.PP_INVALID_ACCESS_2,
               new Object[]{"UpdatePortletPropertySetCommand.execute", getUser().getID()},
               ade);         
        }

        if (logger.isLogging(111))
        {
            logger.exit(111, "UpdatePortletPropertySetCommand.execute");
        }
    }
    
    /**
     * Checks that the properties are set and none of them is null.
     * 
     * @return true if the command can be executed
     * 
     * @see AbstractPropertybrokerCommand#isReadyToCallExecute()
     */
    public boolean isReadyToCallExecute()
    {
        // An empty array passes this check, and execute then stores nothing and sets commandStatus
        // to 1.
        if (super.isReadyToCallExecute())
        {
            if (iPropertyStubArray == null)
            {
                return false;
            }

            int length = iPropertyStubArray.length;
            for (int i = 0; i < length; i++)
            {
                if (iPropertyStubArray[i] == null)
                {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
    
    /**
     * Checks that the user may update the property set of every given portlet.
     * 
     * @throws AuthorizationDataException
     */
    private void assertPermission() throws AuthorizationDataException
    {
        // When access control checks are suspended, no principal is created and no permission is
        // checked.
        if (isACCheckSupsended()) return;
        ACPrincipal acPrin = getAC().createPrincipal(getUser());

        int length = iPropertyStubArray.length;
    
        for (int i = 0; i < length; i++)
        {
            // Each stub needs the update-property-set permission on its own cpid, and the first
            // denial throws with that cpid in the message.
            PermissionCollection perCol = getAC().getPropertyBrokerPermissionFactory().getUpdatePortletPropertySetPermissions(iPropertyStubArray[i].getCpid() );
            if (!getAC().hasPermission(acPrin, perCol))
            {
                throw new AuthorizationDataException(
                        FrameworkCommandMessages.PP_MISSING_PORTLET_PERMISSIONS_3,
                    new Object[]{"UpdatePortletPropertySetCommand.assertPermission()",getUser().getID(), iPropertyStubArray[i].getCpid()});
            }
        }
    }

    /**
     * Just static image of logger
     */
    private final static Logger logger = 
        LogManager.getLogManager().
            getLogger(UpdatePortletPropertySetCommand.class);  
    
}
