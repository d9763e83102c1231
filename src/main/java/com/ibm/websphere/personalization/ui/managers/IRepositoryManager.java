/*
 * Declares the repository lookups (by uuid, by path, all resources, or by query string), the
 * authority checks on a resource or a path, and session-bound locks; every method declared here
 * takes the request's context.
 */
package com.ibm.websphere.personalization.ui.managers;

import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.resources.ResourceDomain3;
import com.ibm.websphere.personalization.resources.ResourceManager3;
import com.ibm.websphere.personalization.ui.LockException;
import com.ibm.websphere.query.base.QueryException;

import java.util.Enumeration;

import javax.servlet.http.HttpSession;

/**
 * The authoring tools' access to the personalization artifacts (rules, campaigns, collections,
 * ...) stored in the content repository: find, store, authority checks and locks.
 */
public interface IRepositoryManager extends ResourceManager3, ResourceDomain3 {

	public Resource findByUuid(String uuid, RequestContext rc);

	public boolean resourceExists(String path, RequestContext rc);

	public Enumeration findAllResources(RequestContext rc);

	public Enumeration findResourcesByQueryString(String queryString, RequestContext rc) throws QueryException;

	/**
	 * The resourceAuthority and lockType ints are passed through as given; their meaning lies with
	 * the implementation.
	 */
	public boolean hasAuthority(Resource res, int resourceAuthority, RequestContext rc);

	public boolean hasAuthority(String path, int resourceAuthority, RequestContext rc);

	public boolean isLocked(String path, int lockType, RequestContext rc);

	/**
	 * The lock is tied to the session passed in; unlock names only the path and session, not the
	 * lock type.
	 */
	public void lock(String path, int lockType, HttpSession session, RequestContext rc) throws LockException;

	public void unlock(String path, HttpSession session, RequestContext rc) throws LockException;
}
