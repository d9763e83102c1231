package com.ibm.websphere.personalization.util;

import com.ibm.wcm.utils.Logger;
import com.ibm.wcp.analysis.event.CategoryEvent;
import com.ibm.wcp.analysis.event.LogManager;
import com.ibm.wcp.analysis.event.LogRequestObjectInterface;
import com.ibm.wcp.analysis.event.LogRequestObjectWrapper;
import com.ibm.wcp.analysis.event.SessionInfo;
import com.ibm.websphere.personalization.HttpServletRequestObjectWrapper;
import com.ibm.websphere.personalization.PznHttpRequestObjectInterface;
import com.ibm.websphere.personalization.PznRequestObjectInterface;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.context.PersonalizationContext;

import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

/** Class Category is used to log and count the categories a user hits during a session.
 *  Hierarchical categories use "/" as delimiter.
 */
public class Category {

  private HttpServletRequest req = null;

  /**
   * Personalization request context
   */
  protected RequestContext pznCtxt = null;

  private static final String DELIMITER = "/";

  private static String CLASSNAME = null;
  private static final String METHOD_CTOR = "Category";
  private static final String METHOD_GETCOUNT = "getCategoryCount";
  private static final String METHOD_LOG = "log";
  private static final String METHOD_SETLIST = "setCategoryList";
  private static final String METHOD_GETLIST = "getCategoryList";
  private static final String METHOD_UPDATECOUNTS = "updateCounts";
  private static final String METHOD_SETCONTEXT = "setContext";
  private static final String METHOD_SETREQUEST = "setRequest";
  private static final String METHOD_GETCATEGORIES = "getCategories";
    
  /**
   * Constructor for the Category.
   */
  public Category() 
  {
    // Set from the runtime class of the first instance created; every later instance, whatever its
    // class, traces under that name.
    if (CLASSNAME == null)
    {
      CLASSNAME = this.getClass().getName();
    }
    if (Logger.isTraceEnabled(Logger.ENTRYEXIT))
    {
      Logger.traceEntry(CLASSNAME, METHOD_CTOR);
      Logger.traceExit(CLASSNAME, METHOD_CTOR);
    }
  }

  /**
   * Gets the category count. It returns a count of the number of times this
   * user hit the specified category in the session.
   *
   * @param categoryString - String - The name of the category to count.
   * @return int The number of times the user has hit the specified category.
   */
  public int getCategoryCount(String categoryString)
  {
    if (Logger.isTraceEnabled(Logger.ENTRY))
    {
      Logger.traceEntry(CLASSNAME, METHOD_GETCOUNT, categoryString);
    }

    int count = 0;

    // req is set by setRequest(HttpServletRequest), or by the PznRequestObjectInterface overload
    // from a request object that wraps a servlet request.
    LogRequestObjectInterface requestObject = new LogRequestObjectWrapper(req);
    SessionInfo sessionInfo = new SessionInfo(requestObject);

    count = sessionInfo.getCategoryCount(categoryString);

    if (Logger.isTraceEnabled(Logger.EXIT))
    {
      Logger.traceExit(CLASSNAME, METHOD_GETCOUNT, new Integer(count));
    }
    return count;
  }

  /**
   * Gets the category list. Returns the category count map currently stored in the session.
   *
   * @return Hashtable Map of category name (key) and category count (value).
   */
  protected Hashtable getCategoryList()
  {
    if (Logger.isTraceEnabled(Logger.ENTRY))
    {
      Logger.traceEntry(CLASSNAME, METHOD_GETLIST);
    }
    // Same session key as setCategoryList. Needs pznCtxt to be set first.
    Hashtable categoryList = (Hashtable) pznCtxt.getSessionAttribute("wcp.feedback.category");
    if (Logger.isTraceEnabled(Logger.EXIT))
    {
      Logger.traceExit(CLASSNAME, METHOD_GETLIST, categoryList);
    }
    return categoryList;     
  }

  /**
   * Logs the specified category as a user action. Increments the count of the number of times this category has been
   * hit by the user.
   *
   * @param categoryString String - Identifier for the category to count. For hierarchical categories use the "/" as delimiter.
   */
  public void log(String categoryString)
  {
    if (Logger.isTraceEnabled(Logger.ENTRY))
    {
      Logger.traceEntry(CLASSNAME, METHOD_LOG, categoryString);
    }
    // Every prefix is counted, so logging "a/b" also increments the count for "a".
    String[] categories = getCategories(categoryString);
    LogRequestObjectInterface requestObject = new LogRequestObjectWrapper(req);
    SessionInfo sessionInfo = new SessionInfo(requestObject);
    sessionInfo.addCategories(categories);
       
    // Category events are not logged in preview mode
    RequestContext pznContext = PersonalizationContext.getRequestContext(requestObject);
    // Session counts above are updated even in preview mode; only the logged event is skipped.
    if (!pznContext.isPreviewMode())
	{
        LogManager.getInstance().processEvent(new CategoryEvent (req, categories));
	}

    if (Logger.isTraceEnabled(Logger.EXIT))
    {
      Logger.traceExit(CLASSNAME, METHOD_LOG);
    }  
  }

  /**
   * Sets the category list. Stores the specified hashtable of category-to-count mappings in 
   * the session; overwriting any previous data.
   *
   * @param categoryList Hashtable - The map of category names (key) and category count (value) to store.
   */
  protected void setCategoryList(Hashtable categoryList)
  {
    if (Logger.isTraceEnabled(Logger.ENTRY))
    {
      Logger.traceEntry(CLASSNAME, METHOD_SETLIST, categoryList);
    }
    pznCtxt.setSessionAttribute("wcp.feedback.category", categoryList);
    if (Logger.isTraceEnabled(Logger.EXIT))
    {
      Logger.traceExit(CLASSNAME, METHOD_SETLIST);
    }
  }

