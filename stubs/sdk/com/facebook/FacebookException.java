// Stand-in for the Facebook SDK's error type (no registry serves the SDK).
package com.facebook;

/**
 * Only a no-argument constructor here; the Facebook SDK's also takes a message.
 */
public class FacebookException extends RuntimeException {
}
