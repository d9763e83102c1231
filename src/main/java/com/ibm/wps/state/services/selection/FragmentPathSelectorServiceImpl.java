/*
 * Builds selector expressions that locate a portlet window's state in the state tree, and parses
 * them into path selectors. Instances are pooled: reset must supply the request, response and
 * selector factory before any call that uses them, and dispose clears them and returns the
 * instance to its pool. Each call to getPathExpressions borrows one char writer and shares it
 * among the add helpers, and each helper resets it before writing one expression. The portlet
 * expression comes first, then one expression per public render parameter, then any custom
 * expression.
 */
package com.ibm.wps.state.services.selection;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.model.ContentModelProvider;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PublicRenderParameter;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.dom.PathSelector;
import com.ibm.wps.state.dom.PathSelectorFactory;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.services.parameters.PortalSharedStateMapperHome;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.pool.PooledCharWriter;
import com.ibm.wps.state.utils.pool.PooledCharWriterFactory;
import com.ibm.wps.util.PortletHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

/**
 * Provide information about how to find state inside the state management tree.
 * The state of a portlet window is found under: <br/>
 * <code><namespace>:root/<namespace>:state/<namespace>:portlet[@id='<ID-string>']</code> <br/>
 * Public render parameters are found under: <br/>
 * <code><namespace>:root/<namespace>:state/<namespace>:shared-parameters[@id='<scope>']/<namespace>:shared-parameter[@nsuri='<namespace-uri>'][@localpart='<local-part>']</code> <br/>
 * Additional custom expressions may be configured for a portlet.
 */
