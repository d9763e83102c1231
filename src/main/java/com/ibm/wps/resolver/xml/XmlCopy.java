package com.ibm.wps.resolver.xml;

import com.ibm.portal.Disposable;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;

/**
 * An <code>XmlCopy</code> represents an XML source that may be disposed.
 */
public interface XmlCopy
    extends Disposable {

    /**
     * Create or return the source of an XML document.
     * 
     * @return the XML input source
     * @throws TransformerException thrown if the source cannot be created
     */
    public Source createSource()
            throws TransformerException;

}
