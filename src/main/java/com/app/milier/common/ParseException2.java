/*
 * Checked exception without fields or constructors beyond the default; only its type matters.
 */
package com.app.milier.common;

public class ParseException2 extends Exception {
}
