package com.ibm.wps.model.navigation.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.PagedIterator;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.ControlLocator;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.runtime.RuntimeContentModel;
import com.ibm.portal.navigation.IdentifiableNavigationNode;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.runtime.RuntimeNavigationModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateType;
import com.ibm.portal.state.accessors.expansionstates.ExpansionStatesAccessor;
import com.ibm.portal.state.accessors.expansionstates.ExpansionStatesAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.AccessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.runtime.RuntimeStateModel;
import com.ibm.wps.composition.CompositionMessages;
import com.ibm.wps.composition.model.Node;
import com.ibm.wps.composition.model.impl.MenuItemNodeImpl;
import com.ibm.wps.composition.model.impl.NodeFactory;
import com.ibm.wps.composition.model.impl.PortletNodeImpl;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.RuntimeTreePositionLocator;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.filters.ControlFilter;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.model.impl.PagedResourceIterator;
import com.ibm.wps.model.impl.TreeModelHelper;
import com.ibm.wps.pe.om.common.ResourceDeletedException;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationInternal;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.state.preprocessors.Constants;
import com.ibm.wps.state.utils.StateHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Reference implementation of the Navigation Model.
 */
public class NavigationModelImpl implements RuntimeNavigationModel, RuntimeStateModel, RuntimeLocator, RuntimeTreePositionLocator, Constants
{
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted"
      + " Rights - Use, duplication or disclosure restricted by GSA ADP "
      + "Schedule Contract with IBM Corp.";

  private static final Logger LOGGER = LogManager.getLogManager().getLogger( NavigationModelImpl.class);

  // The default state value. used for all nodes in this model.
  private static final Boolean CLASS_DEFAULT_STATE = Config.getParameters().getBoolean("navigation.expansion.defaultstate",Boolean.TRUE);
  
  /**
   * Set lazily by getExpansionStatesAccessorFactory; it is never assigned anywhere else.
   */
  private ExpansionStatesAccessorFactory cFactory;
  
  // constants
  /** Character separating the content node id from the portlet window id. */
  private static final String CN_SEPARATOR = ",";

  /** The content model used by this navigation model. */
  private final RuntimeContentModel iContentModel;
  
  /** The original locator interface of the underlying content model, if any. */
  private final RuntimeTreePositionLocator iOriginalPositionLocator;
  
  /**
   * Indicates if this instance decorates hierarchies with portlet nodes.
   * By default such nodes are added to the hierarchy only if 
   * this is a "live" model.
   */
  private final boolean fShowPortletMenus;
  

  /**
   * Only 1 and 2 ever produce portlet nodes. Any other nonzero value enables the portlet branches,
   * but getPortletNodes then always returns an empty list.
   */
  private static final int PM_DISABLED = 0;
  private static final int PM_CURRENT_SELECTION = 1;
  private static final int PM_EVERYTHING = 2;
  
  /**
   * Indicates whether portlet nodes are added to the tree model and in what mode.
   * Possible values:
   * <ul>
   * <li>0: no portlet nodes</li>
   * <li>1: only for pages that are part of the current selection (default)</li>
   * <li>2: all nodes, regardless of selection</li>
   * </ul>
   */
  private static final int C_PORTLET_MENU_MODE =
    Config.getParameters().getInteger("navigation.portletmenu.mode", PM_CURRENT_SELECTION);

  private static final Identification identification = IdentificationMgr.getIdentification();
  
  // map maintaining NavigationNode instances
  private Map navigationNodes = null;
  
  /**
   * Creates a new NavigationModel instance.
   * 
   * @param aModel content model instance to use
   * @param anIsolationMode indicates whether URLs are live or not
   */  
  public NavigationModelImpl(final RuntimeContentModel aModel, final IsolationMode anIsolationMode)
  {
    iContentModel = aModel;
    // Portlet menus are shown only in a "live" context.
    fShowPortletMenus = (anIsolationMode == IsolationMode.LIVE)
                     && (C_PORTLET_MENU_MODE != PM_DISABLED);
    // When the content model can answer position queries, they are delegated to it and portlet
    // nodes are added on top. Otherwise counts and positions are found by iterating the children.
    final RuntimeLocator loc = iContentModel.getRuntimeLocator();
    if (loc instanceof RuntimeTreePositionLocator)
    {
      iOriginalPositionLocator = (RuntimeTreePositionLocator)loc;
    }
    else
    {
      iOriginalPositionLocator = null;
    }
  }

