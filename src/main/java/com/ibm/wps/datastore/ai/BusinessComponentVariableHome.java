package com.ibm.wps.datastore.ai;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Home for BusinessComponentVariable. Variables are created under a BusinessComponent and listed
 * per component, either all together or split into import and export.
 */
public interface BusinessComponentVariableHome extends ResourceHome<BusinessComponentVariable> {

    /**
     * Same layout as in ApplicationParameterHome: indices 0 and 1, with a count of 2.
     */
    static final int LOD_TITLE = 0;
    static final int LOD_DESCRIPTION = 1;
    static final int LOD_N_ENTRIES = 2;

    /**
     * Same values as ApplicationParameterHome.TYPE_INT and TYPE_STRING, so parameter and variable
     * type codes agree.
     */
    static final int TYPE_INT = 101;
    static final int TYPE_STRING = 102;

    /**
     * Direction codes sit in the 200 range, so a direction code never equals a type code (101,
     * 102) or a LOD index (0, 1).
     */
    static final int DIR_IMPORT = 201;
    static final int DIR_EXPORT = 202;

    
    /**
     * Creates a variable under the given component, the same parent the variable reports through
     * getBC_ObjectID.
     */
    public abstract BusinessComponentVariable create(BusinessComponent bc);
    
    /**
     * Same as above, with the parent component given by its ObjectID.
     */
    public abstract BusinessComponentVariable create(ObjectID bcOID);
    

    /**
     * Find all BusinessComponentVariables by BusinessComponent
     * 
     * @param bc
     * @return
     * @throws DataBackendException
     */
    public abstract List<BusinessComponentVariable> findByBC(BusinessComponent bc) throws DataBackendException;

    /**
     * Find all BusinessComponentVariables by BusinessComponent ID
     * 
     * @param bcOID
     * @return
     * @throws DataBackendException
     */
    public abstract List<BusinessComponentVariable> findByBC(ObjectID bcOID) throws DataBackendException;

    
    /**
     * Find all import parameters by BusinessComponent ID.
     * 
     * @param bcOID
     * @return
     * @throws DataBackendException
     */
    public abstract List<BusinessComponentVariable> findImportVarByBC(ObjectID bcOID) throws DataBackendException;

    
    /**
     * Find all export parameters by BusinessComponent ID.
     * 
     * @param bcOID
     * @return
     * @throws DataBackendException
     */
    public abstract List<BusinessComponentVariable> findExportVarByBC(ObjectID bcOID) throws DataBackendException;

	
    /**
     * Get the OIDs of all Business Component Variables of a given Business Component
     * 
     * @param bc
     * @return
     * @throws DataBackendException
     */
    public abstract List<ObjectID> getOIDsByBC(BusinessComponent bc) throws DataBackendException;

    /**
     * Get the OIDs of all Business Component Variables of a given Business Component
     * 
     * @param bcOID
     * @return
     * @throws DataBackendException
     */
    public abstract List<ObjectID> getOIDsByBC(ObjectID bcOID) throws DataBackendException;


}
