package com.ibm.wps.resolver.helper;

import com.ibm.portal.Disposable;
import com.ibm.portal.resolver.Binding;
import com.ibm.portal.resolver.Constants;
import com.ibm.portal.resolver.Resolved;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.dom.DocumentOutputMediator;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.OutputMediatorImpl;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A mutable implementation of {@link Resolved}.
 * <p>
 * Instances may be recycled by invoking the {@link #reset(StateHolderController)} method. When an instance is no longer
 * needed it should be cleaned up by means of the {@link #dispose()} method. In both cases the parameters are cleared,
 * the binding is set to {@link Constants#HTTP_GET_BINDING} and the protected and secure flags are set to
 * <code>null</code>.
 * </p>
 * 
 */
public class ResolvedBean implements Disposable, Resolved, Constants, DebugParser
{
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   /**
    * The level used for trace output of this class.
    */
   protected static final int LOG_LEVEL=111;
   
   /**
    * The <code>Logger</code> for this class.
    */
   protected static final Logger LOGGER=LogManager.getLogManager().getLogger(ResolvedBean.class);

   /**
    * Creates an instance that can be {@linkplain #reset(StateHolderController) recylced}.
    */
   public ResolvedBean()
   {
      this(Collections.<String,String[]>newHashMap());
   }

   /**
    * Creates an instance that can be {@linkplain #reset(StateHolderController) recylced}.
    * 
    * @param params
    *                the map to hold the parameters.
    */
   public ResolvedBean(Map<String,String[]> params)
   {
      // The map is kept by reference, not copied. reset and dispose clear it, which also empties
      // the caller's map.
      this.params=params;
   }

   @Override
   public void dispose()
   {
      // dispose and reset must leave the same state, apart from ctrl. Keep the two in step.
      ctrl=null;
      params.clear();
      binding=HTTP_GET_BINDING;
      bProtected=null;
      bSecure=null;
   }

   public Binding getBinding()
   {
      return binding;
   }

   public XMLReader getDumpReader(Map features)
   {
      return new DebugParserBase(this, features)
      {
         public void dump(Object config) throws SAXException,IOException
         {
            dumpObject("binding",ResolvedBean.this.getBinding());
            dumpObject("bProtected",ResolvedBean.this.isProtected());
            dumpObject("bSecure",ResolvedBean.this.isSecure());

            dumpMap("params",ResolvedBean.this.getParameterMap());
            
            // The model is dumped only when a controller was set through reset. With the default state, or after
            // dispose, getStateHolderController returns null.
            final StateHolderController c = ResolvedBean.this.getStateHolderController();
            if (c != null)
            {
               OutputMediatorImpl m = new OutputMediatorImpl();
               dumpReader(m,((DocumentOutputMediator)m).getInputSource(c.getModel()));
            }
         }
      };
   }
   
   /**
    * {@inheritDoc}
    * <p>
    * Returns the map that holds the parameters of this instance.
    * </p>
    */
   @Override
   public Map<String,String[]> getParameterMap()
   {
      // This is the live map. Changes made by the caller change this bean.
      return params;
   }

   @Override
   public StateHolderController getStateHolderController()
   {
      return ctrl;
   }

   /**
    * Boolean has three states here. null means the flag is not set, which is the state after reset
    * and dispose.
    */
   public Boolean isProtected()
   {
      return bProtected;
   }

   public Boolean isSecure()
   {
      return bSecure;
   }

   public void reset(StateHolderController ctrl)
   {
      this.ctrl=ctrl;
      params.clear();
      binding=HTTP_GET_BINDING;
      bProtected=null;
      bSecure=null;
   }

   @Override
   public void setBinding(Binding binding)
   {
      // The check keeps the argument array from being built when this level is not traced.
      if (LOGGER.isLogging(LOG_LEVEL))
      {
         LOGGER.text(LOG_LEVEL,"setBinding\n","setting the binding to {0}.",new Object[]
         {binding});
      }

      this.binding=binding;
   }

   public void setProtected(Boolean bProtected)
   {
      this.bProtected=bProtected;
   }

   public void setSecure(Boolean bSecure)
   {
      this.bSecure=bSecure;
   }
   
   /**
    * @return a string version of this object, as provided by {@link Helper#toString(Object)}.
    */
   @Override
   public String toString()
   {
      return Helper.toString(this);
   }

   protected Binding           binding;
   protected Boolean           bProtected;
   protected Boolean           bSecure;
   protected StateHolderController ctrl;
   protected final Map<String,String[]> params;
}
