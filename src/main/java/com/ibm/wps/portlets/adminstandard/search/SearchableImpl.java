/*
 * Abstract base for admin search components that keeps the search conditions, the index of the
 * current condition, scope data, the user and the action sets used to filter results. handleEvent
 * is the entry point: it first restores state from request parameters through updateStatus, then
 * either selects a condition, runs search on the current condition, or toggles the view. Both
 * render methods write a label, let the current condition render itself, and emit hidden inputs
 * whose values updateStatus reads back on the next request. accessFilter and getObjectByUniqueName
 * apply the stored action sets and user through the access control service. Transient fields are
 * not serialized, so the two map getters recreate their maps when they are null.
 */
package com.ibm.wps.portlets.adminstandard.search;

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
import com.ibm.wps.portlets.admin.search.Condition;
import com.ibm.wps.portlets.admin.search.InputEntry;
import com.ibm.wps.portlets.admin.search.SearchableException;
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
import java.util.Map;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public abstract class SearchableImpl implements Searchable, Serializable {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + //$NON-NLS-1$
            "5724-E76, 5724-E77, and 5655-M44, " + //$NON-NLS-1$
            "(C) Copyright IBM Corp. 2001, 2006 - " + //$NON-NLS-1$
            "All Rights reserved. " + //$NON-NLS-1$
            "US Government Users Restricted Rights - " + //$NON-NLS-1$
            "Use, duplication or disclosure restricted by " + //$NON-NLS-1$
            "GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Shared by all instances; every method logs through it, and caught exceptions are mostly
     * logged here rather than rethrown.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(SearchableImpl.class);

    /**
     * Obtained once when the class loads; setUser uses it to turn a user id into a User object.
     */
    private static final UserManager iUserManager = UserManager.instance();

    // index of the current search condition
    protected int iCurrentConditionIndex = 0;

    // id of the scope
    private String iScopeid = null;

    // scope, such as global, category, resource type, class and resource id
    private String iScope = null;

    /**
     * Only written into the "resourcetype" hidden field by render; updateStatus does not read it
     * back.
     */
    private String iResourcetype = null;

    // class name for the searchable
    private String iSearchableclass = null;

    // current user
    private User iUser = null;

    /**
     * The raw id passed to setUser, kept even when the lookup returns nothing; render writes it to
     * the "user" hidden field.
     */
    private String iUserStr = null;

    //current action sets
    private List iActionSets = new ArrayList(0);

    /**
     * The semicolon-separated text last passed to setActionSets; updateStatus calls setActionSets
     * again only while this is still null, so the first value received is kept.
     */
    private String iActionSetsStr = null;

    //the results of the search 
    private transient List iResults = null;

    /**
     * Transient, so it is null after deserialization; always reach it through getActionURLs, which
     * recreates it.
     */
    private transient Map iActionURLs = new HashMap(3);

    /**
     * Inserted verbatim into the label tag and handed to the current condition; being transient it
     * is null, not "", after deserialization.
     */
    private transient String iDir = "";

    //the search conditions
    private List iConditionList = new ArrayList(0);

    //the view type
    private int iViewType = -1;

    /**
     * Backing store for setAttribute and getAttribute, which is where setResults reads "maxItems";
     * reach it through getParameters because it is transient.
     */
    private transient Map iParameters = new HashMap(1);

    // last event
    private transient String iLastEvent = null;

    /**
     * @return the list of search conditions
     */
    public List getSearchConditions() {
        // Returns the field itself, so callers that add or remove entries change the conditions
        // this object renders and searches.
        return this.iConditionList;
    }

    /**
     * @return the results of the search
     */
    public List getResults() {
        return iResults;
    }

    /**
     * Stores the results, limited to the "maxItems" attribute if it is set.
     */
    public void setResults(List results) {
        // A null argument is stored as an empty list, so getResults returns non-null after any
        // call to setResults.
        if (results != null) {
            // maxItems may be a String or an Integer. Example: "10" with 25 results keeps
            // subList(0, 10), a view backed by the given list; with 5 results the list is stored
            // as is. Any other type leaves maxCount at 0, which trims every non-empty list to
            // empty.
            Object obj = getAttribute("maxItems");
            if (obj != null) {
                int maxCount = 0;
                if (obj instanceof String) {
                    // A non-numeric string throws NumberFormatException out of setResults before
                    // iResults is changed.
                    maxCount = Integer.parseInt((String) obj);
                } else if (obj instanceof Integer) {
                    maxCount = ((Integer) obj).intValue();
                }
                if (results.size() > maxCount) {
                    this.iResults = results.subList(0, maxCount);
                } else {
                    this.iResults = results;
                }
            } else {
                this.iResults = results;
            }
        } else {
            this.iResults = new ArrayList();
        }

        if (logger.isLogging(110)) {
            logger
                    .text(
                            110,
                            "setResults",//$NON-NLS-1$
                            new StringBuffer()
                                    .append(
                                            "The number of items in the result list is ")//$NON-NLS-1$
                                    .append(this.iResults.size()).toString());//$NON-NLS-1$
        }
    }

    /**
     * Writes nothing when there are no conditions. Exceptions are caught and logged, so output
     * written before a failure stays in the response.
     */
    public void render(ServletRequest req, ServletResponse resp) {
        if (logger.isLogging(110)) {
            logger.text(110, "render",//$NON-NLS-1$
                    "Starting SearchableImpl render");//$NON-NLS-1$
        }
        try {
            PrintWriter out = (resp.getWriter());
            String resourcePage = null;

            List savedConditions = getSearchConditions();
            // A null or empty condition list skips everything, including the hidden state fields.
            if (savedConditions != null && savedConditions.size() > 0) {
                if (logger.isLogging(110)) {
                    logger.text(110, "render",//$NON-NLS-1$
                            new StringBuffer()
                                    .append(
                                            "The size of the searchCondition list is ")//$NON-NLS-1$
                                    .append(savedConditions.size())
                                    .append(" The current view is ")//$NON-NLS-1$
                                    .append(getView())
                                    .append(" The current condition index is ")//$NON-NLS-1$
                                    .append(iCurrentConditionIndex).toString());//$NON-NLS-1$
                }

                //rendering single condition for searchable
                if (getView() == 1) {
                    Condition currentC = (Condition) savedConditions.get(0);
                    // The label is built from the current condition, not from the first one. One
                    // input yields a label whose for attribute names that input's field; several
                    // inputs yield only the title text; no inputs yield nothing.
                    List inputs = (getCurrentCondition()).getInputEntry();
                    // The title text is looked up in the "nls.commonAdmin" bundle for the request
                    // locale, so a missing bundle or key throws and is logged by the catch below.
                    ResourceBundle rb = ResourceBundle.getBundle(
                            "nls.commonAdmin", req.getLocale());//$NON-NLS-1$
                    String title = rb
                            .getString("search.conditionTitle"); //$NON-NLS-1$
                    if (inputs != null) {
                        if (inputs.size() == 1) {
                            InputEntry temp = (InputEntry) inputs.get(0);
                            out
                                    .print("<label " + getDir() + " for=\"" + temp.fieldName + "\">");//$NON-NLS-1$
                            out.print(title + "</label>");//$NON-NLS-1$
                        } else if (inputs.size() > 1) {
                            out.print(title);
                        }
                    }
                } else {
                    if (logger.isLogging(110)) {
                        logger.text(110, "render",//$NON-NLS-1$
                                "Only ADVANCED_VIEW is supported.");//$NON-NLS-1$
                    }
                }
                if (logger.isLogging(110)) {
                    logger
                            .text(
                                    110,
                                    "render",//$NON-NLS-1$
                                    "finished render conditions, start rendering condition entry ");//$NON-NLS-1$
                }

                //render the current condition

                Condition currentCondition = getCurrentCondition();
                if (currentCondition != null) {
                    // The direction is copied into the condition before it renders so its markup
                    // uses the same dir text as the label.
                    currentCondition.setDir(getDir());
                    currentCondition.render(req, resp);
                }

                //rendering hidden element to save the status
                out
                        .print("<input type=\"hidden\" name=\"scopeid\" value=\"" //$NON-NLS-1$
                                + escapeAttribute(iScopeid)
                                + "\" />"); //$NON-NLS-1$

                // The scope field lets updateStatus run on the next request only when its value is
                // "request".
                out
                        .print("<input type=\"hidden\" name=\"scope\" value=\"" //$NON-NLS-1$
                                + escapeAttribute(iScope)
                                + "\" />"); //$NON-NLS-1$
                out
                        .print("<input type=\"hidden\" name=\"searchableclass\" value=\"" //$NON-NLS-1$
                                + escapeAttribute(iSearchableclass)
                                + "\" />"); //$NON-NLS-1$ 
                out
                        .print("<input type=\"hidden\" name=\"resourcetype\" value=\"" //$NON-NLS-1$
                                + escapeAttribute(iResourcetype)
                                + "\" />"); //$NON-NLS-1$
                // Written as a plain integer, so it needs no escaping; because getView was called
                // above, iViewType is 1 by the time it is written.
                out
                        .print("<input type=\"hidden\" name=\"current_view\" value=\"" //$NON-NLS-1$
                                + iViewType
                                + "\" />"); //$NON-NLS-1$
                // Carries the same semicolon-separated text that setActionSets received, so
                // updateStatus can rebuild the action sets from it.
                out
                        .print("<input type=\"hidden\" name=\"actionsets\" value=\"" //$NON-NLS-1$
                                + escapeAttribute(iActionSetsStr)
                                + "\" />"); //$NON-NLS-1$
                // Carries the user id; updateStatus passes it to setUser only when no id is stored
                // yet.
                out
                        .print("<input type=\"hidden\" name=\"user\" value=\"" //$NON-NLS-1$
                                + escapeAttribute(iUserStr)
                                + "\" />"); //$NON-NLS-1$

                if (logger.isLogging(110)) {
                    logger.text(110, "render",//$NON-NLS-1$
                            "Rendering is finished");//$NON-NLS-1$
                }
            }

        } catch (Exception e) {
            // The exception is logged and not rethrown, so callers cannot tell that rendering
            // stopped early.
            logger.text(100, "render",//$NON-NLS-1$
                    e.getMessage(), e);

        }

    }

    /**
     * Same steps as the servlet variant, but writes to the page's JspWriter and calls the
     * condition's PageContext render method.
     */
    public void render(PageContext pc) {
        if (logger.isLogging(110)) {
            logger.text(110, "render",//$NON-NLS-1$
                    "Starting SearchableImpl render with pageContext input");//$NON-NLS-1$
        }
        try {
            JspWriter out = (pc.getOut());
            ServletRequest req = pc.getRequest();

            String resourcePage = null;

            List savedConditions = getSearchConditions();
            if (savedConditions != null && savedConditions.size() > 0) {
                if (logger.isLogging(110)) {
                    logger.text(110, "render",//$NON-NLS-1$
                            new StringBuffer()
                                    .append(
                                            "The size of the searchCondition list is ")//$NON-NLS-1$
                                    .append(savedConditions.size())
                                    .append(" The current view is ")//$NON-NLS-1$
                                    .append(getView())
                                    .append(" The current condition index is ")//$NON-NLS-1$
                                    .append(iCurrentConditionIndex).toString());//$NON-NLS-1$
                }

                //rendering single condition for searchable
                if (getView() == 1) {
                    Condition currentC = (Condition) savedConditions.get(0);
                    // One input gives a label tied to its field name; more than one gives plain
                    // title text.
                    List inputs = (getCurrentCondition()).getInputEntry();
                    ResourceBundle rb = ResourceBundle.getBundle(
                            "nls.commonAdmin", req.getLocale());//$NON-NLS-1$
                    String title = rb
                            .getString("search.conditionTitle"); //$NON-NLS-1$
                    if (inputs != null) {
                        if (inputs.size() == 1) {
                            InputEntry temp = (InputEntry) inputs.get(0);
                            out
                                    .print("<label " + getDir() + " for=\"" + temp.fieldName + "\">");//$NON-NLS-1$
                            out.print(title + "</label>");//$NON-NLS-1$
                        } else if (inputs.size() > 1) {
                            out.print(title);
                        }
                    }
                } else {
                    if (logger.isLogging(110)) {
                        logger.text(110, "render",//$NON-NLS-1$
                                "Only ADVANCED_VIEW is supported.");//$NON-NLS-1$
                    }
                }
                if (logger.isLogging(110)) {
                    logger
                            .text(
                                    110,
                                    "render",//$NON-NLS-1$
                                    "finished render conditions, start rendering condition entry ");//$NON-NLS-1$
                }

                //render the current condition

                Condition currentCondition = getCurrentCondition();
                if (currentCondition != null) {
                    currentCondition.setDir(getDir());
                    // Direction is set before the condition renders, as in the servlet variant.
                    currentCondition.render(pc);
                }

                //rendering hidden element to save the status
                out
                        .print("<input type=\"hidden\" name=\"scopeid\" value=\"" //$NON-NLS-1$
                                + escapeAttribute(iScopeid)
                                + "\" />"); //$NON-NLS-1$

                out
                        .print("<input type=\"hidden\" name=\"scope\" value=\"" //$NON-NLS-1$
                                + escapeAttribute(iScope)
                                + "\" />"); //$NON-NLS-1$
                out
                        .print("<input type=\"hidden\" name=\"searchableclass\" value=\"" //$NON-NLS-1$
                                + escapeAttribute(iSearchableclass)
                                + "\" />"); //$NON-NLS-1$
                out
                        .print("<input type=\"hidden\" name=\"resourcetype\" value=\"" //$NON-NLS-1$
                                + escapeAttribute(iResourcetype)
                                + "\" />"); //$NON-NLS-1$
                // Plain integer, set to 1 by the earlier getView calls.
                out
                        .print("<input type=\"hidden\" name=\"current_view\" value=\"" //$NON-NLS-1$
                                + iViewType
                                + "\" />"); //$NON-NLS-1$
                out
                        .print("<input type=\"hidden\" name=\"actionsets\" value=\"" //$NON-NLS-1$
                                + escapeAttribute(iActionSetsStr)
                                + "\" />"); //$NON-NLS-1$
                out
                        .print("<input type=\"hidden\" name=\"user\" value=\"" //$NON-NLS-1$
                                + escapeAttribute(iUserStr)
                                + "\" />"); //$NON-NLS-1$

                if (logger.isLogging(110)) {
                    logger.text(110, "render",//$NON-NLS-1$
                            "Rendering is finished");//$NON-NLS-1$
                }
            }

        } catch (Exception e) {
            // Logged and swallowed; partial output already written to the JspWriter stays.
            logger.text(100, "render",//$NON-NLS-1$
                    e.getMessage(), e);
        }
    }

    /**
     * Escapes a value for use inside a double-quoted HTML attribute; null is written as "null".
     */
    private static String escapeAttribute(String value) {
        // Example: a"b<c becomes a&quot;b&lt;c. The buffer starts at the input length and grows as
        // entities are appended.
        String text = String.valueOf(value);
        StringBuffer buffer = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Exactly five characters are replaced; all others, including non-ASCII ones, are
            // copied unchanged.
            switch (c) {
            case '&':
                buffer.append("&amp;"); //$NON-NLS-1$
                break;
            case '<':
                buffer.append("&lt;"); //$NON-NLS-1$
                break;
            case '>':
                buffer.append("&gt;"); //$NON-NLS-1$
                break;
            case '"':
                buffer.append("&quot;"); //$NON-NLS-1$
                break;
            case '\'':
                buffer.append("&#39;"); //$NON-NLS-1$
                break;
            default:
                buffer.append(c);
            }
        }
        return buffer.toString();
    }

    /**
     * Only logs; it writes no markup.
     */
    public void renderTrailer(PageContext pc){
        
        if (logger.isLogging(112)) {
            logger.text(110, "renderTrailer",//$NON-NLS-1$
                    "Starting SearchableImpl renderTrailer");//$NON-NLS-1$
        }
    }
    /**
     * @return Returns the iCurrentConditionIndex.
     */
    public int getCurrentConditionIndex() {
        return iCurrentConditionIndex;
    }

    /**
     * @param index
     *            The iCurrentConditionIndex to set.
     */
    public void setCurrentConditionIndex(int index) {
        // No range check is made here; an out-of-range index makes getCurrentCondition throw
        // IndexOutOfBoundsException.
        this.iCurrentConditionIndex = index;
    }

    /**
     * @return the current search condition at this moment
     */
    public Condition getCurrentCondition() {
        // Requires 0 <= iCurrentConditionIndex < number of conditions, since List.get throws
        // otherwise; an empty condition list therefore always throws here.
        return (Condition) iConditionList.get(iCurrentConditionIndex);
    }

    /**
     * @return Returns the iScopeid.
     */
    public String getScopeid() {
        return iScopeid;
    }

    /**
     * @param scopeid
     *            The iScopeid to set.
     */
    public void setScopeid(String scopeid) {
        this.iScopeid = scopeid;
    }

    /**
     * @return true if the event is handled. false otherwise
     */
    public boolean handleEvent(String eventName, ServletRequest req)
            throws SearchableException {
        if (logger.isLogging(110)) {
            logger.text(110, "handleEvent", //$NON-NLS-1$
                    "Starting handleEvent"); //$NON-NLS-1$
        }
        boolean result = false;
        // A null event name returns false without touching state. Otherwise updateStatus runs
        // first so the view, condition index, action sets and user from the hidden fields are in
        // place before the event is handled.
        if (eventName != null) {
            if (logger.isLogging(110)) {
                logger.text(110, "handleEvent", //$NON-NLS-1$ 
                        "actionName is " + eventName); //$NON-NLS-1$
            }

            //Update status info from the event
            updateStatus(req);

            //The event for condition entry changes
            if ("37D675C3_015C_4acf_ABAE_3D7E38E00E8B".equals(eventName)) {
                // Selects the current condition from "selectedcondition", default "0". Example:
                // "2" sets index 2 with no range check; "x" fails to parse and becomes a
                // SearchableException.
                iLastEvent = "37D675C3_015C_4acf_ABAE_3D7E38E00E8B";
                String tempCCIndex = req.getParameter("selectedcondition"); //$NON-NLS-1$
                if (tempCCIndex == null)
                    tempCCIndex = "0"; //$NON-NLS-1$
                try {
                    setCurrentConditionIndex(Integer.parseInt(tempCCIndex));
                    result = true;
                } catch (Exception e) {
                    throw new SearchableException(
                            AdminMessages.search_CCNOTBESET_0);
                }

            } else if ("AD2FA3A2_D4CB_45ff_8458_867BD0298E8D".equals(eventName)) {
                //The event for actual search
                iLastEvent = "AD2FA3A2_D4CB_45ff_8458_867BD0298E8D";
                // Runs the search: the current condition takes its values from the request and
                // must report itself valid before search(req) is called.
                try {
                    Condition cc = getCurrentCondition();
                    if (cc == null)
                        throw new SearchableException(
                                AdminMessages.search_NOCC_0);
                    // Values must be copied from the request before isConditionValid, since
                    // validity is judged on the updated values.
                    cc.updateValues(req);
                    if (!cc.isConditionValid()) {
                        //search condition not valid
                        throw new SearchableException(
                                AdminMessages.search_CNOTVALID_0);
                    }

                    // The event's return value is whatever search returns.
                    result = search(req);

                    if (logger.isLogging(110)) {
                        logger.text(110, "handleEvent",//$NON-NLS-1$
                                "The search is done with return code of "//$NON-NLS-1$
                                        + result);//$NON-NLS-1$
                    }
                } catch (SearchableException e) {
                    // SearchableException is logged and passed on to the caller; any other
                    // exception is only logged and result stays false.
                    if (logger.isLogging(111)) {
                        logger.text(111, "handleEvent",
                                e.getMessage());
                    }
                    throw e;
                } catch (Exception e) {
                    logger
                            .text(100, "handleEvent",
                                    e.getMessage(), e);
                }
            } else if ("467D843C_D89F_4a19_8BA4_1A6BFCC03865".equals(eventName)) {

                // Toggles between view 0 and view 1, judged by the value getView returns, and
                // reports the event as handled.
                iLastEvent = "467D843C_D89F_4a19_8BA4_1A6BFCC03865";
                if (0 == getView()) {
                    setView(1);
                } else {
                    setView(0);
                }
                result = true;
            }

        }

        // If no branch matched, iLastEvent still holds the event from an earlier call.
        if (logger.isLogging(110)) {
            logger.text(110, "handleEvent", //$NON-NLS-1$
                    "Last event is " + iLastEvent); //$NON-NLS-1$
        }
        return result;
    }

    /**
     * @return Returns the iScope.
     */
    public String getScope() {
        return iScope;
    }

    /**
     * @param scope
     *            The iScope to set.
     */
    public void setScope(String scope) {
        this.iScope = scope;
    }

    /**
     * @return Returns the iResourcetype.
     */
    public String getResourcetype() {
        return iResourcetype;
    }

    /**
     * @param resourcetype
     *            The iResourcetype to set.
     */
    public void setResourcetype(String resourcetype) {
        this.iResourcetype = resourcetype;
    }

    /**
     * @return Returns the iSearchableclass.
     */
    public String getClassname() {
        return iSearchableclass;
    }

    /**
     * @param searchableclass
     *            The iSearchableclass to set.
     */
    public void setClassname(String searchableclass) {
        this.iSearchableclass = searchableclass;
    }

    /**
     * @return Returns the iViewType, which is always reset to the advanced view.
     */
    public int getView() {
        // Overwrites iViewType with 1 on every call, so any value set by setView is replaced when
        // getView runs.
        iViewType = 1;
        return iViewType;
    }

    /**
     * @param type
     *            The iViewType to set.
     */
    public void setView(int type) {
        this.iViewType = type;
    }

    /**
     * @param user
     *            The id of the user to set.
     */
    public void setUser(String user) {
        // A null id leaves iUser unchanged and stores null as the id. If findById throws, the
        // exception is logged and both fields keep their previous values, since the assignment to
        // iUserStr is skipped.
        try {

            if (user != null) {
                this.iUser = iUserManager.findById(user);
            }

            this.iUserStr = user;

        } catch (Exception e) {

            if (logger.isLogging(110)) {
                logger.text(110, "throtowException",//$NON-NLS-1$
                        "Exception: ", e);//$NON-NLS-1$
            }

        }
    }

    /**
     * @return Returns the iUser.
     */
    public User getUser() {
        return iUser;
    }

    /**
     * @param actionSets
     *            The action sets to set, separated by ";".
     */
    public void setActionSets(String actionSets) {

        // Rebuilds iActionSets from scratch. Example: "a;b" gives tokens "a" and "b";
        // StringTokenizer skips empty tokens, so ";;a" gives one. A null argument throws
        // NullPointerException in the tokenizer, caught below, leaving iActionSetsStr null and the
        // old list in place.
        try {
            this.iActionSetsStr = actionSets;
            StringTokenizer st = new StringTokenizer(actionSets, ";");//$NON-NLS-1$
            if (st != null) {
                iActionSets = new ArrayList(1);
                while (st.hasMoreTokens()) {
                    ActionSet acSet = null;
                    String aString = st.nextToken();
                    if (aString != null) {
                        try {
                            // Each token is tried first as a serialized action set; failures are
                            // logged and fall through to the name lookup.
                            acSet = ACManager
                                    .getAccessControl().getActionFactory()
                                    .getActionSetFromSerialization(aString);
                        } catch (NumberFormatException e) {

                            logger.text(100,
                                    "setActionSets", e.getMessage(), e);//$NON-NLS-1$
                        } catch (Exception e) {

                            logger.text(100,
                                    "setActionSets", e.getMessage(), e);//$NON-NLS-1$
                        }

                        // Fallback: the token is looked up as an action set name.
                        if (acSet == null) {

                            try {
                                acSet = ACManager
                                        .getAccessControl()
                                        .getActionFactory()
                                        .getActionSetFromName(
                                                aString);
                            } catch (Exception e) {
                                logger.text(100,
                                        "setActionSets", e.getMessage(), e);//$NON-NLS-1$
                            }

                        }
                        // Tokens that match neither form are dropped silently, so the list can be
                        // shorter than the token count.
                        if (acSet != null) {

                            this.iActionSets.add(acSet);
                        }

                    }

                }

            }

        } catch (Exception e) {

            logger.text(100, "setActionSets",

            e.getMessage(), e);

        }

    }

    /**
     * @return Returns the iActionSets.
     */
    public List getActionSets() {
        return iActionSets;
    }

    /**
     * Returns null when the principal cannot be created; the failure is only logged.
     */
    public ACPrincipal getPrincipalFromUser(User user_) {

        ACPrincipal temp = null;
        try {
            temp = ACManager.getAccessControl().createPrincipal(
                    user_);

        } catch (Exception e) {

            logger.text(100, "getPrincipalFromUser",

            e.getMessage(), e);

        }
        return temp;
    }

    /**
     * Converts the user to a principal and delegates; returns null when principal creation fails.
     */
    public Collection accessFilter(User user_, ResourceType resourceType_,
            Collection results_) {
        Collection temp = null;
        try {
            temp = this.accessFilter(ACManager.getAccessControl()
                    .createPrincipal(user_), resourceType_, results_);

        } catch (Exception e) {

            logger.text(100, "accessFilter",

            e.getMessage(), e);

        }

        return temp;
    }

    /**
     * Filters once per action set, each pass taking the previous pass's output, so only resources
     * allowed by every action set remain. With no action sets the input collection is returned
     * unchanged.
     */
    public Collection accessFilter(ACPrincipal acprinciple_,
            ResourceType resourceType_, Collection results_) {
        try {
            AccessControl ac = ACManager.getAccessControl();
            List actions = this.getActionSets();
            if (actions != null) {
                for (int i = 0; i < actions.size(); i++) {
                    results_ = ac.filterResources(acprinciple_,
                            resourceType_, results_, (ActionSet) actions
                                    .get(i));
                }
            }
            return results_;
        } catch (Exception e) {

            logger.text(100, "accessFilter",

            e.getMessage(), e);

        }
        // Reached only after an exception, so a failing filter yields null rather than the
        // unfiltered input.
        return null;

    }

    /**
     * Looks up the object with the given unique name.
     * 
     * @param req_
     *            the request
     * @param uniqueName_
     *            the unique name
     * @return a list with the found object id, empty if none was found
     */
    public List getObjectByUniqueName(ServletRequest req_, String uniqueName_) {
        try {

            // The request's user runs the query; the stored user, when set, is the one whose
            // principal the access check uses.
            User user = getUser(req_);

            QueryByUniqueNameCommand quc = new QueryByUniqueNameCommand();
            quc.setUniqueName(uniqueName_);
            quc.setUser(user);

            // Requires at least one action set; with an empty list get(0) throws, which is logged
            // and yields an empty list. Only the first action set is used.
            ActionSet actionSet = (ActionSet) this
                    .getActionSets().get(0);
            User tempUser = this.getUser();
            if (tempUser == null) {
                tempUser = user;
            }
            quc
                    .setAC(getPrincipalFromUser(tempUser),
                            actionSet);
            quc.execute();

            ObjectID resource = quc.getResult();

            // A query with no match returns the empty list below, the same as a failure.
            if (resource != null) {

                List result = new ArrayList(1);
                result.add(resource);
                return result;

            }

        } catch (Exception e) {

            logger.text(100, "getObjectByUniqueName",

            e.getMessage(), e);

        }

        return new ArrayList();

    }

    /**
     * Looks up the objects of the given resource type matching the unique name pattern.
     * 
     * @param req_
     *            the request
     * @param uniqueName_
     *            the unique name pattern
     * @param resourceType_
     *            the resource type
     * @return a list of the found object ids
     */
    public List getObjectByUniqueName(ServletRequest req_,
            String uniqueName_, ResourceType resourceType_) {

        try {
            // Same user and action set handling as the single-name lookup, but the command matches
            // a pattern within one resource type.
            User user = getUser(req_);

            QueryByUniqueNameCommand quc = new QueryByUniqueNameCommand();
            quc.setPattern(uniqueName_, resourceType_);
            quc.setUser(user);

            ActionSet actionSet = (ActionSet) this
                    .getActionSets().get(0);
            User tempUser = this.getUser();
            if (tempUser == null) {
                tempUser = user;
            }
            quc
                    .setAC(getPrincipalFromUser(tempUser),
                            actionSet);
            quc.execute();

            // Results are reduced to ObjectIDs: Identifiable items give their id, ObjectID items
            // are kept, anything else is dropped.
            Iterator it = quc.getResults().iterator();

            if (it != null) {
                List iList = new ArrayList();
                while (it.hasNext()) {
                    Object temp = it.next();
                    if (temp instanceof Identifiable) {
                        iList.add(((Identifiable) temp).getObjectID());
                    } else if (temp instanceof ObjectID) {
                        iList.add(temp);
                    }
                }
                return iList;

            }

        } catch (Exception e) {

            logger.text(100, "getObjectByUniqueName",

            e.getMessage(), e);

        }

        return new ArrayList();

    }

    /**
     * @see Searchable#init(javax.servlet.ServletRequest)
     */
    public boolean init(ServletRequest req_) {

        // Performs no setup and always reports success.
        return true;

    }

    /**
     * @see Searchable#getLastEventName()
     */
    public String getLastEventName() {

        // Null until handleEvent has matched one of its three event names.
        return this.iLastEvent;

    }

    public void setAttribute(Object key, Object value) {
        // HashMap accepts null keys and values, so any pair is stored.
        getParameters().put(key, value);
    }

    public Object getAttribute(Object key) {
        // Returns null both when the key is absent and when it was stored with a null value.
        if (getParameters().containsKey(key)) {
            return getParameters().get(key);
        }

        return null;
    }

    /**
     * Gets the user from the request.
     * 
     * @param req_
     *            the request
     * @return the user
     */
    public final static User getUser(ServletRequest req_) {

        // Static, so it uses no instance state; the user comes from AdminContextUtil for the given
        // request.
        if (logger.isLogging(110)) {

            logger.text(110, "getUser",

            "Start getting getting user from request");

        }
        User user = null;
        user = AdminContextUtil.getUser(req_);

        return user;

    }

    /**
     * @see Searchable#setURL(java.lang.String,
     *      java.lang.String)
     */
    public void setURL(String key_, String value_) {

        // A null key is ignored; a null value is stored and later read by getURL as "".
        if (key_ != null) {
            getActionURLs().put(key_, value_);
        }

    }

    /**
     * @see Searchable#getURL(java.lang.String)
     */
    public String getURL(String key_) {

        // Missing keys and null values both yield "", never null.
        String tempvalue = (String) getActionURLs().get(key_);
        if (tempvalue != null) {
            return tempvalue;
        }

        return "";

    }

    /**
     * Restores the status from the request parameters when the scope is "request".
     */
    private void updateStatus(ServletRequest req_) {
        // Runs only when the "scope" parameter equals "request". Parsing happens in order, so a
        // non-numeric current_view skips the condition index, action sets and user for that
        // request.
        String searchScope = req_.getParameter("scope");
        if (searchScope != null && "request".equals(searchScope)) {
            try {
                String viewValue = req_
                        .getParameter("current_view");
                String selectedCon = req_
                        .getParameter("selectedcondition");
                String tempas = req_
                        .getParameter("actionsets");
                String tempuser = req_
                        .getParameter("user");

                if (viewValue != null) {
                    // 1 keeps view 1; any other number sets view 0.
                    int tempVal = Integer.parseInt(viewValue);
                    if (1 == tempVal) {
                        setView(1);
                    } else {
                        setView(0);
                    }
                }

                if (selectedCon != null) {
                    // Applied only when in range. Example: "3" with two conditions is ignored and
                    // the current index stays as it was.
                    int tempval = Integer.parseInt(selectedCon);
                    if (tempval >= 0
                            && tempval < this.getSearchConditions()
                                    .size()) {
                        setCurrentConditionIndex(tempval);
                    }
                }

                // Action sets and user are taken from the request only once; later requests cannot
                // replace values already set.
                if (tempas != null && this.iActionSetsStr == null) {
                    this.setActionSets(tempas);
                }
                if (tempuser != null && this.iUserStr == null) {
                    this.setUser(tempuser);
                }

            }
            catch (Exception e) {
                logger.text(100, "updateStatus", e
                        .getMessage(), e);

            }
        }
    }

    /*
     * by default, the first condition is used to search.
     */
    public void useDefaultSearchCondition() {

        // Selects the first condition; getCurrentCondition then throws if there are no conditions.
        iCurrentConditionIndex = 0;

    }

    /**
     * @param req_
     *            the request
     * @return the model context of the request, or null if it cannot be obtained
     */
    public ModelContext getModelContext(ServletRequest req_) {

        // Any failure while reading the model is logged and turned into a null return.
        try {
            return ModelUtil.from(req_).getModelContext();

        } catch (Exception e) {

            logger.text(100, "getModelContext", e
                    .getMessage(), e);

        }

        return null;

    }

    /**
     * The text is inserted unescaped into the label tag and passed to the current condition during
     * render.
     */
    public void setDir(String dir) {
        this.iDir = dir;
    }

    public String getDir() {
        return this.iDir;
    }

    public Map getActionURLs() {
        // Transient field initializers do not run on deserialization, so the map is rebuilt here
        // when null.
        if (iActionURLs == null) {
            iActionURLs = new HashMap(3);
        }
        return iActionURLs;
    }

    public Map getParameters() {
        // Rebuilt when null for the same reason, so attributes set before serialization are lost.
        if (iParameters == null) {
            iParameters = new HashMap(1);
        }
        return iParameters;
    }
}
