/*
 * Gives write access to the selection state of a navigational state document, on top of the
 * read-only accessor it extends. The internal and external selections are stored as attributes on
 * iRoot. Mappings are stored as mapping child nodes with src and dst attributes, and parameters as
 * param nodes holding value children. Every write goes through the controller bound by reset, and
 * each controller call returns a node that must replace the held reference. Many changes end with
 * resolve, which refreshes iRoot.
 */
package com.ibm.wps.state.accessors.selection;

import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.exceptions.CannotInsertSelectionNodeException;
import com.ibm.portal.state.accessors.exceptions.MissingUniqueNameException;
import com.ibm.portal.state.accessors.exceptions.UnknownUniqueNameException;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.collections.MapController;
import com.ibm.wps.state.accessors.collections.MapControllerUtil;
import com.ibm.wps.state.accessors.collections.MapOnNode;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.UniqueNameMapper;
import com.ibm.wps.state.dom.PathCreator;
import com.ibm.wps.state.dom.PathSelector;
import com.ibm.wps.state.utils.collections.Collections;

import java.net.URI;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implementation of the selection accessors for
 * a controller.
 */
public class SelectionAccessorControllerImpl
	extends SelectionAccessorImpl
	implements SelectionAccessorController
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, "
			+ "5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication "
			+ "or disclosure restricted by GSA ADP Schedule Contract with "
			+ "Example Vendor.";

	/**
	 * Logger.
	 */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(
			SelectionAccessorControllerImpl.class);

	/**
	 * Document controller.
	 */
	protected DocumentController iController;
    /**
     * PathSelector to find the selection target node.
     */
    protected final PathSelector nodeFinder;
    
    /**
     * Dynamically loaded parameter map.
     */
	private final MapOnNode iParameterMap;
	

    /**
     * Dynamic store used for buffering.
     */
    protected final List buffer = Collections.newList();

    /**
     * PathSelector to find a parameter node by its key.
     */
    protected final PathSelector paramSelector;

	/**
	 * Modifiable map loader implementation.  
	 */
	protected class ModifiableLoader extends UnmodifiableLoader implements MapController
	{
		/**
		 * Constructor.
		 * 
		 * @param selector selector for the mappings
		 */
		public ModifiableLoader(PathSelector selector)
		{
			// The base loader reads mappings through the given selector; this subclass adds the
			// write side that MapOnNode uses.
			super(selector);
		}
		
		public void update(Map map) {
			MapControllerUtil.update(map,this);
		}

		public void update(Object key, Object value) {
			// Finds the existing mapping node for the source, and updateDestination then rewrites
			// only its dst attribute, leaving the node in place.
			Node node = getNode((ObjectID)key);
			updateDestination(node,(ObjectID) value);
		}


		public void add(Map map) {
			MapControllerUtil.add(map,this);
			resolve();
		}

		public void add(Object key, Object value) {
			// Builds a mapping node with src and dst attributes and inserts it under the root with
			// no pivot, then resolves so that iRoot reflects the insert.
			insert( createNode((ObjectID)key,(ObjectID)value) );
			resolve();
		}


		public void remove(Map map) {
			MapControllerUtil.remove(map,this);
			resolve();
		}

		public void remove(Object key, Object value) {
			Node node = getNode((ObjectID)key);
			// The value is ignored; the node is found by its source alone.
			iController.remove(node);
			resolve();
		}


		public DocumentController getController() {
			return iController;
		}
		
		private void insert(Node node) {
			// The controller returns the root node to keep, so iRoot is reassigned.
			iRoot = iController.insert(node, null, iRoot);
		}
	}
	
	/**
	 * Constructor.
	 */
	public SelectionAccessorControllerImpl(
		UniqueNameMapper nameMapper,
		ObjectIDMapper idMapper,
		PathSelector selectionFinder,
		PathSelector destinationFinder,
        PathSelector parametersSelector,
        PathSelector parameterFinder,
        PathCreator parameterCreator,
		ObjectPool pool)
	{
		// Forwards the mappers, the mapping selector and the parameter selector to the read-only
		// base; the writable maps are set up after that.
		super(
            idMapper, 
            nameMapper, 
            selectionFinder, 
            parametersSelector, 
            pool);
        
        this.nodeFinder = destinationFinder;
        // Sets the inherited mapping map to one whose loader can write, so that put and remove in
        // setSelectionMapping reach the document.
        iMappings = new MapOnNode(new ModifiableLoader(selectionFinder));
        // Parameters are loaded through parametersSelector, and parameterCreator builds their
        // container when the first parameter is added.
        iParameterMap = new MapOnNode( new ModifiableParameterMapLoader( parametersSelector, parameterCreator ), MAP_FACTORY  );
        paramSelector = parameterFinder;
     }

	/**
	 * Resets the accessor for reuse.
	 * 
     * @param stateRoot state root node
     * @param controller document controller
	 */
	public void reset(Node stateRoot, DocumentController controller)
	{
		// The base reset runs first. The controller is stored afterwards, and the parameter map is
		// reset before the instance is reused.
		super.reset(stateRoot, controller);
		this.iController = controller;
		iParameterMap.reset();
	}

	/**
	 * Sets or removes the externalized selection.
	 * 
	 * @param selection uri of the externalized selection
	 */
	public void setSelection(URI selection) throws CannotInsertSelectionNodeException
	{
		// A non-null URI sets the selection-uri attribute to its string form, and null removes
		// that attribute. Either way, the controller returns the node that replaces iRoot.
		if (selection != null) {

			iRoot = iController.addAttribute(iRoot,SELECTION_URI_ATTR_NAME,selection.toString());
		} else {
			
			//Remove external selection property.
			iRoot = iController.removeAttribute(iRoot,SELECTION_URI_ATTR_NAME);
		}
	}
	
    /**
     * @see com.ibm.portal.state.accessors.selection.SelectionAccessorController#setSelection(ObjectID)
     */
    public void setSelection(ObjectID selection) throws CannotInsertSelectionNodeException
    {
		if (selection != null) {
            // The selection-node attribute holds the string that idMapper gives for the ObjectID.
            String id = idMapper.get(selection);
			iRoot = iController.addAttribute(iRoot,SELECTION_ATTR_NAME,id);
		} else {
			//Remove internal selection property.
			iRoot = iController.removeAttribute(iRoot,SELECTION_ATTR_NAME);
		}		
    }
    
    /**
     * Helper to trigger the resolve event
     */
    protected void resolve() 
    {
        // Resolving may hand back a different node, so iRoot is refreshed.
        iRoot = iController.resolve(iRoot);
    }

	/**
	 * 
	 * @see com.ibm.portal.state.accessors.selection.SelectionAccessorController#setSelection(java.lang.String)
	 */
	public void setSelection(String selection) throws CannotInsertSelectionNodeException, MissingUniqueNameException, UnknownUniqueNameException
	{
		if (selection != null) {
			// Converts the unique name to an ObjectID and reuses the ObjectID overload; null
			// clears the selection-node attribute.
			setSelection(nameMapper.get(selection));
		} else {
			setSelection((ObjectID) null);
		}		
	}
	
    /**
     * @see com.ibm.portal.state.accessors.selection.SelectionAccessorController#setSelectionMapping(ObjectID, ObjectID)
     */
    public void setSelectionMapping(ObjectID source, ObjectID destination)
    {
        // A null destination deletes the mapping for the source instead of storing a null dst, and
        // resolve runs after either branch.
        if (destination == null) {
            iMappings.remove(source);
        } else {
			iMappings.put(source,destination);
        }
        resolve();
    }
    
	/**
	 * Sets the selection mapping by unique names; a <code>null</code>
	 * destination removes the mapping.
	 */
	public void setSelectionMapping(String source, String destination) throws MissingUniqueNameException, UnknownUniqueNameException
	{
		// When destination is null, only the source name is mapped, so a null destination never
		// reaches nameMapper.
		if (destination == null) {
	        setSelectionMapping(nameMapper.get(source),null);
		} else {
	        setSelectionMapping(nameMapper.get(source),nameMapper.get(destination));
		}
	}

	/**
	 * Returns a parameter map.
	 * 
	 * @see com.ibm.portal.state.accessors.selection.SelectionAccessor#getParameters()
	 */
	public Map<String,String[]> getParameters()
	{
        // Returns the field itself, so every caller shares the same map until the next reset.
        return iParameterMap;
    }
	
    /**
     * Returns the node targeted by a source ObjectID.
     * @param source source object ID
     * @return mapping destination node
     */
    protected final Node getNode(ObjectID source)
    {
        // For example, if idMapper writes the source as "abc", the SRC substitute becomes "abc"
        // and the selector searches below iRoot for that mapping. The substitute stays set on the
        // shared selector, so setting it and reading the node must stay paired.
        String sourceString = idMapper.get(source);

        nodeFinder.setSubstitute(SRC_SUBSTITUTE,sourceString);

        return nodeFinder.getNode(iRoot,iModel);
    }

    /**
     * Updates the destination for a given node.
     * 
     * @param mapping mapping node
     * @param destination new destination
     * @return the mapping node after the update is complete
     */
    protected Node updateDestination(Node mapping, ObjectID destination)
    {
        // Only dst is rewritten, and addAttribute returns the node to use from then on.
        String destinationString = idMapper.get(destination);        
        mapping = iController.addAttribute(mapping, DESTINATION_NAME, destinationString);

        return mapping;
    }

    /**
     * Creates a new mapping node with source and destination attributes.
     *
     * @param source source ObjectID
     * @param destination destination ObjectID
     * @return new mapping node
     */
    protected final Node createNode(ObjectID source, ObjectID destination)
    {
    	// create only makes the node, and ModifiableLoader.insert places it. Each addAttribute
    	// returns the node to keep, so newNode is reassigned after every call.
    	Node newNode = iController.create(DEFAULT_NAMESPACE,MAPPING_NAME);
		String sourceString = idMapper.get(source);
		newNode = iController.addAttribute(newNode,SOURCE_NAME,sourceString);
		String destinationString = idMapper.get(destination);
		newNode = iController.addAttribute(newNode,DESTINATION_NAME,destinationString);
        return newNode;
    }
    
    /**
     * Parameter map implementation.
     */
    protected class ModifiableParameterMapLoader extends UnmodifiableParameterMapLoader
    							implements MapController {
    
     
    	/**
         * Creates a parent if need be
         */
        protected PathCreator iParentCreator;
        
		/**
		 * Constructor.
		 * @param parameterSelector
		 * @param parentCreator
		 */
		public ModifiableParameterMapLoader(PathSelector parameterSelector, PathCreator parentCreator) {
			super(parameterSelector);
			iParentCreator = parentCreator;
		}

		public DocumentController getController() {		
			return iController;
		}



		public void add(Map map) {
			MapControllerUtil.add(map,this);				
		}



		public void add(Object key, Object value) {
			if (LOGGER.isLogging(112)) {
				LOGGER.entry(112, "add()", new Object[] { key, value });
			}
    		Node parent = iParentCreator.createPath(iRoot,iController);        
        	// The new param node gets the key as its name attribute and one value child per array
        	// entry before it is inserted under the container, so it enters the document complete.
        	Node newNode = iController.create(DEFAULT_NAMESPACE,SELECTION_PARAMETER);
            newNode = iController.addAttribute(newNode,SELECTION_PARAMETER_KEY,(String) key);
            // The value must be a String array; any other type throws ClassCastException.
            String values[] = (String [])value;
            addValues(newNode,values);
            iController.insert(newNode, null, parent);
            resolve();
			if (LOGGER.isLogging(112)) {
				LOGGER.exit(112, "add()");
			}
		}



		public void remove(Map map) {
			MapControllerUtil.remove(map,this);				
		}



		public void remove(Object key, Object value) {
	    	// Finds the param node by its name attribute; the value argument is not used.
	    	Node parameterNode = getParameter((String) key);
            iController.remove(parameterNode);
            resolve();			
		}



		public void update(Map map) {
			MapControllerUtil.update(map,this);	
		}



		public void update(Object key, Object value) {

			Node parameterNode = getParameter((String) key);
			List values = iModel.getChildren(parameterNode);
			String [] newValues = (String [] )value;
			
			syncValues(values,parameterNode,newValues);
			resolve();
		}
    }
    
    /**
     * Creates a value element holding the text and inserts it under parameter relative to pivot,
     * reassigning newNode to the node the controller returns.
     */
    protected Node addValue(Node parameter, Node pivot, String value ) {
    	Node newNode = iController.create(DEFAULT_NAMESPACE,VALUE);
    	newNode = iController.setValue(newNode,value);
    	newNode = iController.insert(newNode, pivot, parameter);
    	return newNode;
    }
    
    
    protected void addValues(Node parameter, String[] values) {
    	Node insertionPoint = parameter;
    	// Each entry becomes its own value child, added with no pivot, and an empty array adds
    	// nothing.
    	for (int i=0; i<values.length; i++) {
    		Node newValue = addValue(parameter,null,values[i]);
    	}   	
    }

    protected Node getParameter(String key) {
    	  // Sets the name substitute on the shared selector to the key, then searches below iRoot;
    	  // the substitute stays set after the call.
    	  paramSelector.setSubstitute(SELECTION_PARAMETER_KEY,key);
          return paramSelector.getNode(iRoot,iModel);
    }

    /**
     * Walks the new values against the old value nodes in order, keeping a pivot on the first old
     * value not yet matched. A new value equal to the pivot's value advances the pivot, and any
     * other new value is inserted at the pivot. Afterwards the pivot and every old value after it
     * are removed. For example, with old a, b, c and new a, a matches and the pivot moves to b,
     * then b and c are removed. With no old values, all new values are simply added.
     */
    protected void syncValues(List oldValues, Node parameterNode, String[] newValues) {
    	if ((oldValues != null) && (!oldValues.isEmpty())){
        	Node insertionPoint = parameterNode;
    		buffer.clear();
    		buffer.addAll(oldValues);
    		Iterator diffIter = buffer.iterator();	
			Node pivot = (Node) diffIter.next();
			
    	    for (int i=0; i<newValues.length; i++) {
    	    	
    	    	String newValue = newValues[i];
    			if (equals(pivot,newValue)) {
    				if (diffIter.hasNext()) {
    					pivot = (Node) diffIter.next();
    				} else {
    					// A null pivot marks that every old value has matched, so later new values
    					// are inserted with no pivot and nothing is removed at the end.
    					pivot = null;
    				}
    			} else { //insert the new value before the pivot.
    				insertionPoint = addValue(insertionPoint,pivot,newValue);
    			}
    	    }
    	    
    	    // remove the pivot and all remaining old values.
    	    if (pivot != null) {
				iController.remove(pivot);
        		while (diffIter.hasNext()) {
        			 Node oldPivot = (Node) diffIter.next();
        			iController.remove(oldPivot);
        		}
    	    }
    	} else {
    		addValues(parameterNode, newValues);
    	}
    }
    
    private boolean equals(Node pivot, String newValue) {
    	String oldValue = null;
    	if (pivot != null) {
    		oldValue = pivot.getNodeValue();
    	}
    	// Compares with nulls allowed: a missing pivot counts as a null value, two nulls are
    	// equal, and otherwise String.equals decides.
    	return ((oldValue == newValue) || ((oldValue != null) && (oldValue.equals(newValue))));
    }

	/**
	 * Disposes the accessor.
	 * Make sure that everything is properly disposed here.
	 * 
	 * @see com.ibm.portal.state.accessors.selection.SelectionAccessor#dispose()
	 */
	public void dispose() {
		// The controller is dropped and the parameter map reset before the base dispose, so the
		// instance holds no reference to the last document's controller after dispose.
		iController = null;
		iParameterMap.reset();
		super.dispose();
	}
}
