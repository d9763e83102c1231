package com.ibm.etools.portaledit.internal.editmodel;

import com.ibm.etools.j2ee.workbench.J2EEEditModel;
import com.ibm.etools.portaledit.internal.model.ModelInit;
import com.ibm.etools.portaledit.internal.model.topology.DocumentRoot;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.wtp.emf.workbench.EMFWorkbenchContext;
import com.ibm.wtp.emf.workbench.WorkbenchResourceHelper;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * The edit model for the Portal topology.
 */
public class PortalEditModel extends J2EEEditModel implements PortalEditModelConstants
{
   /**
    * Constructs a new edit model.
    * @param id the unique ID of this <code>EditModel</code>.
    * @param context — the project context for this <code>EditModel</code>
    * @param readOnly if <code>true</code>, then the XMI resources are created in read-only mode, otherwise create them in read-write mode.
    */
   public PortalEditModel(String id, EMFWorkbenchContext context, boolean readOnly)
   {
      super(id, context, readOnly);
   }
   
   /**
    * Constructs a new edit model.
    * @param id the unique ID of this <code>EditModel</code>.
    * @param context — the project context for this <code>EditModel</code>
    * @param readOnly if <code>true</code>, then the XMI resources are created in read-only mode, otherwise create them in read-write mode.
    * @param knownAsReadOnly if <code>true</code>, only load the XMI resources that are marked as readable.
    */
   public PortalEditModel(String id, EMFWorkbenchContext context, boolean readOnly, boolean knownAsReadOnly)
   {
      super(id, context, readOnly, knownAsReadOnly);
   }
   
   /**
    * Returns the portal topology.
    * @return the portal topology
    */
   public IbmPortalTopology getIbmPortalTopology()
   {
      IbmPortalTopology portal = null;
      
      Resource xmiResource = getPortalXmiResource();
      // An absent or empty resource yields null rather than reaching getRoot.
      if ((xmiResource != null) && (xmiResource.getContents().size() > 0))
      {
         EObject root = getRoot(xmiResource);
         // A root of any other type also yields null.
         if (root instanceof DocumentRoot)
            portal = ((DocumentRoot) root).getIbmPortalTopology();   
      }
      return portal;
   }

   /**
    * Returns the ibm-portal-topology.xml resource
    * @return the ibm-portal-topology.xml resource
    */
   public Resource getPortalXmiResource()
   {
      // ModelInit.init() is called on every access, before the resource is looked up.
      ModelInit.init();
      return getResource(IBM_PORTAL_TOPOLOGY_URI_OBJ);
   }

   /**
    * Returns the resource for the URI, creating and registering it in the resource set if it is not loaded yet.
    */
   public Resource getResource(URI uri)
   {
      Resource res = getAndLoadLocalResource(uri);
      // A new resource is created in this model's resource set only when no local one is found.
      if (res == null)
      {
         ResourceSet rs = getResourceSet();
         res = rs.createResource(uri);
         if (res != null)
         {
            EList resources = rs.getResources();
            // The check keeps the resource listed once, even if createResource has already added
            // it to the set.
            if (!resources.contains(res))
               resources.add(res);
            WorkbenchResourceHelper.getOrCreateResource(uri, getResourceSet());
         }
      }

      // Both found and newly created resources go through processResource.
      if (res != null)
         processResource(res);

      return res;
   }

   /**
    * Creates the command stack for the Portal topology.
    */
   protected BasicCommandStack createCommandStack()
   {
      // Every command run through this model's stack first passes the edit check in
      // PortalEditCommandStack.
      return new PortalEditCommandStack(this);
   }
}
