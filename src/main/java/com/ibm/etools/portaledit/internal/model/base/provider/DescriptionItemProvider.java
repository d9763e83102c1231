package com.ibm.etools.portaledit.internal.model.base.provider;

import com.ibm.etools.portaledit.internal.model.base.BaseFactory;
import com.ibm.etools.portaledit.internal.model.base.BasePackage;
import com.ibm.etools.portaledit.internal.model.base.Description;
import com.ibm.etools.portaledit.internal.model.commands.SetNlsStringCommand;
import com.ibm.etools.portaledit.internal.utils.ModelResourceLocator;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link com.ibm.etools.portaledit.internal.model.base.Description} object.
 */
public class DescriptionItemProvider 
  extends ItemProviderAdapter
  implements
    IEditingDomainItemProvider,	
    IStructuredItemContentProvider,	
    ITreeItemContentProvider,
    IItemLabelProvider,
    IItemPropertySource
{
  /**
   * This constructs an instance from a factory and a notifier.
   */
  public DescriptionItemProvider(AdapterFactory adapterFactory)
  {
  	super(adapterFactory);
  }
  
  /**
   * This returns the property descriptors for the adapted class.
   */
  public List getPropertyDescriptors(Object object)
  {
    // Descriptors are built once and cached. Description adds none beyond the inherited ones.
    if (itemPropertyDescriptors == null)
    {
      super.getPropertyDescriptors(object);
	  }
    return itemPropertyDescriptors;
  }

  /**
   * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
   * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
   * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
   */
  public Collection getChildrenFeatures(Object object)
  {
    // Built once and cached. These two features supply the tree children and decide the feature
    // used by add, remove and move commands.
    if (childrenFeatures == null)
    {
      super.getChildrenFeatures(object);
      childrenFeatures.add(BasePackage.eINSTANCE.getDescription_NlsRef());
      childrenFeatures.add(BasePackage.eINSTANCE.getDescription_NlsString());
	  }
    return childrenFeatures;
  }

  /**
   * This returns the feature that should be used for the specified {@link org.eclipse.emf.ecore.util.FeatureMap.Entry}.
   */
  protected EStructuralFeature getChildFeature(Object object, Object child)
  {
    return super.getChildFeature(object, child);   
  }

  /**
   * This returns the Description image.
   */
  public Object getImage(Object object)
  {
    // The label and image show the type only; no instance data appears.
    return getResourceLocator().getImage("cview16/Description");
  }

  /**
   * This returns the label text of the object.
   */
  public String getText(Object object)
  {
    return getString("_UI_Description_type");
  }

  /**
   * This handles notification.
   */
  public void notifyChanged(Notification notification)
  {
    // Children are updated before any viewer notification is fired.
    updateChildren(notification);
    // For feature IDs 0 and 1 the viewer refreshes this element's content but not its label. All
    // other features fall through to the superclass.
    switch (notification.getFeatureID(Description.class))
    {
      case 0:
      case 1:
        fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
        return;
    }
    super.notifyChanged(notification);
  }

  /**
   * This adds to the collection of {@link org.eclipse.emf.edit.command.CommandParameter}s
   * describing all of the children (e.g. models and controllers in the ViewerPane)
   * that can be created under this object.
   */
  protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object)
  {
    super.collectNewChildDescriptors(newChildDescriptors, object);
    // Offers one new NlsRef and one new NlsString child. Fresh instances are created on every
    // call.
    newChildDescriptors.add
      (createChildParameter
        (BasePackage.eINSTANCE.getDescription_NlsRef(),
         BaseFactory.eINSTANCE.createNlsRef()));
      newChildDescriptors.add
      (createChildParameter
        (BasePackage.eINSTANCE.getDescription_NlsString(),
         BaseFactory.eINSTANCE.createNlsString()));
    }
    
    /*
     * (non-Javadoc)
     * @see org.eclipse.emf.edit.provider.ItemProviderAdapter#getResourceLocator()
     */
    public ResourceLocator getResourceLocator()
    {
        // Images and strings come from the shared model locator, so keys such as
        // cview16/Description must exist there.
        return ModelResourceLocator.INSTANCE;
    }
    
    /*
     * (non-Javadoc)
     * @see org.eclipse.emf.edit.provider.ItemProviderAdapter#createCommand(java.lang.Object, org.eclipse.emf.edit.domain.EditingDomain, java.lang.Class, org.eclipse.emf.edit.command.CommandParameter)
     */
    public Command createCommand(Object object, EditingDomain domain, Class commandClass, CommandParameter commandParameter)
    {
      // SetNlsStringCommand is handled here. The owner comes from the parameter, not from the
      // object argument, and feature and value are cast to String, so any other type throws
      // ClassCastException.
      if (commandClass == SetNlsStringCommand.class)
      {
        String attrName = (String)commandParameter.getFeature();
        String attrValue = (String) commandParameter.getValue();
        return createNlsStringCommand(commandParameter.getEOwner(), attrName, attrValue);
      }
      return super.createCommand(object, domain, commandClass, commandParameter);
    }
    
    /**
     * Creates the nls string command.
     * @param owner the owner
     * @param attrName the name of the nls-string feature to set
     * @param attrValue the attribute value
     * @return the set nls-string command
     */
    protected Command createNlsStringCommand(EObject owner, String attrName, String attrValue)
    {
        // Subclasses can override this to supply a different command.
        return new SetNlsStringCommand(owner, attrName, attrValue);
    }

}
