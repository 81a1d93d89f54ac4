/*
 * Serializable response model holding header strings from the headers key and Itineary records
 * from the data key. Headers start null, and both lists are stored and returned as given, without
 * copies.
 */
package model.itineary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import model.BaseResponse;

public class ModelItinarey extends BaseResponse implements Serializable {

        @Expose
        @SerializedName("headers")
        private ArrayList<String> headers = null;
        @Expose
        @SerializedName("data")
        ArrayList<Itineary> listItinerary;
        public ArrayList<Itineary> getListItinerary() {
            return listItinerary;
        }

        public void setListItinerary(ArrayList<Itineary> listItinerary) {
            this.listItinerary = listItinerary;
        }

        public ArrayList<String> getHeaders() {
            return headers;
        }

        public void setHeaders(ArrayList<String> headers) {
            this.headers = headers;
        }
    }
