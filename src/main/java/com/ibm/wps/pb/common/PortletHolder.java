/*
 * Pairs two ObjectID values, cpid and piid, in one serializable holder with field-by-field
 * equality and a hash over the same two fields, so holders with the same ids compare equal. piid
 * stays null when only cpid is given, and a text dump supports logging.
 */
package com.ibm.wps.pb.common;

import com.ibm.portal.ObjectID;

import java.io.Serializable;

/**
 *   
 * This class encapsulates two
 * peices of data that identify a
 * portlet entity (CPID) and a portlet instance (PIID).
 */
public class PortletHolder implements Serializable {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
            + "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted "
            + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Example Vendor.";

    private ObjectID cpid = null;
    private ObjectID piid = null;

    /**
     * Leaves piid null, so equals then also requires the other holder's piid to be null.
     */
    public PortletHolder(ObjectID cpid) {
        this.cpid = cpid;
    }

    public PortletHolder(ObjectID cpid, ObjectID piid) {
        this.cpid = cpid;
        this.piid = piid;
    }
    
    public ObjectID getCpid() {
        return this.cpid;
    }
    
    public ObjectID getPiid() {
        return this.piid;
    }
    
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("\n****begin portlet holder dump\n");
		buffer.append("cpid = ").append(cpid).append("\n");
		buffer.append("piid = ").append(piid).append("\n");
		buffer.append("\n****end portlet holder dump\n");
		
		return buffer.toString();
	}
	
	public boolean equals(Object o) {
		if (o instanceof PortletHolder) {
			PortletHolder other = (PortletHolder) o;
			
			// Each field matches when both sides are null or when this side's value equals the
			// other's, and both fields must match.
			if (((cpid == null && other.getCpid() == null) || (cpid != null && cpid.equals(other.getCpid()))) &&
					((piid == null && other.getPiid() == null) || (piid != null && piid.equals(other.getPiid()))))
				return true;
				
			return false;
		}
		
		return false;
	}

    public int hashCode() {
        long hash = 17;
        int largeInt = -88216401;
        hash = 37 * hash + (piid == null ? 0L : piid.hashCode());
        hash = 37 * hash + (cpid == null ? 0L : cpid.hashCode());
        // The cast applies before the remainder. With both ids null, 37*17=629, then 37*629=23273,
        // and 23273 % -88216401 stays 23273.
        return (int) hash % largeInt;
    }

}
