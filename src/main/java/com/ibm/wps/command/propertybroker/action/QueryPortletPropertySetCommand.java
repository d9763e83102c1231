/*
 * Builds detached PropertyStub objects for a portlet's property-broker properties in one of three
 * modes: all properties of a portlet (cpid), the one property of that portlet with a given name
 * (cpid plus propertyName), or a single property by object ID (guid). execute checks the caller's
 * query permission against the portlet, collects the matching datastore records into a Collection,
 * and copies each record's fields and per-locale title and description into a stub. Results are
 * read through getProperties after execute and cleared by reset.
 */
package com.ibm.wps.command.propertybroker.action;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.propertybroker.AbstractPropertybrokerCommand;
import com.ibm.wps.command.propertybroker.LocalizedStub;
import com.ibm.wps.command.util.DatastoreUtil;
import com.ibm.wps.datastore.PBPortletProperty;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Purpose: Command used to return the properties defined for the given portlet, the named
 * property of that portlet, or the single property with the given object ID.
 */
public class QueryPortletPropertySetCommand extends AbstractPropertybrokerCommand
{
    /**
     * When set, cpid takes precedence over guid in execute.
     */
    public void setCpid( ObjectID _cpid )
    {
        iCpid = _cpid;
    }


    public void setGuid ( ObjectID id )
    {
        iGuid = id;
    }

    /**
     * Only consulted together with a cpid; in the guid path the name is ignored.
     */
    public void setPropertyName ( String _name )
    {
        iPropertyName = _name;
    }


    /**
     * Result of the last execution.
     */
    private PropertyStub[] iPropertyStubArray = null;


    public void reset()
    {
        super.reset();
        // Clears only the result; this method leaves cpid, guid and property name as they are.
        iPropertyStubArray = null;
    }


    public void execute() throws com.ibm.wps.command.CommandException
    {
        PBPortletProperty pBPortletProperty = null;

        if (logger.isLogging(111))
        {
            logger.entry(111, "QueryPortletPropertySetCommand.execute");
            logger.text(111, "QueryPortletPropertySetCommand.execute", "Given Parameters: cpid={0}, user={1} , propertyName= {2}.", new Object[]
            {
                iCpid,
                getUser(),
                iPropertyName
            });
        }

        // Requires cpid or guid, per isReadyToCallExecute; a property name alone is not enough.
        if (!isReadyToCallExecute())
            throwMissingParameterException(
                FrameworkCommandMessages.PP_MISSING_PARAMETER_1,
                new Object[]
                {
                    "QueryPortletActionSetCommand.execute()"
                });

        try
        {
            // With a cpid, access is verified before any datastore read.
            if ( iCpid != null )
                assertPermission();

            Collection dbPropertyReturn = null;

            if ( iCpid != null )
            {
                if ( iPropertyName == null )
                {
                    dbPropertyReturn = DatastoreUtil.getPBPortletPropertyHome().findAll( iCpid  );
                }
                else
                {
                    // The named lookup yields at most one record; wrapping it in a map gives a
                    // Collection of size 0 or 1 for the shared copying loop below.
                    Map aMap = new HashMap();

                    pBPortletProperty = DatastoreUtil.getPBPortletPropertyHome().findByPropertyName(iCpid, iPropertyName);
                    if ( pBPortletProperty != null )
                        aMap.put ( iCpid, pBPortletProperty );

                    dbPropertyReturn = aMap.values();
                }
            }
            else
            {
                Map aMap = new HashMap();

                // Without a cpid, the property is loaded first because its portlet, and thus the
                // permission scope, is only known from the record.
                pBPortletProperty = (PBPortletProperty) DatastoreUtil.getPBPortletPropertyHome().find(iGuid);
                if ( pBPortletProperty != null )
                {
                    // Setting iCpid here is what lets assertPermission check against the
                    // property's portlet.
                    iCpid = pBPortletProperty.getPortletDescriptorObjectID();

                    assertPermission();

                    aMap.put( iGuid, pBPortletProperty);
                }

                // Example: an unknown guid leaves the map empty, so an empty array is stored and
                // commandStatus becomes 1.
                dbPropertyReturn = aMap.values();
            }

            // Only the findAll path can produce null; the map-based paths always give a
            // collection, possibly an empty one.
            if(dbPropertyReturn!=null)
            {
            int len = dbPropertyReturn.size();
            iPropertyStubArray = new PropertyStub[len];

            pBPortletProperty = null;
            int i = 0;
            for ( Iterator itor = dbPropertyReturn.iterator(); itor.hasNext(); )
            {
                Object ok = itor.next();
                pBPortletProperty = (PBPortletProperty)ok;

                // Each stub is built fully before it is stored, so no array slot needs
                // pre-filling.
                PropertyStub propertyStub = new PropertyStub();
                propertyStub.setCpid(pBPortletProperty.getPortletDescriptorObjectID());
                propertyStub.setDefaultValue(pBPortletProperty.getDefaultValue());
                propertyStub.setDirection(pBPortletProperty.getDirection());
                propertyStub.setExtraData(pBPortletProperty.getExtraData());
                propertyStub.setGuid(pBPortletProperty.getObjectID());
                propertyStub.setJavaClass(pBPortletProperty.getJavaClass());
                propertyStub.setNamespace(pBPortletProperty.getNamespace());
                propertyStub.setPropertyName(pBPortletProperty.getPropertyName());
                propertyStub.setPropertyType(pBPortletProperty.getPropertyType());
                propertyStub.setVersion(pBPortletProperty.getVersion());
                propertyStub.setXmlBindingType(pBPortletProperty.getXmlBindingType());

                // Adds one LocalizedStub per locale the property reports.
                Iterator ztor = pBPortletProperty.getLocales().iterator();
                while ( ztor.hasNext() )
                {
                    Locale locale = (Locale) ztor.next();

                    LocalizedStub localizedStub = new LocalizedStub();
                    localizedStub.setLocale(locale);
                    localizedStub.setDescripten( pBPortletProperty.getDescription(locale) );
                    localizedStub.setTitle( pBPortletProperty.getTitle(locale) );

                    propertyStub.addLocalizedStub(localizedStub);
                }

                iPropertyStubArray[i] = propertyStub;
                i++;
            }
            }
            else
             {
                // Status 2 is set before the failure is reported; the message depends on whether a
                // property name was given.
                commandStatus = 2;
                if ( iPropertyName == null)
                    throwCommandFailedException(
                        FrameworkCommandMessages.PP_NO_PORTLET_PROPERTIES_2,
                        new Object[]
                        {
                            "QueryPortletPropertySetCommand.getPropertyHelper()",
                            iCpid
                        });
                else
                    throwCommandFailedException(
                            FrameworkCommandMessages.PP_NO_NAMED_PORTLET_PROPERTIES_3,
                            new Object[]
                            {
                                "QueryPortletPropertySetCommand.getPropertyHelper()",
                                iCpid
                            });

            }

            // Status 1 records success.
            commandStatus = 1;
        }
        catch (DataBackendException dbex)
        {
            throwCommandFailedException(
                FrameworkCommandMessages.PP_BACKEND_EXCEPTION_1,
                new Object[]
                {
                    "QueryPortletPropertySetCommand.execute()"
                },
                dbex);
            commandStatus = 2;
        }
        catch ( AuthorizationDataException ade )
        {
            // A failed permission check from either path ends up here, and the failure names the
            // current user's ID.
            throwMissingAccessRightsException( FrameworkCommandMessages.PP_INVALID_ACCESS_2, new Object [] {
                                                   "QueryPortletPropertySetCommand.execute",
                                                   getUser().getID() }, ade );

        }

        if (logger.isLogging(111))
            logger.exit(111, "QueryPortletPropertySetCommand.execute");

        return;
    }


