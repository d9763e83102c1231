package com.ibm.wps.pdm.ui.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.exception.UIContextException;
import com.ibm.wps.pdm.ui.EnvironmentConfigurable;
import com.ibm.wps.pdm.ui.Permissible;
import com.ibm.wps.pdm.ui.Referenceable;
import com.ibm.wps.pdm.ui.Template;
import com.ibm.wps.pdm.ui.UIActionElement;
import com.ibm.wps.pdm.ui.UIContext;
import com.ibm.wps.pdm.ui.UIDisplayElement;
import com.ibm.wps.pdm.ui.XMLHelper;
import com.ibm.wps.portlets.admin.AdminPortletUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Holds display and action elements plus four Boolean flags. Identity, ordering and hash use the
 * name only. Mutations lock the shared UIContext Class object.
 */
public class TemplateImpl implements Template
{
    public TemplateImpl(String name)
    {
        this.name = name;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.Template#addUIActionElement(com.ibm.wps.pdm.ui.UIActionElement)
     */
    public void addUIActionElement(UIActionElement uiActionElement)
    {
        // Synchronize on the UIContext class object.
        synchronized (UIContext.class)
        {
            uiActionElements.add(uiActionElement);
        }
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.Template#addUIDisplayElement(com.ibm.wps.pdm.ui.UIDisplayElement)
     */
    public void addUIDisplayElement(UIDisplayElement uiDisplayElement)
    {
        // Synchronize on the UIContext class object.
        synchronized (UIContext.class)
        {
            uiDisplayElements.add(uiDisplayElement);
        }
    }
    
    /* (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public int compareTo(Object o)
    {
        // Throws ClassCastException for a non-Template argument, and NullPointerException if this
        // name is null.
        Template template = (Template)o;
        return name.compareTo(template.getName());
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.UIContext#deepClone()
     */
    public Object deepClone()
        throws UIContextException
    {
        // Synchronize on the UIContext class object.
        synchronized (UIContext.class)
        {
            // The flags start non-null and the setters reject null, so copying them through the
            // setters cannot throw. Each element is deep-cloned into fresh lists in the same
            // order, so the clone shares no element objects.
            TemplateImpl template = new TemplateImpl(name);
            template.setNavigable(navigable);
            template.setSearchable(searchable);
            template.setSingleSelect(singleSelect);
            template.setSortable(sortable);
            template.uiActionElements = new ArrayList();
            for (Iterator iter = uiActionElements.iterator(); iter.hasNext(); )
            {
                UIActionElement uiActionElement = (UIActionElement)iter.next();
                template.addUIActionElement((UIActionElement)uiActionElement.deepClone());
            }
            template.uiDisplayElements = new ArrayList();
            for (Iterator iter = uiDisplayElements.iterator(); iter.hasNext(); )
            {
                UIDisplayElement uiDisplayElement = (UIDisplayElement)iter.next();
                template.addUIDisplayElement((UIDisplayElement)uiDisplayElement.deepClone());
            }
            return template;
        }
    }
    
    /*
     * Check if the environment flag associated with the supplied element is set in the supplied PDMPortletEnvironment object.
     *     
     * @param PDMPortletEnvironment ppe - wrapper to the PortletEnvironment object.
     * @param EnvironmentConfigurable element - instance of EnvironmentConfigurable containing the flag to check.
     */
    private boolean environmentFlagExists(PDMPortletEnvironment ppe, EnvironmentConfigurable element)
    {
    	// Starts true, so an element with no environment flags always passes. Each flag names a
    	// public field of the runtime class of ppe, and every one of them must read true.
    	boolean exists = true;

    	// need to iterate over environmental iterators and see if environment flags are set
    	Iterator iter = element.getEnvironmentFlagIterator();
    	while (iter.hasNext())
    	{
    	  String environmentFlag = (String) iter.next();
    	  // A missing or non-public field, or one that cannot be read as a boolean, counts as
    	  // unset. The loop then goes on, but exists can never turn back to true.
    	  try
    	  {
    	  	Field environmentFlagField = ppe.getClass().getField(environmentFlag);
    	  	if (!environmentFlagField.getBoolean(ppe))
    	  	{
    	  		exists = false;
    	  		break;
    	  	}
    	  }
    	  catch (Exception ex)
    	  {
    	  	// just catch the exceptions
    	  	exists = false;
    	  }
    	}  	
    	
    	return exists;
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }
        else if (!(o instanceof Template))
        {
            return false;
        }
        else
        {
            Template template = (Template)o;
            // Any Template with the same name is equal, which keeps equals consistent with
            // hashCode.
            return template.getName().equals(name);
        }
    }
    
    /*
     * Return the elements that are permissible and whose environment flags are set; the
     * "Set Access Control" element additionally requires portlet administration authority.
     */
    private Iterator filterList(Iterator elementIter, int permission, PDMPortletEnvironment ppe, PortletRequest pRequest)
    {
    	List filteredList = new ArrayList();
    	Iterator iter = elementIter;
    	while (iter.hasNext())
    	{
    	  Object element =  iter.next();
    	  
    	  // Elements must implement Permissible, EnvironmentConfigurable and Referenceable, or the
    	  // casts throw ClassCastException. The cheap permission and flag tests run first, so the
    	  // access-control lookup below runs only for elements that already pass them.
    	  if (isPermissible(permission, (Permissible)element) && environmentFlagExists(ppe, (EnvironmentConfigurable)element) )
    	  {
        	  	// Check whether it's the "Set Access Control". If it is, additional check has to be made to see if the user is 
        	  	// authorized to perform this with portlet administration authority.
        	  	if(((Referenceable)element).getName() != null && ((Referenceable)element).getName().equals("Set Access Control")) {
	        	  	// check whether user is authorized to give administration authority
	        	  	boolean allowed = false;
	        	  	// The name match above is exact and case-sensitive. The current user must hold
	        	  	// the permission collection built from these three IDs.
	        	  	ObjectID pageOID       = AdminPortletUtils.getObjectIDFromUniquename(AdminPortletUtils.getUniqueName("ASSIGN_ROLES"));
	        	  	ObjectID portletOID = AdminPortletUtils.getObjectIDFromUniquename("wps.p.Resource View");
	        	  	ObjectID portletDefintion = AdminPortletUtils.getPortletDefinitionObjectID(pRequest);
	        	  	String userId = ppe.getContentAPIEnvironment().getUser().getUniqueId();
	        	  	
	        	  	// create a principal for the current user
	        	  	ACPrincipal currentUser;
	        		try {
	        			currentUser = ACManager.getAccessControl().createPrincipal(userId, ResourceType.USER);
	        			// get the permissioncollection representing the administration authority at the page/portlet level
	        			PermissionCollection permissions 
	        				= ACManager.getAccessControl().getPortletEntityPermissionFactory()
	        					.getViewPortletInstancePermissions(pageOID, portletOID, portletDefintion);
	        			// check if current user is authorized of such authority in the context of page/portlet collection
	        			allowed = ACManager.getAccessControl().hasPermission(currentUser, permissions);
					} catch (AuthorizationDataException e) {
						// An AuthorizationDataException leaves allowed false, so the element is
						// dropped rather than shown.
						e.printStackTrace();
					}
        
	        		if (allowed) {
	        			filteredList.add(element);
	        		}
        		} else {
        	  		filteredList.add(element);
        		}
        	  }
    	}
    	
    	// Returns an iterator over a snapshot: later changes to the template do not affect it, and
    	// remove() throws UnsupportedOperationException.
    	return Collections.unmodifiableList(filteredList).iterator();
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.Template#getName()
     */
    public String getName()
    {
        return name;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.Template#getUIActionElementIterator()
     */
    public Iterator getUIActionElementIterator()
    {
    	// Live read-only view of the list; remove() throws UnsupportedOperationException.
    	return Collections.unmodifiableList(uiActionElements).iterator();
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.Template#getUIActionElementIterator(int)
     */
    public Iterator getUIActionElementIterator(int permission, PDMPortletEnvironment ppe, PortletRequest pRequest)
    {   	
    	return filterList(uiActionElements.iterator(), permission, ppe, pRequest);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.Template#getUIDisplayElementIterator()
     */
    public Iterator getUIDisplayElementIterator()
    {
    	return Collections.unmodifiableList(uiDisplayElements).iterator();
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.Template#getUIDisplayElementIterator(int)
     */
    public Iterator getUIDisplayElementIterator(int permission, PDMPortletEnvironment ppe, PortletRequest pRequest)
    {
    	return filterList(uiDisplayElements.iterator(), permission, ppe, pRequest);
    }
    
    /**
     * Return a hash code value for this object.
     *
     * @return a hash code value.
     */
    public int hashCode()
    {
        return name.hashCode();
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.Template#isNavigable()
     */
    public Boolean isNavigable()
    {
        return navigable;
    }
    
    /*
     * Check if the permission supplied is a permissible action for the supplied permissible element.
     * 
     * @param int permission - the permission flag to check whether permissible.
     * @param Permissible element - instance of Permissible containing the permission flag to test against.
     */
    private boolean isPermissible(int  permission, Permissible element)
    {
    	boolean permissible = false;
    	
    	// required permissions are decimal strings combined into one bit mask
    	int requiredPermission = 0;
        for (Iterator iter = element.getRequiredPermissionIterator(); iter.hasNext(); )
        {
        	// Each entry must be a decimal string; anything else throws NumberFormatException out
        	// of this method and out of filterList.
        	int currentPermission = (new Integer((String)iter.next())).intValue();
        	requiredPermission = requiredPermission | currentPermission;
        }
        
    	// Granted only when every required bit is present. Example: permission 5 (binary 101) with
    	// required "1" and "4" gives mask 5, and 5 & 5 == 5 passes. Required "2" gives 5 & 2 == 0,
    	// which fails. No required entries give mask 0, which always passes.
    	int result = permission & requiredPermission;
    	if (result == requiredPermission)
    	{
    		permissible = true;
    	}	
    	
    	return permissible;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.Template#isSearchable()
     */
    public Boolean isSearchable()
    {
        return searchable;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.Template#isSingleSelect()
     */
    public Boolean isSingleSelect()
    {
        return singleSelect;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.Template#isSortable()
     */
    public Boolean isSortable()
    {
        return sortable;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.Template#removeUIActionElement(java.lang.String)
     */
    public synchronized void removeUIActionElement(String name)
    {
        // Synchronize on the UIContext class object.
        synchronized (UIContext.class)
        {
            // Removes every element with that name, not just the first. Iterator.remove keeps the
            // iteration valid where List.remove would cause ConcurrentModificationException. An
            // element whose getName returns null throws NullPointerException.
            for (Iterator iter = uiActionElements.iterator(); iter.hasNext(); )
            {
                UIActionElement uiActionElement = (UIActionElement)iter.next();
                if (uiActionElement.getName().equals(name))
                {
                    iter.remove();
                }
            }
        }
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.Template#removeUIDisplayElement(java.lang.String)
     */
    public synchronized void removeUIDisplayElement(String name)
    {
        // Synchronize on the UIContext class object.
        synchronized (UIContext.class)
        {
            // Same rules as removeUIActionElement: every match is removed.
            for (Iterator iter = uiDisplayElements.iterator(); iter.hasNext(); )
            {
                UIDisplayElement uiDisplayElement = (UIDisplayElement)iter.next();
                if (uiDisplayElement.getName().equals(name))
                {
                    iter.remove();
                }
            }
        }
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.Template#setNavigable(java.lang.Boolean)
     */
    public void setNavigable(Boolean navigable)
        throws UIContextException
    {
        // Synchronize on the UIContext class object.
        synchronized (UIContext.class)
        {
            if (navigable == null)
                throw new UIContextException("UIContext.propertyRequired", new String[]{"navigable"});
            this.navigable = navigable;
        }
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.Template#setSearchable(java.lang.Boolean)
     */
    public void setSearchable(Boolean searchable)
        throws UIContextException
    {
        // Synchronize on the UIContext class object.
        synchronized (UIContext.class)
        {
            if (searchable == null)
                throw new UIContextException("UIContext.propertyRequired", new String[]{"searchable"});
            this.searchable = searchable;
        }
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.Template#setSingleSelect(java.lang.Boolean)
     */
    public void setSingleSelect(Boolean singleSelect)
        throws UIContextException
    {
        // Synchronize on the UIContext class object.
        synchronized (UIContext.class)
        {
            if (singleSelect == null)
                throw new UIContextException("UIContext.propertyRequired", new String[]{"singleSelect"});
            this.singleSelect = singleSelect;
        }
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.pdm.ui.Template#setSortable(java.lang.Boolean)
     */
    public void setSortable(Boolean sortable)
        throws UIContextException
    {
        // Synchronize on the UIContext class object.
        synchronized (UIContext.class)
        {
            if (sortable == null)
                throw new UIContextException("UIContext.propertyRequired", new String[]{"sortable"});
            this.sortable = sortable;
        }
    }
    
    /**
     * Return the XML representation of this object with default indentation.
     *
     * @return the XML representation of this object.
     */
    public String toXML()
    {
        StringBuffer buf = new StringBuffer();
        toXML(0, buf);
        return buf.toString();
    }
    
    /**
     * Return the XML representation of this object with the specified indentation level.
     *
     * @param indent the indentation level.
     * @return the XML representation of this object.
     */
    public String toXML(int indent)
    {
        StringBuffer buf = new StringBuffer();
        toXML(indent, buf);
        return buf.toString();
    }
    
    /**
     * Append the XML representation of this object with the specified indentation level to the
     * specified StringBuffer.
     *
     * @param indent the indentation level.
     * @param buf the StringBuffer to append to.
     */
    public void toXML(int indent, StringBuffer buf)
    {
        XMLHelper.indent(indent, buf);
        buf.append("<").append("dm").append(":").append("template");
        
        // Dump attributes.
        buf.append(" ").append("name");
        buf.append("=\"").append(name).append("\"");
        // All four attributes are written in practice, since the flags start non-null and the
        // setters reject null.
        if (navigable != null)
        {
            buf.append(" ").append("navigable");
            buf.append("=\"").append(navigable).append("\"");
        }
        if (searchable != null)
        {
            buf.append(" ").append("searchable");
            buf.append("=\"").append(searchable).append("\"");
        }
        if (singleSelect != null)
        {
            buf.append(" ").append("singleSelect");
            buf.append("=\"").append(singleSelect).append("\"");
        }
        if (sortable != null)
        {
            buf.append(" ").append("sortable");
            buf.append("=\"").append(sortable).append("\"");
        }
        
        // Dump child elements.
        if (!(uiActionElements.isEmpty() && uiDisplayElements.isEmpty()))
        {
            // Display elements are written before action elements, with a blank line between the
            // groups. With no children at all the tag closes itself instead. Example: indent 0
            // puts the children at 2 and the closing tag at 0.
            buf.append(">\n");
            indent += 2;
            
            // Iterate over ui display elements.
            Iterator iter = uiDisplayElements.iterator();
            while (iter.hasNext())
            {
                UIDisplayElement uiDisplayElement = (UIDisplayElement)iter.next();
                uiDisplayElement.toXML(indent, buf);
                buf.append("\n");
            }
            
            buf.append("\n");
            
            // Iterate over ui action elements.
            iter = uiActionElements.iterator();
            while (iter.hasNext())
            {
                UIActionElement uiActionElement = (UIActionElement)iter.next();
                uiActionElement.toXML(indent, buf);
                buf.append("\n");
            }
            
            indent -= 2;
            XMLHelper.indent(indent, buf);
            buf.append("</").append("dm").append(":").append("template").append(">");
        }
        else
        {
            buf.append("/>");
        }
    }

    
    // ------ Private Methods ---------------------------------------------------------------------
    
    
    // ------ Private data ------------------------------------------------------------------------
    
    private String name;
    /**
     * Defaults: navigable false, searchable true, singleSelect false, sortable true.
     */
    private Boolean navigable = new Boolean(false);
    private Boolean searchable = new Boolean(true);
    private Boolean singleSelect = new Boolean(false);
    private Boolean sortable = new Boolean(true);
    private List uiActionElements = new ArrayList();
    private List uiDisplayElements = new ArrayList();
    
}
