package com.ibm.wcp.analysis.beans;

import com.ibm.wcm.utils.Logger;
import com.ibm.wcp.analysis.event.LogManager;
import com.ibm.wcp.analysis.event.LogRequestObjectInterface;
import com.ibm.wcp.analysis.event.LogRequestObjectWrapper;
import com.ibm.wcp.analysis.event.RatingEvent;
import com.ibm.wcp.analysis.event.ResourceInfo;
import com.ibm.wcp.analysis.util.LogSettings;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.context.PersonalizationContext;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.resources.collections.ResourceCollection;
import com.ibm.websphere.personalization.resources.collections.ResourceCollectionRegistry;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/**
 *
 * This bean logs a user's rating of a specific resource.
 * 
 */
public class Rating
	implements Serializable
{
    private static String CLASSNAME = null;
    private static final String METHOD_CTOR = "Rating";
    private static final String METHOD_LOG = "log";

	private static final String EXCEPT_NULL_REQUEST = "Request object must not be null.";
	private static final String EXCEPT_NULL_COLLECTION = "Collection name must not be null.";
	private static final String EXCEPT_NULL_RESOURCE = "Resource must not be null.";

    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor\n\n" +
		"5724-B88\n\n" +
		"\u00A9 Copyright Sample Vendor  2001, 2002";
  /**
   * Constructor for this class.
   */
  public Rating()
  {
      if (CLASSNAME == null) {
          CLASSNAME = this.getClass().getName();
      }
  	if (Logger.isTraceEnabled(Logger.ENTRYEXIT)) 
  	{
  	  Logger.traceEntry(CLASSNAME, METHOD_CTOR);
  	  Logger.traceExit(CLASSNAME, METHOD_CTOR);
  	}
  }


	/**
	 * Logs a rating for a specified item.
	 *
	 * This method logs ratings for a specific resource.
	 *
	 * @param request The request object for this event.
	 * @param resource The resource for which a rating is being logged. 
	 * @param rating The value of the rating.
	 * 
	 * @throws IllegalArgumentException If the request is null or no collection name
	 * can be determined for the resource. 
	 */
	public void log(HttpServletRequest request, Resource resource, int rating)
		throws IllegalArgumentException
	{
      // A null resource throws NullPointerException at the first get, not
      // IllegalArgumentException.
      if (Logger.isTraceEnabled(Logger.ENTRY)) {
          Logger.traceEntry(CLASSNAME, METHOD_LOG, new Object[] {request, resource, new Integer(rating)});
      }
		// Obtain the collection name for this resource from the resource itself. 
		String collectionName = (String)resource.get("ibmpersonalization:dyn.collection");
		// The dyn.collection attribute wins. dynCollName is read only when the first attribute is
		// absent.
		if (collectionName == null)
		{
			collectionName = (String)resource.get("ibmpersonalization:dynCollName");
		}
		
		// The registry is searched only when neither attribute names a collection. The first
		// collection whose resource class equals the resource's exact runtime class name wins, so
		// subclasses do not match. If none matches, a null name is passed on and rejected further
		// down.
		if (collectionName == null)
		{
			// Search through the registry to find a collection with the same classname. 
			// If something is found, use that collection name. 
			Enumeration collections = ResourceCollectionRegistry.getAllCollections();

			while(collections.hasMoreElements() && collectionName == null)
			{
				ResourceCollection current = (ResourceCollection)collections.nextElement();
				if (resource.getClass().getName().equals(current.getResourceClass()))
				{
					collectionName = current.getCollectionName();
				}
			}
		}

		// Log a user rating for this object. 
		log(request, resource, collectionName, rating);

        if (Logger.isTraceEnabled(Logger.EXIT)) {
            Logger.traceExit(CLASSNAME, METHOD_LOG);
        }
	}
	
	
	/**
	 * Logs a rating for a specified item.
	 *
	 * This method logs ratings for a specific resource.
	 *
	 * @param request The request object for this event.
	 * @param resource The resource for which a rating is being logged. 
	 * @param collectionName The name of the collection to which the resource belongs. 
	 * @param rating The value of the rating.
	 * 
	 * @throws IllegalArgumentException If the request is null, no collection name 
	 * is provided or no resource id is obtained for the resource. 
	 */
	public void log(HttpServletRequest request, Resource resource, String collectionName, int rating)
		throws IllegalArgumentException
	{
      if (Logger.isTraceEnabled(Logger.ENTRY)) {
          Logger.traceEntry(CLASSNAME, METHOD_LOG, new Object[] {request, resource, collectionName, new Integer(rating)});
      }
		// ResourceInfo is built from the resource before request and collection name are
		// validated. Those checks happen only in the five-argument overload.
		log(request, (new ResourceInfo(resource, collectionName)).getResourceId(), collectionName, rating);
        if (Logger.isTraceEnabled(Logger.EXIT)) {
            Logger.traceExit(CLASSNAME, METHOD_LOG);
        }
	}
	

	/**
	 * Logs a rating for a specified resource id.
	 *
	 * This method logs ratings for a resource identified by its resource Id. 
	 *
	 * @param request The request object for this event.
	 * @param resourceId The ID of the resource for which a rating is being logged. 
	 * @param collectionName The name of the collection to which the resource belongs. 
	 * @param rating The value of the rating.
	 * 
	 * @throws IllegalArgumentException If the request or the resource is null or, 
	 * no collection name is provided. 
	 */
	public void log(HttpServletRequest request, String resourceId, String collectionName, int rating)
		throws IllegalArgumentException
	{
      if (Logger.isTraceEnabled(Logger.ENTRY)) {
          Logger.traceEntry(CLASSNAME, METHOD_LOG, new Object[] {request, resourceId, collectionName,
                                                                 new Integer(rating)});
      }
		// No extra rating data is supplied on this path.
		log(request, resourceId, collectionName, rating, null);
        if (Logger.isTraceEnabled(Logger.EXIT)) {
            Logger.traceExit(CLASSNAME, METHOD_LOG);
        }
	}
	
	
	/**
	 * Logs a rating for a specified resource id.
	 *
	 * This method logs ratings for a resource identified by its resource Id. 
	 *
	 * @param request The request object for this event.
	 * @param resourceId The ID of the resource for which a rating is being logged. 
	 * @param collectionName The name of the collection to which the resource belongs. 
	 * @param rating The value of the rating.
	 * @param ratingData Any additional rating data.
	 * 
	 * @throws IllegalArgumentException If the request or the resource is null or, 
	 * no collection name is provided. 
	 */
	public void log(HttpServletRequest request, String resourceId, String collectionName, int rating, Hashtable ratingData)
		throws IllegalArgumentException
	{
      if (Logger.isTraceEnabled(Logger.ENTRY)) {
          Logger.traceEntry(CLASSNAME, METHOD_LOG, new Object[] {request, resourceId, collectionName,
                                                                 new Integer(rating), ratingData});
      }
		// Checks run in the order request, collection name, resource id. They run before the
		// log-interest query, so bad arguments throw even when logging is off. The rating value
		// itself is not range-checked.
		if (request == null)
		{
			throw new IllegalArgumentException(EXCEPT_NULL_REQUEST);
		}
		if (collectionName == null)
		{
			throw new IllegalArgumentException(EXCEPT_NULL_COLLECTION);
		}
		if (resourceId == null)
		{
			throw new IllegalArgumentException(EXCEPT_NULL_RESOURCE);
		}
		
		// Rating events use log interest 1. Events are also suppressed in preview mode.
		if (LogSettings.getInstance().queryLogInterest(1))
		{
			// Check to ensure that PZN is not currently in preview mode. 
			// Get the log request object and the request context. 
			LogRequestObjectInterface requestObject = new LogRequestObjectWrapper(request);
			RequestContext pznContext = PersonalizationContext.getRequestContext(requestObject);

			if (!pznContext.isPreviewMode())
			{				
				// The event gets a new ResourceInfo built from the id and collection name.
				// ratingData may be null.
				LogManager.getInstance().processEvent(new RatingEvent(request, new ResourceInfo(resourceId, collectionName), rating, ratingData));
			}			
		}
        if (Logger.isTraceEnabled(Logger.EXIT)) {
            Logger.traceExit(CLASSNAME, METHOD_LOG);
        }
	}
}
