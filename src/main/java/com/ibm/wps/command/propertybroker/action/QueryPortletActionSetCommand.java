/*
 * Builds detached stub objects describing a portlet's property-broker actions: either every action
 * of one portlet (by cpid) or one action looked up by its object ID (by guid). execute picks the
 * path, checks the caller's query permission against the portlet, then copies each datastore
 * action into an ActionStub. getParameterHelper nests one ParameterStub per action parameter, and
 * getPropertyHelper fills each parameter's PropertyStub, adding localized title and description
 * per locale at every level. A cpid or guid must be set before execute, and the result is read
 * afterwards through getActions until reset clears it.
 */
package com.ibm.wps.command.propertybroker.action;

import com.ibm.portal.ObjectID;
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
import com.ibm.wps.puma.Principal;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Purpose: Command used to return the actions defined for the given portlet, or the single
 * action with the given object ID.
 */
public class QueryPortletActionSetCommand extends AbstractPropertybrokerCommand
{
    /**
     * Selects the whole-portlet query; when set, it takes precedence over any guid in execute.
     */
    public void setCpid( ObjectID _cpid )
    {
        iCpid = _cpid;
    }


    /**
     * Selects the single-action query, which is only used when no cpid has been set.
     */
    public void setGuid ( ObjectID id )
    {
        iGuid = id;
    }


    /**
     * Object ID of a single action to query, used when no cpid is given.
     */
    private ObjectID iGuid = null;


    /**
     * Result of the last execution.
     */
    private ActionStub[] iActionsStubArray = null;


    public void reset()
    {
        super.reset();
        // Clears only the result array; this method does not touch the cpid and guid fields.
        iActionsStubArray = null;
    }


    public void execute() throws com.ibm.wps.command.CommandException
    {
        if (logger.isLogging(111))
        {
            logger.entry(111, "QueryPortletActionSetCommand.execute");
            logger.text(111, "QueryPortletActionSetCommand.execute", "Given Parameters: cpid={0}.", new Object[]
            {
                iCpid
            });
        }

        // Requires at least one of cpid or guid, as checked by isReadyToCallExecute.
        if (!isReadyToCallExecute())
            throwMissingParameterException(
                FrameworkCommandMessages.PP_MISSING_PARAMETER_1,
                new Object[]
                {
                    "QueryPortletActionSetCommand.execute()"
                });

        try
        {
            // With a cpid, permission is checked before any datastore read, so an unauthorized
            // caller causes no lookup.
            if ( iCpid != null )
            {
                assertPermission();
            }

            PBPortletAction pBPortletAction = null;
            Collection dbActionReturn = null;

            if ( iCpid != null )
                dbActionReturn = DatastoreUtil.getPBPortletActionHome().findByPortletDescriptor( iCpid  );
            else
            {
                // The single action is wrapped in a map only to obtain a Collection, so both paths
                // share the stub-building loop below; when no action matches, the collection is
                // empty.
                Map aMap = new HashMap();

                pBPortletAction = DatastoreUtil.getPBPortletActionHome().find( iGuid );
                if ( pBPortletAction != null )
                {
                    // The portlet ID is only known after loading the action, so it is copied into
                    // iCpid here for assertPermission and for the cpid stamped on each stub.
                    iCpid = pBPortletAction.getPortletDescriptorObjectID();

                    assertPermission();

                    aMap.put( iGuid, pBPortletAction );
                }

                // Example: an unknown guid leaves the map empty, so len is 0, an empty array is
                // stored and commandStatus still becomes 1.
                dbActionReturn = aMap.values();
            }

            // Only the findByPortletDescriptor path can yield null here, since HashMap.values()
            // never returns null.
            if ( dbActionReturn == null )
                throwCommandFailedException(
                    FrameworkCommandMessages.PP_NO_ACTION_IDS_FOUND_2,
                    new Object[]
                    {
                        "QueryPortletActionSetCommand.execute()",
                        iCpid
                    });

            int len = dbActionReturn.size();

            // Every slot is pre-filled so the second loop can call setters by index; the stubs
            // follow the collection's iteration order.
            iActionsStubArray = new ActionStub[len];
            for (int i = 0; i < len; i++)
                iActionsStubArray[i] = new ActionStub();

            int i = 0;
            for ( Iterator itor = dbActionReturn.iterator(); itor.hasNext(); )
            {
                pBPortletAction = (PBPortletAction) itor.next();
                // Loads the action's parameters, and through them their properties, with further
                // datastore reads for each action.
                iActionsStubArray[i].setParameters(getParameterHelper(pBPortletAction));
                iActionsStubArray[i].setActionName(pBPortletAction.getActionName());
                iActionsStubArray[i].setPortletActionType(pBPortletAction.getActionType());
                iActionsStubArray[i].setExtraData(pBPortletAction.getExtraData());
                iActionsStubArray[i].setVersion(pBPortletAction.getVersion());
                iActionsStubArray[i].setActiveOnStartup(pBPortletAction.isActiveOnStartup());
                // Uses the queried portlet ID rather than reading it from each action; in the guid
                // path it was taken from this same action.
                iActionsStubArray[i].setCpid(iCpid);
                iActionsStubArray[i].setGuid(pBPortletAction.getObjectID());

                // Adds one LocalizedStub per locale the action reports, holding that locale's
                // description and title.
                Iterator ztor = pBPortletAction.getLocales().iterator();
                while (ztor.hasNext())
                {
                    Locale locale = (Locale) ztor.next();

                    LocalizedStub localizedStub = new LocalizedStub();
                    localizedStub.setLocale(locale);
                    localizedStub.setDescripten(pBPortletAction.getDescription(locale));
                    localizedStub.setTitle(pBPortletAction.getTitle(locale));

                    iActionsStubArray[i].addLocalizedStub(localizedStub);
                }
                i++;
            }
            // Status 1 marks success; status 2 is set on the backend failure path.
            commandStatus = 1;
        }
        catch (DataBackendException dbex)
        {
            throwCommandFailedException( FrameworkCommandMessages.PP_BACKEND_EXCEPTION_1, new Object[]
            {
                "QueryPortletActionSetCommand.execute()"
            }, dbex );
            commandStatus = 2;
        }
        catch ( AuthorizationDataException ade )
        {
            // A failed permission check raised by assertPermission in either path is reported here
            // as a missing access right naming the current user's ID.
            throwMissingAccessRightsException( FrameworkCommandMessages.PP_INVALID_ACCESS_2, new Object [] {
                    "QueryPortletPropertySetCommand.execute",
                    ((Principal)getUser()).getId() }, ade );
        }

        if (logger.isLogging(111))
            logger.exit(111, "QueryPortletActionSetCommand.execute");

        return;
    }


