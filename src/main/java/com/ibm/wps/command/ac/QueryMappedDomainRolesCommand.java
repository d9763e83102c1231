/*
 * Loads, through the config, the set of domain roles mapped by an application role, given the
 * inherited objectID and applicationEntityID. The acting user, objectID and applicationEntityID
 * are all required. execute queries only when isReadyToCallExecute confirms them; otherwise it
 * passes each one to checkParameterNotNull. Not-found results are wrapped as principal or resource
 * not-found command exceptions rather than handed to handleNotFoundException. The loaded set is
 * read through getMappedDomainRoles and cleared by reset.
 */
package com.ibm.wps.command.ac;

import com.ibm.portal.community.DomainRole;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.ac.PrincipalNotFoundException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.command.ac.exception.ACPrincipalNotFoundException;
import com.ibm.wps.command.ac.exception.ACResourceNotFoundException;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Map;
import java.util.Set;

/**
 * Command to query the domain roles mapped by a specific application role ownded by a resource or
 * by a principal.
 *
 */
public class QueryMappedDomainRolesCommand extends AbstractApplicationRoleQueryCommand {

    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " + "(C) Copyright Sample Vendor 2001, 2012 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with Sample Vendor.";


    private static Logger logger = LogManager.getLogManager().getLogger(QueryMappedDomainRolesCommand.class);


    private Set<DomainRole> mappedDomainRoles;


    public QueryMappedDomainRolesCommand() {
        super();
    }

    public QueryMappedDomainRolesCommand(Map map) throws AuthorizationException {
        super(map);
    }

    public QueryMappedDomainRolesCommand(DatabaseDomain databaseDomain) throws AuthorizationException {
        super(databaseDomain);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.command.ac.AbstractApplicationRoleQueryCommand#isReadyToCallExecute()
     */
    @Override
	public boolean isReadyToCallExecute() {
        // The first two inputs are checked without a trace; only a missing applicationEntityID is
        // logged before returning false.
        if ((userPrincipal == null) || (objectID == null)) {
            return false;
        } else {
            if (applicationEntityID == null) {
                if (logger.isLogging(111)) {
                    // Only traced here; the parameter exception for this field is raised in execute.
                    logger.text(111, "isReadyToCallExecute", "applicationEntityID is null");
                }
                return false;
            }
            return true;
        }

    }

    @Override
	public void execute() throws CommandException {

        // No entry trace is written here, unlike the sibling commands.
        if (!isReadyToCallExecute()) {

            checkParameterNotNull(userPrincipal, "Acting User");
            checkParameterNotNull(objectID, "objectID");
            checkParameterNotNull(applicationEntityID, "applicationEntityID");
        } else {
            try {
                // commandStatus and the exists flag are set only after the load returns; a thrown
                // error leaves the previous result field untouched.
                mappedDomainRoles = config.loadDomainRolesByMappedAppRole(userPrincipal,objectID,applicationEntityID);
                commandStatus = 1;
                setExists(true);
                if (logger.isLogging(111)) {
                    logger.exit(111, "execute");
                }
            } catch (PrincipalNotFoundException e) {
                // This catch precedes the NotFoundException one, so a missing principal becomes
                // ACPrincipalNotFoundException and any other not-found case becomes
                // ACResourceNotFoundException.
                throwACCommandException(new ACPrincipalNotFoundException(AccessControlMessages.PRINCIPAL_NOT_FOUND_EXCEPTION_0, e));
            } catch (NotFoundException e) {
                throwACCommandException(new ACResourceNotFoundException(AccessControlMessages.NOT_FOUND_EXCEPTION_0, e));
            } catch (AuthorizationDataException e) {
                throwACCommandException(new ACDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, e));
            }
            catch ( NotAllowedException e ) {
                throwMissingAccessRightsException(AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, e);
            }
            
        }
    }


    public Set<DomainRole> getMappedDomainRoles() {
        return this.mappedDomainRoles;
    }

    @Override
	public void reset() {
        // Only the result set is cleared directly; this method does not null the inherited inputs.
        super.reset();
        mappedDomainRoles = null;
    }

}
