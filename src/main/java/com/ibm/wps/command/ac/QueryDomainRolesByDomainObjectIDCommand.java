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

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * This command loads all domain roles for the specified domain object
 * and application entity from the database.
 * 
 * @see com.ibm.wps.datastore.domains.DatabaseDomain 
 * @see com.ibm.portal.community.DomainRole
 */
public class QueryDomainRolesByDomainObjectIDCommand extends AbstractDomainRoleQueryCommand
{
      private static final String COPYRIGHT =  "Licensed Materials - Property of IBM, 5724-E76, " +
                       "5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. " +
                       "2001, 2012 - All Rights reserved. US Government Users " +
                       "Restricted Rights - Use, duplication or disclosure " +
                       "restricted by GSA ADP Schedule Contract with IBM Corp.";
      
      private static Logger logger = LogManager.getLogManager().getLogger(QueryDomainRolesByDomainObjectIDCommand.class);
      
      /**
       * Domain roles loaded.
       */
      private Set<DomainRole> domRoleSet;
      
      /** 
       * Domain Object ID to which the roles are mapped
      */
      private ObjectID domObjOID;
      
      /**
       * Instantiate with parameter properties map. 
      * @param moduleProperties to be used for searching the domain roles.
      */
      public QueryDomainRolesByDomainObjectIDCommand(Map moduleProperties) throws AuthorizationException
      {
            super(moduleProperties);
      }
      
      /**
       * Instantiate with a DatabaseDomain
      * @param myDomain domain to be used for searching domainroles.
      */      
      public QueryDomainRolesByDomainObjectIDCommand(DatabaseDomain myDomain) throws AuthorizationException
      {
            super(myDomain);
      }
      
      /** 
       * Default instantiation.
       */
      public QueryDomainRolesByDomainObjectIDCommand()
      {
      }
            
      /** 
       * Decides whether to attempt execution, dependent on presence of required parameters.
       * 
       * @return boolean indicating whether to attempt execution of command.
       */
      public boolean isReadyToCallExecute()
      {
          // Readiness depends on domObjOID, set through setDomainObjectOID, not on the inherited
          // objectID. applicationEntityID is also required.
          if ((userPrincipal == null) || (domObjOID == null))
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
              checkParameterNotNull ( domObjOID, "Domain Object OID" );
              checkParameterNotNull ( applicationEntityID, "Application Entity ID" );
            }
            else
            {
                  try
                  {
                        // Execute the command to load the required domain roles. Set result accordingly
                        domRoleSet = config.loadDomainRolesByDomainObjectOID(userPrincipal, domObjOID,applicationEntityID);
                        commandStatus = 1;                  
                        
                        // exists is true only for a non-empty result; a null set and an empty set
                        // both give false.
                        if (domRoleSet!= null && domRoleSet.size() > 0)
                        {
                              if (logger.isLogging(111))
                          			logger.text(111,"execute", "domRoleList.size() "+ domRoleSet.size() );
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
                        // from the empty-result case above.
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
            // Only the loaded set is cleared. domObjOID is private to this class and keeps its
            // value, so a reused command queries the same domain object unless it is set again.
            super.reset();
            domRoleSet = null;
      }
      
      /** 
       * Sets domain object ID.
       * 
       * @param domainObject OID of domain
       */
      public void setDomainObjectOID(ObjectID domainObject)
      {
       // No null check here. A null value makes isReadyToCallExecute return false.
       domObjOID = domainObject;
      }
      
      /**
       * Returns domain roles Set if they have been loaded successfully.
      * 
      * @return domain roles
      *        or an empty set if none were found or execution not completed successfully.
      */
      public Set<DomainRole> getDomRoleSet()
      {
            // Callers always get a non-null set. For a missing or empty result, a new empty
            // HashSet is created on each call, so changes to it are not seen by the command or by
            // later callers.
            if ( domRoleSet == null || domRoleSet.size()==0 )
        	return new HashSet<DomainRole>(5);
            // A non-empty result is returned as loaded, not copied.
            return domRoleSet;
      }
}
