/*
 * Uses the content services from DMServiceManager as the document portlets do: it opens the
 * default "DM" library for a user, checks its LOCK and edit capabilities, then creates a "Reports"
 * folder in the library root's data graph and applies the changes. The folder count is compared
 * with a count taken first, so folders already in the library don't matter. A second "Reports"
 * must make handleOutputView throw a DMServiceException with message code "0008" and leave the
 * count unchanged.
 */
package com.ibm.wps.pdm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.DMFactory;
import com.ibm.dm.base.Base;
import com.ibm.dm.base.Folder;
import com.ibm.dm.content.ContentLibrary;
import com.ibm.dm.services.DMContentItemService;
import com.ibm.dm.services.DMLibraryService;
import com.ibm.dm.services.DMServiceException;
import com.ibm.dm.services.DMServiceManager;
import com.ibm.dm.view.ErrorMessage;

import java.util.List;

import org.apache.jetspeed.portlet.User;
import org.junit.Test;

/** The document library as the document portlets use it: capabilities, a new folder, a refused name. */
public class DocumentLibraryTest {

	/**
	 * Every name and id of this user is the same given string.
	 */
	private static User user(final String id) {
		return new User() {
			public String getID() { return id; }
			public String getUserID() { return id; }
			public String getFullName() { return id; }
			public String getGivenName() { return id; }
			public String getFamilyName() { return id; }
			public String getNickName() { return id; }
		};
	}

	@Test
	public void aSavedFolderIsListedInTheLibraryAndASecondOfItsNameIsRefused() throws Exception {
		// The services must be initialized before getService can return them.
		DMServiceManager.init();
		DMLibraryService libraries = (DMLibraryService) DMServiceManager.getService(DMLibraryService.class);
		DMContentItemService items = (DMContentItemService) DMServiceManager.getService(DMContentItemService.class);
		ContentAPIEnvironment env = new ContentAPIEnvironment(user("uid=ann"));
		ContentLibrary library = libraries.getDefaultLibrary(env, "DM");
		// The library path is copied into the environment before any item call is made.
		env.setLibraryPath(library.getLibraryPath());
		assertTrue(LibraryUtility.getCapabilityItemBoolean(library, "LOCK"));
		assertTrue(LibraryUtility.canEditLibrary(library));

		// as the save folder action creates a folder: create it in the graph, apply, handle the output
		Base parent = items.getItem(env, library.getLibraryPath());
		int before = PDMServiceUtils.getSubFoldersFromPath(env, items, library.getLibraryPath()).size();
		DMFactory.createFolder(parent, "Reports");
		// The applied output goes through the same message handling as the save action; a refused
		// change comes back as the DMServiceException caught below.
		DMMessageUtil.handleOutputView(items.applyChanges(env, parent.getDataGraph()), null);
		List folders = PDMServiceUtils.getSubFoldersFromPath(env, items, library.getLibraryPath());
		assertEquals(before + 1, folders.size());
		// The new folder is listed after the earlier ones, at index before, under the library path
		// plus "/Reports".
		assertEquals(library.getLibraryPath() + "/Reports", ((Folder) folders.get(before)).getModelPath());

		// The same parent's graph is used again, this time with a duplicate name.
		DMFactory.createFolder(parent, "Reports");
		try {
			DMMessageUtil.handleOutputView(items.applyChanges(env, parent.getDataGraph()), null);
			fail("a second folder of the same name was saved");
		} catch (DMServiceException e) {
			assertEquals("0008", ((ErrorMessage) e.getErrorMessage().get(0)).getMessageCode());
		}
		assertEquals(before + 1, PDMServiceUtils.getSubFoldersFromPath(env, items, library.getLibraryPath()).size());
	}
}
