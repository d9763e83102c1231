package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.themes.DeleteSkinCommand;
import com.ibm.wps.command.themes.InstallSkinCommand;
import com.ibm.wps.command.themes.SetPortalDefaultSkinCommand;
import com.ibm.wps.command.themes.SetSkinSettingsCommand;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Element;

/**
 * XML Configurator skin element handling.
 */
public class SkinItem extends AbstractConfigItem {

  Boolean myActive;
  Boolean myDefault;
  Locale myDefaultLocale;
  LocaleData[] myLocaleData;
  String myResourceRoot;
  Integer mySkinType;
  SkinDescriptor mySkinDescriptor;

  public SkinItem(ConfigData configData) {
    super(configData);
  }

  SkinItem(ConfigData configData, SkinDescriptor skinDescriptor) {
    this(configData);
    // Items built from a descriptor are already bound to a stored skin, so locate() is not needed
    // before load().
    objectID=ObjectKey.getObjectKey(skinDescriptor.getObjectID());
    mySkinDescriptor=skinDescriptor;
    bound = true;
  }

  public static SkinItem resolveReference(ConfigData configData, ObjectKey oid, ConfigItem context)
      throws XmlCommandException {

    // find already created references to skins in export items
    SkinItem ref = (SkinItem)configData.export.findExportedItem("skin", oid);
    // Reuses an item already exported for this skin, so each skin appears only once in the output.
    if (ref!=null) return ref;

    // get skin descriptor and create reference as new export item
    try {
      SkinDescriptor skinDesc=SkinDescriptor.find(oid);
      if (skinDesc==null) {
        throw new XmlCommandException(XmlCommandMessages.OBJ_NOT_FOUND_1,new Object[] {"Skin"},context,(DataBackendException)null);
      }
      ref=new SkinItem(configData,skinDesc);
      ref.loadParent(context);
    }
    catch (DataBackendException e) {
      // A backend failure while finding the skin is reported as the skin not being found, in the
      // context of the referring item.
      throw new XmlCommandException(XmlCommandMessages.OBJ_NOT_FOUND_1,new Object[] {"Skin"},context,e);
    }
    configData.export.exportAdditionalItem(ref);
    return ref;
  }

  // XML items

	/**
	 * create list of items (factory method).
	 */
	public static List createAll(ConfigData configData) throws DataBackendException {
	  SkinDescriptor[] skinDescriptors=SkinDescriptor.findAll();
	  List result=new ArrayList(skinDescriptors.length);
	  for (int i=0;i<skinDescriptors.length;i++) {
		// System skins are left out of the export.
		if (!skinDescriptors[i].isSystem()) {
		  result.add(new SkinItem(configData,skinDescriptors[i]));
		}
	  }
	  return result;
	}

	/**
	 * @return xml element name for this type of items
	 */
	public String xmlName() {
	  return "skin";
	}

	/**
	 * initialize attributes, children and content of this item from the XML element.
	 */
	public void init(Element element) throws XmlFormatException {
		super.init(element);

	  String type;

	  // read attributes from XML
	  myActive=getAttributeBoolean(element,"active");
	  myDefault=getAttributeBoolean(element,"default");
	  myResourceRoot=getAttributeString(element,"resourceroot");
	  type=getAttributeString(element,"type");
	  // Matching is case-sensitive. An unknown value gives null, which leaves the type unchanged
	  // in update() instead of failing.
	  if (type!=null) mySkinType=skinTypeFromString(type);
	  myDefaultLocale=getAttributeLocale(element,"defaultlocale",this);

	  // read children from XML
	  myLocaleData=LocaleData.initLocaleData(element,this);
	}

	/**
	 * load this item from the database and fill in attributes, children and content.
	 */
	public void load() throws DataBackendException {
	  // get data from skin descriptor
	  myActive=new Boolean(mySkinDescriptor.isActive());
	  // Requires mySkinDescriptor, which is set by the binding constructor or by a successful
	  // locate().
	  myDefault=new Boolean(mySkinDescriptor.isDefault());
	  myDefaultLocale=mySkinDescriptor.getDefaultLocale();
	  myResourceRoot=mySkinDescriptor.getResourceRoot();
	  mySkinType=new Integer(mySkinDescriptor.getType());
	  // read localized title, description for each locale
	  Collection locales=mySkinDescriptor.getLocales();
	  myLocaleData=new LocaleData[locales.size()];
	  int i=0;
	  Locale locale;
	  // i advances with the iterator, so the array is filled in the collection's order.
	  for (Iterator it=locales.iterator(); it.hasNext(); i++) {
		locale=(Locale)it.next();
		myLocaleData[i]=new LocaleData(locale,mySkinDescriptor.getTitle(locale),mySkinDescriptor.getDescription(locale),this);
	  }
	}

	/**
	 * load parents of this item from the database
	 */
	private void loadParent(ConfigItem context) throws XmlCommandException {
	  setTopLevel();
	}

	/** @return a name to identify this item to humans in messages. */
	public String getDisplayName() {
	  if (mySkinDescriptor==null) return null;
	  // get display name for current or first available locale
	  String name=mySkinDescriptor.getTitle(configData.getResponseLocale());
	  if (name==null) {
		Collection locales=mySkinDescriptor.getLocales();
		if (!locales.isEmpty()) name=mySkinDescriptor.getTitle((Locale)locales.iterator().next());
	  }
	  return name;
	}

