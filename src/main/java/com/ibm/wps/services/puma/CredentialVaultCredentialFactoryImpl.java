/*
 * Fetches a system user ID and password from the credential vault slot VAULT_USER_KEY and logs in
 * with them through the WSLogin JAAS configuration to produce a Subject. init retrieves the
 * credential, builds a LoginContext and performs one login. getStoredSubject logs in again on
 * every call through createSubject, reusing that LoginContext or creating it on demand if init
 * left it null. A failure at any step is logged and yields null instead of an exception.
 */
package com.ibm.wps.services.puma;

import com.ibm.websphere.security.auth.callback.WSCallbackHandlerImpl;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.credentialvault.RetrieveCredentialCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portletservice.credentialvault.credentials.UserPasswordPassiveCredential;
import com.ibm.wps.puma.Messages;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

public class CredentialVaultCredentialFactoryImpl implements CredentialFactory
{
  private static final Logger clogger=LogManager.getLogManager().getLogger(CredentialVaultCredentialFactoryImpl.class);

  private static final String VAULT_USER_KEY="wmm.system.id.user";

  /**
   * Stays null until init retrieves the credential; the name and password getters treat null as
   * missing.
   */
  private UserPasswordPassiveCredential iCredential;

  /**
   * Once created it is reused by every createSubject call; while it is null each call tries to
   * create it again and logs the failure again.
   */
  private LoginContext lc;

    public Subject getStoredSubject()
    {
        // Each call performs a new login rather than returning a kept Subject.
        return createSubject();
    }

    public void init()
  {
    if(clogger.isLogging(110))
      clogger.entry(110,"init()");

    RetrieveCredentialCommand cmd=new RetrieveCredentialCommand();

    cmd.setCredentialSlotID(VAULT_USER_KEY);
    cmd.setCredentialType("UserPasswordPassive");

    try
    {
      // On a CommandException init returns early, leaving the credential and login context null.
      cmd.execute();
    }
    catch (CommandException exc)
    {
      clogger.message(100, "init()", Messages.UNABLE_RETRIEVE_SYSID_2,new Object[]{VAULT_USER_KEY,exc});
      if(clogger.isLogging(110))
        clogger.exit(110,"init()");
      return;
    }

    // status 1 means the command succeeded
    if(cmd.getExecuteStatus() != 1)
    {
      clogger.message(100, "init()", Messages.UNABLE_RETRIEVE_SYSID_2,new Object[]{VAULT_USER_KEY,new Integer(cmd.getExecuteStatus())});
      if(clogger.isLogging(110))
        clogger.exit(110,"init()");
      return;
    }

    // The cast matches the UserPasswordPassive type requested from the command.
    iCredential=(UserPasswordPassiveCredential) cmd.getCredential();

    if(clogger.isLogging(112))
      clogger.text(112,"init()","Received credential: "+iCredential);

    // Retrieve the login context
    lc=getLoginContext();

    Subject subject=null;

    // The Subject from this login is only logged, not kept.
    if(lc!=null)
      subject=createSubject();

    if(clogger.isLogging(112))
      clogger.exit(112,"init()",subject);
  }

  private Subject createSubject()
  {
    if(clogger.isLogging(110))
      clogger.entry(110,"createSubject()");

    try
    {
      // Covers init never running or failing before the context was made.
      if(lc==null)
      {
        lc=getLoginContext();
        if(lc==null)
        {
          if(clogger.isLogging(110))
            clogger.exit(110,"createSubject()","LoginContext creation failed.");
          return null;
        }
      }

      // Any LoginException from this login makes the method return null.
      lc.login();

      Subject result=lc.getSubject();

      if(clogger.isLogging(110))
        clogger.exit(110,"createSubject()",result);

      return result;
    }
    catch (LoginException exc)
    {
      clogger.message(100, "createSubject()", Messages.UNABLE_RETRIEVE_SYSID_1, exc);
      if(clogger.isLogging(110))
        clogger.exit(110,"createSubject() failed due to LoginException.");
      return null;
    }
  }

  private String getUserName()
  {
    String username = iCredential == null ? null : iCredential.getUserId();
    if ( username == null )
    {
      clogger.message(100, "createSubject()", Messages.UNABLE_RETRIEVE_SYSID_0);
      if(clogger.isLogging(110))
        clogger.exit(110,"createSubject() failed due to missing user name");
    }
    return username;
  }

  private String getPWD()
  {
      String pwd = null;

      if ( iCredential != null && iCredential.getPassword() != null )
      {
          pwd = new String ( iCredential.getPassword() );
      }

      if ( pwd == null )
    {
      clogger.message(100, "createSubject()", Messages.UNABLE_RETRIEVE_SYSID_0);
      if(clogger.isLogging(110))
        clogger.exit(110,"createSubject() failed du to missing password");
      return null;
    }
    return pwd;
  }

  private LoginContext getLoginContext()
  {
    if(clogger.isLogging(110))
      clogger.entry(110,"getLoginContext");

    LoginContext result=null;
    String name=getUserName();
    String pwd=getPWD();
    // Both values are needed; otherwise no context is built and the null result is logged at level
    // 101.
    if ( name != null && pwd != null )
    {
      try
      {
         // The callback handler supplies the name and password to the WSLogin login modules.
         result=new LoginContext("WSLogin",new WSCallbackHandlerImpl(name,pwd));
      }
      catch (LoginException exc)
      {
        clogger.message(100, "init()", Messages.UNABLE_RETRIEVE_SYSID_1,exc);
        if(clogger.isLogging(110))
          clogger.exit(110,"init failed due to LoginException.");
      }
    }

    if(result==null)
    {
      clogger.text(101,"getLoginContext","LoginContext WSLogin cold not be retrieved.");
    }
    else if(clogger.isLogging(112))
      clogger.exit(101,"getLoginContext",result);
    return result;
  }
}
