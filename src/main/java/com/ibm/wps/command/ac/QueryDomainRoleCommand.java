package com.ibm.wps.command.ac;

import com.ibm.portal.ObjectID;
import com.ibm.portal.community.DomainRole;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.NotFoundException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Map;

/**
 * Command to load a Domain Role by ObjectID for the given application entity.
 */
public class QueryDomainRoleCommand extends AbstractDomainRoleQueryCommand
{
      private static final String COPYRIGHT =  "Licensed Materials - Property of IBM, 5724-E76, " +
                       "5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. " +
                       "2001, 2012 - All Rights reserved. US Government Users " +
                       "Restricted Rights - Use, duplication or disclosure " +
                       "restricted by GSA ADP Schedule Contract with IBM Corp.";
      
      /**
       * Shared by all instances. Every trace call below is guarded by isLogging, so the argument
       * arrays are built only when tracing is enabled.
       */
      private static Logger logger = LogManager.getLogManager().getLogger(QueryDomainRoleCommand.class);
            
      /**
       * Domain role loaded.
       */
      private DomainRole domainRole;
      
      /**
       * Instantiate with parameter properties map. 
      * @param moduleProperties to be used for searching the domain role.
      */
      public QueryDomainRoleCommand(Map moduleProperties) throws AuthorizationException
      {
            super(moduleProperties);
      }
      
      /**
       * Instantiate with a DatabaseDomain
      * @param myDomain domain to be used for searching domainroles.
      */      
      public QueryDomainRoleCommand(DatabaseDomain myDomain) throws AuthorizationException
      {
            super(myDomain);
      }
      
      /** 
       * Default instantiation.
       */
      public QueryDomainRoleCommand()
      {
      }
      
      /** 
       * Decides whether to attempt execution, dependent on presence of required parameters.
       * 
       * @return boolean indicating whether to attempt execution of command.
       */
      public boolean isReadyToCallExecute()
      {
          // Execution needs userPrincipal, objectID and applicationEntityID. The name field is not
          // consulted here, even though execute traces it.
          if ((userPrincipal == null) || (objectID == null))
          {
            return false;  
          }
          // Only this missing value is traced, which tells an unset application entity apart from
          // a missing user or ObjectID in the log.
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
                  logger.entry(111,"execute", new Object[] {userPrincipal, name, objectID});
            
            // On this path no load is attempted, and domainRole keeps its current value, which is
            // null after construction or reset.
            if (!this.isReadyToCallExecute())
            {
              checkParameterNotNull (userPrincipal, "Acting User");
              checkNameAndObjectID();
              checkParameterNotNull (applicationEntityID, "Application Entity ID");
            }
            else
            {
                  try
                  {
                        // Execute the command to load the required domain role. Set result accordingly
                        domainRole = config.loadDomainRole(userPrincipal, objectID, applicationEntityID);
                        // Reached only when loadDomainRole returned normally; a caught exception
                        // leaves commandStatus as it was.
                        commandStatus = 1;                  
                        
                        // A null result counts as "no such role" rather than an error, so exists()
                        // is false and every getter below returns null.
                        if (domainRole != null)
                        {
                                    setExists(true);
                        }
                        else
                        {
                            setExists(false);
                        }               

                        if (logger.isLogging(111))
                                logger.exit(111,"execute");
                  }
                  catch (NotFoundException e)
                  {
                        // A not-found reported by exception goes to the shared handler, separately
                        // from the null-result case above.
                        handleNotFoundException(e);
                  }
                  catch (AuthorizationDataException e)
                  {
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
       * {@inheritDoc}
       */
      public void reset()
      {
            // Base state is cleared first, then the loaded role, so a reused command reports no
            // role until it runs again.
            super.reset();
            domainRole = null;
      }
      
      /** 
       * Returns name of domain role.
       * 
       * @return Name of domain role, or null if execution not completed successfully.
       */
      public String getName()
      {
            // The four accessors below all read domainRole, so they return null together whenever
            // it is unset.
            if (domainRole == null)
                  return null;
            
            return domainRole .getRoleName();
      }
      
      /**
       * Returns OID of role.
       * 
       * @return OID of domain role, or null if execution not completed successfully.
       */
      public ObjectID getObjectID()
      {
            if (domainRole == null)
                  return null;
            
            return domainRole .getObjectID();
      }
      
      /**
       * Returns OID of domain object for this domain role.
       * 
       * @return OID of domain object for domain role, or null if execution not completed successfully.
       */
      public ObjectID getDomainObjectOID()
      {
            if (domainRole == null)
                  return null;
            
            return domainRole .getDomainObjectOID();
      }
               
      /**
       * Return the community object ID for the domain associated with this domain role.
       * 
       * @return community object ID for associated domain, or null if execution not completed successfully.
       */
      public ObjectID getCommunityOID()
      {
            if (domainRole == null)
                  return null;
            
            return domainRole .getCommunityOID();
      }
      
      /**
       * Returns the loaded domain role.
       * 
       * @return domain role, null if not found or execution not completed successfully.
       */
      public DomainRole getDomainRole()
      {
            return domainRole;
      }
}
