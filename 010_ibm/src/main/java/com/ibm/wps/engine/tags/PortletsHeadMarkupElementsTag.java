package com.ibm.wps.engine.tags;

import com.ibm.portal.resolver.accessors.url.PocURLFactory;
import com.ibm.portal.resolver.html.Constants;
import com.ibm.portal.resolver.service.CorPocServiceHome;
import com.ibm.portal.resolver.service.PocService;
import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.state.DisposableURL;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.utilities.collections.maps.Maps;
import com.ibm.utilities.collections.maps.UnmodifiableMap;
import com.ibm.utilities.streams.ResettableWriter;
import com.ibm.utilities.streams.util.Utils;
import com.ibm.wps.logging.ExceptionLogger;
import com.ibm.wps.pe.pc.waspc.head.HeadMarkupAggregator;
import com.ibm.wps.pe.pc.waspc.head.HeadMarkupAggregatorHome;
import com.ibm.wps.state.services.LazyServiceProxy;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.Writer;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Generates the content of the &lt;head&gt; element needed by portlet content 
 * for the current request.  This tag is only expected to be included within the 
 * &lt;head&gt; element of the layout page for your theme.
 * <dl><dt>{@link Syntax}:</dt><dd><table border="1" cellpadding="5" cellspacing="0" summary="Generates HTML markup &lt;script&gt; elements if required for the current request.">
 * <thead><tr><th scope="col">Attribute</th><th scope="col">Purpose</th><th scope="col">Values</th></tr></thead>
 * <tbody>
 * <tr><td>filter<br />(optional)</td><td>Omits elements if they are defined in the portal theme page(s).</td><td><code>title</code>, <code>description</code> or
 * <code>title, description</code></td></tr>
 * <tr><td>rewriteURL<br />(optional)</td><td>Rewrites the <code>src</code> attribute of script elements and the <code>href</code> attribute of link elements.</td><td><code>true</code> if not specified</td></tr>
 * <tr><td>method<br />(optional)</td><td>The desired output <code>method</code> to be used when writing the content to the browser.</td><td><code>xml</code> if not specified.</td></tr>
 * </tbody>
 * </table>
 * </dd></dl>
 * <p>The following example shows a small snippet of layout page that 
 * demonstrates how to use this tag.
 * <pre>
      &lt;%-- Pull in the content needed by the portlets.  --%&gt;
      &lt;wps:portletsHeadMarkupElements/&gt;
      
      &lt;%-- The following example filters out &lt;title&gt; and description &lt;meta/&gt; elements
           of the portlet head markup.  --%&gt;
      &lt;wps:portletsHeadMarkupElements filter='title, description'/&gt;
      
      &lt;%-- To leave the content locations of the resources unchanged you may specify
           'false' for the rewriteURL OPTIONAL attribute.  --%&gt;
      &lt;wps:portletsHeadMarkupElements rewriteURL='false'/&gt;
      
      &lt;%-- To emit the content with a particular output method you may set the
           method OPTIONAL attribute, for example 'html', 'xhtml' or 'xml', which is
           also the default.  --%&gt;
      &lt;wps:portletsHeadMarkupElements method='xhtml'/&gt;
 * </pre>
 * </p>
 */
public class PortletsHeadMarkupElementsTag extends TagSupport implements Constants
{
    protected static final String COPYRIGHT                 = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** Default encoding used for content generation. */
    private static final String DEFAULT_ENCODING            = "UTF-8";

    /** Default method used for content generation. */
    private static final String DEFAULT_METHOD              = "xml";

    /** Acceptable default parameters for running this tag. */
    public interface Parameters
    {
        /** @return the CorPocService home */
        CorPocServiceHome getCorPocServiceHome();

        /** @return the head markup home */
        HeadMarkupAggregatorHome getHeadMarkupAggregatorHome();

        /** @return the transformer factory */
        TransformerFactory getTransformerFactory();
    }

    /** The class implementing {@link Parameters} for this tag.  This class is immutable. */
    private static class DefaultParameters implements Parameters
    {
        /** Home reference for creating the head markup aggregator.  Thread safe, reusable. */
        private final HeadMarkupAggregatorHome          aggregatorHome;

        /** Lazily resolved service proxy. */
        private final CorPocServiceHome                 corPocServiceHome;

