/*
 * Holds the shared state and behaviour of a search over portal resources: a list of Condition
 * objects, the chosen condition index, the scope, resource type, user and action sets, plus the
 * trimmed result list. A portlet action arrives at handleEvent, which first restores state from
 * request parameters through updateStatus and then switches conditions, runs the subclass's
 * search, or toggles the view. The two render methods emit a condition selector and the current
 * condition's own markup. They also write hidden fields whose names match the parameters
 * updateStatus reads back, so state survives round trips when scope is "request". Action sets
 * restrict results through accessFilter and getObjectByUniqueName.
 */
package com.ibm.wps.portlets.admin.search;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.command.QueryByUniqueNameCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.portlets.admin.AdminMessages;
import com.ibm.wps.portlets.admin.shared.AdminContextUtil;
import com.ibm.wps.puma.UserManager;
import com.ibm.wps.services.ac.AccessControl;

import java.io.PrintWriter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jetspeed.portlet.event.ActionEvent;

/**
 * An abstract implementation for simplifying the implementation
 */
public abstract class SearchableImpl implements Searchable, Serializable {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
        "5724-E76, 5724-E77, and 5655-M44, " +
        "(C) Copyright Example Corp. 2001, 2006 - All Rights reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with Example Corp.";


    /**
     * Level 110 is used for tracing and level 100, with the exception attached, for caught errors
     * throughout the class.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(SearchableImpl.class);

    /**
     * Shared by all instances; setUser uses it to turn a user id string into a User.
     */
    private static final UserManager iUserManager = UserManager.instance();

    /**
     * Position in iConditionList of the condition that is rendered and searched; it is protected
     * so subclasses can read it directly.
     */
    protected int iCurrentConditionIndex = 0;
    private String iScopeid = null;
    private String iScope = null;
    private String iResourcetype = null;
    private String iSearchableclass = null;
    /**
     * Set together with iUserStr only when the lookup in setUser succeeds, so the two stay in
     * step.
     */
    private User iUser = null;
    private String iUserStr = null;
    /**
     * Replaced wholesale by setActionSets; each entry is applied in turn by accessFilter, and the
     * first one is used by getObjectByUniqueName.
     */
    private List iActionSets = new ArrayList(0) ;
    private String iActionSetsStr = null;
    /**
     * Transient, so a deserialized instance has null results until setResults is called again.
     */
    private transient List iResults = null;
    /**
     * Maps an event id to the URL the rendered markup submits to. Because it is transient it is
     * null after deserialization, which is why it is read only through getActionURLs.
     */
    private transient HashMap iActionURLs = new HashMap(3);
    private transient String iDir = "";
    /**
     * Filled by callers through the list returned from getSearchConditions, since this class never
     * adds to it.
     */
    private List iConditionList = new ArrayList(0);
    /**
     * Written to the current_view hidden field, but getView overwrites it with 1 whenever it is
     * called.
     */
    private int iViewType = -1;
    /**
     * Backs setAttribute and getAttribute, including the maxItems limit read by setResults;
     * reached only through getParameters because it is transient.
     */
    private transient HashMap iParameters = new HashMap(1);
    /**
     * Records the id of the last action handled, and is cleared only by deserialization.
     */
    private transient String iLastEvent = null;

    public SearchableImpl() {}

    public List getSearchConditions() {
       return iConditionList;
    }

    public List getResults() {
       return iResults;
    }

    /**
     * Stores the results, capped by the maxItems attribute when present. For example, maxItems
     * "25" with 40 results keeps the first 25, while 10 results are kept whole; with no maxItems
     * there is no cap.
     */
    public void setResults(List pResults) {

       if (pResults != null) {
            Object obj = getAttribute("maxItems");
            if (obj != null) {
                int maxresult = 0;

                // A non-numeric String makes parseInt throw NumberFormatException out of this
                // method, leaving iResults unchanged.
                if (obj instanceof String) {
                   maxresult = Integer.parseInt((String)obj);
                }
                else if (obj instanceof Integer) {
                   if ((Integer)obj != null) {
                      maxresult = ((Integer)obj).intValue();
                   }
                }
                // An attribute of any other type leaves maxresult at 0, so any non-empty list is
                // cut to an empty one. subList returns a view backed by pResults, not a copy.
                if (pResults.size() > maxresult) {
                   iResults = pResults.subList(0,maxresult);
                }
                else {
                   iResults = pResults;
                }
            }
            else {
                iResults = pResults;
            }

       }
       else {
          // A null input becomes an empty list, so getResults after this call never returns null.
          iResults = new ArrayList();
       }
       if (logger.isLogging(110)) {
           logger.text(110, "setResults",
               "The number of items in the result list is " + iResults.size());
       }
       return;
    }

