/*
 * Edits the portlet target part of a state document: which portlet is addressed, as action or
 * render or another TargetType, an action ID, a resource ID, a cacheability value and the
 * portlet's parameters. reset must run first, because it binds the request, the DocumentController
 * and the target node that every setter works on. Controller calls return a node, and the code
 * keeps iTarget pointed at that result so later steps see earlier changes. Parameters are edited
 * through the map from getParameters, whose inner loader turns add, remove and update into node
 * edits.
 */
package com.ibm.wps.state.accessors.portlet;

import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.exceptions.MissingUniqueNameException;
import com.ibm.portal.state.accessors.exceptions.UnknownUniqueNameException;
import com.ibm.portal.state.accessors.portlet.PortletTargetAccessorController;
import com.ibm.portal.state.accessors.portlet.TargetType;
import com.ibm.portal.state.accessors.portlet.exceptions.CannotSetTargetException;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.action.manager.ActionIdHandler;
import com.ibm.wps.state.accessors.action.manager.ActionIdHandlerFactory;
import com.ibm.wps.state.accessors.action.manager.exceptions.CannotGenerateActionIdException;
import com.ibm.wps.state.accessors.collections.MapController;
import com.ibm.wps.state.accessors.collections.MapControllerUtil;
import com.ibm.wps.state.accessors.collections.MapOnNode;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.UniqueNameMapper;
import com.ibm.wps.state.dom.PathCreator;
import com.ibm.wps.state.dom.PathSelector;
import com.ibm.wps.state.nls.exceptions.NlsStateRuntimeException;
import com.ibm.wps.state.utils.collections.Collections;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.xml.sax.Attributes;

/**
 * Reading the target is left to the superclass; this class adds the writes and uses inherited
 * fields such as iTarget, iModel and idMapper.
 */
public class PortletTargetAccessorControllerImpl extends PortletTargetAccessorImpl implements PortletTargetAccessorController, com.ibm.wps.state.accessors.statepartition.Constants {
	
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    private static final Logger LOGGER = 
        LogManager.getLogManager().getLogger(PortletTargetAccessorControllerImpl.class);

    /**
     * Set by reset and cleared by dispose; every write goes through it, so reset must come before
     * any setter.
     */
    protected DocumentController iCtrl = null;
    protected final ActionIdHandlerFactory iActionIdHandlerFactory;
    protected final PathCreator iTargetTypeCreator;
    protected final PathCreator iResourceIdCreator;
    protected final PathCreator iCacheabilityCreator;
    protected final UniqueNameMapper iUniqueNameMapper;
    /**
     * Request stored by reset; overloads without a request argument pass this one, so with none
     * stored they remove the target's id attribute instead of generating one.
     */
    protected HttpServletRequest request;
    protected final PathSelector paramSelector;
    
	/**
	 * Scratch list shared by every syncValues call and cleared at the start of each, so one
	 * instance must not sync values from two threads at once.
	 */
	protected final List buffer = Collections.newList();

    /**
     * Built once in the constructor; its loader reads the outer iTarget and iCtrl at call time, so
     * it edits whichever target reset bound last.
     */
    private final MapOnNode parameterMap;
    
