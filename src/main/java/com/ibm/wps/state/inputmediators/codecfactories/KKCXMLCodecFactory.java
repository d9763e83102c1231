/*
 * Creates key manager codecs that handle two groups of render parameters at once: private ones
 * through the inherited render parameter factory and shared ones through a separate public
 * factory. The public factory and both size thresholds come from init, or the public factory comes
 * from the four-argument constructor. newCodec reads them when it runs. Each group is described by
 * a ContextBean that bundles its filters, factory, key name and threshold. The two beans are
 * handed together to a multi key manager compressed factory.
 */
package com.ibm.wps.state.inputmediators.codecfactories;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.portal.state.exceptions.MissingPropertyException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.keymanager.Filters;
import com.ibm.wps.state.keymanager.KeyManagerFilterBase;
import com.ibm.wps.state.nls.exceptions.NlsInvalidPropertyException;
import com.ibm.wps.state.parsers.factories.MultiKeyManagerCompressedFactory;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.state.xml.NameMapper;
import com.ibm.wps.util.Properties;

import java.util.ArrayList;
import java.util.List;

/**
 Codec factory supporting keymanager based encoding/decoding with two sets of parameters
 - private, user slot specific 
 - shared, all slot share it 
 */
public class KKCXMLCodecFactory extends KeyManagerCodecFactory implements Constants, com.ibm.wps.state.keymanager.Constants
{

   /* ---------- START public interface Codcerfactory ---------- */

   public Factory newCodec(ObjectID codecID)
   {
      // Capacity two matches the private and shared groups added below. The list order puts the
      // private group before the shared one.
      List beans = new ArrayList(2);
      // The private group uses the render parameter filters and the private threshold. The
      // threshold is copied into the bean here, so a later init does not change codecs already
      // created.
      beans.add(new ContextBean(Filters.RENDER_PARAM_FILTER,getRenderParamFactory(),"key",Filters.KEY_FILTER,Filters.PARAMETERS_ROOT_FILTER,Filters.SERIALIZED_PARAMETERS_FILTER,iPrivateParamThreshold));
      // The shared group uses the shared parameter filters, the public factory and the public
      // threshold. Both groups use the same key name and key filter.
      beans.add(new ContextBean(Filters.SHARED_PARAM_FILTER,iPublicParamFactory,"key",Filters.KEY_FILTER,Filters.SHARED_PARAMETERS_ROOT_FILTER,Filters.SERIALIZED_SHARED_PARAMETER_FILTER,iPublicParamThreshold));
      
      return new MultiKeyManagerCompressedFactory(codecID,getNameMapper(),iContext.getObjectIDMapper(),beans);
   }

    /* ---------- END public interface Codcerfactory ---------- */

    /* ---------- START public interface Initializable ---------- */

   public void init(Properties properties) throws InvalidPropertyException, MissingPropertyException, SelectorException
   {
      // The base class is initialised first, so the inherited codec settings are in place before
      // the public ones are read.
      super.init(properties);
      // With null properties nothing else changes, and the thresholds stay at 100.
      if (properties != null)
      {
         String dn = properties.getString("publicParamCodec");
         if (dn != null)
         {
            try
            {
               // The configured name is first resolved to a codec ID and then to that codec's
               // factory, which becomes the shared group's factory.
               ObjectID publicId = iContext.getCodecIDMapper().get(dn);
               iPublicParamFactory = iContext.getCodecController().getFactory(publicId);
               if ( cLogger.isLogging(112) )
                  cLogger.text(112, "init", "Public Delegate codec: {0}", new Object[] { dn });
            }
            catch (StateException e)
            {
                // A lookup failure is wrapped with the property value and the properties, so init
                // fails instead of keeping the previous public factory.
                throw(new NlsInvalidPropertyException(dn, properties, e));
            }
         }
         
         // A missing key keeps the current value. For example, a configured 50 sets the private
         // threshold to 50, and every bean built afterwards gets 50.
         Integer privateThreshold = properties.getInteger("keymanager.renderparameters.threshold");
         if (privateThreshold != null)
         {
            iPrivateParamThreshold = privateThreshold.intValue();
            if ( cLogger.isLogging(112) )
               cLogger.text(112, "init", "Private Render parameters threshold has been set to "+ 
                                                       iPrivateParamThreshold);
         }         
         
         // Works the same way as the private threshold but feeds the shared group's bean.
         Integer publicThreshold = properties.getInteger("keymanager.publicrenderparameters.threshold");
         if (publicThreshold != null)
         {
            iPublicParamThreshold = publicThreshold.intValue();
            if ( cLogger.isLogging(112) )
               cLogger.text(112, "init", "Public Render parameters threshold has been set to "+
                                                       iPublicParamThreshold);
         }

      }
   }

