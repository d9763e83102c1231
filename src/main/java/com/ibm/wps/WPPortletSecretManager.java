package com.ibm.wps;

import com.ibm.wps.portletservice.credentialvault.CredentialSlotConfig;
import com.ibm.wps.portletservice.credentialvault.CredentialVaultService;
import com.ibm.wps.portletservice.credentialvault.credentials.UserPasswordPassiveCredential;

import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSettings;

/**
 * A static collection of methods to store, retrieve and delete portlet specific
 * user ids and passwords in the credential vault.
 *
 */
public class WPPortletSecretManager
{
    private final static int PRIVATE_SLOT = 0;
    private final static int SHARED_SLOT = 1;
    private final static int ADMINISTRATIVE_SLOT = 2;
    private final static int SYSTEM_SLOT = 3;
    private static CredentialVaultService vaultService = null;
    private final static String PRIVATE_NAMES = "PrivateSlotNames";
    private final static String SHARED_NAMES = "SharedSlotNames";
    private final static String ADMIN_REFS = "AdminSlotReferences";
    private final static String SYSTEM_REFS = "SystemSlotReferences";
    private final static String ADMIN_REF = "AdminSlotRef";
    private final static String SYSTEM_REF = "SystemSlotRef";
    
    /**
     * Get a private credential
     * @param request
     * @return ret
     * @throws PortletException
     */
    public static WPCredential getPrivateCredential(PortletRequest request, String slotName)
        throws PortletException
    {
        return getCredential(request, slotName, PRIVATE_SLOT);
    }
    
    /**
     * Get a shared credential
     * @param request
     * @return ret
     * @throws PortletException
     */
    public static WPCredential getSharedCredential(PortletRequest request, String slotName)
        throws PortletException
    {
        return getCredential(request, slotName, SHARED_SLOT);
    }
    
    /**
     * Get an administration credential
     * @param request
     * @return ret
     * @throws PortletException
     */
    public static WPCredential getAdminCredential(PortletRequest request, String refName)
        throws PortletException
    {
        String slotName = getSlotNameFromRef(request, refName, ADMINISTRATIVE_SLOT);
        return getCredential(request, slotName, ADMINISTRATIVE_SLOT);
    }
    /**
     * Get a system credential
     * @param request
     * @return ret
     * @throws PortletException
     */
    public static WPCredential getSystemCredential(PortletRequest request, String refName)
        throws PortletException
    {
        String slotName = getSlotNameFromRef(request, refName, SYSTEM_SLOT);
        return getCredential(request, slotName, SYSTEM_SLOT);
    }
 
    
    /**
     * Set a private credential
     * @param request
     * @throws PortletException
     */
    public static void setPrivateCredential(PortletRequest request, String slotName, WPCredential cred)
        throws PortletException
    {
        setCredential(request, slotName, PRIVATE_SLOT, cred);
    }
    
    /**
     * Set a shared credential
     * @param request
     * @throws PortletException
     */
    public static void setSharedCredential(PortletRequest request, String slotName, WPCredential cred)
        throws PortletException
    {
        setCredential(request, slotName, SHARED_SLOT, cred);
    }

    /**
     * Set an administration credential
     * @param request
     * @throws PortletException
     */
    public static void setAdminCredential(PortletRequest request, String refName, WPCredential cred)
        throws PortletException
    {
        String slotName = getSlotNameFromRef(request, refName, ADMINISTRATIVE_SLOT);
        setCredential(request, slotName, ADMINISTRATIVE_SLOT, cred);
    }
    
    /**
     * Set a system credential
     * @param request
     * @throws PortletException
     */
    public static void setSystemCredential(PortletRequest request, String refName, WPCredential cred)
        throws PortletException
    {
        String slotName = getSlotNameFromRef(request, refName, SYSTEM_SLOT);
        setCredential(request, slotName, SYSTEM_SLOT, cred);
    }
    
