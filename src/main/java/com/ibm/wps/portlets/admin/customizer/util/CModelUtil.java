/*
 * Static helpers that read a request's composition, content and navigation models through
 * ModelUtil.from(request) and answer structural questions about composition trees. Methods that
 * take a request resolve a model or node by ObjectID. When a lookup fails they return null, an
 * empty string or false, and they log any ModelException through ErrorUtil instead of throwing it.
 * Tree methods walk a CompositionModel's children. The orientation checks read the ORIENTATION
 * metric to classify nodes as rows or columns, and the column checks combine this with child
 * counts. The recursive finders gather controls or containers into a caller-supplied Vector. The
 * collect and getChild helpers instead pass ModelException on to their callers.
 */
package com.ibm.wps.portlets.admin.customizer.util;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.CompositionMetrics;
import com.ibm.portal.content.CompositionModel;
import com.ibm.portal.content.CompositionNode;
import com.ibm.portal.content.ContainerCompositionNode;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ControlCompositionNode;
import com.ibm.portal.content.Orientation;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.LocaleHelper;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.factory.ModelContext;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletRequest;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * This is a helper class to provide some APIs for CModel
 * (CompositionModel)
 */
public class CModelUtil implements Serializable {

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights "+ "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  /**
   * Shared by every static method here for entry, text and exception tracing through ErrorUtil.
   */
  private static Logger logger = LogManager.getLogManager().getLogger(CModelUtil.class);
  
  public static CompositionModel getCompositionModel(PortletRequest request,
    ObjectID aCompositionID) {

    // A null ID returns before the request is touched, so callers see null both for a missing ID
    // and for a failed lookup.
    if (aCompositionID==null) return null;

    CompositionModel aModel=null;
    try {
      // Getting model from ModelUtil
      ModelUtil aModelUtil=ModelUtil.from(request);
      aModel=aModelUtil.getCompositionModel(aCompositionID);
    } catch (ModelException me) {
      // The failure is logged and swallowed, so aModel stays null and null is returned.
      ErrorUtil.doException(logger,"getCompositionModel", "APCL:: ActionUtil::getCompositionModel failed", me);
    }

    return aModel;
  }

  /**
   * Returns the request's ModelContext, or null if anything fails. Every Exception is caught here,
   * so callers such as CompositionCommand receive null rather than an error.
   */
  public static ModelContext getModelContext(PortletRequest request) {

    ModelContext aModelContext=null;

    try {

      // Getting model from ModelUtil
      ModelUtil aModelUtil=ModelUtil.from(request);
    
      aModelContext=aModelUtil.getModelContext();
    } catch (Exception ex) {
      ErrorUtil.doException(logger,"getModelContext","APCL:: ActionUtil::getModelContext failed",ex);

    }

    return aModelContext;
  }
    
  /**
   * Resolves compID in the content model and returns its parent's ObjectID. It returns null when
   * the node has no parent or when the model throws.
   */
  public static ObjectID getParentPage(
          PortletRequest request,
	       ObjectID compID) {

    // ask the content model for the parent node
    try {
      ModelUtil aModelUtil=ModelUtil.from(request);
      ContentModel aContentModel=aModelUtil.getContentModel();
      ContentNode aNode=(ContentNode)(aContentModel.getLocator().findByID(compID));
      ContentNode parent=(ContentNode) aContentModel.getParent(aNode);
      return parent == null ? null : parent.getObjectID();
    } catch (ModelException me) {
      ErrorUtil.doException(logger,"getParentPage","APCL::ModelException",me);
    }

    return null;
  }

