package com.ibm.wps.scripting.server;

import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.admin.VirtualPortal;
import com.ibm.portal.admin.runtime.RuntimeVirtualPortalLocator;
import com.ibm.portal.mappingurl.BestMatchResult;
import com.ibm.portal.mappingurl.PortalURL;
import com.ibm.portal.puma.User;
import com.ibm.websphere.management.JMXManageable;
import com.ibm.websphere.management.RuntimeCollaborator;
import com.ibm.websphere.security.WSSecurityException;
import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.websphere.security.cred.WSCredential;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.TransactionControl;
import com.ibm.wps.command.transaction.TransactionControlImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.UserManager;
import com.ibm.wps.scripting.wire.ACLBean;
import com.ibm.wps.scripting.wire.ModelIDWrapper;
import com.ibm.wps.scripting.wire.ObjectIDWrapper;
import com.ibm.wps.scripting.wire.PortalScriptingLink;
import com.ibm.wps.scripting.wire.Ticket;
import com.ibm.wps.scripting.wire.WireCommand;
import com.ibm.wps.scripting.wire.WireModel;
import com.ibm.wps.scripting.wire.WireResponse;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.authentication.Authentication;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService;
import com.ibm.wps.services.vpmapping.VirtualPortalMapping;
import com.ibm.wps.util.ScriptingUtils;
import com.ibm.wps.util.SecurityConfigHelper;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;

import javax.security.auth.Subject;

/**
 * This is the actual implementation of the scripting MBean, exposed through
 * the PortalScriptingLink interface.
 */
public class WPScriptMBean extends RuntimeCollaborator implements PortalScriptingLink, JMXManageable
{
   public static final String COPYRIGHT =
       "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   private static final Logger log = LogManager.getLogManager().getLogger(WPScriptMBean.class);
   
    // the following two methods implement the JMXManageable interface
    public final String getType()
    {
	return "WPScriptLink";
    }

    public final Properties getMBeanProperties()
    {
	final Properties p=new Properties();
	// The MBean key property "portal" carries the portal id.
	p.put("portal",ScriptingUtils.getPortalID());
	return p;
    }
	
