/*
 * Checks permission collections against the access control service on behalf of one principal kept
 * in the object's state. An instance starts empty, and a reset method must run first to set the
 * principal and the service, either from the current user's profile or from a given principal;
 * both routes go through internalReset. hasPermission and enforcePermission then ask the service
 * whether that principal holds the permissions, and enforcePermission throws when it does not.
 * dispose clears the state so the instance can be reset and reused.
 */
package com.ibm.wps.resolver.ac;

import com.ibm.portal.Identifiable;
import com.ibm.portal.resolver.exceptions.AccessControlFailedException;
import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.PumaProfile;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.ac.exceptions.NlsAccessControlFailedException;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Internal implementation of {@link AccessControlEnforcement}.
 */
public class AccessControlEnforcementImpl
implements AccessControlEnforcement, DebugParser {

	/**
	 * The {@link AccessControlEnforcementImpl} parameters.
	 */
	public interface Parameters {
		AccessControl getAccessControl();
		PumaHome getPumaHome();
	}

	/**
	 * Determine the {@link ACPrincipal} for the current user of the profile, or the anonymous user if there is none.
	 */
	protected static ACPrincipal createPrincipal(final PumaProfile profile, final AccessControl ac)
	throws PumaException, AuthorizationDataException {
		assert profile != null;
		assert ac != null;

		final boolean logging = LOGGER.isLogging(LOG_LEVEL);

		if(logging)
			LOGGER.entry(LOG_LEVEL, "createPrincipal(aProfile, aAC)", new Object[]{profile, ac}); //$NON-NLS-1$

		final ACPrincipal pal;
		// The profile's current user decides the principal: a user yields a principal built from
		// its object ID, while a null user falls back to the service's anonymous principal.
		final Identifiable user = profile.getCurrentUser();
		if (user != null) {
			if(logging)
				LOGGER.text(LOG_LEVEL, "createPrincipal(aProfile, aAC)", "Creating the [{0}] based on the user [{1}].", new Object[] {ACPrincipal.class, user}); //$NON-NLS-1$ //$NON-NLS-2$

			pal = ac.createPrincipal(user.getObjectID());
		} else {
			if(logging)
				LOGGER.exit(LOG_LEVEL, "createPrincipal(aProfile, aAC)", "Returning the anonymous user."); //$NON-NLS-1$ //$NON-NLS-2$

			pal = ac.getAnonymousUser();
		}

		if(logging)
			LOGGER.exit(LOG_LEVEL, "createPrincipal(aProfile, aAC)", pal); //$NON-NLS-1$

		return pal;
	}

	protected final static int LOG_LEVEL = 111;
	/**
	 * The logger
	 */
	protected final static Logger LOGGER = LogManager
	.getLogManager().getLogger(AccessControlEnforcementImpl.class);
	static final public String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Set by internalReset and cleared by dispose, so it is null before the first reset.
	 */
	private AccessControl ac;

	/**
	 * Kept for the object's lifetime so each reset can fetch the access control service and the
	 * Puma home again.
	 */
	private final AccessControlEnforcementImpl.Parameters params;

	/**
	 * The principal every check runs against; like ac, null before a reset and after dispose.
	 */
	private ACPrincipal principal;

	/**
	 * Constructor for the enforcement
	 */
	public AccessControlEnforcementImpl(AccessControlEnforcementImpl.Parameters params) {
		assert params != null;

		final boolean logging = LOGGER.isLogging(LOG_LEVEL);

		if(logging)
			LOGGER.entry(LOG_LEVEL, "AccessControlEnforcementImpl(aParams)"); //$NON-NLS-1$

		this.params = params;

		if(logging)
			LOGGER.exit(LOG_LEVEL, "AccessControlEnforcementImpl(aParams)"); //$NON-NLS-1$
	}

	@Override
	public void dispose() {
		// Dropping both references removes the previous user's principal, so a reused instance
		// must be reset before any check.
		this.ac = null;
		this.principal = null;
	}

	@Override
	public void enforcePermission( final PermissionCollection pc ) throws AuthorizationDataException, AccessControlFailedException {
		final boolean logging = LOGGER.isLogging(LOG_LEVEL);

		if(logging)
			LOGGER.entry(LOG_LEVEL, "enforcePermission(permissionCollection)", new Object[] {pc}); //$NON-NLS-1$

		// A failed check throws with the current principal, the denied permissions and this class
		// name as the operation; a passing check returns normally.
		if (!internalHasPermission(pc)) {
			throw new NlsAccessControlFailedException(principal, pc, AccessControlEnforcementImpl.class.getName());
		}

		if(logging)
			LOGGER.exit(LOG_LEVEL, "enforcePermission(permissionCollection)"); //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
	 */
	public XMLReader getDumpReader( final Map options ) {
		return new DebugParserBase(this, options) {

			public void dump( final Object options ) throws SAXException, IOException {
				// Dumps the same two fields that reset sets, showing which principal and service
				// the checks use.
				dumpObject("principal", principal); //$NON-NLS-1$
				dumpObject("accessControl", ac); //$NON-NLS-1$
			}
		};
	}

	@Override
	public boolean hasPermission( final PermissionCollection pc ) throws AuthorizationDataException {
		// Both hasPermission and enforcePermission go through internalHasPermission, so a subclass
		// overriding it changes both.
		return internalHasPermission(pc);
	}

	protected boolean internalHasPermission(final PermissionCollection pc ) throws AuthorizationDataException {
		// Precondition: a reset has run since construction or since the last dispose.
		assert ac != null;

		return ac.hasPermission(principal, pc);
	}

	protected void internalReset( final ACPrincipal newPrincipal, final AccessControl accessControl ) {
		assert newPrincipal != null;
		assert accessControl != null;

		final boolean logging = LOGGER.isLogging(LOG_LEVEL);

		if(logging)
			LOGGER.entry(LOG_LEVEL, "internalReset(aPrincipal, aAC)", new Object[] {newPrincipal, accessControl} ); //$NON-NLS-1$

		// The only place both fields are set; the two reset methods funnel through here.
		this.principal = newPrincipal;
		this.ac = accessControl;

		if(logging)
			LOGGER.exit(LOG_LEVEL, "internalReset(aPrincipal, aAC)"); //$NON-NLS-1$
	}

	public void reset() throws AuthorizationDataException, PumaException {
		final boolean logging = LOGGER.isLogging(LOG_LEVEL);

		if(logging)
			LOGGER.entry(LOG_LEVEL, "reset()"); //$NON-NLS-1$

		final PumaHome home = params.getPumaHome();
		final AccessControl ac = params.getAccessControl();
		// createPrincipal runs before internalReset, so if it throws, the previous principal and
		// service stay in place.
		internalReset(createPrincipal(home.getProfile(), ac), ac);

		if(logging)
			LOGGER.exit(LOG_LEVEL, "reset()"); //$NON-NLS-1$
	}

	/**
	 * Uses the caller's principal as given and skips the profile lookup; only the access control
	 * service is taken from the parameters.
	 */
	public void reset(ACPrincipal principal) {
		final boolean logging = LOGGER.isLogging(LOG_LEVEL);

		if(logging)
			LOGGER.entry(LOG_LEVEL, "reset(aPrincipal)", new Object[] {principal} ); //$NON-NLS-1$

		internalReset(principal, params.getAccessControl());

		if(logging)
			LOGGER.exit(LOG_LEVEL, "reset(aPrincipal)"); //$NON-NLS-1$
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return Helper.toString(this);
	}
}