  /**
   * Updates the count of the specified category.
   *
   * @param categoryString String - The category to update. For hierarchical categories use the "/" as delimiter.
   */
  protected void updateCounts(String categoryString)
  {
    if (Logger.isTraceEnabled(Logger.ENTRY))
    {
      Logger.traceEntry(CLASSNAME, METHOD_UPDATECOUNTS, categoryString);
    }
    String[] categories = getCategories(categoryString);
    LogRequestObjectInterface requestObject = new LogRequestObjectWrapper(req);
    SessionInfo sessionInfo = new SessionInfo(requestObject);
    sessionInfo.addCategories(categories);
    if (Logger.isTraceEnabled(Logger.EXIT))
    {
      Logger.traceExit(CLASSNAME, METHOD_UPDATECOUNTS);
    }
  }

  /**
   * Sets the context to the specified RequestContext object, unless one is already set.
   *
   * @param context RequestContext - The request context to set.
   */
  protected void setContext(RequestContext context)
  {
    if (Logger.isTraceEnabled(Logger.ENTRY))
    {
      Logger.traceEntry(CLASSNAME, METHOD_SETCONTEXT, context);
    }
    // The first context set wins and later ones are ignored. The early return also skips the exit
    // trace.
    if (pznCtxt != null)
    {
      return;
    }
    pznCtxt = context;

    if (Logger.isTraceEnabled(Logger.EXIT))
    {
      Logger.traceExit(CLASSNAME, METHOD_SETCONTEXT);
    }        
  }

  /**
   * Sets the context using the specified PznRequestObjectInterface.
   *
   * @param requestObject PznRequestObjectInterface - Interface defining methods that the request object must implement.
   */
   public void setRequest(PznRequestObjectInterface requestObject)
   {
     if (Logger.isTraceEnabled(Logger.ENTRY))
     {
       Logger.traceEntry(CLASSNAME, METHOD_SETREQUEST, requestObject);
     }
     // Returning here avoids building a new request context when one is already held.
     if (pznCtxt != null)
     {
       return;
     }
     if (requestObject instanceof PznHttpRequestObjectInterface)
     {
       req = ((PznHttpRequestObjectInterface) requestObject).getServletRequest();
     }
     setContext(PersonalizationContext.getRequestContext(requestObject, this));

     if (Logger.isTraceEnabled(Logger.EXIT))
     {
       Logger.traceExit(CLASSNAME, METHOD_SETREQUEST);
     }        
   }
  
  /**
   * Stores the specified HttpServletRequest and sets the context from it.
   *
   * @param sr HttpServletRequest - The servlet request object.
   */
  public void setRequest(HttpServletRequest sr)
  {
    if (Logger.isTraceEnabled(Logger.ENTRY))
    {
      Logger.traceEntry(CLASSNAME, METHOD_SETREQUEST, sr);
    }

    // req is replaced on every call. When it replaces a different earlier request, the held context
    // is dropped and rebuilt from the new request.
    if (req != null && sr != req)
    {
      pznCtxt = null;
    }
    req = sr;
    if (pznCtxt != null)
    {
      return;
    }
    PznRequestObjectInterface requestObject = new HttpServletRequestObjectWrapper(sr);
    setContext(PersonalizationContext.getRequestContext(requestObject, this));
    
    if (Logger.isTraceEnabled(Logger.EXIT))
    {
      Logger.traceExit(CLASSNAME, METHOD_SETREQUEST);
    }        
  }
  
  /**
   * Returns every prefix path of the specified hierarchical category,
   * e.g. "a/b/c" gives "a", "a/b", "a/b/c".
   *
   * @param categoryString String - The string containing the tokens to split.
   * @return String[] Array of the category prefix paths.
   */
  private String[] getCategories(String categoryString)
  {
    if (Logger.isTraceEnabled(Logger.ENTRY))
    {
      Logger.traceEntry(CLASSNAME, METHOD_GETCATEGORIES, categoryString);
    }
    
    // StringTokenizer skips empty tokens, so "a//b" and "/a/b/" both give "a", "a/b". An empty or
    // all-delimiter string gives an empty array, and null throws NullPointerException.
    StringTokenizer parser = new StringTokenizer(categoryString, DELIMITER);
    String[] categories = new String[parser.countTokens()];
    for (int i=0; i<categories.length;i++)
    {
      String token = parser.nextToken();
      // Each token is appended to slot i and every later slot, so slot j ends as the first j+1
      // tokens. For "a/b/c", token "a" fills all three slots, "b" extends slots 1 and 2 to "a/b",
      // and "c" extends slot 2 to "a/b/c".
      for (int j=i;j<categories.length; j++)
      {
        // Tokens are never empty, so slots are null only while the first token is placed. The else
        // branch runs only for i == 0.
        if (categories[j] != null && categories[j].length() > 0)
        {
          categories[j] = categories[j] + DELIMITER + token;
        }
        else
        {
          categories[j] = token;
        }
      }
    }
    
    if (Logger.isTraceEnabled(Logger.EXIT))
    {
      Logger.traceExit(CLASSNAME, METHOD_GETCATEGORIES, categories);
    }
    
    return categories;
  }
}
