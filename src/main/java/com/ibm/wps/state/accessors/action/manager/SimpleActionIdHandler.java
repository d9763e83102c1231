/*
 * Issues action ids as successive values of a counter, and can return itself to a pool. reset
 * hands in the counter and dispose clears it before the handler goes back to the pool, so
 * generateActionID may be called only between those two calls. getDumpReader exposes the current
 * counter to the debug dump.
 */
package com.ibm.wps.state.accessors.action.manager;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.action.manager.exceptions.CannotGenerateActionIdException;
import com.ibm.wps.state.accessors.action.manager.exceptions.CannotValidateActionIDException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.Counter;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * <p>
 * Default implementation of the {@link ActionIdHandler} that uses
 * an incremental counter.<p>
 */
@SuppressWarnings("unchecked")
public class SimpleActionIdHandler implements
    ActionIdHandler,
    DebugParser
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, "
      + "5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. "
      + "2001, 2008 - All Rights reserved. US Government Users Restricted Rights "
      + "- Use, duplication or disclosure restricted by GSA ADP Schedule "
      + "Contract with Example Corp.";

  /** The component's logger */
  private static final Logger LOGGER = LogManager.getLogManager().getLogger(SimpleActionIdHandler.class);

  /** The action id generator*/
  protected Counter          counter;
  
  /** The pool this handler is returned to on disposal */
  protected final ObjectPool<SimpleActionIdHandler> pool;



  /**
   * A null pool means dispose only clears the counter.
   */
  public SimpleActionIdHandler(ObjectPool<SimpleActionIdHandler> pool) {
    this.pool = pool;
  }
  
  
  
  /**
   * Creates a handler without a pool.
   */
  public SimpleActionIdHandler() {
    this(null);
  }



  /**
   * Increments before reading, so a counter at 4 yields "5" and the next call yields "6". Throws a
   * NullPointerException when no counter is set.
   */
  public String generateActionID() throws CannotGenerateActionIdException {
    counter.inc();
    
    String id = String.valueOf(counter.getCounterValue());
        
    if (LOGGER.isLogging(112)) {
      LOGGER.text(112, "generateActionID", "Generated action id: {0}", new Object[] {id});
    }
    
    return id;
  }



  public boolean validateActionID(String id) throws CannotValidateActionIDException {   
    if (LOGGER.isLogging(112)) {
      LOGGER.entry(112, "validateActionID", id);
      LOGGER.exit(112, "validateActionID", true);
    } 

    return true;
  }



  /**
   * The asserts allow a counter only on a handler that has none. With assertions disabled, a
   * second call silently replaces the counter.
   */
  public void reset(Counter c) {
    assert c != null;
    assert counter == null;
    
    counter = c;
  }
  
  

  /**
   * Drops the counter so that a pooled handler keeps no reference to it, then returns the handler
   * to the pool if there is one.
   */
  public void dispose() {
    assert counter != null;
    
    counter = null;

    if (pool != null) {
      pool.put(this);
    }
  }


  
  /**
   * The dump reports the counter under the name "counter", and it may be null after dispose.
   */
  public XMLReader getDumpReader(Map parameters) {
    return new DebugParserBase(this, parameters) {
        public void dump(Object parameters) throws SAXException, IOException {
          dumpObject("counter", SimpleActionIdHandler.this.counter);
        }
      };
  }



  public String toString() {
    return Helper.toString(this.getClass().getName(), this);
  }

}
