/*
 * Holds an API key string constant and a helper that turns a two-digit month string into a
 * three-letter English abbreviation.
 */
package com.selvitro.Utils;

public class Utils {
    public static final String API_KEY = "YOUR_API_KEY";

    /**
     * Only the zero-padded strings "01" to "12" match. Any other value returns "", and a null
     * month makes the String switch throw NullPointerException.
     */
    public static String getMonthName(String month) {
        String month_name = "";
        // For example, "07" gives "Jul", while "7" or "13" matches no case and leaves month_name
        // as "".
        switch (month) {
            case "01":
                month_name = "Jan";
                break;
            case "02":
                month_name = "Feb";
                break;
            case "03":
                month_name = "Mar";
                break;
            case "04":
                month_name = "Apr";
                break;
            case "05":
                month_name = "May";
                break;
            case "06":
                month_name = "Jun";
                break;
            case "07":
                month_name = "Jul";
                break;
            case "08":
                month_name = "Aug";
                break;
            case "09":
                month_name = "Sep";
                break;
            case "10":
                month_name = "Oct";
                break;
            case "11":
                month_name = "Nov";
                break;
            case "12":
                month_name = "Dec";
                break;
        }
        return month_name;
    }


}
