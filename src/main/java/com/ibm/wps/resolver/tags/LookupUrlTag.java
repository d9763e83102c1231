/*
 * A URL tag that uses the lazy POC server context factory by default and renders through a
 * DefaultUrlBean that gets this tag as both its URL context bean and its query parameters.
 */
package com.ibm.wps.resolver.tags;

import com.ibm.wps.resolver.servlet.contexts.LazyPocServerContextFactory;
import com.ibm.wps.state.phases.ServerContextFactory;

public class LookupUrlTag extends UrlContextTag  {

    protected final UrlBean urlBean;

    protected static ServerContextFactory defaultLookupServerContextFct() {
        return LazyPocServerContextFactory.SINGLETON;
    }
    
    public interface Dependencies extends UrlContextTag.Dependencies {
    }
        
    public LookupUrlTag() {this(TagDependencies.SINGLETON);}
    
    public LookupUrlTag(Dependencies dependencies) {
        super(defaultLookupServerContextFct(), dependencies);
        // Passes this tag as both constructor arguments, so its context settings and parameters
        // drive the URL.
        this.urlBean=new DefaultUrlBean(this, this);        
    }


    protected UrlBean getUrlBean() {
        return urlBean;
    }
    
    /**
     * Disposes the superclass first and then the bean.
     */
    public void dispose() {
        super.dispose();
        urlBean.dispose();
    }
    
}
