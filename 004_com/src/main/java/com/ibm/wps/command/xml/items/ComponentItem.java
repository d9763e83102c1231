/*
 * Maps one page component, a ComponentInstance in the datastore, to and from a "component" XML
 * element. Data enters either through init, which reads the element's attributes, or through load,
 * which copies them from a bound instance. setParent must run first, because it fixes myPage,
 * which locate, create, update and createChildren all read. locate binds an existing instance by
 * OID or unique name and checks that it sits on that page. create stores a new instance and then
 * calls update, which writes every attribute that was given. exportCreate writes the same fields
 * back to XML, and createChildren yields either nested components or, for a control, its portlet
 * instance.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.MissingAccessRightsException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.util.CompositionUtil;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.datastore.ComponentDescriptor;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.ObjectIDConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Each optional attribute field uses null to mean "not given": update then leaves the stored value
 * unchanged, and exportCreate writes no attribute for it.
 */
public class ComponentItem extends AbstractConfigItem {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2003"
			+ " - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted"
			+ " by GSA ADP Schedule Contract with Acme Software.";

	private static final Logger logger = LogManager.getLogManager().getLogger(ComponentItem.class);

	Boolean myActive;
	/**
	 * Set to false by the binding constructor; update reads it to decide whether an active shadow
	 * takes over the portlet instance of the component it replaces.
	 */
	boolean myHasPortletInstance;
	String myType;
	Ordinal myOrdinal;
	IntegerHolder myMaxSize;
	StringHolder myWidth;
	BooleanHolder myModifiable;
	BooleanHolder myDeletable;
	BooleanHolder myNestable;
	BooleanHolder myMovable;
	Character myOrientation;
	Character myExpandState;
	ReferenceHolder mySkinRef;
	ParameterData[] myParameters;

	/**
	 * Component that this one replaces; update passes its instance to setReplace.
	 */
	ComponentItem myShadow;
	/**
	 * Nearest content-node ancestor, found by setParent; it is never null once setParent has
	 * returned.
	 */
	CompositionItem myPage;
	ComponentItem myParentComponent;
	/**
	 * Backing datastore instance; it stays null until the item is bound, located or created.
	 */
	ComponentInstance myComponentInstance;

	/**
	 * Orders instances by ordinal, with a null ordinal sorting first: null against 3 gives -1, and
	 * 5 against 2 gives 3.
	 */
	static final Comparator COMPARE_INST_BY_ORDINAL =
		new Comparator() {
			public int compare(Object o1, Object o2) {
				Integer oo1;
				Integer oo2;
				oo1 = ((ComponentInstance) o1).getOrdinal();
				oo2 = ((ComponentInstance) o2).getOrdinal();

				if (oo1 == null) {
					return (oo2 == null) ? 0 : -1;
				} else if (oo2 == null) {
					return 1;
				} else {
					return oo1.intValue() - oo2.intValue();
				}
			}
		};

	public ComponentItem(ConfigData configData) {
		super(configData);
	}

	/**
	 * Binds the item to an instance that already exists and takes its OID, so locate and create
	 * are not needed for it.
	 */
	ComponentItem(ConfigData configData, ComponentInstance componentInstance) {
		this(configData);
		objectID = (ObjectID) componentInstance.getObjectID();
		myComponentInstance = componentInstance;
		bound = true;
		myHasPortletInstance = false;
	}

	/**
	 * Returns the item already exported under this key, if any. Otherwise it loads the instance,
	 * attaches it to its parent component or page, and returns whatever exportAdditionalItem
	 * registers for it.
	 */
	public static ComponentItem resolveReference(
		ConfigData configData,
		ObjectKey oid,
		ConfigItem context)
		throws XmlCommandException {
		//look in export
		ComponentItem ref = (ComponentItem) configData.export.findExportedItem("component", oid);
		if (ref != null) {
			return ref;
		}

		//find the object
		try {
			ComponentInstance compInst = ComponentInstance.find(oid);

			ref = new ComponentItem(configData, compInst);

			ref.loadParent(context);

		} catch (DataBackendException e) {
			// Any backend failure during the lookup is reported as an object-not-found error.
			throw new XmlCommandException(XmlCommandMessages.OBJ_NOT_FOUND_1, new Object[] { new String("Page")}, context, e);
		}

		return (ComponentItem) configData.export.exportAdditionalItem(ref);
	}

