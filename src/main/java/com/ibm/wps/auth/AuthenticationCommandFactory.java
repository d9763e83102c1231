/*
 * Resolves the class names of the login, logout and session validator commands from the portal
 * configuration. The default names are read once when the class loads. The login name can also
 * depend on the client: the request's CC/PP profile is mapped to an identifier, the key
 * command.login.<identifier> is looked up, and the result is cached per identifier. When that key
 * is absent, the default is cached instead. The is* methods test a given class name against these
 * names.
 */
package com.ibm.wps.auth;

import com.ibm.portal.WpsException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.Config;

import java.util.HashMap;

import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.servlet.http.HttpServletRequest;

public class AuthenticationCommandFactory
{
   private static final String COPYRIGHT = 
                   "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
                   "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. " +
                   "US Government Users Restricted Rights - Use, duplication or disclosure " +
                   "restricted by GSA ADP Schedule Contract with IBM Corp.";
   
   private static final Logger LOGGER = LogManager.getLogManager().getLogger(
                                                            AuthenticationCommandFactory.class );
   
   private static final String LOGIN_PREFIX = "command.login";
   private static final String LOGOUT_PREFIX = "command.logout";
   private static final String SESSIONVALIDATOR_PREFIX = "command.sessionvalidator";

   /**
    * Built-in login command names; isLoginCommand matches exactly these three, whatever
    * configuration sets for command.login.
    */
   private static String DEFAULT_LOGINAUTH_COMMAND = "LoginUserAuth";
   private static String DEFAULT_LOGINNOAUTH_COMMAND = "LoginUserNoAuth";
   private static String LOGIN_REPLACEMENT_COMMAND = "LoginUser";
   

   // get the default command names for login, logout and sessionvalidator
   private static String DEFAULT_LOGIN_COMMAND =
           Config.getParameters().getString(LOGIN_PREFIX, DEFAULT_LOGINAUTH_COMMAND);
   /**
    * Read once at class initialization, falling back to the literal name when the key is absent;
    * later configuration changes are not picked up by these fields.
    */
   private static String DEFAULT_LOGOUT_COMMAND =
           Config.getParameters().getString(LOGOUT_PREFIX, "LogoutUserAuth");
   private static String DEFAULT_SESSIONVALIDATOR_COMMAND =
           Config.getParameters().getString(SESSIONVALIDATOR_PREFIX, "SessionValidatorAuth");
  
   // holds the class names of login commands by identifier
   private static HashMap identifierLoginCommandMap = new HashMap(20);
   
   /**
    * Throws WpsException only when mapping the profile to an identifier fails; every other path
    * ends in a configured or default name.
    */
   public static String getLoginCommandClassName ( HttpServletRequest request )
   throws WpsException
   {
      // Checked once so trace strings are built only when level 110 tracing is on.
      boolean tracingEnabled = LOGGER.isLogging( 110 );

      if (tracingEnabled)
         LOGGER.entry(110, "getCommand", request );
         
      // get the profile
      Profile profile = null;
      ProfileFactory propentryFactory = ProfileFactory.getInstance();      

      if (tracingEnabled)
         LOGGER.text(110, "getCommand", "retrieving Profilefactory: " + propentryFactory );

      // A null factory leaves profile null, which selects the default command below.
      if (propentryFactory != null)
      {
         profile = propentryFactory.newProfile(request);
         
         if (tracingEnabled)
            LOGGER.text(110, "getCommand", "retrieving Profile: " + profile );
      }
      
      // A request without a profile always gets DEFAULT_LOGIN_COMMAND and never touches the cache.
      if (profile == null)
      {
         if (tracingEnabled)
            LOGGER.text(110, "getCommand", "profile is null - using default command therefore: " + DEFAULT_LOGIN_COMMAND );

         // no profile available - fall back to the default command
         return DEFAULT_LOGIN_COMMAND;
      }

      // get the identifier for the profile from the identifier mapping
      String identifier = IdentifierMappingFactory.getIdentifierMapping().getIdentifierMapping(profile);
      
      if (tracingEnabled)
         LOGGER.text(110, "getCommand", "got identifier from IdentifierMapping: " + identifier );
      
      // now we need the command name to load
      return getCommand( identifier, LOGIN_PREFIX, DEFAULT_LOGIN_COMMAND, identifierLoginCommandMap );      
   }
   
   /**
    * Checks if a command is the loginCommand
    * @param cmdClassName    the command class name to be check
    * @return    true if it is the login command and false otherwise
    */
   public static boolean isLoginCommand ( String cmdClassName ) 
   {
       // Null never matches; otherwise the comparison is exact and case-sensitive.
       if ( cmdClassName == null ) return false;
       else 
           return (cmdClassName.equals( DEFAULT_LOGINAUTH_COMMAND )
                   || cmdClassName.equals( DEFAULT_LOGINNOAUTH_COMMAND )
                   || cmdClassName.equals( LOGIN_REPLACEMENT_COMMAND ) );
   }
   
   /**
    * Checks if a command is the logoutCommand
    * @param cmdClassName    the command class name to be check
    * @return    true if it is the logout command and false otherwise
    */
   public static boolean isLogoutCommand ( String cmdClassName ) 
   {
       // Unlike isLoginCommand, this compares with the configured logout name, so only that one
       // value matches.
       if ( cmdClassName == null ) return false;
       else 
           return DEFAULT_LOGOUT_COMMAND.equals( cmdClassName );
   }
   
   public static String getLogoutCommandClassName()
   {
      return DEFAULT_LOGOUT_COMMAND;
   }
   
   public static String getSessionValidatorCommandClassName()
   {
      return DEFAULT_SESSIONVALIDATOR_COMMAND; 
   }

   /**
    * commandPrefix and defaultCommand let one lookup serve several command kinds. A null
    * identifier returns defaultCommand, and nothing is cached for it.
    */
   private static String getCommand ( String identifier, String commandPrefix, String defaultCommand, HashMap commandMap )
   {
      String command = defaultCommand;
      
      if ( identifier != null )
      {
         // Read and write sit in separate synchronized blocks, so two threads that both miss can
         // each read configuration and store a value; both read the same key.
         synchronized ( identifierLoginCommandMap )
         {
            command = (String)identifierLoginCommandMap.get( identifier );
         }
         // Cached entries are never null, because a missing key is replaced by the default before
         // storing, so null here means the identifier has not been seen yet.
         if ( command == null )
         {
            boolean tracingEnabled = LOGGER.isLogging( 110 );
            
            // Example: prefix command.login and identifier html give the key command.login.html.
            String commandName = buildCommandName( commandPrefix, identifier );
            command = Config.getParameters().getString( commandName );
            
            if (tracingEnabled)
               LOGGER.text(110, "getCommand", "built command name: " + commandName );
            
            // check if it is a wrong configured commandName
            if (command == null) command = defaultCommand;

            if (tracingEnabled)
               LOGGER.text(110, "getCommand", "putting class name in hashmap: " + command );
            
            // The default is cached too, so an identifier with no configured key is not looked up
            // in configuration again.
            synchronized ( commandMap )
            {
               commandMap.put( identifier, command );
            }
         }
      }
      
      return command;
   }

   private static String buildCommandName (String commandPrefix, String identifier)
   {
      StringBuffer sb = new StringBuffer ();
      
      sb.append(commandPrefix);
      sb.append(".");
      sb.append(identifier);
      
      return sb.toString();
   }
   
}
