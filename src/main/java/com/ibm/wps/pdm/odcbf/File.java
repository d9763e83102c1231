/*
 * Describes one file entry in a Directory tree: an id, display text and name, plus a title and
 * description that can be changed later. Its path comes from the parent directory, and its full
 * name is that path with the file name appended.
 */
package com.ibm.wps.pdm.odcbf;

public class File {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 
	private String uid=null,displayString=null,name=null;
	private Directory parent=null;
	private String title=null,description=null;
 	
	public File(String _ID,String _DisplayString,String _Name,Directory _D,String _Title,String _Description)
	{
		uid=_ID;
		displayString=_DisplayString;
		name=_Name;
		parent=_D;
		title=_Title;
		description=_Description;
	}

	public String getExtension()
	{
		// Uses the last dot, so "a.tar.gz" yields "gz"; a name without a dot yields null, and a
		// name ending in a dot yields an empty string.
		int i=name.lastIndexOf('.');
		return (i!=-1)?name.substring(i+1):null;
	}

	public String getPath(char Separator)
	{
		// Returns the parent's path, which ends in the separator; a file whose parent is null
		// throws NullPointerException here.
		return parent.getPath(Separator);
	}

	public String getFullName(char Separator)
	{
		StringBuffer S=new StringBuffer(128);
		// Uses the parent's protected buffer variant so the file name follows the parent's
		// trailing separator, e.g. "A/B/" plus "x.txt" gives "A/B/x.txt".
		return parent.getPath(Separator,S).append(name).toString();
	}

	public String getPath()
	{
		return getPath('/');
	}

	public String getUID()
	{
		return uid;
	}

	public String getDisplayString()
	{
		return displayString;
	}

	public String getName()
	{
		return name;
	}

	public String getDescription() {
	    return description;
	}
	
	public Directory getParent()
	{
		return parent;
	}

	public String getTitle()
	{
		return title;
	}

    public void setDescription(String string) {
        description = string;
    }
	
    public void setParent(Directory directory) {
        parent = directory;
    }
    
    public void setTitle(String string) {
        title = string;
    }
}
