/*
 * Translates API-level link operations into calls on the LinkCmpnt held by the controllable
 * wrapper. A document reference is classified by its identity reference's type class into a
 * content, resource or link-component reference, each with its link type code, while external URLs
 * get type 1. Class objects for that check are loaded by name on first use and cached in static
 * fields shared by all instances. Operations that parse, render or resolve references wrap the
 * work in a JCR login with logout in finally. The "none" target and the clear flag are mapped to
 * stored values on the way in and out.
 */
package com.ibm.workplace.wcm.api;

import com.aptrix.identity.IdentityReference;
import com.aptrix.pluto.cmpnt.ArrayCmpnt;
import com.aptrix.pluto.cmpnt.Cmpnt;
import com.aptrix.pluto.cmpnt.LinkCmpnt;
import com.aptrix.pluto.cmpnt.codec.SXMLCodec;
import com.aptrix.pluto.cmpnt.codec.SXMLException;
import com.aptrix.pluto.cmpnt.link.ContentLinkReference;
import com.aptrix.pluto.cmpnt.link.ControllableLinkReference;
import com.aptrix.pluto.cmpnt.link.ExternalURLLinkReference;
import com.aptrix.pluto.cmpnt.link.LinkCmpntLinkReference;
import com.aptrix.pluto.cmpnt.link.LinkReference;
import com.aptrix.pluto.cmpnt.link.ResourceLinkReference;
import com.aptrix.pluto.control.Controllable;
import com.aptrix.util.CodeIntegrityUtils;
import com.aptrix.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.StringReader;
import java.util.logging.Level;
import java.util.logging.Logger;

class WCM_LinkComponentDelegate extends WCM_ComponentDelegate
{
    /**
     * Shared by all instances and used only for SXML conversion warnings in getHTMLBody.
     */
    private static Logger s_log = WCMLogger.getLogger(WCM_LinkComponentDelegate.class);

    /**
     * Filled lazily by the ternaries in setDocumentReference; a null field means that class has
     * not yet been looked up.
     */
    static Class contentClass;
    static Class siteClass;
    static Class siteAreaClass;
    static Class contentLinkClass;
    static Class fileResourceCmpntClass;
    static Class imageResourceCmpntClass;
    static Class linkCmpntClass;
    
    private LinkCmpnt getLinkCmpnt()
    {
        return (LinkCmpnt) getControllableWrapper().getControllable();
    }
    
    public void setExternalReference( String url )
    {
        // A null url fails in checkNotNull before the link is touched; on success both the
        // reference and the link type 1 are replaced.
        CodeIntegrityUtils.checkNotNull ("url", url);
        
        ExternalURLLinkReference ref = new ExternalURLLinkReference(url);
        getLinkCmpnt().setLinkReference(ref); 
        getLinkCmpnt().setLinkType(1);
    }
    
    public void setDocumentReference( DocumentId id ) throws IllegalArgumentException
    {  
        CodeIntegrityUtils.checkNotNull ("id", id);
        
        // The id must be a WCM_DocumentId, otherwise the cast throws ClassCastException.
        IdentityReference IDR = ((WCM_DocumentId) id).getIdentityReference();
    
        if (IDR != null)
        {       
            Class classType = IDR.getTypeClass();
            
            // Each test is true when the referenced type is the named class or one of its
            // supertypes; checks run in order and the first hit decides. Example: a Site reference
            // gets a ContentLinkReference and link type 0.
            if(classType.isAssignableFrom(contentClass == null ? (contentClass = classForName("com.aptrix.pluto.content.Content")) : contentClass)
               || classType.isAssignableFrom(siteClass == null ? (siteClass = classForName("com.aptrix.pluto.site.Site")) : siteClass)
               || classType.isAssignableFrom(siteAreaClass == null ? (siteAreaClass = classForName("com.aptrix.pluto.site.SiteArea")) : siteAreaClass)
               || classType.isAssignableFrom(contentLinkClass == null ? (contentLinkClass = classForName("com.aptrix.pluto.content.link.ContentLink")) : contentLinkClass))
            {
                ContentLinkReference ref = new ContentLinkReference(IDR);
                getLinkCmpnt().setLinkReference(ref);
                getLinkCmpnt().setLinkType(0);
            }
            else if (classType.isAssignableFrom(fileResourceCmpntClass == null ? (fileResourceCmpntClass = classForName("com.aptrix.pluto.cmpnt.FileResourceCmpnt")) : fileResourceCmpntClass))
            {
                ResourceLinkReference ref = new ResourceLinkReference(IDR);
                getLinkCmpnt().setLinkReference(ref);
                getLinkCmpnt().setLinkType(0);
            }
            else if (classType.isAssignableFrom(imageResourceCmpntClass == null ? (imageResourceCmpntClass = classForName("com.aptrix.pluto.cmpnt.ImageResourceCmpnt")) : imageResourceCmpntClass))
            {
                ResourceLinkReference ref = new ResourceLinkReference(IDR);
                getLinkCmpnt().setLinkReference(ref);
                getLinkCmpnt().setLinkType(0);  
            }
            else if (classType.isAssignableFrom(linkCmpntClass == null ? (linkCmpntClass = classForName("com.aptrix.pluto.cmpnt.LinkCmpnt")) : linkCmpntClass))
            {
                // A reference to another link component gets its own reference class and link type
                // 2.
                LinkCmpntLinkReference ref = new LinkCmpntLinkReference(IDR);
                getLinkCmpnt().setLinkReference(ref);
                getLinkCmpnt().setLinkType(2);  
            }
            else
            {              
                // Reached when the type matches none of the seven classes checked above.
                throw new IllegalArgumentException(ResourceBundleUtils
                .getString("com.aptrix.pluto.cmpnt.cmpnt", "LINK_CMPNT_INVALID_REFERENCE_DOCUMENT"));              
            }
        }
        else
        {            
            // A document id without an identity reference is rejected with the same message as an
            // unsupported type.
            throw new IllegalArgumentException(ResourceBundleUtils.getString(
                        "com.aptrix.pluto.cmpnt.cmpnt", "LINK_CMPNT_INVALID_REFERENCE_DOCUMENT"));
        }        
    }

