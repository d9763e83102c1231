package com.ibm.wps.state.resourceserving;

import com.ibm.wps.state.utils.Stack;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * <p>
 * An implementation of XMLReader which allows a filtering algorithm to be integrated in the transport of raw XML.
 * </p>
 * 
 * <p>
 * The actual filtering is done by calling an injected implementation of interface {@link Filter} during delivery of XML
 * events to strip out some subset.
 * </p>
 */
public class FilterChainXmlReader
    extends XMLReaderBase
{
    private static final String COPYRIGHT       =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * State stack keeps track of the current element's acceptance status. Once one ancestor is rejected the state is
     * inherited until the outer-most element that caused rejection.
     */
    private final Stack<Boolean> stateStack = new Stack<Boolean>();

    /**
     * The filtering logic which is being injected into this reading mechanism
     */
    private final Filter         filterChain;

    /**
     * @param parent the parent reader
     * @param aFilterChain the filter chain to execute
     */
    public FilterChainXmlReader( final XMLReader parent, final Filter aFilterChain)
    {
        super(parent);

        filterChain = aFilterChain;
    }

    /**
     * Default implementation applies the filter chain
     */
    protected boolean accept( final String uri,
                              final String localName,
                              final String name,
                              final Attributes atts)
        throws SAXException
    {
        // Subclasses can override this to change the filtering. It is only reached while every
        // enclosing element has been accepted.
        return filterChain.accept(uri, localName, name,atts);
    }

    /**
     * Inherited method. Sets the initial state to true and passes event to parent
     */
    @Override
    public void startDocument()
        throws SAXException
    {
        // clear the state stack first
        stateStack.clear();
        // set the initial state to true
        stateStack.push(Boolean.TRUE);

        // The initial TRUE stands for the document level, so the root element is judged by the
        // filter alone. Clearing first drops any state left from an earlier document read with
        // this reader.
        super.startDocument();
    }

    /**
     * Passes endElement call to parent if the current element is accepted. The stack is popped up one level
     */
    @Override
    public void endElement( final String uri,
                            final String localName,
                            final String name)
        throws SAXException
    {
        /*
         * passes the call through if the stack tells so
         */
        if (stateStack.pop().booleanValue())
            super.endElement(uri, localName, name);
    }

    /**
     * Passes startElement call to parent as filtered by this reader. The stack will be expanded with true if current
     * state is true and all ancestors are accepted. Otherwise state will be false
     */
    @Override
    public void startElement( final String uri,
                              final String localName,
                              final String name,
                              final Attributes atts)
        throws SAXException
    {
        // Relies on startDocument having pushed the initial TRUE. The top of the stack is the
        // state of the enclosing element.
        Boolean state = stateStack.peek();

        // A rejected ancestor rejects its whole subtree, and the filter is not even asked below
        // it. For example, if a portlet element is rejected, its state children are dropped even
        // if they would pass on their own.
        if (state.booleanValue() && accept(uri, localName, name, atts))
            // push parent state as element state
            state = state;
        else
            // push false state
            state = Boolean.FALSE;

        // Pushed for every element, accepted or not, so that each pop in endElement matches its
        // startElement and a suppressed start also suppresses its end.
        stateStack.push(state);

        // pass through if we are accept to do so
        if (state.booleanValue())
            super.startElement(uri, localName, name, atts);

    }

    /**
     * Passes call to parent only if parent state is true
     */
    @Override
    public void characters( final char[] ch,
                            final int start,
                            final int length)
        throws SAXException
    {
        // pass through if we are accept to do so
        if (stateStack.peek().booleanValue())
            super.characters(ch, start, length);

    }
}
