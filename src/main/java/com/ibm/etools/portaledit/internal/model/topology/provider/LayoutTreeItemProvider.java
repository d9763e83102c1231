package com.ibm.etools.portaledit.internal.model.topology.provider;

import com.ibm.etools.portaledit.internal.model.base.BaseFactory;
import com.ibm.etools.portaledit.internal.model.topology.LayoutTree;
import com.ibm.etools.portaledit.internal.model.topology.TopologyFactory;
import com.ibm.etools.portaledit.internal.model.topology.TopologyPackage;
import com.ibm.etools.portaledit.internal.utils.ModelResourceLocator;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a
 * {@link com.ibm.etools.portaledit.internal.model.topology.LayoutTree}
 * object. <!-- begin-user-doc --> <!-- end-user-doc -->
 *
 */
public class LayoutTreeItemProvider extends ItemProviderAdapter implements
		IEditingDomainItemProvider, IStructuredItemContentProvider,
		ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public LayoutTreeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public List getPropertyDescriptors(Object object) {
		// The descriptor list is built once and cached; this type adds no descriptors of its own,
		// so only those from the superclass appear.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to
	 * deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand},
	 * {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in
	 * {@link #createCommand}. <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public Collection getChildrenFeatures(Object object) {
		// The features are built once, and the superclass creates the list. The add order sets the
		// order children are listed, and these are the features AddCommand, RemoveCommand and
		// MoveCommand can resolve.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(TopologyPackage.eINSTANCE
					.getLayoutTree_Title());
			childrenFeatures.add(TopologyPackage.eINSTANCE
					.getLayoutTree_Description());
			// A LayoutTree can contain LayoutTrees, so the displayed tree nests to any depth.
			childrenFeatures.add(TopologyPackage.eINSTANCE
					.getLayoutTree_LayoutTree());
			childrenFeatures.add(TopologyPackage.eINSTANCE
					.getLayoutTree_LayoutElement());
		}
		return childrenFeatures;
	}

	/**
	 * This returns the feature to use for adding the given child. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		// Check the type of the specified child object and return the proper
		// feature to use for
		// adding (see {@link AddCommand}) it as a child.
		//
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns the icon image for the adapted class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public Object getImage(Object object) {
		return getResourceLocator()
				.getImage("cview16/layouttree_obj");
	}

	/**
	 * This returns the label text for the adapted class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public String getText(Object object) {
		// Every LayoutTree gets the same label, with no per-instance text.
		return getString("_UI_LayoutTree_type");
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to
	 * update any cached children and by creating a viewer notification, which
	 * it passes to {@link #fireNotifyChanged}. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	public void notifyChanged(Notification notification) {
		// Cached children are updated before viewers are told, so a refresh sees the current
		// children.
		updateChildren(notification);

		// For feature IDs 0 to 3, viewers get a content refresh with no label update.
		switch (notification.getFeatureID(LayoutTree.class)) {
		case 0:
		case 1:
		case 2:
		case 3:
			fireNotifyChanged(new ViewerNotification(notification,
					notification.getNotifier(), true, false));
			// Returning here keeps the superclass from firing a second notification. Other
			// features fall through to it.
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
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// Each descriptor pairs a containment feature with a newly created instance, and the order
		// matches getChildrenFeatures.
		newChildDescriptors.add(createChildParameter(TopologyPackage.eINSTANCE
				.getLayoutTree_Title(), BaseFactory.eINSTANCE.createTitle()));

		newChildDescriptors
				.add(createChildParameter(TopologyPackage.eINSTANCE
						.getLayoutTree_Description(), BaseFactory.eINSTANCE
						.createDescription()));

		newChildDescriptors.add(createChildParameter(TopologyPackage.eINSTANCE
				.getLayoutTree_LayoutTree(), TopologyFactory.eINSTANCE
				.createLayoutTree()));

		newChildDescriptors
				.add(createChildParameter(TopologyPackage.eINSTANCE
						.getLayoutTree_LayoutElement(), TopologyFactory.eINSTANCE
						.createLayoutElement()));
	}

	/**
	 * Return the resource locator for this item provider's resources. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public ResourceLocator getResourceLocator() {
		// One shared locator serves both strings and images.
		return ModelResourceLocator.INSTANCE;
	}

}
