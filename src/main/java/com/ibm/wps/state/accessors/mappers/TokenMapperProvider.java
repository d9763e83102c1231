package com.ibm.wps.state.accessors.mappers;

/**
 * Gives the token mapper that it codes its tokens with.
 */
public interface TokenMapperProvider {

    public TokenMapper getTokenMapper();
}
