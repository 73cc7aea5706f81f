/*
 * Stateless checked exception; the default constructor leaves its message and cause null.
 */
package com.app.milier.common;

public class ServerException extends Exception {
}