    /**
     * Delete a User's private credential
     * @param request
     * @throws PortletException
     */
    public static void deletePrivateCredential(PortletRequest request, String slotName)
    throws PortletException
    {
    	deleteCredential(request, slotName, PRIVATE_SLOT);
    	
		// Besides the vault slot, remove the stored slot ID from PortletData.
		// The key is scoped by the remote user when there is one.
	    PortletData data = request.getData();
	    String remoteUser = request.getRemoteUser();
	    String scopedSlotName = remoteUser == null ? 
	        slotName : new StringBuffer(remoteUser).append(".").append(slotName).toString();
	    data.removeAttribute(scopedSlotName);
	    try {
	        data.store();
	    } catch (Exception e) {
	        throw new PortletException(e);
	    }
    }  
    
    /**
     * Delete a shared credential
     * @param request
     * @throws PortletException
     */
    public static void deleteSharedCredential(PortletRequest request, String slotName)
    throws PortletException
    {
        deleteCredential(request, slotName, SHARED_SLOT);
    }
    /**
     * Get a list of private credential slot names out of a PortletConfig 
     * @param config
     * @return names
     */
    public static String[] getPrivateSlotNames(PortletConfig config)
    {
        String names = config.getInitParameter(PRIVATE_NAMES);
        return parseNames(names);
    }

    /**
     * Get a list of shared credential slot names out of a PortletConfig 
     * @param config
     * @return names
     */
    public static String[] getSharedSlotNames(PortletConfig config)
    {
        String names = config.getInitParameter(SHARED_NAMES);
        return parseNames(names);
    }

    /**
     * Get a list of private credential slot names out of a map of init parameters 
     * @param initParameters
     * @return names
     */
    public static String[] getPrivateSlotNames(Map initParameters)
    {
        String names = (String) initParameters.get(PRIVATE_NAMES);
        return parseNames(names);
    }

    /**
     * Get a list of shared credential slot names out of a map of init parameters 
     * @param initParameters
     * @return names
     */
    public static String[] getSharedSlotNames(Map initParameters)
    {
        String names = (String) initParameters.get(SHARED_NAMES);
        return parseNames(names);
    }
    
    /**
     * Get a list of administrative credential slot references out of a PortletConfig 
     * @param config
     * @return names
     */
    public static String[] getAdminSlotReferences(PortletConfig config)
    {
        String names = config.getInitParameter(ADMIN_REFS);
        return parseNames(names);
    }
    
    /**
     * Get a list of administrative credential slot references out of a map of init parameters 
     * @param initParameters
     * @return names
     */
    public static String[] getAdminSlotReferences(Map initParameters)
    {
        String names = (String) initParameters.get(ADMIN_REFS);
        return parseNames(names);
    }

    /**
     * Get the slot name referenced by a specified reference name in an administrative
     * credential slot entry
     * 
     * @param request
     * @param refName
     * @return slotName
     */
    public static String getAdminSlotNameByReference(PortletRequest request, String refName)
    {
        return getSlotNameFromRef(request, refName, ADMINISTRATIVE_SLOT);
    }

    /**
     * Sets a named slot reference to a slot name used by the portlet administration
     * credential vault
     * 
     * @param request
     * @param refName
     * @param slotName
     */
    public static void setAdminSlotReference(PortletRequest request, String refName, String slotName)
        throws PortletException
    {
        PortletSettings settings = request.getPortletSettings();
        String attributeName = new StringBuffer(ADMIN_REF).append(".").append(refName).toString();
        settings.setAttribute(attributeName, slotName);
        try {
            settings.store();
        } catch (Exception e) {
            throw new PortletException(e);
        }
    }
    
    /**
     * Get a list of system credential slot references out of a PortletConfig 
     * @param config
     * @return names
     */
    public static String[] getSystemSlotReferences(PortletConfig config)
    {
        String ids = config.getInitParameter(SYSTEM_REFS);
        return parseNames(ids);
    }

