/*
 * Holds the filters for a consumer query and the list meant to receive the matches. The filters
 * are an optional title substring with its locale and an action filter that starts as
 * ActionFilterType.NONE. No parameter is required, authorization always succeeds, and
 * checkParameters turns an empty title filter into null.
 */
package com.ibm.wps.command.wsrp.producer;

import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.TitleContainsFilter;
import com.ibm.wps.command.wsrp.ActionFilter;
import com.ibm.wps.command.wsrp.ActionFilterType;
import com.ibm.wps.command.wsrp.AuthorizedCommand;
import com.ibm.wps.wsrp.cmd.ParameterChecker;
import com.ibm.wps.wsrp.exception.WSRPException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class QueryConsumersCommand extends AuthorizedCommand implements TitleContainsFilter, ActionFilter
{
   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   private String titleContains = null;
   private Locale locale = null;
   private ActionFilterType actionFilter = ActionFilterType.NONE;
   /**
    * getConsumerList hands out this same list object, so a reference a caller holds is emptied
    * when reset clears it.
    */
   private List consumerList = new ArrayList();

   public boolean isReadyToCallExecute()
   {
      boolean requiredParametersSet = true;
      return (requiredParametersSet && super.isReadyToCallExecute());
   }

   public void reset()
   {
      consumerList.clear();
      super.reset();
   }

   public void setTitleContains(String titleContains, Locale aLocale)
   {
      this.titleContains = titleContains;
      this.locale = aLocale;
   }

   public void setActionFilter(ActionFilterType anActionFilter)
   {
      actionFilter = anActionFilter;
   }

   public List getConsumerList()
   {
      return consumerList;
   }

   protected boolean isAuthorized() throws AuthorizationDataException
   {
      return true;
   }

   protected void checkParameters() throws CommandException
   {
      if (titleContains!=null)
      {
         // A title that ParameterChecker.isEmptyAndNotNull accepts is set to null, the same value
         // as when no title filter was given. The locale is kept.
         if (ParameterChecker.isEmptyAndNotNull(titleContains))
         {
            titleContains = null;
         }
      }
   }

   protected void internalExecute() throws CommandException, WSRPException
   {
   }
}