    /**
     * Same capping as the single-argument overload, but when the list is cut it also puts a
     * SearchableException on the request under STATUS_MESSAGE so the page can report the overflow.
     */
    public void setResults(ServletRequest pRequest, List pResults) {

       if (pResults != null) {
            Object obj = getAttribute("maxItems");
            if (obj != null) {
                int maxresult = 0;

                if (obj instanceof String) {
                   maxresult = Integer.parseInt((String)obj);
                }
                else if (obj instanceof Integer) {
                   if ((Integer)obj != null) {
                      maxresult = ((Integer)obj).intValue();
                   }
                }
                if (pResults.size() > maxresult) {
                   iResults = pResults.subList(0,maxresult);

                   // result items exceed maximum results -> set status
                   pRequest.setAttribute("STATUS_MESSAGE", new SearchableException(AdminMessages.search_EXCEEDED_0));
                }
                else {
                   iResults = pResults;
                }
            }
            else {
                iResults = pResults;
            }
       }
       else {
          iResults = new ArrayList();
       }
       if (logger.isLogging(110)) {
           logger.text(110, "setResults",
              "The number of items in the result list is " + iResults.size());
       }
       return;
    }

    /**
     * Writes nothing unless at least one condition exists. It emits the selector and its label,
     * then the current condition's own markup, then the hidden state fields, in that order. Any
     * exception is logged and swallowed, so markup written before the failure stays in the
     * response.
     */
    public void render(ServletRequest pRequest, ServletResponse pResponse) {
        if (logger.isLogging(110)) {
              logger.text(110, "render",
                  "Starting SearchableImpl render");
        }
        try {

           // getWriter is a servlet API call that throws IllegalStateException if the response's
           // output stream was already taken; that lands in the catch below.
           PrintWriter pw = pResponse.getWriter();
           List searchConditions = getSearchConditions();
           if (searchConditions != null && searchConditions.size() > 0) {

               if (logger.isLogging(110)) {
                  logger.text(110, "render",
                      "The size of the searchCondition list is " + searchConditions.size()
                      + " The current view is " + getView()
                      + " The current condition index is " + iCurrentConditionIndex);
               }

               // getURL returns an empty string when no URL was registered for this event id
               // through setURL.
               String url = getURL("37D675C3_015C_4acf_ABAE_3D7E38E00E8B");
               // getView always returns 1, so this branch runs and also resets iViewType to 1
               // before it is written out further down.
               if (getView() == 1) {
                  ResourceBundle bundle = ResourceBundle.getBundle("nls.commonAdmin", pRequest.getLocale());
                  String condition_on = bundle.getString("search.conditionOn");
                  pw.print("<label " + getDir() + " for=\"selectedcondition" + 1 + "\">" + condition_on + "</label>");
                  // On change, the script points the form at the registered URL and sets an
                  // action_id field, if the form has one, to the id that handleEvent treats as a
                  // condition switch. It then copies the chosen option value into the hidden
                  // selectedcondition field and submits.
                  pw.print("<select " + getDir() + " onchange=\"this.form.action=\'" + url + "\';if (this.form." + "action_id" + " != null) this.form." + "action_id" + ".value=\'" + "37D675C3_015C_4acf_ABAE_3D7E38E00E8B" + "\';this.form.selectedcondition.value=this.form.selectedcondition" + 1 + ".options[this.form.selectedcondition" + 1 + ".selectedIndex].value; this.form.submit();\" name=\"selectedcondition" + 1 + "\" id=\"selectedcondition" + 1 + "\">");
                  for (int i=0; i < searchConditions.size(); i++) {
                     Condition condition = (Condition)searchConditions.get(i);
                     if (iCurrentConditionIndex == i) {
                        pw.print("<option " + getDir() + " selected value=\"" + i + "\">");
                       }
                     else {
                        pw.print("<option " + getDir() + " value=\"" + i + "\">");
                     }
                     pw.print(condition.getDisplayName(pRequest));
                     pw.print("</option>");
                  }
                  pw.print("</select>&nbsp;");
                  // Holds the index submitted under selectedcondition, which both handleEvent and
                  // updateStatus read; it starts at 0 and receives the chosen value only through
                  // the onchange script.
                  pw.print("<input type=\"hidden\" name=\"selectedcondition\" value=\"" + 0 + "\" />");
                  Condition currentCondition = getCurrentCondition();
                  // getCurrentCondition throws IndexOutOfBoundsException if the index is out of
                  // range; that is caught by the outer catch and ends rendering.
                  List inputEntries = currentCondition.getInputEntry();
                  bundle = ResourceBundle.getBundle("nls.commonAdmin", pRequest.getLocale());
                  String description = bundle.getString("search.conditionTitle");

                  if (inputEntries != null) {
                     // With exactly one input the label is bound to that input's fieldName. With
                     // several inputs the description is plain text, since one label cannot target
                     // them all.
                     if (inputEntries.size() == 1) {
                        InputEntry inputEntry = (InputEntry)inputEntries.get(0);
                        pw.print("<label " + getDir() + " for=\"" + inputEntry.fieldName + "\">");
                        pw.print(description + "</label>");
                     }
                     else if (inputEntries.size() > 1) {
                        pw.print(description);
                     }
                  }
               }
               else {
                  if (logger.isLogging(110)) {
                     logger.text(110, "render",
                         "Only ADVANCED_VIEW is supported.");
                  }
               }

             if (logger.isLogging(110)) {
                logger.text(110, "render",
                    "finished render conditions, start rendering condition entry ");
             }

             // render now the condition entry
             Condition c = getCurrentCondition();
             // Passes the text direction down before delegating, so the condition's markup uses
             // the same dir attribute as the selector.
             if (c != null) {
                c.setDir(getDir());
                c.render(pRequest, pResponse);
             }

             // hidden fields
             pw.print("<input type=\"hidden\" name=\"scopeid\" value=\"" + iScopeid + "\" />");
             // These names match the parameters updateStatus reads, which carries the view,
             // selected condition, action sets and user across requests.
             pw.print("<input type=\"hidden\" name=\"scope\" value=\"" + iScope + "\" />");
             pw.print("<input type=\"hidden\" name=\"searchableclass\" value=\"" + iSearchableclass + "\" />");
             pw.print("<input type=\"hidden\" name=\"resourcetype\" value=\"" + iResourcetype + "\" />");
             pw.print("<input type=\"hidden\" name=\"current_view\" value=\"" + iViewType + "\" />");
             // The action set string and user id are escaped because they may contain quotes or
             // markup characters, while the other hidden values are written as stored.
             pw.print("<input type=\"hidden\" name=\"actionsets\" value=\"" + escapeAttribute(iActionSetsStr) + "\" />");
             pw.print("<input type=\"hidden\" name=\"user\" value=\"" + escapeAttribute(iUserStr) + "\" />");

             if (logger.isLogging(110)) {
                 logger.text(110, "render",
                     "Rendering is finished");
             }
          }
        }
        catch (Exception e) {
            // The exception message is logged at level 100 together with the exception and is not
            // rethrown, so callers cannot tell rendering failed.
            logger.text(100, "render", e.getMessage(), e);
        }
     }