    /**
     * This is the crucial method, taking username and password of the user
     * trying to connect. Two operation modes are available:
     * 
     * <ul>
     * <li>If password is set to <tt>null</tt>, then the WP login is skipped and the
     * caller identity of the WebSphere security realm is used. If a username is given,
     * the caller has to hold the XML access permission to log in as that user.</li>
     * <li>Else, both username and password as given to this method are used for WP login.</li>
     * </ul>
     * 
     * @see com.ibm.wps.scripting.wire.PortalScriptingLink#loginUser(String, String, String, Locale)
     */
    public final Ticket loginUser(String vp, String uid, String pwd, Locale locale) throws RemoteException
    {
    	try
    	{
    		final boolean securityEnabled=SecurityConfigHelper.isWASSecEnabled;
    		Ticket ticket=null;
    		boolean doTrace=false;
    		final StringBuffer sb=new StringBuffer();
    		if (log.isLogging(112))
    		{
    			doTrace=true;
    			log.text(112,"loginUser","Login to VP "+vp+" for user \""+uid+"\" invoked.");
    			sb.append("securityEnabled="+securityEnabled);
    		}
    		
    		User wpsUser=null;
    		byte[] secret=null;
    		ObjectID vpid = null;
    		// A null vp means no virtual portal, and setvp(null) then clears any VP id that is
    		// still set. A non-null vp is a URL mapping context, not an LPID.
    		if (vp != null)
    		{
    			final int lpid=determineLpid(vp);
    			final VirtualPortal vpelem=((RuntimeVirtualPortalLocator) Butler.getVPList(null).getLocator()).findByLPID(null,lpid);
    			// Both an unknown mapping context and an LPID with no matching virtual portal end
    			// in INVALID_LPID_1 with the text the caller passed in.
    			if (vpelem == null)
    				throw new UsageException(ServerMessages.INVALID_LPID_1,new Object[]{vp});
    			vpid=vpelem.getObjectID();
    		}
    		// This is set before any user lookup or login below, so that all of them run with this
    		// VP id set, or with it cleared.
    		setvp(vpid);
    		
    		if (pwd == null)
    		{
    			WSCredential caller=null;
    			try
    			{
    				final Subject wasSubject=WSSubject.getCallerSubject();
    				
    		        // If the caller subject holds no WSCredential, caller stays null and check (a)
    		        // below rejects the login.
    		        Iterator credentials=wasSubject.getPublicCredentials(
    		        WSCredential.class).iterator(); 
    		        if (credentials != null && credentials.hasNext())
    		        {
    		        	caller=(WSCredential) credentials.next();
        			}
    			}
    			catch (WSSecurityException e)
    			{
    				// The error is only logged. caller stays null, so the client sees
    				// NO_WAS_SECURITY_0 rather than this exception.
    				if (log.isLogging(100))
    					log.message(100,"loginUser",ServerMessages.ERROR_DURING_LOGIN_0,e);
    			}
    			final String wasUser=(caller != null) ? caller.getUniqueSecurityName() : null ; 
    			if (doTrace)
    				sb.append("method called by: ").append(wasUser).append("\n");

    			//	security is performed in two steps:
    			// (a) - find unique name of caller, only a known user 
    			//       is allowed to log in (requires WebSphere security)
    			// (b)- check WP access-control

    			// CHECK (a)
    			if (!securityEnabled || wasUser == null)
    				throw new UsageException(ServerMessages.NO_WAS_SECURITY_0);

    			// Logging in as another user requires the WAS caller, resolved as a portal user,
    			// to hold the XML access execute permission. Only after that check is uid looked
    			// up, first by id and then by attribute.
    			if (uid != null)
    			{
    				// CHECK - am I allowed to call this method?
    				if (doTrace)
    					sb.append("checking portal manage permission for ").
            			   append(wasUser).append("\n");
    				// resolve now DN in WebSphere realm to real DN
    				// note: there has to be a consistency between WP and WAS
            	
    				final User was=resolveUserDN(wasUser);
    		        if (!hasSufficientPermission(((com.ibm.wps.puma.User) was).getObjectID()))
    		        	throw new UsageException(ServerMessages.INSUFFICIENT_PERMISSION_0);

    		        // CHECK - identify user uid in WP, just throw errors if anything goes wrong
    		        wpsUser=resolveUsername(uid);
    			}
    			else
    			{
    				if (doTrace)
    					sb.append("Login with WAS user identity, no further check applied\n");
    				// login with user=<null>, pwd=<null> means to login with
    				// current WAS identity.
    				wpsUser=resolveUserDN(wasUser);
    			}
            
    		}
    		else
    		{
    			// Fetch WAS credential (only if WAS security is enabled) for
    			// singleSignOn
    			WSCredential wsc=null;
    			try
    			{
    				// Any failure of the full login, whatever its cause, is reported as
    				// INVALID_PASSWORD_1 for uid.
    				wpsUser=Authentication.getService().doFullLogin(uid,pwd,null,null);
    			}
    			catch (Exception e)
    			{
    				throw new UsageException(ServerMessages.INVALID_PASSWORD_1,
    						new Object[] {uid},e);
    			}

    			// The credential token is fetched only when WAS security is on. It then becomes
    			// the ticket's secret, while without security the session cache issues the ticket.
    			if (securityEnabled)
    			{
    				try
    				{
    					final Subject wasSubject=((com.ibm.wps.puma.User) wpsUser).getSubject();
    					Iterator credentials=wasSubject.getPublicCredentials(WSCredential.class).iterator();
    					if (credentials != null && credentials.hasNext())
    						wsc=(WSCredential)credentials.next();

    				}
    				catch (Exception e)
    				{
    					throw new ServerException(ServerMessages.ERROR_DURING_LOGIN_0,e);
    				}
    				secret=wsc.getCredentialToken();
    			}
    		}
    		// This catches a login that returned no user without throwing.
    		if (wpsUser == null)
    			// there is a failure somewhere we do not recover from
    			throw new ServerException(ServerMessages.ERROR_DURING_LOGIN_0);
    		
    		// finally instantiate the session cache
    		if (doTrace)
    			sb.append("logged in as user ").append(wpsUser.getId()).append("\n");
    		final SessionCache sc=SessionCache.getSingleton();
    		// open up a session ticket
    		if (secret != null)
    			ticket=new Ticket(secret,wpsUser.getId());
    		else
    			ticket=sc.createTicket(wpsUser.getId());
    		final WPScriptSession session=new WPScriptSession(ticket,wpsUser,locale);
    		// create a new session in the session cache
    		sc.setSession(ticket,session);
    		// The VP id stored on the session is what later calls restore through
    		// setvp(session.getvp()).
    		session.setvp(vpid);
    		if (log.isLogging(112))
    			log.text(112,"loginUser",sb.toString());
    		return ticket;
    	}
    	catch (Exception e)
    	{
    		// locale may still be null here; doThrowRemoteException falls back to
    		// Localizer.getDefault().
    		doThrowRemoteException(e,"loginUser",locale);
    		//make compiler happy
    		return null;
    	}
    }

