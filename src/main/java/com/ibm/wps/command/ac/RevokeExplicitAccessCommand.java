/*
 * Revokes the explicit access described by a RevokeExplicitAccessData, such as the one
 * QueryRevokeExplicitAccessDataCommand builds, by passing it with the acting user to the
 * configuration's revokeAccess. The caller sets the data, calls execute and checks commandStatus;
 * there is no result to read. Lookup failures are mapped to command exceptions through inherited
 * helpers.
 */
package com.ibm.wps.command.ac;

import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.RevokeExplicitAccessData;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Map;

public class RevokeExplicitAccessCommand extends AbstractAccessControlCommand
{
    final private static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Sample Vendor 2001, 2012 - All Rights reserved. " 
     + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
          
    private static final long serialVersionUID = -4250271602584816389L;
    private static Logger logger = LogManager.getLogManager().getLogger(RevokeExplicitAccessCommand.class);
    /**
     * The only input besides the inherited acting user; execute passes it on unchanged.
     */
    private RevokeExplicitAccessData revokeExplicitAccessData;

        /**
         * The domain map goes unchanged to the parent constructor, which declares
         * AuthorizationException.
         */
        public RevokeExplicitAccessCommand(Map domain) throws AuthorizationException
        {
                super(domain);
        }

        
        public RevokeExplicitAccessCommand()
        {
                super();
        }

    public boolean isReadyToCallExecute()
    {
        if ((userPrincipal != null) && ((revokeExplicitAccessData != null)) )
        {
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
            logger.entry(111, "execute", new Object[] { userPrincipal, revokeExplicitAccessData });
        }
            
        // If either input is null, each goes to the inherited null check and execute returns
        // without calling revokeAccess.
        if (!isReadyToCallExecute())
        {
            checkParameterNotNull(userPrincipal, "Acting User");
            checkParameterNotNull(revokeExplicitAccessData, "revokeExplicitAccessData");
            return;
        }
        
        try
        {
            config.revokeAccess(userPrincipal, revokeExplicitAccessData);
            // Status 1 is set only when revokeAccess returns normally. This command never sets the
            // exists flag.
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

    /**
     * Only the revocation data is cleared here; the acting user is left to the inherited reset.
     */
    public void reset()
    {
        super.reset();
            revokeExplicitAccessData = null;
        return;
    }


    public void setRevokeExplicitAccessData(
            RevokeExplicitAccessData revokeExplicitAccessData) {
        this.revokeExplicitAccessData = revokeExplicitAccessData;
    }
    
}
