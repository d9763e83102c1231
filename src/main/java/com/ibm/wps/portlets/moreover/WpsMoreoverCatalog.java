package com.ibm.wps.portlets.moreover;

import java.text.Collator;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Locale;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * WpsMoreoverCatalog holds the categories of the Moreover category listing, ordered by their
 * titles in the locale's alphabetical order.
 */
public class WpsMoreoverCatalog{

	private SortedSet categories=null;

	public WpsMoreoverCatalog(final Locale loc){
		categories=new TreeSet(new Comparator(){
			final Collator col=Collator.getInstance(loc);
			public int compare(Object o1,Object o2){
				return col.compare(((WpsMoreoverCategory)o1).getTitle(),((WpsMoreoverCategory)o2).getTitle());
			}
		});
	}

	/**
	 * A category whose title the catalog already holds is not added.
	 */
	public void add(WpsMoreoverCategory category){
		if(getCategory(category.getTitle())==null)categories.add(category);
	}

	/**
	 * Returns the category of that title, or null.
	 */
	public WpsMoreoverCategory getCategory(String title){
		Iterator it=categories.iterator();
		while(it.hasNext()){
			WpsMoreoverCategory category=(WpsMoreoverCategory)it.next();
			if(category.getTitle().equals(title))return category;
		}
		return null;
	}

	public Iterator iterator(){
		return categories.iterator();
	}
}
