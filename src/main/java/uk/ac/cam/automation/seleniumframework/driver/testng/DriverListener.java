package uk.ac.cam.automation.seleniumframework.driver.testng;

import org.testng.IInvokedMethod;
import org.testng.IInvokedMethodListener;
import org.testng.ITestResult;

import uk.ac.cam.automation.seleniumframework.driver.DriverManager;
import uk.ac.cam.automation.seleniumframework.properties.PropertyLoader;

/**
 * Implement the IInvokedMethodListener  creating  {@link DriverListener}; This way we can manage multiple browsers and remove driver after the test is done  .
 */
public class DriverListener implements IInvokedMethodListener {
    //setup the  running environment
    public void beforeInvocation(IInvokedMethod method, ITestResult testResult) {
        // Configuration methods skip this, so no browser is chosen for them here.
        if (method.isTestMethod()) {
           String browserType = resolveBrowser(method);
           DriverManager.setBrowser(browserType);
        }
    }

    public void afterInvocation(IInvokedMethod method, ITestResult testResult) {
            // Runs after every invoked method, configuration methods included, although the
            // browser is set only before test methods.
            DriverManager.clearBrowser();
    }

    /*
    * param @method the test knows which browser it is created
    * */
    private String resolveBrowser(IInvokedMethod method) {
        // The property is the default; a non-null browser.type among the test's local parameters
        // replaces it.
        String browser = PropertyLoader.getProperty("browser.type");
       // with main test method, It may override by local parameter defined  from TestNG.xml
        if (method.getTestMethod().getXmlTest().getLocalParameters().get("browser.type") !=null)
        browser = method.getTestMethod().getXmlTest().getLocalParameters().get("browser.type");
        return browser;
    }
}
