/*
 * Base for scripting beans that work on the applications repository through one RepositoryImpl per
 * instance. Nodes are resolved from OID strings, and a selection is kept only as an ObjectID that
 * is looked up again on each access. Attributes and lists are read by numeric ids from
 * RepositoryKeywords.MAPPER, each honoured only for certain node types. Portlet preference methods
 * first check through getPortletInstanceData that the layout control belongs to the portlet, then
 * read or write through repository_impl. enableHook and disableHook both clear the selection and
 * reset the repository.
 */
package com.ibm.wps.scripting.script;

import com.ibm.portal.Localized;
import com.ibm.portal.MetaData;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.LayoutNode;
import com.ibm.wps.scripting.modelx.MoreLocalized;
import com.ibm.wps.scripting.modelx.PortletInstanceData;
import com.ibm.wps.scripting.modelx.PortletRepositoryNode;
import com.ibm.wps.scripting.modelx.RepositoryNode;
import com.ibm.wps.scripting.modelx.RepositoryNodeType;
import com.ibm.wps.scripting.modelx.Versioned;
import com.ibm.wps.scripting.modelx.WebModuleRepositoryNode;
import com.ibm.wps.scripting.shell.ClientMessagesRepl;
import com.ibm.wps.scripting.shell.TraceHelper;
import com.ibm.wps.scripting.shell.UsageException;
import com.ibm.wps.scripting.wire.FakeObjectIDs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;

/**
    Primitives encapsulating applications repository manipulations.
*/
abstract class RepositoryHandling extends AbstractBean {
    
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    /**
     * Every lookup and every OID string conversion in this class goes through this one instance.
     */
    private RepositoryImpl repository_impl = new RepositoryImpl();

    /** current selection, if any
    */
    private ObjectID current_node;

    /* portlet metadata keys for remote caching */
    private static final String METADATA_REMOTE_CACHE_SCOPE = "remote-cache-scope";
    /**
     * getAttribute reads these three keys as String metadata of portlet nodes for attribute ids
     * 600, 601 and 602.
     */
    private static final String METADATA_REMOTE_CACHE_EXPIRY = "remote-cache-expiry";
    private static final String METADATA_REMOTE_CACHE_DYNAMIC = "remote-cache-dynamic";

    /* preference index selecting all values of a key */
    protected static final int ALL_PREFERENCES = -1;

    public RepositoryHandling() throws IllegalStateException {
        super();
    }

    /**
     * The selection is cleared before the reset, so no ObjectID left over from before the reset is
     * looked up afterwards.
     */
    protected final void enableHook() throws Exception {
        selectNode(null);
        repository_impl.resetRepository();
    }

    /**
     * Same steps as enableHook, so a bean that is disabled and enabled again starts with no
     * selection.
     */
    protected final void disableHook() throws Exception {
        selectNode(null);
        repository_impl.resetRepository();
    }

    protected final RepositoryImpl getImpl() {
        return repository_impl;
    }

    /**
     * A null or empty oid is reported as a usage error before the repository is asked; any other
     * string is resolved by repository_impl.
     */
    final RepositoryNode resolveOID(String oid) throws NoSuchElementException, UsageException, Exception {
        RepositoryNode result;
        if ((oid == null) || (oid.length() == 0))
            UsageException.throwNew(ClientMessagesRepl.MSG_ID_MISSING_OID_0, null, "EJPXD0019E");
        result = repository_impl.resolveOIDString(oid);
        return result;
    }

    /**
     * Resolves first, so an unknown OID fails in resolveOID. A root node is rejected with its
     * lowercased type name as the message argument, and an OID that FakeObjectIDs marks as fake is
     * rejected with the OID string itself. Both cases use the same message.
     */
    protected final ObjectID resolveOIDforACL(String oid) throws NoSuchElementException, UsageException, Exception {
        RepositoryNode node = resolveOID(oid);
        RepositoryNodeType rnt = node.getType();
        if (RepositoryNodeType.ROOT.equals(rnt)) {
            Object[] args = {rnt.toString().toLowerCase()};
            UsageException.throwNew(ClientMessagesRepl.MSG_ID_REPO_TYPE_NO_ACL_1, args, "EJPXD0080E");
        }
        if (FakeObjectIDs.isFake(oid)) {
            Object[] args = {oid};
            UsageException.throwNew(ClientMessagesRepl.MSG_ID_REPO_TYPE_NO_ACL_1, args, "EJPXD0080E");
        }
        return node.getObjectID();
    }

