/*
 * Reads a named string from the framework resource bundle and throws MissingResourceException when
 * the bundle or key is absent.
 */
package uk.ac.cam.automation.seleniumframework.properties;

import java.util.ResourceBundle;

public class PropertyLoader {

    public static String getProperty(String name) {
        return ResourceBundle.getBundle("framework").getString(name);
    }
}
