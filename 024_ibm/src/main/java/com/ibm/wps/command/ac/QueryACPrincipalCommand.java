/*
 * Loads one access control principal, either by its object ID or by its unique name together with
 * its resource type, and keeps the loaded ACPrincipal for getPrincipal. execute requires an acting
 * user plus one of those two identifications; on success it sets commandStatus to 1 and marks the
 * result as existing. A principal that cannot be found goes to handleNotFoundException instead of
 * being mapped like the other failures.
 */
package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.PrincipalNotFoundException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class QueryACPrincipalCommand extends AbstractAccessControlQueryCommand {

	private final static String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static Logger logger = LogManager.getLogManager().getLogger(QueryACPrincipalCommand.class);

	// Command parameters
	String uniqueName;
	ResourceType principalType;
	ObjectID principalID;
    private ACPrincipal acPrincipal;
    
    public boolean isReadyToCallExecute() {

		// Check acting user and principal
        if (userPrincipal == null)
            return false;
		// Example: uniqueName set, principalType null and principalID null makes this true, so the
		// command is not ready; once principalID is set, name and type are not needed.
		if ((uniqueName == null || principalType == null) && principalID == null)
			return false;

        return true;
    }

    public void execute() throws CommandException {
        if (logger.isLogging(111))
            logger.entry(111, "execute", new Object[] {userPrincipal, principalID, uniqueName});

        if (!isReadyToCallExecute()) {

            checkParameterNotNull(userPrincipal, "Acting User");

			// Check if the principal parameters have been initialized correctly,
			// and throw an exception if not.
			if ((uniqueName == null || principalType == null) && principalID == null) {
				throwMissingParameterException(AccessControlMessages.MISSING_PARAMETER_EXCEPTION_1, new Object[] { "Principal" });
			}
			if (principalID != null && (uniqueName != null || principalType != null)) {
				throwMissingParameterException(AccessControlMessages.AMBIGUOUS_COMMAND_PARAMETER_1, new Object[] { "Principal" });
			}

        } else {
			try {
				// When both forms are set, the ID wins and name and type are ignored; the
				// ambiguity check runs only in the not-ready branch above.
				if (principalID != null) {
					acPrincipal = config.loadPrincipal(userPrincipal, principalID);
				} else {
					acPrincipal = config.loadPrincipal(userPrincipal, uniqueName, principalType);
				}

                commandStatus = 1;
                // Marks the query as having found a principal; it is reached only after
                // loadPrincipal returned.
                setExists(true);

                if (logger.isLogging(111))
                    logger.exit(111, "execute", acPrincipal);
            }
            catch (PrincipalNotFoundException e) {
                handleNotFoundException(e);
		    }
            catch (AuthorizationDataException e) {
                throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, e));
		    }
            catch (NotAllowedException e) {
                throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, e);
            }
		}
	}
    
    /**
     * Leaves principalID untouched, so an ID set earlier still takes precedence in execute.
     */
    public void setPrincipal(String uName, ResourceType principalType) {
        this.uniqueName = uName;
        this.principalType = principalType;
    }

   /**
    * Likewise leaves any name and type set earlier in place.
    */
   public void setPrincipal(ObjectID principalID){
      this.principalID = principalID;
   }
    
    /**
     * Null until an execute succeeds, and null again after reset.
     */
    public ACPrincipal getPrincipal() {
        return acPrincipal;
    }

    @Override
    public void reset() {
        // Parameters and result are cleared before super.reset, whereas the other commands here
        // call super.reset first.
        uniqueName = null;
		principalType = null;
		principalID = null;
        acPrincipal = null;

        super.reset();
    }
}
