/*
 * Adds a bookmark for the current page to the user's favorites. execute resolves the favorites
 * node named by the alias parameter, builds a bookmark URL from the request, creates a private
 * internal-URL composition under the favorites composition, and then copies each localized title
 * of the selected navigation node onto it. Failures after the favorites lookup are logged rather
 * than thrown. getCompositionOf separately maps a component to its containing composition and
 * returns null when that lookup fails.
 */
package com.ibm.wps.engine.commands;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.composition.CreateCompositionCommand;
import com.ibm.wps.command.composition.RenameCompositionCommand;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.CompositionMap;
import com.ibm.wps.composition.elements.LayeredContainer;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.engine.BookmarkUtils;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.LocaleHelper;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.StringUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

/**
 * Implements the 'AddBookmark' portal action.
 *
 */
public class AddBookmark extends Command
{
	//-----------------------------------------------------------------------
	// Constants
	//-----------------------------------------------------------------------
	private static final String CLASS_NAME = StringUtils.nameOf(AddBookmark.class);
	private static final String PACKAGE_NAME = StringUtils.packageOf(AddBookmark.class);

	//-----------------------------------------------------------------------
	// Members
	//-----------------------------------------------------------------------
	private static final Logger logger = LogManager.getLogManager().getLogger(AddBookmark.class);

	/**
	 * The "execute" method executes the command.
	 *
	 * @param aRunData	The <code>RunData</code> object to hold the context data space for the command.
	 * @throws WpsException if there is a problem.
	 */
	public void execute(RunData aRunData) throws WpsException
	{
		// Counts the steps execute has passed; it only appears in the generic exception log so the
		// log shows how far execute got. For example, a failure inside createComposition.execute()
		// leaves it at 4 (incremented at 616, 635, 641 and 676).
		int runlevel = 0;
		boolean tracing = logger.isLogging(110);
		if (tracing)
		{
			logger.entry(110, "execute", aRunData);
		}
		// ---------------------------------------------------------
		//  1. Determine the name of favorites navigation node.
		// ---------------------------------------------------------
		String favoriteNavigationNode = Tracker.getParameter(aRunData, Tracker.PARAMETER_ALIAS);
		CompositionMap map;
		Composition rootComposition;

			map = CompositionMap.from(aRunData);
			rootComposition = map.getRootComposition();
		

		if (tracing)
		{
			logger.text(110, "execute", "Navigation guid is " + favoriteNavigationNode);
		}

		// ---------------------------------------------------------
		//  2. Resolve the favorites composition, which becomes the
		//     parent of the new composition.
		// ---------------------------------------------------------
		ObjectID favoritesCompositionID;
		Composition favoritesComposition;

		runlevel++;
		// The alias is resolved to an ObjectID and then looked up in the composition map; if
		// either step yields null, execute logs ERROR_NAVIGATION_NODE and returns without creating
		// anything.
		favoritesCompositionID = IdentificationMgr.getIdentification().resolveUniqueName(favoriteNavigationNode);
		favoritesComposition = map.get(favoritesCompositionID);


		if ((null == favoritesCompositionID) || (null == favoritesComposition))
		{
			logger.message(100, "execute", EngineMessages.ERROR_NAVIGATION_NODE);
			if (tracing)
			{
				logger.exit(110, "execute");
			}
			return;
		}

		// ---------------------------------------------------------
		// 3. Get the new URL to be bookmarked and reference component
		// ---------------------------------------------------------
		String bookmarkURL = BookmarkUtils.makeBookmarkURL(aRunData);
		runlevel++;

		// This lookup and the getContentNode call run before the try block, so any exception they
		// raise leaves execute directly instead of being logged with the runlevel.
		LayeredContainer lcLink = (LayeredContainer) BookmarkUtils.getSelectedNavigation(aRunData, map, rootComposition);

		ContentNode bookmarkedContentNode = lcLink.getContentNode();

		runlevel++;
		if (tracing)
		{
			logger.text(110, "execute", "Use reference component " + bookmarkedContentNode);
		}
		// ---------------------------------------------------------
		//  Now execute the command.
		// ---------------------------------------------------------
		if (tracing)
		{
			logger.text(110, "execute", "Executing AddComponentCommand.");
		}

		try
		{
			// ---------------------------------------------------------
			//  Add the item to manage composition.
			// ---------------------------------------------------------
			
			ModelContext modelContext = ModelUtil.from(aRunData.getRequest()).getModelContext();
			
			CreateCompositionCommand createComposition = new CreateCompositionCommand();
			// The markup set holds only the current request's markup, and setExternalURL registers
			// the bookmark URL for that same markup.
			Set markups = new HashSet();
			markups.add(aRunData.getMarkupName());
			createComposition.setContentParent(ObjectKey.getObjectKey(favoritesComposition.getID()));
			createComposition.setModelContext(modelContext);
			createComposition.setUser(aRunData.getUser());
			createComposition.setMarkups(markups);
			// The new composition is marked as not shared and private to the user set just above;
			// the urlType and Favorite parameters are stored on it as given.
			createComposition.setShared(false);
			createComposition.setPrivate(true);
			createComposition.setType(ContentNodeType.INTERNALURL);
			createComposition.setParameter("urlType", "0");
			createComposition.setParameter("Favorite", "Yes");
			createComposition.setExternalURL(aRunData.getMarkupName(), bookmarkURL);

			runlevel++;
			createComposition.execute();

			// ---------------------------------------------------------
			//  Add the language specific title of the bookmarkedComponent
			//  to the new bookmark.
			// ---------------------------------------------------------
			runlevel++;
			if (bookmarkedContentNode != null)
			{
				// The rename targets the composition just created, so it must run after
				// createComposition.execute(). The same command object is reused, with title and
				// locale overwritten before each execute, giving one rename per locale of the
				// bookmarked node; two locales mean two renames.
				RenameCompositionCommand rename = new RenameCompositionCommand();
				rename.setModelContext(modelContext);
				rename.setComposition(createComposition);
				rename.setUser(aRunData.getUser());

				runlevel++;
				Locale locale = aRunData.getLocale();
				ListModel listModel = bookmarkedContentNode.getLocales();
				// If the bookmarked node reports no locale list, the bookmark keeps no copied
				// titles and execute still completes normally.
				if (listModel != null)
				{
					for (Iterator iter = listModel.iterator(); iter.hasNext();)
					{
						Locale tmpLocale = (Locale) iter.next();
						String title = LocaleHelper.getTitle(bookmarkedContentNode, tmpLocale);
						rename.setTitle(title);
						rename.setLocale(tmpLocale);
						if (tracing)
							logger.text(110, "execute", "Executing RenameCompositionCommand for locale " + locale + ", title=" + title);
						rename.execute();
					}
				}

				runlevel++;
				if (tracing)
				{
					logger.text(110, "execute", "Executing RenameCompositionCommand completed.");
				}
			}
		}
		catch (CommandException e)
		{
			// CommandException is caught before the general Exception handler, so command failures
			// get ERROR_COMPLETE_COMMAND and only other exceptions are reported with the runlevel;
			// in both cases execute returns normally.
			logger.message(100, "execute", EngineMessages.ERROR_COMPLETE_COMMAND, e);
		}
		catch (Exception e)
		{
			logger.message(100, "execute", EngineMessages.ERROR_RUNLEVEL, new Object[] { new Integer(runlevel)}, e);
		}

		if (tracing)
		{
			logger.exit(110, "execute");
		}
	}