  /**
   * Returns an iterator over of the children objects of the given parent object.
   * @param context  a context used with retrieving children objects.
   * @param aNode  an NavigationNode object to get children
   * @return {@link java.util.Iterator} an iterator for children NavigationNodes.
   * @throws ModelException when underlying Model throws model exception.
   * @throws ObjectNotFoundException when  underlying Model throws it    
   */
  public Iterator getChildren(final RuntimeContext context, final Object aNode) throws ModelException, ObjectNotFoundException
  {
    Iterator result = null;
    if (aNode instanceof Node)
    {
      // Portlet and menu nodes expose children only when a context is given. With a null context
      // they appear to be leaves, which matches hasChildren.
      if( context != null)
      {
        result = ((Node)aNode).getChildren();
      }
      else
      {
        result = Collections.EMPTY_LIST.iterator();
      }
    }
    else 
    {
      final Iterator children = iContentModel.getChildren(context, aNode);
      if (!fShowPortletMenus)
      {
        if (children instanceof PagedResourceIterator)
        {
          result = new PagedResourceIteratorWrapper(this, (PagedResourceIterator)children);
        }
        else
        {
          result = new IteratorWrapper(this, children);
        }      
      }
      else
      {
        // retrieve portlet menus of given object
        final List menus = getPortletNodes(context, (IdentifiableNavigationNode)aNode);
      
        // combine with portlet menus, if any
        if ((menus != null) && (!menus.isEmpty()))
        {
        
          if (children instanceof PagedResourceIterator)
          {
            result = new PagedResourceIteratorWrapper(this, (PagedResourceIterator)children, menus.iterator());
          }
          else
          {
            result = new IteratorWrapper(this, children, menus.iterator());
          }
        }
        else
        {
          if (children instanceof PagedResourceIterator)
          {
            result = new PagedResourceIteratorWrapper(this, (PagedResourceIterator)children);
          }
          else
          {
            result = new IteratorWrapper(this, children);
          }      
        }
      }
    }
      
    return result;
  }

  /**
   * Returns the parent object of the given object.  
   * @param context a context used with retrieving parent NavigationNode object.
   * @param aNode given NavigationNode object to get the parent.
   * @return Object the   parent NavigationNode object.
   * @throws ModelException when underlying Model throws model exception.
   * @throws ObjectNotFoundException when  underlying Model throws it    
   */
  public Object getParent(final RuntimeContext context, final Object aNode) throws ModelException, ObjectNotFoundException
  {
    // handle special cases for portlet nodes
    if (aNode instanceof Node)
    {
      if (aNode instanceof PortletNodeImpl)
      {
        return ((PortletNodeImpl)aNode).getParent();
      }
      else if (aNode instanceof MenuItemNodeImpl)
      {
        return ((MenuItemNodeImpl)aNode).getParent();
      }
    }
    // The parent of a portlet node is the navigation node it was linked to in getPortletNodes.
    // Every other node is resolved through the content model and wrapped.
    return getNavigationNode((ContentNode) iContentModel.getParent(context, aNode));
  }

  /**
    * Returns the root object of the hierarchy.
    * @param context a context used with retrieving the root NavigationNode object.
    * @return Object the root NavigationNode object.
    */
  public Object getRoot(final RuntimeContext context) throws ModelException, ObjectNotFoundException
  {
    return getNavigationNode((ContentNode) iContentModel.getRoot(context));
  }

  /**
    * Test the parent for having children.  
    * @param context a context used with retrieving children objects.
    * @param aNode an NavigationNode object to test for any children.
    * @return boolean true/false indicating whether there are any children.
    */
  public boolean hasChildren(final RuntimeContext context, final Object aNode) throws ModelException, ObjectNotFoundException
  {
    // Portlet and menu nodes report no children when the context is null.
    boolean fResult = false;
    if (aNode instanceof Node)
    {
      if (context != null)
      {
        fResult = ((Node)aNode).hasChildren();
      }
    }
    else
    {
      fResult = iContentModel.hasChildren(context, aNode);
      // combine with results obtained from portlet skins, if any
      if (!fResult && fShowPortletMenus)
      {
        final List menus = getPortletNodes(context, (IdentifiableNavigationNode)aNode);
        if (menus != null)
        {
          fResult = !menus.isEmpty();
        }
      }
    }

    return fResult;
  }

  /*
    * (non-Javadoc)
    * @see com.ibm.wps.model.TreeModel#invalidate()
    */
  public void invalidate()
  {
    // Discards every cached wrapper; the map is recreated lazily on the next lookup.
    clearNavigationNodes();
    iContentModel.invalidate();
  }

  /*
    * (non-Javadoc)
    * @see com.ibm.wps.model.TreeModel#invalidate(com.ibm.wps.objectid.ObjectID,
    *      com.ibm.wps.data.InvalidationType)
    */
  public void invalidate(final ObjectID anObjectID, final InvalidationType aType)
  {
    // The cached wrapper is dropped, so the next lookup of this id creates a fresh navigation node
    // over the refreshed content node.
    removeNavigationNode(anObjectID);
    iContentModel.invalidate(anObjectID, aType);
  }

  /*
    * (non-Javadoc)
    * @see com.ibm.wps.model.RuntimeModel#getRuntimeLocator()
    */
  public RuntimeLocator getRuntimeLocator()
  {
    // Lookups through this locator return navigation nodes instead of raw content nodes, and child
    // positions and counts include portlet nodes.
    return this;
  }