  // Returns the id of a neighbouring page, or of the parent page if there is none.
  public static String getPierPage(
		       PortletRequest request,
	       ObjectID compID) {
    // The neighbour is returned as its content node's ID written out as a string. The result is an
    // empty string when the page is not in the navigation model, when the model throws, or when
    // neither a neighbour nor a parent is found.
    String method="getPierPage";
    ErrorUtil.doEntry(logger,method);
    if (compID!=null) {
      ErrorUtil.doText(logger,method,"compID:" + compID);
    }
    NavigationNode pier = (NavigationNode) null;
    NavigationNode aNode=(NavigationNode)null;
    try {
      // get the Navigation Node
      aNode = findNavigationReference(request,compID);

      // Getting model from ModelUtil
      ModelUtil aModelUtil=ModelUtil.from((ServletRequest) request);

      NavigationModel aNavigationModel=aModelUtil.getNavigationModel();

      if (aNode == null) {
        ErrorUtil.doText(logger,method, "Can't find NavigationReference for page " + compID.toString());
        // An unknown page yields an empty string rather than null, the same result as the
        // no-neighbour case below.
        return "";
      } else {    
        ErrorUtil.doText(logger,method,"Navigation Node is found " + aNode.toString());
      }

      NavigationNode aParent =(NavigationNode) aNavigationModel.getParent(aNode);
      if (aParent == null) {
        ErrorUtil.doText(logger,method, "Parent is null");

      } else {
        ErrorUtil.doText(logger,method, "Parent is " + aParent);
      }

      // Siblings are scanned in model order, with aKid holding the previous child and bKid the
      // current one. Matching uses reference equality against the node returned by the locator.
      Iterator iterator = aNavigationModel.getChildren(aParent);
      ErrorUtil.doText(logger,method, "Children iterator" + iterator);

      NavigationNode aKid=(NavigationNode)null;
      NavigationNode bKid=(NavigationNode)null;
      while (iterator.hasNext()) {
        bKid=(NavigationNode)iterator.next();
        // The preceding sibling is preferred: for children A, B, C with aNode B, this branch fires
        // at B with aKid A, giving A.
        if (bKid == aNode) { // find the current page
          if (aKid != null) {
            pier = aKid;
            break;
          }
        } else if (aKid == aNode) {
          if (bKid != null) {
            pier = bKid;
            break;
          } 
        }
        aKid=bKid;
      }
    
      // An only child, or a node not seen among the children, falls back to the parent navigation
      // node.
      if (pier == null) {
         pier=aParent;
      }
    } catch (ModelException me) {
      ErrorUtil.doException(logger,method,"APCL::ModelException", me);
    }

    // This also covers a ModelException thrown before pier was set.
    if (pier == null) {
      return "";
    }

    ErrorUtil.doText(logger,method,"APCL::find pier page is "+pier.getContentNode().getObjectID().toString() +  " title " + LocaleHelper.getTitle(pier.getContentNode(), request.getLocale()));

    ObjectID aOid=pier.getContentNode().getObjectID();
    // The ID is written into the buffer by the implementation class's write method, so the cast
    // requires the content node's ID to be a com.ibm.wps.util.ObjectID.
    StringBuffer abuf=new StringBuffer(30);
    ((com.ibm.wps.util.ObjectID) aOid).write(abuf);
    
    return new String(abuf);
  }

  /**
   * Returns whatever the navigation model's locator yields for the page ID, or null when the model
   * throws.
   */
  public static NavigationNode findNavigationReference(
          PortletRequest request,
           ObjectID apageId) 
  {
    String method="findNavigationReference";

    try {
      // Getting model from ModelUtil
      ModelUtil aModelUtil=ModelUtil.from((ServletRequest) request);
      NavigationModel aNavigationModel=aModelUtil.getNavigationModel();
      
      NavigationNode aNode=(NavigationNode)(aNavigationModel.getLocator().findByID(apageId));
      ErrorUtil.doText(logger,method,"findNavigationReference is " + aNode);
      return aNode;
    } catch (ModelException me) {
      ErrorUtil.doException(logger,method,"APCL::ModelException", me);
    }
    return null; 
  }

  /**
   * True only when both nodes have a non-null immediate parent and those parents have equal
   * ObjectIDs. Any null argument, a parentless node or a ModelException gives false.
   */
  public static boolean hasSameParent(
			  CompositionModel aModel, 
			  CompositionNode aNode, 
			  CompositionNode aNeighbour) {

    if (aModel==null) {
      ErrorUtil.doText(logger,"hasSameParent", "APCL can't check parent Model is null");
      return false;
    } else if (aNode ==null){
      ErrorUtil.doText(logger,"hasSameParent", "APCL can't check parent Node is null");
      return false;
    } else if (aNeighbour ==null){
      ErrorUtil.doText(logger,"hasSameParent", "APCL can't check parent Neighbour is null");
      return false;
    }

    /// this gets the immediate parent
    try {
      CompositionNode parent=(CompositionNode) aModel.getParent(aNode); 
      CompositionNode aparent=(CompositionNode) aModel.getParent(aNeighbour);
   
      if ((parent!=null) && (aparent !=null) && (parent.getObjectID().equals(aparent.getObjectID()))){ 
	       return true;
      }
    } catch (ModelException me) {
      ErrorUtil.doException(logger,"hasSameParent", "APCL::ModelException",me);
    }
    
    return false;
  }
  
