/*
 * Builds a RevokeExplicitAccessData for a set of principals and a set of root resources by calling
 * the configuration's getRevokeExplicitAccessData on behalf of an acting user. That object is the
 * input that RevokeExplicitAccessCommand takes. Principals and resources can be given as whole
 * sets or as single items, which are wrapped in fresh sets. On success this command sets
 * commandStatus but not the exists flag.
 */
package com.ibm.wps.command.ac;

import com.ibm.portal.Identifiable;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.RevokeExplicitAccessData;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;


public class QueryRevokeExplicitAccessDataCommand extends AbstractAccessControlCommand 
{
final private static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Sample Vendor 2001, 2012 - All Rights reserved. "
    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

private static final long serialVersionUID = 7260808880080672098L;
private static Logger logger = LogManager.getLogManager().getLogger(QueryRevokeExplicitAccessDataCommand.class);
/**
 * Either the caller's set, kept by reference, or a new one-element set from setRevokePrincipal.
 * Each setter replaces the earlier value rather than adding to it.
 */
private Set<ACPrincipal> revokePrincipals;
private Set<Identifiable>rootResources;
private RevokeExplicitAccessData revokeExplicitAccessData;
    /**
     * The domain map is passed unchanged to the parent constructor, which declares
     * AuthorizationException.
     */
    public QueryRevokeExplicitAccessDataCommand(Map domain) throws AuthorizationException
    {
        super(domain);
    }

    public QueryRevokeExplicitAccessDataCommand()
    {
        super();
    }

    public boolean isReadyToCallExecute()
{
    if ((userPrincipal != null) &&
        (revokePrincipals != null) &&
        (rootResources != null) )
    return true;
    else
    return false;
}

    public void execute() throws CommandException
    {
    	if (logger.isLogging(111))
        {
            logger.entry(111, "execute", new Object[] { userPrincipal, revokePrincipals, rootResources });
        }
        
    	// When an input is missing, the inherited null check sees acting user, principals and
    	// resources in turn, and execute returns without building any data.
    	if (!isReadyToCallExecute())
        {
            checkParameterNotNull(userPrincipal, "Acting User");
            checkParameterNotNull(revokePrincipals, "revokePrincipals");
            checkParameterNotNull(rootResources, "rootResources");
            return;
        }
    	
        try
        {
            // commandStatus is set only after this call returns, so a failure leaves the result
            // null or at its previous value.
            revokeExplicitAccessData = config.getRevokeExplicitAccessData(userPrincipal, revokePrincipals, rootResources);
            commandStatus = 1;
            if (logger.isLogging(111))
            {
                logger.exit(111, "execute");
            }            
        }
        catch (AuthorizationDataException e)
        {
            throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, e));
        }
        catch (NotAllowedException e)
        {
            throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, e);
        }
    }
    
    public void setRevokePrincipals(Set<ACPrincipal> revokePrincipals) 
    {
		this.revokePrincipals = revokePrincipals;
	}

	public void setRevokePrincipal(ACPrincipal revokePrincipal)
	{
		// Discards any earlier set. For example, setRevokePrincipals with three principals
		// followed by setRevokePrincipal(p) leaves only p.
		this.revokePrincipals = new HashSet<ACPrincipal>(7);
		this.revokePrincipals.add(revokePrincipal);
	}
	
	public void setRootResource(Identifiable rootResource)
	{
		// Same replace-not-add rule as for principals: any earlier root resources are dropped.
		this.rootResources = new HashSet<Identifiable>(7);
		this.rootResources.add(rootResource);	
	}
	
	/**
	 * The cast only narrows the element type to Identifiable. The field aliases the caller's set,
	 * so changes the caller makes before execute are seen.
	 */
	@SuppressWarnings("unchecked")
	public void setRootResources(Set<? extends Identifiable> rootResources){
        this.rootResources = (Set<Identifiable>) rootResources;
    }

	public void reset()
	{
	    super.reset();
	    revokePrincipals = null;
	    userPrincipal = null;
	    rootResources = null;
	    revokeExplicitAccessData = null;
		return;
	}

	/**
	 * Null before a successful execute and after reset.
	 */
	public RevokeExplicitAccessData getRevokeExplicitAccessData() {
		return revokeExplicitAccessData;
	}
	
}
