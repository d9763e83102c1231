/*
 * Invalidates the mapping URL tree model. Per-model events invalidate just the event's object ID
 * with its type, whatever the mode, and then notify the inherited trigger. Static events go to the
 * MappingURLTreeModelImpl singleton instead of a passed model. Errors from the singleton are
 * logged and not rethrown, so static invalidation does not pass a ModelException on to the caller.
 */
package com.ibm.wps.model.invalidation;

import com.ibm.portal.Invalidatable;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.mappingurl.impl.MappingURLTreeModelImpl;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.util.ObjectIDUtils;

/**
 * Invalidates the mappingURL tree model.
 * 
 */
public class MappingURLModelInvalidator extends AbstractModelInvalidator implements ModelInvalidatorInterface, StaticInvalidatorInterface {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /** Logger instance. */
    private static Logger logger  = LogManager.getLogManager().getLogger( MappingURLModelInvalidator.class );
    
    public MappingURLModelInvalidator() {
    }

    public String toString() {
        return "MappingURLModelInvalidator";
    }

    /**
     * There is no full reset here: rollbacks and creations reach the model through the same
     * per-object invalidate call as every other event.
     */
    public void invalidate(Object model, InvalidationEvent data) throws ModelInvalidationException {
    	if (logger.isLogging(111))
    		logger.entry( 111, " invalidate", new Object[]{ model, data.getInvalidationType(), ObjectIDUtils.dump(data.getOid()) } );
        
    	((Invalidatable)model).invalidate( data.getOid(), data.getInvalidationType() );
    	listener.invalidated((Invalidatable)model);
        
    	if (logger.isLogging(111))
    		logger.exit( 111, " invalidate" );
    }

    
    /**
     * Invalidate the mappingURL tree model; failures are logged.
     * 
     * @param type invalidation type.
     * @param oid object id.
     */
    private void invalidate( com.ibm.portal.InvalidationType type, ObjectID oid ) throws ModelInvalidationException {
        if (logger.isLogging(111))
        	logger.entry( 111, " invalidate", new Object[]{type, ObjectIDUtils.dump(oid)} );
        
        // Obtaining or invalidating the singleton can throw ModelException. It is logged at level
        // 110 and swallowed, so the exit trace below still runs.
        try {
             MappingURLTreeModelImpl.getInstance().invalidate(oid, type);
        }
        catch( ModelException e ) {
            if (logger.isLogging(110))
        		logger.message( 110, "invalidate", ModelMessages.OBTAIN_MAPPINGURLMODEL_0, e );
        }

        if (logger.isLogging(111))
        	logger.exit( 111, " invalidate" );
    }

    
    /**
     * Unpacks the event's type and object ID and hands them to the private helper, which works on
     * the singleton tree model.
     */
    public void invalidate(InvalidationEvent data) throws ModelInvalidationException {
        this.invalidate( data.getInvalidationType() , data.getOid() );
    }

}
