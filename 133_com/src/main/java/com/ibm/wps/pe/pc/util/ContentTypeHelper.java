/*
 * Expands a mime type into the set of mime types and markup names it covers, using the portal's
 * default markup list. expandMimeType always puts the input string into the result and picks one
 * of three matchers by the shape of the pattern. It returns whatever was collected, even when
 * reading the markup list throws ModelException. A non-null markupList limits which markup names
 * are added, but the wildcard matchers add mime types whether or not the name passes that filter.
 */
package com.ibm.wps.pe.pc.util;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.MarkupList;
import com.ibm.portal.model.MarkupListHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.services.LazyServiceProxy;

import java.util.Collection;
import java.util.HashSet;

public class ContentTypeHelper
{
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(ContentTypeHelper.class);

	private static final MarkupListHome MARKUP_LIST_HOME =
			(MarkupListHome)LazyServiceProxy.createServiceProxy(MarkupListHome.class, "portal:service/model/MarkupList");

	/**
	 * Expands a mime type, which may contain wildcards (like 'image/*', '*\/*' etc),
	 * to the matching mime types and markup names.
	 */
	public static Collection<String>
			expandMimeType(String mimeType, Collection<String> markupList)
	{
		final boolean isLogging = LOGGER.isLogging(112);

		if (isLogging)
		{
			LOGGER.entry(112, "expandMimeType", new Object[] { mimeType, markupList });
		}

		// Because this is a HashSet, a value reached twice, or a name equal to a mime type,
		// appears only once.
		Collection<String> matchingNames = new HashSet<String>();
		matchingNames.add(mimeType);

		try
		{
			final MarkupList<Markup> defaultMarkups = MARKUP_LIST_HOME.getMarkupListProvider().getMarkupList();

			// With no '*' in the pattern, only markups whose mime type equals it exactly
			// contribute names.
			if(mimeType.indexOf('*') < 0)
			{
				// Simple type without wildcards "(type/subtype)" -- add all markups that match
				processSimpleMimeType(defaultMarkups, mimeType, markupList, matchingNames);
			}
			else
			{
				if (mimeType.equals("*/*"))
				{
					processGeneralWildcard(defaultMarkups, markupList, matchingNames);
				}
				else
				{
					// Type with wildcard subtype "(type/*)-- check if type matches for each markup
					processSubtypeWildcard(defaultMarkups, mimeType, markupList, matchingNames);
				}
			}
		}
		catch (ModelException ignored)
		{
			// ignored
		}

		if (isLogging)
		{
			LOGGER.exit(112, "expandMimeType", matchingNames);
		}

		return matchingNames;
	}

	private static void processSimpleMimeType(MarkupList<Markup> defaultMarkups, String mimeType,
			Collection<String> markupList, Collection<String> matchingNames)
			throws
				ModelException
	{
		for (Markup markup : defaultMarkups)
		{
			if (mimeType.equals(markup.getMimeType()))
			{
				if (markupList == null || markupList.contains(markup.getName()))
				{
					matchingNames.add(markup.getName());
				}
			}
		}
	}

	private static void processGeneralWildcard(MarkupList<Markup> defaultMarkups,
			Collection<String> markupList, Collection<String> matchingNames)
			throws
				ModelException
	{
		for (Markup markup : defaultMarkups)
		{
			// Mime types are added for every markup, and only names are filtered by markupList.
			matchingNames.add(markup.getMimeType());
			if (markupList == null || markupList.contains(markup.getName()))
			{
				matchingNames.add(markup.getName());
			}
		}
	}

	private static void processSubtypeWildcard(MarkupList<Markup> defaultMarkups, String mimeType,
			Collection<String> markupList, Collection<String> matchingNames)
			throws
				ModelException
	{
		final String baseType = getType(mimeType);

		if (baseType == null)
		{
			// not of the form type/*, so it is matched as a plain mime type
			processSimpleMimeType(defaultMarkups, mimeType, markupList, matchingNames);
			return;
		}

		for (Markup markup : defaultMarkups)
		{
			// The base type keeps its trailing slash, so "text/" does not match a mime type such
			// as "textual/x".
			if (markup.getMimeType().startsWith(baseType))
			{
				matchingNames.add(markup.getMimeType());

				if (markupList == null || markupList.contains(markup.getName()))
				{
					matchingNames.add(markup.getName());
				}
			}
		}
	}

	private static String
			getType(String fullType)
	{
		final String baseType;
		final int slashInd = fullType.indexOf('/');

		if (slashInd < 0)
		{
			return null;
		}

		if (!"*".equals(fullType.substring(slashInd + 1)))
		{
			return null;
		}

		baseType = fullType.substring(0, slashInd + 1);

		if (baseType.indexOf('*') >= 0)
		{
			return null;
		}
		return baseType;
	}
}
