/*
 * Appends a readable title for an object to a caller-supplied StringBuffer. The friendly-name
 * service is tried first. If it gives no title, the method falls back to a displayable object
 * fetched through QueryHelper, in the Localizer default locale, under a principal chosen by the
 * object's database domain. If neither source yields a non-null title, nothing is appended.
 * Checked failures from either service are logged and rethrown as AuthorizationDataException with
 * an internal-error message and the original cause.
 */
package com.ibm.wps.services.queryservice;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.friendlyname.FriendlyNameManager;
import com.ibm.wps.services.friendlyname.FriendlyNameProviderException;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.GeneralMessages;

/**
 * Util class to help generate location based on the resource's title
 */
public class ResourceTitleManager
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";

    private static Logger logger =
        LogManager.getLogManager().getLogger(ResourceTitleManager.class);

    /**
     * Empty message-argument array shared by the internal-error exceptions thrown from getTitle.
     */
    private static Object[] EMTY = new Object[] { };

    /**
     * Gets the user visible title for an Object.
     * 
     * @param objectID the objectID of the Object for which the title is being requested.
     * @param location the StringBuffer of location path being updated.
     * @throws AuthorizationDataException
     */
    public static void getTitle(ObjectID objectID, StringBuffer location)
    throws AuthorizationDataException
    {
        // Try the friendly name first, then the query service
        try
        {
            // The friendly name is consulted only when the service supports the object's type;
            // otherwise control goes straight to the query-service check.
            if (FriendlyNameManager.getFriendlyName().isSupported(objectID.getObjectType()))
            {
                if (logger.isLogging(112))
                {
                    logger.exit(112, "getTitle", "trying FN ...");
                }
                String friendlyName = FriendlyNameManager.getFriendlyName().getFriendlyName(null, objectID);
                

                // A null friendly name does not end the method; it falls through to the
                // query-service lookup.
                if (friendlyName != null)
                {
                    if (logger.isLogging(112))
                    {
                        logger.exit(112, "getTitle", "appending FN: " + friendlyName);
                    }
                    location.append(friendlyName);
                    // Returning right after each append ensures at most one title is added to
                    // location per call.
                    return;
                }
            }
            
			if(QueryHelper.isLocalizedObjectQuerySupported(objectID.getObjectType()))
			{
			    
                if (logger.isLogging(112))
                {
                    logger.exit(112, "getTitle", "trying QS ...");
                }
                
				// The lookup runs as the principal from getSystemPrincipal rather than any end
				// user, and only in the Localizer default locale. The appended title is therefore
				// that locale's.
				DisplayableObject displayableObject = QueryHelper.getDisplayableObject(ResourceTitleManager.getSystemPrincipal(objectID), objectID,  Localizer.getDefault());
				if(displayableObject != null)
				{					
					String title = displayableObject.getTitle();
					// A displayable object without a title is treated the same as no object at
					// all.
					if(title != null)
					{
                        if (logger.isLogging(112))
                        {
                            logger.exit(112, "getTitle", "appending QS: " + title);
                        }
						location.append(title);
						return;
					}
				}
			}
	
            // Reached only when neither service produced a title; location is left unchanged.
            if (logger.isLogging(112))
            {
                logger.exit(112, "getTitle", "no provider available for resource type: " + objectID.getObjectType());
            }
        }
        catch (FriendlyNameProviderException fne)
        {
            if(logger.isLogging(112))
            {
                logger.message(112, 
                               "getTitle", 
                               GeneralMessages.EXCEPTION_0, 
                               fne);
            }
            
            // Each checked service failure becomes the same internal-error
            // AuthorizationDataException with the cause kept, so callers handle one exception
            // type.
            throw new AuthorizationDataException(AccessControlMessages.INTERNAL_ERROR_0,
                                                 EMTY, fne);
        }
        catch (LocaleSelectionStrategyException lsse)
        {
            if(logger.isLogging(112))
            {
                logger.message(112, 
                               "getTitle", 
                               GeneralMessages.EXCEPTION_0, 
                               lsse);
            }
            
            throw new AuthorizationDataException(AccessControlMessages.INTERNAL_ERROR_0,
                                                 EMTY, lsse);
        }
        catch (QueryProviderException qpe)
        {
            if(logger.isLogging(112))
            {
                logger.message(112, 
                               "getTitle", 
                               GeneralMessages.EXCEPTION_0, 
                               qpe);
            }            
            throw new AuthorizationDataException(AccessControlMessages.INTERNAL_ERROR_0,
                                                 EMTY, qpe);
        }
	}

    /**
     * Starts from the XML access scripting user and switches to the JCR domain's admin user only
     * when the object lives in the JCR database domain. If the domain lookup fails,
     * AuthorizationDataException is thrown with DOMAIN_NOT_DEFINED and the object id.
     */
    private static ACPrincipal getSystemPrincipal(ObjectID objectID)
    throws AuthorizationDataException

	{
        AccessControl accessControl = ACManager.getAccessControl();
        ACPrincipal acPrincipal =
        accessControl.getXmlAccessScriptingUser(null);
        DatabaseDomain databaseDomain = null;
        // Lookup databaseDomain for objectID       

        try
        {
            databaseDomain =
            IdentificationMgr.getIdentification().getDatabaseDomain(objectID);
        }       
        catch (DataBackendException dbe)
        {
            // DatabaseDomain must be defined
            throw new AuthorizationDataException(
            AccessControlMessages.DOMAIN_NOT_DEFINED_ERROR_1, new Object[] { objectID }, dbe);
        }
        // Calculate principal for object
        if (DatabaseDomain.DOMAIN_JCR.equals(databaseDomain))
        {
            // The comparison calls equals on the DOMAIN_JCR constant, so a null domain from the
            // lookup just keeps the scripting user instead of throwing.
            acPrincipal =
            accessControl.createPrincipal(accessControl.getDomainAdminUser(DatabaseDomain.DOMAIN_JCR));
        }
        return acPrincipal;
	}
}
