/*
 * Holds the state of the edit page: the catalog of categories, the category being shown, two
 * special categories, the action URIs, item counts, the show-source flag and the user's selected
 * topics grouped by category. Selections arrive as "category.topic" strings through
 * addSelectedTopic and are read back by category title through getSelectedTopics or
 * isUserSelected. The catalog must be set before setCurrentCategory is given an ordinary category
 * name, because that name is looked up in the catalog.
 */
package com.ibm.wps.portlets.moreover;

import java.text.Collator;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * WpsMoreoverEditBean is used to hold a reference to the WpsMoreoverCatalog 
 */

public class WpsMoreoverEditBean{
	
    private static final String COPYRIGHT =
       "Licensed Materials - Property of Example Corp, 5724-B88, "
          + "(C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";

	protected String editURI=null;
	protected String cancelURI=null;
	protected String saveURI=null;
	protected String returnURI=null;

	/**
	 * Maps a category name, the text before the first dot of a selection, to a sorted set of topic
	 * names; each set is created on the first selection for that category.
	 */
	protected Hashtable topicLists = new Hashtable();
	protected WpsMoreoverCatalog catalog =null;
	protected WpsMoreoverCategory currentCategory=null;
	protected WpsMoreoverCategory customCategory=null;
	protected WpsMoreoverCategory feedIdsCategory=null;
	/**
	 * Defaults apply until the setters run; nothing here keeps itemCount within maxCount.
	 */
	protected int itemCount=2;
	protected int maxCount=8;
	protected boolean showSrc=false;
	protected List topicList=null;
	protected Locale loc=null;

	public WpsMoreoverEditBean(Locale locale){
		this.loc=locale;
	}

	public WpsMoreoverCategory getCurrentCategory(){
		return currentCategory;
	}
	/**
	 * The two fixed names are matched ignoring case and select the custom or additional-feeds
	 * category, which is null if its setter was never called. Any other name goes to
	 * catalog.getCategory and needs a catalog already set.
	 */
	public void setCurrentCategory(String category){
		if("custom category".equalsIgnoreCase(category))currentCategory=customCategory;
		else if("additional feeds".equalsIgnoreCase(category))currentCategory=feedIdsCategory;
		else currentCategory=catalog.getCategory(category);
	}
	public void setCustomCategory(WpsMoreoverCategory category){
		this.customCategory=category;
	}
	public void setFeedIdsCategory(WpsMoreoverCategory category){
		this.feedIdsCategory=category;
	}
	public WpsMoreoverCategory getCustomCategory(){
		return this.customCategory;
	}
	public WpsMoreoverCategory getFeedIdsCategory(){
		return this.feedIdsCategory;
	}
	public int getItemCount(){
		return itemCount;
	}
	public String getCancelURI(){
		return cancelURI;
	}
	public String getEditURI(){
		return editURI;
	}
	public boolean getShowSrc(){
		return showSrc;
	}
	public String getSaveURI(){
		return saveURI;
	}
	public String getReturnURI(){
		return this.returnURI;
	}
	/**
	 * Returns null rather than an empty iterator when no catalog is set, so callers must check.
	 */
	public Iterator categoryIterator(){
		if(catalog==null)return null;
		return catalog.iterator ();
	}
	public void setCancelURI(String newCancelURI){
		cancelURI=newCancelURI;
	}  
	
	public void setEditURI(String aURI){
		editURI=aURI;
	}
	public void setReturnURI(String aURI){
		returnURI=aURI;
	}	
	public void setShowSrc(boolean show){
		showSrc=show;
	}
	public void setSaveURI(String aURI){
		saveURI=aURI;
	}
	public void setCatalog(WpsMoreoverCatalog catalog){
		this.catalog=catalog;
	}
	
	/**
	 * Splits at the first dot, so "News.World.Europe" files "World.Europe" under "News"; a string
	 * with no dot is ignored. Topic names in each set are ordered by a Collator for the bean's
	 * locale.
	 */
	public void addSelectedTopic(String topic){
		//format is cat.topic
		int dot=topic.indexOf (".");
		if(dot==-1)return;
		String cat=topic.substring (0,dot);
		SortedSet topics=(SortedSet)topicLists.get (cat);
		if(topics==null){
			topics=new TreeSet(new Comparator(){
				final Collator col=Collator.getInstance(loc);
				public int compare(Object o1,Object o2){
					return col.compare ((String)o1,(String)o2);
				}
			});
			topics.add (topic.substring (dot+1));
			topicLists.put(cat,topics);
		}else{
			topics.add (topic.substring(dot+1));
		}
	}
	public void setItemCount(int newItemCount){itemCount=newItemCount;}

	public void setMaxCount(int newCount){maxCount=newCount;}

	public int getMaxCount(){return maxCount;}

	/**
	 * Looks up by the category's title and returns null when nothing was selected in that
	 * category.
	 */
	public SortedSet getSelectedTopics(WpsMoreoverCategory category){
		return (SortedSet)topicLists.get (category.getTitle ());
	}

	/**
	 * Both sides are trimmed before comparing, so " Sports " matches "Sports", but the case must
	 * match exactly.
	 */
	public boolean isUserSelected(String topic, String category){
		SortedSet topicList =(SortedSet) topicLists.get(category);
		if(topicList == null) return false;
		Iterator it=topicList.iterator ();
		while(it.hasNext ()){
			String str=((String)it.next ()).trim ();
			if(topic.trim ().equals (str))return true;
		}
		return false;
	}	
}
