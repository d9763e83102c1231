/*
 * Exposes the context-cloning class from the com.ibm.websphere.personalization.context package
 * under this package name, also typed as RequestContext; it adds no behavior of its own.
 */
package com.ibm.servlet.personalization.context;

import com.ibm.websphere.personalization.RequestContext;

public class ClonedContext extends com.ibm.websphere.personalization.context.ClonedContext implements RequestContext {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724S31, " +
                                            "\u00a9 Copyright IBM Corp. 2007 " +
                                            "- All Rights reserved. US Government Users Restricted Rights - " +
                                            "Use, duplication or disclosure restricted by GSA ADP Schedule " +
                                            "Contract with IBM Corp.";
    /**
     * constructor for cloning the given context 
     **/
    public ClonedContext(RequestContext originalContext) {
        // Hands the original context straight to the inherited constructor, so what gets copied,
        // and how, is decided entirely by the superclass.
        super(originalContext);
    }
    
}