	private void setvp(ObjectID vpid) throws Exception {
		try {
			VirtualPortalIdentificationService vps =
				(VirtualPortalIdentificationService)ServiceManager.getService(VirtualPortalIdentificationService.class, true);
			// With a null vpid the service is touched only if an id is currently set. Any failure
			// is reported as a UsageException.
			if (vpid != null)
				vps.setVirtualPortalID(null,vpid);
			else if (vps.isVirtualPortalIDSet(null))
				vps.setVirtualPortalID(null,null);
		}
		catch (Exception e) {
			throw new UsageException(ServerMessages.EXCEPTION_0,e);
		}
	}
	
	private final int determineLpid(String aMappingContext) throws Exception {
		String mappingContext = aMappingContext;
		// Only one leading slash is stripped: "/vp1" becomes "vp1", while "//vp1" becomes "/vp1".
		// aMappingContext must not be null.
		if (aMappingContext.startsWith("/"))
			mappingContext = aMappingContext.substring(1);
		final BestMatchResult result = Butler.getURLMappingModel().getLocator(null).findBestMatch(mappingContext);		
		if (result == null || result.getContext() == null)
			throw new UsageException(ServerMessages.INVALID_LPID_1,new Object[] {aMappingContext});
		else
			return VirtualPortalMapping.getLPIDForVirtualPortalID(((PortalURL)result.getContext().getAssignedObject()).getVirtualPortalObjectID());
	}

	private User resolveUserDN(String udn) throws UsageException, ServerException {
		User u=null;
		try {
			u=UserManager.instance().findById(udn);
		}
		catch (Exception x) {
			// Lookup failures are server errors, while a user who is simply not found is a usage
			// error.
			throw new ServerException(ServerMessages.ERROR_DURING_LOGIN_0,x);
		}
		
		if (u == null)
			throw new UsageException(ServerMessages.ERROR_UNKNOWN_USER_0);
		
		return u;
	}

	private User resolveUsername(String username) throws UsageException, ServerException {
		User u=null;
		try {
			// Failures of the id lookup are ignored on purpose, so the attribute search below
			// still gets a chance.
			u=UserManager.instance().findById(username);
		}
		catch (Exception x) {
			// ignore
		}
		
		if (u == null) {
			// not found by id, search the user by attribute instead
			List hitlist = null;
			try {
				hitlist=UserManager.instance().findByAttribute(username);
			}
			catch (Exception x) {
	            throw new ServerException(ServerMessages.EXCEPTION_0,x);
			}
			// The attribute search must yield exactly one user. No hit gives ERROR_UNKNOWN_USER_0
			// and more than one gives ERROR_AMBIGUOUS_USER_1.
			if ((hitlist == null) || hitlist.isEmpty()) {
	            throw new UsageException(ServerMessages.ERROR_UNKNOWN_USER_0);
			}
			else
				if (hitlist.size() > 1)
					throw new UsageException(ServerMessages.ERROR_AMBIGUOUS_USER_1,new Object[] {username});
			
			u=(User)hitlist.get(0);
		}
		return u;
	}

	// return true if caller has enough access rights
	private boolean hasSufficientPermission(ObjectID user) throws ServerException  {
		try {
			// using AC Service to test permissions
			final AccessControl ac=ACManager.getAccessControl();
			final ACPrincipal principal=ac.createPrincipal(user);
			// The required permission is execute permission on XML access. Any access-control
			// failure raises ServerException instead of returning false.
			PermissionCollection permission = ac.getPortalSettingsPermissionFactory().getExecuteXMLAccessPermissions();
			if (log.isLogging(112))
				log.text(112,"hasSufficientPermission","checking access for user {0} and permisions {1}",new Object[]{principal,permission});
			return ac.hasPermission(principal,permission);
		} catch (Exception e) {
            throw new ServerException(ServerMessages.EXCEPTION_0,e);
		}
	}


    /**
     * 
     * @see com.ibm.wps.scripting.wire.PortalScriptingLink#logoutUser(Ticket t)
     */
    public final void logoutUser(Ticket t)
        throws RemoteException
    {
	// locale stays null if the ticket cannot be resolved, and doThrowRemoteException then uses the
	// default locale.
	Locale locale = null;
	if (log.isLogging(112))
	    log.entry(112,"logoutUser",new Object[] { t });
	try {
	    final WPScriptSession session=getUserSession(t);
	    setvp(session.getvp());
	    locale = session.getLocale();
	    if (log.isLogging(112))
		log.text(112,"logoutUser","Logout for user \""+session.getUser().getId()+"\" invoked.");
	    final SessionCache sc=SessionCache.getSingleton();
	    sc.dropSession(t);
	}
	catch (Exception e) {
	    if (log.isLogging(112))
		log.exit(112,"logoutUser",e.getMessage());
	    doThrowRemoteException(e,"logoutUser",locale);
	}
	if (log.isLogging(112))
	    log.exit(112,"logoutUser");
    }


