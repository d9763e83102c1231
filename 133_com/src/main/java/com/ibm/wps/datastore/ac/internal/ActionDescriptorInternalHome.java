/*
 * Joins the action descriptor home and the internal find-all home into one type, adding no
 * methods.
 */
package com.ibm.wps.datastore.ac.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.ac.ActionDescriptorHome;

public interface ActionDescriptorInternalHome extends ActionDescriptorHome, FindAllInternalHome {

    /**
     * Implicitly public static final, so implementers inherit this notice.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Exemplar Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Exemplar Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Software";

}