  /*
    * (non-Javadoc)
    * @see com.ibm.portal.Locator#findByID(com.ibm.portal.runtime.RuntimeContext,
    *      com.ibm.portal.ObjectId)
    */
  public Object findByID(final RuntimeContext aRuntimeContext, final ObjectID anObjectID)
  {
    final ContentNode node = (ContentNode) ((RuntimeLocator)iContentModel.getRuntimeLocator()).findByID(aRuntimeContext, anObjectID);
    if (node != null)
    {
      return getNavigationNode(node);
    }
    else if (identification.isTransient(anObjectID))
    {
      try
      {
        return find(aRuntimeContext, anObjectID, getRoot(aRuntimeContext));
      }
      catch (final ModelException e)
      {
        LOGGER.message(100, "findByID()", ModelMessages.LOGEXCP_0, e);
        return null;
      }
    }
    else
    {
      return null;
    }
  }

  /*
    * (non-Javadoc)
    * @see com.ibm.portal.Locator#findByUniqueName(com.ibm.portal.runtime.RuntimeContext,
    *      java.lang.String)
    */
  public Object findByUniqueName(final RuntimeContext aRuntimeContext, final String aName)
  {
    final ObjectID id = IdentificationMgr.getIdentification().resolveUniqueName(aName);
    if (id != null)
    {
      return findByID(aRuntimeContext, id);
    }
    else
    {
      return null;
    }
  }

  /*
   * (non-Javadoc)
   * @see com.ibm.wps.model.RuntimeTreePositionLocator#getChildrenCount(com.ibm.portal.runtime.RuntimeContext, com.ibm.portal.Identifiable)
   */
  public int getChildrenCount(final RuntimeContext aRuntimeContext, final Identifiable aParent)
  {
    // Stays 0 when the model throws.
    int result = 0;
    if (iOriginalPositionLocator != null)
    {
      result = iOriginalPositionLocator.getChildrenCount(aRuntimeContext, aParent);
      if (fShowPortletMenus)
      {
        IdentifiableNavigationNode aNode = (IdentifiableNavigationNode)findByID(aRuntimeContext, aParent.getObjectID());
        if (aNode != null)
        {
          try
          {
          List l = getPortletNodes(aRuntimeContext, aNode);
          // getPortletNodes never returns null; without a request, or when no portlet nodes apply,
          // the list is empty.
          result += l.size();
          }
          catch(ModelException e)
          {
            LOGGER.message(100, "getChildrenCount()", ModelMessages.LOGEXCP_0, e);
          }
        }
      }
    }
    else
    {
      try
      {
        final Iterator iter = getChildren(aRuntimeContext, findByID(aRuntimeContext, aParent.getObjectID()));
        if (iter instanceof PagedIterator)
        {
          final PagedIterator i = (PagedIterator)iter;
          // skip(1) returns 1 while an element was skipped, so the children are counted one at a
          // time.
          while (i.skip(1) == 1)
          {
            result++;
          } 
          // Portlet menu nodes follow the content children and are not reached by skip.
          while (iter.hasNext())
          {
            iter.next();
            result++;
          } 
        }
        else
        {
          while (iter.hasNext())
          {
            iter.next();
            result++;
          } 
        }
      }
      catch(ModelException e)
      {
        LOGGER.message(100, "getChildrenCount()", ModelMessages.LOGEXCP_0, e);
      }
    }

    return result;
  }


  /*
   * (non-Javadoc)
   * @see com.ibm.wps.model.RuntimeTreePositionLocator#getChildPosition(com.ibm.portal.runtime.RuntimeContext, com.ibm.portal.Identifiable, com.ibm.portal.Identifiable)
   */
  public int getChildPosition(final RuntimeContext aRuntimeContext, final Identifiable aParent, final Identifiable aChild)
  {
    // Stays -1 when the child is not found or the model throws.
    int result = -1;
    if (iOriginalPositionLocator != null)
    {
      result = iOriginalPositionLocator.getChildPosition(aRuntimeContext, aParent, aChild);
      // The portlet nodes are searched only when the content locator did not find the child.
      if (result < 0 && fShowPortletMenus)
      {
        IdentifiableNavigationNode aNode = (IdentifiableNavigationNode) findByID(aRuntimeContext, aParent.getObjectID());
        if (aNode != null)
        {
          try
          {
            final ObjectID aTargetID = aChild.getObjectID();
            int count = -1;
            int index = 0;
            final Iterator i = getPortletNodes(aRuntimeContext, aNode).iterator();
            while (i.hasNext()) 
            {
              if (aTargetID.equals(((Identifiable)i.next()).getObjectID()))
              {
                count = index;
                break;
              }
              index++;
            }
            if (count != -1)
            {
              // A portlet node's position is the count of content children plus its index among
              // the portlet nodes, because both iterator wrappers return every content child
              // before any portlet node. For example, with 4 content children, the portlet node at
              // index 1 is at position 5.
              result = iOriginalPositionLocator.getChildrenCount(aRuntimeContext, aParent) + count;
            }
          }
          catch(ModelException e)
          {
            LOGGER.message(100, "getChildrenCount()", ModelMessages.LOGEXCP_0, e);
          }
        }
      }
    }
    else
    {
      try
      {
        final ObjectID aTargetID = aChild.getObjectID();
        int count = 0;
        // A linear scan over the combined children, with content children first and then portlet
        // nodes.
        final Iterator i = getChildren(aRuntimeContext, findByID(aRuntimeContext, aParent.getObjectID()));
        while (i.hasNext())
        {
          if (aTargetID.equals(((Identifiable)i.next()).getObjectID()))
          {
            result = count;
            break;
          } 
          count++;
        }
      }
      catch(ModelException e)
      {
        LOGGER.message(100, "getChildrenCount()", ModelMessages.LOGEXCP_0, e);
      }
    }

    return result;
  }