    /**
     * 
     * @see com.ibm.wps.scripting.wire.PortalScriptingLink#resyncUserData(Ticket t)
     */
    public final void resyncUserData(final Ticket t) throws RemoteException
    {
	if (log.isLogging(112))
	    log.entry(112,"resyncUserData",new Object[] { t });
	try {
	    WPScriptSession session=getUserSession(t);
	    setvp(session.getvp());
	    if (log.isLogging(112))
		log.text(112,"resyncUserData","resync for user \"" + session.getUser().getId() + "\"");
	    Butler.flushModelCache(session);
	    // Dropping the tracker makes the next internalFetchModel build a fresh one from the
	    // objects it loads.
	    session.setChangeTracker(null);
	}
	catch (Exception e) {
	    if (log.isLogging(112))
		log.exit(112,"resyncUserData",e.getMessage());
	    doThrowRemoteException(e,"resyncUserData",getLocaleForException(t));
	}
	if (log.isLogging(112))
		log.exit(112,"resyncUserData");
	
    }


    /**
     * @param t the session ticket
     * @return the locale of the session, or the default locale if the session cannot be resolved
     */
    private final Locale getLocaleForException(final Ticket t)
    {
        Locale locale;
        try
        {
        	locale = getUserSession(t).getLocale();
        }
        catch (Throwable x)
        {
        	// Throwable is caught so that even an invalid ticket still yields a locale for the
        	// error message. This falls back to the JVM default, not to Localizer.getDefault().
        	locale = Locale.getDefault();
        }
        return locale;
    }

    /**
     * The models are not sent as parameters here, only a description
     * (ModelIDWrapper) of what is wanted.
     * 
     * @see com.ibm.wps.scripting.wire.PortalScriptingLink#fetchAnonymousModel(ModelIDWrapper, Locale)
     */
    public final WireResponse fetchAnonymousModel(ModelIDWrapper miw, Locale aLocale)
        throws RemoteException
    {
	if (log.isLogging(112))
	    log.entry(112,"fetchAnonymousModel",new Object[] { miw, aLocale });
	try {
	    WireModel wireModel = null;
	    // No ticket is needed here, and only model type 11 is served. Any other type puts a null
	    // model into the response instead of raising an error.
	    switch (miw.getModelType()) {
	    case 11 : // virtual portals
		// No session and no collection set are passed, so nothing is recorded for change tracking.
		wireModel = VirtualPortalMarshall.wireVirtualPortalList(null,miw, null);
		break;
	    default:
		wireModel = null;
		break;
	    }
	    final WireResponse wr = new WireResponse();
	    wr.addWireModel(wireModel);
	    if (log.isLogging(112))
		log.exit(112,"fetchAnonymousModel",wr);
	    return wr;
	}
	catch (Exception e) {
	    if (log.isLogging(112))
		log.exit(112,"fetchVirtualPortals",e.getMessage());
	    doThrowRemoteException(e,"fetchVirtualPortals",aLocale);
	    //make the compiler happy 
	    return null;
	}
    }

    /**
     * Returns the string representations of all markups.
     * 
     * @see com.ibm.wps.scripting.wire.PortalScriptingLink#getAllMarkups(Ticket t)
     */	
    public final HashSet getAllMarkups(Ticket t) throws RemoteException
    {
	if (log.isLogging(112))
	    log.entry(112,"getAllMarkups",new Object[] { t });

	// Markups are collected as strings, so entries with equal toString() values collapse into one.
	final HashSet markups = new HashSet(10);
	TransactionControl tc=null;
	try {
	    final WPScriptSession session = getUserSession(t);
	    tc=new TransactionControlImpl(session.getUser());
	    tc.startTransaction();
	    
	    final Iterator iter = Butler.getMarkupList(session).iterator();
	    while (iter.hasNext()) markups.add(iter.next().toString());
	}
	catch (Exception e) {
	    if (tc != null)
		try {
		    tc.rollbackTransaction();
		}
		catch (Exception exc) {
		}
	    if (log.isLogging(112))
		log.exit(112,"getAllMarkups",e.getMessage());
	    doThrowRemoteException(e,"getAllMarkups",getLocaleForException(t));
	}
	finally {
	    if (tc != null)
		try {
		    tc.commitTransaction();
		}
		catch (Exception exc) {
		}
	}
	if (log.isLogging(112))
	    log.exit(112,"getAllMarkups",markups);
	return markups;
    }



