/*
 * Holds one test's questions as Gson reads them from JSON. Each of the five QuestionPart lists
 * comes from its own key, Section1 to Section5, and a completion flag comes from isTestDone. The
 * getters hand back the very lists held here, so a caller that adds to or edits a returned list
 * changes this model. A section absent from the JSON stays null, and an absent flag stays false.
 */
package model.test;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Question {

    @SerializedName("Section1")
    @Expose
    ArrayList<QuestionPart> section1;
    @SerializedName("Section2")
    @Expose
    ArrayList<QuestionPart> section2;
    @SerializedName("Section3")
    @Expose
    ArrayList<QuestionPart> section3;
    @SerializedName("Section4")
    @Expose
    ArrayList<QuestionPart> section4;
    @SerializedName("Section5")
    @Expose
    ArrayList<QuestionPart> section5;
    @SerializedName("isTestDone")
    @Expose
    boolean isTestDone;

    public ArrayList<QuestionPart> getSection1() {
        return section1;
    }

    public void setSection1(ArrayList<QuestionPart> section1) {
        this.section1 = section1;
    }

    public ArrayList<QuestionPart> getSection2() {
        return section2;
    }

    public void setSection2(ArrayList<QuestionPart> section2) {
        this.section2 = section2;
    }

    public ArrayList<QuestionPart> getSection3() {
        return section3;
    }

    public void setSection3(ArrayList<QuestionPart> section3) {
        this.section3 = section3;
    }

    public ArrayList<QuestionPart> getSection4() {
        return section4;
    }

    public void setSection4(ArrayList<QuestionPart> section4) {
        this.section4 = section4;
    }

    public ArrayList<QuestionPart> getSection5() {
        return section5;
    }

    public void setSection5(ArrayList<QuestionPart> section5) {
        this.section5 = section5;
    }

    /**
     * This flag lives inside the data object and is separate from the top-level isTestDone in
     * TestData, so setting one leaves the other unchanged.
     */
    public void SetIsTestDone(boolean isTestDone)
    {
        this.isTestDone = isTestDone;
    }

    public boolean getIsTestDone() {
        return isTestDone;
    }
}