  // private methods

  private Object find(final RuntimeContext aCtx, final ObjectID anObjectID, final Object node) throws ModelException
  {
    Object result = null;
    if (node != null)
    {
      // Pre-order search; the first node whose id matches is returned. Calling hasChildren and
      // getChildren here may generate portlet nodes for each page that is visited.
      if ((node instanceof Identifiable) && anObjectID.equals(((Identifiable)node).getObjectID()))
      {
        result = node;
      }
      else 
      {
        if (hasChildren(aCtx, node))
        {
          Iterator i = getChildren(aCtx, node);
          while (i.hasNext())
          {
            result = find(aCtx, anObjectID, i.next());
            if (result != null)
            {
              break;
            }
          }
        }
      }
    }
    return result;
  }

  /**
   * Retrieve the portlet nodes from the cache in the request or from the
   * portlet skin if not found. Add the node returned to the navigation 
   * node as children.
   */
  private List getPortletNodes(final RuntimeContext aCtx, final IdentifiableNavigationNode aNavNode) throws ModelException
  {
    if (LOGGER.isLogging(112))
    {
      LOGGER.text(112, "getPortletNodes", "Entered method; mode: " + C_PORTLET_MENU_MODE);
    }

    // Get the portlet nodes. Use the navigation node id to find the portlet
    // nodes. Get a list of all the portlet skins after that generate the 
    // nodes and cache it against the navigation node id in a map.
    // The map is cached in the request object. The same navigation node
    // might be requested by sub-menus as parent so we don't want to generate the 
    // nodes more than once for one navigation node.
    List portletNodes = Collections.EMPTY_LIST;

    if (aCtx != null)
    {
      // Without the servlet request there is no place to cache results and no model access, so an
      // empty list is returned.
      final HttpServletRequest aRequest = (HttpServletRequest) aCtx.getValue("com.ibm.wps.engine.internal.request");
      // an empty list is returned if no request is available

      if (aRequest != null)
      {
        ObjectID navID = aNavNode.getObjectID();

        // look for existing cache instance in request
        PortletMenuCache pmc = (PortletMenuCache) aRequest.getAttribute( PortletMenuCache.REQUEST_KEY);
        // One cache per request. The same navigation node may be asked for its children several
        // times, for example as the parent of sub-menus, and must not be expanded twice.
        if (pmc == null)
        {
          pmc = new PortletMenuCache();
          aRequest.setAttribute( PortletMenuCache.REQUEST_KEY, pmc);
        }

        // check cache lookup for current parent object
        portletNodes = pmc.getPortletMenuChildren(navID);

        // null means the node was not computed yet in this request; an empty list means it was
        // computed and has no portlet nodes.
        if (portletNodes == null)
        {
          portletNodes = Collections.EMPTY_LIST;
          
          // special case: check if node is a page
          final ContentNode cn = aNavNode.getContentNode();
          // A navigation node without a content node is treated as a non-page, so it gets no
          // portlet nodes.
          final boolean fIsPage = cn != null ? cn.getContentNodeType() == ContentNodeType.PAGE : false;

          try
          {
            if (LOGGER.isLogging(112))
            {
              LOGGER.text(112, "getPortletNodes", "Request for node " + aNavNode.toString());
            }
  
            // check if we should get menus for current node
            boolean fGetMenus = false;
            // Mode 2 builds menus for every page. Mode 1 builds them only for the selected page.
            // Non-page nodes never get portlet nodes, whatever the mode.
            if (C_PORTLET_MENU_MODE == PM_EVERYTHING)
            {
              fGetMenus = true;
            }
            else if ((C_PORTLET_MENU_MODE == PM_CURRENT_SELECTION) && fIsPage)
            {
              // check only portlet skins from pages that are part of the current selection
              fGetMenus =  isNodeSelected(aNavNode, aCtx, aRequest);
            }
  
            // only skins for pages will be added
            if (fGetMenus && fIsPage)
            {
              if (LOGGER.isLogging(112))
              {
                LOGGER.text(112, "getPortletNodes", "Obtaining portlet menus for " + "node " + aNavNode.toString());
              }

              // retrieve models from util
              ModelUtil util = ModelUtil.from(aRequest);
              // The layout is read from the live content model, which matches fShowPortletMenus
              // being set only in LIVE mode.
              util.setIsolationMode(IsolationMode.LIVE);
              final ContentModel cm = util.getContentModel();
              final LayoutModel lm = cm.getLayoutModel((ContentPage)cn);
              if (lm != null)
              {
                // retrieve portlet windows, either using the layout locator
                // or by walking the model hierarchy
                final Locator loc = lm.getLocator();
                Iterator portletWindows;
                // Both paths may yield objects other than portlet windows; only PortletWindow
                // instances are kept below.
                if (loc instanceof ControlLocator)
                {
                  portletWindows = ((ControlLocator)loc).findAllControls().iterator();
                }
                else
                {
                  final TreeModelHelper.Collector collector = new TreeModelHelper.FilteredCollector( new ControlFilter());
                  TreeModelHelper.apply( lm, lm.getRoot(), collector, TreeModelHelper.DEPTH_FIRST_PRE_ORDER);
                  portletWindows = collector.iterator();
                }
              
                portletNodes = new ArrayList();          
                while (portletWindows.hasNext())
                {
                  final Object next = portletWindows.next();
                  if (next instanceof PortletWindow)
                  {
                    PortletWindow portletWindow = (PortletWindow)next;
                    // A window whose entity or definition has been deleted is skipped, and the
                    // remaining windows are still processed.
                    try
                    {
                      PortletDefinition portletDefinition = (PortletDefinition)portletWindow.getPortletEntity()
                        .getPortletDefinition();
                      // Windows with no definition or an inactive one produce no portlet node.
                      if (portletDefinition != null && portletDefinition.isActive())
                      {
                        // The node id has the form "<serialized page id>,<serialized window id>".
                        // retrieveContentNodeID splits a transient selection at the first comma to
                        // recover the page, so the page id must come first and the separator must
                        // stay in step with CN_SEPARATOR.
                        final StringBuffer sb = new StringBuffer(48);
                        identification.serialize(cn.getObjectID(), sb, false);
                        sb.append(CN_SEPARATOR);
                        identification.serialize(portletWindow.getId(), sb, false);
                        final PortletNodeImpl portletNode = NodeFactory.getPortletNode(RunData.from(aRequest), 
                                                                                       sb.toString(),
                                                                                       portletWindow, 
                                                                                       aNavNode.getObjectID(), 
                                                                                       aNavNode.getObjectID(), 
                                                                                       cn.getObjectID());
                        if (portletNode != null)
                        {
                          // link the portlet node to its navigation parent
                          portletNode.setParent(aNavNode);
                          portletNodes.add(portletNode);
                        }
                      }
                    }
                    catch (ResourceDeletedException ignore)
                    {
                    }
                  } 
                } // while
                // Add the portlet menus for the current node to the request cache
                // overwrite a previous entry, if any
                if (portletNodes != null && !portletNodes.isEmpty())
                {
                  pmc.setPortletMenuChildren(navID, portletNodes);     
                }
                else
                {
                  // An empty list is stored, not null, so the node counts as computed and later
                  // calls in this request return early. Nothing is cached when menus are not
                  // fetched or the page has no layout model, so those cases are evaluated again on
                  // each call.
                  pmc.setPortletMenuChildren(navID, Collections.EMPTY_LIST); 
                }
              }
            }
          }
          catch (Exception e)
          {
            // Failures are logged rather than thrown. Whatever list was built so far is returned,
            // and it is not cached.
            LOGGER.message(100, "getPortletNodes()", CompositionMessages.PORTLET_NODES_UNEXPECTED_ERROR_1, new Object[] { e.getMessage() }, e);
          }
        }
      }
    }
    
    return portletNodes;
  }