    /**
     * Returns null for a null node; generateList relies on this overload for each element.
     */
    protected final String generateOID(RepositoryNode node) {
        String result;
        if (node == null) {
            result = null;
        } else {
            result = repository_impl.generateOIDString(node);
        }
        return result;
    }

    /** return the current OID, if any, or null.
    */
	protected final String getCurrentOID() {
    	// Converts the stored ObjectID directly, with no repository lookup, unlike getSelection.
    	String result;
    	if (current_node == null) result = null;
		else result = repository_impl.generateOIDString(current_node);
        return result;
	}

    /**
     * Unlike the RepositoryNode overload, this one has no null check of its own.
     */
    protected final String generateOID(ObjectID oid) throws NullPointerException {
        return repository_impl.generateOIDString(oid);
    }

    /**
     * Only the ObjectID is kept, so getSelection and getCurrentNode fetch a fresh node from
     * repository_impl each time; null clears the selection.
     */
    protected final void selectNode(RepositoryNode node) throws Exception {
        current_node = node != null ? node.getObjectID() : null;
    }

    /**
     * Returns null when nothing is selected, whereas getCurrentNode reports a usage error in that
     * case.
     */
    protected final RepositoryNode getSelection() throws Exception {
        RepositoryNode result;
        if (current_node == null) {
            result = null;
        } else {
            result = repository_impl.lookupObject(current_node);
        }
        return result;
    }

    /**
     * aName is passed to the LayoutBean singleton as a portlet instance id.
     */
    protected final LayoutNode getControlNode(String aName) throws Exception {
        LayoutNode node;
        LayoutBean lyt =LayoutBean.getInstance();
        node=lyt.findByPIID(aName);

        return node;
    }

    /**
     * A missing selection is reported with the no-selection message before any lookup is made.
     */
    protected final RepositoryNode getCurrentNode() throws UsageException, Exception {
        RepositoryNode result;
        if (current_node == null) {
            UsageException.throwNew(ClientMessagesRepl.MSG_ID_NO_SELECTION_0, null, "EJPXD0020E");
        }
        result = repository_impl.lookupObject(current_node);
        return result;
    }

    /**
        Return the implicit scope for search operations: current selection, if any, or root otherwise.
    */
    protected final RepositoryNode getScope() throws Exception {
        RepositoryNode result;
        RepositoryNode scope = getSelection();
        // With no selection, searches fall back to the repository root.
        result = scope == null ? repository_impl.getRoot(): scope;
        return result;
    }

    /**
     * Null or empty input gives null, not an empty string. Otherwise the OIDs are joined by single
     * spaces; for example two nodes give "oidA oidB". The buffer is presized at 32 characters per
     * node.
     */
    protected final String generateList(RepositoryNode[] nodes) {
        String result;
        if ((nodes == null) || (nodes.length < 1)) {
            result = null;
        } else {
            StringBuffer sb = new StringBuffer(32 * nodes.length);
            for (int i = 0; i < nodes.length; i += 1) {
                if (i > 0) {
                    sb.append(' ');
                }
                sb.append(generateOID(nodes[i]));
            }
            result = sb.toString();
        }
        return result;
    }