    /**
     * 
     * @see com.ibm.wps.scripting.wire.PortalScriptingLink#fetchModel(Ticket t, ModelIDWrapper miw)
     */
    public final WireResponse fetchModel(Ticket t, ModelIDWrapper miw)
	    throws RemoteException {
	if (log.isLogging(112))
	    log.entry(112, "fetchModel", new Object[]{t, miw});
	
	try {
	    // A null mobj is passed, unlike fetchModelObjects.
	    WireResponse wr = internalFetchModel(t, miw, null);
	    if (log.isLogging(112))
		log.exit(112, "fetchModel", wr);
	    return wr;
	} catch (MBeanException e) {
	    if (log.isLogging(112))
		log.exit(112, "fetchModel", e.getMessage());
	    doThrowRemoteException(e, "fetchModel", getLocaleForException(t));
	    // make compiler happy
	    return null;
	}
    }

    /**
	 * @param t
	 * @param miw
         * @param mobj Logical object identifiers specifying the required objects in the model.
         *             The list of objects provided must be domain specific (e.g. layout elements in a layout model).
	 * @see com.ibm.wps.scripting.wire.PortalScriptingLink#fetchModelObjects(com.ibm.wps.scripting.wire.Ticket,com.ibm.wps.scripting.wire.ModelIDWrapper,java.util.Collection)
	 */
	public final WireResponse fetchModelObjects(Ticket t, ModelIDWrapper miw,
		Collection mobj) throws RemoteException {
	    if (log.isLogging(112))
		log.entry(112, "fetchModelObjects", new Object[]{ t, miw, mobj });
	    try {
		WireResponse wr = internalFetchModel(t, miw, mobj);
		if (log.isLogging(112))
		    log.exit(112, "fetchModelObjects", wr);
		return wr;
	    } catch (MBeanException e) {
		if (log.isLogging(112))
		    log.exit(112, "fetchModelObjects", e.getMessage());
		doThrowRemoteException(e, "fetchModelObjects", getLocaleForException(t));
		// make compiler happy
		return null;
	    }
	}

