/*
 * Holds the state of one XML configuration request: the output document, the export engine, the
 * collected input and descendant items, the request flags and warnings, and the acting principal.
 * Both constructors first read the release-builder setting through checkFeaturesEnabled, because
 * that flag decides whether access control is consulted. Outside release-builder mode, the acting
 * principal and its PUMA user are resolved and the virtual portal ID is looked up. In
 * release-builder mode, the principal and PUMA user stay null and vpId is not set. The
 * ExportEngine and PortalItem receive this object while it is still being constructed.
 */
package com.ibm.wps.command.xml;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.internal.ACPumaPrincipal;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.w3c.dom.Document;

public class ConfigData
{
	private static final String COPYRIGHT =
	"Licensed Materials - Property of ExampleCo, 5724-E76, 5724-E77, and 5655-M44," +
	" (C) Copyright ExampleCo 2001, 2005 - All Rights reserved." +
	" US Government Users Restricted Rights - " + 
	"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleCo.";
    /**
     * Transaction level values; transactionLevel defaults to 2, which equals TX_RESOURCE.
     */
    public static final int TX_NONE = 0;
    public static final int TX_REQUEST = 1;
    public static final int TX_RESOURCE = 2;
    private static final Logger logger =
        LogManager.getLogManager().getLogger(
            ConfigData.class);
    public boolean isJsrEnabled;
    public boolean isWsrpEnabled;
    private final com.ibm.wps.puma.User pumaUser;
    private final ACPrincipal principal;
    private final User executingUser;
    public Document outputDocument;
    public final ExportEngine export;
    final List inputItems = new ArrayList();
    public List exportDescendantItems = new ArrayList();
    public final Map oidStringMap = new HashMap();
    int transactionLevel = 2;
    boolean outputMapping = false;
    boolean skipCacheRefresh = false;
    public boolean userExport = false;
    public boolean releaseExport = false;
    public boolean userCleanup = false;
    public boolean createNewOIDs = false;
    public boolean isReleaseBuilder = false;
    public boolean exportESMRoleMappings = false;
    public ObjectID vpId;
    Map requestAttributes = new HashMap();
    final List warnings = new ArrayList();
    private String itemCreateType = "";
    /**
     * Created during field initialization, before the constructor body runs, so outputDocument,
     * export and the principal fields are still unset when PortalItem receives this.
     */
    private final PortalItem portalItem = new PortalItem(this);

    public ConfigData(User user, Document outputDocument)
        throws XmlCommandException
    {
        this.outputDocument = outputDocument;
        // Created before checkFeaturesEnabled runs, so the engine receives this object before
        // isReleaseBuilder and the principal fields are assigned.
        export = new ExportEngine(this);
        // Must run before the isReleaseBuilder test below; otherwise the flag would still hold its
        // default of false.
        checkFeaturesEnabled();
        if(!isReleaseBuilder)
        {
            try
            {
                // Maps the given user's object ID to the access-control principal used for XML
                // scripting. The cast on the next line requires that principal to be an
                // ACPumaPrincipal; otherwise a ClassCastException is thrown.
                principal = ACManager.getAccessControl().getXmlAccessScriptingUser(user.getObjectID());
                pumaUser = (com.ibm.wps.puma.User)((ACPumaPrincipal)principal).getPumaPrincipal();
                executingUser = user;
            }
            catch(AuthorizationDataException e)
            {
                // Authorization failures are wrapped with the user's name as the message argument.
                throw new XmlCommandException(XmlCommandMessages.AUTH_DATA_EXCEPTION_1, new Object[] {
                    user.getName()
                }, null, e);
            }
            vpId = VirtualPortalIdentification.getVirtualPortalID(null);
        } else
        {
            // In release-builder mode the passed user is still kept as the executing user, unlike
            // the principal-based constructor, which leaves it null.
            executingUser = user;
            principal = null;
            pumaUser = null;
        }
    }

    public ConfigData(ACPrincipal principal1, Document outputDocument)
        throws XmlCommandException
    {
        this.outputDocument = outputDocument;
        export = new ExportEngine(this);
        checkFeaturesEnabled();
        if(!isReleaseBuilder)
       {
            try
            {
                principal = principal1;
                // The PUMA user of the given principal serves as both the PUMA user and the
                // executing user.
                executingUser = pumaUser = (com.ibm.wps.puma.User)((ACPumaPrincipal)principal1).getPumaPrincipal();
            }
            catch(AuthorizationDataException e)
            {
                throw new XmlCommandException(XmlCommandMessages.AUTH_DATA_EXCEPTION_1, new Object[] {
                    principal1.getName()
                }, null, e);
            }
            vpId = VirtualPortalIdentification.getVirtualPortalID(null);
        } else
        {
            executingUser = null;
            principal = null;
            pumaUser = null;
        }
    }

    private void checkFeaturesEnabled()
    {
        isJsrEnabled = true;
        isWsrpEnabled = true;
        // Only the release-builder flag comes from configuration, defaulting to false; JSR and
        // WSRP support are always reported as enabled.
        isReleaseBuilder = Config.getParameters().getBoolean("portal.releasebuilder", false);
        if(logger.isLogging(110))
            logger.text(110, "checkFeaturesEnabled", "jsr = {0}, wsrp = {1}, rb = {2}", new Object[] {
                new Boolean(isJsrEnabled), new Boolean(isWsrpEnabled), new Boolean(isReleaseBuilder)
            });
    }

    PortalItem getPortalItem()
    {
        return portalItem;
    }

    public ACPrincipal getUser()
    {
        return principal;
    }

    /**
     * Null in release-builder mode, in which case the declared exception is never thrown here.
     */
    public com.ibm.wps.puma.User getPumaUser()
        throws XmlCommandException
    {
        return pumaUser;
    }

    public User getExecutingUser()
        throws XmlCommandException
    {
        return executingUser;
    }

    /**
     * Always the localizer's default locale, independent of the request.
     */
    public Locale getResponseLocale()
    {
        return Localizer.getDefault();
    }

    public String toString()
    {
        // Summarizes the request flags for logging; the authority entry prints null in
        // release-builder mode.
        StringBuffer sb = new StringBuffer("XML configuration request properties:");
        sb.append("\n\t").append("export-mapping: ").append(outputMapping);
        sb.append("\n\t").append("export-users: ").append(userExport);
        sb.append("\n\t").append("cleanup-users: ").append(userCleanup);
        sb.append("\n\t").append("skip-cache-refresh: ").append(skipCacheRefresh);
        sb.append("\n\t").append("create-oids: ").append(createNewOIDs);
        sb.append("\n\t").append("extension attributes: ").append(requestAttributes);
        sb.append("\n\t").append("locale: ").append(getResponseLocale());
        sb.append("\n\t").append("transaction levbel: ").append(transactionLevel);
        sb.append("\n\t").append("authority: ").append(getUser());
        return sb.toString();
    }

    public String getItemCreateType()
    {
        return itemCreateType;
    }

    public void setItemCreateType(String createType)
    {
        itemCreateType = createType;
    }

}
