/*
 * Loads resource.properties from the classpath at construction, ready for lookups.
 */
package com.telvotec.dev.util;

public class ResourceProperty extends PropertyFile {
	
    public ResourceProperty() {
        loadFile("resource.properties");
    }

}
