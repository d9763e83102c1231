/*
 * Bundles a cpid, an optional piid, a PropertyListener and a Property into one record that is
 * compared and hashed over all four fields, with a null field matching only a null field. A static
 * lookup scans an array of such records for the first one whose piid equals a given id.
 */
package com.ibm.wps.pb.common;

import com.ibm.wps.pb.portlet.PropertyListener;
import com.ibm.wps.pb.property.Property;
import com.ibm.portal.ObjectID;

/**
 *   
 * This class encapsulates multiple 
 * peices of data that identify a property provider in relation
 * to the Portlet Entity (CPID) and possibly the portlet instance (PIID).
 */
public class PropertyProviderHolder {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
            + "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted "
            + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Example Vendor.";
	
    private ObjectID cpid = null;
    private ObjectID piid = null;
    private PropertyListener pp = null;
    private Property pd = null;

    /**
     * Leaves piid null, so equals then requires the other holder's piid to be null too.
     */
    public PropertyProviderHolder(ObjectID cpid, PropertyListener pp, Property pd) {
        this.cpid = cpid;
        this.pp = pp;
        this.pd = pd;   	
    }    
    
    public PropertyProviderHolder(ObjectID cpid, ObjectID piid, PropertyListener pp, Property pd) {
        this.cpid = cpid;
        this.piid = piid;
        this.pp = pp;
        this.pd = pd;
    }
    
    public ObjectID getCpid() {
        return this.cpid;
    }
    
    public ObjectID getPiid() {
        return this.piid;
    }
    
    public PropertyListener getPropertyProvider(){
        return this.pp;
    }
    
    public Property getProperty(){
        return this.pd;
    }
    
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("\n****begin property listener holder dump\n");
		buffer.append("cpid = ").append(cpid).append("\n");
		buffer.append("piid = ").append(piid).append("\n");
		buffer.append("property listener = ").append(pp).append("\n");
		buffer.append("property description = ").append(pd).append("\n");
		buffer.append("\n****end property listener holder dump\n");
		
		return buffer.toString();
	}

	public boolean equals(Object o) {
		if (o instanceof PropertyProviderHolder) {
			PropertyProviderHolder other = (PropertyProviderHolder) o;
			
			// Because && binds tighter than ||, each line groups as (this field non-null and
			// equal) or (both null), and all four fields must match.
			if ((cpid != null && cpid.equals(other.getCpid()) || (cpid == null && other.getCpid() == null)) &&
				(piid != null && piid.equals(other.getPiid()) || (piid == null && other.getPiid() == null)) && 
				(pp != null && pp.equals(other.getPropertyProvider()) || (pp == null && other.getPropertyProvider() == null)) &&
				(pd != null && pd.equals(other.getProperty()) || (pd == null && other.getProperty() == null)))
				return true;
				
			return false;
		}
		
		return false;
	}

    /**
     * Hashes the same four fields that equals compares, in the order piid, cpid, listener,
     * property. A null field adds 0 before the next multiply by 37.
     */
    public int hashCode() {
        long hash = 17;
        int largeInt = -88216401;
        hash = 37 * hash + (piid == null ? 0L : piid.hashCode());
        hash = 37 * hash + (cpid == null ? 0L : cpid.hashCode());
        hash = 37 * hash + (pp == null ? 0L : pp.hashCode());
        hash = 37 * hash + (pd == null ? 0L : pd.hashCode());
        return (int) hash % largeInt;
    }

	/**
	 * Linear scan that returns the first holder whose piid equals the given one, or null when none
	 * does or the array is empty. The piid argument, the array and every element it reaches must
	 * be non-null, because equals is called on piid and getPiid is called on each element.
	 */
	public static PropertyProviderHolder findPropertyProvider(ObjectID piid, PropertyProviderHolder[] providers) {
		for (int i=0; i < providers.length; i++) {
			ObjectID _piid = providers[i].getPiid();
			
			if (piid.equals(_piid))
				return providers[i];
		}
		
		return null;
	}
}
