/*
 * A serializable record for Gson that carries a household id, a technical status and a list of
 * messages. Only fields marked @Expose with the given JSON names take part when Gson is set to
 * require @Expose. filterMessage builds a new list that drops messages with blank content, and
 * toString prints that filtered list in place of the raw one.
 */
package de.valnofen.entity.param;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Datum implements Serializable{
    
    private static final long serialVersionUID = 6691952348628706388L;

    /**
     * Starts as an empty list, so a Datum built with the no-argument constructor can be filtered
     * at once. A null list passed to the three-argument constructor or to setMessages makes
     * filterMessage and toString throw NullPointerException.
     */
    @SerializedName("messages")
    @Expose
    private List<Message> messages = new ArrayList<>();

    @SerializedName("id_menage")
    @Expose
    private Integer idMenage;

    @SerializedName("technical_status")
    @Expose
    private Integer technicalStatus;

    public Datum() {
    }

    public Datum(Integer idMenage, Integer technicalStatus, List<Message> messages) {
        this.idMenage = idMenage;
        this.technicalStatus = technicalStatus;
        this.messages = messages;
    }

    public Integer getIdMenage() {
        return idMenage;
    }

    public void setIdMenage(Integer idMenage) {
        this.idMenage = idMenage;
    }

    public Integer getTechnicalStatus() {
        return technicalStatus;
    }

    public void setTechnicalStatus(Integer technicalStatus) {
        this.technicalStatus = technicalStatus;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    /**
     * Returns a new list and leaves this.messages unchanged. Content that is null, empty or only
     * whitespace, such as "  ", is dropped, while "ok" is kept, and the original order is
     * preserved.
     */
    public List<Message> filterMessage(){
        List<Message> msg = new ArrayList<>();
        for (Message message : this.messages) {
            if(StringUtils.isNotBlank(message.getContent())){
                msg.add(message);
            }
        }
        return msg;
    }

    @Override
    public String toString() {
        // Only messages with non-blank content show up in the printed form.
        return new ToStringBuilder(this).append("id_menage", idMenage).append("technical_status", technicalStatus).append("messages", filterMessage()).toString();
    }
}
