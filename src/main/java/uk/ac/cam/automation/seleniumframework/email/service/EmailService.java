package uk.ac.cam.automation.seleniumframework.email.service;

import uk.ac.cam.automation.seleniumframework.email.EmailFailedException;
import uk.ac.cam.automation.seleniumframework.email.domain.Email;

/**
 * Sending emails; a void method that reports failure only by throwing EmailFailedException.
 */
public interface EmailService {

    /**
     * Sends out an email.
     * @param email The {@link Email} object containing the email details
     */
    void sendEmailAtomically(final Email email) throws EmailFailedException;
}
