package com.ibm.etools.portaledit.internal.model.base.provider;

import com.ibm.etools.portaledit.internal.model.base.util.BaseAdapterFactory;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.edit.provider.ChangeNotifier;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IChangeNotifier;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/** 
 * This is the factory that is used to provide the interfaces needed to support Viewers.
 */
public class BaseItemProviderAdapterFactory extends BaseAdapterFactory implements ComposeableAdapterFactory, IChangeNotifier
{
   /**
    * While this is null, getRootAdapterFactory returns this factory and notifications stay local.
    */
   protected ComposedAdapterFactory parentAdapterFactory;
   /**
    * Holds the listeners that fireNotifyChanged reaches directly.
    */
   protected IChangeNotifier changeNotifier = new ChangeNotifier();
   /**
    * These are the types answered here. adapt returns null for any other type the superclass does
    * not accept, and for a Class the adapter does not implement.
    */
   protected Collection supportedTypes = new ArrayList();

   /**
    * This constructs an instance.
    */
   public BaseItemProviderAdapterFactory()
   {
      supportedTypes.add(IStructuredItemContentProvider.class);
      supportedTypes.add(ITreeItemContentProvider.class);
      supportedTypes.add(IItemPropertySource.class);
      supportedTypes.add(IEditingDomainItemProvider.class);
      supportedTypes.add(IItemLabelProvider.class);
   }

   /**
    * Each item provider is created on first request and then shared by every object of its type.
    */
   protected DescriptionItemProvider descriptionItemProvider;

   /**
    * This creates an adapter for a {@link com.ibm.etools.portaledit.internal.model.base.Description}.
    */
   public Adapter createDescriptionAdapter() { if (descriptionItemProvider == null) { descriptionItemProvider = new DescriptionItemProvider(this); } return descriptionItemProvider; }

   protected NlsRefItemProvider nlsRefItemProvider;

   /**
    * This creates an adapter for a {@link com.ibm.etools.portaledit.internal.model.base.NlsRef}.
    */
   public Adapter createNlsRefAdapter() { if (nlsRefItemProvider == null) { nlsRefItemProvider = new NlsRefItemProvider(this); } return nlsRefItemProvider; }

   protected NlsStringItemProvider nlsStringItemProvider;

   /**
    * This creates an adapter for a {@link com.ibm.etools.portaledit.internal.model.base.NlsString}.
    */
   public Adapter createNlsStringAdapter() { if (nlsStringItemProvider == null) { nlsStringItemProvider = new NlsStringItemProvider(this); } return nlsStringItemProvider; }

   protected ParameterItemProvider parameterItemProvider;

   /**
    * This creates an adapter for a {@link com.ibm.etools.portaledit.internal.model.base.Parameter}.
    */
   public Adapter createParameterAdapter() { if (parameterItemProvider == null) { parameterItemProvider = new ParameterItemProvider(this); } return parameterItemProvider; }

   protected TitleItemProvider titleItemProvider;

   /**
    * This creates an adapter for a {@link com.ibm.etools.portaledit.internal.model.base.Title}.
    */
   public Adapter createTitleAdapter() { if (titleItemProvider == null) { titleItemProvider = new TitleItemProvider(this); } return titleItemProvider; }

   /**
    * This returns the root adapter factory that contains this factory.
    */
   public ComposeableAdapterFactory getRootAdapterFactory() { return parentAdapterFactory == null ? this : parentAdapterFactory.getRootAdapterFactory(); }

   /**
    * This sets the composed adapter factory that contains this factory.
    */
   public void setParentAdapterFactory(ComposedAdapterFactory parentAdapterFactory) { this.parentAdapterFactory = parentAdapterFactory; }

   /**
    * This returns whether this factory is applicable for the type of the object.
    */
   public boolean isFactoryForType(Object object) { return supportedTypes.contains(object) || super.isFactoryForType(object); }

   /**
    * This implementation substitutes the factory itself as the key for the adapter.
    */
   public Adapter adapt(Notifier notifier, Object type) { return super.adapt(notifier, this); }

   /**
    * This returns the adapter for the type, or null if the adapter is not an instance of a requested class.
    */
   public Object adapt(Object object, Object type) { if (isFactoryForType(type)) { Object adapter = super.adapt(object, type); return type instanceof Class && !((Class)type).isInstance(adapter) ? null : adapter; } else { return null; } }

   public void addListener(INotifyChangedListener notifyChangedListener) { changeNotifier.addListener(notifyChangedListener); }

   public void removeListener(INotifyChangedListener notifyChangedListener) { changeNotifier.removeListener(notifyChangedListener); }

   /**
    * Local listeners are notified first, then the parent composed factory, so listeners on the
    * root also see the change.
    */
   public void fireNotifyChanged(Notification notification) { changeNotifier.fireNotifyChanged(notification); if (parentAdapterFactory != null) { parentAdapterFactory.fireNotifyChanged(notification); } }

}