	/**
	 * Records the parent as the parent component only when it is itself a component, then walks up
	 * the parent chain to the nearest content-node.
	 */
	public void setParent(ConfigItem parent) throws XmlCommandException {
		super.setParent(parent);
		if (parent.xmlName() == "component") {
			myParentComponent = (ComponentItem) parent;
		}

		ConfigItem ci;
		for (ci = parent; ci != null; ci = ci.parent) {
			if (ci.xmlName() == "content-node") {
				myPage = (CompositionItem) ci;
				break;
			}
		}

		// A component with no content-node anywhere above it is rejected as an XML format error.
		if (myPage == null) {
			throw new XmlFormatException(XmlCommandMessages.INVALID_PARENT_2, new Object[] { "component", "content-node" }, this, null);
		}
	}

	/* Attaches this component to its parent component if that lies on the same page,
	 * otherwise to the page itself.
	 */
	private void loadParent(ConfigItem context) throws XmlCommandException, DataBackendException {
		ObjectKey parentID;
		parentID = ObjectKey.getObjectKey(myComponentInstance.getParentObjectID());
		if (parentID != null) {
			ComponentInstance parent;
			parent = ComponentInstance.find(parentID);
			// A parent on a different page is skipped, and control falls through so that the
			// component is attached to its own page.
			if (parent.getPageInstanceObjectID().equals(myComponentInstance.getPageInstanceObjectID())) {
				// resolveReference may in turn call loadParent for the parent, so the whole chain
				// of ancestors is exported.
				setParent(resolveReference(configData, parentID, context));
				return;
			}
		}

		ObjectKey pageID;
		pageID = ObjectKey.getObjectKey(myComponentInstance.getPageInstanceObjectID());
		setParent(CompositionItem.resolveReference(configData, pageID, context));
	}

	public String xmlName() {
		return "component";
	}

	public void init(Element element) throws XmlFormatException {
		super.init(element);

		myActive = AbstractConfigItem.getAttributeBoolean(element, "active");

		myType = AbstractConfigItem.getAttributeString(element, "type");
		myOrdinal = AbstractConfigItem.getAttributeOrdinal(element, "ordinal", this);
		myMaxSize = AbstractConfigItem.getAttributeIntegerHolder(element, "maxsize", this);
		myWidth = AbstractConfigItem.getAttributeStringHolder(element, "width");
		myModifiable = AbstractConfigItem.getAttributeBooleanHolder(element, "modifiable");
		myDeletable = AbstractConfigItem.getAttributeBooleanHolder(element, "deletable");
		myNestable = AbstractConfigItem.getAttributeBooleanHolder(element, "nestable");
		myMovable = AbstractConfigItem.getAttributeBooleanHolder(element, "movable");
		myOrientation = AbstractConfigItem.getAttributeCharacter(element, "orientation");
		myExpandState = AbstractConfigItem.getAttributeCharacter(element, "expand-state");
		mySkinRef = AbstractConfigItem.getAttributeOIDReferenceHolder(element, "skinref", SkinItemFactory.INSTANCE, this);

		// shadowref names the component that this one replaces.
		myShadow = (ComponentItem) AbstractConfigItem.getAttributeOIDReference(element, "shadowref", ComponentItemFactory.INSTANCE, this);

		ComponentItem shadowParent = (ComponentItem) AbstractConfigItem.getAttributeOIDReference(element, "shadow-parentref", ComponentItemFactory.INSTANCE, this);
		// shadow-parentref may name the parent component explicitly; when it disagrees with the
		// component the element is nested in, the element is rejected.
		if (myParentComponent != null && shadowParent != null && myParentComponent != shadowParent) {
			throw new XmlFormatException(XmlCommandMessages.INVALID_PARENT_REF_0, null, this, null);
		}
		if (shadowParent != null) {
			//update parent if necessary
			myParentComponent = shadowParent;
		}

		myParameters = ParameterData.initParameterData(element, this);
	}