  /**
   * True when aNode has no control child and its child count equals num, where zero never matches.
   * For example, num 2 with two children gives true, and num 0 always gives false.
   */
  public static boolean hasContainerChildren(
	  CompositionModel aModel, 
	  CompositionNode aNode, 
	  int num) {

    boolean rc=false;

    if (aModel==null) {
      ErrorUtil.doText(logger,"hasContainerChildren", "Composition Model is null");
      return false;
    } else if (aNode ==null){
      ErrorUtil.doText(logger,"hasContainerChildren", "CompositionNode is null");
      return false;
    }

    // A node holding controls is reported as false at once, so its children are never counted.
    if (aModel.hasControlChild(aNode)){
      return false;
    }
    int count=getChildrenNum(aModel,aNode);

    if((num!=0) && (count!=0) &&(num==count))
      rc= true;
    return rc;
  }
    
  /**
   * Counts children by draining the iterator. Null arguments give 0, and on a ModelException the
   * count reached so far is returned.
   */
  public static int getChildrenNum(
	  				CompositionModel aModel,
          CompositionNode aNode) {

    Iterator iterator;

    int count=0;

    if (aModel==null) {
      ErrorUtil.doText(logger,"getChildrenNum", "Composition Model is null");
      return 0;
    } else if (aNode ==null){
      ErrorUtil.doText(logger,"getChildrenNum", "CompositionNode is null");
      return 0;
    }

    try {
      iterator = aModel.getChildren(aNode);

      CompositionNode aKid=(CompositionNode)null;



      while (iterator.hasNext()) {

        aKid=(CompositionNode)iterator.next();
        count++;
      }

    } catch (ModelException me){
      ErrorUtil.doException(logger,"getChildrenNum", "APCL::ModelException",me);
    }

    return count;
  }
  
  /**
   * Compares the ORIENTATION metric by reference with the given constant, so a match requires that
   * very Orientation instance. A null node, a null orientation, missing metrics or a
   * ModelException give false.
   */
  public static boolean hasOrientation (CompositionNode aNode, Orientation aOrientation) {

    boolean rc=false;

    if(aNode==null || aOrientation==null) {
      return false;
    }

    try {

      CompositionMetrics metrics=aNode.getMetrics();
      if(metrics!=null){
        Object orientation=metrics.getValue("ORIENTATION");
        if(orientation!=null && orientation==aOrientation) {
          rc=true;
        }
      }
    } catch (ModelException me){
      ErrorUtil.doException(logger,"hasOrientation", "APCL::ModelException",me);
    }

    return rc;
  }
  
    
  /**
   * A vertical node with no container children; aModel is consulted only once the orientation has
   * matched.
   */
  public static boolean isLastColumn (CompositionModel aModel, CompositionNode aNode) {

    return hasOrientation(aNode, Orientation.VERTICAL )
      && !aModel.hasContainerChild(aNode);
  }
   
  /**
   * A horizontal node with no container children; aModel is consulted only once the orientation
   * has matched.
   */
  public static boolean isLastRow (CompositionModel aModel, CompositionNode aNode) {
    return hasOrientation(aNode, Orientation.HORIZONTAL )
      && !aModel.hasContainerChild(aNode);
  }
    
  public static boolean isColumn (CompositionNode aNode) {
    return hasOrientation (aNode, Orientation.VERTICAL);
    
  }
  
  public static boolean isRow (CompositionNode aNode) {
    return hasOrientation (aNode, Orientation.HORIZONTAL);

  }

  /**
   * True for a horizontal node with exactly two children, neither of them a control, where both
   * children are vertical nodes without container children.
   */
  public static boolean hasTwoLastColumn (CompositionModel aModel, CompositionNode aNode) {

    if (aModel==null) {
      ErrorUtil.doText(logger,"hasTwoLastColumn", "Composition Model is null");
      return false;
    } else if (aNode ==null){
      ErrorUtil.doText(logger,"hasTwoLastColumn", "CompositionNode is null");
      return false;
    }

    try {
      if ( isRow(aNode) 
        && hasContainerChildren(aModel,aNode, 2)) {
        // check the first and the second child
        Iterator children = aModel.getChildren(aNode);
        // The two next() calls cannot run past the end, because a count of exactly two was checked
        // just above.
        if (isLastColumn (aModel, (CompositionNode)children.next())
          && isLastColumn (aModel, (CompositionNode)children.next()))
          return true;
      }
    } catch (ModelException me){
      ErrorUtil.doException(logger,"hasTwoLastColumn", "APCL::ModelException",me);
    }

    return false;
  }