    /**
     * Produces the same markup as the response-based render, but writes to the page's JspWriter
     * and delegates the condition markup to Condition.render(PageContext).
     */
    public void render(PageContext pContext) {
        if (logger.isLogging(110)) {
              logger.text(110, "render",
                  "Starting SearchableImpl render");
        }
         try {

           JspWriter writer = pContext.getOut();
           ServletRequest pRequest = pContext.getRequest();
           List searchConditions = getSearchConditions();
           if (searchConditions != null && searchConditions.size() > 0) {

               if (logger.isLogging(110)) {
                  logger.text(110, "render",
                      "The size of the searchCondition list is " + searchConditions.size()
                      + " The current view is " + getView()
                      + " The current condition index is " + iCurrentConditionIndex);
               }

               String url = getURL("37D675C3_015C_4acf_ABAE_3D7E38E00E8B");
               if (getView() == 1) {
                  ResourceBundle bundle = ResourceBundle.getBundle("nls.commonAdmin", pRequest.getLocale());
                  String condition_on = bundle.getString("search.conditionOn");
                  writer.print("<label " + getDir() + " for=\"selectedcondition" + 1 + "\">" + condition_on + "</label>");
                  writer.print("<select " + getDir() + " onchange=\"this.form.action=\'" + url + "\';if (this.form." + "action_id" + " != null) this.form." + "action_id" + ".value=\'" + "37D675C3_015C_4acf_ABAE_3D7E38E00E8B" + "\';this.form.selectedcondition.value=this.form.selectedcondition" + 1 + ".options[this.form.selectedcondition" + 1 + ".selectedIndex].value; this.form.submit();\" name=\"selectedcondition" + 1 + "\" id=\"selectedcondition" + 1 + "\">");
                  for (int i=0; i < searchConditions.size(); i++) {

                     Condition condition = (Condition)searchConditions.get(i);
                     if (iCurrentConditionIndex == i) {
                        writer.print("<option " + getDir() + " selected value=\"" + i + "\">");
                       }
                     else {
                        writer.print("<option " + getDir() + " value=\"" + i + "\">");
                     }
                     writer.print(condition.getDisplayName(pRequest));
                     writer.print("</option>");

                  }
                  writer.print("</select>&nbsp;");
                  writer.print("<input type=\"hidden\" name=\"selectedcondition\" value=\"" + 0 + "\" />");
                  Condition currentCondition = getCurrentCondition();
                  List inputEntries = currentCondition.getInputEntry();
                  bundle = ResourceBundle.getBundle("nls.commonAdmin", pRequest.getLocale());
                  String description = bundle.getString("search.conditionTitle");

                  if (inputEntries != null) {
                     if (inputEntries.size() == 1) {
                        InputEntry inputEntry = (InputEntry)inputEntries.get(0);
                        writer.print("<label " + getDir() + " for=\"" + inputEntry.fieldName + "\">");
                        writer.print(description + "</label>");
                     }
                     else if (inputEntries.size() > 1) {
                        writer.print(description);
                     }
                  }
               }
               else {
                  if (logger.isLogging(110)) {
                     logger.text(110, "render",
                         "Only ADVANCED_VIEW is supported.");
                  }
               }

             if (logger.isLogging(110)) {
                logger.text(110, "render",
                    "finished render conditions, start rendering condition entry ");
             }

             // render now the condition entry
             Condition c = getCurrentCondition();
             if (c != null) {
                c.setDir(getDir());
                // The condition renders through the same PageContext, so its output interleaves
                // with this writer in order.
                c.render(pContext);
             }
             writer.print("<input type=\"hidden\" name=\"scopeid\" value=\"" + iScopeid + "\" />");
             writer.print("<input type=\"hidden\" name=\"scope\" value=\"" + iScope + "\" />");
             writer.print("<input type=\"hidden\" name=\"searchableclass\" value=\"" + iSearchableclass + "\" />");
             writer.print("<input type=\"hidden\" name=\"resourcetype\" value=\"" + iResourcetype + "\" />");
             writer.print("<input type=\"hidden\" name=\"current_view\" value=\"" + iViewType + "\" />");
             writer.print("<input type=\"hidden\" name=\"actionsets\" value=\"" + escapeAttribute(iActionSetsStr) + "\" />");
             writer.print("<input type=\"hidden\" name=\"user\" value=\"" + escapeAttribute(iUserStr) + "\" />");

             if (logger.isLogging(110)) {
                 logger.text(110, "render",
                     "Rendering is finished");
             }
          }
        }
        catch (Exception e) {
            logger.text(100, "render", e.getMessage(), e);
        }
     }

