/*
 * Hides nodes of a wrapped runtime tree model according to per-node visibility rules and caches
 * each rule result. getChildren wraps the wrapped model's child iterator in IteratorWrapper, which
 * keeps only nodes that pass isNodeVisible; that method honours a preview cookie and otherwise
 * asks ruleSaysVisible, which reads the node cache and runs a RuleTrigger on a miss. The static
 * invalidate methods do not touch the caches; they record a full-clear flag or a set of rule UUIDs
 * as session attributes on the TransformationPortletRequest stored on the servlet request. The
 * next ruleSaysVisible call in that session applies them. Subclasses supply the wrapped model and
 * both caches: the node cache maps ObjectID to Boolean, and the rule cache maps a rule to the set
 * of ObjectIDs cached under it.
 */
package com.ibm.websphere.personalization.transformation;

import com.ibm.portal.Identifiable;
import com.ibm.portal.MetaDataProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeTreeModel;
import com.ibm.websphere.personalization.LegacyPortletRequestObjectWrapper;
import com.ibm.websphere.personalization.PersConfig;
import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.PortletRequestObjectWrapper;
import com.ibm.websphere.personalization.PznHttpRequestObjectInterface;
import com.ibm.websphere.personalization.PznRequestObjectInterface;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.RuleTrigger;
import com.ibm.websphere.personalization.context.PersonalizationContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.util.PathUtil;
import com.ibm.websphere.personalization.utils.CmUtility;
import com.ibm.websphere.personalization.utils.SysCmUtility;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletRequest;