    /**
     * Get a list of system credential slot references out of a map of init parameters 
     * @param initParameters
     * @return names
     */
    public static String[] getSystemSlotReferences(Map initParameters)
    {
        String ids = (String) initParameters.get(SYSTEM_REFS);
        return parseNames(ids);
    }

    /**
     * Get the slot name referenced by a specified reference name in a system
     * credential slot entry
     * 
     * @param request
     * @param refName
     * @return slotName
     */
    public static String getSystemSlotNameByReference(PortletRequest request, String refName)
    {
        return getSlotNameFromRef(request, refName, SYSTEM_SLOT);
    }

    /**
     * Sets a named slot reference to a slot name used by the portlet system
     * credential vault
     * 
     * @param request
     * @param refName
     * @param slotName
     */
    public static void setSystemSlotReference(PortletRequest request, String refName, String slotName)
        throws PortletException
    {
        PortletSettings settings = request.getPortletSettings();
        String attributeName = new StringBuffer(SYSTEM_REF).append(".").append(refName).toString();
        settings.setAttribute(attributeName, slotName);
        try {
            settings.store();
        } catch (Exception e) {
            throw new PortletException(e);
        }
    }
    
    /**
     * Get a credential
     * @param request
     * @param slotName
     * @param secretType
     * @return ret
     * @throws PortletException
     */
    private static WPCredential getCredential(PortletRequest request, String slotName, int secretType)
        throws PortletException
    {
        String slotId;
        WPCredential ret = new WPCredential();
        
        slotId = getSlotId(request, slotName, secretType, false);
        if (slotId != null) {
            UserPasswordPassiveCredential cred = (UserPasswordPassiveCredential)
                    getVaultService(request).getCredential(slotId, "UserPasswordPassive", (new HashMap()), request);
            if (cred != null) {
                ret.setUserId(cred.getUserId());
                ret.setPassword(cred.getPassword());
            }
        }

        return ret;
    }
    
    /**
     * Set a credential
     * @param request
     * @throws PortletException
     */
    private static boolean setCredential(PortletRequest request, String slotName, int secretType, WPCredential credential)
        throws PortletException
    {
        String slotId;
        boolean ret = false;

        slotId = getSlotId(request, slotName, secretType, true);
        if (slotId != null) {
            getVaultService(request).setCredentialSecretUserPassword(slotId, credential.getUserId(), credential.getPassword(), request);
            ret = true;
        }

        return ret;
    }
    
    /**
     * Delete a credential
     * @param request
     * @throws PortletException
     */
    private static void deleteCredential(PortletRequest request, String slotName, int secretType)
        throws PortletException
    {
        String slotId;
        
        switch (secretType) {
	        case PRIVATE_SLOT:
	        case SHARED_SLOT:
		        slotId = getSlotId(request, slotName, secretType, false);
		        if (slotId != null) {
		            getVaultService(request).deleteSlot(slotId);
		        }
		        break;
	        default:
	        	throw new PortletException(new IllegalArgumentException("Only portlet private or shared slots can be deleted."));
        }
    }
    
    /**
     * Get the service
     * @param request
     * @return
     */
    private static CredentialVaultService getVaultService(PortletRequest request)
    	throws PortletException
    {
        if (vaultService == null) {
            PortletContext context = (PortletContext) request.getSession().getServletContext();
            Class vaultServiceClass = credentialVaultServiceClass;
            if (vaultServiceClass == null) {
                try {
                    vaultServiceClass = Class.forName("com.ibm.wps.portletservice.credentialvault.CredentialVaultService");
                } catch (ClassNotFoundException ce) {
                	throw new NoClassDefFoundError(ce.getMessage());
                }
                credentialVaultServiceClass = vaultServiceClass;
            }
            vaultService = (CredentialVaultService)context.getService(vaultServiceClass);
        }
        
        return vaultService;
    }
    private static Class credentialVaultServiceClass;