	/**
	 * Copies every attribute from myComponentInstance, so the item must already be bound.
	 */
	public void load() throws XmlCommandException, DataBackendException, CommandException {
		myActive = new Boolean(myComponentInstance.isActive());

		myType = componentDescriptorIDToType((ObjectID) myComponentInstance.getComponentDescriptorObjectID());

		myOrdinal = new Ordinal(myComponentInstance.getOrdinal());
		myMaxSize = new IntegerHolder(myComponentInstance.getMaxSize());
		myWidth = new StringHolder(myComponentInstance.getWidth());
		myModifiable = new BooleanHolder(myComponentInstance.isModifiable());
		myDeletable = new BooleanHolder(myComponentInstance.isDeletable());
		myNestable = new BooleanHolder(myComponentInstance.isNestable());
		myMovable = new BooleanHolder(myComponentInstance.isMovable());

		myOrientation = myComponentInstance.getOrientation();
		myExpandState = myComponentInstance.getExpandState();

		if (myComponentInstance.getReplaceObjectID() != null) {
			ObjectKey shadowID = ObjectKey.getObjectKey(myComponentInstance.getReplaceObjectID());
			myShadow = resolveReference(configData, shadowID, this);
		}

		// The parent is resolved here only if setParent did not already record it as a component.
		if (myParentComponent == null && myComponentInstance.getParentObjectID() != null) {
			ObjectKey parentID;
			parentID = ObjectKey.getObjectKey(myComponentInstance.getParentObjectID());
			myParentComponent = resolveReference(configData, parentID, this);
		}

		SkinItem skin = null;
		ObjectKey skinID = ObjectKey.getObjectKey(myComponentInstance.getSkinObjectID());
		if (skinID != null) {
			skin = SkinItem.resolveReference(configData, skinID, this);
		}
		// The holder is created even when there is no skin, wrapping null; exportCreate therefore
		// always writes skinref for a loaded item.
		mySkinRef = new ReferenceHolder(skin);
		Enumeration names = myComponentInstance.getParameterNames();
		List params = new ArrayList();
		while (names.hasMoreElements()) {
			String name = (String) names.nextElement();
			params.add(new ParameterData(name, myComponentInstance.getParameterValue(name), this));
		}

		//sort
		myParameters = (ParameterData[]) params.toArray(new ParameterData[] {});
		// Sorting by name gives the exported parameter children a fixed order regardless of
		// enumeration order.
		Arrays.sort(myParameters, ParameterData.COMPARE_BY_NAME);
	}

	/**
	 * Starts from the locating element that exportLocate builds and adds only the fields that are
	 * non-null.
	 */
	public Element exportCreate() throws XmlCommandException {
		Element export = exportLocate();

		if (myActive != null)
			export.setAttribute("active", myActive.toString());
		if (myType != null)
			export.setAttribute("type", myType);
		if (myOrdinal != null)
			export.setAttribute("ordinal", myOrdinal.toString());
		if (myMaxSize != null)
			export.setAttribute("maxsize", myMaxSize.toString());
		if (myWidth != null)
			export.setAttribute("width", myWidth.toString());
		if (myModifiable != null)
			export.setAttribute("modifiable", myModifiable.toString());
		if (myDeletable != null)
			export.setAttribute("deletable", myDeletable.toString());
		if (myMovable != null)
			export.setAttribute("movable", myMovable.toString());

		//controls have no nestable, orientation and expand-state attributes
		if (!ObjectIDConstants.CONTROL_CONTAINER.equals(myComponentInstance.getComponentDescriptorObjectID())) {
			if (myNestable != null)
				export.setAttribute("nestable", myNestable.toString());
			if (myOrientation != null)
				export.setAttribute("orientation", myOrientation.toString());
			if (myExpandState != null)
				export.setAttribute("expand-state", myExpandState.toString());
		}

		if (mySkinRef != null)
			export.setAttribute("skinref", mySkinRef.getOIDReference());

		if (myShadow != null)
			export.setAttribute("shadowref", myShadow.getOIDReference());

		// Written only when the parent component is not the XML parent; init reads it back into
		// myParentComponent, so the relationship survives a round trip.
		if (myParentComponent != null && myParentComponent != parent) {
			export.setAttribute("shadow-parentref", myParentComponent.getOIDReference());
		}

		if (myParameters != null) {
			for (int i = 0; i < myParameters.length; i++) {
				export.appendChild(myParameters[i].export());
			}
		}

		return export;
	}

