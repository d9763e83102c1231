/*
 * Resolves one portal user from either an object ID or a string id and returns it only if the
 * caller may view that user. setCaller plus setUserID or setObjectID must come before execute, and
 * the object ID wins when both are set. A string id containing "=" is looked up by id and any
 * other string by attribute. With an attribute lookup, zero matches end with no user and several
 * matches fail the command. reset must run before the same instance executes again.
 */
package com.ibm.wps.command.puma;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.puma.PumaService;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.List;

public class GetUserCommand extends AbstractCommand
{

    private static final Logger iLogger = LogManager.getLogManager().getLogger(GetUserCommand.class);
    
    PumaService pumaService = null;
    /**
     * Declared with the com.ibm.portal.puma.User type but filled by setCaller from a
     * com.ibm.wps.puma.User; it becomes the principal for the view-permission check.
     */
    private User caller = null;
    /**
     * Holds the resolved user; a non-null value makes isReadyToCallExecute fail, so a second
     * execute needs reset first.
     */
    private com.ibm.wps.puma.User user = null;
    private String uid = null;
    private ObjectID oid = null;

    public GetUserCommand()
    {
        super();
        
        pumaService = (PumaService) ServiceManager.getService(PumaService.class, true);
    }

    public void execute() throws CommandException
    {

        if (iLogger.isLogging(110))
        {
            iLogger.entry(110, "GetUserCommand");
        }

        if (!isReadyToCallExecute())
        {
            throwMissingParameterException(CommandMessages.MISSING_USER_PARAM_1,
                    new Object[] { "GetUserCommand.execute" });
        }

        if (oid == null)
        {
            try
            {
                // For example, "a=b" goes to findUserById(String), while "ab" is searched by
                // attribute.
                if (uid.indexOf("=") != -1)
                {
                    user = pumaService.findUserById(uid); 
                }
                else
                {
                    /*
                     * Look the user up by name; if no user can be found,
                     * the command completes without a user.
                     */
                    if (user == null)
                    {
                        List result = null;
                        
                        result = pumaService.findUserByAttribute(uid);
                        
                        // An empty or null result is not an error: status becomes 1 and getUser
                        // returns null.
                        if (result == null || result.isEmpty())
                        {
                            commandStatus = 1;
                            return;
                        }
                        
                        // Two or more matches make the id ambiguous, so the command fails instead
                        // of picking one.
                        if (result.size() > 1)
                        {
                            throwCommandFailedException("GetUserCommand.execute(): can't locate user "+
                            uid+". The id is not unique.");
                        }
                        
                        user = (com.ibm.wps.puma.User) result.get(0);
                    }
                }
            }
            catch (MemberNotFoundException exc)
            {
                // In the string-id branch, a MemberNotFoundException is handled like an empty
                // search result, leaving user null with status 1.
                if (iLogger.isLogging(112))
                {
                    iLogger.text(112,
                        "GetUserCommand", "User Not found within WMM");
                }

                commandStatus = 1;
                return;
            }
            catch (WpsException e)
            {
                throwCommandFailedException(e);
            }
        }
        else
        {
            try
            {
                user = pumaService.findUserById(oid);
            }
            catch (WpsException e)
            {
                throwCommandFailedException(e);
            }
        }

        try
        {
            // Only a found user is checked; with no user, status 1 is set and nothing is
            // authorized.
            if (user != null)
            {

                // check entitlements
                AccessControl ac = ACManager.getAccessControl();
                // Permissions are built for the target user's object ID and tested against a
                // principal made from the caller, so the caller needs view rights on that specific
                // user.
                PermissionCollection pc =
                    ac.getUserPermissionFactory().getViewUserPermissions(user.getObjectID());
                ACPrincipal acp = ac.createPrincipal(caller);
                if (!ac.hasPermission(acp, pc))
                {
                    throwMissingAccessRightsException(
                            FrameworkCommandMessages.NO_PERMISSION_4,
                            new Object[] {
                                    "GetUserCommand",
                                    caller.getID(),
                                    ((user != null) ? ObjectIDUtils.dump(user.getObjectID()) : "<null>"),
                                    ""});

                }
            }

            commandStatus = 1;
        }
        catch (AuthorizationDataException e)
        {
            // The user is cleared before the failure is reported, so getUser cannot return a user
            // whose permission check did not finish.
            user = null;
            throwCommandFailedException(CommandMessages.FAILED_WHILE_CALLING_PAC_1,
                    new Object[] { "GetUserCommand.execute" });
            commandStatus = 2;
        }
                
        if (iLogger.isLogging(110))
        {
            iLogger.exit(110, "GetUserCommand");
        }
    }

    public boolean isReadyToCallExecute()
    {
        if (caller == null)
        {
            return false;
        }
        
        // At least one identifier is needed; execute prefers oid when both are set.
        if (oid == null && uid == null)
        {
            return false;
        }
        
        if (user != null)
        {
            return false;
        }
        
        return true;
    }

    /**
     * Clears the caller, both identifiers and the result, which isReadyToCallExecute requires
     * before another execute.
     */
    public void reset()
    {
        super.reset();
        user = null;
        uid = null;
        caller = null;
        oid = null;
    }

    public com.ibm.wps.puma.User getUser()
    {
        return user;
    }

    public void setCaller(com.ibm.wps.puma.User aUser)
    {
        caller = aUser;
    }

    public void setUserID(String aUser)
    {
        uid = aUser;
    }

    public void setObjectID(ObjectID id)
    {
        oid = id;
    }

}
