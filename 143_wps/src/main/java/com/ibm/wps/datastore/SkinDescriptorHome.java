package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

/**
 * Home for skin descriptors. The find methods return lists and report backend failures as
 * DataBackendException. findByThemes keeps its result free of duplicates only while the themes
 * passed in hold none, so deduplicate the input first.
 */
public interface SkinDescriptorHome extends ResourceHome<SkinDescriptor> {

  public final static int LOD_TITLE = 0;

  public final static int LOD_DESCRIPTION = 1;

  /**
   * Count of the LOD index constants above, so an array sized with it has slots 0 and 1. A new
   * index must take the value 2, and this count must then become 3.
   */
  public final static int LOD_N_ENTRIES = 2; // number of lods

  /**
   * Five skin kinds numbered 0 to 4 with no gaps; a new kind would take 5.
   */
  public final static int DEFAULT_SKIN = 0;

  public final static int NAVIGATION_SKIN = 1;

  public final static int PORTLET_SKIN = 2;

  public final static int ROW_SKIN = 3;

  public final static int COLUMN_SKIN = 4;

  /**
   * Create a skindescriptor object
   * 
   * @return The newly created skin descriptor
   */
  public SkinDescriptor create();

  /**
   * This function searches the list of active skins and returns the ones which are associated
   * with a specific Theme Instance.
   * 
   * @param themeCol
   *            The theme descriptors whose ids are used to search
   * @return List containing the skins associated with the themes. This list
   *         shall not contain any duplicate entries. It is assumed that there are not
   *         duplicate entries in the collection passed.
   * @throws DataBackendException
   *             If anything goes wrong while trying to access the database.
   */
  public List<SkinDescriptor> findByThemes(Collection<? extends ThemeDescriptor> themeCol) throws DataBackendException;

  /**
   * This function searches the active skins for the specified IDs.
   * 
   * @param themeIDs
   *            The criteria to search the database
   * @return List containing the skins which shall satisfy the criteria. If
   *         there are no skins it shall return an empty collection.
   * @throws DataBackendException
   *             If anything goes wrong when searching the database
   */
  public List<SkinDescriptor> findByThemeOIDs(Collection<ObjectID> themeIDs) throws DataBackendException;

  /**
   * Returns a list of skins that are scoped to the given theme descriptor.
   * 
   * @param themeScopeOID The OID of the theme to search for
   * @return A list of skins that match the passed id. If no such skins exist then an empty
   *         collection would be returned.
   * @throws DataBackendException
   *             If anything goes wrong when searching the database
   */
  public List<SkinDescriptor> findByThemeScope(ObjectID themeScopeOID) throws DataBackendException;

  /**
   * Returns a list of skins that are not scoped to a theme.
   * 
   * @return A list of skins that are not scoped to a theme. If no such skins exist then an empty
   *         collection would be returned.
   * @throws DataBackendException
   *             If anything goes wrong when searching the database
   */
  public List<SkinDescriptor> findNonThemeScoped() throws DataBackendException;

}