  /**
   * The single-child counterpart of hasTwoLastColumn: a horizontal node whose only child is a
   * vertical node without container children.
   */
  public static boolean hasLastColumn (CompositionModel aModel, CompositionNode aNode) {

    if (aModel==null) {
      ErrorUtil.doText(logger,"hasLastColumn", "Composition Model is null");
      return false;
    } else if (aNode ==null){
      ErrorUtil.doText(logger,"hasLastColumn", "CompositionNode is null");
      return false;
    }

    try {
      if (isRow(aNode)
        && hasContainerChildren(aModel, aNode, 1)
        && isLastColumn (aModel, (CompositionNode)aModel.getChildren(aNode).next()))
        return true;
    } catch (ModelException me){
      ErrorUtil.doException(logger,"haslastcolumn", "APCL::ModelException", me);
    }

    return false;
  }

  /**
   * find all controls under aNode
   */
  public static void findAllControls(
          CompositionModel aModel,
          CompositionNode aNode,
          Vector controlIDs) throws ModelException
  {
    // A null model or node adds nothing. The controlIDs vector must be non-null once any control
    // is found.
    if (aModel == null || aNode == null) {
      return;
    }
    Iterator it = aModel.getChildren(aNode);
    // The walk is depth-first. Each control child appends its ID in iteration order, while
    // container children are descended into without being recorded themselves, and other node
    // kinds are skipped.
    while (it != null && it.hasNext()) {
      CompositionNode child = (CompositionNode) it.next();
      if (child instanceof ControlCompositionNode) {
        ControlCompositionNode control = (ControlCompositionNode) child;
        ObjectID controlID = control.getObjectID();
        controlIDs.addElement(controlID);
      } else if (child instanceof ContainerCompositionNode) {
        findAllControls(aModel, child, controlIDs);
      }
    }
  }

  /**
   * find all containers under aNode
   */
  public static void findAllContainers(
          CompositionModel aModel,
          CompositionNode aNode,
          Vector containers) throws ModelException
  {
    if (aModel == null || aNode == null) {
      return;
    }
    Iterator it = aModel.getChildren(aNode);
    while (it != null && it.hasNext()) {
      CompositionNode child = (CompositionNode) it.next();
      if (child instanceof ContainerCompositionNode) {
        ContainerCompositionNode container =(ContainerCompositionNode) child;

        // Each container is added before its own descendants, so parents precede their children in
        // the vector. The starting node aNode itself is never added.
        containers.addElement(container);
        findAllContainers(aModel, child, containers);
      }
    }
  }

  /**
   * True only when aNode is the very object returned by getRoot, compared by reference. Null
   * inputs, a null root or a ModelException give false.
   */
  public static boolean isRootContainer (
          CompositionModel aModel,
          CompositionNode aNode) {
    String method="isRootContainer";
    if (aModel==null || aNode==null) {
      return false;
    }

    try {
      if(aModel.getRoot() ==null)
        return false;

      CompositionNode root=(CompositionNode)aModel.getRoot();
      if(root!=aNode)
        return false;
    } catch (ModelException me) {
      ErrorUtil.doException(logger, method, "APCL::model.getRoot throws out ModelException",me);
      return false;
    }

    return true;
  }

