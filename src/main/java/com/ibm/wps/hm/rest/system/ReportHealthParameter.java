/*
 * Builds a plain-text health report by collecting the status of several other health parameters
 * from the shared Producer and laying each one out as a column-aligned table. updateConfig reads
 * the isDmgr flag from the server info of the parameter with type id 11. That flag decides whether
 * the sections for type ids 3, 1 and 0 are refreshed in updateStatus and printed in getStatus. For
 * each section, getStatus calls getInfo, which blocks until that parameter reports a complete,
 * non-updating status. It then passes the record array to generateReportData with parallel key,
 * label and formatter arrays, and returns the joined text under "data".
 */
package com.ibm.wps.hm.rest.system;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.wps.hm.rest.HealthParameter;
import com.ibm.wps.hm.rest.impl.AbstractHealthParameter;
import com.ibm.wps.hm.rest.impl.Producer;
import com.ibm.wps.hm.rest.servlet.HealthMonitorServlet;
import com.ibm.wps.hm.rest.utils.HealthMonitorI18NMgr;
import com.ibm.wps.hm.rest.utils.HealthMonitorUtils;
import com.ibm.ws.rest.services.filter.KeyValueQueryFilter;

import java.util.Iterator;

/**
 * 
 * Health parameter that builds a plain-text health report
 * 
 */
public class ReportHealthParameter extends AbstractHealthParameter {

    public static final String COPYRIGHT = "\ufffd Copyright Example Vendor 2009.";

    public static final String CLASS_NAME = ReportHealthParameter.class
            .getName();

    /**
     * Defaults to true, so every section is requested and printed until updateConfig reads the
     * real flag; updateConfig also resets it to true before each read.
     */
    private boolean isDmgr = true;
    /**
     * @param producer
     */
    public ReportHealthParameter(Producer producer) {
        super(producer);
        setType("report");
        setTypeId(10);

        // Starts unconfigured; only updateConfig marks it configured, and only once server info is
        // available from type id 11.
        setConfigured(false);
    }
    
    
    /**
     * Polls every 300 ms until the parameter for typeId is configured, its status is non-null with
     * Configuration "complete", and updating is 0. Only then does it return that status, so
     * callers get a non-null result. An interrupt is logged, the interrupt flag is restored and
     * polling ends with a RuntimeException.
     */
    private JSONObject  getInfo(int typeId, long pageSize,
            long reqPage, KeyValueQueryFilter filter) {
        final String methodName = "getInfo";
        HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
        boolean ready = false;
        JSONObject result = null;
        int detectCnt =0;
        while (!ready) {
            // need to make sure the HealthParameter is configured already.
            HealthParameter hp = getProducer().getHealthParameter(
                    typeId);
            // A missing parameter counts as not configured, so the loop keeps waiting rather than
            // failing.
            boolean isConfigured = false;
            if (hp != null) {
                isConfigured = hp.isConfigured();
            }
            
            if (isConfigured) {
                result = getProducer().getStatus(typeId,
                        pageSize, reqPage, filter);
                // A null status, or one whose Configuration is not "complete", just leads to
                // another poll.
                if (result != null && result.get("Configuration").equals("complete")) {
                    // updating is read as a Long; any non-zero value means a refresh is still
                    // running, so the loop waits again.
                    if (((Long)result.get("updating")).intValue() == 0)
                        ready = true;
                }
            }
            if (!ready){
                try {
                    // Waits about 300 ms on a local monitor before the next poll; the loop has no
                    // upper bound on the number of polls.
                    Integer myLock = 1;
                    synchronized (myLock) {
                        myLock.wait(300);
                    }
                } catch (InterruptedException e) {
                    HealthMonitorUtils.logException(CLASS_NAME, methodName, e);
                    Thread.currentThread().interrupt();
                    // The interrupt is rethrown unchecked, so getStatus aborts without returning a
                    // partial report.
                    throw new RuntimeException(e);
                }
            }
        }
        HealthMonitorUtils.logExit(CLASS_NAME, methodName);
        return result;
    }
    
    /**
     * Per-column transform applied to a cell value; generateReportData and getMaxDataLength apply
     * the same instance, so measured column widths match the printed text.
     */
    public interface formatFunction {
        public String formatData(String str);
    }
    
