/*
 * Turns any exception into a JspException whose text comes from a separate Localized object.
 * Title, description and locales are forwarded to that delegate. getMessage asks the delegate for
 * the title in the default locale from Messages, and printing goes through Messages.
 */
package com.ibm.wps.state.nls.engine.tags.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.wps.state.utils.nls.Messages;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

import javax.servlet.jsp.JspException;

public class NlsJspException extends JspException implements Localized {

    protected final Localized delegate;

    public NlsJspException(Exception cause, Localized localized) {
        super(cause);
        // Every localized call goes through this delegate, so a null here fails on first use.
        this.delegate = localized;
    }

    public String getTitle(Locale l) {
        return delegate.getTitle(l);
    }

    public String getDescription(Locale l) {
        return delegate.getDescription(l);
    }

    public ListModel getLocales() {
        return delegate.getLocales();
    }

    public String getMessage() {
        return this.getTitle(Messages.getDefaultLocale());
    }

    public String toString() {
        // The cause's class name is shown instead of this class's name, so toString needs a
        // non-null cause.
        return this.getCause().getClass().getName()
                + ": " + this.getMessage();
    }

    public void printStackTrace() {
        Messages.printStackTrace(this);
    }

    public void printStackTrace(PrintWriter writer) {
        Messages.printStackTrace(this, writer);
    }

    public void printStackTrace(PrintStream stream) {
        Messages.printStackTrace(this, stream);
    }

}
