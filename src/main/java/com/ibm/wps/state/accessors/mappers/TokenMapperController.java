/*
 * Adds a reset operation to the two-way token mapper.
 */
package com.ibm.wps.state.accessors.mappers;

public interface TokenMapperController extends TokenMapper
{
    void reset();
}