        /** Factory for creating identity transformers. */
        private final TransformerFactory                transformerFactory;

        /** Constructor.  No visible class instantiation. */
        private DefaultParameters()
        {
            super();
            
            // Both homes are lazy proxies built once, when the class loads, because
            // DEFAULT_PARAMETERS_SINGLETON is static. Every tag created with the no-argument
            // constructor shares them.
            aggregatorHome = (HeadMarkupAggregatorHome) LazyServiceProxy.createServiceProxy(HeadMarkupAggregatorHome.class, "portal:service/HeadMarkupAggregator");
            corPocServiceHome = (CorPocServiceHome) LazyServiceProxy.createServiceProxy(CorPocServiceHome.class, "portal:service/resolver/CorPocServiceHome");
            // One factory serves every tag instance. transformJAXP asks it for a new transformer
            // on each call.
            transformerFactory = TransformerFactory.newInstance();
        }

        /** {@inheritDoc} */
        public CorPocServiceHome getCorPocServiceHome()
        {
            return corPocServiceHome;
         }

        /** {@inheritDoc} */
        public HeadMarkupAggregatorHome getHeadMarkupAggregatorHome()
        {
            return aggregatorHome;
        }

        /** {@inheritDoc} */
        public TransformerFactory getTransformerFactory()
        {
            return transformerFactory;
        }
    }

    /** Default parameter settings for all instance of this tag type. */
    private static final Parameters                         DEFAULT_PARAMETERS_SINGLETON = new DefaultParameters();

    /** Default value for rewriting URLs. */
    private static final boolean                            DEFAULT_REWRITE_URLS         = true;

    /** Attributes that need to be rewritten to a particular URL. */
    private static final UnmodifiableMap<String,? extends String>    REWRITE             = Maps.unmodifiableCaseInsensitiveStringMap(new HashMap<String,String>()
    {
        // The map is case-insensitive, so "LINK" or "Script" also match. Each key is an element
        // name and each value is the attribute that holds that element's resource location.
        private static final long serialVersionUID          = 1L;
        {
            put("link", "href");
            put("script", "src");
        }
    });

    /** Class name for logging. */
    private static final String         LOG_CLASS               = PortletsHeadMarkupElementsTag.class.getName();

    /** Fine level for logging. */
    private static final Level          LOG_LEVEL               = Level.FINER;

    /** Logger. */
    private static final Logger         LOGGER                  = Logger.getLogger(LOG_CLASS);

    /** Serial version UID in case this tag is serialized. */
    private static final long           serialVersionUID        = 7000L;

    /** Filter value for title elements. */
    private static final String                                         TITLE_FILTER    = "title";

    /** Filter value for description elements. */
    private static final String                                         DESCRIPTION_FILTER    = "description";

    /** The head markup aggregator */
    private HeadMarkupAggregator                            aggregator;

    /** Is the class also logging? */
    private boolean                                                     bIsLogging      = LOGGER.isLoggable(LOG_LEVEL);

    /** Reuseable buffer. */
    private CharWriter                                      buffer               ;

    /** POC service factory. */
    private final CorPocServiceHome                                     corPocServiceHome;

    /** If set to true, the title element will be filtered out. */
    private boolean                                                     filterTitle     = false;

    /** If set to true, the meta element will be filtered out. */
    private boolean                                                     filterDescription = false;

    /** Factory for the transformer used with the xhtml method. */
    private final TransformerFactory                                    identityFactory;

    /** Pooled templates.  Reusable, thread safe. */
    private final PooledTemplates                                       identityTemplates;

    /** The desired method. */
    private String                                                      method;

    /** Any parameters for this tag? */
    private final Parameters                                            params;

    /** Poc service. */
    private PocService                                                  pocService;

    /** If set to true, URLs will be rewritten. */
    private boolean                                                     rewriteURLs;

    /** URL factory for rewriting URLs. */
    private PocURLFactory                                               urlFactory;

    /** Constructor. */
    public PortletsHeadMarkupElementsTag()
    {
        // All tags built this way share one Parameters instance, and with it one set of service
        // homes and one transformer factory.
        this(DEFAULT_PARAMETERS_SINGLETON);
    }

