package com.ibm.wps.engine.commands;

import com.ibm.portal.WpsException;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpSession;

/**
 * SessionValidator used to validate a session; subclasses supply the
 * actual checks before and after validation
 *
 * @see com.ibm.wps.engine.commands.SessionValidatorAuth
 *
 */
public class SessionValidator extends Command
{

   private static final Logger logger = LogManager.getLogManager().getLogger( SessionValidator.class );

   /**
    * Implementation of a default session validation
    *
    * @param data RunData object
    */
   public void execute(RunData data) throws WpsException
   {
      
      // Read once so the entry and exit traces are either both written or both skipped.
      boolean logging = logger.isLogging(110);
      if(logging)
      {
         logger.entry(110, "execute", data);
      }
      
      // The pre-step always runs before the post-step. If doPreValidate throws, doPostValidate and
      // the exit trace are skipped.
      doPreValidate(data);
      
      doPostValidate(data);

      // the portal session tracker that the reverse proxy reads (ReverseProxyResponseFilter):
      // "1_<time of this request>_<the session's timeout>", both in milliseconds
      HttpSession session = data.getRequest().getSession(false);
      if (session != null)
      {
         Cookie tracker = new Cookie("VWAT_WP_SESSION", "1_" + data.getCurrentTimeMillis() + "_" + session.getMaxInactiveInterval() * 1000L);
         tracker.setPath("/");
         data.getResponse().addCookie(tracker);
      }
      
      if(logging)
      {
         logger.exit(110, "execute");
      }
   }
   
   /**
    * Perform some action prior to validating the session
    *
    * @param data RunData object
    * @exception WpsException if there's a severe error
    */
   protected void doPreValidate(RunData data) throws WpsException
   {
      
   }
   
   /**
    * Perform some action after validating the session
    *
    * @param data RunData object
    * @exception WpsException if there's a severe error
    */
   protected void doPostValidate(RunData data) throws WpsException
   {      
   }   
}
