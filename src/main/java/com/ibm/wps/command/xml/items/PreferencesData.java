package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.Utils;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.XmlUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

/**
 * <P>
 * <code>PreferencesData</code> extends AbstractUpdatableData, and represents the preference data
 * of a node in the xml document
 *
 */
class PreferencesData extends AbstractUpdatableData {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private final static Logger logger = LogManager.getLogManager().getLogger(PreferencesData.class);

	/**
	 * the ConfigItem this object belongs to
	 */
	ConfigItem item = null;
	/**
	 * the <code>String</code> representation of the preference name
	 */
	String name = null;
	/**
	 * the preference values
	 */
	Object[] values = null;
	/**
	 * the readonly attribute
	 */
	Boolean readonly;

	/**
	 * Constructor used to create Item data from database objects
	 * @param name - Preference name
	 * @param readonly - Value for readonly attribute
	 * @param values - Value for the new preference set
	 * @param item - ConfigItem this object's part of
	 */
	PreferencesData(String name, boolean readonly, Object[] values, ConfigItem item) {
		this.name = name;
		this.values = values;
		this.item = item;
		this.readonly = new Boolean( readonly );
	}
	
	/**
	 * Constructor used from the <code>initPreferencesData</code> method.
	 * @param el - the xml element containing this preference data
	 * @param item - ConfigItem this object's part of
	 */
	private PreferencesData(Element el, ConfigItem item) throws XmlFormatException {
		this.item = item;
		update = el.getAttribute("update");
		name = el.getAttribute("name");
		readonly = AbstractConfigItem.getAttributeBoolean( el, "readonly");
		List theValues = XmlUtils.getChildrenByTagName(el, "value");
		// One slot per value child, in document order. A preference with no value children gets an
		// empty array, not null.
		this.values = new Object[theValues.size()];
		Iterator it = theValues.iterator();
		int i = 0;
		while(it.hasNext()){
			Element e = (Element)it.next();
			// Values read from XML are always the element's text, as Strings.
			values[i++] = XmlUtils.elementText(e);
		}
	}

	/**
	 * Initialize an array of PreferencesData objects based on the xml input
	 * @param top - the xml element representing this Items top element
	 * @param item - ConfigItem this object's part of
	 */
	static PreferencesData[] initPreferencesData( Element top, ConfigItem item ) throws XmlFormatException {
	    List children = XmlUtils.getChildrenByTagName(top, "preferences");
		int l = children.size();
		
		if( logger.isLogging(110) )
			logger.text( 112, "initPreferencesData", " length = "+l);
	
		// One entry per preferences child, in document order. With no such children the result is
		// an empty array.
		PreferencesData[] result = new PreferencesData[l];
		for( int i = 0; i < l; i++ ) {
			Element child = (Element)children.get(i);
			result[ i ] = new PreferencesData( child, item );
		}
		return result;
	}
	
	/**
	 * Convert the object stored into an xml <code>Element</code> to be used for export
	 */
	Element export() {
		Element export = item.configData.outputDocument.createElement("preferences");
		setExportAction( export );
		export.setAttribute("name", name);
		// readonly is omitted once clearAllData or a delta diff has set it to null.
		if( readonly != null )
			export.setAttribute("readonly", readonly.toString());
		// A null values array writes no value children. A null entry still writes an empty value
		// element, so the other values keep their positions.
		if(values != null){
			for ( int i = 0 ; i < values.length ; i++){
			    Element el = item.configData.outputDocument.createElement( "value" );
			    if( values[i] != null ) {
			        el.appendChild( item.configData.outputDocument.createTextNode(values[i].toString()));
			    }
			    export.appendChild(el);
			}
		}
		return export;		
	}

	/**
	 * Return a String representation of this object
	 */
	public String toString() {
		return "[ " + name + " = " + (values == null ? null : Arrays.asList(values)) + " ]";
	}
	
	/**
	 * Clear the values and  readonly attributes
	 */
	void clearAllData() {
		this.values = null;
		this.readonly = null;
	}

	/** return the name attribute as object key */
	Object getKey() {
		return name;
	}

	/**
	 * This routine compares one PreferencesData object to another to determine
	 * if any portion of the data has been changed
	 * @param oldData - the PreferencesData object from the old ConfigItem that this 
	 *    object will be diffed against
	 * @param delta - whether or not to remove the data if the objects are the same
	 * @return boolean - whether or not unique data was found on this data object to
	 *  be exported
	 */
    boolean diff(AbstractData oldData, boolean delta) throws XmlFormatException 
	{
	    if( logger.isLogging(112) )
	        logger.entry( 112, "diff(AbstractData, boolean)", oldData, Boolean.toString(delta) );
	        
		boolean isEqual = true;

		// Base-class data is compared first and always, whatever the comparison here finds.
		if (super.diff(oldData, delta)) {
			isEqual = false;
		}
		
		PreferencesData oData = (PreferencesData) oldData;
		
		// In delta mode an unchanged readonly flag is cleared, so it is left out of the export.
		if (Utils.diff(this.readonly, oData.readonly, delta)) {
			isEqual = false;
		}
		else if (delta) {
			this.readonly = null;
		}

		if (delta) {
			// Delta mode replaces values with the result of diffArray. A null result means the
			// values are left out of the export.
			this.values = Utils.diffArray( this.values, oData.values );
			if( this.values != null ) {
			    // take currentValue as it is, if it differs from old value
			    isEqual = false;
			}
		}
		else {
			// Without delta the values are only compared and are never changed.
			if( ! Utils.equalsArray(this.values, oData.values) ) {
			    isEqual = false;
			}
		}
        if( logger.isLogging(112) ) 
            logger.exit( 112, "diff(AbstractData, boolean)", Boolean.toString(!isEqual) );
		return(!isEqual);
	}
	
	final static Comparator COMPARE_BY_NAME = new Comparator(){
		public int compare( Object o1, Object o2 ){
			String s1 = ((PreferencesData)o1).name;
			String s2 = ((PreferencesData)o2).name;
	
			// Entries without a name sort before all named ones, and two unnamed entries compare
			// as equal.
			if ( s1 == null) return s2 == null ? 0: -1;
			if ( s2 == null) return 1;
			return s1.compareTo( s2 );
		}
	};
}
