/*
 * Holds the per-job state of an XML configuration request: the output DOM document and its export
 * engine, the authorizing principal and its puma user, the requesting user, request flags,
 * warnings, and the root portal item that top-level items attach to. Each constructor first
 * creates the export engine and reads the feature flags from the portal configuration, then
 * resolves the principal and users. Items share one instance through their configData field:
 * ConfigItem.lookupOIDString caches resolved references in oidStringMap, and outputWarning appends
 * to warnings.
 */
package com.ibm.wps.command.xml;

import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.internal.ACPumaPrincipal;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.localizer.Localizer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.w3c.dom.Document;

public class ConfigData
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Transaction level values; transactionLevel defaults to TX_RESOURCE.
     */
    public static final int TX_NONE = 0;
    public static final int TX_REQUEST = 1;
    public static final int TX_RESOURCE = 2;

    private static final Logger logger = LogManager.getLogManager().getLogger(ConfigData.class);

	public boolean    isJsrEnabled;
	public boolean    isWsrpEnabled;

	private final User pumaUser;
    private final ACPrincipal principal;
	private final User executingUser; // the puma user principal of the requester
    public final Document outputDocument;
    public final ExportEngine export;
    final List inputItems = new ArrayList();
    /**
     * Maps an OID string from the XML to the ConfigItem resolved for it; when createNewOIDs is
     * true, lookupOIDString resolves only strings already in this map and does not read the
     * database.
     */
    public final Map oidStringMap = new HashMap();

    int transactionLevel = TX_RESOURCE; // default transaction level

	boolean outputMapping = false;
	boolean skipCacheRefresh = false;
        public boolean userExport = false;    // true if exporting users and groups
        public boolean createNewOIDs = false; // true if new OIDs will be created and imported rather than reusing existing ones.
    Map requestAttributes = new HashMap(); // arbitrary request attributes

    final List warnings = new ArrayList();
    /**
     * Root item: setTopLevel makes it the parent of each top-level ConfigItem, so its children
     * list holds every top-level item of the job.
     */
    private final PortalItem portalItem = new PortalItem(this);

    public ConfigData(User user, Document outputDocument) throws XmlCommandException
	{
        this.outputDocument = outputDocument;
        export = new ExportEngine(this);
        checkFeaturesEnabled();
        try
        {
			// The caller's object ID selects the XML access scripting principal; its puma
			// principal becomes pumaUser, while executingUser keeps the caller, so the two can
			// differ.
			this.principal = ACManager.getAccessControl().getXmlAccessScriptingUser(((Principal)user).getObjectID());
            this.pumaUser = (User) ((ACPumaPrincipal)this.principal).getPumaPrincipal();
			this.executingUser = user;
        }
        catch (AuthorizationDataException e)
        {
            // An authorization data failure is reported under the caller's name, with the original
            // exception kept as the cause.
            throw new XmlCommandException(XmlCommandMessages.AUTH_DATA_EXCEPTION_1, new Object[] {user.getName()}, null, e);
        }
    }

    public ConfigData(ACPrincipal principal, Document outputDocument) throws XmlCommandException
	{
        this.outputDocument = outputDocument;
        export = new ExportEngine(this);
        checkFeaturesEnabled();
        try
        {
            this.principal = principal;
			this.pumaUser = (User) ((ACPumaPrincipal)principal).getPumaPrincipal();
			// With a principal given directly, no separate requester exists, so the requester is
			// the principal's own puma user.
			this.executingUser = this.pumaUser;
        }
        catch (AuthorizationDataException e)
        {
            throw new XmlCommandException(XmlCommandMessages.AUTH_DATA_EXCEPTION_1, new Object[] {principal.getName()}, null, e);
        }
    }

	private void checkFeaturesEnabled()
	{
		// Each flag is false when its parameter is absent.
		isJsrEnabled = (Config.getParameters().getBoolean("portal.enable.jsr168", false));
		isWsrpEnabled = (Config.getParameters().getBoolean("portal.enable.wsrp",   false));

		if (logger.isLogging(110))
			logger.text(110, "checkFeaturesEnabled", "jsr = {0}, wsrp = {1}",
					new Object[] { new Boolean(isJsrEnabled), new Boolean(isWsrpEnabled) });
	}

	PortalItem getPortalItem()
	{
		return portalItem;
	}

	public ACPrincipal getUser()
    {
        return this.principal;
    }

    public User getPumaUser() throws XmlCommandException
    {
        return this.pumaUser;
    }

    // the puma user principal who requested the job; may differ from getPumaUser()
    public User getExecutingUser() throws XmlCommandException
    {
        return this.executingUser;
    }

    // the locale to use for output messages
    public Locale getResponseLocale()
    {
        // Always the localizer's default locale; nothing about the request affects it.
        return Localizer.getDefault();
    }

	public String toString()
	{
		// Multi-line summary of the request flags, attributes, locale, transaction level and
		// principal, one tab-indented property per line.
		StringBuffer sb = new StringBuffer("XML configuration request properties:");
		sb.append("\n\t").append("export-mapping: ").append(outputMapping);
		sb.append("\n\t").append("export-users: ").append(userExport);
		sb.append("\n\t").append("skip-cache-refresh: ").append(skipCacheRefresh);
		sb.append("\n\t").append("create-oids: ").append(createNewOIDs);
		sb.append("\n\t").append("extension attributes: ").append(requestAttributes);
		sb.append("\n\t").append("locale: ").append(getResponseLocale());
		sb.append("\n\t").append("transaction levbel: ").append(transactionLevel);
		sb.append("\n\t").append("authority: ").append(getUser());

		return sb.toString();
	}
}
