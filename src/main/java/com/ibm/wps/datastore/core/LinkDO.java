/*
 * Holds the two object IDs of a link row, prints them, and compares links by both IDs in order.
 */
package com.ibm.wps.datastore.core;

import com.ibm.wps.util.ObjectID;

public class LinkDO extends DataObject {

    private static final String COPYRIGHT =
    	"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
    	"(C) Copyright Example Vendor Ltd. 2001, 2003 - All Rights reserved. " +
    	"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
    	"by GSA ADP Schedule Contract with Example Vendor Ltd.";

    public ObjectID firstObjectID = null;
    public ObjectID secondObjectID = null;

	public void toStringBuffer( StringBuffer buffer) {
        buffer.append( "\tfirst OID: ");
        printOID( firstObjectID, buffer);
        newLine( buffer);
        buffer.append( "\tsecond OID: ");
        printOID( secondObjectID, buffer);
        newLine( buffer);
    }
    
    public boolean equals( Object object) {
        if( !(object instanceof LinkDO)) {
            return false;
        }
        LinkDO linkDO = (LinkDO)object;
        
        return 	equal( firstObjectID, linkDO.firstObjectID) &&
        		equal( secondObjectID, linkDO.secondObjectID);
    }	

    public int hashCode() {
        // XOR makes the hash symmetric, so a link and its reverse share a hash code, while equals
        // still tells them apart by position.
        return hashValue( firstObjectID) ^ hashValue( secondObjectID);
    }
}
