/*
 * Holds a category title and its topics in a set kept in alphabetical order of topic name for the
 * given locale. Topics are found by exact name with a linear scan. Both add and remove go through
 * that lookup, so a name already present is never inserted a second time.
 */
package com.ibm.wps.portlets.moreover;

import java.text.Collator;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Locale;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 *
 * WpsMoreoverCategory is a simple class to hold a category title and a list of category topics
 */
public class WpsMoreoverCategory{
	
    private static final String COPYRIGHT =
       "Licensed Materials - Property of Example Corp, 5724-B88, "
          + "(C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";

	/**
	 * Ordered by a Collator over topic names, so two topics whose names the collator ranks as
	 * equal count as one element of the set.
	 */
	private SortedSet topics=null;
	private String title =null;


	public WpsMoreoverCategory(final Locale loc){
		topics=new TreeSet (new Comparator(){
			final Collator col=Collator.getInstance(loc);
			public int compare(Object o1,Object o2){
				return col.compare(((WpsMoreoverTopic)o1).getName (),((WpsMoreoverTopic)o2).getName());
			}
		});
	}
	public String getTitle(){
		return this.title;
	
	}
	
	//as a convenience, allow the size to be fetched
	public int size(){
		return this.topics.size ();
	}
	public void setTitle(String title){
		this.title=title;
	}
	
	/**
	 * When a topic of the same name already exists, the existing entry stays in the set and mt is
	 * not stored.
	 */
	public void add(WpsMoreoverTopic mt){
		WpsMoreoverTopic tpc=getTopic(mt.getName ());
		if(tpc==null)topics.add (mt);
		else tpc=mt;
	}
	
	public void remove(String str){
		WpsMoreoverTopic tpc=getTopic(str);
		if(tpc!=null)topics.remove (tpc);
	}
	public Iterator iterator(){
		return topics.iterator ();
	}
	
	/**
	 * Compares names with String.equals, so the match is exact and case-sensitive even though the
	 * set is ordered by the collator; returns null when the set is empty or no name matches.
	 */
	public WpsMoreoverTopic getTopic(String str){
		Iterator it=topics.iterator ();
		if(it==null)return null;
		WpsMoreoverTopic tpc=null;
		while(it.hasNext ()){
			tpc=(WpsMoreoverTopic)it.next ();
			if(tpc.getName ().equals (str))return tpc;
		}
		return null;
	}

}