    /**
     * Lower-cases the whole value, e.g. "RUNNING" becomes "running".
     */
    class formatToLowerCase implements formatFunction {
        public String formatData(String str) {
            return str.toLowerCase();
        }
    }
    
    /**
     * Keeps only the text after the last dot and lower-cases it, e.g. "a.b.Started" becomes
     * "started"; a value with no dot, or with its only dot at index 0, is lower-cased whole, and
     * null passes through unchanged.
     */
    class formatLastEntityToLowerCase implements formatFunction {
        public String formatData(String str) {
            String ret = str;
            if (ret != null) {
                int index = str.lastIndexOf(".");
                if (index > 0) {
                    ret = str.substring(index+1);
                }
                ret = ret.toLowerCase();
            }
            return ret;
        }
    }
    
    /**
     * Appends a percent sign, e.g. "85" becomes "85%".
     */
    class formatAddPercent implements formatFunction {
        public String formatData(String str) {
            return str + "%";
        }
    }


    /**
     * Assembles the report section by section in a fixed order; because every section goes through
     * getInfo, this method blocks until each requested parameter is complete and not updating.
     */
    @Override
    public JSONObject getStatus(long pageSize, long reqPage,
            KeyValueQueryFilter filter) {
        final String methodName = "getStatus";
        HealthMonitorUtils.logEntry(CLASS_NAME, methodName);

        String deLabel, clusterLabel, clusterMemberLabel,
            serverLabel, nodeagentLabel, hostLabel,
            appLabel, meLabel, systemComponetLabel,
            descriptionLabel,
            dbLabel, datastoreLabel,
            sibusNameLabel,
            qdLabel, meNameLabel, depthLabel, highMsgThresLabel, percentFullLabel,
            scaFailuresLabel, jmsFailuresLabel, bpcFailuresLabel, mqFailuresLabel,
            totalFailuresLabel, femCntLabel;

        HealthMonitorI18NMgr i18n = HealthMonitorServlet.getI18nManager();
        // Collects the title and every section in order; each section ends with a blank line added
        // by generateReportData.
        StringBuffer strBuf = new StringBuffer();
        /*
         * generate title
         */
        String title = i18n.getMessage("hm.api.healthReport");
        strBuf.append(title).append("\n");
        // Underlines the title with one "=" per character, e.g. a 13-character title gets 13 "="
        // signs.
        strBuf.append(getStrWithLen("=", title.length())).append("\n");
        strBuf.append("\n");
        
        String deSuffix = null, serverSuffix = null,
            appSuffix = null, meSuffix = null;
        
        /*
         * Assign labels
         */
        String statusLabel = i18n.getMessage("hm.api.StatusDescLabel");
        deSuffix = i18n.getMessage("hm.api.DeploymentTargetDescLabel"); 
        serverSuffix = i18n.getMessage("hm.api.NodeDescLabel");
        // The application and meSuffix columns reuse the deployment-target label for their
        // deploymentTarget key.
        appSuffix  = meSuffix = deSuffix;
        
        JSONObject subResult = null;
        
        JSONArray subData =  null;
        // The sections for type ids 3 and 1 appear only when isDmgr is true.
        if (isDmgr) {
            deLabel = i18n.getMessage("hm.api.DEDescLabel");
            // getInfo blocks here until type id 3 is ready; if its data array is null, the section
            // is reduced to a blank line.
            subResult = getInfo(3, pageSize, reqPage, filter);
            String[] deKeys = {"status", "name", "deploymentTarget"};
            // Each formatFun array is parallel to its keys and labels arrays; a null entry prints
            // the value unchanged.
            formatFunction[] formatFun = {new formatToLowerCase(), null, null};
            String[] deLabels = {statusLabel, deLabel, deSuffix};
            subData = (JSONArray)subResult.get("data");
            strBuf.append(generateReportData(subData, deKeys, deLabels, formatFun));
            
            clusterLabel = i18n.getMessage("hm.api.ClusterDescLabel");
            clusterMemberLabel = i18n.getMessage("hm.api.ClusterMemberDescLabel");
            String[] clusterKeys = {"status", "name", "clusterMember", "node"};
            // In the cluster section the status column keeps only the text after the last dot,
            // rather than lower-casing the whole value.
            formatFun = new formatFunction[] {new formatLastEntityToLowerCase(), null, null, null};
            subResult = getInfo(1, pageSize, reqPage, filter);
            String[] clusterLabels = {statusLabel, clusterLabel, clusterMemberLabel, serverSuffix};
            subData = (JSONArray)subResult.get("data");
            strBuf.append(generateReportData(subData, clusterKeys, clusterLabels, formatFun));
        }
        
        {
            serverLabel = i18n.getMessage("hm.api.ServerDescLabel");
            formatFunction[] formatFun = {new formatToLowerCase(), null, null};
            subResult = getInfo(2, pageSize, reqPage, filter);
            String[] serverKeys = {"status", "name", "node"};
            String[] serverLabels = {statusLabel, serverLabel, serverSuffix};
            subData = (JSONArray)subResult.get("data");
            strBuf.append(generateReportData(subData, serverKeys, serverLabels, formatFun));    
        }
        
        // The type id 0 section also depends on isDmgr and is printed after the server section.
        if (isDmgr) {
            nodeagentLabel = i18n.getMessage("hm.api.NodeAgentDescLabel");
            hostLabel = i18n.getMessage("hm.api.HostDescLabel");
            formatFunction[] formatFun = new formatFunction[] {new formatToLowerCase(), null, null, null};
            subResult = getInfo(0, pageSize, reqPage, filter);
            String[] nodeagentKeys = {"status", "name", "node", "hostName"};
            String[] nodeagentLabels = {statusLabel, nodeagentLabel, serverSuffix, hostLabel};
            subData = (JSONArray)subResult.get("data");
            strBuf.append(generateReportData(subData, nodeagentKeys, nodeagentLabels, formatFun));
        }
        
        {
            systemComponetLabel = i18n.getMessage("hm.api.SystemComponentDescLabel");
            descriptionLabel = i18n.getMessage("hm.api.DescriptionDescLabel");
            formatFunction[] formatFun = {new formatToLowerCase(), null, null, null};
            subResult = getInfo(6, pageSize, reqPage, filter);
            String[] systemComponetLabels = {statusLabel, systemComponetLabel, deSuffix, descriptionLabel};
            String[] systemComponetKeys = {"status", "name", "deploymentTarget", "systemComponentName"};
            subData = (JSONArray)subResult.get("data");
            strBuf.append(generateReportData(subData, systemComponetKeys, systemComponetLabels, formatFun));
        }
        
        {
            dbLabel = i18n.getMessage("hm.api.DBDescLabel");            
            subResult = getInfo(13, pageSize, reqPage, filter);
            String[] dbKeys = {"status", "name", "description"};
            String[] dbLabels = {statusLabel, dbLabel, descriptionLabel};
            formatFunction[] formatFun = {new formatToLowerCase(), null, null};
            subData = (JSONArray)subResult.get("data");
            strBuf.append(generateReportData(subData, dbKeys, dbLabels, formatFun));
        }
        
        {
            meLabel = i18n.getMessage("hm.api.MEDescLabel");
            statusLabel = i18n.getMessage("hm.api.StatusDescLabel");
            sibusNameLabel = i18n.getMessage("hm.api.SIBusNameDescLabel");
            datastoreLabel = i18n.getMessage("hm.api.DataStoreDescLabel");
            formatFunction[] formatFun = {new formatToLowerCase(), null, null, null, null};
            subResult = getInfo(4, pageSize, reqPage, filter);
            String[] meLabels = {statusLabel, meLabel, sibusNameLabel, meSuffix, datastoreLabel};
            String[] meKeys = {"status", "name", "sibusName", "deploymentTarget", "dataStoreName"};
            subData = (JSONArray)subResult.get("data");
            strBuf.append(generateReportData(subData, meKeys, meLabels, formatFun));
        }
        
        {
            appLabel = i18n.getMessage("hm.api.AppDescLabel");
            String moduleNameLabel = i18n.getMessage("hm.api.ModuleNameDescLabel");
            String moduleVersionLabel = i18n.getMessage("hm.api.ModuleVersionDescLabel");
            formatFunction[] formatFun = {new formatToLowerCase(), null, null, null, null};
            subResult = getInfo(7, pageSize, reqPage, filter);
            String[] appLabels = {statusLabel, appLabel, appSuffix, moduleNameLabel, moduleVersionLabel};
            String[] appKeys = {"status", "name", "deploymentTarget", "moduleName", "moduleVersion"};
            subData = (JSONArray)subResult.get("data");
            strBuf.append(generateReportData(subData, appKeys, appLabels, formatFun));

        }
        
        {
            // The failed-events section has no status column and passes null formatters, so its
            // values print as stored.
            String moduleNameLabel = i18n.getMessage("hm.api.ModuleNameDescLabel");
            String moduleVersionLabel = i18n.getMessage("hm.api.ModuleVersionDescLabel");
            
            femCntLabel = i18n.getMessage("hm.api.FEMCountDescLabel");
            totalFailuresLabel = i18n.getMessage("hm.api.TotalFailuresDescLabel");
            scaFailuresLabel = i18n.getMessage("hm.api.SCAFailuresDescLabel");
            jmsFailuresLabel = i18n.getMessage("hm.api.JMSFailuresDescLabel");
            bpcFailuresLabel = i18n.getMessage("hm.api.BPCFailuresDescLabel");
            mqFailuresLabel = i18n.getMessage("hm.api.MQFailuresDescLabel");
            
            subResult = getInfo(9, pageSize, reqPage, filter);
            String[] failedEventsLabels = {moduleNameLabel, moduleVersionLabel, totalFailuresLabel, 
                                            scaFailuresLabel, bpcFailuresLabel,jmsFailuresLabel, mqFailuresLabel};
            String[] failedEventsKeys = {"moduleName", "moduleVersion", "totalFailedEvents", "SCAcount", "BPCcount", "JMScount","MQcount"};
            subData = (JSONArray)subResult.get("data");
            // Must run before generateReportData, which reads only top-level keys: it copies the
            // per-type counts into SCAcount, BPCcount, JMScount and MQcount on each record.
            flattenFailedEvents(subData);
            strBuf.append(generateReportData(subData, failedEventsKeys, failedEventsLabels, null));
                    
        }
        
        {
            qdLabel = i18n.getMessage("hm.api.QDDescLabel");
            meNameLabel = i18n.getMessage("hm.api.MENameDescLabel");
            depthLabel = i18n.getMessage("hm.api.DepthDescLabel");
            highMsgThresLabel = i18n.getMessage("hm.api.HighMsgThresholdDescLabel");
            percentFullLabel = i18n.getMessage("hm.api.PercentFullDescLabel");
            
            // Only the last column, percentFull, is formatted, gaining a trailing percent sign.
            formatFunction[] formatFun = new formatFunction[] {null, null, null, null, null, new formatAddPercent()};
            subResult = getInfo(8, pageSize, reqPage, filter);
            String[] qdLabels = {qdLabel, meNameLabel, sibusNameLabel, depthLabel, highMsgThresLabel,percentFullLabel};
            String[] qdKeys = {"name", "meName", "sibusName", "depth", "highMsgThreshold", "percentFull"};
            subData = (JSONArray)subResult.get("data");
            strBuf.append(generateReportData(subData, qdKeys, qdLabels, formatFun));
        }
        // Every call builds a fresh report and marks it complete.
        JSONObject returnValue = new JSONObject();        
        returnValue.put("data", strBuf.toString());
        returnValue.put("Configuration", "complete");
        
        HealthMonitorUtils.logExit(CLASS_NAME, methodName);
        return returnValue;
    
    
    }

