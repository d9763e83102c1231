/*
 * Runs a pooled transformation whose output ends in a HeadersHandler, which turns the transformed
 * Atom document's link into a response header. The constructor builds the chain once: the
 * XMLFactory's base content handler, which also serves as the handler's URL resolver, feeds an
 * Atom content handler, which feeds the HeadersHandler. A SAXResult wraps the head of that chain.
 * Callers must call reset with the request data before each transformation so the handler has a
 * response and base URL. dispose releases the handler's request state before the pooled resources.
 */
package com.ibm.wps.resolver.servlet.lookup;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.resolver.atom.AtomXMLReaderFactory;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.resolver.xml.ResolverContentHandler;
import com.ibm.portal.resolver.xml.XMLFactory;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.resolver.helper.xml.PooledTransformationProcessor;
import com.ibm.wps.resolver.helper.xml.SAXResult;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.Result;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class HeadersProcessor extends PooledTransformationProcessor implements DebugParser {

    //--------------------------------------------------
    // Constants
    //--------------------------------------------------
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, " + //$NON-NLS-1$
    "(C) Copyright Example Corp. 2001, 2009 - " + //$NON-NLS-1$
    "All Rights reserved. " + //$NON-NLS-1$
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + //$NON-NLS-1$
    "GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    //--------------------------------------------------
    // Instance members
    //--------------------------------------------------
    private final HeadersHandler handler;
    /**
     * Built once in the constructor and returned for every transformation, so handler state is
     * shared across runs.
     */
    private final Result result;

    //--------------------------------------------------
    // Method Groups:
    //--------------------------------------------------
    // 1. Construction
    public HeadersProcessor(PooledTemplates aTemplates, ObjectPool aTransformerPool, Parameters aParameters) throws SAXException {
        super(aTemplates, aTransformerPool);

        // The same object is both the first stage of the SAX chain and the resolver given to
        // HeadersHandler. This is what lets reset's base URL reach href resolution.
        ResolverContentHandler obj = aParameters.getXMLFactory().createXMLBaseContentHandler();
        handler = new HeadersHandler(obj);
        // Completes the chain: events pass from the base handler through the Atom content handler
        // into the HeadersHandler.
        obj.setContentHandler(aParameters.getAtomXMLReaderFactory().createContentHandler(handler));
        result = new SAXResult(obj);
    }

    //--------------------------------------------------
    // Methods implementation
    //--------------------------------------------------
    // 4. Binding
    @Override
    public void dispose() {
        handler.dispose();
        // The handler is cleared first so that no response reference outlives this processor's own
        // disposal.
        super.dispose();
    }

    // 7. Misc. services

    @Override
    public XMLReader getDumpReader(final Map pContext) {
        return new DebugParserBase(this, pContext, super.getDumpReader(pContext)) {
            public void dump(Object pThis) throws SAXException, IOException {
                dumpObject("result", HeadersProcessor.this.result); //$NON-NLS-1$
                dumpObject("handler", HeadersProcessor.this.handler); //$NON-NLS-1$
            }
        };
    }

    // 9. Other methods
    @Override
    protected Result newResult() throws TransformerException {
        // Returns the same instance on every call, so transformations running at once on one
        // processor would share one handler and its response.
        return result;
    }

    public void reset(ServerContext aServerContext, int aStatusCode, HttpServletRequest aReq, HttpServletResponse aResp) throws IOException {
        assert aServerContext != null;
        assert aReq != null;
        assert aResp != null;
        assert handler != null;
        // Only forwards the arguments; HeadersHandler uses the status code to choose between
        // Location and Content-Location.
        handler.reset(aServerContext, aStatusCode, aReq, aResp);
    }

    //--------------------------------------------------
    // Specific interfaces
    //--------------------------------------------------
    public static interface Parameters {
        /**
         * Read only in the constructor, to create the base content handler and resolver.
         */
        XMLFactory getXMLFactory();

        /**
         * Supplies the Atom content handler that sits between the base handler and HeadersHandler.
         */
        AtomXMLReaderFactory getAtomXMLReaderFactory();
    }
}
