package com.ibm.portal.content;

import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ObjectID;

/**
 * A ControlLocator locates controls by portlet instance, by concrete
 * portlet or all of them.
 */
public interface ControlLocator extends Locator {

    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * Returns the controls that hold the given portlet instance.
     * 
     * @param pIid the portlet instance id
     * @return the matching controls
     */
    public ListModel findControlByPortletInstanceID(ObjectID pIid);
    
    /**
     * Lookup by the concrete portlet ID cPid rather than by portlet instance. The result is a
     * ListModel.
     */
    public ListModel findControlByConcretePortletID(ObjectID cPid);
    
    /**
     * This is the unfiltered counterpart of the two lookups above.
     */
    public ListModel findAllControls();

}