    public PortletTargetAccessorControllerImpl(final ObjectPool pool,
            final ObjectIDMapper mapper,
            final UniqueNameMapper uniqueNameMapper,
            final PathSelector targetTypeSelector,
            final PathSelector parameterMapSelector,
            final PathSelector paramSelector,
            final PathSelector resourceIdSelector,
            final PathSelector cacheabilitySelector,
            final PathCreator targetTypeCreator,
            final PathCreator parameterCreator,
            final PathCreator resourceIdCreator,
            final PathCreator cacheabilityCreator,
            final ActionIdHandlerFactory actionIdHandlerFactory) {
        super(pool, 
                mapper, 
                targetTypeSelector, 
                parameterMapSelector,
                resourceIdSelector,
                cacheabilitySelector);
        this.iTargetTypeCreator = targetTypeCreator;
        this.iResourceIdCreator = resourceIdCreator;
        this.iCacheabilityCreator = cacheabilityCreator;
        this.iUniqueNameMapper = uniqueNameMapper;
        this.iActionIdHandlerFactory = actionIdHandlerFactory;
        this.paramSelector = paramSelector;
        this.parameterMap = 
            new MapOnNode(new ModifiableLoader(parameterMapSelector, 
                                               parameterCreator), 
                          MAP_FACTORY);        
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.state.accessors.portlet.PortletTargetAccessorImpl#dispose()
     */
    public void dispose() {
        // Drops the request and controller bound by reset before the superclass cleanup, so a
        // disposed instance keeps no reference to either.
        iCtrl = null;
        request = null;
        super.dispose();
    }
    
    private Node removeAttribute(final Node node, final String attributeName) {
        // Calls the controller only when the attribute is present and otherwise returns the node
        // unchanged, so callers can assign the result in both cases.
        final Attributes atts = iCtrl.getAttributes(node);
        if (atts != null && atts.getLength() > 0 &&
            atts.getValue(attributeName) != null) {
            return iCtrl.removeAttribute(node, attributeName);            
        }
        return node;
    }
    
    /**
     * @param request
     * @param target
     * @param ctrl
     */
    public void reset(final HttpServletRequest request,
                      final Node target, final DocumentController ctrl) {
        this.request = request;
        this.iCtrl = ctrl;
        // The portlet-type attribute is stripped before the superclass reset receives the node, so
        // the node it binds no longer carries it.
        final Node targetwithoutPortletTypeAttr =
            removeAttribute(target, "portlet-type");
        parameterMap.reset();    
        this.reset(targetwithoutPortletTypeAttr, iCtrl);
    }

    /**
     * Removes every child of the target except the target type node.
     */
    private void resetState() {
        final List children = iCtrl.getChildren(this.iTarget);
        if (children != null) {
            // Walks the child list from last to first and replaces iTarget with each removal's
            // result, so later removals act on the updated target.
            for (int i = children.size() - 1; i >= 0; i--) {
                final Node child = (Node)children.get(i);
                if (!"target-type".equals(child.getNodeName())) {
                    this.iTarget = iCtrl.remove(child);
                }
            }
        }
    }
    
    /**
     * @param request
     * @param uniqueName
     */
    public void setActionTarget(final HttpServletRequest request,
        final String uniqueName) throws MissingUniqueNameException,
                                        UnknownUniqueNameException,
                                        CannotSetTargetException {
        // The unique name is resolved first, so a missing or unknown name throws before anything
        // in the document changes; this overload uses the request passed in.
        this.internalSetTarget(request, iUniqueNameMapper.get(uniqueName),
            TargetType.PORTLET_ACTION);
    }

    /**
     * @param id
     */
    public void setActionTarget(final ObjectID id) {
        // Uses the request stored by reset rather than one passed in.
        this.internalSetTarget(this.request, id, TargetType.PORTLET_ACTION);
    }

    /**
     * @param uniqueName
     */
    public void setActionTarget(final String uniqueName)
        throws MissingUniqueNameException, UnknownUniqueNameException {
        this.internalSetTarget(this.request, iUniqueNameMapper.get(uniqueName),
            TargetType.PORTLET_ACTION);
    }

    /**
     * @param id
     */
    public void setRenderTarget(final ObjectID id) {
        this.internalSetTarget(this.request, id, TargetType.PORTLET_RENDER);
    }

    /**
     * @param uniqueName
     */
    public void setRenderTarget(final String uniqueName)
        throws MissingUniqueNameException, UnknownUniqueNameException {
        this.internalSetTarget(this.request, iUniqueNameMapper.get(uniqueName),
            TargetType.PORTLET_RENDER);
    }
    
    /**
     * @param request
     * @param id
     */
    public void setActionTarget(HttpServletRequest request,
            final ObjectID id)
        throws CannotSetTargetException {
        this.internalSetTarget(request, id, TargetType.PORTLET_ACTION);
    }
    
    /**
     * Accepts any target type, while the other setters fix it to action or render.
     */
    public void setTarget(final TargetType targetType,
            			  final ObjectID objectID) {
        this.internalSetTarget(this.request, objectID, targetType);
    }

    public void setTarget(TargetType targetType, String uniqueName)
    throws MissingUniqueNameException, UnknownUniqueNameException {
        this.internalSetTarget(this.request, iUniqueNameMapper.get(uniqueName),
            targetType);
    }
    
    public void setResourceID(final String resourceId)
    {
        // The level-112 flag is read once, so entry and exit tracing are either both written or
        // both skipped.
        boolean is_debug = LOGGER.isLogging(112);
        if(is_debug)   
            LOGGER.entry(112, "setResourceID", resourceId);
    	
        // An existing resource-ID node is overwritten in place; only when the selector finds none
        // is the path created under the target first.
        Node node = iResourceIdSelector.getNode(this.iTarget, this.iCtrl);
        if (node == null) 
        {
            Node newNode = this.iResourceIdCreator.
                            createPath(this.iTarget, this.iCtrl);
            this.iCtrl.setValue(newNode, resourceId);
        }
        else
        {
            this.iCtrl.setValue(node, resourceId);
        }
                   
        if(is_debug)
            LOGGER.exit(112, "setResourceID");
    }

    public void setResourceCacheability(final String resourceCacheability)
    {
        boolean is_debug = LOGGER.isLogging(112);
        if(is_debug)   
            LOGGER.entry(112, 
                         "setResourceCacheability", resourceCacheability);
    	
        // Same find-or-create pattern as setResourceID, using the cacheability selector and
        // creator.
        Node node = iCacheabilitySelector.getNode(this.iTarget, this.iCtrl);
        if (node == null) 
        {
            Node newNode = this.iCacheabilityCreator.
                            createPath(this.iTarget, this.iCtrl);
            this.iCtrl.setValue(newNode, resourceCacheability);
        }
        else
        {
            this.iCtrl.setValue(node, resourceCacheability);
        }       
                   
        if(is_debug)
            LOGGER.exit(112, "setResourceCacheability");
    }
    /**
     * @param request
     * @param id
     * @param type
     */
    private void internalSetTarget(final HttpServletRequest request,
                                   final ObjectID id,
                                   final TargetType type) {
        // Writes portlet-id and target type first; the id attribute step below then works on the
        // target this produces.
        this.internalSetTarget(type, id);
        
        // With a request, a generated action ID goes into the "id" attribute; the handler is
        // looked up from the given request. Without one, any earlier "id" attribute is
        // removed.
        if(request != null)
        {
            final ActionIdHandler actionIdHandler =
                this.iActionIdHandlerFactory.getActionIdHandler(request);
            // A null handler generates no id, and any id attribute already on the target stays,
            // since clearing children does not touch attributes.
            if (actionIdHandler != null) 
            { 
                try 
                {
                    final String actionId = actionIdHandler.generateActionID();
                    this.iTarget =
                        this.iCtrl.addAttribute(this.iTarget, "id", actionId);
                } 
                catch (CannotGenerateActionIdException e) 
                {
                    // The checked failure is rethrown unchecked, which lets setters that declare
                    // no exception call this method.
                    throw new NlsStateRuntimeException(e);
                }    
            }    
        }
        else
        {
            this.iTarget = removeAttribute(this.iTarget, "id");
        }
    }

    /**
     * @param type
     * @param id
     */
    private void internalSetTarget(final TargetType type, final ObjectID id) {
        // Clears every child but the target-type node, so values set for an earlier target do not
        // carry over to the new one.
        this.resetState();
        // The ObjectID is stored as the string idMapper maps it to.
        this.iTarget = this.iCtrl.addAttribute(this.iTarget, "portlet-id",
            idMapper.get(id));

        final Node targetTypeNode =
            iTargetTypeSelector.getNode(this.iTarget, this.iCtrl);
        // The default type is encoded by absence: with no node, or an empty one, a default request
        // writes nothing and any other type is written. A non-empty value is overwritten whenever
        // its text differs from the requested type, the default included. Example: the node holds
        // the action type's text and render is requested, so it is overwritten; no node exists and
        // the default is requested, so the document is left as is.
        if (targetTypeNode == null) {
            if (PortletTargetAccessor.DEFAULT_TARGET_TYPE != type) {
                final Node node =
                    this.iTargetTypeCreator.createPath(this.iTarget,
                        this.iCtrl);
                this.iCtrl.setValue(node, type.toString());
            }
        } else {
            final String targetTypeValue = targetTypeNode.getNodeValue();
            if (targetTypeValue == null ||
                targetTypeValue.length() <= 0) {
                if (PortletTargetAccessor.DEFAULT_TARGET_TYPE != type) {
                    this.iCtrl.setValue(targetTypeNode, type.toString());
                }
            } else {
                if (!targetTypeValue.equals(type.toString())) {
                    this.iCtrl.setValue(targetTypeNode, type.toString());
                }
            }
        }
    }
    
    protected Node addValue(final Node param, final Node refSub,
            				final String value) 
    {

    	// Each value becomes its own "value" element with an empty namespace, inserted before
    	// refSub under param.
    	Node sub = this.iCtrl.create("", "value");
    	sub = this.iCtrl.setValue(sub, value);
    	return this.iCtrl.insert(sub, refSub, param);
    }
    
    protected void addValues(final Node param, final String[] values)
    {
    	// a null reference child appends each value at the end
    	Node refSub = null; 
    	// An empty array adds nothing; values must not be null.
    	for(int i = 0; i< values.length; i++)
    	{
    		this.addValue(param, refSub, values[i]);
    	}
	
    }

    protected void resolve()
    {
    	// Reassigns iTarget to what the controller's resolve returns; each map edit calls this as
    	// its last step.
    	this.iTarget = this.iCtrl.resolve(this.iTarget);
    }
    
    protected Node getParameter(final String name)
    {
    	// The selector is shared, so the name substitute is set right before each lookup; the
    	// lookup reads through iModel, not iCtrl.
    	this.paramSelector.setSubstitute("name", name);
    	return this.paramSelector.getNode(this.iTarget, this.iModel);
    }
    
    protected void syncValues(List nodes, Node param, String[] values)
    {
        // Null or empty means no value nodes exist yet, so every value is appended.
        if((nodes == null) || (nodes.isEmpty()))
        {
            // just add new Values
            this.addValues(param, values);
        }
        else
        {
            // the nodes are in the same order as the values.
            // we iterate the node list and compare values.
            // If the value in the collection doesnt match with the value in
            // the array we add a new value before the collection's node.
            // if we are at the end of the array and there are some nodes left
            // we delete them, they are obsolete

            // copy the nodes so we can use an iterator
            this.buffer.clear();
            this.buffer.addAll(nodes);
            Iterator it = this.buffer.iterator();
            // Cursor over the existing value nodes; after the last one it is null, and mismatches
            // then append. Example: nodes a,b,c and values a,x,c: a matches and moves the cursor
            // to b; x and then c are inserted before b; b is left over and removed, then the old
            // c, giving a,x,c.
            Node nextref = (Node)it.next();
            for(int i = 0; i < values.length; i++)
            {
            	final String value = values[i];
            	
                if(this.equals(nextref, value) == true) 
                { 
                    // current value in iteration matches with actual from array
                    nextref = (it.hasNext()) ? (Node)it.next() : null;
                }
                else
                {
                    // current value and next array entry doesnt match.
                    // add a new node for the value before the current node
                    param = this.addValue(param, nextref, value);
                }
            }
            // A non-null cursor marks the first unmatched node; it and every node after it are
            // deleted. With an empty values array this removes every existing node.
            if(nextref != null) 
            {
                this.iCtrl.remove(nextref);
                while(it.hasNext())
                {
                    nextref = (Node)it.next();
                    this.iCtrl.remove(nextref);
                }
            }
        }        
    }
    
    private boolean equals(final Node node, final String value)
    {
        String val = null;
        if(node != null) 
        {
            val = node.getNodeValue();
        }
        // A missing node or a node without a value matches only a null value.
        return (val == value) || ((val != null) && val.equals(value));
    }

    public Map<String, String[]> getParameters() {
        // Returns the same map instance on every call, not a copy.
        return parameterMap;
    }
    
    /**
     * Non-static inner class, so its methods use the outer iTarget, iCtrl and iModel as bound at
     * the time of each call.
     */
    protected class ModifiableLoader 
        extends UnmodifiableLoader
        implements MapController {
        
        /**
         * Supplies the parent node under the target where new param elements are placed.
         */
        protected PathCreator iParentCreator;
        
        public ModifiableLoader(final PathSelector pathSelector, 
                                final PathCreator parentCreator) {
            super(pathSelector);
            this.iParentCreator = parentCreator;
        }
        
        public void add(final Map map) {
            MapControllerUtil.add(map, this);
        }
        
        public void add(final Object key, final Object value) {
            
            if(LOGGER.isLogging(112))
                LOGGER.entry(112, "add()", new Object[] 
                    {key,  value});

            // The parent path is requested from the creator on every add, so even the first
            // parameter has a parent to go under.
            final Node param = this.iParentCreator.createPath(iTarget, iCtrl);
            Node sub = iCtrl.create("", "param");
            // The key becomes the name attribute, and the value must be a String array with one
            // value element per entry; other types fail the casts.
            sub = iCtrl.addAttribute(sub, "name", (String) key);
            addValues(sub, (String[])value);
           
            // A null reference child appends the new param after any existing ones.
            iCtrl.insert(sub, null, param);
            resolve();
            
            if(LOGGER.isLogging(112))
                LOGGER.exit(112, "add()"); 
        }
        
        public DocumentController getController() {
            return iCtrl;
        }

        public void remove(final Map map) {
            MapControllerUtil.remove(map, this);
        }
        
        public void remove(final Object key, final Object value) {
            // Removes the whole param node found by name, whatever values it holds.
            final Node param = getParameter((String) key);
            iCtrl.remove(param);
            resolve();
        }

        public void update(final Map map) {
            MapControllerUtil.update(map, this);
        }

        public void update(final Object key, final Object value) {
            final Node param = getParameter((String) key);
            // Existing value children are read through iModel and aligned with the new array by
            // syncValues, which leaves matching nodes in place.
            syncValues(iModel.getChildren(param), param, (String[])value);
            resolve();
        }
    }
}
