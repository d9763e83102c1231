/*
 * Writable variant of the engine action accessor that edits the action's parameters through a
 * DocumentController, which also serves as the model for every read inherited from the base class.
 * reset(root, controller) must bind it first. Its map is backed by ModifiableLoader, whose update,
 * add and remove turn map changes into creating, inserting and removing param and value nodes.
 * Controller calls return nodes that the code keeps in place of the ones it passed in. The
 * single-entry add, remove and update calls and the bulk add and remove end with resolve(), which
 * swaps iRoot for the controller's resolved root.
 */
package com.ibm.wps.state.accessors.action.engine;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.action.engine.EngineActionAccessorController;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.loader.LoaderService;
import com.ibm.wps.state.accessors.collections.MapController;
import com.ibm.wps.state.accessors.collections.MapControllerUtil;
import com.ibm.wps.state.accessors.collections.MapOnNode;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.dom.PathSelector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EngineActionAccessorControllerImpl extends
                                                   EngineActionAccessorBase
                                                   implements
                                                   EngineActionAccessorController
{
    private static final String               COPYRIGHT               = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger                      LOGGER                 = LogManager.getLogManager().getLogger(EngineActionAccessorControllerImpl.class);

    protected DocumentController              iController;

    /**
     * Shadows the base class's read-only map. getParameters returns this one, while super.reset
     * and dispose still reset the base field.
     */
    protected final MapOnNode                 iParameterMap;

    /**
     * Scratch list reused by syncValues, so its walk runs over a copy of the value children taken
     * before any insert or remove.
     */
    protected final List                      iBuffer                = new ArrayList();

    public EngineActionAccessorControllerImpl(ObjectPool pool,
                                                 PathSelector paramsSelector,
                                                 PathSelector paramSelector,
                                                 PathSelector paramValueSelector,
                                                 ObjectIDMapper idMapper,
                                                 LoaderService commandLoader)
    {
        super(pool, paramsSelector, paramSelector, paramValueSelector,
                idMapper, commandLoader);

        iParameterMap = new MapOnNode(new ModifiableLoader(paramsSelector));
    }

    public Map getParameters()
    {
        return iParameterMap;
    }

    public void reset(Node root, DocumentController controller)
    {
        // super.reset stores the controller as iModel as well, so reads and writes go through the
        // same document.
        super.reset(root, controller);
        iController = controller;
        iParameterMap.reset();
    }

    protected class ModifiableLoader extends UnmodifiableLoader
                                          implements MapController
    {
        public ModifiableLoader(PathSelector paramsSelector)
        {
            super(paramsSelector);
        }

        public void update(Map m)
        {
            MapControllerUtil.update(m, this);
        }

        /**
         * Replaces the values of an existing param by aligning its value children with the new
         * array. The value must be a String array, and the param found for the key is used as-is.
         */
        public void update(Object key, Object value)
        {
            Node param = getParameter((String)key);
            syncValues(iModel.getChildren(param), param,
                    (String[])value);

            resolve();
        }

        public void add(Map m)
        {
            MapControllerUtil.add(m, this);
            resolve();
        }

        /**
         * Builds a param element with a name attribute and its value children, then inserts it
         * under the action root with null as the sibling. iRoot takes the node that insert
         * returns.
         */
        public void add(Object key, Object value)
        {
            Node node = iController.create("", "param");

            Node param = iController.addAttribute(node,
                    "name", (String) key);

            addValues(param, (String[])value);

            iRoot = iController.insert(param, null, iRoot);

            resolve();
        }

        public void remove(Map m)
        {
            MapControllerUtil.remove(m, this);
            resolve();
        }

        /**
         * The value argument is not used; the whole param named by key is removed.
         */
        public void remove(Object key, Object value)
        {
            Node param = getParameter((String)key);
            iController.remove(param);

            resolve();
        }

        public DocumentController getController()
        {
            return iController;
        }
    }

    /**
     * Same lookup as getParam in the base class, but evaluated against the controller.
     */
    protected Node getParameter(String name)
    {
        iParamSelector.setSubstitute("name", name);

        return iParamSelector.getNode(iRoot, iController);
    }

    /**
     * Merges the new values into the existing value children in one forward walk. A value equal to
     * the current child keeps that child and moves to the next one; a different value is inserted
     * before it, and once the children run out the remaining values go in with a null sibling.
     * Leftover children are then removed. Example: children a,b,c with values a,x,b keep a, insert
     * x before b, keep b and remove c.
     */
    protected void syncValues(List children, Node param,
            String[] values)
    {
        // With no existing children, every value is simply added.
        if (children == null || children.isEmpty())
        {
            addValues(param, values);
            return;
        }

        Node parent = param;

        iBuffer.clear();
        iBuffer.addAll(children);

        Iterator 
        iterator = iBuffer.iterator();

        Node current = (Node) iterator
                .next();

        int lim = values.length;

        for (int i = 0; i < lim; i++)
        {
            String param0 = values[i];

            if (equals(current, param0))
            {
                current =
                    iterator.hasNext() ?
                            (Node) iterator.next() :
                                null;
            }
            else
            {
                // addValue returns the parent to use for the next insertion, so parent is replaced
                // each time.
                parent = addValue(parent,
                        current, param0);
            }
        }

        // The values ran out before the children did, so the unmatched current child and every
        // later one are dropped.
        if (current != null)
        {
            iController.remove(current);

            while (iterator.hasNext())
            {
                Node n = (Node) iterator
                        .next();

                iController.remove(n);
            }
        }
    }

    /**
     * Compares a node's value with a string, treating a null node as having a null value, so it
     * matches only a null string.
     */
    private boolean equals(Node node, String param)
    {
        String param0 = null;

        if (node != null)
        {
            param0 = node.getNodeValue();
        }

        return param0 == param
                || param0 != null && param0.equals(param);
    }

    /**
     * Creates a value element holding the string and inserts it under parent before the given
     * sibling. The add paths pass null as the sibling. The controller's returned node stands in
     * for parent afterwards.
     */
    protected Node addValue(Node parent, Node before,
            String value)
    {
        Node node = iController.create("", "value");

        node = iController.setValue(node, value);

        return iController.insert(node,
                before, parent);
    }

    /**
     * Each call's result replaces current, so later values go under the updated parent; an empty
     * array adds nothing.
     */
    protected void addValues(Node parent,
            String[] values)
    {
        Node current = parent;

        for (int i = 0; i < values.length; i++)
        {
            current = addValue(current, null,
                    values[i]);
        }
    }

    /**
     * Replaces iRoot with the controller's resolved form of it, so later lookups start from the
     * current root.
     */
    protected void resolve()
    {
        iRoot = iController.resolve(iRoot);
    }
}
