/*
 * Wraps a Boolean that may be null, giving three states: true, false and undefined. toString and
 * the String constructor mirror each other, so new BooleanHolder(h.toString()) equals h in every
 * state.
 */
package com.ibm.wps.command.xml.items;

class BooleanHolder {
	static final String NULL_BOOL_STRING = Attributes.UNDEFINEDTYPE;
	
	private Boolean bool;
	
	BooleanHolder(Boolean bool) {
		this.bool = bool;
	}
	
	/**
	 * Case-sensitive: any other text, including True, gives the undefined state, and a null
	 * argument throws NullPointerException.
	 */
	BooleanHolder(String strBool) {
		if (strBool.equals(Attributes.FALSE)) {
			this.bool = Boolean.FALSE;
		} else if (strBool.equals(Attributes.TRUE)) {
			this.bool = Boolean.TRUE;
		} else {
			this.bool = null;
		}
	}
	
	public Boolean getBooleanValue() {
		return bool;
	}
	
	public String toString() {
		if (bool == null) {
			return NULL_BOOL_STRING;
		} else {
			return bool.toString();
		}
	}
	
	public boolean equals(Object obj) {
		if (obj instanceof BooleanHolder) {
			BooleanHolder bh = (BooleanHolder)obj;
			if (bool == null) {
				return bh.bool == null;
			} else {
				return this.bool.equals(bh.bool);
			}
		}
		return false;
	}

	public int hashCode() {
		if (bool == null) {
			return 42;
		} else {
			return bool.hashCode();
		}
	}
}
