package com.ibm.wkplc.people.tag;

import com.ibm.workplace.security.auth.AuthenticationHelper;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;
import com.lotus.cs.STAwarenessInit;
import com.lotus.cs.SametimeService;

import java.security.Principal;
import java.util.Set;

import javax.security.auth.Subject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;

/**
 * This is the class controlling the Awareness capabilities of the person tag.
 * The current user is identified to Sametime by the e-mail address.
 * If we have an error while reading the Sametime settings, awareness is not enabled.
 */

public class AwarenessInitLwp implements STAwarenessInit {

  /**
   * MessageKey for AwarenessInit Error
   */
  private static final String ERROR_AWARENESS_INIT_KEY = "error.awarenessinit";

  /**
   * Message Key for Mail Address retrieval problems
   */
  private static final String ERROR_AWARENESS_INIT_MAIL_KEY = "error.awarenessinit.mail";

  /**
   * Message key for user link creation problem
   */
  private static final String ERROR_AWARENESS_INIT_STLINKS_KEY = "error.awarenessinit.stlinks";

  LogMgr logger = Log.get(this);

  /**
   * Constructor.
   */
  public AwarenessInitLwp() {
  }

  /**
   * Get STUserInfo.
   * <p>
   * The first position in the array is the current user's e-mail address (the passed dn if it
   * cannot be determined from the request), the second position is the LTPA token and the third
   * position is the Sametime status flag.
   * 
   * @param pageContext The page context. Current JSF page.
   * @param stService The Sametime service.
   * @param dn The dn of the user.
   * @param userLoginName The login name of the user.
   * @param cn The common name of the user.
   * @param ltpatoken The LTPA token.
   * @return An arrayString containing the user information.
   */
  public String[] getSTUserInfo(PageContext pageContext, SametimeService stService, String dn, String userLoginName,
      String cn, String ltpatoken) {

    // The array always has three entries. Slot 1 keeps the passed LTPA token, and slot 2 is always
    // the fixed string "true".
    String[] stUserInfo = new String[3];
    stUserInfo[0] = dn;
    stUserInfo[1] = ltpatoken;
    stUserInfo[2] = "true"; // this is the sametimestatus, but not used in Portal
    try {
      HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();

      String emailaddress = getEmailAddress(request);
      if (emailaddress != null) {
        stUserInfo[0] = emailaddress;
      }

    } catch (Exception ex) {
      Object[] args = { ex.getMessage() };
      logger.error(ERROR_AWARENESS_INIT_KEY, "CREATE", args, ex);
    }

    return stUserInfo;
  }

  /**
   * Is awareness enabled for this user ?
   * 
   * @param pageContext The page context. Current JSF page.
   * @return boolean True if the sametime is enabled for this user, false else.
   */
  public boolean isSTEnabledForUser(PageContext pageContext) {
    // Any exception here is logged and reported as not enabled. This keeps the class rule that an
    // error while reading the Sametime settings leaves awareness off.
    try {
      HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();

      AuthenticationHelper authHelper = getAuthHelper(request);

      SametimeSettings stServerSettings = new SametimeSettings(authHelper);

      return stServerSettings.isEnabled();
    } catch (Exception ex) {
      Object[] args = { ex.getMessage() };
      logger.error(ERROR_AWARENESS_INIT_KEY, "CREATE", args, ex);
    }

    return false;
  }

  /**
   * Utility to get the emailaddres.
   * 
   * @param req The HTTP request. Current JSF page request.
   * @return The current user e-mail address.
   */
  private String getEmailAddress(HttpServletRequest req) {
    String emailaddress = null;
    try {
      String usr = getUser(req);
      AuthenticationHelper authHelper = new AuthenticationHelper(usr, false);

      Subject subj = authHelper.getAuthenticatedSubject();
      emailaddress = authHelper.getSubjectHelper().getEmailAddr(subj);
    } catch (Exception ex) {
      Object[] args = { ex.getMessage() };
      logger.error(ERROR_AWARENESS_INIT_MAIL_KEY, "CREATE", args, ex);
    }
    // Returns null whenever the user or mail lookup fails. The exception is only logged, never
    // passed to the caller.
    return emailaddress;
  }

  /**
   * Returns null when getUser throws. The JspTagException is logged here and does not reach the
   * caller.
   */
  private AuthenticationHelper getAuthHelper(HttpServletRequest req) {
    AuthenticationHelper authHelper = null;
    try {
      String usr = getUser(req);
      authHelper = new AuthenticationHelper(usr, false);
    } catch (Exception ex) {
      Object[] args = { ex.getMessage() };
      logger.error(ERROR_AWARENESS_INIT_KEY, "CREATE", args, ex);
    }
    return authHelper;
  }

  /**
   * req is not read. The user comes from the current authenticated subject. This is the only
   * helper that rethrows, as JspTagException, so each caller's own catch decides the fallback.
   */
  private String getUser(HttpServletRequest req) throws JspException {
    String usr = null;
    try {
      AuthenticationHelper authHelper = new AuthenticationHelper(0);

      Subject subj = authHelper.getAuthenticatedSubject();
      Set principals = subj.getPrincipals();
      // Takes the name of the first principal in iteration order. An empty principal set throws
      // here and ends in the catch below.
      usr = ((Principal) principals.toArray()[0]).getName();
    } catch (Exception ex) {
      Object[] args = { ex.getMessage() };
      logger.error(ERROR_AWARENESS_INIT_KEY, "CREATE", args, ex);
      throw new JspTagException("AwarenessInitLwp: " + ex.getMessage());
    }
    return usr;
  }

}
