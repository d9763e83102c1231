/*
 * Declares a disposable processor that consumes a javax.xml.transform Source, reporting failures
 * as TransformerException.
 */
package com.ibm.wps.resolver.helper.xml;

import com.ibm.portal.Disposable;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;

public interface Processor
    extends Disposable
{
    void transform(Source source)
    throws TransformerException;
}