  /**
   * Determines whether the given page is part of the current selection.
   *
   * @return true if the selection is found, false otherwise
   */
  private boolean isNodeSelected(final NavigationNode node, final RuntimeContext context, 
                                 final HttpServletRequest request) throws SerializationException, ObjectNotFoundException, ModelException
  {
    try
    {
      // retrieve the current selection from the state holder
      final StateHolder holder = getCurrentState(request);
      final SelectionAccessor selAcc = ((SelectionAccessorFactory)StateHelper.getStateManager().getAccessorFactory(SelectionAccessorFactory.class)).getSelection( holder);
      try
      {
        final ObjectID nodeID = ((Identifiable)node).getObjectID();
        final ObjectID selectionID = selAcc.getSelection();
        // The selected page itself.
        if (nodeID.equals(selectionID))
        {
          return true;
        }
        else if (!identification.isTransient(selectionID))
        {
          return false;
        }
        else
        {
          // node id envelops both content node and portlet window ids
          final ObjectID cnID = retrieveContentNodeID( selectionID);
          if (cnID != null && cnID.equals( nodeID))
          {
            return true;
          }
          else
          {
            // selection is another page
            return false;
          }
        }
      }
      finally
      {
        // Runs on every return path above, including the early ones.
        selAcc.dispose();
      }
    }
    catch (StateException e)
    {
      // State failures count as not selected, so no portlet nodes are built for the page.
      LOGGER.message(100, "isNodeSelected()", ModelMessages.LOGEXCP_0, e);
    }
    return false;
  }