public abstract class PznTransformationModel  {
    private static final Logger log = LogFactory.getLog(PznTransformationModel.class);
    /**
     * Used when a rule runs but returns nothing, or its first result is neither "show" nor "true".
     * Only a configured value of "show", in any case, makes it TRUE; the default "hide" and any
     * other value give FALSE.
     */
    static final Boolean VISIBILITY_DEFAULT = PersConfig.getString("rulesEngine.visibilityDefault","hide").equalsIgnoreCase("show") ?  Boolean.TRUE : Boolean.FALSE;    
    /**
     * Caching is on for "true" in any case and off for any other configured value.
     */
    static final Boolean CACHING_DEFAULT  = PersConfig.getString("rulesEngine.attributeBasedAdmin.enableCaching","true").equalsIgnoreCase("true") ? Boolean.TRUE : Boolean.FALSE;
    /**
     * Session attribute key whose value "true" asks the next ruleSaysVisible call to empty both
     * caches.
     */
    static final String CLEAR_NODE_CACHE = "pzn.transformation.clearCache";
    /**
     * Session attribute key holding a HashSet of rule UUIDs whose cached node results the next
     * ruleSaysVisible call drops.
     */
    static final String CLEARED_RULES_LIST = "pzn.transformation.clearedRulesList";

    
    /**
     * Creates the TransformationPortletRequest at most once per servlet request and stores it as
     * an attribute, so later calls in the same request, and the static
     * getRequest(HttpServletRequest), find the same object. Returns null when the context value is
     * not an HttpServletRequest.
     */
    protected TransformationPortletRequest getRequest(RuntimeContext context) {
        Object req = context.getValue("com.ibm.wps.engine.internal.request");
        TransformationPortletRequest transformationRequest = null;
        if (req instanceof HttpServletRequest) {
            transformationRequest = (TransformationPortletRequest)((HttpServletRequest)req).getAttribute("pzn/transform.request");
            if (transformationRequest ==null) {
                transformationRequest = new TransformationPortletRequest((HttpServletRequest)req, context);
                ((HttpServletRequest)req).setAttribute("pzn/transform.request", transformationRequest); 
            }
        }
        return transformationRequest;
    }
    
    
    /**
     * Only looks the request up and never creates it, so it returns null until
     * getRequest(RuntimeContext) has run for this servlet request, or when the personalization
     * context does not hold an HTTP request object.
     */
    protected static TransformationPortletRequest getRequest(HttpServletRequest httpReq) {
        PznRequestObjectInterface proi = PersonalizationContext.getRequestContext(httpReq, httpReq).getPznRequestObjectInterface();
        HttpServletRequest unwrappedReq =null;
        TransformationPortletRequest transformationRequest = null;
        if (proi instanceof PznHttpRequestObjectInterface) {
            unwrappedReq = ((PznHttpRequestObjectInterface)proi).getServletRequest ();
        }
        if (unwrappedReq !=null && unwrappedReq instanceof HttpServletRequest) {
            transformationRequest = (TransformationPortletRequest)(unwrappedReq).getAttribute("pzn/transform.request");
            if (transformationRequest ==null) {
                if (log.isDebugEnabled()) {
                    log.debug("getRequest", "Could not locate transformation request");
                }
            }
        } else {
            if (log.isDebugEnabled()) {
                log.debug("getRequest", new StringBuffer().append("Could not locate base HttpServletRequest: ").append(unwrappedReq).toString());
            }
        }
        
        return transformationRequest;
    }
    
    
    /**
     * The request is resolved once here; children are then filtered lazily as the caller iterates,
     * so rules run only for the nodes actually reached.
     */
    public Iterator getChildren(RuntimeContext context, Object node) throws ObjectNotFoundException, ModelException {
        return new IteratorWrapper(getRequest(context), getModel().getChildren( context, node ));
    }
    
    
    /**
     * Null, meaning the node has no rule, is returned for nodes without metadata or without a rule
     * entry; ruleSaysVisible treats that as visible.
     */
    public String getRule(Object node) {
        String result = null;
        if (node instanceof MetaDataProvider) {
            result = (String)((MetaDataProvider)node).getMetaData().getValue("com.ibm.portal.navigation.rule");
        }
        return result;
    }
    
    
    /** clear any cached visibility data for this session */
    public static void invalidate(PortletRequest req) {
        if (log.isDebugEnabled()) {
            log.debug(PznTransformationModel.class.getName(), "invalidate", req);
        }
        invalidate(LegacyPortletRequestObjectWrapper.getHttpServletRequest(req));
    }
    
    
    /** clear any cached visibility data for this session */
    public static void invalidate(javax.portlet.PortletRequest req) {
        if (log.isDebugEnabled()) {
            log.debug(PznTransformationModel.class.getName(), "invalidate", req);
        }
        invalidate(PortletRequestObjectWrapper.getHttpServletRequest(req));
    }
    
    
    /** clear any cached visibility data for this session */
    public static void invalidate(HttpServletRequest req) {
        if (log.isEntryExitEnabled()) {
            log.entering(PznTransformationModel.class.getName(), "invalidate");
        }
        // Only a flag is set here; the caches are emptied later, when ruleSaysVisible next runs in
        // this session. If no transformation request exists for this servlet request, nothing is
        // recorded.
        TransformationPortletRequest request = getRequest(req);
        if (request != null) {
            request.setSessionAttribute(CLEAR_NODE_CACHE, "true");
        } else {    
            if (log.isDebugEnabled()) {
                log.debug("invalidate", "Could not locate current transformation");
            }
        }
        if (log.isEntryExitEnabled()) {
            log.exiting(PznTransformationModel.class.getName(), "invalidate", request);
        }
    }
    
    
    public static void invalidate(PortletRequest req, String rule) throws PersonalizationException {
        if (log.isDebugEnabled()) {
            log.debug(PznTransformationModel.class.getName(), "invalidate", new Object[] {req, rule});
        }
        invalidate(LegacyPortletRequestObjectWrapper.getHttpServletRequest(req),rule);
    }

    
    public static void invalidate(javax.portlet.PortletRequest req, String rule) throws PersonalizationException {
        if (log.isDebugEnabled()) {
            log.debug(PznTransformationModel.class.getName(), "invalidate", new Object[] {req, rule});
        }
        invalidate(PortletRequestObjectWrapper.getHttpServletRequest(req),rule);
    }

    
    public static void invalidate(HttpServletRequest req, String rule) throws PersonalizationException {
        if (log.isEntryExitEnabled()) {
            log.entering(PznTransformationModel.class.getName(), "invalidate", new Object[] {req, rule});
        }
        TransformationPortletRequest request = getRequest(req);
        if (request == null) {
            if (log.isDebugEnabled()) {
                log.debug("invalidate", "Could not locate current transformation");
            }
            return;
        }
        // The set is stored in the session and then changed in place, so rules added by later
        // calls in the same session accumulate without setting the attribute again.
        HashSet clearedRules = (HashSet)request.getSessionAttribute(CLEARED_RULES_LIST);
        if (clearedRules == null) {
            clearedRules = new HashSet();
            request.setSessionAttribute(CLEARED_RULES_LIST, clearedRules);
        }
        RequestContext pznContext = PersonalizationContext.getRequestContext(req);
        CmUtility util = (SysCmUtility.getInstance());
        // The rule arrives as a path and is resolved through the JCR workspace to its node's UUID;
        // ruleSaysVisible looks up these UUIDs as keys in the rule cache.
        Workspace workspace = util.getWorkspace(pznContext);
        try {
            // get the absolute path for the rule name, then get the UUID for the rule
            Node node = workspace.getNodeByAbsPath(PathUtil.getAbsPath(rule));
            rule = node.getUUID();
        } catch (RepositoryException e) {
            // On failure nothing is added to the set, although a newly created empty set may
            // already be in the session.
            throw new PersonalizationException("Unable to locate rule " + rule, e);
        }
        if (!clearedRules.contains(rule)) {
            clearedRules.add(rule);
        }
            
        if (log.isEntryExitEnabled()) {
            log.exiting(PznTransformationModel.class.getName(), "invalidate", rule);
        }
        
    }
    
    
    /** clear cached data for this id */
    public void invalidate(ObjectID objectId) {
        if (log.isEntryExitEnabled()) {
            log.entering(PznTransformationModel.class.getName(), "invalidate");
        }
        // Only the node-cache entry goes; the rule cache may still list this ID, and a later
        // per-rule clear then removes an absent key, which Hashtable ignores.
        getNodeCache().remove(objectId);
    }
    
