/*
 * Client-side runtime tree that holds only a model id and a root object id and resolves nodes
 * through ModelFactory on demand. Navigation is delegated to the nodes themselves. They must
 * implement ClientTreeNode and receive the tree's model id, so they can look up their parents and
 * children in the same model. The RuntimeContext argument is not used by any navigation method.
 * Locator, layout and rendering calls are refused with exceptions.
 */
package com.ibm.wps.scripting.model;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.runtime.RuntimeLayoutModel;
import com.ibm.portal.runtime.InvalidatableRuntimeTreeModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.portal.runtime.RuntimeTreeModel;
import com.ibm.portal.runtime.SearchableRuntimeTreeModel;
import com.ibm.wps.scripting.shell.TraceHelper;
import com.ibm.wps.scripting.wire.ModelIDWrapper;
import com.ibm.wps.scripting.wire.ObjectIDWrapper;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.Iterator;
import java.util.NoSuchElementException;

 class ClientTree
              implements RuntimeTreeModel,
			                    InvalidatableRuntimeTreeModel,
			                    SearchableRuntimeTreeModel
{
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " +
								"(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. " +
								"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
								"Contract with IBM Corp.";
	
	private final ModelIDWrapper model_id;
	/**
	 * May be null, in which case getRoot reports no root by returning null.
	 */
	private ObjectIDWrapper root_id;
   
	ClientTree( ModelIDWrapper miw, ObjectIDWrapper root)
	{
		model_id = miw;
		root_id = root;
	}

   public final Object getRoot( RuntimeContext ctx)
		      throws NoSuchElementException, UndeclaredThrowableException
   {
      if( root_id == null)
      {
         return null;
      }
      // Requests the root as required through getSilently, so a lookup failure is logged and
      // surfaces unchecked: runtime exceptions as they are, checked ones as
      // UndeclaredThrowableException.
      return ModelFactory.getSilently( model_id, root_id, true);
   }

   public final Object getParent( RuntimeContext ctx, Object node)
   {
      // Any node not implementing ClientTreeNode fails here with ClassCastException, and
      // hasChildren and getChildren cast the same way.
      ClientTreeNode ctn = (ClientTreeNode)node;
      return ctn.getParent( model_id);
   }

   public final boolean hasChildren( RuntimeContext ctx, Object node)
   {
      ClientTreeNode ctn = (ClientTreeNode)node;
      return ctn.hasChildren();
   }

   public final Iterator getChildren( RuntimeContext ctx, Object node)
   {
      ClientTreeNode ctn = (ClientTreeNode)node;
      return ctn.getChildren( model_id);
   }


   public RuntimeLocator getRuntimeLocator() {
      // Refused with the same catalog message that the client list classes use for operations they
      // do not serve.
      throw new UnsupportedOperationException(
			   TraceHelper.format( Messages.MSG_ID_NOT_IN_CLIENT, null, Messages.MSG_DF_NOT_IN_CLIENT));
   }

   public void invalidate() {}

   public void invalidate( ObjectID oid, InvalidationType it) {}

   public RuntimeLayoutModel getLayoutModel( RuntimeContext ctx,
                                                    ContentPage aContentPage) {

      throw new UnsupportedOperationException("Method not supported yet.");

			    }



   public void render( RuntimeContext ctx, Object parent) {
						    throw new RuntimeException("ClientLayoutModel.render: not implemented");
																							 }


}
