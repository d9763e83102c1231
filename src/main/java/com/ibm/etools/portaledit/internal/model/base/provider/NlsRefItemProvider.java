package com.ibm.etools.portaledit.internal.model.base.provider;

import com.ibm.etools.portaledit.internal.model.base.BasePackage;
import com.ibm.etools.portaledit.internal.model.base.NlsRef;
import com.ibm.etools.portaledit.internal.utils.ModelResourceLocator;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link com.ibm.etools.portaledit.internal.model.base.NlsRef} object.
 */
public class NlsRefItemProvider 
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
  public NlsRefItemProvider(AdapterFactory adapterFactory)
  {
  	super(adapterFactory);
  }
  
  /**
   * This returns the property descriptors for the adapted class.
   */
  public List getPropertyDescriptors(Object object)
  {
    // Built once and cached. Both the key and the location name are added as settable properties.
    if (itemPropertyDescriptors == null)
    {
      super.getPropertyDescriptors(object);
	    addKeyPropertyDescriptor(object);
	    addLocationNamePropertyDescriptor(object);
	  }
    return itemPropertyDescriptors;
  }

  /**
   * This adds a property descriptor for the Key feature.
   */
  protected void addKeyPropertyDescriptor(Object object)
  {
		// The root factory is passed so that values are adapted through the whole composed
		// factory. The cast fails unless the factory is composeable.
		itemPropertyDescriptors.add
		  (new ItemPropertyDescriptor
		    (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
		     getString("_UI_NlsRef_key_feature"),
		     getString("_UI_PropertyDescriptor_description", "_UI_NlsRef_key_feature", "_UI_NlsRef_type"),
				 BasePackage.eINSTANCE.getNlsRef_Key(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
  }

  /**
   * This adds a property descriptor for the Location Name feature.
   */
  protected void addLocationNamePropertyDescriptor(Object object)
  {
		itemPropertyDescriptors.add
		  (new ItemPropertyDescriptor
		    (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
		     getString("_UI_NlsRef_locationName_feature"),
		     getString("_UI_PropertyDescriptor_description", "_UI_NlsRef_locationName_feature", "_UI_NlsRef_type"),
				 BasePackage.eINSTANCE.getNlsRef_LocationName(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
  }

  /**
   * This returns the NlsRef image.
   */
  public Object getImage(Object object)
  {
    return getResourceLocator().getImage("cview16/NlsRef");
  }

  /**
   * This returns the label text of the object.
   */
  public String getText(Object object)
  {
    String label = ((NlsRef)object).getLocationName();
    // A null or empty location name gives the bare type name; otherwise the result is the type
    // name, a space, then the name.
    return label == null || label.length() == 0 ?
      getString("_UI_NlsRef_type") :
      getString("_UI_NlsRef_type") + " " + label;
  }

  /**
   * This handles notification.
   */
  public void notifyChanged(Notification notification)
  {
    updateChildren(notification);
    switch (notification.getFeatureID(NlsRef.class))
    {
      // For feature IDs 0 and 1 only the label is updated, with no content refresh, since the text
      // shown depends on the location name.
      case 0:
      case 1:
        fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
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
    // Nothing is added beyond the inherited descriptors.
    super.collectNewChildDescriptors(newChildDescriptors, object);
  }
  
  /*
   * (non-Javadoc)
   * @see org.eclipse.emf.edit.provider.ItemProviderAdapter#getResourceLocator()
   */
  public ResourceLocator getResourceLocator()
  {
      return ModelResourceLocator.INSTANCE;
  }
}