    /** Constructor. */
    public PortletsHeadMarkupElementsTag(final Parameters aParams)
    {
        super();

        params = aParams;

        corPocServiceHome = aParams.getCorPocServiceHome();
        // The identity templates are fetched once per tag instance and reused for every request it
        // serves.
        identityTemplates = corPocServiceHome.getIdentityTemplates();
        identityFactory = aParams.getTransformerFactory();
    }

    /**
     * Defines the initial processing for this portlet content generation lifecycle.
     * @return {@link javax.servlet.jsp.tagext.Tag#SKIP_BODY}
     * @exception JspException if an error occurs that should be reported to the user
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    @SuppressWarnings("boxing")
    public int doStartTag() throws JspException
    {
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "doStartTag()");
        }

        // The aggregator is null until setPageContext runs and again after release. In that case
        // nothing is written.
        if (aggregator != null)
        {
            final List<Element> headMarkup = aggregator.getHeadMarkup();

            // An empty list writes nothing, not even whitespace.
            if (!headMarkup.isEmpty())
            {
                final ResettableWriter<Writer>    writer = Utils.nonFlushing(Utils.leafWriter());
                // The response's character encoding is preferred, and UTF-8 is used only when the
                // response has none set.
                final String                    characterEncoding = ((HttpServletResponse) pageContext.getResponse()).getCharacterEncoding();
                final String                    encoding = characterEncoding != null ? characterEncoding : DEFAULT_ENCODING;
                // Only the method passed to the transformers falls back to "xml". The raw
                // attribute can still be null.
                final String                    methodName = method != null ? method : DEFAULT_METHOD;

                if (bIsLogging)
                {
                    LOGGER.log(LOG_LEVEL, "encoding [{0}], method [{1}], rewriting [{2}].", new Object[] { encoding, method, rewriteURLs });
                }

                try
                {
                    // This tests the raw attribute, case-sensitively. Only an explicit "xhtml"
                    // takes the indenting JAXP path. The default "xml" and every other value use
                    // the pooled templates.
                    if ("xhtml".equals(method))
                    {
                        transformJAXP(writer, headMarkup, methodName, encoding);
                    }
                    else
                    {
                        transform(writer, headMarkup, methodName, encoding);
                    }
                }
                catch (final Throwable t)
                {
                    // Any failure, including an Error, is only logged. The tag still returns
                    // SKIP_BODY so the page keeps rendering, and elements written before the
                    // failure stay in the output.
                    ExceptionLogger.logThrowable(t);
                }
            }
        }

        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "doStartTag()", SKIP_BODY);
        }

        return SKIP_BODY;
    }

    /**
     * @return the URL factory
     * @throws StateManagerException if there is a problem creating the model reference.
     */
    private final PocURLFactory getURLFactory() throws StateManagerException
    {
        // The POC service is resolved on first use and cached together with its URL factory until
        // the next page context or release disposes it. A head with no absolute locations never
        // resolves it.
        if (pocService == null)
        {
            pocService = corPocServiceHome.getCorPocService(pageContext);
            urlFactory = pocService.getURLFactory();
        }

        return urlFactory;
    }

