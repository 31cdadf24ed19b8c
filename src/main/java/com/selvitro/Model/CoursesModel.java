/*
 * A plain holder for one course's fields; each field starts as an empty string.
 */
package com.selvitro.Model;

public class CoursesModel {

    public String course_id = "";
    public String course_name = "";
    public String course_duration = "";
    public String title = "";
    public String date = "";
    public String matter = "";
}