    /**
     * @param _pBPortletAction
     * @throws DataBackendException
     * @throws CommandException
     */
    private ParameterStub[] getParameterHelper(PBPortletAction _pBPortletAction)throws DataBackendException, CommandException
    {
        // Turns every parameter of the given action into a ParameterStub, each carrying a full
        // PropertyStub fetched through getPropertyHelper plus per-locale title and description;
        // array order follows the datastore collection.
        if (logger.isLogging(111))
            logger.entry(111, "QueryPortletActionSetCommand.getParameterHelper", new Object[]
            {
                _pBPortletAction
            });

        Collection dbParameterReturn = null;
        dbParameterReturn = DatastoreUtil.getPBPortletParameterHome().findAll(_pBPortletAction);
        // A null result is reported as a missing-parameters failure for this action.
        if (dbParameterReturn == null)
        {
            throwCommandFailedException(FrameworkCommandMessages.PP_NO_PORTLET_PARMS_2, new Object[] { "QueryPortletActionSetCommand.getParameterHelper()", _pBPortletAction.getObjectID() });
        }

        int len = dbParameterReturn.size();
        ParameterStub[] iParameterStub = new ParameterStub[len];

        iParameterStub = new ParameterStub[len];
        for (int i = 0; i < len; i++)
        {
            iParameterStub[i] = new ParameterStub();
        }

        PBPortletParameter pBPortletParameter = null;
        int i = 0;
        for ( Iterator itor = dbParameterReturn.iterator(); itor.hasNext(); )
        {
            pBPortletParameter = (PBPortletParameter) itor.next();

            // One property lookup per parameter; the referenced property must exist, or
            // getPropertyHelper reports a failure.
            iParameterStub[i].setProperty(getPropertyHelper(pBPortletParameter.getPortletPropertyObjectID()));
            // Links the parameter back to its owning action's object ID.
            iParameterStub[i].setActionId(_pBPortletAction.getObjectID());
            iParameterStub[i].setExtraData(pBPortletParameter.getExtraData());
            iParameterStub[i].setInvocationBindingType(pBPortletParameter.getInvocationBindingType());
            iParameterStub[i].setParameterName(pBPortletParameter.getParameterName());
            iParameterStub[i].setVersion(pBPortletParameter.getVersion());
            iParameterStub[i].setGuid(pBPortletParameter.getObjectID());

            Iterator ztor = pBPortletParameter.getLocales().iterator();
            while (ztor.hasNext())
            {
                Locale locale = (Locale) ztor.next();

                LocalizedStub localizedStub = new LocalizedStub();
                localizedStub.setLocale(locale);
                localizedStub.setDescripten(pBPortletParameter.getDescription(locale));
                localizedStub.setTitle(pBPortletParameter.getTitle(locale));

                iParameterStub[i].addLocalizedStub(localizedStub);
            }
            i++;
        }

        if (logger.isLogging(111))
            logger.exit(111, "QueryPortletActionSetCommand.getParameterHelper", iParameterStub);

        return iParameterStub;

    }


