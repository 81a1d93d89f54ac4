package model.mytrip;

/**
 * One timeline entry of a trip day: a time span and what happens then.
 */
public class TimeLineModel {

    private String dateTime;
    private String message;

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
