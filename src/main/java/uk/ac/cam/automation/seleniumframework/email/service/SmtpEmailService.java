/*
 * Sends one plain-text email over SMTP. Each call reads the host and port from the framework
 * properties, builds a MIME message from the Email record and passes it to Transport. Any
 * MessagingException is rethrown wrapped in EmailFailedException.
 */
package uk.ac.cam.automation.seleniumframework.email.service;

import java.util.Properties;

import jakarta.mail.*;
import jakarta.mail.internet.*;

import uk.ac.cam.automation.seleniumframework.email.EmailFailedException;
import uk.ac.cam.automation.seleniumframework.email.domain.Email;
import uk.ac.cam.automation.seleniumframework.properties.PropertyLoader;

public class SmtpEmailService implements EmailService {

    public void sendEmailAtomically(final Email email) throws EmailFailedException {
        Properties props = new Properties();
        // A missing key throws MissingResourceException here, before the try, so that failure is
        // not wrapped in EmailFailedException.
        props.put("mail.smtp.host", PropertyLoader.getProperty("smtp.host"));
        props.put("mail.smtp.port", PropertyLoader.getProperty("smtp.port"));
        try {
            MimeMessage message = new MimeMessage(Session.getInstance(props));
            message.setFrom(email.from());
            // All recipients go on one message as a comma-separated list, so a single send reaches
            // every address.
            message.setRecipients(Message.RecipientType.TO, String.join(",", email.to()));
            message.setSubject(email.subject());
            message.setText(email.body());
            Transport.send(message);
        } catch (MessagingException e) {
            throw new EmailFailedException(e);
        }
    }
}