    /**
     * Release all resources managed by this object in addition to those resources managed
     * in the parent class.
     */
    public void release()
    {
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "release()");
        }

        // release restores the attribute defaults. rewriteURLs goes back to true, the same value
        // as DEFAULT_REWRITE_URLS.
        aggregator = null;
        method = null;
        filterTitle = false;
        filterDescription = false;
        rewriteURLs = true;
        urlFactory = null;
        // pocService takes whatever Disposer returns. A null pocService makes getURLFactory
        // resolve the service again.
        pocService = (PocService) Disposer.dispose(pocService);

        super.release();

        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "release()");
        }
    }

    /**
     * Rewrites the location held in the given attribute of an element.
     * @param   attrName    name of the attribute that contains the content to be rewritten
     * @param   element     the element with the attribute that needs to be rewritten
     * @return a copy of the given {@code element} with the adjusted location, or the {@code element} itself if nothing changed
     * @exception   IOException may be thrown
     * @exception   StateException may be thrown
     * @exception   URISyntaxException may be thrown
     */
    private final Element rewrite(final String attrName, final Element element) throws StateException, IOException, URISyntaxException
    {
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "rewrite(attrName, element)", new Object[] { attrName, element });
        }

        // The element's "name" attribute is passed to the URL factory as the public ID.
        final String    attribute = element.getAttribute("name");
        final String    resourceLocation = element.getAttribute(attrName);
        final String    rewritten = rewrite(attribute, resourceLocation);
        final Element   result;

        // An empty, null or unchanged result keeps the original element. Otherwise a deep clone
        // carries the new location, so the element held in the aggregator's list is never
        // modified.
        if (!StringUtils.isStringNonEmpty(rewritten) || rewritten.equals(resourceLocation))
        {
            result = element;
        }
        else
        {
            result = (Element) element.cloneNode(true);

            result.setAttribute(attrName, rewritten);
        }

        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "rewrite(attrName, element)", result);
        }

        return result;
    }

    /**
     * Maps an absolute system ID to a URL through the POC URL factory.
     * @param   aPublicID   public ID of the resource
     * @param   aSystemID   absolute system ID that needs to be adjusted
     * @return the rewritten URL, or {@code null} if the system ID is not absolute or has no mapping
     * @exception   StateException if a problem occurs writing to the output stream when generating the output URI
     */
    private final String rewrite(final String aPublicID, final String aSystemID) throws StateException ,IOException, URISyntaxException
    {
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "rewrite(aPublicID, aSystemID)", new Object[] { aPublicID, aSystemID });
        }

        final String    result;

        // SystemID may not exists in all the cases
        if (StringUtils.isStringNonEmpty(aSystemID) &&
            aSystemID.indexOf(':') > 0)
        {
            final PocURLFactory factory = getURLFactory();

            assert factory != null;

            // A null URL means the factory has no mapping, and the caller then keeps the original
            // element.
            final DisposableURL url = factory.newURL(aPublicID, aSystemID);

            if (url != null)
            {
                // The buffer is created once per tag instance and reset before each URL. A
                // returned string therefore never carries text from an earlier call.
                if (buffer == null)
                {
                    buffer = new CharWriter();
                }

                buffer.reset();

                // The URL is written and disposed in one call, so it must not be used after this
                // line.
                url.writeDispose(buffer);

                result = buffer.toString();
            }
            else
            {
                if (bIsLogging)
                {
                    LOGGER.log(LOG_LEVEL, "No local mapping found for [{0}].", aSystemID);
                }

                result = null;
            }
        }
        else
        {
            if (bIsLogging)
            {
                LOGGER.log(LOG_LEVEL, "Only rewrite absolute system IDs [{0}].", aSystemID);
            }

            result = null;
        }

        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "rewrite(aPublicID, aSystemID)", result);
        }

        return result;
    }

    /**
     * @param   element     an element to be rewritten
     * @return  if requested the given {@code element} but with adjusted locations for content
     */
    private final Node rewriteElement(final Element element)
    {
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "rewriteElement(element)", new Object[] { element });
        }

        // Local variable for return.
        Node  result;

        try
        {
            final String    tagName = element.getTagName();

            // Convert custom "comment" elements to normal XML comments.
            if ("comment".equals(tagName))
            {
                result = element.getOwnerDocument().createComment(element.getTextContent());

                if (bIsLogging)
                {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "rewriteElement(element)", "Converting [{0}] element to an XML comment.", tagName);
                }
            }
            else if (rewriteURLs)
            {
                // Lookup is by node name, case-insensitive. Elements other than link and script
                // pass through unchanged.
                final String    attribute = REWRITE.get(element.getNodeName());

                if (StringUtils.isStringNonEmpty(attribute))
                {
                    if (bIsLogging)
                    {
                        LOGGER.log(LOG_LEVEL, "Rewriting on attribute [{0}].", attribute);
                    }

                    result = rewrite(attribute, element);
                }
                else
                {
                    result = element;
                }
            }
            else
            {
                result = element;
            }
        }
        catch (final Throwable t)
        {
            // A failure while converting or rewriting one element is logged and the original
            // element is serialized instead. A bad location therefore never drops the element from
            // the head.
            ExceptionLogger.logThrowable(t);

            result = element;
        }

        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "rewriteElement(element)", result);
        }

        return result;
    }

    /**
     * Indicate if any particular elements should be stripped out if they are already defined
     * in the portal theme page(s).
     * @param aFilter one or more head markup elements to filter out.  More then one element 
     * should be separated by commas.  Only filtering out title and 
     * description &lt;meta/&gt; information is supported.
     */
    public void setFilter(final String aFilter)
    {
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "setFilter(aFilter)", new Object[] { aFilter });
        }

        // Whitespace is stripped before splitting. For example, "title, description" becomes
        // ["title", "description"]. Matching is case-sensitive, and unknown tokens are only
        // logged. A null filter throws. The flags are only ever set here, and only release clears
        // them.
        for (final String filter : aFilter.replaceAll("\\s+", "").split(","))
        {
            if (TITLE_FILTER.equals(filter))
            {
                filterTitle = true;
            }
            else if (DESCRIPTION_FILTER.equals(filter))
            {
                filterDescription = true;
            }
            else if (bIsLogging)
            {
                LOGGER.log(LOG_LEVEL, "Only filtering of the title and/or description is supported, [{0}] is not supported", aFilter);
            }
        }

        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "setFilter(aFilter)");
        }
    }

    /**
     * Sets the XSLT <tt>method</tt> setting for the XSLT serializer that generates the
     * portlet markup. Valid values are "html", "xhtml", "xml", or "text".  If null, XML is will be used.
     * @param aMethod  the XSLT <tt>method</tt> setting; may be null
     */
    public void setMethod(final String aMethod)
    {
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "setMethod(aMethod)", new Object[] { aMethod });
        }

        method = aMethod;

        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "setMethod(aMethod)");
        }
    }

    /**
     * Sets the given page context for this tag.
     * @param aPageContext the page context
     */
    public void setPageContext(final PageContext aPageContext)
    {
        // The logging flag is re-read each time the tag gets a page context, so a changed log
        // level takes effect when the tag is next used.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "setPageContext(pageContext)", new Object[] { aPageContext });
        }

        // The JSP container calls setPageContext before any attribute setter. Defaults set below
        // are therefore overridden by explicit attributes, never the reverse.
        super.setPageContext(aPageContext);

        // Set default properties.
        rewriteURLs = DEFAULT_REWRITE_URLS;
        urlFactory = null;
        pocService = (PocService) Disposer.dispose(pocService);

        // Get a reference to the head markup aggregator.
        aggregator = params.getHeadMarkupAggregatorHome().create((HttpServletRequest)aPageContext.getRequest());

        // Only rewriteURLs, the POC service and the aggregator are reset here. method and the
        // filter flags keep their values until release.
        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "setPageContext(pageContext)");
        }
    }

    /**
     * Sets if URLs will be rewritten or not.
     * @param aFlag <code>true</code> if they should be rewritten.
     */
    public void setRewriteURL(final Object aFlag)
    {
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "setRewriteURL(aFlag)", new Object[] { aFlag });
        }

        // The flag is accepted as a Boolean or as any object whose string form
        // StringUtils.booleanOf parses. A null flag leaves the current setting unchanged.
        if (aFlag instanceof Boolean)
        {
            rewriteURLs = ((Boolean) aFlag).booleanValue();
        }
        else if (aFlag != null)
        {
            rewriteURLs = StringUtils.booleanOf(aFlag.toString());
        }

        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "setRewriteURL(aFlag)", rewriteURLs);
        }
    }

    /**
     * Transforms the DOM elements with pooled identity templates and writes the resulting
     * markup to the page.
     * @param aWriter a writer for the output.
     * @param aElements the elements to aggregate.
     * @param aMethod the XSLT <tt>method</tt> setting that will be used for transforms.
     * @param aEncoding the XSLT <tt>encoding</tt> setting that will be used for transforms.
     * @exception TransformerException if an error occurs when transforming the XML.
     * @exception IOException if a problem occurs when writing to the output stream.
     */
    private final void transform(final ResettableWriter<Writer> aWriter, final List<Element> aElements, final String aMethod, final String aEncoding) throws TransformerException, IOException
    {
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "transform(aWriter, aElements, aMethod, aEncoding)", new Object[] { aElements, aMethod, aEncoding });
        }

        final DisposableTransformer transformer = identityTemplates.newTransformer();

        try
        {
            // The output is a fragment inside the page's head element, so an XML declaration would
            // be invalid there.
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.setOutputProperty(OutputKeys.METHOD, aMethod);
            transformer.setOutputProperty(OutputKeys.ENCODING, aEncoding);

            for (final Element element : aElements)
            {
                // The same writer is pointed at the current page output before each element and
                // closed after it, even when that element is filtered out.
                aWriter.reset(pageContext.getOut());
                try
                {
                    // Filter out any <title/> elements from the output.
                    if (filterTitle && TITLE_FILTER.equals(element.getTagName()))
                    {
                        if (bIsLogging)
                        {
                            LOGGER.log(LOG_LEVEL, "Filtering out the title element [{0}]", element);
                        }
                    }
                    // Filter out any <meta/> elements which carry a description.
                    else if (filterDescription &&
                            "meta".equals(element.getTagName()) &&
                            element.getAttribute("name").equalsIgnoreCase(DESCRIPTION_FILTER))
                    {
                        if (bIsLogging)
                        {
                            LOGGER.log(LOG_LEVEL, "Filtering out the description element [{0}]", element);
                        }
                    }
                    else
                    {
                        if (bIsLogging)
                        {
                            LOGGER.log(LOG_LEVEL, "Serializing element [{0}]", element);
                        }

                        // Rewriting happens on each element just before it is serialized. Filtered
                        // elements are never rewritten and never resolve the POC service.
                        transformer.transform(new DOMSource(rewriteElement(element)), new StreamResult(aWriter));
                    }
                }
                finally
                {
                    aWriter.close();
                }
            }
        }
        finally
        {
            // The pooled transformer is disposed even when a transform or write fails.
            transformer.dispose();
        }

        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "transform(aWriter, aElements, aMethod, aEncoding)");
        }
    }

    /**
     * Transforms the DOM elements with a JAXP identity transformer and writes the resulting
     * indented markup to the page.
     * @param aWriter a writer for the output.
     * @param aElements the elements to aggregate.
     * @param aMethod the XSLT <tt>method</tt> setting that will be used for transforms.
     * @param aEncoding the XSLT <tt>encoding</tt> setting that will be used for transforms.
     * @exception TransformerException if an error occurs when transforming the XML.
     * @exception IOException if a problem occurs when writing to the output stream.
     */
    private final void transformJAXP(final ResettableWriter<Writer> aWriter, final List<Element> aElements, final String aMethod, final String aEncoding) throws TransformerException, IOException
    {
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "transformJAXP(aElements, aMethod, aEncoding)", new Object[] { aElements, aMethod, aEncoding });
        }

        // Unlike transform, this path builds a new, unpooled transformer on every call and adds
        // indentation. Filtering, rewriting and the per-element writer handling are the same in
        // both paths.
        final Transformer   transformer = identityFactory.newTransformer();

        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.setOutputProperty(OutputKeys.METHOD, aMethod);
        transformer.setOutputProperty(OutputKeys.ENCODING, aEncoding);

        for (final Element element : aElements)
        {
            aWriter.reset(pageContext.getOut());
            try
            {
                // Filter out any <title/> elements from the output.
                if (filterTitle && TITLE_FILTER.equals(element.getTagName()))
                {
                    if (bIsLogging)
                    {
                        LOGGER.log(LOG_LEVEL, "Filtering out the title element [{0}]", element);
                    }
                }
                // Filter out any <meta/> elements which carry a description.
                else if (filterDescription &&
                        "meta".equals(element.getTagName()) &&
                        element.getAttribute("name").equalsIgnoreCase(DESCRIPTION_FILTER))
                {
                    if (bIsLogging)
                    {
                        LOGGER.log(LOG_LEVEL, "Filtering out the description element [{0}]", element);
                    }
                }
                else
                {
                    if (bIsLogging)
                    {
                        LOGGER.log(LOG_LEVEL, "Serializing element [{0}]", element);
                    }

                    // Rewrite the locations of script and link elements before serializing.
                    transformer.transform(new DOMSource(rewriteElement(element)), new StreamResult(aWriter));
                }
            }
            finally
            {
                aWriter.close();
            }
        }

        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "transformJAXP(aElements, aMethod, aEncoding)");
        }
    }
}
