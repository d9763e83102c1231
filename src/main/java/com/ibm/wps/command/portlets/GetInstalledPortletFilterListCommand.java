package com.ibm.wps.command.portlets;

import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.PortletAndPortletApplicationCommandMessages;
import com.ibm.wps.command.applications.AbstractApplicationsCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Obtain a non-duplicate, alphabetical list of the names of the installed
 * portlet filters.
 * <p>
 * The caller is required to be authorized to retrieve the installed portlet
 * filter list for the given Portlet.
 *
 */
public class GetInstalledPortletFilterListCommand extends AbstractApplicationsCommand
{
    private static final String COPYRIGHT =
                "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77," +
                " (C) Copyright Example Corp. 2001, 2003" +
                " - All Rights reserved." +
                " US Government Users Restricted Rights" +
                " - Use, duplication or disclosure restricted" +
                " by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(
            GetInstalledPortletFilterListCommand.class);

    private User                user = null;
    /**
     * Null until an execute that passes the permission check, and getFilterList returns null while
     * it is.
     */
    private SortedSet           filterList = null;
    private PortletStub     stub;
    
    /**
     * The command name passed as argument in error messages.
     */
    private static final String command = "GetInstalledPortletFilterListCommand";

/**
 * Obtain the sorted list of unique names of the installed filters.
 * <p>
 * @exception CommandException when caller is not authorized to retrieve the
 *                             filter list
 */
    public void execute() throws CommandException
    {
        // The entry trace is built only when this logging level is on.
        if (logger.isLogging(111))
            logger.entry(111,
                        "execute",
                        new Object[]{
                                        user==null?"":((com.ibm.wps.puma.Principal)user).getId()
                                    });

        if (!isReadyToCallExecute()) {
            commandStatus = 2;
            throwMissingParameterException(PortletAndPortletApplicationCommandMessages.PPAC_MISSING_PARAMETER_ERROR_1,
                                           new Object[]{ command });
        }
        else 
        {
            // The permission check reads the stub's object ID. isReadyToCallExecute has checked
            // that both the user and the stub are set.
            PermissionCollection perCol =
                getAC()
                .getPortletDefinitionPermissionFactory()
                .getRetrieveInstalledPortletFilterListPermissions( stub.getObjectID() );

            boolean isAllowed = hasPermission(user, perCol);
            if (isAllowed) 
            {
                // A TreeSet keeps one entry per name in natural order. For example, keys "b", "a",
                // "b" yield ["a", "b"].
                filterList = new TreeSet(); 
                    
                Map m = com.ibm.wps.pe.pc.legacy.services.PortletFilter.getFilterListByName();                
                Collection c = m.entrySet();
                Iterator iter = c.iterator();
                while(iter.hasNext()) 
                {               
                    // Only the map keys are collected, and the values are ignored.
                    filterList.add(   ((Map.Entry)iter.next()).getKey()  );                    
                }
            } 
            else 
            {
                throwMissingAccessRightsException(PortletAndPortletApplicationCommandMessages.PPAC_AUTHORIZATION_ERROR_2,
                                                  new Object[] {
                                                      user==null?"":((com.ibm.wps.puma.Principal)user).getId(),
                                                      command });
            }       
        }

        // The command was successful
        commandStatus = 1;

        if (logger.isLogging(111))
            logger.exit(111,
                        "execute");
    }



/**
 * Check whether the command is properly initialized.
 * <p>
 * @return boolean - whether the command is properly initialized
 */
    public boolean isReadyToCallExecute()
    {
        // Both the user and the portlet stub are checked here.
        if (user==null || stub==null) {
            // Did you forget to apply setUser(...)?
            return false;
        }
        return true;
    }


/**
 * Reset the command to the initialized, but not executed state.
 */
    public void reset()
    {
        super.reset();
        filterList = null;
    }



/**
 * Set the user executing the command. The user is required.
 * <p>
 * @param newUser - user which needs to be authorized to execute the command
 */
    public void setUser(User newUser)
    {
        user = newUser;
    }
/**
 * Retrieve the alphabetical list of filter names.
 * <p>
 * @return List - installed filters, or null if the command was not executed
 */
    public List getFilterList()
    {
        // A fresh ArrayList copy is returned on each call, so changes made by the caller never
        // reach the stored set.
        return filterList == null ? null : new ArrayList(filterList);
    }
    
    /**
     * Required before execute, which dereferences the stub for the permission check.
     */
    public void setPortletStub(PortletStub newPortletStub)
    {
        stub = newPortletStub;
    }


}
