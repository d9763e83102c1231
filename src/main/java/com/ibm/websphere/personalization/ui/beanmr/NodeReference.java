package com.ibm.websphere.personalization.ui.beanmr;

/**
 * Holds the uuid string of a referenced node.
 */
public class NodeReference {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    private String _uuidValueString;
    
    /**
     * The string is stored as given, without validation. A null is accepted, and toString then
     * returns null.
     */
    public NodeReference(String uuidString) {
	setUuidString(uuidString);
    }

    private void setUuidString(String uuidValueString) {
	_uuidValueString = uuidValueString;
    }

    private String getUuidString() {
	return _uuidValueString;
    }

    /** Returns the uuid string of the referenced node. */
    public String toString() {
	return this.getUuidString();
    }
	
}
