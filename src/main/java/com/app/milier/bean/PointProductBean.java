/*
 * Plain public-field holder with no logic; the points price is stored as a String.
 */
package com.app.milier.bean;

/**
 * A product that points can be exchanged for: cover, title and price in points.
 */
public class PointProductBean {
    public String coverUri;
    public String title;
    public String value;
}
