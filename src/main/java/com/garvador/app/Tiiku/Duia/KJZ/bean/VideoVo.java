/*
 * Read-only course record that sorts by course id only.
 */
package com.garvador.app.Tiiku.Duia.KJZ.bean;

/**
 * One video course of a SKU's course list, ordered by its course id.
 */
public class VideoVo implements Comparable<VideoVo> {
    private int courseId;
    /**
     * A boxed Integer, so it is null when the JSON lacks it, and unboxing it into an int would
     * throw.
     */
    private Integer appSubjectId;
    private int userPermissionCode;
    private String coverUrl;
    private int sku;

    public int getCourseId() {
        return courseId;
    }

    public Integer getAppSubjectId() {
        return appSubjectId;
    }

    public int getUserPermissionCode() {
        return userPermissionCode;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getSku() {
        return sku;
    }

    @Override
    public int compareTo(VideoVo other) {
        // Uses Integer.compare rather than subtraction, so extreme ids cannot overflow. For
        // example, 3 against 7 gives a negative result, so 3 sorts first, and equal ids tie at 0.
        return Integer.compare(courseId, other.courseId);
    }
}
