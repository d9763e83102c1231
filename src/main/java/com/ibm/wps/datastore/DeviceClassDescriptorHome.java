package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

/**
 * 
 * 
 * @embeddable.supported
 */
public interface DeviceClassDescriptorHome extends ResourceHome<DeviceClassDescriptor>
{

    /**
     * This is implicitly a public static constant, inherited by every implementer of this home
     * interface.
     */
    final static String COPYRIGHT =
        "Licensed Materials - Property of IBM, " + "5724-E76, 5724-E77, 5724-I29 " + "and 5655-Y16, "
            + "(C) Copyright IBM Corp. 2001, 2012 - " + "All Rights reserved. "
            + "US Government Users Restricted Rights" + " - Use, duplication or disclosure restricted "
            + "by GSA ADP Schedule " + "Contract with IBM Corp.";

    /**
     * The LOD_ indices run contiguously from zero.
     */
    final static int LOD_TITLE = 0;

    final static int LOD_DESCRIPTION = 1;

    /**
     * Equals one past the highest index above, 0 and 1 giving 2; a new index must take 2 and raise
     * this value.
     */
    final static int LOD_N_ENTRIES = 2;

    /**
     * 
     * @param name the name
     * @return The DeviceClassDescriptor matching the given name.
     * @throws DataBackendException a data backend exception
     * @embeddable.supported
     */
    public DeviceClassDescriptor findByName(String name) throws DataBackendException;

    /**
     * 
     * @return DeviceClassDescriptor
     * @embeddable.supported
     */
    public DeviceClassDescriptor create();
}
