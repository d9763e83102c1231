/*
 * Decides whether the current user may perform a named layout-editing action on one node of a page
 * composition, and whether page-level actions are allowed. An instance is bound to a composition
 * ID, composition model, node and user, taken either from a portlet request or from explicit
 * arguments. hasPermission(String) maps each action string to a private check that combines the
 * model's modifiable and deletable flags, neighbour lookups in the table model, access-control
 * queries and the shared isParentModifiable test. The static hasPermission(request, action, id)
 * asks access control for node permissions through checkPermission, and uses isPrivateResource for
 * locking. Model, authorization and command exceptions are logged and end in a denial, or a null
 * result for the width lookup.
 */
package com.ibm.wps.portlets.admin.customizer.util;

import com.ibm.portal.ActiveFlag;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.TableModel;
import com.ibm.portal.content.CompositionModel;
import com.ibm.portal.content.CompositionNode;
import com.ibm.portal.content.ContainerCompositionNode;
import com.ibm.portal.content.ControlCompositionNode;
import com.ibm.portal.content.Direction;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.NodePermissionFactory;
import com.ibm.wps.ac.factories.PortletEntityPermissionFactory;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ac.QueryProtectedResourceCommand;
import com.ibm.wps.composition.elements.RootContainer;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.CompositionNodeHelper;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.services.ac.AccessControl;

import java.util.Hashtable;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;

