package com.ibm.wps.portlets.admin.search;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * Label condition with no base class; it carries its own entry list, directory and message key.
 */
public final class ConditionLabelContains implements Condition, Serializable {
	//The attribute is label.

	private	static		Logger			logger		= LogManager.getLogManager().getLogger(ConditionLabelContains.class);

	private List				iInputEntries	= null;

	private static final String iDisplayKey = "search.conditionLabelContains.displayKey"; // message key

	/**
	 * Transient, so after deserialization this is null rather than "" until setDir is called.
	 */
	private transient String			iDir			= ""; //directory handed to the input entry when rendering

	/**
	*   Set up the single label input entry.
	*/
	public ConditionLabelContains() {
		// Always a one-entry list; render and isConditionValid read only index 0.
		iInputEntries = getList();
	}

	/**
	*  Process the servlet request - pull out the values of the
	*  single input entry.
	* @param request the request for getting the values from the form
	*/
	public boolean updateValues(javax.servlet.ServletRequest request) throws SearchableException
	{
		try
		{
			InputEntry	anEntry = null;
			// Every entry reads its value from the request; null entries are skipped.
			for (int i = 0; i < iInputEntries.size(); i++)
			{
				anEntry = (InputEntry) iInputEntries.get(i);
				if (anEntry != null)
					anEntry.updateValue(request);
			}
			return true;
		}
		catch (SearchableException se)
		{
			// SearchableException reaches the caller; any other failure is logged and reported as
			// false.
			throw se; // just rethrow it.
		}
		catch (Exception ex)
		{
			logger.text(100, "updateValues", ex.getMessage(), ex);
			return false; // invalid values
		}
	}

	/**
	* Get the display name for this search
	* @param request the request for getting the display name based on locale
	* @return The display name for this Search, based on the the locale
	*/
	public String getDisplayName(javax.servlet.ServletRequest request)
	{
		// Stays "" when there is no key or the bundle or key lookup fails.
		String displayName = "";
		try
		{
			if (getDisplayKey() != null)
				displayName = java.util.ResourceBundle.getBundle("nls.commonAdmin",
											request.getLocale()).getString(
											getDisplayKey());
		}
		catch (Exception ex)
		{
			logger.text(100, "getDisplayName", ex.getMessage(), ex);
		}
		return displayName;
	}

	/**
	* Return the string bundle key used as the display name for this search
	* @return The key for getting the display name
	*/
	public String getDisplayKey()
	{
		return iDisplayKey;
	}

	/**
	* Get a list of 'input entries', aka input fields. This method should return
	* InputEntries. @see com.ibm.wps.portlets.admin.search.InputEntry
	* @return 	 The ArrayList with InputEntries
	*/
	public List getInputEntry()
	{
		return iInputEntries;
	}

	/**
	*   Render the single input entry, using the current directory.
	* @param 	request the request being rendered
	* @param 	response the response to write the markup to
	*/
	public void render(ServletRequest request, ServletResponse response)
	{
		try
		{
			if (iInputEntries != null)
			{
				// Only the first entry is rendered; any exception here is logged and not passed
				// on.
				InputEntry anEntry = (InputEntry) iInputEntries.get(0);
				// Set the directory before rendering so the entry renders with the current one.
				anEntry.setDir(iDir);
				anEntry.renderEntry(request, response);
			}
		}
		catch (Exception ex)
		{
			logger.text(100, "render", ex.getMessage(), ex);
		}
	}

	/**
	*   Render the single input entry, using the current directory.
	* @param 	pageContext the pagecontext where to write the markup
	*/
	public void render(javax.servlet.jsp.PageContext pageContext)
	{
		try
		{
			if (iInputEntries != null)
			{
				InputEntry anEntry = (InputEntry) iInputEntries.get(0);
				anEntry.setDir(iDir);
				anEntry.renderEntry(pageContext);
			}
		}
		catch (Exception ex)
		{
			logger.text(100, "render", ex.getMessage(), ex);
		}
	}

	/**
	*  Is there a valid condition.
	*
	*/
	public boolean isConditionValid()
	{
		// Valid only when the first entry holds a non-empty value; a blank string still counts.
		InputEntry anEntry = (InputEntry) iInputEntries.get(0);
		if (anEntry != null && anEntry.getValue() != null &&
			anEntry.getValue().length() > 0)
		{
			return true;
		}
		else
			return false;
	}

	/**
	*  Get the list of input entries
	*/
	private static List getList()
	{
		List aList = new ArrayList(1);
		// Single label entry, with message key "search.label" and name "label".
		aList.add(new InputEntry(
		"search.label",
		"label"));
		return aList;
	}

	public void setDir(String dir)
	{
		iDir = dir;
	}

	public String getDir()
	{
		return iDir;
	}
}
