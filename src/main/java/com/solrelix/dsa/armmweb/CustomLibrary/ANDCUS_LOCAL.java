/*
 * Keeps one shared instance of each bridge connection helper and of the SQL initializer, plus the
 * base server URL that endpoint paths are built on. SITE_URL is a plain static field, so NONCE_URL
 * and the request code that appends paths to it read its current value at each call.
 */
package com.solrelix.dsa.armmweb.CustomLibrary;

public class ANDCUS_LOCAL
{
    /** CONSTANT VARIABLE REFERENCES ******************************************/
    public static String SITE_URL = "http://192.168.1.150/hrc_distribution";

    /**
     * These instances are created once when the class loads. Request code reaches the shared
     * sender through BRIDGE_CONNECTION.
     */
    public static final AndroidCustomLibrary_BridgeConnection BRIDGE_CONNECTION = new AndroidCustomLibrary_BridgeConnection();
    public static final AndroidCustomLibrary_BridgeConnection_Account BRIDGE_ACCOUNT = new AndroidCustomLibrary_BridgeConnection_Account();
    public static final AndroidCustomLibrary_BridgeConnection_Category BRIDGE_CATEGORY = new AndroidCustomLibrary_BridgeConnection_Category();
    public static final AndroidCustomLibrary_BridgeConnection_Record BRIDGE_RECORD = new AndroidCustomLibrary_BridgeConnection_Record();
    public static final AndroidCustomLibrary_BridgeConnection_System BRIDGE_SYSTEM = new AndroidCustomLibrary_BridgeConnection_System();
    public static final AndroidCustomLibrary_SQLDatabase_Initializer _SQL = new AndroidCustomLibrary_SQLDatabase_Initializer();

    /** CONSTANT FUNCTION REFERENCES ******************************************/
    public static String NONCE_URL() { return SITE_URL +  "/System/nonce/get"; }
}