    /**
        Describe a node; modules get their version and resource root appended.
    */
    protected final String getDetails(RepositoryNode node) throws Exception {
        final StringBuffer sb = new StringBuffer(500);
        String fmt = null;
        String fbm = null;
        Object[] args;
        // The three arguments are the node name, its OID and its lowercased type.
        args = new Object[]{ node.getName(), generateOID(node), node.getType().toString().toLowerCase() };
        sb.append(TraceHelper.format("MSG_ID_REPO_DETAILS_ALL_3", args, "MSG_ID_REPO_DETAILS_ALL_3"));
        // Only module nodes get the second part, and the cast depends on this type check.
        if (RepositoryNodeType.MODULE.equals(node.getType())) {
            final WebModuleRepositoryNode module = (WebModuleRepositoryNode) node;
            args = new Object[]{ module.getMajorVersion(), module.getMinorVersion(), module.getResourceRoot() };
            sb.append(TraceHelper.format("MSG_ID_REPO_DETAILS_MODULE_3", args, "MSG_ID_REPO_DETAILS_MODULE_3"));
        }
        return sb.toString();
    }

    protected final String getAttribute(RepositoryNode node, String attr) throws Exception {
        // Each case returns a value only for node types that carry the attribute; any other
        // combination leaves the value null.
        final int attributeId = RepositoryKeywords.MAPPER.mapAttribute(attr, false);
        final RepositoryNodeType rnt = node.getType();
        String value = null; // default is null
        switch(attributeId) {
            case 1: // common name
                value = Util.getCommonName(node);
                break;
            case 2: // oid
                value = generateOID(node);
                break;
            case 3: // unique name
                value = node.getObjectID().getUniqueName();
                break;
            case 4: // type
                value = rnt.toString().toLowerCase();
                break;
            case 6: // name
                value = node.getName();
                break;
            case 7: // default locale
                // Only application and portlet nodes are cast to MoreLocalized; a null default
                // locale leaves the value null.
                if (RepositoryNodeType.APPLICATION.equals(rnt) || RepositoryNodeType.PORTLET.equals(rnt)) {
                    final Locale dl = ((MoreLocalized)node).getDefaultLocale();
                    if (dl != null) {
                        value = dl.toString();
                    }
                }
                break;
            case 302: // version
                if (RepositoryNodeType.MODULE.equals(rnt)) {
                    final Versioned v = (Versioned)node;
                    final StringBuffer sb = new StringBuffer(5);
                    // Major 2 and minor 3 give "2.3".
                    sb.append(v.getMajorVersion()).append('.').append(v.getMinorVersion());
                    value = sb.toString();
                }
                break;
            case 303: // context root
                if (RepositoryNodeType.MODULE.equals(rnt)) {
                    value = ((WebModuleRepositoryNode)node).getContextRoot();
                }
                break;
            case 304: // resource root
                if (RepositoryNodeType.MODULE.equals(rnt)) {
                    value = ((WebModuleRepositoryNode)node).getResourceRoot();
                }
                break;
            case 305: // servlet oid
                if (RepositoryNodeType.PORTLET.equals(rnt)) {
                    // The portlet's servlet ObjectID is turned into an OID string through
                    // repository_impl.
                    value = repository_impl.generateOIDString(((PortletRepositoryNode)node).getServletID());
                }
                break;
            case 600: // remote cache scope
                if (RepositoryNodeType.PORTLET.equals(rnt)) {
                    // The metadata value is cast to String, so a stored value of any other type
                    // throws ClassCastException.
                    value = (String) ((PortletRepositoryNode)node).getValue(METADATA_REMOTE_CACHE_SCOPE);
                }
                break;
            case 601: // remote cache expiry
                if (RepositoryNodeType.PORTLET.equals(rnt)) {
                    value = (String) ((PortletRepositoryNode)node).getValue(METADATA_REMOTE_CACHE_EXPIRY);
                }
                break;
            case 602: // remote cache dynamic
                if (RepositoryNodeType.PORTLET.equals(rnt)) {
                    value = (String) ((PortletRepositoryNode)node).getValue(METADATA_REMOTE_CACHE_DYNAMIC);
                }
                break;
            // Any id without a case is passed to Util.warnSwitch, and the value stays null.
            default:
                Util.warnSwitch(getClass(), "getAttribute", attributeId);
        }
        return value;
    }

