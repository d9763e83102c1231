package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * 
 * "Settings" are generic name/value properties. This is an abstract superclass
 * for implementing custom configuration item types that use the same process
 * for creating the XML file from lists of name/value properties.
 */
public abstract class AbstractSettingsItem extends AbstractConfigItem {

	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The logger for this class.
	 */
	private final static Logger logger = LogManager.getLogManager().getLogger(AbstractSettingsItem.class);

	/**
	 * The <code>ParameterData</code> holding the settings. Will be
	 * <code>null</code> if this item doesn't have any <code>Parameter</code>
	 * tags.
	 */
	ParameterData[] myParameters = null;

	/**
	 * Constructor. <code>bound</code> is always <code>true</code>.
	 * 
	 * @param data
	 *            a value for the {@link ConfigItem#configData configData}
	 *            member.
	 */
	AbstractSettingsItem(ConfigData data) {
		super(data);
		bound = true;
	}

	/**
	 * Returns the generic name and values pairs that are the "settings."
	 * 
	 * @return <code>Map<String, Object></code> of the items to place in the
	 *         output XML file.
	 * 
	 * @throws XmlCommandException
	 *             the base class for errors encountered during the process. May
	 *             be thrown due to an error specific to the type of item.
	 */
	abstract Map getSettings() throws XmlCommandException, CommandException;

	/**
	 * Puts the settings into wps from the config file.
	 * 
	 * @param settings
	 *            <code>Map<String, Object></code> of the items in the config
	 *            file. Object types must be appropriate for the setting.
	 * @param remove
	 *            <code>Map</code> keyed by the names of the items that must be
	 *            removed.
	 * 
	 * @throws XmlCommandException
	 *             the base class for errors encountered during the process. May
	 *             be thrown due to an error specific to the type of item.
	 */
	abstract void putSettings(Map settings, Map remove) throws XmlCommandException, CommandException;

	/**
	 * Initializes this item from the given DOM element. The data for each
	 * <code>Parameter</code> tag in the element is saved.
	 */
	public void init(Element e) throws XmlFormatException {
		// The base element is initialized first, then every Parameter tag below it is captured; if
		// there are no such tags, myParameters stays null.
		super.init(e);
		// Init all the Parameter tags
		myParameters = ParameterData.initParameterData(e, this);
	}
    
    public Element exportLocate()
    {
        // Export empty element to locate it
        Element e = configData.outputDocument.createElement(xmlName());
        // The exported element only locates an existing item for update, because create and delete
        // are not implemented for settings.
        e.setAttribute("action",
                       "update");
        return e;
    }

	/**
	 * Returns the element to be added to the document, including the
	 * exported parameters.
	 * 
	 * @return an Element that represents this item.
	 */
	public Element exportCreate() {
		// The locating element doubles as the container, so the parameters are appended as its
		// children.
		Element exportElement = exportLocate();

		// Add the parameter data
		if (myParameters != null) {
			for (int i = 0; i < myParameters.length; ++i) {
				if (myParameters[i] == null)
					System.err.println("myParameter[i] is null");
				exportElement.appendChild(myParameters[i].export());
			}
		}
		return exportElement;
	}