public class PermissionUtil
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

   static Class permissionUtilClass;
   /**
    * The class object passed to the logger is loaded by name through loadClass and cached in the
    * static field, so the logger is set up when the class is initialised; a failed lookup surfaces
    * as NoClassDefFoundError.
    */
   private static Logger logger = LogManager.getLogManager().getLogger(permissionUtilClass == null ? (permissionUtilClass = loadClass("com.ibm.wps.portlets.admin.customizer.util.PermissionUtil")) : permissionUtilClass);
   
   private CompositionModel iModel = null;
   private CompositionNode iNode = null;
   private User iUser = null;
   private ObjectID iCompositionID = null;
   
   /**
    * Builds an instance from a request; the composition ID comes from the session, and the model
    * and user are looked up from it.
    */
   public static PermissionUtil from ( PortletRequest aRequest, CompositionNode aNode )
   {
      return new PermissionUtil ( aRequest, aNode );
   }
   
   /**
    * Builds an instance from explicit values, with no session or request lookups, for callers that
    * already hold the model and user.
    */
   public static PermissionUtil from ( ObjectID aCompositionID, CompositionNode aNode, CompositionModel aModel, User aUser )
   {      
      return new PermissionUtil ( aCompositionID, aNode, aModel, aUser );
   }
   
   protected PermissionUtil ( PortletRequest aRequest, CompositionNode aNode )
   {      
      iNode = aNode;
      // The composition ID must be read before the model is resolved, because getCurrentModel
      // reads iCompositionID and returns null while it is still unset.
      iCompositionID = getCurrentCompositionID ( aRequest );
      iModel = getCurrentModel ( aRequest );
      iUser = CModelUtil.getUser ( aRequest );
   }
   
   /**
    * Stores the four arguments as given; nothing is checked, so null arguments only fail later,
    * when a permission check uses them.
    */
   protected PermissionUtil ( ObjectID aCompositionID, CompositionNode aNode, CompositionModel aModel, User aUser )
   {
      iNode = aNode;
      iCompositionID = aCompositionID;
      iModel = aModel;
      iUser = aUser;
   }
   
   /**
    * Unknown actions are denied. A null action throws NullPointerException, because equals is
    * called on it. "move_portlet" only tests whether the parent is modifiable, while the
    * directional variants also need a neighbour in that direction. The row and column container
    * actions share one check.
    */
   public boolean hasPermission(String action)
   {
      if (action.equals("move_portlet_up")) {
         return getMovePortletPermission(Direction.UP);
      } else if (action.equals("move_portlet_down")) {
         return getMovePortletPermission(Direction.DOWN);
      } else if (action.equals("move_portlet_left")) {
         return getMovePortletPermission(Direction.LEFT); 
      } else if (action.equals("move_portlet_right")) {
         return getMovePortletPermission(Direction.RIGHT); 
      } else if (action.equals("edit_portlet")) {
         return getEditPortletPermission();
      } else if (action.equals("delete_portlet")) {
         return getDeletePortletPermission(); 
      } else if ( action.equals("move_portlet") ) {
         return getMovePermission();
      } else if (action.equals("add_new_portlet")) {
         return getAddPortletPermission();
      } else if (action.equals("move_container_down")) {
         return getMoveContainerPermission(Direction.DOWN);
      } else if (action.equals("move_container_left")) {
         return getMoveContainerPermission(Direction.LEFT); 
      } else if (action.equals("move_container_right")) {
         return getMoveContainerPermission(Direction.RIGHT); 
      } else if (action.equals("move_container_up")) {
         return getMoveContainerPermission(Direction.UP);
      } else if (action.equals("transfer_portlets")) {
         return getTransferPortletsPermission();
      } else if (action.equals("set_container_width")) {
         return getSetContainerWidthPermission();
      } else if (action.equals("delete_container")) {
         return getDeleteContainerPermission();
      } else if ( action.equals ( "add_row_container" ) ) {
         return getAddContainerPermission();
      } else if ( action.equals ( "add_column_container" ) ) {
         return getAddContainerPermission();
      } else if ( action.equals("switch_root_container")){
         return getSwitchRootContainerPermission();
      } else {
         return false;
      }
   }
   
   public String getContainerWidth ()
   {
      String method = "getContainerWidth";
      
      try
      {
         // Reads the "WIDTH" metric of the node and casts it to String; a ModelException is logged
         // and yields null instead of a width.
         return (String)iNode.getMetrics().getValue("WIDTH");
      }
      catch ( ModelException me )
      {
         ErrorUtil.doException ( logger, method, "APCL::getContainerWidth throws out ModelException", me );
         return null;
      }
   }   
   private boolean getSetContainerWidthPermission ()
   {
      boolean hasPermission = false;
      // The root container is never resizable; any other node is resizable exactly when the model
      // reports it modifiable.
      if ( CModelUtil.isRootContainer(iModel, iNode) ) return false;
      hasPermission = iModel.isModifiable(iNode);
      return hasPermission;      
   }   
   /**
    * Check if move portlet is allowed.
   */
   private boolean getMovePortletPermission(Direction aDirection)
   {
      String method = "getMovePortletPermission";
      boolean hasPermission = false;
      // Every directional move first requires the parent to be modifiable; without that the
      // neighbour lookup is skipped entirely.
      if ( !getMovePermission () ) return false;
      
      if (((TableModel) iModel).hasNeighbour(iNode, aDirection))
      {
         hasPermission = ((TableModel) iModel).hasNeighbour(iNode, aDirection);
         if (hasPermission)
         { 
            ErrorUtil.doText( logger, method, "APCL::ControlCompositionNode "+iNode.getObjectID().toString() 
                  +" has neighbour "+aDirection.toString());
            CompositionNode neighbour = ((TableModel) iModel).getNeighbour(iNode, aDirection);
            // A container neighbour must itself be modifiable to receive the portlet; a control
            // neighbour leaves the result true. For example, moving right next to a locked
            // container yields false, even though a neighbour exists.
            if (neighbour instanceof ContainerCompositionNode)
               hasPermission = iModel.isModifiable(neighbour);            
         }               
      }
      if (hasPermission)            
         ErrorUtil.doText( logger, method, "APCL::ControlCompositionNode has permission to move "+aDirection.toString());
      return hasPermission;
   }
   /* Check if move container is allowed */
   
   private boolean getMoveContainerPermission(Direction aDirection)
   {
      String method = "getMoveContainerPermission";
      boolean hasPermission = false;
      // Same parent-modifiable gate as for portlets, but here only the existence of a neighbour
      // counts; the neighbour's own modifiability is never consulted.
      if ( !getMovePermission() )
         return false;

      if (((TableModel) iModel).hasNeighbour(iNode, aDirection))
      {
         hasPermission = ((TableModel) iModel).hasNeighbour(iNode, aDirection);
         if (hasPermission)
            ErrorUtil.doText( logger, method, "APCL::ContainerCompositionNode "+iNode.getObjectID().toString() 
                  +" has neighbour "+aDirection.toString());
      }
      if (hasPermission)         
         ErrorUtil.doText( logger, method, "APCL::ContainerCompositionNode has permission to move "+aDirection.toString());
      return hasPermission;
   }

   /**
    * A move is allowed purely by the parent test in isParentModifiable, so root nodes and children
    * of a root container always pass.
    */
   private boolean getMovePermission()
   {
      String method = "getMovePermission";
      boolean hasPermission = false;
      hasPermission = isParentModifiable();

      if (hasPermission)
         ErrorUtil.doText( logger, method, "APCL::component is allowed to move since parent container is modifiable");
      return hasPermission;
   }

   private boolean getAddPortletPermission()
   {
      String method = "getAddPortletPermission";
      boolean hasPermission = false;
   
      // Portlets may only be added to a modifiable node that has no container children, which
      // keeps controls and sub-containers from being mixed in one container.
      hasPermission = iModel.isModifiable(iNode);
      if (hasPermission)
         ErrorUtil.doText( logger, method, "APCL::CompositionNode "+iNode.getObjectID().toString()+" isModifiable");
      
      if (hasPermission)
      {
         // The result is inverted: having a container child denies the add, and the log line is
         // written only when no container child exists.
         hasPermission = !iModel.hasContainerChild(iNode);
         if (hasPermission)
            ErrorUtil.doText( logger, method, "APCL::CompositionNode "+iNode.getObjectID().toString()+" has control child");
      }   
      return hasPermission;
   }

   private boolean getEditPortletPermission ()
   {
      String method = "getEditPortletPermission";
      try
      {
         // A deactivated composition denies editing before access control is queried; the model is
         // used through its ActiveFlag view, and a ModelException also denies.
         if ( ! ((ActiveFlag)iModel).isActive() ) 
         {
            ErrorUtil.doText ( logger, method, "APCL:: user has no permission to edit portlet since composition :"+
                           iCompositionID.toString() +" is deactivated" );         
            return false;
         }
      }
      catch ( ModelException me ) 
      {
         ErrorUtil.doException ( logger, method, "ModelException", me );
         return false;
      }
   
      AccessControl accessControl = ACManager.getAccessControl();
      PortletEntityPermissionFactory pepf = 
         accessControl.getPortletEntityPermissionFactory();
      
      ACPrincipal aPrincipal = accessControl.createPrincipal ( iUser );
      // The node is treated as a control, so this check applies only to portlet nodes; the portlet
      // definition ID selects which edit permissions the factory returns.
      ObjectID portletDefinitionID = CompositionNodeHelper.getPortletDefinitionID((ControlCompositionNode) iNode);
      
      // Edit permissions are requested for the current composition with a null second argument,
      // and then tested against the principal built from iUser.
      PermissionCollection pc = pepf.getEditPortletInstancePermissions ( iCompositionID, null, portletDefinitionID );
      boolean hasPermission = false;
      try 
      {
         // An AuthorizationDataException is logged and leaves hasPermission false, so a failed
         // check denies editing.
         hasPermission = accessControl.hasPermission ( aPrincipal, pc );
      } 
      catch (AuthorizationDataException ade) 
      {
          ErrorUtil.doException ( logger, method, "APCL:: PQ90323 hasPermission authorizationDataException", ade);
      }   
      if ( hasPermission )
         ErrorUtil.doText ( logger, method, "APCL:: PQ90323 user has permission to edit portlet:"+
               iCompositionID.toString() );
      return hasPermission;
   }
   
   private boolean getDeletePortletPermission ()
   {
      String method = "getDeletePortletPermission";
      boolean hasPermission = false;
      // Deleting a portlet needs both the model's deletable flag for the node and a modifiable
      // parent; the parent test runs only when the node is deletable.
      hasPermission = iModel.isDeletable ( iNode );
      if ( hasPermission )
         hasPermission = isParentModifiable ();
      
      if ( hasPermission )
         ErrorUtil.doText ( logger, method, "APCL::user has permission to delete this control:"+
                        iNode.getObjectID ().toString() );
      return hasPermission;
   }
   /* check if delete container is allowed */
   private boolean getDeleteContainerPermission ()
   {
      String method = "getDeleteContainer";
      boolean hasPermission = false;
      // The root container can never be deleted; this check returns before the deletable and
      // parent tests are reached.
      hasPermission = !CModelUtil.isRootContainer ( iModel, iNode );
      
      if ( !hasPermission ) return false;
      
      hasPermission = iModel.isDeletable ( iNode );
      
      if ( hasPermission )
         hasPermission = isParentModifiable();
      
      if ( hasPermission )
         ErrorUtil.doText ( logger, method, "APCL::user has permission to delete this container:"+ 
                        iNode.getObjectID ().toString() );
      return hasPermission;
   }
   
      
   private boolean getSwitchRootContainerPermission(){
      // Switching the root applies only when this node is the root container, and then only if the
      // model reports the root as modifiable.
      boolean hasPermission = CModelUtil.isRootContainer(iModel,iNode);
      if (hasPermission){
         hasPermission = iModel.isModifiable(iNode);
         if ( hasPermission )
            ErrorUtil.doText (logger, "getSwitchRootContainerPermission", "APCL::user has Permission to switch root because root container:"
                                                                     +iNode.getObjectID().toString()+" is not content locked");
      }
      return hasPermission;
   }
   
   
   private boolean getAddContainerPermission ()
   {
      String method = "getAddContainerPermission";
      boolean hasPermission = false;
      // Mirror of the portlet-add rule: a container may be added only to a modifiable node that
      // holds no controls.
      hasPermission = !iModel.hasControlChild(iNode);
      
      if ( hasPermission )
         hasPermission = iModel.isModifiable(iNode);
      
      if ( hasPermission )
         ErrorUtil.doText ( logger, method, "APCL::user has permission to add container to container:"+ 
                        iNode.getObjectID ().toString() );
      return hasPermission;
   }
   
   private boolean getTransferPortletsPermission()
   {
      String method = "getTransferPortletsPermission";
      boolean hasPermission = false;
      
      // Portlets can be transferred only into a modifiable node without container children, the
      // same condition used for adding a portlet.
      hasPermission = !iModel.hasContainerChild(iNode);
      if (hasPermission)
         hasPermission = iModel.isModifiable(iNode);
     
      if ( hasPermission )
         ErrorUtil.doText ( logger, method, "User has permission to transfer portlets to this container:"+ 
                        iNode.getObjectID ().toString() );
      return hasPermission;
   }
   
   
   private boolean isParentModifiable ()
   {
      String method = "isParentModifiable";
      // Nodes without a real parent are treated as movable: the root itself passes here, and a
      // node whose parent is a RootContainer passes below.
      if ( CModelUtil.isRootContainer ( iModel, iNode ) ) return true;
      boolean hasPermission = false;
   
      Object aNode = null;
      try
      {
         aNode = iModel.getParent ( iNode );
         if ( aNode instanceof RootContainer ) return true;
         
         // A null parent leaves the result false; otherwise the parent's modifiable flag decides.
         // A ModelException is logged and also yields false.
         if ( aNode != null )
            hasPermission = iModel.isModifiable( (CompositionNode) aNode );
      }
      catch ( ModelException me )
      {
         ErrorUtil.doException ( logger, method, "APCL::isModifiable throws Modelexception:", me );
      }
      // The cast is reached only when aNode was non-null and modifiable, so the log line cannot
      // see a null parent.
      if (hasPermission)
         ErrorUtil.doText ( logger, method, "APCL::CompositionNode "+
                        ((CompositionNode)aNode).getObjectID().toString()+" isModifiable" );
      return hasPermission;
   }

   private CompositionModel getCurrentModel ( PortletRequest request )
   {
      String method = "getCurrentModel";
      // Without a composition ID from the session there is no model to look up, so iModel stays
      // null and later checks that use it will fail.
      if ( iCompositionID == null ) return null;
      try
      {
         ModelUtil aModelUtil = ModelUtil.from ( request );
         return aModelUtil.getCompositionModel( iCompositionID );
      }
      catch ( ModelException me )
      {
         ErrorUtil.doException ( logger, method, "APCL::ModelException", me );
         return null;
      }
   }
   
   private ObjectID getCurrentCompositionID ( PortletRequest request )
   {
      String method = "getCurrentCompositionID";
      // getPortletSession(false) does not create a session, so this expects an existing session
      // holding a "status" Hashtable with a "current_composition_id" entry; a missing ID is logged
      // and returns null.
      PortletSession portletSession = request.getPortletSession ( false );
      Hashtable aTable = (Hashtable)portletSession.getAttribute ( "status" );
      ObjectID compositionID = (ObjectID)aTable.get ( "current_composition_id" );
      if ( compositionID == null )
      {
         ErrorUtil.doText ( logger, method, "APCL::Current composition id is null");
         return null;
      }
      else
      {
         return compositionID;
      }
   }
   
      
   /**
    * Page-level check for the current request user. A null or unrecognised action matches no
    * branch and returns false.
    */
   public  static boolean hasPermission(PortletRequest request, String action, ObjectID aCompositionID)
   {
      String method = "hasPermission";
      boolean hasPermission = false;
      
      CModelUtil.getCompositionModel(request,aCompositionID);
      AccessControl ac = ACManager.getAccessControl();
      NodePermissionFactory npf = ac.getNodePermissionFactory();
      User aUser = CModelUtil.getUser (request);
      ACPrincipal aPrincipal = ac.createPrincipal ( aUser );
      PermissionCollection pc1 = null;
      PermissionCollection pc2 = null;
                  
      if (action != null && action.equals("edit_properties"))
      {
         pc1 = npf.getModifyAttributesPermissions(aCompositionID);
         hasPermission = checkPermission (ac, aPrincipal, pc1);
      }
      else
      if (action != null && action.equals("delete_page"))
      {
         pc1 = npf.getDeleteNodePermissions(aCompositionID);
         hasPermission = checkPermission (ac, aPrincipal, pc1);
      }
      else if (action != null && action.equals("setLock"))
      {
	     // A private page can never be locked; only a non-private page goes on to the modify-node
	     // permission check.
	     hasPermission = !isPrivateResource (request, aCompositionID);
	     if ( !hasPermission ) 
	     {
	         ErrorUtil.doText ( logger, method, "Page "+aCompositionID.toString() +" is a private resource");
	     }
	   
	     if ( hasPermission )
	     {
	        pc1 = npf.getModifyNodePermissions( aCompositionID );
	        hasPermission = checkPermission (ac, aPrincipal, pc1);
	     }
      }
      else if (action != null && action.equals("editLayout"))
      {
         pc1 = npf.getModifyNodePermissions(aCompositionID);
         pc2 = npf.getCreateImplicitlyDerivedNodePermissions ( aCompositionID );
         // Modify permission alone suffices; the implicitly derived node permission is a fallback
         // that is accepted only if the composition model has a root.
         hasPermission = checkPermission (ac, aPrincipal, pc1) 
         || checkPermission (ac, aPrincipal, pc2);
         // This branch runs only when the grant came from the derived permission alone; a null
         // root or a ModelException then turns the grant back into a denial.
         if ( hasPermission && !checkPermission (ac, aPrincipal, pc1) ) {
            try{
               if (CModelUtil.getCompositionModel(request,aCompositionID).getRoot() == null){
                  hasPermission = false;
               }
            }
            catch ( ModelException me ) {
               hasPermission = false;
               ErrorUtil.doException (logger, method, "ModelException", me);
            }
         }
      }
      else if(action != null && action.equals("setSkin")){
         pc1 = npf.getModifyNodePermissions(aCompositionID); 
         pc2 = npf.getCreateImplicitlyDerivedNodePermissions( aCompositionID); 
         // Same rule as editLayout: modify permission, or derived permission plus an existing root
         // in the composition model.
         hasPermission = checkPermission (ac, aPrincipal, pc1) 
                        ||checkPermission (ac, aPrincipal, pc2);
         if ( hasPermission && !checkPermission (ac, aPrincipal, pc1) ) {
            try{
               if (CModelUtil.getCompositionModel(request,aCompositionID).getRoot() == null)
                  hasPermission = false;
            }
            catch ( ModelException me ) 
            {
               hasPermission = false;
               ErrorUtil.doException (logger, method, "ModelException", me);
            }
         }
      }
      else if (action != null && action.equals("switch_layout"))
      {
         // Switching the layout uses no access-control query; it is allowed exactly when the
         // composition has no locked container.
         hasPermission = !CModelUtil.hasLockedContainer ( request, aCompositionID );
      }
      else if (action != null && action.equals("modifyAttribute"))
      {
         pc1 = npf.getModifyAttributesPermissions(aCompositionID);
         hasPermission = checkPermission (ac, aPrincipal, pc1);
      }
      if ( hasPermission )
         ErrorUtil.doText ( logger, method, "APCL:: user has permission to do action:"+ action +" for page:" +
                                             aCompositionID.toString() );
      return hasPermission;
   }
    
   
   /**
    * Shared helper: a null permission collection denies without calling access control, and an
    * AuthorizationDataException is logged and also denies.
    */
   public static boolean checkPermission (AccessControl ac, ACPrincipal aPrincipal, 
                                                              PermissionCollection pc){
      String method = "checkPermission";
      
      boolean hasPermission = false;
      try 
      {
         if (pc != null)
            hasPermission = ac.hasPermission ( aPrincipal, pc );
      } 
      catch (AuthorizationDataException ade) 
      {
          ErrorUtil.doException ( logger, method, "APCL::hasPermission authorizationDataException", ade);
      }        
      return hasPermission;
   }
    
   
   public static boolean isPrivateResource (PortletRequest request, ObjectID aPageId)
   {
      boolean rc = false;
      // call QueryProtectResource command
      try 
      {
            // The command is given the page and the request user before execute; isPrivate is read
            // only after it has run.
            QueryProtectedResourceCommand queryCommand = new QueryProtectedResourceCommand();
            queryCommand.setResource(aPageId); 
            queryCommand.setUser( CModelUtil.getUser( request ) );
            queryCommand.execute(); 
   
            rc = queryCommand.isPrivate();
      } 
      catch (CommandException ce)
      {
         // On CommandException the page counts as not private, so the setLock check then falls
         // through to the access-control query.
         ErrorUtil.doException ( logger, "isPrivateResource", "CommandException", ce );
      }
      return rc;
   }
   
   /**
    * Used by the logger initialiser above; a missing class is rethrown as NoClassDefFoundError
    * carrying the original message.
    */
   static Class loadClass(String className)
   {
      try
      {
          return Class.forName(className);
      }
      catch (ClassNotFoundException e)
      {
          throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