    // escapes a value for use inside a double-quoted HTML attribute
    private static String escapeAttribute(Object value) {
        // String.valueOf turns null into the text "null". For example, a"b<c becomes
        // a&quot;b&lt;c, and all other characters pass through unchanged.
        String s = String.valueOf(value);
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (ch) {
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(ch);
            }
        }
        return sb.toString();
    }

    /**
     * Only traces the call; a subclass can override it to write closing markup.
     */
    public void renderTrailer(PageContext pContext) {
        if (logger.isLogging(112)) {
              logger.text(110, "renderTrailer",
                  "Starting SearchableImpl renderTrailer");
        }
    }

    public int getCurrentConditionIndex() {
       return iCurrentConditionIndex;
    }

    /**
     * No range check is made here. An out-of-range value surfaces later as
     * IndexOutOfBoundsException from getCurrentCondition.
     */
    public void setCurrentConditionIndex(int pIndex) {
       iCurrentConditionIndex = pIndex;
    }

    /**
     * List.get never returns null for a valid index unless a null was stored. An empty list or a
     * bad index throws instead.
     */
    public Condition getCurrentCondition() {
       return (Condition)iConditionList.get(iCurrentConditionIndex);
    }

    public String getScopeid() {
       return iScopeid;
       }

    public void setScopeid(String scopeid) {
       iScopeid = scopeid;
    }

    /**
     * Unwraps the portlet event into its action string and request, and lets the two-argument
     * overload do the work.
     */
    public boolean handleEvent(ActionEvent pEvent) throws SearchableException {

        if (logger.isLogging(110)) {
              logger.text(110, "handleEvent",
                  "Starting handleEvent");
         }
        boolean result = false;

        result = handleEvent(pEvent.getActionString(), pEvent.getRequest());
        if (logger.isLogging(110)) {
              logger.text(110, "handleEvent",
                  "Last event is " + iLastEvent);
        }
        return result;

    }

    /**
     * Returns false for a null action string or an unrecognised id, and true after a condition
     * switch or view toggle. For the search id it returns whatever the subclass's search returned.
     * A failed index parse, a null condition or an invalid condition is reported as
     * SearchableException.
     */
    public boolean handleEvent(String pActionString, ServletRequest pRequest) throws SearchableException {

        if (logger.isLogging(110)) {
              logger.text(110, "handleEvent",
                  "Starting handleEvent");
         }
        boolean result = false;

         if (pActionString != null) {
            if (logger.isLogging(110)) {
              logger.text(110, "handleEvent",
                  "actionName is "+pActionString);
            }
            // Runs before dispatch, so the search or switch below sees the view, index, action
            // sets and user carried in the request's hidden fields.
            updateStatus(pRequest);
            if ("37D675C3_015C_4acf_ABAE_3D7E38E00E8B".equals(pActionString)) {
                // this is only the select query class action
                iLastEvent = "37D675C3_015C_4acf_ABAE_3D7E38E00E8B";
                // A missing parameter falls back to "0", the first condition, rather than leaving
                // the index as it was.
                String index_string = pRequest.getParameter("selectedcondition");
                int newindex = 0;

                 if (index_string == null) {
                     index_string = "0";
                 }

                 try {
                    newindex = Integer.parseInt(index_string);
                    setCurrentConditionIndex(newindex);
                    result = true;
                 }
                 catch (Exception e) {
                     // Only a non-numeric value reaches here, because setCurrentConditionIndex
                     // itself does not throw.
                     throw new SearchableException(AdminMessages.search_CCNOTBESET_0);
                }
            }
            else if ("AD2FA3A2_D4CB_45ff_8458_867BD0298E8D".equals(pActionString)) {
                // this is the search action
                iLastEvent = "AD2FA3A2_D4CB_45ff_8458_867BD0298E8D";
                try {
                    Condition condition = getCurrentCondition();
                    if (condition == null) {
                       throw new SearchableException(AdminMessages.search_NOCC_0);
                    }
                    else {
                       // The condition reads its input values from the request before it is
                       // validated, so the validity check sees this submission's values.
                       condition.updateValues(pRequest);
                       if (condition.isConditionValid()) {
                          result = search(pRequest);
                          if (logger.isLogging(110)) {
                             logger.text(110, "handleEvent",
                                 "The search is done with return code of " + result);
                          }
                       }
                       else {
                          throw new SearchableException(AdminMessages.search_CNOTVALID_0);
                       }
                    }
                }
                catch (SearchableException se) {
                    if (logger.isLogging(111)) {
                        logger.text(111, "handleEvent",
                            se.getMessage());
                    }
                    // SearchableExceptions are traced and passed on to the caller for display.
                    throw se;
                }
                catch (Exception e) {
                    // Other failures, such as IndexOutOfBoundsException from a bad stored index,
                    // are logged and swallowed, leaving result false.
                    logger.text(100, "handleEvent",
                    e.getMessage(), e);

                }
            }
            else if ("467D843C_D89F_4a19_8BA4_1A6BFCC03865".equals(pActionString)) {
                // change the view
                iLastEvent = "467D843C_D89F_4a19_8BA4_1A6BFCC03865";
                // Because getView always returns 1, this comparison sets the view to 0. The next
                // getView call then restores it to 1.
                if (0 == getView()) {
                       setView(1);
                    }
                else {
                       setView(0);
                    }
                result = true;
             }
         }
         if (logger.isLogging(110)) {
              logger.text(110, "handleEvent",
                  "Last event is " + iLastEvent);
         }
         return result;
       }


     public String getScope() {
        return iScope;
     }

   public void setScope(String scope) {
        iScope = scope;
   }

   public String getResourcetype() {
        return iResourcetype;
   }

   public void setResourcetype(String resourcetype) {
        iResourcetype = resourcetype;
   }

   public String getClassname() {
       return iSearchableclass;
   }

   public void setClassname(String classname) {
       iSearchableclass = classname;
   }

   /**
    * Ignores whatever setView or updateStatus stored and forces the value to 1 on every call,
    * which also changes the field that render writes out.
    */
   public int getView() {

      // only the advanced view is supported
       iViewType = 1;
       return iViewType;
   }

   public void setView(int view) {
       iViewType = view;
   }

    /**
     * If findById throws, the exception is logged at trace level only and both iUser and iUserStr
     * keep their previous values.
     */
    public void setUser(String user) {

       try {
          iUser = iUserManager.findById(user);
          iUserStr = user;
       }
       catch(Exception e) {
          if (logger.isLogging(110)) {
              logger.text(110, "throtowException",
                  "Exception: ", e);
          }
       }
    }

    public User getUser() {
       return iUser;
    }

    /**
     * Rebuilds iActionSets from a semicolon-separated list. For example, "a;b" yields up to two
     * sets, one per token that can be resolved. The raw string is kept so render can write it back
     * and updateStatus can tell it has already been set.
     */
    public void setActionSets(String actionsets) {

       try {
           iActionSetsStr = actionsets;
           // A null argument makes StringTokenizer throw NullPointerException. The outer catch
           // logs it, with iActionSetsStr already set to null and iActionSets left as before.
           StringTokenizer st = new StringTokenizer(actionsets,";");
           if (st != null)
           {
               iActionSets = new ArrayList(1);
               while(st.hasMoreTokens())
               {
                   ActionSet actionSet = null;
                   String actionname= st.nextToken();

                   if (actionname != null) {
                      try {
                          // get it from serialization
                         actionSet = ACManager.getAccessControl().getActionFactory().getActionSetFromSerialization(actionname);
                      }
                      catch (NumberFormatException ne) {
                         // no integer value -> do nothing
                      }
                      catch (Exception e) {
                          logger.text(100, "setActionSets",
                              e.getMessage(), e);
                      }

                      // Falls back to resolving the token as an action set name when serialization
                      // threw or returned null.
                      if (actionSet == null) {
                         // serialization did not work -> get it by name
                         try {
                           AccessControl ac = ACManager.getAccessControl();
                           actionSet = ac.getActionFactory().getActionSetFromName(actionname);
                         }
                         catch (Exception e) {
                             logger.text(100, "setActionSets",
                                 e.getMessage(), e);
                          }
                      }
                    // A token that neither lookup resolves is skipped, so the list can be shorter
                    // than the number of tokens.
                    if (actionSet != null) {
                        iActionSets.add(actionSet);
                    }

                   }
               }
           }
       }
       catch (Exception e) {
            // Catches anything thrown outside the two per-token lookups, which log their own
            // failures.
            logger.text(100, "setActionSets",
                e.getMessage(), e);
          }
       }

    public List getActionSets() {
       return iActionSets;
    }

    /**
     * Returns null if the access control service cannot create a principal for the user.
     */
    public ACPrincipal getPrincipalFromUser(User user) {
    ACPrincipal result = null;
     try {
            AccessControl ac = ACManager.getAccessControl();
            result = ac.createPrincipal(user);
            return result;
           }
        catch (Exception e) {
            logger.text(100, "getPrincipalFromUser",
                e.getMessage(), e);
            return null;
         }
    }

    /**
     * Converts the user to a principal and delegates to the principal-based filter. It returns
     * null only if obtaining access control or the principal throws.
     */
    public Collection accessFilter(User u, ResourceType type, Collection res) {
       Collection result = null;
        try {
            AccessControl ac = ACManager.getAccessControl();
            ACPrincipal acp = ac.createPrincipal(u);
            return accessFilter(acp, type, res);
       }
    catch (Exception e) {
      logger.text(100, "accessFilter",
          e.getMessage(), e);
        return result;
    }
}

    /**
     * Feeds each filter's output into the next call, so a resource survives only if it passes
     * every action set. With no action sets the input collection is returned as is. Any failure
     * returns null rather than a partial result.
     */
    public Collection accessFilter(ACPrincipal acp, ResourceType type, Collection res) {
       try {
           AccessControl ac = ACManager.getAccessControl();
           List actionlist = getActionSets();
           ActionSet as = null;

           if (actionlist != null) {
               as = null;
               for (int i = 0; i < actionlist.size(); i++) {
                   as = (ActionSet)actionlist.get(i);
                   res = ac.filterResources(acp, type, res, as);
               }
            }
           return res;
       }
       catch (Exception e) {
            logger.text(100, "accessFilter",
                e.getMessage(), e);
          }
        return null;
    }

     /**
      * Looks up one object by unique name. It returns a one-element list when the command yields
      * an ObjectID and an empty list otherwise, including on any exception.
      */
     public List getObjectByUniqueName(ServletRequest pRequest, String uniqueName) {
        try {
            User u = getUser(pRequest);
            QueryByUniqueNameCommand cmd = new QueryByUniqueNameCommand();
            cmd.setUniqueName(uniqueName);
            cmd.setUser(u);
            // With no action sets configured, get(0) throws IndexOutOfBoundsException and the
            // method returns an empty list.
            ActionSet as = (ActionSet)getActionSets().get(0);
            User currentUser = getUser();
            // Access is checked for the user stored through setUser when there is one, otherwise
            // for the request's user. The command's own user is always the request's user.
            if (currentUser == null) {
              currentUser = u;
            }
            cmd.setAC(getPrincipalFromUser(currentUser), as);
            cmd.execute();

            Object obj = cmd.getResult();
            if (obj != null) {
                List result = new ArrayList(1);
                // A non-null result of any other type falls through to the empty list.
                if (obj instanceof ObjectID) {
                   result.add(obj);
                   return result;
                }
            }
        }
        catch (Exception e) {
            logger.text(100, "getObjectByUniqueName",
                e.getMessage(), e);
          }
        return new ArrayList();
    }

    /**
     * Like the single-object lookup, but matches a pattern within one resource type and can return
     * several ObjectIDs. Identifiable results are reduced to their IDs and other result types are
     * dropped.
     */
    public List getObjectByUniqueName(ServletRequest pRequest, String uniqueName, ResourceType type) {
        try {
            User u = getUser(pRequest);
            QueryByUniqueNameCommand cmd = new QueryByUniqueNameCommand();
            cmd.setPattern(uniqueName, type);
            cmd.setUser(u);
            ActionSet as = (ActionSet)getActionSets().get(0);
            User currentUser = getUser();
            if (currentUser == null) {
                currentUser = u;
            }
            cmd.setAC(getPrincipalFromUser(currentUser), as);
            cmd.execute();

            Iterator it = cmd.getResults().iterator();
            if (it != null) {
                List result = new ArrayList();
                while (it.hasNext()) {
                    Object obj = it.next();
                    // Results may arrive as full Identifiable objects or as bare ObjectIDs, and
                    // both end up as ObjectIDs in the returned list.
                    if (obj instanceof Identifiable) {
                         result.add(((Identifiable) obj).getObjectID());
                    }
                    else if (obj instanceof ObjectID) {
                         result.add(obj);
                    }
                 }
                 return result;
            }
        }
        catch (Exception e) {
            logger.text(100, "getObjectByUniqueName",
                e.getMessage(), e);
          }

        return new ArrayList();
    }


    public boolean init(ServletRequest pRequest) {
        return true;
    }

    public String getLastEventName() {
       return iLastEvent;
    }

    /**
     * Stores into the lazily created parameter map; a later call with an equal key replaces the
     * earlier value.
     */
    public void setAttribute(Object pKey, Object pValue) {
        getParameters().put(pKey, pValue);
        return;
    }

    /**
     * Returns null both for a missing key and for a key stored with a null value.
     */
    public Object getAttribute(Object pKey) {
        if (getParameters().containsKey(pKey)) {
            return getParameters().get(pKey);
        }
        return null;
    }

    /**
     * Static, so it reads the portal user from the request alone and ignores any user stored on
     * this instance.
     */
    public static final User getUser(ServletRequest pRequest) {
        if (logger.isLogging(110)) {
              logger.text(110, "getUser",
                  "Start getting getting user from request");
         }
         User u = null;
         u = AdminContextUtil.getUser(pRequest);
         return u;
    }

    /**
     * A null event id is ignored. A null URL is stored but later reads back as an empty string
     * through getURL.
     */
    public void setURL(String pEvent, String pAction) {
        if (pEvent != null) {
            getActionURLs().put(pEvent, pAction);
        }
        return;
    }

    /**
     * Never returns null; an unregistered event yields an empty string.
     */
    public String getURL(String pEvent) {
        String url = (String)getActionURLs().get(pEvent);
        if (url != null) {
            return url;
        }
        return "";
    }

    /**
     * Restores state from the hidden fields that render writes, and only when the scope parameter
     * is "request". The steps run in order inside one try, so a bad current_view value stops the
     * index, action sets and user from being restored.
     */
    private void updateStatus(ServletRequest pRequest) {
        String scope = pRequest.getParameter("scope");
        if (scope != null) {
           //only be updated if the scope is request wide
           if ("request".equals(scope)) {
              try {
                   String currentView = pRequest.getParameter("current_view");
                   String selectedConditionIndex = pRequest.getParameter("selectedcondition");
                   String actionSets = pRequest.getParameter("actionsets");
                   String user = pRequest.getParameter("user");


                   if (currentView != null) {
                      // Any numeric value other than 1 selects view 0.
                      if (1 ==(Integer.parseInt(currentView))) {
                          setView(1);
                      }
                      else {
                          setView(0);
                    }
                 }
                 if (selectedConditionIndex != null) {
                      int index = Integer.parseInt(selectedConditionIndex);
                      // Out-of-range indexes are ignored, unlike in handleEvent. For example, with
                      // 3 conditions, "3" leaves the index unchanged.
                      if (index >= 0 && index < getSearchConditions().size()) {
                          setCurrentConditionIndex(index);
                         }
                  }
                  // Action sets and user are taken from the request only once, while their stored
                  // strings are still null, so later requests cannot replace them.
                  if (actionSets != null && iActionSetsStr == null) {
                      setActionSets(actionSets);
                  }
                if (user != null && iUserStr == null) {
                      setUser(user);
                   }
               }
               catch (Exception e) {
                   logger.text(100, "updateStatus",
                       e.getMessage(), e);
               }
           }
       }

    }

    /**
     * Selects the first condition without checking that the condition list is non-empty.
     */
    public void useDefaultSearchCondition() {
        iCurrentConditionIndex = 0;
    }

    /**
     * Returns null, after logging, when the model context cannot be obtained from the request.
     */
    public ModelContext getModelContext(ServletRequest pRequest) {
         try {
               return ModelUtil.from(pRequest).getModelContext();
        }
    catch (Exception e) {
      logger.text(100, "getModelContext",
          e.getMessage(), e);
    }

    return null;
}

     public void setDir(String dir) {
        iDir = dir;
    }

     public String getDir() {
        return iDir;
    }

    /**
     * Recreates the map when it is null, which happens after deserialization because transient
     * fields are not restored and their initializers do not run.
     */
    public HashMap getActionURLs () {
       if (iActionURLs == null)
       {
           iActionURLs = new HashMap(3);
       }
       return iActionURLs;
    }

    /**
     * Same lazy recreation as getActionURLs, so attributes set before serialization are lost
     * afterwards.
     */
    public HashMap getParameters() {
       if (iParameters == null)
       {
           iParameters = new HashMap(1);
       }
       return iParameters;
    }
}