    protected final String getList(RepositoryNode node, String list) throws Exception {
        // Both lists apply only to application and portlet nodes; for other types the result stays
        // null.
        final int listId = RepositoryKeywords.MAPPER.mapList(list);
        final RepositoryNodeType t = node.getType();
        String result = null; // default is null
        switch(listId) {
            case 21: // locales
                if (RepositoryNodeType.APPLICATION.equals(t) || RepositoryNodeType.PORTLET.equals(t)) {
                    // The node is cast to Localized, and its locales are joined into one list
                    // string by Util.generateList.
                    result = Util.generateList(NLSHelper.getLocales((Localized) node));
                }
                break;
            case 23: // parameter names
                if (RepositoryNodeType.APPLICATION.equals(t) || RepositoryNodeType.PORTLET.equals(t)) {
                    result = Util.generateList(repository_impl.getParameterNames(node));
                }
                break;
            default:
                Util.warnSwitch(getClass(), "getAttribute", listId);
        }
        return result;
    }

    /**
     * Only application and portlet metadata is read; a missing key or another node type gives
     * null, and any other value is returned as its toString.
     */
    protected final String getParameter(RepositoryNode aNode, String aName) throws Exception {
        String value=null;
        final RepositoryNodeType rnt=aNode.getType();
        if (RepositoryNodeType.APPLICATION.equals(rnt) || RepositoryNodeType.PORTLET.equals(rnt)) {
            Object obj = ((MetaData) aNode).getValue(aName);
            if(obj != null) {
                value = obj.toString();
            }
        }

        return value;
    }

    // ******************************************* PORTLET PREFERENCES HANDLING *******************************************

    public final String getPreferenceNames(RepositoryNode aPortlet, LayoutNode aControl) throws Exception {
        // Validates the portlet and control pair, then joins the preference names into one list
        // string.
        PortletInstanceData pid = getPortletInstanceData(aPortlet, aControl);
        String[] names = repository_impl.getPrefNames(pid);
        return Util.generateList(names);
    }

    /**
     * Wraps aValue in a one-element list under aKey and passes that map as the second argument of
     * modifyPortletPrefs, with null as the third.
     */
    protected final void addPreference(RepositoryNode aPortlet, LayoutNode aControl, String aKey, String aValue) throws Exception {
        PortletInstanceData pid=getPortletInstanceData(aPortlet, aControl);

        if (aKey == null) {
            UsageException.throwNew(ClientMessagesRepl.MSG_ID_NO_SELECTION_0, null, "EJPXD0020E");
        }
        if (aValue == null) {
            UsageException.throwNew(ClientMessagesRepl.MSG_ID_NO_SELECTION_0, null, "EJPXD0020E");
        }

        Map map = new HashMap();
        List myList = new ArrayList();
        myList.add(aValue);

        map.put(aKey, myList);
        repository_impl.modifyPortletPrefs(pid, map, null);
    }

    /**
     * An index of ALL_PREFERENCES removes the whole key. Any other index outside the stored values
     * returns without a change.
     */
    protected final void dropPreference(RepositoryNode aPortlet, LayoutNode aControl, String aKey, int aIndex) throws Exception {
        PortletInstanceData pid=getPortletInstanceData(aPortlet, aControl);

        if (aKey == null) {
            UsageException.throwNew(ClientMessagesRepl.MSG_ID_NO_SELECTION_0, null, "EJPXD0020E");
        }

        Map map = new HashMap();
        List oldList = pid.getPreferences(aKey);
        List myList = new ArrayList(10);
        // A key with no stored list counts as size 0, so every index from 0 up is skipped, and
        // only -1 goes on.
        int oldSize = oldList == null ? 0 : oldList.size();

        // legality checks
        if (aIndex >= oldSize || aIndex < ALL_PREFERENCES) {
            // trying to delete an element at an out of range index
            // or a negative index and it's not -1, so do nothing
            return;
        }

        // Removing the only value removes the key rather than storing an empty list; for example,
        // values [a] with index 0 remove the key. When the key is absent and the index is -1, the
        // short-circuit skips oldList.size(), so the null list is never touched.
        if (aIndex == ALL_PREFERENCES || oldList.size() == 1) {
            // drop the whole key: put it in the remove list with an empty value list
            map.put(aKey, myList);
            repository_impl.modifyPortletPrefs(pid, null, map);
            return;
        }

        // if we get this far, we have aIndex < oldList.size() so don't need to check
        myList.addAll(oldList);
        // Because aIndex is an int, remove(int) drops by position; for example, [a,b,c] with index
        // 1 writes back [a,c] as the full list.
        myList.remove(aIndex);

        map.put(aKey,myList);
        repository_impl.modifyPortletPrefs(pid, map, null);
    }

