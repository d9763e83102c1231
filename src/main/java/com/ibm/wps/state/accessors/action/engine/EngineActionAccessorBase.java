/*
 * Read-only view of one engine action stored as a node in a state document. The action's id and
 * type come from attributes of the bound root node, and its parameters are exposed as a map driven
 * by the inner loader, which finds param children, takes their name attribute as key and turns
 * their value children into a String array. reset(root, model) must bind a node before any getter,
 * since every read goes through iRoot and iModel. getAction turns the type attribute into a
 * command through the loader service, and dispose clears the map and returns the instance to its
 * pool.
 */
package com.ibm.wps.state.accessors.action.engine;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.EngineCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.loader.LoaderService;
import com.ibm.wps.state.accessors.AccessorBase;
import com.ibm.wps.state.accessors.action.engine.exceptions.EngineActionAccessorException;
import com.ibm.wps.state.accessors.collections.MapLoader;
import com.ibm.wps.state.accessors.collections.UnmodifiableMapOnNode;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.utils.DocumentNodeProvider;
import com.ibm.wps.state.dom.PathSelector;
import com.ibm.wps.state.nls.accessors.action.engine.exceptions.NlsCannotInstantiateCommandException;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.xml.sax.Attributes;

public class EngineActionAccessorBase extends AccessorBase implements
                                                          EngineActionAccessor,
                                                          DocumentNodeProvider,
                                                          Constants
{
    private static final String               COPYRIGHT               = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger                      LOGGER                 = LogManager.getLogManager().getLogger(EngineActionAccessorBase.class);

    /**
     * This and iModel stay null until reset is first called.
     */
    protected Node                            iRoot;

    protected DocumentModel                   iModel;

    protected final LoaderService             iCommandLoader;

    protected final ObjectIDMapper           idMapper;

    protected final PathSelector              iParamSelector;

    protected final PathSelector              iParamValueSelector;

    protected final static String[]           EMPTY_ARRAY             = new String[0];

    /**
     * Reads parameter nodes through UnmodifiableLoader. It is reset on every rebind and on dispose
     * so that it does not carry over state from an earlier node.
     */
    protected final UnmodifiableMapOnNode     iParameterMap;

    public EngineActionAccessorBase(ObjectPool pool,
                                       PathSelector paramsSelector,
                                       PathSelector paramSelector,
                                       PathSelector paramValueSelector,
                                       ObjectIDMapper idMapper,
                                       LoaderService commandLoader)
    {
        super(pool);

        this.iCommandLoader = commandLoader;
        this.idMapper = idMapper;
        this.iParamSelector = paramSelector;
        this.iParamValueSelector = paramValueSelector;

        iParameterMap = new UnmodifiableMapOnNode(new UnmodifiableLoader(paramsSelector));
    }

    public String getActionId()
    {
        return iModel.getAttributes(iRoot).getValue("id");
    }

    protected String getActionType()
    {
        return iModel.getAttributes(iRoot).getValue("type");
    }

    /**
     * Rebinds this pooled instance to another action node and document, then resets the parameter
     * map so it no longer reflects the previous node.
     */
    public void reset(Node root, DocumentModel model)
    {
        iRoot = root;
        iModel = model;
        iParameterMap.reset();
    }

    /**
     * Fills the "name" placeholder of the shared selector and evaluates it under the root; the
     * substitute stays set on the selector after the call.
     */
    protected Node getParam(String paramName)
    {
        iParamSelector.setSubstitute("name", paramName);
        return iParamSelector.getNode(iRoot, iModel);
    }

    /**
     * A null command, any exception while loading and a failed cast to EngineCommand all end in
     * NlsCannotInstantiateCommandException. The one thrown for the null case inside the try is
     * caught below and rewrapped as the cause.
     */
    public EngineCommand getAction(HttpServletRequest httpServletRequest)
    throws EngineActionAccessorException
{
    try
    {
            Command command = iCommandLoader
                    .loadCommand(getActionType());

            if (command == null)
            {
                throw new NlsCannotInstantiateCommandException(
                        this, getActionType());
            }

            return (EngineCommand) command;
    }
    catch (Exception e)
    {
        throw new NlsCannotInstantiateCommandException(
                    this, getActionType(), e);
        }
    }

    public Map getParameters()
    {
        return iParameterMap;
    }

    /**
     * Clears the map before the instance returns to the pool so a reused instance starts without
     * the old node's parameters.
     */
    public void dispose()
    {
        iParameterMap.reset();
        super.dispose();
    }

    /**
     * Tells the map how to read parameters: each node picked by paramsSelector under the root is
     * one entry. It reads the outer iModel and iRoot at call time, so it follows each reset
     * without being rebuilt.
     */
    protected class UnmodifiableLoader implements MapLoader
    {
        protected final PathSelector paramsSelector;

        public UnmodifiableLoader(PathSelector paramsSelector)
        {
            this.paramsSelector = paramsSelector;
        }

        public List getChildren(List container, Node parent)
        {
            return
                paramsSelector.getNodes(container, parent, iModel);
        }

        /**
         * The key is the node's name attribute; a node without attributes gives a null key.
         */
        public Object getKey(Node n)
        {
            Attributes attributes = iModel.getAttributes(n);

            if (attributes != null)
            {
                return attributes.getValue("name");
            }

            return null;
        }

        public DocumentModel getModel()
        {
            return iModel;
        }

        public Node getRoot()
        {
            return iRoot;
        }

        /**
         * A param with value children becomes an array of their node values in document order, so
         * children "a" and "b" give {"a", "b"}. Otherwise a non-empty value of the param node
         * itself becomes a one-element array, and a missing or empty one gives the shared empty
         * array.
         */
        public Object getValue(Node n)
        {
            List children = iModel.getChildren(n);

            if (children != null && !children.isEmpty())
            {
                return toArray(children);
            }
            else
            {
                String val = n.getNodeValue();

                if (val != null && val.length() > 0)
                {
                    return new String[] { val };
                }
                else
                {
                    return EMPTY_ARRAY;
                }
            }
        }

        /**
         * Null and empty lists return the shared zero-length array instead of allocating one. Each
         * element is cast to Node, and a child whose value is null leaves null in that slot.
         */
        protected String[] toArray(List list)
        {
            if (list == null)
            {
                    return EMPTY_ARRAY;
            }

            int len = list.size();

            if (len <= 0)
            {
                return EMPTY_ARRAY;
            }

            String[] array = new String[len];

            for (int i = 0; i < len; i++)
            {
                array[i] = ((Node)list.get(i)).getNodeValue();
            }

            return array;
        }
    }

    /**
     * Exposes the bound action node for DocumentNodeProvider; null before the first reset.
     */
    public Node getNode()
    {
        return iRoot;
    }
}
