/*
 * Maps string tokens to integer numbers and back, and reports the next free number.
 */
package com.ibm.wps.state.accessors.mappers;

public interface TokenMapper
{
    Integer get(String aToken);
    String get(Integer aString);
    Integer getNextFree();
}