	/** @return a copy of this item as xml element suitable for exporting. */
	public Element exportCreate() throws XmlCommandException {
	  Element export=exportLocate();
	  if (myActive!=null) export.setAttribute("active",myActive.toString());
	  if (myDefault!=null) export.setAttribute("default",myDefault.toString());
	  if (myDefaultLocale!=null) export.setAttribute("defaultlocale",myDefaultLocale.toString());
	  if (myResourceRoot!=null) export.setAttribute("resourceroot",myResourceRoot);
	  if (mySkinType!=null) export.setAttribute("type",skinTypeToString(mySkinType));

	  // export children
	  if (myLocaleData!=null) {
		for (int i=0;i<myLocaleData.length;i++) {
		  export.appendChild(myLocaleData[i].export());
		}
	  }

	  return export;
	}

	/**
	 * check if this item alredy exists in the database.
	 * @return true if and only if this item exists in the database.
	 */
	public boolean locate() throws XmlCommandException, DataBackendException {
	  // search by objectID
	  if (objectID!=null)
	    mySkinDescriptor=SkinDescriptor.find(objectID);
	  // search by unique name
	  if (mySkinDescriptor==null) {
		ObjectID unID=getUniqueNameOID();
		// if unique name was specified, check if object does exist
		if (unID != null) {
		  mySkinDescriptor=SkinDescriptor.find(unID);
		}
	  }
	  // set objectID of located object
	  if (mySkinDescriptor!=null) {
		// The object ID is replaced with the stored one, so later commands address the located
		// skin.
		objectID=(ObjectID)mySkinDescriptor.getObjectID();
		return true;
	  } else {
		return false;
	  }
	}

	/**
	 * create this config item in the database.
	 */
	public void create() throws XmlCommandException, CommandException, DataBackendException {

	  // resourceroot is required only when installing; update() never uses it.
	  if (myResourceRoot==null) attributesMissing("resourceroot");

	  InstallSkinCommand cmd=new InstallSkinCommand();
	  cmd.setUser(configData.getPumaUser());
	  cmd.setDirectoryName(myResourceRoot);
	  // A preset ID from the XML is passed on, so the installed skin keeps that ID.
	  if (objectID!=null) cmd.setObjectID(objectID);
	  cmd.execute();
	  // Must be set before update(), which builds its skin key from objectID.
	  objectID=cmd.getResult();

	  // Installing sets only the directory; all other attributes and texts are applied by
	  // update().
	  update();
	}

	/**
	 * update this config item in the database.
	 */
	public void update() throws XmlCommandException, CommandException, DataBackendException {

	  SetSkinSettingsCommand cmd=new SetSkinSettingsCommand();
	  cmd.setUser(configData.getPumaUser());
	  ObjectKey skinKey=ObjectKey.getObjectKey(objectID);
	  cmd.setSkin(skinKey);
	  // Attributes that are null were not given and stay unchanged.
	  if (myActive!=null) cmd.setActive(myActive.booleanValue());
	  if (myDefaultLocale!=null) cmd.setDefaultLocale(myDefaultLocale);
	  if (mySkinType!=null) cmd.setType(mySkinType.intValue());

	  if (myLocaleData!=null) {
		for (int i=0;i<myLocaleData.length;i++) {
		  LocaleData ld=myLocaleData[i];
		  cmd.setTitle(ld.title,ld.locale);
		  cmd.setDescription(ld.description,ld.locale);
		}
	  }
	  cmd.execute();

	  // Only default="true" acts; "false" does not clear an existing portal default. This runs
	  // after the settings command.
	  if (myDefault!=null && myDefault.booleanValue()) {
		SetPortalDefaultSkinCommand setdefault=new SetPortalDefaultSkinCommand();
		setdefault.setUser(configData.getPumaUser());
		setdefault.setSkin(skinKey);
		setdefault.execute();
	  }

	  // The unique name is assigned last, after all settings have succeeded.
	  updateUniqueName();
	}

	/**
	 * delete this item from the database.
	 */
	public void delete() throws XmlCommandException, CommandException, DataBackendException {

	  ObjectKey skinKey=ObjectKey.getObjectKey(objectID);
	  DeleteSkinCommand cmd=new DeleteSkinCommand();
	  cmd.setUser(configData.getPumaUser());
	  cmd.setSkin(skinKey);
	  cmd.execute();
	}

	/**
	 * for trace output.
	 */
	public String toString() {
	  StringBuffer buffer=new StringBuffer(super.toString());
	  buffer.append("\tactive: ").append(myActive).append("\n");
	  buffer.append("\tdefault: ").append(myDefault).append("\n");
	  if (myLocaleData!=null) buffer.append("\tlocale data: ").append(Arrays.asList(myLocaleData)).append("\n");
	  return buffer.toString();
	}

	// class methods

	/**
	 * convert skin type value to string.
	 */
	private static String skinTypeToString(int skinType) {
	  // Inverse of skinTypeFromString: 0 default, 1 navigation, 2 portlet, 3 row, 4 column. Other
	  // codes give null.
	  switch (skinType) {
		case 0: return "default";
		case 1: return "navigation";
		case 2: return "portlet";
		case 3: return "row";
		case 4: return "column";
		default: return null;
	  }
	}

	/**
	 * convert skin type string to integer.
	 */
	private static Integer skinTypeFromString(String s) {
	  if ("default".equals(s)) return new Integer(0);
	  if ("navigation".equals(s)) return new Integer(1);
	  if ("portlet".equals(s)) return new Integer(2);
	  if ("row".equals(s)) return new Integer(3);
	  if ("column".equals(s)) return new Integer(4);
	  return null;
	}
}