    /**
     * Only a ControllableLinkReference with a non-null identity reference yields an id, built for
     * the given workspace. Every other case, including no reference at all, returns null.
     */
    public DocumentId getDocumentReference(WCM_Workspace workspace)
    {
        DocumentId docId = null;
        
        // get reference to content
        LinkReference ref = getLinkCmpnt().getLinkReference();
        if (ref instanceof ControllableLinkReference)
        {
	        ControllableLinkReference contRef = (ControllableLinkReference) ref;
	        if (contRef.getLinkReferenceIDR() != null)
	        {
	            docId = WCM_Utils.createObjectIdFromIdentityReference(contRef.getLinkReferenceIDR(), workspace);
	        }
        }

		return docId;
	}
    
    public void setHTMLBody(String HTMLBody) throws OperationFailedException
    {
        try{
            WCM_Utils.doJCRLogin(getWorkspace());
            // Parses the string as SXML; unless the result is a non-null ArrayCmpnt, the existing
            // body is kept and no error is raised.
            Cmpnt c = SXMLCodec.toCmpnt(new StringReader(HTMLBody));
            if((c != null) && c instanceof ArrayCmpnt)
            {
                getLinkCmpnt().setBody((ArrayCmpnt) c);
            }
        }catch(SXMLException e)
        {
            // Parse failures surface as OperationFailedException carrying the codec message and
            // cause; logout still runs in finally.
            throw new OperationFailedException(e.getMessage(),e);            
        }
        finally
        {
            WCM_Utils.doJCRLogout(getWorkspace());
        }        
    }
    
