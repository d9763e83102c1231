/*
 * Looks up the domain roles that an application role, given by its ObjectID, is mapped to, for an
 * acting user. Unlike the domain role queries, readiness needs only the user and the ObjectID; no
 * application entity is checked. execute either runs the two parameter checks when an input is
 * missing or calls config.loadDomainRolesByMappedAppRole, stores the set for getMappedDomainRoles
 * and marks the command completed and existing. Principal-not-found, not-found, data and
 * not-allowed failures from the load are each mapped to their own command exception, and reset
 * clears the stored set after the inherited reset.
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
 * This command loads the domain roles that an application role, identified
 * by its ObjectID, is mapped to.
 * 
 * @see com.ibm.wps.datastore.domains.DatabaseDomain 
 */
public class QueryDomainRolesMappedToAppRoleCommand extends AbstractApplicationRoleQueryCommand
{
      private static final String COPYRIGHT =  "Licensed Materials - Property of IBM, 5724-E76, " +
                       "5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. " +
                       "2001, 2012 - All Rights reserved. US Government Users " +
                       "Restricted Rights - Use, duplication or disclosure " +
                       "restricted by GSA ADP Schedule Contract with IBM Corp.";
      
      /**
       * Used only for the exit trace after a successful load; execute writes no entry trace.
       */
      private static Logger logger = LogManager.getLogManager().getLogger(QueryDomainRolesMappedToAppRoleCommand.class);
            
      /**
       * Mappings loaded from database.
       */
      private Set<DomainRole> mappedDomainRoles;
              
      /** 
       * Default instantiation.
       */
      public QueryDomainRolesMappedToAppRoleCommand()
      {
            super();
      }
      
      /** 
       * Instantiate with parameter properties map.
       * 
       * @param moduleProperties 
       */
      public QueryDomainRolesMappedToAppRoleCommand(Map moduleProperties) throws AuthorizationException
      {
            super(moduleProperties);
      }
      
      /**
       * Instantiate with a DatabaseDomain
      * @param myDomain domain to be used for searching domainroles.
      */      
      public QueryDomainRolesMappedToAppRoleCommand(DatabaseDomain myDomain) throws AuthorizationException
      {
            super(myDomain);
      }
            
      /** 
       * Decides whether to attempt execution, dependent on presence of required parameters.
       * 
       * @return boolean indicating whether to attempt execution of command.
       */      
      public boolean isReadyToCallExecute()
      {
          // A null user or ObjectID makes the command not ready, and no trace line is written for
          // either case.
          if ((userPrincipal == null) || (objectID == null))
          {
            return false;  
          }
          return true;
      }
    
      /**
       * {@inheritDoc}
       */
      public void execute() throws CommandException
      {           
            if (!this.isReadyToCallExecute())
            {
              // Checks the user before the ObjectID, so when both are null the acting user check
              // runs first.
              checkParameterNotNull ( userPrincipal, "Acting User" );
              checkParameterNotNull ( objectID, "objectID" );
            }
            else
            {                                        
                  try
                  {               
                        // Here objectID identifies the application role whose mappings are looked
                        // up, not a domain role.
                        mappedDomainRoles = config.loadDomainRolesByMappedAppRole(userPrincipal, objectID);          
                        commandStatus = 1;
                        // Set whenever the load returns, whatever the set holds, so exists is true
                        // even for an empty result; commandStatus 1 likewise marks a completed
                        // query.
                        setExists (true);
                        
                        if (logger.isLogging(111))
                              logger.exit(111,"execute");         
                  }
                  catch (PrincipalNotFoundException e)
                  {
                        throwACCommandException(new ACPrincipalNotFoundException(
                              AccessControlMessages.PRINCIPAL_NOT_FOUND_EXCEPTION_0,e));
                  }
                  catch (NotFoundException e)
                  {
                        throwACCommandException(new ACResourceNotFoundException(
                              AccessControlMessages.NOT_FOUND_EXCEPTION_0,e));
                  }
                  catch (AuthorizationDataException e)
                  {
                        // Data and not-allowed errors get the same translation as in the domain
                        // role commands, and each new exception is built with the original one as
                        // its argument.
                        throwACCommandException(new ACDataException(
                              AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0,e));
                  }
                  catch (NotAllowedException e)
                  {
                        throwMissingAccessRightsException (
                              AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, e);
                  }
            }
      }
      
      /**
       * Returns the domain roles mapped to the application role.
       * 
       * @return set of mapped domain roles, or null if execution not completed successfully.
       */
      public Set<DomainRole> getMappedDomainRoles()
      {
            return mappedDomainRoles;
      }
      
      public void reset()
      {
            // The inherited reset runs first, then the stored set is dropped so
            // getMappedDomainRoles returns null until the next completed execute.
            super.reset();
            mappedDomainRoles = null;
      }        
}
