package com.ibm.wcm.resource.wizards.sort;

import com.ibm.wcm.resource.wizards.model.IResourceColumn;

import java.util.Comparator;

/**
 * Orders the resource columns of a table by name, ignoring case, for the wizard's column lists
 * and the resource builder's graph.
 */
public class ResourceColumnArrayComparator implements Comparator
{
	public int compare(Object o1, Object o2)
	{
		String name1 = ((IResourceColumn) o1).getName();
		String name2 = ((IResourceColumn) o2).getName();
		int order = name1.compareToIgnoreCase(name2);
		return order != 0 ? order : name1.compareTo(name2);
	}
}