    /** Verify that the user holds the query permissions for the
     * current portlet, otherwise throw an exception.
     *
     * @throws AuthorizationDataException
     */
    private void assertPermission()
        throws AuthorizationDataException
    {
        // With access checks suspended, no permission is checked at all.
        if (isACCheckSupsended()) return;
        ACPrincipal acPrin = getAC().createPrincipal( getUser() );
        // The permissions are scoped to iCpid, which must be set before the call; execute does
        // this in the guid path from the loaded record.
        PermissionCollection perCol = getAC().getPropertyBrokerPermissionFactory().getQueryPortletPropertySetPermissions(iCpid);

        if (!getAC().hasPermission(acPrin, perCol))
        {
            // Thrown as AuthorizationDataException so that execute's catch turns it into a
            // missing-access-rights failure.
            throw new AuthorizationDataException(FrameworkCommandMessages.PP_MISSING_PORTLET_PERMISSIONS_3, new Object[] {"QueryPortletPropertySetCommand.assertPermission()", getUser().getID(), iCpid});
        }
    }


    /**
     * @return boolean false if any required parameters are not initialized.
     */
    public boolean isReadyToCallExecute()
    {
        if ( !super.isReadyToCallExecute() )
            return false;

        // Either identifier suffices; if both are set, execute follows the cpid path.
        if ( ( iCpid == null ) && ( iGuid == null ) )
            return false;

        return true;
    }


    /**
     * @return Returns the properties.
     */
    public PropertyStub[] getProperties()
    {
        // Null before the first execute and after reset.
        return iPropertyStubArray;
    }

    /**
     * Object ID of the portlet whose properties are queried.
     */
    private ObjectID iCpid = null;


    /**
     * Object ID of a single property to query, used when no cpid is given.
     */
    private ObjectID iGuid = null;


    /**
     * Optional name restricting the query to one property of the portlet.
     */
    private String iPropertyName = null;


    /** Initialize the Logger. */
    private static final Logger logger = LogManager.getLogManager().getLogger(
        QueryPortletPropertySetCommand.class);


}