    /**
     * Get the slot id for a slot name, optionally creating a new slot.
     * @param request
     * @param slotName
     * @param secretType
     * @param bCreate
     * @return
     */
    private static String getSlotId(PortletRequest request, String slotName, int secretType, boolean bCreate)
    throws PortletException
    {
    	String fullSlotName;
        String slotId = null;
        
        switch (secretType) {
	        case PRIVATE_SLOT:
                PortletData data = request.getData();
			    // Private is per user per portlet; without a remote user the
			    // slot name is used unscoped.
			    String remoteUser = request.getRemoteUser();
			    fullSlotName = remoteUser == null ? 
			        slotName : new StringBuffer(remoteUser).append(".").append(slotName).toString();
                
			    slotId = (String)data.getAttribute(fullSlotName);
	            if (slotId == null && bCreate) {
	                // We don't have a GUID for the slot assigned to this user/portlet, so create one
	                slotId = createNewSlot(request, fullSlotName, true);
	                if (slotId != null) {
	                    // Store the slot ID and name away for future retrieval
	                    data.setAttribute(fullSlotName, slotId);
	                    // Commit private data
	                    try {
	                        data.store();
	                    } catch (IOException ie) {
	                        throw new PortletException("Error on PortletData.store()", ie);
	                    }
	                } 
	            }
	            break;
	        case SHARED_SLOT:
	            Iterator iter = getVaultService(request).getAccessibleSlots(request);
	            while (iter.hasNext()) {
	            	CredentialSlotConfig slot = ((CredentialSlotConfig)iter.next());
	                if (slotName.equals(slot.getResourceName())) {
	                    slotId = slot.getSlotId();
	                    break;
	                }
	            }
	            if (slotId == null && bCreate) {
	                // Can't find an existing shared vault slot so create new one
	                slotId = createNewSlot(request, slotName, false);
	            }
            	break;
	        default:
	        	slotId = slotName;
	        	break;   // Administrative and system slot names are used as the slot id
        }
        
        return slotId;
    }
    
    /**
     * Create a new credential vault slot
     * @param request
     * @param slotName
     * @param bPrivate
     * @return
     */
    private static String createNewSlot(PortletRequest request, String slotName, boolean bPrivate)
    throws PortletException
    {
         CredentialVaultService service = getVaultService(request);
         CredentialSlotConfig slotConfig = service.createSlot(
                 slotName, 
                 service.getDefaultUserVaultSegmentId(), 
                 new Hashtable(), 
                 new Hashtable(),
                 1,
                 false,
                 bPrivate,
                 request);
        return slotConfig == null ? null : slotConfig.getSlotId();
    }
       
	/**
	 * Get the slot name from a reference name
	 * @param request
	 * @param refName
	 * @param secretType
	 * @return
	 */
	private static String getSlotNameFromRef (PortletRequest request, String refName, int secretType)
	{
        PortletSettings settings = request.getPortletSettings();
		String attributeName = null;
		
		switch (secretType) {
			case ADMINISTRATIVE_SLOT:
				attributeName = new StringBuffer(ADMIN_REF).append(".").append(refName).toString();
				break;
			case SYSTEM_SLOT:
				attributeName = new StringBuffer(SYSTEM_REF).append(".").append(refName).toString();
				break;
		}
        return settings.getAttribute(attributeName);
	}
    
    private static  String fixupString(String str)
    {
        String ret;
        
        ret = str.replaceAll(",,", ",");
        if (ret.startsWith(",")) {
            ret = ret.substring(1);
        }
        if (ret.endsWith(",")) {
            ret = ret.substring(0, str.length() - 1);
        }
        ret = ret.trim();
        
        return ret;
    }
    
    private static String[] parseNames(String names)
    {
        String ret[];
        
        if (names != null) {
            ret = names.split(",");
            for (int i = 0; i < ret.length; i++) {
                ret[i] = fixupString(ret[i]);
            }
        } else {
            ret = null;
        }
        
        return ret;
    }
}
