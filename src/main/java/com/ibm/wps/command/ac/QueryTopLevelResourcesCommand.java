/*
 * Finds top-level resources of one resource type for a principal, queried on behalf of an acting
 * user. Either a collection of actions or an action set can be passed along, but not both. execute
 * first copies whichever of acting user and principal is set into the other, then checks
 * readiness. It passes all five values to the configuration's getTopLevelResources and stores the
 * result for getTopLevelResources. Giving both actions and an action set is rejected as ambiguous.
 * Lookup failures become command exceptions via inherited helpers.
 */
package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.PrincipalNotFoundException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collection;

public class QueryTopLevelResourcesCommand extends AbstractAccessControlQueryCommand
{
    final private static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Sample Vendor 2001, 2012 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    private static Logger logger = LogManager.getLogManager().getLogger(QueryTopLevelResourcesCommand.class);
        
        private ACPrincipal principal;  
        private ResourceType type = null;
        private ActionSet actionSet = null;
        /**
         * Optional, like actionSet. At most one of the two may be non-null, and both null is
         * allowed.
         */
        private Collection actions = null;
        private Collection topLevelResources;
        
        /**
         * The only constructor takes a DatabaseDomain, so the domain must be given at creation.
         */
        public QueryTopLevelResourcesCommand(DatabaseDomain domain) throws AuthorizationException
        {
                super(domain);
        }

        /**
         * Ready when acting user, principal and type are all set and actions and actionSet are not
         * both set. For example, principal, type and actions with a null actionSet gives true,
         * while also setting an action set gives false.
         */
        public boolean isReadyToCallExecute()
        {
            
            if ((userPrincipal != null) &&
                (principal != null) &&
                (type != null) )
            {
                if (actions != null)
                    if (actionSet != null)
                        return false;
            
                return true;
            }
            else
            {
                return false;
            }
        }
        
        
        public void execute() throws CommandException
        {
                        if (logger.isLogging(111))
            {
                logger.entry(111, "execute", new Object[] { userPrincipal, principal, type, actions, actionSet });
            }

            // fill in whichever of acting user and principal is missing from the other
            if ((userPrincipal == null) && (principal != null))
            	userPrincipal = principal;
            // With the copy above, one identity is enough: setting only principal p makes p the
            // acting user as well. The copy stays in the fields after execute.
            if ((userPrincipal != null) && (principal == null))
            	principal = userPrincipal;
            	
                // After the fill-in, a false result means both identities are null, type is null,
                // or both filters are set. In the last case, throwMissingParameterException
                // receives the ambiguity message with "Action/ActionSet".
                if (!isReadyToCallExecute())
            {
                checkParameterNotNull(userPrincipal, "Acting User");
                checkParameterNotNull(principal, "Principal");
                checkParameterNotNull(type, "Resource Type");
                if (actions != null)
                    if (actionSet != null)
                        throwMissingParameterException(AccessControlMessages.AMBIGUOUS_COMMAND_PARAMETER_1, new Object[] { "Action/ActionSet"} );
                return;
            }
                
            try
            {
                // Both filters go through as given, so at most one of them is non-null here.
                topLevelResources = config.getTopLevelResources(userPrincipal, principal, type, actions, actionSet);

                commandStatus = 1;
                setExists(true);
                
                if (logger.isLogging(111))
                {
                    logger.exit(111, "execute", topLevelResources );
                }
                
            }
            catch (PrincipalNotFoundException e)
            {
                handleNotFoundException(e);
            }
            catch (AuthorizationDataException e)
            {
                throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, e));
            }
            catch (NotAllowedException e)
            {
                throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, e );
            }
        }
        
        public void setPrincipal(ACPrincipal principal)
        {
            this.principal = principal;
        }

        
        /**
         * The argument must be a ResourceType, or the cast throws ClassCastException.
         */
        public void setResourceType(ObjectType type)
        {
            this.type = (ResourceType) type;
        }
        
    public void setActionSet(ActionSet actionSet)
    {
        this.actionSet = actionSet;
    }
    
        public void setActions(Collection actions)
        {
            this.actions = actions;
        }

    public Collection getTopLevelResources()
    {
        return topLevelResources;
    }
        
    public void reset()
    {
        // This reset does not null userPrincipal itself; that is left to the inherited reset.
        super.reset();
        principal = null;
        topLevelResources = null;
        type = null;
        actionSet = null;
        actions = null;
        return;
    }
}