   /**
	 * @param t
	 * @param miw
     * @param mobj Logical object identifiers specifying the required objects in the model.
     *             The list of objects provided must be domain specific (e.g. layout elements in a layout model).
	 */
	private final WireResponse internalFetchModel(
		Ticket t, ModelIDWrapper miw, Collection mobj)
		throws UsageException, ServerException {
	    final WPScriptSession session = getUserSession(t);
	    try {
	    	setvp(session.getvp());			
	    }
	    catch (Exception e) {
	    	throw new ServerException(ServerMessages.EXCEPTION_0,e);
	    }

	    // simple algorithm to get the model set for the selected virtual portal
	    final User user = session.getUser();
	    WireModel wireModel = null;
	    ChangeTracker ct = null;
	    // set to collect all objects which were loaded from the database as part
	    // of this fetchModel call 
        Set collected = new HashSet();
        // start a read transaction for this query
	    TransactionControl trctl = null;
	    try
	    {
	    	trctl = new TransactionControlImpl(user);
	    	trctl.startTransaction();
	    	
	    	switch (miw.getModelType()) {
	    	case 11 : // virtual portals
	    		wireModel = VirtualPortalMarshall.wireVirtualPortalList(session,miw,collected);
	    		break;
	
	    	case 1 : // content
	    		wireModel = ContentModelMarshall.wireContentModel(session,miw,mobj,collected);
	    		break;
	
	    	case 2 : // layout
	    		wireModel = LayoutModelMarshall.wireLayoutModel(session,miw,mobj,collected);
	    		break;
	
	    	case 10 : // languages
	    		wireModel = LanguageMarshall.wireLanguageList(session,miw);
	    		break;
	
	    	case 4 : // skins
	    		wireModel = DecorationMarshall.wireSkinList(session,miw,collected);
	    		break;
	
	    	case 5 : // themes
	    		wireModel = DecorationMarshall.wireThemeList(session,miw,collected);
	    		break;
	
	    	case 726 : // repository
	    		wireModel = RepositoryMarshall.wireRepositoryModel(user,miw);
	    		break;
	
	    	default:
	    		wireModel = null;
	    		break;
	    		} // switch
		    // The read transaction is committed before the null check below, so an unknown model
		    // type is reported only after the commit.
		    trctl.commitTransaction();
	    } catch (Exception e)
	    {
	    	if (trctl != null)
	    		try {trctl.rollbackTransaction();} catch (Exception ex) {}
			throw new ServerException(ServerMessages.EXCEPTION_0,e);

	    }
	    // unknown model type
	    if (wireModel == null)
	    	throw new ServerException(ServerMessages.BAD_MODEL_TYPE_1,new Object[] {new Integer(miw.getModelType())});
	    
	    WireResponse wr = new WireResponse();
	    wr.addWireModel(wireModel);
	    try
	    {
	    	// A second transaction is opened after the read transaction has been committed, so
	    	// that locks can be taken while the change tracker is updated. trctl is non-null here,
	    	// because a failed constructor would already have left the method through the catch
	    	// block above. Failures to start or commit this transaction are only logged and never
	    	// fail the fetch.
	    	trctl.startTransaction(); // for creating locks
	    }
	    catch(Exception e)
	    {
	    	// failures to start the transaction are only logged
	    	if (log.isLogging(112))
	    		log.text(112,"internalFetchModel","startTransaction failed for user \""+session.getUser().getId()+"\":",e);
	    }

	    // A null tracker means a new session, or one reset by resyncUserData. The new tracker is
	    // seeded only from the objects collected in this call, and no changes are reported with
	    // this response.
	    if (session.getChangeTracker() == null)
	    {
            // session has been reset recently - we have to create
            // the new tracker for this session from the collected objects
	    	ct = new ChangeTracker(collected);
	    	session.setChangeTracker(ct);
	    	if (log.isLogging(112))
	    		log.text(112,"internalFetchModel","ChangeTracker for user \"" + session.getUser().getId() + "\" created.");
	    }
	    else
	    {	    	
	    	// check now if there have been any changes to be reported. 
	    	
	    	wr = addChanges(session,wr);
	    	ct = session.getChangeTracker();
	    	// layout objects are not tracked
	    	if (miw.getModelType() != 2)
		    	ct.addAllInternal(collected);

	    	// Sync only after the freshly collected objects have been added, so that they form
	    	// part of the tracker's new baseline.
	    	session.syncChangeTracker();
	    }
	    try
	    {
		    trctl.commitTransaction();
	    }
	    catch (Exception e)
	    {
	    	if (log.isLogging(112))
	    		log.text(112,"internalFetchModel","commitTransaction failed for user \""+session.getUser().getId()+"\":",e);
	    }
	    return wr;
	}

	/**
	 * @param t
	 * @param wc
	 * @see com.ibm.wps.scripting.wire.PortalScriptingLink#executeCommand(com.ibm.wps.scripting.wire.Ticket,com.ibm.wps.scripting.wire.WireCommand)
	 */
	public final WireResponse executeCommand(Ticket t, WireCommand wc)
		throws RemoteException{
	    if (log.isLogging(112))
		log.entry(112,"executeCommand",new Object[] { t, wc });
	    TransactionControl tc=null;
	    try {
		final WPScriptSession session = getUserSession(t);
		setvp(session.getvp());
		WireResponse response = null;
		tc=new TransactionControlImpl(session.getUser());
		// create a transaction context so that locks can be created
		// on the domain objects that are used or created
		tc.startTransaction();
		response = CommandInvoker.invokeExecute(session,wc);
		// Changes are collected inside the transaction, before the commit.
		final WireResponse wr = addChanges(session,response);
		tc.commitTransaction();
		if (log.isLogging(112))
		    log.exit(112,"executeCommand",wr);
		return wr;
	    }
	    catch (Exception e) {
		if (tc != null)
		    try {
			tc.commitTransaction();
		    }
		    catch (Exception exc) {
			
		    }
		if (log.isLogging(112))
		    log.exit(112,"executeCommand",e.getMessage());
		doThrowRemoteException(e,"executeCommand",getLocaleForException(t));
		// make the compiler happy
		return null;
	    }
	}
    /**
     * 
     * @see com.ibm.wps.scripting.wire.PortalScriptingLink#isReadyForExecuteCommand(Ticket t, WireCommand wc)
     */
    public final WireResponse isReadyForExecuteCommand(Ticket t, WireCommand wc)
	    throws RemoteException{
	if (log.isLogging(112))
	    log.entry(112,
		    "isReadyForExecuteCommand",
		    new Object[] { t, wc });
	try {
	    final WPScriptSession session = getUserSession(t);
	    setvp(session.getvp());
	    WireResponse response = null;
	    // Unlike executeCommand, no transaction is opened for this check.
	    response = CommandInvoker.invokeIsReadyToCallExecute(session,wc);
	    final WireResponse wr = addChanges(session,response);
	    if (log.isLogging(112))
		log.exit(112,"isReadyForExecuteCommand",wr);
	    return wr;
	}
	catch (Exception e) {
	    if (log.isLogging(112))
		log.exit(112,"isReadyForExecuteCommand",e
			.getMessage());
	    doThrowRemoteException(e,"isReadyForExecuteCommand",getLocaleForException(t));
	    // make the compiler happy
	    return null;
	}
    }

