package com.ibm.wps.state.services;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.Properties;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Copies the entire content of a Properties, including duplicates.
 */
public class PropertiesCopy extends Properties
	implements DebugParser {
	private static final String COPYRIGHT =
		"Licensed Materials - (C) Copyright Example Corp. - All Rights reserved.";
	/** Logger. */
	private static final Logger LOGGER =
		LogManager.getLogManager().getLogger(PropertiesCopy.class);

	/**
	 * Creates the union of two Properties, ordered by name. For a name
	 * present in both, the values of the second one are kept.
	 *  
	 * @param lv first Properties, may be null.
	 * @param rv second Properties, may be null.
	 */
	public PropertiesCopy(Properties lv, Properties rv) {
		// The TreeMap orders the union by name. A name found in both inputs keeps only rv's array,
		// because the second put replaces lv's array whole. For example, lv {b:[3], a:[1,2]} and
		// rv {a:[9]} give a:[9], b:[3], in that order.
		Map ps=new TreeMap();
		add(ps, lv);
		add(ps, rv);

		for (Iterator i=ps.entrySet().iterator();i.hasNext(); ) {
			Map.Entry e=(Map.Entry)i.next();
			this.add((String)e.getKey(), (String[])e.getValue());
		}
	}
	
	/**
	 * Add the entire content of {@link Properties#getStrings(String)}
	 * values for each name in the supplied Properties.
	 * 
	 * @param ps Map to add the values to.
	 * @param p Properties to copy.
	 */
	protected static void add(Map ps, Properties p) {
		// A null Properties contributes nothing.
		if (p!=null) {
			for (Iterator j=p.names();j.hasNext(); ) {
				String n=(String)j.next();
				ps.put(n, p.getStrings(n));
			}
		}
	}
	
	/**
	 * Loads the properties from a stream.
	 * 
	 * @param is stream to load from.
	 * @throws IOException
	 */
	public PropertiesCopy(InputStream is)
	throws IOException {
		super();
		this.load(is);
	}
	
	/**
	 * Creates a copy of a property list.
	 * @param properties Properties to copy.
	 */
	public PropertiesCopy(Properties properties) {
		super();
		merge(this, properties);
	}
	
	public void add(Properties properties) {
		merge(this, properties);
	}
	
	/**
	 * rv must be non-null. Each of its names is passed to lv.add together with every value from
	 * getStrings.
	 */
	protected static void merge(Properties lv, Properties rv) {
		for (Iterator i=rv.names();i.hasNext(); ) {
			final String n=(String)i.next();
			lv.add(n, rv.getStrings(n));
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
	 */
	@Override
	public XMLReader getDumpReader(Map params) {
		return new DebugParserBase(this, params) {
			@Override
			public void dump(Object node)
			throws SAXException, IOException {
				push("properties");
				for (Iterator i=PropertiesCopy.this.names();i.hasNext(); ) {
					String n=(String)i.next();
					String[] vs=PropertiesCopy.this.getValues(n);
					// Attributes are cleared for each name so that no item inherits the v-entries
					// of a longer previous one. A name with two values gives size=2, v0 and v1.
					clearAttributes();
					addAttribute("name", n);
					addAttribute("size", vs.length);
					for (int j=0;j<vs.length; j++) {
						addAttribute("v"+j, vs[j]);
					}
					element("item", this.attributes);
				}
				pop();
			}
		};
	}

	/**
	 * Diagnostic.
	 * 
	 * @return pretty print of properties.
	 */
	@Override
	public String toString() {
		return Helper.toString(this.getClass().getName(), this);
	}
}
