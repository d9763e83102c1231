/*
 * Represents one node of an in-memory folder tree, holding an id, a display name, a parent link
 * and lists of child directories and files. Paths are built by walking parent links up to the root
 * and appending each name followed by a separator. Print writes only the subdirectory hierarchy as
 * indented text. The constructor only records the parent, so callers must also call
 * addSubDirectory on that parent for the node to appear among its children.
 */
package com.ibm.wps.pdm.odcbf;

import java.io.PrintWriter;
import java.util.ArrayList;

public class Directory
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 
	private String uID=null,name=null;
	private Directory parent=null;
	/**
	 * The getters return these lists themselves, so changes a caller makes to them change this
	 * node's children.
	 */
	private ArrayList subDirectories=new ArrayList(7);
	private ArrayList childrenFiles=new ArrayList(7);

	public Directory()
	{}

	public Directory(String _UID,String _Name,Directory _Parent)
	{
		uID=_UID;
		name=_Name;
		parent=_Parent;
	}

	public String getUID()
	{
		return uID;
	}

	public String getName()
	{
		return name;
	}

	public Directory getParent()
	{
		return parent;
	}

	public void addSubDirectory(Directory Child)
	{
		subDirectories.add(Child);
	}

	public void addChildFile(File Child)
	{
		childrenFiles.add(Child);
	}

	public ArrayList getSubDirectories()
	{
		return subDirectories;
	}

	public ArrayList getChildrenFiles()
	{
		return childrenFiles;
	}

	public String getPath(char Separator)
	{
		StringBuffer S=new StringBuffer(128);
		return getPath(Separator,S).toString();
	}

	/**
	 * Recurses to the root first so names come out root-first: root "A", child "B" and '/' give
	 * "A/B/", which always ends in the separator.
	 */
	protected StringBuffer getPath(char Separator,StringBuffer S)
	{
		return (parent==null)?
			S.append(name).append(Separator):
			parent.getPath(Separator,S).append(name).append(Separator);
	}

	public void Print(PrintWriter Out)
	{
		PrintServerInternal(Out,this,"",true);
	}

	protected static void PrintServerInternal(PrintWriter Out,Directory D,String Header,boolean Last)
	{
		Out.println(Header+"   |- "+D.getName());

		// The last child gets blank padding, while other children keep a bar so the vertical line
		// continues past the siblings below; files are never printed.
		Header=Header+(Last?"    ":"   |");
        ArrayList ChildrenDirectories=D.getSubDirectories();
        for(int i=0;i<ChildrenDirectories.size();i++)
        {
			PrintServerInternal(Out,(Directory)ChildrenDirectories.get(i),Header,(i==ChildrenDirectories.size()-1));
		}
	}

}
