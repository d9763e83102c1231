/*
 * Holds one portal ID record, a local integer ID and its global byte-array ID, and treats two
 * records as equal when both parts match.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.datastore.core.DataObject;

/*******************************************************************************
 * Data object holding a local portal ID and its global unique portal ID.
 ******************************************************************************/
public class PortalIdDescriptorDO extends DataObject {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final long serialVersionUID = -2387462386492354658L;
    
    public int localPid;
    public byte[] gupid;
    
    public PortalIdDescriptorDO()
        {
        // A local ID of -1 and a null global ID mean the record has not been filled yet.
        localPid = -1;
        gupid = null;
        }   

    public void toStringBuffer(StringBuffer buffer) {
        buffer.append("\tlocalGupid: ").append(localPid);DataObject.newLine(buffer);
        buffer.append("\tgupid: ").append(PortalIdDescriptorPersister.convertGupid(gupid));DataObject.newLine(buffer);
    }

    /**
     * Returns false for null or a different length; otherwise it compares byte by byte, so {1, 2}
     * against {1, 3} stops with false at index 1.
     */
    public boolean gupidEquals(byte[] other) {
        if (other == null)
            return false;
        if (other.length != gupid.length)
            return false;
        for (int i = 0; i < gupid.length; i++) {
            if (gupid[i] != other[i])
                return false;
        }
        return true;
    }

    public boolean equals(Object other) {
        if (!(other instanceof PortalIdDescriptorDO))
            return false;
        PortalIdDescriptorDO otherPortalId = (PortalIdDescriptorDO) other;
        return localPid == otherPortalId.localPid && gupidEquals(otherPortalId.gupid);
    }

    /**
     * Hashes only the local ID, which keeps it consistent with equals, since equal records always
     * share that value.
     */
    public int hashCode() {
        return localPid;
    }
}
