package com.ibm.wps.engine.pe.wrappers;

import com.ibm.portal.Disposable;

import javax.servlet.http.HttpServletRequest;

/**
 * DisposableRequest
 * 
 * A HttpServletRequest that implements Disposable.
 */
public interface DisposableRequest extends HttpServletRequest, Disposable
{

}
