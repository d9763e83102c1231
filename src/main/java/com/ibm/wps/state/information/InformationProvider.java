package com.ibm.wps.state.information;

import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;

import java.util.Iterator;

/**
 * This interface extends the static information provider with response
 * content types and access to the state.
 */
public interface InformationProvider extends StaticInformationProvider
{
    String getResponseContentType();

    Iterator getResponseContentTypes();

    /**
     * Declared to throw StateNotInRequestException, so callers must handle a request that carries
     * no state.
     */
    StateHolder getState() throws StateNotInRequestException;
}
