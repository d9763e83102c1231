/*
 * Supplies the editing support for NavigationElement model objects: property descriptors, tree
 * children, icons, labels, viewer notifications and editing commands. getImage and getText use the
 * same order of checks. A resolvable layout element reference wins; otherwise the application
 * element of the first navigation content decides. notifyChanged turns model changes into content
 * refreshes or label updates for viewers. createCommand picks a command by class, unpacks the
 * generic CommandParameter slots into typed arguments and passes them to protected factory methods
 * that a subclass can override.
 */
package com.ibm.etools.portaledit.internal.model.topology.provider;

import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.base.BaseFactory;
import com.ibm.etools.portaledit.internal.model.commands.AddLabelCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddPageCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddPageWithRowAndColumnCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddParameterCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddURLCommand;
import com.ibm.etools.portaledit.internal.model.commands.CopyToClipboardCommand;
import com.ibm.etools.portaledit.internal.model.commands.CutToClipboardCommand;
import com.ibm.etools.portaledit.internal.model.commands.MoveCommand;
import com.ibm.etools.portaledit.internal.model.commands.PasteFromClipboardCommand;
import com.ibm.etools.portaledit.internal.model.commands.RemoveCommand;
import com.ibm.etools.portaledit.internal.model.commands.RemoveParameterCommand;
import com.ibm.etools.portaledit.internal.model.commands.SetParameterCommand;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.LayoutElement;
import com.ibm.etools.portaledit.internal.model.topology.NavigationContent;
import com.ibm.etools.portaledit.internal.model.topology.NavigationElement;
import com.ibm.etools.portaledit.internal.model.topology.TopologyFactory;
import com.ibm.etools.portaledit.internal.model.topology.TopologyPackage;
import com.ibm.etools.portaledit.internal.project.ProjectUtil;
import com.ibm.etools.portaledit.internal.utils.ModelResourceLocator;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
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
 * Adapts NavigationElement instances for EMF.Edit viewers and editing domains; one provider is
 * created by an adapter factory and serves the objects it adapts.
 */
