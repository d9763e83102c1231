package com.ibm.etools.portal.server.tools.v5.internal.editor;

/**
 * Operations an editor offers on an ordered list of string classpath entries: add several, replace
 * at a position, remove by value, swap two positions.
 */
public interface IStringClasspathEditor {

	void addClasspathEntries(String[] classpathEntries); 
	void editClasspathEntry(int position, String classpathEntry); 
	void removeClasspathEntry(String classpathEntry); 
	void swapClasspathEntries(int index1, int index2); 	
}
