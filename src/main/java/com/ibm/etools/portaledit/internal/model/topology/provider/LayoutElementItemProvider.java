/*
 * Adapts layout elements of the portal topology model for EMF editors and viewers. It supplies
 * three property descriptors, shows each element's container as its tree child, and builds a label
 * from the title or unique name. It turns model notifications into viewer refreshes. Editing
 * requests arrive through createCommand, which picks a factory method by command class and unpacks
 * that command's arguments from the CommandParameter. The descriptor and children-feature lists
 * are built on the first call and cached in inherited fields, so later calls reuse them whatever
 * object is passed.
 */
package com.ibm.etools.portaledit.internal.model.topology.provider;

import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.base.BaseFactory;
import com.ibm.etools.portaledit.internal.model.commands.AddColumnCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddParameterCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddRowCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddWireCommand;
import com.ibm.etools.portaledit.internal.model.commands.AddWireElementCommand;
import com.ibm.etools.portaledit.internal.model.commands.CopyToClipboardCommand;
import com.ibm.etools.portaledit.internal.model.commands.CutToClipboardCommand;
import com.ibm.etools.portaledit.internal.model.commands.PasteFromClipboardCommand;
import com.ibm.etools.portaledit.internal.model.commands.RemoveCommand;
import com.ibm.etools.portaledit.internal.model.commands.RemoveParameterCommand;
import com.ibm.etools.portaledit.internal.model.commands.RemoveWireCommand;
import com.ibm.etools.portaledit.internal.model.commands.SetParameterCommand;
import com.ibm.etools.portaledit.internal.model.commands.SetSkinCommand;
import com.ibm.etools.portaledit.internal.model.commands.SetThemeCommand;
import com.ibm.etools.portaledit.internal.model.commands.SetTitleCommand;
import com.ibm.etools.portaledit.internal.model.commands.UnsetSkinCommand;
import com.ibm.etools.portaledit.internal.model.commands.UnsetThemeCommand;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.LayoutElement;
import com.ibm.etools.portaledit.internal.model.topology.TopologyFactory;
import com.ibm.etools.portaledit.internal.model.topology.TopologyPackage;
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
 * One provider instance serves every layout element adapted through its factory, so per-element
 * data is read from the object argument rather than stored here.
 */