    /**
     * @param _PortletPropertyObjectID
     * @throws CommandException
     */
    private PropertyStub getPropertyHelper(ObjectID _PortletPropertyObjectID)throws CommandException, DataBackendException
    {
        // Loads one property by object ID and copies every field and each locale's title and
        // description into a new PropertyStub.
        if (logger.isLogging(111))
            logger.entry(111, "QueryPortletActionSetCommand.getPropertyHelper", _PortletPropertyObjectID);
        PropertyStub iPropertyStub = new PropertyStub();
        PBPortletProperty pBPortletProperty = (PBPortletProperty) DatastoreUtil.getPBPortletPropertyHome().find(_PortletPropertyObjectID);

        // A property reference that finds no record is reported as a missing-properties failure
        // naming that ID.
        if (pBPortletProperty == null)
        {
            throwCommandFailedException(FrameworkCommandMessages.PP_NO_PORTLET_PROPERTIES_2, new Object[] { "QueryPortletActionSetCommand.getPropertyHelper()", _PortletPropertyObjectID });
        }

        // The cpid is taken from the property's own record, not from the action being queried.
        iPropertyStub.setCpid(pBPortletProperty.getPortletDescriptorObjectID());
        iPropertyStub.setDefaultValue(pBPortletProperty.getDefaultValue());
        iPropertyStub.setDirection(pBPortletProperty.getDirection());
        iPropertyStub.setExtraData(pBPortletProperty.getExtraData());
        iPropertyStub.setGuid(pBPortletProperty.getObjectID());
        iPropertyStub.setJavaClass(pBPortletProperty.getJavaClass());
        iPropertyStub.setNamespace(pBPortletProperty.getNamespace());
        iPropertyStub.setPropertyName(pBPortletProperty.getPropertyName());
        iPropertyStub.setPropertyType(pBPortletProperty.getPropertyType());
        iPropertyStub.setVersion(pBPortletProperty.getVersion());
        iPropertyStub.setXmlBindingType(pBPortletProperty.getXmlBindingType());

        Iterator ztor = pBPortletProperty.getLocales().iterator();
        while (ztor.hasNext())
        {
            Locale locale = (Locale) ztor.next();

            LocalizedStub localizedStub = new LocalizedStub();
            localizedStub.setLocale(locale);
            localizedStub.setDescripten(pBPortletProperty.getDescription(locale));
            localizedStub.setTitle(pBPortletProperty.getTitle(locale));

            iPropertyStub.addLocalizedStub(localizedStub);
        }

        if (logger.isLogging(111))
            logger.exit(111, "QueryPortletActionSetCommand.getPropertyHelper", iPropertyStub);

        return iPropertyStub;
    }


    public boolean isReadyToCallExecute()
    {
        if ( !super.isReadyToCallExecute() )
            return false;

        // Either identifier suffices; when both are set, execute uses cpid and ignores guid.
        if ( ( iCpid == null ) && ( iGuid == null ) )
            return false;

        return true;
    }


    /** Verify that the user holds the query permissions for the
     * current portlet, otherwise throw an exception.
     *
     * @throws AuthorizationDataException
     */
    private void assertPermission()
        throws AuthorizationDataException
    {
        // When access checks are suspended, the method returns at once and no permission is
        // checked for either path.
        if (isACCheckSupsended()) return;
        ACPrincipal acPrin = getAC().createPrincipal( getUser() );
        // The permissions are scoped to iCpid, so it must be set first; in the guid path execute
        // sets it from the loaded action.
        PermissionCollection perCol = getAC().getPropertyBrokerPermissionFactory().getQueryPortletActionSetPermissions(iCpid);

        if (!getAC().hasPermission(acPrin, perCol))
        {
            // Raised as AuthorizationDataException so that execute's catch turns it into the
            // access-rights failure.
            throw new AuthorizationDataException(FrameworkCommandMessages.PP_MISSING_PORTLET_PERMISSIONS_3, new Object[] {"QueryPortletActionSetCommand.assertPermission()", getUser().getID(), iCpid});
        }
    }


    /**
     * @return Returns the actions.
     */
    public ActionStub[] getActions()
    {
        // Null before the first execute and after reset.
        return iActionsStubArray;
    }


    /**
     * Object ID of the portlet whose actions are queried.
     */
    private ObjectID iCpid = null;


    /** Initialize the Logger. */
    private static final Logger logger = LogManager.getLogManager().getLogger(
        QueryPortletActionSetCommand.class);


}
