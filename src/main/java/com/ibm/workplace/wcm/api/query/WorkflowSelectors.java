package com.ibm.workplace.wcm.api.query;

import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.api.WebContentService;
import com.ibm.wps.services.ServiceManager;

import java.util.Collection;
import java.util.Date;

/**
 * <p>Builds selectors based on the Workflow information associated with objects of type <code>Item</code>.</p>
 * 
 * @see Selectors
 */
public abstract class WorkflowSelectors implements com.ibm.workplace.wcm.api.query.Selector {
    /**
     * Null until setFactory is called. While null, every public builder here throws
     * IllegalStateException.
     */
    private static Factory factory;

    /**
     * These are the values accepted by statusEquals and statusIn.
     */
    public enum Status { DRAFT, PUBLISHED, EXPIRED, DELETED};
    
    /**
     * Protected, so implementations come from this package or a subclass.
     */
    protected interface Factory {
    
        Selector statusEquals( Status state );

        Selector statusIn( Collection<Status> states );

        Selector statusNotEqual( Status state );

        Selector statusNotIn( Collection<Status> states );

        Selector workflowEquals( Identity workflowId );

        Selector workflowIn(  Collection<? extends Identity> workflowIds );

        Selector workflowNotEqual( Identity workflowId );

        Selector workflowNotIn( Collection<? extends Identity> workflowIds );

        Selector stageEquals( Identity stageId);

        Selector stageIn( Collection<? extends Identity> stateIds );

        Selector stageNotEqual( Identity stateId );

        Selector stageNotIn( Collection<? extends Identity> stateIds );

        Selector publishAfter( Date d, boolean inclusive );

        Selector publishBefore( Date d, boolean inclusive );

        Selector expireAfter( Date d, boolean inclusive );

        Selector expireBefore( Date d, boolean inclusive );
    }
        
    /**
     * Package-private, so only code in this package installs the factory. A later call replaces
     * the earlier one.
     */
    static void setFactory(Factory factory) {
        WorkflowSelectors.factory = factory;
    }
    
    /**
     * <p>Create a {@link Selector} to ensure that the {@link Workflow} of this object has the same identity (id) as {@code workflowId}.</p>
     * <p>&#181;.getWorkflow().getId() <i>=</i> <i>workflowId<i>.  
     * 
     * @param workflowId an {@link Identity}
     * @return a Selector
     */
    public static Selector workflowEquals(Identity workflowId) {
        return getFactory().workflowEquals(workflowId);
    }

    /**
     * <p>Create a {@link Selector} to ensure that the {@link Workflow} of this object has one of the identities (id) in {@code workflowIds}.</p>
     * <p>&#181;.getWorkflow().getId() <i> in </i><code>(</code> id<sub>1</sub>, id<sub>2</sub>, &hellip; id<sub>n</sub> <code>)</code>.</p>.
     * 
     * @param workflowIds Collection of Identity
     * @return a Selector
     */
    public static Selector workflowIn( Collection<? extends Identity> workflowIds ) {
        // The wildcard accepts a collection of any Identity subtype.
        return getFactory().workflowIn(workflowIds);
    }

    /**
     * <p>Create a {@link Selector} to ensure that the {@link Stage} of this object has the same identity (id) as {@code stageId}.</p>
     * <p>&#181;.getStage().getId() <i>=</i> <i>stageId<i>.  
     * 
     * @param stageId an Identity
     * @return a Selector
     */
    public static Selector stageEquals(Identity stageId) {
        return getFactory().stageEquals(stageId);
    }
    
    /**
     * <p>Create a {@link Selector} to ensure that the {@link Stage} of this object has one of the identities (id) in {@code stageIds}.</p>
     * <p>&#181;.getStage().getId() <i> in </i><code>(</code> id<sub>1</sub>, id<sub>2</sub>, &hellip; id<sub>n</sub> <code>)</code>.</p>.
     * 
     * @param stageIds a Collection of Identity objects
     * @return a Selector
     */
    public static Selector stageIn(Collection<? extends Identity> stageIds) {
        // The wildcard accepts a collection of any Identity subtype.
        return getFactory().stageIn(stageIds);
    }
    
    /**
     * <p>Create a {@link Selector} to ensure that the object state is {@code status}.</p>
     * <p><i>statusEquals</i><code>( </code>status<code> )</code>
     * 
     * @param status a Status enum.
     * @return a Selector
     */
    public static Selector statusEquals( Status status ) {
        return getFactory().statusEquals(status);
    }
    
    /**
     * <p>Create a {@link Selector} to ensure that the object is after the publish
     * date.</p>
     * <p><i>publishAfter</i><code>(</code> date <i>inclusive</i><code> )</code>
     * 
     * @param date a Date value
     * @return a Selector
     */
    public static Selector publishAfter(Date date, boolean inclusive) {
        // The inclusive flag is forwarded unchanged, and the factory applies it to the boundary
        // date.
        return getFactory().publishAfter(date, inclusive);
    }
    
    /**
     * <p>Create a {@link Selector} to ensure that the object is before the publish
     * date.</p>
     * <p><i>publishBefore</i><code>(</code> date <i>inclusive</i><code> )</code>
     * 
     * @param date a Date value
     * @return a Selector
     */
    public static Selector publishBefore(Date date, boolean inclusive) {
        // The inclusive flag is forwarded unchanged, as in publishAfter.
        return getFactory().publishBefore(date, inclusive);
    }

    /**
     * <p>Create a {@link Selector} to ensure that the object is after the expiration
     * date.</p>
     * <p><i>expireAfter</i><code>(</code> date <i>inclusive</i><code> )</code>
     * 
     * @param date a Date value
     * @return a Selector
     */
    public static Selector expireAfter(Date date, boolean inclusive) {
        // The inclusive flag is forwarded unchanged, as in publishAfter.
        return getFactory().expireAfter(date, inclusive);
    }
    
    /**
     * <p>Create a {@link Selector} to ensure that the object is before the expiration
     * date.</p>
     * <p><i>expireBefore</i><code>(</code> date <i>inclusive</i><code> )</code>
     * 
     * @param date a Date value
     * @return a Selector
     */
    public static Selector expireBefore(Date date, boolean inclusive) {
        // The inclusive flag is forwarded unchanged, as in publishAfter.
        return getFactory().expireBefore(date, inclusive);
    }
    
    /**
     * <p>Create a {@link Selector} to ensure that the object state is one of the listed
     * <code>Status</code>'.</p>
     * 
     * <p><i>statusIn</i><code>(</code> state<sub>1</sub><code>,</code> state<sub>2</sub><code>,</code> &hellip;  state<sub>n</sub><code>)</code>
     * 
     * @param status a Collection of <code>Status</code> enums.
     * @return a Selector
     */
    public static Selector statusIn(Collection<Status> status) {
        // The collection is forwarded as given, so the factory decides how an empty collection is
        // handled.
        return getFactory().statusIn(status);
    }
    
    /**
     * Throws only if factory is still null after the service lookup, which may install one. The
     * lock is shared with the other builder classes.
     */
    private static Factory getFactory() {
        if (factory == null) {
            // look up the service before failing on the missing factory
            synchronized (WebContentService.class) {
                if (factory == null)
                    ServiceManager.getService(WebContentService.class);
            }
            if (factory == null)
                throw new IllegalStateException("not initalized");
        }
        return factory;
    }
}