    /**
     * The count comes from repository_impl for the control's instance data.
     */
    protected final int countPreferences(RepositoryNode aPortlet, LayoutNode aControl, String aKey) throws Exception {
        PortletInstanceData pid=getPortletInstanceData(aPortlet, aControl);

        if (aKey == null) {
            UsageException.throwNew(ClientMessagesRepl.MSG_ID_NO_SELECTION_0, null, "EJPXD0020E");
        }

        return repository_impl.countPortletPrefs(pid, aKey);
    }

    /**
     * aIndex is passed through unchanged, and its range is not checked here.
     */
    protected final String getPreference(RepositoryNode aPortlet, LayoutNode aControl, String aKey, int aIndex) throws Exception {
        PortletInstanceData pid=getPortletInstanceData(aPortlet, aControl);

        if (aKey == null) {
            UsageException.throwNew(ClientMessagesRepl.MSG_ID_NO_SELECTION_0, null, "EJPXD0020E");
        }

        return repository_impl.getPortletPref(pid, aKey, aIndex);
    }

    /**
     * Reads the read-only flag of aKey for this portlet instance.
     */
    protected final boolean getPortletPrefReadonlyFlag(RepositoryNode aPortlet, LayoutNode aControl, String aKey) throws Exception {
        PortletInstanceData pid=getPortletInstanceData(aPortlet, aControl);

        if (aKey == null) {
            UsageException.throwNew(ClientMessagesRepl.MSG_ID_NO_SELECTION_0, null, "EJPXD0020E");
        }

        return repository_impl.getPortletPrefReadonlyFlag(pid, aKey);
    }

    /**
     * Sets the read-only flag through modifyPortletPrefROFlag rather than the value map.
     */
    protected final void setPortletPrefReadonlyFlag(RepositoryNode aPortlet, LayoutNode aControl, String aKey, boolean aFlag) throws Exception {
        PortletInstanceData pid=getPortletInstanceData(aPortlet, aControl);

        if (aKey == null) {
            UsageException.throwNew(ClientMessagesRepl.MSG_ID_NO_SELECTION_0, null, "EJPXD0020E");
        }

        repository_impl.modifyPortletPrefROFlag(pid, aKey, aFlag);
    }


    /**
        Extract the PortletInstanceData and verify arguments. Throws a UsageException if
        something isn't correct. otherwise, returns the PortletInstanceData if all
        supplied correctly. Throws UsageException if something fails.
    */
    private static final PortletInstanceData getPortletInstanceData(RepositoryNode aPortlet, LayoutNode aControl) throws Exception {
        // Short-circuit evaluation checks for null before the cast. The control's portlet
        // definition id must equal the portlet's ObjectID, and a control that is not a
        // PortletInstanceData throws ClassCastException.
        if (
        aPortlet == null || 
        aControl == null || 
        !((PortletInstanceData)aControl).getPortletDefinitionID().equals(aPortlet.getObjectID())) {
            UsageException.throwNew(ClientMessagesRepl.MSG_ID_PORTLET_MISMATCH_0, null, "EJPXD0094E");
        }
        // The same control object is returned, now typed as PortletInstanceData.
        return (PortletInstanceData)aControl;
    }
}
