/*
 * Declares the Retrofit calls to the app's PHP backend. Every method sends a form-encoded POST of
 * the named fields, and every method includes an api_key field. Each one returns a Call of raw
 * ResponseBody, so callers parse the response text themselves. The paths are relative to the base
 * URL of the Retrofit instance that creates this interface.
 */
package com.selvitro.Rest;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit generates the implementation. Calling a method only builds a Call; no request is sent
 * until execute or enqueue runs.
 */
public interface ApiInterFace {
    @FormUrlEncoded
    @POST("notifications_list.php")
    Call<ResponseBody> notifications_list(
            @Field("client_id") String client_id,
            @Field("api_key") String api_key);

    @FormUrlEncoded
    @POST("gallery_client_list.php")
    Call<ResponseBody> gallery_client_list(
            @Field("client_id") String client_id,
            @Field("api_key") String api_key);

    @FormUrlEncoded
    @POST("about_app.php")
    Call<ResponseBody> about_app(
            @Field("api_key") String api_key);

    @FormUrlEncoded
    @POST("about_client.php")
    Call<ResponseBody> about_client(
            @Field("uid") String uid,
            @Field("api_key") String api_key);

    /**
     * The uid and mobile_number fields have the same names as keys that SessionManager stores.
     */
    @FormUrlEncoded
    @POST("login_validate.php")
    Call<ResponseBody> login_validate(
            @Field("uid") String uid,
            @Field("api_key") String api_key,
            @Field("mobile_number") String mobile_number);

    @FormUrlEncoded
    @POST("questions_list.php")
    Call<ResponseBody> questions_list(
            @Field("class_id") String class_id,
            @Field("api_key") String api_key);

    @FormUrlEncoded
    @POST("classes_list.php")
    Call<ResponseBody> classes_list(
            @Field("course_id") String course_id,
            @Field("api_key") String api_key);

    @FormUrlEncoded
    @POST("courses_list.php")
    Call<ResponseBody> courses_list(
            @Field("college_id") String college_id,
            @Field("api_key") String api_key);

    /**
     * This call filters by college_id, while questions_list filters by class_id.
     */
    @FormUrlEncoded
    @POST("objective_questions_list.php")
    Call<ResponseBody> objective_questions_list(
            @Field("college_id") String college_id,
            @Field("api_key") String api_key);

    @FormUrlEncoded
    @POST("login_users_record_save.php")
    Call<ResponseBody> submitStudentDetail(
            @Field("uid") String uid,
            @Field("mobile_number") String mobile_number,
            @Field("name") String name,
            @Field("dob") String dob,
            @Field("email") String email,
            @Field("api_key") String api_key);

}
