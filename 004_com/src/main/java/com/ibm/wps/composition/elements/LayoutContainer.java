package com.ibm.wps.composition.elements;

import com.ibm.wps.datastore.ComponentDescriptor;
import com.ibm.wps.datastore.ComponentInstance;

/**
 *
 * A LayoutContainer will typically hold other children.
 *
 */
public class LayoutContainer extends MultiEntryContainer {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Inc. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
    
    /***********************************************************************************************
                            INSTANCE Attributes
    ***********************************************************************************************/

    /**
     * The template name parameter of this Layout Container.
     */
    private String iTemplateName;

   
    /***********************************************************************************************
                                CONSTRUCTOR & INITIALIZATION  METHODS
    ***********************************************************************************************/
    
    /**
     * Initialize the component and read its template name.
     */
    public void init ( ComponentInstance aInstance, ComponentDescriptor aDescriptor ) {
      super.init(aInstance, aDescriptor);
      // The template name is read only here from the "template.name" instance parameter. Nothing
      // else in this class updates it.
      iTemplateName = aInstance.getParameterValue("template.name");
    }


    /***********************************************************************************************
                                GETTER  &  SETTER  METHODS
    ***********************************************************************************************/
    /**
     * Returns the template name read from the instance parameters.
     */
    public String getTemplateName() {
        // Returns whatever init read, so the value is null before init has run.
        return iTemplateName;
    }
}
