package de.valnofen.entity.param;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the survey server and of the data source to a sent questionnaire: "success",
 * "wrong_token" or an error text.
 */
public class Result {

    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
