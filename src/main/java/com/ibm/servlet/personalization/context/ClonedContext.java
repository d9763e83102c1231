package com.ibm.servlet.personalization.context;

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
public class ClonedContext extends com.ibm.websphere.personalization.context.ClonedContext
 implements RequestContext
{
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The source context is handed straight to the superclass constructor, which does all the
     * copying. This subclass only makes the result available under this package and as a
     * RequestContext.
     */
    public ClonedContext(RequestContext sourceContext)
    {
      super(sourceContext);
    }
}
