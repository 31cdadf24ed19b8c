/*
 * Groups three Serializable data holders: question content, client identity and college entries.
 * Every field is a public String that starts as "", so an unset value reads as an empty string
 * rather than null.
 */
package com.selvitro.Model;

import java.io.Serializable;

public class LoginModel {
    /**
     * DatabaseHandler writes and reads this type for both question tables, with one field for each
     * column.
     */
    public static class GeneralQuestion implements Serializable {
        public  String question = "";
        public  String answer = "";
        public  String start_content = "";
        public  String finish_content = "";
        public  String objective = "";
        public  String objective_options = "";
        public  String objective_answer = "";
        public String slider_question = "";
    }

    public static class ClientInfo implements  Serializable{

        public   String client_id = "";
        public   String client_uid = "";
        public   String client_type = "";
        public   String client_name = "";
    }
    public static class CollegesList implements Serializable{

        public   String college_id = "";
        public   String college_name = "";

    }
}
