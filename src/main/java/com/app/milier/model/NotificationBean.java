/*
 * Read-only through its methods: the fields have no setters, so the getters return whatever values
 * the object was given.
 */
package com.app.milier.model;

/**
 * One entry of the notification list: a title, a subtitle and its time in epoch milliseconds.
 */
public class NotificationBean {
    private String title;
    private String subtitle;
    private long time;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public long getTime() {
        return time;
    }
}