	/**
	 * Non-control components collect, from the instances on their page, those whose parent OID
	 * equals this item's objectID.
	 */
	public List createChildren() throws DataBackendException {
		List result;
		result = new ArrayList();

		//containers: collect the child components on the page
		if (!ObjectIDConstants.CONTROL_CONTAINER.equals(myComponentInstance.getComponentDescriptorObjectID())) {
			List componentInstances = myPage.getComponentInstances();
			for (int i = 0; i < componentInstances.size(); i++) {
				ComponentInstance componentInstance;
				componentInstance = (ComponentInstance) componentInstances.get(i);
				ObjectID id = (ObjectID) componentInstance.getParentObjectID();
				if (id!=null) {
					if (id.equals(this.objectID)) result.add(new ComponentItem(this.configData, componentInstance));
				}
			}
			return result;
		}
		//else
		PortletInstance portletInstance = PortletInstance.find(myComponentInstance);
		if (portletInstance != null) {
			//a portlet instance shared with the shadowed component is not exported again
			if (myShadow == null || !portletInstance.getObjectID().equals(myShadow.myComponentInstance.getPortletInstanceObjectID())) {
				result.add(new PortletInstanceItem(this.configData, portletInstance));
			}
		}

		return result;
	}

	/**
	 * Tries the explicit OID first and then the unique name. It returns true only when an instance
	 * is found on the enclosing page.
	 */
	public boolean locate() throws XmlCommandException, DataBackendException {
		//locate by direct OID
		if (objectID != null) {
			myComponentInstance = ComponentInstance.find(this.objectID);
		}
		//locate by unique name
		if (myComponentInstance == null) {
			ObjectID unID = getUniqueNameOID();
			if (unID != null) {
				myComponentInstance = ComponentInstance.find(unID);
			}
		}
		if (myComponentInstance != null) {
			//check for same page
			ObjectID pageID = (ObjectID) myComponentInstance.getPageInstanceObjectID();
			// An instance found on a different page is an error, not a miss, so create is never
			// reached for it.
			if (!pageID.equals(myPage.objectID)) {
				throw new XmlCommandException(XmlCommandMessages.RESOURCE_IN_WRONG_CONTEXT_2, new Object[] { "page " + myPage.objectID, "page " + pageID }, this, null);
			}
		}
		if (myComponentInstance != null) {
			//set this items objectID to that found, for later reference
			this.objectID = (ObjectID) myComponentInstance.getObjectID();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Both ordinal and type are required, and the page instance must already exist.
	 */
	public void create() throws XmlCommandException, DataBackendException, ConcurrentModificationException, MissingAccessRightsException, CommandException {
		if (myOrdinal == null || myType == null)
			attributesMissing("ordinal, type");

		if (myPage.myPageInstance == null) {
			throw new XmlCommandException(XmlCommandMessages.RES_MUST_EXIST_FOR_UPDATE_1, new Object[] { "content-node" }, this, null);
		}

		//Determine if it is valid
		ObjectID typeID = componentDescriptorTypeToID(myType);
		ComponentDescriptor type = null;

		if (typeID != null) {
			type = ComponentDescriptor.find(typeID);
		}
		if (type == null) {
			throw new XmlCommandException(XmlCommandMessages.RES_MUST_EXIST_FOR_UPDATE_1, new Object[] { "type" }, this, null);
		}

		myComponentInstance = new ComponentInstance(myPage.myPageInstance, type);
		// An OID given in the XML is kept for the new instance.
		if (this.objectID != null) {
			myComponentInstance.setObjectID(objectID);
		}

		// The instance is stored before update because update looks it up again by objectID.
		myComponentInstance.store();
		objectID = (ObjectID) myComponentInstance.getObjectID();

		update();
	}

	/**
	 * Reloads the instance and tells the page that it changed. It then applies every non-null
	 * field, stores the instance once, and refreshes the unique name.
	 */
	public void update() throws XmlCommandException, DataBackendException, ConcurrentModificationException, MissingAccessRightsException, CommandException {
		//reload to work on the current state
		myComponentInstance = ComponentInstance.find(this.objectID);
		myPage.componentUpdated(this.objectID);

		//set attributes
		if (myActive != null)
			myComponentInstance.setActive(myActive.booleanValue());

		if (myOrdinal != null)
			myComponentInstance.setOrdinal(myOrdinal.computeValue(new SiblingInfo(myComponentInstance)));

		if (myMaxSize != null)
			myComponentInstance.setMaxSize(myMaxSize.getIntegerValue());
		if (myWidth != null)
			myComponentInstance.setWidth(myWidth.getStringValue());
		if (myModifiable != null)
			myComponentInstance.setModifiable(myModifiable.getBooleanValue());
		if (myDeletable != null)
			myComponentInstance.setDeletable(myDeletable.getBooleanValue());
		if (myMovable != null)
			myComponentInstance.setMovable(myMovable.getBooleanValue());

		//controls have no nestable, orientation and expand-state attributes
		if (!ObjectIDConstants.CONTROL_CONTAINER.equals(myComponentInstance.getComponentDescriptorObjectID())) {
			if (myNestable != null)
				myComponentInstance.setNestable(myNestable.getBooleanValue());
			if (myOrientation != null)
				myComponentInstance.setOrientation(myOrientation.charValue());
			if (myExpandState != null)
				myComponentInstance.setExpandState(myExpandState.charValue());
		}

		// A skinref whose reference is empty clears the skin by passing null.
		if (mySkinRef != null) {
			SkinDescriptor skinDesc = null;
			SkinItem skin = (SkinItem) mySkinRef.getReferenceValue();
			if (skin != null) {
				skinDesc = skin.mySkinDescriptor;
			}
			myComponentInstance.setSkin(skinDesc);
		}

		//deal with shadows
		if (myShadow != null) {
			// The shadowed component must already be bound to an instance, either created earlier
			// or located.
			if (myShadow.myComponentInstance == null) {
				throw new XmlCommandException(XmlCommandMessages.RES_MUST_EXIST_FOR_UPDATE_1, new Object[] { "shadowref" }, this, null);
			}
			myComponentInstance.setReplace(myShadow.myComponentInstance);
			//an active shadow without its own portlet instance takes over the one of the shadowed component
			if (myComponentInstance.isActive() && !myHasPortletInstance) {
				com.ibm.portal.ObjectID piID = myShadow.myComponentInstance.getPortletInstanceObjectID();
				if (piID != null) {
					myComponentInstance.setPortletInstance(piID);
				}
			}
		}
		//attach to parent component
		if (myParentComponent != null) {
			// The parent component must already exist in the datastore before the child is
			// attached to it.
			if (myParentComponent.myComponentInstance == null) {
				throw new XmlCommandException(XmlCommandMessages.RES_MUST_EXIST_FOR_UPDATE_1, new Object[] { "component" }, this, null);
			}
			myComponentInstance.setParent(myParentComponent.myComponentInstance);
		}
		//update parameter
		if (myParameters != null) {
			for (int i = 0; i < myParameters.length; i++) {
				ParameterData param = myParameters[i];
				// A parameter marked "remove" is deleted; any other update value sets the
				// parameter to its text value.
				if (param.update.equals("remove")) {
					myComponentInstance.removeParameter(param.name);
				} else {
					myComponentInstance.setParameter(param.name, (String) param.value);
				}
			}

		}

		if (logger.isLogging(111))
			logger.text(111, "update", "new values = " + myComponentInstance);
		myComponentInstance.store();

		//update unique name
		updateUniqueName();
	}

	public void delete() throws XmlCommandException, DataBackendException, ConcurrentModificationException, MissingAccessRightsException {
		// The instance is looked up again by OID; when none is found, a warning is issued instead
		// of an error.
		myComponentInstance = ComponentInstance.find(this.objectID);

		if (myComponentInstance == null) {
			outputWarning(XmlCommandMessages.ITEM_NOT_DELETABLE_0, null);
			return;
		}

		// Hands the instance to CompositionUtil's cleanupComponentTree together with the
		// configuration's user.
		CompositionUtil.get().cleanupComponentTree(myComponentInstance, null, configData.getPumaUser());
	}

	//debug
	public String toString() {
		StringBuffer buffer = new StringBuffer(super.toString());
		buffer.append("\tactive: ").append(myActive).append("\n");
		buffer.append("\tordinal: ").append(myOrdinal).append("\n");
		buffer.append("\tmaxsize: ").append(myMaxSize).append("\n");
		buffer.append("\twidth: ").append(myWidth).append("\n");
		buffer.append("\tmodifiable: ").append(myModifiable).append("\n");
		buffer.append("\tdeletable: ").append(myDeletable).append("\n");
		buffer.append("\tnestable: ").append(myNestable).append("\n");
		buffer.append("\tnestable: ").append(myNestable).append("\n");
		buffer.append("\tmovable: ").append(myMovable).append("\n");
		if (myOrientation != null)
			buffer.append("\torientation: ").append(myOrientation).append("\n");
		if (myExpandState != null)
			buffer.append("\texpand-state: ").append(myExpandState).append("\n");
		if (mySkinRef != null)
			buffer.append("\tskinref: ").append(mySkinRef.toString()).append("\n");
		if (myShadow != null)
			buffer.append("\tshadowref: ").append(myShadow.shortString()).append("\n");
		if (myParentComponent != null)
			buffer.append("\tparent component: ").append(myParentComponent.shortString()).append("\n");
		if (myParameters != null)
			buffer.append("\tparameters: ").append(Arrays.asList(myParameters)).append("\n");
		return buffer.toString();
	}

	//utilities...
	private static String componentDescriptorIDToType(ObjectID descriptorID) {
		if (descriptorID.equals(ObjectIDConstants.UNLAYERED_CONTAINER))
			return "container";
		if (descriptorID.equals(ObjectIDConstants.CONTROL_CONTAINER))
			return "control";
		if (descriptorID.equals(ObjectIDConstants.LAYOUT_CONTAINER))
			return "layout";
		return "unknown";
	}

	private static ObjectID componentDescriptorTypeToID(String oidType) {
		if (oidType.equals("container"))
			return ObjectIDConstants.UNLAYERED_CONTAINER;
		if (oidType.equals("control"))
			return ObjectIDConstants.CONTROL_CONTAINER;
		if (oidType.equals("layout"))
			return ObjectIDConstants.LAYOUT_CONTAINER;
		return null;
	}

	//class to parametrize computation of ordinal values
	static class SiblingInfo implements Ordinal.SiblingInfo {

		private ComponentInstance comp;

		SiblingInfo(ComponentInstance comp) {
			this.comp = comp;
		}

		public int[] getSiblingOrdinals() throws DataBackendException {
			ComponentInstance[] siblings = ComponentInstance.findAllSiblings(comp);
			if (logger.isLogging(112))
				logger.text(112, "getSiblingOrdinals", "found: " + Arrays.asList(siblings));
			if (siblings.length == 0) {
				return new int[] {
			};
			}
			// The array is sized one less than the sibling count to leave room for everything
			// except comp.
			int[] result = new int[siblings.length - 1];
			int k = 0;
			for (int i = 0; i < siblings.length; i++) {
				//strip self (comp)
				if (!comp.getObjectID().equals(siblings[i].getObjectID())) {
					Integer val = siblings[i].getOrdinal();
					// A missing ordinal counts as 0; for example, siblings with ordinals 100 and
					// null, plus comp, give [100, 0].
					result[k++] = (val == null) ? 0 : val.intValue();
				}
			}
			return result;
		}
	}

}
