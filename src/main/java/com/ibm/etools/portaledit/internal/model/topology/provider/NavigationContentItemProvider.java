package com.ibm.etools.portaledit.internal.model.topology.provider;

import com.ibm.etools.portaledit.internal.model.topology.NavigationContent;
import com.ibm.etools.portaledit.internal.model.topology.TopologyPackage;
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
 * This is the item provider adapter for a
 * {@link com.ibm.etools.portaledit.internal.model.topology.NavigationContent}
 * object. <!-- begin-user-doc --> <!-- end-user-doc -->
 *
 */
public class NavigationContentItemProvider extends ItemProviderAdapter
		implements IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public NavigationContentItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public List getPropertyDescriptors(Object object) {
		// The descriptors are built once and cached, and the call order below sets their order in
		// the property sheet.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addApplicationElementRefPropertyDescriptor(object);
			addUniqueNamePropertyDescriptor(object);
			addWindowRefPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Application Element Ref feature.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addApplicationElementRefPropertyDescriptor(Object object) {
		// The adapter factory must be a ComposeableAdapterFactory or this cast fails. The two keys
		// are substituted into the generic description pattern, and the trailing true makes the
		// property settable.
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(),
				getString("_UI_NavigationContent_applicationElementRef_feature"),
				getString("_UI_PropertyDescriptor_description",
						"_UI_NavigationContent_applicationElementRef_feature",
						"_UI_NavigationContent_type"), TopologyPackage.eINSTANCE
						.getNavigationContent_ApplicationElementRef(), true,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Unique Name feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addUniqueNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(),
				getString("_UI_NavigationContent_uniqueName_feature"),
				getString("_UI_PropertyDescriptor_description",
						"_UI_NavigationContent_uniqueName_feature",
						"_UI_NavigationContent_type"), TopologyPackage.eINSTANCE
						.getNavigationContent_UniqueName(), true,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Window Ref feature. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void addWindowRefPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(new ItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory)
						.getRootAdapterFactory(),
				getString("_UI_NavigationContent_windowRef_feature"),
				getString("_UI_PropertyDescriptor_description",
						"_UI_NavigationContent_windowRef_feature",
						"_UI_NavigationContent_type"), TopologyPackage.eINSTANCE
						.getNavigationContent_WindowRef(), true,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This returns the NavigationContent icon image. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	public Object getImage(Object object) {
		return getResourceLocator()
				.getImage("cview16/NavigationContent");
	}

	/**
	 * This returns the label text for the adapted class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public String getText(Object object) {
		// The object must be a NavigationContent. A null or empty unique name yields the type
		// label alone. A name of "home" yields the type label, a space, then "home".
		String label = ((NavigationContent) object).getUniqueName();
		return label == null || label.length() == 0 ? getString("_UI_NavigationContent_type")
				: getString("_UI_NavigationContent_type") + " " + label;
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to
	 * update any cached children and by creating a viewer notification, which
	 * it passes to {@link #fireNotifyChanged}. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// For feature IDs 0 to 2, viewers get a label update only, with no content refresh,
		// because the label text depends on the unique name.
		switch (notification.getFeatureID(NavigationContent.class)) {
		case 0:
		case 1:
		case 2:
			fireNotifyChanged(new ViewerNotification(notification,
					notification.getNotifier(), false, true));
			// Returning here keeps the superclass from firing a second notification for the same
			// change.
			return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds to the collection of
	 * {@link org.eclipse.emf.edit.command.CommandParameter}s describing all of
	 * the children that can be created under this object. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors,
			Object object) {
		// Nothing is added here, so no child creation is offered beyond what the superclass
		// contributes.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public ResourceLocator getResourceLocator() {
		return ModelResourceLocator.INSTANCE;
	}

}
