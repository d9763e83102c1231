/*
 * Answers expansion queries for navigation nodes from a document model section. reset binds the
 * root node and model, then resets the set of toggled IDs. That set is built by the inner loader:
 * a path selector picks child nodes under the root, and each node's id attribute is mapped to an
 * ObjectID. isExpanded combines set membership with the configured default. Lookups by unique name
 * first map the name to an ObjectID, then take the same path as lookups by ID.
 */
package com.ibm.wps.state.accessors.expansionstates;

import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.exceptions.MissingUniqueNameException;
import com.ibm.portal.state.accessors.exceptions.UnknownUniqueNameException;
import com.ibm.portal.state.accessors.expansionstates.ExpansionStatesAccessor;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.AccessorBase;
import com.ibm.wps.state.accessors.collections.ResettableSet;
import com.ibm.wps.state.accessors.collections.SetLoader;
import com.ibm.wps.state.accessors.collections.UnmodifiableSetOnNode;
import com.ibm.wps.state.accessors.collections.exceptions.InvalidNodeException;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.UniqueNameMapper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.dom.PathSelector;
import com.ibm.wps.state.nls.accessors.collections.exceptions.NlsInvalidObjectIDMappingException;
import com.ibm.wps.state.nls.accessors.collections.exceptions.NlsMissingAttributeException;

import java.util.List;
import java.util.Set;

public class ExpansionStatesAccessorImpl extends AccessorBase implements ExpansionStatesAccessor, Constants
{
    private final static String COPYRIGHT =
    "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Supplies the toggled-ID set with its model, root, child nodes and values. It reads iModel
     * and iRoot from the enclosing accessor when each method is called, so reset must assign them
     * before the set is queried.
     */
    protected class UnmodifiableLoader implements SetLoader
    {
        /**
         * The selector for fetching expanded nodes.
         */
        protected final PathSelector iExpandedNodesSelector;

        /**
         * No default construction.
         */
        protected UnmodifiableLoader(PathSelector pExpandedNodesSelector)
        {
            iExpandedNodesSelector = pExpandedNodesSelector;
        }

        /**
         * This method implements SetLoader.
         */
        public List getChildren(List pChildren, Node pParent)
        {
            // Delegates child selection to the configured path selector, evaluated against the
            // current model.
            return iExpandedNodesSelector.getNodes(pChildren, pParent, iModel);
        }

        /**
         * This method implements SetLoader.
         */
        public DocumentModel getModel()
        {
            return iModel;
        }

        /**
         * This method implements SetLoader.
         */
        public Node getRoot()
        {
            return iRoot;
        }

        /**
         * This method implements SetLoader.
         */
        public Object getValue(Node pNode) throws InvalidNodeException
        {
            try
            {
                // The value of a node is the ObjectID that iOIDMapper returns for the string in
                // its id attribute.
                return iOIDMapper.get(iModel.getAttributes(pNode).getValue("id"));
            }
            catch (NullPointerException e)
            {
                // Any NullPointerException thrown during the lookup is reported as a missing id
                // attribute on this node.
                throw new NlsMissingAttributeException("id", pNode, iModel, this);
            }
            catch (InvalidStringRepresentationException e)
            {
                throw new NlsInvalidObjectIDMappingException(pNode, iModel, this, e);
            }
        }
    }

    

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ExpansionStatesAccessorImpl.class);

    
    /**
     * The current document model; set by reset.
     */
    protected DocumentModel iModel;

    /**
     * The root node of the section; set by reset.
     */
    protected Node iRoot;

    /**
     * The set of toggled object IDs.
     */
    protected ResettableSet iExpansions;

    /**
     * The default expansion state; set membership toggles it.
     */
    protected final boolean iDefaultExpansionState;

    /**
     * Maps string representations to ObjectIDs.
     */
    protected final ObjectIDMapper iOIDMapper;

    /**
     * A map from unique names to ObjectIDs.
     */
    protected final UniqueNameMapper uniqueNameMapper;

    /**
     * Base constructor.
     */
    public ExpansionStatesAccessorImpl(ObjectIDMapper pOIDMapper,
                                       UniqueNameMapper pUniqueNameMapper,
                                       PathSelector pExpandedNodesBasePath,
                                       ObjectPool pPool, boolean pDefaultExpansionState)
    {
        super(pPool);
        iDefaultExpansionState = pDefaultExpansionState;
        iOIDMapper = pOIDMapper;
        uniqueNameMapper = pUniqueNameMapper;
        // The set is built once here and reused; each later reset only resets it, so the same Set
        // instance serves every model this accessor is bound to.
        iExpansions = new UnmodifiableSetOnNode(new UnmodifiableLoader(pExpandedNodesBasePath));
    }

    

    /**
     * This method implements ExpansionStatesAccessor.
     * 
     * @see ExpansionStatesAccessor
     */
    public void reset(Node pRoot, DocumentModel pModel)
    {
        iRoot = pRoot;
        iModel = pModel;
        // Fields come first so that the set, once reset, loads from the new root and model rather
        // than the old ones.
        iExpansions.reset();
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean isExpanded(ObjectID pId)
    {
        // Membership inverts the default. With default true, an ID in the set gives false and an
        // absent ID gives true. With default false, the results are the reverse.
        return iDefaultExpansionState != iExpansions.contains(pId);
    }

    /**
     * {@inheritDoc}
     */
    public boolean isExpanded(String pUniqueName) throws MissingUniqueNameException,
                                                         UnknownUniqueNameException
    {
        // The mapper raises MissingUniqueNameException or UnknownUniqueNameException instead of
        // returning an ID, so an unresolved name never reaches the set lookup.
        return isExpanded(uniqueNameMapper.get(pUniqueName));
    }
    
    

    /**
     * {@inheritDoc}
     */
    public boolean isToggled(ObjectID pId)
    {
        boolean result=iExpansions.contains(pId);
   
        if (LOGGER.isLogging(112)) 
            LOGGER.exit(112,"isToggled()", result);
        
        
        return result;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isToggled(String pUniqueName) throws MissingUniqueNameException,
                                                        UnknownUniqueNameException
    {
        // The overload taking an ObjectID logs its own exit, so a lookup by name records two exit
        // traces.
        ObjectID oid= uniqueNameMapper.get(pUniqueName);
        boolean result=isToggled(oid);

        if (LOGGER.isLogging(112)) 
            LOGGER.exit(112,"isToggled()", result);
        
        
        return result;
    }

    /**
     * {@inheritDoc}
     */
    public Set getToggled()
    {
        
        if (LOGGER.isLogging(112)) 
            LOGGER.exit(112,"getToggled()", iExpansions);

   
        // Returns the accessor's own live set rather than a snapshot. Its contents follow the next
        // reset.
        return iExpansions;
    }
    

   

}
