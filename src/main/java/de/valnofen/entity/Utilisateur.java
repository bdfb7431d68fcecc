/*
 * Plain holder of one account row: the id, username, password, server token, connected flag and
 * interviewer id. LoginActivity reads its id through getConnectedUser to tag the stored address
 * ranges. The password and interviewer id can only be set through this class, not read back.
 */
package de.valnofen.entity;

/**
 * An account stored on the device. connected is 1 for the logged-in account and 0 otherwise.
 */
public class Utilisateur {
    private int id;
    private String username;
    private String password;
    private String token;
    private int connected;
    private int enqueteurId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getConnected() {
        return connected;
    }

    public void setConnected(int connected) {
        this.connected = connected;
    }

    public void setEnqueteurId(int enqueteurId) {
        this.enqueteurId = enqueteurId;
    }
}