  /**
	 * @return Returns the NavigationNode instance for the given content node.
   * @param aContentNode The ContentNode instance to which this navigation node refers.
   * May be null.
   */
  protected NavigationNode getNavigationNode(final ContentNode aContentNode)
  {
    // Content nodes that already are navigation nodes, and null, are returned unchanged. Others
    // are wrapped once per object id, so repeated calls return the same instance until it is
    // invalidated.
    if (aContentNode == null || aContentNode instanceof NavigationNode)
    {
      return (NavigationNode) aContentNode;
    }
    else
    {
      if (navigationNodes != null)
      {
        NavigationNode result = (NavigationNode) navigationNodes.get(aContentNode.getObjectID());
        if (result == null)
        {
          result = new NavigationNodeImpl(aContentNode);
          navigationNodes.put(aContentNode.getObjectID(), result);
        }
        return result;
      }
      else
      {
        navigationNodes = new HashMap();
        final NavigationNode result = new NavigationNodeImpl(aContentNode);
        navigationNodes.put(aContentNode.getObjectID(), result);
        return result;
      }
    }
  }
  
  /**
   * Removes all navigation nodes from the cache. 
   */
  private void clearNavigationNodes()
  {
    navigationNodes = null;
  }

  /**
   * Removes one navigation node from the cache. 
   */
  private void removeNavigationNode(final ObjectID anObjectID)
  {
    if (navigationNodes != null)
    {
      navigationNodes.remove(anObjectID);
      // An empty map is released so that getNavigationNode recreates it lazily.
      if (navigationNodes.isEmpty())
      {
        navigationNodes = null;
      }
    }
  }
  /**
   * Returns the servlet request from the runtime context, if any.
   *
   * @param aRuntimeContext
   * @return request or null
   */
  private HttpServletRequest getRequest(final RuntimeContext aRuntimeContext)
  {
    HttpServletRequest result = null;
    if (aRuntimeContext != null)
    {
      result = (HttpServletRequest)aRuntimeContext.getValue("com.ibm.wps.engine.internal.request");
    }
    return result;
  }

  /**
   * @return {@link ExpansionStatesAccessorFactory} lazy initialization of the accessor factory
   */
  private ExpansionStatesAccessorFactory getExpansionStatesAccessorFactory()
  {
    // Resolved on first use. After a failure the field stays null and resolution is tried again on
    // the next call.
    if (cFactory == null)
    {
      try
      {
        cFactory = (ExpansionStatesAccessorFactory) StateHelper.getStateManager().getAccessorFactory(ExpansionStatesAccessorFactory.class);
      }
      catch (AccessorException e)
      {
        LOGGER.message(100, "getExpansionStatesAccessorFactory()", ModelMessages.LOGEXCP_0,
            e);
      }
      catch (StateManagerException e)
      {
        LOGGER.message(100, "getExpansionStatesAccessorFactory()", ModelMessages.LOGEXCP_0, e);
      }
    }
    return cFactory;
  }
  
   
  // methods of the RuntimeStateModel

  /*
   * (non-Javadoc)
   * @see com.ibm.portal.state.runtime.RuntimeStateModel#getState(com.ibm.portal.runtime.RuntimeContext, java.lang.Object, com.ibm.portal.state.StateType)
   */
  public Object getState(final RuntimeContext aRuntimeContext, final Object aNode, final StateType aType) 
  {
    // null is returned for non-expansion types, null nodes, nodes without an id and state errors.
    Object result = null;
    if ((aNode != null) && (StateType.EXPANSION.equals(aType)))
    {
      final ObjectID id = ((Identifiable)aNode).getObjectID();
      if (id != null)
      {
        try
        {
          
          final StateHolder holder = this.getCurrentState( getRequest(aRuntimeContext));
          final ExpansionStatesAccessor accessor = getExpansionStatesAccessorFactory().getExpansionStates(holder);
          result = (Object)accessor.isExpanded(id); 
          accessor.dispose();         
        }
        catch (StateException e)
        {
          LOGGER.message(100, "getState()", ModelMessages.LOGEXCP_0, e);
        }
      }
    }
    return result;
  }

