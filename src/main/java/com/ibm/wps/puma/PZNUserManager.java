/*
 * Adapts the portal's user store to a personalization resource interface: each call unwraps a
 * PZNUser to its User, or wraps found Users in new PZNUser objects, and delegates to the
 * UserManager singleton. Failures in add, delete and sync are rethrown as the matching resource
 * exception holding only the original exception's text, while lookup by id and the static exists
 * check rethrow as RuntimeException. The RequestContext overloads ignore the context and forward
 * to the plain versions.
 */
package com.ibm.wps.puma;

import com.ibm.portal.WpsException;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.resources.AddResourceException;
import com.ibm.websphere.personalization.resources.CreateResourceFromStreamException;
import com.ibm.websphere.personalization.resources.DeleteResourceException;
import com.ibm.websphere.personalization.resources.DuplicateResourceException;
import com.ibm.websphere.personalization.resources.InitException;
import com.ibm.websphere.personalization.resources.QueryLanguageNotSupportedException;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.resources.ResourceDomain3;
import com.ibm.websphere.personalization.resources.ResourceManager3;
import com.ibm.websphere.personalization.resources.ResourceUpdateException;
import com.ibm.websphere.personalization.resources.WriteResourceToStreamException;
import com.ibm.websphere.query.base.Query;

import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * A resource manager for PZN user definitions that are exposed in Puma.
 */
public class PZNUserManager extends PrincipalManager implements ResourceDomain3, ResourceManager3 {
  public PZNUserManager() {
    super();
  }

  /**
   * The argument must be a PZNUser; a failed cast happens inside the try and surfaces as
   * AddResourceException. DuplicateResourceException is never thrown here, since every exception
   * is wrapped.
   */
  public void add(Resource pznUser) 
	throws AddResourceException, DuplicateResourceException  {
    try {
      UserManager.instance().add(((PZNUser)pznUser).getUser());
    } catch (Exception e) {
      throw new AddResourceException(e.toString());
    }
  }
  public void add(Resource res, RequestContext rc) throws AddResourceException, DuplicateResourceException {
    add(res);
  }
  
  public boolean areDynamicAttributesSupported() {
    return false;
  }

  public void delete(Resource pznUser) throws DeleteResourceException {
    try {
      UserManager.instance().delete(((PZNUser)pznUser).getUser());
    } catch (Exception e) {
      throw new DeleteResourceException(e.toString());
    }
  }
  public void delete(Resource res, RequestContext rc) throws DeleteResourceException {
    delete(res);	
  }

  /**
   * Returns null when no user has the id; a new PZNUser wrapper is built on each successful call.
   */
  public Resource findById(String id) {
    try {
      User user = UserManager.instance().findById(id);
	  return (user == null) ? null : new PZNUser(user);
    } catch (Exception e) {
      throw new RuntimeException(e.toString());
    }
	
  }
public Resource findById(String id, RequestContext rc) {
	return findById(id);
}
/**
 * Update access is the same lookup as findById, with no lock taken.
 */
public Resource getForUpdate(String id, RequestContext rc) {
	return findById(id);
}

  /**
   * Only WpsException is mapped to null; other exceptions propagate. A null list from
   * findByAttribute also gives null rather than an empty enumeration, so callers must check for
   * null.
   */
  public Enumeration findResourcesByProperty(String key, String val) {
    
    try {
	  List users = UserManager.instance().findByAttribute(key, val);
	  
	  if (users == null) return null;
	  
      Vector v = new Vector();
      
      for (Iterator it = users.iterator(); it.hasNext();)
        v.add(new PZNUser((User) it.next()));
		
	  return v.elements();
    } catch (WpsException e) {
	  // if could not find, return null
	  return null;
    }
	
  }
public Enumeration findResourcesByQueryString(String query, String language) throws QueryLanguageNotSupportedException {
	throw new QueryLanguageNotSupportedException("Query language is not supported ");
}
public Resource getForUpdate(String id) {
	return findById(id);
}
  public boolean isQueryLanguageSupported(String language) {
    return false;
  }
  
  public void sync(Resource pznUser) throws ResourceUpdateException {
    try {
	  UserManager.instance().sync(((PZNUser) pznUser).getUser());
    } catch (Exception e) {
      throw new ResourceUpdateException(e.toString());
    }
  }
  public void sync(Resource res, RequestContext rc) throws ResourceUpdateException {
    sync(res);
  }
  
  /**
   * instance() is called first, so exists runs only after the singleton lookup succeeds; a failure
   * there, or a non-PZNUser argument, becomes a RuntimeException.
   */
  public static boolean exists(Resource res) {
    try {
	  UserManager.instance();
	  return UserManager.exists(((PZNUser) res).getUser());
    } catch (Exception e) {
      throw new RuntimeException(e.toString());
    }
  } 
  
/**
 * Nothing to set up, so init never throws.
 */
public void init(RequestContext rc) throws InitException {
}
public Enumeration findResourcesByProperty(String key, String val, RequestContext rc) {
	return findResourcesByProperty(key,val);
}
/**
 * Any query yields an empty enumeration, unlike findResourcesByQueryString, which always throws.
 */
public Enumeration findResourcesByQuery(Query query, RequestContext rc) {
	return (new Vector()).elements();
}
public Resource createResourceFromStream(InputStreamReader in, RequestContext rc, String format)
    throws CreateResourceFromStreamException {
    	throw new CreateResourceFromStreamException("Operation not supported");
}
public void writeResourceToStream(OutputStreamWriter out, Resource res, RequestContext rc, String format)
  	  throws WriteResourceToStreamException {
  	  	throw new WriteResourceToStreamException("Operation not supported");
}
public Enumeration createResourcesFromStream(InputStreamReader in, RequestContext rc, String format)
    throws CreateResourceFromStreamException {
    	throw new CreateResourceFromStreamException("Operation not supported");	
}
public void writeResourcesToStream(OutputStreamWriter out, Enumeration enumeration, RequestContext rc, String format)
    throws WriteResourceToStreamException {
    	throw new WriteResourceToStreamException("Operation not supported");
}
/**
 * An empty array reports no stream formats, consistent with the stream methods, which all throw.
 */
public String[] getSupportedStreamFormats() {
	return new String[0];
}  
}
