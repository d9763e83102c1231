/*
 * Adapts a topology Window model object for EMF editors: it supplies its property sheet entries,
 * tree label and icon, new-child choices and editing commands. Property descriptors and children
 * features are built lazily on first request and cached in superclass fields. The label is taken
 * from the title of the application element that the window references, with a fallback built from
 * the window type label and unique name. Model notifications are turned into viewer refreshes or
 * label updates, and the parameter and skin command classes are built here while every other
 * command class is left to the superclass.
 */
package com.ibm.etools.portaledit.internal.model.topology.provider;

import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.base.BaseFactory;
import com.ibm.etools.portaledit.internal.model.commands.AddParameterCommand;
import com.ibm.etools.portaledit.internal.model.commands.RemoveParameterCommand;
import com.ibm.etools.portaledit.internal.model.commands.SetParameterCommand;
import com.ibm.etools.portaledit.internal.model.commands.SetSkinCommand;
import com.ibm.etools.portaledit.internal.model.commands.UnsetSkinCommand;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.TopologyPackage;
import com.ibm.etools.portaledit.internal.model.topology.Window;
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
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

public class WindowItemProvider
	extends ItemProviderAdapter
	implements	
		IEditingDomainItemProvider, 
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public WindowItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// The list is built only once per provider, and the superclass call is what creates it
		// before the four adds below; their order is the order the entries appear in.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addLayoutElementRefPropertyDescriptor(object);
			addApplicationElementRefPropertyDescriptor(object);
			addIsSpotPropertyDescriptor(object);
			addUniqueNamePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Layout Element Ref feature.
	 */
	protected void addLayoutElementRefPropertyDescriptor(Object object) {
		// Each descriptor uses the root adapter factory so referenced objects are labelled by
		// their own providers; the true argument makes the property settable.
		itemPropertyDescriptors
			.add
				(new ItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					 getString("_UI_Window_layoutElementRef_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_Window_layoutElementRef_feature", "_UI_Window_type"),
					 TopologyPackage.eINSTANCE.getWindow_LayoutElementRef(),
					 true,
					 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Application Element Ref feature.
	 */
	protected void addApplicationElementRefPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
				(new ItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					 getString("_UI_Window_applicationElementRef_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_Window_applicationElementRef_feature", "_UI_Window_type"),
					 TopologyPackage.eINSTANCE.getWindow_ApplicationElementRef(),
					 true,
					 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Is Spot feature.
	 */
	protected void addIsSpotPropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
				(new ItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					 getString("_UI_Window_isSpot_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_Window_isSpot_feature", "_UI_Window_type"),
					 TopologyPackage.eINSTANCE.getWindow_IsSpot(),
					 true,
					 ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Unique Name feature.
	 */
	protected void addUniqueNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors
			.add
				(new ItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
					 getString("_UI_Window_uniqueName_feature"),
					 getString("_UI_PropertyDescriptor_description", "_UI_Window_uniqueName_feature", "_UI_Window_type"),
					 TopologyPackage.eINSTANCE.getWindow_UniqueName(),
					 true,
					 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This specifies how to implement {@link #getChildren}
	 * and is used to deduce an appropriate feature for an {@link org.eclipse.emf.edit.command.AddCommand},
	 * {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in
	 * {@link #createCommand}.
	 */
	public Collection getChildrenFeatures(Object object) {
		// No features are added here, so children, and the feature inferred for add, remove and
		// move commands, are only what the superclass supplies.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
		}
		return childrenFeatures;
	}

	/**
	 * This returns the feature that holds the given child.
	 */  
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns the window icon.
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("cview16/window_obj");
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// Stays empty when the application element reference cannot be resolved, so an unresolved
		// window shows a blank label.
		String label = "";
		String applicationElementRefId = ((Window)object).getApplicationElementRef();
		ApplicationElement applicationElement = ModelUtil.getApplicationElement((EObject)object, applicationElementRefId);
		if (applicationElement != null) {
			// The title is chosen for the plug-in's UI locale; getTitleString may return null,
			// which the check below treats like an empty string.
			label = ModelUtil.getTitleString(applicationElement.getTitle(), PortalEditPlugin.getDefault().getUILocale());
			
			// if no title, use the window type label followed by the unique name
			String uniqueName = ((Window)object).getUniqueName();
			// For example, an empty title with unique name w1 gives the type label, a space and
			// w1; an empty or null unique name gives the type label alone.
			if(label == null || label.length() == 0) {	
				if (uniqueName != null && uniqueName.length() != 0)
					label = getString("_UI_Window_type")+" "+ uniqueName;
				else
					label = getString("_UI_Window_type");
			}		
		}
		return label;
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	public void notifyChanged(Notification notification) {
		// Runs first so any cached children match the model before viewers are told to refresh.
		updateChildren(notification);

		switch (notification.getFeatureID(Window.class)) {
			// Feature IDs 0 to 2 are reported as a content refresh of the notifier without a label
			// update.
			case 0:
			case 1:
			case 2:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				// Returning here keeps the superclass from handling the same notification again.
				return;
			// Feature IDs 3 to 6 are reported as a label update without a content refresh.
			case 3:
			case 4:
			case 5:
			case 6:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		// Any other feature ID is handled by the superclass.
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		// The superclass entries come first, then one new Title, Description and Parameter child
		// offered under their respective Window features.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(TopologyPackage.eINSTANCE.getWindow_Title(),
				 BaseFactory.eINSTANCE.createTitle()));

		newChildDescriptors.add
			(createChildParameter
				(TopologyPackage.eINSTANCE.getWindow_Description(),
				 BaseFactory.eINSTANCE.createDescription()));

		newChildDescriptors.add
			(createChildParameter
				(TopologyPackage.eINSTANCE.getWindow_Parameter(),
				 BaseFactory.eINSTANCE.createParameter()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		// getString and getImage in this class resolve their keys and images through this locator.
		return ModelResourceLocator.INSTANCE;
	}
	
	/**
	 * This creates the parameter and skin commands; other command classes are left to the superclass.
	 */
	public Command createCommand(Object owner, EditingDomain domain, Class commandClass, CommandParameter commandParameter) {
		// Dispatch is by class identity, so a subclass of one of these command classes falls
		// through to the superclass. The value must be a String here, otherwise the cast throws
		// ClassCastException.
		if (commandClass == AddParameterCommand.class) {
			return createAddParameterCommand( domain, commandParameter.getEOwner(), (String)commandParameter.getValue(), commandParameter.getCollection());
		}
		else if (commandClass == SetParameterCommand.class) {
			return createSetParameterCommand( domain, commandParameter.getEOwner(), (String)commandParameter.getValue(), commandParameter.getCollection());
		}
		else if (commandClass == RemoveParameterCommand.class) {
			return createRemoveParameterCommand( domain, commandParameter.getEOwner(), (String)commandParameter.getValue(), commandParameter.getCollection());
		}
		else if (commandClass == SetSkinCommand.class) {
			// The value must be an ApplicationElement, which is passed on as the skin.
			return createSetSkinCommand( domain, commandParameter.getEOwner(), (ApplicationElement)commandParameter.getValue());
		}
		else if (commandClass == UnsetSkinCommand.class) {
			return createUnsetSkinCommand( domain, commandParameter.getEOwner());
		}

		// Any command class not listed above, such as the standard add, remove or set commands, is
		// built by the superclass.
		return super.createCommand(owner, domain, commandClass, commandParameter);
	}

	/**
	 * This and the factory methods below are protected so that a subclass can substitute its own
	 * command objects without changing the dispatch in createCommand.
	 */
	protected Command createAddParameterCommand(EditingDomain domain, EObject owner, String parameterName, Collection values) {
		return new AddParameterCommand(domain, owner, parameterName, values);
	}

	protected Command createSetParameterCommand(EditingDomain domain, EObject owner, String parameterName, Collection values) {
		return new SetParameterCommand(domain, owner, parameterName, values);
	}

	protected Command createRemoveParameterCommand(EditingDomain domain, EObject owner, String parameterName, Collection values) {
		return new RemoveParameterCommand(domain, owner, parameterName, values);
	}

	protected Command createSetSkinCommand(EditingDomain domain, EObject owner, ApplicationElement skin) {
		return new SetSkinCommand(domain, owner, skin);
	}

	protected Command createUnsetSkinCommand(EditingDomain domain, EObject owner) {
		return new UnsetSkinCommand(domain, owner);
	}	
}
