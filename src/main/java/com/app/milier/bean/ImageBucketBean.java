/*
 * Plain public-field holder with no logic; count is stored apart from imageList, and nothing here
 * keeps the two equal.
 */
package com.app.milier.bean;

import java.util.List;

/**
 * One gallery folder: its name, its picture count and its pictures.
 */
public class ImageBucketBean {
    public String bucketName;
    public int count;
    public List<ImageItemBean> imageList;
}
