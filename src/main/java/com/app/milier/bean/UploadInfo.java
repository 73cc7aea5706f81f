/*
 * Mutable row holder for UPLOAD_INFO, used by UploadInfoDao; all fields are nullable, including
 * the Date and the Integer counter.
 */
package com.app.milier.bean;

/**
 * Entity mapped to table "UPLOAD_INFO".
 */
public class UploadInfo {

    /**
     * Null until inserted; UploadInfoDao then stores the SQLite row id here.
     */
    private Long id;
    /**
     * Persisted as its millisecond value; UploadInfoDao rebuilds a new Date from that value, so a
     * loaded object never holds the same Date instance that was saved.
     */
    private java.util.Date createTime;
    private String content;
    /**
     * A nullable Integer, so a missing count is null rather than 0.
     */
    private Integer failedTimes;
    private String type;

    public UploadInfo() {
    }

    public UploadInfo(Long id, java.util.Date createTime, String content, Integer failedTimes, String type) {
        this.id = id;
        this.createTime = createTime;
        this.content = content;
        this.failedTimes = failedTimes;
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public java.util.Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(java.util.Date createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getFailedTimes() {
        return failedTimes;
    }

    public void setFailedTimes(Integer failedTimes) {
        this.failedTimes = failedTimes;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
