/*
 * Exercises the framework end to end. A nested TestNG run records the browser a probe sees, a DAO
 * test drives an in-memory H2 database through BaseDao's template, and a GreenMail server receives
 * the SMTP send.
 */
package uk.ac.cam.automation.seleniumframework;

import static org.testng.Assert.*;

import com.icegreen.greenmail.util.*;
import java.util.*;
import javax.sql.DataSource;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.testng.TestNG;
import org.testng.annotations.*;
import org.testng.xml.*;
import uk.ac.cam.automation.seleniumframework.database.BaseDao;
import uk.ac.cam.automation.seleniumframework.driver.DriverManager;
import uk.ac.cam.automation.seleniumframework.driver.testng.DriverListener;
import uk.ac.cam.automation.seleniumframework.email.EmailFailedException;
import uk.ac.cam.automation.seleniumframework.email.domain.Email;
import uk.ac.cam.automation.seleniumframework.email.service.SmtpEmailService;

public class SeleniumFrameworkTest extends BaseDao {

    /**
     * Static so the Probe instances that TestNG creates can append to it; it is cleared before
     * each nested run.
     */
    static final List<String> seen = new ArrayList<>();

    public static class Probe {
        @Test
        @AfterMethod
        public void see() {
            seen.add(DriverManager.getBrowser());
        }
    }

    /**
     * see is both a test and an after-method, so each XmlTest adds two entries: four in all. The
     * second XmlTest sets no browser.type, yet chrome is expected for its test call.
     */
    @Test
    public void choosesBrowserPerTest() {
        XmlSuite suite = new XmlSuite();
        suite.addListener(DriverListener.class.getName());
        new XmlTest(suite).addParameter("browser.type", "firefox");
        new XmlTest(suite);
        suite.getTests().forEach(test -> test.setXmlClasses(List.of(new XmlClass(Probe.class))));
        // false disables TestNG's default listeners, so the nested run writes no reports.
        TestNG testng = new TestNG(false);
        testng.setXmlSuites(List.of(suite));
        seen.clear();
        testng.run();
        assertEquals(seen, Arrays.asList("firefox", null, "chrome", null));
    }

    /**
     * DB_CLOSE_DELAY=-1 keeps the in-memory H2 database alive after its last connection closes, so
     * the created table survives between statements.
     */
    String url = "jdbc:h2:mem:dao;DB_CLOSE_DELAY=-1";

    public DataSource constructDatasource() {
        return new DriverManagerDataSource(url);
    }

    @Test
    public void daoGetsTemplate() {
        var jdbc = getJdbcTemplate();
        jdbc.execute("CREATE TABLE person (name VARCHAR(9))");
        jdbc.update("INSERT INTO person VALUES (?)", "Ada");
        assertEquals(jdbc.queryForList("SELECT name FROM person", String.class), List.of("Ada"));
        // No query runs against this TCP address; the check is only that a template is still
        // returned after url changes.
        url = "jdbc:h2:tcp://localhost:1/none";
        assertNotNull(getJdbcTemplate());
    }

    @Test
    public void sendsOneEmailToAllRecipients() throws Exception {
        Email email = new Email("me@x.org", "Hi", "Body", "a@x.org", "b@x.org");
        // The send below succeeds only if smtp.host and smtp.port in the framework bundle match
        // this test server setup.
        GreenMail greenMail = new GreenMail(ServerSetupTest.SMTP);
        greenMail.start();
        new SmtpEmailService().sendEmailAtomically(email);
        var received = greenMail.getReceivedMessages();
        greenMail.stop();
        // GreenMail keeps one copy per recipient, so one message to two addresses yields two
        // received messages, each listing both recipients.
        assertEquals(received.length, 2);
        assertEquals(received[1].getAllRecipients().length, 2);
        assertEquals(received[1].getFrom()[0] + received[1].getSubject() + GreenMailUtil.getBody(received[1]), "me@x.orgHiBody");
        // The server is stopped by now, so the connection fails and the MessagingException arrives
        // wrapped.
        assertThrows(EmailFailedException.class, () -> new SmtpEmailService().sendEmailAtomically(email));
    }
}
