package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import org.w3c.dom.Element;

/**
 * Base for action parameter types. It holds the resourceCollection attribute shared by every
 * subclass.
 */
public abstract class ActionTypeParams extends AbstractRuleParams
{
    private static final String COPYRIGHT = "" + "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved."
                                            + " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final Logger log = LogFactory.getLog(ActionTypeParams.class);

    private static final String copyright = "Licensed Materials - Property of IBM\n\n" + "5724-B88\n\n" + "© Copyright IBM Corp.  2001, 2002";
    protected String resourceCollection;

    public ActionTypeParams()
    {
        super();
    }

    public void generateContentsToDOM(Element element)
    {
        if ( log.isEntryExitEnabled() )
            log.entering(com.ibm.websphere.personalization.ui.rules.model.ActionTypeParams.class.getName(), "generateContentsToDOM");

        String rc = getResourceCollection();

        // A null or empty collection writes no attribute at all, so the element omits it rather
        // than carrying resourceCollection="".
        if ( (rc != null) && (rc.length() > 0) )
            element.setAttribute("resourceCollection", rc);
    }

    /**
     * Gets the action type of these parameters
     * @return The action type
     */
    public abstract String getActionType();

    /**
     * Gets the resourceCollection attribute of the ActionTypeParams object
     * @return The resourceCollection value
     */
    public String getResourceCollection()
    {
        return resourceCollection;
    }

    public void initializeFromDOM(Element rootElement)
    {
        if ( log.isEntryExitEnabled() )
            log.entering(com.ibm.websphere.personalization.ui.rules.model.ActionTypeParams.class.getName(), "initializeFromDOM", rootElement);

        // Expects the element of the action parameters (e.g. <selectActionParams>)
        this.resourceCollection = rootElement.getAttribute("resourceCollection");
    }

    /**
     * Sets the resourceCollection attribute of the ActionTypeParams object
     * @param resourceCollection The new resourceCollection value
     */
    public void setResourceCollection(String resourceCollection)
    {
        this.resourceCollection = resourceCollection;
    }
}
