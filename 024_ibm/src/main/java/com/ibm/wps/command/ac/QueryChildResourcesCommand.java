package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collection;

/**  
 * This command class is used to determine the direct child
 * nodes of a resource.
 */
public class QueryChildResourcesCommand extends AbstractAccessControlQueryCommand
{

    /**
     * This field is required by the java.io.Serializable
     * class for proper serialization.
     */
    private final static long serialVersionUID = 5012729828099166624L;

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private static Logger logger = LogManager.getLogManager().getLogger(QueryChildResourcesCommand.class);

    private Collection childNodes = null;
    private ObjectID resourceID = null;
    /**
     * Tri-state: null means not set, and execute then passes false.
     */
    private Boolean includeDependentResources = null;

    /**
     * NOTE: Return true if this is ready to call execute.
     */
    public boolean isReadyToCallExecute()
    {
        // Only the acting user and the resource are required.
        if ((userPrincipal == null) || (resourceID == null)) return false;
        return true;
    }

    /**  Loads the child nodes  */
    public void execute() throws CommandException
    {
        if (logger.isLogging(111))
            logger.entry(111, "execute", new Object[] { userPrincipal, resourceID, includeDependentResources });
        if (isReadyToCallExecute())
        {
            try
            {
                // default value of include dependent resources is null, which
                // means dependent resources are not included. If the parameter
                // is set, its value is passed on.
                if (includeDependentResources != null)
                    childNodes = config.loadChildNodes(userPrincipal, resourceID, includeDependentResources.booleanValue());
                else
                // default
                    childNodes = config.loadChildNodes(userPrincipal, resourceID, false);
                commandStatus = 1;
                setExists(true);
                if (logger.isLogging(111)) logger.exit(111, "execute", childNodes);
            }
            catch (NotFoundException nee)
            {
                // A missing resource goes to handleNotFoundException rather than being wrapped.
                handleNotFoundException(nee);
            }
            catch (AuthorizationDataException ade)
            {
                throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, ade));
            }
            catch (NotAllowedException nae)
            {
                throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, nae);
            }
        }
        else
        {
            checkParameterNotNull(userPrincipal, "Acting User");
            checkParameterNotNull(resourceID, "Resource ID");
        }

    }


    public void setResource(ObjectID resourceID)
    {
        this.resourceID = resourceID;
    }

    /**
     * NOTE: This is an optional parameter. Default behavior (when not set) applies.
     */
    public void setIncludeDependentResources(boolean useDepRes)
    {
        // Setting false gives the same load as leaving the value unset. Once it is set, only reset
        // returns it to null.
        this.includeDependentResources = useDepRes ? Boolean.TRUE : Boolean.FALSE;
    }

    public Collection getChildResourceOIDs()
    {
        // This is null before a successful execute and after reset.
        return childNodes;
    }

    /**  @see super */
    @Override
    public void reset()
    {
        super.reset();
        resourceID = null;
        childNodes = null;
        // Return to "not set" so the next use falls back to the default.
        includeDependentResources = null;
    }

}
