/*
 * Orders protocol id strings by a fixed priority: "SQL", "CM", "LDAP", "EIP", then the author SQL
 * id, and all others alphabetically after them. Any non-String argument compares as equal to
 * everything.
 */
package com.ibm.wcm.resource.wizards.model.providers;

import java.util.Comparator;

public class ProtocolIdComparator implements Comparator
{
	/* (non-Javadoc)
	 * @see java.util.Comparator#compare(Object, Object)
	 */
	public int compare(Object o1, Object o2)
	{
		if(!(o1 instanceof String) || !(o2 instanceof String) || o1 == null || o2 == null)
			return 0;
		// Each pair of checks puts the named id ahead of any other, and two equal ids give 0.
		if(o1.equals("SQL"))
			return o1.equals(o2) ? 0 : -1;
		if(o2.equals("SQL"))
			return 1;
		if(o1.equals("CM"))
			return o1.equals(o2) ? 0 : -1;
		if(o2.equals("CM"))
			return 1;
		if(o1.equals("LDAP"))
			return o1.equals(o2) ? 0 : -1;
		if(o2.equals("LDAP"))
			return 1;
		if(o1.equals("EIP"))
			return o1.equals(o2) ? 0 : -1;
		if(o2.equals("EIP"))
			return 1;
		if(o1.equals("com.ibm.wcp.resources.protocol.author.SQL"))
			return o1.equals(o2) ? 0 : -1;
		if(o2.equals("com.ibm.wcp.resources.protocol.author.SQL"))
			return 1;
		
		
		// For example, sorting "LDAP", "Z", "SQL", "CM", "A" gives "SQL", "CM", "LDAP", "A", "Z".
		return ((String)o1).compareTo((String)o2);
	}
	
	/* (non-Javadoc)
	 * @see java.util.Comparator#equals(Object)
	 */
	public boolean equals(Object obj)
	{
		// The comparator holds no state, so any two instances order ids the same way.
		return obj instanceof ProtocolIdComparator;
	}
}
