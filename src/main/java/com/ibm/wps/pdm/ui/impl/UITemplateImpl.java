/*
 * Decorates a Template with per-instance overrides for navigable, searchable, singleSelect and
 * sortable, plus a context id and version used to tell whether it is out of date. The element
 * iterators filter the decorated template's action and display elements. The no-argument forms
 * keep elements whose features match the parent group's features. The permission forms keep
 * elements whose required permission bits are all granted and whose environment flags read true,
 * with an extra access-control check for the element named "Set Access Control". A null override
 * falls back to the template's value, and toXML writes only the overrides that are set.
 */
package com.ibm.wps.pdm.ui.impl;

import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.exception.UIContextException;
import com.ibm.wps.pdm.ui.Configurable;
import com.ibm.wps.pdm.ui.EnvironmentConfigurable;
import com.ibm.wps.pdm.ui.Permissible;
import com.ibm.wps.pdm.ui.Referenceable;
import com.ibm.wps.pdm.ui.Template;
import com.ibm.wps.pdm.ui.UIActionElement;
import com.ibm.wps.pdm.ui.UIContext;
import com.ibm.wps.pdm.ui.UIDisplayElement;
import com.ibm.wps.pdm.ui.UITemplate;
import com.ibm.wps.pdm.ui.UITemplateGroup;
import com.ibm.wps.pdm.ui.XMLHelper;
import com.ibm.wps.portlets.admin.AdminPortletUtils;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;

public class UITemplateImpl implements UITemplate {

    private static final Log log = LogFactory.getLog(UITemplateImpl.class);

    /**
     * This and the other three Boolean overrides use null for "not set, ask the template".
     */
    private Boolean navigable;

    /**
     * Transient, so Java serialization leaves it null; isConfigured reads its features, and it
     * throws NullPointerException when an element has features and no parent was set.
     */
    private transient UITemplateGroup parent;

    private Boolean searchable;

    private Boolean singleSelect;

    private Boolean sortable;

    private Template template;

    private String uiContextId;

    private int version;

    public UITemplateImpl(Template template) {
        uiContextId = null;
        this.template = template;
    }

    public void addUIActionElement(UIActionElement uiActionElement) {
        template.addUIActionElement(uiActionElement);
    }

    public void addUIDisplayElement(UIDisplayElement uiDisplayElement) {
        template.addUIDisplayElement(uiDisplayElement);
    }

    public int compareTo(Object o) {
        return template.compareTo(o);
    }

    public Object deepClone() throws UIContextException {
        UITemplateImpl uiTemplate;
        synchronized (UIContext.class) {
            // The clone copies the decorated template, all four overrides, the context id and the
            // version, but not parent, which stays null until setParent is called.
            uiTemplate = new UITemplateImpl((Template) template.deepClone());
            uiTemplate.setNavigable(navigable);
            uiTemplate.setUIContextId(uiContextId);
            uiTemplate.setVersion(version);
            uiTemplate.setSearchable(searchable);
            uiTemplate.setSingleSelect(singleSelect);
            uiTemplate.setSortable(sortable);
        }
        return uiTemplate;
    }

    // Each environment flag names a boolean bean property of the portlet environment that must be true.
    private boolean environmentFlagExists(PDMPortletEnvironment ppe, EnvironmentConfigurable element) {
        // Starts true so an element with no environment flags passes.
        boolean exists = true;
        for (Iterator flags = element.getEnvironmentFlagIterator(); flags.hasNext();) {
            String environmentFlag = (String) flags.next();
            try {
                BeanInfo beanInfo = Introspector.getBeanInfo(ppe.getClass());
                PropertyDescriptor descriptors[] = beanInfo.getPropertyDescriptors();
                int i = 0;
                // Searches the bean properties for one named like the flag; when none matches, the
                // loop ends with exists unchanged, so an unknown flag does not reject the element.
                do {
                    if (i >= descriptors.length)
                        break;
                    PropertyDescriptor descriptor = descriptors[i];
                    if (!descriptor.getName().equals(environmentFlag)) {
                        i++;
                        continue;
                    }
                    // Calls the getter with no arguments; a null or non-Boolean result throws, and
                    // the catch below turns that into false.
                    if (!((Boolean) descriptor.getReadMethod().invoke(ppe, null)).booleanValue())
                        exists = false;
                    break;
                } while (true);
                // Stops at the first flag that reads false rather than checking the rest.
                if (!exists)
                    return exists;
            } catch (Exception e) {
                // Any failure (no read method, a getter that throws, a wrong type) counts as a
                // missing flag, and exists is never set back to true.
                exists = false;
            }
        }

        return exists;
    }