  /*
   * (non-Javadoc)
   * @see com.ibm.portal.state.runtime.RuntimeStateModel#getStates(com.ibm.portal.runtime.RuntimeContext, java.lang.Object)
   */
  public ListModel getStates(final RuntimeContext aRuntimeContext, final Object aNode)
  {
    // Expansion is the only state type, whatever the node.
    return ListModelHelper.from(Collections.singletonList(StateType.EXPANSION));
  }
 
  /*
   * (non-Javadoc)
   * @see com.ibm.portal.state.runtime.RuntimeStateModel#getDefaultState(com.ibm.portal.runtime.RuntimeContext, java.lang.Object, com.ibm.portal.state.StateType)
   */ 
  public Object getDefaultState(final RuntimeContext aRuntimeContext, final Object aNode, final StateType aType)
  {
      if (aType == StateType.EXPANSION && aNode instanceof NavigationNode)
      {
        // Comes from the navigation.expansion.defaultstate setting, which is TRUE when unset.
        return CLASS_DEFAULT_STATE;
      }  
      return null;
  }

  /*
   * (non-Javadoc)
   * @see com.ibm.portal.state.runtime.RuntimeStateModel#supportsType(com.ibm.portal.runtime.RuntimeContext, java.lang.Object, com.ibm.portal.state.StateType)
   */
  public boolean supportsType(final RuntimeContext aRuntimeContext, final Object aNode, final StateType aType)
  {
    if (aType == StateType.EXPANSION && aNode instanceof NavigationNode)
    {
      return true;
    }  
    return false;
  }

  /**
   * Retrieves the current WPS state holder that has been set as a request attribute.
   * If the state holder cannot be found in the request
   * object, the retrieval will be delegated to a helper method.
   */
  protected StateHolder getCurrentState(final HttpServletRequest request) throws StateException
  {
    // try to retrieve the state holder from the request object first
    StateHolder state = (StateHolder)request.getAttribute(INTERNAL_STATE);
    // The request must not be null. A state holder stored under INTERNAL_STATE takes precedence
    // over the helper lookup.
    if (state == null)
    {
      state = StateHelper.getCurrentState( request);
    }
    return state;
  }
	
  /**
   * Retrieves the content node id that is attached to the specified transient id.
   *
   * @param aTransientObjectID
   * @return content node id or null
   */
  protected ObjectID retrieveContentNodeID(final ObjectID aTransientObjectID) 
    throws SerializationException
  {
    // retrieve the serialized form of the content node id
    final String ref = ((IdentificationInternal)identification).getReferenceString( aTransientObjectID);
    // A separator at position 0 or no separator yields null. Only a non-empty prefix before the
    // first comma is deserialized as the content node id.
    if (ref != null && ref.length() > 1)
    {
      final int sepPos = ref.indexOf( CN_SEPARATOR);
      if (sepPos > 0)
      {
        // original id is encoded in the first part of the string
        final String serID = ref.substring( 0, sepPos);
        if (serID != null)
        {
          return identification.deserialize( serID, 0);
        }
      }
    }
    // no content node id found
    return null;
  } 

  /**
   * Collects the portlet menus for a given navigation node.
   *
   * Such definitions are stored in a hash map indexed on the navigation node id.
   */
  private static class PortletMenuCache
  {
    /** The request key used for storing this instance. */
    public static final String REQUEST_KEY = "wps.NavigationModel.PortletMenuCache";
      
    /**
     * Keyed on the navigation node id. A missing entry means not computed; an empty list means
     * none. The cache lives only as long as the request attribute that holds it.
     */
    private final Map iChildren = new HashMap();

    /**
     * Constructor.
     */
    public PortletMenuCache()
    {
    }

    /**
     * Retrieves the list of portlet children associated with the given parent id.
     * This method will return <code>null</code> if no entry could be found.
     *
     * @param aParentID parent node id
     * @return list
     */
    public List getPortletMenuChildren(final ObjectID aParentID)
    {
      return (List)iChildren.get( aParentID);
    }

    /**
     * Associates a portlet menu list with the given parent id.
     * Previous entries associated with the same parent id will be overwritten.
     *
     * @param aParentID parent node id
     * @param aChildrenList list to cache
     */
    public void setPortletMenuChildren(final ObjectID aParentID, final List aChildrenList)
    {
      iChildren.put( aParentID, aChildrenList);
    }
  }

  /**
   * Class wrapping an iterator for content nodes to create navigation nodes.
   * 
   */
  protected static class IteratorWrapper implements Iterator
  {
    
    private final Iterator iChildren;
    private final Iterator iPortletMenus;
    private NavigationModelImpl iNavigationModel;

    /**
     * Constructor.
     * 
     * @param aNavigationModel parent navigation model instance
     * @param children iterator to wrap
     */
    public IteratorWrapper(final NavigationModelImpl aNavigationModel, final Iterator children)
    {
      iChildren = children;
      iNavigationModel = aNavigationModel;
      iPortletMenus = null;
    }
    
