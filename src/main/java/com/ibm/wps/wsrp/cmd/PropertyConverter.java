package com.ibm.wps.wsrp.cmd;

import com.ibm.wps.command.wsrp.Property;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oasis.names.tc.wsrp.v1.types.RegistrationData;

/**
 * A simple conversion method to convert properties between different representations.
 *
 * The following mapping is done:
 * portal api <=> wsrp transport representation
 *
 */
public class PropertyConverter
{

    /**
	 * Converts a WSRP property to a portal property.
	 * 
	 * @param prop The WSRP property to convert.
	 * @return The portal property.
	 */
	public static Property fromWsrpProperty (oasis.names.tc.wsrp.v1.types.Property prop) 
    {
		Property result = null;
		if (prop != null)
        {
			// A null WSRP property converts to null rather than to an empty PropertyImpl.
			result = new PropertyImpl(prop);
		}
		return result;
	}

    /**
     * Converts a portal property to a WSRP property.
     *
     * @param prop The property to convert.
     * @return The converted property.
     */
    public static oasis.names.tc.wsrp.v1.types.Property fromPortalProperty (Property prop) 
    {
        oasis.names.tc.wsrp.v1.types.Property result = null;
        if (prop != null)
        {
            result = new oasis.names.tc.wsrp.v1.types.Property();
            result.setName(prop.getName());
            result.setLang(prop.getLanguage());
            result.setStringValue(prop.getStringValue());
        }
        return result;
    }

    /**
	 * Converts a list of WSRP properties to a portal properties list.
	 * 
	 * @param props The WsrpProperties list to convert.
	 * @return The Property list.
	 */
	public static List fromWsrpProperties (List props) 
    {
		List result = null;
		if (props != null) {
			result = new ArrayList(props.size());
			Iterator i = props.iterator();
			// now cycle through the properties array and convert
			while (i.hasNext()) 
            {
				Object o = i.next();
				// Elements that are not WSRP properties, including nulls, are dropped silently.
				// The result can therefore be shorter than the input.
				if (o instanceof oasis.names.tc.wsrp.v1.types.Property) 
                {
					result.add(fromWsrpProperty((oasis.names.tc.wsrp.v1.types.Property)o));
				}
			}
		}
		return result;
	}

    /**
     * Converts a list of portal properties into a WSRP property list.
     *
     * @param props The portal properties to convert.
     * @return The WSRP properties list.
     */
    public static List fromPortalProperties (List props) 
    {
        List result = null;
        if (props != null) 
        {
            result = new ArrayList(props.size());
            Iterator i = props.iterator();
            // now cycle through the properties array and convert
            while (i.hasNext()) 
            {
                Object o = i.next();
                // Elements that are not portal properties, including nulls, are dropped, so the
                // result can be shorter than the input.
                if (o instanceof Property)
                {
                    result.add(fromPortalProperty((Property)o));
                }
            }
        }
        return result;
    }

    /**
     * Converts a wsrp::RegistrationData to portal properties.
     *
     * The list may be empty thats the reason why its not possible to use
     * prop == null to determine if some return value is empty.
     *
     * @param regData The RegistrationData object to convert.
     * @return The properties list. If there are no properties available, a list will be returned as result, but
     * it will be empty.
     */
    public static List fromWsrpRegistrationData(RegistrationData regData)
    {
        List result = null;
        if(regData != null)
        {
            oasis.names.tc.wsrp.v1.types.Property[] regProps = regData.getRegistrationProperties();
            if(regProps != null) {
                result = new ArrayList(regProps.length);
                for (int i = 0; i < regProps.length; i++) {
                    // Null array entries are skipped, so the list never contains null.
                    if (regProps[i] != null)
                        result.add(fromWsrpProperty(regProps[i]));
                }
            }
        }

        if (result == null)
        {
            // Collections.EMPTY_LIST is shared and immutable. Callers must not add to the returned
            // list.
            result = Collections.EMPTY_LIST;
        }

        return result;
    }


	/**
	 * Extracts the plain WSRP 1.0 properties from a RegistrationData object.
	 *
	 * @param regData The RegistrationData to read the properties from.
	 *
	 * @return The list of properties, empty if there are none.
	 */
	public static List extractWsrpPropertiesFromRegistrationData(RegistrationData regData) {
		List result = null;
		if(regData != null) {
			oasis.names.tc.wsrp.v1.types.Property[] regProps = regData.getRegistrationProperties();
			// Arrays.asList is a fixed-size view backed by the array. Null entries are kept,
			// unlike in fromWsrpRegistrationData, and writes through set reach the array.
			if(regProps != null) result = Arrays.asList(regProps);
		}

		if (result == null) {
			result = Collections.EMPTY_LIST;
		}
		return result;
	}

    /**
     * Merges new WSRP properties with an already existing list of properties.
     * If the both parameters are <code>null</code> <code>null</code> is returned.
     *
     * @param base The list of base properties.
     * @param add The list of additional properties.
     *
     * @return One list containing the union of all properties.
     */
    public static List mergeWsrpProperties (List base, List add)
    {
        // The result is null only when both lists are null. Otherwise it is always a new list the
        // caller may modify.
        List result = null;
        if (base != null) {
            if (add != null) 
            {
            	// both sets of user modifiable properties are available
            	// merge them. Only take those from the second list that yet
            	// don't exist in the base set.
                result = new ArrayList(base.size() + add.size());
                // Keys are names only, so an added property is skipped even when it differs only
                // in language. Example: base [a, b] merged with add [b, c] gives [a, b, c].
                Set baseElements = new HashSet();
                Iterator i = base.iterator();
                // first loop collects all existing key elements and copies the data 
                // into the result set
                while (i.hasNext()) {
                    // Every element must be a WSRP Property, otherwise the cast throws
                    // ClassCastException.
                    oasis.names.tc.wsrp.v1.types.Property prop = (oasis.names.tc.wsrp.v1.types.Property)i.next();
                    baseElements.add(key(prop));
                    result.add(prop);
                }

                // now add all missing properties as well.
                Iterator j = add.iterator();
                while (j.hasNext())
                {
                    oasis.names.tc.wsrp.v1.types.Property prop = (oasis.names.tc.wsrp.v1.types.Property)j.next();
                    // Names are only compared against the base list. Two entries in add with the
                    // same new name are both kept, and duplicates inside base also stay.
                    if (!baseElements.contains(key(prop)))
                    {
                        result.add(prop);
                    }
                }
            }
            else
            {
            	// only have a list of base set properties - no add list
                result = new ArrayList(base.size());
                result.addAll(base);
            }
        }
        else if (add != null)
        {
        	// only have a list of additional set properties - no base list
            result = new ArrayList(add.size());
            result.addAll(add);
        }

        return result;
    }



    // helper methods ---------------------------------------------------------------

    /**
     * Returns the key for the wsrp property. This is the property name.
     * A <code>null</code> value is invalid but still allowed here...
     * @param prop The property to get the key value from.
     *
     * @return The key for this property.
     */
    private static String key(oasis.names.tc.wsrp.v1.types.Property prop) 
    {
        // A null property and a property with a null name both give the key null, so they count as
        // the same name in a merge.
        String result = null;

        if (prop != null)
        {
            result = prop.getName();
        }
        return  result;
    }

}