    /** clear cached data */
    public void invalidate() {
        if (log.isEntryExitEnabled()) {
            log.entering(PznTransformationModel.class.getName(), "invalidate");
        }
        // Subclasses may override this no-argument form; in the tree model it also invalidates the
        // wrapped model, and ruleSaysVisible calls it for a full clear.
        getNodeCache().clear();
        getRuleCache().clear();
    }
    
    public abstract RuntimeTreeModel getModel();
 
    /**
     * Maps a node ObjectID to its cached Boolean visibility.
     */
    protected abstract Hashtable getNodeCache();
    
    /**
     * Maps a rule to the HashSet of node ObjectIDs whose results were cached under it, so one
     * rule's entries can be dropped from the node cache.
     */
    protected abstract Hashtable getRuleCache();
    
    
    /**
     * evaluate whether a node should be visible
     */
    public boolean isNodeVisible(TransformationPortletRequest request, Object node) {
        String methodName = "showableNode";
        // If the URL-decoded preview cookie contains the show-hidden marker, every node is shown
        // and the rule is not evaluated. A decoding failure leaves data empty, so the marker is
        // not found.
        Cookie cookie = request.getCookie("ibmpzn.previewCookie");
        boolean cookieResult = false;
        if (cookie != null) {
            String data = "";
            try {
                data = URLDecoder.decode(cookie.getValue(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                if (log.isDebugEnabled()) {
                    log.debug(methodName, "Error decoding preview portal cookie value.", e);
                }
            }
            cookieResult = data.indexOf("ibmpzn.previewShowHidden") != -1;
        }
        return cookieResult || ruleSaysVisible(request, node);
    }

    /**
     * evaluate whether a node should be visible
     */
    public boolean ruleSaysVisible(TransformationPortletRequest request, Object node) {
        String methodName = "ruleSaysVisible";
        boolean isEntryExitEnabled = log.isEntryExitEnabled();
        boolean isDebugEnabled = log.isDebugEnabled();
        
        if (isEntryExitEnabled) {
            log.entering(PznTransformationModel.class.getName(), methodName);
        }
        String rule = null;
        Boolean ruleResult = null;
        // A full clear runs first and also drops the pending rule list, since emptying both caches
        // already covers it. The caches belong to the model and not the session, so a clear
        // requested in one session removes entries that other sessions also read.
        String clear = (String)request.getSessionAttribute(CLEAR_NODE_CACHE);
        // if a full clear is  requested, clear the cache associated with this model,
        // reset the cache request flag and remove any clear rule entries for this session
        if ("true".equals(clear)) {
            invalidate();
            request.setSessionAttribute(CLEAR_NODE_CACHE, null);
            request.setSessionAttribute(CLEARED_RULES_LIST, null);
        }
        // remove any cached node entries for specific rules that are cleared in this session
        HashSet clearedRules = (HashSet)request.getSessionAttribute(CLEARED_RULES_LIST);
        HashSet removedNodes = null;
        if (clearedRules != null && !clearedRules.isEmpty()) {
            // The list is removed from the session before it is processed, so each pending rule is
            // applied once.
            request.setSessionAttribute(CLEARED_RULES_LIST, null);
            if (isDebugEnabled) {
                log.debug("ruleSaysVisible", new StringBuffer().append("Clearing ").append(clearedRules.size()).append(" rules from cache of ").append(getNodeCache().size()).toString());
            }
            // Node IDs from all cleared rules are gathered first and removed afterwards. For
            // example, rules R1 {a,b} and R2 {b,c} remove a, b and c from the node cache, and both
            // rule entries are dropped.
            Iterator iter = clearedRules.iterator();
            removedNodes = new HashSet();
            while (iter.hasNext()) {
                rule = (String)iter.next();
                HashSet elementList = (HashSet)getRuleCache().get(rule);
                if (elementList != null) {
                    Iterator cachedNodes = elementList.iterator();
                    while (cachedNodes.hasNext()) {
                        removedNodes.add(cachedNodes.next());
                    }
                    getRuleCache().remove(rule);
                }
            }
            iter = removedNodes.iterator();
            while (iter.hasNext()) {
                getNodeCache().remove(iter.next());
            }
            if (isDebugEnabled) {
                log.debug("ruleSaysVisible", new StringBuffer().append("Cache size now ").append(getNodeCache().size()).toString());
            }
        }
        
        // The node must implement Identifiable; its ObjectID is the cache key.
        ruleResult = (Boolean)getNodeCache().get(((Identifiable)node).getObjectID());
        if (ruleResult != null) {
            if (isDebugEnabled) {
                log.debug(methodName, new StringBuffer().append("Cache hit for ").append(node.getClass()).append(" id ").append(((Identifiable)node).getObjectID().toString()).append(" value ").append(ruleResult).toString());
            }
        }
        if (ruleResult ==null) {
            // A node without a rule is visible, and that answer is not cached, so getRule is read
            // again on every call.
            rule = getRule(node);
            if (rule == null) {
                if (isDebugEnabled) {
                    log.debug(methodName, new StringBuffer().append("Cache miss no rule ").append(node.getClass())
                                                             .append(" id ").append(((Identifiable)node).getObjectID().toString())
                                                             .append(" not caching").toString());
                }
                ruleResult = Boolean.TRUE;
            }
        }
        if (ruleResult == null) {
            if (isDebugEnabled) {
                log.debug(methodName, new StringBuffer().append("Cache miss running rule ").append(rule)
                                                         .append(" ").append(node.getClass())
                                                         .append(" id ").append(((Identifiable)node).getObjectID().toString()).toString());
            }
            // Sets the node as the current portlet on the request the trigger receives, so the
            // rule is evaluated against this node.
            request.setCurrentPortlet(node);
            RuleTrigger trigger = new RuleTrigger();
            trigger.setRuleId(rule);
            trigger.setRequest(request);
            try {
                // The default is set before the rule runs, so an empty result or an exception
                // leaves it in place. For example, a first result of "SHOW" or "true" gives TRUE,
                // while "hide" gives VISIBILITY_DEFAULT.
                ruleResult = VISIBILITY_DEFAULT;
                Object[] results = trigger.getRuleResults();
                if (results.length > 0) {
                    if (results[0].toString().equalsIgnoreCase("show") || results[0].toString().equalsIgnoreCase("true")) {
                        ruleResult = Boolean.TRUE;
                    }
                }
                // Results computed in preview mode are never cached, so previews do not fill the
                // cache that other requests share.
                boolean ruleIsCacheable = CACHING_DEFAULT && !request.getRequestContext().isPreviewMode();
                
                if (ruleIsCacheable) {
                    if (isDebugEnabled) {
                        log.debug(methodName, new StringBuffer().append("Caching result ").append(ruleResult).toString());
                    }
                    // Both caches are updated together so that a later per-rule clear can find
                    // this node through its rule.
                    getNodeCache().put(((Identifiable)node).getObjectID(), ruleResult);
                    HashSet nodes = (HashSet)getRuleCache().get(rule);
                    if (nodes == null) {
                        nodes = new HashSet();
                        getRuleCache().put(rule, nodes);
                    }
                    nodes.add(((Identifiable)node).getObjectID());
                } else {
                    if (isDebugEnabled) {
                        if (results.length>0) {
                            log.debug(methodName, new StringBuffer().append("Not caching result ").append(results[0]).toString());
                        } else {
                            log.debug(methodName, "No results returned, not caching");
                        }
                    }
                }
            } catch (Throwable t) {
                log.error(PznTransformationModel.class.getName(), methodName, new StringBuffer().append("Error running rule ").append(rule).toString(), t);
            }
        }
        if (isEntryExitEnabled) {
            log.exiting(PznTransformationModel.class.getName(), methodName, new StringBuffer().append("node cache ").append(getNodeCache().size()).append(" nodes cached").toString());
        }
     // Each path above leaves ruleResult non-null: cache hit, no rule, or a rule run that starts
     // from the default.
     return ruleResult.booleanValue();
    }   
    
    /**
     * Wraps the source iterator and keeps at most one look-ahead node that has already passed the
     * visibility check.
     */
    class IteratorWrapper implements Iterator {
        Iterator source;
        TransformationPortletRequest request;
        Object nextCandidate = null;
        IteratorWrapper(TransformationPortletRequest req, Iterator iter) {
            source = iter;
            request = req;
        }

        
        /**
         * Advances the source and may run rules. Repeated calls do not skip nodes, because a held
         * candidate stops findNextCandidate from advancing.
         */
        public boolean hasNext() {
            findNextCandidate();
            return nextCandidate != null;
        }


        /**
         * Once the source is exhausted, this returns null instead of throwing
         * NoSuchElementException.
         */
        public Object next() {
            findNextCandidate();
            Object next = nextCandidate;
            nextCandidate = null;
            return next;
        }


        public void remove() {
            throw new UnsupportedOperationException();
        }
        
        private void findNextCandidate() {
            // Hidden nodes are skipped by looping until a visible one is found or the source runs
            // out.
            while (nextCandidate == null && source.hasNext()) {
                nextCandidate = validate(source.next());
            }
        }
        
        private Object validate(Object obj) {
            if (isNodeVisible(request, obj)) {
                return obj;
            } else {
                return null;
            }
        }
        
    }

}
