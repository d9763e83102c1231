package com.ibm.websphere.personalization.util;

import com.ibm.wcm.utils.Logger;
import com.ibm.wcp.analysis.event.LogManager;
import com.ibm.wcp.analysis.event.PageViewEvent;
import com.ibm.websphere.personalization.HttpServletRequestObjectWrapper;
import com.ibm.websphere.personalization.PznHttpRequestObjectInterface;
import com.ibm.websphere.personalization.PznRequestObjectInterface;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.RuleTrigger;
import com.ibm.websphere.personalization.context.PersonalizationContext;

import javax.servlet.http.HttpServletRequest;

/** This class allows you log information related to clicks on rule actions. 
 */
public class ClickThru {

  /**
   * Set by setRequest(HttpServletRequest), or by the PznRequestObjectInterface overload from a
   * request object that wraps a servlet request.
   */
  private HttpServletRequest req = null;

  /**
   * Personalization request context
   */
  protected RequestContext pznCtxt = null;

  private static String CLASSNAME = null;
  private static final String METHOD_CTOR = "ClickThru";
  private static final String METHOD_LOG = "log";
  private static final String METHOD_SETCONTEXT = "setContext";
  private static final String METHOD_SETREQUEST = "setRequest";

  /**
   * Constructor for the ClickThru.
   */
  public ClickThru() 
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
   * Logs a page view event for a click on the action of the specified RuleTrigger,
   * unless no context is set or the context is in preview mode.
   *
   * @param myCS RuleTrigger - The RuleTrigger of the action.
   * @param itemID String - The itemID of the action's resource.
   * @param ExtendField int - Extra code; only traced.
   */
  public void log(RuleTrigger myCS, String itemID, int ExtendField)
    throws Exception
  {  
    if (Logger.isTraceEnabled(Logger.ENTRY))
    {
      // ExtendField is traced as its decimal string.
      Logger.traceEntry(CLASSNAME, METHOD_LOG, new Object[]{myCS, itemID,Integer.valueOf(ExtendField).toString()});
    }
    // Without a context nothing is logged and no error is raised, so setRequest must run before
    // log. Only req goes into the event.
    if (pznCtxt != null && !pznCtxt.isPreviewMode()) {
      LogManager.getInstance().processEvent(new PageViewEvent (req));
    }

    if (Logger.isTraceEnabled(Logger.EXIT))
    {
      Logger.traceExit(CLASSNAME, METHOD_LOG);
    }
    return;
    
  }

  /**
   * Logs a page view event for a click on the action with the specified name,
   * unless no context is set or the context is in preview mode.
   *
   * @param campaignName Name of the Campaign.
   * @param ruleName Name of the Rule (Action).
   * @param itemID String - The itemID of the action's resource.
   * @param ExtendField int - Extra code; only traced.
   */
  public void log(String campaignName, String ruleName, String itemID, int ExtendField)
    throws Exception
  {
    if (Logger.isTraceEnabled(Logger.ENTRY))
    {
      Logger.traceEntry(CLASSNAME, METHOD_LOG, new Object[]{campaignName, ruleName, itemID,Integer.valueOf(ExtendField).toString()});
    }
    // Same rule as the RuleTrigger overload: no context or preview mode means no event.
    if (pznCtxt != null && !pznCtxt.isPreviewMode()) {
      LogManager.getInstance().processEvent(new PageViewEvent (req));
    }

    if (Logger.isTraceEnabled(Logger.EXIT))
    {
      Logger.traceExit(CLASSNAME, METHOD_LOG);
    }
    return;
    
  }
  
  /**
   * Logs a page view event for a click on an anonymous action,
   * for which a campaign name and rule name do not exist,
   * unless no context is set or the context is in preview mode.
   *
   * @param itemID String - The itemID of the action's resource.
   * @param ExtendField int - Extra code; only traced.
   */
  public void log(String itemID, int ExtendField)
    throws Exception
  {
    if (Logger.isTraceEnabled(Logger.ENTRY))
    {
      Logger.traceEntry(CLASSNAME, METHOD_LOG, new Object[]{itemID,Integer.valueOf(ExtendField).toString()});
    }
    // Same rule as the other overloads; an anonymous click is logged exactly like a named one.
    if (pznCtxt != null && !pznCtxt.isPreviewMode()) {
      LogManager.getInstance().processEvent(new PageViewEvent (req));
    }

    if (Logger.isTraceEnabled(Logger.EXIT))
    {
      Logger.traceExit(CLASSNAME, METHOD_LOG);
    }
    return;
    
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
    // The first context set wins. The early return also skips the exit trace.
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

}
