/*
 * Implements Serializable with only primitive and String fields, so standard Java serialization
 * writes it whole, including the mutable isSelected flag.
 */
package com.app.milier.bean;

import java.io.Serializable;

/**
 * One picture of the gallery: its id, thumbnail and file paths and whether it is picked.
 */
public class ImageItemBean implements Serializable {
    public int imageId;
    public String thumbnailPath;
    public String imagePath;
    public boolean isSelected;
}