public class FragmentPathSelectorServiceImpl implements
        FragmentPathSelectorService, PathConstants
{
    private final static Logger LOGGER = LogManager.getLogManager().getLogger(
            FragmentPathSelectorServiceImpl.class);

    private static final int LOG_LEVEL = 111;

    /**
     * Turns the window's internal object ID into the string written into the portlet expression's
     * id attribute.
     */
    protected final ObjectIDMapper idMapper;

    protected final PooledCharWriterFactory charWriterFactory;

    /**
     * Receives this instance back in dispose; when null, dispose only clears the per-request
     * fields.
     */
    protected final ObjectPool<FragmentPathSelectorServiceImpl> pool;

    protected final ContentModelProvider contentProvider;

    protected final PortalSharedStateMapperHome stateMapperHome;

    /**
     * Holds the path selector factory used to parse expressions. It has to be
     * reset before any method expecting it.
     */
    protected PathSelectorFactory selectorFactory;

    /** holds the request used for all transient data */
    protected HttpServletRequest request;

    /** holds the resposnse used for all transient data */
    protected HttpServletResponse response;

    /**
     * Creates a path selector service backed by an object pool and a char
     * writer factory.
     * @param pool Pool to return this service into on disposal. May be null.
     * @param charWriterFactory needed to create selector expressions.
     * @param contentProvider needed to access the content model
     * @param stateMapperHome needed to translate window IDs in scopes for
     *            shared (public) parameter states.
     * @param idMapper needed to map internal to external portlet IDs.
     */
    public FragmentPathSelectorServiceImpl(
            ObjectPool<FragmentPathSelectorServiceImpl> pool,
            PooledCharWriterFactory charWriterFactory,
            ContentModelProvider contentProvider,
            PortalSharedStateMapperHome stateMapperHome, ObjectIDMapper idMapper)
    {
        this.idMapper = idMapper;
        this.charWriterFactory = charWriterFactory;
        this.pool = pool;
        this.contentProvider = contentProvider;
        this.stateMapperHome = stateMapperHome;
    }

    /**
     * The window is looked up in the layout of the page given by nodeID, so this path needs a
     * prior reset to supply the request and response.
     */
    public List<String> getPathExpressions(ObjectID windowID, ObjectID nodeID,
            String namespacePrefix) throws ModelException
    {
        PortletWindow item = getPortletWindow(windowID, nodeID);
        return getPathExpressions(item, namespacePrefix);
    }

    public List<PathSelector> getPathSelectors(ObjectID windowID,
            ObjectID nodeID, String namespacePrefix) throws ModelException,
            SelectorException
    {
        PortletWindow item = getPortletWindow(windowID, nodeID);
        return getPathSelectors(item, namespacePrefix);
    }

    /**
     * @see FragmentPathSelectorService#getPathExpressions(PortletWindow,
     *      String)
     */
    public List<String> getPathExpressions(PortletWindow item,
            String namespacePrefix)
    {
        if (LOGGER.isLogging(LOG_LEVEL))
            LOGGER.entry(LOG_LEVEL, "getPathExpressions", item, namespacePrefix);

        // A pooled writer when the factory can provide one, otherwise a plain CharWriter; the
        // finally block gives back only the pooled kind.
        CharWriter charWriter = getCharWriter();
        List<String> result = new ArrayList<String>();

        try
        {
            addPortletExpression(result, charWriter, item, namespacePrefix);
            addPublicParamExpressions(result, charWriter, item, namespacePrefix);
            // Custom expressions are added last so addExpression can compare them against the
            // portlet and public parameter expressions already in the list.
            addCustomExpressions(result, charWriter, item, namespacePrefix);
        }
        finally
        {
            if (charWriter instanceof PooledCharWriter)
            {
                ((PooledCharWriter) charWriter).dispose();
            }
        }

        if (LOGGER.isLogging(LOG_LEVEL))
        {
            StringBuilder builder = new StringBuilder();
            for (String string : result)
            {
                builder.append(string).append("; ");
            }

            LOGGER.exit(LOG_LEVEL, "getPathExpressions", builder.toString());
        }

        return result;
    }

    /**
     * @see FragmentPathSelectorService#getPathSelectors(com.ibm.wps.pe.om.window.PortletWindow,
     *      String)
     */
    public List<PathSelector> getPathSelectors(PortletWindow item,
            String namespacePrefix) throws SelectorException
    {
        if (LOGGER.isLogging(LOG_LEVEL))
            LOGGER.entry(LOG_LEVEL, "getPathSelectors", item, namespacePrefix);

        List<PathSelector> result = new ArrayList<PathSelector>();
        // Expressions are parsed in list order, so the selectors line up with getPathExpressions;
        // the first expression that fails to parse ends the call with its SelectorException.
        final List<String> expressions = getPathExpressions(item,
                namespacePrefix);
        for (String expression : expressions)
        {
            PathSelector pathSelector = selectorFactory
                    .getPathSelector(expression);
            result.add(pathSelector);
        }

        if (LOGGER.isLogging(LOG_LEVEL))
        {
            LOGGER.exit(LOG_LEVEL, "getPathSelectors", result);
        }
        return result;
    }

    public PathSelector getPathSelector(String expression)
            throws SelectorException
    {
        // Depends on reset having set selectorFactory; after dispose the field is null again.
        return selectorFactory.getPathSelector(expression);
    }

    protected void addPortletExpression(List<String> expressionList,
            CharWriter charWriter, PortletWindow item, String namespacePrefix)
    {
        // The writer is shared across helpers, so it is cleared before each new expression. With
        // prefix "ns" and mapped ID "X" the result is ns:root/ns:state/ns:portlet[@id='X'].
        charWriter.reset();

        final String portletID = idMapper.get(item.getObjectID());

        writeStateExpression(charWriter, namespacePrefix);
        writeNamespacePrefix(charWriter, namespacePrefix);
        charWriter.write("portlet");
        writeAttribute(charWriter, "id", portletID);

        addExpression(expressionList, charWriter.toString(), false);
    }

    protected void addCustomExpressions(List<String> result,
            CharWriter charWriter, PortletWindow item, String namespacePrefix)
    {
        // The custom expression comes from a flag on the portlet definition; when it is absent,
        // nothing is added.
        final String stateExpression = PortletHelper.getMagicFlag(item
                .getPortletDefinition(), "ibm.web2.stateExpression");

        if (stateExpression != null)
        {
            if (LOGGER.isLogging(LOG_LEVEL))
            {
                LOGGER
                        .text(LOG_LEVEL, "addCustomExpressions",
                                "Found the following custom state expression: "
                                        + stateExpression);
            }

            charWriter.reset();

            if (namespacePrefix != null)
            {
                // With a prefix, the prefix is put before each "/"-separated step. For example,
                // "a/b" with "ns" becomes "ns:a/ns:b". StringTokenizer skips empty tokens, so a
                // leading, trailing or doubled "/" is not kept.
                StringTokenizer tokenizer = new StringTokenizer(
                        stateExpression, "/");
                while (tokenizer.hasMoreTokens())
                {
                    writeNamespacePrefix(charWriter, namespacePrefix);
                    charWriter.write(tokenizer.nextToken());
                    if (tokenizer.hasMoreTokens())
                    {
                        charWriter.write("/");
                    }
                }
            }
            else
            {
                // Without a prefix the configured expression is used exactly as written.
                charWriter.write(stateExpression);
            }

            // Passed as custom so it goes through the prefix check in addExpression instead of
            // being appended directly.
            addExpression(result, charWriter.toString(), true);
        }
        else
        {
            if (LOGGER.isLogging(LOG_LEVEL))
                LOGGER.text(LOG_LEVEL, "addCustomExpressions",
                        "No custom state expressions found.");
        }
    }

    protected void writeStateExpression(CharWriter charWriter,
            String namespacePrefix)
    {
        // Writes the common start root/state/ with the optional prefix on both steps. Every
        // built-in expression begins with it.
        writeNamespacePrefix(charWriter, namespacePrefix);
        charWriter.write("root");
        charWriter.write("/");
        writeNamespacePrefix(charWriter, namespacePrefix);
        charWriter.write("state");
        charWriter.write("/");
    }

    protected void writeNamespacePrefix(CharWriter charWriter,
            String namespacePrefix)
    {
        // A null prefix writes nothing, which gives unqualified steps such as root/state/.
        if (namespacePrefix != null)
        {
            charWriter.write(namespacePrefix);
            charWriter.write(":");
        }
    }

    protected void writeAttribute(CharWriter charWriter, String name,
            String value)
    {
        // [@name='value']
        charWriter.write("[@");
        charWriter.write(name);
        charWriter.write("=");
        charWriter.write("'");
        // The value is written as given between single quotes.
        charWriter.write(value);
        charWriter.write("'");
        charWriter.write("]");
    }

    protected void addPublicParamExpressions(List<String> result,
            CharWriter charWriter, PortletWindow item, String namespacePrefix)
    {
        Iterator publicParams = item.getPortletDefinition()
                .getServletDefinition().getPublicRenderParameters().iterator();
        // The scope is looked up only when the portlet declares at least one public render
        // parameter. It is computed once and used for all of them.
        if (publicParams.hasNext())
        {
            String scope = getSharedParametersScope(item);

            while (publicParams.hasNext())
            {
                // Each parameter's qualified name provides the nsuri and localpart attributes of
                // its expression.
                QName name = ((PublicRenderParameter) publicParams.next()).getName();
                addPublicParamExpression(result, charWriter, namespacePrefix,
                        scope, name.getLocalPart(), name.getNamespaceURI());
            }
        }
    }

    protected void addPublicParamExpression(List<String> result,
            CharWriter charWriter, String namespacePrefix, String scope,
            String localPart, String nsURI)
    {
        charWriter.reset();

        // With prefix "ns", scope "S" and QName {U}p this gives
        // ns:root/ns:state/ns:shared-parameters[@id='S']/ns:shared-parameter[@nsuri='U'][@localpart='p'].
        writeStateExpression(charWriter, namespacePrefix);
        writeNamespacePrefix(charWriter, namespacePrefix);
        charWriter.write("shared-parameters");
        writeAttribute(charWriter, "id", scope);
        charWriter.write("/");
        writeNamespacePrefix(charWriter, namespacePrefix);
        charWriter.write("shared-parameter");
        writeAttribute(charWriter, "nsuri", nsURI);
        writeAttribute(charWriter, "localpart", localPart);

        addExpression(result, charWriter.toString(), false);
    }

    protected String getSharedParametersScope(PortletWindow item)
    {
        // Uses the request and response set by reset to get the shared state mapper, which decides
        // the window's public parameter scope.
        return stateMapperHome.getSharedStateMapper(request, response)
                .getPublicParameterScope(item);
    }

    protected PortletWindow getPortletWindow(ObjectID windowID, ObjectID nodeID)
            throws ModelException
    {
        if (LOGGER.isLogging(LOG_LEVEL))
            LOGGER.entry(LOG_LEVEL, "getPortletWindow", windowID, nodeID);
        ContentModel contentModel = contentProvider.getContentModel(request,
                response);

        // Looks up nodeID in the content model of the current request. The result is cast to
        // ContentNode, so the ID is expected to name a content node.
        ContentNode contentNode = (ContentNode) contentModel.getLocator()
                .findByID(nodeID);

        PortletWindow result = null;
        // Only pages have a layout model; for any other node type the result stays null.
        if (ContentNodeType.PAGE.equals(contentNode.getContentNodeType()))
        {
            LayoutModel layoutModel = contentModel
                    .getLayoutModel((ContentPage) contentNode);

            result = (PortletWindow) layoutModel.getLocator().findByID(windowID);
        }

        if (LOGGER.isLogging(LOG_LEVEL))
            LOGGER.exit(LOG_LEVEL, "getPortletWindow", result);
        return result;
    }

    /**
     * Adds an expression to the list. Custom expressions are only added if no
     * stored expression is a prefix of them, and they replace stored
     * expressions they are a prefix of.
     */
    protected void addExpression(List<String> result, String string, boolean custom)
    {
        if (LOGGER.isLogging(LOG_LEVEL))
            LOGGER.entry(LOG_LEVEL, "addExpression", string, Boolean.valueOf(custom));
        if (custom)
        {
            // check if we've added a more general one
            boolean found = false;

            // Removals go to a copy so the list being iterated is not changed during the loop. The
            // original list is replaced with the copy afterwards.
            final List<String> cleanedResults = new ArrayList<String>(result);
            for (String stored : result)
            {
                // If a stored expression is a prefix of the new one, it already selects the same
                // subtree. For example, with stored ns:root/ns:state/ns:portlet[@id='X'], the
                // custom ns:root/ns:state/ns:portlet[@id='X']/ns:a is dropped.
                if (string.startsWith(stored))
                {
                    found = true;
                    break;
                }
                else if (stored.startsWith(string))
                {
                    // the current string is a more general expression.
                    cleanedResults.remove(stored);
                }
            }

            if (!found)
            {
                cleanedResults.add(string);
            }

            result.clear();
            result.addAll(cleanedResults);
        }
        else
        {
            // Built-in expressions are appended with no prefix check, so duplicates among them are
            // kept.
            result.add(string);
        }
        if (LOGGER.isLogging(LOG_LEVEL))
        {
            StringBuilder res = new StringBuilder();
            for (String s : result)
            {
                res.append(s).append("; ");
            }
            LOGGER.exit(LOG_LEVEL, "addExpression", res.toString());
        }

    }

    protected CharWriter getCharWriter()
    {
        try
        {
            return charWriterFactory.get();
        }
        catch (ObjectInstantiationException e)
        {

            // If the pool cannot supply a writer, a fresh unpooled writer is used, so expression
            // building still goes on.
            return new CharWriter();
        }
    }

    /**
     * Prepares the service for operation.
     * @param request the current servlet request.
     * @param response the current servlet response.
     * @param selectorFactory the factory used to parse the generated
     *            expressions.
     */
    public void reset(HttpServletRequest request,
            HttpServletResponse response, PathSelectorFactory selectorFactory)
    {
        // Overwrites whatever a previous user left, so a pooled instance can be used for the new
        // request.
        this.request = request;
        this.response = response;
        this.selectorFactory = selectorFactory;
    }

    public void dispose()
    {
        // Cleared before the instance is returned to the pool so it keeps no request objects.
        request = null;
        response = null;
        selectorFactory = null;
        if (pool != null)
        {
            pool.put(this);
        }
    }

}
