/*
 * Adapts topology Container objects to EMF editing views. It supplies a label and icon chosen from
 * the container's type, two editable properties, the child features that form the tree, the
 * new-child choices, and the mapping of model notifications to viewer refreshes. Its main path is
 * createCommand, which picks a factory method by command class and unpacks that command's
 * arguments from the slots of a CommandParameter. Each protected create method can be overridden
 * to substitute another command. The property descriptor list and the children feature list are
 * built on first request and then cached in inherited fields.
 */
package com.ibm.etools.portaledit.internal.model.topology.provider;

import com.ibm.etools.portaledit.internal.model.base.BaseFactory;
import com.ibm.etools.portaledit.internal.model.base.Title;
import com.ibm.etools.portaledit.internal.model.commands.AddColumnCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddParameterCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddPortletCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddPortletEntityAndPortletCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddPortletEntityCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddRowCommand;
import com.ibm.etools.portaledit.internal.model.commands.CopyToClipboardCommand;
import com.ibm.etools.portaledit.internal.model.commands.CutToClipboardCommand;
import com.ibm.etools.portaledit.internal.model.commands.MoveContainerCommand;
import com.ibm.etools.portaledit.internal.model.commands.MovePortletCommand;
import com.ibm.etools.portaledit.internal.model.commands.PasteFromClipboardCommand;
import com.ibm.etools.portaledit.internal.model.commands.RemoveCommand;
import com.ibm.etools.portaledit.internal.model.commands.RemoveParameterCommand;
import com.ibm.etools.portaledit.internal.model.commands.SetParameterCommand;
import com.ibm.etools.portaledit.internal.model.commands.SetSkinCommand;
import com.ibm.etools.portaledit.internal.model.commands.UnsetSkinCommand;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.Container;
import com.ibm.etools.portaledit.internal.model.topology.TopologyFactory;
import com.ibm.etools.portaledit.internal.model.topology.TopologyPackage;
import com.ibm.etools.portaledit.internal.model.topology.Window;
import com.ibm.etools.portaledit.internal.utils.ModelResourceLocator;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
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

/**
 * This is the item provider adapter for a
 * {@link com.ibm.etools.portaledit.internal.model.topology.Container} object.
 */
