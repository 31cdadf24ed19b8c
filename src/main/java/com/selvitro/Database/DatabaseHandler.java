/*
 * Stores question records in a local SQLite database in two tables, QUESTIONS_TABLE and
 * GENERAL_QUESTIONS_TABLE, which have the same eight text columns. Each add method opens a
 * writable database, inserts one GeneralQuestion as one row and closes the connection. Each get
 * method reads every row of its table into a new list, and each delete method empties its table.
 * The tables have no key or unique constraint, so adding the same question twice stores two rows.
 * Raising DATABASE_VERSION makes onUpgrade drop both tables and recreate them empty.
 */
package com.selvitro.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selvitro.Model.LoginModel;

import java.util.ArrayList;

/**
 * SQLiteOpenHelper calls onCreate the first time the database is opened, and calls onUpgrade when
 * the stored version is lower than DATABASE_VERSION.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    // Database Version
    private static final int DATABASE_VERSION = 3;
    // Database Name
    private static final String DATABASE_NAME = "selviTro";
    // Questions Table name
    private static final String QUESTIONS_TABLE = "questions_table";
    /**
     * The create, insert and read code all use these column constants, so the column names stay
     * the same in all three places.
     */
    private static final String QUESTION = "question";
    private static final String ANSWER = "answer";
    private static final String START_CONTENT = "start_content";
    private static final String FINISH_CONTENT = "finish_content";
    private static final String OBJECTIVE = "objective";
    private static final String OBJECTIVE_OPTIONS = "objective_options";
    private static final String OBJECTIVE_ANSWER = "objective_answer";
    private static final String SLIDER_QUESTION = "slider_question";

    /**
     * This table has the same columns as QUESTIONS_TABLE but holds a separate set of rows.
     */
    private static final String GENERAL_QUESTIONS_TABLE = "general_questions_table";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // With no declared primary key, rows carry only SQLite's implicit rowid. Column order here
        // does not matter to the readers, because they look each column up by name.
        db.execSQL(" CREATE TABLE " + QUESTIONS_TABLE + "("
                + QUESTION + " TEXT,"
                + ANSWER + " TEXT,"
                + START_CONTENT + " TEXT,"
                + FINISH_CONTENT + " TEXT,"
                + OBJECTIVE + " TEXT,"
                + OBJECTIVE_ANSWER + " TEXT,"
                + OBJECTIVE_OPTIONS + " TEXT,"
                + SLIDER_QUESTION + " TEXT)");

        db.execSQL(" CREATE TABLE " + GENERAL_QUESTIONS_TABLE + "("
                + QUESTION + " TEXT,"
                + ANSWER + " TEXT,"
                + START_CONTENT + " TEXT,"
                + FINISH_CONTENT + " TEXT,"
                + OBJECTIVE + " TEXT,"
                + OBJECTIVE_ANSWER + " TEXT,"
                + OBJECTIVE_OPTIONS + " TEXT,"
                + SLIDER_QUESTION + " TEXT)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The upgrade discards all rows instead of migrating them, so questions must be added
        // again after a version change.
        db.execSQL("DROP TABLE IF EXISTS " + QUESTIONS_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + GENERAL_QUESTIONS_TABLE);
        // This recreates both tables with the current schema, empty.
        onCreate(db);
    }

    /**
     * Adds one row to QUESTIONS_TABLE. A null field in the model is stored as SQL NULL.
     */
    public void addQuestions(LoginModel.GeneralQuestion questions) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(QUESTION, questions.question);
        contentValues.put(ANSWER, questions.answer);
        contentValues.put(OBJECTIVE, questions.objective);
        contentValues.put(OBJECTIVE_ANSWER, questions.objective_answer);
        contentValues.put(OBJECTIVE_OPTIONS, questions.objective_options);
        contentValues.put(SLIDER_QUESTION, questions.slider_question);
        contentValues.put(START_CONTENT, questions.start_content);
        contentValues.put(FINISH_CONTENT, questions.finish_content);
        db.insert(QUESTIONS_TABLE, null, contentValues);
        db.close(); // Closing database connection
    }

    /**
     * Does the same as addQuestions but inserts into GENERAL_QUESTIONS_TABLE.
     */
    public void addGeneralQuestions(LoginModel.GeneralQuestion questions) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(QUESTION, questions.question);
        contentValues.put(ANSWER, questions.answer);
        contentValues.put(OBJECTIVE, questions.objective);
        contentValues.put(OBJECTIVE_ANSWER, questions.objective_answer);
        contentValues.put(OBJECTIVE_OPTIONS, questions.objective_options);
        contentValues.put(SLIDER_QUESTION, questions.slider_question);
        contentValues.put(START_CONTENT, questions.start_content);
        contentValues.put(FINISH_CONTENT, questions.finish_content);
        db.insert(GENERAL_QUESTIONS_TABLE, null, contentValues);
        db.close(); // Closing database connection
    }

    /**
     * Returns every row of QUESTIONS_TABLE in a new list. The query has no ORDER BY, so the row
     * order is whatever SQLite returns.
     */
    public ArrayList<LoginModel.GeneralQuestion> getQuestions() {
        ArrayList<LoginModel.GeneralQuestion> user_detail = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT * FROM " + QUESTIONS_TABLE;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                LoginModel.GeneralQuestion questions = new LoginModel.GeneralQuestion();
                // Each column is found by name, so the mapping still works whatever order SELECT *
                // returns the columns in.
                questions.question = cursor.getString(cursor.getColumnIndex(QUESTION));
                questions.answer = cursor.getString(cursor.getColumnIndex(ANSWER));
                questions.finish_content = cursor.getString(cursor.getColumnIndex(FINISH_CONTENT));
                questions.objective = cursor.getString(cursor.getColumnIndex(OBJECTIVE));
                questions.objective_answer = cursor.getString(cursor.getColumnIndex(OBJECTIVE_ANSWER));
                questions.objective_options = cursor.getString(cursor.getColumnIndex(OBJECTIVE_OPTIONS));
                questions.slider_question = cursor.getString(cursor.getColumnIndex(SLIDER_QUESTION));
                questions.start_content = cursor.getString(cursor.getColumnIndex(START_CONTENT));
                user_detail.add(questions);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return question list
        return user_detail;
    }

    /**
     * Does the same as getQuestions but reads GENERAL_QUESTIONS_TABLE.
     */
    public ArrayList<LoginModel.GeneralQuestion> getGeneralQuestions() {
        ArrayList<LoginModel.GeneralQuestion> user_detail = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT * FROM " + GENERAL_QUESTIONS_TABLE;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                LoginModel.GeneralQuestion questions = new LoginModel.GeneralQuestion();
                questions.question = cursor.getString(cursor.getColumnIndex(QUESTION));
                questions.answer = cursor.getString(cursor.getColumnIndex(ANSWER));
                questions.finish_content = cursor.getString(cursor.getColumnIndex(FINISH_CONTENT));
                questions.objective = cursor.getString(cursor.getColumnIndex(OBJECTIVE));
                questions.objective_answer = cursor.getString(cursor.getColumnIndex(OBJECTIVE_ANSWER));
                questions.objective_options = cursor.getString(cursor.getColumnIndex(OBJECTIVE_OPTIONS));
                questions.slider_question = cursor.getString(cursor.getColumnIndex(SLIDER_QUESTION));
                questions.start_content = cursor.getString(cursor.getColumnIndex(START_CONTENT));
                user_detail.add(questions);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return question list
        return user_detail;
    }

    // Deleting all questions
    public void deleteQuestions() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where-clause deletes every row but keeps the table and its columns.
        db.delete(QUESTIONS_TABLE, null, null);
        db.close();
    }

    /**
     * Empties GENERAL_QUESTIONS_TABLE and leaves the table in place.
     */
    public void deleteGeneralQuestions() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(GENERAL_QUESTIONS_TABLE, null, null);
        db.close();
    }

}
