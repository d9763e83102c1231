/*
 * Collects the settings of one custom view: selected topic and source names in two sorted sets,
 * the include and exclude word strings, a title, a logo URL and a full-text flag. Topics and
 * sources are added one at a time and read back by membership test, count or iterator. The full
 * list of sources passed to setSourceList is kept apart from the selected sources, and
 * getSourceList returns that full list, not the selections.
 */
package com.ibm.wps.portlets.moreover;

import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

/*
 * Holds the settings of a custom view: the selected topics and sources,
 * the key words, the title, the logo URL and the full-text flag.
 */
public class WpsMoreoverCustomBean{
	
    private static final String COPYRIGHT =
       "Licensed Materials - Property of Example Corp, 5724-B88, "
          + "(C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";

	protected boolean fulltext=false;
	protected String title=null;
	protected String logoUrl=null;
	protected String words=null;
	protected String notwords=null;
	/**
	 * Both selection sets use plain String.compareTo, so the order is case-sensitive, e.g. "Zebra"
	 * comes before "apple", and a name added twice is stored once.
	 */
	protected SortedSet topicList=null;
	protected SortedSet sourceList=null;
	/**
	 * Not created by the constructor; stays null until setSourceList is called.
	 */
	protected SortedSet fullSourceList=null;

	
	public WpsMoreoverCustomBean(){
		Comparator cp=new Comparator(){
			public int compare(Object o1,Object o2){
			return ((String)o1).compareTo ((String)o2);
			}
		};
		topicList=new TreeSet(cp);
		sourceList=new TreeSet(cp);
	}
	public void setFullText(boolean full){
		fulltext=full;
	}
	public boolean getFullText(){
		return fulltext;
	}
	public void setLogoUrl(String url){
		this.logoUrl=url;
	}
	public String getLogoUrl(){
		return this.logoUrl;
	}
	public void setTitle(String ttl){
		this.title=ttl;
	}
	/**
	 * Fills fullSourceList, not the selected sourceList, and keeps the caller's set by reference.
	 */
	public void setSourceList(SortedSet source){
		fullSourceList=source;
	}
	public SortedSet getSourceList(){
		return fullSourceList;
	}
	public String getTitle(){
		return this.title;
	}
	public String getWords(){
		return words;
	}
	public void setWords(String wds){
		this.words=wds;
	}
	public String getNotWords(){
		return notwords;
	}
	public void setNotWords(String nwds){
		this.notwords=nwds;
	}
	public void addTopic(String topic){
		topicList.add (topic);
	}
	public void addSource(String source){
		sourceList.add (source);
	}
	/**
	 * Counts distinct names only, since repeated addTopic calls with the same name leave a single
	 * entry.
	 */
	public int topicSize(){
		return topicList.size ();
	}
	public int sourceSize(){
		return this.sourceList.size ();
	}
	public boolean isTopicSelected(String topic){
		return this.topicList.contains (topic);
	}
	public boolean isSourceSelected(String source){
		return this.sourceList.contains (source);
	}
	public Iterator topicIterator(){
		return topicList.iterator ();
	}
	public Iterator sourceIterator(){
		return this.sourceList.iterator ();
	}
}