    public WireResponse getACL(Ticket t, ObjectIDWrapper oiw)
	    throws RemoteException {
	if (log.isLogging(112))
	    log.entry(112,"getACL",new Object[] { t, oiw });
	try {
	    final WPScriptSession session=getUserSession(t);
	    User user = session.getUser();
	    setvp(session.getvp());
	    final WireResponse response=new WireResponse();
	    ACLBean bean = null;
	    // The response carries the ACL bean together with any pending changes of the session.
	    bean=ACLMarshall.fetchACL(user,oiw);
		response.setACLBean(bean);
		final WireResponse wr=addChanges(session,response);
		if (log.isLogging(112))
		    log.exit(112,"getACL",wr);
		return wr;
	}
	catch (Exception e) {
	    if (log.isLogging(112))
		log.exit(112,"getACL",e.getMessage());
	    doThrowRemoteException(e,"getACL",getLocaleForException(t));
	    // make the compiler happy
	    return null;
	}
    }

    public WireResponse getAS(Ticket t)
            throws RemoteException {
    	if (log.isLogging(112))
    		log.entry(112,"getAS",new Object[] { t });
    	try {
    		final WPScriptSession session=getUserSession(t);
    		User user = session.getUser();
    		final WireResponse response=new WireResponse();
    		Collection asList = ACLMarshall.fetchActionSets(user);
    		response.setActionSets(asList);
    		final WireResponse wr=addChanges(session,response);
    		if (log.isLogging(112))
    			log.exit(112,"getAS",wr);
    		return wr;
    	}
    	catch (Exception e) {
    		if (log.isLogging(112))
    			log.exit(112,"getAS",e.getMessage());
    		doThrowRemoteException(e,"getAS",getLocaleForException(t));
    		// make the compiler happy
    		return null;
    	}
    }
    
    public WireResponse setACL(Ticket t, ACLBean acl)
    throws RemoteException {
    	if (log.isLogging(112))
    		log.entry(112,"setACL",new Object[] { t, acl });
    	try {
    		final WPScriptSession session=getUserSession(t);
    		setvp(session.getvp());
    		User user = session.getUser();
    		WireResponse wr = new WireResponse();
    		TransactionControl tc=new TransactionControlImpl(session.getUser());
    		tc.startTransaction();
    		try
    		{
    			// The ACL update runs inside its own transaction, and the changes are added to a
    			// fresh response only afterwards.
    			ACLUpdateHandler.updateACL(user,acl);
    		}
    		catch (Exception e)
    		{
    			tc.rollbackTransaction();
    			throw e;
    		}
    		finally
    		{
    			tc.commitTransaction();
    		}
    		wr=addChanges(session,new WireResponse());
    		if (log.isLogging(112))
    			log.exit(112,"setACL",wr);
    		return wr;
    	}
    	catch (Exception e) {
    		if (log.isLogging(112))
    			log.exit(112,"setACL",e.getMessage());
    		doThrowRemoteException(e,"setACL",getLocaleForException(t));
    		// make the compiler happy
    		return null;
    	}
    }