    /**
     * Constructor.
     * 
     * @param aNavigationModel parent navigation model instance
     * @param children iterator to wrap
     * @param portletMenus 
     */
    public IteratorWrapper(final NavigationModelImpl aNavigationModel, final Iterator children, final Iterator portletMenus)
    {
      iChildren = children;
      iNavigationModel = aNavigationModel;
      iPortletMenus = portletMenus;
    }

    /*
     * (non-Javadoc)
     * @see java.util.Iterator#hasNext()
     */
    public boolean hasNext()
    {
      // All content children are returned before any portlet node; getChildPosition depends on
      // this order.
      boolean fHasNext = iChildren.hasNext();
      if (!fHasNext && iPortletMenus != null)
      {
        fHasNext = iPortletMenus.hasNext();
      }
      return fHasNext;
    }
    
    /*
     * (non-Javadoc)
     * @see java.util.Iterator#next()
     */
    public Object next()
    {
      if (iChildren.hasNext())
      {
        return iNavigationModel.getNavigationNode((ContentNode)iChildren.next());
      }
      else if (iPortletMenus.hasNext())
      {
        return iPortletMenus.next();
      }
      else
      {
        return null;
      }
    }

   /*
    * (non-Javadoc)
    * @see java.util.Iterator#remove()
    */
   public void remove()
   {
     throw new UnsupportedOperationException("the iterator is read-only");
   }
  }

  /**
   * 
   * Class wrapping an iterator for content nodes to create navigation nodes.
   *  
   */
  protected static class PagedResourceIteratorWrapper implements Iterator, PagedIterator
  {  
    private final PagedResourceIterator iChildren;
    private final Iterator iPortletMenus;
    private NavigationModelImpl iNavigationModel;

    /**
    * Constructor.
    * 
     * @param aNavigationModel parent navigation model instance
     * @param children iterator to wrap
     */
    public PagedResourceIteratorWrapper(final NavigationModelImpl aNavigationModel, final PagedResourceIterator children)
    {
      iChildren = children;
      iNavigationModel = aNavigationModel;
      iPortletMenus = null;
    }
    
    /**
     *  Constructor.
     * 
     * @param aNavigationModel parent navigation model instance
     * @param children iterator to wrap
     * @param portletMenus  
     */
    public PagedResourceIteratorWrapper(final NavigationModelImpl aNavigationModel, final PagedResourceIterator children, final Iterator portletMenus)
    {
      iChildren = children;
      iNavigationModel = aNavigationModel;
      iPortletMenus = portletMenus;
    }

    /**
     * @return boolean iff the iterator still has elements
     * 
     */
    public boolean hasNext()
    {
      // Same order as IteratorWrapper: content children first, then portlet nodes.
      boolean fResult = iChildren.hasNext();
      if (!fResult && iPortletMenus != null)
      {
        fResult = iPortletMenus.hasNext();
      }
      return fResult;
    }

    /* (non-Javadoc)
     * @see java.util.Iterator#next()
     */
    public Object next()
    {
      if (iChildren.hasNext())
      {
        return iNavigationModel.getNavigationNode((ContentNode)iChildren.next());
      }
      else if (iPortletMenus != null)
      {
        return iPortletMenus.next();
      }
      else
      {
        return null;
      }
    }

    /*
     * (non-Javadoc)
     * @see java.util.Iterator#remove()
     */
    public void remove()
    {
      throw new UnsupportedOperationException("the iterator is read-only");
    }


   /*
    * (non-Javadoc)
    * @see com.ibm.portal.PagedIterator#next(java.lang.Object[])
    */
   public int next(final Object[] chunk)
   {
     int count = 0;
     if (iChildren.hasNext())
     {
       count = iChildren.next(chunk);
       for (int i = 0; i < count; i++)
       {
         // Elements that are already navigation nodes are kept as they are; every other element is
         // wrapped through the model's cache.
         if (!(chunk[i] instanceof NavigationNode))
         {
           chunk[i] = iNavigationModel.getNavigationNode((ContentNode)chunk[i]);
         }
       }
       if (iPortletMenus != null)
       {
         // Portlet nodes fill the slots of the chunk that the content children left free. For
         // example, with a chunk of length 10 and 7 content children, up to 3 portlet nodes go
         // into slots 7 to 9 and the returned count becomes 10.
         for (; count < chunk.length && iPortletMenus.hasNext(); count++)
         {
           chunk[count] = iPortletMenus.next();
         }
       }
     }
     else if (iPortletMenus != null && iPortletMenus.hasNext())
     {
       // The content children are exhausted, so the chunk is filled from the portlet nodes alone,
       // up to its length.
       for (; count < chunk.length && iPortletMenus.hasNext(); count++)
       {
         chunk[count] = iPortletMenus.next();
       }
     }
     return count;
   }


   /*
    * (non-Javadoc)
    * @see com.ibm.portal.PagedIterator#skip(int)
    */
   public int skip(int numberOfElements)
   {
     return iChildren.skip(numberOfElements);
   }
  }
}