    /**
     * Returns an iterator over an unmodifiable list, so calling remove on it throws
     * UnsupportedOperationException; each element must be a Configurable or the cast fails.
     */
    private Iterator filterList(Iterator elementIter) {
        List filteredList = new ArrayList();
        for (Iterator i = elementIter; i.hasNext();) {
            Object element = i.next();
            if (isConfigured((Configurable) element))
                filteredList.add(element);
        }

        return Collections.unmodifiableList(filteredList).iterator();
    }

    private Iterator filterList(Iterator elementIter, int permission, PDMPortletEnvironment ppe, PortletRequest pRequest) {
        List filteredList = new ArrayList();
        for (Iterator i = elementIter; i.hasNext();) {
            Object element = i.next();
            // An element must pass both the permission check and the environment-flag check before
            // the name rule below is applied.
            if (isPermissible(permission, (Permissible) element) && environmentFlagExists(ppe, (EnvironmentConfigurable) element))
                if (((Referenceable) element).getName() != null && ((Referenceable) element).getName().equals("Set Access Control")) {
                    boolean allowed = false;
                    // Resolves the role-assignment page, the resource-view portlet and the calling
                    // portlet definition, then asks access control whether the current user may
                    // view that portlet instance.
                    ObjectID pageOID = AdminPortletUtils.getObjectIDFromUniquename(AdminPortletUtils.getUniqueName("ASSIGN_ROLES"));
                    ObjectID portletOID = AdminPortletUtils.getObjectIDFromUniquename("wps.p.Resource View");
                    ObjectID portletDefinitionOID = AdminPortletUtils.getPortletDefinitionObjectID(pRequest);
                    String userDN = ppe.getContentAPIEnvironment().getUser().getUniqueId();
                    try {
                        ACPrincipal currentUser = ACManager.getAccessControl().createPrincipal(userDN, ResourceType.USER);
                        PermissionCollection perm = ACManager.getAccessControl().getPortletEntityPermissionFactory()
                                .getViewPortletInstancePermissions(pageOID, portletOID, portletDefinitionOID);
                        allowed = ACManager.getAccessControl().hasPermission(currentUser, perm);
                    } catch (AuthorizationDataException ade) {
                        ade.printStackTrace();
                    }
                    if (allowed)
                        filteredList.add(element);
                } else {
                    filteredList.add(element);
                }
        }

        return Collections.unmodifiableList(filteredList).iterator();
    }

    public Object getDecoratedObject() {
        return template;
    }

    public String getName() {
        return template.getName();
    }

    public UITemplateGroup getParent() {
        return parent;
    }

    public Iterator getUIActionElementIterator() {
        return filterList(template.getUIActionElementIterator());
    }

    public Iterator getUIActionElementIterator(int permission, PDMPortletEnvironment ppe, PortletRequest pRequest) {
        return filterList(template.getUIActionElementIterator(), permission, ppe, pRequest);
    }

    public String getUIContextId() {
        return uiContextId;
    }

    public Iterator getUIDisplayElementIterator() {
        return filterList(template.getUIDisplayElementIterator());
    }

    public Iterator getUIDisplayElementIterator(int permission, PDMPortletEnvironment ppe, PortletRequest pRequest) {
        return filterList(template.getUIDisplayElementIterator(), permission, ppe, pRequest);
    }

    public int getVersion() {
        return version;
    }

    /**
     * An element with no features is always configured; otherwise one required feature matching
     * any parent feature, ignoring case, is enough: required {"Search", "Edit"} against parent
     * {"search"} gives true.
     */
    private boolean isConfigured(Configurable element) {
        boolean configured = false;
        if (!element.getFeatureIterator().hasNext())
            configured = true;
        label0: for (Iterator i = element.getFeatureIterator(); i.hasNext();) {
            String requiredFeature = (String) i.next();
            Iterator j = parent.getFeatureIterator();
            do {
                // When the parent's features run out without a match, the labelled continue moves
                // on to the next required feature.
                if (!j.hasNext())
                    continue label0;
                String availableFeature = (String) j.next();
                if (requiredFeature.equalsIgnoreCase(availableFeature)) {
                    configured = true;
                    continue label0;
                }
            } while (true);
        }

        return configured;
    }

