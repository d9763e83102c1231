/*
 * Builds a Directory tree from a local file-system path using java.io.File, descending into
 * subdirectories when asked and optionally adding plain files. The root node is named with the
 * given path, and every node built here has a null id.
 */
package com.ibm.wps.pdm.odcbf;

public class Test
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 
	public static void ReadFileTree(java.io.File F,Directory D,boolean Recurse,boolean ReadFiles)
	{
		// listFiles returns null when F is not a directory or cannot be read, so that node is left
		// without children.
		java.io.File[] Content=F.listFiles();
		if(Content==null)
			return;
		// Entries are added in whatever order listFiles returns them, and java.io.File does not
		// guarantee that order.
		for(int i=0;i<Content.length;i++)
		{
			java.io.File C=Content[i];
			if(C.isDirectory())
			{
				Directory D_Child=new Directory(null,C.getName(),D);
				D.addSubDirectory(D_Child);
				if(Recurse)
					ReadFileTree(C,D_Child,Recurse,ReadFiles);
			}
			else if(C.isFile() && ReadFiles)
			{
				// The file name serves as both display string and name, with an empty title and
				// description.
				File F_Child=new File(null,C.getName(),C.getName(),D,"","");
				D.addChildFile(F_Child);
			}
		}
	}

	public static Directory ReadFileTree(String RootPath,boolean Recurse)
	{
		return ReadFileTree(RootPath,Recurse,false);
	}

	public static Directory ReadFileTree(String RootPath,boolean Recurse,boolean ReadFiles)
	{
		java.io.File F=new java.io.File(RootPath);
		Directory D=new Directory(null,RootPath,null);
		ReadFileTree(F,D,Recurse,ReadFiles);
		return D;
	}

	public static void main(String[] args)
	{
		System.out.println("utility to be called with 2 parameters");
		System.out.println("    <root path to explore>  <filename to export WDO4JS data>");
		// Only the first argument is read; the tree is built recursively and plain files are not
		// added.
		ReadFileTree(args[0],true);
	}
}