	/**
	 * The <code>load</code> method is called to "read" the item.
	 * 
	 * @throws XmlCommandException
	 *             propagated from {@link #getSettings()}.
	 * @throws CommandException
	 *             propagated from {@link #getSettings()}.
	 */
	public void load() throws XmlCommandException, CommandException {
		// The map from getSettings must use String keys, since each key becomes a parameter name.
		Map map = getSettings();
		// init the parameter array
		List list = new ArrayList();
		Iterator iter = map.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry e = (Map.Entry) iter.next();
			ParameterData pd = new ParameterData((String) e.getKey(), e.getValue(), this);
			list.add(pd);
		}
		// Sorting by name gives the export a fixed order that does not depend on how the settings
		// map iterates.
		myParameters = (ParameterData[]) list.toArray(new ParameterData[0]);
		// And now sort...
		Arrays.sort(myParameters,ParameterData.COMPARE_BY_NAME);
	}

	/**
	 * Always returns true for this base class (override if you need something
	 * else.)
	 * 
	 * @return <code>true</code>
	 */
	public boolean locate() {
		return true;
	}

	/**
	 * Alerts the caller that this item only supports the <code>update</code>
	 * action.
	 * 
	 * @throws XmlCommandException
	 *             from <code>actionNotImplemented</code>.
	 */
	public void create() throws XmlCommandException {
		actionNotImplemented("create");
	}

	/**
	 * Alerts the caller that this item only supports the <code>update</code>
	 * action.
	 * 
	 * @throws XmlCommandException
	 *             from <code>actionNotImplemented</code>.
	 */
	public void delete() throws XmlCommandException {
		actionNotImplemented("delete");
	}

	/**
	 * Update the <code>Map</code> of settings with the values held in the
	 * <code>ParameterData</code> objects.
	 * 
	 * @throws XmlCommandException thrown by {@link #putSettings(Map, Map)}.
	 * @throws CommandException thrown by {@link #putSettings(Map, Map)}.
	 */
	public void update() throws XmlCommandException, CommandException {
		// Null means the item was neither initialized from Parameter tags nor loaded, so
		// putSettings is never called. An empty array still calls it with two empty maps.
		if (myParameters == null)
			return;

		// Hashtable rejects null keys and values, so every kept parameter needs both a name and a
		// value.
		Hashtable map = new Hashtable();
		Map remove = new Hashtable();

		for (int i = 0; i < myParameters.length; ++i) {
			ParameterData p = myParameters[i];
			// A parameter marked "remove" goes only into the remove map, keyed by name, and its
			// value is ignored. If a name repeats, the later parameter wins.
			if (p.update.equals("remove"))
				remove.put(p.name, Boolean.TRUE);
			else
				map.put(p.name, p.value);
		}
		if (logger.isLogging(111))
			logger.text(111, "update", "updated settings = " + map + "\nremoved settings = " + remove);
		putSettings(map, remove);
	}

	/**
	 * Returns a <code>String</code> representation of this object, including
	 * all of the state.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer(super.toString());
		// output the parameters
		if (myParameters != null) {
			sb.append("\tparameters: ").append(Arrays.asList(myParameters))
			  .append("\n");
		}
		return sb.toString();
	}

	/**
	 * Returns information that is useful for debugging.
	 * 
	 * @return <code>"[</code><em>xmlName</em><code>]"</code>
	 */
	public String shortString() {
		return "[" + xmlName() + "]";
	}
    
    /**
     * Returns <code>true</code> if this item differs from <code>oldObj</code>.
     * With <code>removeOld</code>, only the changed, new and removed
     * parameters are kept.
     */
    protected boolean diff (ConfigItem oldObj, boolean removeOld) throws XmlCommandException
    {
        boolean result = true;
        // oldObj must be an AbstractSettingsItem, or this cast throws ClassCastException.
        AbstractSettingsItem oldSetting = (AbstractSettingsItem) oldObj;

        if (removeOld)
        {
            // After this, myParameters holds only the new, changed and removed entries. It is null
            // when both arrays match.
            myParameters =
                (ParameterData[])
                    ParameterData.diffArray(myParameters,
                                            oldSetting.myParameters);
            if (myParameters != null)
                result = false;
        }
        else
        {
            if (!ParameterData.equalsArray(myParameters,
                                           oldSetting.myParameters))
                result = false;
        }
        
        // The base class is always compared, even when the parameters already differ, so it can
        // apply its own removeOld trimming.
        if (super.diff(oldObj,removeOld))
            result = false;
        
        // result starts true for "equal", and any difference sets it false, so the negation
        // returns true exactly when something differs.
        return !result;
    }
}
