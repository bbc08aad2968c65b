/*
 * Response bean that adds a list of WorkingTeacher entries under teacher to BaseStringRes.
 */
package com.sollevia.guoxuetrain.client.bean.home;

import com.sollevia.guoxuetrain.client.bean.BaseStringRes;

import java.util.ArrayList;
import java.util.List;

public class WorkingTeacherResp extends BaseStringRes {
    private List<WorkingTeacher> teacher;

    public List<WorkingTeacher> getTeacher() {
        // Returns a new empty list when the field is null. That list isn't stored, so additions to
        // it are lost.
        return teacher == null ? new ArrayList<>() : teacher;
    }

    public void setTeacher(List<WorkingTeacher> teacher) {
        this.teacher = teacher;
    }
}
