/*
 * Loads a properties file from the classpath into the instance field and answers string and
 * integer lookups from it. Subclasses call loadFile before reading; until then, or if the file is
 * missing or unreadable, every lookup finds no value.
 */
package com.telvotec.dev.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 装载指定的 Properties 文件
 *
 */
public class PropertyFile {

    protected Properties instance;

    protected void loadFile(String fileName) {
        // Cleared first so a failed reload leaves no stale values behind.
        instance = null;
        Properties resourcesProperties = new Properties();
        
        InputStream resourcesPropertiesFile = ResourceProperty.class.getClassLoader().getResourceAsStream(fileName);
        if (resourcesPropertiesFile == null)
            return;
        
        try {
            resourcesProperties.load(resourcesPropertiesFile);
            // Set only after a full load succeeds.
            instance = resourcesProperties;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                resourcesPropertiesFile.close();
            } catch (IOException e) {
            }
        }
    }

    public String getProperty(String key) {
        if (instance == null)
            return null;
        return instance.getProperty(key);
    }

    public int getIntProperty(String key) {
        String value = getProperty(key);
        int returnValue;
        try {
            // parseInt also throws NumberFormatException on null, so a missing key gives 0, as
            // does text like "abc"; "12" gives 12.
            returnValue = Integer.parseInt(value);
        }
        catch(NumberFormatException nfe) {
            returnValue = 0;
        }
        return returnValue;
    }

    public int getIntProperty(String key, int defaultValue) {
        String value = getProperty(key);
        int returnValue;
        try {
            returnValue = Integer.parseInt(value);
        }
        catch(NumberFormatException e) {
            // Same rule as above, with the caller's fallback in place of 0.
            returnValue = defaultValue;
        }
        return returnValue;
    }
}
