package com.ibm.wps.datastore.ai;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Home for ApplicationParameter. Every parameter is created under an Application, given directly
 * or by its ObjectID, and is listed per application.
 */
public interface ApplicationParameterHome extends ResourceHome<ApplicationParameter> {

    /**
     * LOD_TITLE (0) and LOD_DESCRIPTION (1) are consecutive indices from 0, and LOD_N_ENTRIES (2)
     * is their count. An array of length LOD_N_ENTRIES therefore has exactly one slot for each.
     */
    static final int LOD_TITLE = 0;
    static final int LOD_DESCRIPTION = 1;
    static final int LOD_N_ENTRIES = 2;

    /**
     * Type codes 101 and 102 lie outside the 0 to 1 range of the LOD indices, so a type code never
     * equals a LOD index.
     */
    static final int TYPE_INT = 101;
    static final int TYPE_STRING = 102;


    /**
     * ApplicationParameter creation factory with only the parent Application
     * as parameter.
     * 
     * @param app
     * @return
     */
    public abstract ApplicationParameter create(Application app);


    /**
     * ApplicationParameter creation factory with only the parent Application
     * specified by its ObjectID.
     * 
     * @param applicationOID ObjectID of the parent Application
     * @return The created ApplicationParameter
     */
    public abstract ApplicationParameter create(ObjectID applicationOID);


    /**
     * Get all ApplicationParameter belonging to a specific Application.
     * 
     * @param app
     * @return
     * @throws DataBackendException
     */
    public abstract List<ApplicationParameter> findByApplication(Application app)
            throws DataBackendException;


    /**
     * Get all ObjectIDs of ApplicationParameters belonging to a specific Application.
     * 
     * @param app
     * @return
     * @throws DataBackendException
     */
    public abstract List<ObjectID> getOIDsByApplication(Application app)
            throws DataBackendException;


    /**
     * Get all ObjectIDs of ApplicationParameters belonging to a specific Application.
     * 
     * @param appOID
     * @return
     * @throws DataBackendException
     */
    public abstract List<ObjectID> getOIDsByApplication(ObjectID appOID)
            throws DataBackendException;

}
