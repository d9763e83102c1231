/*
 * Copies key values into the positional input records the function set reads. Create and remove
 * take them from the bean's getId1 and getId2, and the finder takes them from a
 * ProcessEntityPrimaryKey's id1 and id2. In every case id1 goes to index 0 and id2 to index 1.
 * Store writes nothing into its record, and the function set's store methods read nothing.
 */
package com.ibm.wps.wfi.websphere_deploy.CLOUDSCAPE_V51_1;

import com.ibm.bpe.framework.ProcessEntityPrimaryKey;
import com.ibm.wps.wfi.ConcreteTravelRequestProcess120030101T12_8ae995e0;
import com.ibm.wps.wfi.websphere_deploy.TravelRequestProcess120030101T120000EBInjector_8ae995e0;
import com.ibm.ws.ejbpersistence.beanextensions.ConcreteBean;

import java.util.List;

import javax.resource.cci.IndexedRecord;

public class TravelRequestProcess120030101T120000EBInjectorImpl_8ae995e0 implements
                                                                         TravelRequestProcess120030101T120000EBInjector_8ae995e0
{
  /**
   * The record must already hold at least two elements, because List.set replaces an existing
   * element and throws IndexOutOfBoundsException for an index past the end.
   */
  public void ejbCreate(ConcreteBean bean, IndexedRecord record) 
  {
    ConcreteTravelRequestProcess120030101T12_8ae995e0 concreteBean = (ConcreteTravelRequestProcess120030101T12_8ae995e0) bean;
    ((List)record).set(0, new Long(concreteBean.getId1())); 
    ((List)record).set(1, new Long(concreteBean.getId2())); 
  }

  // nop
  public void ejbStore(ConcreteBean bean, IndexedRecord record) 
  {
    // The cast is the only work done here; a bean of another class still makes it throw
    // ClassCastException.
    ConcreteTravelRequestProcess120030101T12_8ae995e0 concreteBean = (ConcreteTravelRequestProcess120030101T12_8ae995e0) bean;
  }

  public void ejbRemove(ConcreteBean bean, IndexedRecord record)
  {
    ConcreteTravelRequestProcess120030101T12_8ae995e0 concreteBean = (ConcreteTravelRequestProcess120030101T12_8ae995e0) bean;
    ((List)record).set(0, new Long(concreteBean.getId1())); 
    ((List)record).set(1, new Long(concreteBean.getId2())); 
  }

  public void ejbFindByPrimaryKey(Object pkeyObject, 
    IndexedRecord record)
  {
    ProcessEntityPrimaryKey pkey = (ProcessEntityPrimaryKey) pkeyObject;
    ((List)record).set(0, new Long(pkey.id1));
    ((List)record).set(1, new Long(pkey.id2));
  }
}
