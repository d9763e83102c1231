package com.ibm.servlet.personalization.context;

import com.ibm.websphere.personalization.PznPortletRequestObjectInterface;
import com.ibm.websphere.personalization.PznRequestObjectInterface;
import com.ibm.websphere.personalization.RequestContext;

/**
 * Requests that are being processed by an instance of the rules
 * engine are encapsulated within an abstraction called a
 * PersonalizationContext.  This context can be used to process a
 * user request at a later time than when the incoming Web server
 * request was actually made.  To make this possible, the
 * personalization context must encapsulate the state of the incoming
 * request.  That state is called a ClonedContext.  The cloned
 * context will maintain a copy of the original (cloned) context
 * object.
 */
public class PersonalizationContext extends com.ibm.websphere.personalization.context.PersonalizationContext implements RequestContext
{
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  private static final String copyright =
		"Licensed Materials - Property of IBM\n" +
		"\n" +
		"5724-B88\n" +
		"\n" +
		"\u00a9 Copyright IBM Corp.  2001, 2002";

    /**
     * All constructors are protected, so instances come only from subclasses or classes in this
     * package. Each one forwards its arguments unchanged to the matching superclass constructor.
     */
    protected PersonalizationContext()
    {
      super();
    }

    /**
     * The servlet and portlet request objects use separate overloads, so a caller must choose the
     * one that matches its request type. The trigger is passed through as given.
     */
    protected PersonalizationContext(PznRequestObjectInterface roi, Object trigger)
    {
      super(roi, trigger);
    }

    protected PersonalizationContext(PznPortletRequestObjectInterface proi, Object trigger)
    {
      super(proi, trigger);
    }
}