	/**
	 * Returns the <code>Composition</code> containing the component identified by <code>OID</code> or <code>null</code> if
	 * the component does not exist.
	 *
	 * @param aRunData	The <code>RunData</code> object.
	 * @param OID		Identifies the component whose containing composition is returned.
	 * @return			The <code>Composition</code> containing the component identified by <code>OID</code>.
	 */
	public static Composition getCompositionOf(RunData aRunData, ObjectID OID)
	{
		try
		{
			// Finds the component instance, takes the ID of its composition, and looks that ID up
			// in the request's composition map. Any NullPointerException along this chain is
			// logged with the given OID instead of propagating.
			return CompositionMap.from(aRunData).get(ComponentInstance.find((com.ibm.wps.util.ObjectID)OID).getCompositionObjectID());
		}
		catch (NullPointerException e)
		{
			// The 'ComponentInstance.find(OID).getCompositionObjectID()' fails.
			logger.message(100, "getCompositionOf", EngineMessages.ERROR_COMPOSITION_ID, new Object[] { OID }, e);
		}
		catch (Exception e)
		{
			// An unexpected exception occured.
			logger.message(100, "getCompositionOf", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, e);
		}

		// Reached only after one of the logged failures; a successful chain returns whatever the
		// map holds, which may itself be null, so callers must check for null either way.
		return null;
	}
}
