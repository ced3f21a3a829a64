/*
 * Builds the Activiti process engine from Ninja application properties. It first picks a
 * configuration source: an XML resource named by a property, the default XML, or an in-memory
 * setup. It then copies any "activiti."-prefixed properties onto the configuration's fields by
 * reflection and builds the engine, so these properties win over the XML.
 */
package ir.renvovo.ninja.providers;

import static ir.renvovo.ninja.ActivitiConstants.ACTIVITI_BPMS_CONFIGURATION_PATH;
import static ir.renvovo.ninja.ActivitiConstants.ACTIVITI_DEFAULT_CONFIGURATION_PATH;

import com.google.inject.Inject;
import com.google.inject.Provider;

import java.lang.reflect.Field;

import ninja.utils.NinjaProperties;

import org.activiti.engine.ProcessEngine;
import org.activiti.engine.ProcessEngineConfiguration;
import org.apache.commons.beanutils.ConvertUtils;
import org.slf4j.Logger;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;

public class ProcessEngineProvider implements Provider<ProcessEngine> {

    private static final String ACTIVITI_CONFIG_PREFIX = "activiti.";
    private final Logger logger;
    private final NinjaProperties ninjaProperties;

    @Inject
    public ProcessEngineProvider(Logger logger, NinjaProperties ninjaProperties) {
        this.logger = logger;
        this.ninjaProperties = ninjaProperties;
    }

    @Override
    public ProcessEngine get() {
        logger.info("Initializing Activit Process engine ...");
        String cfgPath = ninjaProperties.get(ACTIVITI_BPMS_CONFIGURATION_PATH);
        Resource defaultCfgResource = new ClassPathResource(ACTIVITI_DEFAULT_CONFIGURATION_PATH);
        // A configured path that does not resolve on the classpath is dropped, so it is handled
        // like an empty value below.
        if (cfgPath != null) {
            Resource cfgResource = new ClassPathResource(cfgPath);
            if (!cfgResource.exists()) {
                cfgPath = null;
            }
        }
        ProcessEngineConfiguration configuration;
        if (cfgPath != null && !cfgPath.equals("")) {
            logger.info("Loading Activit configs file from '{}' ...", cfgPath);
            configuration = ProcessEngineConfiguration.createProcessEngineConfigurationFromResource(cfgPath);
        } else if (defaultCfgResource.exists() && ninjaProperties.get(ACTIVITI_BPMS_CONFIGURATION_PATH) == null) {
            logger.info("Loading default Activit configs file from '{}' ...", ACTIVITI_DEFAULT_CONFIGURATION_PATH);
            configuration = ProcessEngineConfiguration.createProcessEngineConfigurationFromResource(ACTIVITI_DEFAULT_CONFIGURATION_PATH);
        } else {
            logger.info("Loading with no Activit configs file ");
            configuration = ProcessEngineConfiguration.createStandaloneInMemProcessEngineConfiguration();
        }
        logger.debug("setting activiti properties");
        // This lists only fields declared on ProcessEngineConfiguration itself, not fields of the
        // concrete subclass the factories return, so properties for subclass-only fields are
        // ignored.
        Field[] fields = ProcessEngineConfiguration.class.getDeclaredFields();
        for (Field field : fields) {
            String fieldName = field.getName();
            String propertyValue = ninjaProperties.get(ACTIVITI_CONFIG_PREFIX + fieldName);
            if (propertyValue != null) {
                logger.debug("setting value to field '{}'", field.getName());
                setFieldValue(propertyValue, field, configuration);
            }
        }
        // The engine is built last so that the property values set above are part of it.
        return configuration.buildProcessEngine();
    }

    private void setFieldValue(String value, Field field, Object instance) {
        Class<?> type = field.getType();
        // ConvertUtils turns the string into the field's type. If the result cannot be stored in
        // the field, set throws, and that exception is rethrown unchecked, which aborts engine
        // creation.
        Object convertedObject = ConvertUtils.convert(value, type);
        try {
            // This lets set write fields that are not public, which would otherwise raise
            // IllegalAccessException.
            field.setAccessible(true);
            field.set(instance, convertedObject);
            logger.debug("field '{}' updated", field.getName());
        } catch (IllegalArgumentException ex) {
            throw new RuntimeException(ex);
        } catch (IllegalAccessException ex) {
            throw new RuntimeException(ex);
        }
    }

}
