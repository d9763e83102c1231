/*
 * Invalidates objects in mapping URL models one object at a time, never the whole model. The
 * two-argument invalidate works on the model it is given and notifies the inherited listener. The
 * type-and-oid variant works on the MappingURLTreeModelImpl singleton and notifies no listener.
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
 *  MappingURLModelInvalidator invalidates objects in mapping URL models.
 */
public class MappingURLModelInvalidator extends AbstractModelInvalidator implements ModelInvalidatorInterface
{
    /** Logging duties. */
    private static Logger logger = LogManager.getLogManager().getLogger(MappingURLModelInvalidator.class);

    public String toString()
    {
        return "MappingURLModelInvalidator";
    }


    public void invalidate(Object aModel, InvalidationEvent aEvt) throws ModelInvalidationException
    {

        if (logger.isLogging(111)) {
            logger.entry(111," invalidate", new Object[] {aModel, aEvt.getInvalidationType(), ObjectIDUtils.dump(aEvt.getOid())} );
        }

        ((Invalidatable) aModel).invalidate(aEvt.getOid(), aEvt.getInvalidationType());

        listener.invalidated((Invalidatable) aModel);

        if (logger.isLogging(111)) {
            logger.exit(111," invalidate");
        }
    }

    public void invalidate(com.ibm.portal.InvalidationType aInvalidationType, ObjectID aObjectID)
    throws ModelInvalidationException
    {
        if (logger.isLogging(111)) {
            logger.entry(111," invalidate", new Object[] {aInvalidationType, ObjectIDUtils.dump(aObjectID)} );
        }

        // A ModelException from getting or invalidating the singleton is logged and swallowed. The
        // caller sees a normal return, and the exit trace still runs.
        try {
            MappingURLTreeModelImpl model = MappingURLTreeModelImpl.getInstance();
            model.invalidate(aObjectID, aInvalidationType);
        } catch (ModelException e) {
            if (logger.isLogging(110)) {
                logger.message(110, "invalidate", ModelMessages.OBTAIN_MAPPINGURLMODEL_0, e);
            }
        }

        if (logger.isLogging(111)) {
            logger.exit(111," invalidate");
        }
    }
}
