package com.ibm.wps.wfi;

import javax.ejb.EntityBean;

/**
 * Home for the travel request CMP bean. The four create methods share one container sequence; the
 * _Local ones differ only in using postCreate_Local and returning the local interface.
 */
public class EJSCMPTravelRequestProcess120030101T12HomeBean_8ae995e0 extends com.ibm.ejs.container.EJSHome {

    /** Constructor */
    public EJSCMPTravelRequestProcess120030101T12HomeBean_8ae995e0() throws java.rmi.RemoteException {
        super();
    }

    /** create method */
    public com.ibm.wps.wfi.TravelRequestProcess120030101T120000E create(java.io.Serializable inputMessage)
    throws javax.ejb.CreateException, java.rmi.RemoteException {
        // The order is ejbCreate, key, postCreate, ejbPostCreate, afterPostCreate. keyFromBean
        // must follow ejbCreate, because it reads the ids from the cache entry that ejbCreate
        // assigns.
        com.ibm.ejs.container.BeanO beanO = null;
        TravelRequestProcess120030101T120000E result = null;
        // These two flags drive the finally block. createFailed is set in every catch, and
        // preCreateFlag records what preEjbCreate returned.
        boolean createFailed = false;
        boolean preCreateFlag = false;
        TravelRequestProcess120030101T120000EB bean = null;
        try {

            // Create a BeanO for the new enterprise bean instance.
            beanO = super.createBeanO();

            bean = (TravelRequestProcess120030101T120000EB) beanO.getEnterpriseBean();
            
            // Prepare the container for the generated ejbCreate() and ejbPostCreate() calls.
            preCreateFlag = super.preEjbCreate(beanO);

    	    // Invoke the generated ejbCreate() method in the enterprise bean class.
            ((com.ibm.bpe.framework.ProcessEntityBean)bean).ejbCreate(inputMessage);

    	    // Create the key object for the enterprise bean instance.
    	    Object ejsKey = keyFromBean(bean);
    	    
    	    // Perform the in-transaction post create processing.
    	    result = (com.ibm.wps.wfi.TravelRequestProcess120030101T120000E) super.postCreate(beanO, ejsKey, true);

    	    // Perform the post-ejbCreate processing of the bean.
    	    bean.ejbPostCreate(inputMessage);

    	    super.afterPostCreate(beanO, ejsKey);

        } catch (javax.ejb.CreateException ex) {
            createFailed = true;
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            createFailed = true;
            throw ex;
        } catch (Throwable ex) {
            // Any other throwable, including runtime errors, is reported as
            // CreateFailureException. It is still marked failed so cleanup runs.
            createFailed = true;
            com.ibm.ejs.container.CreateFailureException cfex =
                new com.ibm.ejs.container.CreateFailureException(ex);
            throw cfex;
        } finally {

            // Complete the create unless it failed.
            if (preCreateFlag && ! createFailed) {
                // Completion runs only if preEjbCreate returned true and nothing failed. A failure
                // before preEjbCreate leaves preCreateFlag false.
                super.afterPostCreateCompletion(beanO);
            }
            
            // If the create call failed, let the container run its create cleanup.
            if (createFailed) {
                // This also runs when createBeanO itself threw, and beanO is then still null.
                super.createFailure(beanO);
            }
        }
        return result;
    }

