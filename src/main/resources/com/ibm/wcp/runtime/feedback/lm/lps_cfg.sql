-- The recommender's configuration table (LpsConfig, LmProcessor, the application lock PrefAppLock),
-- for Derby. Import with com.ibm.ws.wmm.db.schema.JDBCSqlImport.
CREATE TABLE lps_cfg (name VARCHAR(128) NOT NULL, value VARCHAR(1024), description VARCHAR(256), minvalue VARCHAR(64), defaultvalue VARCHAR(64), time_stamp VARCHAR(64));
