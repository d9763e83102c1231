package com.ibm.wps.command;

import com.ibm.portal.Localized;

/**
 * This interface is implemented by commands which can set the object localized information.
 *
 */
public interface LocalizedSetter
{
    /**
     * Interface fields are implicitly public, static and final. A null argument means the
     * component definition's default localized data is used, so implementations must accept null.
     */
    String COPYRIGHT =
    "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * This method sets the localized information for the object being operated by this command. If this method is called before the command execution has started the information set will be used during it. If the method is called at the middle of the execution, then undefined behaviour may occur. If this method is not call before the execution or is called with a null parameter, the standard localized information
     * of the component definition of the object will be used.
     *
     * @param info Localized information for the object.
     *
     */
    public void setLocalizedInformation(Localized info);   
}
