package com.ibm.workplace.wcm.api.query;

import com.ibm.workplace.wcm.api.WebContentService;
import com.ibm.wps.services.ServiceManager;

/**
 * Provides access to <code>Item</code> Sort factory.
 */
public class Sorts {

	/**
	 * Null until setFactory is called. While null, every by* method throws IllegalStateException.
	 */
	private static SortFactory factory;

	/**
	 * Creates an instance of a ByAuthor Sort.
	 * @param direction a SortDirection
	 */
    public static Sort byAuthor(SortDirection direction) {
        return getFactory().byAuthor(direction);
    }
    
    /**
     * Creates an instance of a ByName Sort.
     * @param direction a SortDirection
     */
    public static Sort byName(SortDirection direction) {
        return getFactory().byName(direction);
    }

    /**
     * Creates an instance of a ByTitle Sort.
     * @param direction a SortDirection
     */
    public static Sort byTitle(SortDirection direction) {
        return getFactory().byTitle(direction);
    }

    /**
     * Creates an instance of a ByDateCreated Sort.
     * @param direction a SortDirection
     */
    public static Sort byDateCreated(SortDirection direction) {
        return getFactory().byDateCreated(direction);
    }
    
    /**
     * Creates an instance of a ByDateModified Sort.
     * @param direction a SortDirection
     */
    public static Sort byDateModified(SortDirection direction) {
        return getFactory().byDateModified(direction);
    }

    /**
     * Public, unlike the package-private installers of the selector builders, so any caller can
     * replace the factory. The last call wins.
     */
    public static void setFactory( SortFactory factory) {
    	Sorts.factory = factory;
    }
    
    /**
     * Throws only if factory is still null after the service lookup, which may install one. The
     * result of getService is discarded, and only its side effects matter.
     */
    private static SortFactory getFactory() {
		if (factory == null) {
    		// look up the service before failing on the missing factory
    		synchronized (WebContentService.class) {
    			if (factory == null)
    				ServiceManager.getService(WebContentService.class);
    		}
    		if (factory == null)
    			throw new IllegalStateException("not initalized");
    	}
		return factory;
	}

    /**
     * Protected, so implementations come from this package or a subclass of Sorts.
     */
    protected interface SortFactory {
    	
    	/**
    	 * Creates an instance of a ByAuthor Sort.
    	 * @param direction a SortDirection
    	 */
        Sort byAuthor(SortDirection direction);
        
        /**
         * Creates an instance of a ByName Sort.
         * @param direction a SortDirection
         */
        Sort byName(SortDirection direction);

        /**
         * Creates an instance of a ByTitle Sort.
         * @param direction a SortDirection
         */
        Sort byTitle(SortDirection direction);

        /**
         * Creates an instance of a ByDateCreated Sort.
         * @param direction a SortDirection
         */
        Sort byDateCreated(SortDirection direction);
        
        /**
         * Creates an instance of a ByDateModified Sort.
         * @param direction a SortDirection
         */
        Sort byDateModified(SortDirection direction);
    }
}
