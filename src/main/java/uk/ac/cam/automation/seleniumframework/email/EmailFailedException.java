/*
 * Checked exception that carries whatever caused an email send to fail.
 */
package uk.ac.cam.automation.seleniumframework.email;

public class EmailFailedException extends Exception {

    public EmailFailedException(Throwable cause) {
        super(cause);
    }
}
