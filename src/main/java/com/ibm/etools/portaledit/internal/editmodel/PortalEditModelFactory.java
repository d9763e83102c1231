package com.ibm.etools.portaledit.internal.editmodel;

import com.ibm.wtp.emf.workbench.EMFWorkbenchContext;
import com.ibm.wtp.emf.workbench.edit.EditModel;
import com.ibm.wtp.emf.workbench.edit.EditModelFactory;

import java.util.Map;

/**
 * The factory for creating edit model instances for a Portal project.
 */
public class PortalEditModelFactory extends EditModelFactory
{
   /**
    * Constructs a new factory.
    */
   public PortalEditModelFactory()
   {
      super();
   }

   /*
    * (non-Javadoc)
    * @see com.ibm.wtp.emf.workbench.edit.EditModelFactory#createEditModelForRead(java.lang.String, com.ibm.wtp.emf.workbench.EMFWorkbenchContext, java.util.Map)
    */
   public EditModel createEditModelForRead(String editModelID, EMFWorkbenchContext projectContext, Map properties)
   {
      // Read models pass readOnly true, and the known-resources flag comes from this factory's own
      // setting.
      return new PortalEditModel(editModelID, projectContext, true, isLoadKnownResourcesAsReadOnly());
   }

   /*
    * (non-Javadoc)
    * @see com.ibm.wtp.emf.workbench.edit.EditModelFactory#createEditModelForWrite(java.lang.String, com.ibm.wtp.emf.workbench.EMFWorkbenchContext, java.util.Map)
    */
   public EditModel createEditModelForWrite(String editModelID, EMFWorkbenchContext projectContext, Map properties)
   {
      // Write models differ from read models only in passing readOnly false.
      return new PortalEditModel(editModelID, projectContext, false, isLoadKnownResourcesAsReadOnly());
   }
}
