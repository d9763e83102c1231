/*
 * Lists the portlets that one WSRP producer offers, narrowed by title, description and keyword
 * patterns and a locale. The caller names the producer, by object ID or by a stub, and sets the
 * patterns, all of which go into one shared queryFilter. checkParameters and isAuthorized run
 * before internalExecute. internalExecute looks the producer up in the consumer registry, re-reads
 * its service description and wraps each offered portlet description in a stub.
 * getProducerPortlets returns a list model that reads the fields this run fills and hands out
 * iterators filtered through that same queryFilter.
 */
package com.ibm.wps.command.wsrp.consumer;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.QueryFilters;
import com.ibm.wps.command.wsrp.AuthorizedCommand;
import com.ibm.wps.command.wsrp.WsrpCommandMessages;
import com.ibm.wps.model.exceptions.NlsModelException;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.wsrp.cmd.ParameterChecker;
import com.ibm.wps.wsrp.cmd.ProducerPortletStubImpl;
import com.ibm.wps.wsrp.cmd.ProducerStubImpl;
import com.ibm.wps.wsrp.cmd.filter.FilteredArrayIterator;
import com.ibm.wps.wsrp.cmd.filter.ProducerPortletStubFilter;
import com.ibm.wps.wsrp.consumer.Producer;
import com.ibm.wps.wsrp.consumer.factory.ConsumerEnvironmentManager;
import com.ibm.wps.wsrp.exception.WSRPException;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import oasis.names.tc.wsrp.v1.types.PortletDescription;
import oasis.names.tc.wsrp.v1.types.ServiceDescription;

public class QueryProducerPortletsCommand extends AuthorizedCommand implements QueryFilters
{
    private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, " +
      "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " + 
      "US Government Users Restricted Rights - Use, duplication or disclosure " +
      "restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Identity of the producer to query; it is the only parameter this class requires.
   */
  private ObjectID objectId = null;
 private ProducerPortletStubFilter queryFilter = new ProducerPortletStubFilter();
 /**
  * Set only when a run found offered portlets, and cleared by reset; the list model treats a
  * non-null value as proof that results exist.
  */
 private Iterator producerPortletIterator = null;
 /**
  * The full, unfiltered stub list is kept so that every list-model iterator can walk it again from
  * the start.
  */
 private List producerPortletStubs = null;


 /**
  * Inner class reading the outer fields at iteration time, so a model obtained before execution
  * reports whatever the latest run left behind.
  */
 private class ReturnListModel implements ListModel
 {
	public Iterator iterator() throws ModelException
		{
	if (producerPortletIterator != null)
	{
	// A fresh filtered iterator over the computed stubs is handed out on every call, so each
	// traversal starts from the beginning.
	return new FilteredArrayIterator(producerPortletStubs.iterator(), queryFilter);
	}
	else
	{
 // Reached when execution never ran, the producer reported no service description or no offered
 // portlets, or reset was called afterwards.
 throw new NlsModelException(WsrpCommandMessages.NO_PORTLETS_FOUND_0, new Object[0]); 
 }
		}
 }

 
 private AccessControl ac = null;


  @Override
public boolean isReadyToCallExecute()
  {
      boolean requiredParametersSet = (objectId != null);
      return requiredParametersSet && super.isReadyToCallExecute();
  }

  @Override
public void reset()
  {
      // Only the marker is cleared; the old stub list stays assigned but the list model no longer
      // reaches it.
      producerPortletIterator = null;
      super.reset();
  }

  /* getter / setter */
public void setProducerObjectId(ObjectID objectId)
        {
            this.objectId = objectId;
        }

        public void setProducer(ObjectID objectId)
        {
            this.objectId = objectId;
        }

  public void setProducer(ProducerStub aProducer)
  {
    if (aProducer != null)
    {
        // A null stub is ignored and any ID set earlier stays in place.
        this.objectId = aProducer.getObjectID();
    }
  }

  /**
   * Unique names play no part in a portlet query, so the value is dropped.
   */
  @Override
public void setUniqueName(String newUniqueName)
  {
  // nothing..
  }

  // implements QueryFilters
  @Override
public void setTitlePattern(String newTitlePattern)
  {
    queryFilter.setTitlePattern(newTitlePattern);
  }