public class NavigationElementItemProvider extends ItemProviderAdapter
	implements
		IEditingDomainItemProvider,
		IStructuredItemContentProvider,
		ITreeItemContentProvider,
		IItemLabelProvider,
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public NavigationElementItemProvider(AdapterFactory adapterFactory) {
		// The factory is kept by the superclass and is later cast to ComposeableAdapterFactory
		// when building property descriptors.
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	public List getPropertyDescriptors(Object object) {
		// Descriptors are built once and cached in the inherited list, so the object passed on
		// later calls does not change the result.
		if (itemPropertyDescriptors == null) {
			// The superclass call creates the descriptor list; without it the add calls below
			// would fail on a null list. Descriptors appear in the order they are added.
			super.getPropertyDescriptors(object);

			addLayoutElementRefPropertyDescriptor(object);
			addParentTreePropertyDescriptor(object);
			addUniqueNamePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Layout Element Ref feature.
	 */
	protected void addLayoutElementRefPropertyDescriptor(Object object) {
		// The root adapter factory is used so referenced objects get labels and images from the
		// whole composed factory; the cast throws ClassCastException if the factory is not
		// composeable. The true argument makes the feature settable from the property sheet.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_NavigationElement_layoutElementRef_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_NavigationElement_layoutElementRef_feature", "_UI_NavigationElement_type"),
				 TopologyPackage.eINSTANCE.getNavigationElement_LayoutElementRef(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Parent Tree feature.
	 */
	protected void addParentTreePropertyDescriptor(Object object) {
		// Built the same way as the layout element reference descriptor, with the description text
		// assembled from the feature key and the type key.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_NavigationElement_parentTree_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_NavigationElement_parentTree_feature", "_UI_NavigationElement_type"),
				 TopologyPackage.eINSTANCE.getNavigationElement_ParentTree(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This adds a property descriptor for the Unique Name feature.
	 */
	protected void addUniqueNamePropertyDescriptor(Object object) {
		// Same pattern again; only the feature and its resource keys differ.
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_NavigationElement_uniqueName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_NavigationElement_uniqueName_feature", "_UI_NavigationElement_type"),
				 TopologyPackage.eINSTANCE.getNavigationElement_UniqueName(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 */
	public Collection getChildrenFeatures(Object object) {
		// Only nested navigation elements are tree children, so titles, descriptions, parameters
		// and navigation content are not shown in the tree, even though collectNewChildDescriptors
		// offers them for creation.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(TopologyPackage.eINSTANCE.getNavigationElement_NavigationElement());
		}
		return childrenFeatures;
	}

	/**
	 * This returns the feature to use for adding the given child.
	 */
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		// Delegates to the superclass, which chooses among the features returned by
		// getChildrenFeatures.
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns the image for the navigation element: a page, label, root label, URL or plain element icon.
	 */
	public Object getImage(Object object) {
		// The object must be a NavigationElement, or the casts throw ClassCastException. If the
		// layout element reference resolves, the page icon is returned and any navigation content
		// is ignored.
		LayoutElement layoutElement = ModelUtil.getLayoutElement((EObject)object, ((NavigationElement)object).getLayoutElementRef());
		if (layoutElement != null) {
			return getResourceLocator().getImage("cview16/page_obj");
		}
		else {
			// Only the first navigation content entry is examined; entries after it never affect
			// the icon.
			EList navigationContent = ((NavigationElement)object).getNavigationContent();
			if (navigationContent != null && !navigationContent.isEmpty()) {
				// The list entry is unwrapped through ModelUtil.getModelObject before the cast to
				// NavigationContent.
				NavigationContent content = (NavigationContent) ModelUtil.getModelObject(navigationContent.get(0));				
				ApplicationElement appElem = ModelUtil.getApplicationElement((EObject)object, content.getApplicationElementRef());
				if (appElem != null) {
					// Per the inline comments, type value 7 is a label and 8 is a URL; any other
					// type, or an unresolved application element, falls through to the generic
					// icon.
					switch (appElem.getType().getValue()) {
						// label
						case 7:
							// A label at level 0 gets the root icon. For example, a label element
							// at level 0 shows ctroot_obj, while the same label one level deeper
							// shows label_obj.
							if (ProjectUtil.getLevel((NavigationElement)object) == 0)
								return getResourceLocator().getImage("cview16/ctroot_obj");
							return getResourceLocator().getImage("cview16/label_obj");
						// URL
						case 8:
							return getResourceLocator().getImage("cview16/url_obj");
					}
				}
			}
		}
		// Reached when there is no layout element, no navigation content, no resolvable
		// application element, or an application element of another type.
		return getResourceLocator().getImage("cview16/navielem_obj");
	}
		
	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// The default text is the type name, followed by a space and the unique name when that
		// name is non-empty. Later checks may replace it entirely.
		String label = null;
		String uniqueName = ((NavigationElement)object).getUniqueName();
		// A null or empty unique name leaves just the type name, with no trailing space.
		if (uniqueName != null && uniqueName.length() != 0) {
			label = getString("_UI_NavigationElement_type") + " " + uniqueName;
		} else {
			label = getString("_UI_NavigationElement_type");
		}
		
		// The same precedence as getImage is used: a resolved layout element supplies the label
		// first.
		LayoutElement layoutElement = ModelUtil.getLayoutElement((EObject)object, ((NavigationElement)object).getLayoutElementRef());
		if (layoutElement != null) {
			// The page title in the plugin's UI locale replaces the default text, so the unique
			// name no longer appears.
			label = ModelUtil.getTitleString(layoutElement.getTitle(), PortalEditPlugin.getDefault().getUILocale());
		} else {
			EList navigationContent = ((NavigationElement)object).getNavigationContent();
			if (navigationContent != null && !navigationContent.isEmpty()) {
				// As in getImage, only the first navigation content entry is used to find the
				// application element.
				NavigationContent content = (NavigationContent) ModelUtil.getModelObject(navigationContent.get(0));				
				ApplicationElement appElem = ModelUtil.getApplicationElement((EObject)object, content.getApplicationElementRef());
				if (appElem != null) {
					switch (appElem.getType().getValue()) {
						// label or URL
						case 7:
						case 8:
							// Label and URL elements show their application element title in the
							// UI locale; any other type keeps the default text built above.
							label = ModelUtil.getTitleString(appElem.getTitle(), PortalEditPlugin.getDefault().getUILocale());
							break;
					}
				}
			}
		}
		
		return label;
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	public void notifyChanged(Notification notification) {
		// Cached children are updated first so that viewers refreshed by the notifications below
		// see the current children.
		updateChildren(notification);

		// Feature IDs are taken relative to NavigationElement. The constructor flags are content
		// refresh and then label update.
		switch (notification.getFeatureID(NavigationElement.class)) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
				// IDs 0 to 4 request a content refresh without a label update. The return keeps
				// the superclass from handling the same notification again.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
			case 5:
			case 6:
			case 7:
				// IDs 5 to 7 request a label update only; every other ID goes to the superclass
				// handling below.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		// Each descriptor pairs a feature with a newly created instance, so every call builds
		// fresh objects for the new-child menu.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add
			(createChildParameter
				(TopologyPackage.eINSTANCE.getNavigationElement_Title(),
				 BaseFactory.eINSTANCE.createTitle()));

		newChildDescriptors.add
			(createChildParameter
				(TopologyPackage.eINSTANCE.getNavigationElement_Description(),
				 BaseFactory.eINSTANCE.createDescription()));

		newChildDescriptors.add
			(createChildParameter
				(TopologyPackage.eINSTANCE.getNavigationElement_Parameter(),
				 BaseFactory.eINSTANCE.createParameter()));

		newChildDescriptors.add
			(createChildParameter
				(TopologyPackage.eINSTANCE.getNavigationElement_NavigationContent(),
				 TopologyFactory.eINSTANCE.createNavigationContent()));

		newChildDescriptors.add
			(createChildParameter
				(TopologyPackage.eINSTANCE.getNavigationElement_NavigationElement(),
				 TopologyFactory.eINSTANCE.createNavigationElement()));
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		// The shared locator serves all getString and getImage lookups in this provider, so
		// resource keys and image paths must exist there.
		return ModelResourceLocator.INSTANCE;
	}

	/**
	 * Creates the command of the given class from the command parameter, falling back to the default commands.
	 */
	public Command createCommand(Object object, EditingDomain domain, Class commandClass, CommandParameter commandParameter) {

		// Commands are matched by Class identity.
		if (commandClass == AddLabelCommand.class) {
			// The feature slot is used to carry the display Locale. A null feature gives a null
			// locale, and any non-Locale value makes the cast throw ClassCastException.
			return (((Locale )(commandParameter).getFeature()) == null) ?
			    createAddLabelCommand(domain, commandParameter.getEOwner(), null, commandParameter.getIndex()) :
			    createAddLabelCommand(domain, commandParameter.getEOwner(), (Locale)commandParameter.getFeature(), commandParameter.getIndex());
		}  
		else if (commandClass == AddPageCommand.class) {
			// The value slot carries the allowAddToDynamicContent flag; only a Boolean counts, and
			// anything else, including null, means false.
			Object check = commandParameter.getValue();
			boolean isDynamic = (check instanceof Boolean) ? ((Boolean)check).booleanValue() : false;
			return (((Locale )(commandParameter).getFeature()) == null) ?
			    createAddPageCommand(domain, commandParameter.getEOwner(), null, commandParameter.getIndex(), isDynamic) :
			    createAddPageCommand(domain, commandParameter.getEOwner(), (Locale)commandParameter.getFeature(), commandParameter.getIndex(), isDynamic);
		}
		else if (commandClass == AddPageWithRowAndColumnCommand.class) {
			// The parameter slots are decoded the same way as for AddPageCommand: a Locale in the
			// feature slot and a Boolean flag in the value slot.
			Object check = commandParameter.getValue();
			boolean isDynamic = (check instanceof Boolean) ? ((Boolean)check).booleanValue() : false;
			return (((Locale )(commandParameter).getFeature()) == null) ?
				createAddPageWithRowAndColumnCommand(domain, commandParameter.getEOwner(), null, commandParameter.getIndex(), isDynamic) :
			    createAddPageWithRowAndColumnCommand(domain, commandParameter.getEOwner(), (Locale)commandParameter.getFeature(), commandParameter.getIndex(), isDynamic);
		}
		else if (commandClass == AddURLCommand.class) {
			// The feature slot carries an AddURLCommand.Detail bundle. Without one, the command
			// uses type "external", an empty URL and a null label and locale.
			AddURLCommand.Detail detail = (AddURLCommand.Detail)commandParameter.getFeature();
			if (detail == null) {
				return createAddURLCommand(domain, 
					commandParameter.getEOwner(), "external", "", null, null, commandParameter.getIndex());
			}
			else {
		    	return createAddURLCommand(domain, commandParameter.getEOwner(),
					detail.type, detail.url, detail.label, detail.locale, commandParameter.getIndex());
			}
		}
		else if (commandClass == RemoveCommand.class) {
		    // The value slot holds the object to remove, and the feature slot must hold the
		    // IProject the command receives.
		    return createRemoveCommand(domain, commandParameter.getEOwner(), commandParameter.getValue(), (IProject)commandParameter.getFeature());
		}
		else if (commandClass == MoveCommand.class) {
			// The sourceListAlreadyRemoved flag comes from the first entry of the parameter's
			// list. A null or empty list, or a first entry that is not a Boolean, means false. The
			// feature slot supplies the target EObject.
			Object check =  null;
			List list = commandParameter.getList();
			if (list != null && !list.isEmpty()) {
				check = list.get(0);
			}
			boolean sourceListAlreadyRemoved = (check instanceof Boolean) ? ((Boolean)check).booleanValue() : false;
		    return  createMoveCommand(domain, commandParameter.getEOwner(), commandParameter.getValue(),
		     (EObject)commandParameter.getFeature(), commandParameter.getIndex(), sourceListAlreadyRemoved);
		}
		else if (commandClass == AddParameterCommand.class) {
			// The three parameter commands share one layout: the parameter name in the value slot
			// and the values in the collection slot.
			return createAddParameterCommand(domain, commandParameter.getEOwner(), (String)commandParameter.getValue(), (Collection)commandParameter.getCollection());
		}
		else if (commandClass == SetParameterCommand.class) {
			return createSetParameterCommand(domain, commandParameter.getEOwner(), (String)commandParameter.getValue(), (Collection)commandParameter.getCollection());
		}
		else if (commandClass == RemoveParameterCommand.class) {
			return createRemoveParameterCommand(domain, commandParameter.getEOwner(), (String)commandParameter.getValue(), (Collection)commandParameter.getCollection());
		}
		else if (commandClass == PasteFromClipboardCommand.class) {
			Object check = commandParameter.getValue();
			// The value slot carries moveOnPaste, and the feature slot is passed through untyped
			// as the paste feature.
			boolean moveOnPaste = (check instanceof Boolean) ? ((Boolean)check).booleanValue() : false;
			return createPasteFromClipboardCommand(domain, commandParameter.getEOwner(),
				commandParameter.getFeature(), commandParameter.getIndex(), moveOnPaste);
		}
		else if (commandClass == CopyToClipboardCommand.class) {
			return createCopyToClipboardCommand(domain, commandParameter.getEOwner(), commandParameter.getCollection());
		}
		else if (commandClass == CutToClipboardCommand.class) {
		    // The collection holds the objects to cut, and the feature slot supplies the IProject
		    // passed on to each removal.
		    return createCutToClipboardCommand(domain, commandParameter.getEOwner(), commandParameter.getCollection(), (IProject)commandParameter.getFeature());
		}
		else {
			// Any command class not matched above falls back to the standard EMF command creation
			// for this object.
			return super.createCommand(object, domain, commandClass, commandParameter);
		}
	}

	/**
	 * Create the add label command for a link to the Label
	 */
	protected Command createAddLabelCommand(EditingDomain domain, EObject owner, Locale displayLocale, int index) {
		return new AddLabelCommand(domain, owner, displayLocale, index);
	}

	/**
	 * Create the add page command for a link to the Page
	 */
	protected Command createAddPageCommand(EditingDomain domain, EObject owner, Locale displayLocale, int index, boolean allowAddToDynamicContent) {
		return new AddPageCommand(domain, owner, displayLocale, index, allowAddToDynamicContent);
	}

	/**
	 * Create the add page with row and column command for a link to the Page with row and column
	 */
	protected Command createAddPageWithRowAndColumnCommand(EditingDomain domain, EObject owner, Locale displayLocale, int index, boolean allowAddToDynamicContent) {
		return new AddPageWithRowAndColumnCommand(domain, owner, displayLocale, index, allowAddToDynamicContent);
	}

	/**
	 * Create the add url command for a url Content
	 */
	protected Command createAddURLCommand(EditingDomain domain, EObject owner, String type, String url, String label, Locale locale, int index) {
		return new AddURLCommand(domain, owner, type, url, label, locale, index);
	}

	/**
	 * Create the remove command for navigation element
	 */
	protected Command createRemoveCommand(EditingDomain domain, EObject owner, Object toBeRemoved, IProject project) {
		return new RemoveCommand(domain, owner, toBeRemoved, project);
	}

	/**
	 * Create the move command
	 */
	protected Command createMoveCommand(EditingDomain domain, EObject owner, Object toBeMoved, EObject target, int index, boolean sourceListAlreadyRemoved) {
		return new MoveCommand(domain, owner, toBeMoved, target, index, sourceListAlreadyRemoved);
	}

	/**
	 * Create the add parameter command
	 */
	protected Command createAddParameterCommand(EditingDomain domain, EObject owner, String name, Collection values) {
		return new AddParameterCommand(domain, owner, name, values);
	}

	/**
	 * Create the set parameter command
	 */
	protected Command createSetParameterCommand(EditingDomain domain, EObject owner, String name, Collection values) {
		return new SetParameterCommand(domain, owner, name, values);
	}

	/**
	 * Create the remove parameter command
	 */
	protected Command createRemoveParameterCommand(EditingDomain domain, EObject owner, String name, Collection values) {
		return new RemoveParameterCommand(domain, owner, name, values);
	}

	/**
	 * Create the paste from clipboard command
	 */
	protected Command createPasteFromClipboardCommand(EditingDomain domain, Object owner, Object feature, int index, boolean moveOnPaste) {
		// The fifth constructor argument is always true here, whatever the caller requested.
		return new PasteFromClipboardCommand(domain, owner, feature, index, true, moveOnPaste);
	}

	/**
	 * Create the copy to clipboard command
	 */
	protected Command createCopyToClipboardCommand(EditingDomain domain, EObject owner, Collection toBeCopied) {
		return new CopyToClipboardCommand(domain, owner, toBeCopied);
	}

	/**
	 * Create the cut to clipboard command
	 */
	protected Command createCutToClipboardCommand(EditingDomain domain, EObject owner, Collection toBeCut, IProject project) {
		// One removal command is built per object to cut, in the collection's iteration order, and
		// the compound merges the labels and descriptions of all of them.
		CompoundCommand command = new CompoundCommand(CompoundCommand.MERGE_COMMAND_ALL);
		for (Iterator it = toBeCut.iterator(); it.hasNext(); ) {
			command.append(RemoveCommand.create(domain, owner, it.next(), project));
		}
		// unwrap returns the lone removal command itself when only one object is cut; otherwise it
		// returns the compound. The cut command receives the removals to execute.
		return new CutToClipboardCommand(domain, owner, command.unwrap());
	}

}