public class ContainerItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider, IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public ContainerItemProvider(AdapterFactory adapterFactory) {
		// The factory is later cast to ComposeableAdapterFactory when property descriptors are
		// built, so it must implement that interface or getPropertyDescriptors throws
		// ClassCastException.
		super(adapterFactory);
	}
	
	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// The list is built only once: the first call creates it through super and appends two
		// descriptors, and later calls return the cached list unchanged, so a descriptor is never
		// added twice.
		if (itemPropertyDescriptors == null) {
			// The superclass call creates the itemPropertyDescriptors list that the two add
			// methods append to, so it must run before them.
			super.getPropertyDescriptors(object);

			addTypePropertyDescriptor(object);
			addUniqueNamePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}
	
	/**
	 * This adds a property descriptor for the Type feature.
	 */
	protected void addTypePropertyDescriptor(Object object) {
		// The descriptor is bound to the root adapter factory, so nested values are labelled by
		// whichever provider the composed factory chooses for them. The true argument makes the
		// Type value editable.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Container_type_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Container_type_feature", "_UI_Container_type"),
				 TopologyPackage.eINSTANCE.getContainer_Type(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}
	
	/**
	 * This adds a property descriptor for the Unique Name feature.
	 */
	protected void addUniqueNamePropertyDescriptor(Object object) {
		// The Unique Name value is editable. Its description string names the container type as
		// its owner, in the same way as the Type descriptor.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_Container_uniqueName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_Container_uniqueName_feature", "_UI_Container_type"),
				 TopologyPackage.eINSTANCE.getContainer_UniqueName(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}
	
	/**
	 * This specifies how to implement {@link #getChildren} and is used to
	 * deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand},
	 * {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in
	 * {@link #createCommand}.
	 */
	public Collection getChildrenFeatures(Object object) {
		// These two features make nested containers and windows the children shown in tree and
		// list viewers. Title, description and parameter are offered as new children but are not
		// listed here, so they never appear in getChildren.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(TopologyPackage.eINSTANCE.getContainer_Container());
			childrenFeatures.add(TopologyPackage.eINSTANCE.getContainer_Window());
		}
		return childrenFeatures;
	}
	
	/**
	 * Delegates unchanged to the inherited lookup, which resolves the child's feature from the
	 * list built in getChildrenFeatures.
	 */
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}
	
	/**
	 * This returns the row, column or generic container image, depending on the container type.
	 */
	public Object getImage(Object object) {
		// The image is looked up through getResourceLocator, so every icon path here is resolved
		// against ModelResourceLocator. A type value of 0 gives the row icon and 1 gives the
		// column icon. Any other value, and any object that is not a Container, falls back to the
		// generic container icon.
		Object url = null;
		if (object instanceof Container) {
			Container container = ((Container) object);
			switch (container.getType().getValue()) {
				case 0: // row
					url = getResourceLocator().getImage("cview16/row_obj"); //$NON-NLS-1$
					break;
				case 1: // column
					url = getResourceLocator().getImage("cview16/column_obj"); //$NON-NLS-1$
					break;
				default:
					url = getResourceLocator().getImage("cview16/Container"); //$NON-NLS-1$
			}
		} else {
			url = getResourceLocator().getImage("cview16/Container"); //$NON-NLS-1$			
		}
		return url;
	}
	
	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// Mirrors getImage: the same type values choose the label key, so the label and the icon
		// always agree for a given container.
		String label = null;
		if (object instanceof Container) {
			Container container = ((Container) object);
			switch (container.getType().getValue()) {
				case 0: // row
					label = getString("_UI_Container_type_row");
					break;
				case 1: // column
					label = getString("_UI_Container_type_column");
					break;
				default:
					label = getString("_UI_Container_type");
			}
		} else {
			label = getString("_UI_Container_type");
		}
		return label;
	}
	
	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	public void notifyChanged(Notification notification) {
		// Cached children are updated before any viewer is told, so a refresh already sees the new
		// child list.
		updateChildren(notification);
		// The feature ID is resolved relative to Container, so the numbers below are Container's
		// own feature IDs.
		switch (notification.getFeatureID(Container.class)) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
				// ViewerNotification takes a content-refresh flag and then a label-update flag.
				// Features 0 to 4 request a content refresh of the notifier without a label
				// update.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
			case 5:
			case 6:
				// Features 5 and 6 request only a label update, with no content refresh.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		// Only notifications for feature IDs outside 0 to 6 reach the inherited handling.
		super.notifyChanged(notification);
	}
	
	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children that
	 * can be created under this object.
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		// Five descriptors are offered, one for each containment feature: title, description,
		// parameter, a nested container and a window. Each carries a freshly created instance from
		// the matching factory.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(TopologyPackage.eINSTANCE.getContainer_Title(),
				 BaseFactory.eINSTANCE.createTitle()));

		newChildDescriptors.add
			(createChildParameter
				(TopologyPackage.eINSTANCE.getContainer_Description(),
				 BaseFactory.eINSTANCE.createDescription()));

		newChildDescriptors.add
			(createChildParameter
				(TopologyPackage.eINSTANCE.getContainer_Parameter(),
				 BaseFactory.eINSTANCE.createParameter()));

		newChildDescriptors.add
			(createChildParameter
				(TopologyPackage.eINSTANCE.getContainer_Container(),
				 TopologyFactory.eINSTANCE.createContainer()));

		newChildDescriptors.add
			(createChildParameter
				(TopologyPackage.eINSTANCE.getContainer_Window(),
				 TopologyFactory.eINSTANCE.createWindow()));
	}
	
	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		// Every getString and getImage call in this class resolves its keys and image paths
		// through this single locator.
		return ModelResourceLocator.INSTANCE;
	}

	public Command createCommand(Object object,
			EditingDomain domain, Class commandClass,
			CommandParameter commandParameter) {

		// Each command class is matched by identity. A class with the same name from another
		// class loader does not match and falls through to the default handling.
		if (commandClass == AddRowCommand.class) {
			// Only the owner and the index are read from the parameter. The value, feature and
			// collection slots are ignored for row and column creation.
			return createAddRowCommand(domain,
					commandParameter.getEOwner(), commandParameter.getIndex());
		} else if (commandClass == AddColumnCommand.class) {
			return createAddColumnCommand(domain,
					commandParameter.getEOwner(), commandParameter.getIndex());
		} else if (commandClass == AddPortletCommand.class) {
			// The value slot is cast to String and passed on as the portlet's unique name. Any
			// other type there throws ClassCastException.
			return createAddPortletCommand(domain,
					commandParameter.getEOwner(), (String)commandParameter.getValue(), commandParameter.getIndex());
		} else if (commandClass == AddPortletEntityAndPortletCommand.class) {
			// The feature slot here carries an AddPortletEntityCommand.Detail instead of a
			// structural feature. The command is built from its four fields, which keep the order
			// webApp UID, portletApp UID, name and title.
			AddPortletEntityCommand.Detail info = (AddPortletEntityCommand.Detail)commandParameter.getFeature();
			return createAddPortletEntityAndPortletCommand(domain,
					commandParameter.getEOwner(), info.webAppUID, info.portletAppUID, info.portletName, info.title, commandParameter.getIndex());
		} else if (commandClass == MoveContainerCommand.class) {
			// The copy flag travels as the first element of the parameter's list. For example, a
			// list holding Boolean.TRUE gives copy true, while a null list, an empty list or a
			// non-Boolean first element gives false.
			Object copy = null;
			List features = commandParameter.getList();
			if (features != null && !features.isEmpty()) {
				copy = features.get(0);
			}
			// The slots are reused as follows: the owner is the target container, the value is the
			// source container, and the feature is the child container. All three are cast to
			// Container.
			return createMoveContainerCommand(domain, (Container)commandParameter.getEOwner(), (Container)commandParameter.getValue(), (Container)commandParameter.getFeature(), 
					commandParameter.getIndex(), (copy instanceof Boolean) ? ((Boolean)copy).booleanValue() : false);
		} else if (commandClass == MovePortletCommand.class) {
			Object copy = null;
			List features = commandParameter.getList();
			if (features != null && !features.isEmpty()) {
				copy = features.get(0);
			}
			// Same slot layout as the container move, except that the value slot must hold a
			// Window.
			return createMovePortletCommand(domain, (Container)commandParameter.getEOwner(), (Window)commandParameter.getValue(), (Container)commandParameter.getFeature(), 
					commandParameter.getIndex(), (copy instanceof Boolean) ? ((Boolean)copy).booleanValue() : false);
		} else if (commandClass == RemoveCommand.class) {
			// The feature slot carries the IProject handed to the removal command.
			return createRemoveCommand(domain, commandParameter.getEOwner(), commandParameter.getValue(), (IProject)commandParameter.getFeature());
		} else if (commandClass == AddParameterCommand.class) {
			// The three parameter commands share one layout: the value slot carries the parameter
			// name as a String, and the collection slot carries the parameter data.
			return createAddParameterCommand(domain, commandParameter.getEOwner(), (String)commandParameter.getValue(), commandParameter.getCollection());
		} else if (commandClass == SetParameterCommand.class) {
			return createSetParameterCommand(domain, commandParameter.getEOwner(), (String)commandParameter.getValue(), commandParameter.getCollection());
		} else if (commandClass == RemoveParameterCommand.class) {
			return createRemoveParameterCommand(domain, commandParameter.getEOwner(), (String)commandParameter.getValue(), commandParameter.getCollection());
		} else if (commandClass == SetSkinCommand.class) {
			// The value slot must hold an ApplicationElement, which becomes the skin. Unsetting
			// needs only the owner.
			return createSetSkinCommand(domain, commandParameter.getEOwner(), (ApplicationElement)commandParameter.getValue());
		} else if (commandClass == UnsetSkinCommand.class) {
			return createUnsetSkinCommand(domain, commandParameter.getEOwner());
		} else if (commandClass == PasteFromClipboardCommand.class) {
			// For paste, the value slot carries the force flag as a Boolean. Anything else counts
			// as false, and the feature slot is passed on as the pasted value.
			Object index = commandParameter.getValue();			
			return createPasteFromClipboardCommand(domain, commandParameter.getEOwner(), commandParameter.getFeature(), commandParameter.getIndex(), (index instanceof Boolean) ? ((Boolean)index).booleanValue() : false);
		} else if (commandClass == CopyToClipboardCommand.class) {
			return createCopyToClipboardCommand(domain, commandParameter.getEOwner(), commandParameter.getCollection());
		} else if (commandClass == CutToClipboardCommand.class) {
			// Cut takes the same collection as copy, plus the IProject from the feature slot,
			// which is used for the removals.
			return createCutToClipboardCommand(domain, commandParameter.getEOwner(), commandParameter.getCollection(), (IProject)commandParameter.getFeature());
		} else {
			// Any command class not matched above, including EMF's standard add, remove and move
			// classes, falls through to the inherited factory, which uses getChildrenFeatures to
			// choose the feature.
			return super.createCommand(object, domain, commandClass,
					commandParameter);
		}
	}

	protected Command createAddRowCommand(EditingDomain domain, EObject container, int index) {
		return new AddRowCommand(domain, container, index);
	}

	protected Command createAddColumnCommand(EditingDomain domain, EObject container, int index) {
		return new AddColumnCommand(domain, container, index);
	}

	protected Command createAddPortletCommand(EditingDomain domain, EObject container, String uniqueName, int index) {
		return new AddPortletCommand(domain, container, uniqueName, index);
	}

	protected Command createAddPortletEntityAndPortletCommand(EditingDomain domain, EObject container, 
			String webAppUID, String portletUID, String portletName, Title title, int index) {
		return new AddPortletEntityAndPortletCommand(domain, container, webAppUID, portletUID, portletName, title, index);
	}

	/**
	 * The argument order follows the slot unpacking in createCommand: target, then source, then
	 * child.
	 */
	protected Command createMoveContainerCommand(EditingDomain domain, Container target, Container source, Container child, int index, boolean copy) {
		return new MoveContainerCommand(domain, target, source, child, index, copy);
	}

	protected Command createMovePortletCommand(EditingDomain domain, Container target, Window source, Container child, int index, boolean copy) {
		return new MovePortletCommand(domain, target, source, child, index, copy);
	}

	protected Command createRemoveCommand(EditingDomain domain, EObject owner, Object value, IProject project) {
		return new RemoveCommand(domain, owner, value, project);
	}

	protected Command createAddParameterCommand(EditingDomain domain, EObject container, String value, Collection map) {
		return new AddParameterCommand(domain, container, value, map);
	}

	protected Command createSetParameterCommand(EditingDomain domain, EObject container, String value, Collection map) {
		return new SetParameterCommand(domain, container, value, map);
	}

	protected Command createRemoveParameterCommand(EditingDomain domain, EObject container, String value, Collection map) {
		return new RemoveParameterCommand(domain, container, value, map);
	}

	protected Command createSetSkinCommand(EditingDomain domain, EObject owner, ApplicationElement skin) {
		return new SetSkinCommand(domain, owner, skin);
	}

	protected Command createUnsetSkinCommand(EditingDomain domain, EObject owner) {
		return new UnsetSkinCommand(domain, owner);
	}

	protected Command createPasteFromClipboardCommand(EditingDomain domain, Object owner, Object value, int index, boolean forcePaste) {
		// The fifth constructor argument is always true here. Only forcePaste varies between
		// callers.
		return new PasteFromClipboardCommand(domain, owner, value, index, true, forcePaste);
	}

	protected Command createCopyToClipboardCommand(EditingDomain domain, EObject owner, Collection objects) {
		return new CopyToClipboardCommand(domain, owner, objects);
	}

	protected Command createCutToClipboardCommand(EditingDomain domain, EObject owner, Collection objects, IProject project) {
		// The compound uses MERGE_COMMAND_ALL, so all the removals are merged into one undoable
		// unit.
		CompoundCommand cmd = new CompoundCommand(CompoundCommand.MERGE_COMMAND_ALL);
		Iterator it = objects.iterator();
		while (it.hasNext()) {
			// One removal command is created for each selected object, in the collection's
			// iteration order, each bound to the given project.
			cmd.append(RemoveCommand.create(domain, owner, it.next(), project));
		}
		// unwrap returns the single removal itself when exactly one object was cut, and otherwise
		// the compound. The cut command then receives the removals that perform its deletion.
		return new CutToClipboardCommand(domain, owner, cmd.unwrap());
	}

}
