/*
 * Localizes the exception for a portlet ID that a solo accessor rejects. The two constructors pass
 * the accessor, the ID and an optional cause to the superclass. getTitle sends the inherited
 * iPortletId and accessor, in that order, to Messages.getTitle with this class's message code.
 * getMessage, getDescription and toString all reuse that title, with the default locale from
 * Messages where none is given. The printStackTrace overloads defer to Messages.
 */
package com.ibm.wps.state.nls.accessors.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.accessors.exceptions.InvalidPortletIdException;
import com.ibm.portal.state.accessors.solo.SoloAccessor;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.utils.nls.Messages;
import com.ibm.wps.util.MessageCode;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

public final class NlsInvalidPortletIdException extends InvalidPortletIdException 
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
            + "5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. "
            + "2001, 2008 - "
            + "All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with IBM Corp.";
    
    public NlsInvalidPortletIdException(SoloAccessor accessor, String portletId) {
        super(accessor, portletId);
    }

    public NlsInvalidPortletIdException(SoloAccessor accessor, String portletId, Exception e) {
        super(accessor, portletId, e);
    }
    
  public String getTitle(Locale locale) {
    // The ID comes first and the accessor second, the reverse of the constructor's parameter
    // order. Swapping them would change which value fills each position of the message.
    return Messages.getTitle(getMessageCode(),new Object[] {iPortletId, accessor},locale);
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
  {return "com.ibm.portal.state.accessors.exceptions.InvalidPortletIdException:"+getMessage();}

  public void printStackTrace() {
    Messages.printStackTrace(this);
  }

  public void printStackTrace(PrintWriter pw) {
    Messages.printStackTrace(this, pw);
  }

  public void printStackTrace(PrintStream ps) {
    Messages.printStackTrace(this, ps);
  }

    public MessageCode getMessageCode() {
    return StateHandlingMessages.FWST_ACCESSORS_INVALID_PORTLET_ID_2;
  }
}
