package model.itineary;

import java.io.Serializable;

/**
 * One checklist line of "what I should take", built on the device. Serializable because the list
 * travels in fragment arguments.
 */
public class ModelWhatiNeed implements Serializable {

    private String id;
    private String title;
    private String date;

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
