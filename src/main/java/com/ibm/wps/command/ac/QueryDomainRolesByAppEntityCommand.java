package com.ibm.wps.command.ac;

import com.ibm.portal.community.DomainRole;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Map;
import java.util.Set;

/**
 * This command loads domain roles by application entity OID from 
 * the database.
 * 
 * @see com.ibm.wps.datastore.domains.DatabaseDomain 
 * @see com.ibm.portal.community.DomainRole
 */
public class QueryDomainRolesByAppEntityCommand extends AbstractDomainRoleCommand
{
      
      private static final String COPYRIGHT =  "Licensed Materials - Property of IBM, 5724-E76, " +
                       "5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. " +
                       "2001, 2012 - All Rights reserved. US Government Users " +
                       "Restricted Rights - Use, duplication or disclosure " +
                       "restricted by GSA ADP Schedule Contract with IBM Corp.";
      
      private static Logger logger = LogManager.getLogManager().getLogger(QueryDomainRolesByAppEntityCommand.class);
      
      /**
       * Domain role set as returned by DataStore
       */
      private Set<DomainRole> domainRoleSet;
      
      /**
       * Instantiate with parameter properties map. 
      * @param moduleProperties to be used for searching the domain roles.
      */
      public QueryDomainRolesByAppEntityCommand(Map moduleProperties) throws AuthorizationException
      {
            super(moduleProperties);
      }
      
      /**
       * Instantiate with a DatabaseDomain
      * @param myDomain domain to be used for searching domainroles.
      */      
      public QueryDomainRolesByAppEntityCommand(DatabaseDomain myDomain) throws AuthorizationException
      {
            super(myDomain);
      }
      
      /** 
       * Default instantiation.
       */
      public QueryDomainRolesByAppEntityCommand()
      {
      }
      
      /** 
       * Decides whether to attempt execution, dependent on presence of required parameters.
       * 
       * @return boolean indicating whether to attempt execution of command.
       */
      public boolean isReadyToCallExecute()
      {
          // Only userPrincipal and applicationEntityID are needed; objectID and name play no part
          // in this query.
          if ((userPrincipal == null) || (applicationEntityID == null))
          {
            return false;  
          }
          if (applicationEntityID == null){
            if (logger.isLogging(111))
              logger.text(111,"isReadyToCallExecute", "applicationEntityID is null");
            return false;  
          }
        return true;
      }
      
      /**
       * {@inheritDoc}
       */
      public void execute() throws CommandException
      {
            if (logger.isLogging(111))
                  logger.entry(111,"execute", new Object[] {userPrincipal, applicationEntityID});
            
            // On this path no load is attempted, and domainRoleSet keeps its current value.
            if (!this.isReadyToCallExecute())
            {
              checkParameterNotNull ( userPrincipal, "Acting User" );
              checkParameterNotNull ( applicationEntityID, "Application Entity OID" );
            }
            else
            {
                  try
                  {
                        // Execute the command to load the required domain roles. Set result accordingly
                        domainRoleSet = config.loadDomainRolesByAppEntity(userPrincipal, applicationEntityID);
                        // Set only after loadDomainRolesByAppEntity returned normally. This
                        // command never calls setExists, so an empty or null result shows only
                        // through getDomainRoles.
                        commandStatus = 1;
                     
                        // The exit trace is given the loaded set itself, not just a marker.
                        if (logger.isLogging(111))
                              logger.exit(111,"execute", domainRoleSet );             

                  }
                  catch (NotAllowedException e)
                  {
                        throwMissingAccessRightsException (
                              AccessControlMessages.NOT_ALLOWED_EXCEPTION_0, e); 
                  }
                  catch (AuthorizationDataException e)
                  {
                        throwACCommandException(new ACDataException(
                              AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0,e));
                  }                   
            }
      }
      
      /** 
       * {@inheritDoc}
       */
      public void reset()
      {
            // Clears base state and the loaded set, so getDomainRoles returns null until execute
            // runs again.
            super.reset();
            domainRoleSet = null;
      }
            
      /**
       * Returns the set of domain roles loaded for the application entity.
      * 
      * @return domain roles set
      *        or null if execution not completed successfully.
      */
      public Set<DomainRole> getDomainRoles()
      {
            // Returned directly as held, with no copy made here.
            return domainRoleSet;
      }
}
