package com.ibm.wps.command.ac;

import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.Role;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.services.datastore.Transaction;

import java.util.Collection;
import java.util.Iterator;

/**
 * This command duplicates assigned roles of a (source) principal to a
 * (destination) principal.
 *
 * <BR><BR><B>is ready if </B>:<BR>
 *   acting user principal, source principal and destination principal are set.
 *
 * <BR><BR><B>execution </B>:<BR>
 * Reads all assigned roles of the source principal, and assigns to the
 * destination principal those roles it does not already have.
 *
 */
public class DuplicateRolesCommand extends AbstractAccessControlCommand
{
private final static String COPYRIGHT = 
    "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "+
    "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. "+
    "US Government Users Restricted Rights - Use, duplication or disclosure "+
    "restricted by GSA ADP Schedule Contract with Example Corp.";




    // Logger object for this class
    private static Logger logger = LogManager.getLogManager().getLogger( DuplicateRolesCommand.class );


    // the principals
    private ACPrincipal sourcePrincipal;
    private ACPrincipal destinationPrincipal;



    /**
     * Override of the <code>isReadyToCallExecute</code> method.
     *
     * @return parameters ready for call to execute
     **/
    public boolean isReadyToCallExecute()
    {

        if ( userPrincipal == null || sourcePrincipal == null ||
             destinationPrincipal == null )
        {
            return false;
        }

        return true;
    }





    /**
     * Override of the <code>execute</code> method.
     *
     * @exception com.ibm.wps.command.CommandException if input data is incomplete or one of the underlying services throws an exception
     **/
    public void execute() throws CommandException
    {
        // Entering method execute
        if (logger.isLogging(111))
            logger.entry( 111, "execute",
                          new Object[] { userPrincipal, sourcePrincipal,
                          destinationPrincipal } );

        // Check if command is ready to be executed
        if (!isReadyToCallExecute())
        {
            // Check parameters for missing data
            checkParameterNotNull(userPrincipal, "Acting User");
            checkParameterNotNull(sourcePrincipal, "sourcePrincipal");
            checkParameterNotNull(destinationPrincipal, "destinationPrincipal");
        }
        else
        {
            // One transaction spans both role queries and every mapping created, so all mappings
            // made in one run share it.
            Transaction tx = DataStore.getTransaction();
            try{
                tx.begin();

                // Get all roles assigned to the source principal
                QueryAssignedRolesCommand queryRolesCmd = new QueryAssignedRolesCommand();
                // Create command for creating mapping
                CreateRoleMappingCommand createMappingCmd = new CreateRoleMappingCommand();

                // The source roles are queried with the acting user's rights, as are the
                // destination roles below.
                queryRolesCmd.setPrincipal(sourcePrincipal);
                queryRolesCmd.setUser(userPrincipal);
                queryRolesCmd.execute();

                // The source collection is taken before the query command is reset and reused for
                // the destination principal.
                Collection sourceRoles = queryRolesCmd.getAssignedRoles();

                // Get all roles assigned to the destination principal
                queryRolesCmd.reset();
                // Principal and user are set again after reset, so the second query does not rely
                // on anything left from the first.
                queryRolesCmd.setPrincipal(destinationPrincipal);
                queryRolesCmd.setUser(userPrincipal);
                queryRolesCmd.execute();
                Collection destRoles = queryRolesCmd.getAssignedRoles();

                // Iterate the source roles and assign to the destination principal
                // all roles, that are not already assigned
                Iterator iterator = sourceRoles.iterator();
                while (iterator.hasNext()){
                    Role role = (Role)iterator.next();
                    // Role equality decides which roles count as already assigned. Roles the
                    // destination already has are skipped, so no mapping is created twice.
                    if (!destRoles.contains(role)){
                        // Create new mapping
                        createMappingCmd.reset();
                        // The new mapping copies the source role's action set and resource and
                        // maps them to the destination principal.
                        createMappingCmd.setActionSet(role.getActionSet());
                        createMappingCmd.setResource(role.getResourceID());
                        createMappingCmd.setMappedPrincipal(destinationPrincipal);
                        createMappingCmd.setUser(userPrincipal);
                        // A failure here ends the loop. Mappings already created in this run
                        // belong to the same transaction.
                        createMappingCmd.execute();
                    }
                }

                // Set command status to finished successfully
                commandStatus = 1;

                // Exiting method execute
                if (logger.isLogging(111))
                    logger.exit( 111, "execute" );
            }
            catch(CommandException e) {
                // The transaction is marked rollback-only before the exception is rethrown
                // unchanged.
                tx.setRollbackOnly();
                throw e;
            }
            catch(RuntimeException e) {
                tx.setRollbackOnly();
                throw e;
            }
            finally {
                // Commit runs on every path, matching the begin above, including after a
                // rollback-only mark.
                tx.commit();
            }
        }
    }


    /**
     * Set the source principal.
     *
     * @param principal The source principal
     **/
    public void setSourcePrincipal(ACPrincipal principal)
    {
        this.sourcePrincipal = principal;
    }


    /**
     * Set the destination principal.
     * @param principal The destination principal
     **/
    public void setDestinationPrincipal(ACPrincipal principal)
    {
        this.destinationPrincipal = principal;
    }


    /**
     * Override of the <code>reset</code> method.
     * <BR><BR>
     * Invoking this method will remove all reference to any data that
     * this command has been given.
     **/
    public void reset()
    {
        // After the superclass reset, both principals and the acting user are cleared, so a reused
        // command must be set up again.
        super.reset();

        this.destinationPrincipal = null;
        this.userPrincipal = null;
        this.sourcePrincipal = null;
    }


}