    /**
     * Marks this parameter configured only when server info is available from type id 11;
     * otherwise isDmgr stays true and the parameter stays unconfigured, so a later call can try
     * again.
     */
    @Override
    public void updateConfig() {
        String methodName = "ReportHealthMonitor::updateConfig";
        HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
        JSONObject serverInfo = null;
        // Default is Dmgr
        isDmgr = true;
        
        // The parameter registered under type id 11 is cast to CellHealthParameter; a null lookup
        // leaves serverInfo null.
        CellHealthParameter hp = (CellHealthParameter) getProducer()
                .getHealthParameter(11);
        if (hp != null) {
            serverInfo = hp.getServerInfo();
        }
        if (serverInfo != null) {
            this.isDmgr = (Boolean)serverInfo.get("isDmgr");
            setConfigured(true);
        }
        
        HealthMonitorUtils.logExit(CLASS_NAME, methodName);
        
    }
    
    /**
     * Asks the producer to refresh every type id that getStatus later reads, under the same isDmgr
     * condition, so that getInfo has statuses to wait for.
     */
    @Override
    public void updateStatus(long pageSize, long reqPage,
            KeyValueQueryFilter filter) {
        String mthodName = "updateStatus";
        HealthMonitorUtils.logEntry(CLASS_NAME, mthodName);
        if (isDmgr()) {
            getProducer().updateStatus(3, pageSize,
                    reqPage, filter);
            getProducer().updateStatus(1,
                    pageSize, reqPage, filter);
            getProducer().updateStatus(
                    0, pageSize,
                    reqPage, filter);
        }
        

        getProducer().updateStatus(2,
                        pageSize, reqPage, filter);
        
        getProducer().updateStatus(
                6,
                pageSize, reqPage, filter);        
        getProducer().updateStatus(
                13, pageSize,
                reqPage, filter);

        getProducer().updateStatus(
                4, pageSize, reqPage,
                filter);

        getProducer().updateStatus(
                7, pageSize,
                reqPage, filter);

        getProducer().updateStatus(
                9, pageSize,
                reqPage, filter);

        getProducer().updateStatus(
                8,
                pageSize, reqPage, filter);
        
        HealthMonitorUtils.logExit(CLASS_NAME, mthodName);
    }

