/*
 * Entity bean that keeps its persistent fields (two long ids) in a separate cache-entry record
 * rather than in bean fields. Lifecycle callbacks run the superclass step and then forward to a
 * per-instance extension. That extension supplies the instance info, the injector, dirty tracking
 * and primary-key creation. The record is set in two places. ejbCreate makes an empty record
 * before the superclass create runs. hydrate installs a record read from storage and then runs the
 * superclass load. resetCMP drops the record again.
 */
package com.ibm.wps.wfi;

import com.ibm.wps.wfi.websphere_deploy.CLOUDSCAPE_V51_1.TravelRequestProcess120030101T120000EBCacheEntryImpl_8ae995e0;
import com.ibm.ws.ejbpersistence.beanextensions.CBEntityChangeNotification;

import java.rmi.RemoteException;

import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;

public class ConcreteTravelRequestProcess120030101T12_8ae995e0 extends TravelRequestProcess120030101T120000EB 
            implements EntityBean, com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean {

    public void setEntityContext(EntityContext ctx)
	    throws java.rmi.RemoteException {
        super.setEntityContext(ctx);
        instanceExtension.setEntityContext(ctx);
    }

    public void unsetEntityContext()
	    throws java.rmi.RemoteException {
        super.unsetEntityContext();
        instanceExtension.unsetEntityContext();
    }

    public void ejbActivate() 
	    throws java.rmi.RemoteException {
        super.ejbActivate();
        instanceExtension.ejbActivate();
    }

    /**
     * Only the extension is notified here. The superclass ejbLoad runs in hydrate, once a record
     * is in place to read from.
     */
    public void ejbLoad() 
	    throws java.rmi.RemoteException {
        instanceExtension.ejbLoad();
    }

    public void ejbPassivate() 
	    throws java.rmi.RemoteException {
        super.ejbPassivate();
        instanceExtension.ejbPassivate();
    }

    public void ejbRemove()
	    throws javax.ejb.RemoveException, java.rmi.RemoteException {
        super.ejbRemove();
        instanceExtension.ejbRemove();
    }  

    public void ejbStore()
	    throws java.rmi.RemoteException {
        super.ejbStore();
        instanceExtension.ejbStore();
    }

    public com.ibm.websphere.cpmi.PMConcreteBeanInstanceInfo _WSCB_getInstanceInfo() {
        return instanceExtension;
    }

    /**
     * Created per instance with this bean as its argument. The same object is later cast to
     * CBEntityChangeNotification for dirty marking.
     */
    private com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtension instanceExtension = 
	com.ibm.ws.ejbpersistence.beanextensions.ConcreteBeanInstanceExtensionFactory.getInstance(this);
    /**
     * getId1 and getId2 dereference this record, so hydrate or ejbCreate must have run since the
     * last resetCMP.
     */
    private com.ibm.wps.wfi.websphere_deploy.TravelRequestProcess120030101T120000EBCacheEntry_8ae995e0 dataCacheEntry;

    private com.ibm.wps.wfi.websphere_deploy.TravelRequestProcess120030101T120000EBInjector_8ae995e0 getInjector() {
	return ( com.ibm.wps.wfi.websphere_deploy.TravelRequestProcess120030101T120000EBInjector_8ae995e0 )instanceExtension.getInjector();
    }

    /**
     * A record of another type fails the cast with ClassCastException. A RemoteException from the
     * superclass load is wrapped in EJBException, since hydrate declares no checked exceptions.
     */
    public void hydrate( Object inRecord ) {
	dataCacheEntry = ( com.ibm.wps.wfi.websphere_deploy.TravelRequestProcess120030101T120000EBCacheEntry_8ae995e0 )inRecord;
        try {  super.ejbLoad(); }
        catch( RemoteException x ) { throw new EJBException( x ); }
    }

    public void resetCMP() {
	dataCacheEntry = null;
    }

    public void resetCMR() {
    }

        public com.ibm.bpe.framework.ProcessEntityPrimaryKey ejbFindByPrimaryKey(
            com.ibm.bpe.framework.ProcessEntityPrimaryKey piid)
            throws javax.ejb.FinderException {
        return (com.ibm.bpe.framework.ProcessEntityPrimaryKey) 
	    instanceExtension.ejbFindByPrimaryKey(piid);
    }

    /**
     * Untyped overload that casts and delegates; a key of any other class raises
     * ClassCastException.
     */
    public java.lang.Object ejbFindByPrimaryKey(java.lang.Object pk)
    throws javax.ejb.FinderException {
    return (Object)this.ejbFindByPrimaryKey((com.ibm.bpe.framework.ProcessEntityPrimaryKey)pk);
    }

    public com.ibm.bpe.framework.ProcessEntityPrimaryKey ejbFindByPrimaryKeyForCMR_Local(
            com.ibm.bpe.framework.ProcessEntityPrimaryKey pk)
            throws javax.ejb.FinderException {
    return (com.ibm.bpe.framework.ProcessEntityPrimaryKey)instanceExtension.ejbFindByPrimaryKey(pk);
    }

    public com.ibm.bpe.framework.ProcessEntityPrimaryKey ejbCreate(
            java.io.Serializable inputMessage)
            throws javax.ejb.CreateException {
        // The record must exist before super.ejbCreate, so any setter the superclass calls has
        // somewhere to write.
        dataCacheEntry = new TravelRequestProcess120030101T120000EBCacheEntryImpl_8ae995e0();
        super.ejbCreate(inputMessage);
        // The extension builds the key only after the superclass has set the field values.
        return (com.ibm.bpe.framework.ProcessEntityPrimaryKey) instanceExtension.ejbCreate();
    }

    public void ejbPostCreate(
            java.io.Serializable inputMessage)
            throws javax.ejb.CreateException {
        super.ejbPostCreate(inputMessage);
        instanceExtension.ejbPostCreate();
    }

    public com.ibm.bpe.framework.ProcessEntityPrimaryKey ejbCreate(
            java.util.Hashtable values, 
            java.io.Serializable inputMessage)
            throws javax.ejb.CreateException {
        dataCacheEntry = new TravelRequestProcess120030101T120000EBCacheEntryImpl_8ae995e0();
        super.ejbCreate(values, inputMessage);
        return (com.ibm.bpe.framework.ProcessEntityPrimaryKey) instanceExtension.ejbCreate();
    }

    public void ejbPostCreate(
            java.util.Hashtable values, 
            java.io.Serializable inputMessage)
            throws javax.ejb.CreateException {
        super.ejbPostCreate(values, inputMessage);
        instanceExtension.ejbPostCreate();
    }

    /**
     * Copies the current ids. For example, id1 7 and id2 3 give a key holding (7, 3).
     */
    public Object createPrimaryKey() {
	com.ibm.bpe.framework.ProcessEntityPrimaryKey pk = 
	    new com.ibm.bpe.framework.ProcessEntityPrimaryKey();
	pk.id1 = getId1();
	pk.id2 = getId2();
	return pk;
    }

    /**
     * Counts id1 and id2, which markDirty addresses as field indexes 0 and 1.
     */
    public int getNumberOfFields() {
	return 2;
    }

	public long getId1() {

		return dataCacheEntry.getId1(); 
	}

	/**
	 * Reports field 0 with its old and new value before the record changes. The old value has to
	 * be read first, because setId1 overwrites it.
	 */
	public void setId1( long newId1 ) {

		((CBEntityChangeNotification) instanceExtension).markDirty( 0, getId1(), newId1 ); 
		dataCacheEntry.setId1( newId1 );
	}

	public long getId2() {

		return dataCacheEntry.getId2(); 
	}

	/**
	 * Same order as setId1, reporting field index 1.
	 */
	public void setId2( long newId2 ) {

		((CBEntityChangeNotification) instanceExtension).markDirty( 1, getId2(), newId2 ); 
		dataCacheEntry.setId2( newId2 );
	}

}
