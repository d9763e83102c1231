package com.ibm.wps.command.um;

import com.ibm.portal.WpsException;
import com.ibm.portal.puma.Group;
import com.ibm.portal.puma.User;
import com.ibm.websphere.wmm.datatype.AttributeDefinition;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.puma.PumaService;

import java.util.Iterator;
import java.util.List;

/**
 * This command returns a list of <code>Group</code> objects of a realm that match the attribute value
 * and that the caller may view.
 * The list should be handled with care in order to not consume to much memory or retrieve too much data.
 */
public class FindGroupInRealmCommand extends AbstractCommand 
{
	PumaService pumaService = null;

	private User caller = null;
	/**
	 * Result of the last execute. While it is non-null, isReadyToCallExecute returns false until
	 * reset clears it.
	 */
	private List groups = null;
	private String attribute = null;
	private String value = null;
    private String realm = null;

	/**
	 * Constructor.
	 */
	public FindGroupInRealmCommand()
    {
		pumaService = (PumaService)ServiceManager.getService(PumaService.class, true);
	}

	/**
	 * Executes the search.
	 * @throws CommandException
	 */
	public void execute() throws CommandException
    {
		if (!isReadyToCallExecute()) 
        {
			// Each failing condition is reported by name, checked in this order. A result left
			// from a previous run is reported as "groups".
			commandStatus = 2;
			if (caller==null) throwMissingParameterException(CommandMessages.MISSING_INPUT_PARAMETER_1,new Object[] { "caller" });
            if (value==null) throwMissingParameterException(CommandMessages.MISSING_INPUT_PARAMETER_1,new Object[] { "value" });
            if (groups!=null) throwMissingParameterException(CommandMessages.MISSING_INPUT_PARAMETER_1,new Object[] { "groups" });
            if (realm==null) throwMissingParameterException(CommandMessages.MISSING_INPUT_PARAMETER_1,new Object[] { "realm" });
		}
        
        try 
        {
			commandStatus = 2;
			
			// Without an attribute, only the value and the realm are passed to the search.
			if( attribute!=null ) 
            {
				groups = pumaService.findGroupByAttributeAndRealm(attribute,value,realm);
			} 
            else 
            {
				groups = pumaService.findGroupByAttributeAndRealm(value,realm);
			}
			
			// The list returned by the search is filtered in place. Groups the caller may not view
			// are removed through the iterator, so that list must support removal.
			AccessControl ac = ACManager.getAccessControl();
			
            // drop the groups the caller is not allowed to view
            for (Iterator i=groups.iterator();i.hasNext();) 
            {
	            Group group = (Group) i.next();
	            PermissionCollection pc = ac.getUserGroupPermissionFactory().getViewUserGroupPermissions(group.getObjectID());
                ACPrincipal acp= ac.createPrincipal(caller);
                if (! ac.hasPermission(acp, pc) ) 
                {
                	i.remove();
                }
            }
			
		} 
		catch (AuthorizationDataException e) 
		{
			// The partly filtered list is dropped, so getGroups never exposes groups whose view
			// permission was not checked.
			groups = null;
            throwCommandFailedException(CommandMessages.FAILED_WHILE_CALLING_PAC_1, new Object[] {"FindGroupInRealmCommand.execute"}, e);
		} 
		catch (WpsException e) 
        {
			throwCommandFailedException("FindGroupInRealmCommand.execute(): Error while locating groups ",e);
		}
        // Status 1 is set only after both the search and the full filtering succeed.
        commandStatus = 1;
	}

	/**
	 * Method isReadyToCallExecute.
	 * @return boolean
	 */
	public boolean isReadyToCallExecute()
    {
		if (this.caller == null) return false;
		if (this.value == null) return false;
		// A command that has already produced groups must be reset before it can run again.
		if (this.groups != null) return false;
		if (this.realm == null) return false;
        return true;
	}

	/**
	 * Resets the command to the state of it's creation
	 */
	public void reset()
    {
		super.reset();
		this.groups = null;
		this.attribute = null;
		this.value = null;
        this.caller = null;
        this.realm = null;
	}

	/** @return A list of <code>Group</code> objects. */
	public List getGroups()
    {
		return this.groups;
	}

	/**
	 * The caller performing this request, used for the permission checks.
	 * @param aCaller The caller
	 */
	public void setCaller(User aCaller)
    {
		this.caller = aCaller;
	}
	
	/**
	 * Sets the name of the group attribute to search for.
	 * @param aAttribute The name of the attribute to search for.
	 */
	public void setAttribute(String aAttribute)
    {
		this.attribute = aAttribute;
	}
    
    /**
	 * Sets the name of the group attribute to search for.
	 * @param aAttribute The definition of the attribute to search for.
	 */
	public void setAttribute(AttributeDefinition aAttribute)
    {
		// Only the name of the definition is kept; a null definition throws NullPointerException.
		this.attribute = aAttribute.getName();
	}


	/**
	 * Sets the value to search for.
	 * @param aValue The value to search for.
	 */
	public void setValue(String aValue)
    {
		this.value = aValue;
	}
    
    /** @param realmName The realm name */
    public void setRealmName(String realmName)
    {
        this.realm = realmName;
    }
    
}
