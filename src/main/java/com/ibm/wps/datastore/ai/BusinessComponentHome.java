package com.ibm.wps.datastore.ai;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * Home for BusinessComponent. Components are created under an Application, given directly or by
 * ObjectID. They can be found by application, by JNDI name, by both, or by a meta data QName and
 * value.
 */
public interface BusinessComponentHome extends ResourceHome<BusinessComponent> {


    /**
     * Get all BusinessComponents in a specific application.
     * @param application
     * @return
     * @throws DataBackendException
     */
    public abstract List<BusinessComponent> findByApplication(Application application)
            throws DataBackendException;

    
    /**
     * Get all BusinessComponents in a specific application
     * with a specific JNDI name.
     * 
     * @param application
     * @param jndi
     * @return
     * @throws DataBackendException
     */
    public abstract List<BusinessComponent> findByApplicationAndJndi(Application application, String jndi)
            throws DataBackendException;
    
    
    /**
     * Get all object IDS of BusinessComponents in a specific application.
     * @param application
     * @return
     * @throws DataBackendException
     */
    public abstract List<ObjectID> getOIDsByApplication(Application application)
            throws DataBackendException;

    
    /**
     * @param applicationOID
     * @return
     * @throws DataBackendException
     */
    public abstract List<ObjectID> getOIDsByApplication(ObjectID applicationOID)
            throws DataBackendException;


    /**
     * Get all BusinessComponents refering to a specific JNDI name.
     * 
     * @param jndi
     * @return
     * @throws DataBackendException
     */
    public abstract List<BusinessComponent> findByJndi(String jndi)
            throws DataBackendException;


    /**
     * Get the OIDs of all BusinessComponents refering to a specific JNDI name.
     * 
     * @param jndi
     * @return
     * @throws DataBackendException
     */
    public abstract List<ObjectID> getOIDsByJndi(String jndi)
            throws DataBackendException;


    /**
     * Get all BusinessComponents that have a metaData entry with value
     * 
     * @param mdQName
     * @param value
     * @return
     */
    public List<BusinessComponent> findByMetaDataQNameAndValue(QName mdQName,String value) throws DataBackendException;
    
    /**
     * Create BusinessComponent as a child of specified Application.
     * 
     * @param application
     * @return
     */
    public abstract BusinessComponent create(
            Application application);

    
    /**
     * Create BusinessComponent as a child of specified Application
     * by OID.
     * 
     * @param applicationOID
     * @return
     */
    public abstract BusinessComponent create(
            ObjectID applicationOID);



}
