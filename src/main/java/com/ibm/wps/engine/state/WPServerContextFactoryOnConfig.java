/*
 * Adapts the config-based server context factory to a Context that supplies only the configuration
 * service, which the constructor passes to the parent.
 */
package com.ibm.wps.engine.state;

import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.state.accessors.url.ServerContextOnConfigFactory;

public class WPServerContextFactoryOnConfig extends ServerContextOnConfigFactory {

    public WPServerContextFactoryOnConfig(final Context context){
        super (context.getConfigService());        
    }
    
    public interface Context{        
        public ConfigService getConfigService();
    }
    
}