    /**
     * Returns "" when there is no body or conversion fails; failures are logged at WARNING, not
     * thrown. The wrapper's controllable is passed to the codec along with the body.
     */
    public String getHTMLBody(WCM_ControllableWrapper p_wrapper)
    {
        String html = "";        
        try
        {
            WCM_Utils.doJCRLogin(getWorkspace());
            Controllable controllable = p_wrapper.getControllable();
    		if (getLinkCmpnt().getBody() != null)
    		{
    		    html = SXMLCodec.toSXMLString(getLinkCmpnt().getBody(), controllable);
    		}
        }
        catch (SXMLException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", 
                                                              "SXML_EXCEPTION_CONVERSION"),  e);                
            }
            return html;
        }
        finally
        {
            WCM_Utils.doJCRLogout(getWorkspace());
        }
        return html;
    }
    
    public void setUseDefaultLinkText(boolean isDefault)
    {
        getLinkCmpnt().setUseDefaultLinkText(isDefault);
    }
    
    public boolean isUseDefaultLinkText()
    {
        return getLinkCmpnt().isUseDefaultLinkText();
    }
    
    public void setUseDefaultDescription(boolean isDefault)
    {
        getLinkCmpnt().setUseDefaultLinkDesc(isDefault);
    }
    
    public boolean isUseDefaultDescription()
    {
        return getLinkCmpnt().isUseDefaultLinkDesc();
    }
    
    public void setAdditionalAttribute(String attribute)
    {
        getLinkCmpnt().setAdditionalAttribute(attribute);
    }
    
    public String getAdditionalAttribute()
    {
        return getLinkCmpnt().getAdditionalAttribute();
    }
    
    public void setLinkDescription(String description)
    {
        getLinkCmpnt().setLinkDescription(description);
    }
    
    public String getLinkDescription()
    {
        return getLinkCmpnt().getLinkDescription();
    }
    
    public void setLinkText(String linkText)
    {
        // Setting text also sets the text type to 0, undoing an image chosen by setLinkTextImage,
        // which sets type 1.
        getLinkCmpnt().setLinkText(linkText);
        getLinkCmpnt().setLinkTextType(0);
    }
    
    public String getLinkText()
    {
        return getLinkCmpnt().getLinkText();
    }
    
    public int getLinkTextType()
    {
        return getLinkCmpnt().getLinkTextType();
    }
    
    public int getLinkType()
    {
        return getLinkCmpnt().getLinkType();
    }
    
    public String getURL()
    {
        try
        {
            // The URL lookup runs inside a JCR login and is logged out in finally even if it
            // throws.
            WCM_Utils.doJCRLogin(getWorkspace());
            return getLinkCmpnt().getURL();
        }
        finally
        {
            WCM_Utils.doJCRLogout(getWorkspace());
        }
    }
    
    public void setLinkTargetString(String target)
    {
        // The target must not be null, since equals is called on it; "none" is stored as an empty
        // string.
        if(target.equals("none"))
        {
            getLinkCmpnt().setLinkTargetString("");
        }
        else
        {            
            getLinkCmpnt().setLinkTargetString(target);
        }
    }
    
    public String getLinkTargetString()
    {        
        String target = getLinkCmpnt().getLinkTargetString();
        // Reverses the mapping in setLinkTargetString: an empty stored target reads back as
        // "none", so setting "none" and then reading gives "none".
        if(target.equals(""))
        {   
            target = "none";
        }        
        return target;
    }
    
    public void setLinkTargetName(String targetName)
    {
        getLinkCmpnt().setLinkTargetName(targetName);
    }
    
    public String getLinkTargetName()
    {
        return getLinkCmpnt().getLinkTargetName();
    }
    
    public void setAllowClear(boolean isAllow)
    {
        // true maps to delete option 1 and false to 0.
        if(isAllow)
        {
            getLinkCmpnt().setDeleteOption(1);
        }
        else
        {
            getLinkCmpnt().setDeleteOption(0);            
        }
    }
    
    public void setLinkTextImage(DocumentId id)
    {
        // Requires a WCM_DocumentId; the image's identity reference is stored and the text type
        // becomes 1.
        IdentityReference IDR = ((WCM_DocumentId) id).getIdentityReference();
        getLinkCmpnt().setlinkTextImageIDR(IDR);
        getLinkCmpnt().setLinkTextType(1);
    }
    
    public DocumentId getLinkTextImage(WCM_Workspace workspace)
    {
        IdentityReference IDR = getLinkCmpnt().getlinkTextImageIDR();
        // Returns null when no image has been set.
        if(IDR != null)
        {
            return WCM_Utils.createObjectIdFromIdentityReference(IDR, workspace);
        }        
        return null;
    }
    
    public String getReferenceDisplayName()
    {
        try
        {
          WCM_Utils.doJCRLogin(getWorkspace());

          // With no link reference, the display name is an empty string.
          String displayName = "";
          if (getLinkCmpnt().getLinkReference() != null)
          {
            displayName = getLinkCmpnt().getLinkReference().getDisplayName();
          }
          return displayName;
        }
        finally
        {
          WCM_Utils.doJCRLogout(getWorkspace());
        }
    }
    
    public boolean isClearable()
    {
        return getLinkCmpnt().isClearable();
    }
    
    public boolean isReplaceable()
    {
        return getLinkCmpnt().isReplaceable();
    }
    
    public void setQueryString(String queryString)
    {
        getLinkCmpnt().setQueryString(queryString);
    }

    public String getQueryString()
    {
        return getLinkCmpnt().getQueryString();
    }
    
    
    static Class classForName(String className)
    {
        try
        {
            // Turns a missing class into NoClassDefFoundError, an unchecked error, so callers such
            // as setDocumentReference need not declare it.
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }    
}
