/*
 * Keeps one browser name per thread: each thread that calls setBrowser sees only its own value
 * until clearBrowser removes it.
 */
package uk.ac.cam.automation.seleniumframework.driver;

public class DriverManager {

    private static final ThreadLocal<String> BROWSER = new ThreadLocal<>();

    public static void setBrowser(String browser) {
        BROWSER.set(browser);
    }

    public static String getBrowser() {
        return BROWSER.get();
    }

    public static void clearBrowser() {
        BROWSER.remove();
    }
}
