-- Tables of the portal's data store that the built datastore code reads, for Derby.
-- LocalDataStore runs this on a new database; statements end with a semicolon.
CREATE TABLE ID_TABLE (RES_TYPE INTEGER NOT NULL, LOCAL_PID INTEGER, LAST_ID BIGINT NOT NULL);
CREATE TABLE VP_DESC (OID VARCHAR(18) FOR BIT DATA NOT NULL PRIMARY KEY, VID SMALLINT NOT NULL);
-- One ID generator row for each resource type that IDGeneratorFactory checks; LOCAL_PID 0 for the
-- types scoped by virtual portal; LAST_ID 100, where IDFactory starts a new generator.
INSERT INTO ID_TABLE (RES_TYPE, LOCAL_PID, LAST_ID) VALUES
(1, NULL, 100), (2, NULL, 100), (3, NULL, 100), (5, 0, 100), (6, 0, 100), (7, 0, 100), (9, NULL,
100), (12, NULL, 100), (13, NULL, 100), (14, NULL, 100), (15, NULL, 100), (19, NULL, 100), (20,
NULL, 100), (21, NULL, 100), (22, NULL, 100), (23, NULL, 100), (24, NULL, 100), (25, NULL, 100),
(27, NULL, 100), (30, NULL, 100), (31, NULL, 100), (32, 0, 100), (33, NULL, 100), (34, NULL, 100),
(35, NULL, 100), (36, NULL, 100), (37, 0, 100), (38, NULL, 100), (39, NULL, 100), (40, NULL, 100),
(41, 0, 100), (42, 0, 100), (43, 0, 100), (44, NULL, 100), (45, 0, 100), (46, 0, 100), (47, 0,
100), (48, NULL, 100), (49, 0, 100), (50, NULL, 100), (52, NULL, 100), (53, NULL, 100), (54, 0,
100), (55, 0, 100), (56, NULL, 100), (57, NULL, 100), (58, NULL, 100), (59, NULL, 100), (60, NULL,
100), (61, NULL, 100), (62, NULL, 100), (63, NULL, 100), (64, NULL, 100), (65, 0, 100), (66, 0,
100), (67, 0, 100), (68, 0, 100), (69, 0, 100), (70, 0, 100), (71, 0, 100), (72, 0, 100), (73, 0,
100), (74, NULL, 100), (75, NULL, 100), (76, NULL, 100), (313, NULL, 100), (314, NULL, 100), (315,
NULL, 100), (316, NULL, 100), (317, NULL, 100), (318, NULL, 100), (319, NULL, 100), (320, NULL,
100), (321, NULL, 100), (402, 0, 100), (403, 0, 100), (405, 0, 100), (410, 0, 100), (411, 0, 100),
(7003, NULL, 100);
-- The default virtual portal (VID 0), whose OID every persistent object ID that is read refers to:
-- short VPID 0, then the 16 bytes of its ID.
INSERT INTO VP_DESC (OID, VID) VALUES (X'000000000000000000000000000000000001', 0);
-- The credential vault (datastore.impl Vault*Persister): segments carry an OID (18 bytes as in
-- VP_DESC) and their created and modified times; the resources and the default vault's data are
-- keyed by name.
CREATE TABLE CRED_SEGMENT (OID VARCHAR(18) FOR BIT DATA NOT NULL PRIMARY KEY, CREATED BIGINT NOT NULL,
MODIFIED BIGINT NOT NULL, NAME VARCHAR(255) NOT NULL UNIQUE, DESCRIPTION VARCHAR(255), USER_MAPPED INTEGER NOT NULL,
ADAPTER_TYPE VARCHAR(255));
CREATE TABLE VAULT_RESOURCES (RESOURCE_NAME VARCHAR(255) NOT NULL PRIMARY KEY);
CREATE TABLE VAULT_DATA (RESOURCE_NAME VARCHAR(255) NOT NULL, USER_DN VARCHAR(255) NOT NULL, USERID VARCHAR(255),
PWD VARCHAR(255), BINARY_DATA LONG VARCHAR FOR BIT DATA, PRIMARY KEY (RESOURCE_NAME, USER_DN));