    /* ---------- END public interface Initializable ---------- */

    /* ---------- START public implementation ---------- */

   public KKCXMLCodecFactory(Context context)
   {
      super(context);
   }

   /**
    * The public factory comes first in the parameter list, but only the private one is passed to
    * the base class. The name mapper is set here rather than taken from init.
    */
   public KKCXMLCodecFactory(Context context, Factory public_defaultFactory, Factory private_defaultFactory, NameMapper nameMapper)
   {
      super(context, private_defaultFactory);
      iPublicParamFactory = public_defaultFactory;
      setNameMapper(nameMapper);
   }

   /* ---------- START constants ---------- */

   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
   /**
    * Default used when init finds no private threshold property.
    */
   protected int iPrivateParamThreshold = 100;
   /**
    * Default used when init finds no public threshold property.
    */
   protected int iPublicParamThreshold = 100;

    /* ---------- START implementation ---------- */

   protected Factory iPublicParamFactory;

   /* ---------- private constants ---------- */
   private static final Logger cLogger = LogManager.getLogManager().getLogger(KKCXMLCodecFactory.class);

   /**
    * Mutable holder for one parameter group's settings, read by the multi key manager compressed
    * factory through its Context interface.
    */
   public static class ContextBean implements MultiKeyManagerCompressedFactory.Context
   {
      protected KeyManagerFilterBase.ParamFilter elementFilter;
      protected Factory factory;
      protected String key;
      protected KeyManagerFilterBase.ParamFilter keyFilter; 
      protected KeyManagerFilterBase.ParamFilter rootElementFilter; 
      protected KeyManagerFilterBase.ParamFilter serializedElementFilter; 
      protected int threshold;
      
      /**
       * Leaves every reference null and the threshold 0 until the setters fill them.
       */
      public ContextBean()
      {
         // empty by design ...
      }
      
      /**
       * Stores the seven settings in the order the getters expose them.
       */
      public ContextBean(KeyManagerFilterBase.ParamFilter elementFilter, Factory factory, String key, KeyManagerFilterBase.ParamFilter keyFilter, KeyManagerFilterBase.ParamFilter rootElementFilter, KeyManagerFilterBase.ParamFilter serializedElementFilter, int threshold)
      {
         this.elementFilter = elementFilter;
         this.factory = factory;
         this.key = key;
         this.keyFilter = keyFilter;
         this.rootElementFilter = rootElementFilter;
         this.serializedElementFilter = serializedElementFilter;
         this.threshold = threshold;
      }
      
      public KeyManagerFilterBase.ParamFilter getElementFilter()
      {
         return this.elementFilter;
      }

      public Factory getFactory()
      {
         return this.factory;
      }

      public String getKey()
      {
         return this.key;
      }

      public KeyManagerFilterBase.ParamFilter getKeyFilter()
      {
         return this.keyFilter;
      }

      public KeyManagerFilterBase.ParamFilter getRootElementFilter()
      {
         return this.rootElementFilter;
      }

      public KeyManagerFilterBase.ParamFilter getSerializedElementFilter()
      {
         return this.serializedElementFilter;
      }

      public int getThreshold()
      {
         return this.threshold;
      }

      public void setElementFilter(KeyManagerFilterBase.ParamFilter elementFilter)
      {
         this.elementFilter = elementFilter;
      }

      public void setFactory(Factory factory)
      {
         this.factory = factory;
      }

      public void setKey(String key)
      {
         this.key = key;
      }

      public void setKeyFilter(KeyManagerFilterBase.ParamFilter keyFilter)
      {
         this.keyFilter = keyFilter;
      }

      public void setRootElementFilter(KeyManagerFilterBase.ParamFilter rootElementFilter)
      {
         this.rootElementFilter = rootElementFilter;
      }

      public void setSerializedElementFilter(KeyManagerFilterBase.ParamFilter serializedElementFilter)
      {
         this.serializedElementFilter = serializedElementFilter;
      }
      
      public void setThreshold(int threshold)
      {
         this.threshold = threshold;
      }
      
   }

}