    /**
     * @return the isDmgr
     */
    public boolean isDmgr() {
        return isDmgr;
    }

    /**
     * Repeats str len times, e.g. ("-", 4) gives "----"; a len of zero or less gives an empty
     * string.
     */
    public static String getStrWithLen(String str, int len) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < len; i++) {
            sb.append(str);
        }
        return sb.toString();
    }
    
    /**
     * Pads str with trailing spaces up to len characters and never truncates, e.g. ("ab", 5) gives
     * "ab   " while ("abcdef", 3) stays "abcdef"; StringBuffer appends a null str as the text
     * "null".
     */
    public static String getFixedSizeStr(String str, int len) {
        StringBuffer sb = new StringBuffer();
        sb.append(str);
        int i = sb.length();
        for (; i < len; i++) {
            sb.append(" ");
        }
        return sb.toString();
    }
    
    /**
     * Copies the per-type failed event counts of each record into
     * SCAcount, JMScount, BPCcount and MQcount entries of that record.
     * 
     * @param data
     */
    @SuppressWarnings("unchecked")
    public static void flattenFailedEvents(JSONArray data){
        String methodName = "flattenFailedEvents";
        
        HealthMonitorUtils.logEntry(CLASS_NAME, methodName + " data: " + data);
        JSONObject svrRecord;
        if (data != null) {
            String currentKey = "";         
            for (Iterator it = data.iterator(); it.hasNext();) {
                svrRecord = (JSONObject) it.next();
                // Records without a failedEvents array are left unchanged.
                JSONArray failedEvents = (JSONArray) svrRecord.get("failedEvents");
                if (failedEvents != null) {
                    for (Iterator feIter = failedEvents.iterator(); feIter.hasNext();) {
                        JSONObject eventRecord = (JSONObject)feIter.next();
                        String aType = (String)eventRecord.get("type");
                        // The count string is parsed and re-rendered, so "007" is stored as "7"; a
                        // non-numeric count throws NumberFormatException.
                        long aCnt = Long.valueOf((String)eventRecord.get("count"));
                        // Type matching ignores case; other types are skipped, and a later entry
                        // of the same type overwrites the earlier count.
                        if ( 0 == aType.compareToIgnoreCase("SCA")) {
                            svrRecord.put("SCAcount", String.valueOf(aCnt));
                        } else if ( 0 == aType.compareToIgnoreCase("JMS")) {
                            svrRecord.put("JMScount", String.valueOf(aCnt));
                        } else if ( 0 == aType.compareToIgnoreCase("BPC")) {
                            svrRecord.put("BPCcount", String.valueOf(aCnt));
                        } else if ( 0 == aType.compareToIgnoreCase("MQ")) {
                            svrRecord.put("MQcount", String.valueOf(aCnt));
                        }
                    }
                }
            }
        }
        HealthMonitorUtils.logExit(CLASS_NAME, methodName);
    }
    /**
     * Formats the records as a text table with a header row, a dashed
     * separator row and one padded row per record.
     * 
     * @param data
     * @return
     */
    public static String generateReportData(JSONArray data, String[] keys, String[] labels, formatFunction[] formatFunction) {
        String methodName = "generateReportData";
        HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
        StringBuffer strBuf = new StringBuffer();
        if (data != null) {
            // Column widths start from the widest formatted value in each column and then grow to
            // fit the label, e.g. values of length 5 and 9 under a 6-character label give width 9.
            int[] lengthArray = getMaxDataLength(data, keys, formatFunction);
            // The column count comes from keys, so labels and any formatter array must have at
            // least as many entries.
            for (int i = 0; i < lengthArray.length; i++) {
                lengthArray[i] = getMaxLength(lengthArray[i], labels[i]);
            }
            for (int i = 0; i < lengthArray.length; i++) {
                // Each header cell is padded to its column width and followed by one space,
                // matching the data rows below.
                strBuf.append(getFixedSizeStr(labels[i], lengthArray[i]))
                    .append(" ");
            }
            strBuf.append("\n");
            for (int i = 0; i < lengthArray.length; i++) {
                strBuf.append(getStrWithLen("-", lengthArray[i])).append(" ");
            }
            strBuf.append("\n");
            JSONObject item;
            for (Iterator it = data.iterator(); it.hasNext();) {
                item = (JSONObject) it.next();
                for (int i = 0; i < lengthArray.length; i++) {
                    String aStr = (String) item.get(keys[i]);
                    // The same formatter is applied as during measuring, so the padded width fits
                    // the printed text.
                    if (formatFunction != null && formatFunction[i] != null) {
                        aStr = formatFunction[i].formatData(aStr);
                    }
                    strBuf.append(getFixedSizeStr(aStr, lengthArray[i]))
                        .append(" ");
                }
                strBuf.append("\n");
            }
        }
        // A blank line ends every section, including one whose data is null and prints no header.
        strBuf.append("\n");

        HealthMonitorUtils.logExit(CLASS_NAME, methodName);
        return strBuf.toString();
    }

    /**
     * Returns, for each key, the length of the longest formatted value across all records,
     * counting missing values as 0; returns null if data or keys is null.
     */
    public static int[] getMaxDataLength(JSONArray data ,
            String[] keys, formatFunction[] formatFunction) {
        int[] arr = null;
        if (data != null && keys != null) {
            int len = keys.length;
            arr = new int[len];
            for (int i = 0; i < len; i++) {
                arr[i] = 0;
            }
            JSONObject item;
            for (Iterator it = data.iterator(); it.hasNext();) {
                item = (JSONObject) it.next();
                for (int i = 0; i < len; i++) {
                    String aStr = (String) item.get(keys[i]);
                    if (formatFunction != null && formatFunction[i] != null) {
                        aStr = formatFunction[i].formatData(aStr);
                    }
                    arr[i] = getMaxLength(arr[i], aStr);
                    
                }
            }
        }
        
        return arr;
    }

    /**
     * Returns the larger of maxLen and the length of newVal, treating null as length 0, e.g. (4,
     * "status") gives 6.
     */
    public static int getMaxLength(int maxLen, String newVal) {
        int result = maxLen;
        int newValLen = 0;
        if (newVal != null) {
            newValLen = newVal.length();
        }
        if (result < newValLen) {
            result = newValLen;
        }
        return result;
    }

    /**
     * Nothing to reset here; only logs entry and exit.
     */
    @Override
    public void resetCacheStatus() {
        String methodName = "resetCacheStatus";
        HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
        HealthMonitorUtils.logExit(CLASS_NAME, methodName + " do nothing!");
    }
}