    /**
     * Same sequence as the single-argument create. values is passed to both ejbCreate and
     * ejbPostCreate.
     */
    public com.ibm.wps.wfi.TravelRequestProcess120030101T120000E create(java.util.Hashtable values, java.io.Serializable inputMessage)
    throws javax.ejb.CreateException, java.rmi.RemoteException {
        com.ibm.ejs.container.BeanO beanO = null;
        TravelRequestProcess120030101T120000E result = null;
        boolean createFailed = false;
        boolean preCreateFlag = false;
        TravelRequestProcess120030101T120000EB bean = null;
        try {

            // Create a BeanO for the new enterprise bean instance.
            beanO = super.createBeanO();

            bean = (TravelRequestProcess120030101T120000EB) beanO.getEnterpriseBean();
            
            // Prepare the container for the generated ejbCreate() and ejbPostCreate() calls.
            preCreateFlag = super.preEjbCreate(beanO);

    	    // Invoke the generated ejbCreate() method in the enterprise bean class.
            ((com.ibm.bpe.framework.ProcessEntityBean)bean).ejbCreate(values, inputMessage);

    	    // Create the key object for the enterprise bean instance.
    	    Object ejsKey = keyFromBean(bean);
    	    
    	    // Perform the in-transaction post create processing.
    	    result = (com.ibm.wps.wfi.TravelRequestProcess120030101T120000E) super.postCreate(beanO, ejsKey, true);

    	    // Perform the post-ejbCreate processing of the bean.
    	    bean.ejbPostCreate(values, inputMessage);

    	    super.afterPostCreate(beanO, ejsKey);

        } catch (javax.ejb.CreateException ex) {
            createFailed = true;
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            createFailed = true;
            throw ex;
        } catch (Throwable ex) {
            createFailed = true;
            com.ibm.ejs.container.CreateFailureException cfex =
                new com.ibm.ejs.container.CreateFailureException(ex);
            throw cfex;
        } finally {

            // Complete the create unless it failed.
            if (preCreateFlag && ! createFailed) {
                super.afterPostCreateCompletion(beanO);
            }
            
            // If the create call failed, let the container run its create cleanup.
            if (createFailed) {
                super.createFailure(beanO);
            }
        }
        return result;
    }
     /** findByPrimaryKey method */
    public TravelRequestProcess120030101T120000E findByPrimaryKey(com.ibm.bpe.framework.ProcessEntityPrimaryKey piid)
    throws javax.ejb.FinderException, java.rmi.RemoteException {
        // The container locates the instance by key. FinderException from the lookup propagates
        // unchanged.
        return (TravelRequestProcess120030101T120000E)super.activateBean(piid);
    }
    /** getGeneratedBaseInstance method */
    public com.ibm.bpe.framework.ProcessBase getGeneratedBaseInstance() throws java.rmi.RemoteException {
        com.ibm.bpe.framework.ProcessBase result =  null;        
        com.ibm.ejs.container.EntityBeanO beanO = null;
        try {
            // The container lends a bean instance to run the home method. It is released in
            // finally even if the method throws; the null check covers a failure while obtaining
            // it.
            beanO = (com.ibm.ejs.container.EntityBeanO)super.getHomeMethodEntityBeanO();

            TravelRequestProcess120030101T120000EB beanRef = 
                (TravelRequestProcess120030101T120000EB)beanO.getEnterpriseBean();
           
            result = beanRef.ejbHomeGetGeneratedBaseInstance();
        } finally {
            if (beanO != null)
                super.releaseHomeMethodEntityBeanO(beanO);
        }
        return result;
    }

/** create_Local method */
public com.ibm.wps.wfi.TravelRequestProcess120030101T120000ELocal create_Local(java.io.Serializable inputMessage)
    throws javax.ejb.CreateException, java.rmi.RemoteException {
    // Identical to create(inputMessage) except that postCreate_Local yields the local interface.
    com.ibm.ejs.container.BeanO beanO = null;
    TravelRequestProcess120030101T120000ELocal result = null;
    boolean createFailed = false;
    boolean preCreateFlag = false;
    TravelRequestProcess120030101T120000EB bean = null;
    try {

        // Create a BeanO for the new enterprise bean instance.
        beanO = super.createBeanO();

        bean = (TravelRequestProcess120030101T120000EB) beanO.getEnterpriseBean();
        
        // Prepare the container for the generated ejbCreate() and ejbPostCreate() calls.
        preCreateFlag = super.preEjbCreate(beanO);

	    // Invoke the generated ejbCreate() method in the enterprise bean class.
        ((com.ibm.bpe.framework.ProcessEntityBean)bean).ejbCreate(inputMessage);

	    // Create the key object for the enterprise bean instance.
	    Object ejsKey = keyFromBean(bean);
	    
	    // Perform the in-transaction post create processing.
	    result = (TravelRequestProcess120030101T120000ELocal) super.postCreate_Local(beanO, ejsKey, true);

	    // Perform the post-ejbCreate processing of the bean.
	    bean.ejbPostCreate(inputMessage);

	    super.afterPostCreate(beanO, ejsKey);

    } catch (javax.ejb.CreateException ex) {
        createFailed = true;
        throw ex;
    } catch (java.rmi.RemoteException ex) {
        createFailed = true;
        throw ex;
    } catch (Throwable ex) {
        createFailed = true;
        com.ibm.ejs.container.CreateFailureException cfex =
            new com.ibm.ejs.container.CreateFailureException(ex);
        throw cfex;
    } finally {

        // Complete the create unless it failed.
        if (preCreateFlag && ! createFailed) {
            super.afterPostCreateCompletion(beanO);
        }
        
        // If the create call failed, let the container run its create cleanup.
        if (createFailed) {
            super.createFailure(beanO);
        }
    }
    return result;
}
public com.ibm.wps.wfi.TravelRequestProcess120030101T120000ELocal create_Local(java.util.Hashtable values, java.io.Serializable inputMessage)
    throws javax.ejb.CreateException, java.rmi.RemoteException {
    com.ibm.ejs.container.BeanO beanO = null;
    TravelRequestProcess120030101T120000ELocal result = null;
    boolean createFailed = false;
    boolean preCreateFlag = false;
    TravelRequestProcess120030101T120000EB bean = null;
    try {

        // Create a BeanO for the new enterprise bean instance.
        beanO = super.createBeanO();

        bean = (TravelRequestProcess120030101T120000EB) beanO.getEnterpriseBean();
        
        // Prepare the container for the generated ejbCreate() and ejbPostCreate() calls.
        preCreateFlag = super.preEjbCreate(beanO);

	    // Invoke the generated ejbCreate() method in the enterprise bean class.
        ((com.ibm.bpe.framework.ProcessEntityBean)bean).ejbCreate(values, inputMessage);

	    // Create the key object for the enterprise bean instance.
	    Object ejsKey = keyFromBean(bean);
	    
	    // Perform the in-transaction post create processing.
	    result = (TravelRequestProcess120030101T120000ELocal) super.postCreate_Local(beanO, ejsKey, true);

	    // Perform the post-ejbCreate processing of the bean.
	    bean.ejbPostCreate(values, inputMessage);

	    super.afterPostCreate(beanO, ejsKey);

    } catch (javax.ejb.CreateException ex) {
        createFailed = true;
        throw ex;
    } catch (java.rmi.RemoteException ex) {
        createFailed = true;
        throw ex;
    } catch (Throwable ex) {
        createFailed = true;
        com.ibm.ejs.container.CreateFailureException cfex =
            new com.ibm.ejs.container.CreateFailureException(ex);
        throw cfex;
    } finally {

        // Complete the create unless it failed.
        if (preCreateFlag && ! createFailed) {
            super.afterPostCreateCompletion(beanO);
        }
        
        // If the create call failed, let the container run its create cleanup.
        if (createFailed) {
            super.createFailure(beanO);
        }
    }
    return result;
}
 /** findByPrimaryKey_Local method */
public TravelRequestProcess120030101T120000ELocal findByPrimaryKey_Local(com.ibm.bpe.framework.ProcessEntityPrimaryKey piid)
    throws javax.ejb.FinderException, java.rmi.RemoteException {
    return (TravelRequestProcess120030101T120000ELocal) super.activateBean_Local(piid);
}
/** keyFromBean method */
public Object keyFromBean(EntityBean generalEJB) {
    // Every bean of this home is assumed to be the concrete class. Any other EntityBean fails with
    // ClassCastException.
    ConcreteTravelRequestProcess120030101T12_8ae995e0 tmpEJB = (ConcreteTravelRequestProcess120030101T12_8ae995e0) generalEJB;
    com.ibm.bpe.framework.ProcessEntityPrimaryKey keyClass = new com.ibm.bpe.framework.ProcessEntityPrimaryKey();
    keyClass.id1 = tmpEJB.getId1();
    keyClass.id2 = tmpEJB.getId2();
    return keyClass;
}

/** keyFromFields method */
public com.ibm.bpe.framework.ProcessEntityPrimaryKey keyFromFields(long f0, long f1) {
    com.ibm.bpe.framework.ProcessEntityPrimaryKey keyClass = new com.ibm.bpe.framework.ProcessEntityPrimaryKey();
    keyClass.id1 = f0;
    keyClass.id2 = f1;
    return keyClass;
}

}