    /**
     * Same staleness rule as the group: dirty when the UIContext id differs from uiContextId or
     * its version differs from version.
     */
    public boolean isDirty(PortletRequest request) throws UIContextException {
        if (log.isEntryExitEnabled())
            log.trace("isDirty", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "");
        UIContext uiContext = UIContext.getInstance(request);
        if (log.isDebugEnabled())
            log.trace("isDirty", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, (new StringBuffer()).append("Context id: ").append(uiContext.getId()).append(", Context version: ").append(uiContext.getVersion()).append(", This context id: ").append(uiContextId).append(", This context version: ").append(version).toString());
        boolean result = !uiContext.getId().equals(uiContextId) || uiContext.getVersion() != version;
        if (log.isEntryExitEnabled())
            log.trace("isDirty", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, (new StringBuffer()).append("result = ").append(result).toString());
        return result;
    }

    /**
     * Returns the override when set, otherwise the decorated template's value; the other three
     * getters follow the same rule.
     */
    public Boolean isNavigable() {
        if (navigable == null)
            return template.isNavigable();
        else
            return navigable;
    }

    /**
     * ORs every required permission into one mask and passes only when the granted bits cover it
     * all: required "1" and "4" give mask 5, so permission 7 passes (7 & 5 = 5) and 6 fails (6 & 5
     * = 4). An element with no required permissions gets mask 0 and always passes; a non-numeric
     * entry throws NumberFormatException.
     */
    private boolean isPermissible(int permission, Permissible element) {
        boolean permissible = false;
        int requiredPermission = 0;
        for (Iterator j = element.getRequiredPermissionIterator(); j.hasNext();) {
            int currentPermission = Integer.valueOf((String) j.next()).intValue();
            requiredPermission |= currentPermission;
        }

        if ((permission & requiredPermission) == requiredPermission)
            permissible = true;
        return permissible;
    }

    public Boolean isSearchable() {
        if (searchable == null)
            return template.isSearchable();
        else
            return searchable;
    }

    public Boolean isSingleSelect() {
        if (singleSelect == null)
            return template.isSingleSelect();
        else
            return singleSelect;
    }

    public Boolean isSortable() {
        if (sortable == null)
            return template.isSortable();
        else
            return sortable;
    }

    public void removeUIActionElement(String name) {
        template.removeUIActionElement(name);
    }

    public void removeUIDisplayElement(String name) {
        template.removeUIDisplayElement(name);
    }

    /**
     * The override setters take the same UIContext class lock as the group's feature methods.
     */
    public void setNavigable(Boolean navigable) throws UIContextException {
        synchronized (UIContext.class) {
            this.navigable = navigable;
        }
    }

    public void setParent(UITemplateGroup parent) {
        this.parent = parent;
    }

    public void setSearchable(Boolean searchable) throws UIContextException {
        synchronized (UIContext.class) {
            this.searchable = searchable;
        }
    }

    public void setSingleSelect(Boolean singleSelect) throws UIContextException {
        synchronized (UIContext.class) {
            this.singleSelect = singleSelect;
        }
    }

    public void setSortable(Boolean sortable) throws UIContextException {
        synchronized (UIContext.class) {
            this.sortable = sortable;
        }
    }

    public void setUIContextId(String uiContextId) {
        this.uiContextId = uiContextId;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String toXML() {
        StringBuffer sb = new StringBuffer();
        toXML(0, sb);
        return sb.toString();
    }

    public String toXML(int indentLevel) {
        StringBuffer sb = new StringBuffer();
        toXML(indentLevel, sb);
        return sb.toString();
    }

    /**
     * Writes only the name and the overrides that are set; with just navigable set to FALSE the
     * result is a self-closing dm:template-ref element with name="T" and navigable="false", with
     * no newline.
     */
    public void toXML(int indentLevel, StringBuffer sb) {
        XMLHelper.indent(indentLevel, sb);
        sb.append("<").append("dm").append(":").append("template-ref");
        sb.append(" ").append("name");
        sb.append("=\"").append(getName()).append("\"");
        if (navigable != null) {
            sb.append(" ").append("navigable");
            sb.append((new StringBuffer()).append("=\"").append(navigable).append("\"").toString());
        }
        if (searchable != null) {
            sb.append(" ").append("searchable");
            sb.append((new StringBuffer()).append("=\"").append(searchable).append("\"").toString());
        }
        if (singleSelect != null) {
            sb.append(" ").append("singleSelect");
            sb.append((new StringBuffer()).append("=\"").append(singleSelect).append("\"").toString());
        }
        if (sortable != null) {
            sb.append(" ").append("sortable");
            sb.append((new StringBuffer()).append("=\"").append(sortable).append("\"").toString());
        }
        sb.append("/>");
    }

}
