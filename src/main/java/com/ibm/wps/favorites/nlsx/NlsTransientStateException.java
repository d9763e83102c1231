package com.ibm.wps.favorites.nlsx;

import com.ibm.portal.ListModel;
import com.ibm.portal.portlet.transientstate.exceptions.TransientStateException;
import com.ibm.wps.util.ExceptionUtils;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * base class for exceptions with nls-ized messages.
 *
 * Cant have a static getMessage(), since its locale dependent
 */
public class NlsTransientStateException extends TransientStateException {

  /*
   * the message arguments are passed as Object[],
   * since they may be numeric as well as object arguments.
   */
  protected final MessageCode msg_code;
  /**
   * Null when a constructor without arguments is used; it is passed to formatMessage as is.
   */
  protected final Object[] msg_args;

  public NlsTransientStateException(MessageCode mc, Object[] args, Throwable cause) {
    super(cause);
    this.msg_code = mc;
    this.msg_args = args;
  }

  public NlsTransientStateException(MessageCode mc, Object[] args) {
    this.msg_code = mc;
    this.msg_args = args;
  }

  public NlsTransientStateException(MessageCode mc, Throwable cause) {
    super(cause);
    this.msg_code = mc;
    this.msg_args = null;
  }

  public NlsTransientStateException(MessageCode mc) {
    this.msg_code = mc;
    this.msg_args = null;
  }

  /**
   * Always null, for every locale.
   */
  public final String getDescription(Locale aLocale)
    {
    /*
     * we wont have descriptions as yet
     */
    return null;
    }

  public final ListModel getLocales()
    {
    return ExceptionUtils.getLocales();
    }

  public final String getTitle(Locale aLocale)
    {
    // msg_code is not checked, so it must be non-null. Otherwise getTitle, getMessage and toString
    // all fail.
    return msg_code.formatMessage(aLocale, msg_args);
    }

  /*
   * we dont have a static message, but use the default locale
   * convenience implementation.
   */
  public final String getMessage()
    {
    // Nothing is cached; each call formats the message again.
    return getTitle(ExceptionUtils.getDefaultLocale());
    }

  // the message is formatted anew on every call, in the default locale
  public String toString()
    {
    // toString returns the FQCN of the actual class
    return getClass().getName() + ": " + getMessage();
    }

  public void printStackTrace()
    {
    ExceptionUtils.printStackTrace(this);
    }

  public void printStackTrace(PrintWriter out)
    {
    ExceptionUtils.printStackTrace(this, out);
    }

  public void printStackTrace(PrintStream out)
    {
    ExceptionUtils.printStackTrace(this, out);
    }

  /**
   * Returns the array held by the exception, not a copy. Changing it changes every later message.
   */
  public final Object[] getMessageArguments() {
    return this.msg_args;
  }

  public final MessageCode getMessageCode() {
    return this.msg_code;
  }

}
