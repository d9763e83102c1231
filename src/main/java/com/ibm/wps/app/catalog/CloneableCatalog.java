package com.ibm.wps.app.catalog;

/**
 * Implemented by catalogs that can return a copy of themselves.
 */
public interface CloneableCatalog {
	/**
	 * Clones the current Catalog
	 * @return A clone of this same catalog
	 */
	public CompositeApplicationCatalog cloneCatalog();
}