  /**
   * Loads the composition for the ID and checks every container below its root, stopping at the
   * first locked one. The root itself is not checked, because findAllContainers never adds its
   * starting node.
   */
  public static boolean hasLockedContainer(
          PortletRequest request,
          ObjectID aCompositionID) {
    String method="hasLockedContainer";
    try {
      if(aCompositionID==null) return false;
  
      CompositionModel aModel=getCompositionModel(request,aCompositionID);

      if (aModel== null) return false;

      CompositionNode root=(CompositionNode)aModel.getRoot();

      if(root==null) return false;

      Vector containers=new Vector();
      findAllContainers(aModel,root,containers);

      CompositionNode aNode=(CompositionNode)null;
      for(int i=0; i<containers.size(); i++) {
        aNode=(CompositionNode)containers.get(i);
        if(isLockedContainer(aModel, aNode)) return true;
      }
    } catch (ModelException me) {
      // Any failure during the walk is reported as not locked.
      ErrorUtil.doException(logger,method, "APCL::ModelException", me);
      return false;
    }

    return false;
  }
  /**
   * find a locked container
   * @param aModel CompositionModel
   * @param aNode CompositionNode
   * @return true if this is a locked container.
   */
  public static boolean isLockedContainer (CompositionModel aModel, CompositionNode aNode) {
    if (aModel==null || aNode==null) {
      return false;
    }

    // Locked means a container that the model flags as not modifiable or not deletable. A control
    // node is never reported as locked.
    if ((aNode instanceof ContainerCompositionNode) &&
                ((aModel.getModifiableFlag(aNode)== false)
              || (aModel.getDeletableFlag(aNode) == false))) {
      return true;
    }

    return false;
  }

  /**
   * Delegates to AdminContextUtil.getUser for the given request.
   */
  public static final User getUser(ServletRequest request){

    User user=null;
    user=com.ibm.wps.portlets.admin.shared.AdminContextUtil.getUser(request);

    return user;
  }

  /**
   * When parent has at least one container child, appends every child (not only the containers) to
   * kids and returns true. Otherwise kids is left untouched and false is returned. The parent must
   * be non-null because its ID is logged.
   */
  public static boolean collectContainerChildren(List kids,
                                         CompositionModel aModel,
                                         CompositionNode parent ) throws ModelException{
    boolean rc=false;
    int i=0;
    Iterator children=null;
    if (aModel.hasContainerChild (parent) ) {
      children = aModel.getChildren(parent);
      while(children.hasNext()){
        kids.add(children.next());
	i++;
      }
      rc=true;
    }
    ErrorUtil.doText(logger,"collectContainerChildren","has collected"+i+" children for parent "+parent.getObjectID().toString());
    return rc;
  }

  /**
   * The counterpart of collectContainerChildren, gated on hasControlChild: all children are
   * appended when any control child exists.
   */
  public static boolean collectControlChildren(List kids,
                                         CompositionModel aModel,
                                         CompositionNode parent )
      throws ModelException{
    boolean rc=false;
    int i=0;
    Iterator children=null;
    if (aModel.hasControlChild (parent) ) {
      children = aModel.getChildren(parent);
      while(children.hasNext()){
        kids.add(children.next());
	i++;
      }
      rc=true;
    }
    ErrorUtil.doText(logger,"collectControlChildren","has collected"+i+" children for parent "+parent.getObjectID().toString());
    return rc;
  }

  /**
   * Returns the first child, in iteration order, that itself has a container child, or null when
   * there is none. The loop ends as soon as one is found.
   */
  public static CompositionNode  getChildHasChildren(CompositionModel aModel,CompositionNode parent )  throws ModelException{
      Iterator containers=null;
      CompositionNode child=null;
      CompositionNode kid=null;

      if (aModel.hasContainerChild (parent) ) {
        containers=aModel.getChildren(parent);

        while(containers.hasNext() && (child==null)){
          kid=(CompositionNode)containers.next();
          if(aModel.hasContainerChild(kid)){
            child=kid;
          }
        }
      }
      if(child!=null)
        ErrorUtil.doText(logger,"getChildHasChildren","has found child "+child.getObjectID().toString());
      return child;
  }

  /**
   * Returns the child at a 1-based position, but only when parent has a container child. For
   * children X, Y, Z, position 2 gives Y, while 0, a negative value or 4 gives null.
   */
  public static CompositionNode  getChildByPosition(CompositionModel aModel,
	CompositionNode parent,
	int position)
	throws ModelException{
      Iterator containers=null;
      CompositionNode child=null;
      CompositionNode kid=null;

      if (aModel.hasContainerChild (parent) ) {
        containers=aModel.getChildren(parent);
	int index=1;

        while(containers.hasNext() && (child==null)){
          kid=(CompositionNode)containers.next();
	  if(position==index) {
            child=kid;
          }
	  index++;
        }
      }
      if(child!=null)
        ErrorUtil.doText(logger,"getChildByPosition","has found child "+
		child.getObjectID().toString()+" at position "+position);
      return child;
  }

}
