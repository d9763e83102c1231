package com.ibm.etools.portaledit.internal.model.topology.provider;

import com.ibm.etools.portaledit.internal.model.topology.util.TopologyAdapterFactory;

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
 * This is the factory that is used to provide the interfaces needed to support Viewers. <!--
 * begin-user-doc --> <!-- end-user-doc -->
 * 
 * @generated
 */
public class TopologyItemProviderAdapterFactory extends TopologyAdapterFactory implements
        ComposeableAdapterFactory, IChangeNotifier {
    /**
     * This keeps track of the root adapter factory that delegates to this adapter factory. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected ComposedAdapterFactory parentAdapterFactory;

    /**
     * This is used to implement {@link org.eclipse.emf.edit.provider.IChangeNotifier}. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected IChangeNotifier changeNotifier = new ChangeNotifier();

    /**
     * This keeps track of all the supported types checked by {@link #isFactoryForType isFactoryForType}.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected Collection supportedTypes = new ArrayList();

    /**
     * This keeps track of the one adapter used for all
     * {@link com.ibm.etools.portaledit.internal.model.topology.ApplicationElement} instances. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    protected ApplicationElementItemProvider applicationElementItemProvider;

    /**
     * This keeps track of the one adapter used for all
     * {@link com.ibm.etools.portaledit.internal.model.topology.ApplicationTree} instances. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    protected ApplicationTreeItemProvider applicationTreeItemProvider;

    /**
     * This keeps track of the one adapter used for all
     * {@link com.ibm.etools.portaledit.internal.model.topology.Container} instances. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    protected ContainerItemProvider containerItemProvider;

    /**
     * This keeps track of the one adapter used for all
     * {@link com.ibm.etools.portaledit.internal.model.topology.DocumentRoot} instances. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    protected DocumentRootItemProvider documentRootItemProvider;

    /**
     * This keeps track of the one adapter used for all
     * {@link com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology} instances. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    protected IbmPortalTopologyItemProvider ibmPortalTopologyItemProvider;

    /**
     * This keeps track of the one adapter used for all
     * {@link com.ibm.etools.portaledit.internal.model.topology.LayoutElement} instances. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    protected LayoutElementItemProvider layoutElementItemProvider;

    /**
     * This keeps track of the one adapter used for all
     * {@link com.ibm.etools.portaledit.internal.model.topology.LayoutTree} instances. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    protected LayoutTreeItemProvider layoutTreeItemProvider;

    /**
     * This keeps track of the one adapter used for all
     * {@link com.ibm.etools.portaledit.internal.model.topology.NavigationContent} instances. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    protected NavigationContentItemProvider navigationContentItemProvider;

    /**
     * This keeps track of the one adapter used for all
     * {@link com.ibm.etools.portaledit.internal.model.topology.NavigationElement} instances. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    protected NavigationElementItemProvider navigationElementItemProvider;

    /**
     * This keeps track of the one adapter used for all
     * {@link com.ibm.etools.portaledit.internal.model.topology.Requires} instances. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    protected RequiresItemProvider requiresItemProvider;

    /**
     * This keeps track of the one adapter used for all
     * {@link com.ibm.etools.portaledit.internal.model.topology.ResourceLink} instances. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    protected ResourceLinkItemProvider resourceLinkItemProvider;

    /**
     * This keeps track of the one adapter used for all
     * {@link com.ibm.etools.portaledit.internal.model.topology.Window} instances. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    protected WindowItemProvider windowItemProvider;

    /**
     * This constructs an instance. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public TopologyItemProviderAdapterFactory() {
        supportedTypes.add(IStructuredItemContentProvider.class);
        supportedTypes.add(ITreeItemContentProvider.class);
        supportedTypes.add(IItemPropertySource.class);
        supportedTypes.add(IEditingDomainItemProvider.class);
        supportedTypes.add(IItemLabelProvider.class);
    }

    /**
     * This returns the adapter used to provide the item providers. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     */
    public Adapter createApplicationElementAdapter() {
        if (applicationElementItemProvider == null) {
            applicationElementItemProvider = new ApplicationElementItemProvider(this);
        }
        return applicationElementItemProvider;
    }

    /**
     * This returns the adapter used to provide the item providers. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     */
    public Adapter createApplicationTreeAdapter() {
        if (applicationTreeItemProvider == null) {
            applicationTreeItemProvider = new ApplicationTreeItemProvider(this);
        }
        return applicationTreeItemProvider;
    }

    /**
     * This returns the adapter used to provide the item providers. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     */
    public Adapter createContainerAdapter() {
        if (containerItemProvider == null) {
            containerItemProvider = new ContainerItemProvider(this);
        }
        return containerItemProvider;
    }

    /**
     * This returns the adapter used to provide the item providers. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     */
    public Adapter createDocumentRootAdapter() {
        if (documentRootItemProvider == null) {
            documentRootItemProvider = new DocumentRootItemProvider(this);
        }
        return documentRootItemProvider;
    }

    /**
     * This returns the adapter used to provide the item providers. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     */
    public Adapter createIbmPortalTopologyAdapter() {
        if (ibmPortalTopologyItemProvider == null) {
            ibmPortalTopologyItemProvider = new IbmPortalTopologyItemProvider(this);
        }
        return ibmPortalTopologyItemProvider;
    }

    /**
     * This returns the adapter used to provide the item providers. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     */
    public Adapter createLayoutElementAdapter() {
        if (layoutElementItemProvider == null) {
            layoutElementItemProvider = new LayoutElementItemProvider(this);
        }
        return layoutElementItemProvider;
    }

    /**
     * This returns the adapter used to provide the item providers. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     */
    public Adapter createLayoutTreeAdapter() {
        if (layoutTreeItemProvider == null) {
            layoutTreeItemProvider = new LayoutTreeItemProvider(this);
        }
        return layoutTreeItemProvider;
    }

    /**
     * This returns the adapter used to provide the item providers. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     */
    public Adapter createNavigationContentAdapter() {
        if (navigationContentItemProvider == null) {
            navigationContentItemProvider = new NavigationContentItemProvider(this);
        }
        return navigationContentItemProvider;
    }

    /**
     * This returns the adapter used to provide the item providers. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     */
    public Adapter createNavigationElementAdapter() {
        if (navigationElementItemProvider == null) {
            navigationElementItemProvider = new NavigationElementItemProvider(this);
        }
        return navigationElementItemProvider;
    }

    /**
     * This returns the adapter used to provide the item providers. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     */
    public Adapter createRequiresAdapter() {
        if (requiresItemProvider == null) {
            requiresItemProvider = new RequiresItemProvider(this);
        }
        return requiresItemProvider;
    }

    /**
     * This returns the adapter used to provide the item providers. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     */
    public Adapter createResourceLinkAdapter() {
        if (resourceLinkItemProvider == null) {
            resourceLinkItemProvider = new ResourceLinkItemProvider(this);
        }
        return resourceLinkItemProvider;
    }

    /**
     * This returns the adapter used to provide the item providers. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     */
    public Adapter createWindowAdapter() {
        if (windowItemProvider == null) {
            windowItemProvider = new WindowItemProvider(this);
        }
        return windowItemProvider;
    }

    /**
     * This returns the root adapter factory that contains this factory. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    public ComposeableAdapterFactory getRootAdapterFactory() {
        return parentAdapterFactory == null ? this : parentAdapterFactory.getRootAdapterFactory();
    }

    /**
     * This sets the composed adapter factory that contains this factory. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    public void setParentAdapterFactory(ComposedAdapterFactory parentAdapterFactory) {
        this.parentAdapterFactory = parentAdapterFactory;
    }

    /**
     * This returns whether this factory is applicable for the type of the object. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public boolean isFactoryForType(Object type) {
        return supportedTypes.contains(type) || super.isFactoryForType(type);
    }

    /**
     * This implementation substitutes the factory itself as the key for the adapter. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public Adapter adapt(Notifier notifier, Object type) {
        return super.adapt(notifier, this);
    }

    /**
     * This implementation verifies that the adapted type matches the supported type before
     * delegating to the superclass to perform the actual adapt. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public Object adapt(Object object, Object type) {
        if (isFactoryForType(type)) {
            Object adapter = super.adapt(object, type);
            if (!(type instanceof Class) || (((Class)type).isInstance(adapter))) {
                return adapter;
            }
        }

        return null;
    }

    /**
     * This adds a listener. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void addListener(INotifyChangedListener notifyChangedListener) {
        changeNotifier.addListener(notifyChangedListener);
    }

    /**
     * This removes a listener. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void removeListener(INotifyChangedListener notifyChangedListener) {
        changeNotifier.removeListener(notifyChangedListener);
    }

    /**
     * This delegates to a method on the {@link org.eclipse.emf.edit.provider.ChangeNotifier},
     * claiming to be the {@link org.eclipse.emf.edit.provider.IChangeNotifier}, to notify any
     * listeners of a change. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void fireNotifyChanged(Notification notification) {
        changeNotifier.fireNotifyChanged(notification);

        if (parentAdapterFactory != null) {
            parentAdapterFactory.fireNotifyChanged(notification);
        }
    }

}
