/*
 * Holds the Ninja property keys that configure the Activiti engine, plus the classpath location of
 * the default engine XML. ProcessEngineProvider reads the two path entries by name. It looks up
 * every other setting as "activiti." followed by a declared field name of
 * ProcessEngineConfiguration, so these keys follow that pattern rather than being read one by one.
 */
package ir.renvovo.ninja;

public interface ActivitiConstants {

    /**
     * The value is a classpath resource path. If it is set but empty, or names a resource that
     * does not exist, the engine falls back to an in-memory configuration rather than to the
     * default file.
     */
    public static final String ACTIVITI_BPMS_CONFIGURATION_PATH = "activiti.cfg.path";
    /**
     * This is a classpath resource, not a property key. It is loaded only when the key above is
     * missing from the Ninja properties altogether and this resource exists.
     */
    public static final String ACTIVITI_DEFAULT_CONFIGURATION_PATH = "conf/activiti.cfg.xml";

    /**
     * Each key below takes effect only if its text after "activiti." exactly matches a field
     * declared on ProcessEngineConfiguration, case included; for example, activiti.jdbcUrl sets a
     * field named jdbcUrl.
     */
    public static final String ACTIVITI_FONT_NAME = "activiti.activityFontName";
    public static final String ACTIVITI_CLASSLOADER = "activiti.classLoader";
    public static final String ACTIVITI_CREATE_DIAGRAM_ON_DEPLOY = "activiti.createDiagramOnDeploy";
    public static final String ACTIVITI_DATABASE_SCHEMA = "activiti.databaseSchema";
    public static final String ACTIVITI_DATABASE_SCHEMA_UPDATE = "activiti.databaseSchemaUpdate";
    public static final String ACTIVITI_TABLE_PREFIX = "activiti.databaseTablePrefix";
    public static final String ACTIVITI_DATABASE_TYPE = "activiti.databaseType";
    public static final String ACTIVITI_DATASOURCE = "activiti.dataSource";
    public static final String ACTIVITI_DATASOURCE_JNDI_NAME = "activiti.dataSourceJndiName";
    public static final String ACTIVITI_DB_HISTORY_USED = "activiti.dbHistoryUsed";
    public static final String ACTIVITI_DB_IDENTITY_USED = "activiti.dbIdentityUsed";
    public static final String ACTIVITI_DEFAULT_CAMEL_CONTEXT = "activiti.defaultCamelContext";

    public static final String ACTIVITI_HISTORY = "activiti.history";
    public static final String ACTIVITI_HISTORY_LEVEL = "activiti.historyLevel";

    /**
     * Values arrive as strings and are converted to the field's type, so activiti.idBlockSize=2500
     * becomes the number 2500 if that field is numeric. A value that cannot be stored in the field
     * stops engine creation.
     */
    public static final String ACTIVITI_ID_BLOCK_SIZE = "activiti.idBlockSize";
    public static final String ACTIVITI_JDBC_DEFAULT_TRANSACTION_ISOLATION_LEVEL = "activiti.jdbcDefaultTransactionIsolationLevel";
    public static final String ACTIVITI_JDBC_DRIVER = "activiti.jdbcDriver";
    public static final String ACTIVITI_JDBC_MAX_ACTIVE_CONNECTIONS = "activiti.jdbcMaxActiveConnections";
    public static final String ACTIVITI_JDBC_MAX_CHECKOUT_TIME = "activiti.jdbcMaxCheckoutTime";
    public static final String ACTIVITI_JDBC_MAX_IDLE_CONNECTION = "activiti.jdbcMaxIdleConnections";
    public static final String ACTIVITI_JDBC_MAX_WAIT_TIME = "activiti.jdbcMaxWaitTime";
    /**
     * This is applied like every other key, after any XML file has been loaded, so it replaces the
     * value from the file.
     */
    public static final String ACTIVITI_JDBC_PASSWORD = "activiti.jdbcPassword";
    public static final String ACTIVITI_JDBC_PING_CONNECTION_NOT_USED_FOR = "activiti.jdbcPingConnectionNotUsedFor";
    public static final String ACTIVITI_JDBC_PING_ENABLED = "activiti.jdbcPingEnabled";
    public static final String ACTIVITI_JDBC_PING_QUERY = "activiti.jdbcPingQuery";
    public static final String ACTIVITI_JDBC_URL = "activiti.jdbcUrl";
    public static final String ACTIVITI_JDBC_USERNAME = "activiti.jdbcUsername";

    public static final String ACTIVITI_JOB_EXECUTOR = "activiti.jobExecutor";
    public static final String ACTIVITI_JOB_EXECUTOR_ACTIVATE = "activiti.jobExecutorActivate";

    public static final String ACTIVITI_JPA_CLOSE_ENTITY_MANAGER = "activiti.jpaCloseEntityManager";
    public static final String ACTIVITI_JPA_ENTITY_MANAGER_FACTORY = "activiti.jpaEntityManagerFactory";
    public static final String ACTIVITI_JPA_HANDLE_TRANSACTION = "activiti.jpaHandleTransaction";
    public static final String ACTIVITI_JPA_PERSISTENCE_UNIT_NAME = "activiti.jpaPersistenceUnitName";

    public static final String ACTIVITI_LABEL_FONT_NAME = "activiti.labelFontName";

    public static final String ACTIVITI_MAIL_SERVER_DEFAULT_FROM = "activiti.mailServerDefaultFrom";
    public static final String ACTIVITI_MAIL_SERVER_HOST = "activiti.mailServerHost";
    public static final String ACTIVITI_MAIL_SERVER_PASSWORD = "activiti.mailServerPassword";
    public static final String ACTIVITI_MAIL_SERVER_PORT = "activiti.mailServerPort";
    public static final String ACTIVITI_MAIL_SERVER_USERNAME = "activiti.mailServerUsername";
    public static final String ACTIVITI_MAIL_SERVER_USE_SSL = "activiti.mailServerUseSSL";
    public static final String ACTIVITI_MAIL_SERVER_TLS = "activiti.mailServerUseTLS";
    public static final String ACTIVITI_MAIL_SESSION_JNDI = "activiti.mailSessionJndi";


    public static final String ACTIVITI_PROCESS_ENGINE_LIFE_CYCLE_LISTENER = "activiti.processEngineLifecycleListener";
    public static final String ACTIVITI_PROCESS_ENGINE_NAME = "activiti.processEngineName";
    public static final String ACTIVITI_TRANSACTIONS_EXTERNALLY_MANAGED = "activiti.transactionsExternallyManaged";
    public static final String ACTIVITI_XML_ENCODING = "activiti.xmlEncoding";

}
