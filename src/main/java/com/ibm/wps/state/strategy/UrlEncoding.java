/*
 * Describes a disposable URL encoding that exposes its URL context and supplies an output mediator
 * for a given URL context constant.
 */
package com.ibm.wps.state.strategy;

import com.ibm.portal.Disposable;
import com.ibm.portal.state.OutputMediator;
import com.ibm.wps.state.accessors.url.UrlContext;
import com.ibm.wps.state.accessors.url.UrlContextConstant;

public interface UrlEncoding extends Disposable
{
    UrlContext getUrlContext();

    OutputMediator getOutputMediator(UrlContextConstant aUrlContext);
}