public class LayoutElementItemProvider
  extends ItemProviderAdapter
  implements	
    IEditingDomainItemProvider,	
    IStructuredItemContentProvider,
	ITreeItemContentProvider,
	IItemLabelProvider,
	IItemPropertySource {
	/**
	 * The factory must be a ComposeableAdapterFactory, because each add*PropertyDescriptor method
	 * casts it to reach the root factory and would throw ClassCastException otherwise.
	 */
	public LayoutElementItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * The superclass call creates the empty itemPropertyDescriptors list before the three adds
	 * run; after that the list is non-null and is returned unchanged on every later call.
	 */
	public List getPropertyDescriptors(Object object) {
		// Without this null check each call would append the same three descriptors again,
		// duplicating rows in the property sheet.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addKeywordPropertyDescriptor(object);
			addParentTreePropertyDescriptor(object);
			addUniqueNamePropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * The root adapter factory is passed so the descriptor can label and edit values through the
	 * composed factory of the whole model, not only this topology factory; the true argument marks
	 * the property as settable.
	 */
	protected void addKeywordPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_LayoutElement_keyword_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_LayoutElement_keyword_feature", "_UI_LayoutElement_type"),
				 TopologyPackage.eINSTANCE.getLayoutElement_Keyword(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * Built like the keyword descriptor, but bound to the parentTree feature.
	 */
	protected void addParentTreePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_LayoutElement_parentTree_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_LayoutElement_parentTree_feature", "_UI_LayoutElement_type"),
				 TopologyPackage.eINSTANCE.getLayoutElement_ParentTree(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * Built like the keyword descriptor, but bound to the uniqueName feature, which getText also
	 * falls back on.
	 */
	protected void addUniqueNamePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getString("_UI_LayoutElement_uniqueName_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_LayoutElement_uniqueName_feature", "_UI_LayoutElement_type"),
				 TopologyPackage.eINSTANCE.getLayoutElement_UniqueName(),
				 true,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE));
	}

	/**
	 * Only the container feature is a children feature, so tree viewers list an element's
	 * containers. Title, description and parameter children can still be created, but they do not
	 * appear as tree nodes.
	 */
	public Collection getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(TopologyPackage.eINSTANCE.getLayoutElement_Container());
		}
		return childrenFeatures;
	}

  /**
   * Only delegates; override it to map a child to a feature other than the one the superclass
   * picks.
   */
  protected EStructuralFeature getChildFeature(Object object, Object child) {
    return super.getChildFeature(object, child);
  }

	/**
	 * The image does not depend on the element's state, so every layout element gets the same
	 * icon.
	 */
	public Object getImage(Object object) {
		return getResourceLocator().getImage("cview16/page_obj");
	}

  /**
   * Labels are chosen in order: the title in the plugin's UI locale; else the type label, a space
   * and the unique name; else the bare type label. With no title and unique name "home", the label
   * is the type label followed by " home".
   */
  public String getText(Object object) {
    String label = null;

    // Always try to use the title as a label
    label = ModelUtil.getTitleString(((LayoutElement)object).getTitle(),
                                     PortalEditPlugin.getDefault().getUILocale() );

    // An empty title string counts as no title, so an element with a blank title still gets a
    // readable label.
    if (label == null || label.length() < 1) {
      // There was no title associated with the layout element, try to use the unique name instead
      String uniqueName = ((LayoutElement)object).getUniqueName();
      // An empty unique name is treated like null, so the label never ends with a stray space.
      if (uniqueName != null && uniqueName.length() != 0) {
        label = new StringBuffer().append(getString("_UI_LayoutElement_type")).append(" ").append(uniqueName).toString();
      } else {
        label = getString("_UI_LayoutElement_type");
      }
    }

    return label;
  }

	/**
	 * updateChildren runs first so the cached child list matches the model before any viewer is
	 * told to refresh.
	 */
	public void notifyChanged(Notification notification) {
		updateChildren(notification);
		// The cases key on LayoutElement's generated feature IDs, so reordering that model's
		// features changes which changes take which branch.
		switch (notification.getFeatureID(LayoutElement.class)) {
			case 0:
			case 1:
			case 2:
			case 3:
				// For feature IDs 0 to 3 the viewer refreshes the element's content but not its
				// label.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
			case 4:
			case 5:
			case 6:
				// For feature IDs 4 to 6 only the label is updated, and the children are not
				// refreshed.
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		// Any other feature ID reaches the superclass handling.
		super.notifyChanged(notification);
	}

	/**
	 * Each call creates fresh model objects, so a descriptor's child is never shared between two
	 * offered creations.
	 */
	protected void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// Title, description and parameter are created through the base factory, and the container
		// through the topology factory.
		newChildDescriptors.add
			(createChildParameter
				(TopologyPackage.eINSTANCE.getLayoutElement_Title(),
				 BaseFactory.eINSTANCE.createTitle()));

		newChildDescriptors.add
			(createChildParameter
				(TopologyPackage.eINSTANCE.getLayoutElement_Description(),
				 BaseFactory.eINSTANCE.createDescription()));

		newChildDescriptors.add
			(createChildParameter
				(TopologyPackage.eINSTANCE.getLayoutElement_Parameter(),
				 BaseFactory.eINSTANCE.createParameter()));

		newChildDescriptors.add
			(createChildParameter
				(TopologyPackage.eINSTANCE.getLayoutElement_Container(),
				 TopologyFactory.eINSTANCE.createContainer()));
	}

	/**
	 * getString and getImage above both resolve their keys through this locator.
	 */
	public ResourceLocator getResourceLocator() {
		return ModelResourceLocator.INSTANCE;
	}

	/**
	 * Dispatch compares class objects by identity, so a subclass of a listed command class falls
	 * through to the superclass. Several commands use CommandParameter slots for other data, and a
	 * wrong type in a slot causes a ClassCastException.
	 */
	public Command createCommand(Object object, EditingDomain editingDomain, Class commandClass, CommandParameter commandParameter) {
		if (commandClass == AddRowCommand.class)
			return createAddRowCommand(editingDomain, commandParameter.getEOwner(), commandParameter.getIndex());
		if (commandClass == AddColumnCommand.class)
			return createAddColumnCommand(editingDomain, commandParameter.getEOwner(), commandParameter.getIndex());
		// For removal the feature slot carries the IProject, and the value slot carries what is
		// removed.
		if (commandClass == RemoveCommand.class)
			return createRemoveCommand(editingDomain, commandParameter.getEOwner(), commandParameter.getValue(), (IProject) commandParameter.getFeature());
		if (commandClass == AddWireCommand.class) {
      // The wire details travel in the feature slot as one Detail object, and their fields are
      // unpacked into separate arguments.
      AddWireElementCommand.Detail details = (AddWireElementCommand.Detail)commandParameter.getFeature();
			return createAddWireCommand(editingDomain, (LayoutElement)commandParameter.getEOwner(), details.sourcePortlet, details.sourceProperty, details.targetPortlet, details.targetAction, details.targetParam, details.user, details.immediateSwitch );
    }
		// Here the value slot holds the unique name of the wire to remove.
		if (commandClass == RemoveWireCommand.class)
			return createRemoveWireCommand(editingDomain, (LayoutElement)commandParameter.getEOwner(), (String)commandParameter.getValue());
		if (commandClass == AddParameterCommand.class)
			return createAddParameterCommand(editingDomain, commandParameter.getEOwner(), (String)commandParameter.getValue(), commandParameter.getCollection());
		if (commandClass == SetParameterCommand.class)
			return createSetParameterCommand(editingDomain, commandParameter.getEOwner(), (String)commandParameter.getValue(), commandParameter.getCollection());
		if (commandClass == RemoveParameterCommand.class)
			return createRemoveParameterCommand(editingDomain, commandParameter.getEOwner(), (String)commandParameter.getValue(), commandParameter.getCollection());
		// Theme and skin commands expect the value slot to hold an ApplicationElement.
		if (commandClass == SetThemeCommand.class)
			return createSetThemeCommand(editingDomain, commandParameter.getEOwner(), (ApplicationElement)commandParameter.getValue());
		if (commandClass == SetSkinCommand.class)
			return createSetSkinCommand(editingDomain, commandParameter.getEOwner(), (ApplicationElement)commandParameter.getValue());
		if (commandClass == UnsetThemeCommand.class)
			return createUnsetThemeCommand(editingDomain, commandParameter.getEOwner());
		if (commandClass == UnsetSkinCommand.class)
			return createUnsetSkinCommand(editingDomain, commandParameter.getEOwner());
		if (commandClass == SetTitleCommand.class)
			return createSetTitleCommand(commandParameter.getEOwner(), commandParameter.getCollection());
		if (commandClass == PasteFromClipboardCommand.class) {
			Object value = commandParameter.getValue();
			// Any value that is not a Boolean, including null, means clone is false.
			return createPasteFromClipboardCommand(editingDomain, commandParameter.getEOwner(), commandParameter.getFeature(), commandParameter.getIndex(), (value instanceof Boolean ? ((Boolean)value).booleanValue() : false));
		}
		if (commandClass == CopyToClipboardCommand.class)
			return createCopyToClipboardCommand(editingDomain, commandParameter.getEOwner(), commandParameter.getCollection());
		if (commandClass == CutToClipboardCommand.class)
			return createCutToClipboardCommand(editingDomain, commandParameter.getEOwner(), commandParameter.getCollection(), (IProject)commandParameter.getFeature());
		// Any command class not matched above gets the superclass's standard EMF command.
		return super.createCommand(object, editingDomain, commandClass, commandParameter);
	}

	/**
	 * Each create* method below only constructs its command, so overriding one changes what
	 * createCommand returns for that class.
	 */
	protected Command createAddRowCommand(EditingDomain editingDomain, EObject owner, int index) {
		return new AddRowCommand(editingDomain, owner, index);
	}

	protected Command createAddColumnCommand(EditingDomain editingDomain, EObject owner, int index) {
		return new AddColumnCommand(editingDomain, owner, index);
	}

	protected Command createRemoveCommand(EditingDomain editingDomain, EObject owner, Object feature, IProject project) {
		return new RemoveCommand(editingDomain, owner, feature, project);
	}

	protected Command createAddWireCommand(EditingDomain editingDomain, LayoutElement owner, String sourcePortlet, String sourceProperty, String targetPortlet, String targetAction, String targetParam, String user, boolean immediateSwitch) {
		return new AddWireCommand(editingDomain, owner, sourcePortlet, sourceProperty, targetPortlet, targetAction, targetParam, user, immediateSwitch);
	}

	protected Command createRemoveWireCommand(EditingDomain editingDomain, LayoutElement owner, String uniqueName) {
		return new RemoveWireCommand(editingDomain, owner, uniqueName);
	}

	protected Command createAddParameterCommand(EditingDomain editingDomain, EObject owner, String name, Collection collection) {
		return new AddParameterCommand(editingDomain, owner, name, collection);
	}

	protected Command createSetParameterCommand(EditingDomain editingDomain, EObject owner, String name, Collection collection) {
		return new SetParameterCommand(editingDomain, owner, name, collection);
	}

	protected Command createRemoveParameterCommand(EditingDomain editingDomain, EObject owner, String name, Collection collection) {
		return new RemoveParameterCommand(editingDomain, owner, name, collection);
	}

	protected Command createSetThemeCommand(EditingDomain editingDomain, EObject owner, ApplicationElement theme) {
		return new SetThemeCommand(editingDomain, owner, theme);
	}

	protected Command createSetSkinCommand(EditingDomain editingDomain, EObject owner, ApplicationElement skin) {
		return new SetSkinCommand(editingDomain, owner, skin);
	}

	protected Command createUnsetThemeCommand(EditingDomain editingDomain, EObject owner) {
		return new UnsetThemeCommand(editingDomain, owner);
	}

	protected Command createUnsetSkinCommand(EditingDomain editingDomain, EObject owner) {
		return new UnsetSkinCommand(editingDomain, owner);
	}

	/**
	 * Unlike the other factories, the title command is built without the editing domain.
	 */
	protected Command createSetTitleCommand(EObject owner, Collection collection) {
		return new SetTitleCommand(owner, collection);
	}

	protected Command createPasteFromClipboardCommand(EditingDomain editingDomain, Object owner, Object feature, int index, boolean clone) {
		// The fifth constructor argument is always true whatever the caller asks; only the clone
		// flag comes from the request.
		return new PasteFromClipboardCommand(editingDomain, owner, feature, index, true, clone);
	}

	protected Command createCopyToClipboardCommand(EditingDomain editingDomain, EObject owner, Collection collection) {
		return new CopyToClipboardCommand(editingDomain, owner, collection);
	}

	/**
	 * Cutting is built as removal wrapped in a clipboard command. Each element of the collection
	 * gets its own RemoveCommand, and all of them are merged into one compound with
	 * MERGE_COMMAND_ALL so they execute and undo as one step.
	 */
	protected Command createCutToClipboardCommand(EditingDomain editingDomain, EObject owner, Collection collection, IProject project) {
		CompoundCommand removeCommand = new CompoundCommand(CompoundCommand.MERGE_COMMAND_ALL);
		for (Iterator i = collection.iterator(); i.hasNext(); ) {
			Object feature = i.next();
			// The static RemoveCommand.create is used, not the constructor, so the same project is
			// passed to every removal.
			removeCommand.append(RemoveCommand.create(editingDomain, owner, feature, project));
		}
		// unwrap passes a single remove directly when the collection had one element, instead of
		// the one-entry compound.
		return new CutToClipboardCommand(editingDomain, owner, removeCommand.unwrap());
	}

}
