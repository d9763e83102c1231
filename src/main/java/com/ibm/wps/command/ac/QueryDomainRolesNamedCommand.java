package com.ibm.wps.command.ac;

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

import java.util.List;
import java.util.Map;

/**
 * This command loads domain roles that share a common name for the given
 * application entity from the database.
 * 
 * @see com.ibm.wps.datastore.domains.DatabaseDomain 
 */
public class QueryDomainRolesNamedCommand extends AbstractDomainRoleQueryCommand
{
      private static final String COPYRIGHT =  "Licensed Materials - Property of IBM, 5724-E76, " +
                       "5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. " +
                       "2001, 2012 - All Rights reserved. US Government Users " +
                       "Restricted Rights - Use, duplication or disclosure " +
                       "restricted by GSA ADP Schedule Contract with IBM Corp.";
      
      private static Logger logger = LogManager.getLogManager().getLogger(QueryDomainRolesNamedCommand.class);
      
      /**
       * Domain roles loaded.
       */
    private List domRoleList;
      
      /**
       * Instantiate with parameter properties map. 
      * @param moduleProperties to be used for searching the domain roles.
      */
      public QueryDomainRolesNamedCommand(Map moduleProperties) throws AuthorizationException
      {
            super(moduleProperties);
      }
      
      /**
       * Instantiate with a DatabaseDomain
      * @param myDomain domain to be used for searching domainroles.
      */      
      public QueryDomainRolesNamedCommand(DatabaseDomain myDomain) throws AuthorizationException
      {
            super(myDomain);
      }
      
      /** 
       * Default instantiation.
       */
      public QueryDomainRolesNamedCommand()
      {
      }
      
      /** 
       * Decides whether to attempt execution, dependent on presence of required parameters.
       * 
       * @return boolean indicating whether to attempt execution of command.
       */
      public boolean isReadyToCallExecute()
      {
          // Lookup is by name, not by ObjectID: userPrincipal, name and applicationEntityID must
          // be set, and objectID is ignored.
          if ((userPrincipal == null) || (name == null))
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
                  logger.entry(111,"execute", new Object[] {userPrincipal, name, objectID});
            
            if (!this.isReadyToCallExecute())
            {
              checkParameterNotNull ( userPrincipal, "Acting User" );
              checkNameAndObjectID();
              checkParameterNotNull ( applicationEntityID, "Application Entity ID" );
            }
            else
            {
                  try
                  {
                        // Execute the command to load the required domain roles. Set result accordingly
                        domRoleList = config.loadDomainRole(userPrincipal, name,applicationEntityID);
                        // Here loadDomainRole is called with a name and yields a list, while
                        // QueryDomainRoleCommand calls it with an ObjectID and gets a single role.
                        commandStatus = 1;                  
                    
                        // Several roles can share one name, so exists is true for one or more
                        // matches and false for a null or empty list.
                        if (domRoleList!= null && domRoleList.size() > 0)
                        {
                              if (logger.isLogging(111))
                          			logger.text(111,"execute", "domRoleList.size() "+ domRoleList.size() );
                                    setExists (true);
                        }
                        else
                        {
                            setExists(false);
                        }
                        // Traced after the branch, so the log records the value exists() now
                        // reports.
                        if (logger.isLogging(111))
                  			logger.text(111,"execute", "setExists "+ new Boolean(exists()).toString()); 

                        if (logger.isLogging(111))
                              logger.exit(111,"execute");                   

                  }
                  catch (NotFoundException e)
                  {
                        // A not-found reported by exception goes to the shared handler, separately
                        // from the empty-list case above.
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
            // Clears base state and the loaded list, so getDomRoleDataList returns null until
            // execute runs again.
            super.reset();
            domRoleList = null;
      }
            
      /** 
       * Returns the list of domain roles if they have been loaded successfully.
      * 
      * @return domain role list
      *        or null if not found or execution not completed successfully.
      */
      public List getDomRoleDataList()
      {
            // Null and empty lists both come back as null, so callers need only a null check. For
            // example, zero matches returns null, and two matches returns the two-element list as
            // loaded.
            if ( domRoleList == null || domRoleList.size()==0 )
            return null;
            return domRoleList;
      }
}
