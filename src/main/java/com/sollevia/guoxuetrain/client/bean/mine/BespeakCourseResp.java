package com.sollevia.guoxuetrain.client.bean.mine;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;

/**
 * Reply of a booked course: the course and its QR image path.
 */
public class BespeakCourseResp extends BaseStringRes {
    private CourseStr course;
    private String url;

    public CourseStr getCourse() {
        return course;
    }

    public void setCourse(CourseStr course) {
        this.course = course;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
