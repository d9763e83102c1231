package com.ibm.wps.pdm.util;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.base.Base;
import com.ibm.dm.base.Folder;
import com.ibm.dm.content.ContentLibrary;
import com.ibm.dm.services.DMContentItemService;
import com.ibm.dm.services.DMServiceException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PDMServiceUtils {

	private static final String COPYRIGHT = PDMCopyright.COPYRIGHT;
	
	/**
	 * Walks depth first, adding each folder before its subfolders into the same list, which is
	 * also returned. A library itself is never added, only its folders, and other item types add
	 * nothing. Each child is fetched again through the service by its model path.
	 */
	private static List getAllFolders(ContentAPIEnvironment ce, DMContentItemService ciService, String path, List folders) throws DMServiceException {
	
		Base base = ciService.getItem(ce, path);
		
		if(Folder.class.isInstance(base))
		{
			Folder rootFolder = (Folder) base;
			folders.add(rootFolder);
			List list = rootFolder.getBaseObjects(Folder.class);
			for (int i = 0; i < list.size(); i++) {
				Folder nextInList = (Folder) list.get(i);
				getAllFolders(ce, ciService, nextInList.getModelPath(), folders);
			}
	
			return folders;
		} else if(ContentLibrary.class.isInstance(base))
		{
			ContentLibrary cl = (ContentLibrary) base; 
			List list = cl.getBaseObjects(Folder.class);
			for (int i = 0; i < list.size(); i++) {
				Folder nextInList = (Folder) list.get(i);
				getAllFolders(ce, ciService, nextInList.getModelPath(), folders);
			}
			
			return folders;
		} else
		{
			return folders;
		}
	
	}
	
	/**
	 * Retrieves a list of sub folders from an instance of a <code>Base</code> object. 
	 * 
	 * @param parentObject the parent of the sub folders.
	 * @return a list of all of the sub folders
	 */
	public static List getSubFoldersFromBase(Base parentObject)
	{
		List subFolders = new ArrayList();
		
		List list = parentObject.getBaseObjects(Folder.class);
		
		for(Iterator i=list.iterator();i.hasNext();)
		{
			Folder nextInList = (Folder) i.next();
			subFolders.add(nextInList);
		}

		return subFolders;
	}

	/**
	 * Retrieves a list of sub folders from a specified path
	 * 
	 * @param parentPath the path of the parent of the sub folders.
	 * @return a list of all of the sub folders
	 */
	public static List getSubFoldersFromPath(ContentAPIEnvironment cEnv, DMContentItemService ciService, String parentPath) throws DMServiceException
	{
		Base parentObject = ciService.getItem(cEnv, parentPath);
		return getSubFoldersFromBase(parentObject);
	}
	
}
