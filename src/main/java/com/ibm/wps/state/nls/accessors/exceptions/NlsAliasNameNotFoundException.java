/*
 * Localizes the alias-not-found exception. getTitle passes the inherited alias field as the only
 * message argument, and the other text methods build on it: getMessage picks Messages' default
 * locale and toString prefixes the superclass name. The class is not final, so a subclass can
 * override any of these methods.
 */
package com.ibm.wps.state.nls.accessors.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.accessors.exceptions.AliasNameNotFoundException;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public class NlsAliasNameNotFoundException extends AliasNameNotFoundException 
{
    public NlsAliasNameNotFoundException(String name, Exception cause) {
        super(name, cause);
    }

  public String getTitle(Locale locale) {
    // The alias name given to the constructor is passed into the message text.
    return Messages.getTitle(getMessageCode(),new Object[] {alias},locale);
  }

  public String getDescription(Locale locale) {
    return getTitle(locale);
  }

  public ListModel getLocales() {
    return Messages.getLocales();
  }

  public String getMessage() {
    return getTitle(Messages.getDefaultLocale());
  }

  public String toString()
  {return "com.ibm.portal.state.accessors.exceptions.AliasNameNotFoundException:"+getMessage();}

  public void printStackTrace() {
    Messages.printStackTrace(this);
  }

  public void printStackTrace(PrintWriter pw) {
    Messages.printStackTrace(this, pw);
  }

  public void printStackTrace(PrintStream ps) {
    Messages.printStackTrace(this, ps);
  }

    /**
     * Every text method uses the code returned here, so changing it changes getTitle, getMessage,
     * getDescription and toString together.
     */
    public MessageCode getMessageCode() {
    return StateHandlingMessages.FWST_ICON_NOT_FOUND_1;
  }
}
