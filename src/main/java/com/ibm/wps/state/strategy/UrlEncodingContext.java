/*
 * Describes a disposable context carrying protected and secure flags, which creates URL encodings
 * from a document model and a URL context.
 */
package com.ibm.wps.state.strategy;

import com.ibm.portal.Disposable;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.wps.state.strategy.exceptions.CannotSelectEncodingException;

public interface UrlEncodingContext extends Disposable
{
    boolean getProtected();

    boolean getSecure();

    UrlEncoding newUrlEncoding(DocumentModel aModel, URLContext aUrlCtx)
            throws CannotSelectEncodingException;
}