  // implements QueryFilters
  @Override
public void setDescriptionPattern(String newDescriptionPattern)
  {
    queryFilter.setDescriptionPattern(newDescriptionPattern);
  }

  // implements QueryFilters
  @Override
public void setKeywordPattern(String newKeywordPattern)
  {
    queryFilter.setKeywordPattern(newKeywordPattern); 
  }

  /**
   * Modification dates are not filtered on here.
   */
  @Override
public void setModificationDate(Date newModificationDate)
  {
    // nothing..
  }

  @Override
public void setLocale(Locale newLocale)
  {
    queryFilter.setLocale(newLocale);
  }

  public ListModel getProducerPortlets()
  {
    return new ReturnListModel();
  }

    @Override
protected void checkParameters() throws CommandException
  {
    // validate the parameters
    if (objectId == null)
    {
      addMissingParameter("Producer");
    }
    // A null pattern means no filtering on that field; only a non-null empty string is rejected.
    if (ParameterChecker.isEmptyAndNotNull(queryFilter.getTitlePattern()))
    {
      addInvalidParameter("title pattern");
    }
    if (ParameterChecker.isEmptyAndNotNull(queryFilter.getTitleStartsWithPattern()))
    {
    addInvalidParameter("title starts with pattern");
    }
    if (ParameterChecker.isEmptyAndNotNull(queryFilter.getDescriptionPattern()))
    {
      addInvalidParameter("description pattern");
    }
    if (ParameterChecker.isEmptyAndNotNull(queryFilter.getKeywordPattern()))
    {
      addInvalidParameter("keyword pattern");
    }
    // All problems are collected first; missing parameters are reported ahead of invalid ones.
    throwMissingParameterException();
    throwInvalidParameterException();
  }


  @Override
protected boolean isAuthorized() throws AuthorizationDataException
  {
    // Access is refused only when a permission collection exists and the principal lacks it; a
    // null collection leaves access granted.
    boolean isAuthorized = true;
    
      ac = ACManager.getAccessControl();
    acPrincipal = ac.createPrincipal(user);
      PermissionCollection permissions = null;
    
      permissions = ac.getWSRPConsumerPermissionFactory().getViewProducerOfferedPortletPermissions(objectId);


      if (permissions != null)
      {
        if (!ac.hasPermission(acPrincipal, permissions))
        isAuthorized = false;
      }
    return isAuthorized;
  }
  
    @Override
protected void internalExecute() throws CommandException, WSRPException 
  {
    if (logger.isLogging(111))
          logger.entry(111,
              "internalExecute");
    try 
    {
      // get the Producer from the registry
      Producer producer = ConsumerEnvironmentManager.getConsumerEnvironment().getProducerRegistry().getProducer(objectId);
      // The service description is cleared before being read, so the read below is the first one
      // since clearing.
      producer.clearServiceDescription();
      ServiceDescription serviceDesc = producer.getServiceDescription();
      // collect all portlets
      PortletDescription[] portletDescs = null;
      if (serviceDesc != null)
      {
        portletDescs = serviceDesc.getOfferedPortlets();
      }
      // With no service description or no offered portlets, both result fields keep their previous
      // values.
      if (portletDescs != null) // compute the stubs
      {
        // One producer stub is shared by every portlet stub, and each portlet stub also receives
        // the service description.
        ProducerStub producerStub = new ProducerStubImpl(producer);
        List producerPortletList = new ArrayList(portletDescs.length);
        for (int i = 0; i < portletDescs.length; ++i)
        {
          producerPortletList.add(
            new ProducerPortletStubImpl(portletDescs[i], producerStub, serviceDesc));
        }
        // The list is stored before the marker iterator, so the marker is never set without a
        // list.
        producerPortletStubs = producerPortletList;
        producerPortletIterator = new FilteredArrayIterator(producerPortletList.iterator(), queryFilter);
      }
    }
    catch (Throwable we)
    {
      // Every Throwable is wrapped with its message, including a NullPointerException if the
      // registry yields no producer for the ID.
      throwCommandFailedException(WsrpCommandMessages.CMD_UNKNOWN_ERROR_1, new Object[]{we.getMessage()}, we);
    }

    if (logger.isLogging(111))
          logger.exit(111,
              "internalExecute");

  }
}
