/*
 * Passes every call of the content location registry to a wrapped registry, so a subclass can
 * change some answers while the others still come from the wrapped one. The one final delegate is
 * the only state. Lookups, the registry's timestamps and additions all act on the delegate, and
 * results come back without copying or checking.
 */
package com.ibm.portal.resolver.cor.helper;

import com.ibm.content.operations.registry.api.ActionHandler;
import com.ibm.content.operations.registry.api.ContentLocationRegistry;
import com.ibm.content.operations.registry.api.ContentLocationType;
import com.ibm.content.operations.registry.api.ServiceHandler;
import com.ibm.content.operations.registry.spi.ContentLocation;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A content location registry that answers with another one; subclasses change some of its answers.
 */
public class DefaultContentLocationRegistry implements ContentLocationRegistry {

	/**
	 * Set once in the constructor; not checked for null.
	 */
	private final ContentLocationRegistry delegate;

	public DefaultContentLocationRegistry(final ContentLocationRegistry aDelegate) {
		this.delegate = aDelegate;
	}

	@Override
	public void addToRegistry(final ContentLocationType locationType, final List properties) {
		// The only method that changes state, and it changes the delegate's. Anything else holding
		// the same delegate sees the added location type.
		this.delegate.addToRegistry(locationType, properties);
	}

	@Override
	public ActionHandler[] getAllLocationAction(final String locationTypeID, final String actionID) {
		return this.delegate.getAllLocationAction(locationTypeID, actionID);
	}

	@Override
	public ServiceHandler[] getAllLocationService(final String locationTypeID, final String serviceID) {
		return this.delegate.getAllLocationService(locationTypeID, serviceID);
	}

	@Override
	public ContentLocation getContentLocationByLocationTypeID(final String locationTypeID) {
		return this.delegate.getContentLocationByLocationTypeID(locationTypeID);
	}

	@Override
	public ContentLocationType getContentLocationType(final String locationTypeID) {
		return this.delegate.getContentLocationType(locationTypeID);
	}

	@Override
	public Set<String> getContentLocationTypeIds() {
		return this.delegate.getContentLocationTypeIds();
	}

	@Override
	public Set<ContentLocationType> getContentLocationTypeIdsByScheme(final String scheme) {
		// This and getContentLocationTypesByScheme both return Set<ContentLocationType> and
		// forward separately, so a subclass that alters one should check the other.
		return this.delegate.getContentLocationTypeIdsByScheme(scheme);
	}

	@Override
	public ContentLocationType[] getContentLocationTypes() {
		return this.delegate.getContentLocationTypes();
	}

	@Override
	public Date getCreated() {
		// getCreated and getLastModified report the delegate's times, even when a subclass changes
		// other answers.
		return this.delegate.getCreated();
	}

	@Override
	public Date getLastModified() {
		return this.delegate.getLastModified();
	}

	@Override
	public Set<ContentLocationType> getContentLocationTypesByScheme(final String scheme) {
		return this.delegate.getContentLocationTypesByScheme(scheme);
	}

	@Override
	public ActionHandler getLocationAction(final String locationTypeID, final String actionID) {
		return this.delegate.getLocationAction(locationTypeID, actionID);
	}

	@Override
	public ActionHandler[] getLocationActions(final String locationTypeID) {
		return this.delegate.getLocationActions(locationTypeID);
	}

	@Override
	public ServiceHandler getLocationService(final String locationTypeID, final String serviceID) {
		// getLocationService, getLocationServices, getAllLocationService, getRawLocationServices
		// and the getServiceHandlerBy methods are separate calls to the delegate. Overriding one
		// does not change what the others return for the same location type.
		return this.delegate.getLocationService(locationTypeID, serviceID);
	}

	@Override
	public ServiceHandler[] getLocationServices(final String locationTypeID) {
		return this.delegate.getLocationServices(locationTypeID);
	}

	@Override
	public Map getRawLocationActions(final String locationTypeID) {
		// The untyped Map is returned as the delegate gives it; no copy or type check is made
		// here.
		return this.delegate.getRawLocationActions(locationTypeID);
	}

	@Override
	public Map getRawLocationServices(final String locationTypeID) {
		return this.delegate.getRawLocationServices(locationTypeID);
	}

	@Override
	public String[] getSchemes() {
		return this.delegate.getSchemes();
	}

	@Override
	public String[] getSchemes(final String locationTypeID) {
		return this.delegate.getSchemes(locationTypeID);
	}

	@Override
	public String[] getLocationTypeIDsByScheme(final String scheme) {
		return this.delegate.getLocationTypeIDsByScheme(scheme);
	}

	@Override
	public ServiceHandler[] getServiceHandlerByLocationTypeID(final String locationTypeID) {
		return this.delegate.getServiceHandlerByLocationTypeID(locationTypeID);
	}

	@Override
	public ServiceHandler[] getServiceHandlerByScheme(final String scheme) {
		return this.delegate.getServiceHandlerByScheme(scheme);
	}

	@Override
	public ServiceHandler[] getServiceHandlerByServiceID(final String serviceID) {
		// Returns the delegate's array itself, so a null or empty array from the delegate comes
		// back as is.
		return this.delegate.getServiceHandlerByServiceID(serviceID);
	}
}
