/*
 * Immutable email value whose varargs to component holds zero or more recipient addresses.
 */
package uk.ac.cam.automation.seleniumframework.email.domain;

public record Email(String from, String subject, String body, String... to) {
}
