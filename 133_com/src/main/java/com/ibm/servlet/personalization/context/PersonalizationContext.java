/*
 * Re-exports the personalization context class from the com.ibm.websphere.personalization.context
 * package under this package name, also typed as RequestContext. All of its constructors are
 * protected, so only subclasses or classes in this package can create one. Each constructor passes
 * its arguments unchanged to the matching superclass constructor.
 */
package com.ibm.servlet.personalization.context;

import com.ibm.websphere.personalization.PznPortletRequestObjectInterface;
import com.ibm.websphere.personalization.PznRequestObjectInterface;
import com.ibm.websphere.personalization.RequestContext;

public class PersonalizationContext extends com.ibm.websphere.personalization.context.PersonalizationContext implements RequestContext {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724S31, " +
                                            "\u00a9 Copyright IBM Corp. 2007 " +
                                            "- All Rights reserved. US Government Users Restricted Rights - " +
                                            "Use, duplication or disclosure restricted by GSA ADP Schedule " +
                                            "Contract with IBM Corp.";
    private static final String copyright = "Licensed Materials - Property of IBM\n\n" +
                                            "5724-B88\n\n"  +
                                            "\u00a9 Copyright IBM Corp.  2001, 2002";
    
    /** 
     * do not instantiate this class 
     */
    protected PersonalizationContext() {}
    
    /**
     * Builds the context from a servlet-side request object plus the object that triggered
     * personalization; any checks on these arguments are made in the superclass.
     */
    protected PersonalizationContext(PznRequestObjectInterface roi, Object triggerObject) {
        super(roi, triggerObject);
    }
    
    /**
     * Portlet counterpart of the constructor above; Java picks between the two by the static type
     * of the first argument.
     */
    protected PersonalizationContext(PznPortletRequestObjectInterface proi, Object triggerObject) {
        super(proi, triggerObject);
    }
}
