/*
 * Converts Atom Publishing Protocol calls such as startCollection or endWorkspace into SAX
 * startElement and endElement events in the app namespace, with qualified names under the "app"
 * prefix. startDocument and endDocument emit the "app" prefix mapping themselves, bracketing the
 * whole document. Any "app" mapping that arrives through startPrefixMapping or endPrefixMapping is
 * dropped, so the delegate sees that mapping only once. startCategories and startCollection build
 * their attributes in one shared buffer, which is cleared and refilled on each of those calls.
 */
package com.ibm.wps.resolver.atom;

import com.ibm.portal.resolver.atom.AtomPublishingContentHandler;
import com.ibm.portal.resolver.xml.ResettableContentHandler;
import com.ibm.portal.resolver.xml.helper.ResettableContentHandlerAdapter;
import com.ibm.wps.state.xml.utils.SaxAttributes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AtomPublishingContentHandlerImpl extends ResettableContentHandlerAdapter implements AtomPublishingContentHandler,
        com.ibm.portal.resolver.atom.Constants
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Systems 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

    /**
     * Reused by startCategories and startCollection: each call clears it first, so it holds only
     * the attributes of the element currently being started.
     */
    private final SaxAttributes attrBuffer = new SaxAttributes();
    
    /**
     * Constructor for AtomPublishingContentHandlerImpl
     */
    public AtomPublishingContentHandlerImpl (ResettableContentHandler delegate)
    {
        super (delegate);
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.atom.AtomPublishingContentHandler#endAccept()
     */
    public void endAccept() throws SAXException
    {
        // Uses the inherited endElement, closing the element opened by startAccept; the "app:"
        // qualified name relies on the prefix mapping that startDocument declares.
        endElement("http://www.w3.org/2007/app", "accept", "app:accept");
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.atom.AtomPublishingContentHandler#endCategories()
     */
    public void endCategories() throws SAXException
    {
        endElement("http://www.w3.org/2007/app", "categories", "app:categories");
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.atom.AtomPublishingContentHandler#endCollection()
     */
    public void endCollection() throws SAXException
    {
        endElement("http://www.w3.org/2007/app", "collection", "app:collection");
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.atom.AtomPublishingContentHandler#endControl()
     */
    public void endControl() throws SAXException
    {
        endElement("http://www.w3.org/2007/app", "control", "app:control");
    }

    /* (non-Javadoc)
     * @see org.xml.sax.helpers.DefaultHandler#endDocument()
     * @see org.xml.sax.ContentHandler#endDocument()
     */
    public void endDocument() throws SAXException
    {
        // Goes to super directly because this class's own endPrefixMapping discards "app"; it runs
        // before super.endDocument so the mapping ends inside the document.
        super.endPrefixMapping("app");
        super.endDocument();
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.atom.AtomPublishingContentHandler#endDraft()
     */
    public void endDraft() throws SAXException
    {
        endElement("http://www.w3.org/2007/app", "draft", "app:draft");
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.atom.AtomPublishingContentHandler#endEdited()
     */
    public void endEdited() throws SAXException
    {
        endElement("http://www.w3.org/2007/app", "edited", "app:edited");
    }

    /* 
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.resolver.xml.helper.ResettableContentHandlerAdapter#endPrefixMapping(java.lang.String)
     */
    public void endPrefixMapping(String prefix) throws SAXException
    {
        // An "app" end mapping from the caller is ignored, since endDocument supplies the only
        // one; other prefixes pass through unchanged.
        if ("app".equals(prefix))
        {
            // The "app" prefix mapping is only passed on by startDocument and endDocument.
        }
        else
        {
            super.endPrefixMapping(prefix);
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.atom.AtomPublishingContentHandler#endService()
     */
    public void endService() throws SAXException
    {
        endElement("http://www.w3.org/2007/app", "service", "app:service");
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.atom.AtomPublishingContentHandler#endWorkspace()
     */
    public void endWorkspace() throws SAXException
    {
        endElement("http://www.w3.org/2007/app", "workspace", "app:workspace");
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.atom.AtomPublishingContentHandler#startAccept(org.xml.sax.Attributes)
     */
    public void startAccept(Attributes attrs) throws SAXException
    {
        startElement("http://www.w3.org/2007/app", "accept", "app:accept", attrs);
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.atom.AtomPublishingContentHandler#startCategories(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
     */
    public void startCategories(String fixedOption, String schemeURI, String hrefValue, Attributes otherAttrs)
            throws SAXException
    {
        attrBuffer.clear();
        // Copies the caller's extra attributes only when there are any, and the explicit
        // parameters are appended after them; otherAttrs must not be null because getLength is
        // called on it.
        if (otherAttrs.getLength() > 0)
        {
            attrBuffer.setAttributes(otherAttrs);
        }
        // The fixed attribute is written only for exactly "yes"; "no", null or any other value
        // leaves it out.
        if ("yes".equals(fixedOption))
        {
            attrBuffer.addAttribute("fixed", "NMTOKEN", fixedOption);
        }
        // A null scheme or href is omitted; for example startCategories(null, null, "cats.xml",
        // empty attributes) yields one attribute, href="cats.xml".
        if (schemeURI != null)
        {
            attrBuffer.addAttribute("scheme", "CDATA", schemeURI);
        }
        if (hrefValue != null)
        {
            attrBuffer.addAttribute("href", "CDATA", hrefValue);
        }
        startElement("http://www.w3.org/2007/app", "categories", "app:categories", attrBuffer);
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.atom.AtomPublishingContentHandler#startCollection(java.lang.String, org.xml.sax.Attributes)
     */
    public void startCollection(String hrefValue, Attributes otherAttrs) throws SAXException
    {
        attrBuffer.clear();
        if (otherAttrs.getLength() > 0)
        {
            attrBuffer.setAttributes(otherAttrs);
        }
        // Unlike startCategories, href is added without a null check.
        attrBuffer.addAttribute("href", "CDATA", hrefValue);
        startElement("http://www.w3.org/2007/app", "collection", "app:collection", attrBuffer);
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.atom.AtomPublishingContentHandler#startControl(org.xml.sax.Attributes)
     */
    public void startControl(Attributes attrs) throws SAXException
    {
        startElement("http://www.w3.org/2007/app", "control", "app:control", attrs);
    }

    /* (non-Javadoc)
     * @see org.xml.sax.helpers.DefaultHandler#startDocument()
     * @see org.xml.sax.ContentHandler#startDocument()
     */
    public void startDocument() throws SAXException
    {
        // The delegate must see the document start before the prefix mapping, so
        // super.startDocument comes first; super.startPrefixMapping skips this class's filter,
        // which would swallow "app".
        super.startDocument();
        // Declare the "app" prefix used by the elements this handler writes.
        super.startPrefixMapping("app", "http://www.w3.org/2007/app");
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.atom.AtomPublishingContentHandler#startDraft(org.xml.sax.Attributes)
     */
    public void startDraft(Attributes attrs) throws SAXException
    {
        startElement("http://www.w3.org/2007/app", "draft", "app:draft", attrs);
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.atom.AtomPublishingContentHandler#startEdited(org.xml.sax.Attributes)
     */
    public void startEdited(Attributes attrs) throws SAXException
    {
        startElement("http://www.w3.org/2007/app", "edited", "app:edited", attrs);
    }

    /* 
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.resolver.xml.helper.ResettableContentHandlerAdapter#startPrefixMapping(java.lang.String,
     *      java.lang.String)
     */
    public void startPrefixMapping(String prefix, String uri) throws SAXException
    {
        // A caller's "app" mapping is not forwarded; with assertions enabled it must name the same
        // URI that startDocument declares.
        if ("app".equals(prefix))
        {
            // The "app" prefix mapping is only passed on by startDocument and endDocument.
            assert "http://www.w3.org/2007/app".equals(uri);
        }
        else
        {
            // Mappings for any prefix other than "app" are forwarded unchanged.
            super.startPrefixMapping(prefix, uri);
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.atom.AtomPublishingContentHandler#startService(org.xml.sax.Attributes)
     */
    public void startService(Attributes attrs) throws SAXException
    {
        startElement("http://www.w3.org/2007/app", "service", "app:service", attrs);
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.atom.AtomPublishingContentHandler#startWorkspace(org.xml.sax.Attributes)
     */
    public void startWorkspace(Attributes attrs) throws SAXException
    {
        startElement("http://www.w3.org/2007/app", "workspace", "app:workspace", attrs);
    }

}
