package com.ibm.wps.resolver.webdav.tree.sync;

import com.ibm.portal.ModelException;
import com.ibm.portal.Modifiable;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.sync.SyncProcessor;
import com.ibm.portal.resolver.webdav.data.Constants;
import com.ibm.portal.resolver.webdav.tree.WebdavTreeModelController;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.sync.data.SyncDataSourceFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.Map;

/**
 * Factory for WebDAV sync data sources.
 * 
 */
public class WebdavSyncDataSourceFactory implements Constants {

  /**
   * Dependencies.
   */
  public interface Dependencies extends SyncDataSourceFactory.Dependencies {
  }

  /** Delegate. */
  private final SyncDataSourceFactory delegate;

  /**
   * Creates a new <code>WebdavSyncDataSourceFactory</code>.
   * 
   * @param aDependencies Dependencies. Cannot be <code>null</code>.
   */
  public WebdavSyncDataSourceFactory(Dependencies aDependencies) {
    super();
    // All real work is delegated. This class only builds the WebDAV target model and reads
    // auto-commit.
    delegate = new SyncDataSourceFactory(aDependencies);
  }

  /**
   * Helper method to get the auto-commit value.
   * 
   * @param aProperties Properties. May be <code>null</code>.
   * @return Auto-commit.
   */
  private final int getAutoCommit(Map<String, String[]> aProperties) {
    // Reads the "auto-commit" request parameter, with 0 passed as the default.
    return MapHelper.getParameter("auto-commit", aProperties, 0); //$NON-NLS-1$
  }

  /**
   * Creates a new data source by streaming data from a sync source.
   * 
   * @param aSyncID ID for the sync session. Cannot be <code>null</code>.
   * @param aProperties Properties. May be <code>null</code>.
   * @param aController Controller model. Cannot be <code>null</code>.
   * @param aSyncProcessor Sync processor. Cannot be <code>null</code>.
   * @param aIS Input stream. Cannot be <code>null</code>.
   * @param aMIMEType MIME type. Cannot be <code>null</code>.
   * @return Data source.
   * @throws IOException On I/O error.
   * @throws ModelException On model error.
   */
  public <T, M extends Modifiable> DataSource newSource(URI aSyncID, Map<String, String[]> aProperties,
      WebdavTreeModelController<T, M> aController, SyncProcessor aSyncProcessor, InputStream aIS,
      String aMIMEType) throws IOException, ModelException {
    assert aSyncID != null : "aSyncID"; //$NON-NLS-1$
    assert aController != null : "aController"; //$NON-NLS-1$
    assert aSyncProcessor != null : "aSyncProcessor"; //$NON-NLS-1$
    assert aIS != null : "aIS"; //$NON-NLS-1$
    assert aMIMEType != null : "aMIMEType"; //$NON-NLS-1$

    // A new target model is built for every call, bound to this sync ID, controller and
    // auto-commit value.
    final WebdavSyncTargetModel<T, M> targetModel = new WebdavSyncTargetModel<T, M>(aSyncID,
        aController, getAutoCommit(aProperties));

    // The same target model is passed for two parameters, so it fills both roles the delegate
    // expects.
    return delegate.newSource(aSyncID, aProperties, targetModel, targetModel, aSyncProcessor, aIS, aMIMEType);
  }

  /**
   * Creates a new data source by streaming data from a sync source, using an explicit content type.
   * 
   * @param aSyncID ID for the sync session. Cannot be <code>null</code>.
   * @param aContentType Content type.
   * @param aProperties Properties. May be <code>null</code>.
   * @param aController Controller model. Cannot be <code>null</code>.
   * @param aIS Input stream. Cannot be <code>null</code>.
   * @param aMIMEType MIME type. Cannot be <code>null</code>.
   * @return Data source.
   * @throws IOException On I/O error.
   * @throws ModelException On model error.
   */
  public <T, M extends Modifiable> DataSource newSource(URI aSyncID, String aContentType,
      Map<String, String[]> aProperties, WebdavTreeModelController<T, M> aController, InputStream aIS,
      String aMIMEType) throws IOException, ModelException {

    // This variant takes no sync processor and does not assert aContentType; only the listed
    // arguments are required.
    assert aSyncID != null : "aSyncID"; //$NON-NLS-1$
    assert aController != null : "aController"; //$NON-NLS-1$
    assert aIS != null : "aIS"; //$NON-NLS-1$
    assert aMIMEType != null : "aMIMEType"; //$NON-NLS-1$

    final WebdavSyncTargetModel<T, M> targetModel = new WebdavSyncTargetModel<T, M>(aSyncID,
        aController, getAutoCommit(aProperties));

    // As in the other variant, one target model instance is passed for both target parameters.
    return delegate.newSource(aSyncID, aContentType, aProperties, targetModel, targetModel, aIS, aMIMEType);
  }

  /**
   * Creates a new sync processor.
   * 
   * @param aContentType Content type.
   * @param aProperties Map of properties. May be <code>null</code>.
   * @return Sync processor.
   * @throws IOException On error.
   */
  public SyncProcessor newSyncProcessor(String aContentType, Map<String, String[]> aProperties)
      throws IOException {
    // Does not depend on any controller or target model, so it is passed straight to the delegate.
    return delegate.newSyncProcessor(aContentType, aProperties);
  }
}