    /**
     * Converts the given exception into a RemoteException carrying a localized message
     * and throws it. Usage errors, server errors and any other exceptions are logged.
     */
    private final RemoteException doThrowRemoteException(Exception aException,String aMethod,Locale aLocale) throws RemoteException
    {
    	// This method never returns normally; every path ends in the throw below. Callers still
    	// place a return after the call so that the code compiles.
    	final Locale locale;
    	if (aLocale == null)
    		locale = Localizer.getDefault();
    	else
    		locale=aLocale;
    	final String msg;
	RemoteException renamed=null;
	
	// Usage errors get a localized message and are logged at level 102. Every other exception is
	// logged at level 100.
	if (aException instanceof UsageException) {
	    if (log.isLogging(102))
		log.message(102,aMethod,ServerMessages.USER_ERROR_0,
			aException);
	    renamed = new RemoteException(((UsageException) aException)
		    .getMessage(locale));
	}
	else
	{
		if (aException instanceof ServerException)
		{
	    	if (log.isLogging(100))
	    		log.message(100,aMethod,ServerMessages.REMOTE_EXCEPTION_0,
	    									 aException);
	    	// For a ServerException the message comes from its cause when it has one, otherwise
	    	// from the exception itself. A WpsException is localized to the given locale.
	    	Throwable t=((ServerException)aException).getCause();
	    	if (t==null)
	    		t=aException; // there was no internal exception
	    	// probably this was an WpsException with hidden original exception 
	    	if (t instanceof WpsException)
	    		msg=((WpsException)t).getMessage(locale);
	    	else
	    		msg=t.getMessage();
			renamed=new RemoteException(msg);
		}
	    else
	    {
	    	// other (unexpected) exception
	    	if (log.isLogging(100))
	    		log.message(100,aMethod,ServerMessages.REMOTE_EXCEPTION_0,
	    									 aException);
	    	if (aException instanceof WpsException)
	    		msg=((WpsException)aException).getMessage(locale);
	    	else
	    		msg=aException.getMessage();
	    	renamed=new RemoteException(msg);
	    }
	}
	// Only the message text is carried to the client; the original exception is not attached as a
	// cause.
	throw renamed;
    }

   /**
     * @param t
     * @return the WPSession assigned to current session
     * 
     * @throws ServerException
     */
    private final WPScriptSession getUserSession(Ticket t) throws ServerException
    {
        // An unknown or dropped ticket is reported as a ServerException with
        // INVALID_SESSION_TICKET_0.
        WPScriptSession session=SessionCache.getSingleton().getSession(t); 
    	if (session == null)
    		throw new ServerException(ServerMessages.INVALID_SESSION_TICKET_0);
        return session;
    }

    /**
     * Adds the changes recorded by the session's change tracker to the response.
     * 
     * @param session
     * @param response
     * @return the given response
     * @throws ServerException
     */
    private final WireResponse addChanges(WPScriptSession session,WireResponse response) throws ServerException
    {
    	try
    	{
	        ChangeTracker ct = session.getChangeTracker();
	        // Without a tracker, or without changes, the response is returned unchanged. Otherwise
	        // the response passed in is filled and returned.
	        if (ct != null && ct.hasChanges())
	        {
	        	Collection adds=null;
	        	Collection mods=null;
	        	Collection dels=null;
	        	adds=ServerMarshall.wireIdOf(ct.getCreated());
	        	mods=ServerMarshall.wireIdOf(ct.getModified());
	        	dels=ServerMarshall.wireIdOf(ct.getDeleted());
	        	dumpInvalidations(adds,mods,dels);
			    response.setCreated(adds);
			    response.setModified(mods);
			    response.setDeleted(dels);
	        }
	        return response;
    	}
    	catch (ServerException e)
    	{
    		// A ServerException is rethrown as it is, so it is not wrapped a second time.
    		throw e;
    	}
    	catch (Exception e)
    	{
            throw new ServerException(ServerMessages.EXCEPTION_0,e);
    	}
    }
    
    /**
     * Debug dump marshall objects into a format, easier to check
     */
    private final void dumpInvalidations(Collection additions,Collection updates,Collection deletes)
    {
        // All three collections must be non-null and hold ObjectIDWrapper elements; addChanges
        // passes the results of wireIdOf.
        if (!log.isLogging(112))
            return; // outta here, would dump nonsense to the logfile anyway

        Collection addIds = new ArrayList();
        Collection updateIds = new ArrayList();
        Collection deleteIds = new ArrayList();

        ObjectIDWrapper oiw = null;
        Iterator additionIter=additions.iterator();
        while(additionIter.hasNext())
        {
        	oiw=(ObjectIDWrapper)additionIter.next();
            addIds.add(oiw.toString());
        }
        oiw=null;
        Iterator updateIter=updates.iterator();
        while(updateIter.hasNext())
        {
        	oiw=(ObjectIDWrapper)updateIter.next();
            updateIds.add(oiw.toString());
        }
        oiw=null;
        Iterator deleteIter = deletes.iterator();
        while(deleteIter.hasNext())
        {
        	oiw=(ObjectIDWrapper)deleteIter.next();
            deleteIds.add(oiw.toString());
        }
        
		Object[] args={addIds, updateIds, deleteIds};
	    log.text(112,
	                 "dumpInvalidations",
	                 "The following objects have been manipulated:\n" + 
	                 " additions:     {0}\n" +
	                 "  modifications: {1}\n" +
	                 " deletes:       {2}\n"	                 
	                 ,args );
    }
}
