package com.ibm.wps.state.utils;

/**
 * Equal inputs map to one shared instance, so results can be compared with ==.
 */
public interface StringFactory
{
	/**
	Return a previously intern()'ed version of the input string value.
    */
	public String get( String value );
}
