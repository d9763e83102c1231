package com.ibm.wcp.analysis.beans;

import com.ibm.wcm.utils.Logger;
import com.ibm.wcp.analysis.event.CategoryEvent;
import com.ibm.wcp.analysis.event.LogManager;
import com.ibm.wcp.analysis.event.LogRequestObjectInterface;
import com.ibm.wcp.analysis.event.LogRequestObjectWrapper;
import com.ibm.wcp.analysis.event.SessionInfo;
import com.ibm.wcp.analysis.util.LogSettings;
import com.ibm.websphere.personalization.HttpServletRequestObjectWrapper;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.context.PersonalizationContext;
import com.ibm.websphere.personalization.service.feedback.beans.ICategory;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

/**
 *
 * This bean contains the methods for associating categories and topics with based on page visits 
 * within a user session.  Topics may be logged individually or via the LoggableResource
 * interface.
 * 
 */
public class Category
	implements Serializable, ICategory
{
    /**
     * Set by the first constructor call and never reset. Tracing from this class before any
     * instance exists uses a null name. If a subclass is constructed first, its name is used for
     * every later trace.
     */
    private static String CLASSNAME = null;
    private static final String METHOD_CTOR = "Category";
    private static final String METHOD_LOG = "log";
    private static final String METHOD_UPDATESESSION = "updateSession";
    private static final String METHOD_GETNAMES = "getCategoryNames";
    private static final String METHOD_GETCOUNT = "getCategoryCount";
    private static final String METHOD_WASLOGGED = "wasLogged";

	private static final String EXCEPT_NULL_REQUEST = "Request object must be non-null.";
	private static final String EXCEPT_NULL_CATEGORIES = "Category array must be non-null.";
	private static final String EXCEPT_NULL_CATEGORY = "A non-null category must be specified.";
    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor\n\n" +
		"5724-B88\n\n" +
		"\u00A9 Copyright Sample Vendor  2001, 2002";
  /**
   * Constructor for this class.
   */
  public Category()
  {
      if (CLASSNAME == null) {
          CLASSNAME = this.getClass().getName();
      }
    if (Logger.isTraceEnabled(Logger.ENTRY)) 
    {
      Logger.traceEntry(CLASSNAME, METHOD_CTOR);
    }
    if (Logger.isTraceEnabled(Logger.EXIT)) 
    {
      Logger.traceExit(CLASSNAME, METHOD_CTOR);
    }
  }


	/**
	 * Logs a category.
	 *
	 * This method logs a category for the current session.
	 *
	 * @param request The request object for the log.  Must be non-null and must represent
	 * an active session.
	 * @param category The category name.  Must be a non-<CODE>null</CODE> String.
	 *
	 * @throws IllegalArgumentException If either the request or category is <CODE>null</CODE>.
	 */
	public void log(HttpServletRequest request, String category)
		throws IllegalArgumentException
	{
      if (Logger.isTraceEnabled(Logger.ENTRY)) {
          Logger.traceEntry(CLASSNAME, METHOD_LOG, new Object[] {request, category});
      }
		// A null category becomes a one-element array holding null. The array overload rejects
		// that with EXCEPT_NULL_CATEGORY, so both overloads fail the same way.
		log(request, new String[] {category});
      if (Logger.isTraceEnabled(Logger.EXIT)) {
          Logger.traceExit(CLASSNAME, METHOD_LOG);
      }
	}

	/**
	 * Logs a category array.
	 *
	 * This method logs a set of categories for the current session.
	 *
	 * @param request The request object for the log.  Must be non-null and must represent
	 * an active session.
	 * @param categories The categories array.  This array must be non-<CODE>null</CODE> and must
	 * contain at least one non-<CODE>null</CODE> element.
	 *
	 * @throws IllegalArgumentException If either the request or categories is <CODE>null</CODE>
	 * or, if no categories contains a non-<CODE>null</CODE> element.
	 */
	public void log(HttpServletRequest request, String[] categories)
		throws IllegalArgumentException
	{
      if (Logger.isTraceEnabled(Logger.ENTRY)) {
          Logger.traceEntry(CLASSNAME, METHOD_LOG, new Object[] {request, categories});
      }
		// Check to ensure that the request and categories are both non-null
		// and that at least one array element is non-null.
		if (request == null)
		{
			throw new IllegalArgumentException(EXCEPT_NULL_REQUEST);
		}
		if (categories == null)
		{
			throw new IllegalArgumentException(EXCEPT_NULL_CATEGORIES);
		}
		// Only one non-null element is needed. The loop stops at the first one, and null elements
		// elsewhere are passed on unchanged. An empty array leaves this false and throws.
		boolean categoryOk = false;
		for (int i = 0; (i < categories.length) && (!categoryOk); i++)
		{
			if (categories[i] != null)
			{
				categoryOk = true;
			}
		}
		if (!categoryOk)
		{
			throw new IllegalArgumentException(EXCEPT_NULL_CATEGORY);
		}

		// We must retrieve the enclosed request object which will be the
		// servlet request itself.
        request = ((HttpServletRequestObjectWrapper)PersonalizationContext.getRequestContext(request, this).getPznRequestObjectInterface()).getServletRequest();
		// Record the categories in the session information regardless of
		// whether or not full logging is enabled.
		updateSession(request, categories);

		// Log the category event if logging is enabled and not in preview mode.
		if (LogSettings.getInstance().queryLogInterest(2))
		{
            // A new wrapper is built around the unwrapped servlet request. It is used only to look
            // up the context for the preview check.
            LogRequestObjectInterface requestObject = new LogRequestObjectWrapper(request);
            RequestContext pznContext = PersonalizationContext.getRequestContext(requestObject);

            // The session was already updated above. Category names and counts therefore grow even
            // in preview mode or when category logging is off; only the event is skipped.
            if (!pznContext.isPreviewMode())
			{
			    LogManager.getInstance().processEvent(new CategoryEvent(request, categories));
            }
		}
        if (Logger.isTraceEnabled(Logger.EXIT)) {
            Logger.traceExit(CLASSNAME, METHOD_LOG);
        }
	}


	/**
	 * Logs the topics associated with an loggable resource. 
	 * 
	 * This method logs the set of topics exported by a loggable resource as category for 
	 * the current session.
	 * 
	 * @param request The request object for the log.  Must be non-null and must represent
	 * an active session.
	 * @param loggable Loggable resource whose topics should be used as the categories for this
	 * reference.
	 * 
	 * @throws IllegalArgumentException If the request is null or the loggable's topics
	 * contain no non-null element.
	 */
	public void log(HttpServletRequest request, LoggableResource loggable)
		throws IllegalArgumentException
	{
      if (Logger.isTraceEnabled(Logger.ENTRY)) {
          Logger.traceEntry(CLASSNAME, METHOD_LOG, new Object[] {request, loggable});
      }
		// A null loggable throws NullPointerException here, not IllegalArgumentException. A null
		// topics array is rejected by the array overload.
		String[] categories = loggable.getTopics();
		log(request, categories);
      if (Logger.isTraceEnabled(Logger.EXIT)) {
          Logger.traceExit(CLASSNAME, METHOD_LOG);
      }
	}

  
  /**
   * Updates the session with the new category. 
   * 
   * @param request The request object.
   * @param categories Array of category names. 
   */ 
  private void updateSession(HttpServletRequest request, String[] categories) 
  {
      if (Logger.isTraceEnabled(Logger.ENTRY)) {
          Logger.traceEntry(CLASSNAME, METHOD_UPDATESESSION, categories);
      }
      // This bean keeps no category state of its own. Every read and write goes through a
      // SessionInfo built from the request. The bean is set on it before the categories are added.
      SessionInfo sessionInfo = new SessionInfo(new LogRequestObjectWrapper(request));
      sessionInfo.setCategoryBean(this);
      sessionInfo.addCategories(categories);
      if (Logger.isTraceEnabled(Logger.EXIT)) {
          Logger.traceExit(CLASSNAME, METHOD_UPDATESESSION);
      }
  }
  
  /**
   * Returns a list of all of the category names for the current user session.
   * 
   * @param request The request object for this session.
   * 
   * @return An array of all category names in this session.
   */
  public String[] getCategoryNames(HttpServletRequest request)
  {
      String[] categories = null;
      if (Logger.isTraceEnabled(Logger.ENTRY)) {
          Logger.traceEntry(CLASSNAME, METHOD_GETNAMES);
      }
      // The request is not checked for null here, unlike in log.
      SessionInfo sessionInfo = new SessionInfo(new LogRequestObjectWrapper(request));
      categories = sessionInfo.getCategoryNames();
      if (Logger.isTraceEnabled(Logger.EXIT)) {
          Logger.traceExit(CLASSNAME, METHOD_GETNAMES, categories);
      }
      return categories;
  }

  /**
   * Returns the number of times that a category has been logged in the current user session. 
   * 
   * @param request The request object for this session.
   * @param categoryName Name of the category for which a count should be obtained. 
   * 
   * @return The count for the category. 
   */ 
  public int getCategoryCount(HttpServletRequest request,
                                      String categoryName)
  {
      int count = 0;
      if (Logger.isTraceEnabled(Logger.ENTRY)) {
          Logger.traceEntry(CLASSNAME, METHOD_GETCOUNT, new Object[] {request, categoryName});
      }
      // The category name is passed through unchecked. What a null or unknown name returns depends
      // on SessionInfo.
      SessionInfo sessionInfo = new SessionInfo(new LogRequestObjectWrapper(request));
      count = sessionInfo.getCategoryCount(categoryName);
      if (Logger.isTraceEnabled(Logger.EXIT)) {
          Logger.traceExit(CLASSNAME, METHOD_GETCOUNT, new Integer(count));
      }
      return count;
  }
}
