/*
 * Lazily builds one process-wide factory whose access bean class is named by the classname
 * property of /config/accessbean.properties on the classpath. getInstance creates and initializes
 * the instance under the class lock and publishes it only after init returns, so a failed init
 * leaves the singleton unset and the next call tries again. init loads the properties,
 * instantiates the named class through its public no-argument constructor, and then calls the
 * bean's own init.
 */
package com.ibm.wps.services.puma;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.GeneralMessages;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AccessBeanFactorySingleton implements AccessBeanFactory
{
  protected static final Logger logger = LogManager.getLogManager().getLogger(AccessBeanFactorySingleton.class);

  private static final String CLASSNAME="classname";

  private static AccessBeanFactorySingleton cInstance;

  private WMMAccessBean iBean;

  private AccessBeanFactorySingleton()
  {
  }

  /*
   *  (non-Javadoc)
   * @see com.ibm.wps.services.puma.AccessBeanFactory#getAccessBean()
   */
  public WMMAccessBean getAccessBean()
  {
    // Null when the properties carry no classname entry.
    return iBean;
  }

  public static synchronized AccessBeanFactory getInstance() throws Exception
  {
    if ( cInstance == null )
    {
      AccessBeanFactorySingleton instance=new AccessBeanFactorySingleton();
      instance.init();
      cInstance=instance;
    }
    return (AccessBeanFactory)cInstance;
  }

  public synchronized void init() throws Exception
  {
    InputStream is= this.getClass().getResourceAsStream("/config/accessbean.properties");
    Properties pr=new Properties();
    try
    {
      pr.load(is);
    }
    catch ( IOException exc )
    {
      logger.message(111, "init", GeneralMessages.EXCEPTION_0, exc);
      // Rethrown after logging so getInstance propagates it and does not keep the instance.
      throw exc;
    }
    finally
    {
      if ( is != null )
      {
        try
        {
          is.close();
        }
        catch ( IOException closeExc )
        {
        }
      }
    }
    String classname=pr.getProperty(CLASSNAME);
    // Without the property no bean is created and init still returns normally.
    if ( classname!=null )
    {
      try
      {
        // A class that is not a WMMAccessBean fails this cast with a ClassCastException, which is
        // not caught here.
        iBean=(WMMAccessBean) Class.forName(classname).newInstance();
      }
      catch ( InstantiationException exc )
      {
        logger.message(111, "init", GeneralMessages.EXCEPTION_0, exc);
        throw exc;
      }
      catch ( IllegalAccessException exc )
      {
        logger.message(111, "init", GeneralMessages.EXCEPTION_0, exc);
        throw exc;
      }
      catch ( ClassNotFoundException exc )
      {
        logger.message(111, "init", GeneralMessages.EXCEPTION_0, exc);
        throw exc;
      }
    iBean.init();
    }
  }
}
