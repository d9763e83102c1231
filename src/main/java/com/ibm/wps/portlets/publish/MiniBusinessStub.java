/*
 * Pairs a business's display name with its key. The fields are public, so direct field access and
 * the accessors read and write the same values.
 */
package com.ibm.wps.portlets.publish;

import java.io.Serializable;

public class MiniBusinessStub implements Serializable {
	public String nameString = "";
	public String businessKey = "";

	public MiniBusinessStub(String _nameString, String _businessKey){
		nameString  = _nameString;
		businessKey = _businessKey;
	}

	public String getNameString() { return nameString; }
	public void setNameString(String name) { nameString = name; }

	public String getBusinessKey() { return businessKey; }
	public void setBusinessKey(String key) { businessKey = key; }

}
